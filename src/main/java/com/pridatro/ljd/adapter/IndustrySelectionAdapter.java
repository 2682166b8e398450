/*
 * Puts each industry's name into the row's text view in a selection list; the adapter keeps no
 * click handling or selection state.
 */
package com.pridatro.ljd.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatro.ljd.R;
import com.pridatro.ljd.model.IndustryBean;

import java.util.List;

public class IndustrySelectionAdapter extends BaseQuickAdapter<IndustryBean.DataBean, BaseViewHolder> {
    public IndustrySelectionAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, IndustryBean.DataBean item) {
        helper.setText(R.id.item_industry_name_tv, item.getIndustryName());
    }
}
