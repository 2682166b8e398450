/*
 * Edits the logged-in user's profile through UserDataActivity and the screens it opens, then reads
 * each result back from the server's user info. Before every test, openProfile registers an
 * account, stores its uid and sets up the profile screen. It waits for the gender text, so the
 * first load has finished before any click. Name and signature go through a text dialog, gender
 * through radio buttons, and birthday and region through pickers confirmed by their OK text.
 * Industry, work area, labels and hobbies open list screens, and the choices made there must reach
 * the server.
 */
package com.pridatro.ljd.account;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pridatro.ljd.R;
import com.pridatro.ljd.activity.HobbiesActivity;
import com.pridatro.ljd.activity.IndustrySelectionActivity;
import com.pridatro.ljd.activity.MyTagActivity;
import com.pridatro.ljd.activity.UserDataActivity;
import com.pridatro.ljd.activity.WorkDomainActivity;
import com.pridatro.ljd.utils.SPUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Editing my profile on UserDataActivity and the screens it opens, against the server. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobTest extends ServerTestBase {
    /**
     * Kept so the profile screen can be paused and resumed; the tests do this before expecting it
     * to show values chosen on screens it opened.
     */
    private ActivityController<UserDataActivity> controller;
    private UserDataActivity profile;

    @Before
    public void openProfile() throws Exception {
        registered("13800000061", "secret61");
        SPUtil.put("user_uid", "10001");
        controller = Robolectric.buildActivity(UserDataActivity.class).setup();
        profile = controller.get();
        // A non-empty gender text shows that the user info has arrived. Clicking earlier could
        // race the first load.
        waitUntil(() -> shown(R.id.muserdata_sex_tv).length() > 0);
    }

    private String shown(int id) {
        return ((TextView) profile.findViewById(id)).getText().toString();
    }

    /**
     * Returns null both when the field is absent and when the request or parsing throws.
     * Conditions built on it then keep polling instead of throwing.
     */
    private String field(String name) {
        try {
            JsonObject me = user("10001");
            return me.has(name) ? me.get(name).getAsString() : null;
        } catch (Exception e) {
            return null;
        }
    }

    /** Types into the open text dialog and confirms it. */
    private static void answerTextDialog(String text) {
        // The latest dialog is the one the row click just opened. The name row and the signature
        // row both use this info field and OK button.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.info)).setText(text);
        dialog.findViewById(R.id.btn_ok).performClick();
    }

    @Test
    public void nicknameSignatureGenderBirthdayAndRegionReachTheServer() throws Exception {
        click(profile, R.id.muserdata_name_rl);
        answerTextDialog("新名字");
        waitUntil(() -> "新名字".equals(field("nickName")));
        click(profile, R.id.muserdata_introduce_rl);
        answerTextDialog("周末爬山");
        waitUntil(() -> "周末爬山".equals(field("introduceMyself")));
        click(profile, R.id.muserdata_sex_rl);
        Dialog sex = ShadowDialog.getLatestDialog();
        sex.findViewById(R.id.diglog_radiobutton_nv).performClick();
        sex.findViewById(R.id.btn_ok).performClick();
        // The server keeps the second radio choice as gender 2, which the assert below also
        // checks.
        waitUntil(() -> "2".equals(field("gender")));
        click(profile, R.id.muserdata_age_rl);
        // The date picker is confirmed without changing anything. The test only requires that some
        // birthday reaches the server.
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        waitUntil(() -> field("birthday") != null);
        click(profile, R.id.muserdata_area_rl);
        // The city picker builds its views after opening, so the test waits for its title before
        // pressing OK. The default choice is then the region the assert expects.
        waitUntil(() -> withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "城市选择") != null);
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        waitUntil(() -> !"".equals(field("region")));

        JsonObject me = user("10001");
        assertEquals("新名字", me.get("nickName").getAsString());
        assertEquals("周末爬山", me.get("introduceMyself").getAsString());
        assertEquals(2, me.get("gender").getAsInt());
        assertEquals("北京市-北京市-东城区", me.get("region").getAsString());
    }

    @Test
    public void theAgeOfTheSavedBirthdayShowsHereAndOnTheMyTab() throws Exception {
        // Born 30 years ago plus one day, so the 30th birthday falls tomorrow. The age must read
        // 29; an age taken from the difference in years alone would give 30.
        java.util.Calendar born = java.util.Calendar.getInstance();
        born.add(java.util.Calendar.YEAR, -30);
        born.add(java.util.Calendar.DAY_OF_MONTH, 1); // 30 tomorrow
        getAs("10001", "api/user/update/birthday?birthday=" + born.getTimeInMillis()); // what the birthday picker sends
        // A second screen is built so that it loads the birthday saved by the direct GET above.
        UserDataActivity again = Robolectric.buildActivity(UserDataActivity.class).setup().get();
        waitUntil(() -> "29".equals(((TextView) again.findViewById(R.id.muserdata_age_tv)).getText().toString()));
        assertEquals("29", ((TextView) again.findViewById(R.id.muserdata_age_tv)).getText().toString());
        // Logging in again stores a fresh account from the reply, which already holds the new age.
        // The My tab reads it from there.
        loggedIn("13800000061", "secret61"); // the login reply's user carries the age too
        com.pridatro.ljd.activity.HomeActivity home = Robolectric.buildActivity(com.pridatro.ljd.activity.HomeActivity.class).setup().get();
        click(home, R.id.home_tab_my);
        waitUntil(() -> "29".equals(((TextView) home.findViewById(R.id.mUserAge)).getText().toString()));
        assertEquals("29", ((TextView) home.findViewById(R.id.mUserAge)).getText().toString());
    }

    @Test
    public void theAvatarIsUploadedAndSaved() throws Exception {
        click(profile, R.id.muserdata_photo_rl);
        byte[] picture = pickImage(profile);
        // The avatar field changes only after the upload has finished. The picked bytes must then
        // equal the file the server stored under that URL.
        waitUntil(() -> field("avatar").startsWith("http://img.example/"));

        assertArrayEquals(picture, storedFile(field("avatar")));
    }

    @Test
    public void theIndustryThenAWorkAreaOfIt() throws Exception {
        click(profile, R.id.industry_selection_rl);
        IndustrySelectionActivity industries = opened(profile, IndustrySelectionActivity.class);
        waitUntil(() -> ((RecyclerView) industries.findViewById(R.id.industry_st_rv)).getAdapter().getItemCount() > 0);
        // Position 1 is the second industry, whose name the asserts below check.
        clickItem(industries, R.id.industry_st_rv, 1);
        waitUntil(industries::isFinishing);
        // Pause and resume make the screen show the chosen industry. The work-area list opened
        // next is offered for that industry.
        controller.pause().resume();
        waitUntil(() -> "教育".equals(shown(R.id.industry_selection_tv)));

        click(profile, R.id.work_domain_rl);
        WorkDomainActivity areas = opened(profile, WorkDomainActivity.class);
        waitUntil(() -> ((RecyclerView) areas.findViewById(R.id.work_domain_rv)).getAdapter().getItemCount() > 0);
        clickItem(areas, R.id.work_domain_rv, 1);
        waitUntil(areas::isFinishing);

        assertEquals("教育", field("industry"));
        assertEquals("教务", field("workArea"));
    }

    @Test
    public void labelsAndHobbiesAreSavedAsLists() throws Exception {
        click(profile, R.id.my_tag_rl);
        MyTagActivity tags = opened(profile, MyTagActivity.class);
        waitUntil(() -> ((RecyclerView) tags.findViewById(R.id.my_tag_rv)).getAdapter().getItemCount() > 0);
        // Tapping an item selects it, and right_btn saves the selection and closes the screen.
        clickItem(tags, R.id.my_tag_rv, 0);
        click(tags, R.id.right_btn);
        waitUntil(tags::isFinishing);

        click(profile, R.id.hobbies_rl);
        HobbiesActivity hobbies = opened(profile, HobbiesActivity.class);
        waitUntil(() -> ((RecyclerView) hobbies.findViewById(R.id.exercisehobbies_rv)).getAdapter().getItemCount() > 0);
        clickItem(hobbies, R.id.exercisehobbies_rv, 0);
        click(hobbies, R.id.right_btn);
        waitUntil(hobbies::isFinishing);

        // Lists are stored as JSON array text. Comparing the exact string also fixes the order and
        // the absence of spaces.
        assertEquals("[\"阳光\"]", field("myLabel"));
        assertEquals("[\"跑步\"]", field("hobbySports"));

        // Waiting until the first label shows means the reload has finished before the tag screen
        // opens again. The expected array then holds both labels in the order they were picked.
        controller.pause().resume(); // a second label is saved beside the first
        waitUntil(() -> shows(profile, "阳光"));
        click(profile, R.id.my_tag_rl);
        MyTagActivity more = opened(profile, MyTagActivity.class);
        waitUntil(() -> ((RecyclerView) more.findViewById(R.id.my_tag_rv)).getAdapter().getItemCount() > 0);
        clickItem(more, R.id.my_tag_rv, 1);
        click(more, R.id.right_btn);
        waitUntil(more::isFinishing);
        assertEquals("[\"阳光\",\"幽默\"]", field("myLabel"));
    }
}
