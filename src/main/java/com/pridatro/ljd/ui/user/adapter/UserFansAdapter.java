/*
 * Extends each user row with the user's introduction, fan count and challenge count, plus a
 * rounded background and icon chosen by gender. Unlike the parent class, it reads getUser()
 * without a null check, so every item here needs a user.
 */
package com.pridatro.ljd.ui.user.adapter;

import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatro.ljd.R;
import com.pridatro.ljd.model.UserModel;

public class UserFansAdapter extends UserAdapter{

    public UserFansAdapter(Fragment fragment, int layoutResId) {
        super(fragment, layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserModel item) {
        super.convert(helper, item);

        /**个人介绍的容器*/
        LinearLayout mUserinfobox = helper.getView(R.id.mUserinfobox);
        /**关注列表默认是男女的图片*/
        ImageView mUserInfo = helper.getView(R.id.mUserInfo);
        //个人介绍的
        TextView mContent = helper.getView(R.id.content);
        // 挑战
        TextView mChallenge= helper.getView(R.id.challenge_count);
        // 粉丝
        TextView  mFansCount= helper.getView(R.id.fans_count);
        mContent.setText(""+item.getUser().getIntroduceMyself());
        mFansCount.setText("粉丝:"+item.getUser().getFansCount());
        mChallenge.setText("挑战:"+item.getUser().getChallengeCount());

        // Eight values give the x and y radii for the four corners, making every corner a 16px
        // round.
        float sss[] = new float[]{16, 16, 16, 16, 16, 16, 16, 16};
        RoundRectShape rr2 = new RoundRectShape(sss, null, null);
        ShapeDrawable mgender = new ShapeDrawable(rr2);

        //性别
        switch (item.getUser().getGender()) {
            case 1:
                mgender.getPaint().setColor(0xFF7796EA);
                mUserinfobox.setBackground(mgender);
                mUserInfo.setImageResource(R.mipmap.icon_my_man);
                break;
            case 2:
                mgender.getPaint().setColor(0xFFFBA3A3);
                mUserinfobox.setBackground(mgender);
                mUserInfo.setImageResource(R.mipmap.icon_uses_women);
                break;
            case 4:
                mUserInfo.setVisibility(View.GONE);
                break;

        }

    }
}
