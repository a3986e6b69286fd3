/*
 * Node of a doubly linked map, holding one fixed key and value.
 */
package arch;

public final class MapEntry {
    public final Object key, value;
    public MapEntry next, previous;

    public MapEntry(Object key, Object value) {
        this.key = key;
        this.value = value;
    }
}
