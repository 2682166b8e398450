package com.pridatro.ljd.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.pridatro.ljd.R;
import com.pridatro.ljd.activity.HomeActivity;
import com.pridatro.ljd.activity.LoginActivity;
import com.pridatro.ljd.activity.NewusernameActivity;
import com.pridatro.ljd.storage.LJContextStorage;
import com.pridatro.ljd.utils.SPUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import ljdserver.LJServer;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {
    private LJServer server;
    private final OkHttpClient http = new OkHttpClient();

    @Before
    public void startServer() throws Exception {
        server = new LJServer(0);
        server.start();
        System.setProperty("ljd.server", server.baseUrl());
    }

    @After
    public void stopServer() {
        LJContextStorage.getInstance().logout();
        System.clearProperty("ljd.server");
        server.stop();
    }

    private String post(String path, String phone, String... form) throws Exception {
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < form.length; i += 2) body.add(form[i], form[i + 1]);
        return http.newCall(new Request.Builder().url(server.baseUrl() + path).header("phone", phone).post(body.build()).build())
                .execute().body().string();
    }

    /** Signs a user up as the register screen does: a captcha token, then the SMS code from the log. */
    private void registered(String phone, String password) throws Exception {
        post("api/sms", phone, "captcha", "token");
        post("api/account/reg/phone", phone, "smsCaptcha", server.lastCode(phone), "passwd", password, "invitationCode", "");
    }

    private static Intent waitForNextActivity(LoginActivity activity) throws InterruptedException {
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(20);
        }
        return null;
    }

    private static LoginActivity typeAndLogin(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.mUserPhone)).setText(phone);
        ((EditText) login.findViewById(R.id.mUserPwd)).setText(password);
        login.findViewById(R.id.mLoginButton).performClick();
        // ButterKnife takes clicks again once the main looper has run
        shadowOf(Looper.getMainLooper()).idle();
        return login;
    }

    @Test
    public void aNewUserLogsInAndGoesOnToTheProfileSteps() throws Exception {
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
        assertNull(waitForNextActivity(login));
        assertTrue(ShadowToast.showedToast("手机号或密码错误"));
    }

    @Test
    public void emptyFieldsAreCheckedBeforeAnyRequest() {
        typeAndLogin("", "x");
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        typeAndLogin("13800000003", "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
    }
}
