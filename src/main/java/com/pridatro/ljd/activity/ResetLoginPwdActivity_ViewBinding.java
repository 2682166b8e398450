/*
 * Assigns the activity's annotated fields from the layout and routes clicks on the get-code and
 * confirm views to onViewClicked; unbind undoes both.
 */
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

public class ResetLoginPwdActivity_ViewBinding implements Unbinder {
  private ResetLoginPwdActivity target;

  private View mGetCodeView;

  private View mVerificationView;

  @UiThread
  public ResetLoginPwdActivity_ViewBinding(ResetLoginPwdActivity target) {
    // Uses the window's decor view as the source, so the lookups search the whole screen.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetLoginPwdActivity_ViewBinding(final ResetLoginPwdActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when an id is missing or has the wrong type, and the quoted strings
    // name the field in that error.
    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.mHeadView, "field 'mHeadView'", QMUITopBar.class);
    target.mUserPhoneTip = Utils.findRequiredViewAsType(source, R.id.mUserPhoneTip, "field 'mUserPhoneTip'", TextView.class);
    target.mCode = Utils.findRequiredViewAsType(source, R.id.mCode, "field 'mCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mGetCode, "field 'mGetCode' and method 'onViewClicked'");
    target.mGetCode = Utils.castView(view, R.id.mGetCode, "field 'mGetCode'", TextView.class);
    // The view is kept so that unbind can remove its click listener after the target's fields are
    // cleared.
    mGetCodeView = view;
    // The debouncing listener drops rapid repeat taps before calling onViewClicked, which then
    // switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mVerification, "field 'mVerification' and method 'onViewClicked'");
    target.mVerification = Utils.castView(view, R.id.mVerification, "field 'mVerification'", TextView.class);
    mVerificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mNewLoginPwd = Utils.findRequiredViewAsType(source, R.id.mNewLoginPwd, "field 'mNewLoginPwd'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetLoginPwdActivity target = this.target;
    // Because target is set to null on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadView = null;
    target.mUserPhoneTip = null;
    target.mCode = null;
    target.mGetCode = null;
    target.mVerification = null;
    target.mNewLoginPwd = null;

    mGetCodeView.setOnClickListener(null);
    mGetCodeView = null;
    mVerificationView.setOnClickListener(null);
    mVerificationView = null;
  }
}
