/*
 * Binds the avatar, name and mOut views of a TeamGroupMembersAdapters.TeamGroupMembersHolder by
 * resource id, and nulls them in unbind. The constructor must run before unbind. unbind may run
 * only once: a second call throws IllegalStateException because target is already null.
 */
package com.pridatro.ljd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.ljd.R;

public class TeamGroupMembersAdapters$TeamGroupMembersHolder_ViewBinding implements Unbinder {
  private TeamGroupMembersAdapters.TeamGroupMembersHolder target;

  @UiThread
  public TeamGroupMembersAdapters$TeamGroupMembersHolder_ViewBinding(TeamGroupMembersAdapters.TeamGroupMembersHolder target,
      View source) {
    this.target = target;

    // Each lookup fails through ButterKnife, naming the quoted field, if the id is missing under
    // source or its view has another type.
    target.mItemTeamIv = Utils.findRequiredViewAsType(source, R.id.item_team_iv, "field 'mItemTeamIv'", ImageView.class);
    target.mItemTeamTv = Utils.findRequiredViewAsType(source, R.id.item_team_tv, "field 'mItemTeamTv'", TextView.class);
    target.mOut = Utils.findRequiredViewAsType(source, R.id.mOut, "field 'mOut'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamGroupMembersAdapters.TeamGroupMembersHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemTeamIv = null;
    target.mItemTeamTv = null;
    target.mOut = null;
  }
}
