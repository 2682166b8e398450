/* Stand-in for WheelView's (com.wx.wheelview) WheelView, which no registry serves: a ListView
 * showing wheelSize rows; after a scroll it snaps an item onto the middle row, draws that item in
 * the selected style and reports it to OnWheelItemSelectedListener. */
package com.wx.wheelview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.wx.wheelview.adapter.BaseWheelAdapter;

import java.util.List;

public class WheelView<T> extends ListView {
    private static final int ITEM_HEIGHT_DP = 45;
    private static final float TEXT_SIZE_SP = 16;

    public enum Skin {
        Common, Holo, None
    }

    /** Text colours and the selected item's text size (sp); -1 keeps the default. */
    public static class WheelViewStyle {
        public int textColor = 0xFF888888;
        public int selectedTextColor = Color.BLACK;
        public float selectedTextSize = -1;
    }

    public interface OnWheelItemSelectedListener<T> {
        void onItemSelected(int position, T t);
    }

    private final int itemHeight;
    private int wheelSize = 3;
    private Skin skin = Skin.None;
    private WheelViewStyle style = new WheelViewStyle();
    private BaseWheelAdapter<T> wheelAdapter;
    private OnWheelItemSelectedListener<T> listener;
    private int reportedPosition = -1;
    private final Paint linePaint = new Paint();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ITEM_HEIGHT_DP,
                getResources().getDisplayMetrics());
        linePaint.setColor(0xFF83CDE6);
        linePaint.setStrokeWidth(2);
        setVerticalScrollBarEnabled(false);
        setDivider(null);
        setDividerHeight(0);
        setSelector(new ColorDrawable(Color.TRANSPARENT));
        setCacheColorHint(Color.TRANSPARENT);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {
                    snap();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                styleRows();
            }
        });
    }

    public void setWheelAdapter(BaseWheelAdapter<T> adapter) {
        this.wheelAdapter = adapter;
        adapter.setWheelSize(wheelSize, itemHeight);
        setAdapter(adapter);
    }

    public void setSkin(Skin skin) {
        this.skin = skin;
        invalidate();
    }

    /** Number of visible rows; odd, so one row is in the middle. */
    public void setWheelSize(int wheelSize) {
        // Any value is accepted here, whereas the library's WheelView throws when the wheel size
        // is even.
        this.wheelSize = wheelSize;
        if (wheelAdapter != null) {
            wheelAdapter.setWheelSize(wheelSize, itemHeight);
        }
        requestLayout();
    }

    public void setStyle(WheelViewStyle style) {
        this.style = style;
        styleRows();
    }

    public void setWheelData(List<T> list) {
        if (wheelAdapter != null) {
            wheelAdapter.setData(list);
        }
        reportedPosition = -1;
        post(this::snap);
    }

    /** Replaces the items and goes back to the first one. */
    public void resetDataFromTop(List<T> list) {
        setWheelData(list);
        setSelection(0);
    }

    public void setOnWheelItemSelectedListener(OnWheelItemSelectedListener<T> listener) {
        this.listener = listener;
    }

    /** Index of the item on (or nearest to) the middle row. */
    private int currentPosition() {
        View first = getChildAt(0);
        if (first == null) {
            return 0;
        }
        return getFirstVisiblePosition() + (first.getTop() < -itemHeight / 2 ? 1 : 0);
    }

    private void snap() {
        View first = getChildAt(0);
        if (first == null || wheelAdapter == null || wheelAdapter.getCount() == 0) {
            return;
        }
        int top = first.getTop();
        if (top != 0) {
            smoothScrollBy(top < -itemHeight / 2 ? itemHeight + top : top, 50);
            return;
        }
        int position = currentPosition();
        if (position != reportedPosition && wheelAdapter.toDataIndex(position + wheelSize / 2) >= 0) {
            reportedPosition = position;
            styleRows();
            if (listener != null) {
                listener.onItemSelected(position, wheelAdapter.getItem(position + wheelSize / 2));
            }
        }
    }

    private void styleRows() {
        int middle = currentPosition() + wheelSize / 2;
        float density = getResources().getDisplayMetrics().scaledDensity;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!(child instanceof TextView)) {
                continue;
            }
            TextView tv = (TextView) child;
            boolean selected = getFirstVisiblePosition() + i == middle;
            tv.setTextColor(selected ? style.selectedTextColor : style.textColor);
            float size = selected && style.selectedTextSize > 0 ? style.selectedTextSize : TEXT_SIZE_SP;
            if (tv.getTextSize() != size * density) {
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(itemHeight * wheelSize, MeasureSpec.EXACTLY));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Skin.Common draws nothing extra here, the same as None, whereas the library's Common
        // skin paints its own background and lines.
        if (skin == Skin.Holo) {
            int top = itemHeight * (wheelSize / 2);
            canvas.drawLine(0, top, getWidth(), top, linePaint);
            canvas.drawLine(0, top + itemHeight, getWidth(), top + itemHeight, linePaint);
        }
    }
}
