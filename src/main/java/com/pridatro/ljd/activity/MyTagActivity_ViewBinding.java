/*
 * Binds the label screen's top bar and label list onto MyTagActivity's mMHeadView and mMyTagRv,
 * and nulls them on unbind.
 */
package com.pridatro.ljd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.ljd.R;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class MyTagActivity_ViewBinding implements Unbinder {
  private MyTagActivity target;

  @UiThread
  public MyTagActivity_ViewBinding(MyTagActivity target) {
    // Lookup starts at the decor view, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTagActivity_ViewBinding(MyTagActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException when R.id.mHeadView or R.id.my_tag_rv is missing or of the
    // wrong class.
    target.mMHeadView = Utils.findRequiredViewAsType(source, R.id.mHeadView, "field 'mMHeadView'", QMUITopBar.class);
    target.mMyTagRv = Utils.findRequiredViewAsType(source, R.id.my_tag_rv, "field 'mMyTagRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTagActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMHeadView = null;
    target.mMyTagRv = null;
  }
}
