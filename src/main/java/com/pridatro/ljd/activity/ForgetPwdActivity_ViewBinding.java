package com.pridatro.ljd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridatro.ljd.R;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class ForgetPwdActivity_ViewBinding implements Unbinder {
  private ForgetPwdActivity target;

  private View viewMSendCode;

  private View viewMRegisterButton;

  @UiThread
  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
    this.target = target;

    View view;
    target.topView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'topView'", QMUITopBar.class);
    view = Utils.findRequiredView(source, R.id.mSendCode, "field 'mMSendCode' and method 'onViewClicked'");
    target.mMSendCode = Utils.castView(view, R.id.mSendCode, "field 'mMSendCode'", TextView.class);
    viewMSendCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mMUserPhone = Utils.findRequiredViewAsType(source, R.id.mUserPhone, "field 'mMUserPhone'", EditText.class);
    target.mMUserCode = Utils.findRequiredViewAsType(source, R.id.mUserCode, "field 'mMUserCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mRegisterButton, "field 'mMRegisterButton' and method 'onViewClicked'");
    target.mMRegisterButton = Utils.castView(view, R.id.mRegisterButton, "field 'mMRegisterButton'", TextView.class);
    viewMRegisterButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.mMSendCode = null;
    target.mMUserPhone = null;
    target.mMUserCode = null;
    target.mMRegisterButton = null;

    viewMSendCode.setOnClickListener(null);
    viewMSendCode = null;
    viewMRegisterButton.setOnClickListener(null);
    viewMRegisterButton = null;
  }
}
