/*
 * Tests the chat input's plugins and the server's record of sent messages. Each test signs two
 * users in, so the app runs as the second one. It then opens a chat screen through RongIM, taps a
 * plugin in the "+" panel, and feeds the screen the result the plugin's picker would return. The
 * receiver then logs in on the same device and checks the arrived message against the files or
 * coordinates the server holds. Helpers share the RongIM client state, so last always reads the
 * history of whoever is logged in at that moment.
 */
package com.pridatro.ljd.chat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.github.chrisbanes.photoview.PhotoView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.pridatro.ljd.R;
import com.pridatro.ljd.account.ServerTestBase;
import com.pridatro.ljd.activity.HomeActivity;
import com.pridatro.ljd.im.activity.ChatActivity;
import com.pridatro.ljd.im.activity.GuideActivity;
import com.pridatro.ljd.im.activity.NewLocationActivity;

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
import java.util.List;
import java.util.Map;

import io.rong.callkit.SingleCallActivity;
import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;
import io.rong.message.LocationMessage;
import io.rong.message.SightMessage;

/** The chat input's plugins (picture, video, location, calls) and the report of sent messages, between two users of one server. */
@RunWith(RobolectricTestRunner.class)
public class ChatPluginJobTest extends ServerTestBase {

    /** The chat screen as RongIM opens it for that conversation. */
    private static ChatActivity chat(Conversation.ConversationType type, String targetId, String title) {
        // RongIM starts the chat from the application context; Robolectric only records that
        // intent, and the activity is built from it here.
        RongIM.getInstance().startConversation(RuntimeEnvironment.getApplication(), type, targetId, title);
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(ChatActivity.class, open).setup().get();
    }

    /** Taps the plugin with that title in the chat's "+" panel. */
    private static void plugin(ChatActivity chat, String title) {
        withText(chat.getWindow().getDecorView(), title).performClick();
        // Runs the work the tap posted, such as the permission check and the start of the plugin's
        // picker.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Plugins that need these permissions would otherwise ask for them instead of opening their
     * pickers.
     */
    private static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    /** The last message of the private conversation with that user, or null. */
    private static Message last(String targetId) {
        List<Message> history = RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, targetId);
        // The history is oldest first, so the last entry is the newest message; an empty history
        // gives null.
        return history.isEmpty() ? null : history.get(history.size() - 1);
    }

    /** Waits until the message to that user has gone to the server. */
    private static void sentTo(String targetId) throws InterruptedException {
        // A message is stored locally before it is uploaded, so the test waits for the SENT status
        // and not just its presence.
        waitUntil(() -> last(targetId) != null && last(targetId).getSentStatus() == Message.SentStatus.SENT);
        assertEquals(Message.SentStatus.SENT, last(targetId).getSentStatus());
    }

    /** Logs the user in on this phone and waits for the last message from the sender. */
    private Message receivedBy(String phone, String password, String from) throws Exception {
        // Switches the device to the receiver, whose history is then filled from the server.
        loggedIn(phone, password);
        waitUntil(() -> last(from) != null);
        assertNotNull(last(from));
        return last(from);
    }

    /** The view of the last message on the chat screen, laid out (the text looked for is only there to lay it out). */
    private static View lastBubble(ChatActivity chat) {
        shows(chat, "");
        ListView list = (ListView) find(chat.getWindow().getDecorView(), view -> view instanceof ListView);
        // No rows yet gives null, which the callers' waits treat as not drawn yet.
        ViewGroup row = list.getChildCount() == 0 ? null : (ViewGroup) list.getChildAt(list.getChildCount() - 1);
        // The second child of a row, then its first child, is taken as the message content view.
        return row == null ? null : ((ViewGroup) row.getChildAt(1)).getChildAt(0);
    }

    @Test
    public void aPictureArrivesAsTheFileTheServerKeeps() throws Exception {
        String bob = signedIn("13800000801", "secret01");
        String amy = signedIn("13800000802", "secret02");
        ChatActivity chat = chat(Conversation.ConversationType.PRIVATE, bob, "bob");
        // Storage and camera permissions let the picture picker open at once instead of asking.
        grant(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        plugin(chat, "图片");
        byte[] picture = pickImage(chat);
        sentTo(bob);

        // With the sender's local copy gone, the picture can only come from the file the server
        // keeps.
        new File(((ImageMessage) last(bob).getContent()).getLocalPath().getPath()).delete(); // the file stays on Amy's phone
        ImageMessage image = (ImageMessage) receivedBy("13800000801", "secret01", amy).getContent();
        // The bytes received match those picked: the upload stored the picture unchanged.
        assertArrayEquals(picture, storedFile(image.getRemoteUri().toString()));

        // Bob sees the picture the server keeps, and a tap shows it full screen
        ChatActivity bobs = chat(Conversation.ConversationType.PRIVATE, amy, "amy");
        // The bubble is drawn once the picture has downloaded into a bitmap.
        waitUntil(() -> lastBubble(bobs) instanceof ImageView && ((ImageView) lastBubble(bobs)).getDrawable() instanceof BitmapDrawable);
        assertTrue(((ImageView) lastBubble(bobs)).getDrawable() instanceof BitmapDrawable);
        lastBubble(bobs).performClick();
        // A tap opens the picture full screen in a dialog, whose PhotoView loads it.
        PhotoView full = (PhotoView) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), view -> view instanceof PhotoView);
        waitUntil(() -> full.getDrawable() != null);
        assertTrue(full.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void aVideoFromThePhoneArrivesAsTheFileTheServerKeeps() throws Exception {
        String bob = signedIn("13800000803", "secret01");
        String amy = signedIn("13800000804", "secret02");
        ChatActivity chat = chat(Conversation.ConversationType.PRIVATE, bob, "bob");
        grant(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        plugin(chat, "拍摄");
        // The shooting plugin opens a picker for a result; its intent is used to answer it.
        ShadowActivity.IntentForResult picker = shadowOf(chat).getNextStartedActivityForResult();
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "run.mp4");
        byte[] bytes = "video run.mp4".getBytes(StandardCharsets.UTF_8);
        Files.write(video.toPath(), bytes);
        // A 14,800 ms, 720 × 1280 MP4 video, returned as if the picker had chosen it.
        LocalMedia media = new LocalMedia(video.getPath(), 14800, "video/mp4", 720, 1280);
        shadowOf(chat).receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(Collections.singletonList(media)));
        sentTo(bob);

        SightMessage sight = (SightMessage) receivedBy("13800000803", "secret01", amy).getContent();
        // 14,800 ms arrives as 14 seconds, the fraction dropped, and is shown below as 0:14.
        assertEquals(14, sight.getDuration());
        assertArrayEquals(bytes, storedFile(sight.getMediaUrl().toString()));
        ChatActivity bobs = chat(Conversation.ConversationType.PRIVATE, amy, "amy");
        waitUntil(() -> shows(bobs, "0:14"));
        assertTrue(shows(bobs, "0:14"));
    }

    @Test
    public void myLocationArrivesWithItsCoordinates() throws Exception {
        String bob = signedIn("13800000805", "secret01");
        String amy = signedIn("13800000806", "secret02");
        ChatActivity chat = chat(Conversation.ConversationType.PRIVATE, bob, "bob");
        // Set before the location screen starts and cleared once it has answered, so later tests
        // do not pick these coordinates up.
        System.setProperty("ljd.location.latitude", "30.507");
        System.setProperty("ljd.location.longitude", "114.413");
        plugin(chat, "位置");
        ShadowActivity.IntentForResult picker = shadowOf(chat).getNextStartedActivityForResult();
        NewLocationActivity location = Robolectric.buildActivity(NewLocationActivity.class, picker.intent).setup().get();
        // Waits for the location screen to show its place before the send button is used.
        waitUntil(() -> shows(location, "[位置]"));
        location.findViewById(R.id.right_btn).performClick();
        System.clearProperty("ljd.location.latitude");
        System.clearProperty("ljd.location.longitude");
        // Hands the location screen's result back to the chat, as the system would when it closes.
        shadowOf(chat).receiveResult(picker.intent, shadowOf(location).getResultCode(), shadowOf(location).getResultIntent());
        sentTo(bob);

        LocationMessage place = (LocationMessage) receivedBy("13800000805", "secret01", amy).getContent();
        // The coordinates pass through the server unchanged, compared within 1e-9.
        assertEquals(30.507, place.getLat(), 1e-9);
        assertEquals(114.413, place.getLng(), 1e-9);
    }

    @Test
    public void aReceivedLocationOpensOnTheMapAndInBaiduMaps() throws Exception {
        String bob = signedIn("13800000807", "secret01");
        String amy = signedIn("13800000808", "secret02");
        // Amy's location, sent as the location plugin sends it
        RongIM.getInstance().sendLocationMessage(Message.obtain(bob, Conversation.ConversationType.PRIVATE,
                LocationMessage.obtain(30.507, 114.413, "光谷广场", Uri.parse("http://api.map.baidu.com/staticimage"))), null, null, null);
        receivedBy("13800000807", "secret01", amy);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home, R.id.home_tab_message);
        // The conversation list shows the location's summary in place of text.
        waitUntil(() -> shows(home, "[位置]"));
        assertTrue(shows(home, "[位置]"));
        ChatActivity chat = chat(Conversation.ConversationType.PRIVATE, amy, "amy");
        assertTrue(shows(chat, "光谷广场"));
        ((View) withText(chat.getWindow().getDecorView(), "光谷广场").getParent()).performClick();

        GuideActivity guide = opened(chat, GuideActivity.class);
        // The map opens centred on the message's coordinates.
        LatLng centre = ((MapView) guide.findViewById(R.id.mBmapView)).getMap().getMapStatus().target;
        assertEquals(30.507, centre.latitude, 1e-9);
        assertEquals(114.413, centre.longitude, 1e-9);
        PackageInfo baiduMaps = new PackageInfo();
        baiduMaps.packageName = "com.baidu.BaiduMap";
        // Installs a package with Baidu Maps' name, so the route menu offers to open it.
        shadowOf(guide.getPackageManager()).installPackage(baiduMaps);
        guide.findViewById(R.id.right_btn).performClick();
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "百度地图").performClick();
        // The marker link carries the place as its title, the coordinates as latitude,longitude
        // and the app's package as source.
        assertEquals("baidumap://map/marker?title=光谷广场&location=30.507,114.413&src=com.pridatro.ljd",
                shadowOf(guide).getNextStartedActivity().getData().toString());
    }

    @Test
    public void theDemandGroupsCallsReachTheOtherMemberAndSayCallsAreNotAvailable() throws Exception {
        String bob = signedIn("13800000809", "secret01");
        String amy = signedIn("13800000810", "secret02");
        // No screen makes demand groups yet (the demands come with a later issue): the server makes this one.
        server.chatGroup("7-d", "晨跑监督", Collections.singletonMap("type", "d"), Integer.parseInt(bob), Integer.parseInt(amy));
        // A group chat, so the call plugins must pick the other member themselves.
        ChatActivity chat = chat(Conversation.ConversationType.GROUP, "7-d", "晨跑监督");
        grant(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        for (String[] call : new String[][]{{"语音通话", "io.rong.intent.action.voip.SINGLEAUDIO"}, {"视频通话", "io.rong.intent.action.voip.SINGLEVIDEO"}}) {
            plugin(chat, call[0]);
            // A one-element array lets the lambda hand back the intent it found.
            Intent[] started = new Intent[1];
            waitUntil(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
            assertEquals(call[1], started[0].getAction());
            // The call is aimed at the group's other member, Bob, not at the group id.
            assertEquals(bob, started[0].getStringExtra("targetId"));
            // The call screen finishes as soon as it is set up and leaves this toast.
            assertTrue(Robolectric.buildActivity(SingleCallActivity.class, started[0]).setup().get().isFinishing());
            assertEquals("通话功能暂不可用", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void aSentMessageIsReportedToTheServer() throws Exception {
        String bob = signedIn("13800000811", "secret01");
        String amy = signedIn("13800000812", "secret02");
        ChatActivity chat = chat(Conversation.ConversationType.PRIVATE, bob, "bob");
        ((RongExtension) find(chat.getWindow().getDecorView(), view -> view instanceof RongExtension)).getInputEditText().setText("明早六点");
        withText(chat.getWindow().getDecorView(), "发送").performClick();

        // The report reaches the server after the send, so the test waits for it.
        waitUntil(() -> !server.reportedMessages().isEmpty());
        Map<String, String> report = server.reportedMessages().get(0);
        // Sent as Amy, the user the app runs as, to Bob, the chat's target.
        assertEquals(amy, report.get("fromUserId"));
        assertEquals(bob, report.get("toUserId"));
        assertTrue(report.get("content").contains("明早六点"));
    }
}
