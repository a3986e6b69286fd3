package filters;

import java.util.Collection;

/** Selected entries. */
public final class Selection {
    public final Collection<?> entries;

    public Selection(Collection<?> entries) {
        this.entries = entries;
    }
}
