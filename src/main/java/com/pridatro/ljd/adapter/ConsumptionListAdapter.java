/*
 * Fills one wallet history row with the time, the remark, a type label and the amount colored by
 * its sign. Amounts above zero count as income; everything else, zero included, counts as
 * spending.
 */
package com.pridatro.ljd.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatro.ljd.R;
import com.pridatro.ljd.model.WalletDetailBean;
import com.pridatro.ljd.utils.TimeUtils;

import java.util.List;

/**
 * @desc 钱包明细适配器
 */
public class ConsumptionListAdapter extends BaseQuickAdapter<WalletDetailBean.DataBean, BaseViewHolder> {

    public ConsumptionListAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WalletDetailBean.DataBean item) {
        TextView item_consumptio_money_tv = (TextView) helper.getView(R.id.item_consumptio_money_tv);
        TextView item_consumptio_yuan_tv = (TextView) helper.getView(R.id.item_consumptio_yuan_tv);
        TextView item_consumptio_time_tv = (TextView) helper.getView(R.id.item_consumptio_time_tv);
        TextView item_consumptio_type_tv = (TextView) helper.getView(R.id.item_consumptio_type_tv);
        TextView item_consumptio_name_tv = (TextView) helper.getView(R.id.item_consumptio_name_tv);
        item_consumptio_time_tv.setText(TimeUtils.timedate(item.getRecordCreateTime()));
        String substring = item.getRemark();
        // Amounts above zero get the 收入 label and the accent color on both the amount and the
        // currency text. An explicit "+" is added because a positive number prints without a sign.
        if (item.getMoney() > 0) {
            item_consumptio_type_tv.setText("收入");
            item_consumptio_money_tv.setTextColor(helper.itemView.getResources().getColor(R.color.colorAccent));
            item_consumptio_yuan_tv.setTextColor(helper.itemView.getResources().getColor(R.color.colorAccent));
            item_consumptio_money_tv.setText("+" + item.getMoney());
        } else {
            item_consumptio_type_tv.setText("消费");
            // 0xff383838 is opaque dark grey, the same color as Color.rgb(56, 56, 56).
            item_consumptio_money_tv.setTextColor(0xff383838);
            item_consumptio_money_tv.setText(item.getMoney() + "");
            item_consumptio_yuan_tv.setTextColor(0xff383838);
        }
        item_consumptio_name_tv.setText(item.getRemark());
    }
}
