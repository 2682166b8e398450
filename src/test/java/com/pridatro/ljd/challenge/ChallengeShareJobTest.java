/*
 * Checks sharing a challenge's poster end to end under Robolectric. Two accounts follow each
 * other, and one buys a creation pack and publishes a challenge that starts the next day. The
 * other opens that challenge from the home screen's recommendation popup. From the detail page's
 * share sheet the test sends the challenge to the first friend and checks the server's share
 * count. It then tries the external share, which must fail here, and posts to the feed, checking
 * that the uploaded poster is stored. Finally the publisher logs in and reads the last private
 * message from the sharer, which must carry the challenge.
 */
package com.pridatro.ljd.challenge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pridatro.ljd.R;
import com.pridatro.ljd.account.ServerTestBase;
import com.pridatro.ljd.activity.HomeActivity;
import com.pridatro.ljd.im.message.ChallengeMessage;
import com.pridatro.ljd.presenter.GlobalPresenter;
import com.pridatro.ljd.ui.DelegateFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.util.List;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

/** Sharing a challenge's poster from its detail page: with a friend in the chat, and to the feed. */
@RunWith(RobolectricTestRunner.class)
public class ChallengeShareJobTest extends ServerTestBase {

    /**
     * Query values are URL-encoded as UTF-8 because the names and descriptions are non-ASCII text.
     */
    private static String enc(String text) throws Exception {
        return URLEncoder.encode(text, "UTF-8");
    }

    /**
     * Parses a raw server reply into a Gson tree so fields such as data can be read by name.
     */
    private static JsonObject reply(String json) {
        return new Gson().fromJson(json, JsonObject.class);
    }

    /** The share sheet the detail page's share button brings up, once its poster is uploaded. */
    private static Dialog shareSheet(DelegateFragmentActivity detail) throws Exception {
        // The dialog from before the tap is remembered so that the wait ends only on a new sheet;
        // a sheet left over from an earlier share would otherwise pass at once.
        Dialog before = ShadowDialog.getLatestDialog();
        detail.findViewById(R.id.team_share).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Reads the local client's private conversation with that user and returns its newest message,
     * or null while the history is empty; what it sees depends on who is logged in at the time.
     */
    private static Message last(String from) {
        List<Message> history = RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, from);
        return history.isEmpty() ? null : history.get(history.size() - 1);
    }

    /** How often the user has shared with their first friend, as the server counts it. */
    private int sharesWithFirstFriend(String uid) throws Exception {
        // JsonArray.get(0) throws IndexOutOfBoundsException on an empty data array, so this only
        // works once the user has a friend.
        return reply(getAs(uid, "api/v2/user/my_friends_list")).getAsJsonArray("data").get(0).getAsJsonObject().get("shareCount").getAsInt();
    }

    @Test
    public void thePosterGoesToAFriendInTheChatAndToTheFeed() throws Exception {
        String amy = signedIn("13800015011", "secret01");
        String bob = signedIn("13800015012", "secret01");
        // The follows go both ways, which is what lets amy show up as bob's first friend in the
        // share sheet and in my_friends_list.
        getAs(amy, "api/v2/user/follow?type=1&followUid=" + bob);
        getAs(bob, "api/v2/user/follow?type=1&followUid=" + amy);
        // amy buys a creation pack from her wallet and publishes a challenge that starts tomorrow
        packBought(amy, "13800015011", "135790");
        // 86,400,000 ms is one day, so the challenge starts a day from now and ends 21 days after
        // that, at start plus 1,814,400,000 ms.
        long start = System.currentTimeMillis() + 86_400_000L;
        getAs(amy, "api/challenge/publish_custom?name=" + enc("早起21天") + "&subjectName=" + enc("早起") + "&startDate=" + start
                + "&endDate=" + (start + 21 * 86_400_000L) + "&dakaStartTimeStr=0500&dakaEndTimeStr=0800&dakaType=" + enc("[1]")
                + "&challengeFund=0&multiple=1&manualAudit=0&meleeDescription=" + enc("一起早起"));

        // bob opens the app; the home screen recommends amy's challenge, and he opens it
        loggedIn("13800015012", "secret01");
        // Clearing GlobalPresenter's static instance through reflection lets the next use build a
        // new one; getDeclaredField throws NoSuchFieldException if the field is renamed.
        java.lang.reflect.Field presenter = GlobalPresenter.class.getDeclaredField("instance");
        presenter.setAccessible(true);
        presenter.set(null, null); // a fresh app's presenter, on this test's event bus
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The home screen recommends the challenge in a popup. Its go button only records the
        // detail intent, so the test launches the activity itself from getNextStartedActivity.
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.go).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        DelegateFragmentActivity detail = Robolectric.buildActivity(DelegateFragmentActivity.class, open).setup().get();
        waitUntil(() -> shows(detail, "早起21天"));

        // a friend: the challenge goes to amy in the chat, and the share is counted
        Dialog sheet = shareSheet(detail);
        // friendships holds one child per friend, and child 0 is amy, bob's only friend.
        ViewGroup friends = sheet.findViewById(R.id.friendships);
        friends.getChildAt(0).performClick();
        waitUntil(() -> "邀请成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("邀请成功", ShadowToast.getTextOfLatestToast());
        // The share count is updated on the server apart from the toast, so it is polled as well.
        waitUntil(() -> sharesWithFirstFriend(bob) == 1);
        assertEquals(1, sharesWithFirstFriend(bob));

        // WeChat goes through UMeng, which cannot share here
        shareSheet(detail).findViewById(R.id.view_share_weixin).performClick();
        // Idling the main looper runs the posted failure callback, so its toast is set before the
        // assertion.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());

        // the feed: the poster becomes bob's picture post
        shareSheet(detail).findViewById(R.id.view_share_dynamic).performClick();
        waitUntil(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        // The first entry of data is taken as bob's new post. Its pics field is a JSON array
        // encoded inside a string, so it is parsed a second time.
        JsonObject post = reply(getAs(bob, "api/post/my_dynamic_post?lookUserId=" + bob)).getAsJsonArray("data").get(0).getAsJsonObject();
        String poster = new Gson().fromJson(post.get("pics").getAsString(), String[].class)[0];
        // The poster URL's query part is cut off before the lookup; if the URL had no '?', indexOf
        // would return -1 and substring would throw.
        assertNotNull(storedFile(poster.substring(0, poster.indexOf('?'))));

        loggedIn("13800015011", "secret01");
        // Once amy is logged in, her client fetches the private conversation with bob, whose
        // newest message must be the challenge invitation.
        waitUntil(() -> last(bob) != null);
        ChallengeMessage invitation = (ChallengeMessage) last(bob).getContent();
        assertEquals("早起21天", invitation.getChallenge().getName());
    }
}
