/*
 * Shows a list of integer amounts in a BaseQuickAdapter grid or list, with one row highlighted as
 * selected. setPostion records the selected layout position, and convert compares each row's
 * position with it. setPostion does not refresh the list, so the caller must rebind the rows for
 * the highlight to move.
 */
package com.pridatro.ljd.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatro.ljd.R;

import java.util.List;

public class RechargeAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
    /**
     * -1 matches no layout position, so no row is highlighted until setPostion is called.
     */
    private int mPostion = -1;

    public RechargeAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    public void setPostion(int mPostion) {
        this.mPostion = mPostion;

    }

    @Override
    protected void convert(BaseViewHolder holder, Integer item) {
        TextView textView = holder.getView(R.id.item_rcharge_tv);
        // Only the amount 1 shows the first_uses marker, and every other row hides it because rows
        // are reused.
        if (item == 1) {
            holder.getView(R.id.first_uses).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.first_uses).setVisibility(View.GONE);
        }
        textView.setText(String.valueOf(item == null ? 0 : item));
        // The selected and unselected backgrounds are both set explicitly, so a reused row never
        // keeps an old highlight.
        if (mPostion == holder.getLayoutPosition()) {
            holder.itemView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_seledted_seledted));
        } else {
            holder.itemView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_seledted_unseledted));
        }
    }
}
