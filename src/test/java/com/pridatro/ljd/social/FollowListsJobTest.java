/*
 * Runs a follow flow from the "my" tab on the test server. A second account opens an empty follow
 * list, searches for the first account by uid and follows it. The test then checks that the first
 * account's fans count reaches 1 and that a freshly opened follow list shows the followed user.
 * The first account exists only to be found; the second sign-in is the one the app runs as.
 */
package com.pridatro.ljd.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.pridatro.ljd.R;
import com.pridatro.ljd.account.ServerTestBase;
import com.pridatro.ljd.activity.HomeActivity;
import com.pridatro.ljd.ui.DelegateFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Whom I follow, reached from the "my" tab, and the user search it opens. */
@RunWith(RobolectricTestRunner.class)
public class FollowListsJobTest extends ServerTestBase {
    @Test
    public void aUserFoundBySearchAndFollowedJoinsMyFollowList() throws Exception {
        String other = signedIn("13800000511", "secret11");
        // Gives the account to be found a percent-encoded nickname through the server, so its
        // search row and follow-list entry can later be located by text.
        getAs(other, "api/user/update/nickname?nickName=%E5%B0%8F%E7%BA%A2");
        signedIn("13800000512", "secret12");

        HomeActivity home = ProfileFollowJobTest.myTab();
        click(home, R.id.gofollow);
        DelegateFragmentActivity follows = opened(home, DelegateFragmentActivity.class);
        waitUntil(() -> shows(follows, "您当前没有关注！"));
        assertTrue(shows(follows, "您当前没有关注！"));

        click(follows, R.id.right_btn);
        DelegateFragmentActivity search = opened(follows, DelegateFragmentActivity.class);
        waitUntil(() -> shows(search, "小红"));
        EditText input = search.findViewById(R.id.search_input_edit_text);
        // The search term is the first account's uid as returned by signedIn, submitted through
        // the IME search action rather than a button.
        input.setText(other);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ViewGroup container = search.findViewById(R.id.container);
        // Child 1 of the result container is the row whose follow button is tapped, so the wait
        // also requires that row to carry the nickname first.
        waitUntil(() -> shows(search, "小红") && withText(container.getChildAt(1), "小红") != null);
        withText(container.getChildAt(1), "关注").performClick();
        waitUntil(() -> shows(search, "已关注"));
        assertNotNull(withText(container.getChildAt(1), "已关注"));
        assertEquals(1, user(other).get("fansCount").getAsInt());

        // A new follow screen is opened from the home activity, so the list is loaded again and
        // must now hold the followed user.
        click(home, R.id.gofollow);
        DelegateFragmentActivity followsNow = opened(home, DelegateFragmentActivity.class);
        waitUntil(() -> shows(followsNow, "小红"));
        assertTrue(shows(followsNow, "已关注"));
    }
}
