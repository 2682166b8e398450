/*
 * Drives the chat's "+" panel plugins end to end under Robolectric. A chat is opened through
 * RongIM, a plugin is tapped, and the picker intent it started is built into a real
 * UIPictureSelectorActivity. Robolectric does not route results back on its own, so each test
 * hands every finished screen's result code and intent to the screen that started it, innermost
 * first. Each test then checks the chat's history. The picture test swaps in a fake media-store
 * provider before the picker starts, so the picker's query sees one file the test wrote to the
 * cache directory.
 */
package com.pridatro.ljd.posts;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;

import com.pridatro.ljd.account.ServerTestBase;
import com.pridatro.ljd.activity.UIPictureSelectorActivity;
import com.pridatro.ljd.im.activity.ChatActivity;
import com.tencent.liteav.demo.videorecord.TCVideoRecordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;

/** The app's own picker (UIPictureSelectorActivity), as the chat's picture and video plugins open it. */
@RunWith(RobolectricTestRunner.class)
public class MediaPickerJobTest extends ServerTestBase {

    /** The chat with that user, as RongIM opens it. */
    private static ChatActivity chat(String targetId) {
        RongIM.getInstance().startConversation(RuntimeEnvironment.getApplication(), Conversation.ConversationType.PRIVATE, targetId, "bob");
        // startConversation only asks the application to start the chat, so the intent is taken
        // from the application's started list. setup runs create, start and resume before the chat
        // is returned.
        return Robolectric.buildActivity(ChatActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
    }

    /** Taps the plugin with that title in the chat's "+" panel; returns the picker it opened. */
    private static ShadowActivity.IntentForResult plugin(ChatActivity chat, String title) {
        withText(chat.getWindow().getDecorView(), title).performClick();
        // The click's work is posted to the main looper; idling runs it so the picker has been
        // started before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult picker = shadowOf(chat).getNextStartedActivityForResult();
        // Fails here, rather than later, if the plugin opened anything other than the app's own
        // picker.
        assertEquals(UIPictureSelectorActivity.class.getName(), picker.intent.getComponent().getClassName());
        return picker;
    }

    /**
     * Reads the private conversation with targetId straight from the IM client, so the checks do
     * not depend on what the chat screen draws.
     */
    private static List<Message> history(String targetId) {
        return RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, targetId);
    }

    /** The device's media store holding that picture, as the picker queries it. */
    private static void onThePhone(File picture) {
        // Registering under MediaStore.AUTHORITY sends every media query made through the content
        // resolver to this provider for the rest of the test.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            @Override
            public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
                MatrixCursor rows = new MatrixCursor(columns);
                // Only the external images URI gets a row, so a query for videos or anything else
                // returns an empty cursor. The four values must match the number of requested
                // columns, since MatrixCursor.addRow rejects a row of the wrong length.
                if (uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)) rows.addRow(new Object[]{picture.getPath(), "image/jpeg", 600, 600});
                return rows;
            }

            // The remaining operations report success without storing anything.
            @Override public boolean onCreate() { return true; }
            @Override public String getType(Uri uri) { return null; }
            @Override public Uri insert(Uri uri, ContentValues values) { return null; }
            @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
            @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
        });
    }

    @Test
    public void aPicturePickedFromThePhonesGalleryIsSentInTheChat() throws Exception {
        String bob = signedIn("13800012031", "secret31");
        signedIn("13800012032", "secret32");
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "sunrise.jpg");
        // The file's content is plain text; only its bytes matter, since the uploaded copy is
        // compared with them at the end.
        byte[] bytes = "picture sunrise.jpg".getBytes(StandardCharsets.UTF_8);
        Files.write(picture.toPath(), bytes);
        // The provider must be registered before the picker is built, because the picker queries
        // the store as it starts.
        onThePhone(picture);
        // Granting these up front keeps the picker from stopping at a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);

        ChatActivity chat = chat(bob);
        ShadowActivity.IntentForResult opened = plugin(chat, "图片");
        UIPictureSelectorActivity picker = Robolectric.buildActivity(UIPictureSelectorActivity.class, opened.intent).setup().get();
        GridView grid = (GridView) find(picker.getWindow().getDecorView(), view -> view instanceof GridView);
        // The grid fills asynchronously, so the test polls for both cells before it asserts.
        waitUntil(() -> grid.getAdapter().getCount() == 2);
        assertEquals(2, grid.getAdapter().getCount()); // the camera cell, then the phone's picture
        // Position 1 is the phone's picture; position 0 is the camera cell.
        grid.performItemClick(null, 1, 1);
        // Picking one picture ends the picker at once, with no confirm step.
        assertTrue(picker.isFinishing());

        // Hands the picker's result to the chat as onActivityResult would; this is what makes the
        // chat send the image.
        shadowOf(chat).receiveResult(opened.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The message is checked only once its status reaches SENT; its remote URI then names the
        // server's stored copy.
        waitUntil(() -> !history(bob).isEmpty() && history(bob).get(0).getSentStatus() == Message.SentStatus.SENT);
        ImageMessage image = (ImageMessage) history(bob).get(0).getContent();
        // The stored bytes must equal the bytes written to the file, so the picture went up
        // unchanged.
        assertArrayEquals(bytes, storedFile(image.getRemoteUri().toString()));
    }

    @Test
    public void recordingAVideoSaysTheRecorderIsNotAvailableAndSendsNothing() throws Exception {
        // bob signs in first, so the second sign-in is the one using the app and bob is the chat
        // partner.
        String bob = signedIn("13800012033", "secret33");
        signedIn("13800012034", "secret34");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        // the phone has a camera app, which the picker asks for before it opens its own recorder
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new android.content.pm.ActivityInfo();
        camera.activityInfo.packageName = "com.android.camera";
        camera.activityInfo.name = "com.android.camera.VideoCamera";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_VIDEO_CAPTURE), camera);

        ChatActivity chat = chat(bob);
        ShadowActivity.IntentForResult opened = plugin(chat, "拍摄");
        UIPictureSelectorActivity picker = Robolectric.buildActivity(UIPictureSelectorActivity.class, opened.intent).setup().get();
        // Idling lets the picker opened by the 拍摄 plugin start the recorder it launches as it
        // starts.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult recording = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(TCVideoRecordActivity.class.getName(), recording.intent.getComponent().getClassName());
        // The extra's default of 0 makes the check fail if the picker did not set the recorder's
        // maximum duration.
        assertEquals(15000, recording.intent.getIntExtra("record_config_max_duration", 0));
        TCVideoRecordActivity recorder = Robolectric.buildActivity(TCVideoRecordActivity.class, recording.intent).setup().get();
        // Building the recorder is enough: during setup it shows the unavailable toast and
        // finishes.
        assertEquals("视频录制功能暂不可用", ShadowToast.getTextOfLatestToast());
        assertTrue(recorder.isFinishing());

        // The recorder's result, passed back, makes the picker finish with RESULT_CANCELED. The
        // chat receives that result in turn, and no message may then appear in the history.
        shadowOf(picker).receiveResult(recording.intent, shadowOf(recorder).getResultCode(), shadowOf(recorder).getResultIntent());
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
        shadowOf(chat).receiveResult(opened.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertTrue(history(bob).isEmpty());
    }
}
