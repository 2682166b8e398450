/*
 * Marker base type that every view callback interface here extends.
 */
package com.pridatro.ljd.view;

public interface BaseView {
}
