/*
 * Binds NewuserheadiconActivity's three view fields in the ButterKnife style. The constructors
 * look up img_add, btn_next and back under the given root view and fail if a view is missing or
 * has the wrong type. unbind nulls the fields again.
 */
package com.pridatro.ljd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.ljd.R;
import com.pridatro.ljd.widget.CircleImageView;

public class NewuserheadiconActivity_ViewBinding implements Unbinder {
  private NewuserheadiconActivity target;

  @UiThread
  public NewuserheadiconActivity_ViewBinding(NewuserheadiconActivity target) {
    // Uses the window's decor view as the search root, so it must run after the activity's layout
    // has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewuserheadiconActivity_ViewBinding(NewuserheadiconActivity target, View source) {
    this.target = target;

    target.IconHeadadd = Utils.findRequiredViewAsType(source, R.id.img_add, "field 'IconHeadadd'", CircleImageView.class);
    target.btnnext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnnext'", Button.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewuserheadiconActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.IconHeadadd = null;
    target.btnnext = null;
    target.back = null;
  }
}
