/*
 * Checks the message tab's conversation list. Bob, renamed through the server, sends Amy a text
 * through the relay, and the app opens as Amy, who signed in last. The first list row must show
 * Bob's nickname and an unread count of 1, and tapping it must open the chat titled with that
 * name.
 */
package com.pridatro.ljd.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.pridatro.ljd.R;
import com.pridatro.ljd.account.ServerTestBase;
import com.pridatro.ljd.activity.HomeActivity;
import com.pridatro.ljd.im.activity.ChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.URLEncoder;

/** The conversation list of the message tab. */
@RunWith(RobolectricTestRunner.class)
public class ConversationListJobTest extends ServerTestBase {

    private static View firstRow(HomeActivity home) {
        ListView list = (ListView) find(home.findViewById(R.id.mConversation), view -> view instanceof ListView);
        // Returns null until the list exists and the message text is on screen, so the caller's
        // wait never picks up an empty row. The newest conversation is expected at child 0.
        return list == null || !shows(home, "周六一起跑步吗") ? null : list.getChildAt(0);
    }

    @Test
    public void aReceivedMessageShowsAsARowWithTheSendersNameAndUnreadCountThatOpensTheChat() throws Exception {
        String bob = signedIn("13800000711", "secret01");
        getAs(bob, "api/user/update/nickname?nickName=" + URLEncoder.encode("波波", "UTF-8"));
        String amy = signedIn("13800000712", "secret02");
        getAs(bob, "api/rong/send?conversationType=PRIVATE&targetId=" + amy + "&objectName=RC:TxtMsg&content="
                + URLEncoder.encode("{\"content\":\"周六一起跑步吗\"}", "UTF-8"));

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home, R.id.home_tab_message);
        waitUntil(() -> firstRow(home) != null && withText(firstRow(home), "波波") != null);
        View row = firstRow(home);
        assertNotNull(withText(row, "波波"));
        // One message was sent, so the unread badge reads 1.
        assertNotNull(withText(row, "1"));

        ListView list = (ListView) row.getParent();
        // performItemClick goes through the ListView's item listener, as a tap on the row would.
        list.performItemClick(row, 0, 0);
        ChatActivity chat = opened(home, ChatActivity.class);
        assertEquals("波波", ((TextView) chat.findViewById(R.id.title_name)).getText().toString());
    }
}
