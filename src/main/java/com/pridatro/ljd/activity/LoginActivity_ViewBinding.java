package com.pridatro.ljd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridatro.ljd.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View viewMLoginButton;

  private View viewLoginWxIv;

  private View viewLoginQqIv;

  private View viewLoginZfbIv;

  private View viewLoginWbIv;

  private View viewMRegister;

  private View viewMForgetPwd;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.mUserPhone = Utils.findRequiredViewAsType(source, R.id.mUserPhone, "field 'mUserPhone'", EditText.class);
    target.mUserPwd = Utils.findRequiredViewAsType(source, R.id.mUserPwd, "field 'mUserPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mLoginButton, "field 'mLoginButton' and method 'onViewClicked'");
    target.mLoginButton = Utils.castView(view, R.id.mLoginButton, "field 'mLoginButton'", TextView.class);
    viewMLoginButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_wx_iv, "field 'mLoginWxIv' and method 'onViewClicked'");
    target.mLoginWxIv = Utils.castView(view, R.id.login_wx_iv, "field 'mLoginWxIv'", ImageView.class);
    viewLoginWxIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_qq_iv, "field 'mLoginQqIv' and method 'onViewClicked'");
    target.mLoginQqIv = Utils.castView(view, R.id.login_qq_iv, "field 'mLoginQqIv'", ImageView.class);
    viewLoginQqIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_zfb_iv, "field 'mLoginZfbIv' and method 'onViewClicked'");
    target.mLoginZfbIv = Utils.castView(view, R.id.login_zfb_iv, "field 'mLoginZfbIv'", ImageView.class);
    viewLoginZfbIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_wb_iv, "field 'mLoginWbIv' and method 'onViewClicked'");
    target.mLoginWbIv = Utils.castView(view, R.id.login_wb_iv, "field 'mLoginWbIv'", ImageView.class);
    viewLoginWbIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.canSee = Utils.findRequiredViewAsType(source, R.id.can_see, "field 'canSee'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mRegister, "field 'mRegister' and method 'onViewClicked'");
    target.mRegister = Utils.castView(view, R.id.mRegister, "field 'mRegister'", TextView.class);
    viewMRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mForgetPwd, "field 'mForgetPwd' and method 'onViewClicked'");
    target.mForgetPwd = Utils.castView(view, R.id.mForgetPwd, "field 'mForgetPwd'", TextView.class);
    viewMForgetPwd = view;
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
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserPhone = null;
    target.mUserPwd = null;
    target.mLoginButton = null;
    target.mLoginWxIv = null;
    target.mLoginQqIv = null;
    target.mLoginZfbIv = null;
    target.mLoginWbIv = null;
    target.canSee = null;
    target.mRegister = null;
    target.mForgetPwd = null;

    viewMLoginButton.setOnClickListener(null);
    viewMLoginButton = null;
    viewLoginWxIv.setOnClickListener(null);
    viewLoginWxIv = null;
    viewLoginQqIv.setOnClickListener(null);
    viewLoginQqIv = null;
    viewLoginZfbIv.setOnClickListener(null);
    viewLoginZfbIv = null;
    viewLoginWbIv.setOnClickListener(null);
    viewLoginWbIv = null;
    viewMRegister.setOnClickListener(null);
    viewMRegister = null;
    viewMForgetPwd.setOnClickListener(null);
    viewMForgetPwd = null;
  }
}
