package com.pridatro.ljd.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.pridatro.ljd.app.IM;
import com.pridatro.ljd.storage.LJContextStorage;
import com.pridatro.ljd.utils.SPUtil;

/**
 * The launcher: the first run goes to the guide, a stored login to the home screen, anyone else
 * to the login screen.
 */
public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Class<? extends Activity> next;
        if (!SPUtil.getBoolean("isFirstLogin", false)) {
            next = GuideAppActivity.class;
        } else if (LJContextStorage.getInstance().isLogin()) {
            LJContextStorage.getInstance().autoLogin();
            IM.reconnectim();
            next = HomeActivity.class;
        } else {
            next = LoginActivity.class;
        }
        startActivity(new Intent(this, next));
        finish();
    }
}
