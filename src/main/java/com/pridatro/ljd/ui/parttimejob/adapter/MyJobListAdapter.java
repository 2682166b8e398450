/*
 * Binds PartTimeJob rows for a job list whose layout and status are fixed at construction. convert
 * fills in the title, remaining count, total price and reject reason, and the unit price: the real
 * unit price when status is 0, otherwise the plain unit price. The bottom action area is shown
 * only when the current user owns the job and status is not 1 or 3. For the item_my_jobs2 layout,
 * owned jobs also get a badge showing how many submissions are waiting for review. getFristData
 * and getLastData return the first and last loaded items, or null when the list is empty.
 */
package com.pridatro.ljd.ui.parttimejob.adapter;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatro.ljd.R;
import com.pridatro.ljd.entity.PartTimeJob;
import com.pridatro.ljd.storage.LJContextStorage;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class MyJobListAdapter extends BaseQuickAdapter<PartTimeJob, BaseViewHolder> {

    /**
     * Stored so convert can tell which layout it is binding; only item_my_jobs2 gets the badge.
     */
    private int layoutResId;
    private int status;

    public MyJobListAdapter(int layoutResId,int status) {
        super(layoutResId);
        this.layoutResId = layoutResId;
        this.status = status;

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
        TextView title = helper.getView(R.id.title);
        TextView count = helper.getView(R.id.count);
        TextView money = helper.getView(R.id.money);
        TextView price = helper.getView(R.id.price);
        TextView remind = helper.getView(R.id.remind);
        String _title = item.getTitle();
        if (title != null && _title != null) {
            title.setText("" + _title);
        }

        count.setText("" + item.getNumLeft());

        if (status == 0) {
            price.setText("" + item.getRealUnitPrice());
        } else {
            price.setText("" + item.getUnitPrice());
        }

        money.setText("" + item.getTotalPrice());
        remind.setText("" + item.getRejectReason());


        // The bottom and massage views become child click targets, handled by the host's
        // item-child click listener.
        helper.addOnClickListener(R.id.bottom);
        helper.addOnClickListener(R.id.massage);

        // isMe checks the job's uid against the stored current user; the visibility switch and the
        // badge both depend on it.
        boolean isMe = LJContextStorage.getInstance().isMe(item.getUid());

        // Statuses 1 and 3 always hide the bottom area; 0, 2, 4 and any other value show it only
        // to the owner. For example, a status 2 job owned by someone else gets GONE.
        switch (status) {
            case 0:
                helper.getView(R.id.bottom).setVisibility(isMe ? View.VISIBLE : View.GONE);
                break;
            case 1:
                helper.getView(R.id.bottom).setVisibility(View.GONE);
                break;
            case 2:
                helper.getView(R.id.bottom).setVisibility(isMe ? View.VISIBLE : View.GONE);
                break;
            case 3:
                helper.getView(R.id.bottom).setVisibility(View.GONE);
                break;
            case 4:
                helper.getView(R.id.bottom).setVisibility(isMe ? View.VISIBLE : View.GONE);
                break;
            default:
                helper.getView(R.id.bottom).setVisibility(isMe ? View.VISIBLE : View.GONE);
                break;
        }

        if (layoutResId == R.layout.item_my_jobs2) {
            if (isMe) {
                View view = helper.getView(R.id.badge_number);
                // The Badge is cached as a tag under R.id.imageid, so a recycled row updates the
                // same QBadgeView instead of binding another one to the view.
                Object tag = view.getTag(R.id.imageid);
                if (tag != null) {
                    Badge badge = (Badge) tag;
                    if (item.getWaitingShenHeCount() > 0) {
                        badge.setBadgeNumber(item.getWaitingShenHeCount());
                    } else {
                        // A count of zero hides the existing badge; the false argument skips the
                        // animation.
                        badge.hide(false);
                    }
                } else {
                    // A badge is created only when there is something to show, anchored top-end
                    // with 10 sp text, and then cached on the view for later binds.
                    if (item.getWaitingShenHeCount() > 0) {
                        Badge badge = new QBadgeView(mContext).bindTarget(view);
                        badge.setBadgeGravity(Gravity.END | Gravity.TOP);
                        badge.setBadgeTextSize(10, true);
                        badge.setBadgeNumber(item.getWaitingShenHeCount());
                        view.setTag(R.id.imageid, badge);
                    }
                }
            }
        }
    }
}
