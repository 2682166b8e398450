/*
 * Adds an image-sending entry to the chat input's plugin panel. A click records the conversation
 * and checks storage and camera permissions. If they are granted it opens the picture selector
 * activity under request code 23; otherwise it asks for them, and the permission callback reruns
 * the click path once they are granted. The selector's result comes back through onActivityResult,
 * and the first chosen file is sent to the recorded target as a GIF or a plain image message,
 * depending on its extension.
 */
package com.pridatro.ljd.im.plugin;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.pridatro.ljd.R;
import com.pridatro.ljd.activity.UIPictureSelectorActivity;
import com.pridatro.ljd.im.Ljim;
import com.pridatro.ljd.im.message.GifMessage;
import com.pridatro.ljd.ui.common.PictureSelectorExt;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.plugin.IPluginRequestPermissionResultCallback;
import io.rong.imkit.plugin.image.PictureSelectorActivity;
import io.rong.imkit.utilities.PermissionCheckUtil;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;

import java.io.File;
import java.util.List;

/**
 * 修改图片选择插件
 */

public class ImagePlugin implements IPluginModule, IPluginRequestPermissionResultCallback {

    /**
     * Set on every click and read later in uploadImage; while it is still null no click has
     * happened, so uploads are skipped.
     */
    String targetId;
    Conversation.ConversationType conversationType;

    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.rc_ext_plugin_image_selector);
    }

    @Override
    public String obtainTitle(Context context) {
        return context.getString(R.string.rc_plugin_image);
    }

    @Override
    public void onClick(final Fragment currentFragment, final RongExtension extension) {
        // Captured before the permission check so the values are ready when a result arrives,
        // whichever branch runs.
        conversationType = extension.getConversationType();
        targetId = extension.getTargetId();
        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (PermissionCheckUtil.checkPermissions(currentFragment.getContext(), permissions)) {
            Activity activity=currentFragment.getActivity();
            // The builder's return value is not used and the intent below carries no extras;
            // selectionMode(1) together with uploadImage reading only the first entry means one
            // image per send.
            PictureSelectorExt.create(currentFragment).openGallery(PictureMimeType.ofImage()).imageSpanCount(4)

                    .isGif(true)
                    .previewImage(true)// 是否可预览图片
                    .isCamera(true)// 是否显示拍照按钮
                    .enableCrop(false)// 是否裁剪
                    .freeStyleCropEnabled(false)
                    .circleDimmedLayer(false)
                    .showCropFrame(false)
                    .showCropGrid(false)

                    .selectionMode(1)
                    .isZoomAnim(true)  // 图片列表点击 缩放效果
                    .setOutputCameraPath("/CustomPath")  // 自定义拍照保存路径
                    .previewEggs(true);

            // Launching through the extension routes the result back to this plugin's
            // onActivityResult, where code 23 identifies it.
            extension.startActivityForPluginResult(new Intent(activity,UIPictureSelectorActivity.class), 23, this);
            activity.overridePendingTransition(R.anim.a5, 0); //自定义相册启动退出动画

        } else {
            // The answer to this request arrives in onRequestPermissionResult, not here.
            extension.requestPermissionForPluginResult(permissions, 255, this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks and other request codes are ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 23) {
            uploadImage(PictureSelector.obtainMultipleResult(data));
        }
    }

    private void uploadImage(List<LocalMedia> list) {
        if (list == null || list.size() == 0 || targetId == null) {
            return;
        }
        // Only the first item is sent, even if the list holds more.
        String path = list.get(0).getPath();
        // The test is case-sensitive: "a.gif" becomes a GifMessage, while "a.GIF" falls through to
        // the ImageMessage branch.
        if (path.endsWith(".gif")) {
            GifMessage gifMessage = GifMessage.obtain(path);
            Message message = Message.obtain(targetId, conversationType, gifMessage);
            // Null callbacks mean the send outcome is not observed here.
            Ljim.getInstance().sendMediaMessage(message,null,null,(IRongCallback.ISendMediaMessageCallback)null);
        } else {
            Uri uri = Uri.fromFile(new File(path));
            // The same file URI is passed as both thumbnail and original.
            ImageMessage imageMessage = ImageMessage.obtain(uri, uri);
            Message message = Message.obtain(targetId, conversationType, imageMessage);
            Ljim.getInstance().sendImageMessage(message,null,null,null);
        }
    }

    @Override
    public boolean onRequestPermissionResult(Fragment fragment, RongExtension extension, int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // After permission is granted, the same picker as in onClick is opened with code 23, so
        // its result also goes through onActivityResult.
        if (PermissionCheckUtil.checkPermissions(fragment.getActivity(), permissions)) {
            onClick(fragment, extension);
        } else {
            // The alert lists the permissions that were not granted.
            extension.showRequestPermissionFailedAlter(PermissionCheckUtil.getNotGrantedPermissionMsg(fragment.getActivity(), permissions, grantResults));
        }
        return true;
    }
}
