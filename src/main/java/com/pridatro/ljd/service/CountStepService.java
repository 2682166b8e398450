package com.pridatro.ljd.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

/**
 * Does nothing beyond the base Service: onCreate only calls super, and onBind returns null, so
 * clients cannot bind to it.
 */
public class CountStepService extends Service {
    @Override
    public void onCreate() {
        super.onCreate();

    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
