package com.pridatro.ljd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridatro.ljd.R;
import com.pridatro.ljd.widget.HeadTitleLinearView;

public class ServiceOrderActivity_ViewBinding implements Unbinder {
  private ServiceOrderActivity target;

  private View viewMOrderBeginTime;

  private View viewMOrderDay;

  private View viewMOrderMoney;

  private View viewMOrder;

  @UiThread
  public ServiceOrderActivity_ViewBinding(ServiceOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceOrderActivity_ViewBinding(final ServiceOrderActivity target, View source) {
    this.target = target;

    View view;
    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.mHeadView, "field 'mHeadView'", HeadTitleLinearView.class);
    view = Utils.findRequiredView(source, R.id.mOrderBeginTime, "field 'mOrderBeginTime' and method 'onViewClicked'");
    target.mOrderBeginTime = Utils.castView(view, R.id.mOrderBeginTime, "field 'mOrderBeginTime'", TextView.class);
    viewMOrderBeginTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mOrderDay, "field 'mOrderDay' and method 'onViewClicked'");
    target.mOrderDay = Utils.castView(view, R.id.mOrderDay, "field 'mOrderDay'", TextView.class);
    viewMOrderDay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mOrderMoney, "field 'mOrderMoney' and method 'onViewClicked'");
    target.mOrderMoney = Utils.castView(view, R.id.mOrderMoney, "field 'mOrderMoney'", TextView.class);
    viewMOrderMoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mOrder, "field 'mOrder' and method 'onViewClicked'");
    target.mOrder = Utils.castView(view, R.id.mOrder, "field 'mOrder'", TextView.class);
    viewMOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mServiceLowMoneyOfOnDay = Utils.findRequiredViewAsType(source, R.id.mServiceLowMoneyOfOnDay, "field 'mServiceLowMoneyOfOnDay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadView = null;
    target.mOrderBeginTime = null;
    target.mOrderDay = null;
    target.mOrderMoney = null;
    target.mOrder = null;
    target.mServiceLowMoneyOfOnDay = null;

    viewMOrderBeginTime.setOnClickListener(null);
    viewMOrderBeginTime = null;
    viewMOrderDay.setOnClickListener(null);
    viewMOrderDay = null;
    viewMOrderMoney.setOnClickListener(null);
    viewMOrderMoney = null;
    viewMOrder.setOnClickListener(null);
    viewMOrder = null;
  }
}
