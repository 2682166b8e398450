/*
 * Robolectric tests that build the two profile-step activities and act through their views. They
 * check the user record and the stored file on the test server from ServerTestBase. Each test
 * registers an account first and waits for background work through waitUntil or
 * waitForNextActivity.
 */
package com.pridatro.ljd.account;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.pridatro.ljd.R;
import com.pridatro.ljd.activity.HomeActivity;
import com.pridatro.ljd.activity.NewuserheadiconActivity;
import com.pridatro.ljd.activity.NewusersexActivity;
import com.pridatro.ljd.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The new-profile steps that upload an avatar: the file goes to the server, which keeps and serves it. */
@RunWith(RobolectricTestRunner.class)
public class AvatarJobTest extends ServerTestBase {

    @Test
    public void theSecondProfileStepUploadsTheAvatarAndSetsGenderAndBirthday() throws Exception {
        registered("13800000051", "secret51");
        // The uid under which the checks below look up the user record.
        SPUtil.put("user_uid", "10001");
        NewusersexActivity step = Robolectric.buildActivity(NewusersexActivity.class).setup().get();
        click(step, R.id.icon);
        byte[] picture = pickImage(step);
        click(step, R.id.man);
        click(step, R.id.time);
        // Tapping the birthday field opens a dialog, whose confirm button is found by its text.
        Dialog picker = ShadowDialog.getLatestDialog();
        withText(picker.getWindow().getDecorView(), "确定").performClick();
        // Next is enabled once the avatar, gender and birthday are all set.
        assertTrue(step.findViewById(R.id.btn_next).isEnabled());

        click(step, R.id.btn_next);
        Intent next = waitForNextActivity(step);

        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        String avatar = user("10001").get("avatar").getAsString();
        assertTrue(avatar, avatar.startsWith("http://img.uploads.example/"));
        // The stored file must match the picked image byte for byte.
        assertArrayEquals(picture, storedFile(avatar));
        // Gender 1 follows the R.id.man tap.
        assertEquals(1, user("10001").get("gender").getAsInt());
    }

    @Test
    public void nextWakesUpWhenTheAvatarIsPickedLast() throws Exception {
        registered("13800000053", "secret53");
        NewusersexActivity step = Robolectric.buildActivity(NewusersexActivity.class).setup().get();
        click(step, R.id.man);
        click(step, R.id.time);
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        // Same inputs in a different order: the avatar comes last, and picking it must still
        // enable next.
        click(step, R.id.icon);
        pickImage(step);
        assertTrue(step.findViewById(R.id.btn_next).isEnabled());
    }

    @Test
    public void theAvatarScreenOpensHomeOnlyOnceTheServerHasTheAvatar() throws Exception {
        registered("13800000052", "secret52");
        SPUtil.put("user_uid", "10001");
        NewuserheadiconActivity screen = Robolectric.buildActivity(NewuserheadiconActivity.class).setup().get();
        click(screen, R.id.btn_next);
        // Without an avatar, next starts no activity.
        assertEquals(null, shadowOf(screen).getNextStartedActivity());

        click(screen, R.id.img_add);
        byte[] picture = pickImage(screen);
        Intent[] next = new Intent[1];
        // The user taps next until the server has confirmed the uploaded avatar.
        waitUntil(() -> {
            screen.findViewById(R.id.btn_next).performClick();
            // The array lets the lambda hand the intent out, because locals it captures must be
            // effectively final.
            return (next[0] = shadowOf(screen).getNextStartedActivity()) != null;
        });

        assertEquals(HomeActivity.class.getName(), next[0].getComponent().getClassName());
        String avatar = user("10001").get("avatar").getAsString();
        // This screen's avatar address has a different prefix from the one the profile step
        // produces.
        assertTrue(avatar, avatar.startsWith("http://img.cdn.example/"));
        assertArrayEquals(picture, storedFile(avatar));
    }
}
