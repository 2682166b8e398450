/*
 * Covers setting a pay password. The send-code screen asks for an SMS code through the slider
 * captcha, and the code read from the server's log is typed in and verified. The test then builds
 * SetPayPwdActivity from the intent that verification started. It checks the six-digit rule and a
 * successful save, and finally builds the same intent again to show that the server refuses its
 * spent check token.
 */
package com.pridatro.ljd.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.pridatro.ljd.R;
import com.pridatro.ljd.activity.PayPwdSendCodeActivity;
import com.pridatro.ljd.activity.SetPayPwdActivity;
import com.pridatro.ljd.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PayPasswordJobTest extends ServerTestBase {

    @Test
    public void theSmsCodeOpensTheWayToSettingThePayPassword() throws Exception {
        registered("13800000061", "secret61");
        // Stored before the screen is built, so it has the account and phone in place when it sets
        // up.
        SPUtil.put("user_uid", "10001");
        SPUtil.put("user_phone", "13800000061");
        PayPwdSendCodeActivity send = Robolectric.buildActivity(PayPwdSendCodeActivity.class).setup().get();
        click(send, R.id.mGetCode);
        passCaptchaAndWaitForCode(send, "13800000061");

        ((EditText) send.findViewById(R.id.mCode)).setText(server.lastCode("13800000061"));
        click(send, R.id.mVerification);
        Intent next = waitForNextActivity(send);
        assertEquals(SetPayPwdActivity.class.getName(), next.getComponent().getClassName());

        // Built from the very intent verification started, as Android would launch it; the token
        // that intent carries is what the later retry reuses.
        SetPayPwdActivity set = Robolectric.buildActivity(SetPayPwdActivity.class, next).setup().get();
        click(set, R.id.mVerification);
        // The password field is still empty, so the screen refuses before any request and the
        // toast is there right after the click.
        assertEquals("请输入六位数字密码", ShadowToast.getTextOfLatestToast());
        ((EditText) set.findViewById(R.id.mPayPassword)).setText("246810");
        click(set, R.id.mVerification);
        // A successful save closes the screen, so finishing marks the end of the request.
        waitUntil(set::isFinishing);
        assertTrue(ShadowToast.showedToast("支付密码设置成功"));

        // the check token is used up: the same step again is refused with the server's message
        SetPayPwdActivity again = Robolectric.buildActivity(SetPayPwdActivity.class, next).setup().get();
        ((EditText) again.findViewById(R.id.mPayPassword)).setText("135790");
        click(again, R.id.mVerification);
        waitUntil(() -> ShadowToast.showedToast("验证已失效，请重新获取验证码"));
        assertTrue(ShadowToast.showedToast("验证已失效，请重新获取验证码"));
    }
}
