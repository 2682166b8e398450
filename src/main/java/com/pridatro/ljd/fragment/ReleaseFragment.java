/*
 * Supplies the release-screen layout to the base fragment; its presenter, data and view hooks do
 * nothing.
 */
package com.pridatro.ljd.fragment;

import android.view.View;

import com.pridatro.ljd.R;

/**
 * 发布界面
 */
public class ReleaseFragment extends BaseFragment {
    @Override
    protected int onLayoutId() {
        return R.layout.fragment_release;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void onInitData() {

    }

    @Override
    public void onInitView(View view) {

    }
}
