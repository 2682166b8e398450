/*
 * Connects JobdetailsFragment's annotated fields to views in a layout and forwards clicks to its
 * handler. The constructor looks up each view by id in source, checks its class and stores it on
 * the fragment; the two clickable views also get listeners that call onViewClicked. unbind
 * reverses this: it nulls every field the constructor set and removes both listeners, and it may
 * be called only once.
 */
package com.pridatro.ljd.ui.parttimejob;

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

import cn.iwgang.countdownview.CountdownView;

import com.pridatro.ljd.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class JobdetailsFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment. It is null after unbind, which is how a second unbind is detected.
   */
  private JobdetailsFragment target;

  /**
   * This and timeBottonView keep the clickable views reachable, so unbind can detach their
   * listeners after the fragment's own fields are nulled.
   */
  private View mSureView;

  private View timeBottonView;

  /**
   * Must run on the UI thread. Every lookup is required: a missing id or a view of the wrong class
   * fails with an error that names the field through the quoted description.
   */
  @UiThread
  public JobdetailsFragment_ViewBinding(JobdetailsFragment target, View source) {
    this.target = target;

    View view;
    target.topView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'topView'", QMUITopBar.class);
    target.mUserIcon = Utils.findRequiredViewAsType(source, R.id.mUserIcon, "field 'mUserIcon'", QMUIRadiusImageView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.mUserName, "field 'mUserName'", TextView.class);
    target.mJobName = Utils.findRequiredViewAsType(source, R.id.mJobName, "field 'mJobName'", TextView.class);
    target.mJobAuditTime = Utils.findRequiredViewAsType(source, R.id.mJobAuditTime, "field 'mJobAuditTime'", TextView.class);
    target.mJobEquipment = Utils.findRequiredViewAsType(source, R.id.mJobEquipment, "field 'mJobEquipment'", TextView.class);
    target.mEndTime = Utils.findRequiredViewAsType(source, R.id.mEndTime, "field 'mEndTime'", TextView.class);
    target.mJobPrice = Utils.findRequiredViewAsType(source, R.id.mJobPrice, "field 'mJobPrice'", TextView.class);
    target.mJobCount = Utils.findRequiredViewAsType(source, R.id.mJobCount, "field 'mJobCount'", TextView.class);
    target.mJobJoinIcon = Utils.findRequiredViewAsType(source, R.id.mJobJoinIcon, "field 'mJobJoinIcon'", RecyclerView.class);
    target.mJobJoinCount = Utils.findRequiredViewAsType(source, R.id.mJobJoinCount, "field 'mJobJoinCount'", TextView.class);
    target.mJobStepRv = Utils.findRequiredViewAsType(source, R.id.mJobStep_rv, "field 'mJobStepRv'", RecyclerView.class);
    target.mJobTextRequirement = Utils.findRequiredViewAsType(source, R.id.mJobTextRequirement, "field 'mJobTextRequirement'", TextView.class);
    target.mJobImageRequirement = Utils.findRequiredViewAsType(source, R.id.mJobImageRequirement, "field 'mJobImageRequirement'", TextView.class);
    // For clickable views the lookup and the cast are split, so the raw view can be kept and given
    // a listener as well as stored on the fragment.
    view = Utils.findRequiredView(source, R.id.mSure, "field 'mSure' and method 'onViewClicked'");
    target.mSure = Utils.castView(view, R.id.mSure, "field 'mSure'", TextView.class);
    mSureView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before calling doClick, which
    // forwards the view to onViewClicked so its id selects the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.topbar0 = Utils.findRequiredViewAsType(source, R.id.topbar0, "field 'topbar0'", LinearLayout.class);
    target.mJobName1 = Utils.findRequiredViewAsType(source, R.id.mJobName1, "field 'mJobName1'", TextView.class);
    target.mJobCount1 = Utils.findRequiredViewAsType(source, R.id.mJobCount1, "field 'mJobCount1'", TextView.class);
    target.mJobAuditTime1 = Utils.findRequiredViewAsType(source, R.id.mJobAuditTime1, "field 'mJobAuditTime1'", TextView.class);
    target.mJobPrice1 = Utils.findRequiredViewAsType(source, R.id.mJobPrice1, "field 'mJobPrice1'", TextView.class);
    target.mEndTime1 = Utils.findRequiredViewAsType(source, R.id.mEndTime1, "field 'mEndTime1'", TextView.class);
    target.mJobEquipment1 = Utils.findRequiredViewAsType(source, R.id.mJobEquipment1, "field 'mJobEquipment1'", TextView.class);
    target.topbar1 = Utils.findRequiredViewAsType(source, R.id.topbar1, "field 'topbar1'", LinearLayout.class);
    target.teamCountdownview = Utils.findRequiredViewAsType(source, R.id.team_countdownview, "field 'teamCountdownview'", CountdownView.class);
    // Same pattern as mSure; both listeners share the one handler.
    view = Utils.findRequiredView(source, R.id.timeBotton, "field 'timeBotton' and method 'onViewClicked'");
    target.timeBotton = Utils.castView(view, R.id.timeBotton, "field 'timeBotton'", LinearLayout.class);
    timeBottonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mSurebar = Utils.findRequiredViewAsType(source, R.id.mSurebar, "field 'mSurebar'", RelativeLayout.class);
    target.mJobTextRequirementT = Utils.findRequiredViewAsType(source, R.id.mJobTextRequirement_t, "field 'mJobTextRequirementT'", TextView.class);
    target.mJobImageRequirementT = Utils.findRequiredViewAsType(source, R.id.mJobImageRequirement_t, "field 'mJobImageRequirementT'", TextView.class);
  }

  /**
   * Subclasses that override this must call it. Reading target into a local first lets the method
   * null the field and still clear the fragment's views; a second call finds target null and
   * throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    JobdetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.mUserIcon = null;
    target.mUserName = null;
    target.mJobName = null;
    target.mJobAuditTime = null;
    target.mJobEquipment = null;
    target.mEndTime = null;
    target.mJobPrice = null;
    target.mJobCount = null;
    target.mJobJoinIcon = null;
    target.mJobJoinCount = null;
    target.mJobStepRv = null;
    target.mJobTextRequirement = null;
    target.mJobImageRequirement = null;
    target.mSure = null;
    target.topbar0 = null;
    target.mJobName1 = null;
    target.mJobCount1 = null;
    target.mJobAuditTime1 = null;
    target.mJobPrice1 = null;
    target.mEndTime1 = null;
    target.mJobEquipment1 = null;
    target.topbar1 = null;
    target.teamCountdownview = null;
    target.timeBotton = null;
    target.mSurebar = null;
    target.mJobTextRequirementT = null;
    target.mJobImageRequirementT = null;

    // Removing the listeners stops the views from holding references back to the fragment through
    // the anonymous listener objects.
    mSureView.setOnClickListener(null);
    mSureView = null;
    timeBottonView.setOnClickListener(null);
    timeBottonView = null;
  }
}
