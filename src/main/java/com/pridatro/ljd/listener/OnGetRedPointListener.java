/*
 * Callback with two methods: redDot takes a string, and getRedDotData takes nothing.
 */
package com.pridatro.ljd.listener;

public interface OnGetRedPointListener {

    void redDot(String dot);

    void getRedDotData();
}
