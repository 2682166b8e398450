/*
 * Connects PublishServiceActivity's annotated fields to views found by id and sends clicks on the
 * four clickable rows to onViewClicked. The constructor looks up each required view and casts it,
 * and Butter Knife's Utils throws when a view is missing or of the wrong type. unbind undoes this
 * by nulling the activity fields, detaching the click listeners and dropping its own references. A
 * second unbind throws.
 */
package com.pridatro.ljd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridatro.ljd.R;
import com.pridatro.ljd.widget.HeadTitleLinearView;

public class PublishServiceActivity_ViewBinding implements Unbinder {
  private PublishServiceActivity target;

  /**
   * The clickable views are kept here so that unbind can detach their listeners.
   */
  private View mServiceTypeView;
  private View mServiceSexView;
  private View mPublishView;
  private View mServiceMoneyView;

  @UiThread
  public PublishServiceActivity_ViewBinding(PublishServiceActivity target) {
    // Uses the window's decor view as the root, so the lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishServiceActivity_ViewBinding(final PublishServiceActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception thrown when the view is absent or not a
    // HeadTitleLinearView.
    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.mHeadView, "field 'mHeadView'", HeadTitleLinearView.class);
    view = Utils.findRequiredView(source, R.id.mServiceType, "field 'mServiceType' and method 'onViewClicked'");
    target.mServiceType = Utils.castView(view, R.id.mServiceType, "field 'mServiceType'", RelativeLayout.class);
    mServiceTypeView = view;
    // DebouncingOnClickListener drops a click that arrives while the previous one is still
    // pending. A double tap on a row therefore reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mServiceSex, "field 'mServiceSex' and method 'onViewClicked'");
    target.mServiceSex = Utils.castView(view, R.id.mServiceSex, "field 'mServiceSex'", RelativeLayout.class);
    mServiceSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mServiceContent = Utils.findRequiredViewAsType(source, R.id.mServiceContent, "field 'mServiceContent'", EditText.class);
    target.mRecyclerViewImage = Utils.findRequiredViewAsType(source, R.id.mRecyclerViewImage, "field 'mRecyclerViewImage'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.mPublish, "field 'mPublish' and method 'onViewClicked'");
    target.mPublish = Utils.castView(view, R.id.mPublish, "field 'mPublish'", TextView.class);
    mPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mMServiceTypeTv = Utils.findRequiredViewAsType(source, R.id.mServiceType_tv, "field 'mMServiceTypeTv'", TextView.class);
    target.mMServiceSexTv = Utils.findRequiredViewAsType(source, R.id.mServiceSex_tv, "field 'mMServiceSexTv'", TextView.class);
    target.mServiceMoneyTv = Utils.findRequiredViewAsType(source, R.id.mServiceMoney_tv, "field 'mServiceMoneyTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mServiceMoney, "field 'mServiceMoney' and method 'onViewClicked'");
    target.mServiceMoney = Utils.castView(view, R.id.mServiceMoney, "field 'mServiceMoney'", RelativeLayout.class);
    mServiceMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishServiceActivity target = this.target;
    // The target field doubles as the "still bound" flag, so calling unbind twice fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadView = null;
    target.mServiceType = null;
    target.mServiceSex = null;
    target.mServiceContent = null;
    target.mRecyclerViewImage = null;
    target.mPublish = null;
    target.mMServiceTypeTv = null;
    target.mMServiceSexTv = null;
    target.mServiceMoneyTv = null;
    target.mServiceMoney = null;

    // Clearing the listeners stops the views from keeping this binding, and through it the
    // activity, reachable.
    mServiceTypeView.setOnClickListener(null);
    mServiceTypeView = null;
    mServiceSexView.setOnClickListener(null);
    mServiceSexView = null;
    mPublishView.setOnClickListener(null);
    mPublishView = null;
    mServiceMoneyView.setOnClickListener(null);
    mServiceMoneyView = null;
  }
}
