/* Stand-in for UMeng share's UMShareAPI, which no registry serves. Social sign-in (WeChat, QQ,
   Weibo) is NOT rebuilt (it needs the platform apps, app keys and the vendor SDK):
   getPlatformInfo and deleteOauth call the listener's onStart and then
   onError(platform, action, UnsupportedOperationException), synchronously, which the callers
   handle as a failed sign-in/unbind. onActivityResult has nothing to forward. */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    /* Action codes passed to UMAuthListener, as in the vendor SDK. */
    private static final int ACTION_DELETE = 1;
    private static final int ACTION_GET_PROFILE = 2;

    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        fail(platform, ACTION_GET_PROFILE, listener, "Sign-in with ");
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        fail(platform, ACTION_DELETE, listener, "Removing the authorization of ");
    }

    private static void fail(SHARE_MEDIA platform, int action, UMAuthListener listener, String what) {
        if (listener == null) {
            return;
        }
        listener.onStart(platform);
        listener.onError(platform, action, new UnsupportedOperationException(
                what + platform + " is not available in this build"));
    }
}
