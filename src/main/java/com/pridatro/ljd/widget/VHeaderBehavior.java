/*
 * Has no members of its own and works exactly like ViewOffsetBehavior, which it extends.
 */
package com.pridatro.ljd.widget;

public class VHeaderBehavior extends ViewOffsetBehavior {
}
