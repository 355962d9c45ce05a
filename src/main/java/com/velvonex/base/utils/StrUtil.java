/*
 * Holds string and reflection helpers: a null-or-zero-length check and a conversion of an object's
 * own fields into a name-to-value map.
 */
package com.velvonex.base.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

public class StrUtil {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * 对象的字段转为 Map，Map 原样返回
     */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> objectToMap(Object object) {
        // A Map is returned as the same instance through an unchecked cast, so its keys are never
        // checked to be Strings.
        if (object instanceof Map) {
            return (Map<String, Object>) object;
        }
        Map<String, Object> map = new HashMap<>();
        // A null object gives a new empty map rather than null.
        if (object == null) {
            return map;
        }
        // getDeclaredFields covers only the object's own class, not its superclasses. A LoginBean
        // declares no fields, so it maps to an empty map even though UserInfo's fields hold
        // values.
        for (Field field : object.getClass().getDeclaredFields()) {
            // Static fields and compiler-generated synthetic fields are skipped, so the map holds
            // only instance data.
            if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
                continue;
            }
            // setAccessible lets private bean fields be read.
            field.setAccessible(true);
            try {
                map.put(field.getName(), field.get(object));
            } catch (IllegalAccessException e) {
                Log.e(e.toString());
            }
        }
        return map;
    }
}
