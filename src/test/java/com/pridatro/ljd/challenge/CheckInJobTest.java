/*
 * Tests check-ins made from a challenge's group chat by one of two members, under Robolectric
 * against the test server. Each test publishes and joins a one-day challenge that allows only the
 * listed check-in kinds and waits for it to start. It then goes from the challenge tab through the
 * detail page into the group chat and opens the check-in plugin's sheet. Camera, video picker and
 * step counter results are fed back into the chat by hand with receiveResult. At the end the test
 * logs in as the creator and reads the group's last message, whose group id is the challenge id
 * followed by "-c". LegacyMediaStore is registered as the media provider so that the test learns
 * where the camera was asked to write.
 */
package com.pridatro.ljd.challenge;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.pridatro.ljd.R;
import com.pridatro.ljd.account.ServerTestBase;
import com.pridatro.ljd.activity.AccountStepActivity;
import com.pridatro.ljd.activity.HomeActivity;
import com.pridatro.ljd.im.activity.ChatActivity;
import com.pridatro.ljd.receiver.AccountStepReceiver;
import com.pridatro.ljd.ui.DelegateFragmentActivity;
import com.pridatro.ljd.ui.challenge.ChallengeSelfFragment;
import com.today.step.lib.TodayStepService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;
import java.util.List;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;
import io.rong.message.SightMessage;
import io.rong.message.TextMessage;

/** Check-ins from a challenge's group chat (the chat's check-in plugin and the step counter), between two members. */
@RunWith(RobolectricTestRunner.class)
public class CheckInJobTest extends ServerTestBase {

    /**
     * UTF-8 URL encoding for the non-ASCII names, subjects and the kinds array in query strings.
     */
    private static String enc(String text) throws Exception {
        return URLEncoder.encode(text, "UTF-8");
    }

    /**
     * Turns a server reply into a Gson tree so msg, data and nested fields can be read.
     */
    private static JsonObject reply(String json) {
        return new Gson().fromJson(json, JsonObject.class);
    }

    /**
     * The creator buys a creation pack from her wallet and publishes a free challenge with those kinds
     * of check-in, open from 00:00 to 23:59, starting in three seconds and lasting that one day (its
     * first day is its last, the form's default); the member joins it before it starts. Returns its id once it runs.
     */
    private String runningChallenge(String creator, String creatorPhone, String member, String subject, String kinds) throws Exception {
        // The creation pack has to be bought before publish_custom will take the challenge.
        packBought(creator, creatorPhone, "135790");
        // The start is 3000 ms ahead and endDate equals startDate, which makes a single-day
        // challenge the member can still join before it begins.
        long start = System.currentTimeMillis() + 3000;
        getAs(creator, "api/challenge/publish_custom?name=" + enc("晨练打卡") + "&subjectName=" + enc(subject) + "&startDate=" + start
                + "&endDate=" + start + "&dakaStartTimeStr=0000&dakaEndTimeStr=2359&dakaType=" + enc(kinds)
                + "&challengeFund=0&multiple=1&manualAudit=0&meleeDescription=" + enc("一起来"));
        // data[0] of the creator's rooms is taken as the challenge just published, so the creator
        // must have no other challenge.
        String id = reply(getAs(creator, "api/challenge/my_challenge_room")).getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString();
        // A join reply with any msg other than success fails the test here, before any UI work.
        assertEquals("success", reply(getAs(member, "api/challenge/join?challengeId=" + id)).get("msg").getAsString());
        while (System.currentTimeMillis() < start + 200) Thread.sleep(100);
        return id;
    }
    /** The challenge tab's page of the challenges I joined, laid out, or null before it is there. */
    private static RecyclerView myChallenges(HomeActivity home) {
        Fragment page = fragment(home.getSupportFragmentManager().getFragments(), ChallengeSelfFragment.class);
        // Returning null while the fragment or its view is missing lets callers use this inside
        // waitUntil without failing early.
        if (page == null || page.getView() == null) return null;
        RecyclerView list = (RecyclerView) find(page.getView(), view -> view instanceof RecyclerView);
        // The unbounded height binds every row, so the row at position 0 has a view holder to
        // click.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        return list;
    }

    /** The challenge's group chat, opened from the challenge tab: my challenges, its row, the detail page's joined button. */
    private static ChatActivity groupChat() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home, R.id.home_tab_challenge);
        ((ViewGroup) home.findViewById(R.id.toptab)).getChildAt(2).performClick();
        waitUntil(() -> myChallenges(home) != null && myChallenges(home).getAdapter().getItemCount() == 1);
        myChallenges(home).findViewHolderForAdapterPosition(0).itemView.performClick();
        DelegateFragmentActivity detail = opened(home, DelegateFragmentActivity.class);
        // The detail button shows the group chat text only once the member's join is loaded, so it
        // is awaited before the tap.
        waitUntil(() -> shows(detail, "进入群聊参与打卡"));
        detail.findViewById(R.id.team_join_button_btn).performClick();
        // A one-element array is used because the lambda can only capture effectively final
        // locals; each poll both checks for the chat intent and keeps it.
        Intent[] chat = new Intent[1];
        waitUntil(() -> (chat[0] = shadowOf(detail).getNextStartedActivity()) != null);
        ChatActivity screen = Robolectric.buildActivity(ChatActivity.class, chat[0]).setup().get();
        // Camera and storage permissions are granted before the sheet opens, so the check-in flows
        // that need them are not halted by a permission check.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the first tap loads the challenge; once it is there the next one opens the sheet
        waitUntil(() -> {
            // Any showing latest dialog ends the wait, so the check-in sheet must be the newest
            // dialog at that point.
            if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) return true;
            withText(screen.getWindow().getDecorView(), "打卡").performClick();
            return false;
        });
        return screen;
    }

    /** Taps that kind of check-in in the plugin's sheet. */
    private static void checkInBy(int kind) {
        // kind is a view id inside the sheet, such as R.id.mPictureSignIn. Idling the main looper
        // runs what the tap posted before the caller goes on.
        ShadowDialog.getLatestDialog().findViewById(kind).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Message last(String groupId) {
        // Newest-last group history from the local client, or null while it is empty.
        List<Message> history = RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.GROUP, groupId);
        return history.isEmpty() ? null : history.get(history.size() - 1);
    }

    /** Logs the user in on this phone and waits for the group's last message. */
    private Message receivedBy(String phone, String groupId) throws Exception {
        // Logging in as that user switches the local client, so the history read by last belongs
        // to that member.
        loggedIn(phone, "secret01");
        waitUntil(() -> last(groupId) != null);
        assertNotNull(last(groupId));
        return last(groupId);
    }

    /** Android's media store as it is for an app that targets SDK 28: it takes a new picture's file path (_data). */
    public static class LegacyMediaStore extends ContentProvider {
        /** The file path of the last picture added. */
        String lastPath;
        /**
         * Only insert matters to the tests; the other operations return null, 0 or a fixed JPEG
         * type.
         */
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) { return null; }
        @Override public String getType(Uri uri) { return "image/jpeg"; }
        @Override public Uri insert(Uri uri, ContentValues values) {
            // Keeps the _data path the inserted values carry, so the test can write the photo
            // there afterwards.
            lastPath = values.getAsString(MediaStore.Images.Media.DATA);
            // The returned URI is the table URI with "1" appended, which gives the inserting code
            // a non-null item URI.
            return Uri.withAppendedPath(uri, "1");
        }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void aPhotoCheckInReachesTheOtherMember() throws Exception {
        LegacyMediaStore media = new LegacyMediaStore();
        // Registering under MediaStore.AUTHORITY routes the plugin's media-store insert to this
        // object.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, media);
        String amy = signedIn("13800015001", "secret01");
        String bob = signedIn("13800015002", "secret01");
        String id = runningChallenge(amy, "13800015001", bob, "每天拍照", "[2]");
        ChatActivity chat = groupChat();
        for (int kind : new int[]{R.id.mOrdinarySignIn, R.id.mStepSignIn, R.id.mVideoSignIn}) {
            // The challenge was published with only the "[2]" kind, and none of the other three
            // buttons may be visible.
            assertFalse(ShadowDialog.getLatestDialog().findViewById(kind).isShown()); // only the challenge's kind
        }
        checkInBy(R.id.mPictureSignIn);
        // the camera writes its photo where the plugin asked
        ShadowActivity.IntentForResult camera = shadowOf(chat).getNextStartedActivityForResult();
        byte[] photo = "photo of the morning run".getBytes(StandardCharsets.UTF_8);
        Files.write(new File(media.lastPath).toPath(), photo);
        shadowOf(chat).receiveResult(camera.intent, Activity.RESULT_OK, null);
        waitUntil(() -> "打卡成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("打卡成功", ShadowToast.getTextOfLatestToast());

        // Read as amy, the creator. The image's remote URI must resolve to the exact bytes written
        // above.
        ImageMessage image = (ImageMessage) receivedBy("13800015001", id + "-c").getContent();
        assertArrayEquals(photo, storedFile(image.getRemoteUri().toString()));
        // Bob's challenge detail must report a dakaState of 1 after his check-in.
        assertEquals(1, reply(getAs(bob, "api/challenge/detail_new?challengeId=" + id)).getAsJsonObject("data").get("dakaState").getAsInt());
    }

    @Test
    public void aSecondCheckInTheSameDayIsRefused() throws Exception {
        String amy = signedIn("13800015003", "secret01");
        String bob = signedIn("13800015004", "secret01");
        // The kinds are "[1,3]", so both the video button and the ordinary button used below are
        // available.
        String id = runningChallenge(amy, "13800015003", bob, "每天一段视频", "[1,3]");
        ChatActivity chat = groupChat();
        checkInBy(R.id.mVideoSignIn);
        ShadowActivity.IntentForResult recorder = shadowOf(chat).getNextStartedActivityForResult();
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "run.mp4");
        byte[] bytes = "video run.mp4".getBytes(StandardCharsets.UTF_8);
        Files.write(video.toPath(), bytes);
        // The video result travels as a PictureSelector result holding one LocalMedia with the
        // cached file's path, 9000 as its duration, the video/mp4 type and 720 by 1280.
        shadowOf(chat).receiveResult(recorder.intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(Collections.singletonList(new LocalMedia(video.getPath(), 9000, "video/mp4", 720, 1280))));
        waitUntil(() -> "打卡成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("打卡成功", ShadowToast.getTextOfLatestToast());

        // Reopens the sheet on the same day. The second check-in, of a different kind, must be
        // refused with the already-checked-in toast.
        withText(chat.getWindow().getDecorView(), "打卡").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        checkInBy(R.id.mOrdinarySignIn);
        waitUntil(() -> "今天已经打过卡了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("今天已经打过卡了", ShadowToast.getTextOfLatestToast());

        // The group's last message is still the video, because the refused check-in sent nothing
        // after it.
        SightMessage sight = (SightMessage) receivedBy("13800015003", id + "-c").getContent();
        assertArrayEquals(bytes, storedFile(sight.getMediaUrl().toString()));
    }

    @Test
    public void theStepCounterChecksInOnceTheTargetIsWalked() throws Exception {
        String amy = signedIn("13800015005", "secret01");
        String bob = signedIn("13800015006", "secret01");
        String id = runningChallenge(amy, "13800015005", bob, "每天走20步", "[4]");
        // the phone's step sensor, and the step service the app binds to
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager shadowSensors = shadowOf(sensors);
        Sensor detector = ShadowSensor.newInstance(Sensor.TYPE_STEP_DETECTOR);
        shadowSensors.addSensor(detector);
        TodayStepService service = Robolectric.buildService(TodayStepService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(RuntimeEnvironment.getApplication(), TodayStepService.class),
                new android.content.ComponentName(RuntimeEnvironment.getApplication(), TodayStepService.class), service.onBind(null));

        ChatActivity chat = groupChat();
        checkInBy(R.id.mStepSignIn);
        ShadowActivity.IntentForResult open = shadowOf(chat).getNextStartedActivityForResult();
        // The counter is built from the intent the chat started, and it must show the target of 20
        // steps taken from the subject.
        AccountStepActivity counter = Robolectric.buildActivity(AccountStepActivity.class, open.intent).setup().get();
        assertTrue(shows(counter, "今日目标（步）"));
        assertTrue(shows(counter, "20"));
        // mStatusBtn starts the counting before any sensor events are sent.
        click(counter, R.id.mStatusBtn);
        // 25 detector events are sent, each followed by 600 ms of main-looper time. After the
        // sixth event, at step 5, the target is not met and check-in must be refused with the
        // not-finished toast.
        for (int step = 0; step < 25; step++) {
            shadowSensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(detector, new float[]{1}).build());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            if (step == 5) {
                counter.findViewById(R.id.right_btn).performClick();
                assertEquals("您今日的目标未完成，还不能进行打卡", ShadowToast.getTextOfLatestToast());
            }
        }
        // After 25 events the counter is expected to read 24, which is above the target of 20.
        assertTrue(shows(counter, "24"));
        counter.findViewById(R.id.right_btn).performClick();
        // With the target met, the counter finishes with result code 202. The test hands that code
        // and the result intent back to the chat as the system would.
        assertEquals(202, shadowOf(counter).getResultCode());
        shadowOf(chat).receiveResult(open.intent, 202, shadowOf(counter).getResultIntent());
        // The step check-in counts only once the group's last message has reached the SENT status.
        waitUntil(() -> last(id + "-c") != null && last(id + "-c").getSentStatus() == Message.SentStatus.SENT);

        // the step notification opens the counter again
        new AccountStepReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent());
        assertEquals(AccountStepActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        TextMessage done = (TextMessage) receivedBy("13800015005", id + "-c").getContent();
        // The creator sees the step check-in as a text message with the bracketed completion text.
        assertEquals("[我已完成今日目标]", done.getContent());
    }
}
