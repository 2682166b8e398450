/*
 * Fills each donation row with the donor's name, the amount and the formatted update time.
 */
package com.pridatro.ljd.ui.publicwelfare;

import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatro.ljd.R;
import com.pridatro.ljd.entity.LjdPublicWelfareJuankuanOrder;
import com.pridatro.ljd.utils.TimeUtils;

import java.util.List;

public class DonationListAdapter extends BaseQuickAdapter<LjdPublicWelfareJuankuanOrder, BaseViewHolder> {
    public DonationListAdapter(int layoutResId, @Nullable List<LjdPublicWelfareJuankuanOrder> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LjdPublicWelfareJuankuanOrder item) {
        // Relies on person_1's first three children being TextViews in the order name, amount,
        // time; reordering the layout puts the wrong value in each field or breaks the cast.
        ViewGroup constraintLayout = helper.getView(R.id.person_1);
        ((TextView) constraintLayout.getChildAt(0)).setText(item.getName());
        ((TextView) constraintLayout.getChildAt(1)).setText(item.getMoney());
        ((TextView) constraintLayout.getChildAt(2)).setText(TimeUtils.timeTodated(item.getRecordUpdateTime()));
    }
}
