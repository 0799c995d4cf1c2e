package cn.valleria.discovery.dictionaries;

/**
 * The application registers here the classes behind the dictionaries' data sources.
 */
public class DictionaryRegister {

    public static void registerDataSourceClass(String name, Class<?> cls) {
        ClassLookup.register(name, cls);
    }
}
