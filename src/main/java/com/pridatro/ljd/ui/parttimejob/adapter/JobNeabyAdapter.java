/*
 * Binds PartTimeJob rows for a BaseQuickAdapter list: each row shows the publisher avatar loaded
 * through Glide, the title, the remaining task count and the real unit price. The icon and massage
 * views are registered as child click targets, so taps on them reach the host's item-child click
 * listener. getFristData and getLastData let callers read the first and last loaded items,
 * returning null instead of failing when the list is empty.
 */
package com.pridatro.ljd.ui.parttimejob.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatro.ljd.R;
import com.pridatro.ljd.entity.PartTimeJob;
import com.pridatro.ljd.utils.GlideApp;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public class JobNeabyAdapter extends BaseQuickAdapter<PartTimeJob, BaseViewHolder> {

    public JobNeabyAdapter(int layoutResId) {
        super(layoutResId);
    }

    public PartTimeJob getFristData() {
        if (getItemCount() <= 0) {
            return null;
        }
        return getItem(0);
    }

    public PartTimeJob getLastData() {
        if (getItemCount() <= 0) {
            return null;
        }
        return getItem(getItemCount() - 1);
    }

    @Override
    protected void convert(BaseViewHolder helper, PartTimeJob item) {
        QMUIRadiusImageView icon = helper.getView(R.id.icon);
        TextView name = helper.getView(R.id.job_name);
        TextView count = helper.getView(R.id.job_count);
        TextView price = helper.getView(R.id.job_price);

        // Registering these ids sends taps on the avatar and the massage view to the item-child
        // click listener instead of the whole-row click.
        helper.addOnClickListener(R.id.icon);
        helper.addOnClickListener(R.id.massage);


        String faburenAvatar = item.getFaburenAvatar();
        // The load is skipped when the layout has no icon view or the job has no avatar URL.
        if (icon != null && faburenAvatar != null) {
            try {
                GlideApp.with(mContext).load(faburenAvatar)
                        .placeholder(R.color.color_placeholder)
                        .into(icon);
            } catch (IllegalArgumentException e) {
                // Glide rejects loads for a destroyed activity
            }
        }

        String title = item.getTitle();
        if (name != null && title != null) {
            name.setText("" + title);
        }

        // The remaining count sits between a fixed prefix and suffix, so a numLeft of 5 shows
        // "剩余5个任务".
        count.setText("剩余" + item.getNumLeft() + "个任务");

        // The empty-string prefix turns the price into text, so setText receives a CharSequence
        // rather than, for an int value, a resource id.
        price.setText("" + item.getRealUnitPrice());
    }
}
