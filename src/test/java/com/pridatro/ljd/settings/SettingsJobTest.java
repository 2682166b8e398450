/*
 * Tests the "my" tab's settings and about screens against the test server from ServerTestBase.
 * myTab builds the home screen and waits until the server's red-dot counts reach the menu. Row,
 * tab and view badges are then read from views, tags and QBadgeView siblings and compared with the
 * server's red_spot values. Other tests check the started intents, clipboard, toasts and Timber
 * logs, and Bugly's static setup. Opening a dotted item clears the dot on screen at once, while
 * the server is told in the background.
 */
package com.pridatro.ljd.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pridatro.ljd.R;
import com.pridatro.ljd.account.ServerTestBase;
import com.pridatro.ljd.activity.AboutUsActivity;
import com.pridatro.ljd.activity.BindPhoneActivity;
import com.pridatro.ljd.activity.ContactusActivity;
import com.pridatro.ljd.activity.HomeActivity;
import com.pridatro.ljd.activity.PayPwdSendCodeActivity;
import com.pridatro.ljd.activity.ResetLoginPwdActivity;
import com.pridatro.ljd.activity.SettingActivity;
import com.pridatro.ljd.activity.WebViewActivity;
import com.pridatro.ljd.app.LJApp;
import com.pridatro.ljd.im.activity.ChatActivity;
import com.pridatro.ljd.presenter.CommonPresenter;
import com.pridatro.ljd.utils.SPUtil;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.crashreport.CrashReport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;
import timber.log.Timber;

/** Settings, about us, contact us, the hot-fix check and Bugly, reached from the home screen's "my" tab. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobTest extends ServerTestBase {
    /** My-tab menu position of "about us". */
    private static final int ABOUT = 7;

    /** The home screen on the "my" tab, once it has the red-dot counts. */
    private static HomeActivity myTab() throws InterruptedException {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home, R.id.home_tab_my);
        // The red-dot counts arrive from the server in the background; the about row's dot shows
        // that they have reached the menu.
        waitUntil(() -> aboutRowDot(home));
        return home;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Whether the about-us row of the menu carries its dot. */
    private static boolean aboutRowDot(HomeActivity home) {
        RecyclerView menu = laidOut(home, R.id.muser_tab_rv);
        // Null while the row is not laid out, which then counts as no dot.
        RecyclerView.ViewHolder row = menu.findViewHolderForAdapterPosition(ABOUT);
        // The badge is kept as the tag of the row's name view.
        Badge badge = row == null ? null : (Badge) row.itemView.findViewById(R.id.muser_tab_name_tvs).getTag();
        // A badge number of -1 stands for a dot without a count.
        return badge != null && badge.getBadgeNumber() == -1;
    }

    /** The my tab's badge: a count, -1 for a dot, 0 for none. */
    private static int myTabBadge(HomeActivity home) {
        Badge badge = (Badge) home.findViewById(R.id.home_tab_my).getTag(R.id.badge);
        // A tab with no badge tag counts as 0, no badge.
        return badge == null ? 0 : badge.getBadgeNumber();
    }

    /** Whether a badge (a number or a dot) shows over the view. */
    private static boolean badged(View view) {
        // The badge view is searched among the view's parent's descendants, and it counts only
        // while visible.
        View badge = find((ViewGroup) view.getParent(), found -> found instanceof QBadgeView);
        return badge != null && badge.getVisibility() == View.VISIBLE;
    }

    private int redSpot(String uid, String name) throws Exception {
        // Reads one named count from the server's red_spot data; the tests treat -1 as read.
        return new Gson().fromJson(getAs(uid, "api/user/red_spot"), JsonObject.class).getAsJsonObject("data").get(name).getAsInt();
    }

    @Test
    public void settingsClearTheCacheAndTheirRowsOpenTheirScreensMarkingTheDotRead() throws Exception {
        String uid = signedIn("13800019401", "secret401");
        // The settings screen takes the phone from this stored value.
        SPUtil.put("user_phone", "13800019401"); // as the login screen keeps it
        // a phone's external storage, where the app keeps its downloads and made images
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // a picture the app downloaded
        File picture = new File(LJApp.of().getCacheFile(), "picture.jpg");
        // A 20 KB file makes the cache size on the settings screen read in KB.
        Files.write(picture.toPath(), new byte[20 * 1024]);
        HomeActivity home = myTab();
        home.findViewById(R.id.right_btn).performClick();
        SettingActivity setting = opened(home, SettingActivity.class);
        // Cache size, pay-password dot and bound-phone label all load in the background, so the
        // test waits for all three.
        waitUntil(() -> text(setting, R.id.setting_cache_text).endsWith("KB") && badged(setting.findViewById(R.id.mPayPassword))
                && "换绑".equals(text(setting, R.id.mIsBindPhone)));
        assertTrue(text(setting, R.id.setting_cache_text).endsWith("KB"));

        click(setting, R.id.setting_cache);
        waitUntil(() -> ShadowToast.showedToast("清除缓存成功"));
        // After clearing, the size text is empty and the downloaded file is deleted.
        assertEquals("", text(setting, R.id.setting_cache_text));
        assertFalse(picture.exists());

        // a new user has no pay password: its row carries a dot until the user opens it
        assertTrue(badged(setting.findViewById(R.id.mPayPassword)));
        click(setting, R.id.mPayPassword);
        assertEquals(PayPwdSendCodeActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        // Opening the row clears its dot on screen at once.
        assertFalse(badged(setting.findViewById(R.id.mPayPassword)));
        waitUntil(() -> redSpot(uid, "settingSetPayPasswdCount") == -1); // the app marks it read in the background
        assertEquals(-1, redSpot(uid, "settingSetPayPasswdCount"));

        click(setting, R.id.mResetPassword);
        assertEquals(ResetLoginPwdActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        click(setting, R.id.mBindPhone);
        Intent bind = shadowOf(setting).getNextStartedActivity();
        assertEquals(BindPhoneActivity.class.getName(), bind.getComponent().getClassName());
        // The bind-phone screen is started with type "101" and isBind set, since this user's phone
        // is already bound.
        assertEquals("101", bind.getStringExtra(BindPhoneActivity.TYPE));
        assertTrue(bind.getBooleanExtra("isBind", false));
    }

    @Test
    public void aboutUsShowsTheVersionOpensHelpAndPrivacyAndFindsNoUpgrade() throws Exception {
        String uid = signedIn("13800019402", "secret402");
        HomeActivity home = myTab();
        waitUntil(() -> myTabBadge(home) == -1); // the tab's count comes with the menu's, not always at once
        assertEquals(-1, myTabBadge(home)); // a dot, for the about-us row's
        // Position 7 of the menu is the about-us row.
        clickItem(home, R.id.muser_tab_rv, ABOUT);
        AboutUsActivity about = opened(home, AboutUsActivity.class);
        assertEquals("版本号:19.08.23.18.53", text(about, R.id.banben));
        // the help page is new to a new user
        assertTrue(badged(about.findViewById(R.id.user_help_badge)));
        // A new user has no version-check dot.
        assertFalse(badged(about.findViewById(R.id.check_version_badge)));

        click(about, R.id.about_help_rl);
        Intent help = shadowOf(about).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), help.getComponent().getClassName());
        assertEquals("https://api.app.example/static/usage_help.html", help.getStringExtra("url"));
        assertEquals("使用帮助", help.getStringExtra("title"));
        // Opening help clears its badge on the about screen at once.
        assertFalse(badged(about.findViewById(R.id.user_help_badge)));
        // The home screen's about-row dot, then the tab's badge, clear once the read mark has
        // reached them.
        waitUntil(() -> !aboutRowDot(home));
        assertFalse(aboutRowDot(home));
        waitUntil(() -> myTabBadge(home) == 0);
        assertEquals(0, myTabBadge(home));
        // The server records the help page as read.
        assertEquals(-1, redSpot(uid, "useHelp"));

        click(about, R.id.about_privacy_rl);
        Intent privacy = shadowOf(about).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals("https://api.app.example/static/user_agrement_and_privacy.html", privacy.getStringExtra("url"));

        // Bugly's upgrade check: the Beta module never starts here (see buglyIsSetUp...), so no
        // upgrade is offered: no dialog, no screen
        click(about, R.id.about_new_version);
        // About one second of real time, 50 runs of the looper with 20 ms sleeps, for a background
        // upgrade check to post any result before the checks below.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(about).getNextStartedActivity());
        assertNull(Beta.getUpgradeInfo());
        // The server marks the version check read even though no upgrade is offered.
        assertEquals(-1, redSpot(uid, "checkForUpdate"));
        assertFalse(about.isFinishing());
    }

    @Test
    public void contactUsCopiesTheWeChatIdAndOpensTheServiceChat() throws Exception {
        signedIn("13800019403", "secret403");
        HomeActivity home = myTab();
        clickItem(home, R.id.muser_tab_rv, ABOUT);
        AboutUsActivity about = opened(home, AboutUsActivity.class);
        click(about, R.id.about_feedback_rl);
        ContactusActivity contact = opened(about, ContactusActivity.class);

        // The copy button puts the service id from the string resource on the clipboard, shows a
        // toast, then starts an external launcher activity.
        click(contact, R.id.WeixinGo);
        ClipboardManager clipboard = (ClipboardManager) contact.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(contact.getString(R.string.service_weixin), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(ShadowToast.showedToast("已为您复制微信号"));
        assertEquals("com.tencent.mm.ui.LauncherUI", shadowOf(contact).getNextStartedActivity().getComponent().getClassName());
        click(contact, R.id.QqGo);
        // The other contact button starts an intent whose data carries the service number from the
        // string resource as its uin parameter.
        assertEquals(contact.getString(R.string.service_qq), shadowOf(contact).getNextStartedActivity().getData().getQueryParameter("uin"));

        // Online service opens a chat screen titled as the customer-service chat.
        click(contact, R.id.OnlineService);
        ChatActivity chat = opened(contact, ChatActivity.class);
        assertEquals("在线客服", text(chat, R.id.title_name));
        ((io.rong.imkit.RongExtension) find(chat.getWindow().getDecorView(), view -> view instanceof io.rong.imkit.RongExtension)).getInputEditText().setText("提现多久到账");
        withText(chat.getWindow().getDecorView(), "发送").performClick();
        // The message reaches the server in the background, listed under the customer-service id.
        waitUntil(() -> !server.customerServiceMessages("KEFU_ID_PLACEHOLDER").isEmpty());
        assertTrue(server.customerServiceMessages("KEFU_ID_PLACEHOLDER").get(0).get("content").toString().contains("提现多久到账"));
    }

    @Test
    public void theHomeScreenChecksForAHotFixPatchAndInstallsNone() throws Exception {
        signedIn("13800019404", "secret404");
        // A copy-on-write list, since log calls may come from other threads while waitUntil reads
        // it.
        List<String> logged = new CopyOnWriteArrayList<>();
        Timber.Tree log = new Timber.Tree() {
            @Override
            protected void log(int priority, String tag, String message, Throwable t) {
                // Keeps only the message text; priority, tag and throwable are ignored.
                logged.add(message);
            }
        };
        Timber.plant(log);
        try {
            // Building the home screen starts the patch check.
            Robolectric.buildActivity(HomeActivity.class).setup();
            // The check logs this message when the server has no patch.
            waitUntil(() -> logged.contains("没有补丁包"));
            assertTrue(logged.contains("没有补丁包"));
            // No patch file was written to the patch directory.
            assertFalse(new File(CommonPresenter.getPatchDirectory(), "patch_signed_7zip.apk").exists());
        } finally {
            // Uprooting in finally keeps this tree from catching later tests' logs, even when an
            // assertion fails.
            Timber.uproot(log);
        }
    }

    @Test
    public void buglyIsSetUpWithTheAppAndOffersNoUpgrade() throws Exception {
        signedIn("13800019405", "secret405");
        HomeActivity home = myTab();
        // The app's setup gives Bugly's upgrade dialog the app's own layout and turns off the
        // restart notice.
        assertEquals(R.layout.upgrade_dialog, Beta.upgradeDialogLayoutId);
        assertFalse(Beta.canNotifyUserRestart);
        // Crash reports carry the "all" channel.
        assertEquals("all", CrashReport.getAppChannel());
        // No upgrade is known and no dialog shows, so the home screen stays open.
        assertNull(Beta.getUpgradeInfo());
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(home.isFinishing());
    }
}
