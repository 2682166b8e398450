/*
 * Looks up the activity's views by id, stores them in its fields, and sends clicks on the get-code
 * and verification views to the activity's onViewClicked. It keeps its own references to those two
 * views so unbind can detach their listeners; the constructor needs the content view to exist
 * already, and unbind may run only once.
 */
package com.pridatro.ljd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridatro.ljd.R;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class PayPwdSendCodeActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled first in unbind, so it also marks whether the bindings are
   * still live.
   */
  private PayPwdSendCodeActivity target;

  private View mGetCodeView;
  private View mVerificationView;

  @UiThread
  public PayPwdSendCodeActivity_ViewBinding(PayPwdSendCodeActivity target) {
    // Searches from the window's decor view, so any view in the activity's whole hierarchy can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayPwdSendCodeActivity_ViewBinding(final PayPwdSendCodeActivity target, View source) {
    this.target = target;

    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.mHeadView, "field 'mHeadView'", QMUITopBar.class);
    target.mUserPhoneTip = Utils.findRequiredViewAsType(source, R.id.mUserPhoneTip, "field 'mUserPhoneTip'", TextView.class);
    target.mCode = Utils.findRequiredViewAsType(source, R.id.mCode, "field 'mCode'", EditText.class);
    // Reused for each clickable view, so the field, the stored reference and the listener all use
    // the same looked-up instance.
    View view;
    view = Utils.findRequiredView(source, R.id.mGetCode, "field 'mGetCode' and method 'onViewClicked'");
    target.mGetCode = Utils.castView(view, R.id.mGetCode, "field 'mGetCode'", TextView.class);
    mGetCodeView = view;
    // Both clickable views call one handler, which gets the tapped view so it can tell them apart;
    // the debouncing listener drops rapid repeat taps.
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
    target.mPasswdLayout = Utils.findRequiredViewAsType(source, R.id.mPasswdLayout, "field 'mPasswdLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayPwdSendCodeActivity target = this.target;
    // A second call throws here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadView = null;
    target.mUserPhoneTip = null;
    target.mCode = null;
    target.mGetCode = null;
    target.mVerification = null;
    target.mNewLoginPwd = null;
    target.mPasswdLayout = null;

    // Removes the listeners, which capture the activity, so the views no longer reference it.
    mGetCodeView.setOnClickListener(null);
    mGetCodeView = null;
    mVerificationView.setOnClickListener(null);
    mVerificationView = null;
  }
}
