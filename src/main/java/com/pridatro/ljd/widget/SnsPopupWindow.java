/*
 * A small popup with a like button and a comment button shown beside an anchor view. It reports
 * the tapped button to an OnItemClickListener as index 0 or 1. The constructor fixes its size in
 * dp, and showPopupWindow places it to the left of the anchor, centred vertically on it.
 */
package com.pridatro.ljd.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pridatro.ljd.R;

/**
 * 类描述：点赞评论弹出框
 */
public class SnsPopupWindow extends PopupWindow implements View.OnClickListener {

    private TextView likeTv;
    private TextView commentTv;
    private OnItemClickListener mItemClickListener;
    private Rect mRect = new Rect();
    private final int[] mLocation = new int[2];

    public SnsPopupWindow(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.circle_of_x_pop, null);
        likeTv = (TextView) view.findViewById(R.id.digBtn);
        commentTv = (TextView) view.findViewById(R.id.commentBtn);
        likeTv.setOnClickListener(this);
        commentTv.setOnClickListener(this);
        setContentView(view);
        // Size is 100 x 30 dp converted by dip2px, so at density 2 the window is 200 x 60 px.
        setWidth(dip2px(context, 100));
        setHeight(dip2px(context, 30));

        setFocusable(true);
        setOutsideTouchable(true);
        update();

        // A fully transparent background, so only the inflated layout is visible.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setAnimationStyle(R.style.circleOfxPopAnim);
    }


    public void setmItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    /**
     * Shows only when the popup is not already showing, so repeated calls while it is open do
     * nothing.
     */
    public void showPopupWindow(View v) {

        v.getLocationOnScreen(mLocation);//获取在整个屏幕内的绝对坐标
        mRect.set(mLocation[0], mLocation[1], mLocation[0] + v.getWidth(),
                mLocation[1] + v.getHeight());

        // x is the anchor's left edge minus three anchor widths, and y centres the popup on the
        // anchor. An anchor at (600, 400) sized 50 x 40 with a 60 px popup gives x 450 and y 390.
        if (!isShowing()) {//未显示
            //设置显示的位置
            showAtLocation(v, Gravity.NO_GRAVITY,
                    (mLocation[0] - v.getWidth() * 3), mLocation[1]
                            - (getHeight() - v.getHeight()) / 2);
        }

    }

    @Override
    public void onClick(View v) {
        // Dismisses before notifying, so the popup closes even when no listener is set.
        dismiss();
        if (mItemClickListener == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.digBtn:
                mItemClickListener.onItemClick(0);
                break;
            case R.id.commentBtn:
                mItemClickListener.onItemClick(1);
                break;
        }
    }

    public static interface OnItemClickListener {
        void onItemClick(int groupPosition);

    }

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel: 100 dp at density 1.5 gives 150.5,
     * which truncates to 150.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

}
