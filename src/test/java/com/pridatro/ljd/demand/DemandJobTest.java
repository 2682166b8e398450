/*
 * Exercises demands through the app's screens against a test server, with setup done by direct
 * server calls. The helpers create users with a wallet and pay password, publish a demand and pay
 * its commission, place a bid that pays the bond, and confirm a servicer. Which user the screens
 * act as follows the order of sign-ins, so each test creates or logs in its viewer last. Payments
 * go through SelectPayTypeActivity, which is built by hand from the intent the detail starts.
 * Wallet balances are then checked, as in 20 − 5 = 15 after a bond.
 */
package com.pridatro.ljd.demand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pridatro.ljd.R;
import com.pridatro.ljd.account.ServerTestBase;
import com.pridatro.ljd.activity.DemandDetailActivity;
import com.pridatro.ljd.activity.HomeActivity;
import com.pridatro.ljd.activity.PublishCommentActivity;
import com.pridatro.ljd.activity.SelectPayTypeActivity;
import com.pridatro.ljd.activity.SystemNoticeActivity;
import com.pridatro.ljd.im.activity.ChatActivity;
import com.pridatro.ljd.ui.DelegateFragmentActivity;
import com.pridatro.ljd.widget.PwdEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;

import io.rong.imkit.RongExtension;

/** Demands ("任务"): taking part, rewarding, rating and confirming the servicer, and my demands, against the server. */
@RunWith(RobolectricTestRunner.class)
public class DemandJobTest extends ServerTestBase {
    /**
     * One day in milliseconds, 24 × 60 × 60 × 1000, used to place a demand's start and end dates.
     */
    private static final long DAY = 86_400_000L;

    private static JsonObject reply(String json) {
        // Parses a server reply body into a JsonObject so the tests can read its data field; a
        // reply that is not a JSON object would throw.
        return new Gson().fromJson(json, JsonObject.class);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** A user with a nickname, money in the wallet and the pay password 123456; returns the uid. */
    private String user(String phone, String nickName, long yuan) throws Exception {
        // Every user made here signs in on creation. The one created last is therefore the user
        // the app screens act as, unless loggedIn switches back.
        String uid = signedIn(phone, "secret01");
        getAs(uid, "api/user/update/nickname?nickName=" + URLEncoder.encode(nickName, "UTF-8"));
        server.creditWallet(Integer.parseInt(uid), yuan);
        payPasswordSet(uid, phone, "123456");
        return uid;
    }

    /** The user publishes a demand starting tomorrow for two days and pays its commission; returns its id. */
    private String published(String uid, String subject, int commission) throws Exception {
        // The demand starts one day from now and ends two days later: start = now + 86,400,000 ms,
        // end = start + 172,800,000 ms. The task list therefore shows it as 未开始.
        long start = System.currentTimeMillis() + DAY;
        // The publish reply is settled from the wallet with the pay password, so the commission
        // leaves the publisher's wallet: 100 − 50 = 50 before any reward.
        paid(uid, getAs(uid, "api/demand/publish_new?subjectName=" + URLEncoder.encode(subject, "UTF-8") + "&startDate=" + start
                + "&endDate=" + (start + 2 * DAY) + "&commission=" + commission + "&servicerGender=0&demandDesc="
                + URLEncoder.encode("每天早上六点叫我起床跑步", "UTF-8")), "123456");
        // Takes the first entry of the user's publishes. Each test publishes at most one demand
        // per user, so that entry is the one just made.
        return reply(getAs(uid, "api/demand/my_publishes")).getAsJsonObject("data").getAsJsonArray("demands").get(0).getAsJsonObject().get("id").getAsString();
    }

    /** The user takes part in the demand, paying its bond from the wallet. */
    private void bid(String uid, String demandId) throws Exception {
        // For the 50 yuan demands used here the bond is ￥5, as the first test checks on its dialog
        // and in the balance.
        paid(uid, getAs(uid, "api/demand/bid_new?demandId=" + demandId), "123456");
    }

    /** The publisher's demand 晨跑监督 (50 yuan), which the servicer took part in and was confirmed for. */
    private void servicerConfirmed(String publisher, String servicer) throws Exception {
        String demand = published(publisher, "晨跑监督", 50);
        bid(servicer, demand);
        // Confirmation is made as the publisher and names a servicer who has already bid.
        getAs(publisher, "api/demand/confirm_servicer_New?demandId=" + demand + "&servicerUid=" + servicer);
    }

    /** On the detail, once it offers the reward: the reward dialog with that amount, confirmed. */
    private static void rewardGiven(DemandDetailActivity detail, String money) throws InterruptedException {
        // The click waits until the reward icon is visible, which happens only once the detail has
        // loaded.
        waitUntil(() -> detail.findViewById(R.id.task_reward_iv).getVisibility() == View.VISIBLE);
        click(detail, R.id.task_reward_iv);
        // The latest dialog shown is the reward dialog. The amount typed into it is used when
        // mSure is pressed.
        Dialog reward = ShadowDialog.getLatestDialog();
        ((EditText) reward.findViewById(R.id.mMoney)).setText(money);
        reward.findViewById(R.id.mSure).performClick();
    }

    /** The demand as the user sees its detail. */
    private JsonObject detail(String uid, String demandId) throws Exception {
        return reply(getAs(uid, "api/demand/detail?demandId=" + demandId)).getAsJsonObject("data");
    }

    private static void payFromWallet(Activity pay) {
        // Chooses the wallet as the way to pay and confirms, which opens the password dialog.
        // Typing the six digits into the PwdEditText is the last step; no further button is
        // pressed.
        click(pay, R.id.view_pay_consumptionpay);
        click(pay, R.id.mSurePay);
        ((PwdEditText) ShadowDialog.getLatestDialog().findViewById(R.id.ppet)).setText("123456");
    }

    /** The message tab's system notices, and the newest notice's demand detail. */
    private static DemandDetailActivity detailFromNotice(String notice) throws Exception {
        // Opens the app fresh on the home screen as whoever signed in last, so the notices listed
        // are that user's.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home, R.id.home_tab_message);
        click(home, R.id.mSystemNotice1);
        SystemNoticeActivity notices = opened(home, SystemNoticeActivity.class);
        waitUntil(() -> shows(notices, notice));
        // Repeats the waited condition as an assertion, so the test fails here if the wait ran out
        // without the notice.
        assertTrue(shows(notices, notice));
        // Position 0 is the newest notice, the one passed in, and it must open the demand's
        // detail.
        clickItem(notices, R.id.nearby_people_recyclerView, 0);
        DemandDetailActivity detail = opened(notices, DemandDetailActivity.class);
        // Waits for the subject so the detail's fields are loaded before callers look at its
        // buttons.
        waitUntil(() -> shows(detail, "晨跑监督"));
        return detail;
    }

    /** Taps the row of the list that shows the text. */
    private static void tapRow(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Rows are looked up by adapter position. The list must already be laid out, as
            // laidOut does for the callers, or the holder is null.
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            if (withText(row, text) != null) {
                row.performClick();
                // Idling the main looper runs the work the click posted, so the started detail
                // screen is there for opened.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    @Test
    public void takingPartFromAPublishersTaskListPaysTheBondAndListsMeAsBidder() throws Exception {
        // The publisher follows me so they appear among my fans, the path this test takes to their
        // task list.
        String publisher = user("13800019001", "晨跑达人", 100);
        String demand = published(publisher, "晨跑监督", 50);
        String me = user("13800019002", "小林", 20);
        getAs(publisher, "api/v2/user/follow?followUid=" + me + "&type=1");

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home, R.id.home_tab_my);
        click(home, R.id.user_portrait);
        DelegateFragmentActivity mine = opened(home, DelegateFragmentActivity.class);
        // mfans reads "1" once my profile has loaded with that one follower.
        waitUntil(() -> "1".equals(text(mine, R.id.mfans)));
        click(mine, R.id.gofans);
        DelegateFragmentActivity fans = opened(mine, DelegateFragmentActivity.class);
        waitUntil(() -> shows(fans, "晨跑达人"));
        clickItem(fans, R.id.mRecyclerView, 0);
        DelegateFragmentActivity profile = opened(fans, DelegateFragmentActivity.class);
        waitUntil(() -> "1".equals(text(profile, R.id.task)));
        click(profile, R.id.gotask);
        DelegateFragmentActivity tasks = opened(profile, DelegateFragmentActivity.class);
        // The row says 0 bidders because nobody has taken part yet.
        waitUntil(() -> shows(tasks, "等0人应邀加入《晨跑监督》"));
        tapRow(laidOut(tasks, R.id.mRecyclerView), "等0人应邀加入《晨跑监督》");

        DemandDetailActivity detail = opened(tasks, DemandDetailActivity.class);
        waitUntil(() -> shows(detail, "晨跑监督"));
        assertTrue(shows(detail, "￥50.0"));
        assertTrue(shows(detail, "已有0位应邀者"));
        assertEquals(View.GONE, detail.findViewById(R.id.details_delete).getVisibility());
        assertFalse(detail.findViewById(R.id.demand_order_send_bt).isShown()); // no servicer yet
        click(detail, R.id.mParticipant);
        Dialog bond = ShadowDialog.getLatestDialog();
        // The bond for the 50 yuan commission is shown as ￥5.
        assertEquals("￥5", ((TextView) bond.findViewById(R.id.mMoney)).getText().toString());
        bond.findViewById(R.id.btn_ok).performClick();
        // The pay screen is built from the intent the detail started, with setup run here.
        SelectPayTypeActivity pay = Robolectric.buildActivity(SelectPayTypeActivity.class, waitForNextActivity(detail)).setup().get();
        payFromWallet(pay);
        waitUntil(() -> "15".equals(balance(me)));
        assertEquals("15", balance(me));

        // After the reload the detail counts one bidder, lists 小林, hides the take-part button and
        // shows demand_issue_send_bt.
        detail.onRefresh(null); // pulled down
        waitUntil(() -> shows(detail, "已有1位应邀者"));
        assertTrue(withText(laidOut(detail, R.id.mParticipantInfoRecyclerView), "小林") != null);
        assertEquals(View.GONE, detail.findViewById(R.id.mParticipant).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.demand_issue_send_bt).getVisibility());
    }

    @Test
    public void thePublisherRewardsTheConfirmedServicerFromTheDetail() throws Exception {
        // The servicer is created first and the publisher last, so the detail reached from the
        // notice is the publisher's, with the reward button.
        String servicer = user("13800019011", "小林", 10);
        String publisher = user("13800019010", "晨跑达人", 100);
        servicerConfirmed(publisher, servicer);

        DemandDetailActivity detail = detailFromNotice("小林应邀了你的任务「晨跑监督」");
        rewardGiven(detail, "8");
        assertEquals(View.GONE, detail.findViewById(R.id.mParticipant).getVisibility()); // no taking part in one's own demand
        SelectPayTypeActivity pay = Robolectric.buildActivity(SelectPayTypeActivity.class, waitForNextActivity(detail)).setup().get();
        // The pay screen carries the 8 typed into the reward dialog.
        assertEquals("8", text(pay, R.id.mTeamBattleMoney));
        payFromWallet(pay);
        // Servicer: 10 − 5 bond + 8 reward = 13. Publisher: 100 − 50 commission − 8 reward = 42.
        waitUntil(() -> "13".equals(balance(servicer)));
        assertEquals("13", balance(servicer));
        assertEquals("42", balance(publisher));
    }

    @Test
    public void aRewardOfNothingIsRefusedWithTheServersMessage() throws Exception {
        String servicer = user("13800019021", "小林", 10);
        String publisher = user("13800019020", "晨跑达人", 100);
        servicerConfirmed(publisher, servicer);

        DemandDetailActivity detail = detailFromNotice("小林应邀了你的任务「晨跑监督」");
        rewardGiven(detail, ""); // an emptied field sends nothing
        assertNull(shadowOf(detail).getNextStartedActivity());
        // Zero does reach the server, whose refusal shows as a toast, and again no pay screen is
        // started.
        rewardGiven(detail, "0");
        waitUntil(() -> ShadowToast.showedToast("请输入打赏金额"));
        assertTrue(ShadowToast.showedToast("请输入打赏金额"));
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void theServicerRatesThePublisherOnce() throws Exception {
        String publisher = user("13800019030", "晨跑达人", 100);
        // The servicer signs in last, so the notice list and the detail are theirs and show the
        // confirmation notice.
        String servicer = user("13800019031", "小林", 10);
        servicerConfirmed(publisher, servicer);

        DemandDetailActivity detail = detailFromNotice("你已被确认为任务「晨跑监督」的服务者");
        waitUntil(() -> detail.findViewById(R.id.demand_issue_comment_bt).getVisibility() == View.VISIBLE);
        click(detail, R.id.demand_issue_comment_bt);
        PublishCommentActivity rate = opened(detail, PublishCommentActivity.class);
        assertEquals("晨跑达人", text(rate, R.id.mCommentatorInfo));
        click(rate, R.id.mOrdinaryComment);
        // The rating's tag list loads after the level is chosen; its first tag is picked before
        // publishing.
        waitUntil(() -> laidOut(rate, R.id.mRecyclerView).getAdapter().getItemCount() > 0);
        clickItem(rate, R.id.mRecyclerView, 0);
        click(rate, R.id.mPublishComment);
        // The rating screen finishes on success; the wait detects that before the toast is
        // checked.
        waitUntil(rate::isFinishing);
        assertTrue(ShadowToast.showedToast("评论成功"));
        assertEquals(3, user(publisher).get("serviceScore").getAsInt()); // one ordinary rating: 3 points

        detail.onRefresh(null); // pulled down: rated once, the button is gone
        waitUntil(() -> detail.findViewById(R.id.demand_issue_comment_bt).getVisibility() == View.GONE);
        assertEquals(View.GONE, detail.findViewById(R.id.demand_issue_comment_bt).getVisibility());
    }

    @Test
    public void myTaskCounterListsTheDemandsICreatedAndJoined() throws Exception {
        String publisher = user("13800019040", "晨跑达人", 100);
        String theirs = published(publisher, "晨跑监督", 50);
        String me = user("13800019041", "小林", 100);
        published(me, "读书打卡", 30);
        bid(me, theirs);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home, R.id.home_tab_my);
        click(home, R.id.user_portrait);
        DelegateFragmentActivity mine = opened(home, DelegateFragmentActivity.class);
        // R.id.task shows "1" here, while the list opened below holds one created and one joined
        // demand.
        waitUntil(() -> "1".equals(text(mine, R.id.task)));
        click(mine, R.id.gotask);
        DelegateFragmentActivity tasks = opened(mine, DelegateFragmentActivity.class);
        waitUntil(() -> shows(tasks, "等1人应邀加入《晨跑监督》"));
        assertTrue(shows(tasks, "ta创建的"));
        assertTrue(shows(tasks, "ta加入的"));
        assertTrue(shows(tasks, "等0人应邀加入《读书打卡》"));
        assertTrue(shows(tasks, "未开始"));
        tapRow(laidOut(tasks, R.id.mRecyclerView), "等1人应邀加入《晨跑监督》");
        DemandDetailActivity detail = opened(tasks, DemandDetailActivity.class);
        // The detail's DEMAND_ID extra is a long, so the server's id string is parsed for the
        // comparison.
        assertEquals(Long.parseLong(theirs), detail.getIntent().getLongExtra(DemandDetailActivity.DEMAND_ID, 0));
    }

    @Test
    public void thePublishersMessagesToABidderAreHeldUntilTheyConfirmHimAsServicer() throws Exception {
        String publisher = user("13800019050", "晨跑达人", 100);
        String demand = published(publisher, "晨跑监督", 50);
        String bidder = user("13800019051", "小林", 10);
        bid(bidder, demand);
        // The bidder signed in last through user(), so the publisher logs in again to make the
        // screens below theirs.
        loggedIn("13800019050", "secret01");

        DemandDetailActivity detail = detailFromNotice("小林应邀了你的任务「晨跑监督」");
        waitUntil(() -> shows(detail, "已有1位应邀者"));
        // The first participant row is the bidder's. Its message button starts a chat whose target
        // is built from the demand and the bidder.
        laidOut(detail, R.id.mParticipantInfoRecyclerView).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mParticipantSendMessage).performClick();
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, waitForNextActivity(detail)).setup().get();
        // The target id has the form demandId-bidderUid-d, e.g. 7-42-d for demand 7 and bidder 42.
        assertEquals(demand + "-" + bidder + "-d", chat.getIntent().getData().getQueryParameter("targetId"));
        // right_name is visible in this chat before the bidder is confirmed and gone after, as
        // checked below.
        waitUntil(() -> chat.findViewById(R.id.right_name).getVisibility() == View.VISIBLE);

        send(chat, "明天六点见");
        waitUntil(() -> ShadowDialog.getLatestDialog() != null); // onSend asks for it on the UI thread
        assertTrue(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认获得该应邀者的帮助和监督吗？") != null);
        // The first message was held: the server has nothing for the bidder yet.
        assertEquals(0, received(bidder).size());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        waitUntil(() -> ShadowToast.showedToast("任务确认成功，你可以和他随意聊天了!"));
        waitUntil(() -> chat.findViewById(R.id.right_name).getVisibility() == View.GONE); // the chat's info reloaded
        // Confirming from the chat's dialog sets the demand's servicer on the server to the
        // bidder.
        assertEquals(Integer.parseInt(bidder), detail(publisher, demand).getAsJsonObject("demand").get("servicerUid").getAsInt());

        send(chat, "明天六点见");
        // Only this second message reaches the bidder, so the count goes from 0 to exactly 1.
        waitUntil(() -> received(bidder).size() == 1);
        assertEquals(1, received(bidder).size());
    }

    private static void send(ChatActivity chat, String text) {
        ((RongExtension) find(chat.getWindow().getDecorView(), view -> view instanceof RongExtension)).getInputEditText().setText(text);
        // The send button is found by its label 发送. Idling the looper then lets the send, and any
        // dialog it asks for, run.
        withText(chat.getWindow().getDecorView(), "发送").performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The chat messages the server holds for the user. */
    private JsonArray received(String uid) throws Exception {
        return reply(getAs(uid, "api/rong/receive?after=0")).getAsJsonArray("data");
    }
}
