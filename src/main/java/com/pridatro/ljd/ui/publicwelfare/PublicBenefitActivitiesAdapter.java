/*
 * Binds each public welfare event to a card with a cover image, title, date and view, like,
 * comment and share counts, and makes tapping the image open the event page in a WebActivity. The
 * cover is the first entry of the list that Utils.strToList makes from the event's pics string,
 * loaded with Glide over a placeholder color.
 */
package com.pridatro.ljd.ui.publicwelfare;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatro.ljd.R;
import com.pridatro.ljd.activity.WebActivity;
import com.pridatro.ljd.entity.LjdPublicWelfareEvents;
import com.pridatro.ljd.storage.LJContextStorage;
import com.pridatro.ljd.utils.GlideApp;
import com.pridatro.ljd.utils.TimeUtils;
import com.pridatro.ljd.utils.Utils;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import java.util.List;

public class PublicBenefitActivitiesAdapter extends BaseQuickAdapter<LjdPublicWelfareEvents, BaseViewHolder> {

    public PublicBenefitActivitiesAdapter(int layoutResId, @Nullable List<LjdPublicWelfareEvents> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final LjdPublicWelfareEvents item) {
        QMUIRadiusImageView QMUIRadiusImageView = (com.qmuiteam.qmui.widget.QMUIRadiusImageView) helper.getView(R.id.QMUIRadiusImageView);
        TextView title = (TextView) helper.getView(R.id.title);
        TextView day = (TextView) helper.getView(R.id.day);
        TextView see = (TextView) helper.getView(R.id.see);
        TextView thumbs = (TextView) helper.getView(R.id.thumbs);
        TextView comment = (TextView) helper.getView(R.id.comment);
        TextView share = (TextView) helper.getView(R.id.share);
        String pics = item.getPics();
        // A null pics string skips loading; an IllegalArgumentException from parsing or loading
        // leaves the image as it was.
        if (pics != null) {
            try {
                List<String> picsList = Utils.strToList(pics);
                GlideApp.with(mContext).load(picsList.get(0)).placeholder(R.color.color_placeholder).into(QMUIRadiusImageView);
            } catch (IllegalArgumentException e) {
                // image is skipped when it cannot be loaded
            }
        }
        QMUIRadiusImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Built at click time from the event id and the current account's user id.
                String url="https://api.welfare-app.example/gongyi/index.html?eventsId="+item.getId()+"&uid="+ LJContextStorage.getInstance().getAccount().getUserId();
                WebActivity.launch(mContext,"公益活动",url);
            }
        });

        // Title and date are set only when present, so a recycled card keeps its earlier text for
        // a missing value; the four counts are always written, joined to "" to form strings.
        if (item.getTitle() != null) {
            title.setText("" + item.getTitle());
        }
        if (item.getRecordCreateTime() != null) {
            day.setText("" + TimeUtils.timeTodated(item.getRecordCreateTime()));
        }
        see.setText(""+item.getViewCount());
        thumbs.setText(""+item.getLikeCount());
        comment.setText(""+item.getCommentCount());
        share.setText(""+item.getShareCount());
    }
}
