/*
 * Binds one public-welfare application record to one list row: the fragment supplies the layout
 * and the list, and convert fills that row's views from a single record. It shows the apply time,
 * a status label whose background depends on state, an image loaded by Glide from the record's
 * pics URL, the event title and explanation, and an advice line shown only when advice is present.
 */
package com.pridatro.ljd.ui.publicwelfare;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatro.ljd.R;
import com.pridatro.ljd.entity.LjdPublicWelfareApply;
import com.pridatro.ljd.utils.GlideApp;
import com.pridatro.ljd.utils.TimeUtils;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import java.util.List;

public class ApplicationRecordAdapter extends BaseQuickAdapter<LjdPublicWelfareApply,BaseViewHolder> {

    public ApplicationRecordAdapter(int layoutResId, @Nullable List<LjdPublicWelfareApply> data) {
        super(layoutResId, data);
    }

    /**
     * The base adapter calls this for each row it binds, with helper holding that row's views.
     */
    @Override
    protected void convert(BaseViewHolder helper, LjdPublicWelfareApply item) {
        TextView time=helper.getView(R.id.time);
        time.setText("申请时间:"+ TimeUtils.timeDateStyle4(item.getRecordCreateTime()));
        TextView state=helper.getView(R.id.state);
        // State 0 is labelled as still applying, 1 as failed and 2 as succeeded, each with its own
        // background colour.
        switch (item.getState()){
            case 0:
                state.setText("申请中...");
                state.setBackgroundColor(0xFFF6B48C);
                break;
            case 1:
                state.setText("申请失败");
                state.setBackgroundColor(0xFFF55050);
                break;
            case 2:
                state.setText("申请成功");
                state.setBackgroundColor(0xFF52E791);
                break;
        }
        String url=item.getPics();
        // No load starts when the record has no picture URL; Glide can throw
        // IllegalArgumentException, for example when its context's activity is already destroyed,
        // and that case leaves the row without its image.
        if (null!=url){
            try {
                GlideApp.with(mContext).load(url)
                        .placeholder(R.color.color_placeholder)
                        .into((QMUIRadiusImageView)helper.getView(R.id.icon));
            } catch (IllegalArgumentException e) {

            }
        }
        TextView title=helper.getView(R.id.title);
        // Appending "" turns the value into a String, so a null value becomes the text null.
        title.setText(item.getAssistanceEvents() + "");
        TextView content=helper.getView(R.id.content);
        content.setText(item.getAssistanceExplain() + "");
        TextView massage=helper.getView(R.id.massage);
        // Advice shows only when it is non-null and non-empty; visibility is set in both branches
        // because rows are reused for other records.
        if (item.getAdvice()==null||item.getAdvice().equals("")) {
            massage.setVisibility(View.GONE);
        }else {
            massage.setText(item.getAdvice() + "");
            massage.setVisibility(View.VISIBLE);
        }


    }
}
