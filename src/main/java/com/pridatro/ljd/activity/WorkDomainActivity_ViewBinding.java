/*
 * Fills the activity's top bar and RecyclerView fields by looking their ids up in a root view, and
 * clears them on unbind. The one-argument constructor uses the window's decor view as the root.
 * unbind can run only once per binding.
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

public class WorkDomainActivity_ViewBinding implements Unbinder {
  private WorkDomainActivity target;

  @UiThread
  public WorkDomainActivity_ViewBinding(WorkDomainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkDomainActivity_ViewBinding(WorkDomainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the id is missing or the
    // view has another type.
    target.mMHeadView = Utils.findRequiredViewAsType(source, R.id.mHeadView, "field 'mMHeadView'", QMUITopBar.class);
    target.mWorkDomainRv = Utils.findRequiredViewAsType(source, R.id.work_domain_rv, "field 'mWorkDomainRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkDomainActivity target = this.target;
    // The first unbind sets target to null, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMHeadView = null;
    target.mWorkDomainRv = null;
  }
}
