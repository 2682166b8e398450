/*
 * Binds NearbyPeopleActivity's list, top bar and refresh layout fields to views by id, and sets
 * them back to null in unbind. Each lookup throws if its view is missing or has a different type.
 * No click listeners are attached here, so unbind only clears the fields. A second unbind call
 * throws IllegalStateException, because the first call clears target.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NearbyPeopleActivity_ViewBinding implements Unbinder {
  private NearbyPeopleActivity target;

  @UiThread
  public NearbyPeopleActivity_ViewBinding(NearbyPeopleActivity target) {
    // Searches the activity's whole decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NearbyPeopleActivity_ViewBinding(NearbyPeopleActivity target, View source) {
    this.target = target;

    target.mNearbyPeopleRecyclerView = Utils.findRequiredViewAsType(source, R.id.nearby_people_recyclerView, "field 'mNearbyPeopleRecyclerView'", RecyclerView.class);
    target.mMHeadView = Utils.findRequiredViewAsType(source, R.id.mHeadView, "field 'mMHeadView'", QMUITopBar.class);
    target.mMSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mMSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NearbyPeopleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes the null check above catch a repeated unbind.
    this.target = null;

    target.mNearbyPeopleRecyclerView = null;
    target.mMHeadView = null;
    target.mMSmartRefreshLayout = null;
  }
}
