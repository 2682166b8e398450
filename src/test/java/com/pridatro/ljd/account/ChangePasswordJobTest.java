/*
 * Robolectric tests of resetting a logged-in user's password with an SMS code, against the
 * ServerTestBase server.
 */
package com.pridatro.ljd.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.pridatro.ljd.R;
import com.pridatro.ljd.activity.ResetLoginPwdActivity;
import com.pridatro.ljd.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChangePasswordJobTest extends ServerTestBase {

    @Test
    public void aLoggedInUserChangesThePasswordWithAnSmsCode() throws Exception {
        registered("13800000051", "secret51");
        SPUtil.put("user_uid", "10001");
        // The screen takes the phone from SPUtil rather than from an input field, and sends the
        // code there.
        SPUtil.put("user_phone", "13800000051");
        ResetLoginPwdActivity reset = Robolectric.buildActivity(ResetLoginPwdActivity.class).setup().get();
        click(reset, R.id.mGetCode);
        passCaptchaAndWaitForCode(reset, "13800000051");

        ((EditText) reset.findViewById(R.id.mCode)).setText(server.lastCode("13800000051"));
        ((EditText) reset.findViewById(R.id.mNewLoginPwd)).setText("secret52");
        click(reset, R.id.mVerification);
        // The screen finishes once the server accepts the new password.
        waitUntil(reset::isFinishing);

        assertTrue(ShadowToast.showedToast("密码重置成功"));
        // After success, the local password flag is set to a marker value.
        assertEquals("有", SPUtil.get("user_passwd", ""));
        assertTrue(post("api/account/login/phone_passwd", "13800000051", "passwd", "secret52").contains("\"msg\":\"success\""));
    }

    @Test
    public void withoutABoundPhoneTheScreenCloses() {
        // An empty stored phone makes the screen close itself during setup, with a toast, before
        // any input.
        SPUtil.put("user_phone", "");
        ResetLoginPwdActivity reset = Robolectric.buildActivity(ResetLoginPwdActivity.class).setup().get();
        assertTrue(reset.isFinishing());
        assertTrue(ShadowToast.showedToast("请先绑定手机号"));
    }
}
