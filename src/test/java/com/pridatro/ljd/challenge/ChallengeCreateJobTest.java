/*
 * Drives the challenge tab against the test server, with helpers that do the taps and settle the
 * UI. customTab opens the custom page and customPage finds its fragment. filledIn completes the
 * release form through its dialogs, and paidFromWallet pays on LJPayActivity with the password
 * 123456 set by the server helpers. Most helpers idle the main looper after each tap, because the
 * screens answer through posted work. Wallet figures are checked against the server after each
 * purchase: 100 minus a 6 pack is 94, and minus a 10 stake is 84.
 */
package com.pridatro.ljd.challenge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pridatro.ljd.R;
import com.pridatro.ljd.account.ServerTestBase;
import com.pridatro.ljd.activity.HomeActivity;
import com.pridatro.ljd.activity.LJPayActivity;
import com.pridatro.ljd.activity.SuccessActivity;
import com.pridatro.ljd.ui.DelegateFragmentActivity;
import com.pridatro.ljd.ui.UIChallengeFragment;
import com.pridatro.ljd.ui.challenge.ChallengeCustomFragment;
import com.pridatro.ljd.ui.challenge.ChallengeSuccessActivity;
import com.pridatro.ljd.ui.challenge.UIChallengeDetailsFragment;
import com.pridatro.ljd.widget.PwdEditText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.time.Duration;

/** The challenge tab: recommended challenges, the custom list with its creation packs, and creating a challenge. */
@RunWith(RobolectricTestRunner.class)
public class ChallengeCreateJobTest extends ServerTestBase {
    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    private static final long DAY = 86_400_000L;

    /** The user publishes a free challenge with a creation credit, by their own call. */
    private void publishedBy(String uid, String name, long start, long end) throws Exception {
        // Publishing uses one creation credit, so the caller must have bought a pack first. The
        // name and the check-in type "[1]" are URL-encoded, and the server's reply is ignored.
        getAs(uid, "api/challenge/publish_custom?name=" + URLEncoder.encode(name, "UTF-8") + "&startDate=" + start + "&endDate=" + end
                + "&challengeFund=0&dakaStartTimeStr=0600&dakaEndTimeStr=0900&dakaType=" + URLEncoder.encode("[1]", "UTF-8"));
    }

    /** The home screen's challenge tab on its custom page. */
    private static HomeActivity customTab() {
        // The custom page is the second child of the top tab bar. Idling the main looper lets the
        // fragment switch and its posted loading start before the screen is returned.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home, R.id.home_tab_challenge);
        ((ViewGroup) home.findViewById(R.id.toptab)).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /** Fills the release form: the name, the default days (from tomorrow), a stake of 10, check-ins 19:00–21:00, plain check-ins. */
    private static void filledIn(Activity release, String name) throws Exception {
        ((EditText) release.findViewById(R.id.mchallenge_name)).setText(name);
        // Confirming the days dialog unchanged keeps its default range, which the form starts from
        // tomorrow.
        click(release, R.id.mchallenge_days);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        click(release, R.id.mchallenge_money);
        Dialog money = ShadowDialog.getLatestDialog();
        ((EditText) money.findViewById(R.id.info)).setText("10");
        tap(money.findViewById(R.id.btn_ok));
        click(release, R.id.mchallenge_time_add);
        Dialog times = ShadowDialog.getLatestDialog();
        // The hour wheels are positioned by index, so index 19 is 19:00 and index 21 is 21:00. The
        // field that shows the time then shows the end time, "21:00".
        turned(times, R.id.mBeginHour, 19);
        turned(times, R.id.mEndHour, 21);
        tap(times.findViewById(R.id.mSure));
        assertEquals("21:00", ((TextView) release.findViewById(R.id.mchallenge_time_show)).getText().toString());
        click(release, R.id.mchallenge_type);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.type_0));
    }

    /**
     * Looks through the top-level fragments for UIChallengeFragment, then through its child
     * fragments for ChallengeCustomFragment. It returns null if neither is attached yet.
     */
    private static ChallengeCustomFragment customPage(HomeActivity home) {
        for (Fragment page : home.getSupportFragmentManager().getFragments()) {
            if (!(page instanceof UIChallengeFragment)) continue;
            for (Fragment child : page.getChildFragmentManager().getFragments()) {
                if (child instanceof ChallengeCustomFragment) return (ChallengeCustomFragment) child;
            }
        }
        return null;
    }

    /** Taps the list card that shows the text. */
    private static void tapCard(View content, String text) {
        // The click listener sits on the card's root, so the walk climbs from the matching text to
        // the view whose parent is the RecyclerView. withText must find the text, or the walk
        // fails on a null view.
        View view = withText(content, text);
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View dialogView(Dialog dialog) {
        View decor = dialog.getWindow().getDecorView();
        // The width is exact and the height at most 1920, so the dialog takes its natural height.
        // Laying it out makes the lists inside it create the child views that withText searches.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        decor.layout(0, 0, decor.getMeasuredWidth(), decor.getMeasuredHeight());
        return decor;
    }

    private static void tap(View view) {
        view.performClick();
        // Idling runs the handlers the click posted, such as opening a dialog or starting a
        // request.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Scrolls the time wheel so that the item at that position stops in its middle row. */
    private static void turned(Dialog dialog, int wheelId, int position) throws Exception {
        AbsListView wheel = dialog.findViewById(wheelId);
        // setSelection alone only moves the wheel. Laying out the dialog puts the item in place
        // first.
        wheel.setSelection(position);
        dialogView(dialog);
        // The wheel acts when scrolling stops. The test reads AbsListView's private listener field
        // by reflection and sends it an idle scroll state, which is what settles the wheel on the
        // selected item.
        java.lang.reflect.Field listener = AbsListView.class.getDeclaredField("mOnScrollListener");
        listener.setAccessible(true);
        ((AbsListView.OnScrollListener) listener.get(wheel)).onScrollStateChanged(wheel, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    /** Chooses the wallet on the pay screen, confirms, and types the pay password. */
    private static void paidFromWallet(LJPayActivity pay) {
        // The consumption-pay option pays from the wallet. The password dialog appears only after
        // the confirm tap, and its text must equal the pay password set on the server.
        click(pay, R.id.view_pay_consumptionpay);
        click(pay, R.id.mSurePay);
        ((PwdEditText) ShadowDialog.getLatestDialog().findViewById(R.id.ppet)).setText("123456");
    }

    @Test
    public void aChallengeAnotherUserPublishedShowsOnTheRecommendPageAndOpensItsDetail() throws Exception {
        String creator = signedIn("13800013001", "secret3001");
        // The creator needs a pack for publishing to have a credit to spend.
        packBought(creator, "13800013001", "123456");
        // Start is one day ahead and end is eight days ahead, so the challenge is open for
        // sign-up.
        publishedBy(creator, "早起打卡", System.currentTimeMillis() + DAY, System.currentTimeMillis() + 8 * DAY);
        // A second user signs in, so the recommend page shows a challenge published by someone
        // else.
        signedIn("13800013002", "secret3002");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home, R.id.home_tab_challenge);
        waitUntil(() -> shows(home, "早起打卡"));
        assertTrue(shows(home, "早起打卡"));
        // "1人参与" counts only the creator, who joins by publishing.
        assertTrue(shows(home, "1人参与"));

        // The activity's content root is searched, so the text is found on whichever tab page is
        // showing.
        tapCard(((ViewGroup) home.findViewById(android.R.id.content)).getChildAt(0), "早起打卡");
        DelegateFragmentActivity detail = opened(home, DelegateFragmentActivity.class);
        // The detail screen is a DelegateFragmentActivity whose intent names the fragment to host
        // under KEY_FNAME.
        assertEquals(UIChallengeDetailsFragment.class.getName(), detail.getIntent().getStringExtra(DelegateFragmentActivity.KEY_FNAME));
        waitUntil(() -> shows(detail, "早起打卡"));
        assertTrue(shows(detail, "早起打卡"));
    }

    @Test
    public void aCreationPackBoughtFromTheWalletLetsTheUserCreateAChallengeAndPayItsStake() throws Exception {
        String uid = signedIn("13800013003", "secret3003");
        payPasswordSet(uid, "13800013003", "123456");
        server.creditWallet(Integer.parseInt(uid), 100);
        HomeActivity home = customTab();
        View custom = customPage(home).getView();
        TextView counter = custom.findViewById(R.id.challenge_custom_count);
        // With no credits the remaining-count label is hidden.
        assertEquals(View.GONE, counter.getVisibility());

        // no creations left: the packs sheet
        tap(custom.findViewById(R.id.challenge_create));
        Dialog packs = ShadowDialog.getLatestDialog();
        // The packs sheet loads its options from the server, so the test waits until "5次" appears
        // before reading it. The price shown for the preselected pack is ￥6.
        waitUntil(() -> withText(dialogView(packs), "5次") != null);
        assertNotNull(withText(dialogView(packs), "1次"));
        assertEquals("￥6", ((TextView) packs.findViewById(R.id.pay_money)).getText().toString());
        tap(packs.findViewById(R.id.pay));
        // The pay intent is taken from the activity home started and built by hand, because the
        // screen is not launched automatically here.
        LJPayActivity pay = Robolectric.buildActivity(LJPayActivity.class, waitForNextActivity(home)).setup().get();
        paidFromWallet(pay);
        // The success screen's message extra confirms the pack purchase, and the counter then
        // refreshes to one credit left.
        assertEquals("购买自定义团战次数成功", waitForNextActivity(pay).getStringExtra(SuccessActivity.MEG));
        waitUntil(() -> "还剩1次".contentEquals(counter.getText()));
        assertEquals("还剩1次", counter.getText().toString());
        assertEquals(View.VISIBLE, counter.getVisibility());
        // 100 credited − 6 for the pack = 94.
        assertEquals("94", balance(uid));

        tap(custom.findViewById(R.id.challenge_create));
        DelegateFragmentActivity release = opened(home, DelegateFragmentActivity.class);
        click(release, R.id.right_btn);
        // Publishing an empty form is stopped locally with a toast asking for the room name.
        assertEquals("请输入房间名", ShadowToast.getTextOfLatestToast());

        filledIn(release, "夜跑团");
        Thread.sleep(3100); // the publish button takes one tap in 3 seconds
        click(release, R.id.right_btn);

        LJPayActivity stake = Robolectric.buildActivity(LJPayActivity.class, waitForNextActivity(release)).setup().get();
        // The stake screen shows the 10 typed in the money dialog.
        assertEquals("10", ((TextView) stake.findViewById(R.id.mTeamBattleMoney)).getText().toString());
        paidFromWallet(stake);
        waitUntil(stake::isFinishing);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // the release screen opens the success screen after 200 ms
        Intent success = shadowOf(release).getNextStartedActivity();
        assertEquals(ChallengeSuccessActivity.class.getName(), success.getComponent().getClassName());
        assertTrue(release.isFinishing());
        JsonObject created = new Gson().fromJson(getAs(uid, "api/challenge/detail_new?challengeId=2"), JsonObject.class).getAsJsonObject("data");
        assertEquals("夜跑团", created.get("name").getAsString());
        // Hour 19 on the wheel is stored as the string "1900".
        assertEquals("1900", created.get("dakaStartTimeStr").getAsString());
        assertEquals(1, created.get("userCount").getAsInt());
        // 94 − 10 stake = 84.
        assertEquals("84", balance(uid));
        // The challenge's group chat id is its challenge id followed by "-c", here "2-c".
        assertTrue(getAs(uid, "api/im/rong_group_info_for_challenge?challengeId=2").contains("\"rongCloudGroupId\":\"2-c\""));

        ((SmartRefreshLayout) custom.findViewById(R.id.mSmartRefreshLayout)).autoRefresh();
        // A pull-to-refresh reloads the list and the count. At zero credits the counter is hidden
        // again.
        waitUntil(() -> shows(home, "夜跑团") && "还剩0次".contentEquals(counter.getText()));
        assertTrue(shows(home, "夜跑团"));
        assertEquals(View.GONE, counter.getVisibility());
    }

    @Test
    public void aMultipleAboveOneIsRefusedToAUserWhoIsNotVip() throws Exception {
        String uid = signedIn("13800013004", "secret3004");
        // The pack gives exactly one credit, so the count must still be 1 after the refused
        // publish.
        packBought(uid, "13800013004", "123456");
        HomeActivity home = customTab();
        View custom = customPage(home).getView();
        waitUntil(() -> "还剩1次".contentEquals(((TextView) custom.findViewById(R.id.challenge_custom_count)).getText()));
        tap(custom.findViewById(R.id.challenge_create));
        DelegateFragmentActivity release = opened(home, DelegateFragmentActivity.class);
        filledIn(release, "双倍挑战");

        click(release, R.id.mchallenge_multiple);
        Dialog multiples = ShadowDialog.getLatestDialog();
        // The multiples dialog is laid out first so its "2倍" option exists as a view to tap.
        tap(withText(dialogView(multiples), "2倍"));
        tap(multiples.findViewById(R.id.btn_ok));
        assertEquals("2倍", ((TextView) release.findViewById(R.id.mchallenge_multiple_show)).getText().toString());
        click(release, R.id.right_btn);
        // A multiple above one is refused by a toast when the user is not VIP. The release screen
        // stays open and the credit is not spent.
        waitUntil(() -> ShadowToast.showedToast("开通会员才能选择倍数"));
        assertTrue(ShadowToast.showedToast("开通会员才能选择倍数"));
        assertFalse(release.isFinishing());
        assertEquals(1, user(uid).get("challengeCustomCount").getAsInt());
    }
}
