/*
 * Binds TeamStartedFragment's two view fields: the constructor looks up the RecyclerView and
 * SmartRefreshLayout by id in the inflated view and throws if either is missing or of another
 * type. unbind nulls both fields again and can run only once per binding.
 */
package com.pridatro.ljd.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.ljd.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TeamStartedFragment_ViewBinding implements Unbinder {
  private TeamStartedFragment target;

  @UiThread
  public TeamStartedFragment_ViewBinding(TeamStartedFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mMSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mMSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamStartedFragment target = this.target;
    // A second unbind fails loudly instead of silently clearing fields that may belong to a newer
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mMSmartRefreshLayout = null;
  }
}
