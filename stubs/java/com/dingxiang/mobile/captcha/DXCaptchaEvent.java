/* Stand-in for DingXiang captcha's DXCaptchaEvent, which no registry serves: the outcomes
   DXCaptchaView reports to its DXCaptchaListener. */
package com.dingxiang.mobile.captcha;

public enum DXCaptchaEvent {
    DXCAPTCHA_SUCCESS,
    DXCAPTCHA_FAIL
}
