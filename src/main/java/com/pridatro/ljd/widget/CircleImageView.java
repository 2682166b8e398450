/*
 * Image view that clips its normal image drawing to a circle centred in the view and then strokes
 * an optional ring over the circle's edge. The ring width lives in a field and the ring colour in
 * the paint itself. Both setters invalidate, so onDraw picks the change up on the next frame.
 */
package com.pridatro.ljd.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * An ImageView drawn inside the largest circle that fits its bounds, with an optional ring
 * (border) of the given width and colour around it.
 */
public class CircleImageView extends AppCompatImageView {

    /**
     * Reused on every draw, so no path is allocated per frame.
     */
    private final Path clip = new Path();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int borderWidth;

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        borderPaint.setStyle(Paint.Style.STROKE);
        // White until setBorderColor is called.
        borderPaint.setColor(0xFFFFFFFF);
    }

    /** Ring width in pixels; 0 (the default) draws no ring. */
    public void setBorderWidth(int borderWidth) {
        if (this.borderWidth != borderWidth) {
            this.borderWidth = borderWidth;
            invalidate();
        }
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    /** Ring colour (ARGB). */
    public void setBorderColor(int color) {
        borderPaint.setColor(color);
        invalidate();
    }

    public int getBorderColor() {
        return borderPaint.getColor();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Radius of the largest inscribed circle: a 100x80 view gives 40, centred at (50, 40). A
        // view of zero size draws nothing.
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        if (radius <= 0) {
            return;
        }
        clip.reset();
        clip.addCircle(cx, cy, radius, Path.Direction.CW);
        // Saving and restoring around the clip keeps the ring, drawn afterwards, outside the clip
        // and leaves the canvas as it was handed over.
        int save = canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
        if (borderWidth > 0) {
            borderPaint.setStrokeWidth(borderWidth);
            // The stroke is centred on the circle, so the radius shrinks by half the width to keep
            // the ring inside the bounds: radius 40 with width 4 draws at 38, covering 36 to 40.
            canvas.drawCircle(cx, cy, radius - borderWidth / 2f, borderPaint);
        }
    }
}
