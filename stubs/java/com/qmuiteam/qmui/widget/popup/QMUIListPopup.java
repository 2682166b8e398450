/* Stand-in for QMUI 1.x's QMUIListPopup, which no registry serves: a PopupWindow holding a list, shown under (or over) an anchor view. */
package com.qmuiteam.qmui.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.qmuiteam.qmui.widget.QMUIWrapContentListView;

public class QMUIListPopup {

    public static final int DIRECTION_TOP = 0;
    public static final int DIRECTION_BOTTOM = 1;

    protected Context mContext;
    protected PopupWindow mWindow;
    private final int mDirection;
    private final BaseAdapter mAdapter;
    private View mRootView;
    private int mOffsetX;

    /** direction: DIRECTION_TOP shows the list above the anchor, anything else below it. */
    public QMUIListPopup(Context context, int direction, BaseAdapter adapter) {
        mContext = context;
        mDirection = direction;
        mAdapter = adapter;
        mWindow = new PopupWindow(context);
        mWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mWindow.setFocusable(true);
        mWindow.setOutsideTouchable(true);
    }

    /** Builds the list, width pixels wide and at most maxHeight pixels tall. */
    public void create(int width, int maxHeight, AdapterView.OnItemClickListener onItemClickListener) {
        QMUIWrapContentListView listView = new QMUIWrapContentListView(mContext, maxHeight);
        listView.setLayoutParams(new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        listView.setAdapter(mAdapter);
        listView.setVerticalScrollBarEnabled(false);
        listView.setOnItemClickListener(onItemClickListener);
        setContentView(listView);
    }

    /**
     * Puts the content into the root: the layout getRootLayout() names (the content is added to its
     * top-level ViewGroup), or a plain FrameLayout when it names none.
     */
    public void setContentView(View contentView) {
        int rootLayout = getRootLayout();
        View root = rootLayout != 0 ? LayoutInflater.from(mContext).inflate(rootLayout, null) : null;
        ViewGroup container = root instanceof ViewGroup ? (ViewGroup) root : new FrameLayout(mContext);
        container.addView(contentView);
        mRootView = container;
        mWindow.setContentView(container);
    }

    /** A layout resource for the popup's root, or 0 for a plain FrameLayout. */
    protected int getRootLayout() {
        return 0;
    }

    public void setPositionOffsetX(int offsetX) {
        mOffsetX = offsetX;
    }

    /**
     * Where the popup's top-left corner goes on screen: centred on the anchor, moved by the x
     * offset, kept on screen, and under (or over) the anchor.
     */
    protected Point onShowBegin(View root, View attachedView) {
        int screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = mContext.getResources().getDisplayMetrics().heightPixels;
        root.measure(View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(screenHeight, View.MeasureSpec.AT_MOST));
        int[] location = new int[2];
        attachedView.getLocationOnScreen(location);
        int x = location[0] + (attachedView.getWidth() - root.getMeasuredWidth()) / 2 + mOffsetX;
        x = Math.max(0, Math.min(x, screenWidth - root.getMeasuredWidth()));
        int y = mDirection == DIRECTION_TOP
                ? location[1] - root.getMeasuredHeight()
                : location[1] + attachedView.getHeight();
        return new Point(x, y);
    }

    public void show(View anchor) {
        if (mRootView == null) {
            return;
        }
        Point position = onShowBegin(mRootView, anchor);
        mWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, position.x, position.y);
    }

    public void dismiss() {
        mWindow.dismiss();
    }
}
