/*
 * Hosts any fragment named by class name in the launching intent. The static launch methods put
 * the fragment class, its arguments, an optional theme, a request code and a back flag into the
 * extras. onCreate reads these extras, applies the theme, and puts the fragment in the content
 * view with all extras as its arguments. The fragment class name is also the analytics page name
 * reported in onResume and onPause.
 */
package com.pridatro.ljd.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;

import com.pridatro.ljd.widget.AVPlayer;
import com.umeng.analytics.MobclickAgent;

/**
 * Fragment中继器
 */

public class DelegateFragmentActivity extends DefaultActivity {

    /**
     * Extra holding the fully qualified fragment class name that onCreate instantiates.
     */
    public static final String KEY_FNAME = "fname";
    public static final String KEY_THEME = "theme";
    public static final String KEY_REQUEST_CODE = "requestCode";
    public static final String KEY_CANBACK = "canback";

    private boolean canback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        Intent intent = getIntent();
        String fname = intent.getStringExtra(KEY_FNAME);
        Bundle bundle = intent.getExtras();
        canback = intent.getBooleanExtra(KEY_CANBACK, true);

        // The theme is set before super.onCreate so it applies before any content is created. 0 or
        // a missing extra keeps the default theme.
        int theme = intent.getIntExtra(KEY_THEME, 0);
        if (theme > 0) {
            setTheme(theme);
        }
        super.onCreate(savedInstanceState);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        try {
            // All intent extras become the fragment's arguments, so the fragment also sees
            // KEY_FNAME and the other keys. A NullPointerException here is only logged, and no
            // fragment is added.
            Fragment fragment = Fragment.instantiate(this, fname, bundle);
            ft.replace(android.R.id.content, fragment);
            ft.commitAllowingStateLoss();
        } catch (java.lang.NullPointerException e) {
            Log.e("onCreate", e.getMessage() + " ");
        }

        int requestCode = 0;
        if (bundle != null) {
            requestCode = bundle.getInt(KEY_REQUEST_CODE);
        }
        // The request code from the extras becomes the result code, with the launching intent as
        // the result data.
        setResult(requestCode, getIntent());
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Paired with onPageEnd in onPause, using the same fragment class name as the page name.
        MobclickAgent.onPageStart(getIntent().getStringExtra(KEY_FNAME));
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(getIntent().getStringExtra(KEY_FNAME));
    }


    public static void launch(Context context, Bundle bundle) {
        Intent intent = new Intent(context, DelegateFragmentActivity.class);
        int requestCode = 0;
        if (bundle != null) {
            intent.putExtras(bundle);
            requestCode = bundle.getInt(KEY_REQUEST_CODE);
        }
        // An Activity starts the screen for a result with the bundle's request code, or 0 if there
        // is none. Any other context has no task of its own, so it needs FLAG_ACTIVITY_NEW_TASK.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else if (context instanceof Context) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);

        }
    }

    @Override
    public void finish() {
        super.finish();
    }


    public static void launch(Context context, Class<? extends Fragment> cls) {
        launch(context, cls, null);
    }

    /**
     * A null bundle is replaced with a new one, so the fragment class name can always be stored.
     */
    public static void launch(Context context, Class<? extends Fragment> cls, Bundle bundle) {
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putString(KEY_FNAME, cls.getName());
        launch(context, bundle);
    }


    @Override
    protected void onStop() {
        super.onStop();

    }

    /**
     * A back press handled by AVPlayer ends here. Otherwise back closes the screen only when the
     * canback extra is true or absent.
     */
    @Override
    public void onBackPressed() {
        if (AVPlayer.backPress()) {
            return;
        }
        if (canback)
            super.onBackPressed();
    }
}
