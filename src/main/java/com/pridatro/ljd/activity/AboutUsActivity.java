/*
 * Shows the about screen: the installed version name, a remotely loaded QR image with a local
 * fallback, and entries that open web pages, a contact screen or an update check. initView fills
 * the version label and builds two badges from the unread counts held in LJContextStorage. Tapping
 * the help or update entry passes a number to CommonPresenter.readMessage and hides the matching
 * badge. The update check first sets a Toast read by reflection to long duration, then installs an
 * upgrade listener and asks Bugly's Beta to check on the UI thread.
 */
package com.pridatro.ljd.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.pridatro.ljd.R;
import com.pridatro.ljd.app.LJApp;
import com.pridatro.ljd.entity.UnreadMessageCount;
import com.pridatro.ljd.presenter.CommonPresenter;
import com.pridatro.ljd.storage.LJContextStorage;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.upgrade.UpgradeStateListener;
import com.tencent.bugly.beta.utils.f;

import java.lang.reflect.Field;

import q.rorbin.badgeview.Badge;

public class AboutUsActivity extends BaseActivity {
    @BindView(R.id.mHeadView)
    QMUITopBar mMHeadView;
    @BindView(R.id.about_code_iv)
    ImageView mAboutCodeIv;
    @BindView(R.id.banben)
    TextView banben;
    @BindView(R.id.check_version)
    TextView checkVersion;
    @BindView(R.id.user_help)
    TextView userHelp;

    /**
     * badge1 belongs to the help entry and badge2 to the update entry; both are created in
     * initView and hidden from onViewClicked.
     */
    Badge badge1;
    Badge badge2;

    @Override
    public int getResId() {
        return R.layout.activity_about_us;
    }

    @Override
    public void initView() {
        mMHeadView.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        try {
            // If the package info cannot be found, the error is only logged and the label keeps
            // its layout text.
            banben.setText("版本号:" + getLocalVersionCode(this));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        badge1 = UnreadMessageCount.badge(findViewById(R.id.user_help_badge), LJContextStorage.getUnreadMessageCount().getUseHelp()).setBadgeGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        badge2 = UnreadMessageCount.badge(findViewById(R.id.check_version_badge), LJContextStorage.getUnreadMessageCount().getCheckForUpdate()).setBadgeGravity(Gravity.END | Gravity.CENTER_VERTICAL);
    }

    /**
     * 获取当前本地apk的版本
     *
     * @throws PackageManager.NameNotFoundException
     */
    public static String getLocalVersionCode(Context mContext) throws PackageManager.NameNotFoundException {
        PackageManager packageManager = mContext.getPackageManager();
        PackageInfo packageInfo = packageManager.getPackageInfo(mContext.getPackageName(), 0);
        // Returns versionName, the display string, not the integer versionCode that the method
        // name suggests.
        return packageInfo.versionName;
    }

    @Override
    public void initData() {
        try {
            // If the remote image fails, the local QR mipmap is loaded instead. An
            // IllegalArgumentException, which Glide.with raises for a destroyed activity, is
            // ignored so the screen still opens.
            Glide.with(this)
                    .load("https://api.app.example/index.png")
                    .error(Glide.with(this).load(R.mipmap.icon_qr_code))
                    .into(mAboutCodeIv);
        } catch (IllegalArgumentException ex) {
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initPresenter() {

    }

    @OnClick({R.id.about_help_rl, R.id.about_privacy_rl, R.id.about_new_version, R.id.about_feedback_rl})
    public void onViewClicked(View view) {
        // One intent is prepared up front, but only the help and privacy branches use it; both
        // pass a title and a url extra to WebViewActivity.
        Intent intent = new Intent(this, WebViewActivity.class);
        switch (view.getId()) {
            case R.id.about_help_rl:
                intent.putExtra("title", "使用帮助");
                intent.putExtra("url", "https://api.app.example/static/usage_help.html");
                startActivity(intent);
                // The badge is hidden directly with hide(false) after readMessage(21); the update
                // branch does the same with 22 and badge2.
                CommonPresenter.getInstance().readMessage(21);
                badge1.hide(false);
                break;
            case R.id.about_privacy_rl:
                intent.putExtra("title", "隐私政策");
                intent.putExtra("url", "https://api.app.example/static/user_agrement_and_privacy.html");
                startActivity(intent);
                break;
            case R.id.about_feedback_rl:
                startActivity(new Intent(this, ContactusActivity.class));
                break;
            case R.id.about_new_version:
                checkNewVersion();
                CommonPresenter.getInstance().readMessage(22);
                badge2.hide(false);
                break;
            default:
                break;
        }
    }

    private void checkNewVersion() {
        try {
            // Reads the static field "a" of class f by reflection and sets that Toast to long
            // duration. If the field is absent, null or not a Toast, the exception is only logged
            // and the update check still runs.
            Field field = f.class.getDeclaredField("a");
            field.setAccessible(true);
            Toast toast = (Toast) field.get(null);
            toast.setDuration(Toast.LENGTH_LONG);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Replaces any listener previously assigned to Beta with one whose callbacks all do
        // nothing.
        Beta.upgradeStateListener = new UpgradeStateListener() {
            @Override
            public void onUpgrading(boolean b) {

            }

            @Override
            public void onDownloadCompleted(boolean b) {

            }

            @Override
            public void onUpgradeSuccess(boolean b) {

            }

            @Override
            public void onUpgradeFailed(boolean b) {

            }

            @Override
            public void onUpgradeNoVersion(boolean b) {

            }
        };
        // Bugly's checkUpgrade(true, false) asks for a manual, non-silent check. It is handed to
        // LJApp.runOnUiThread rather than called directly.
        LJApp.runOnUiThread(() -> Beta.checkUpgrade(true,false));
    }
}
