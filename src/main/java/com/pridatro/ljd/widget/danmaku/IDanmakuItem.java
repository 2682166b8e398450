/*
 * Contract for a drawable item with an id and a size, whose left/top position callers read, move
 * through setPosition, paint with draw and hit-test with contains.
 */
package com.pridatro.ljd.widget.danmaku;

import android.graphics.Canvas;

/** One item that a DanmakuView scrolls from right to left. */
public interface IDanmakuItem {

    int getId();

    int getWidth();

    int getHeight();

    float getX();

    float getY();

    /** Places the item's left/top corner in the view. */
    void setPosition(float x, float y);

    void draw(Canvas canvas);

    /** True when (x, y), in view coordinates, lies on the item. */
    boolean contains(float x, float y);
}
