/*
 * Connects CircleOfFriendsActivity's annotated view fields to views found by id under a source
 * view, and routes bootom_tv clicks to its onViewClicked. unbind undoes both, nulling the fields
 * and removing the listener, and it may be called only once.
 */
package com.pridatro.ljd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridatro.ljd.R;
import com.pridatro.ljd.widget.PressLikeView;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CircleOfFriendsActivity_ViewBinding implements Unbinder {
  private CircleOfFriendsActivity target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View bootomTv;

  @UiThread
  public CircleOfFriendsActivity_ViewBinding(CircleOfFriendsActivity target) {
    // Uses the window's decor view as the source, so every id is looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CircleOfFriendsActivity_ViewBinding(final CircleOfFriendsActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type. The quoted field name
    // goes into the error message.
    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.mHeadView, "field 'mHeadView'", QMUITopBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mBootomEt = Utils.findRequiredViewAsType(source, R.id.bootom_et, "field 'mBootomEt'", EditText.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mPressLikeView = Utils.findRequiredViewAsType(source, R.id.mPressLikeView, "field 'mPressLikeView'", PressLikeView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.bootom_tv, "method 'onViewClicked'");
    bootomTv = view;
    // The debouncing listener ignores a second click that arrives before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleOfFriendsActivity target = this.target;
    // A second unbind throws instead of passing quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadView = null;
    target.mRecyclerView = null;
    target.mBootomEt = null;
    target.mSmartRefreshLayout = null;
    target.mPressLikeView = null;

    // Removing the listener stops clicks from reaching an activity whose fields are already
    // nulled.
    bootomTv.setOnClickListener(null);
    bootomTv = null;
  }
}
