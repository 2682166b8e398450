/*
 * Connects DemandDateByScoreFragment's five annotated view fields to views in the given layout and
 * later releases them. The constructor looks up each view by id and casts it, and it fails if any
 * view is absent. unbind nulls the same fields and refuses a second call.
 */
package com.pridatro.ljd.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.ljd.R;
import com.pridatro.ljd.widget.PressLikeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DemandDateByScoreFragment_ViewBinding implements Unbinder {
  private DemandDateByScoreFragment target;

  @UiThread
  public DemandDateByScoreFragment_ViewBinding(DemandDateByScoreFragment target, View source) {
    this.target = target;

    target.mDemandRecyclerView = Utils.findRequiredViewAsType(source, R.id.mDemandRecyclerView, "field 'mDemandRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mNoData = Utils.findRequiredViewAsType(source, R.id.mNoData, "field 'mNoData'", LinearLayout.class);
    target.mPressLikeView = Utils.findRequiredViewAsType(source, R.id.mPressLikeView, "field 'mPressLikeView'", PressLikeView.class);
    target.mainMsg = Utils.findRequiredViewAsType(source, R.id.main_msg, "field 'mainMsg'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DemandDateByScoreFragment target = this.target;
    // A second unbind finds target already null and throws, so the bindings are released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These nulled fields are why the fragment's async callbacks check views for null after
    // onDestroyView.
    target.mDemandRecyclerView = null;
    target.mSmartRefreshLayout = null;
    target.mNoData = null;
    target.mPressLikeView = null;
    target.mainMsg = null;
  }
}
