/*
 * Generated ButterKnife binding for NearbyFragment. The constructor looks up each annotated view
 * by id in the source view, stores it in the fragment's field and attaches debounced click
 * listeners to demandsort and tabMode that call onViewClicked. unbind reverses all of it once.
 */
package com.pridatro.ljd.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridatro.ljd.R;
import com.pridatro.ljd.widget.NoScrollViewPager;

public class NearbyFragment_ViewBinding implements Unbinder {
  private NearbyFragment target;

  private View demandsortListenerView;
  private View tabModeListenerView;

  @UiThread
  public NearbyFragment_ViewBinding(final NearbyFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, so the
    // layout must contain every bound id.
    target.viewPage = Utils.findRequiredViewAsType(source, R.id.view_page, "field 'viewPage'", NoScrollViewPager.class);
    target.demand = Utils.findRequiredViewAsType(source, R.id.demand, "field 'demand'", TextView.class);
    view = Utils.findRequiredView(source, R.id.demandsort, "field 'demandsort' and method 'onViewClicked'");
    target.demandsort = Utils.castView(view, R.id.demandsort, "field 'demandsort'", ImageView.class);
    // The listener views are remembered so that unbind can detach the listeners even after the
    // target's fields are nulled.
    demandsortListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tabMode, "field 'tabMode' and method 'onViewClicked'");
    target.tabMode = Utils.castView(view, R.id.tabMode, "field 'tabMode'", LinearLayout.class);
    tabModeListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.nearbytitlebar = Utils.findRequiredViewAsType(source, R.id.nearbytitlebar, "field 'nearbytitlebar'", RelativeLayout.class);
    target.up = Utils.findRequiredViewAsType(source, R.id.up, "field 'up'", ImageView.class);
    target.dowen = Utils.findRequiredViewAsType(source, R.id.dowen, "field 'dowen'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NearbyFragment target = this.target;
    // Clearing target first makes a second unbind throw rather than run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPage = null;
    target.demand = null;
    target.demandsort = null;
    target.tabMode = null;
    target.nearbytitlebar = null;
    target.up = null;
    target.dowen = null;

    // Removing the listeners drops the anonymous classes that hold the fragment, so the views no
    // longer keep it reachable.
    demandsortListenerView.setOnClickListener(null);
    demandsortListenerView = null;
    tabModeListenerView.setOnClickListener(null);
    tabModeListenerView = null;
  }
}
