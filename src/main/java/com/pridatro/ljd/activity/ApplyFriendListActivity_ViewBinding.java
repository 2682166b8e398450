/*
 * Butter Knife binder for ApplyFriendListActivity: it fills the top bar and request list fields
 * from the activity's views and sets them back to null on unbind, which BaseActivity triggers in
 * onDestroy.
 */
package com.pridatro.ljd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.ljd.R;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class ApplyFriendListActivity_ViewBinding implements Unbinder {
    private ApplyFriendListActivity target;

    @UiThread
    public ApplyFriendListActivity_ViewBinding(ApplyFriendListActivity target) {
        // Searches the decor view, so setContentView must have run first; a missing id or a wrong
        // view type fails at bind time.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ApplyFriendListActivity_ViewBinding(ApplyFriendListActivity target, View source) {
        this.target = target;

        target.mMHeadView = Utils.findRequiredViewAsType(source, R.id.mHeadView, "field 'mMHeadView'", QMUITopBar.class);
        target.mApplyfriendlistRv = Utils.findRequiredViewAsType(source, R.id.applyfriendlist_rv, "field 'mApplyfriendlistRv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ApplyFriendListActivity target = this.target;
        // target is cleared on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMHeadView = null;
        target.mApplyfriendlistRv = null;
    }
}
