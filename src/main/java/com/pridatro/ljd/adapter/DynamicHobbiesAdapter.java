package com.pridatro.ljd.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * One hobby per row of the given layout (item_dynamic_mytag_layout or
 * item_dynamic_mytag2_layout), shown as in {@link DynamicMyTagAdapter}. Row taps go to the
 * listener set with setOnItemClickListener.
 */
public class DynamicHobbiesAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public DynamicHobbiesAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        DynamicMyTagAdapter.bindTag(helper, item);
    }
}
