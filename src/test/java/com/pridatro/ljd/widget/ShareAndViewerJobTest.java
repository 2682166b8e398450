/*
 * Runs two user flows against the test server. In the first, a challenge is shared from its detail
 * page to a friend picked on the share sheet, and it must arrive as a chat message. In the second,
 * a feed post's second picture is opened in the full-screen viewer and saved to the gallery with a
 * long press. Each test builds its server state through API calls as specific users before
 * starting HomeActivity. It lays out any list it clicks into, then checks both the feedback on
 * screen and what the server or device storage holds afterwards.
 */
package com.pridatro.ljd.widget;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pridatro.ljd.R;
import com.pridatro.ljd.account.ServerTestBase;
import com.pridatro.ljd.activity.HomeActivity;
import com.pridatro.ljd.activity.ImageEnlargeActivity;
import com.pridatro.ljd.fragment.CircleOfBaseFragment;
import com.pridatro.ljd.ui.DelegateFragmentActivity;
import com.pridatro.ljd.ui.challenge.ChallengeSelfFragment;
import com.pridatro.ljd.ui.nearby.CircleOfNearbyHotFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.UUID;

import javax.imageio.ImageIO;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** The share sheet's friend picker, and the picture viewer with its save to the gallery. */
@RunWith(RobolectricTestRunner.class)
public class ShareAndViewerJobTest extends ServerTestBase {
    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000.
     */
    private static final long DAY = 86_400_000L;

    /**
     * Percent-encodes query values, which carry Chinese text and JSON.
     */
    private static String enc(String text) throws Exception {
        return URLEncoder.encode(text, "UTF-8");
    }

    /**
     * Parses a server reply into a JSON object so its fields can be read.
     */
    private static JsonObject reply(String json) {
        return new Gson().fromJson(json, JsonObject.class);
    }


    /** A picture of one colour, uploaded by the user as the Qiniu SDK does; returns its URL. */
    private String uploaded(String uid, int rgb) throws Exception {
        // A 64 by 64 PNG filled with a single colour, so uploads made with different colours have
        // different bytes.
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) image.setRGB(x, y, rgb);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        // A random key for each upload keeps the two pictures of a post from sharing a name.
        String key = UUID.randomUUID() + ".png";
        // The upload token is fetched as this user and sent in the form along with the key and the
        // file.
        String token = reply(getAs(uid, "api/misc/qiniu/upload/token")).get("data").getAsString();
        RequestBody form = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("token", token).addFormDataPart("key", key)
                .addFormDataPart("file", key, RequestBody.create(MediaType.parse("image/png"), png.toByteArray())).build();
        // The form is posted to the test server's base URL and the response is closed unread. The
        // returned URL is built from the same key.
        new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl()).post(form).build()).execute().close();
        return "http://img.uploads.example/" + key;
    }

    @Test
    public void friendsPickedOnTheShareSheetsMorePageAreSentTheChallenge() throws Exception {
        // Both accounts use the same password, and they follow each other before the share.
        String amy = signedIn("13800019701", "secret01");
        String bob = signedIn("13800019702", "secret01");
        getAs(amy, "api/v2/user/follow?type=1&followUid=" + bob);
        getAs(bob, "api/v2/user/follow?type=1&followUid=" + amy);
        // amy buys a creation credit and publishes a free challenge that starts tomorrow; bob joins it
        packBought(amy, "13800019701", "123456");
        // The challenge starts one day from now and runs for seven days, with a check-in window
        // from 0600 to 2200 and a fund of 0.
        long start = System.currentTimeMillis() + DAY;
        getAs(amy, "api/challenge/publish_custom?name=" + enc("夜跑打卡") + "&startDate=" + start + "&endDate=" + (start + 7 * DAY)
                + "&challengeFund=0&multiple=1&dakaType=" + enc("[1]") + "&dakaStartTimeStr=0600&dakaEndTimeStr=2200&meleeDescription=" + enc("每晚跑步"));
        // The new challenge's id is read from the first entry of amy's rooms.
        int id = reply(getAs(amy, "api/challenge/my_challenge_room?uid=" + amy)).getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsInt();
        getAs(bob, "api/challenge/join?challengeId=" + id);

        // bob opens it from the challenges he joined, shares it, and picks amy on the "more" page
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home, R.id.home_tab_challenge);
        ((ViewGroup) home.findViewById(R.id.toptab)).getChildAt(2).performClick();
        waitUntil(() -> fragment(home.getSupportFragmentManager().getFragments(), ChallengeSelfFragment.class) != null);
        View page = fragment(home.getSupportFragmentManager().getFragments(), ChallengeSelfFragment.class).getView();
        RecyclerView joined = (RecyclerView) find(page, view -> view instanceof RecyclerView);
        waitUntil(() -> joined.getAdapter().getItemCount() == 1);
        // An exact width with an unspecified height lays out every row, so
        // findViewHolderForAdapterPosition(0) returns a holder rather than null.
        joined.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        joined.layout(0, 0, joined.getMeasuredWidth(), joined.getMeasuredHeight());
        joined.findViewHolderForAdapterPosition(0).itemView.performClick();
        DelegateFragmentActivity detail = opened(home, DelegateFragmentActivity.class);
        waitUntil(() -> shows(detail, "夜跑打卡"));
        // The dialog shown before sharing is recorded so the wait only passes once a newly shown
        // share sheet appears.
        Dialog before = ShadowDialog.getLatestDialog();
        detail.findViewById(R.id.team_share).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        sentToTheOneFriend(detail, ShadowDialog.getLatestDialog());
        assertEquals("邀请成功", ShadowToast.getTextOfLatestToast());

        // Amy's received messages, read from the start, must come to include a challenge-type
        // message whose content names the challenge.
        waitUntil(() -> getAs(amy, "api/rong/receive?after=0").contains("app:challenge"));
        JsonObject message = reply(getAs(amy, "api/rong/receive?after=0")).getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("app:challenge", message.get("objectName").getAsString());
        assertTrue(message.get("content").getAsString().contains("夜跑打卡"));
    }

    @Test
    public void theSecondPictureOfAFeedPostOpensTheViewerThereAndALongPressSavesIt() throws Exception {
        String author = signedIn("13800019711", "secret01");
        // The two pictures have different colours, so the saved file shows which one was chosen.
        String red = uploaded(author, 0xCC2222), blue = uploaded(author, 0x2222CC);
        getAs(author, "api/post/publish_new?postText=" + enc("两张照片") + "&pics=" + enc("[\"" + red + "\",\"" + blue + "\"]"));
        signedIn("13800019712", "secret02");
        // Storage permissions are granted before the viewer opens, since saving writes to external
        // storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home, R.id.dynamic);
        // The hot list is found by its fragment class and used through the base type to reach its
        // adapter and list.
        CircleOfBaseFragment hot = (CircleOfBaseFragment) fragment(home.getSupportFragmentManager().getFragments(), CircleOfNearbyHotFragment.class);
        waitUntil(() -> hot.getAdapter().getItemCount() == 1);
        RecyclerView rows = hot.getRecyclerView();
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        rows.layout(0, 0, rows.getMeasuredWidth(), rows.getMeasuredHeight());
        // Clicks the second image of the one post.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.image2).performClick();
        // Idling the main looper runs the work posted by the click before the viewer is looked up.
        shadowOf(Looper.getMainLooper()).idle();

        ImageEnlargeActivity viewer = opened(home, ImageEnlargeActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = (ViewPager) find(viewer.findViewById(android.R.id.content), view -> view instanceof ViewPager);
        // Position 1 is the second picture, which matches the 2/2 counter.
        assertEquals(1, pager.getCurrentItem());
        assertTrue(shows(viewer, "2/2"));
        pager.getChildAt(0).performLongClick(); // the page shown first is the tapped one
        shadowOf(Looper.getMainLooper()).idle();
        // Picks save in the dialog that the long press opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.mseve).performClick();
        try {
            waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("保存")); // 保存成功！ or 保存失败！
        } catch (NullPointerException gallery) {
            // written: the adapter then adds a copy to the gallery (MediaStore.insertImage), which decodes the
            // file, and Robolectric's graphics cannot decode from a file (its ImageDecoder gives none)
        }

        // Exactly one file starting with ljd_ must be in DCIM/Camera, holding the blue picture's
        // bytes. That shows the second picture was saved even when the gallery step threw.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera").listFiles((dir, name) -> name.startsWith("ljd_"));
        assertEquals(1, saved.length);
        assertArrayEquals(storedFile(blue), Files.readAllBytes(saved[0].toPath()));
    }
}
