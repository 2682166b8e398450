/*
 * Click handler for a dialog's share options. It wraps InviteActivity's loaded share URL in a
 * UMImage and shares it through an Umeng ShareAction to the platform that matches the clicked
 * view's id. Results go to the activity's umShareListener. It reads the activity's package-level
 * inviteModel and umShareListener fields directly.
 */
package com.pridatro.ljd.activity;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;

import com.pridatro.ljd.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

class InviteShareClickListener implements View.OnClickListener {
    final InviteActivity activity;
    final Dialog         dialog;

    InviteShareClickListener(InviteActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Same check as showShareDialog, repeated because inviteModel is read again at click time;
        // on failure the method returns early and the dialog stays open.
        if (activity.inviteModel == null
                || TextUtils.isEmpty(activity.inviteModel.getShareUrl())) {
            activity.showToast("分享失败");
            return;
        }
        //分享的图片
        UMImage image = new UMImage(activity, activity.inviteModel.getShareUrl());

        switch (view.getId()) {
            case R.id.view_share_weixin:
                // Only the WEIXIN option sets a thumbnail, and it uses the image itself.
                image.setThumb(image);
                new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN)
                        .withMedia(image)
                        .setCallback(activity.umShareListener)
                        .share();
                break;

            case R.id.view_share_weixinfriend:
                new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .withMedia(image)
                        .setCallback(activity.umShareListener)
                        .share();
                break;

            case R.id.view_share_weibo:
                new ShareAction(activity).setPlatform(SHARE_MEDIA.SINA)
                        .withMedia(image)
                        .setCallback(activity.umShareListener)
                        .share();
                break;

            case R.id.view_share_QQ:
                new ShareAction(activity).setPlatform(SHARE_MEDIA.QQ)
                        .withMedia(image)
                        .setCallback(activity.umShareListener)
                        .share();
                break;

            case R.id.view_share_QQ_space:
                new ShareAction(activity).setPlatform(SHARE_MEDIA.QZONE)
                        .withMedia(image)
                        .setCallback(activity.umShareListener)
                        .share();
                break;

            // An unrecognized id shares nothing but still reaches the dismiss below.
            default:
                break;
        }

        // Runs for every id once the URL check has passed, so the dialog closes whether a share
        // was started or not.
        dialog.dismiss();
    }
}
