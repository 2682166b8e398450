/*
 * Looks up ContactusActivity's six views by id, wires its three clickable views to onViewClicked,
 * and undoes both in unbind. The one-argument constructor binds against the window's decor view.
 * The clickable views are also kept in the view2131296302, view2131296291 and view2131296289
 * fields, because unbind has to detach their listeners after the activity's own fields are nulled.
 * Each listener is a DebouncingOnClickListener, which suppresses rapid repeated clicks.
 */
package com.pridatro.ljd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridatro.ljd.R;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class ContactusActivity_ViewBinding implements Unbinder {
  private ContactusActivity target;

  private View view2131296302;

  private View view2131296291;

  private View view2131296289;

  @UiThread
  public ContactusActivity_ViewBinding(ContactusActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactusActivity_ViewBinding(final ContactusActivity target, View source) {
    this.target = target;

    View view;
    target.topView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'topView'", QMUITopBar.class);
    target.WeixinNub = Utils.findRequiredViewAsType(source, R.id.WeixinNub, "field 'WeixinNub'", TextView.class);
    // One lookup serves both the field and the listener; the description names both, so a missing
    // id reports each of them.
    view = Utils.findRequiredView(source, R.id.WeixinGo, "field 'WeixinGo' and method 'onViewClicked'");
    target.WeixinGo = Utils.castView(view, R.id.WeixinGo, "field 'WeixinGo'", Button.class);
    view2131296302 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is final so the listener can capture it. The clicked view is passed on so that
        // onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    target.QqNub = Utils.findRequiredViewAsType(source, R.id.QqNub, "field 'QqNub'", TextView.class);
    view = Utils.findRequiredView(source, R.id.QqGo, "field 'QqGo' and method 'onViewClicked'");
    target.QqGo = Utils.castView(view, R.id.QqGo, "field 'QqGo'", Button.class);
    view2131296291 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.OnlineService, "field 'OnlineService' and method 'onViewClicked'");
    target.OnlineService = Utils.castView(view, R.id.OnlineService, "field 'OnlineService'", TextView.class);
    view2131296289 = view;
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
    ContactusActivity target = this.target;
    // target is cleared right after this check, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.WeixinNub = null;
    target.WeixinGo = null;
    target.QqNub = null;
    target.QqGo = null;
    target.OnlineService = null;

    // Removing the listeners drops the references these views hold back to the activity.
    view2131296302.setOnClickListener(null);
    view2131296302 = null;
    view2131296291.setOnClickListener(null);
    view2131296291 = null;
    view2131296289.setOnClickListener(null);
    view2131296289 = null;
  }
}
