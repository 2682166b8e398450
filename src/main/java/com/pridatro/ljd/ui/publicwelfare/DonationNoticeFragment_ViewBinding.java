/*
 * Connects DonationNoticeFragment's four view fields to views found by id in the inflated layout
 * and clears them again on unbind. Each lookup in the constructor throws if the view is missing or
 * not of the expected type, so the layout must contain all four ids.
 */
package com.pridatro.ljd.ui.publicwelfare;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.ljd.R;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class DonationNoticeFragment_ViewBinding implements Unbinder {
  private DonationNoticeFragment target;

  @UiThread
  public DonationNoticeFragment_ViewBinding(DonationNoticeFragment target, View source) {
    this.target = target;

    target.mtopbar = Utils.findRequiredViewAsType(source, R.id.mtopbar, "field 'mtopbar'", QMUITopBar.class);
    target.numberOfTimes = Utils.findRequiredViewAsType(source, R.id.number_of_times, "field 'numberOfTimes'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DonationNoticeFragment target = this.target;
    // A second unbind throws because the first call clears target; nulling the fields lets the
    // fragment detect an unbound view, as setdata does with numberOfTimes.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mtopbar = null;
    target.numberOfTimes = null;
    target.money = null;
    target.recyclerView = null;
  }
}
