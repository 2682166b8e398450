/*
 * Sets up Bugly crash reporting and upgrade checks at app start, unless the build is flagged for a
 * development device. install uses getProcessName to find the current process, so that only the
 * main process uploads reports. It takes the channel from Walle channel data or, failing that,
 * from manifest metadata, then configures and starts the SDK.
 */
package com.pridatro.ljd.app;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.pridatro.ljd.BuildConfig;
import com.pridatro.ljd.R;
import com.meituan.android.walle.WalleChannelReader;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class Bugly {

    private static String getProcessName(final int pid) {
        BufferedReader reader = null;
        try {
            // Reads the kernel's command line for this process. trim also strips trailing NUL
            // padding, since NUL sorts below the space character. Any failure returns null.
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return null;
    }

    public static void install(final Application application) {
        if (BuildConfig.IS_DEVELOPMENT_DEVICE) {
            return;
        }

        Beta.upgradeDialogLayoutId = R.layout.upgrade_dialog;
        Context mContext = application.getApplicationContext();
        String packageName = mContext.getPackageName();
        String processName = getProcessName(android.os.Process.myPid());
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(mContext);
        // True for the main process, whose name equals the package name, or when the name is
        // unknown; a process named like "pkg:push" gets false.
        strategy.setUploadProcess(processName == null || processName.equals(packageName));
        Beta.canNotifyUserRestart = false;
        String channelStr = WalleChannelReader.getChannel(application);
        if (TextUtils.isEmpty(channelStr)) {
            // This default survives only if the manifest lookup below throws; otherwise the
            // metadata value replaces it.
            channelStr = "ljd";
            try {
                ApplicationInfo appInfo = mContext.getPackageManager().getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
                channelStr = appInfo.metaData.getString("BUGLY_CHANNEL");
            } catch (Exception e) {
            }
        }
        com.tencent.bugly.Bugly.setAppChannel(mContext, channelStr);
        // Reached only when the flag is false, so false is what gets passed here.
        com.tencent.bugly.Bugly.setIsDevelopmentDevice(mContext, BuildConfig.IS_DEVELOPMENT_DEVICE);
        com.tencent.bugly.Bugly.init(application, "YOUR_BUGLY_APP_ID", false);
    }
}
