/*
 * Stores and reads settings in the shared LJSharedPreferences instance. put chooses the typed
 * SharedPreferences call from the runtime type of the value, and get chooses it from the type of
 * the default.
 */
package com.pridatro.ljd.utils;

import android.content.SharedPreferences;

import com.pridatro.ljd.storage.LJSharedPreferences;

/**
 * Key-value settings of the app (login uid and secret, location, flags), kept in
 * LJSharedPreferences. get returns the stored value in the type of its default.
 */
public class SPUtil {

    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = LJSharedPreferences.getInstance().edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Other types, Double included, are stored as their toString text. A null value stores
            // null, which SharedPreferences treats as removing the key.
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply updates memory at once and writes to disk in the background, so a following get
        // already sees the value.
        editor.apply();
    }

    public static Object get(String key, Object defaultValue) {
        SharedPreferences sp = LJSharedPreferences.getInstance();
        if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        }
        // Reading a key with a default of a different type from the one stored throws
        // ClassCastException from SharedPreferences. For example, a key put as 1.5 (a Double) must
        // be read with a String default.
        return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
    }

    public static String getString(String key, String defaultValue) {
        return LJSharedPreferences.getInstance().getString(key, defaultValue);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return LJSharedPreferences.getInstance().getBoolean(key, defaultValue);
    }
}
