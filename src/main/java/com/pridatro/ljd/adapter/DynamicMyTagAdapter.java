package com.pridatro.ljd.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatro.ljd.R;

import java.util.List;

/**
 * The user's labels on a profile, one label per row of the given layout, shown in its
 * R.id.item_mytag_tv. The list is kept by reference, so callers refill it and call
 * notifyDataSetChanged.
 */
public class DynamicMyTagAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public DynamicMyTagAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindTag(helper, item);
    }

    /** Puts the text into the row's R.id.item_mytag_tv. */
    static void bindTag(BaseViewHolder helper, String text) {
        helper.setText(R.id.item_mytag_tv, text);
    }
}
