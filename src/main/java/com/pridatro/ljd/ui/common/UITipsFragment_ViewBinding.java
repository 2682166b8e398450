/*
 * Assigns UITipsFragment's four view fields from the inflated layout and sets them back to null on
 * unbind. Each lookup requires a view with that id and the expected type; otherwise it fails with
 * the field name in the message.
 */
package com.pridatro.ljd.ui.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.ljd.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class UITipsFragment_ViewBinding implements Unbinder {
    private UITipsFragment target;

    @UiThread
    public UITipsFragment_ViewBinding(UITipsFragment target, View source) {
        this.target = target;

        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
        target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
        target.tertiary = Utils.findRequiredViewAsType(source, R.id.tertiary, "field 'tertiary'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UITipsFragment target = this.target;
        // The first unbind clears target, so a second call throws instead of clearing the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topbar = null;
        target.icon = null;
        target.content = null;
        target.tertiary = null;
    }
}
