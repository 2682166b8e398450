/*
 * Checks that a private text message sent from one signed-in user's chat screen is delivered
 * through the test server to the other user. The second user receives it when he later logs in on
 * the same device, where the message shows as an unread conversation.
 */
package com.pridatro.ljd.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.pridatro.ljd.account.ServerTestBase;
import com.pridatro.ljd.activity.HomeActivity;
import com.pridatro.ljd.im.activity.ChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

/** Chats between two users of the same server. */
@RunWith(RobolectricTestRunner.class)
public class ChatJobTest extends ServerTestBase {

    @Test
    public void aPrivateMessageReachesTheOtherUserWhenTheyLogInLater() throws Exception {
        // Amy is signed in last, so the app runs as her and she is the sender.
        String bob = signedIn("13800000601", "secret01");
        String amy = signedIn("13800000602", "secret02");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RongIM.getInstance().startPrivateChat(home, bob, "bob");
        // RongIM only asks for the chat screen; the recorded intent is built into the activity by
        // hand.
        Intent open = shadowOf(home).getNextStartedActivity();
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, open).setup().get();
        ((RongExtension) find(chat.getWindow().getDecorView(), view -> view instanceof RongExtension)).getInputEditText().setText("周六一起跑步吗");
        withText(chat.getWindow().getDecorView(), "发送").performClick();

        loggedIn("13800000601", "secret01"); // Bob logs in on this phone
        // The conversation appears only once the message has been fetched after the login.
        waitUntil(() -> conversation(amy) != null);
        Conversation fromAmy = conversation(amy);
        assertNotNull(fromAmy);
        // Exactly one unread message: the one sent above.
        assertEquals(1, fromAmy.getUnreadMessageCount());
        assertEquals("周六一起跑步吗", ((TextMessage) fromAmy.getLatestMessage()).getContent());
    }
}
