/*
 * Connects TeamBattleDetailsActivity's fields to views in its layout and sends clicks on three of
 * them to the activity's onViewClicked. Each of these three clickable views is found, cast to
 * TextView, stored both in the activity field and in a private field here, and given a debouncing
 * listener. unbind nulls every activity field and then removes the three listeners through the
 * private fields, so the views stop holding the activity through those listeners. target is
 * cleared first, so a second unbind throws.
 */
package com.pridatro.ljd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class TeamBattleDetailsActivity_ViewBinding implements Unbinder {
  private TeamBattleDetailsActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the next two fields do the same for
   * the other clickable views.
   */
  private View view2131297257;

  private View view2131298283;

  private View view2131298275;

  @UiThread
  public TeamBattleDetailsActivity_ViewBinding(TeamBattleDetailsActivity target) {
    // The window's decor view is the root for every lookup below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamBattleDetailsActivity_ViewBinding(final TeamBattleDetailsActivity target, View source) {
    this.target = target;

    // Reused for each clickable view. The view is found as a plain View first, then cast, and the
    // listener is attached to that same reference.
    View view;
    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.mHeadView, "field 'mHeadView'", QMUITopBar.class);
    target.topview = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'topview'", RelativeLayout.class);
    target.mGroupMembersRecyclerView = Utils.findRequiredViewAsType(source, R.id.mGroupMembersRecyclerView, "field 'mGroupMembersRecyclerView'", RecyclerView.class);
    // The description names both the field and the method, so a missing view fails with a message
    // that mentions both.
    view = Utils.findRequiredView(source, R.id.mNumberOfPeople, "field 'mNumberOfPeople' and method 'onViewClicked'");
    target.mNumberOfPeople = Utils.castView(view, R.id.mNumberOfPeople, "field 'mNumberOfPeople'", TextView.class);
    view2131297257 = view;
    // The debouncing listener ignores a click that follows another before it re-enables itself, so
    // a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All three clickable views call the same onViewClicked and pass in the view that was
        // clicked.
        target.onViewClicked(clicked);
      }
    });
    target.mTeamProjectTv = Utils.findRequiredViewAsType(source, R.id.team_project_tv, "field 'mTeamProjectTv'", TextView.class);
    target.mTeamMoneyTv = Utils.findRequiredViewAsType(source, R.id.team_money_tv, "field 'mTeamMoneyTv'", TextView.class);
    target.mTeamTiemTv = Utils.findRequiredViewAsType(source, R.id.team_tiem_tv, "field 'mTeamTiemTv'", TextView.class);
    target.mTeamStartTimeTv = Utils.findRequiredViewAsType(source, R.id.team_start_time_tv, "field 'mTeamStartTimeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.team_re_frind_tv, "field 'mTeamReFrindTv' and method 'onViewClicked'");
    target.mTeamReFrindTv = Utils.castView(view, R.id.team_re_frind_tv, "field 'mTeamReFrindTv'", TextView.class);
    view2131298283 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The join view is wired like the two above: found, cast, remembered for unbind, then given a
    // listener.
    view = Utils.findRequiredView(source, R.id.team_join_tv, "field 'mTeamJoinTv' and method 'onViewClicked'");
    target.mTeamJoinTv = Utils.castView(view, R.id.team_join_tv, "field 'mTeamJoinTv'", TextView.class);
    view2131298275 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The remaining fields are plain lookups with no listener, so unbind only has to null them.
    target.mTeamTypeTv = Utils.findRequiredViewAsType(source, R.id.team_type_tv, "field 'mTeamTypeTv'", TextView.class);
    target.mTeamTimeTv = Utils.findRequiredViewAsType(source, R.id.team_time_tv, "field 'mTeamTimeTv'", TextView.class);
    target.mTeamInfoTv = Utils.findRequiredViewAsType(source, R.id.team_info_tv, "field 'mTeamInfoTv'", TextView.class);
    target.team_money_max = Utils.findRequiredViewAsType(source, R.id.team_money_max, "field 'team_money_max'", TextView.class);
    target.teamCard = Utils.findRequiredViewAsType(source, R.id.team_card, "field 'teamCard'", QMUIFrameLayout.class);
    target.bottomCard = Utils.findRequiredViewAsType(source, R.id.bottom_card, "field 'bottomCard'", LinearLayout.class);
    target.mTeamBattleOveriv = Utils.findRequiredViewAsType(source, R.id.mTeamBattleOver_iv, "field 'mTeamBattleOveriv'", ImageView.class);
    target.menu_right_icon_1 = Utils.findRequiredViewAsType(source, R.id.menu_right_icon_1, "field 'menu_right_icon_1'", ImageView.class);
    target.menu_right_icon_2 = Utils.findRequiredViewAsType(source, R.id.menu_right_icon_2, "field 'menu_right_icon_2'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamBattleDetailsActivity target = this.target;
    // Clearing target before nulling the fields makes any later unbind fail at the check above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadView = null;
    target.topview = null;
    target.mGroupMembersRecyclerView = null;
    target.mNumberOfPeople = null;
    target.mTeamProjectTv = null;
    target.mTeamMoneyTv = null;
    target.mTeamTiemTv = null;
    target.mTeamStartTimeTv = null;
    target.mTeamReFrindTv = null;
    target.mTeamJoinTv = null;
    target.mTeamTypeTv = null;
    target.mTeamTimeTv = null;
    target.mTeamInfoTv = null;
    target.team_money_max = null;
    target.teamCard = null;
    target.bottomCard = null;
    target.mTeamBattleOveriv = null;
    target.menu_right_icon_1 = null;
    target.menu_right_icon_2 = null;

    // The listeners are removed through the private references, which are still set even though
    // the activity fields were just nulled.
    view2131297257.setOnClickListener(null);
    view2131297257 = null;
    view2131298283.setOnClickListener(null);
    view2131298283 = null;
    view2131298275.setOnClickListener(null);
    view2131298275 = null;
  }
}
