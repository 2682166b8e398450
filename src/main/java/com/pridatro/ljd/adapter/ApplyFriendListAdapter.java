/*
 * Binds friend-request rows in a list. The request status decides whether the accept button is
 * active and whether the ignore link is shown. The row also shows the validation message, the
 * nickname with a gender icon and the avatar. Taps on the accept button, ignore link and avatar
 * are registered as child clicks for the adapter's owner to handle. The accept button's layout
 * label is cached in its tag on first bind, so recycled rows can restore it.
 */
package com.pridatro.ljd.adapter;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatro.ljd.R;
import com.pridatro.ljd.model.FriendApplyListBean;
import com.pridatro.ljd.utils.GlideApp;

import java.util.List;

public class ApplyFriendListAdapter extends BaseQuickAdapter<FriendApplyListBean.DataBean, BaseViewHolder> {
    public ApplyFriendListAdapter(int layoutResId, @Nullable List<FriendApplyListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FriendApplyListBean.DataBean item) {
        TextView itemApplyName = helper.getView(R.id.item_apply_name_tv);
        TextView msgContent = helper.getView(R.id.item_apply_info_tv);
        TextView itemApplyNo = helper.getView(R.id.item_apply_no_tv);
        TextView itemApplyOk = helper.getView(R.id.item_apply_ok_bt);
        //1通过，2忽略
        String status = item.getApplyInfo().getStatus();
        // Uses the button's own id as the tag key. The label is cached only on first bind, because
        // later binds may already have replaced the text with a settled label.
        if (itemApplyOk.getTag(R.id.item_apply_ok_bt) == null) {
            itemApplyOk.setTag(R.id.item_apply_ok_bt, itemApplyOk.getText());
        }
        // "1" shows the passed label and "2" the ignored label, both greyed out and disabled. Any
        // other value, null included, is treated as pending.
        if ("1".equals(status) || "2".equals(status)) {
            itemApplyOk.setEnabled(false);
            itemApplyOk.setText("1".equals(status) ? "已通过" : "已忽略");
            itemApplyOk.setTextColor(0xffB5B5B5);
            itemApplyOk.setBackgroundResource(R.drawable.button_shape_no);
            itemApplyNo.setVisibility(View.GONE);
        } else {
            // Rows are recycled, so this branch restores the visibility, enabled state, text, colour
            // and background that a settled row may have changed.
            itemApplyNo.setVisibility(View.VISIBLE);
            itemApplyOk.setEnabled(true);
            // Restores the cached layout label.
            itemApplyOk.setText((CharSequence) itemApplyOk.getTag(R.id.item_apply_ok_bt));
            itemApplyOk.setTextColor(0xFFffffff);
            itemApplyOk.setBackgroundResource(R.drawable.button_shape);
        }
        msgContent.setText(item.getApplyInfo().getValidationInfo());
        FriendApplyListBean.DataBean.UserBean user = item.getUser();
        String avatar = user.getAvatar();
        String nickName = user.getNickName();
        // Gender 1 puts the male icon and 2 the female icon to the right of the name; any other
        // value sets only the name.
        int gender = user.getGender();
        if (gender == 1) {
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_man);
            // setCompoundDrawables does not size the drawable itself, so the bounds are set to its
            // intrinsic minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            itemApplyName.setCompoundDrawables(null, null, drawable, null);
            itemApplyName.setText(nickName);
        } else if (gender == 2) {
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_woman);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            itemApplyName.setCompoundDrawables(null, null, drawable, null);
            itemApplyName.setText(nickName);
        } else {
            itemApplyName.setText(nickName);
        }
        // An IllegalArgumentException from starting the image load is swallowed, so the row's
        // click listeners below are still registered.
        try {
            // A placeholder colour shows while loading, and a failed load falls back to the
            // default user icon.
            GlideApp.with(mContext).load(avatar)
                    .placeholder(R.color.color_placeholder)
                    .error(Glide.with(mContext).load(R.mipmap.user_icon))
                    .into((ImageView) helper.getView(R.id.item_apply_icon_cv));

        } catch (IllegalArgumentException e) {
        }

        // These taps reach the owner's item-child click listener, not the row click listener.
        helper.addOnClickListener(R.id.item_apply_ok_bt);
        helper.addOnClickListener(R.id.item_apply_no_tv);
        helper.addOnClickListener(R.id.item_apply_icon_cv);
    }
}
