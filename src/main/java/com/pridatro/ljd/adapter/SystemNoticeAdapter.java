/*
 * Lists system notices with BaseQuickAdapter using the layout and list passed to the constructor.
 * For each DataBean, convert shows the notice's creation time formatted by TimeUtils.timedate, its
 * content, and its cover image or a default icon.
 */
package com.pridatro.ljd.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatro.ljd.R;
import com.pridatro.ljd.model.SystemNoticeBean;
import com.pridatro.ljd.utils.GlideApp;
import com.pridatro.ljd.utils.TimeUtils;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import java.util.Calendar;
import java.util.List;

public class SystemNoticeAdapter extends BaseQuickAdapter<SystemNoticeBean.DataBean,BaseViewHolder> {


    public SystemNoticeAdapter(int layoutResId, @Nullable List<SystemNoticeBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SystemNoticeBean.DataBean item) {
        QMUIRadiusImageView imageView=helper.getView(R.id.mSystemIcon);
        TextView timeTv=helper.getView(R.id.mSystemTime);
        TextView contentTv=helper.getView(R.id.mSystemContent);

        // Both the time and the content come from item.getNotice().
        timeTv.setText(TimeUtils.timedate(item.getNotice().getRecordCreateTime()));
        contentTv.setText(item.getNotice().getContent());

        String Cover=item.getNotice().getCover();
        // A non-blank cover is loaded center-cropped, with a placeholder color while loading and
        // user_icon if the load fails. An IllegalArgumentException from Glide is ignored. A null
        // or blank cover shows user_icon directly.
        if(Cover!=null&&!"".equals(Cover.trim())){
            try {
                GlideApp.with(mContext).load(Cover)
                        .placeholder(R.color.color_placeholder)
                        .centerCrop()
                        .error(Glide.with(mContext).load(R.mipmap.user_icon))
                        .into(imageView);
            }
            catch (IllegalArgumentException e){
            }
        }else {
            imageView.setImageResource(R.mipmap.user_icon);
        }
    }

    /**
     * Returns the current local time as zero-padded 24-hour "HH:mm". For example, 9 hours and 5
     * minutes gives "09:05", and 14:30 stays "14:30".
     */
    private String getDate() {
        Calendar cal = Calendar.getInstance();
        int i = cal.get(Calendar.HOUR_OF_DAY);
        int j = cal.get(Calendar.MINUTE);
        String strI = i + "";
        String strJ = j + "";
        if (i < 10) {
            strI = "0" + i;
        }
        if (j < 10) {
            strJ = "0" + j;
        }
        return strI + ":" + strJ;
    }
}
