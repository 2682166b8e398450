/*
 * Connects PublicBenefitActivitiesFragment's annotated fields to views found under the inflated
 * root. It routes clicks on the join button, the assistance button, the donation label and the
 * more link to the fragment's onViewClicked. The constructor does all lookups and listener setup
 * at once, and unbind reverses them by nulling each field and removing the four listeners. One
 * instance serves one bind and one unbind.
 */
package com.pridatro.ljd.ui.publicwelfare;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridatro.ljd.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class PublicBenefitActivitiesFragment_ViewBinding implements Unbinder {
  /**
   * Nulled on unbind; a null value marks the bindings as already released.
   */
  private PublicBenefitActivitiesFragment target;

  /**
   * These four views are kept only so unbind can detach their click listeners.
   */
  private View mjoinBtnView;
  private View needAssistanceView;
  private View mypayView;
  private View moreView;

  /**
   * Must run on the UI thread. Each required lookup throws if the id is missing from source or the
   * view has the wrong type, and its message names the field. A layout change that drops a view
   * therefore fails at bind time rather than later.
   */
  @UiThread
  public PublicBenefitActivitiesFragment_ViewBinding(final PublicBenefitActivitiesFragment target,
      View source) {
    this.target = target;

    View view;
    target.mtopbar = Utils.findRequiredViewAsType(source, R.id.mtopbar, "field 'mtopbar'", QMUITopBar.class);
    target.mAllmoney = Utils.findRequiredViewAsType(source, R.id.mAllmoney, "field 'mAllmoney'", TextView.class);
    // Clickable views are first looked up as plain views and then cast, so the same reference can
    // take the listener and be stored for unbind.
    view = Utils.findRequiredView(source, R.id.mjoin_btn, "field 'mjoinBtn' and method 'onViewClicked'");
    target.mjoinBtn = Utils.castView(view, R.id.mjoin_btn, "field 'mjoinBtn'", TextView.class);
    mjoinBtnView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.NeedAssistance, "field 'NeedAssistance' and method 'onViewClicked'");
    target.NeedAssistance = Utils.castView(view, R.id.NeedAssistance, "field 'NeedAssistance'", TextView.class);
    needAssistanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.myicon = Utils.findRequiredViewAsType(source, R.id.myicon, "field 'myicon'", QMUIRadiusImageView.class);
    view = Utils.findRequiredView(source, R.id.mypay, "field 'mypay' and method 'onViewClicked'");
    target.mypay = Utils.castView(view, R.id.mypay, "field 'mypay'", TextView.class);
    mypayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.person1Name = Utils.findRequiredViewAsType(source, R.id.person_1_name, "field 'person1Name'", TextView.class);
    target.person1Money = Utils.findRequiredViewAsType(source, R.id.person_1_money, "field 'person1Money'", TextView.class);
    target.person1Day = Utils.findRequiredViewAsType(source, R.id.person_1_day, "field 'person1Day'", TextView.class);
    target.person1 = Utils.findRequiredViewAsType(source, R.id.person_1, "field 'person1'", LinearLayout.class);
    // Divider views are bound as plain View with no type check.
    target.person1V = Utils.findRequiredView(source, R.id.person_1_v, "field 'person1V'");
    target.person2Name = Utils.findRequiredViewAsType(source, R.id.person_2_name, "field 'person2Name'", TextView.class);
    target.person2Money = Utils.findRequiredViewAsType(source, R.id.person_2_money, "field 'person2Money'", TextView.class);
    target.person2Day = Utils.findRequiredViewAsType(source, R.id.person_2_day, "field 'person2Day'", TextView.class);
    target.person2 = Utils.findRequiredViewAsType(source, R.id.person_2, "field 'person2'", LinearLayout.class);
    target.person2V = Utils.findRequiredView(source, R.id.person_2_v, "field 'person2V'");
    target.person3Name = Utils.findRequiredViewAsType(source, R.id.person_3_name, "field 'person3Name'", TextView.class);
    target.person3Money = Utils.findRequiredViewAsType(source, R.id.person_3_money, "field 'person3Money'", TextView.class);
    target.person3Day = Utils.findRequiredViewAsType(source, R.id.person_3_day, "field 'person3Day'", TextView.class);
    target.person3 = Utils.findRequiredViewAsType(source, R.id.person_3, "field 'person3'", LinearLayout.class);
    target.person = Utils.findRequiredViewAsType(source, R.id.person, "field 'person'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.more, "field 'more' and method 'onViewClicked'");
    target.more = Utils.castView(view, R.id.more, "field 'more'", TextView.class);
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.personMore = Utils.findRequiredViewAsType(source, R.id.person_more, "field 'personMore'", RelativeLayout.class);
  }

  /**
   * Throws IllegalStateException on a second call, since target is nulled before anything else is
   * cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    PublicBenefitActivitiesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mtopbar = null;
    target.mAllmoney = null;
    target.mjoinBtn = null;
    target.NeedAssistance = null;
    target.myicon = null;
    target.mypay = null;
    target.person1Name = null;
    target.person1Money = null;
    target.person1Day = null;
    target.person1 = null;
    target.person1V = null;
    target.person2Name = null;
    target.person2Money = null;
    target.person2Day = null;
    target.person2 = null;
    target.person2V = null;
    target.person3Name = null;
    target.person3Money = null;
    target.person3Day = null;
    target.person3 = null;
    target.person = null;
    target.more = null;
    target.recyclerView = null;
    target.personMore = null;

    // Removing the listeners stops these views from holding a reference back to the fragment.
    mjoinBtnView.setOnClickListener(null);
    mjoinBtnView = null;
    needAssistanceView.setOnClickListener(null);
    needAssistanceView = null;
    mypayView.setOnClickListener(null);
    mypayView = null;
    moreView.setOnClickListener(null);
    moreView = null;
  }
}
