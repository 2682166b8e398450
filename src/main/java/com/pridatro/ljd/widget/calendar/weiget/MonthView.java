/*
 * Draws one month as up to six rows of seven columns from the grid given by CalendarUtil, with the
 * day numbers centred in their cells. The marked-dates set belongs to the CalendarView and is only
 * read here, looked up by key(), so new marks show after an invalidate. Each draw also reads
 * today's date to highlight today.
 */
package com.pridatro.ljd.widget.calendar.weiget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.View;

import com.pridatro.ljd.widget.calendar.utils.CalendarUtil;

import java.util.Set;

/** One page of the CalendarView: the day grid of a single month, with marked days circled. */
class MonthView extends View {
    static final int MAX_ROWS = 6;

    private final int mYear;
    private final int mMonth;
    private final int[][] mGrid;
    private final Set<Integer> mMarkedDates;
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mMarkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    MonthView(Context context, int year, int month, Set<Integer> markedDates) {
        super(context);
        mYear = year;
        mMonth = month;
        mGrid = CalendarUtil.getMonthGrid(year, month);
        mMarkedDates = markedDates;
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
        mMarkPaint.setColor(0xffffd951);
    }

    static int key(int year, int month, int day) {
        // Example: 2018, 1, 5 gives 20180105; keys stay distinct because month and day are below
        // 100.
        return year * 10000 + month * 100 + day;
    }

    static int cellHeight(Context context) {
        return (int) (44 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Six rows are requested even for months that need five, so every page has the same
        // height.
        setMeasuredDimension(width, resolveSize(MAX_ROWS * cellHeight(getContext()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = getWidth() / 7f;
        // Cells shrink when the view is shorter than six 44 dp rows, which keeps all rows inside
        // it.
        float cellHeight = Math.min(cellHeight(getContext()), getHeight() / (float) MAX_ROWS);
        float radius = Math.min(cellWidth, cellHeight) * 0.4f;
        int[] today = CalendarUtil.getCurrentDate();
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // Ascent is negative, so this offset moves the baseline down by half the glyph height and
        // centres the number on cy.
        float textOffset = -(fm.ascent + fm.descent) / 2f;
        for (int row = 0; row < mGrid.length; row++) {
            for (int col = 0; col < 7; col++) {
                int day = mGrid[row][col];
                if (day == 0) {
                    continue;
                }
                float cx = cellWidth * col + cellWidth / 2f;
                float cy = cellHeight * row + cellHeight / 2f;
                boolean marked = mMarkedDates.contains(key(mYear, mMonth, day));
                boolean isToday = today[0] == mYear && today[1] == mMonth && today[2] == day;
                if (marked) {
                    canvas.drawCircle(cx, cy, radius, mMarkPaint);
                }
                // Marked days get white text over the filled circle, even when they are today;
                // today alone gets the highlight colour and bold type.
                mTextPaint.setColor(marked ? 0xffffffff : isToday ? 0xffffb300 : 0xff333333);
                mTextPaint.setTypeface(isToday ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
                canvas.drawText(String.valueOf(day), cx, cy + textOffset, mTextPaint);
            }
        }
    }
}
