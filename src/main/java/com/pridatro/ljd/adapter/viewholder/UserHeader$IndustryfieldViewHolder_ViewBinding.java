/*
 * Binds the two text views of a UserHeader.IndustryfieldViewHolder by id and clears them on
 * unbind, in the same Unbinder pattern as the other holder bindings in this package.
 */
package com.pridatro.ljd.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.ljd.R;

public class UserHeader$IndustryfieldViewHolder_ViewBinding implements Unbinder {
  private UserHeader.IndustryfieldViewHolder target;

  @UiThread
  public UserHeader$IndustryfieldViewHolder_ViewBinding(UserHeader.IndustryfieldViewHolder target,
      View source) {
    this.target = target;

    target.mDynamicIndustryTv = Utils.findRequiredViewAsType(source, R.id.dynamic_industry_tv, "field 'mDynamicIndustryTv'", TextView.class);
    target.mDynamicWorkdominTv = Utils.findRequiredViewAsType(source, R.id.dynamic_workdomin_tv, "field 'mDynamicWorkdominTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws IllegalStateException because target is already null.
    // IndustryfieldViewHolder.onDestroy calls this without any guard.
    UserHeader.IndustryfieldViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDynamicIndustryTv = null;
    target.mDynamicWorkdominTv = null;
  }
}
