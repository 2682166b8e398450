/*
 * Binds each work-area item to a list row by writing its work-area text into the row's name view.
 */
package com.pridatro.ljd.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatro.ljd.R;
import com.pridatro.ljd.model.WorkAreaBean;

import java.util.List;

public class WorkDomainAdapter extends BaseQuickAdapter<WorkAreaBean.DataBean, BaseViewHolder> {
    /**
     * The layout id and list go straight to the base adapter, which calls convert for each row it
     * binds.
     */
    public WorkDomainAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkAreaBean.DataBean item) {
        helper.setText(R.id.item_work_name_tv, item.getWorkArea());
    }
}
