/*
 * Fills the twelve @BindView fields of RegisterActivity by looking each view id up under a root
 * view and casting it to the field's type, and unbind sets every field back to null so the views
 * can be released.
 */
package com.pridatro.ljd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.ljd.R;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then serves as the marker that the bindings are already cleared.
   */
  private RegisterActivity target;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as root, so the content view must already be set for the
    // lookups to succeed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field in its message, if the id is absent under the root or
    // the view has another type.
    target.mMUserPhone = Utils.findRequiredViewAsType(source, R.id.mUserPhone, "field 'mMUserPhone'", EditText.class);
    target.mMUserCode = Utils.findRequiredViewAsType(source, R.id.mUserCode, "field 'mMUserCode'", EditText.class);
    target.mMSendCode = Utils.findRequiredViewAsType(source, R.id.mSendCode, "field 'mMSendCode'", TextView.class);
    target.mMUserPwd = Utils.findRequiredViewAsType(source, R.id.mUserPwd, "field 'mMUserPwd'", EditText.class);
    target.mMUseryqm = Utils.findRequiredViewAsType(source, R.id.mUseryqm, "field 'mMUseryqm'", EditText.class);
    target.mMAgreementImage = Utils.findRequiredViewAsType(source, R.id.mAgreementImage, "field 'mMAgreementImage'", ImageView.class);
    target.mMAgreementText = Utils.findRequiredViewAsType(source, R.id.mAgreementText, "field 'mMAgreementText'", TextView.class);
    target.mMAgreementContent = Utils.findRequiredViewAsType(source, R.id.mAgreementContent, "field 'mMAgreementContent'", TextView.class);
    target.mMRegisterButton = Utils.findRequiredViewAsType(source, R.id.mRegisterButton, "field 'mMRegisterButton'", TextView.class);
    target.mMRegisterLoginButton = Utils.findRequiredViewAsType(source, R.id.mRegisterLoginButton, "field 'mMRegisterLoginButton'", TextView.class);
    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.mHeadView, "field 'mHeadView'", QMUITopBar.class);
    target.canSee = Utils.findRequiredViewAsType(source, R.id.can_see, "field 'canSee'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so a failed or repeated unbind still
    // sees the cleared state.
    this.target = null;

    target.mMUserPhone = null;
    target.mMUserCode = null;
    target.mMSendCode = null;
    target.mMUserPwd = null;
    target.mMUseryqm = null;
    target.mMAgreementImage = null;
    target.mMAgreementText = null;
    target.mMAgreementContent = null;
    target.mMRegisterButton = null;
    target.mMRegisterLoginButton = null;
    target.mHeadView = null;
    target.canSee = null;
  }
}
