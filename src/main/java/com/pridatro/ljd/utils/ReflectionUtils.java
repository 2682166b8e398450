/*
 * Finds fields by walking the class chain from the object's own class upward. getFieldValue reads
 * through getDeclaredField and turns every miss into null.
 */
package com.pridatro.ljd.utils;

import java.lang.reflect.Field;

/**
 * Reads fields by name, private ones and inherited ones included.
 */
public class ReflectionUtils {

    /** The field of that name on the object's class or a superclass, made accessible; null if none. */
    public static Field getDeclaredField(Object object, String fieldName) {
        // The first match wins, so a field in a subclass hides one of the same name higher up. A
        // null object throws at getClass.
        for (Class<?> clazz = object.getClass(); clazz != null; clazz = clazz.getSuperclass()) {
            try {
                Field field = clazz.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        return null;
    }

    /** The value of the named field, or null when there is no such field. */
    public static Object getFieldValue(Object object, String fieldName) {
        Field field = getDeclaredField(object, fieldName);
        try {
            // A null result cannot tell a missing field from a field holding null.
            return field == null ? null : field.get(object);
        } catch (IllegalAccessException e) {
            return null;
        }
    }
}
