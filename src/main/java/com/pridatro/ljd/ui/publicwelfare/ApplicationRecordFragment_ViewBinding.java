/*
 * Connects ApplicationRecordFragment's four @BindView fields to views in its inflated layout, and
 * clears them again on unbind. The constructor finds each view by id in source and casts it to the
 * field's type, throwing if a required view is missing; the fragment's onDestroyView calls unbind.
 */
package com.pridatro.ljd.ui.publicwelfare;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.ljd.R;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ApplicationRecordFragment_ViewBinding implements Unbinder {
  private ApplicationRecordFragment target;

  @UiThread
  public ApplicationRecordFragment_ViewBinding(ApplicationRecordFragment target, View source) {
    this.target = target;

    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.mHeadView, "field 'mHeadView'", QMUITopBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.nothing = Utils.findRequiredViewAsType(source, R.id.nothing, "field 'nothing'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplicationRecordFragment target = this.target;
    // The target reference is cleared before the fields, so a second unbind call throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to its destroyed view hierarchy.
    target.mHeadView = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.nothing = null;
  }
}
