/*
 * Receives title bounds from CommonNavigator and, on each scroll step, interpolates a rectangle
 * between the current and the next title's line bounds, then draws it filled. The mode picks which
 * bounds a line uses: the whole title, the text content, or a fixed width around the title centre.
 * When colours are set, the paint is blended between the current and the next page's colour. The
 * setters only invalidate; the rectangle itself moves only on the next onPageScrolled.
 */
package com.pridatro.ljd.support.magicindicator.buildins.commonnavigator.indicators;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.pridatro.ljd.support.magicindicator.buildins.UIUtil;
import com.pridatro.ljd.support.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a line at the bottom under the selected title and slides it towards the next title while
 * a page scrolls.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {
    /** The line spans the whole title. */
    public static final int MODE_MATCH_EDGE = 0;
    /** The line spans the title's content (its text). */
    public static final int MODE_WRAP_CONTENT = 1;
    /** The line has a fixed width, centred under the title. */
    public static final int MODE_EXACTLY = 2;

    /**
     * setMode checks this value; the default spans the whole title.
     */
    private int mMode = MODE_MATCH_EDGE;
    /**
     * The default height is 3dp.
     */
    private float mLineHeight;
    /**
     * The default width is 10dp, and it is used only in MODE_EXACTLY.
     */
    private float mLineWidth;
    /**
     * When null or empty, the paint keeps its current colour.
     */
    private int[] mColors;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Stays empty until the first onPageScrolled, so nothing is drawn before that.
     */
    private final RectF mLineRect = new RectF();
    private final ArgbEvaluator mArgbEvaluator = new ArgbEvaluator();
    /**
     * Replaced by the list passed to onPositionDataProvide, which is kept rather than copied.
     */
    private List<PositionData> mPositionDataList = new ArrayList<>();

    public LinePagerIndicator(Context context) {
        super(context);
        mPaint.setStyle(Paint.Style.FILL);
        mLineHeight = UIUtil.dip2px(context, 3);
        mLineWidth = UIUtil.dip2px(context, 10);
    }

    public void setMode(int mode) {
        // Any value other than the three modes is rejected with an IllegalArgumentException, and
        // the mode is left unchanged.
        if (mode != MODE_MATCH_EDGE && mode != MODE_WRAP_CONTENT && mode != MODE_EXACTLY) {
            throw new IllegalArgumentException("mode " + mode + " not supported.");
        }
        mMode = mode;
        invalidate();
    }

    /**
     * The varargs array is stored as given.
     */
    public void setColors(int... colors) {
        mColors = colors;
        invalidate();
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
        invalidate();
    }

    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Drawing is skipped until a scroll step has produced a rectangle with positive width.
        if (mLineRect.width() <= 0) {
            return;
        }
        canvas.drawRect(mLineRect, mPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // No titles have been measured yet, so there is nothing to place.
        if (mPositionDataList == null || mPositionDataList.isEmpty()) {
            return;
        }
        int last = mPositionDataList.size() - 1;
        // Clamping keeps the indices inside the list, so on the last page current and next are the
        // same title.
        PositionData current = mPositionDataList.get(Math.max(0, Math.min(position, last)));
        PositionData next = mPositionDataList.get(Math.max(0, Math.min(position + 1, last)));

        if (mColors != null && mColors.length > 0) {
            // Colours cycle by page: with three colours, page 4 uses index 1 and page 5 uses index
            // 2. An offset of 0.25 blends a quarter of the way toward the next colour.
            int currentColor = mColors[Math.abs(position) % mColors.length];
            int nextColor = mColors[Math.abs(position + 1) % mColors.length];
            mPaint.setColor((Integer) mArgbEvaluator.evaluate(positionOffset, currentColor, nextColor));
        }

        float currentLeft = lineLeft(current);
        float currentRight = lineRight(current);
        float nextLeft = lineLeft(next);
        float nextRight = lineRight(next);
        // Example in MODE_EXACTLY with width 30: a title spanning 0..100 gives a line at 35..65,
        // and a title at 100..220 gives 145..175; offset 0.5 places the line at 90..120.
        mLineRect.left = currentLeft + (nextLeft - currentLeft) * positionOffset;
        mLineRect.right = currentRight + (nextRight - currentRight) * positionOffset;
        // The line is anchored to this view's bottom edge; the view fills mContent, so the line
        // sits at the bottom of the row.
        mLineRect.bottom = getHeight();
        mLineRect.top = getHeight() - mLineHeight;
        invalidate();
    }

    private float lineLeft(PositionData data) {
        // MODE_WRAP_CONTENT uses the content edges, which CommonNavigator has already set to the
        // title edges when a title reports no content.
        switch (mMode) {
            case MODE_WRAP_CONTENT:
                return data.contentLeft;
            case MODE_EXACTLY:
                return (data.left + data.right) / 2f - mLineWidth / 2f;
            default:
                return data.left;
        }
    }

    private float lineRight(PositionData data) {
        switch (mMode) {
            case MODE_WRAP_CONTENT:
                return data.contentRight;
            case MODE_EXACTLY:
                return (data.left + data.right) / 2f + mLineWidth / 2f;
            default:
                return data.right;
        }
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        mPositionDataList = dataList;
    }
}
