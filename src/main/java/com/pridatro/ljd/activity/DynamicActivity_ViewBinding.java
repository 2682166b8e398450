package com.pridatro.ljd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.ljd.R;
import com.pridatro.ljd.widget.HeadTitleLinearView;

public class DynamicActivity_ViewBinding implements Unbinder {
  private DynamicActivity target;

  @UiThread
  public DynamicActivity_ViewBinding(DynamicActivity target) {
    // Without an explicit source view, lookups start at the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DynamicActivity_ViewBinding(DynamicActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different type. The quoted field
    // name appears in that error.
    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.mHeadView, "field 'mHeadView'", HeadTitleLinearView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mDynamicGradeLl = Utils.findRequiredViewAsType(source, R.id.dynamic_grade_ll, "field 'mDynamicGradeLl'", LinearLayout.class);
    target.mDynamicServiceMuntioTv = Utils.findRequiredViewAsType(source, R.id.dynamic_service_muntio_tv, "field 'mDynamicServiceMuntioTv'", TextView.class);
    target.mMUserName = Utils.findRequiredViewAsType(source, R.id.mUserName, "field 'mMUserName'", TextView.class);
    target.mDynamicMyinfodataTv = Utils.findRequiredViewAsType(source, R.id.dynamic_myinfodata_tv, "field 'mDynamicMyinfodataTv'", TextView.class);
    target.mDynamicMyinfoTv = Utils.findRequiredViewAsType(source, R.id.dynamic_myinfo_tv, "field 'mDynamicMyinfoTv'", TextView.class);
    target.mDynamicMytagRv = Utils.findRequiredViewAsType(source, R.id.dynamic_mytag_rv, "field 'mDynamicMytagRv'", RecyclerView.class);
    target.mDynamicIndustryTv = Utils.findRequiredViewAsType(source, R.id.dynamic_industry_tv, "field 'mDynamicIndustryTv'", TextView.class);
    target.mDynamicWorkdominTv = Utils.findRequiredViewAsType(source, R.id.dynamic_workdomin_tv, "field 'mDynamicWorkdominTv'", TextView.class);
    target.mDynamicTodyIv = Utils.findRequiredViewAsType(source, R.id.dynamic_tody_iv, "field 'mDynamicTodyIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicActivity target = this.target;
    // A second unbind throws, because the target is dropped before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field releases the activity's references to its views.
    target.mHeadView = null;
    target.mRecyclerView = null;
    target.mDynamicGradeLl = null;
    target.mDynamicServiceMuntioTv = null;
    target.mMUserName = null;
    target.mDynamicMyinfodataTv = null;
    target.mDynamicMyinfoTv = null;
    target.mDynamicMytagRv = null;
    target.mDynamicIndustryTv = null;
    target.mDynamicWorkdominTv = null;
    target.mDynamicTodyIv = null;
  }
}
