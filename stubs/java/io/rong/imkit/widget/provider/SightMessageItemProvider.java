/* Stand-in for RongCloud IMKit 2.x's SightMessageItemProvider, which no registry serves: shows a
 * short-video message as its cover (the first frame of the video file on this phone, or of the
 * uploaded video, over a dark box) with a play mark and its duration, and opens the video in a
 * player app on click. RongIM.init registers it, and the app registers it again. */
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.Locale;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.utilities.RongUtils;
import io.rong.message.SightMessage;

@ProviderTag(messageContent = SightMessage.class, showProgress = false)
public class SightMessageItemProvider extends IContainerItemProvider.MessageProvider<SightMessage> {

    @Override
    public View newView(Context context, ViewGroup group) {
        FrameLayout view = new FrameLayout(context);
        ImageView cover = new ImageView(context);
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cover.setBackgroundColor(Color.DKGRAY);
        view.addView(cover, new FrameLayout.LayoutParams(RongUtils.dip2px(120), RongUtils.dip2px(160)));
        ImageView play = new ImageView(context);
        play.setImageResource(android.R.drawable.ic_media_play);
        view.addView(play, new FrameLayout.LayoutParams(RongUtils.dip2px(40), RongUtils.dip2px(40), Gravity.CENTER));
        TextView duration = new TextView(context);
        duration.setTextColor(Color.WHITE);
        duration.setPadding(0, 0, RongUtils.dip2px(6), RongUtils.dip2px(4));
        view.addView(duration, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        return view;
    }

    @Override
    public void bindView(View view, int position, SightMessage content, UIMessage message) {
        ViewGroup group = (ViewGroup) view;
        File file = ImageMessageItemProvider.local(content.getLocalPath());
        Glide.with(view).load(file != null ? file : content.getMediaUrl()).apply(new RequestOptions().frame(0)).into((ImageView) group.getChildAt(0));
        int seconds = Math.max(0, content.getDuration());
        ((TextView) group.getChildAt(2)).setText(String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60));
    }

    @Override
    public Spannable getContentSummary(SightMessage data) {
        return new SpannableString("[视频]");
    }

    @Override
    public void onItemClick(View view, int position, SightMessage content, UIMessage message) {
        Uri uri = ImageMessageItemProvider.local(content.getLocalPath()) != null ? content.getLocalPath() : content.getMediaUrl();
        if (uri == null) return;
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "video/*");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            view.getContext().startActivity(intent);
        } catch (RuntimeException e) { // no player, or a file:// URI refused by the platform
            Toast.makeText(view.getContext(), "没有可以播放视频的应用", Toast.LENGTH_SHORT).show();
        }
    }
}
