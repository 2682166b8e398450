/*
 * Drives the home screen against a running test server. One user publishes a challenge through the
 * API, and a second user opens the home screen. The test follows the popup that recommends the
 * challenge into its detail screen. Popups are read from Robolectric's record of the latest popup
 * window, so a second home screen proves the recommendation is not repeated by leaving that record
 * unchanged.
 */
package com.pridatro.ljd.challenge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.PopupWindow;

import com.pridatro.ljd.R;
import com.pridatro.ljd.account.ServerTestBase;
import com.pridatro.ljd.activity.HomeActivity;
import com.pridatro.ljd.ui.DelegateFragmentActivity;
import com.pridatro.ljd.ui.challenge.UIChallengeDetailsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLEncoder;

/** The home screen's recommendation of a challenge open for joining. */
@RunWith(RobolectricTestRunner.class)
public class HomeRecommendJobTest extends ServerTestBase {
    /**
     * Robolectric records only the application's newest popup window; the wait below treats null
     * as "none shown yet".
     */
    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void theHomeScreenRecommendsAnotherUsersOpenChallengeOnceAndGoOpensItsDetail() throws Exception {
        // the creator buys a one-challenge pack from the wallet and publishes a challenge starting tomorrow
        String creator = signedIn("13800013011", "secret3011");
        packBought(creator, "13800013011", "123456");
        // One day ahead (86,400,000 ms), so the challenge has not started and is still open for
        // joining; it ends three days (259,200,000 ms) after that.
        long tomorrow = System.currentTimeMillis() + 86_400_000L;
        getAs(creator, "api/challenge/publish_custom?name=" + URLEncoder.encode("周末骑行", "UTF-8") + "&startDate=" + tomorrow
                + "&endDate=" + (tomorrow + 3 * 86_400_000L) + "&challengeFund=0&dakaStartTimeStr=0800&dakaEndTimeStr=1000&dakaType=%5B1%5D");

        // The user signed in last is the one the app runs as, so the home screen below belongs to
        // this second user and not to the creator.
        signedIn("13800013012", "secret3012");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitUntil(() -> popup() != null && popup().isShowing());
        PopupWindow recommended = popup();
        assertTrue(recommended.isShowing());
        recommended.getContentView().findViewById(R.id.go).performClick();
        // Runs the click's posted work, so the popup is dismissed and the next activity is
        // recorded before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(recommended.isShowing());
        DelegateFragmentActivity detail = opened(home, DelegateFragmentActivity.class);
        assertEquals(UIChallengeDetailsFragment.class.getName(), detail.getIntent().getStringExtra(DelegateFragmentActivity.KEY_FNAME));
        assertEquals("2", detail.getIntent().getStringExtra("challengeId")); // after the official challenge, which has its banner instead
        waitUntil(() -> shows(detail, "周末骑行"));
        assertTrue(shows(detail, "周末骑行"));

        // the next start asks again, and the same challenge is not shown twice
        Robolectric.buildActivity(HomeActivity.class).setup();
        // Gives the second home screen time to show a popup. The assertion after it passes only if
        // no newer popup appeared, so this wait is expected to run out.
        waitUntil(() -> popup() != recommended);
        assertSame(recommended, popup());
    }
}
