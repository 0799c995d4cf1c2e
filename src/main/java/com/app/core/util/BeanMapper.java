package com.app.core.util;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Turns a bean into request fields and request fields into a bean, field by field by name.
 */
public class BeanMapper {

    /**
     * The bean's non-null instance fields by name, each as a string (a Date as epoch
     * milliseconds). The values are strings whatever map type the caller asks for.
     */
    @SuppressWarnings("unchecked")
    public static <V> Map<String, V> toMap(Object bean) throws IllegalAccessException {
        Map<String, Object> map = new HashMap<>();
        for (Field field : bean.getClass().getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
                continue;
            }
            field.setAccessible(true);
            Object value = field.get(bean);
            if (value == null) {
                continue;
            }
            if (value instanceof Date) {
                map.put(field.getName(), String.valueOf(((Date) value).getTime()));
            } else {
                map.put(field.getName(), String.valueOf(value));
            }
        }
        return (Map<String, V>) map;
    }

    /**
     * A new instance of cls (no-argument constructor) with each String field named by a key of
     * the map set to its value. Keys with no such field are skipped.
     */
    public static Object toObject(Map<String, String> map, Class<?> cls) throws ReflectiveOperationException {
        Object bean = cls.getDeclaredConstructor().newInstance();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            Field field;
            try {
                field = cls.getDeclaredField(entry.getKey());
            } catch (NoSuchFieldException e) {
                continue;
            }
            field.setAccessible(true);
            field.set(bean, entry.getValue());
        }
        return bean;
    }
}
