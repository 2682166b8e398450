/*
 * Binds the ten view fields of a TeamBattleAdapter.TeamBattleHolder to the views of an inflated
 * item_team row, then clears them again. The constructor finds each field's view by resource id
 * inside the given source view and casts it to the field's widget type. unbind releases the holder
 * and nulls those same fields. The constructor runs first, and unbind may run at most once after
 * it.
 */
package com.pridatro.ljd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.ljd.R;
import com.pridatro.ljd.widget.CircleImageView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public class TeamBattleAdapter$TeamBattleHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. The constructor sets it and unbind nulls it, which is how a repeated
   * unbind is detected.
   */
  private TeamBattleAdapter.TeamBattleHolder target;

  @UiThread
  public TeamBattleAdapter$TeamBattleHolder_ViewBinding(TeamBattleAdapter.TeamBattleHolder target,
      View source) {
    this.target = target;

    // Each lookup needs the id to exist under source with the stated type. The quoted field name
    // is the text ButterKnife puts in its error when it does not.
    target.mMUserIcon = Utils.findRequiredViewAsType(source, R.id.mUserIcon, "field 'mMUserIcon'", QMUIRadiusImageView.class);
    target.mItemIconLl = Utils.findRequiredViewAsType(source, R.id.item_icon_ll, "field 'mItemIconLl'", RelativeLayout.class);
    target.mMRoomName = Utils.findRequiredViewAsType(source, R.id.mRoomName, "field 'mMRoomName'", TextView.class);
    target.mItemTeamTimeTv = Utils.findRequiredViewAsType(source, R.id.item_team_time_tv, "field 'mItemTeamTimeTv'", TextView.class);
    target.mJoninPepoleOne = Utils.findRequiredViewAsType(source, R.id.jonin_pepole_one, "field 'mJoninPepoleOne'", CircleImageView.class);
    target.mJoninPepoleTwo = Utils.findRequiredViewAsType(source, R.id.jonin_pepole_two, "field 'mJoninPepoleTwo'", CircleImageView.class);
    target.mJoninPepoleThiree = Utils.findRequiredViewAsType(source, R.id.jonin_pepole_thiree, "field 'mJoninPepoleThiree'", CircleImageView.class);
    target.mItemTeamPepoleTv = Utils.findRequiredViewAsType(source, R.id.item_team_pepole_tv, "field 'mItemTeamPepoleTv'", TextView.class);
    target.mItemTeamPriceTv = Utils.findRequiredViewAsType(source, R.id.item_team_price_tv, "field 'mItemTeamPriceTv'", TextView.class);
    target.mItemTeamJoinBt = Utils.findRequiredViewAsType(source, R.id.item_team_join_bt, "field 'mItemTeamJoinBt'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamBattleAdapter.TeamBattleHolder target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMUserIcon = null;
    target.mItemIconLl = null;
    target.mMRoomName = null;
    target.mItemTeamTimeTv = null;
    target.mJoninPepoleOne = null;
    target.mJoninPepoleTwo = null;
    target.mJoninPepoleThiree = null;
    target.mItemTeamPepoleTv = null;
    target.mItemTeamPriceTv = null;
    target.mItemTeamJoinBt = null;
  }
}
