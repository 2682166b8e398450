/*
 * Finds the header, member grid and refresh layout under the given root and stores them in
 * AllGroupMembersActivity's fields. unbind nulls them again and may be called only once.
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

public class AllGroupMembersActivity_ViewBinding implements Unbinder {
  private AllGroupMembersActivity target;

  /**
   * Binds against the window's decor view, so the content view must already be set.
   */
  @UiThread
  public AllGroupMembersActivity_ViewBinding(AllGroupMembersActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllGroupMembersActivity_ViewBinding(AllGroupMembersActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in its message.
    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.mHeadView, "field 'mHeadView'", QMUITopBar.class);
    target.mAllGroupMembersRecyclerView = Utils.findRequiredViewAsType(source, R.id.mAllGroupMembersRecyclerView, "field 'mAllGroupMembersRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllGroupMembersActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.mHeadView = null;
    target.mAllGroupMembersRecyclerView = null;
    target.mSmartRefreshLayout = null;
  }
}
