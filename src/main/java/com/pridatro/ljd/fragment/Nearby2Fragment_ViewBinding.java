/*
 * Connects a Nearby2Fragment's annotated fields and its onViewClicked handler to views in the
 * inflated layout, and undoes that in unbind. Four views are both fields and click sources. Each
 * gets a debounced listener forwarding to onViewClicked and is also kept here, so unbind can
 * detach the listeners after clearing the target's seven fields. Calling unbind a second time
 * throws IllegalStateException.
 */
package com.pridatro.ljd.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridatro.ljd.R;

public class Nearby2Fragment_ViewBinding implements Unbinder {
  private Nearby2Fragment target;

  private View view2131296585;

  private View view2131296633;

  private View view2131298066;

  private View view2131296601;

  /**
   * Any listed id missing from source, or bound to a view of another type, makes construction
   * throw with the quoted field or method text, so the layout must contain every one of them.
   */
  @UiThread
  public Nearby2Fragment_ViewBinding(final Nearby2Fragment target, View source) {
    this.target = target;

    View view;
    target.tabMode = Utils.findRequiredViewAsType(source, R.id.tabMode, "field 'tabMode'", LinearLayout.class);
    // Each click source is looked up once, then cast into its field and given its listener on that
    // same view object.
    view = Utils.findRequiredView(source, R.id.demand, "field 'demand' and method 'onViewClicked'");
    target.demand = Utils.castView(view, R.id.demand, "field 'demand'", TextView.class);
    view2131296585 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dynamic, "field 'dynamic' and method 'onViewClicked'");
    target.dynamic = Utils.castView(view, R.id.dynamic, "field 'dynamic'", TextView.class);
    view2131296633 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.replydynameic, "field 'replydynameic' and method 'onViewClicked'");
    target.replydynameic = Utils.castView(view, R.id.replydynameic, "field 'replydynameic'", ImageView.class);
    view2131298066 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nearbytitlebar = Utils.findRequiredViewAsType(source, R.id.nearbytitlebar, "field 'nearbytitlebar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.demandsort, "field 'demandsort' and method 'onViewClicked'");
    target.demandsort = Utils.castView(view, R.id.demandsort, "field 'demandsort'", ImageView.class);
    view2131296601 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewPage = Utils.findRequiredViewAsType(source, R.id.view_page, "field 'viewPage'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is taken and nulled before any clearing, so the check turns a repeated call into
    // an error instead of a second pass.
    Nearby2Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabMode = null;
    target.demand = null;
    target.dynamic = null;
    target.replydynameic = null;
    target.nearbytitlebar = null;
    target.demandsort = null;
    target.viewPage = null;

    // Removing the listeners drops their references to the fragment from the views, after which
    // the kept view fields are cleared.
    view2131296585.setOnClickListener(null);
    view2131296585 = null;
    view2131296633.setOnClickListener(null);
    view2131296633 = null;
    view2131298066.setOnClickListener(null);
    view2131298066 = null;
    view2131296601.setOnClickListener(null);
    view2131296601 = null;
  }
}
