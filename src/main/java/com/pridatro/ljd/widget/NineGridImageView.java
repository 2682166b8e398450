/*
 * ViewGroup that measures and places its visible children as equal squares in a three-column grid.
 * onMeasure and onLayout both get the cell size from the same width through cellSize, and both
 * skip GONE children, so measured sizes and placed positions match. The gap is 4dp, converted to
 * pixels once at construction.
 */
package com.pridatro.ljd.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Nine-grid of pictures: lays its child views out as square cells, three per row (a single
 * child takes two thirds of the width), with a small gap between cells. T is the type of the
 * picture items the grid shows (e.g. String urls).
 */
public class NineGridImageView<T> extends ViewGroup {

    private static final int COLUMNS = 3;
    private final int gap;

    public NineGridImageView(Context context) {
        this(context, null);
    }

    public NineGridImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NineGridImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gap = (int) (4 * getResources().getDisplayMetrics().density);
    }

    private int visibleCount() {
        int n = 0;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).getVisibility() != View.GONE) {
                n++;
            }
        }
        return n;
    }

    private int cellSize(int width) {
        int inner = width - getPaddingLeft() - getPaddingRight();
        // A lone picture is not divided by columns or gaps: an inner width of 300 pixels gives a
        // 200-pixel cell.
        if (visibleCount() == 1) {
            return inner * 2 / 3;
        }
        // Three cells and two gaps fill the inner width; with gap 8 and inner width 300,
        // (300-16)/3 = 94. Integer division may leave a few pixels unused at the right.
        return Math.max(0, (inner - gap * (COLUMNS - 1)) / COLUMNS);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cell = cellSize(width);
        int count = visibleCount();
        int cellSpec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                child.measure(cellSpec, cellSpec);
            }
        }
        // Ceiling division: 5 visible children give 2 rows, so the height is 2*94+8 = 196 with the
        // numbers above; no children gives height 0.
        int rows = (count + COLUMNS - 1) / COLUMNS;
        int height = rows == 0 ? 0 : rows * cell + (rows - 1) * gap;
        // resolveSize lets an EXACTLY or AT_MOST height spec override the grid height, while the
        // width always takes the spec size.
        setMeasuredDimension(width, resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = cellSize(r - l);
        int index = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            // index counts only visible children, so a GONE child leaves no hole in the grid.
            int row = index / COLUMNS;
            int column = index % COLUMNS;
            int left = getPaddingLeft() + column * (cell + gap);
            int top = getPaddingTop() + row * (cell + gap);
            child.layout(left, top, left + cell, top + cell);
            index++;
        }
    }
}
