/* Stand-in for DingXiang captcha's DXCaptchaListener, which no registry serves. On
   DXCAPTCHA_SUCCESS, params holds "token". The stand-in has no WebView, so webview is null. */
package com.dingxiang.mobile.captcha;

import android.webkit.WebView;

import java.util.Map;

public interface DXCaptchaListener {
    void handleEvent(WebView webview, DXCaptchaEvent event, Map<String, String> params);
}
