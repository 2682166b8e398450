/*
 * Finds DemandManagementActivity's views by id, assigns them to its fields and routes clicks on
 * both tab labels to onViewClicked. The two-argument constructor searches a given root view, and
 * the one-argument form passes the activity window's decor view. unbind reverses this once: it
 * clears target so a second call throws, nulls the activity's view fields and removes the click
 * listeners it attached.
 */
package com.pridatro.ljd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridatro.ljd.R;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * View bindings for DemandManagementActivity.
 */
public class DemandManagementActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; clearing it is what marks the bindings as released.
   */
  private DemandManagementActivity target;

  /**
   * Kept only so unbind can remove the click listeners set on these two views.
   */
  private View joinDemendTvView;
  private View issueDemendTvView;

  @UiThread
  public DemandManagementActivity_ViewBinding(DemandManagementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DemandManagementActivity_ViewBinding(final DemandManagementActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is missing from the layout or the view has the wrong
    // type, and the quoted field name goes into the error message.
    target.mMHeadView = Utils.findRequiredViewAsType(source, R.id.mHeadView, "field 'mMHeadView'", QMUITopBar.class);
    view = Utils.findRequiredView(source, R.id.join_demend_tv, "field 'mJoinDemendTv' and method 'onViewClicked'");
    target.mJoinDemendTv = Utils.castView(view, R.id.join_demend_tv, "field 'mJoinDemendTv'", TextView.class);
    joinDemendTvView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap on a
    // tab does not start two reloads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.issue_demend_tv, "field 'mIssueDemendTv' and method 'onViewClicked'");
    target.mIssueDemendTv = Utils.castView(view, R.id.issue_demend_tv, "field 'mIssueDemendTv'", TextView.class);
    issueDemendTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mJoinRecyclerView = Utils.findRequiredViewAsType(source, R.id.mJoinRecyclerView, "field 'mJoinRecyclerView'", RecyclerView.class);
    target.mPublishRecyclerView = Utils.findRequiredViewAsType(source, R.id.mPublishRecyclerView, "field 'mPublishRecyclerView'", RecyclerView.class);
    target.mJoinDemendIv = Utils.findRequiredViewAsType(source, R.id.join_demend_iv, "field 'mJoinDemendIv'", ImageView.class);
    target.mIssueDemendIv = Utils.findRequiredViewAsType(source, R.id.issue_demend_iv, "field 'mIssueDemendIv'", ImageView.class);
    target.mNoData = Utils.findRequiredViewAsType(source, R.id.mNoData, "field 'mNoData'", LinearLayout.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DemandManagementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMHeadView = null;
    target.mJoinDemendTv = null;
    target.mIssueDemendTv = null;
    target.mJoinRecyclerView = null;
    target.mPublishRecyclerView = null;
    target.mJoinDemendIv = null;
    target.mIssueDemendIv = null;
    target.mNoData = null;
    target.mSmartRefreshLayout = null;

    // Removing the listeners stops the label views from reaching the activity through
    // onViewClicked once the bindings are cleared.
    joinDemendTvView.setOnClickListener(null);
    joinDemendTvView = null;
    issueDemendTvView.setOnClickListener(null);
    issueDemendTvView = null;
  }
}
