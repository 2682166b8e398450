/*
 * Butter Knife binder that fills ApplyFriendActivity's top bar and greeting field from its layout
 * and clears them on unbind. BaseActivity creates it through ButterKnife.bind after setContentView
 * and unbinds it in onDestroy.
 */
package com.pridatro.ljd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.ljd.R;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class ApplyFriendActivity_ViewBinding implements Unbinder {
    private ApplyFriendActivity target;

    @UiThread
    public ApplyFriendActivity_ViewBinding(ApplyFriendActivity target) {
        // Looks the views up under the window's decor view, so the content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ApplyFriendActivity_ViewBinding(ApplyFriendActivity target, View source) {
        this.target = target;

        target.mMHeadView = Utils.findRequiredViewAsType(source, R.id.mHeadView, "field 'mMHeadView'", QMUITopBar.class);
        target.mGreetsbInfoEt = Utils.findRequiredViewAsType(source, R.id.greetsb_info_et, "field 'mGreetsbInfoEt'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ApplyFriendActivity target = this.target;
        // Unbinding twice throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMHeadView = null;
        target.mGreetsbInfoEt = null;
    }
}
