/*
 * Lists VIP purchase options as a month count and a price, and highlights the row whose adapter
 * position equals the value given to setPostion. The base adapter does the inflating and calls
 * convert for each item. setPostion only stores the index, so the caller must refresh the list for
 * the highlight to move.
 */
package com.pridatro.ljd.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatro.ljd.R;
import com.pridatro.ljd.model.GetVipMoneyBean;

import java.util.List;

public class VIPNameAdapter extends BaseQuickAdapter<GetVipMoneyBean.DataBean,BaseViewHolder> {
    private List data;
    /**
     * -1 matches no position, so no row is highlighted until setPostion is called.
     */
    private int mPostion=-1;

    public VIPNameAdapter(int layoutResId, List data) {
        super(layoutResId, data);
        this.data =data;
    }

    public void setPostion(int mPostion) {
        this.mPostion = mPostion;
    }

    @Override
    protected void convert(BaseViewHolder helper, GetVipMoneyBean.DataBean item) {
        TextView view =  helper.getView(R.id.item_vip_name_tv);
        TextView view1 =  helper.getView(R.id.item_moeny_name_tv);
        // The month count gets a fixed text suffix appended, so a value of 3 shows as 3 followed
        // by that suffix.
        view.setText(item.getMonth()+"个月");
        // Prefixing "" turns the money value into a String whatever its type, so the text overload
        // of setText is used.
        view1.setText(""+item.getMoney());
        RelativeLayout view2 = helper.getView(R.id.item_backgruand);
        // Both branches set a background, so a recycled row drops an old highlight.
        if(mPostion==helper.getPosition()){
           view2.setBackgroundResource(R.drawable.shape_item_vip_center_hov);
        }else {
           view2.setBackgroundResource(R.drawable.shape_item_vip_center);
        }

    }
}
