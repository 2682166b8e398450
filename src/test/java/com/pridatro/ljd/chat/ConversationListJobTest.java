package com.pridatro.ljd.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.pridatro.ljd.R;
import com.pridatro.ljd.account.ServerTestBase;
import com.pridatro.ljd.activity.GroupChatMessageActivity;
import com.pridatro.ljd.activity.HomeActivity;
import com.pridatro.ljd.im.activity.ChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.URLEncoder;
import java.util.Collections;

/** The conversation list of the message tab. */
@RunWith(RobolectricTestRunner.class)
public class ConversationListJobTest extends ServerTestBase {

    private static View firstRow(HomeActivity home) {
        ListView list = (ListView) find(home.findViewById(R.id.mConversation), view -> view instanceof ListView);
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
        assertNotNull(withText(row, "1"));

        ListView list = (ListView) row.getParent();
        list.performItemClick(row, 0, 0);
        ChatActivity chat = opened(home, ChatActivity.class);
        assertEquals("波波", ((TextView) chat.findViewById(R.id.title_name)).getText().toString());
    }

    @Test
    public void removingTheOnlyTaskGroupTakesItsRowOffTheTaskList() throws Exception {
        String bob = signedIn("13800000713", "secret01");
        String amy = signedIn("13800000714", "secret02");
        server.chatGroup("9-d", "晨跑监督", Collections.singletonMap("type", "d"), Integer.parseInt(bob), Integer.parseInt(amy));
        getAs(bob, "api/rong/send?conversationType=GROUP&targetId=9-d&objectName=RC:TxtMsg&content="
                + URLEncoder.encode("{\"content\":\"明早六点\"}", "UTF-8"));
        waitUntil(() -> conversation("9-d") != null);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home, R.id.home_tab_message);
        click(home, R.id.mDemandLayout);
        GroupChatMessageActivity groups = opened(home, GroupChatMessageActivity.class);
        RecyclerView list = laidOut(groups, R.id.greetings_people_recyclerView);
        assertEquals(1, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.mRemoveMsg).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        waitUntil(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
