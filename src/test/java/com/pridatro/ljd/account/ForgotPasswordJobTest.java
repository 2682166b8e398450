/*
 * Robolectric tests of the two-screen forgotten-password flow. ForgetPwdActivity checks the SMS
 * code and starts SetLoginPwdActivity, which sets the new password.
 */
package com.pridatro.ljd.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.pridatro.ljd.R;
import com.pridatro.ljd.activity.ForgetPwdActivity;
import com.pridatro.ljd.activity.SetLoginPwdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordJobTest extends ServerTestBase {

    @Test
    public void aForgottenPasswordIsReplacedWithTheSmsCode() throws Exception {
        registered("13800000021", "oldpass");
        ForgetPwdActivity forget = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        ((EditText) forget.findViewById(R.id.mUserPhone)).setText("13800000021");
        click(forget, R.id.mSendCode);
        passCaptchaAndWaitForCode(forget, "13800000021");

        ((EditText) forget.findViewById(R.id.mUserCode)).setText(server.lastCode("13800000021"));
        click(forget, R.id.mRegisterButton);
        // A correct code moves on to SetLoginPwdActivity rather than changing anything yet.
        Intent next = waitForNextActivity(forget);
        assertEquals(SetLoginPwdActivity.class.getName(), next.getComponent().getClassName());

        // Built from the started intent, so it carries what the first screen passed on.
        SetLoginPwdActivity set = Robolectric.buildActivity(SetLoginPwdActivity.class, next).setup().get();
        ((EditText) set.findViewById(R.id.mNewLoginPwd)).setText("newpass");
        ((EditText) set.findViewById(R.id.mReNewLoginPwd)).setText("newpass");
        click(set, R.id.mVerification);
        waitUntil(set::isFinishing);

        assertTrue(ShadowToast.showedToast("密码修改成功"));
        // The new password logs in, and the old one is now rejected.
        assertTrue(post("api/account/login/phone_passwd", "13800000021", "passwd", "newpass").contains("\"msg\":\"success\""));
        assertTrue(post("api/account/login/phone_passwd", "13800000021", "passwd", "oldpass").contains("手机号或密码错误"));
    }

    @Test
    public void differingNewPasswordsAreCheckedOnTheScreen() {
        // The intent is filled by hand with the extras the second screen reads, so the first
        // screen is skipped.
        Intent intent = new Intent().putExtra("user_phone", "13800000022").putExtra("user_code", "123456");
        SetLoginPwdActivity set = Robolectric.buildActivity(SetLoginPwdActivity.class, intent).setup().get();
        ((EditText) set.findViewById(R.id.mNewLoginPwd)).setText("abcdef");
        ((EditText) set.findViewById(R.id.mReNewLoginPwd)).setText("abcdeg");
        click(set, R.id.mVerification);
        // The mismatch is reported by the screen itself, as the latest toast right after a single
        // tap, with no waiting.
        assertEquals("请输入相同密码", ShadowToast.getTextOfLatestToast());
    }
}
