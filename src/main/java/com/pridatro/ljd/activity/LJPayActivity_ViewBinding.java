/*
 * Connects LJPayActivity's annotated fields to views in a layout and routes clicks on four of them
 * to onViewClicked. The constructor looks up each id in the source view, casts it to the field's
 * type, and keeps the clickable views in its own fields. unbind clears the target's fields and
 * those listeners, and works only once: a second call throws IllegalStateException.
 */
package com.pridatro.ljd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckedTextView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridatro.ljd.R;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class LJPayActivity_ViewBinding implements Unbinder {
  private LJPayActivity target;

  /**
   * These four fields keep the alipay, weichat, consumptionpay and mSurePay views in that order,
   * so unbind can still remove their listeners after the target fields are nulled.
   */
  private View view2131298524;

  private View view2131298526;

  private View view2131298525;

  private View view2131297368;

  @UiThread
  public LJPayActivity_ViewBinding(LJPayActivity target) {
    // Uses the window's decor view as the root, so any id in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LJPayActivity_ViewBinding(final LJPayActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the quoted field when the id is absent or the view
    // has another type.
    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.mHeadView, "field 'mHeadView'", QMUITopBar.class);
    target.mTeamBattleMoney = Utils.findRequiredViewAsType(source, R.id.mTeamBattleMoney, "field 'mTeamBattleMoney'", TextView.class);
    target.mTeamBattlePayState = Utils.findRequiredViewAsType(source, R.id.mTeamBattlePayState, "field 'mTeamBattlePayState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_pay_alipay, "field 'viewPayAlipay' and method 'onViewClicked'");
    target.viewPayAlipay = Utils.castView(view, R.id.view_pay_alipay, "field 'viewPayAlipay'", AppCompatCheckedTextView.class);
    view2131298524 = view;
    // The debouncing listener filters rapid repeat clicks, then passes the clicked view so
    // onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_pay_weichat, "field 'viewPayWeichat' and method 'onViewClicked'");
    target.viewPayWeichat = Utils.castView(view, R.id.view_pay_weichat, "field 'viewPayWeichat'", AppCompatCheckedTextView.class);
    view2131298526 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_pay_consumptionpay, "field 'viewPayConsumptionpay' and method 'onViewClicked'");
    target.viewPayConsumptionpay = Utils.castView(view, R.id.view_pay_consumptionpay, "field 'viewPayConsumptionpay'", AppCompatCheckedTextView.class);
    view2131298525 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mSurePay, "field 'mSurePay' and method 'onViewClicked'");
    target.mSurePay = Utils.castView(view, R.id.mSurePay, "field 'mSurePay'", TextView.class);
    view2131297368 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mLine has no click binding and needs no cast because its field is a plain View.
    target.mLine = Utils.findRequiredView(source, R.id.mLine, "field 'mLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LJPayActivity target = this.target;
    // Clearing target first makes any later call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadView = null;
    target.mTeamBattleMoney = null;
    target.mTeamBattlePayState = null;
    target.viewPayAlipay = null;
    target.viewPayWeichat = null;
    target.viewPayConsumptionpay = null;
    target.mSurePay = null;
    target.mLine = null;

    // Listeners are removed through the stored views because the target's fields were set to null
    // just above.
    view2131298524.setOnClickListener(null);
    view2131298524 = null;
    view2131298526.setOnClickListener(null);
    view2131298526 = null;
    view2131298525.setOnClickListener(null);
    view2131298525 = null;
    view2131297368.setOnClickListener(null);
    view2131297368 = null;
  }
}
