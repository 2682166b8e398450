/*
 * Drives the private-chat screens end to end against a test server. A sender's message is posted
 * through the server's relay endpoint, the app starts on its home screen, and the chat is opened
 * through RongIM. Each test waits for the rows to render, then clicks through to the profile and
 * settings screens. The helpers find a message row by the text it shows and read the next started
 * activity as a fragment screen. Every assertion therefore depends on the item layout's nesting
 * and on which user signed in last.
 */
package com.pridatro.ljd.chat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridatro.ljd.R;
import com.pridatro.ljd.account.ServerTestBase;
import com.pridatro.ljd.activity.HomeActivity;
import com.pridatro.ljd.im.activity.ChatActivity;
import com.pridatro.ljd.ui.DelegateFragmentActivity;
import com.pridatro.ljd.ui.challenge.UIChallengeDetailsFragment;
import com.pridatro.ljd.ui.user.UIUserDetailFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.URLEncoder;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

/** The chat screen of a private chat, its settings and the custom messages it draws, between two users of one server. */
@RunWith(RobolectricTestRunner.class)
public class ChatScreensJobTest extends ServerTestBase {

    /** A private message the sender sends through the chat relay, as their app does. */
    private void said(String from, String to, String objectName, String content) throws Exception {
        // The JSON content is URL-encoded because its braces, quotes and Chinese text would
        // otherwise break the query string. objectName selects how the chat draws the message:
        // plain text for RC:TxtMsg, the challenge card for app:challenge.
        getAs(from, "api/rong/send?conversationType=PRIVATE&targetId=" + to + "&objectName=" + objectName
                + "&content=" + URLEncoder.encode(content, "UTF-8"));
    }

    /** Bob, named 波波, who has said that to the user signed in next on this phone. */
    private String bob() throws Exception {
        // Bob is set up through the server before the other user signs in. The chat later opened
        // with his uid therefore shows this nickname, and the settings screen shows this
        // signature.
        String bob = signedIn("13800000701", "secret01");
        getAs(bob, "api/user/update/nickname?nickName=" + URLEncoder.encode("波波", "UTF-8"));
        getAs(bob, "api/user/update/signature?signature=" + URLEncoder.encode("爱跑步", "UTF-8"));
        return bob;
    }

    /** The chat with that user, opened as a profile's "私信" opens it. */
    private static ChatActivity chatWith(String uid, String title) {
        // The chat is started from a real HomeActivity so startPrivateChat has a context to launch
        // from. opened then checks that the launched screen is a ChatActivity and returns it.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RongIM.getInstance().startPrivateChat(home, uid, title);
        return opened(home, ChatActivity.class);
    }

    /** The message row (portrait, name, bubble) that shows the text. */
    private static ViewGroup row(ChatActivity chat, String text) {
        // Returns null while the text is not yet on screen, so waitUntil can poll this helper
        // without withText failing on a missing view.
        if (!shows(chat, text)) return null;
        View bubble = withText(chat.getWindow().getDecorView(), text);
        // Assumes the text view sits two levels below the row, inside its bubble container. If the
        // message item layout nests differently, every lookup through this helper breaks.
        return (ViewGroup) bubble.getParent().getParent();
    }

    private static ImageView avatar(ViewGroup row) {
        // The first ImageView found in the row is taken as the portrait, so the portrait must come
        // before any other image in the row.
        return (ImageView) find(row, view -> view instanceof ImageView);
    }

    /** The screen the activity started last, waiting for it, as a fragment screen: the fragment's name and the uid it is for. */
    private static String[] nextFragment(android.app.Activity from) throws InterruptedException {
        Intent next = waitForNextActivity(from);
        assertEquals(DelegateFragmentActivity.class.getName(), next.getComponent().getClassName());
        // A missing uid extra reads as 0. A screen opened without one then yields "0" and fails
        // the comparison with the real uid instead of throwing.
        return new String[]{next.getStringExtra(DelegateFragmentActivity.KEY_FNAME), String.valueOf(next.getIntExtra("uid", 0))};
    }

    @Test
    public void theChatShowsTheOtherUsersMessagesUnderTheirNameAndAvatarWhichOpensTheirProfile() throws Exception {
        String bob = bob();
        String amy = signedIn("13800000702", "secret02");
        said(bob, amy, "RC:TxtMsg", "{\"content\":\"周六一起跑步吗\"}");

        ChatActivity chat = chatWith(bob, "波波");
        assertEquals("波波", ((TextView) chat.findViewById(R.id.title_name)).getText().toString());
        // The row, the sender's name and the portrait's drawable each appear separately, so the
        // wait covers all three before the asserts repeat them.
        waitUntil(() -> row(chat, "周六一起跑步吗") != null && withText(row(chat, "周六一起跑步吗"), "波波") != null
                && avatar(row(chat, "周六一起跑步吗")).getDrawable() != null);
        assertNotNull(withText(row(chat, "周六一起跑步吗"), "波波"));
        assertNotNull(avatar(row(chat, "周六一起跑步吗")).getDrawable());

        ((View) avatar(row(chat, "周六一起跑步吗")).getParent()).performClick();
        assertArrayEquals(new String[]{UIUserDetailFragment.class.getName(), bob}, nextFragment(chat));
    }

    @Test
    public void theChatSettingsShowTheOtherUserMuteTheChatAndOpenTheirProfile() throws Exception {
        String bob = bob();
        signedIn("13800000702", "secret02");
        ChatActivity chat = chatWith(bob, "波波");
        waitUntil(() -> chat.findViewById(R.id.right_name_info).getVisibility() == View.VISIBLE);
        click(chat, R.id.right_name_info);
        DelegateFragmentActivity settings = opened(chat, DelegateFragmentActivity.class);
        // Waiting for the signature set in bob() shows that the other user's data has arrived
        // before the name is checked.
        waitUntil(() -> shows(settings, "爱跑步"));
        assertEquals("波波", ((TextView) settings.findViewById(R.id.name)).getText().toString());

        // massagev switches the chat to do-not-disturb. The status is read back from the RongIM
        // client for the private conversation with Bob, not from the screen.
        click(settings, R.id.massagev);
        assertEquals(Conversation.ConversationNotificationStatus.DO_NOT_DISTURB,
                RongIMClient.getInstance().getNotificationStatus(Conversation.ConversationType.PRIVATE, bob));
        click(settings, R.id.goforinfo);
        assertArrayEquals(new String[]{UIUserDetailFragment.class.getName(), bob}, nextFragment(settings));
    }

    @Test
    public void aSharedChallengeShowsAsItsCardWhichOpensTheChallenge() throws Exception {
        String bob = bob();
        String amy = signedIn("13800000702", "secret02");
        // The custom objectName carries the challenge as JSON. The chat renders it as a card with
        // its title and check-in type, not as raw text.
        said(bob, amy, "app:challenge", "{\"id\":3,\"name\":\"早起打卡\",\"challengeFund\":10,\"days\":21,\"dakaType\":\"[2]\"}");

        ChatActivity chat = chatWith(bob, "波波");
        waitUntil(() -> shows(chat, "团战项目: 早起打卡"));
        assertNotNull(withText(row(chat, "团战项目: 早起打卡"), "打卡方式: 图片打卡"));
        ((View) withText(chat.getWindow().getDecorView(), "团战项目: 早起打卡").getParent()).performClick(); // the card
        // Only the fragment name is compared, the first element of nextFragment's pair.
        assertEquals(UIChallengeDetailsFragment.class.getName(), nextFragment(chat)[0]);
    }
}
