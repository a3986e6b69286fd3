/*
 * A LinkedHashMap with no changes, so it iterates in insertion order.
 */
package linked;

import java.util.LinkedHashMap;

public class OrderedMap<K, V> extends LinkedHashMap<K, V> {
}
