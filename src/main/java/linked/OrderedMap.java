package linked;

import java.util.LinkedHashMap;

/** A map that keeps adding order. */
public class OrderedMap<K, V> extends LinkedHashMap<K, V> {
}
