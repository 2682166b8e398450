/*
 * Looks up the demand form's views by id, stores them in the activity's fields, and sends clicks
 * on eight views to the activity's onViewClicked. Those eight are seven RelativeLayout rows, each
 * paired with a TextView field, plus the publish TextView. The other bound views are the top bar,
 * the content EditText, mTapyInput and remind. The binding keeps its own reference to each
 * clickable view so unbind can detach its listener; unbind then clears all nineteen fields and may
 * run only once.
 */
package com.pridatro.ljd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridatro.ljd.R;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class PublishDemandActivity_ViewBinding implements Unbinder {
  /**
   * Nulled first in unbind, so it also marks whether the bindings are still live.
   */
  private PublishDemandActivity target;

  /**
   * One reference per clickable view; unbind needs them because it clears the activity's fields
   * before removing the listeners.
   */
  private View mDemandTypeView;
  private View mDemandBeginTimeView;
  private View mDemandContinuedTimeView;
  private View mDemandMoneyView;
  private View mDemandAgeView;
  private View mDemandSexView;
  private View mDemandDistanceView;
  private View mPublishView;

  @UiThread
  public PublishDemandActivity_ViewBinding(PublishDemandActivity target) {
    // Searches from the window's decor view, so views anywhere in the activity's hierarchy can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishDemandActivity_ViewBinding(final PublishDemandActivity target, View source) {
    this.target = target;

    // Field names and ids differ here: the id mHeadView fills mMHeadView. A rename must keep the
    // layout id, this lookup and the activity field in step, or the lookup fails at runtime.
    target.mMHeadView = Utils.findRequiredViewAsType(source, R.id.mHeadView, "field 'mMHeadView'", QMUITopBar.class);
    target.mMDemandTypeTv = Utils.findRequiredViewAsType(source, R.id.mDemandType_tv, "field 'mMDemandTypeTv'", TextView.class);
    // Reused for each clickable view, so the cast field, the stored reference and the listener all
    // use the same lookup.
    View view;
    view = Utils.findRequiredView(source, R.id.mDemandType, "field 'mMDemandType' and method 'onViewClicked'");
    target.mMDemandType = Utils.castView(view, R.id.mDemandType, "field 'mMDemandType'", RelativeLayout.class);
    mDemandTypeView = view;
    // All eight clickable views call one handler, which gets the tapped view and can tell them
    // apart by its id; the debouncing listener drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mMDemandBeginTimeTv = Utils.findRequiredViewAsType(source, R.id.mDemandBeginTime_tv, "field 'mMDemandBeginTimeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mDemandBeginTime, "field 'mMDemandBeginTime' and method 'onViewClicked'");
    target.mMDemandBeginTime = Utils.castView(view, R.id.mDemandBeginTime, "field 'mMDemandBeginTime'", RelativeLayout.class);
    mDemandBeginTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each row follows the same pattern: its TextView is bound as a plain field, then the row
    // itself is bound and made clickable.
    target.mMDemandContinuedTimeTv = Utils.findRequiredViewAsType(source, R.id.mDemandContinuedTime_tv, "field 'mMDemandContinuedTimeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mDemandContinuedTime, "field 'mMDemandContinuedTime' and method 'onViewClicked'");
    target.mMDemandContinuedTime = Utils.castView(view, R.id.mDemandContinuedTime, "field 'mMDemandContinuedTime'", RelativeLayout.class);
    mDemandContinuedTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mMDemandMoneyTv = Utils.findRequiredViewAsType(source, R.id.mDemandMoney_tv, "field 'mMDemandMoneyTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mDemandMoney, "field 'mMDemandMoney' and method 'onViewClicked'");
    target.mMDemandMoney = Utils.castView(view, R.id.mDemandMoney, "field 'mMDemandMoney'", RelativeLayout.class);
    mDemandMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mMDemandAgeTv = Utils.findRequiredViewAsType(source, R.id.mDemandAge_tv, "field 'mMDemandAgeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mDemandAge, "field 'mMDemandAge' and method 'onViewClicked'");
    target.mMDemandAge = Utils.castView(view, R.id.mDemandAge, "field 'mMDemandAge'", RelativeLayout.class);
    mDemandAgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mMDemandSexTv = Utils.findRequiredViewAsType(source, R.id.mDemandSex_tv, "field 'mMDemandSexTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mDemandSex, "field 'mMDemandSex' and method 'onViewClicked'");
    target.mMDemandSex = Utils.castView(view, R.id.mDemandSex, "field 'mMDemandSex'", RelativeLayout.class);
    mDemandSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mMDemandDistanceTv = Utils.findRequiredViewAsType(source, R.id.mDemandDistance_tv, "field 'mMDemandDistanceTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mDemandDistance, "field 'mMDemandDistance' and method 'onViewClicked'");
    target.mMDemandDistance = Utils.castView(view, R.id.mDemandDistance, "field 'mMDemandDistance'", RelativeLayout.class);
    mDemandDistanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The content field is bound but gets no click listener.
    target.mMDemandContent = Utils.findRequiredViewAsType(source, R.id.mDemandContent, "field 'mMDemandContent'", EditText.class);
    // The id mPublish fills the field mMPublish, and taps on it go to the same onViewClicked as
    // the rows.
    view = Utils.findRequiredView(source, R.id.mPublish, "field 'mMPublish' and method 'onViewClicked'");
    target.mMPublish = Utils.castView(view, R.id.mPublish, "field 'mMPublish'", TextView.class);
    mPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These last two fields are bound without listeners, so unbind only nulls them.
    target.mTapyInput = Utils.findRequiredViewAsType(source, R.id.mTapyInput, "field 'mTapyInput'", EditText.class);
    target.remind = Utils.findRequiredViewAsType(source, R.id.remind, "field 'remind'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishDemandActivity target = this.target;
    // A second call throws here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor set, so the activity holds no views after unbind.
    target.mMHeadView = null;
    target.mMDemandTypeTv = null;
    target.mMDemandType = null;
    target.mMDemandBeginTimeTv = null;
    target.mMDemandBeginTime = null;
    target.mMDemandContinuedTimeTv = null;
    target.mMDemandContinuedTime = null;
    target.mMDemandMoneyTv = null;
    target.mMDemandMoney = null;
    target.mMDemandAgeTv = null;
    target.mMDemandAge = null;
    target.mMDemandSexTv = null;
    target.mMDemandSex = null;
    target.mMDemandDistanceTv = null;
    target.mMDemandDistance = null;
    target.mMDemandContent = null;
    target.mMPublish = null;
    target.mTapyInput = null;
    target.remind = null;

    // Removes each stored view's listener, since those listeners capture the activity, then drops
    // the reference.
    mDemandTypeView.setOnClickListener(null);
    mDemandTypeView = null;
    mDemandBeginTimeView.setOnClickListener(null);
    mDemandBeginTimeView = null;
    mDemandContinuedTimeView.setOnClickListener(null);
    mDemandContinuedTimeView = null;
    mDemandMoneyView.setOnClickListener(null);
    mDemandMoneyView = null;
    mDemandAgeView.setOnClickListener(null);
    mDemandAgeView = null;
    mDemandSexView.setOnClickListener(null);
    mDemandSexView = null;
    mDemandDistanceView.setOnClickListener(null);
    mDemandDistanceView = null;
    // The publish view is detached last, matching the order in which the constructor bound it.
    mPublishView.setOnClickListener(null);
    mPublishView = null;
  }
}
