/*
 * Shows one month per page between a start and an end month, creating a MonthView for each page
 * when the ViewPager asks for it. The setters only parse strings into {year, month} arrays; init
 * turns them into a page count, installs the adapter and jumps to the initial month, so it must
 * run after them. Page positions map to months through CalendarUtil.addMonths from the start
 * month. Marked dates live in one set that every MonthView reads by reference, and mPages tracks
 * the pages currently created so that refresh can redraw them.
 */
package com.pridatro.ljd.widget.calendar.weiget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.pridatro.ljd.widget.calendar.listener.OnPagerChangeListener;
import com.pridatro.ljd.widget.calendar.utils.CalendarUtil;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Month calendar that pages horizontally, one page per month from the start to the end month
 * ("year.month" strings). Dates given to addMultiDate ("year.month.day") are drawn circled.
 * Configure with setStartEndDate(..).setInitDate(..).init().
 */
public class CalendarView extends ViewPager {
    private int[] mStartDate;
    private int[] mEndDate;
    private int[] mInitDate;
    private int mCount;
    /**
     * Holds MonthView.key values; the same set is passed to each page, so adding to it affects all
     * pages on their next draw.
     */
    private final Set<Integer> mMarkedDates = new HashSet<>();
    /**
     * Holds the pages the adapter has currently created, by position; an entry is removed when the
     * pager destroys its page.
     */
    private final SparseArray<MonthView> mPages = new SparseArray<>();
    private OnPagerChangeListener mPagerChangeListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The mStartDate check keeps the callback from running before a start month
                // exists, since dateOfPage reads it.
                if (mPagerChangeListener != null && mStartDate != null) {
                    mPagerChangeListener.onPagerChanged(dateOfPage(position));
                }
            }
        });
    }

    /** Sets the first and the last month, each as "year.month" (e.g. "2018.1"). */
    public CalendarView setStartEndDate(String startDate, String endDate) {
        mStartDate = CalendarUtil.strToArray(startDate);
        mEndDate = CalendarUtil.strToArray(endDate);
        return this;
    }

    /** Sets the month shown first, as "year.month". */
    public CalendarView setInitDate(String initDate) {
        mInitDate = CalendarUtil.strToArray(initDate);
        return this;
    }

    /** Builds the pages; call after setStartEndDate and setInitDate. */
    public void init() {
        if (mStartDate == null || mEndDate == null) {
            int[] today = CalendarUtil.getCurrentDate();
            // A missing start or end falls back to today's month; only the year and month elements
            // are read later.
            mStartDate = mStartDate == null ? today : mStartDate;
            mEndDate = mEndDate == null ? today : mEndDate;
        }
        // Example: 2018.1 to 2018.12 gives 11 + 1 = 12 pages; an end before the start still yields
        // one page.
        mCount = Math.max(1, CalendarUtil.monthsBetween(mStartDate[0], mStartDate[1], mEndDate[0], mEndDate[1]) + 1);
        // Old page references are dropped before the new adapter builds fresh pages.
        mPages.clear();
        setAdapter(new MonthAdapter());
        int initPage = 0;
        if (mInitDate != null) {
            initPage = CalendarUtil.monthsBetween(mStartDate[0], mStartDate[1], mInitDate[0], mInitDate[1]);
            // An initial month outside the range is clamped to the first or last page.
            initPage = Math.max(0, Math.min(initPage, mCount - 1));
        }
        setCurrentItem(initPage, false);
    }

    public void setOnPagerChangeListener(OnPagerChangeListener listener) {
        mPagerChangeListener = listener;
    }

    /** Marks the given dates ("year.month.day"); call refresh to redraw. Bad entries are skipped. */
    public void addMultiDate(List<String> dates) {
        if (dates == null) {
            return;
        }
        for (String date : dates) {
            // A NumberFormatException from a non-numeric part, or a NullPointerException from a
            // null entry, lands in the catch and skips only that entry.
            try {
                int[] d = CalendarUtil.strToArray(date);
                // Dates with only a year and month are ignored; parts after the day are ignored.
                if (d.length >= 3) {
                    mMarkedDates.add(MonthView.key(d[0], d[1], d[2]));
                }
            } catch (RuntimeException ignored) {
                // not a "year.month.day" string
            }
        }
    }

    /** Redraws the month pages, e.g. after addMultiDate. */
    public void refresh() {
        // Only pages that currently exist are invalidated; pages created later read the set when
        // they first draw.
        for (int i = 0; i < mPages.size(); i++) {
            mPages.valueAt(i).invalidate();
        }
    }

    public void lastMonth() {
        // This keeps the pager from moving below position 0.
        if (getCurrentItem() > 0) {
            setCurrentItem(getCurrentItem() - 1, true);
        }
    }

    public void nextMonth() {
        if (getCurrentItem() < mCount - 1) {
            setCurrentItem(getCurrentItem() + 1, true);
        }
    }

    /** {year, month, day} of a page: today's day for the current month, else 1. */
    private int[] dateOfPage(int position) {
        int[] ym = CalendarUtil.addMonths(mStartDate[0], mStartDate[1], position);
        int[] today = CalendarUtil.getCurrentDate();
        // Example: with today 2018.3.15, the page for 2018.3 reports {2018, 3, 15} and the page
        // for 2018.4 reports {2018, 4, 1}.
        int day = (ym[0] == today[0] && ym[1] == today[1]) ? today[2] : 1;
        return new int[]{ym[0], ym[1], day};
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A ViewPager cannot wrap its pages, so the height of six week rows is used instead.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            // Example: 44 dp cells at density 2 make six rows of 528 px, plus padding, capped by
            // an AT_MOST size.
            int height = MonthView.MAX_ROWS * MonthView.cellHeight(getContext())
                    + getPaddingTop() + getPaddingBottom();
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
                height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private class MonthAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mCount;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself, so the key object and the view are the
            // same.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            int[] ym = CalendarUtil.addMonths(mStartDate[0], mStartDate[1], position);
            // Every instantiation builds a new MonthView; a page that is scrolled away and back is
            // rebuilt, not reused.
            MonthView view = new MonthView(container.getContext(), ym[0], ym[1], mMarkedDates);
            container.addView(view);
            mPages.put(position, view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
            mPages.remove(position);
        }
    }
}
