/*
 * Finds the mTheme TextView for a SelectTypeOneMenuAdapter.SelectTypeOneMenuHolder and writes it
 * into the holder. The holder is kept so unbind can null that field, and unbind works only once.
 */
package com.pridatro.ljd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.ljd.R;

public class SelectTypeOneMenuAdapter$SelectTypeOneMenuHolder_ViewBinding implements Unbinder {
  private SelectTypeOneMenuAdapter.SelectTypeOneMenuHolder target;

  @UiThread
  public SelectTypeOneMenuAdapter$SelectTypeOneMenuHolder_ViewBinding(SelectTypeOneMenuAdapter.SelectTypeOneMenuHolder target,
      View source) {
    this.target = target;

    target.mTheme = Utils.findRequiredViewAsType(source, R.id.mTheme, "field 'mTheme'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectTypeOneMenuAdapter.SelectTypeOneMenuHolder target = this.target;
    // A repeat unbind throws here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTheme = null;
  }
}
