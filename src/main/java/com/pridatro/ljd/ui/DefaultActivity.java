/*
 * Base activity that overrides initStatusBar to put the status bar in light mode; its onCreate
 * only calls the parent.
 */
package com.pridatro.ljd.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.pridatro.ljd.activity.BaseActivity;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

public class DefaultActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initStatusBar() {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
    }
}
