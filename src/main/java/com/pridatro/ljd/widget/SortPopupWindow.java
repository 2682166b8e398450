/*
 * Shows a full-screen popup with four sort options and a translucent backdrop bar, and reports the
 * user's choice to a listener. The constructor inflates the layout, connects all five clickable
 * views to onClick, styles the window and highlights the starting option. tabSelected keeps
 * exactly one of the four labels in the selected style. onClick passes index 0–3 for an option or
 * 4 for the backdrop bar. showPopupWindow opens the window once and pushes the bar below a header
 * view.
 */
package com.pridatro.ljd.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pridatro.ljd.R;

/**
 * Function: 自定义PopUpWindow，展示商家排序功能
 */
public class SortPopupWindow extends PopupWindow implements View.OnClickListener {

    /**
     * tabIndex picks the option highlighted at open; values outside 0–3 leave option 0
     * highlighted.
     */
    public SortPopupWindow(Context context, int tabIndex) {

        this.context = context;
        View contentView = LayoutInflater.from(context).inflate(R.layout.sort_pop, null);

        mAutoSelector_ll = contentView.findViewById(R.id.mAutoSelector_ll);
        mDistanceSelector_ll = contentView.findViewById(R.id.mDistanceSelector_ll);
        mPriceSelector_ll = contentView.findViewById(R.id.mPriceSelector_ll);
        mConcernSelector_ll = contentView.findViewById(R.id.mConcernSelector_ll);
        mainbar = contentView.findViewById(R.id.main_bar);

        tv_0 = contentView.findViewById(R.id.mAutoSelector_tv);
        tv_1 = contentView.findViewById(R.id.mDistanceSelector_tv);
        tv_2 = contentView.findViewById(R.id.mPriceSelector_tv);
        tv_3 = contentView.findViewById(R.id.mConcernSelector_tv);

        // The four labels must be assigned before this call, because tabSelected restyles all of
        // them.
        tabSelected(tv_0);

        mAutoSelector_ll.setOnClickListener(this);
        mDistanceSelector_ll.setOnClickListener(this);
        mPriceSelector_ll.setOnClickListener(this);
        mConcernSelector_ll.setOnClickListener(this);
        mainbar.setOnClickListener(this);

        setContentView(contentView);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        // The colour 0x50000000 is black at about 31% opacity (alpha 0x50 = 80 of 255), so content
        // behind the bar shows through dimmed.
        mainbar.setBackgroundDrawable(new ColorDrawable(0x50000000));
        setAnimationStyle(R.style.DialogStyle);

        // Overrides the default highlight from the earlier call, e.g. tabIndex 2 moves the
        // highlight to tv_2.
        switch (tabIndex) {
            case 0: tabSelected(tv_0); break;
            case 1: tabSelected(tv_1); break;
            case 2: tabSelected(tv_2); break;
            case 3: tabSelected(tv_3); break;
        }

    }

    private Context context;
    private Rect mRect = new Rect();
    /**
     * Reused buffer for getLocationOnScreen, so each show allocates no new array.
     */
    private final int[] mLocation = new int[2];
    private RelativeLayout mainbar;
    private LinearLayout mAutoSelector_ll;
    private LinearLayout mDistanceSelector_ll;
    private LinearLayout mPriceSelector_ll;
    private LinearLayout mConcernSelector_ll;
    private TextView tv_0;
    private TextView tv_1;
    private TextView tv_2;
    private TextView tv_3;

    private OnItemClickListener mItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int index);
    }

    public void setmItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, clicks change nothing, not even the highlight.
        if (mItemClickListener == null)
            return;

        switch (v.getId()) {
            case R.id.mAutoSelector_ll:
                tabSelected(tv_0);
                mItemClickListener.onItemClick(0);
                break;
            case R.id.mDistanceSelector_ll:
                tabSelected(tv_1);
                mItemClickListener.onItemClick(1);
                break;
            case R.id.mPriceSelector_ll:
                tabSelected(tv_2);
                mItemClickListener.onItemClick(2);
                break;
            case R.id.mConcernSelector_ll:
                tabSelected(tv_3);
                mItemClickListener.onItemClick(3);
                break;
            // Taps on the backdrop bar report 4 so the caller can tell them apart from a sort
            // choice.
            case R.id.main_bar:
                mItemClickListener.onItemClick(4);
                break;
        }
    }

    public void showPopupWindow(View v, View headerView) {
        v.getLocationOnScreen(mLocation);
        mRect.set(mLocation[0], mLocation[1], mLocation[0] + v.getWidth(), mLocation[1] + v.getHeight());

        // Repeat calls while the popup is open do not move it or reset the bar margin.
        if (!isShowing()) {
            this.showAtLocation(v, Gravity.TOP, mLocation[0] - v.getWidth(), 0);
            // 头部View的高度
            int height = headerView.getMeasuredHeight();

            //主菜单父容器的布局参数
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mainbar.getLayoutParams();
            //设置子视图的外边距
            layoutParams.setMargins(0, height, 0, 0); // left,top,right,bottom

        }
    }

    /**
     * Resets all four labels to the unselected drawable and primary text colour, then gives only
     * the passed label the selected drawable and white text.
     */
    private void tabSelected(TextView mTextView) {
        tv_0.setBackground(context.getResources().getDrawable(R.drawable.button_shapeun));
        tv_1.setBackground(context.getResources().getDrawable(R.drawable.button_shapeun));
        tv_2.setBackground(context.getResources().getDrawable(R.drawable.button_shapeun));
        tv_3.setBackground(context.getResources().getDrawable(R.drawable.button_shapeun));

        tv_0.setTextColor(context.getResources().getColor(R.color.text_color_primary));
        tv_1.setTextColor(context.getResources().getColor(R.color.text_color_primary));
        tv_2.setTextColor(context.getResources().getColor(R.color.text_color_primary));
        tv_3.setTextColor(context.getResources().getColor(R.color.text_color_primary));

        mTextView.setBackground(context.getResources().getDrawable(R.drawable.button_shape));
        mTextView.setTextColor(context.getResources().getColor(R.color.white));

    }
}
