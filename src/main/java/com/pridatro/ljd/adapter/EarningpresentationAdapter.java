/*
 * Shows withdrawal requests as rows: the destination wallet chosen by type, the amount, the last
 * update time, and the remark. A null item returns early and leaves the row as it was.
 */
package com.pridatro.ljd.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatro.ljd.R;
import com.pridatro.ljd.entity.LjdBonusTixianApplyWithBLOBs;
import com.pridatro.ljd.utils.TimeUtils;

import java.util.List;

public class EarningpresentationAdapter extends BaseQuickAdapter<LjdBonusTixianApplyWithBLOBs, BaseViewHolder> {


    public EarningpresentationAdapter(int layoutResId, @Nullable List<LjdBonusTixianApplyWithBLOBs> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LjdBonusTixianApplyWithBLOBs item) {

        if (null == item) {
            return;
        }
        TextView mMoney_tv =  helper.getView(R.id.item_consumptio_money_tv);
        TextView tv =  helper.getView(R.id.item_consumptio_yuan_tv);
        TextView mTime_tv =  helper.getView(R.id.item_consumptio_time_tv);
        TextView t2 =  helper.getView(R.id.item_consumptio_type_tv);
        TextView item_consumptio_name_tv =  helper.getView(R.id.item_consumptio_name_tv);
        TextView item_consumptio_state = helper.getView(R.id.item_consumptio_state);
        //1 为微信，其他为支付宝
        String name;
        if(item.getType()==1)
            name="提现至微信钱包";
        else
            name="提现至支付宝账户";
        item_consumptio_name_tv.setText(name);
        // Joining with "" turns the amount into text whatever its numeric type; a plain int passed
        // to setText would be read as a resource id.
        mMoney_tv.setText("" + item.getMoney());
        String time = item.getRecordUpdateTime();
        // A null time leaves the time view untouched, so a recycled row can keep an earlier value.
        if (time != null) {


            mTime_tv.setText(TimeUtils.timedate(time));
        }
        // The join with "" means a null remark appears as the text "null".
        item_consumptio_state.setText(""+item.getRemark());
    }
}
