/*
 * Checks a profile flow from the "my" tab. One account follows the signed-in user, who then sees
 * one fan on their own profile and can start editing. From the fans list they open the fan's
 * profile, follow back, start a chat and unfollow again. Each UI step is checked against the
 * server's follow and fans counts. The two static helpers are shared with the other social tests.
 */
package com.pridatro.ljd.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.pridatro.ljd.R;
import com.pridatro.ljd.account.ServerTestBase;
import com.pridatro.ljd.activity.HomeActivity;
import com.pridatro.ljd.activity.UserDataActivity;
import com.pridatro.ljd.ui.DelegateFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A user's profile, reached from the "my" tab: my own (edit), then a fan's from my fans list (follow, message). */
@RunWith(RobolectricTestRunner.class)
public class ProfileFollowJobTest extends ServerTestBase {
    /**
     * Builds and fully sets up a fresh home activity, then switches to the "my" tab; every caller
     * gets its own activity.
     */
    static HomeActivity myTab() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home, R.id.home_tab_my);
        return home;
    }

    /**
     * Reads a view's text by id; it fails with a ClassCastException if the view is not a TextView,
     * and with a NullPointerException if no view has that id.
     */
    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void followingAFanFromTheirProfileMakesUsMutualOnBothCounts() throws Exception {
        String fan = signedIn("13800000501", "secret01");
        getAs(fan, "api/user/update/nickname?nickName=%E9%98%BF%E9%A3%9E");
        getAs(fan, "api/user/update/label?label=%5B%22%E9%98%B3%E5%85%89%22%5D");
        String me = signedIn("13800000502", "secret02");
        // The fan follows me before the app is opened, so my own profile already reports one fan
        // when it loads.
        getAs(fan, "api/v2/user/follow?followUid=" + me + "&type=1");

        HomeActivity home = myTab();
        click(home, R.id.user_portrait);
        DelegateFragmentActivity mine = opened(home, DelegateFragmentActivity.class);
        waitUntil(() -> "1".equals(text(mine, R.id.mfans)));
        assertEquals("1", text(mine, R.id.mfans));
        click(mine, R.id.right_edit_1);
        assertEquals(UserDataActivity.class.getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());

        click(mine, R.id.gofans);
        DelegateFragmentActivity fans = opened(mine, DelegateFragmentActivity.class);
        waitUntil(() -> shows(fans, "阿飞"));
        clickItem(fans, R.id.mRecyclerView, 0);
        DelegateFragmentActivity profile = opened(fans, DelegateFragmentActivity.class);
        waitUntil(() -> "关注".equals(text(profile, R.id.be_follow)));
        assertEquals("ID:" + fan, text(profile, R.id.userid));
        click(profile, R.id.data_rl);
        assertTrue(shows(profile, "阳光"));
        assertFalse(shows(profile, "null")); // her unset region, industry and work area

        // Following back turns both follow buttons to "互相关注". Her fans count on the page becomes
        // 1, matching the server's counts for both accounts.
        click(profile, R.id.be_follow);
        waitUntil(() -> "互相关注".equals(text(profile, R.id.be_follow)));
        assertEquals("互相关注", text(profile, R.id.top_follow));
        assertEquals("1", text(profile, R.id.mfans));
        assertEquals(1, user(fan).get("fansCount").getAsInt());
        assertEquals(1, user(me).get("followCount").getAsInt());

        click(profile, R.id.callkit_btn_ok);
        Intent chat = shadowOf(profile).getNextStartedActivity();
        assertEquals("/conversation/private", chat.getData().getPath());
        assertEquals(fan, chat.getData().getQueryParameter("targetId"));

        // Tapping the top follow button again unfollows her, so her fans count on the page and my
        // follow count on the server both return to 0.
        click(profile, R.id.top_follow);
        waitUntil(() -> "关注".equals(text(profile, R.id.be_follow)));
        assertEquals("0", text(profile, R.id.mfans));
        assertEquals(0, user(me).get("followCount").getAsInt());
    }
}
