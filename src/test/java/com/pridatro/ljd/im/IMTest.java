/*
 * Tests the app's IM layer on top of the Rong client without a UI. It checks that the kit's
 * default extension module has been replaced by LJRecognizeExtensionModule once the application is
 * up. It checks that custom message types survive encode and their byte constructor. It also
 * checks that user info fetched from a MockWebServer lands in both the kit's cache and IMCache,
 * which the private conversation row draws its title from. The server address goes through the
 * ljd.server system property, which the last test sets and clears.
 */
package com.pridatro.ljd.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.google.gson.Gson;
import com.pridatro.ljd.entity.Challenge;
import com.pridatro.ljd.im.message.ChallengeMessage;
import com.pridatro.ljd.im.message.DakaSightMessage;
import com.pridatro.ljd.im.message.GifMessage;
import com.pridatro.ljd.im.message.TopicMessage;
import com.pridatro.ljd.im.plugin.LJRecognizeExtensionModule;

import android.os.Looper;

import com.pridatro.ljd.im.cache.IMCache;
import com.pridatro.ljd.im.model.UserExt;
import com.pridatro.ljd.im.network.IMInfoProvider;
import com.pridatro.ljd.im.network.PrivateConversationProviderExt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IMTest {

    @Test
    public void startReplacesTheDefaultExtensionModuleWithTheAppsOwn() {
        boolean own = false;
        // Every registered module is checked. None may be exactly DefaultExtensionModule, though
        // subclasses pass the class comparison, and at least one must be the app's own.
        for (IExtensionModule module : RongExtensionManager.getInstance().getExtensionModules()) {
            assertFalse(module.getClass() == DefaultExtensionModule.class);
            own |= module instanceof LJRecognizeExtensionModule;
        }
        assertTrue(own);
    }

    @Test
    public void customMessagesSurviveEncodeAndDecode() {
        // Each message is built, encoded to bytes and rebuilt from those bytes, so a field that
        // encode leaves out comes back wrong.
        GifMessage gif = new GifMessage(GifMessage.obtain("http://img.example/a.gif").encode());
        assertEquals("http://img.example/a.gif", gif.getPath());

        Challenge challenge = new Gson().fromJson("{\"id\":12,\"name\":\"早起\"}", Challenge.class);
        ChallengeMessage challengeMessage = new ChallengeMessage(ChallengeMessage.obtain(challenge).encode());
        assertEquals(12, challengeMessage.getId());

        TopicMessage topic = TopicMessage.obtain("{\"k\":1}");
        // The topic is set after obtain, so the round trip shows that later setters are encoded
        // too.
        topic.setTopic("match");
        TopicMessage decodedTopic = new TopicMessage(topic.encode());
        assertEquals("match", decodedTopic.getTopic());
        // The accessor is named getPlayload as it stands.
        assertEquals("{\"k\":1}", decodedTopic.getPlayload());

        DakaSightMessage sight = DakaSightMessage.obtain(Uri.parse("file:///sdcard/a.mp4"), 9);
        // The remote URI is set after obtain. The decoded message must carry it along with the
        // duration 9.
        sight.setRemoteUri(Uri.parse("http://img.example/a.mp4"));
        DakaSightMessage decodedSight = new DakaSightMessage(sight.encode());
        assertEquals(9, decodedSight.getDuration());
        assertEquals("http://img.example/a.mp4", decodedSight.getRemoteUri().toString());
    }

    @Test
    public void refreshedUserInfoReachesTheKitCacheAndTitlesTheConversation() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("{\"msg\":\"success\",\"data\":"
                + "{\"nickName\":\"bob\",\"avatar\":\"http://img.example/b.png\",\"remark\":\"老同学\"}}"));
        server.start();
        // The mock server's URL goes into ljd.server for the app's requests. The finally block
        // clears it so later tests are not pointed at a closed server.
        System.setProperty("ljd.server", server.url("/").toString());
        try {
            List<UserExt> got = new ArrayList<>();
            IMInfoProvider.refreshUserInfo("r5").subscribe(got::add);
            // Polls up to 100 times at 20 ms, about 2 s in all, and idles the main looper each
            // round so results posted there are delivered. It stops as soon as one UserExt
            // arrives.
            for (int i = 0; i < 100 && got.isEmpty(); i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // The lookup must ask for the user by its rongCloudId query parameter.
            assertEquals("rongCloudId=r5", server.takeRequest().getRequestUrl().query());
            UserInfo cached = RongUserInfoManager.getInstance().getUserInfo("r5");
            assertEquals("bob", cached.getName());
            assertEquals("http://img.example/b.png", cached.getPortraitUri().toString());
            assertEquals("老同学", ((UserExt) IMCache.getInstance().get("r5")).getRemark());
            // the private conversation row is titled by the remark, else by the name
            assertEquals("老同学", new PrivateConversationProviderExt().getTitle("r5"));
            // With a null remark, the title falls back to the name "carl". The user is put by hand
            // into IMCache and the kit cache, the two places where the r5 result was found.
            UserExt plain = new UserExt("r6", "carl", null);
            IMCache.getInstance().put("r6", plain);
            io.rong.imkit.RongIM.getInstance().refreshUserInfoCache(plain);
            assertEquals("carl", new PrivateConversationProviderExt().getTitle("r6"));
        } finally {
            System.clearProperty("ljd.server");
            server.shutdown();
        }
    }
}
