/*
 * Drives the invite bonus end to end against the test server. inviterOf signs a user in and
 * registers each invitee with that user's invitation code, so every invitee adds to the bonus: one
 * invitee shows 5, and two show 10. inviteScreen reaches the invite screen through the home
 * screen's "my" tab, and the tests then follow the withdraw screen, the pay-password dialog and
 * the records page. The last test drives a Cordova page through its bridge by hand.
 */
package com.pridatro.ljd.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;

import com.pridatro.ljd.R;
import com.pridatro.ljd.account.ServerTestBase;
import com.pridatro.ljd.activity.EarningpresentationActivity;
import com.pridatro.ljd.activity.HomeActivity;
import com.pridatro.ljd.activity.InviteActivity;
import com.pridatro.ljd.activity.InviteWithDrawActivity;
import com.pridatro.ljd.activity.SuccessActivity;
import com.pridatro.ljd.activity.WebActivity;
import com.pridatro.ljd.activity.WebViewActivity;
import com.pridatro.ljd.widget.SetPayPwdDialog;

import org.apache.cordova.CordovaBridge;
import org.apache.cordova.CordovaWebView;
import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/** The invite bonus: what invitees bring, its withdrawal and the withdrawal records, against the server. */
@RunWith(RobolectricTestRunner.class)
public class InviteJobTest extends ServerTestBase {
    /** The "邀请有礼" item of the my-tab menu. */
    private static final int INVITE = 1;

    /**
     * Reads a TextView's text by id; a ClassCastException is thrown if the view is some other
     * kind.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The user signs in, and each new user signs up with their invitation code; returns the uid. */
    private String inviterOf(String phone, String... invitees) throws Exception {
        // The inviter must be signed in first, because user(uid) reads the invitation code handed
        // out at sign-up.
        String uid = signedIn(phone, "secret");
        String code = user(uid).get("invitationCode").getAsString();
        for (String invitee : invitees) {
            // Each registration needs the SMS code the server just sent to that phone, so the SMS
            // request must come first.
            post("api/sms", invitee, "captcha", "token");
            post("api/account/reg/phone", invitee, "smsCaptcha", server.lastCode(invitee), "passwd", "secret", "invitationCode", code);
        }
        return uid;
    }

    /** The invite screen, opened from the "my" tab's menu, once its numbers are in. */
    private static InviteActivity inviteScreen(HomeActivity home) throws InterruptedException {
        click(home, R.id.home_tab_my);
        clickItem(home, R.id.muser_tab_rv, INVITE);
        InviteActivity invite = opened(home, InviteActivity.class);
        // The code label starts with "邀请码" only once the server's reply has been shown, so the
        // counts read after this are the real ones.
        waitUntil(() -> text(invite, R.id.invite_code).startsWith("邀请码"));
        return invite;
    }

    @Test
    public void anInviteeBringsTheInviterFiveYuanAndTheScreenSharesAndOpensTheOperatorPage() throws Exception {
        String uid = inviterOf("13800000401", "13800000402");
        InviteActivity invite = inviteScreen(Robolectric.buildActivity(HomeActivity.class).setup().get());
        // One invitee gives 1 person and 5 yuan.
        assertEquals("1", text(invite, R.id.mInvitePeople));
        assertEquals("5", text(invite, R.id.mInviteMoney));
        assertEquals("邀请码: " + user(uid).get("invitationCode").getAsString(), text(invite, R.id.invite_code));

        click(invite, R.id.invite_bt);
        // The invite button shows a share sheet as a dialog; it is dismissed so the later clicks
        // reach the screen.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        assertNotNull(sheet.findViewById(R.id.view_share_weixin));
        sheet.dismiss();

        assertEquals("成为校园运营", text(invite, R.id.invite_share));
        click(invite, R.id.invite_share);
        WebViewActivity operator = opened(invite, WebViewActivity.class);
        assertEquals("成为校园运营", operator.getIntent().getStringExtra(WebViewActivity.TITLE));
    }

    @Test
    public void theBonusIsWithdrawnWithThePayPassword() throws Exception {
        // Two invitees give 10 yuan, which is the amount withdrawn below.
        String uid = inviterOf("13800000411", "13800000412", "13800000413");
        payPasswordSet(uid, "13800000411", "123456");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        InviteActivity invite = inviteScreen(home);
        assertEquals("10", text(invite, R.id.mInviteMoney));

        click(invite, R.id.right_name);
        InviteWithDrawActivity withdraw = opened(invite, InviteWithDrawActivity.class);
        // The Alipay choice is checked once the screen has loaded its data, so clicks made before
        // that could be lost.
        waitUntil(() -> ((CheckedTextView) withdraw.findViewById(R.id.view_pay_alipay)).isChecked());
        // The first position of the amount grid is chosen.
        clickItem(withdraw, R.id.rcharge_rv, 0);
        click(withdraw, R.id.withdraw_save_bt);
        // Confirming opens the pay-password dialog. Typing the six digits is what sends the
        // withdrawal; no button is pressed after it.
        SetPayPwdDialog password = (SetPayPwdDialog) ShadowDialog.getLatestDialog();
        ((EditText) password.findViewById(R.id.ppet)).setText("123456");

        Intent next = waitForNextActivity(withdraw);
        assertEquals(SuccessActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(withdraw.isFinishing());
        // Opening the invite screen again reads the bonus afresh, and it is now 0.
        assertEquals("0", text(inviteScreen(home), R.id.mInviteMoney));
    }

    @Test
    public void aWrongPayPasswordIsRefusedWithTheServersMessage() throws Exception {
        String uid = inviterOf("13800000421");
        payPasswordSet(uid, "13800000421", "123456");
        InviteWithDrawActivity withdraw = Robolectric.buildActivity(InviteWithDrawActivity.class).setup().get();
        waitUntil(() -> ((CheckedTextView) withdraw.findViewById(R.id.view_pay_alipay)).isChecked());
        click(withdraw, R.id.withdraw_save_bt);
        // With no amount chosen, the screen refuses with a toast and does not ask for the
        // password.
        assertEquals("请选择提现金额", ShadowToast.getTextOfLatestToast());

        clickItem(withdraw, R.id.rcharge_rv, 0);
        click(withdraw, R.id.withdraw_save_bt);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.ppet)).setText("654321");
        waitUntil(() -> ShadowToast.showedToast("支付密码错误"));
        assertTrue(ShadowToast.showedToast("支付密码错误"));
        // After the server's refusal the withdraw screen stays open, so the user can try again.
        assertFalse(withdraw.isFinishing());
    }

    @Test
    public void theInvitePagesRecordsButtonListsTheBonusWithdrawals() throws Exception {
        String uid = inviterOf("13800000431", "13800000432", "13800000433");
        payPasswordSet(uid, "13800000431", "123456");
        // a withdrawal as the withdraw screen posts it
        getAs(uid, "api/v2/pay/tixian/bonus2?type=2&money=10&payPassword=123456");

        // the invitee's notice opens the invite page (titled 网页), whose 邀请有礼 button opens it titled so: under
        // Robolectric no script runs, so the test runs that button's openUrl through the bridge as cordova.js does
        WebActivity page = invitePageFromItsNotice();
        Uri url = Uri.parse(page.getIntent().getStringExtra("url"));
        // The page's HTML is fetched from the test server by path alone: the leading "/" is
        // dropped and the URL's host is ignored.
        String html = new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + url.getEncodedPath().substring(1)).build()).execute().body().string();
        // Captures the quoted argument list of the button's openUrl call, up to the first ']', for
        // example ['…'].
        Matcher openUrl = Pattern.compile("'LJContext', 'openUrl', \\[('[^]]*')\\]").matcher(html);
        assertTrue(openUrl.find());
        // The bridge sits in the engine of the Cordova web view that the activity keeps in its
        // "appView" field, so both are reached by reflection.
        CordovaBridge bridge = ReflectionHelpers.getField(((CordovaWebView) ReflectionHelpers.getField(page, "appView")).getEngine(), "bridge");
        int secret = Integer.parseInt(bridge.promptOnJsPrompt(url.getScheme() + "://" + url.getHost(), "0", "gap_init:0"));
        // The captured single-quoted arguments are reparsed by org.json, which accepts single
        // quotes, into a plain JSON array. The callback id is arbitrary, because no reply is
        // awaited.
        bridge.jsExec(secret, "LJContext", "openUrl", "LJContext1", new JSONArray("[" + openUrl.group(1) + "]").toString());
        WebActivity invitePage = opened(page, WebActivity.class);
        assertEquals("邀请有礼", invitePage.getIntent().getStringExtra("title"));

        click(invitePage, R.id.right_btn);
        EarningpresentationActivity records = opened(invitePage, EarningpresentationActivity.class);
        // The records load from the server after the screen opens, so the test waits for the
        // withdrawal's label before checking its other texts.
        waitUntil(() -> shows(records, "邀请奖励提现到支付宝"));
        assertTrue(shows(records, "提现至支付宝账户"));
        assertTrue(shows(records, "10"));
    }
}
