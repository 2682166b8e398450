/*
 * Connects ApplyForAssistanceFragment's fields to the views found by id in the inflated layout,
 * and sends submit-button clicks to onViewClicked. unbind undoes this: it nulls every field,
 * detaches the click listener, and throws if the bindings were already cleared.
 */
package com.pridatro.ljd.ui.publicwelfare;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridatro.ljd.R;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class ApplyForAssistanceFragment_ViewBinding implements Unbinder {
  private ApplyForAssistanceFragment target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View needAssistanceView;

  @UiThread
  public ApplyForAssistanceFragment_ViewBinding(final ApplyForAssistanceFragment target, View source) {
    this.target = target;

    View view;
    // A missing view, or one of the wrong type, fails here with an exception that names the field.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.mid = Utils.findRequiredViewAsType(source, R.id.mid, "field 'mid'", EditText.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", EditText.class);
    target.thing = Utils.findRequiredViewAsType(source, R.id.thing, "field 'thing'", EditText.class);
    target.details = Utils.findRequiredViewAsType(source, R.id.details, "field 'details'", EditText.class);
    target.mRecyclerViewImage = Utils.findRequiredViewAsType(source, R.id.mRecyclerViewImage, "field 'mRecyclerViewImage'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.NeedAssistance, "field 'NeedAssistance' and method 'onViewClicked'");
    target.NeedAssistance = Utils.castView(view, R.id.NeedAssistance, "field 'NeedAssistance'", TextView.class);
    needAssistanceView = view;
    // The debouncing listener filters out repeated rapid clicks before calling the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mtopbar = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'mtopbar'", QMUITopBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyForAssistanceFragment target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.phone = null;
    target.mid = null;
    target.money = null;
    target.thing = null;
    target.details = null;
    target.mRecyclerViewImage = null;
    target.NeedAssistance = null;
    target.mtopbar = null;

    // Detaching the listener stops it from holding a reference to the fragment.
    needAssistanceView.setOnClickListener(null);
    needAssistanceView = null;
  }
}
