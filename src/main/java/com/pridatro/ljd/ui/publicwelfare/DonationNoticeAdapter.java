/*
 * Binds each public welfare event to a row showing its date and title plus its amount, and makes
 * the row's bottom area open the event page in a WebActivity.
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
import com.pridatro.ljd.utils.TimeUtils;

import java.util.List;

public class DonationNoticeAdapter extends BaseQuickAdapter<LjdPublicWelfareEvents, BaseViewHolder> {
    public DonationNoticeAdapter(int layoutResId, @Nullable List<LjdPublicWelfareEvents> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final LjdPublicWelfareEvents item) {
        // Date and title are joined with a space and set only when a title exists; a null amount
        // leaves the previous text in a recycled row.
        if (item.getTitle() != null) {
            ((TextView) helper.getView(R.id.title))
                    .setText("" + TimeUtils.timeDateStyle(item.getRecordCreateTime())+" "+item.getTitle());
        }
        if (item.getMoney() != null) {
            ((TextView) helper.getView(R.id.mony))
                    .setText("" + item.getMoney());
        }
        helper.getView(R.id.bottom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link is built at click time from the event id and the current account's user
                // id, so it follows whichever account is signed in then.
                String url = "https://api.welfare-app.example/gongyi/index.html?eventsId=" + item.getId() + "&uid=" + LJContextStorage.getInstance().getAccount().getUserId();
                WebActivity.launch(mContext, "公益活动", url);
            }
        });
    }
}
