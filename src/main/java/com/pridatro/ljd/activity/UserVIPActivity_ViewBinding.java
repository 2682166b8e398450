/*
 * Connects UserVIPActivity to its layout. The two-argument constructor finds each required view
 * under the source view, casts it and stores it in the activity's fields, and it attaches one
 * click listener that calls onViewClicked. unbind undoes all of this. The one-argument constructor
 * binds against the window's decor view, so the activity's content must already be set. The
 * clickable view is kept in a field so that unbind can detach its listener.
 */
package com.pridatro.ljd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridatro.ljd.R;
import com.pridatro.ljd.widget.UserAvatarImageView;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class UserVIPActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind runs and null afterwards, which is how a second unbind is detected.
     */
    private UserVIPActivity target;

    /**
     * Kept only so unbind can remove the click listener attached in the constructor.
     */
    private View view2131298535;

    @UiThread
    public UserVIPActivity_ViewBinding(UserVIPActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserVIPActivity_ViewBinding(final UserVIPActivity target, View source) {
        this.target = target;

        View view;
        // A missing or wrongly typed view fails here with an exception that quotes the description
        // string, so a changed layout id shows up at bind time rather than later as a null field.
        target.mMHeadView = Utils.findRequiredViewAsType(source, R.id.mHeadView, "field 'mMHeadView'", QMUITopBar.class);
        target.mVipUsericonCv = Utils.findRequiredViewAsType(source, R.id.vip_usericon_cv, "field 'mVipUsericonCv'", UserAvatarImageView.class);
        target.mVipUsernameTv = Utils.findRequiredViewAsType(source, R.id.vip_username_tv, "field 'mVipUsernameTv'", TextView.class);
        target.mVipIsvipTv = Utils.findRequiredViewAsType(source, R.id.vip_isvip_tv, "field 'mVipIsvipTv'", TextView.class);
        target.mVipNameRv = Utils.findRequiredViewAsType(source, R.id.vip_name_rv, "field 'mVipNameRv'", RecyclerView.class);
        target.mVipPrivilegeRv = Utils.findRequiredViewAsType(source, R.id.vip_privilege_rv, "field 'mVipPrivilegeRv'", RecyclerView.class);
        // This view serves both a field and a click handler, so it is found untyped first, then
        // cast for the field, and the same instance receives the listener.
        view = Utils.findRequiredView(source, R.id.vip_dredge_tv, "field 'mVipDredgeTv' and method 'onViewClicked'");
        target.mVipDredgeTv = Utils.castView(view, R.id.vip_dredge_tv, "field 'mVipDredgeTv'", TextView.class);
        view2131298535 = view;
        // The debouncing listener ignores a tap that comes right after another, so a quick double
        // tap does not call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.vip_money_tv = Utils.findRequiredViewAsType(source, R.id.vip_money_tv, "field 'vip_money_tv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserVIPActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields means any repeated call throws at the check above
        // instead of touching a detached activity.
        this.target = null;

        target.mMHeadView = null;
        target.mVipUsericonCv = null;
        target.mVipUsernameTv = null;
        target.mVipIsvipTv = null;
        target.mVipNameRv = null;
        target.mVipPrivilegeRv = null;
        target.mVipDredgeTv = null;
        target.vip_money_tv = null;

        // Removing the listener drops its reference to the activity.
        view2131298535.setOnClickListener(null);
        view2131298535 = null;
    }
}
