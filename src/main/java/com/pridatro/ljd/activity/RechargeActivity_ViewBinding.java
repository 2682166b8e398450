/*
 * Connects RechargeActivity's annotated view fields to views in a layout and releases them again.
 * The one-argument constructor looks views up in the activity window's decor view, so the content
 * view must already be set; the two-argument form takes any root view. Each lookup by id throws if
 * the view is missing or of another type, and the error names the field. unbind nulls every field
 * and the stored target, so a second call throws IllegalStateException.
 */
package com.pridatro.ljd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.ljd.R;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class RechargeActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; that null marks the bindings as cleared.
   */
  private RechargeActivity target;

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target, View source) {
    this.target = target;

    target.mMHeadView = Utils.findRequiredViewAsType(source, R.id.mHeadView, "field 'mMHeadView'", QMUITopBar.class);
    target.mRchargeLogIv = Utils.findRequiredViewAsType(source, R.id.rcharge_log_iv, "field 'mRchargeLogIv'", ImageView.class);
    target.mRchargeUsermoneyIv = Utils.findRequiredViewAsType(source, R.id.rcharge_usermoney_iv, "field 'mRchargeUsermoneyIv'", TextView.class);
    target.mRchargeRv = Utils.findRequiredViewAsType(source, R.id.rcharge_rv, "field 'mRchargeRv'", RecyclerView.class);
    target.mRchargeMoneyEt = Utils.findRequiredViewAsType(source, R.id.rcharge_money_et, "field 'mRchargeMoneyEt'", EditText.class);
    target.mRchargeRemoneyTv = Utils.findRequiredViewAsType(source, R.id.rcharge_remoney_tv, "field 'mRchargeRemoneyTv'", TextView.class);
    target.mRchargeSaveBt = Utils.findRequiredViewAsType(source, R.id.rcharge_save_bt, "field 'mRchargeSaveBt'", Button.class);
    target.mPayTypeWxTv = Utils.findRequiredViewAsType(source, R.id.pay_type_wx_tv, "field 'mPayTypeWxTv'", TextView.class);
    target.mPayTypeZfbTv = Utils.findRequiredViewAsType(source, R.id.pay_type_zfb_tv, "field 'mPayTypeZfbTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMHeadView = null;
    target.mRchargeLogIv = null;
    target.mRchargeUsermoneyIv = null;
    target.mRchargeRv = null;
    target.mRchargeMoneyEt = null;
    target.mRchargeRemoneyTv = null;
    target.mRchargeSaveBt = null;
    target.mPayTypeWxTv = null;
    target.mPayTypeZfbTv = null;
  }
}
