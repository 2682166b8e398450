/*
 * Exercises the team-battle page of a challenge end to end against the test server. Each test
 * signs users in, publishes a challenge as the creator through the API and may have others join
 * it. It then reaches the page through the home screen's system notices, as teamPage does. From
 * there the tests check the racing switch, sharing, the group chat, the member list with
 * eliminated members, friend invites and the racing game. In the racing game, a second member's
 * moves are sent as raw chat-room messages through the server. Server state is checked with JSON
 * replies parsed by Gson.
 */
package com.pridatro.ljd.challenge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pridatro.ljd.R;
import com.pridatro.ljd.account.ServerTestBase;
import com.pridatro.ljd.activity.AllGroupMembersActivity;
import com.pridatro.ljd.activity.HomeActivity;
import com.pridatro.ljd.activity.SystemNoticeActivity;
import com.pridatro.ljd.activity.TeamBattleDetailsActivity;
import com.pridatro.ljd.entity.User;
import com.pridatro.ljd.im.activity.ChatActivity;
import com.pridatro.ljd.im.message.TopicMessage;
import com.pridatro.ljd.model.RacingModel;
import com.pridatro.ljd.ui.DelegateFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** The older team-battle page of a challenge, opened from the notice of joining it: chat, racing switch, members, invites, the racing game. */
@RunWith(RobolectricTestRunner.class)
public class TeamBattleJobTest extends ServerTestBase {
    /**
     * One day in milliseconds, used for start dates and challenge lengths.
     */
    private static final long DAY = 86_400_000L;

    private static String enc(String text) throws Exception {
        return URLEncoder.encode(text, "UTF-8");
    }

    /**
     * Parses a server reply into a Gson tree so tests can read fields such as data and msg.
     */
    private static JsonObject reply(String json) {
        return new Gson().fromJson(json, JsonObject.class);
    }

    /** The creator buys a creation pack from her wallet and publishes a free challenge from start; returns its id. */
    private String published(String creator, String phone, String name, long start) throws Exception {
        // Publishing needs a creation pack, so one is bought first for the same phone.
        packBought(creator, phone, "135790");
        getAs(creator, "api/challenge/publish_custom?name=" + enc(name) + "&subjectName=" + enc(name) + "&startDate=" + start
                + "&endDate=" + (start + 7 * DAY) + "&dakaStartTimeStr=0600&dakaEndTimeStr=2200&dakaType=" + enc("[1]")
                + "&challengeFund=0&multiple=1&manualAudit=0&meleeDescription=" + enc("一起来"));
        // Takes the first room in the creator's list as the one just published. This holds because
        // each test's creator publishes only one challenge.
        return reply(getAs(creator, "api/challenge/my_challenge_room")).getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString();
    }

    /** Home → message tab → system notices → the notice of joining the challenge → its team-battle page. */
    private static TeamBattleDetailsActivity teamPage(String name) throws Exception {
        // Runs as the user signed in last, whose notices list the joined challenge.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home, R.id.home_tab_message);
        click(home, R.id.mSystemNotice1);
        SystemNoticeActivity notices = opened(home, SystemNoticeActivity.class);
        // The notice text is loaded from the server, so the wait must end before the first row is
        // tapped.
        waitUntil(() -> shows(notices, "你已加入挑战「" + name + "」"));
        // Taps the first notice; only one challenge is joined per test user, so it is this
        // challenge's notice.
        clickItem(notices, R.id.nearby_people_recyclerView, 0);
        TeamBattleDetailsActivity page = opened(notices, TeamBattleDetailsActivity.class);
        // Waits for the page's project line, which appears only once the challenge details have
        // arrived.
        waitUntil(() -> shows(page, "团战项目: " + name));
        return page;
    }

    @Test
    public void theCreatorSwitchesTheRacingGameOnSharesAndEntersTheGroupChat() throws Exception {
        // Bob is signed in first, so Amy, signed in last, is the app's user and the challenge's
        // creator.
        String bob = signedIn("13800016002", "secret01");
        String amy = signedIn("13800016001", "secret01");
        String id = published(amy, "13800016001", "晨跑", System.currentTimeMillis() + DAY);
        getAs(bob, "api/challenge/join?challengeId=" + id);

        TeamBattleDetailsActivity page = teamPage("晨跑");
        assertTrue(shows(page, "进入群聊"));
        // Checked-in members over all members: the challenge starts tomorrow, so none of the two
        // have checked in yet.
        assertTrue(shows(page, "0/2人"));
        // The racing-game entry stays hidden until the creator switches racing on.
        assertEquals(View.GONE, page.findViewById(R.id.menu_right_icon_1).getVisibility());
        click(page, R.id.menu_right_icon_2); // the owner's racing switch
        waitUntil(() -> page.findViewById(R.id.menu_right_icon_1).getVisibility() == View.VISIBLE);
        // Reads the status as the other member, so the switch is checked on the server and not
        // only on the page.
        assertEquals(2, reply(getAs(bob, "api/challenge/detail?challengeId=" + id)).getAsJsonObject("data")
                .getAsJsonObject("ljdChallengeExt").get("activityStatus").getAsInt());
        // Only the creator may switch racing: the same call made by the member is refused with
        // this message.
        assertEquals("只有创建者可以开启赛马", reply(getAs(bob, "api/challenge/change_activity_status?challengeId=" + id)).get("msg").getAsString());

        click(page, R.id.team_re_frind_tv); // the share sheet: the share picture is there, so a share goes out (and UMeng refuses it)
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.view_share_weixin) != null);
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.view_share_weixin).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(sheet.isShowing());

        // The chat opens only after the page has fetched its group, hence the wait for a started
        // activity.
        click(page, R.id.team_join_tv);
        waitUntil(() -> shadowOf(page).peekNextStartedActivity() != null);
        ChatActivity chat = opened(page, ChatActivity.class);
        assertEquals("晨跑", ((TextView) chat.findViewById(R.id.title_name)).getText().toString());
    }

    @Test
    public void aMemberWhoMissedACheckInDayShowsEliminated() throws Exception {
        String amy = signedIn("13800016003", "secret01");
        // Started two days ago, so today is its third day and the two earlier days have no
        // check-in.
        String id = published(amy, "13800016003", "早睡", System.currentTimeMillis() - 2 * DAY);
        getAs(amy, "api/challenge/daka?challengeId=" + id + "&dakaType=1&dakaContent=" + enc("打卡")); // today, not the two days before

        TeamBattleDetailsActivity page = teamPage("早睡");
        assertTrue(shows(page, "1/1人")); // checked in today, of all
        // The end is start plus 7 days, and counting both the first and the last day gives 7 + 1 =
        // 8.
        assertTrue(shows(page, "持续时间: 8天")); // the last day included
        click(page, R.id.mNumberOfPeople);
        AllGroupMembersActivity members = opened(page, AllGroupMembersActivity.class);
        waitUntil(() -> laidOut(members, R.id.mAllGroupMembersRecyclerView).getAdapter().getItemCount() == 1);
        RecyclerView list = laidOut(members, R.id.mAllGroupMembersRecyclerView);
        // The eliminated mark on the only member, who missed the two earlier days.
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mOut).getVisibility());
    }

    @Test
    public void friendsTickedInThePickerAreSentTheChallenge() throws Exception {
        String bob = signedIn("13800016005", "secret01");
        String amy = signedIn("13800016004", "secret01");
        // Following each other makes the two users friends, so Bob is the one entry in the picker.
        getAs(amy, "api/v2/user/follow?followUid=" + bob + "&type=1");
        getAs(bob, "api/v2/user/follow?followUid=" + amy + "&type=1");
        published(amy, "13800016004", "读书", System.currentTimeMillis() + DAY);

        TeamBattleDetailsActivity page = teamPage("读书");
        click(page, R.id.team_re_frind_tv);
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.friendships) != null);
        sentToTheOneFriend(page, ShadowDialog.getLatestDialog());
        assertEquals("邀请成功", ShadowToast.getTextOfLatestToast());

        // The invite goes out as a chat message, so the receiver's inbox is polled until it
        // arrives.
        waitUntil(() -> getAs(bob, "api/rong/receive?after=0").contains("app:challenge"));
        JsonObject message = reply(getAs(bob, "api/rong/receive?after=0")).getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("app:challenge", message.get("objectName").getAsString());
        assertTrue(message.get("content").getAsString().contains("读书"));
        // The server counts the invite against the friend, so the friends list shows one share.
        waitUntil(() -> getAs(amy, "api/v2/user/my_friends_list").contains("\"shareCount\":1"));
        JsonArray shared = reply(getAs(amy, "api/v2/user/my_friends_list")).getAsJsonArray("data");
        assertEquals(1, shared.get(0).getAsJsonObject().get("shareCount").getAsInt());
    }

    @Test
    public void tapsRaceTheHorseAndTheRoomIsRankedByScore() throws Exception {
        String bob = signedIn("13800016007", "secret01");
        // Gives the member a nickname so his row in the ranking can be found by name.
        getAs(bob, "api/user/update/nickname?nickName=" + enc("波波"));
        String amy = signedIn("13800016006", "secret01");
        String id = published(amy, "13800016006", "赛马", System.currentTimeMillis() + DAY);
        getAs(bob, "api/challenge/join?challengeId=" + id);
        // The creator switches racing on through the API, so the page opens with the game entry
        // already visible.
        getAs(amy, "api/challenge/change_activity_status?challengeId=" + id);

        TeamBattleDetailsActivity page = teamPage("赛马");
        waitUntil(() -> page.findViewById(R.id.menu_right_icon_1).getVisibility() == View.VISIBLE);
        click(page, R.id.menu_right_icon_1);
        // The page only records the started intent; building the activity from it runs the game
        // screen.
        ActivityController<DelegateFragmentActivity> screen = Robolectric.buildActivity(DelegateFragmentActivity.class, shadowOf(page).getNextStartedActivity()).setup();
        DelegateFragmentActivity game = screen.get();
        waitUntil(() -> game.findViewById(R.id.setting).getVisibility() == View.VISIBLE); // the room's owner
        click(game, R.id.setting);
        ((EditText) game.findViewById(R.id.setting_time_input)).setText("60");
        click(game, R.id.setting_time_start);
        // Three taps give the creator a score of 3, which the ranking shows below.
        for (int tap = 0; tap < 3; tap++) click(game, R.id.value);
        WebView track = game.findViewById(R.id.webView);
        // Each tap is passed to the track as a JavaScript call in the web view, seen as the last
        // loaded URL.
        waitUntil(() -> String.valueOf(shadowOf(track).getLastLoadedUrl()).startsWith("javascript:window.game.horseSpeed("));
        assertTrue(shadowOf(track).getLastLoadedUrl().startsWith("javascript:window.game.horseSpeed("));
        // Opening the asset throws if the track's page is not packaged, so this checks that the
        // page ships with the app.
        game.getAssets().open("horse/index.html").close();

        // the other member enters the room and moves, by his own calls
        String room = reply(getAs(bob, "api/v2/chatroom/join_or_quit?challengeId=" + id)).getAsJsonObject("data").get("chatroomId").getAsString();
        User him = new User();
        him.setUid(Integer.parseInt(bob));
        him.setNickName("波波");
        // A move command carrying the member and a score of 5, serialised as JSON into a topic
        // message for the room.
        RacingModel move = new RacingModel();
        move.setUser(him);
        move.setCmd(RacingModel.CMD_MOVE);
        move.setScore(5);
        TopicMessage topic = TopicMessage.obtain(new Gson().toJson(move));
        topic.setTopic(room);
        // Sent as the member through the server, so it reaches the game the same way another
        // phone's message would.
        getAs(bob, "api/rong/send?conversationType=CHATROOM&targetId=" + enc(room) + "&objectName=" + enc("RC:TopicMessage")
                + "&content=" + enc(new String(topic.encode(), StandardCharsets.UTF_8)));

        // The ranking gains a second row once the member's move has arrived.
        waitUntil(() -> laidOut(game, R.id.recycler_view).getAdapter().getItemCount() == 2);
        RecyclerView ranking = laidOut(game, R.id.recycler_view);
        // Ranked by score, highest first: the member with 5 is first and the creator with 3 is
        // second.
        assertEquals("波波", ((TextView) ranking.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.name)).getText().toString());
        assertEquals("3", ((TextView) ranking.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.score)).getText().toString());

        click(game, R.id.close); // leaving ends the owner's game and the track's timer
        // Pausing drives the lifecycle so the close is processed before finishing is checked.
        screen.pause();
        assertTrue(game.isFinishing());
    }
}
