/*
 * Drives the home screen against the test server that ServerTestBase provides. One test follows
 * the nearby tab's publish dialog through the media picker to the publish-video screen. The other
 * checks the first-run tips popups shown after the guide. Both read Robolectric's shadows for the
 * latest started activity, dialog and popup window, so each step relies on the one before having
 * left them in place.
 */
package com.pridatro.ljd.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.pridatro.ljd.R;
import com.pridatro.ljd.account.ServerTestBase;
import com.pridatro.ljd.activity.GuideAppActivity;
import com.pridatro.ljd.activity.HomeActivity;
import com.pridatro.ljd.activity.PublishVideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

/** What the home screen does beside its tabs. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobTest extends ServerTestBase {

    /**
     * Robolectric keeps only the most recently shown popup, so comparing identities tells whether
     * a new popup has appeared.
     */
    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * Returns the resource the tips image was created from, which tells which tips page is on
     * display.
     */
    private static int shownImage(PopupWindow tips) {
        return shadowOf(((ImageView) tips.getContentView().findViewById(R.id.backimg)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void aVideoPickedOnTheNearbyTabOpensThePublishScreen() throws Exception {
        signedIn("13800000121", "secret21");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home, R.id.dynamic);
        click(home, R.id.replydynameic);
        ShadowDialog.getLatestDialog().findViewById(R.id.mPublishVideo).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(home).getNextStartedActivityForResult();
        // Robolectric records startActivityForResult in its plain started-activity list as well,
        // so that entry is consumed here. Otherwise the later getNextStartedActivity call would
        // return the picker intent instead of the publish screen.
        shadowOf(home).getNextStartedActivity();
        // The result is delivered against the intent that started the picker, so the activity
        // receives the request code checked here.
        assertEquals(102, picker.requestCode);

        LocalMedia video = new LocalMedia("/sdcard/DCIM/run.mp4", 12000, "video/mp4", 720, 1280);
        // PictureSelector.putIntentResult wraps the picked list in a result intent the way the
        // picker library returns it.
        shadowOf(home).receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(Collections.singletonList(video)));
        Intent publish = shadowOf(home).getNextStartedActivity();
        assertEquals(PublishVideoActivity.class.getName(), publish.getComponent().getClassName());
        assertEquals("/sdcard/DCIM/run.mp4", publish.getStringExtra(PublishVideoActivity.VIDEO_URL));
    }

    @Test
    public void afterTheGuideTheNearbyAndChallengeTabsEachShowTheirTipsOnce() throws Exception {
        signedIn("13800000122", "secret22");
        // The guide's enter button is tapped first, because the tips are expected only after the
        // guide.
        Robolectric.buildActivity(GuideAppActivity.class).setup().get().findViewById(R.id.tv_guide_enter).performClick();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The tips popup appears once the home screen settles, so the looper is idled before the
        // popup is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow tips = popup();
        assertTrue(tips.isShowing());
        assertEquals(R.mipmap.img_first_nearby_1, shownImage(tips));
        // Each tap on the image moves the tips along: first page, second page, then dismissal.
        tips.getContentView().findViewById(R.id.backimg).performClick();
        assertEquals(R.mipmap.img_first_nearby_2, shownImage(tips));
        tips.getContentView().findViewById(R.id.backimg).performClick();
        assertFalse(tips.isShowing());

        click(home, R.id.home_tab_challenge);
        // Switching to the challenge tab must show a different popup with its own first image.
        assertNotSame(tips, popup());
        assertEquals(R.mipmap.img_first_challenge_1, shownImage(popup()));

        PopupWindow last = popup();
        // A second home screen's challenge tab shows no new popup, so the latest popup is still
        // the same object and the once-only rule outlives the activity.
        HomeActivity again = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(again, R.id.home_tab_challenge);
        assertSame(last, popup());
    }
}
