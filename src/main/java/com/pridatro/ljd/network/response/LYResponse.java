/*
 * A generic response envelope made of a message string and a data payload; only the exact message
 * "success" counts as success. When the payload is a DataExt, getData and getExt unwrap its two
 * parts. Otherwise getData returns the payload itself and getExt returns null. The static
 * factories build instances: success() sets the marker message, while fail() and obtion() store
 * whatever message the caller passes.
 */
package com.pridatro.ljd.network.response;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public class LYResponse<T> {

    protected String msg;

    protected T data;

    public boolean isSuccess() {
        // This is an exact, case-sensitive match, so any other message, including null, is a
        // failure.
        return "success".equals(msg);
    }

    public String getMessage() {
        return msg;
    }

    public void setMessage(String msg) {
        this.msg = msg;
    }

    public <Data> Data getData() {
        // This is an unchecked cast to the caller's chosen type, so a wrong type argument only
        // surfaces as a ClassCastException where the result is used.
        if (data instanceof DataExt)
            return (Data) ((DataExt) data).getData();
        else
            return (Data) data;
    }


    public <Ext> Ext getExt() {
        if (data instanceof DataExt) {
            return (Ext) ((DataExt) data).getExt();
        } else
            return null;
    }

    public void setData(T data) {
        this.data = data;
    }

    public boolean isEmpty() {
        // Judged on getData(), so a DataExt by its inner data. Null counts as empty; collections
        // and maps go by their own isEmpty; any other data is not empty.
        Object d = getData();
        if (d == null) return true;
        if (d instanceof Collection)
            return ((Collection) d).isEmpty();
        if (d instanceof Map)
            return ((Map) d).isEmpty();
        return false;
    }

    public static <T> LYResponse<T> fail(String msg) {
        LYResponse<T> t = new LYResponse<>();
        t.msg = msg;
        return t;
    }

    public static <T> LYResponse<T> fail(String msg, T data) {
        LYResponse<T> t = new LYResponse<>();
        t.msg = msg;
        t.data = data;
        return t;
    }

    /**
     * Builds exactly what fail(msg) builds; whether it succeeds depends only on the message
     * passed.
     */
    public static <T> LYResponse<T> obtion(String msg) {
        LYResponse<T> t = new LYResponse<>();
        t.msg = msg;
        return t;
    }

    public static <T> LYResponse<T> obtion(String msg, T data) {
        LYResponse<T> t = new LYResponse<>();
        t.msg = msg;
        t.data = data;
        return t;
    }

    public static <T> LYResponse<T> success(T data) {
        LYResponse<T> t = new LYResponse<>();
        t.msg = "success";
        t.data = data;
        return t;
    }

    public static <T> LYResponse<T> success() {
        LYResponse<T> t = new LYResponse<>();
        t.msg = "success";
        return t;
    }
}
