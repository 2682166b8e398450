/*
 * Looks up each bound view of AccountStepActivity by id under the given root and assigns it to the
 * activity's fields. It also wires the status button to onViewClicked through a debouncing click
 * listener. unbind clears those fields and the click listener, and it may run only once per
 * binding.
 */
package com.pridatro.ljd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridatro.ljd.R;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class AccountStepActivity_ViewBinding implements Unbinder {
  private AccountStepActivity target;

  private View mStatusBtnView;

  /**
   * Uses the window's decor view as the root, so the content view must already be set.
   */
  @UiThread
  public AccountStepActivity_ViewBinding(AccountStepActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountStepActivity_ViewBinding(final AccountStepActivity target, View source) {
    this.target = target;

    View view;
    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.mHeadView, "field 'mHeadView'", QMUITopBar.class);
    target.mTodayTargetStep = Utils.findRequiredViewAsType(source, R.id.mTodayTargetStep, "field 'mTodayTargetStep'", TextView.class);
    target.jsoninfo = Utils.findRequiredViewAsType(source, R.id.jsoninfo, "field 'jsoninfo'", TextView.class);
    target.mCurrentStep = Utils.findRequiredViewAsType(source, R.id.mCurrentStep, "field 'mCurrentStep'", TextView.class);
    target.mCurrentKm = Utils.findRequiredViewAsType(source, R.id.mCurrentDistance, "field 'mCurrentKm'", TextView.class);
    // The button view is kept in mStatusBtnView so unbind can detach its click listener after the
    // field is nulled.
    view = Utils.findRequiredView(source, R.id.mStatusBtn, "field 'mStatusBtn' and method 'onViewClicked'");
    target.mStatusBtn = Utils.castView(view, R.id.mStatusBtn, "field 'mStatusBtn'", ImageView.class);
    mStatusBtnView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so rapid taps do not toggle counting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mTargetUnit = Utils.findRequiredViewAsType(source, R.id.mTargetUnit, "field 'mTargetUnit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountStepActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.mHeadView = null;
    target.mTodayTargetStep = null;
    target.jsoninfo = null;
    target.mCurrentStep = null;
    target.mCurrentKm = null;
    target.mStatusBtn = null;
    target.mTargetUnit = null;

    mStatusBtnView.setOnClickListener(null);
    mStatusBtnView = null;
  }
}
