/*
 * Fills each row of a list of greetings from other users with the avatar, the nickname with a
 * gender icon, the greeting text and its formatted time. The avatar is loaded through the
 * generated Glide API, showing a placeholder colour first and a fallback user icon on error. Taps
 * on the avatar are registered with the base adapter, so the screen that owns the adapter gets
 * them through its child click listener.
 */
package com.pridatro.ljd.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatro.ljd.R;
import com.pridatro.ljd.model.SayHelloBodyBean;
import com.pridatro.ljd.utils.GlideApp;
import com.pridatro.ljd.utils.TimeUtils;

import java.util.List;

public class GreetingsPeopleAdapter extends BaseQuickAdapter<SayHelloBodyBean.DataBean, BaseViewHolder> {
    public GreetingsPeopleAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SayHelloBodyBean.DataBean item) {
        // An IllegalArgumentException from the load is caught and ignored, so the text fields
        // below are still bound when the image cannot be requested.
        try {
            GlideApp.with(mContext)
                    .load(item.getUser().getAvatar())
                    .placeholder(R.color.color_placeholder)
                    .error(Glide.with(mContext).load(R.mipmap.user_icon))
                    .into((ImageView) helper.getView(R.id.greetings_people_item_icon_iv));
        } catch (IllegalArgumentException e) {
        }
        int gender = item.getUser().getGender();
        String name = item.getUser().getNickName();
        TextView nameTv = (TextView) helper.getView(R.id.greeting_people_item_name_tv);
        TextView distTv = (TextView) helper.getView(R.id.greeting_people_item_dist_tv);
        TextView timeTv = (TextView) helper.getView(R.id.greeting_people_item_time_tv);
        // The view named for distance shows the greeting's content.
        distTv.setText(item.getHello().getContent());
        timeTv.setText(TimeUtils.timeDateStyle_str(item.getHello().getValidTime()));
        nameTv.setText(name);
        if (gender == 1) {
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_man);
            // setCompoundDrawables draws nothing unless the drawable has bounds, so the icon is
            // sized to its minimum width and height before it is placed right of the name.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            nameTv.setCompoundDrawables(null, null, drawable, null);

        } else if (gender == 2) {
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_woman);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            nameTv.setCompoundDrawables(null, null, drawable, null);
        } else {
            // For any gender other than 1 or 2 the icon is cleared, so a recycled row does not
            // keep the previous user's icon.
            nameTv.setCompoundDrawables(null, null, null, null);

        }
        // This only registers the avatar id for the adapter's child click callback. The action
        // itself is chosen wherever that listener is set.
        helper.addOnClickListener(R.id.greetings_people_item_icon_iv);
    }
}
