/*
 * Renders a check-in image message in the chat list as a code-built FrameLayout that stacks the
 * image, a centered spinner and a centered upload percentage. bindView picks a source in a fixed
 * order: an existing local file, then the remote URL with the local thumbnail as the interim
 * image, then the thumbnail alone, else an empty box. setLayoutParam sizes the image view from the
 * chosen file's bounds before Glide loads into it. localPath is the single test for whether a URI
 * names a usable local file, and the click handler and bindView both rely on it.
 */
package com.pridatro.ljd.im.message;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.pridatro.ljd.R;
import com.pridatro.ljd.activity.ImageEnlargeActivity;
import com.pridatro.ljd.utils.Applog;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.utilities.RongUtils;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

import java.io.File;

/**
 * 打卡图片消息界面展示. The local file is shown when it exists, otherwise the uploaded image with
 * the thumbnail that came with the message as a stand-in while it loads. A click opens the image
 * enlarged.
 */
@ProviderTag(messageContent = DakaImageMessage.class, showProgress = false, showReadState = true)
public class DakaImageMessageItemProvider extends IContainerItemProvider.MessageProvider<DakaImageMessage> {

    private static final String TAG = "DakaImageMessageItemProvider";

    /**
     * The holder is stored as the root's tag in newView and read back in bindView, so recycled
     * rows need no view lookups.
     */
    private static class ViewHolder {
        TextView message;
        ImageView image;
        View loading;
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        // The children are added in order, image then spinner then text, so the percentage text
        // draws on top of the image.
        FrameLayout root = new FrameLayout(context);
        int pad = RongUtils.dip2px(4);
        root.setPadding(pad, pad, pad, pad);

        ViewHolder holder = new ViewHolder();
        holder.image = new ImageView(context);
        holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // 110×80 dp is the starting box. bindView resizes it for each message.
        root.addView(holder.image, new FrameLayout.LayoutParams(RongUtils.dip2px(110), RongUtils.dip2px(80)));

        ProgressBar loading = new ProgressBar(context);
        loading.setIndeterminate(true);
        int size = RongUtils.dip2px(24);
        root.addView(loading, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
        holder.loading = loading;

        holder.message = new TextView(context);
        holder.message.setTextColor(Color.WHITE);
        holder.message.setTextSize(14);
        holder.message.setShadowLayer(2, 0, 0, Color.BLACK);
        root.addView(holder.message, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        root.setTag(holder);
        return root;
    }

    @Override
    public void onItemClick(View view, int position, DakaImageMessage content, UIMessage message) {
        // A readable local file is preferred over the remote URL. Any exception is logged and the
        // click does nothing.
        if (content != null) {
            try {
                String path = localPath(content.getLocalUri());
                if (path != null) {
                    // The local path is passed as is. Otherwise the remote URI is passed as a
                    // string, and with neither the click does nothing.
                    ImageEnlargeActivity.l(view.getContext(), path);
                } else if (content.getRemoteUri() != null) {
                    ImageEnlargeActivity.l(view.getContext(), content.getRemoteUri().toString());
                }
            } catch (Exception e) {
                Applog.e(e);
            }
        }
    }

    @Override
    public void bindView(View view, int position, DakaImageMessage content, UIMessage message) {
        final ViewHolder holder = (ViewHolder) view.getTag();

        // The bubble background sits on the padded root, so 4 dp of bubble shows around the image.
        if (message.getMessageDirection() == Message.MessageDirection.SEND) {//消息方向，自己发送的
            view.setBackgroundResource(R.drawable.rc_ic_bubble_no_right);
        } else {
            view.setBackgroundResource(R.drawable.rc_ic_bubble_no_left);
        }

        // Views are recycled, so the spinner is hidden here and only the remote-load branch turns
        // it back on.
        holder.loading.setVisibility(View.GONE);
        String path = localPath(content.getLocalUri());
        String thumbPath = localPath(content.getThumUri());
        // A color of 0 is fully transparent, so a recycled row shows no old image while the new
        // one loads.
        RequestOptions options = new RequestOptions().placeholder(new ColorDrawable(0));
        if (path != null) {
            setLayoutParam(holder.image, path);
            Glide.with(view).load(path).apply(options).into(holder.image);
        } else if (content.getRemoteUri() != null) {
            if (thumbPath != null) {
                // The thumbnail keeps the original's aspect ratio, so it can size the view before
                // the remote image arrives.
                setLayoutParam(holder.image, thumbPath);
            } else {
                setDefaultLayoutParam(holder.image);
            }
            holder.loading.setVisibility(View.VISIBLE);
            RequestBuilder<Drawable> request = Glide.with(view).load(content.getRemoteUri()).apply(options);
            if (thumbPath != null) {
                // The thumbnail request is shown until the full remote image is ready.
                request = request.thumbnail(Glide.with(view).load(thumbPath));
            }
            // Both callbacks only hide the spinner and return false, so Glide still puts the
            // result or the error drawable into the view.
            request.listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    holder.loading.setVisibility(View.GONE);
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    holder.loading.setVisibility(View.GONE);
                    return false;
                }
            }).into(holder.image);
        } else if (thumbPath != null) {
            // A thumbnail with no local file and no remote URL is shown alone.
            setLayoutParam(holder.image, thumbPath);
            Glide.with(view).load(thumbPath).apply(options).into(holder.image);
        } else {
            // Nothing to show: the old image is cleared and a fixed box is reserved.
            Glide.with(view).clear(holder.image);
            holder.image.setImageDrawable(null);
            setDefaultLayoutParam(holder.image);
        }

        // Once the message is sent or the progress reaches 100, the percentage is hidden.
        int progress = message.getProgress();
        // Progress text appears only while sending and below 100.
        if (Message.SentStatus.SENDING.equals(message.getSentStatus()) && progress < 100) {
            holder.message.setText(progress + "%");
            holder.message.setVisibility(View.VISIBLE);
        } else {
            holder.message.setVisibility(View.GONE);
        }
    }

    /**
     * The file path of a file URI (or a plain path) when that file exists, otherwise null.
     */
    private static String localPath(Uri uri) {
        if (uri == null) {
            return null;
        }
        // A URI with no scheme is treated as a plain path. Content, http and other schemes give
        // null.
        String path = uri.getScheme() == null || "file".equals(uri.getScheme()) ? uri.getPath() : null;
        // A local file deleted after sending fails this test, so bindView falls back to the remote
        // image.
        return path != null && new File(path).exists() ? path : null;
    }

    private static void setDefaultLayoutParam(ImageView image) {
        // This relies on newView having given the image LayoutParams. A view without them would
        // throw here.
        ViewGroup.LayoutParams lp = image.getLayoutParams();
        lp.height = RongUtils.dip2px(80);
        lp.width = RongUtils.dip2px(110);
        image.setLayoutParams(lp);
    }

    /**
     * Sizes the image view from the file's bounds: the longer side gets 120 dp and the shorter
     * side keeps the aspect ratio, at least 100 px. An undecodable file gets the default box.
     */
    private static void setLayoutParam(ImageView image, String path) {
        // Only the bounds are decoded here, and no pixels are loaded.
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        float width = opts.outWidth;
        float height = opts.outHeight;
        if (width <= 0 || height <= 0) {
            setDefaultLayoutParam(image);
            return;
        }
        int max = RongUtils.dip2px(120);
        float r = width / height;
        int h, w;
        // With 120 dp at 360 px, a 4000×3000 image (r ≈ 1.33) becomes 360×270. A 1000×4000 image
        // (r = 0.25) gets h = 360 and w = 90, which is raised to 100.
        if (r > 1) {
            w = max;
            h = (int) (w / r);
            h = h < 100 ? 100 : h;
        } else {
            h = max;
            w = (int) (r * h);
            w = w < 100 ? 100 : w;
        }
        ViewGroup.LayoutParams lp = image.getLayoutParams();
        lp.height = h;
        lp.width = w;
        image.setLayoutParams(lp);
    }

    @Override
    public Spannable getContentSummary(DakaImageMessage data) {
        // Used when no context is available to read the localized string resource.
        return new SpannableString("[图片]");
    }

    @Override
    public Spannable getContentSummary(Context context, DakaImageMessage data) {
        if (context == null) {
            return getContentSummary(data);
        }
        return new SpannableString(context.getString(R.string.rc_message_content_image));
    }
}
