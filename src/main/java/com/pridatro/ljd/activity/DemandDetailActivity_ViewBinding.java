/*
 * Binds the detail screen's views from the layout into fields of a DemandDetailActivity and hooks
 * ten of them to that activity's single onViewClicked handler. The constructor does all lookups at
 * once, so the layout must already be in place when it runs. Each clickable view is also kept in a
 * private field here so that unbind can detach its listener. unbind reverses the work. It nulls
 * every field it set on the activity, removes each listener, and then refuses any second call.
 */
package com.pridatro.ljd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridatro.ljd.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DemandDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses null here to tell that the bindings are
   * already cleared.
   */
  private DemandDetailActivity target;

  /**
   * Kept only so unbind can reach this view after the activity's own field has been nulled. The
   * other nine View fields below work the same way.
   */
  private View demandIssueCommentBtView;

  private View demandIssueSendBtView;

  private View demandOrderCommentBtView;

  private View demandOrderSendBtView;

  private View mParticipantTotalView;

  private View mParticipantView;

  private View taskRewardIvView;

  private View backIvView;

  private View taskRuleView;

  private View detailsDeleteView;

  @UiThread
  public DemandDetailActivity_ViewBinding(DemandDetailActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must be set
    // before this runs. Otherwise the required lookups below throw because the ids are not found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DemandDetailActivity_ViewBinding(final DemandDetailActivity target, View source) {
    this.target = target;

    // Reused for every clickable view. It holds the view between lookup, cast, storing and
    // listener setup.
    View view;
    target.mDemandIssueIconIv = Utils.findRequiredViewAsType(source, R.id.demand_issue_icon_iv, "field 'mDemandIssueIconIv'", ImageView.class);
    target.mDemandIssueVipIv = Utils.findRequiredViewAsType(source, R.id.demand_issue_vip_iv, "field 'mDemandIssueVipIv'", ImageView.class);
    target.mDemandIssueInfoTv = Utils.findRequiredViewAsType(source, R.id.demand_issue_info_tv, "field 'mDemandIssueInfoTv'", TextView.class);
    target.mDemandIssueLeverLl = Utils.findRequiredViewAsType(source, R.id.demand_issue_lever_ll, "field 'mDemandIssueLeverLl'", LinearLayout.class);
    // Found as a plain View first and cast afterwards, because the same object is needed both for
    // the typed field and for the listener. The error text therefore names both the field and
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.demand_issue_comment_bt, "field 'mDemandIssueCommentBt' and method 'onViewClicked'");
    target.mDemandIssueCommentBt = Utils.castView(view, R.id.demand_issue_comment_bt, "field 'mDemandIssueCommentBt'", Button.class);
    // Stored here as well as on the activity, because unbind nulls the activity's field before it
    // removes listeners.
    demandIssueCommentBtView = view;
    // ButterKnife's debouncing listener drops a click that arrives while an earlier one is still
    // being handled. A fast double tap therefore reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All ten listeners call this same method with the tapped view. The activity must branch
        // on p0's id to know which control fired.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.demand_issue_send_bt, "field 'mDemandIssueSendBt' and method 'onViewClicked'");
    target.mDemandIssueSendBt = Utils.castView(view, R.id.demand_issue_send_bt, "field 'mDemandIssueSendBt'", Button.class);
    demandIssueSendBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern as the issue-side block above, repeated for the second set of icon, VIP, info
    // and level views and their two buttons.
    target.mDemandOrderIconIv = Utils.findRequiredViewAsType(source, R.id.demand_order_icon_iv, "field 'mDemandOrderIconIv'", ImageView.class);
    target.mDemandOrderVipIv = Utils.findRequiredViewAsType(source, R.id.demand_order_vip_iv, "field 'mDemandOrderVipIv'", ImageView.class);
    target.mDemandOrderInfoTv = Utils.findRequiredViewAsType(source, R.id.demand_order_info_tv, "field 'mDemandOrderInfoTv'", TextView.class);
    target.mDemandOrderLeverLl = Utils.findRequiredViewAsType(source, R.id.demand_order_lever_ll, "field 'mDemandOrderLeverLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.demand_order_comment_bt, "field 'mDemandOrderCommentBt' and method 'onViewClicked'");
    target.mDemandOrderCommentBt = Utils.castView(view, R.id.demand_order_comment_bt, "field 'mDemandOrderCommentBt'", Button.class);
    demandOrderCommentBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.demand_order_send_bt, "field 'mDemandOrderSendBt' and method 'onViewClicked'");
    target.mDemandOrderSendBt = Utils.castView(view, R.id.demand_order_send_bt, "field 'mDemandOrderSendBt'", Button.class);
    demandOrderSendBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field names differ from the resource ids, so a search for one does not find the other.
    // The quoted name is the field.
    target.mMDemandType = Utils.findRequiredViewAsType(source, R.id.mDemandType, "field 'mMDemandType'", TextView.class);
    target.mMDemandBeginTime = Utils.findRequiredViewAsType(source, R.id.mDemandBeginTime, "field 'mMDemandBeginTime'", TextView.class);
    target.mMDemandDay = Utils.findRequiredViewAsType(source, R.id.mDemandDay, "field 'mMDemandDay'", TextView.class);
    target.mMDemandAge = Utils.findRequiredViewAsType(source, R.id.mDemandAge, "field 'mMDemandAge'", TextView.class);
    target.mMDemandDistance = Utils.findRequiredViewAsType(source, R.id.mDemandDistance, "field 'mMDemandDistance'", TextView.class);
    target.mMDemandDesc = Utils.findRequiredViewAsType(source, R.id.mDemandDesc, "field 'mMDemandDesc'", TextView.class);
    target.mMDemandActualDistance = Utils.findRequiredViewAsType(source, R.id.mDemandActualDistance, "field 'mMDemandActualDistance'", TextView.class);
    target.mMDemandTime = Utils.findRequiredViewAsType(source, R.id.mDemandTime, "field 'mMDemandTime'", TextView.class);
    // A TextView made clickable through the same shared handler, just like the buttons.
    view = Utils.findRequiredView(source, R.id.mParticipantTotal, "field 'mMParticipantTotal' and method 'onViewClicked'");
    target.mMParticipantTotal = Utils.castView(view, R.id.mParticipantTotal, "field 'mMParticipantTotal'", TextView.class);
    mParticipantTotalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two lists are only looked up here. No adapter or layout manager is set in this class.
    target.mMParticipantIconRecyclerView = Utils.findRequiredViewAsType(source, R.id.mParticipantIconRecyclerView, "field 'mMParticipantIconRecyclerView'", RecyclerView.class);
    target.mMParticipantInfoRecyclerView = Utils.findRequiredViewAsType(source, R.id.mParticipantInfoRecyclerView, "field 'mMParticipantInfoRecyclerView'", RecyclerView.class);
    // Another TextView routed to onViewClicked. Its id differs from mParticipantTotal's, which is
    // what lets the handler tell the two apart.
    view = Utils.findRequiredView(source, R.id.mParticipant, "field 'mMParticipant' and method 'onViewClicked'");
    target.mMParticipant = Utils.castView(view, R.id.mParticipant, "field 'mMParticipant'", TextView.class);
    mParticipantView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mFinalPreson = Utils.findRequiredViewAsType(source, R.id.mFinalPreson, "field 'mFinalPreson'", LinearLayout.class);
    target.mDemandMoney = Utils.findRequiredViewAsType(source, R.id.mDemandMoney, "field 'mDemandMoney'", TextView.class);
    // The refresh container comes from the SmartRefreshLayout library. It is bound like any
    // platform view, so the layout must use exactly this type or the cast fails.
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mDemandSex = Utils.findRequiredViewAsType(source, R.id.mDemandSex, "field 'mDemandSex'", TextView.class);
    target.mUserAge = Utils.findRequiredViewAsType(source, R.id.mUserAge, "field 'mUserAge'", TextView.class);
    target.mUserInfo = Utils.findRequiredViewAsType(source, R.id.mUserInfo, "field 'mUserInfo'", ImageView.class);
    target.demand_order_Info = Utils.findRequiredViewAsType(source, R.id.demand_order_Info, "field 'demand_order_Info'", ImageView.class);
    target.demand_order_age = Utils.findRequiredViewAsType(source, R.id.demand_order_age, "field 'demand_order_age'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    // Ids from here on use snake_case again. The handler still sees them only through p0's id.
    view = Utils.findRequiredView(source, R.id.task_reward_iv, "field 'taskRewardIv' and method 'onViewClicked'");
    target.taskRewardIv = Utils.castView(view, R.id.task_reward_iv, "field 'taskRewardIv'", ImageView.class);
    taskRewardIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.task_rule, "field 'taskRule' and method 'onViewClicked'");
    // A whole LinearLayout acts as the click target rather than a single child view. Taps anywhere
    // in that row reach onViewClicked.
    target.taskRule = Utils.castView(view, R.id.task_rule, "field 'taskRule'", LinearLayout.class);
    taskRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.details_delete, "field 'detailsDelete' and method 'onViewClicked'");
    // This is the last clickable view. Together with the nine above it, there are ten listeners
    // for unbind to remove.
    target.detailsDelete = Utils.castView(view, R.id.details_delete, "field 'detailsDelete'", ImageView.class);
    detailsDeleteView = view;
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
    DemandDetailActivity target = this.target;
    // A second unbind call ends here with an exception instead of dereferencing null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so any later call to unbind fails at the check above.
    this.target = null;

    // Nulling the activity's view fields drops its references to the view tree. The activity's
    // code must not touch these fields after unbind, or it gets a NullPointerException.
    target.mDemandIssueIconIv = null;
    target.mDemandIssueVipIv = null;
    target.mDemandIssueInfoTv = null;
    target.mDemandIssueLeverLl = null;
    target.mDemandIssueCommentBt = null;
    target.mDemandIssueSendBt = null;
    target.mDemandOrderIconIv = null;
    target.mDemandOrderVipIv = null;
    target.mDemandOrderInfoTv = null;
    target.mDemandOrderLeverLl = null;
    target.mDemandOrderCommentBt = null;
    target.mDemandOrderSendBt = null;
    target.mMDemandType = null;
    target.mMDemandBeginTime = null;
    target.mMDemandDay = null;
    target.mMDemandAge = null;
    target.mMDemandDistance = null;
    target.mMDemandDesc = null;
    target.mMDemandActualDistance = null;
    target.mMDemandTime = null;
    target.mMParticipantTotal = null;
    target.mMParticipantIconRecyclerView = null;
    target.mMParticipantInfoRecyclerView = null;
    target.mMParticipant = null;
    target.mFinalPreson = null;
    target.mDemandMoney = null;
    target.mSmartRefreshLayout = null;
    target.mDemandSex = null;
    target.mUserAge = null;
    target.mUserInfo = null;
    target.demand_order_Info = null;
    target.demand_order_age = null;
    target.scrollView = null;
    target.taskRewardIv = null;
    target.backIv = null;
    target.taskRule = null;
    target.detailsDelete = null;

    // Each anonymous listener captures target. Removing it breaks the path from a still-living
    // view back to the activity, and nulling the stored View then releases the view itself.
    demandIssueCommentBtView.setOnClickListener(null);
    demandIssueCommentBtView = null;
    demandIssueSendBtView.setOnClickListener(null);
    demandIssueSendBtView = null;
    demandOrderCommentBtView.setOnClickListener(null);
    demandOrderCommentBtView = null;
    demandOrderSendBtView.setOnClickListener(null);
    demandOrderSendBtView = null;
    mParticipantTotalView.setOnClickListener(null);
    mParticipantTotalView = null;
    mParticipantView.setOnClickListener(null);
    mParticipantView = null;
    taskRewardIvView.setOnClickListener(null);
    taskRewardIvView = null;
    backIvView.setOnClickListener(null);
    backIvView = null;
    taskRuleView.setOnClickListener(null);
    taskRuleView = null;
    // After this last pair, every View field of this object is null, and the object cannot be
    // bound again.
    detailsDeleteView.setOnClickListener(null);
    detailsDeleteView = null;
  }
}
