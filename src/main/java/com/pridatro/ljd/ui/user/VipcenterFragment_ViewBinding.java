/*
 * Binds VipcenterFragment's view fields to views by id and wires the confirm button to
 * onViewClicked; unbind reverses each binding and removes the click listener, so it must run once,
 * after binding.
 */
package com.pridatro.ljd.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridatro.ljd.R;
import com.pridatro.ljd.widget.UserAvatarImageView;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class VipcenterFragment_ViewBinding implements Unbinder {
  private VipcenterFragment target;

  private View btnSureView;

  /**
   * Each required lookup throws if the id is missing or the view has the wrong type, so the layout
   * must contain every bound view.
   */
  @UiThread
  public VipcenterFragment_ViewBinding(final VipcenterFragment target, View source) {
    this.target = target;

    target.topView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'topView'", QMUITopBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", TextView.class);
    btnSureView = view;
    // The debouncing listener drops rapid repeat clicks, so one tap sends at most one recharge
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.head0 = Utils.findRequiredViewAsType(source, R.id.head_0, "field 'head0'", LinearLayout.class);
    target.iconUser = Utils.findRequiredViewAsType(source, R.id.icon_user, "field 'iconUser'", UserAvatarImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.head1 = Utils.findRequiredViewAsType(source, R.id.head_1, "field 'head1'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipcenterFragment target = this.target;
    // A second unbind throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.recyclerView = null;
    target.price = null;
    target.btnSure = null;
    target.head0 = null;
    target.iconUser = null;
    target.name = null;
    target.time = null;
    target.head1 = null;

    // Removing the listener stops the button from keeping a reference to the fragment after the
    // view is destroyed.
    btnSureView.setOnClickListener(null);
    btnSureView = null;
  }
}
