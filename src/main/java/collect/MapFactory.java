package collect;

import pairs.KeyValue;

import java.util.LinkedHashMap;
import java.util.Map;

public final class MapFactory {
    // Keeps the given order; a repeated key keeps the later value.
    public static Map mapOf(KeyValue... pairs) {
        // LinkedHashMap keeps a key's first position when it is put again. For example,
        // (a,1),(b,2),(a,3) gives {a=3, b=2}.
        Map<String, Object> map = new LinkedHashMap<>();
        for (KeyValue pair : pairs) {
            map.put(pair.key, pair.value);
        }
        return map;
    }
}
