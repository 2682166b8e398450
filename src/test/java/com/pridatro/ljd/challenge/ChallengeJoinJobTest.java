/*
 * Tests searching for challenges, their detail screen, joining them and their group chat, all
 * against the test server. ChallengeServerTest lets creators set a pay password, buy a credit and
 * publish by direct calls. ChallengeJoinJobTest reaches the detail through the search screen
 * before any joining is done. Joins that cost money go through LJPayActivity, built from the
 * intent the application started. Wallet balances are checked afterwards: a VIP's 100 less 80 for
 * the membership and 20 for a double stake is 0.
 */
package com.pridatro.ljd.challenge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pridatro.ljd.R;
import com.pridatro.ljd.account.ServerTestBase;
import com.pridatro.ljd.activity.HomeActivity;
import com.pridatro.ljd.activity.LJPayActivity;
import com.pridatro.ljd.activity.SuccessActivity;
import com.pridatro.ljd.im.activity.ChatActivity;
import com.pridatro.ljd.ui.DelegateFragmentActivity;
import com.pridatro.ljd.ui.user.VipcenterFragment;
import com.pridatro.ljd.widget.PwdEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.util.List;

import io.rong.imkit.RongExtension;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

/** A server test whose creators publish challenges with their own calls. */
abstract class ChallengeServerTest extends ServerTestBase {
    /**
     * One day in milliseconds, 86,400,000.
     */
    static final long DAY = 86_400_000L;

    static String enc(String text) throws Exception {
        return URLEncoder.encode(text, "UTF-8");
    }

    /** The creator buys one creation credit from the wallet and publishes a challenge starting that far from now; returns its id. */
    int published(String uid, String name, int fund, long startIn) throws Exception {
        // The creator is credited 6 for the one-credit pack plus the fund for their own stake. For
        // a fund of 10 that is 16, which the two payments use up to 0.
        server.creditWallet(Integer.parseInt(uid), 6 + fund);
        // Order type 8 with count 1 buys the credit that publish_custom then spends. Both orders
        // are paid with the password that creator sets.
        paid(uid, getAs(uid, "api/user/request_order?type=8&data=" + enc("{\"count\":1}")), "123456");
        // A negative startIn puts the start in the past; for example −3,600,000 means the
        // challenge began an hour ago.
        long start = System.currentTimeMillis() + startIn;
        paid(uid, getAs(uid, "api/challenge/publish_custom?name=" + enc(name) + "&startDate=" + start + "&endDate=" + (start + 7 * DAY)
                + "&challengeFund=" + fund + "&multiple=1&dakaType=" + enc("[1]") + "&dakaStartTimeStr=0600&dakaEndTimeStr=2200"
                + "&meleeDescription=" + enc("每天早上跑三公里")), "123456");
        // Returns the id of the first room in the creator's challenge list.
        JsonArray mine = new Gson().fromJson(getAs(uid, "api/challenge/my_challenge_room?uid=" + uid), JsonObject.class).getAsJsonArray("data");
        return mine.get(0).getAsJsonObject().get("id").getAsInt();
    }

    /** A signed-in user with the pay password 123456; returns the uid. */
    String creator(String phone) throws Exception {
        // Every creator signs in with the password "secret". The pay password 123456 is what
        // published pays with.
        String uid = signedIn(phone, "secret");
        payPasswordSet(uid, phone, "123456");
        return uid;
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

}

/** Finding a challenge, its detail, joining it (free, paid, with a multiple) and its group chat. */
@RunWith(RobolectricTestRunner.class)
public class ChallengeJoinJobTest extends ChallengeServerTest {
    /** The challenge tab's search screen, reached from the tab's search icon on the custom page. */
    static DelegateFragmentActivity searchScreen() {
        // This takes the same route as the custom page in ChallengeCreateJobTest, then taps the
        // search icon, which opens a DelegateFragmentActivity.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home, R.id.home_tab_challenge);
        ((android.view.ViewGroup) home.findViewById(R.id.toptab)).getChildAt(1).performClick();
        click(home, R.id.tab_search);
        return opened(home, DelegateFragmentActivity.class);
    }

    static void search(DelegateFragmentActivity screen, String text) {
        EditText input = screen.findViewById(R.id.search_input_edit_text);
        input.setText(text);
        // Firing the search action through onEditorAction runs the search without a soft keyboard.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** Searches for the challenge by its id and opens its card. */
    static DelegateFragmentActivity detail(int id) throws Exception {
        // Searching by the numeric id finds exactly that challenge. The first result row is tapped
        // to open its detail.
        DelegateFragmentActivity screen = searchScreen();
        search(screen, String.valueOf(id));
        waitUntil(() -> shows(screen, "挑战者ID:" + id));
        clickItem(screen, R.id.mRecyclerView, 0);
        DelegateFragmentActivity detail = opened(screen, DelegateFragmentActivity.class);
        // The member count ending in "人加入" shows the detail has loaded from the server.
        waitUntil(() -> text(detail, R.id.team_num_tv).endsWith("人加入"));
        return detail;
    }

    static Dialog multipleWindow(DelegateFragmentActivity detail) {
        // Tapping the join button opens the multiple window as a dialog, even for a free
        // challenge.
        click(detail, R.id.team_join_button_btn);
        return ShadowDialog.getLatestDialog();
    }

    static List<AppCompatCheckBox> multiples(Dialog window) {
        // The multiple checkboxes are collected in layout order. Index 0 is the single stake and
        // index 1 doubles it, as the ￥20 on a stake of 10 shows.
        return com.pridatro.ljd.utils.ViewHelper.findViews((android.view.ViewGroup) window.findViewById(R.id.challenge_double_cell), AppCompatCheckBox.class);
    }

    /** The pay screen the join opened, paid from the wallet with the pay password. */
    static LJPayActivity payFromWallet() throws Exception {
        // The pay screen is started from the application context, so the test watches the
        // application rather than the detail. peek waits without consuming, and get then takes the
        // intent.
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        LJPayActivity pay = Robolectric.buildActivity(LJPayActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        click(pay, R.id.view_pay_consumptionpay);
        click(pay, R.id.mSurePay);
        ((PwdEditText) ShadowDialog.getLatestDialog().findViewById(R.id.ppet)).setText("123456");
        return pay;
    }

    boolean member(String uid, int id) throws Exception {
        // isJoin reports membership for the calling uid, so this asks the server as that user.
        return new Gson().fromJson(getAs(uid, "api/challenge/detail_new?challengeId=" + id), JsonObject.class)
                .getAsJsonObject("data").get("isJoin").getAsBoolean();
    }

    @Test
    public void theSearchFindsChallengesByNameAndById() throws Exception {
        String owner = creator("13800014001");
        // Two challenges by the same owner let the name search be shown to exclude the other one.
        int run = published(owner, "晨跑打卡", 0, DAY);
        int sleep = published(owner, "早睡挑战", 0, DAY);
        signedIn("13800014002", "secret");

        DelegateFragmentActivity screen = searchScreen();
        search(screen, "晨跑");
        waitUntil(() -> shows(screen, "晨跑打卡"));
        assertTrue(shows(screen, "挑战者ID:" + run));
        assertFalse(shows(screen, "早睡挑战"));

        // Searching by the sleep challenge's id replaces the name results.
        search(screen, String.valueOf(sleep));
        waitUntil(() -> shows(screen, "早睡挑战"));
        assertFalse(shows(screen, "晨跑打卡"));
        assertTrue(shows(screen, "参与人数:1人"));
    }

    @Test
    public void anEmptySearchAsksNothingAndKeepsTheResults() throws Exception {
        published(creator("13800014003"), "晨跑打卡", 0, DAY);
        signedIn("13800014004", "secret");
        DelegateFragmentActivity screen = searchScreen();
        search(screen, "晨跑");
        waitUntil(() -> shows(screen, "晨跑打卡"));
        search(screen, "");
        // 20 rounds of idling and 20 ms sleeps give about 400 ms for any request to come back.
        for (int i = 0; i < 20; i++) { // time for a request, had one been sent
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Neither the no-results message nor a hidden list appears, so the earlier results are
        // kept.
        assertFalse(shows(screen, "没有搜索到挑战哦！"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.mRecyclerView).getVisibility());
        assertTrue(shows(screen, "晨跑打卡"));
    }

    @Test
    public void theDetailShowsItsTermsMembersAndAClosedSignUpOnceItRuns() throws Exception {
        // A fund of 10 and a start an hour ago make a paid challenge that is already running.
        int id = published(creator("13800014005"), "晨跑打卡", 10, -3_600_000L);
        signedIn("13800014006", "secret");
        DelegateFragmentActivity detail = detail(id);
        assertEquals("晨跑打卡", text(detail, R.id.team_title_tv));
        assertEquals("10元", text(detail, R.id.team_joinmoney_tv));
        // The pool shows "10.00", the creator's own stake.
        assertEquals("10.00", text(detail, R.id.team_money_tv));
        assertEquals("1人加入", text(detail, R.id.team_num_tv));
        assertEquals(1, laidOut(detail, R.id.team_join_user_rc).getAdapter().getItemCount());
        assertEquals("06:00 - 22:00", text(detail, R.id.team_card_time_tv));
        assertEquals("普通打卡", text(detail, R.id.team_card_tv));
        assertEquals("每天早上跑三公里", text(detail, R.id.team_Detils_tv));
        // Once the challenge has started, the join button reads "报名已截止" and is disabled.
        assertEquals("报名已截止", text(detail, R.id.team_join_button_btn));
        assertFalse(detail.findViewById(R.id.team_join_button_btn).isEnabled());
    }

    @Test
    public void aFreeChallengeIsJoinedFromItsDetail() throws Exception {
        int id = published(creator("13800014007"), "晨跑打卡", 0, DAY);
        String uid = signedIn("13800014008", "secret");
        DelegateFragmentActivity detail = detail(id);
        assertEquals("立即加入瓜分奖金", text(detail, R.id.team_join_button_btn));

        // For a free challenge the sure button joins straight away and opens the success screen,
        // with no pay screen.
        click(multipleWindow(detail).findViewById(R.id.sure));
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        SuccessActivity success = Robolectric.buildActivity(SuccessActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        assertEquals("成功加入挑战", text(success, R.id.success_tv));
        assertTrue(member(uid, id));
        waitUntil(() -> "进入群聊参与打卡".equals(text(detail, R.id.team_join_button_btn)));
        // Two members: the creator and the new joiner.
        assertEquals("2人加入", text(detail, R.id.team_num_tv));
    }

    @Test
    public void aVipJoinsAPaidChallengeAtTwiceTheStakeFromTheWallet() throws Exception {
        int id = published(creator("13800014009"), "晨跑打卡", 10, DAY);
        String uid = signedIn("13800014010", "secret");
        payPasswordSet(uid, "13800014010", "123456");
        // 100 − 80 for the VIP − 20 for the doubled stake leaves the 0 checked below.
        server.creditWallet(Integer.parseInt(uid), 100);
        paid(uid, getAs(uid, "api/user/dredge_member?month=3"), "123456"); // 3 months of VIP, 80 yuan
        // Signing in again reloads the account, so the app sees the VIP bought by the direct call.
        loggedIn("13800014010", "secret"); // the app's account now holds the VIP

        DelegateFragmentActivity detail = detail(id);
        Dialog window = multipleWindow(detail);
        assertTrue(multiples(window).get(1).isEnabled());
        multiples(window).get(1).performClick();
        // Choosing index 1 doubles the stake of 10 to ￥20.
        assertEquals("￥20", ((TextView) window.findViewById(R.id.money_double)).getText().toString());
        click(window.findViewById(R.id.sure));

        LJPayActivity pay = payFromWallet();
        assertEquals("20", text(pay, R.id.mTeamBattleMoney));
        waitUntil(pay::isFinishing);
        assertTrue(member(uid, id));
        assertEquals("0", balance(uid));
        // The pool grows from the creator's 10 to 10 + 20 = 30.00.
        waitUntil(() -> "30.00".equals(text(detail, R.id.team_money_tv)));
        assertEquals("进入群聊参与打卡", text(detail, R.id.team_join_button_btn));
    }

    @Test
    public void withoutVipOnlyTheSingleStakeIsOfferedAndTheTipsOpenTheVipCenter() throws Exception {
        int id = published(creator("13800014011"), "晨跑打卡", 10, DAY);
        signedIn("13800014012", "secret");
        DelegateFragmentActivity detail = detail(id);
        Dialog window = multipleWindow(detail);
        // Without VIP only the single stake is enabled.
        assertTrue(multiples(window).get(0).isEnabled());
        assertFalse(multiples(window).get(1).isEnabled());
        assertFalse(multiples(window).get(2).isEnabled());
        // The tips row under the multiples opens the VIP center screen.
        window.findViewById(R.id.none_vip_tips).performClick();
        DelegateFragmentActivity vip = opened(detail, DelegateFragmentActivity.class);
        assertTrue(vip.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof VipcenterFragment));
    }

    @Test
    public void aWalletTooSmallForTheStakeIsRefused() throws Exception {
        int id = published(creator("13800014013"), "晨跑打卡", 10, DAY);
        String uid = signedIn("13800014014", "secret");
        payPasswordSet(uid, "13800014014", "123456");
        // The wallet holds 5, below the stake of 10.
        server.creditWallet(Integer.parseInt(uid), 5);
        DelegateFragmentActivity detail = detail(id);
        click(multipleWindow(detail).findViewById(R.id.sure));
        LJPayActivity pay = payFromWallet();
        // The refusal leaves the pay screen open, the user not a member and the balance untouched
        // at 5.
        waitUntil(() -> ShadowToast.showedToast("余额不足，请先充值"));
        assertTrue(ShadowToast.showedToast("余额不足，请先充值"));
        assertFalse(pay.isFinishing());
        assertFalse(member(uid, id));
        assertEquals("5", balance(uid));
    }

    @Test
    public void aJoinedMemberOpensTheGroupChatAndTheCreatorReadsTheirMessage() throws Exception {
        int id = published(creator("13800014015"), "晨跑打卡", 0, DAY);
        String uid = signedIn("13800014016", "secret");
        // Joining by a direct call makes the detail open in its member state, "进入群聊参与打卡".
        getAs(uid, "api/challenge/join?challengeId=" + id);
        DelegateFragmentActivity detail = detail(id);
        assertEquals("进入群聊参与打卡", text(detail, R.id.team_join_button_btn));
        click(detail, R.id.team_join_button_btn);
        waitUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);
        ChatActivity chat = opened(detail, ChatActivity.class);
        ((RongExtension) find(chat.getWindow().getDecorView(), view -> view instanceof RongExtension)).getInputEditText().setText("明早六点见");
        withText(chat.getWindow().getDecorView(), "发送").performClick();

        // Logging in as the creator makes the conversation list theirs. The group conversation is
        // keyed by the challenge id plus "-c".
        loggedIn("13800014015", "secret");
        waitUntil(() -> conversation(id + "-c") != null);
        Conversation group = conversation(id + "-c");
        assertNotNull(group);
        assertEquals(Conversation.ConversationType.GROUP, group.getConversationType());
        assertEquals("明早六点见", ((TextMessage) group.getLatestMessage()).getContent());
    }

    /**
     * A view-taking overload of click, used by this class for dialog buttons. It idles the main
     * looper after the tap so posted work runs.
     */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
