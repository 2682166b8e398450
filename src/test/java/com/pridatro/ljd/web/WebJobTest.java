/*
 * Drives the app's web screens as their pages would. The helpers exec and reply carry a plugin
 * call over the Cordova bridge and collect the message it sends back, and value strips that
 * message down to its JSON. page fetches a page's HTML from the test server, so a test can check
 * which calls the page really makes before imitating them. The tests cover the invite and welfare
 * pages' plugins (requests, owner, location, camera, upload, share, toasts, app checks, link
 * handling) and the agreement page opened in the plain browser.
 */
package com.pridatro.ljd.web;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pridatro.ljd.R;
import com.pridatro.ljd.account.ServerTestBase;
import com.pridatro.ljd.activity.HomeActivity;
import com.pridatro.ljd.app.LJApp;
import com.pridatro.ljd.activity.InviteWithDrawActivity;
import com.pridatro.ljd.activity.LoginActivity;
import com.pridatro.ljd.activity.RegisterActivity;
import com.pridatro.ljd.activity.WebActivity;
import com.pridatro.ljd.activity.WebViewActivity;
import com.pridatro.ljd.ui.DelegateFragmentActivity;
import com.pridatro.ljd.widget.ShareDialog;
import com.qmuiteam.qmui.widget.QMUITopBar;

import org.apache.cordova.CordovaBridge;
import org.apache.cordova.CordovaWebView;
import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Web pages in the app: the Cordova screen WebActivity with the plugins its pages call, and the plain
 * browser WebViewActivity. Under Robolectric a WebView runs no script, so a test does what the page's
 * cordova.js does: opens the bridge from the page's origin (gap_init, allowed by config.xml), runs the
 * plugin's action through the bridge's exec (the plugin manager of the running screen), and polls the
 * messages the bridge hands back to the page's callbacks.
 */
@RunWith(RobolectricTestRunner.class)
public class WebJobTest extends ServerTestBase {
    /**
     * The position of the welfare entry in the "my" tab's menu list.
     */
    private static final int WELFARE = 6;
    /**
     * A counter that makes each callback id unique within a test, such as LJContext1 and then
     * LJRequest2.
     */
    private int calls;
    /** The messages the bridge handed to the page so far. */
    private final StringBuilder messages = new StringBuilder();

    /**
     * The Cordova web view sits in the activity's "appView" field and the bridge inside its
     * engine, so both are reached by reflection.
     */
    private static CordovaBridge bridge(WebActivity page) {
        CordovaWebView web = ReflectionHelpers.getField(page, "appView");
        return ReflectionHelpers.getField(web.getEngine(), "bridge");
    }

    /** Runs service.action with those arguments as the page's script does; returns the callback id. */
    private String exec(WebActivity page, String service, String action, Object... args) throws Exception {
        Uri url = Uri.parse(page.getIntent().getStringExtra("url"));
        // Each call asks for the bridge secret again through gap_init from the page's origin, so
        // no secret is kept between calls.
        int secret = Integer.parseInt(bridge(page).promptOnJsPrompt(url.getScheme() + "://" + url.getHost(), "0", "gap_init:0"));
        String callbackId = service + ++calls;
        // The arguments go over as one JSON array, with a Java null becoming a JSON null.
        String reply = bridge(page).jsExec(secret, service, action, callbackId, new JSONArray(Arrays.asList(args)).toString());
        // jsExec can hand back messages at once; they are kept so that reply also finds a result
        // that came back in the same call.
        if (reply != null) messages.append(reply);
        return callbackId;
    }

    /** What the page's callback got: "S…" (success) or "F…" (error), the callback id, then the value; waits for it. */
    private String reply(WebActivity page, String callbackId) throws Exception {
        String[] found = new String[1];
        waitUntil(() -> {
            try {
                // Polling needs the bridge's current secret, which is read from its private field.
                // The checked exception is rethrown unchecked because the lambda cannot throw it.
                String polled = bridge(page).jsRetrieveJsMessages(ReflectionHelpers.getField(bridge(page), "expectedBridgeSecret"), false);
                if (polled != null) messages.append(polled);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            // the messages come as "<length> <message>", one after another
            String all = messages.toString();
            for (int i = 0; i < all.length(); ) {
                int space = all.indexOf(' ', i);
                // Each message is prefixed by its length and a space. For "5 hello", the space is
                // at index 1, so the message ends at 1 + 1 + 5 = 7.
                int end = space + 1 + Integer.parseInt(all.substring(i, space));
                String message = all.substring(space + 1, end);
                // The spaces around the id keep LJContext1 from matching LJContext12. A later
                // match overwrites an earlier one, so the newest message wins.
                if (message.contains(" " + callbackId + " ")) found[0] = message;
                i = end;
            }
            // Every poll rescans the whole buffer, so a message found by an earlier poll still
            // counts.
            return found[0] != null;
        });
        return found[0];
    }

    /** The page at that URL as the server serves it, whatever the host. */
    private String page(String url) throws Exception {
        Uri uri = Uri.parse(url);
        // Only the path, without its leading "/", and the query are kept, so any host is served by
        // the test server.
        return new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + uri.getEncodedPath().substring(1)
                + (uri.getEncodedQuery() == null ? "" : "?" + uri.getEncodedQuery())).build()).execute().body().string();
    }

    /** The event page of the public-welfare activity, opened from its card on the welfare home ("my" tab's menu). */
    private static WebActivity welfarePage() throws InterruptedException {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home, R.id.home_tab_my);
        clickItem(home, R.id.muser_tab_rv, WELFARE);
        DelegateFragmentActivity welfare = opened(home, DelegateFragmentActivity.class);
        waitUntil(() -> shows(welfare, "爱心助学"));
        // laidOut gives the list a layout so that the first card's view holder exists; its image
        // is what opens the event page.
        laidOut(welfare, R.id.recycler_view).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.QMUIRadiusImageView).performClick();
        return opened(welfare, WebActivity.class);
    }

    /** The URL the screen's web view was asked to load. */
    private static String loaded(Activity screen) {
        // Reads the URL from the first WebView under the content view, as recorded by its
        // Robolectric shadow.
        return shadowOf((WebView) find(screen.findViewById(android.R.id.content), v -> v instanceof WebView)).getLastLoadedUrl();
    }

    @Test
    public void anInviteNoticeOpensTheInvitePageWhoseCashOutOpensTheWithdrawal() throws Exception {
        String uid = signedIn("13800019801", "secret");
        String code = user(uid).get("invitationCode").getAsString();
        post("api/sms", "13800019802", "captcha", "token");
        // Registering a new phone with this user's code makes the user an inviter, which is what
        // gives the 5-yuan bonus below.
        post("api/account/reg/phone", "13800019802", "smsCaptcha", server.lastCode("13800019802"), "passwd", "secret", "invitationCode", code);

        WebActivity page = invitePageFromItsNotice();

        assertNotNull(withText(page.findViewById(R.id.topbar), "网页"));
        assertEquals("https://api.app.example/static/invite_for_gift.html", loaded(page));
        String html = page(loaded(page));
        // The page loads cordova.js from the app's own host and calls LJContext.navCashout, which
        // is the call the test imitates further on.
        assertTrue(html.contains("<script src=\"/cordova.js\">") && html.contains("'LJContext', 'navCashout'"));
        assertTrue(page("https://api.app.example/cordova.js").contains("PLATFORM_VERSION_BUILD_LABEL = '10.1.1'"));

        // the page's request for the bonus, then its "提现" button
        JsonObject bonus = new Gson().fromJson(value(reply(page, exec(page, "LJRequest", "post", "api/user/invite_for_gift", "{}"))), JsonObject.class);
        // The page's LJRequest post returns the server's reply, with the bonus under data.money.
        assertEquals("5", bonus.getAsJsonObject("data").get("money").getAsString());
        exec(page, "LJContext", "navCashout", "5");
        // navCashout hands its amount to the withdrawal screen as the USER_MONEY extra.
        assertEquals("5", shadowOf(page).getNextStartedActivity().getStringExtra(InviteWithDrawActivity.USER_MONEY));
    }

    @Test
    public void theWelfarePageGetsTheUserAndThePlaceUploadsACameraPictureAndShares() throws Exception {
        String uid = signedIn("13800019803", "secret");
        // The permissions are granted up front so the camera, storage and location plugins run
        // without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
        // The location plugin is expected to reply with these coordinates; they are cleared in the
        // finally block so later tests do not see them.
        System.setProperty("ljd.location.latitude", "30.507");
        System.setProperty("ljd.location.longitude", "114.413");
        try {
            WebActivity page = welfarePage();
            assertNotNull(withText(page.findViewById(R.id.topbar), "公益活动"));

            String owner = reply(page, exec(page, "LJContext", "getOwer"));
            // A successful owner reply starts with "S01 " and carries the signed-in user's uid.
            assertTrue(owner, owner.startsWith("S01 ") && owner.contains("\"uid\":" + uid));

            String location = reply(page, exec(page, "LJContext", "location"));
            assertTrue(location, location.contains("30.507") && location.contains("114.413"));

            ResolveInfo camera = new ResolveInfo();
            camera.activityInfo = new ActivityInfo();
            camera.activityInfo.packageName = "com.android.camera";
            camera.activityInfo.name = "Camera";
            // A camera activity is registered for ACTION_IMAGE_CAPTURE so the capture intent
            // resolves and can be started.
            shadowOf(page.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
            String capture = exec(page, "LJContext", "takeCapture");
            // The capture is started for a result, and the test then plays the camera's part.
            Intent shot = shadowOf(page).getNextStartedActivityForResult().intent;
            byte[] picture = "a picture from the camera".getBytes(StandardCharsets.UTF_8);
            // the camera writes the picture to the file the app named (in its cache folder)
            Uri output = shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            // The picture is written under the app's cache folder, using the last segment of the
            // output URI the app named.
            Files.write(new File(LJApp.of().getCacheFile(), output.getLastPathSegment()).toPath(), picture);
            // Delivering RESULT_OK completes the pending takeCapture callback, whose data is then
            // passed on to uploadImage.
            shadowOf(page).receiveResult(shot, Activity.RESULT_OK, null);
            JsonObject taken = new Gson().fromJson(value(reply(page, capture)), JsonObject.class);
            String upload = reply(page, exec(page, "LJContext", "uploadImage", taken.get("data").getAsString()));
            assertTrue(upload, upload.startsWith("S01 "));
            // The bytes stored on the server must equal the bytes the "camera" wrote.
            assertArrayEquals(picture, storedFile(new Gson().fromJson(value(upload), JsonObject.class).get("data").getAsString()));

            // the page's share button
            ShareDialog.off(); // the sheet an earlier test's screen kept
            // shareWeb receives the page's URL, title, image and description, and is expected to
            // show the share sheet.
            exec(page, "LJContext", "shareWeb", new org.json.JSONObject().put("url", page.getIntent().getStringExtra("url"))
                    .put("title", "爱心助学").put("imageurl", "").put("describe", "已筹善款 0 元"));
            waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            // Cleared even when an assertion fails, so the next test starts without these
            // coordinates.
            System.clearProperty("ljd.location.latitude");
            System.clearProperty("ljd.location.longitude");
        }
    }

    /** The JSON text a message carries ('s' string payloads lose their type mark). */
    private static String value(String message) {
        // Skips the first two space-separated fields, status and callback id. For example, "S01
        // LJRequest1 s{…}" becomes "s{…}", and the leading s is then dropped.
        String payload = message.substring(message.indexOf(' ', message.indexOf(' ') + 1) + 1);
        return payload.startsWith("s") ? payload.substring(1) : payload;
    }

    @Test
    public void aPageRequestGoesThroughTheAppClientToTheServer() throws Exception {
        String donor = signedIn("13800019805", "secret");
        server.creditWallet(Integer.parseInt(donor), 20);
        payPasswordSet(donor, "13800019805", "123456");
        // The donor creates a type-9 order of 20 yuan, and paying it with payType 3 and the pay
        // password puts 20 into the welfare fund.
        JsonObject order = new Gson().fromJson(getAs(donor, "api/user/request_order?type=9&data="
                + java.net.URLEncoder.encode("{\"money\":\"20\",\"name\":\"王先生\",\"phone\":\"\"}", "UTF-8")), JsonObject.class).getAsJsonObject("data");
        getAs(donor, "api/pay/request?payType=3&payPasswd=123456&orderUUID=" + order.get("orderUUID").getAsString());

        // A second user signs in, so the page shows a fund raised by someone else.
        signedIn("13800019806", "secret");
        WebActivity page = welfarePage();
        // The page itself makes this request, so the exec below imitates a real call.
        assertTrue(page(loaded(page)).contains("'LJRequest', 'get', ['api/v2/public_welfare/home', null]"));
        JsonObject home = new Gson().fromJson(value(reply(page, exec(page, "LJRequest", "get", "api/v2/public_welfare/home", null))), JsonObject.class);
        assertEquals("success", home.get("msg").getAsString());
        assertEquals("20", home.getAsJsonObject("data").get("publicWelfareFund").getAsString());
    }

    @Test
    public void aRequestTheServerFailsGivesTheServerErrorReply() throws Exception {
        signedIn("13800019807", "secret");
        WebActivity page = welfarePage();
        // A path the server does not have makes the request fail. The callback then gets an "F"
        // error reply with code 1 and 服务器错误.
        String reply = reply(page, exec(page, "LJRequest", "get", "static/no_such_page.json", null));
        assertTrue(reply, reply.startsWith("F"));
        JsonObject error = new Gson().fromJson(value(reply), JsonObject.class);
        assertEquals(1, error.get("code").getAsInt());
        assertEquals("服务器错误", error.get("msg").getAsString());
    }

    @Test
    public void thePagesToastsShowThroughBothToastPlugins() throws Exception {
        signedIn("13800019808", "secret");
        WebActivity page = welfarePage();
        // Both the Toasts and the Token plugins answer showShort with a toast and a success reply.
        assertTrue(reply(page, exec(page, "Toasts", "showShort", "捐助成功")).startsWith("S01 "));
        assertEquals("捐助成功", ShadowToast.getTextOfLatestToast());
        assertTrue(reply(page, exec(page, "Token", "showShort", "邀请码已复制")).startsWith("S01 "));
        assertEquals("邀请码已复制", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPageAsksWhetherAnAppIsInstalled() throws Exception {
        signedIn("13800019809", "secret");
        WebActivity page = welfarePage();
        // The app's own package is found and answers with success; a package not installed answers
        // with an error.
        assertTrue(reply(page, exec(page, "AppAvailability", "checkAvailability", page.getPackageName())).startsWith("S01 "));
        assertTrue(reply(page, exec(page, "AppAvailability", "checkAvailability", "com.tencent.mm")).startsWith("F"));
    }

    @Test
    public void anAppUserLinkInAPageOpensThatProfile() throws Exception {
        String other = signedIn("13800019810", "secret");
        signedIn("13800019811", "secret");
        WebActivity page = welfarePage();
        CordovaWebView web = ReflectionHelpers.getField(page, "appView");
        // what the engine asks Cordova when the page follows a link
        assertTrue(web.getPluginManager().onOverrideUrlLoading("app://com.pridatro.ljd/user?id=" + other));
        Intent profile = shadowOf(page).getNextStartedActivity();
        assertEquals(DelegateFragmentActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(Integer.parseInt(other), profile.getIntExtra("uid", 0));
    }

    @Test
    public void theRegisterScreensAgreementOpensInTheInAppBrowser() throws Exception {
        // No user is signed in; the login screen leads to registration, whose agreement link opens
        // the in-app browser.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.mRegister);
        RegisterActivity register = opened(login, RegisterActivity.class);
        click(register, R.id.mAgreementContent);
        WebViewActivity browser = opened(register, WebViewActivity.class);
        assertNotNull(withText(find(browser.findViewById(android.R.id.content), v -> v instanceof QMUITopBar), "用户协议"));
        String url = loaded(browser);
        // The agreement lives on another host, but page() still fetches it from the test server by
        // path.
        assertEquals("https://api.agreement-host.example/static/user_agrement_and_privacy.html", url);
        assertTrue(page(url).contains("<h3>隐私政策</h3>"));
    }
}
