/*
 * Adds a "shoot" entry that records short video through the picture selector camera and sends the
 * result. A click stores the application context, conversation and target. It then starts the
 * capture activity under request code 100, or requests the permissions from
 * CallKitUtils.getCallpermissions, whose callback starts capture directly. onActivityResult
 * accepts only code 100: RESULT_OK delivers a selector list sent as a SightMessage, while result
 * codes 101 and 102 carry a path in the intent and send a photo or a video.
 */
package com.pridatro.ljd.im.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.pridatro.ljd.R;
import com.pridatro.ljd.activity.UIPictureSelectorActivity;
import com.pridatro.ljd.app.LJApp;
import com.pridatro.ljd.im.Ljim;
import com.pridatro.ljd.ui.common.PictureSelectorExt;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;

import io.rong.callkit.util.CallKitUtils;
import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.plugin.IPluginRequestPermissionResultCallback;
import io.rong.imkit.utilities.PermissionCheckUtil;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;
import io.rong.message.SightMessage;

import java.io.File;
import java.util.List;

/**
 * 自定视频录制以及照片选择
 */

public class VideoPlugin implements IPluginModule, IPluginRequestPermissionResultCallback {

    private String targetId;
    private Conversation.ConversationType conversationType;

    /**
     * The application context is kept so the permission-failure message can be built later in the
     * permission callback.
     */
    private Context context;


    @Override
    public Drawable obtainDrawable(Context context) {
        return LJApp.getContext().getResources().getDrawable(R.drawable.icon_shot);
    }

    @Override
    public String obtainTitle(Context context) {
        return "拍摄";
    }

    @Override
    public void onClick(Fragment fragment, RongExtension extension) {
        this.context = fragment.getActivity().getApplicationContext();
        conversationType = extension.getConversationType();
        targetId = extension.getTargetId();
        String[] permissions = CallKitUtils.getCallpermissions();
        if (PermissionCheckUtil.checkPermissions(fragment.getActivity(), permissions)) {
            startVideoActivity(extension);
        } else {
            extension.requestPermissionForPluginResult(permissions, 255, this);
        }
    }

    private void startVideoActivity(RongExtension extension) {


        // Rapid repeat taps return here without opening a second capture screen.
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }
        Fragment currentFragment = extension.getFragment();

        Activity activity = currentFragment.getActivity();
        // Sets up camera-only video capture, compressed and capped at 15 seconds of recording.
        PictureSelectorExt.create(currentFragment)
                .openCamera(PictureMimeType.ofVideo())
                .compress(true)
                .recordVideoSecond(15);


        // Same selector activity as the image plugin, but code 100 tells onActivityResult to treat
        // the result as capture output.
        extension.startActivityForPluginResult(new Intent(activity, UIPictureSelectorActivity.class), 100, this);
        activity.overridePendingTransition(R.anim.a5, 0);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != 100) {
            return;
        }
        /** 获取小视频 **/
        if (resultCode == Activity.RESULT_OK) {

            List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
            if (list == null || list.size() == 0) {
                return;
            }
            LocalMedia media = list.get(0);
            String path = media.getPath();
            int d = (int) media.getDuration();
            // Selector durations are in milliseconds and integer division truncates: 15400 becomes
            // 15 seconds.
            int duration = d / 1000;



            SightMessage sightMessage = SightMessage.obtain(Uri.fromFile(new File(path)), duration);
            Message message = Message.obtain(targetId, conversationType, sightMessage);
            Ljim.getInstance().sendMediaMessage(message, null, null, (IRongCallback.ISendMediaMessageCallback) null);
            // Returning here keeps the OK branch from reaching the custom result-code checks.
            return;
        }
        /**获取照片**/
        if (resultCode == 101) {//照相
            // Custom code 101 returns the photo path as an extra; the same file URI serves as
            // thumbnail and original.
            String path = data.getStringExtra("path");
            Uri uri = Uri.fromFile(new File(path));
            ImageMessage imageMessage = ImageMessage.obtain(uri, uri);

            Message message = Message.obtain(targetId, conversationType, imageMessage);
            Ljim.getInstance().sendMediaMessage(message, null, null, (IRongCallback.ISendMediaMessageCallback) null);
        }

        if (resultCode == 102) {//视频
            String path = data.getStringExtra("path");
            String framePath = data.getStringExtra("frame");
            // This branch takes the duration extra as given, defaulting to 0, without the
            // millisecond conversion used above.
            int duration = data.getIntExtra("duration", 0);
            Uri uri = Uri.fromFile(new File(framePath));
            SightMessage sightMessage = SightMessage.obtain(Uri.fromFile(new File(path)), duration);
            Message message = Message.obtain(targetId, conversationType, sightMessage);
            Ljim.getInstance().sendMediaMessage(message, null, null, (IRongCallback.ISendMediaMessageCallback) null);
        }




    }

    @Override
    public boolean onRequestPermissionResult(Fragment fragment, RongExtension extension, int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (PermissionCheckUtil.checkPermissions(fragment.getActivity(), permissions)) {
            // Starts capture without rerunning onClick, so the values stored on the earlier click
            // are reused.
            startVideoActivity(extension);
        } else {
            extension.showRequestPermissionFailedAlter(PermissionCheckUtil.getNotGrantedPermissionMsg(context, permissions, grantResults));
        }
        return true;
    }
}
