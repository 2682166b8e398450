/*
 * Checks that the message screen fills its demand row from a group chat. The test connects the IM
 * client as user "3", sends a text to group "7-d", then adds a MessageFragment to a bare activity
 * and reads both rows. The @After hook removes that group conversation so later tests start
 * without the leftover message.
 */
package com.pridatro.ljd.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.pridatro.ljd.R;
import com.pridatro.ljd.im.Ljim;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

@RunWith(RobolectricTestRunner.class)
public class MessageFragmentTest {

    @After
    public void removeConversation() {
        RongIMClient.getInstance().removeConversation(Conversation.ConversationType.GROUP, "7-d", null);
    }

    @Test
    public void demandRowShowsTheLastMessageOfTheNewestTaskGroup() {
        RongIM.connect("3", null);
        // Draining the main looper lets the connect callbacks run before the message is sent.
        shadowOf(Looper.getMainLooper()).idle();
        Ljim.getInstance().sendMessage(Message.obtain("7-d", Conversation.ConversationType.GROUP,
                TextMessage.obtain("明天九点集合")), null, null, null);

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new MessageFragment()).commitNow();
        // Idling again delivers the fragment's asynchronous conversation lookups before the text
        // views are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("明天九点集合", ((TextView) activity.findViewById(R.id.mDemandContent)).getText().toString());
        // Only the "7-d" group conversation exists, so the service row is expected to stay blank.
        assertEquals("", ((TextView) activity.findViewById(R.id.mServiceContent)).getText().toString());
    }
}
