/*
 * Binds the visitor screen's top bar, list and refresh layout onto the matching fields of
 * MyVisitorActivity, and nulls them again on unbind.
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

public class MyVisitorActivity_ViewBinding implements Unbinder {
  private MyVisitorActivity target;

  @UiThread
  public MyVisitorActivity_ViewBinding(MyVisitorActivity target) {
    // Lookup starts at the window's decor view, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyVisitorActivity_ViewBinding(MyVisitorActivity target, View source) {
    this.target = target;

    // ButterKnife throws IllegalStateException if any of the three ids is missing or has the wrong
    // view class, and it names the field in the message.
    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.mHeadView, "field 'mHeadView'", QMUITopBar.class);
    target.mNearbyPeopleRecyclerView = Utils.findRequiredViewAsType(source, R.id.nearby_people_recyclerView, "field 'mNearbyPeopleRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyVisitorActivity target = this.target;
    // unbind is single use: target is null after the first call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These fields are cleared after this binder drops its own reference to the activity.
    target.mHeadView = null;
    target.mNearbyPeopleRecyclerView = null;
    target.mSmartRefreshLayout = null;
  }
}
