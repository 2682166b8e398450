/* Stand-in for QMUI 1.x's QMUIWrapContentListView, which no registry serves: a ListView as tall as its rows, up to a maximum height. */
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class QMUIWrapContentListView extends ListView {

    private int mMaxHeight = Integer.MAX_VALUE >> 2;

    public QMUIWrapContentListView(Context context) {
        this(context, (AttributeSet) null);
    }

    /** A maxHeight of 0 or less (such as WRAP_CONTENT) sets no limit. */
    public QMUIWrapContentListView(Context context, int maxHeight) {
        this(context, (AttributeSet) null);
        if (maxHeight > 0) {
            mMaxHeight = maxHeight;
        }
    }

    public QMUIWrapContentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int limit = mMaxHeight;
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            limit = Math.min(limit, MeasureSpec.getSize(heightMeasureSpec));
        }
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(limit, MeasureSpec.AT_MOST));
    }
}
