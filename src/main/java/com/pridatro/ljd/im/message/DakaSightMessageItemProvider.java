/*
 * Shows a video check-in message in a chat row and opens it on click. newView builds a fixed-size
 * stacked layout and keeps its child views in a holder on the root's tag. bindView fills that
 * layout for each message, and the same view may be reused for another message. The thumbnail and
 * the click both use localPath to prefer an existing local file over the remote URI.
 * getContentSummary gives the conversation list a fixed label.
 */
package com.pridatro.ljd.im.message;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pridatro.ljd.R;
import com.pridatro.ljd.ui.AVVideoPlayerActivity;
import com.pridatro.ljd.utils.Applog;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.utilities.RongUtils;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

import java.io.File;
import java.util.Locale;

/**
 * 打卡视频消息界面展示: the video's first frame (when it can be read) with a play mark, the
 * duration and, while sending, the upload progress. A click plays the video in the app's player,
 * from the local file when it exists, otherwise from the uploaded URL.
 */
@ProviderTag(messageContent = DakaSightMessage.class, showProgress = false, showReadState = true)
public class DakaSightMessageItemProvider extends IContainerItemProvider.MessageProvider<DakaSightMessage> {

    private static final String TAG = "DakaSightMessageItemProvider";

    /**
     * Keeps the four child views so bindView can reach them without looking them up. It is stored
     * as the root's tag in newView.
     */
    private static class ViewHolder {
        ImageView thumb;
        ImageView play;
        TextView duration;
        TextView progress;
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        // FrameLayout stacks its children in the order they are added: the thumbnail at the
        // bottom, then the centered play mark, the bottom-end duration and the top-center
        // progress, each drawn over the ones before it.
        FrameLayout root = new FrameLayout(context);
        int pad = RongUtils.dip2px(4);
        root.setPadding(pad, pad, pad, pad);

        ViewHolder holder = new ViewHolder();
        holder.thumb = new ImageView(context);
        holder.thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        holder.thumb.setBackgroundColor(Color.parseColor("#333333"));
        // A fixed 120x160 dp box, so the bubble keeps the same size whether or not a frame loads.
        root.addView(holder.thumb, new FrameLayout.LayoutParams(RongUtils.dip2px(120), RongUtils.dip2px(160)));

        holder.play = new ImageView(context);
        holder.play.setImageResource(android.R.drawable.ic_media_play);
        int size = RongUtils.dip2px(40);
        root.addView(holder.play, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));

        holder.duration = new TextView(context);
        holder.duration.setTextColor(Color.WHITE);
        holder.duration.setTextSize(12);
        holder.duration.setShadowLayer(2, 0, 0, Color.BLACK);
        FrameLayout.LayoutParams dlp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END);
        dlp.setMargins(0, 0, RongUtils.dip2px(6), RongUtils.dip2px(4));
        root.addView(holder.duration, dlp);

        holder.progress = new TextView(context);
        holder.progress.setTextColor(Color.WHITE);
        holder.progress.setTextSize(14);
        holder.progress.setShadowLayer(2, 0, 0, Color.BLACK);
        FrameLayout.LayoutParams plp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        plp.topMargin = RongUtils.dip2px(8);
        root.addView(holder.progress, plp);

        // bindView casts this tag back, so it only works on views that newView created.
        root.setTag(holder);
        return root;
    }

    @Override
    public void bindView(View view, int position, DakaSightMessage content, UIMessage message) {
        ViewHolder holder = (ViewHolder) view.getTag();

        // The background is set on every bind because a recycled view may last have shown a
        // message in the other direction.
        if (message.getMessageDirection() == Message.MessageDirection.SEND) {//消息方向，自己发送的
            view.setBackgroundResource(R.drawable.rc_ic_bubble_no_right);
        } else {
            view.setBackgroundResource(R.drawable.rc_ic_bubble_no_left);
        }

        // The first frame comes from the local file when there is one; a remote video that the
        // loader cannot read leaves the dark box.
        String path = localPath(content.getLocalUri());
        // The source is either a String path or the remote Uri; both are passed to Glide
        // unchanged.
        Object source = path != null ? path : content.getRemoteUri();
        if (source != null) {
            // frame(0) asks for the frame at time 0 of the video. The transparent placeholder lets
            // the dark background show while the frame loads.
            Glide.with(view).load(source).apply(new RequestOptions().placeholder(new ColorDrawable(0)).frame(0)).into(holder.thumb);
        } else {
            // Clearing cancels any load still running for the message this recycled view showed
            // before, so a late frame cannot land in this row.
            Glide.with(view).clear(holder.thumb);
            holder.thumb.setImageDrawable(null);
        }

        // Negative durations show as 0:00. For example, 75 seconds gives 75/60 = 1 and 75%60 = 15,
        // so "1:15".
        int seconds = Math.max(0, content.getDuration());
        holder.duration.setText(String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60));

        int progress = message.getProgress();
        // Progress text appears only while sending and below 100.
        if (Message.SentStatus.SENDING.equals(message.getSentStatus()) && progress < 100) {
            holder.progress.setText(progress + "%");
            holder.progress.setVisibility(View.VISIBLE);
        } else {
            holder.progress.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(View view, int position, DakaSightMessage content, UIMessage message) {
        // A readable local file is preferred over the remote URL. Any exception is logged and the
        // click does nothing.
        if (content != null) {
            try {
                // The path is checked again at click time, so a file deleted after binding falls
                // back to the remote URL.
                String path = localPath(content.getLocalUri());
                if (path != null) {
                    AVVideoPlayerActivity.launch(view.getContext(), path);
                } else if (content.getRemoteUri() != null) {
                    AVVideoPlayerActivity.launch(view.getContext(), content.getRemoteUri().toString());
                }
            } catch (Exception e) {
                Applog.e(e);
            }
        }
    }

    /**
     * The file path of a file URI (or a plain path) when that file exists, otherwise null.
     */
    private static String localPath(Uri uri) {
        if (uri == null) {
            return null;
        }
        String path = uri.getScheme() == null || "file".equals(uri.getScheme()) ? uri.getPath() : null;
        return path != null && new File(path).exists() ? path : null;
    }

    @Override
    public Spannable getContentSummary(DakaSightMessage data) {
        // The same label is returned whatever the message holds.
        return new SpannableString("[视频]");
    }

    @Override
    public Spannable getContentSummary(Context context, DakaSightMessage data) {
        return getContentSummary(data);
    }
}
