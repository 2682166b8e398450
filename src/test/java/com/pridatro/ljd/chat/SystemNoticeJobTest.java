/*
 * Builds two notices for Amy on the server, then walks the message tab into the notice list. The
 * first is a withdrawal of 10 of the 30 yuan credited to her wallet; the second is Bob following
 * her. The follow comes last, so it is the newest notice, at position 0, and opens a chat with
 * Bob. The withdrawal notice, at position 1, opens the wallet.
 */
package com.pridatro.ljd.chat;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.pridatro.ljd.R;
import com.pridatro.ljd.account.ServerTestBase;
import com.pridatro.ljd.activity.HomeActivity;
import com.pridatro.ljd.activity.MyWalletActivity;
import com.pridatro.ljd.activity.SystemNoticeActivity;
import com.pridatro.ljd.im.activity.ChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.URLEncoder;

/** System notices, from the message tab: the server's notices of what happened to the user, each opening its page. */
@RunWith(RobolectricTestRunner.class)
public class SystemNoticeJobTest extends ServerTestBase {

    @Test
    public void aNewFollowerAndAWithdrawalShowAsNoticesThatOpenTheChatAndTheWallet() throws Exception {
        String bob = signedIn("13800000721", "secret01");
        getAs(bob, "api/user/update/nickname?nickName=" + URLEncoder.encode("波波", "UTF-8"));
        String amy = signedIn("13800000722", "secret02");
        server.creditWallet(Integer.parseInt(amy), 30);
        // The withdrawal below is checked against this pay password, so it must be set first.
        payPasswordSet(amy, "13800000722", "123456");
        getAs(amy, "api/user/tixian2?type=2&money=10&payPassword=123456");
        getAs(bob, "api/v2/user/follow?followUid=" + amy + "&type=1");

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home, R.id.home_tab_message);
        click(home, R.id.mSystemNotice1);
        SystemNoticeActivity notices = opened(home, SystemNoticeActivity.class);
        // The list fills asynchronously, so the test waits for the withdrawal text. Once it shows,
        // both notices are expected to be loaded, hence exactly 2 items.
        waitUntil(() -> shows(notices, "你的10元提现到支付宝已受理"));
        assertEquals(2, laidOut(notices, R.id.nearby_people_recyclerView).getAdapter().getItemCount());

        // The follow was made after the withdrawal, which puts it at the top of the list.
        clickItem(notices, R.id.nearby_people_recyclerView, 0); // the newest: 波波关注了你
        ChatActivity chat = opened(notices, ChatActivity.class);
        assertEquals("波波", ((TextView) chat.findViewById(R.id.title_name)).getText().toString());
        clickItem(notices, R.id.nearby_people_recyclerView, 1);
        opened(notices, MyWalletActivity.class);
    }
}
