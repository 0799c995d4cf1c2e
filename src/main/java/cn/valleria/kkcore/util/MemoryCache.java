package cn.valleria.kkcore.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Objects kept in memory for the life of the process, by key.
 */
public class MemoryCache {

    private static final Map<String, Object> cache = new HashMap<>();

    public static Object get(String key) {
        return cache.get(key);
    }

    public static void put(String key, Object value) {
        cache.put(key, value);
    }
}
