/*
 * Binds each nearby-person bean to a row of a BaseQuickAdapter list: avatar, nickname, distance
 * text and an age badge styled by gender. The caller supplies the row layout id and the data list.
 * The library calls convert for each row it binds. Avatar taps are registered as child clicks, so
 * the adapter's child-click callback receives them.
 */
package com.pridatro.ljd.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatro.ljd.R;
import com.pridatro.ljd.model.NearbyPeopleBean;
import com.pridatro.ljd.utils.DrawableUtil;
import com.pridatro.ljd.utils.GlideApp;
import com.pridatro.ljd.utils.Utils;

import java.util.List;

public class NearbyPeopleAdapter extends BaseQuickAdapter<NearbyPeopleBean.DataBean, BaseViewHolder> {



    public NearbyPeopleAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NearbyPeopleBean.DataBean item) {
        String avatar = item.getAvatar();
        // If the avatar fails to load, the user_icon mipmap is shown. The placeholder colour fills
        // the view while it loads.
        GlideApp.with(mContext).load(avatar).placeholder(R.color.color_placeholder).error(Glide.with(mContext).load(R.mipmap.user_icon)).into(((ImageView) helper.getView(R.id.nearby_people_item_icon_iv)));
        String name = item.getNickName();
        int age = item.getAge();
        int gender = item.getGender();


        double dist = item.getDistance();

        // Only a distance of exactly 0 becomes 1. The int cast below truncates, so 2.7 is passed
        // to distanceChange as 2, and 0.4 as 0.
        if (item.getDistance()==0) {
            dist = (double) 1;
        }
        TextView nameTv = helper.getView(R.id.nearby_people_item_name_tv);
        TextView distTv = helper.getView(R.id.nearby_people_item_dist_tv);
        nameTv.setText(name);
        distTv.setText(Utils.distanceChange((int) dist));

        View view = helper.getView(R.id.user_age_box);
        view.setVisibility(View.VISIBLE);
        helper.setText(R.id.user_age_tv, String.valueOf(age));
        // Gender 1 and 2 tint the badge and set their icon. Any other value hides the badge, even
        // though the age text was already set.
        if (gender == 1) {
            view.setBackground(DrawableUtil.tintDrawable(view.getBackground(), 0XFF7796EA));
            helper.setImageResource(R.id.user_info_iv, R.mipmap.icon_my_man);
        } else if (gender == 2) {
            view.setBackground(DrawableUtil.tintDrawable(view.getBackground(), 0XFFFBA3A3));
            helper.setImageResource(R.id.user_info_iv, R.mipmap.icon_uses_women);
        } else {
            view.setVisibility(View.GONE);
        }

        // This registration has to be repeated on every bind so the library can route avatar taps
        // to the item-child click listener.
        helper.addOnClickListener(R.id.nearby_people_item_icon_iv);

    }
}
