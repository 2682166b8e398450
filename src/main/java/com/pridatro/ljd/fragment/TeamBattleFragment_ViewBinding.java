/*
 * Wires TeamBattleFragment's four tab-like TextViews (my room, sign up, started, rule) to their
 * fields and routes all four clicks to one onViewClicked method. It also fills each tab's
 * companion View and LinearLayout, plus a ViewPager, a Banner and a TextView. The constructor
 * looks every id up in the given root view and fails if one is missing. unbind must be called
 * once, after which the fragment's fields are null and the four clickable views no longer hold a
 * listener that references the fragment.
 */
package com.pridatro.ljd.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridatro.ljd.R;
import com.youth.banner.Banner;

public class TeamBattleFragment_ViewBinding implements Unbinder {
  private TeamBattleFragment target;

  /**
   * The clickable views are kept here, apart from the fragment's fields, so that unbind can detach
   * their listeners after the fields are nulled.
   */
  private View viewMMyRoom;

  private View viewMSignUp;

  private View viewMStarted;

  private View viewMRule;

  @UiThread
  public TeamBattleFragment_ViewBinding(final TeamBattleFragment target, View source) {
    this.target = target;

    View view;
    // The view is looked up once as a plain View and then cast, because the same view serves both
    // the field and the click binding. The error text names both.
    view = Utils.findRequiredView(source, R.id.mMyRoom, "field 'mMyRoom' and method 'onViewClicked'");
    target.mMyRoom = Utils.castView(view, R.id.mMyRoom, "field 'mMyRoom'", TextView.class);
    viewMMyRoom = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks. All four tabs call the same
    // onViewClicked, which has to tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This field takes the view as a plain View with no cast, so any view type at that id is
    // accepted.
    target.mMyRoomv = Utils.findRequiredView(source, R.id.mMyRoom_v, "field 'mMyRoomv'");
    target.mMyRoomll = Utils.findRequiredViewAsType(source, R.id.mMyRoom_ll, "field 'mMyRoomll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.mSignUp, "field 'mSignUp' and method 'onViewClicked'");
    target.mSignUp = Utils.castView(view, R.id.mSignUp, "field 'mSignUp'", TextView.class);
    viewMSignUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSignUpv = Utils.findRequiredView(source, R.id.mSignUp_v, "field 'mSignUpv'");
    target.mSignUpll = Utils.findRequiredViewAsType(source, R.id.mSignUp_ll, "field 'mSignUpll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.mStarted, "field 'mStarted' and method 'onViewClicked'");
    target.mStarted = Utils.castView(view, R.id.mStarted, "field 'mStarted'", TextView.class);
    viewMStarted = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mStartedv = Utils.findRequiredView(source, R.id.mStarted_v, "field 'mStartedv'");
    target.mStartedll = Utils.findRequiredViewAsType(source, R.id.mStarted_ll, "field 'mStartedll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.mRule, "field 'mRule' and method 'onViewClicked'");
    target.mRule = Utils.castView(view, R.id.mRule, "field 'mRule'", TextView.class);
    viewMRule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRulev = Utils.findRequiredView(source, R.id.mRule_v, "field 'mRulev'");
    target.mRulell = Utils.findRequiredViewAsType(source, R.id.mRule_ll, "field 'mRulell'", LinearLayout.class);
    // The remaining views are bound for access only and get no click listener.
    target.viewPage = Utils.findRequiredViewAsType(source, R.id.view_page, "field 'viewPage'", ViewPager.class);
    target.mBannerImage = Utils.findRequiredViewAsType(source, R.id.mBannerImage, "field 'mBannerImage'", Banner.class);
    target.ClickView = Utils.findRequiredViewAsType(source, R.id.ClickView, "field 'ClickView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamBattleFragment target = this.target;
    // The target is read into a local and the field is cleared first, so a repeated call throws
    // instead of touching stale fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the fragment from holding views after its view hierarchy is gone.
    // Code that reads them after unbind gets null.
    target.mMyRoom = null;
    target.mMyRoomv = null;
    target.mMyRoomll = null;
    target.mSignUp = null;
    target.mSignUpv = null;
    target.mSignUpll = null;
    target.mStarted = null;
    target.mStartedv = null;
    target.mStartedll = null;
    target.mRule = null;
    target.mRulev = null;
    target.mRulell = null;
    target.viewPage = null;
    target.mBannerImage = null;
    target.ClickView = null;

    // The anonymous listeners capture the fragment, so removing them breaks the reference from
    // each view back to it.
    viewMMyRoom.setOnClickListener(null);
    viewMMyRoom = null;
    viewMSignUp.setOnClickListener(null);
    viewMSignUp = null;
    viewMStarted.setOnClickListener(null);
    viewMStarted = null;
    viewMRule.setOnClickListener(null);
    viewMRule = null;
  }
}
