/*
 * Exercises the "my" tab's points features end to end against the test server of ServerTestBase.
 * Each test signs in a fresh number and may prepare server state through direct getAs and post
 * calls. It then builds a HomeActivity on the my tab and follows popups, list items and
 * DelegateFragmentActivity screens. Screens load asynchronously, so every UI check comes after a
 * waitUntil on the same condition. Server-side effects are then read back through user and
 * redSpots.
 */
package com.pridatro.ljd.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pridatro.ljd.R;
import com.pridatro.ljd.account.ServerTestBase;
import com.pridatro.ljd.activity.HomeActivity;
import com.pridatro.ljd.ui.DelegateFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import q.rorbin.badgeview.Badge;

/** Sign-in, points, medals and award records, reached from the "my" tab, against the server. */
@RunWith(RobolectricTestRunner.class)
public class RankJobTest extends ServerTestBase {
    /** My-tab menu positions: wallet, invite, visitors, tasks, points, medals, public welfare, about. */
    private static final int INVITE = 1, POINTS = 4, MEDALS = 5;

    /**
     * Builds a fresh home screen and switches to the my tab, which every test needs before it
     * touches the sign-in button or the menu.
     */
    private static HomeActivity myTab() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home, R.id.home_tab_my);
        return home;
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * A badge may be stored under the R.id.badge tag or as the view's plain tag. A view with
     * neither counts as 0, so a missing badge compares like a zero count.
     */
    private static int badge(View view) {
        Badge badge = (Badge) (view.getTag(R.id.badge) instanceof Badge ? view.getTag(R.id.badge) : view.getTag());
        return badge == null ? 0 : badge.getBadgeNumber();
    }

    /**
     * Reads the data object of the red-spot endpoint as the given user, which is the server's
     * record of pending badges.
     */
    private JsonObject redSpots(String uid) throws Exception {
        return new Gson().fromJson(getAs(uid, "api/user/red_spot"), JsonObject.class).getAsJsonObject("data");
    }

    @Test
    public void signInAddsTheDaysPointsOnceAndItsHelpOpensTheCalendar() throws Exception {
        String uid = signedIn("13800000101", "secret01");
        HomeActivity home = myTab();
        click(home, R.id.user_sigin);
        // Sign-in answers asynchronously and then shows a popup, so the test waits until the popup
        // is showing before reading its value.
        waitUntil(() -> popup() != null && popup().isShowing());
        View window = popup().getContentView();
        assertEquals("+5", ((TextView) window.findViewById(R.id.value)).getText().toString());
        // A fresh user starts with no points, so one sign-in leaves exactly 5, matching the "+5"
        // in the popup.
        assertEquals(5, user(uid).get("integral").getAsInt());
        // The menu list refreshes separately, so the test waits until some view in it reads "5".
        waitUntil(() -> withText(laidOut(home, R.id.muser_tab_rv), "5") != null);
        assertNotNull(withText(laidOut(home, R.id.muser_tab_rv), "5"));

        // A second sign-in on the same day is refused with a toast and leaves the total at 5,
        // which proves the day's points are added once.
        click(home, R.id.user_sigin);
        waitUntil(() -> ShadowToast.showedToast("今天已经签过到了，明天再来"));
        assertTrue(ShadowToast.showedToast("今天已经签过到了，明天再来"));
        assertEquals(5, user(uid).get("integral").getAsInt());

        window.findViewById(R.id.sigin_help).performClick();
        DelegateFragmentActivity calendar = opened(home, DelegateFragmentActivity.class);
        // The calendar screen fills in from the server, so rule text arriving means the page has
        // loaded.
        waitUntil(() -> text(calendar, R.id.sigin_rule_content).length() > 0);
        assertEquals("1", text(calendar, R.id.sigin_date_value_1));
        assertTrue(text(calendar, R.id.sigin_rule_content).contains("\n"));
        // The expected titles are built from the device clock. Calendar.add carries a month step
        // across a year boundary, so going back one month and forward again must return to the
        // current title in any month.
        Calendar month = Calendar.getInstance();
        String now = month.get(Calendar.YEAR) + "年" + (month.get(Calendar.MONTH) + 1) + "月";
        month.add(Calendar.MONTH, -1);
        click(calendar, R.id.pre_month);
        assertEquals(month.get(Calendar.YEAR) + "年" + (month.get(Calendar.MONTH) + 1) + "月", text(calendar, R.id.month_value));
        click(calendar, R.id.next_month);
        assertEquals(now, text(calendar, R.id.month_value));
    }

    @Test
    public void pointsDetailListsTheLedger() throws Exception {
        String uid = signedIn("13800000102", "secret02");
        // Signing in through the API before the screen opens puts a daily sign-in entry into the
        // points ledger.
        getAs(uid, "api/v2/user/sign_in");
        HomeActivity home = myTab();
        clickItem(home, R.id.muser_tab_rv, POINTS);
        DelegateFragmentActivity detail = opened(home, DelegateFragmentActivity.class);
        waitUntil(() -> shows(detail, "每日签到"));
        assertTrue(shows(detail, "每日签到"));
    }

    @Test
    public void anInviteeBringsTheInviterBadgesAndAMedalOnTheHonorWall() throws Exception {
        String uid = signedIn("13800000103", "secret03");
        String code = user(uid).get("invitationCode").getAsString();
        post("api/sms", "13800000104", "captcha", "token");
        // Registers a second account with the first user's invitation code, using the SMS code the
        // test server recorded for that number.
        post("api/account/reg/phone", "13800000104", "smsCaptcha", server.lastCode("13800000104"), "passwd", "secret04", "invitationCode", code);

        HomeActivity home = myTab();
        // The my tab is expected to show 2, which is the invite item's 1 plus the medals item's 1
        // checked below.
        waitUntil(() -> badge(home.findViewById(R.id.home_tab_my)) == 2);
        assertEquals(2, badge(home.findViewById(R.id.home_tab_my)));
        View menu = laidOut(home, R.id.muser_tab_rv);
        assertEquals(1, badge(((android.support.v7.widget.RecyclerView) menu).findViewHolderForAdapterPosition(INVITE).itemView.findViewById(R.id.muser_tab_name_tvs)));
        assertEquals(1, badge(((android.support.v7.widget.RecyclerView) menu).findViewHolderForAdapterPosition(MEDALS).itemView.findViewById(R.id.muser_tab_name_tvs)));

        clickItem(home, R.id.muser_tab_rv, MEDALS);
        DelegateFragmentActivity wall = opened(home, DelegateFragmentActivity.class);
        waitUntil(() -> "1".equals(text(wall, R.id.honor_number)));
        assertEquals("1", text(wall, R.id.honor_number));
        assertTrue(shows(wall, "邀请新人"));
        // After the wall is viewed, the server reports myMedalCount as -1 while the invite count
        // stays 1, so opening the wall consumes only the medal spot.
        assertEquals(-1, redSpots(uid).get("myMedalCount").getAsInt());
        assertEquals(1, redSpots(uid).get("myInviteForGiftCount").getAsInt());
    }

    @Test
    public void theOfficialChallengesDrawAwardsTheMemberWhoCheckedInEveryDayInTheRecordsOfTheProfile() throws Exception {
        String bob = signedIn("13800000106", "secret06");
        // This second sign-in is the one the screens run as, since the profile later shows the
        // nickname set for uid.
        String uid = signedIn("13800000105", "secret05");
        getAs(uid, "api/user/update/nickname?nickName=%E5%B0%8F%E6%98%8E");
        // the official challenge (1), free, runs the three days from tomorrow; bob misses its last day
        for (String member : new String[]{uid, bob}) assertTrue(getAs(member, "api/challenge/join?challengeId=1").contains("\"msg\":\"success\""));
        for (int day = 1; day <= 3; day++) {
            // Each round moves the server clock by 86,400,000 ms, one day. Both members check in
            // on days 1 and 2, and only uid on day 3.
            server.moveClock(86_400_000L);
            for (String member : day < 3 ? new String[]{uid, bob} : new String[]{uid}) {
                assertTrue(getAs(member, "api/challenge/daka?challengeId=1&dakaType=1&dakaContent=%E6%89%93%E5%8D%A1").contains("\"msg\":\"success\""));
            }
        }
        server.moveClock(86_400_000L); // it has ended
        // bob, who missed the last day, holds no award records.
        assertEquals(0, new Gson().fromJson(getAs(bob, "api/v2/post/person_photo_choujiang_info?lookUserId=" + bob), JsonObject.class).getAsJsonArray("data").size());
        HomeActivity home = myTab();
        click(home, R.id.user_portrait);
        DelegateFragmentActivity profile = opened(home, DelegateFragmentActivity.class);
        waitUntil(() -> withText(profile.getWindow().getDecorView(), "小明") != null);
        click(profile, R.id.winning);
        DelegateFragmentActivity records = opened(profile, DelegateFragmentActivity.class);
        waitUntil(() -> shows(records, "第1期官方挑战中获得1等奖！"));
        assertTrue(shows(records, "第1期官方挑战中获得1等奖！"));
        // The empty-state label stays in the layout but is gone once a record is listed.
        assertEquals(View.GONE, withText(records.getWindow().getDecorView(), "暂无获奖记录").getVisibility());
    }
}
