/*
 * Butter Knife view binding for IndustrySelectionActivity: the constructor finds the top bar and
 * the list by id in the given root view and stores them into the activity's fields, and unbind
 * sets both back to null. The one-argument constructor binds against the window's decor view.
 * unbind may run once; a second call throws IllegalStateException.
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

public class IndustrySelectionActivity_ViewBinding implements Unbinder {
  private IndustrySelectionActivity target;

  @UiThread
  public IndustrySelectionActivity_ViewBinding(IndustrySelectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IndustrySelectionActivity_ViewBinding(IndustrySelectionActivity target, View source) {
    this.target = target;

    target.mMHeadView = Utils.findRequiredViewAsType(source, R.id.mHeadView, "field 'mMHeadView'", QMUITopBar.class);
    target.mIndustryStRv = Utils.findRequiredViewAsType(source, R.id.industry_st_rv, "field 'mIndustryStRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndustrySelectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMHeadView = null;
    target.mIndustryStRv = null;
  }
}
