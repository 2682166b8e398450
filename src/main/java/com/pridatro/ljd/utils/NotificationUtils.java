/*
 * Posts and removes upload progress notifications. Both calls go through manager(), which makes
 * sure the low-importance channel exists on Android 8 and later before returning the system
 * manager.
 */
package com.pridatro.ljd.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.pridatro.ljd.app.LJApp;

/**
 * Progress notification of an upload, shown and removed by id.
 */
public class NotificationUtils {
    private static final String CHANNEL_ID = "progress";

    private static NotificationManager manager() {
        NotificationManager manager = (NotificationManager) LJApp.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists does not fail, so this can run on every call.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_LOW));
        }
        return manager;
    }

    public static void notificationProgress(int id, String title, String content, int progress, boolean ongoing) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(LJApp.getContext(), CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_sys_upload)
                .setContentTitle(title)
                .setContentText(content)
                .setProgress(100, progress, false)
                .setOngoing(ongoing);
        // Posting again with the same id replaces the notification, which is how progress (0..100)
        // updates. An ongoing notification cannot be swiped away and stays until
        // cancelNotification.
        manager().notify(id, builder.build());
    }

    public static void cancelNotification(int id) {
        manager().cancel(id);
    }
}
