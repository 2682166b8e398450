/* Stand-in for AVLoadingIndicatorView (com.wang.avi), which no registry serves: a View that draws a
   spinning arc while visible. The colour comes from app:indicatorColor in the layout (white if
   absent); smoothToShow() fades it in. */
package com.wang.avi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

public class AVLoadingIndicatorView extends View {
    private static final String APP_NS = "http://schemas.android.com/apk/res-auto";
    private static final long TURN_MS = 1000;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final int defaultSize;

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        defaultSize = (int) (40 * density);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(3 * density);
        paint.setColor(readColor(context, attrs));
    }

    private static int readColor(Context context, AttributeSet attrs) {
        if (attrs == null) return Color.WHITE;
        int res = attrs.getAttributeResourceValue(APP_NS, "indicatorColor", 0);
        if (res != 0) {
            try {
                return ContextCompat.getColor(context, res);
            } catch (RuntimeException ignored) {
                return Color.WHITE;
            }
        }
        return attrs.getAttributeIntValue(APP_NS, "indicatorColor", Color.WHITE);
    }

    /** Makes the indicator visible with a short fade-in. */
    public void smoothToShow() {
        setAlpha(0f);
        setVisibility(VISIBLE);
        animate().alpha(1f).setDuration(300).start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(defaultSize, widthMeasureSpec), resolveSize(defaultSize, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = paint.getStrokeWidth() / 2 + 1;
        float side = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) - 2 * inset;
        if (side <= 0) return;
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - side) / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - side) / 2;
        oval.set(left, top, left + side, top + side);
        float start = 360f * (System.currentTimeMillis() % TURN_MS) / TURN_MS;
        // Every style always draws this single rotating 270-degree arc, because app:indicatorName
        // is not read; the library instead draws whichever indicator that attribute names.
        canvas.drawArc(oval, start, 270f, false, paint);
        if (getVisibility() == VISIBLE && isShown()) {
            postInvalidateOnAnimation();
        }
    }
}
