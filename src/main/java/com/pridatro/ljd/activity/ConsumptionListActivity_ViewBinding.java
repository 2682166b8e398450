/*
 * Looks up ConsumptionListActivity's four views by id under a root view and stores them in its
 * fields; unbind clears them again. The one-argument constructor uses the window's decor view as
 * that root. Every lookup is required, so a missing id or a wrong view type fails at bind time
 * with the quoted field name in the message.
 */
package com.pridatro.ljd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.ljd.R;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ConsumptionListActivity_ViewBinding implements Unbinder {
  private ConsumptionListActivity target;

  @UiThread
  public ConsumptionListActivity_ViewBinding(ConsumptionListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConsumptionListActivity_ViewBinding(ConsumptionListActivity target, View source) {
    this.target = target;

    target.mMHeadView = Utils.findRequiredViewAsType(source, R.id.mHeadView, "field 'mMHeadView'", QMUITopBar.class);
    target.mConsumptionRv = Utils.findRequiredViewAsType(source, R.id.consumption_rv, "field 'mConsumptionRv'", RecyclerView.class);
    target.mNoData = Utils.findRequiredViewAsType(source, R.id.mNoData, "field 'mNoData'", LinearLayout.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsumptionListActivity target = this.target;
    // target is nulled right after this check, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling mSmartRefreshLayout is what the activity's null checks rely on once the views are
    // gone.
    target.mMHeadView = null;
    target.mConsumptionRv = null;
    target.mNoData = null;
    target.mSmartRefreshLayout = null;
  }
}
