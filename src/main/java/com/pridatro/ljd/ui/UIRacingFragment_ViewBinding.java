/*
 * Looks up ten views of a UIRacingFragment's layout by id and assigns them to the fragment's
 * fields. Clicks on the setting and close icons both go to the fragment's onClick. Every lookup is
 * required, so a layout missing any id, or holding a view of another class under one, fails in the
 * constructor. unbind clears the fields and the two click listeners, and throws on a second call.
 */
package com.pridatro.ljd.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridatro.ljd.R;
import com.qmuiteam.qmui.widget.webview.QMUIWebView;

public class UIRacingFragment_ViewBinding implements Unbinder {
    private UIRacingFragment target;
    /**
     * The binding keeps its own references to the two clickable views because unbind nulls the
     * target's fields before it removes their listeners.
     */
    private View viewSetting;
    private View viewClose;

    @UiThread
    public UIRacingFragment_ViewBinding(final UIRacingFragment target, View source) {
        this.target = target;
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", QMUIWebView.class);
        target.gameView = Utils.findRequiredViewAsType(source, R.id.layer_game_view, "field 'gameView'", ImageView.class);
        target.layerGame = Utils.findRequiredViewAsType(source, R.id.layer_game, "field 'layerGame'", FrameLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.layerUiUser = Utils.findRequiredViewAsType(source, R.id.layer_ui_user, "field 'layerUiUser'", FrameLayout.class);
        View view = Utils.findRequiredView(source, R.id.setting, "field 'setting' and method 'onClick'");
        target.setting = Utils.castView(view, R.id.setting, "field 'setting'", ImageView.class);
        this.viewSetting = view;
        // Both listeners pass the clicked view, so a single onClick on the fragment can handle
        // both icons by checking the id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        View view2 = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onClick'");
        target.close = Utils.castView(view2, R.id.close, "field 'close'", ImageView.class);
        this.viewClose = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.layerUiTopbar = Utils.findRequiredViewAsType(source, R.id.layer_ui_topbar, "field 'layerUiTopbar'", RelativeLayout.class);
        target.countDownTime = Utils.findRequiredViewAsType(source, R.id.count_down_time, "field 'countDownTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is nulled before the views are, so any later unbind hits this check and throws.
        UIRacingFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.webView = null;
        target.gameView = null;
        target.layerGame = null;
        target.recyclerView = null;
        target.layerUiUser = null;
        target.setting = null;
        target.title = null;
        target.close = null;
        target.layerUiTopbar = null;
        target.countDownTime = null;
        // Removing the listeners drops the anonymous classes that hold the fragment, so these
        // views no longer reference it.
        this.viewSetting.setOnClickListener(null);
        this.viewSetting = null;
        this.viewClose.setOnClickListener(null);
        this.viewClose = null;
    }
}
