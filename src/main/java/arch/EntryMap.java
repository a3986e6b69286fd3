package arch;

/** A linked map that keeps adding order. */
public final class EntryMap {
    public MapEntry head, tail;
    public int size;

    /**
     * Scans from head, and returns null when no entry matches. A stored null key would throw on
     * equals.
     */
    public MapEntry entryFor(Object key) {
        for (MapEntry entry = head; entry != null; entry = entry.next) {
            if (entry.key.equals(key)) {
                return entry;
            }
        }
        return null;
    }
}
