/*
 * Shows a captcha view from the DX captcha library in its own activity and reports the result to
 * one listener held in a static field. Callers go through show or Build, which store the listener
 * and start the activity through LJApp. onCreate asks for storage permissions and then loads the
 * captcha. On success it passes the token, clears the listener and finishes; on failure it reports
 * false but stays open for another try. Stopping the screen reports false to any listener still
 * set, and destroying it clears the listener, so each show needs a fresh listener.
 */
package com.pridatro.ljd.ui.common;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;

import com.dingxiang.mobile.captcha.DXCaptchaEvent;
import com.dingxiang.mobile.captcha.DXCaptchaListener;
import com.dingxiang.mobile.captcha.DXCaptchaView;
import com.pridatro.ljd.R;
import com.pridatro.ljd.app.LJApp;
import com.pridatro.ljd.ui.DefaultActivity;
import com.luck.picture.lib.permissions.RxPermissions;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.Map;

public class CaptchaActivity extends DefaultActivity {

    private DXCaptchaView mDxCaptchaView;
    /**
     * Static so the listener carries over from the caller to the launched activity; only one
     * request can be pending, and a second show replaces the earlier listener.
     */
    static OnCaptchaListener mOnCaptchaListener;

    /**
     * Uses the application context; the activity is started through LJApp either way.
     */
    public static void show(OnCaptchaListener listener) {
        Build.of(LJApp.getContext()).listener(listener).show();
    }

    public static void show(FragmentActivity activity, OnCaptchaListener listener) {
        Build.of(activity).listener(listener).show();
    }

    public interface OnCaptchaListener {
        void onCaptcha(boolean success, String token);
    }

    public static class Build {

        Context activity;

        public static Build of(Context activity) {
            return new Build().activity(activity);
        }

        public Build listener(OnCaptchaListener listener) {
            mOnCaptchaListener = listener;
            return this;
        }

        private Build activity(Context activity) {
            this.activity = activity;
            return this;
        }

        /**
         * The listener must be set before this call because onCreate and the captcha callbacks
         * read the static field.
         */
        public void show() {
            LJApp.startActivity(CaptchaActivity.class);
        }

    }

    @Override
    protected void initSwipeBackLayout() {
        super.initSwipeBackLayout();
        // Turns off swipe-to-dismiss for this screen, so it closes only through finish or back.
        setSwipeBackEnable(false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_captcha);
        QMUIStatusBarHelper.translucent(this);

        CaptchaActivity activity = this;
        mDxCaptchaView = findViewById(R.id.dxVCodeView);
        // The captcha initializes and loads only after both storage permissions are granted; a
        // denial shows a toast and leaves the view empty.
        new RxPermissions(getActivity()).request("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE").subscribe(aBoolean -> {
            if (aBoolean) {
                mDxCaptchaView.init("YOUR_DX_CAPTCHA_APP_ID");//初始化
                mDxCaptchaView.startToLoad(new DXCaptchaListener() {
                    @Override
                    public void handleEvent(WebView webview, DXCaptchaEvent event, Map<String, String> params) {
                        switch (event) {
                            case DXCAPTCHA_SUCCESS:
                                String token = params.get("token");
                                // If no listener is set, success neither reports a result nor
                                // finishes the activity.
                                if (mOnCaptchaListener != null) {
                                    mOnCaptchaListener.onCaptcha(true, token);
                                    // Cleared before finish so that onStop, which runs as the
                                    // activity leaves, does not also report a failure.
                                    mOnCaptchaListener = null;
                                    activity.finish();
                                }
                                break;

                            // Failure keeps both the listener and the activity, so the user can
                            // retry in the same view.
                            case DXCAPTCHA_FAIL:
                                if (mOnCaptchaListener != null) {
                                    mOnCaptchaListener.onCaptcha(false, null);
                                }
                                break;

                            default:
                                break;
                        }
                    }
                });
            } else {
                LJApp.showToast("权限不足");
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Any stop while a listener is still set, such as leaving without solving, reports
        // failure. After a success the listener is already null, so nothing is sent.
        if (mOnCaptchaListener != null) {
            mOnCaptchaListener.onCaptcha(false, null);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mOnCaptchaListener = null;
    }

}
