/*
 * Generic container that Gson fills from a push payload; the type of data is chosen by the
 * TypeToken matching pushType.
 */
package com.pridatro.ljd.service;

public class LYPushMessage<T> {
    protected String pushType;
    protected T data;

    public T getData() {
        return data;
    }

    public String getType() {
        return pushType;
    }
}
