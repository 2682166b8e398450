/*
 * Binds each VipInfoContentBean into a row of the layout given to the constructor, setting the
 * info text and a second value taken from getResId().
 */
package com.pridatro.ljd.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatro.ljd.R;
import com.pridatro.ljd.model.VipInfoContentBean;

import java.util.List;

public class VIPDredgeAdapter extends BaseQuickAdapter<VipInfoContentBean,BaseViewHolder> {

    public VIPDredgeAdapter(int layoutResId, List<VipInfoContentBean> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, VipInfoContentBean item) {
        helper.setText(R.id.item_vipdredge_tv,item.getInfo());
        // getResId() goes through the helper's setText, so the view item_vipdredge_iv has to be a
        // text view despite its id.
        helper.setText(R.id.item_vipdredge_iv,item.getResId());
    }
}
