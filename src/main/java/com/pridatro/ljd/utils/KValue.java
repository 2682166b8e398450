/*
 * Collects request parameters in a HashMap through chained calls. value() returns that same map,
 * so later appends still show in it.
 */
package com.pridatro.ljd.utils;

import java.util.HashMap;

/**
 * Builds the parameter map of a request: KValue.of("k", v).append("k2", v2).value().
 */
public class KValue {
    private final HashMap<String, Object> map = new HashMap<>();

    public static KValue of(String key, Object value) {
        return new KValue().append(key, value);
    }

    /**
     * A repeated key keeps the last value.
     */
    public KValue append(String key, Object value) {
        map.put(key, value);
        return this;
    }

    public HashMap<String, Object> value() {
        return map;
    }
}
