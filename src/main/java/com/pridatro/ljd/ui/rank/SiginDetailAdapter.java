/*
 * Fills each sign-in row with the record's name, its time formatted by TimeUtils.timeDateStyle8,
 * and its value as a decimal string.
 */
package com.pridatro.ljd.ui.rank;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatro.ljd.R;
import com.pridatro.ljd.entity.SiginDetail;
import com.pridatro.ljd.ui.adapter.AbstractQuickAdapter;
import com.pridatro.ljd.utils.TimeUtils;

public class SiginDetailAdapter extends AbstractQuickAdapter<SiginDetail, BaseViewHolder> {

    public SiginDetailAdapter() {
        super(R.layout.item_sigin_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, SiginDetail detail) {
        helper.setText(R.id.name, detail.getName());
        // The raw time from the record is converted to display text by timeDateStyle8.
        helper.setText(R.id.time, TimeUtils.timeDateStyle8(detail.getTime()));
        helper.setText(R.id.value, String.valueOf(detail.getValue()));
    }
}
