/*
 * Lets an enum expose an int code and be looked up either by that code or by exact name; name() is
 * already supplied by every enum.
 */
package com.pridatro.ljd.model;

public interface LJEnumType {

    int getValue();

    String name();

    @SuppressWarnings("unchecked")
    static <T extends LJEnumType> T of(Class<T> enumClazz, int value) {
        try {
            // Calls the static values() by reflection, and the first constant with a matching code
            // wins. No match, or any reflection failure such as a class without values(), returns
            // null.
            for (LJEnumType enumType : (T[]) enumClazz.getMethod("values").invoke(null, null)) {
                if (value == enumType.getValue()) {
                    return (T) enumType;
                }
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static <T extends LJEnumType> T of(Class<T> enumClazz, String name) {
        try {
            for (LJEnumType enumType : (T[]) enumClazz.getMethod("values").invoke(null, null)) {
                // Case-sensitive match; a null name matches nothing, so the method returns null.
                if (enumType.name().equals(name)) {
                    return (T) enumType;
                }
            }
        } catch (Exception ignored) {
        }
        return null;
    }
}
