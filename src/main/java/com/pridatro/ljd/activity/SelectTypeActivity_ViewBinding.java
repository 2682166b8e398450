/*
 * Binds SelectTypeActivity's three annotated view fields by id and clears them again. The
 * one-argument constructor searches the window's decor view. Each lookup requires the view to
 * exist with the given type. unbind may run only once: it nulls the stored target, so a second
 * call fails the check and throws.
 */
package com.pridatro.ljd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.ljd.R;
import com.pridatro.ljd.widget.HeadTitleLinearView;

public class SelectTypeActivity_ViewBinding implements Unbinder {
  private SelectTypeActivity target;

  @UiThread
  public SelectTypeActivity_ViewBinding(SelectTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectTypeActivity_ViewBinding(SelectTypeActivity target, View source) {
    this.target = target;

    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.mHeadView, "field 'mHeadView'", HeadTitleLinearView.class);
    target.mOneMenuRecyclerView = Utils.findRequiredViewAsType(source, R.id.mOneMenuRecyclerView, "field 'mOneMenuRecyclerView'", RecyclerView.class);
    target.mTwoMenuRecyclerView = Utils.findRequiredViewAsType(source, R.id.mTwoMenuRecyclerView, "field 'mTwoMenuRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so any later unbind call hits the exception above.
    this.target = null;

    target.mHeadView = null;
    target.mOneMenuRecyclerView = null;
    target.mTwoMenuRecyclerView = null;
  }
}
