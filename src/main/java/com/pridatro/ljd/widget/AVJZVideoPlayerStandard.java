/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.pridatro.ljd.widget;

public class AVJZVideoPlayerStandard {
}
