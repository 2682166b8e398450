/* Stand-in for RongCloud IMKit 2.x's ImageMessageItemProvider, which no registry serves: shows a
 * picture message as its thumbnail (the thumbnail or picture file when it is on this phone,
 * otherwise the uploaded picture) and, on click, the picture full screen with pinch zoom; a tap
 * there closes it. RongIM.init registers it. */
package io.rong.imkit.widget.provider;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.chrisbanes.photoview.PhotoView;

import java.io.File;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.utilities.RongUtils;
import io.rong.message.ImageMessage;

@ProviderTag(messageContent = ImageMessage.class, showProgress = false)
public class ImageMessageItemProvider extends IContainerItemProvider.MessageProvider<ImageMessage> {

    @Override
    public View newView(Context context, ViewGroup group) {
        ImageView view = new ImageView(context);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.setLayoutParams(new ViewGroup.LayoutParams(RongUtils.dip2px(120), RongUtils.dip2px(120)));
        return view;
    }

    @Override
    public void bindView(View view, int position, ImageMessage content, UIMessage message) {
        Object thumb = local(content.getThumUri());
        if (thumb == null) thumb = local(content.getLocalPath());
        Glide.with(view).load(thumb != null ? thumb : content.getRemoteUri())
                .apply(new RequestOptions().placeholder(new ColorDrawable(Color.LTGRAY))).into((ImageView) view);
    }

    @Override
    public Spannable getContentSummary(ImageMessage data) {
        return new SpannableString("[图片]");
    }

    @Override
    public void onItemClick(View view, int position, ImageMessage content, UIMessage message) {
        Object picture = local(content.getLocalPath());
        if (picture == null) picture = content.getRemoteUri() != null ? content.getRemoteUri() : local(content.getThumUri());
        if (picture == null) return;
        Dialog dialog = new Dialog(view.getContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        PhotoView photo = new PhotoView(view.getContext());
        photo.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(photo);
        Glide.with(view).load(picture).into(photo);
        dialog.show();
    }

    /** The file of a file URI (or a plain path) when it exists on this phone, otherwise null. */
    static File local(Uri uri) {
        String path = uri == null || !(uri.getScheme() == null || "file".equals(uri.getScheme())) ? null : uri.getPath();
        return path != null && new File(path).exists() ? new File(path) : null;
    }
}
