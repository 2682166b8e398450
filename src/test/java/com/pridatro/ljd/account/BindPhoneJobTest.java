/*
 * Robolectric tests of changing the bound phone against the ServerTestBase server. A helper fills
 * in and submits the form, and each test checks the outcome.
 */
package com.pridatro.ljd.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.pridatro.ljd.R;
import com.pridatro.ljd.activity.BindPhoneActivity;
import com.pridatro.ljd.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BindPhoneJobTest extends ServerTestBase {

    /**
     * Opens the screen with isBind true and requests a code for the new phone. It passes the
     * captcha, types the code the server last sent there plus a new password, and submits. It
     * returns without waiting, so callers wait for the result.
     */
    private BindPhoneActivity changeTo(String phone) throws Exception {
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class,
                new Intent().putExtra("isBind", true)).setup().get();
        ((EditText) bind.findViewById(R.id.mPhone)).setText(phone);
        click(bind, R.id.mGetCode);
        passCaptchaAndWaitForCode(bind, phone);
        ((EditText) bind.findViewById(R.id.mCode)).setText(server.lastCode(phone));
        ((EditText) bind.findViewById(R.id.mNewLoginPwd)).setText("secret72");
        click(bind, R.id.mVerification);
        return bind;
    }

    @Test
    public void aUserChangesTheBoundPhoneAndLogsInWithIt() throws Exception {
        registered("13800000071", "secret71");
        SPUtil.put("user_uid", "10001");

        BindPhoneActivity bind = changeTo("13800000072");
        // Success is signalled by the screen finishing.
        waitUntil(bind::isFinishing);

        assertTrue(ShadowToast.showedToast("更换手机号成功"));
        // The new phone is saved locally. The server logs in with it and the password set in
        // changeTo, while the old phone now counts as unregistered.
        assertEquals("13800000072", SPUtil.get("user_phone", ""));
        assertTrue(post("api/account/login/phone_passwd", "13800000072", "passwd", "secret72").contains("\"msg\":\"success\""));
        assertTrue(post("api/account/login/phone_passwd", "13800000071", "passwd", "secret72").contains("该手机号未注册"));
    }

    @Test
    public void aPhoneOfAnotherUserIsRefused() throws Exception {
        registered("13800000073", "secret73");
        // The target phone already belongs to a second account, so the change must be refused with
        // a toast.
        registered("13800000074", "secret74");
        SPUtil.put("user_uid", "10001");

        BindPhoneActivity bind = changeTo("13800000074");
        waitUntil(() -> ShadowToast.showedToast("该手机号已被绑定"));
        assertTrue(ShadowToast.showedToast("该手机号已被绑定"));
    }
}
