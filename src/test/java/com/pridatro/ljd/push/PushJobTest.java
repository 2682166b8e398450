/*
 * Tests GeTui pushes and the notice a login brings, all against the test server from
 * ServerTestBase. Server state is set up with direct calls, and pushes are delivered by handing
 * PushManager.transmit the payload bytes. home() resets two static singletons before building
 * HomeActivity, so each test gets a fresh presenter and float window manager. Results are checked
 * through started activities, dialogs, the float window's danmaku view and the client id the
 * server has stored for a user.
 */
package com.pridatro.ljd.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.igexin.sdk.PushManager;
import com.pridatro.ljd.R;
import com.pridatro.ljd.account.ServerTestBase;
import com.pridatro.ljd.activity.DemandDetailActivity;
import com.pridatro.ljd.activity.HomeActivity;
import com.pridatro.ljd.activity.LoginActivity;
import com.pridatro.ljd.activity.MyWalletActivity;
import com.pridatro.ljd.presenter.GlobalPresenter;
import com.pridatro.ljd.ui.DelegateFragmentActivity;
import com.pridatro.ljd.widget.danmaku.DanmakuView;
import com.pridatro.ljd.widget.danmaku.IDanmakuItem;
import com.pridatro.ljd.widget.floatwindow.FloatWindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

/**
 * GeTui pushes (the home screen binds the app's client id; what is pushed opens its page or runs over
 * the home screen) and the notice a login carries to the home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PushJobTest extends ServerTestBase {

    /**
     * Parses a server reply into a Gson tree for reading the data fields.
     */
    private static JsonObject reply(String json) {
        return new Gson().fromJson(json, JsonObject.class);
    }

    /**
     * The home screen of a fresh app: its global presenter listens on this test's event bus, and its
     * float windows are not waiting for an earlier test's user to come back from the overlay permission.
     */
    private static HomeActivity home() throws Exception {
        for (Class<?> singleton : new Class<?>[]{GlobalPresenter.class, FloatWindowManager.class}) {
            // The two classes keep their instance under different field names, hence the choice by
            // class.
            java.lang.reflect.Field instance = singleton.getDeclaredField(singleton == GlobalPresenter.class ? "instance" : "sInstance");
            instance.setAccessible(true);
            // Clearing the static field makes the next getInstance build a new object; the comment
            // above gives the reason.
            instance.set(null, null);
        }
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    @Test
    public void someoneTakingPartInMyDemandIsNoticedAtMyNextLoginAndTheNoticeJumpsToTheDemand() throws Exception {
        String amy = signedIn("13800019621", "secret01");
        getAs(amy, "api/user/update/nickname?nickName=" + URLEncoder.encode("艾米", "UTF-8"));
        // The credits let the users below pay for the demand and the bid out of their wallets.
        server.creditWallet(Integer.parseInt(amy), 100);
        payPasswordSet(amy, "13800019621", "123456");
        // The demand starts a day from now, since 86_400_000 ms is 24 hours, and it ends two days
        // after that.
        long start = System.currentTimeMillis() + 86_400_000L;
        // Publishing returns a payment that paid settles with the pay password set just above.
        paid(amy, getAs(amy, "api/demand/publish_new?subjectName=" + URLEncoder.encode("晨跑", "UTF-8") + "&startDate=" + start
                + "&endDate=" + (start + 2 * 86_400_000L) + "&commission=50&servicerGender=0&demandDesc=" + URLEncoder.encode("每天叫我起床跑步", "UTF-8")), "123456");
        // This user's first published demand is the one just made, and its id is used in the bid
        // and in the final check.
        String demand = reply(getAs(amy, "api/demand/my_publishes")).getAsJsonObject("data").getAsJsonArray("demands").get(0).getAsJsonObject().get("id").getAsString();
        String bob = signedIn("13800019622", "secret01");
        getAs(bob, "api/user/update/nickname?nickName=" + URLEncoder.encode("波波", "UTF-8"));
        server.creditWallet(Integer.parseInt(bob), 10);
        payPasswordSet(bob, "13800019622", "123456");
        // The second user's paid bid is the taking part that the server turns into a notice for
        // the first user.
        paid(bob, getAs(bob, "api/demand/bid_new?demandId=" + demand), "123456");

        // amy logs in: her home screen shows the notice, whose jump opens the demand
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.mUserPhone)).setText("13800019621");
        ((EditText) login.findViewById(R.id.mUserPwd)).setText("secret01");
        // Signing in through the login screen, rather than with signedIn, lets the notice ride
        // along to the home screen.
        click(login, R.id.mLoginButton);
        Intent next = waitForNextActivity(login);
        // The home screen is built from the very intent the login screen started, so it receives
        // whatever the login passed on.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        Dialog notice = ShadowDialog.getLatestDialog();
        // The notice text combines the bidder's nickname with the demand's subject.
        assertEquals("波波应邀了你的任务「晨跑」", ((TextView) notice.findViewById(R.id.info)).getText().toString());
        notice.findViewById(R.id.btn_ok).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(DemandDetailActivity.class.getName(), open.getComponent().getClassName());
        // The demand id must come as a long extra; the default of 0 would fail the check.
        assertEquals(Long.parseLong(demand), open.getLongExtra(DemandDetailActivity.DEMAND_ID, 0));
    }

    @Test
    public void theHomeScreenBindsTheClientIdAndAPushedWalletNoticeOpensTheWallet() throws Exception {
        String uid = signedIn("13800019601", "secret01");
        server.creditWallet(Integer.parseInt(uid), 20);
        payPasswordSet(uid, "13800019601", "135790");
        // The withdrawal of 10 out of the 20 credited makes the server create a system notice for
        // this user.
        getAs(uid, "api/user/tixian2?money=10&type=2&payPassword=135790");

        HomeActivity home = home();
        // The home screen sends its client id in the background, so the test waits until the
        // server has one stored.
        waitUntil(() -> server.getuiClientId(Integer.parseInt(uid)) != null);
        assertEquals(PushManager.getInstance().getClientid(home), server.getuiClientId(Integer.parseInt(uid)));

        // the withdrawal's system notice, as the server pushes it through GeTui
        JsonObject notice = reply(getAs(uid, "api/misc/notices")).getAsJsonArray("data").get(0).getAsJsonObject().getAsJsonObject("notice");
        // Handing the payload bytes to transmit stands for GeTui delivering it to the app.
        PushManager.transmit(notice.toString().getBytes(StandardCharsets.UTF_8));
        opened(home, MyWalletActivity.class);
    }

    @Test
    public void aPushedSignUpRunsOverTheHomeScreenAndATapOpensTheNewcomersProfile() throws Exception {
        String newcomer = signedIn("13800019611", "secret01");
        getAs(newcomer, "api/user/update/nickname?nickName=" + URLEncoder.encode("新来的", "UTF-8"));
        // Signed in last, so the home screen below belongs to this second user, who watches the
        // newcomer arrive.
        signedIn("13800019612", "secret02");
        // Overlay permission is granted so the tips float window may show.
        ShadowSettings.setCanDrawOverlays(true);
        HomeActivity home = home();

        // what the server pushes to everyone's app when a user signs up or logs in: that user
        JsonObject push = new JsonObject();
        push.addProperty("pushType", "USER_LOGIN_OR_REG");
        JsonObject user = new JsonObject();
        user.addProperty("uid", Integer.parseInt(newcomer));
        user.addProperty("nickName", "新来的");
        push.add("data", user);
        PushManager.transmit(push.toString().getBytes(StandardCharsets.UTF_8));
        // Runs the main looper so the delivered push reaches the float window.
        shadowOf(Looper.getMainLooper()).idle();

        // the name runs in from the right; two seconds on it is on the screen, and a tap opens the profile
        DanmakuView danmaku = FloatWindowManager.getInstance().getFloatView(GlobalPresenter.FLOAT_WINDOW_TIPS).findViewById(R.id.danmakuView);
        // Two seconds of virtual time let the moving item come onto the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        java.lang.reflect.Field items = DanmakuView.class.getDeclaredField("mItems");
        items.setAccessible(true);
        // The item list is private, so reflection reads the first item, the newcomer's name.
        IDanmakuItem item = ((List<IDanmakuItem>) items.get(danmaku)).get(0);
        // The item's centre: its position plus half its width and half its height.
        float x = item.getX() + item.getWidth() / 2f, y = item.getY() + item.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point and time make one tap on the item.
        danmaku.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        danmaku.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));

        DelegateFragmentActivity profile = opened(home, DelegateFragmentActivity.class);
        waitUntil(() -> shows(profile, "新来的"));
        assertTrue(shows(profile, "新来的"));
    }
}
