/*
 * Runs an LJServer inside the test process and points the app at it through the ljd.server system
 * property. Before each test it resets process-wide library state that survives between
 * Robolectric tests, then starts the server. After each test it stops page loads, logs out, stops
 * the server, drains late answers and fails if an app error reached RxJava. In between, subclasses
 * set up accounts with direct OkHttp calls shaped like the app's own. They drive screens with
 * helpers that alternate main-looper passes with short sleeps until an activity starts or a
 * condition holds.
 */
package com.pridatro.ljd.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.Manifest;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pridatro.ljd.R;
import com.pridatro.ljd.activity.HomeActivity;
import com.pridatro.ljd.activity.SystemNoticeActivity;
import com.pridatro.ljd.activity.WebActivity;
import com.pridatro.ljd.ui.DelegateFragmentActivity;
import com.pridatro.ljd.ui.common.CaptchaActivity;

import com.pridatro.ljd.model.UserModel;
import com.pridatro.ljd.storage.LJContextStorage;
import com.pridatro.ljd.utils.SPUtil;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import ljdserver.LJServer;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Runs the replacement server in-process and points the app at it. */
public abstract class ServerTestBase {
    /**
     * Made anew for each test in startServer with port 0, so tests always reach it through baseUrl
     * and never through a fixed address.
     */
    protected LJServer server;
    /** The errors of this test that reached RxJava's global handler. */
    private static final List<Throwable> appErrors = new java.util.concurrent.CopyOnWriteArrayList<>();
    /**
     * One client for all direct calls. OkHttp keeps no cookies by default, so the caller is named
     * only by the phone or uid header of each request.
     */
    private final OkHttpClient http = new OkHttpClient();

    @Before
    public void startServer() throws Exception {
        // A new EventBus per test: Robolectric empties the main looper after each test, and an event
        // an earlier test left on its way to the main thread would keep the old bus's main-thread
        // poster marked busy, so that no later event from a background thread arrived.
        java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        // With the static instance set to null, EventBus.getDefault builds a new bus the next time
        // anything asks for it.
        bus.setAccessible(true);
        bus.set(null, null);
        // IM state a fresh app has not: the info caches hold an earlier test's users under the same ids,
        // and that test's screens, which Robolectric never destroys, still observe the IM store.
        com.pridatro.ljd.im.cache.IMCache.getInstance().clearMemory();
        // Cleared by reflection through emptied. If a field name does not exist, getDeclaredField
        // throws and every test fails in setup.
        emptied(io.rong.imkit.userInfoCache.RongUserInfoManager.getInstance(), "users", "groups", "groupUsers");
        emptied(RongIMClient.getInstance(), "storeObservers");
        // An app error that no subscriber takes reaches RxJava's global handler (on a phone the app
        // closes): it fails this test (see stopServer). A request an earlier test's screen left
        // running fails once its server is gone: that network failure is only printed.
        appErrors.clear();
        // Installed anew for each test, after the list is cleared, so errors are always counted
        // against the test now running.
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(error -> {
            error.printStackTrace();
            if (!causedBy(error, java.io.IOException.class)) appErrors.add(error);
        });
        // The pickers' double-tap guard keeps its last tap on Robolectric's clock, which starts over
        // in each test: an earlier test's tap would swallow this test's first one.
        java.lang.reflect.Field tap = com.luck.picture.lib.tools.DoubleUtils.class.getDeclaredField("lastClick");
        tap.setAccessible(true);
        tap.setLong(null, 0);
        // ButterKnife takes clicks again from a task it leaves on the main looper; an earlier test that
        // ended before that task ran, which Robolectric then dropped, would leave every click ignored.
        java.lang.reflect.Field clicks = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.setBoolean(null, true);
        // The server starts only after the resets, and its URL is published before the test body
        // builds any screen.
        server = new LJServer(0);
        server.start();
        System.setProperty("ljd.server", server.baseUrl());
    }

    /**
     * Walks the cause chain from the error itself, so a wrapped IOException still counts. For
     * example, a RuntimeException whose cause is a SocketException returns true and is only
     * printed.
     */
    private static boolean causedBy(Throwable error, Class<? extends Throwable> type) {
        for (Throwable cause = error; cause != null; cause = cause.getCause()) if (type.isInstance(cause)) return true;
        return false;
    }

    /** Empties the owner's maps and lists of those names. */
    private static void emptied(Object owner, String... fields) throws Exception {
        // Each named field must hold a Map or a Collection; any other value fails the cast. The
        // objects stay in place and only their contents are emptied.
        for (String name : fields) {
            java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            Object value = field.get(owner);
            if (value instanceof java.util.Map) ((java.util.Map<?, ?>) value).clear();
            else ((java.util.Collection<?>) value).clear();
        }
    }

    @After
    public void stopServer() throws Exception {
        // Cordova gives a page 20 s to finish loading, then shows its "Application Error" dialog; under
        // Robolectric no page finishes and no screen is destroyed, so that dialog would come up in a
        // later test: the loads of this test's pages stop here.
        java.lang.reflect.Field view = org.apache.cordova.CordovaActivity.class.getDeclaredField("appView");
        view.setAccessible(true);
        for (androidx.test.runner.lifecycle.Stage stage : androidx.test.runner.lifecycle.Stage.values()) {
            // Every lifecycle stage is searched, because screens are never destroyed and this
            // test's pages may be in any of them.
            for (Activity page : androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(stage)) {
                if (page instanceof org.apache.cordova.CordovaActivity && view.get(page) != null) ((org.apache.cordova.CordovaWebView) view.get(page)).stopLoading();
            }
        }
        // Logs out before the server stops, so the next test never starts with this test's account
        // in the store.
        LJContextStorage.getInstance().logout();
        System.clearProperty("ljd.server");
        server.stop();
        // Answers to requests this test's screens still had out reach the main thread here, not in
        // the next test, where they would fill its fresh caches with this test's users (the uids
        // repeat from server to server).
        for (int i = 0; i < 15; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checked last, after the drain, so errors raised by those late answers also fail this
        // test. Only the first error is attached as the cause.
        if (!appErrors.isEmpty()) throw new AssertionError("an app error reached RxJava's global handler", appErrors.get(0));
    }

    /**
     * form is read as name and value pairs: ("passwd", "x") adds passwd=x, and an odd count throws
     * on the last name. path is relative to baseUrl, and the reply body is returned as text.
     */
    protected String post(String path, String phone, String... form) throws Exception {
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < form.length; i += 2) body.add(form[i], form[i + 1]);
        return http.newCall(new Request.Builder().url(server.baseUrl() + path).header("phone", phone).post(body.build()).build())
                .execute().body().string();
    }

    /** A logged-in GET as the user with that uid. */
    protected String getAs(String uid, String path) throws Exception {
        // The caller is named only by the uid header. The whole body is read and returned as a
        // string.
        return http.newCall(new Request.Builder().url(server.baseUrl() + path).header("uid", uid).build()).execute().body().string();
    }

    /** Sets the user's pay password as the pay-password screens do: an SMS code to their phone, then the password. */
    protected void payPasswordSet(String uid, String phone, String payPassword) throws Exception {
        // The SMS request carries a captcha field so that the server logs a code, which the check
        // then sends back.
        post("api/sms", phone, "captcha", "token");
        Request check = new Request.Builder().url(server.baseUrl() + "api/account/reset_pay_passwd/captcha/check")
                .header("uid", uid).header("captcha", server.lastCode(phone)).build();
        // The check answers with a token in data, and the reset needs it. The reset's response is
        // closed unread, so a refused reset is not noticed here.
        String token = new Gson().fromJson(http.newCall(check).execute().body().string(), JsonObject.class).get("data").getAsString();
        http.newCall(new Request.Builder().url(server.baseUrl() + "api/account/reset_pay_passwd")
                .header("uid", uid).header("checkToken", token).header("payPasswd", payPassword).build()).execute().close();
        // Records locally that a pay password exists, so screens started later in the test see it
        // as set.
        SPUtil.put("user_pay_passwd", "有");
    }

    /** Pays the order in that reply from the user's wallet with the pay password, as the pay screen does; an order of nothing needs no payment. */
    protected void paid(String uid, String reply, String payPassword) throws Exception {
        JsonObject order = new Gson().fromJson(reply, JsonObject.class).getAsJsonObject("data");
        // No request when needToPay is false. Otherwise the order's UUID and the pay password go
        // as query parameters, and the answer is not checked.
        if (order.get("needToPay").getAsBoolean()) {
            getAs(uid, "api/pay/request?payType=3&payPasswd=" + payPassword + "&orderUUID=" + order.get("orderUUID").getAsString());
        }
    }

    /** The user buys a one-challenge creation pack (6 yuan, credited for it) with that pay password, by their own calls. */
    protected void packBought(String uid, String phone, String payPassword) throws Exception {
        // The 6 credited match the pack's price, so the wallet payment can go through. The order
        // data is the JSON {"count":1}, URL-encoded.
        server.creditWallet(Integer.parseInt(uid), 6);
        payPasswordSet(uid, phone, payPassword);
        paid(uid, getAs(uid, "api/user/request_order?type=8&data=" + java.net.URLEncoder.encode("{\"count\":1}", "UTF-8")), payPassword);
    }

    /** Signs a user up as the register screen does: a captcha token, then the SMS code from the log. */
    protected void registered(String phone, String password) throws Exception {
        // The code is read from the server's log right after it was sent. An empty invitation code
        // means the new user has no inviter.
        post("api/sms", phone, "captcha", "token");
        post("api/account/reg/phone", phone, "smsCaptcha", server.lastCode(phone), "passwd", password, "invitationCode", "");
    }

    /** Signs a user up and logs them in; returns the uid. */
    protected String signedIn(String phone, String password) throws Exception {
        registered(phone, password);
        return loggedIn(phone, password);
    }

    /** Logs a user in on this phone, as the login screen stores the account and connects the chat; returns the uid. */
    protected String loggedIn(String phone, String password) throws Exception {
        JsonObject data = new Gson().fromJson(post("api/account/login/phone_passwd", phone, "passwd", password), JsonObject.class)
                .getAsJsonObject("data");
        // The whole data object is mapped onto UserModel and stored, so LJContextStorage reports
        // this account as logged in.
        LJContextStorage.getInstance().login(new Gson().fromJson(data, UserModel.class));
        String uid = data.getAsJsonObject("user").get("uid").getAsString();
        SPUtil.put("user_uid", uid);
        SPUtil.put("user_secret", data.getAsJsonObject("user").get("userSecret").getAsString());
        // Connects the chat with the token from the reply and no callback, so the connection
        // completes later, on its own.
        io.rong.imkit.RongIM.connect(data.getAsJsonObject("rongCloudInfo").get("rongCloudToken").getAsString(), null);
        return uid;
    }

    /** Lets the main looper and the network run until the activity starts another, or gives up. */
    protected static Intent waitForNextActivity(Activity activity) throws InterruptedException {
        // At most 500 rounds of a looper pass, a check and a 20 ms sleep, about 10 s.
        // getNextStartedActivity takes the intent off the queue, so a later call never returns the
        // same one.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(20);
        }
        return null;
    }

    /** Opens the screen that the activity started last, as Android would. */
    protected static <T extends Activity> T opened(Activity from, Class<T> type) {
        // Takes an intent from the activity's started queue and asserts its target before building
        // it, so a wrong screen fails here.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // an implicit intent (the IM kit's conversation URIs) opens the activity whose filter takes it
        android.content.ComponentName component = intent.getComponent() != null ? intent.getComponent() : intent.resolveActivity(from.getPackageManager());
        org.junit.Assert.assertEquals(type.getName(), component.getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** A condition a test waits for, which may ask the server. */
    protected interface Condition {
        boolean holds() throws Exception;
    }

    /** Lets the main looper and the network run until the condition holds, or gives up after about 10 s. */
    protected static void waitUntil(Condition condition) throws InterruptedException {
        // The condition is tested before each round, so one that already holds returns at once.
        // After 500 rounds the loop ends without failing, and the caller's next assert reports it.
        for (int i = 0; i < 500 && !holds(condition); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** A request to the server that fails does not answer the condition: the test fails. */
    private static boolean holds(Condition condition) {
        try {
            // Runtime exceptions and assertion failures from the condition pass through unchanged.
            // Only checked exceptions are wrapped in an AssertionError.
            return condition.holds();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** A click, then a looper pass: ButterKnife takes clicks again once the main looper has run. */
    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first view under root, depth first, that matches, or null. */
    protected static View find(View root, Predicate<View> match) {
        // The root is tested before its children, so a matching root is returned without any
        // search. The search is pre-order, with children taken left to right.
        if (match.test(root)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), match);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The conversation with that target in the chat store of the user connected on this phone, or null. */
    protected static Conversation conversation(String targetId) {
        // A one-slot array lets the callback write the result. It is read right after
        // getConversationList returns, so only a callback run during that call can fill it. If
        // several conversations match, the last one wins, and onError leaves null.
        Conversation[] found = new Conversation[1];
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                for (Conversation c : conversations) if (c.getTargetId().equals(targetId)) found[0] = c;
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
        return found[0];
    }

    /** The fragment of that class among the fragments and theirs, or null. */
    protected static Fragment fragment(List<Fragment> fragments, Class<?> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) return f;
            // Depth first: a fragment's children are searched before its next sibling.
            Fragment inner = fragment(f.getChildFragmentManager().getFragments(), type);
            if (inner != null) return inner;
        }
        return null;
    }

    /** The first view under root that shows the text, or null. */
    protected static View withText(View root, String text) {
        // contentEquals compares the characters, so styled text also matches. The first match in
        // find's order wins.
        return find(root, view -> view instanceof TextView && text.contentEquals(((TextView) view).getText()));
    }

    /** The user with that uid, as the server reports it to them. */
    protected JsonObject user(String uid) throws Exception {
        return new Gson().fromJson(getAs(uid, "api/user/info"), JsonObject.class).getAsJsonObject("data");
    }

    /** The user's wallet balance as the wallet screen shows it (yuan, to the fen: "30", "7.5"). */
    protected String balance(String uid) throws Exception {
        return new Gson().fromJson(getAs(uid, "api/user/wallet"), JsonObject.class).getAsJsonObject("data").get("wallet").getAsString();
    }

    /** The list, laid out whole: every item has its view. */
    protected static RecyclerView laidOut(Activity screen, int listId) {
        RecyclerView list = screen.findViewById(listId);
        // Width exactly 1080 and height unspecified, so the list measures to its full content
        // height and creates a view for every item.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        return list;
    }

    /** Whether the screen, laid out again on a 1080×1920 screen (lists make their items' views), shows the text. */
    protected static boolean shows(Activity screen, String text) {
        // The content frame's first child is the activity's own layout. Measuring it at exactly
        // 1080×1920 and laying it out makes lists create their item views before the search.
        View content = ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        content.layout(0, 0, content.getMeasuredWidth(), content.getMeasuredHeight());
        return withText(content, text) != null;
    }

    /** On the share sheet, "more" opens the friend picker, where the one friend is picked and sent the share; waits for its toast. */
    protected static void sentToTheOneFriend(Activity screen, Dialog sheet) throws InterruptedException {
        ViewGroup friends = sheet.findViewById(R.id.friendships);
        friends.getChildAt(friends.getChildCount() - 1).performClick(); // "more": the picker
        shadowOf(Looper.getMainLooper()).idle();
        // The picker is a DelegateFragmentActivity whose content fragment holds the friend list.
        // That list must contain exactly one friend before the first entry is tapped.
        Fragment choice = opened(screen, DelegateFragmentActivity.class).getSupportFragmentManager().findFragmentById(android.R.id.content);
        ListView list = (ListView) find(choice.getView(), view -> view instanceof ListView);
        waitUntil(() -> list.getAdapter().getCount() == 1);
        list.performItemClick(null, 0, 0);
        // The topbar's action button sends the share to the picked friend.
        choice.getView().findViewById(R.id.topbar).findViewById(R.id.action).performClick();
        waitUntil(() -> "邀请成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The invite-bonus page, opened from the home screen's system notice of a new invitee. */
    protected static WebActivity invitePageFromItsNotice() throws InterruptedException {
        // A fresh home screen. The message tab must be shown before the notice row can be clicked.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home, R.id.home_tab_message);
        click(home, R.id.mSystemNotice1);
        SystemNoticeActivity notices = opened(home, SystemNoticeActivity.class);
        waitUntil(() -> shows(notices, "你邀请的好友已注册，获得5元邀请奖励"));
        // Position 0 is the newest notice. clickItem lays the list out first so that it has a view
        // holder.
        clickItem(notices, R.id.nearby_people_recyclerView, 0);
        return opened(notices, WebActivity.class);
    }

    /** Lays the list out and taps the item at that position. */
    protected static void clickItem(Activity screen, int listId, int position) {
        // findViewHolderForAdapterPosition gives null for an item that has no view, which is why
        // the list is laid out whole first.
        laidOut(screen, listId).findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Answers the image picker the screen opened with a new image file, and returns its bytes. */
    protected static byte[] pickImage(Activity screen) throws Exception {
        return pickImages(screen, 1)[0];
    }

    /** Answers the image picker the screen opened with that many new image files, and returns their bytes. */
    protected static byte[][] pickImages(Activity screen, int count) throws Exception {
        // Reads the picker request, then also takes it off the plain started-activity queue, so
        // that later opened or waitForNextActivity calls do not see the picker.
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).getNextStartedActivity();
        byte[][] bytes = new byte[count][];
        List<LocalMedia> media = new java.util.ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Every file gets a random name in the app's cache directory, and its bytes are the
            // text of that name, so each picked image has distinct content to compare with
            // storedFile.
            File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), UUID.randomUUID() + ".jpg");
            bytes[i] = ("picture " + image.getName()).getBytes(StandardCharsets.UTF_8);
            Files.write(image.toPath(), bytes[i]);
            // Each file is described as a 600×600 JPEG. putIntentResult wraps the list into the
            // result data the screen reads.
            media.add(new LocalMedia(image.getPath(), 0, "image/jpeg", 600, 600));
        }
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(media));
        return bytes;
    }

    /** The bytes the server keeps under the key at the end of that file URL. */
    protected byte[] storedFile(String url) {
        // The key is the text after the last slash: a URL ending in /abc.jpg gives abc.jpg. A URL
        // with no slash gives the whole string.
        return server.file(url.substring(url.lastIndexOf('/') + 1));
    }

    private static SeekBar slider(View view) {
        return (SeekBar) find(view, found -> found instanceof SeekBar);
    }

    /** Passes the slider captcha that the screen brought up, then waits for the SMS code in the server's log. */
    protected void passCaptchaAndWaitForCode(Activity from, String phone) throws Exception {
        // Both storage permissions are granted before the captcha screen is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Intent captchaIntent = waitForNextActivity(from);
        org.junit.Assert.assertEquals(CaptchaActivity.class.getName(), captchaIntent.getComponent().getClassName());
        CaptchaActivity captcha = Robolectric.buildActivity(CaptchaActivity.class, captchaIntent).setup().get();
        // The SeekBar exists only once the captcha view has loaded, so the test waits until find
        // sees it.
        waitUntil(() -> slider(captcha.findViewById(R.id.dxVCodeView)) != null);
        SeekBar seekBar = slider(captcha.findViewById(R.id.dxVCodeView));
        // setProgress alone does not end a drag. Calling onStopTrackingTouch at the maximum acts
        // like letting go of the slider at its end.
        seekBar.setProgress(seekBar.getMax());
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        // Done once the server has logged a code for this phone.
        waitUntil(() -> server.lastCode(phone) != null);
    }
}
