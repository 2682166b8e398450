/*
 * Connects a MyFragment's view fields and its onViewClicked handler to the views of an inflated
 * layout, and undoes that later. The constructor finds each view in the source hierarchy by
 * resource id and stores it in a field of the target. For the four tappable containers it also
 * registers a debounced listener that forwards to the target's single onViewClicked method, and
 * keeps those four views in its own fields. unbind may run only once after construction: it clears
 * the target's fields, then detaches the listeners through the views kept here.
 */
package com.pridatro.ljd.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridatro.ljd.R;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value is how a repeated unbind call is
   * detected.
   */
  private MyFragment target;

  /**
   * Holds the gofans view so unbind can remove its listener; the next three view fields do the
   * same for gochallenge, gofollow and gorenwu, in that order.
   */
  private View view2131296774;

  private View view2131296773;

  private View view2131296775;

  private View view2131296780;

  /**
   * Must run on the UI thread. Each required lookup throws if the id is absent from source or the
   * view has the wrong type, and the quoted text names the field or method in the message. A
   * layout lacking any of these ids therefore fails here, not later with a null field.
   */
  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    target.mMUserIcon = Utils.findRequiredViewAsType(source, R.id.mUserIcon, "field 'mMUserIcon'", QMUIRadiusImageView.class);
    target.mMuserNameTv = Utils.findRequiredViewAsType(source, R.id.mUserName, "field 'mMuserNameTv'", TextView.class);
    target.mMuserTabRv = Utils.findRequiredViewAsType(source, R.id.muser_tab_rv, "field 'mMuserTabRv'", RecyclerView.class);
    target.mMUserAge = Utils.findRequiredViewAsType(source, R.id.mUserAge, "field 'mMUserAge'", TextView.class);
    target.mMUserInfo = Utils.findRequiredViewAsType(source, R.id.mUserInfo, "field 'mMUserInfo'", ImageView.class);
    target.mMuserID = Utils.findRequiredViewAsType(source, R.id.mUserUid, "field 'mMuserID'", TextView.class);
    target.mMUserIsVip = Utils.findRequiredViewAsType(source, R.id.mUserIsVip, "field 'mMUserIsVip'", ImageView.class);
    target.mMUserinfobox = Utils.findRequiredViewAsType(source, R.id.mUserinfobox, "field 'mMUserinfobox'", LinearLayout.class);
    target.mMUserWindow = Utils.findRequiredViewAsType(source, R.id.mUserWindow, "field 'mMUserWindow'", RelativeLayout.class);
    target.mfans = Utils.findRequiredViewAsType(source, R.id.mfans, "field 'mfans'", TextView.class);
    target.mchallenge = Utils.findRequiredViewAsType(source, R.id.mchallenge, "field 'mchallenge'", TextView.class);
    target.follow = Utils.findRequiredViewAsType(source, R.id.follow, "field 'follow'", TextView.class);
    target.renwu = Utils.findRequiredViewAsType(source, R.id.renwu, "field 'renwu'", TextView.class);
    target.mforVip = Utils.findRequiredViewAsType(source, R.id.mforVip, "field 'mforVip'", LinearLayout.class);
    // gofans is both a bound field and a click source, so it is found once, cast into the field,
    // and given its listener on that same view.
    view = Utils.findRequiredView(source, R.id.gofans, "field 'gofans' and method 'onViewClicked'");
    target.gofans = Utils.castView(view, R.id.gofans, "field 'gofans'", LinearLayout.class);
    view2131296774 = view;
    // All four listeners call the same onViewClicked, so the target has to tell the sources apart
    // by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mforVipText = Utils.findRequiredViewAsType(source, R.id.mforVip_text, "field 'mforVipText'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.topView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'topView'", QMUITopBar.class);
    target.userInfoNumberBox = Utils.findRequiredViewAsType(source, R.id.user_info_number_box, "field 'userInfoNumberBox'", QMUILinearLayout.class);
    target.userHonor = Utils.findRequiredViewAsType(source, R.id.user_honor, "field 'userHonor'", LinearLayout.class);
    target.userPortrait = Utils.findRequiredViewAsType(source, R.id.user_portrait, "field 'userPortrait'", TextView.class);
    target.userSigin = Utils.findRequiredViewAsType(source, R.id.user_sigin, "field 'userSigin'", TextView.class);
    // gochallenge, gofollow and gorenwu are click sources only: the target gets no field for them.
    // The view is kept here solely so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.gochallenge, "method 'onViewClicked'");
    view2131296773 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gofollow, "method 'onViewClicked'");
    view2131296775 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gorenwu, "method 'onViewClicked'");
    view2131296780 = view;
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
    // The target is copied to a local and the field nulled before any clearing, so a repeated call
    // fails at the check instead of running a second pass.
    MyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references to the bound views, so it no longer holds widgets from a
    // view hierarchy that is being torn down.
    target.mMUserIcon = null;
    target.mMuserNameTv = null;
    target.mMuserTabRv = null;
    target.mMUserAge = null;
    target.mMUserInfo = null;
    target.mMuserID = null;
    target.mMUserIsVip = null;
    target.mMUserinfobox = null;
    target.mMUserWindow = null;
    target.mfans = null;
    target.mchallenge = null;
    target.follow = null;
    target.renwu = null;
    target.mforVip = null;
    target.gofans = null;
    target.mforVipText = null;
    target.scrollView = null;
    target.topView = null;
    target.userInfoNumberBox = null;
    target.userHonor = null;
    target.userPortrait = null;
    target.userSigin = null;

    // Removing each listener drops the anonymous class, which captures the target, from the view;
    // only then is the kept view reference cleared.
    view2131296774.setOnClickListener(null);
    view2131296774 = null;
    view2131296773.setOnClickListener(null);
    view2131296773 = null;
    view2131296775.setOnClickListener(null);
    view2131296775 = null;
    view2131296780.setOnClickListener(null);
    view2131296780 = null;
  }
}
