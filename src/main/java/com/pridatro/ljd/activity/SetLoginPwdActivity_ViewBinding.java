/*
 * Binds SetLoginPwdActivity's view fields by id, routes clicks on mVerification to onViewClicked,
 * and clears these references again in unbind. A binding is made once per activity and can be
 * unbound only once.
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

public class SetLoginPwdActivity_ViewBinding implements Unbinder {
  private SetLoginPwdActivity target;

  private View verificationView;

  @UiThread
  public SetLoginPwdActivity_ViewBinding(SetLoginPwdActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetLoginPwdActivity_ViewBinding(final SetLoginPwdActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view has a
    // different type.
    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.mHeadView, "field 'mHeadView'", QMUITopBar.class);
    target.mNewLoginPwd = Utils.findRequiredViewAsType(source, R.id.mNewLoginPwd, "field 'mNewLoginPwd'", EditText.class);
    target.mReNewLoginPwd = Utils.findRequiredViewAsType(source, R.id.mReNewLoginPwd, "field 'mReNewLoginPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mVerification, "field 'mVerification' and method 'onViewClicked'");
    target.mVerification = Utils.castView(view, R.id.mVerification, "field 'mVerification'", TextView.class);
    // Kept so that unbind can remove the click listener it sets here.
    verificationView = view;
    // ButterKnife's debouncing listener filters rapid repeated clicks before calling
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetLoginPwdActivity target = this.target;
    // A second call to unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadView = null;
    target.mNewLoginPwd = null;
    target.mReNewLoginPwd = null;
    target.mVerification = null;

    verificationView.setOnClickListener(null);
    verificationView = null;
  }
}
