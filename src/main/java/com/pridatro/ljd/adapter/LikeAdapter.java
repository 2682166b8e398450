/*
 * Binds each like entry to a user card with avatar, shortened nickname, self-introduction, age,
 * gender icon and distance; tapping the avatar opens that user's detail screen. Age and gender are
 * shown twice: once in the mUserAge and mUserInfo views, and again in an age badge whose
 * background is tinted by gender. The badge is hidden when the gender is neither 1 nor 2.
 */
package com.pridatro.ljd.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatro.ljd.R;
import com.pridatro.ljd.entity.PostComment;
import com.pridatro.ljd.ui.user.UIUserDetailFragment;
import com.pridatro.ljd.utils.DrawableUtil;
import com.pridatro.ljd.utils.GlideApp;
import com.pridatro.ljd.utils.Utils;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import java.util.List;

public class LikeAdapter extends BaseQuickAdapter<PostComment,BaseViewHolder> {
    public LikeAdapter(int layoutResId, @Nullable List<PostComment> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final PostComment item) {
        try {
            GlideApp.with(mContext)
                    .load(item.getSender().getAvatar())
                    .placeholder(R.color.color_placeholder)
                    .error(Glide.with(mContext).load(R.mipmap.user_icon))
                    .into((QMUIRadiusImageView) helper.getView(R.id.mUserIcon));
        } catch (IllegalArgumentException e) {
        }
        // mContext has to be an Activity, since it is cast without a check before the detail
        // screen is launched.
        helper.getView(R.id.mUserIcon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIUserDetailFragment.launch((Activity) mContext, "", item.getSender().getUid());
            }
        });
        String name=item.getSender().getNickName();
        // A null name leaves the view's previous text in place. Names over seven characters are
        // cut: abcdefghij shows as abcdefg...
        if(name!=null) {
            if (name.length() > 7) {
                ((TextView) helper.getView(R.id.mUserName)).setText(name.substring(0, 7) + "...");
            } else {
                ((TextView) helper.getView(R.id.mUserName)).setText(name + "");
            }
        }
        ((TextView) helper.getView(R.id.mUserCommit)).setText(item.getSender().getIntroduceMyself());
        ((TextView) helper.getView(R.id.mUserAge)).setText(item.getSender().getAge()+"岁");
        // Only genders 1 and 2 set this image, so for any other value the view keeps its earlier
        // image.
        if(item.getSender().getGender()==1){
            ((ImageView) helper.getView(R.id.mUserInfo)).setImageResource(R.mipmap.icon_man);
        }else if (item.getSender().getGender()==2){
            ((ImageView) helper.getView(R.id.mUserInfo)).setImageResource(R.mipmap.icon_woman);
        }
        ((TextView) helper.getView(R.id.mUserDistence)).setText(Utils.distanceChange(item.getDistance()));


        int gender = item.getSender().getGender();
        int age = item.getSender().getAge();
        LinearLayout linearLayout = (LinearLayout) helper.itemView.findViewById(R.id.user_age_box);
        TextView ageTv = (TextView) helper.itemView.findViewById(R.id.user_age_tv);
        ImageView genderIv = (ImageView) helper.itemView.findViewById(R.id.user_info_iv);
        // The badge is made visible again first, because this row may have been hidden by the else
        // branch when it was bound earlier.
        linearLayout.setVisibility(View.VISIBLE);
        if (gender == 1) {
            // The badge's current background is tinted with one fixed colour for gender 1 and
            // another for gender 2, and the result is set back as its background.
            linearLayout.setBackground(DrawableUtil.tintDrawable(linearLayout.getBackground(), 0xff7796EA));
            genderIv.setImageResource(R.mipmap.icon_my_man);
        } else if (gender == 2) {
            linearLayout.setBackground(DrawableUtil.tintDrawable(linearLayout.getBackground(), 0xffFBA3A3));
            genderIv.setImageResource(R.mipmap.icon_uses_women);
        } else {
            linearLayout.setVisibility(View.GONE);
        }
        // The age text is set even when the badge is hidden, so it is already in place when a
        // later bind shows the badge.
        ageTv.setText("" + age);
    }
}
