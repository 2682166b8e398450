/*
 * Connects the view fields and click handling of ChallengeDoubleWindow to a view tree, and removes
 * that connection in unbind. The constructor looks up each required id under source, checks the
 * view's type and stores it in the matching field. The sure and btn_ok views also get a debouncing
 * click listener that forwards to the target's onClick. Those two views are kept in their own
 * fields so unbind can detach their listeners after nulling every bound field.
 * ChallengeDoubleWindow gets one of these from each ButterKnife.bind call and unbinds it on each
 * dismissal before binding a new one.
 */
package com.pridatro.ljd.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridatro.ljd.R;

public class ChallengeDoubleWindow_ViewBinding implements Unbinder {
  /**
   * Null after unbind, so a second unbind finds null and throws.
   */
  private ChallengeDoubleWindow target;

  private View sureView;

  private View btnOkView;

  @UiThread
  public ChallengeDoubleWindow_ViewBinding(final ChallengeDoubleWindow target,
      final View source) {
    this.target = target;

    View view;
    // A missing id fails here, with the description string naming the field and method involved.
    view = Utils.findRequiredView(source, R.id.sure, "field 'sure' and method 'onClick'");
    target.sure = Utils.castView(view, R.id.sure, "field 'sure'", TextView.class);
    sureView = view;
    // DebouncingOnClickListener drops clicks that repeat too quickly, so a single tap reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(final View p0) {
        target.onClick(p0);
      }
    });
    target.moneyValue = Utils.findRequiredViewAsType(source, R.id.money_value, "field 'moneyValue'", TextView.class);
    target.mDouble = Utils.findRequiredViewAsType(source, R.id._double, "field 'mDouble'", TextView.class);
    target.noneVipTips = Utils.findRequiredViewAsType(source, R.id.none_vip_tips, "field 'noneVipTips'", TextView.class);
    target.challengeDoubleCell = Utils.findRequiredViewAsType(source, R.id.challenge_double_cell, "field 'challengeDoubleCell'", LinearLayout.class);
    target.moneyDouble = Utils.findRequiredViewAsType(source, R.id.money_double, "field 'moneyDouble'", TextView.class);
    target.payBar = Utils.findRequiredViewAsType(source, R.id.pay_bar, "field 'payBar'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.moneyBar = Utils.findRequiredViewAsType(source, R.id.money_bar, "field 'moneyBar'", LinearLayout.class);
    target.btnNo = Utils.findRequiredViewAsType(source, R.id.btn_no, "field 'btnNo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", TextView.class);
    btnOkView = view;
    // Same forwarding as for sure; both ids lead to the same target method, which switches on the
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(final View p0) {
        target.onClick(p0);
      }
    });
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    final ChallengeDoubleWindow target = this.target;
    // Guards against unbinding twice; ChallengeDoubleWindow avoids it by binding a fresh instance
    // after every unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sure = null;
    target.moneyValue = null;
    target.mDouble = null;
    target.noneVipTips = null;
    target.challengeDoubleCell = null;
    target.moneyDouble = null;
    target.payBar = null;
    target.title = null;
    target.moneyBar = null;
    target.btnNo = null;
    target.btnOk = null;
    target.titleBar = null;

    // Detaching the listeners stops these views from routing clicks into the target once the
    // fields are cleared.
    sureView.setOnClickListener(null);
    sureView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
