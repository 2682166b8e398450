/*
 * Publishes through the app's own screens, then looks for the post both in the feed fragments on
 * HomeActivity and in what the server stored. The feed helpers come from FeedJobTest and the list
 * helpers from PostDetailJobTest. Media reach the publish screens either through the app's picker
 * or as a result handed to HomeActivity by hand. The server's stored file must equal the bytes the
 * test supplied.
 */
package com.pridatro.ljd.posts;

import static com.pridatro.ljd.posts.FeedJobTest.count;
import static com.pridatro.ljd.posts.FeedJobTest.feed;
import static com.pridatro.ljd.posts.FeedJobTest.page;
import static com.pridatro.ljd.posts.FeedJobTest.row;
import static com.pridatro.ljd.posts.FeedJobTest.rows;
import static com.pridatro.ljd.posts.FeedJobTest.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.pridatro.ljd.R;
import com.pridatro.ljd.account.ServerTestBase;
import com.pridatro.ljd.activity.HomeActivity;
import com.pridatro.ljd.activity.InviteActivity;
import com.pridatro.ljd.activity.PublishDynamicActivity;
import com.pridatro.ljd.activity.PublishVideoActivity;
import com.pridatro.ljd.ui.DelegateFragmentActivity;
import com.pridatro.ljd.ui.user.adapter.PostTimelineAdapter;
import com.pridatro.ljd.adapter.CircleOfXAdapter;
import com.pridatro.ljd.fragment.CircleOfBaseFragment;
import com.pridatro.ljd.ui.nearby.CircleOfNearbyHotFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

/** Publishing posts: pictures and text, a video, and a picture shared to the feed; each then shows in the feed. */
@RunWith(RobolectricTestRunner.class)
public class PublishJobTest extends ServerTestBase {

    /** The user's newest post as the server holds it. */
    JsonObject lastPostOf(String uid) throws Exception {
        // The first entry of the user's own post list is taken as the newest.
        JsonArray posts = new Gson().fromJson(getAs(uid, "api/post/my_dynamic_post?lookUserId=" + uid), JsonObject.class).getAsJsonArray("data");
        return posts.get(0).getAsJsonObject();
    }

    /**
     * Writes straight into the content field, without key events.
     */
    static void typed(Activity screen, String text) {
        ((EditText) screen.findViewById(R.id.mPublishContent)).setText(text);
    }

    @Test
    public void aPictureAndTextPostIsUploadedInTheBackgroundAndShowsInTheHotAndNearbyFeeds() throws Exception {
        String me = signedIn("13800000931", "secret01");
        HomeActivity home = feed();
        click(home, R.id.replydynameic);
        ShadowDialog.getLatestDialog().findViewById(R.id.mPublishDynamic).performClick();
        PublishDynamicActivity publish = opened(home, PublishDynamicActivity.class);
        typed(publish, "你好");
        click(publish, R.id.right_btn);
        // Two characters are below the five-character minimum, so the send is refused and the
        // screen stays open.
        assertTrue(ShadowToast.showedToast("最少5个字"));
        assertFalse(publish.isFinishing());

        // The first cell of the image grid holds the image view that opens the picker.
        find(laidOut(publish, R.id.mRecyclerViewImage).findViewHolderForAdapterPosition(0).itemView, view -> view instanceof ImageView).performClick();
        byte[] picture = pickImage(publish);
        // Pictures upload in the background once picked; the test waits for the upload list to
        // fill before it sends.
        waitUntil(() -> !publish.getUploadImages().isEmpty());
        typed(publish, "春天的第一张照片");
        Thread.sleep(200); // the top bar takes one tap in 200 ms
        click(publish, R.id.right_btn);
        // The screen finishes once the post is sent; the post reaches the feed afterwards.
        assertTrue(publish.isFinishing());

        CircleOfNearbyHotFragment hot = page(home, CircleOfNearbyHotFragment.class);
        waitUntil(() -> count(hot) == 1);
        assertTrue(ShadowToast.showedToast("发布成功"));
        assertEquals("春天的第一张照片", text(row(hot, 0), R.id.user_content_tv));
        // A post with one picture gets the single-picture row type.
        assertEquals(CircleOfXAdapter.ITEM_TYPE_PICTURE_CEL_1, rows(hot).findViewHolderForAdapterPosition(0).getItemViewType());
        // The post's pics field is a JSON array held as a string, so it is parsed a second time to
        // get the URL.
        String url = new Gson().fromJson(lastPostOf(me).get("pics").getAsString(), JsonArray.class).get(0).getAsString();
        assertArrayEquals(picture, storedFile(url));
        // The same post must also reach the nearby page.
        CircleOfBaseFragment nearby = page(home, CircleOfBaseFragment.class);
        waitUntil(() -> count(nearby) == 1);
        assertEquals("春天的第一张照片", text(row(nearby, 0), R.id.user_content_tv));
    }

    @Test
    public void aVideoPostPickedOnTheNearbyTabShowsInTheFeedAndAmongTheVideos() throws Exception {
        String me = signedIn("13800000941", "secret01");
        HomeActivity home = feed();
        click(home, R.id.replydynameic);
        ShadowDialog.getLatestDialog().findViewById(R.id.mPublishVideo).performClick();
        // The video button starts the picker for a result.
        ShadowActivity.IntentForResult picker = shadowOf(home).getNextStartedActivityForResult();
        // The same start is also recorded as a plain start; taking it here leaves the publish
        // screen as the next one found there.
        shadowOf(home).getNextStartedActivity();
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "ride.mp4");
        byte[] video = "a video of a ride".getBytes(StandardCharsets.UTF_8);
        Files.write(file.toPath(), video);
        LocalMedia media = new LocalMedia(file.getPath(), 12000, "video/mp4", 720, 1280);
        // Hands HomeActivity one chosen video as the picker's result, which makes it open the
        // video publish screen.
        shadowOf(home).receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(Collections.singletonList(media)));
        PublishVideoActivity publish = opened(home, PublishVideoActivity.class);
        typed(publish, "周末的骑行");
        click(publish, R.id.right_btn);
        assertTrue(publish.isFinishing());

        CircleOfNearbyHotFragment hot = page(home, CircleOfNearbyHotFragment.class);
        waitUntil(() -> count(hot) == 1);
        assertEquals("周末的骑行", text(row(hot, 0), R.id.user_content_tv));
        // The row type marks this as a video post.
        assertEquals(CircleOfXAdapter.ITEM_TYPE_VIDEO, rows(hot).findViewHolderForAdapterPosition(0).getItemViewType());
        String url = lastPostOf(me).get("video").getAsString();
        assertArrayEquals(video, storedFile(url));
        // The uploaded video must also head the nearby video list.
        JsonArray videos = new Gson().fromJson(getAs(me, "api/v2/post/nearby_video"), JsonObject.class).getAsJsonArray("data");
        assertEquals(url, videos.get(0).getAsJsonObject().get("video").getAsString());
    }

    @Test
    public void myTimelinesHeadOpensThePublishScreen() throws Exception {
        signedIn("13800000961", "secret01");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home, R.id.home_tab_my);
        click(home, R.id.user_portrait);
        DelegateFragmentActivity profile = opened(home, DelegateFragmentActivity.class);
        waitUntil(() -> PostDetailJobTest.list(profile, PostTimelineAdapter.class) != null);
        // Row 0 of one's own timeline is the publish header; its image opens the same choice
        // dialog as the feed's button.
        PostDetailJobTest.row(PostDetailJobTest.list(profile, PostTimelineAdapter.class), 0).findViewById(R.id.dynamic_tody_iv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.mPublishDynamic).performClick();
        opened(profile, PublishDynamicActivity.class);
    }

    @Test
    public void theInviteCardSharedToTheFeedIsAPicturePostThere() throws Exception {
        String me = signedIn("13800000951", "secret01");
        // The nickname is already percent-encoded, so enc is not used; it is the name later
        // checked on the feed row.
        getAs(me, "api/user/update/nickname?nickName=%E5%B0%8F%E6%98%8E");
        HomeActivity home = feed();
        click(home, R.id.home_tab_my);
        // Item 1 of the user tab list opens the invite screen.
        clickItem(home, R.id.muser_tab_rv, 1);
        InviteActivity invite = opened(home, InviteActivity.class);
        // The invite code loads asynchronously, so the share button is used only once the code
        // shows.
        waitUntil(() -> ((TextView) invite.findViewById(R.id.invite_code)).getText().toString().startsWith("邀请码"));
        click(invite, R.id.invite_bt);
        ShadowDialog.getLatestDialog().findViewById(R.id.view_share_dynamic).performClick();
        waitUntil(() -> ShadowToast.showedToast("分享成功"));
        assertTrue(ShadowToast.showedToast("分享成功"));
        String shared = new Gson().fromJson(lastPostOf(me).get("pics").getAsString(), JsonArray.class).get(0).getAsString();
        // The URL's query is cut off before the stored file is read; ImageIO returns null for
        // bytes it cannot read as an image.
        assertNotNull(javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(storedFile(shared.split("\\?")[0])))); // a picture the server serves

        // The shared post is checked on the nearby tab's hot page, as a single-picture row under
        // the nickname set above.
        click(home, R.id.home_tab_nearby);
        CircleOfNearbyHotFragment hot = page(home, CircleOfNearbyHotFragment.class);
        waitUntil(() -> count(hot) == 1);
        assertEquals("小明", text(row(hot, 0), R.id.user_name_tv));
        assertEquals(CircleOfXAdapter.ITEM_TYPE_PICTURE_CEL_1, rows(hot).findViewHolderForAdapterPosition(0).getItemViewType());
    }
}
