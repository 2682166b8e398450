/*
 * Drives the login screen against the in-process server from ServerTestBase. Accounts are made
 * first through direct HTTP calls; then the test types a phone and password into the real fields
 * and presses login. Each test checks one outcome: which activity was started next, the uid kept
 * in SPUtil and LJContextStorage, or the toast shown. waitForNextActivity and waitUntil keep
 * running the main looper while the network answers, so asynchronous replies land before the
 * asserts.
 */
package com.pridatro.ljd.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.pridatro.ljd.R;
import com.pridatro.ljd.activity.LoginActivity;
import com.pridatro.ljd.activity.NewusernameActivity;
import com.pridatro.ljd.storage.LJContextStorage;
import com.pridatro.ljd.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginJobTest extends ServerTestBase {

    /**
     * Builds a fresh LoginActivity through its full setup lifecycle on every call, so two calls in
     * one test give two independent screens. click runs one main-looper pass, so whatever the
     * click handler does synchronously has happened before the caller checks.
     */
    private static LoginActivity typeAndLogin(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.mUserPhone)).setText(phone);
        ((EditText) login.findViewById(R.id.mUserPwd)).setText(password);
        click(login, R.id.mLoginButton);
        return login;
    }

    @Test
    public void aNewUserLogsInAndGoesOnToTheProfileSteps() throws Exception {
        // The account is made over HTTP first. On a fresh server it gets uid 10001, which the
        // asserts below expect.
        registered("13800000001", "secret1");

        LoginActivity login = typeAndLogin("13800000001", "secret1");
        Intent next = waitForNextActivity(login);

        assertEquals(NewusernameActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("10001", SPUtil.get("user_uid", ""));
        assertEquals(10001, LJContextStorage.getInstance().getAccountId());
    }

    @Test
    public void aWrongPasswordIsRefusedWithTheServersMessage() throws Exception {
        registered("13800000002", "secret2");

        LoginActivity login = typeAndLogin("13800000002", "nope");
        // null means no activity was started within the roughly 10 s that waitForNextActivity
        // polls, so the login was refused.
        assertNull(waitForNextActivity(login));
        assertTrue(ShadowToast.showedToast("手机号或密码错误"));
    }

    @Test
    public void emptyFieldsAreCheckedBeforeAnyRequest() {
        // No waiting here. An empty field must be rejected during the click's own looper pass, so
        // the toast is already the latest one right after the click.
        typeAndLogin("", "x");
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        typeAndLogin("13800000003", "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void thirdPartyButtonsReachTheirSignInServicesAndStayOnLogin() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Each of these buttons opens a loading dialog, and that dialog must be closed again once
        // the sign-in is refused.
        for (int button : new int[]{R.id.login_wx_iv, R.id.login_qq_iv, R.id.login_wb_iv}) {
            click(login, button);
            // the sign-in stand-in refuses: the loading dialog closes
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
        // This button's answer comes back asynchronously, so the test polls for the toast instead
        // of checking once.
        click(login, R.id.login_zfb_iv);
        // Alipay's own SDK answers that it cannot sign in here
        waitUntil(() -> ShadowToast.showedToast("支付宝异常"));

        assertTrue(ShadowToast.showedToast("支付宝异常"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
