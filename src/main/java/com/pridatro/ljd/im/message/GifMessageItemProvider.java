/*
 * Shows a GIF message as a chat bubble and opens it enlarged when tapped. newView inflates the row
 * and keeps its child views in a ViewHolder stored as the view tag, which bindView then reads
 * back. bindView picks a source for the image: a blurred local copy for burn-after-read messages,
 * the local file when it exists, or else the remote media URL with a loading indicator.
 * setLayoutParam sizes the ImageView before Glide loads into it, and the send progress text is
 * refreshed on every bind.
 */
package com.pridatro.ljd.im.message;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.pridatro.ljd.R;
import com.pridatro.ljd.activity.ImageEnlargeActivity;
import com.pridatro.ljd.utils.Applog;
import com.pridatro.ljd.utils.GlideApp;

import io.rong.common.RLog;
import io.rong.imageloader.core.ImageLoader;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.utilities.RongUtils;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;
import io.rong.message.utils.BitmapUtil;

import java.io.File;

/**
 * 表情消息界面展示
 */
@ProviderTag(messageContent = GifMessage.class, showProgress = false, showReadState = true)
public class GifMessageItemProvider extends IContainerItemProvider.MessageProvider<GifMessage> {

    private static final String TAG = "GifMessageItemProvider";
    /**
     * Caches the row's child views so that bindView avoids repeated findViewById calls; newView
     * creates it and bindView reads it back through the view tag.
     */
    private static class ViewHolder {
        TextView message;
        ImageView gif;
        View loading;
    }
    @Override
    public View newView(Context context, ViewGroup group) {
        View view = LayoutInflater.from(context).inflate(R.layout.lj_item_image_message, null);
        ViewHolder holder = new ViewHolder();
        holder.message = (TextView) view.findViewById(R.id.rc_msg);
        holder.gif = (ImageView) view.findViewById(R.id.rc_gif);
        holder.loading = view.findViewById(R.id.loading);
        view.setTag(holder);
        return view;
    }

    /**
     * Opens the enlarged view with the local path when that file exists, and otherwise with the
     * remote media URL. Any exception, such as a null media URL, is only logged, so the tap does
     * nothing.
     */
    @Override
    public void onItemClick(View view, int position, GifMessage content, UIMessage message) {
        if (content != null) {
            try {
                String path = content.getPath();
                if (path != null && new File(path).exists()) {
                    ImageEnlargeActivity.l(view.getContext(), path);
                }
                else {
                    ImageEnlargeActivity.l(view.getContext(), content.getMediaUrl().toString());
                }
            }catch (Exception e){
                Applog.e(e);
            }
        }
    }

    @Override
    public void bindView(View view, int position, final GifMessage content, UIMessage message) {

        // Relies on newView having set the ViewHolder as this view's tag.
        final ViewHolder holder = (ViewHolder) view.getTag();

        if(message.getMessageDirection() == Message.MessageDirection.SEND){//消息方向，自己发送的
            view.setBackgroundResource(R.drawable.rc_ic_bubble_no_right);
        }else{
            view.setBackgroundResource(R.drawable.rc_ic_bubble_no_left);
        }

        // Hidden first because recycled rows may still show it from an earlier remote load; only
        // the remote branch turns it back on.
        holder.loading.setVisibility(View.GONE);
        if(content.isDestruct()){//阅后即焚
            // Loads synchronously on the calling thread and blurs the local copy, so a
            // burn-after-read image is never shown sharp here. If the load returns null, the
            // ImageView keeps whatever it last showed.
            Bitmap bitmap = ImageLoader.getInstance().loadImageSync(content.getLocalUri().toString());
            if(bitmap != null) {
                bitmap = BitmapUtil.getBlurryBitmap(view.getContext(), bitmap, 5, 0.25f);
                holder.gif.setImageBitmap(bitmap);
            }
        }else{
            String path = content.getPath();
            if(path != null && new File(path).exists()){
                // The decoded bitmap is used only to read the real width and height; Glide then
                // loads the same path again for display, so animation is kept.
                Bitmap bitmap = getBitmap(path);
                if (bitmap != null) {
                    float width = bitmap.getWidth();
                    float height = bitmap.getHeight();
                    setLayoutParam(holder.gif,width,height);
                    // The transparent placeholder clears the image a recycled row showed before
                    // while the new one loads.
                    GlideApp.with(view).load(path).placeholder(new ColorDrawable(0)).into(holder.gif);
                } else {
                    // The file exists but cannot be decoded, so the image is cleared and a fixed
                    // 110×80 dp box is reserved instead.
                    holder.gif.setImageBitmap(null);
                    ViewGroup.LayoutParams lp = holder.gif.getLayoutParams();
                    lp.height = RongUtils.dip2px(80);
                    lp.width = RongUtils.dip2px(110);
                    holder.gif.setLayoutParams(lp);
                }
            }
            else {
                holder.loading.setVisibility(View.VISIBLE);
                // The sizes come from the message content because there is no local file to
                // measure yet.
                float width = content.getWidth();
                float height = content.getHeight();
                setLayoutParam(holder.gif,width,height);
                GlideApp.with(view).load(content.getMediaUrl()).listener(new RequestListener<Drawable>() {
                    // Returning false lets Glide handle the failure itself; the loading indicator
                    // stays visible after a failed load.
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Hides the loading indicator once the remote image arrives. Returning
                        // false still lets Glide put the drawable into the view.
                        holder.loading.setVisibility(View.GONE);
                        return false;
                    }
                }).placeholder(new ColorDrawable(0)).into(holder.gif);
            }
        }

        int progress = message.getProgress();

        // The percentage is shown only while the message is sending and below 100; every other
        // state hides it.
        if(message.getSentStatus().equals(Message.SentStatus.SENDING) && progress < 100) {
            holder.message.setText(progress + "%");
            holder.message.setVisibility(View.VISIBLE);
        }else{
            holder.message.setVisibility(View.GONE);
        }
    }

    /**
     * 加载本地图片，用于获取其尺寸
     */
    private Bitmap getBitmap(String path){
        // Decodes the whole file with default options. Returns null if decoding fails or throws,
        // and the caller treats null as an unreadable file.
        Bitmap bitmap = null;
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;

        BitmapFactory.Options options = new BitmapFactory.Options();
        try {
            bitmap = BitmapFactory.decodeFile(path, options);
        } catch (Exception e) {
            RLog.e("AsyncImageView", "getBitmap Exception : " + path);
            RLog.e("AsyncImageView", "getBitmap", e);
        }
        return bitmap;
    }

    private void setLayoutParam(ImageView gif,float width,float height){
        // max is the dp_120 dimension in pixels. If both sides exceed it, the view is set to half
        // the source size; for example, 400×300 with a max of 240 becomes 200×150.
        int max = gif.getResources().getDimensionPixelSize(R.dimen.dp_120);
        if (width > max && height > max) {
            ViewGroup.LayoutParams lp = gif.getLayoutParams();
            lp.height = (int) height / 2;
            lp.width = (int) width / 2;
            gif.setLayoutParams(lp);

        } else {
            // Otherwise the longer side becomes max and the other side follows the ratio, with a
            // floor of 100 px. For example, 200×50 gives r=4, then w=240 and h=60, which is raised
            // to 100. A height of 0 makes r infinite, so h becomes 100. If both sides are 0, r is
            // NaN, the else branch runs and w becomes 100.
            float r = width / height;
            int h, w;

            if (r > 1) {
                w = max;
                h = (int) (w / r);
                h = h < 100 ? 100 : h;
            } else {
                h = max;
                w = (int) (r * h);
                w = w < 100 ? 100 : w;
            }
            ViewGroup.LayoutParams lp = gif.getLayoutParams();
            lp.height = h;
            lp.width = w;
            gif.setLayoutParams(lp);
        }
    }

    @Override
    public Spannable getContentSummary(GifMessage data) {
        // Only the overload that takes a Context supplies a summary text.
        return null;
    }

    @Override
    public Spannable getContentSummary(Context context, GifMessage data) {
        return new SpannableString(context.getString(R.string.rc_message_content_image));
    }
}
