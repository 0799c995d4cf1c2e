package cn.valleria.discovery.dictionaries;

import java.util.HashMap;
import java.util.Map;

/**
 * The data source classes registered by name, which the dictionary pages create through their
 * Context constructor.
 */
public class ClassLookup {

    private static final Map<String, Class<?>> classes = new HashMap<>();

    static void register(String name, Class<?> cls) {
        classes.put(name, cls);
    }

    /**
     * Returns null for a name that nothing registered.
     */
    public static Class<?> find(String name) {
        return classes.get(name);
    }
}
