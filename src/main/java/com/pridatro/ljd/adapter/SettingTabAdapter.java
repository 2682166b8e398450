/*
 * Lists strings with BaseQuickAdapter, writing each item into the muser_tab_name_tv text view of
 * the layout passed to the constructor.
 */
package com.pridatro.ljd.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatro.ljd.R;

import java.util.List;

public class SettingTabAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SettingTabAdapter( int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The layout given to the constructor must contain this id.
        TextView tv=(TextView)helper.getView(R.id.muser_tab_name_tv);
        tv.setText(item);
    }

}
