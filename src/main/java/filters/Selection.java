/*
 * Wraps a collection of entries, kept as given rather than copied.
 */
package filters;

import java.util.Collection;

public final class Selection {
    public final Collection<?> entries;

    public Selection(Collection<?> entries) {
        this.entries = entries;
    }
}
