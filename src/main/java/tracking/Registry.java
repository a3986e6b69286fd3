/*
 * Keeps entries in insertion order, alongside a lock object; dispatch calls the given entry's
 * onDispatch directly.
 */
package tracking;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Registry {
    public final Object lock = new Object();
    public final Map<EntryKey, Entry> entries = new LinkedHashMap<>();

    public void dispatch(Entry e) {
        e.onDispatch();
    }
}
