/*
 * Connects the three view fields of TeamMyRoomFragment to the views with matching ids in a given
 * root view, and clears them again on unbind.
 */
package com.pridatro.ljd.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.ljd.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TeamMyRoomFragment_ViewBinding implements Unbinder {
  private TeamMyRoomFragment target;

  @UiThread
  public TeamMyRoomFragment_ViewBinding(TeamMyRoomFragment target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing from the layout or the view has another type,
    // and the message names the field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mMSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mMSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mMyTeamRv = Utils.findRequiredViewAsType(source, R.id.my_team_rv, "field 'mMyTeamRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamMyRoomFragment target = this.target;
    // target is cleared before the fields, so a second unbind() throws instead of running twice;
    // the nulled fragment fields are why its callbacks test for null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mMSmartRefreshLayout = null;
    target.mMyTeamRv = null;
  }
}
