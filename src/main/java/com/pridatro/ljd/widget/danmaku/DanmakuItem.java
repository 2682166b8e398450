/*
 * Holds one scrolling text item. Its size is fixed at construction from the text's measured width
 * and font height plus padding, and its position changes only through setPosition, called by the
 * view that moves it. draw paints a pill-shaped translucent background with the text inside it at
 * the current position, and contains tests a point against the same rectangle for touch handling.
 */
package com.pridatro.ljd.widget.danmaku;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;

/**
 * A text item shown as a rounded, translucent pill. It starts at x = startX (e.g. the screen
 * width, just off the right edge) until the DanmakuView places it.
 */
public class DanmakuItem implements IDanmakuItem {
    private final String mText;
    private final TextPaint mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final int mPaddingH;
    private final int mPaddingV;
    private final int mWidth;
    private final int mHeight;
    private float mX;
    private float mY;
    private int mId;

    public DanmakuItem(Context context, String text, int startX) {
        float density = context.getResources().getDisplayMetrics().density;
        // Null text becomes empty, so the item still has a padding-only size.
        mText = text == null ? "" : text;
        mTextPaint.setColor(0xffffffff);
        mTextPaint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
        mBackgroundPaint.setColor(0x80000000);
        mPaddingH = (int) (12 * density);
        mPaddingV = (int) (5 * density);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // Example: text 100 px wide at density 2 gives 100 + 2 * 24 = 148 px; the height is the
        // font's ascent-to-descent span plus 20 px.
        mWidth = (int) Math.ceil(mTextPaint.measureText(mText)) + 2 * mPaddingH;
        mHeight = (int) Math.ceil(fm.descent - fm.ascent) + 2 * mPaddingV;
        // Only x is set here; y stays 0 until setPosition.
        mX = startX;
    }

    public void setId(int id) {
        mId = id;
    }

    @Override
    public int getId() {
        return mId;
    }

    @Override
    public int getWidth() {
        return mWidth;
    }

    @Override
    public int getHeight() {
        return mHeight;
    }

    @Override
    public float getX() {
        return mX;
    }

    @Override
    public float getY() {
        return mY;
    }

    @Override
    public void setPosition(float x, float y) {
        mX = x;
        mY = y;
    }

    @Override
    public void draw(Canvas canvas) {
        mRect.set(mX, mY, mX + mWidth, mY + mHeight);
        // Half the height as radius makes both ends fully round.
        float radius = mHeight / 2f;
        canvas.drawRoundRect(mRect, radius, radius, mBackgroundPaint);
        // Ascent is negative, so subtracting it puts the baseline one ascent below the top padding
        // and keeps the glyphs inside the pill.
        canvas.drawText(mText, mX + mPaddingH, mY + mPaddingV - mTextPaint.getFontMetrics().ascent, mTextPaint);
    }

    @Override
    public boolean contains(float x, float y) {
        // Points on the edges count as inside.
        return x >= mX && x <= mX + mWidth && y >= mY && y <= mY + mHeight;
    }
}
