/*
 * Fills list rows for ChouJiangInfo records: a time text from the record's creation time as a
 * yyyy-MM-dd date, and an info text built from its period and reward level.
 */
package com.pridatro.ljd.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatro.ljd.R;
import com.pridatro.ljd.entity.ChouJiangInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 *抽奖记录
 */
public class ChouJiangInfoAdapter extends BaseQuickAdapter<ChouJiangInfo, BaseViewHolder> {

    public ChouJiangInfoAdapter(int layoutResId, @Nullable List<ChouJiangInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChouJiangInfo item) {
        TextView info_tv= (TextView) helper.getView(R.id.choujiang_info_tv);
        TextView shijian_tv= (TextView) helper.getView(R.id.choujiang_time_tv);
        shijian_tv.setText(stampToDate(item.getRecordCreateTime()));
        // Both numbers are concatenated unchanged into the fixed text.
        info_tv.setText("第"+item.getPeriods()+"期官方挑战中获得"+item.getRewardLevel()+"等奖！");
    }
    /**
     * Parses s as epoch milliseconds and formats it in the device's default time zone; for example
     * "0" gives 1970-01-01 where the offset is zero. A null or non-numeric s throws
     * NumberFormatException.
     */
    public static String stampToDate(String s){
        String res;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        //将字符串转为时间戳
        long lt = new Long(s);

        Date date = new Date(lt);
        res = simpleDateFormat.format(date);
        return res;
    }
}
