/* Stand-in for RongCloud IMKit 2.x's LocationMessageItemProvider, which no registry serves: shows a
 * location message as its place name over the map snapshot, or over a plain green box while the
 * snapshot is missing or cannot be loaded. A click is the app's to handle (its
 * ConversationClickListener opens its own location screen); this template adds nothing to it.
 * RongIM.init registers it. */
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.utilities.RongUtils;
import io.rong.message.LocationMessage;

@ProviderTag(messageContent = LocationMessage.class, showProgress = false)
public class LocationMessageItemProvider extends IContainerItemProvider.MessageProvider<LocationMessage> {

    @Override
    public View newView(Context context, ViewGroup group) {
        LinearLayout view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        view.setBackgroundColor(Color.WHITE);
        TextView poi = new TextView(context);
        int pad = RongUtils.dip2px(6);
        poi.setPadding(pad, pad, pad, pad);
        poi.setMaxWidth(RongUtils.dip2px(200));
        poi.setTextColor(Color.BLACK);
        view.addView(poi);
        ImageView map = new ImageView(context);
        map.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.addView(map, new LinearLayout.LayoutParams(RongUtils.dip2px(200), RongUtils.dip2px(100)));
        return view;
    }

    @Override
    public void bindView(View view, int position, LocationMessage content, UIMessage message) {
        ViewGroup group = (ViewGroup) view;
        ((TextView) group.getChildAt(0)).setText(content.getPoi());
        ColorDrawable box = new ColorDrawable(Color.rgb(0xC8, 0xE6, 0xC9));
        Glide.with(view).load(content.getImgUri()).apply(new RequestOptions().placeholder(box).error(box)).into((ImageView) group.getChildAt(1));
    }

    @Override
    public Spannable getContentSummary(LocationMessage data) {
        return new SpannableString("[位置]");
    }

    @Override
    public void onItemClick(View view, int position, LocationMessage content, UIMessage message) {
    }
}
