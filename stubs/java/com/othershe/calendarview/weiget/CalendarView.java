/* Stand-in for CalendarView's (com.othershe.calendarview) CalendarView, which no registry serves: a
 * ViewPager with one month grid (weeks from Sunday) per page between the start and end months. Days
 * outside the enabled range are greyed and cannot be chosen; a tap on another day highlights it and
 * reports it to OnSingleChooseListener. Page changes report {year, month}. Dates are "yyyy.M" or
 * "yyyy.M.d" text; a day past the month's end rolls into the next month. */
package com.othershe.calendarview.weiget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.othershe.calendarview.bean.DateBean;
import com.othershe.calendarview.listener.OnPagerChangeListener;
import com.othershe.calendarview.listener.OnSingleChooseListener;

import java.util.Calendar;

public class CalendarView extends ViewPager {
    private static final int ROWS = 6;

    private Calendar initMonth = monthOf(Calendar.getInstance());
    private Calendar startMonth = parse("1900.1");
    private Calendar endMonth = parse("2049.12");
    private Calendar enabledFrom;
    private Calendar enabledTo;
    private int[] chosen;
    private TextView chosenView;
    private OnPagerChangeListener pagerChangeListener;
    private OnSingleChooseListener singleChooseListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    /**
     * Only ViewPager reads attrs here. The library's own calendar XML attributes are not read, so
     * the colours and cell sizes used below stay fixed.
     */
    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                reportPage(position);
            }
        });
    }

    /** Parses "yyyy.M" or "yyyy.M.d" leniently (day 1 when absent). */
    private static Calendar parse(String text) {
        String[] parts = text.trim().split("\\.");
        Calendar c = Calendar.getInstance();
        c.clear();
        c.setLenient(true);
        c.set(Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()) - 1,
                parts.length > 2 ? Integer.parseInt(parts[2].trim()) : 1);
        c.getTimeInMillis();
        return c;
    }

    private static Calendar monthOf(Calendar day) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(day.get(Calendar.YEAR), day.get(Calendar.MONTH), 1);
        return c;
    }

    /** The month shown first, "yyyy.M". */
    public CalendarView setInitDate(String date) {
        initMonth = monthOf(parse(date));
        return this;
    }

    /** First and last months that can be paged to, "yyyy.M". */
    public CalendarView setStartEndDate(String startDate, String endDate) {
        startMonth = monthOf(parse(startDate));
        endMonth = monthOf(parse(endDate));
        return this;
    }

    /** First and last days that can be chosen, "yyyy.M.d"; days outside are disabled. */
    public CalendarView setDisableStartEndDate(String startDate, String endDate) {
        enabledFrom = parse(startDate);
        enabledTo = parse(endDate);
        return this;
    }

    /** Builds the month pages from the dates set before. */
    public void init() {
        setAdapter(new MonthAdapter());
        setCurrentItem(Math.max(0, Math.min(monthIndex(initMonth), monthCount() - 1)), false);
    }

    public void setOnPagerChangeListener(OnPagerChangeListener listener) {
        this.pagerChangeListener = listener;
        if (getAdapter() != null) {
            reportPage(getCurrentItem());
        }
    }

    public void setOnSingleChooseListener(OnSingleChooseListener listener) {
        this.singleChooseListener = listener;
    }

    private int monthIndex(Calendar month) {
        return (month.get(Calendar.YEAR) - startMonth.get(Calendar.YEAR)) * 12
                + month.get(Calendar.MONTH) - startMonth.get(Calendar.MONTH);
    }

    private int monthCount() {
        return Math.max(0, monthIndex(endMonth) + 1);
    }

    private Calendar monthAt(int index) {
        Calendar c = (Calendar) startMonth.clone();
        c.add(Calendar.MONTH, index);
        return c;
    }

    private void reportPage(int position) {
        if (pagerChangeListener != null) {
            Calendar month = monthAt(position);
            pagerChangeListener.onPagerChanged(new int[]{month.get(Calendar.YEAR), month.get(Calendar.MONTH) + 1});
        }
    }

    private boolean isChoosable(Calendar day) {
        return (enabledFrom == null || !day.before(enabledFrom)) && (enabledTo == null || !day.after(enabledTo));
    }

    private int rowHeight() {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int height = rowHeight() * ROWS + getPaddingTop() + getPaddingBottom();
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void markChosen(TextView view) {
        if (chosenView != null) {
            chosenView.setBackground(null);
            chosenView.setTextColor(Color.BLACK);
        }
        chosenView = view;
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(0xFF2196F3);
        view.setBackground(circle);
        view.setTextColor(Color.WHITE);
    }

    private View buildMonth(Calendar month) {
        Context context = getContext();
        LinearLayout grid = new LinearLayout(context);
        grid.setOrientation(LinearLayout.VERTICAL);
        int year = month.get(Calendar.YEAR);
        int monthNumber = month.get(Calendar.MONTH) + 1;
        int leading = month.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        int size = rowHeight() * 4 / 5;
        for (int row = 0; row < ROWS; row++) {
            LinearLayout line = new LinearLayout(context);
            line.setOrientation(LinearLayout.HORIZONTAL);
            for (int col = 0; col < 7; col++) {
                final int day = row * 7 + col - leading + 1;
                LinearLayout cell = new LinearLayout(context);
                cell.setGravity(Gravity.CENTER);
                line.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
                if (day < 1 || day > days) {
                    continue;
                }
                final TextView text = new TextView(context);
                text.setGravity(Gravity.CENTER);
                text.setText(String.valueOf(day));
                cell.addView(text, new LinearLayout.LayoutParams(size, size));
                Calendar date = (Calendar) month.clone();
                date.set(Calendar.DAY_OF_MONTH, day);
                if (!isChoosable(date)) {
                    text.setTextColor(0xFFBBBBBB);
                    continue;
                }
                text.setTextColor(Color.BLACK);
                final int[] solar = {year, monthNumber, day};
                if (chosen != null && chosen[0] == year && chosen[1] == monthNumber && chosen[2] == day) {
                    markChosen(text);
                }
                text.setOnClickListener(v -> {
                    chosen = solar;
                    markChosen(text);
                    if (singleChooseListener != null) {
                        DateBean bean = new DateBean();
                        bean.setSolar(solar[0], solar[1], solar[2]);
                        singleChooseListener.onSingleChoose(v, bean);
                    }
                });
            }
            grid.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight()));
        }
        return grid;
    }

    private class MonthAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return monthCount();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View page = buildMonth(monthAt(position));
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
