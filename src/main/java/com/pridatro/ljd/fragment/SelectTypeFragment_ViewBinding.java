/*
 * Connects SelectTypeFragment's RecyclerView field to the view with id mRecyclerView inside a
 * given root view, and clears it again on unbind. The constructor needs a root view that already
 * holds that id, and unbind may run only once per binding.
 */
package com.pridatro.ljd.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.ljd.R;

public class SelectTypeFragment_ViewBinding implements Unbinder {
  private SelectTypeFragment target;

  @UiThread
  public SelectTypeFragment_ViewBinding(SelectTypeFragment target, View source) {
    this.target = target;

    // ButterKnife throws here if the id is missing or the view is not a RecyclerView, and the
    // quoted text names the field in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectTypeFragment target = this.target;
    // A second unbind finds target already null and fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
