/*
 * Single-method listener that hands one result of type T back to the caller.
 */
package com.pridatro.ljd.im.model;

public interface Callback<T> {

    void callback(T t);
}
