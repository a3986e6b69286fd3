/*
 * Turns a channel event into a two-entry map, with its name under "name" and its data under
 * "data".
 */
package util;

import collect.MapFactory;
import methods.ChannelEvent;
import pairs.KeyValue;

import java.util.Map;

public final class EventMaps {
    public static Map toMap(ChannelEvent e) {
        return MapFactory.mapOf(new KeyValue("name", e.name), new KeyValue("data", e.data));
    }
}
