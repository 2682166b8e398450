/*
 * Connects the four view fields of TeamRuleFragment, including the rule section, to the views with
 * matching ids in the root view, and sets them to null again on unbind.
 */
package com.pridatro.ljd.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.ljd.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TeamRuleFragment_ViewBinding implements Unbinder {
  private TeamRuleFragment target;

  @UiThread
  public TeamRuleFragment_ViewBinding(TeamRuleFragment target, View source) {
    this.target = target;

    // A missing id or a wrong view type makes the lookup fail at once, with the field name in the
    // message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mMSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mMSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mMyTeamRv = Utils.findRequiredViewAsType(source, R.id.my_team_rv, "field 'mMyTeamRv'", RecyclerView.class);
    target.mTeamBattleRule = Utils.findRequiredViewAsType(source, R.id.mTeamBattleRule, "field 'mTeamBattleRule'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamRuleFragment target = this.target;
    // Clearing target before the fields makes a repeated unbind() throw IllegalStateException
    // rather than act on a fragment it no longer holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mMSmartRefreshLayout = null;
    target.mMyTeamRv = null;
    target.mTeamBattleRule = null;
  }
}
