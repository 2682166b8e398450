/*
 * Connects views from the user detail fragment's layout to fields of UIUserDetailFragment, sets up
 * click handling, and undoes both in unbind. The constructor resolves each id against the source
 * view and stores the result on the target. Twelve views get a debouncing listener that passes the
 * clicked view to the target's onViewClicked(View), so the target must tell them apart by id. Four
 * of these views, gofans, gochallenge, gotask and gofollow, get no target field and are held only
 * here. unbind nulls the target fields, removes all twelve listeners and may be called only once.
 */
package com.pridatro.ljd.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CollapsingToolbarLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridatro.ljd.R;
import com.pridatro.ljd.widget.JudgeNestedScrollView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.QMUIViewPager;

/**
 * Besides the target, its state is one View field per listened view, and each is held from
 * construction until unbind.
 */
public class UIUserDetailFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a repeated call.
   */
  private UIUserDetailFragment target;

  /**
   * Each View field from here down pairs with exactly one listener: the constructor sets it and
   * unbind removes it. Their declaration order differs from the order of assignment, and nothing
   * depends on that order.
   */
  private View view2005;

  private View view2009;

  private View view2692;

  private View view2691;

  private View view2390;

  private View view2585;

  private View view2567;

  private View view1493;

  private View view2031;

  private View view2030;

  private View view2033;

  private View view2032;

  /**
   * Must run on the UI thread. Every lookup is required: an id missing from source, or a view of a
   * different class, makes the lookup throw with the quoted field or method text. Renaming an id
   * or changing a widget class in the layout therefore needs a matching change here.
   */
  @UiThread
  public UIUserDetailFragment_ViewBinding(final UIUserDetailFragment target, View source) {
    this.target = target;

    View view;
    // Both toolbar and toolbar_1 must exist. Their back buttons, add-friend and send-message icons
    // are bound separately below as plain and _1 fields.
    target.utoolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'utoolbar'", RelativeLayout.class);
    target.utoolbar_1 = Utils.findRequiredViewAsType(source, R.id.toolbar_1, "field 'utoolbar_1'", RelativeLayout.class);
    // The description names both the field and the method, so an error for a missing id reports
    // both uses.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'ubtn_back' and method 'onViewClicked'");
    target.ubtn_back = Utils.castView(view, R.id.btn_back, "field 'ubtn_back'", LinearLayout.class);
    view2005 = view;
    // Passing p0 lets onViewClicked branch on the clicked view's id. Every listener in this
    // constructor forwards to that same method in the same way.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back_1, "field 'ubtn_back_1' and method 'onViewClicked'");
    target.ubtn_back_1 = Utils.castView(view, R.id.btn_back_1, "field 'ubtn_back_1'", LinearLayout.class);
    view2009 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.umRadiusImageTitleView = Utils.findRequiredViewAsType(source, R.id.mRadiusImageTitleView, "field 'umRadiusImageTitleView'", QMUIRadiusImageView.class);
    target.utoobar_nikename = Utils.findRequiredViewAsType(source, R.id.toobar_nikename, "field 'utoobar_nikename'", TextView.class);
    target.urightAddFriend = Utils.findRequiredViewAsType(source, R.id.rightAddFriend, "field 'urightAddFriend'", ImageView.class);
    target.urightAddFriend_1 = Utils.findRequiredViewAsType(source, R.id.rightAddFriend_1, "field 'urightAddFriend_1'", ImageView.class);
    target.urightSendMsg = Utils.findRequiredViewAsType(source, R.id.rightSendMsg, "field 'urightSendMsg'", ImageView.class);
    target.urightSendMsg_1 = Utils.findRequiredViewAsType(source, R.id.rightSendMsg_1, "field 'urightSendMsg_1'", ImageView.class);
    // Only the _1 edit icon is bound here and given a listener.
    view = Utils.findRequiredView(source, R.id.right_edit_1, "field 'uright_edit_1' and method 'onViewClicked'");
    target.uright_edit_1 = Utils.castView(view, R.id.right_edit_1, "field 'uright_edit_1'", ImageView.class);
    view2567 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound with findRequiredView and no cast, so the field receives a plain View and no type
    // check is made.
    target.toolbar_layout = Utils.findRequiredView(source, R.id.toolbar_layout, "field 'toolbar_layout'");
    target.utoolbar_Two = Utils.findRequiredViewAsType(source, R.id.toolbar_Two, "field 'utoolbar_Two'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.Instantaneous_rl, "field 'uInstantaneous_rl' and method 'onViewClicked'");
    target.uInstantaneous_rl = Utils.castView(view, R.id.Instantaneous_rl, "field 'uInstantaneous_rl'", RelativeLayout.class);
    view2692 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.data_rl, "field 'udata_rl' and method 'onViewClicked'");
    target.udata_rl = Utils.castView(view, R.id.data_rl, "field 'udata_rl'", RelativeLayout.class);
    view2691 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Like toolbar_layout, the two lab views are stored without a cast and may be of any View
    // class.
    target.uInstantaneous_lab = Utils.findRequiredView(source, R.id.Instantaneous_lab, "field 'uInstantaneous_lab'");
    target.udata_lab = Utils.findRequiredView(source, R.id.data_lab, "field 'udata_lab'");
    target.umUserIcon = Utils.findRequiredViewAsType(source, R.id.mUserIcon, "field 'umUserIcon'", QMUIRadiusImageView.class);
    target.uhead_imageview = Utils.findRequiredViewAsType(source, R.id.head_imageview, "field 'uhead_imageview'", ImageView.class);
    target.umuser_name_tv = Utils.findRequiredViewAsType(source, R.id.muser_name_tv, "field 'umuser_name_tv'", TextView.class);
    target.umUserAge = Utils.findRequiredViewAsType(source, R.id.mUserAge, "field 'umUserAge'", TextView.class);
    target.umUserInfo = Utils.findRequiredViewAsType(source, R.id.mUserInfo, "field 'umUserInfo'", ImageView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.mMUserinfobox = Utils.findRequiredViewAsType(source, R.id.mUserinfobox, "field 'mMUserinfobox'", LinearLayout.class);
    target.userHonor = Utils.findRequiredViewAsType(source, R.id.user_honor, "field 'userHonor'", LinearLayout.class);
    // Stores the view with id Instantaneous_nub_rl as a TextView. Binding fails at this point if
    // the layout gives that id another class.
    target.Instantaneous_nub_tv = Utils.findRequiredViewAsType(source, R.id.Instantaneous_nub_rl, "field 'Instantaneous_nub_tv'", TextView.class);
    target.mMember = Utils.findRequiredViewAsType(source, R.id.user_member_iv, "field 'mMember'", ImageView.class);
    target.collapse = Utils.findRequiredViewAsType(source, R.id.collapse, "field 'collapse'", CollapsingToolbarLayout.class);
    // The cast requires the layout to use JudgeNestedScrollView or a subclass at this id. A plain
    // NestedScrollView would fail here.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", JudgeNestedScrollView.class);
    target.userdetail_viewpager = Utils.findRequiredViewAsType(source, R.id.userdetail_viewpager, "field 'userdetail_viewpager'", QMUIViewPager.class);
    target.userid = Utils.findRequiredViewAsType(source, R.id.userid, "field 'userid'", TextView.class);
    target.mfans = Utils.findRequiredViewAsType(source, R.id.mfans, "field 'mfans'", TextView.class);
    target.mchallenge = Utils.findRequiredViewAsType(source, R.id.mchallenge, "field 'mchallenge'", TextView.class);
    target.task = Utils.findRequiredViewAsType(source, R.id.task, "field 'task'", TextView.class);
    target.follow = Utils.findRequiredViewAsType(source, R.id.follow, "field 'follow'", TextView.class);
    view = Utils.findRequiredView(source, R.id.be_follow, "field 'beFollow' and method 'onViewClicked'");
    target.beFollow = Utils.castView(view, R.id.be_follow, "field 'beFollow'", TextView.class);
    view2585 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.top_follow, "field 'topFollow' and method 'onViewClicked'");
    target.topFollow = Utils.castView(view, R.id.top_follow, "field 'topFollow'", TextView.class);
    view2390 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.callkit_btn_ok, "field 'callkitBtnOk' and method 'onViewClicked'");
    target.callkitBtnOk = Utils.castView(view, R.id.callkit_btn_ok, "field 'callkitBtnOk'", TextView.class);
    view1493 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only a listener is needed for gofans and the three views after it. No target field is set,
    // so the field in this class is the only reference unbind can use to detach the listener.
    view = Utils.findRequiredView(source, R.id.gofans, "method 'onViewClicked'");
    view2031 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gochallenge, "method 'onViewClicked'");
    view2030 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gotask, "method 'onViewClicked'");
    view2033 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gofollow, "method 'onViewClicked'");
    view2032 = view;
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
    UIUserDetailFragment target = this.target;
    // Throws on a second call, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call fails the check above.
    this.target = null;

    // Nulls every view field the constructor set on the target, including toolbar_layout and the
    // two lab views that were bound without a cast.
    target.utoolbar = null;
    target.utoolbar_1 = null;
    target.ubtn_back = null;
    target.ubtn_back_1 = null;
    target.umRadiusImageTitleView = null;
    target.utoobar_nikename = null;
    target.urightAddFriend = null;
    target.urightAddFriend_1 = null;
    target.urightSendMsg = null;
    target.urightSendMsg_1 = null;
    target.uright_edit_1 = null;
    target.toolbar_layout = null;
    target.utoolbar_Two = null;
    target.uInstantaneous_rl = null;
    target.udata_rl = null;
    target.uInstantaneous_lab = null;
    target.udata_lab = null;
    target.umUserIcon = null;
    target.uhead_imageview = null;
    target.umuser_name_tv = null;
    target.umUserAge = null;
    target.umUserInfo = null;
    target.description = null;
    target.mMUserinfobox = null;
    target.userHonor = null;
    target.Instantaneous_nub_tv = null;
    target.mMember = null;
    target.collapse = null;
    target.scrollView = null;
    target.userdetail_viewpager = null;
    target.userid = null;
    target.mfans = null;
    target.mchallenge = null;
    target.task = null;
    target.follow = null;
    target.beFollow = null;
    target.topFollow = null;
    target.callkitBtnOk = null;

    // Each listener is removed from the exact view it was set on, including the four views with no
    // target field. Without this, those views would keep the anonymous listeners and, through
    // them, the target fragment.
    view2005.setOnClickListener(null);
    view2005 = null;
    view2009.setOnClickListener(null);
    view2009 = null;
    view2567.setOnClickListener(null);
    view2567 = null;
    view2692.setOnClickListener(null);
    view2692 = null;
    view2691.setOnClickListener(null);
    view2691 = null;
    view2585.setOnClickListener(null);
    view2585 = null;
    view2390.setOnClickListener(null);
    view2390 = null;
    view1493.setOnClickListener(null);
    view1493 = null;
    view2031.setOnClickListener(null);
    view2031 = null;
    view2030.setOnClickListener(null);
    view2030 = null;
    view2033.setOnClickListener(null);
    view2033 = null;
    view2032.setOnClickListener(null);
    view2032 = null;
  }
}
