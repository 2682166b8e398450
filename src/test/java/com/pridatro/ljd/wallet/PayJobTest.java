/*
 * Pays VIP orders from the wallet against the test server, on both SelectPayTypeActivity and
 * LJPayActivity. The test object subscribes to the app's EventBus for each test, so the pay and
 * user events the screens post can be checked afterwards. vipOrder asks the server directly for a
 * 3-month order, which lets the later tests skip the VIP screen. Each test signs a user in, sets
 * the pay password and credits the wallet before paying, then checks the screens, the events and
 * the server's balance and member fields.
 */
package com.pridatro.ljd.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pridatro.ljd.R;
import com.pridatro.ljd.account.ServerTestBase;
import com.pridatro.ljd.activity.HomeActivity;
import com.pridatro.ljd.activity.LJPayActivity;
import com.pridatro.ljd.activity.MyWalletActivity;
import com.pridatro.ljd.activity.PayPwdSendCodeActivity;
import com.pridatro.ljd.activity.SelectPayTypeActivity;
import com.pridatro.ljd.activity.SuccessActivity;
import com.pridatro.ljd.entity.PayOrderInfo;
import com.pridatro.ljd.model.LJEvent;
import com.pridatro.ljd.ui.DelegateFragmentActivity;
import com.pridatro.ljd.widget.PwdEditText;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** VIP plans, and orders paid from the wallet on the legacy and the new pay screen. */
@RunWith(RobolectricTestRunner.class)
public class PayJobTest extends ServerTestBase {
    /** The app's events, as they are posted. */
    private final List<LJEvent.Event> posted = new ArrayList<>();

    /**
     * EventBus calls this for every LJEvent.Event posted while the test is registered.
     */
    @Subscribe
    public void on(LJEvent.Event event) {
        posted.add(event);
    }

    @Before
    public void listen() {
        // Registering before each test means events from the screens' work are collected from the
        // start.
        EventBus.getDefault().register(this);
    }

    @After
    public void stopListening() {
        // The default EventBus is shared by the whole process, so unregistering stops this
        // instance from collecting the next test's events.
        EventBus.getDefault().unregister(this);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private LJEvent.Event posted(Class<?> type) {
        // Returns the first collected event of that class, or null if none was posted.
        return posted.stream().filter(type::isInstance).findFirst().orElse(null);
    }

    /** Chooses the wallet, confirms, and types the pay password into the dialog. */
    private static void payFromWallet(Activity pay, String payPassword) {
        // The wallet has to be chosen before confirming, because the confirm button acts on the
        // selected method.
        click(pay, R.id.view_pay_consumptionpay);
        // Confirming opens the pay-password dialog. Typing the six digits into it is what sends
        // the payment.
        click(pay, R.id.mSurePay);
        ((PwdEditText) ShadowDialog.getLatestDialog().findViewById(R.id.ppet)).setText(payPassword);
    }

    /** The order the server gives the user for 3 months of VIP (80 yuan), as the app parses it. */
    private PayOrderInfo vipOrder(String uid) throws Exception {
        // The request is signed only by a uid header, with the form field month=3.
        Request dredge = new Request.Builder().url(server.baseUrl() + "api/user/dredge_member").header("uid", uid)
                .post(new FormBody.Builder().add("month", "3").build()).build();
        JsonObject reply = new Gson().fromJson(new OkHttpClient().newCall(dredge).execute().body().string(), JsonObject.class);
        // The order sits under "data" in the reply and is parsed into the same type the app uses.
        return new Gson().fromJson(reply.get("data"), PayOrderInfo.class);
    }

    @Test
    public void aVipPlanBoughtFromTheMyTabIsPaidFromTheWalletAndShowsTheBadge() throws Exception {
        String uid = signedIn("13800000301", "secret301");
        payPasswordSet(uid, "13800000301", "123456");
        // Crediting 100 yuan covers the 80-yuan plan and leaves 20 (checked below).
        server.creditWallet(Integer.parseInt(uid), 100);
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        click(home.get(), R.id.home_tab_my);
        assertEquals(View.GONE, home.get().findViewById(R.id.mUserIsVip).getVisibility());

        click(home.get(), R.id.mforVip);
        DelegateFragmentActivity vip = opened(home.get(), DelegateFragmentActivity.class);
        waitUntil(() -> shows(vip, "3个月"));
        // Picks position 1 of the plan list, which the price check shows to be the 80-yuan plan.
        clickItem(vip, R.id.recycler_view, 1);
        assertEquals("80", text(vip, R.id.price));
        click(vip, R.id.btn_sure);
        // The pay screen is built from the intent the VIP screen started, because Robolectric does
        // not launch it by itself.
        SelectPayTypeActivity pay = Robolectric.buildActivity(SelectPayTypeActivity.class, waitForNextActivity(vip)).setup().get();
        assertEquals("80", text(pay, R.id.mTeamBattleMoney));

        payFromWallet(pay, "123456");
        SuccessActivity success = Robolectric.buildActivity(SuccessActivity.class, waitForNextActivity(pay)).setup().get();
        assertEquals("开通会员成功", text(success, R.id.success_tv));
        assertTrue(posted(LJEvent.PayVipsEvent.class) != null && posted(LJEvent.UserEvent.class) != null);
        // 100 − 80 = 20 yuan left on the server.
        assertEquals("20", balance(uid));
        JsonObject user = user(uid);
        assertEquals(1, user.get("memberLevel").getAsInt());
        assertTrue(user.get("memberExpireTime").getAsLong() > System.currentTimeMillis());
        // Moving the main looper's clock forward 3 seconds lets the success screen finish itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(success.isFinishing());

        // Pausing and resuming home makes it read the user again, which is what reveals the VIP
        // badge.
        home.pause().resume();
        waitUntil(() -> home.get().findViewById(R.id.mUserIsVip).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, home.get().findViewById(R.id.mUserIsVip).getVisibility());
        clickItem(home.get(), R.id.muser_tab_rv, 0);
        MyWalletActivity wallet = opened(home.get(), MyWalletActivity.class);
        click(wallet, R.id.mUserIsVip);
        DelegateFragmentActivity renew = opened(wallet, DelegateFragmentActivity.class);
        // A member who opens the VIP screen from the wallet sees a renewal button and the current
        // expiry.
        assertEquals("续费会员", text(renew, R.id.btn_sure));
        assertTrue(text(renew, R.id.time).endsWith("到期，续费后有效期将顺延"));
    }

    @Test
    public void theWalletNeedsAPayPasswordAndEnoughMoney() throws Exception {
        String uid = signedIn("13800000302", "secret302");
        // The order is launched straight into the pay screen, without going through the VIP list.
        SelectPayTypeActivity.launch(RuntimeEnvironment.getApplication(), "充值会员", vipOrder(uid));
        SelectPayTypeActivity pay = Robolectric.buildActivity(SelectPayTypeActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        click(pay, R.id.view_pay_consumptionpay);
        click(pay, R.id.mSurePay);
        // Without a pay password, choosing the wallet is refused and the user is sent on to set
        // one.
        assertEquals("你还未设置支付密码,请先设置", ShadowToast.getTextOfLatestToast());
        assertEquals(PayPwdSendCodeActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());

        // Setting the password and crediting only 50 yuan makes the same confirm reach the server,
        // which refuses it because 50 is less than 80.
        payPasswordSet(uid, "13800000302", "123456");
        server.creditWallet(Integer.parseInt(uid), 50);
        click(pay, R.id.mSurePay);
        ((PwdEditText) ShadowDialog.getLatestDialog().findViewById(R.id.ppet)).setText("123456");
        waitUntil(() -> ShadowToast.showedToast("余额不足，请先充值"));
        assertTrue(ShadowToast.showedToast("余额不足，请先充值"));
        assertFalse(pay.isFinishing());
        assertEquals("50", balance(uid));
        // A refused payment leaves the balance at 50 and the user with no member level.
        assertFalse(user(uid).has("memberLevel"));
    }

    @Test
    public void theNewPayScreenPaysAnOrderFromTheWalletAndPostsThePayEvent() throws Exception {
        String uid = signedIn("13800000303", "secret303");
        payPasswordSet(uid, "13800000303", "123456");
        server.creditWallet(Integer.parseInt(uid), 100);
        // LJPayActivity takes only the order and starts itself from the application, so the
        // started intent is read from the application's shadow.
        LJPayActivity.launch(vipOrder(uid));
        LJPayActivity pay = Robolectric.buildActivity(LJPayActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        assertEquals("80", text(pay, R.id.mTeamBattleMoney));

        payFromWallet(pay, "123456");
        // The success message travels as an intent extra to SuccessActivity.
        assertEquals("购买会员成功", waitForNextActivity(pay).getStringExtra(SuccessActivity.MEG));
        assertTrue(pay.isFinishing());
        LJEvent.Event event = posted(LJEvent.PayEvent.class);
        // The pay event carries cmd 4 and true as its data.
        assertEquals(4, event.getCmd());
        assertEquals(true, event.getData());
        assertEquals("20", balance(uid));
    }
}
