/*
 * Connects SelectPayTypeActivity's fields and click handling to its layout. The constructor looks
 * up each id in the source view and assigns the matching field. Clicks on the three payment
 * options and the confirm button go to onViewClicked through debouncing listeners. Those four
 * views are kept so that unbind can detach their listeners and clear every field, and unbind can
 * succeed only once.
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

public class SelectPayTypeActivity_ViewBinding implements Unbinder {
  private SelectPayTypeActivity target;

  /**
   * These fields hold the clickable views only so that unbind can remove their listeners.
   */
  private View view2131298524;

  private View view2131298526;

  private View view2131298525;

  private View view2131297368;

  @UiThread
  public SelectPayTypeActivity_ViewBinding(SelectPayTypeActivity target) {
    // Uses the activity window's decor view as the search root, so the activity's layout must be
    // set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectPayTypeActivity_ViewBinding(final SelectPayTypeActivity target, View source) {
    this.target = target;

    View view;
    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.mHeadView, "field 'mHeadView'", QMUITopBar.class);
    target.mTeamBattleMoney = Utils.findRequiredViewAsType(source, R.id.mTeamBattleMoney, "field 'mTeamBattleMoney'", TextView.class);
    target.mTeamBattlePayState = Utils.findRequiredViewAsType(source, R.id.mTeamBattlePayState, "field 'mTeamBattlePayState'", TextView.class);
    // A required lookup fails with an exception instead of leaving the field null when the id is
    // absent from the layout.
    view = Utils.findRequiredView(source, R.id.view_pay_alipay, "field 'viewPayAlipay' and method 'onViewClicked'");
    target.viewPayAlipay = Utils.castView(view, R.id.view_pay_alipay, "field 'viewPayAlipay'", AppCompatCheckedTextView.class);
    view2131298524 = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // fast double tap is handled once.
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
    // The divider gets no listener, so no reference to it is kept for unbind.
    target.mLine = Utils.findRequiredView(source, R.id.mLine, "field 'mLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectPayTypeActivity target = this.target;
    // A second unbind throws because target was cleared by the first.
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

    // Removing the listeners drops their references to the activity before the view references are
    // cleared.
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
