/*
 * Flattens maps and lists into bracket-style parameter names for HTTP GET query strings, prefixing
 * each entry with the given key.
 */
package com.instacart.library.network.util;

import com.instacart.library.util.ILC;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ILHttpGetUtil {
    private ILHttpGetUtil() {
    }

    /**
     * Values become text through String.valueOf, so key filter with entry color to red yields
     * filter[color] mapped to red, and a null value becomes the text null.
     */
    public static <K, V> Map<String, String> serializeMap(String key, Map<K, V> object) {
        Map<String, String> stringMap = new HashMap<>();
        for (K k : object.keySet()) {
            V v = object.get(k);
            String newKey = String.format("%s[%s]", key, k);
            String value = String.valueOf(v);
            stringMap.put(newKey, value);
        }
        return stringMap;
    }

    public static <V> Map<String, List<V>> serializeMap(String key, List<Map<String, V>> objects) {
        Map<String, List<V>> stringMap = new HashMap<>();
        for (Map<String, V> object : objects) {
            for (String k : object.keySet()) {
                V v = object.get(k);
                // Entries from every map in the list are passed to ILC.appendList under
                // key[][name], so maps sharing a name target one key.
                String newKey = String.format("%s[][%s]", key, k);
                ILC.appendList(stringMap, newKey, v);
            }
        }
        return stringMap;
    }

    public static <V> Map<String, List<V>> serializeList(String key, List<V> objects) {
        Map<String, List<V>> stringMap = new HashMap<>();
        String newKey = String.format("%s[]", key);
        stringMap.put(newKey, objects);
        return stringMap;
    }
}
