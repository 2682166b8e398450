/*
 * Finds the ten views of a team row by id and assigns them to the TeamBattleHolder's fields, then
 * sets those fields to null on unbind. The constructor is invoked by ButterKnife.bind inside the
 * holder's constructor, so MyTeamBattleAdapter can rely on every field being set when it binds
 * data. Each lookup is required and typed, so a missing id or a view of another class makes holder
 * creation fail. Field names do not always match ids: mMUserIcon comes from R.id.mUserIcon and
 * mMRoomName from R.id.mRoomName.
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

public class MyTeamBattleAdapter$TeamBattleHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; it is null after unbind, which is how a repeated unbind is detected.
   */
  private MyTeamBattleAdapter.TeamBattleHolder target;

  @UiThread
  public MyTeamBattleAdapter$TeamBattleHolder_ViewBinding(
      MyTeamBattleAdapter.TeamBattleHolder target, View source) {
    this.target = target;

    // The quoted text names the field in the error message if the lookup fails.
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
    MyTeamBattleAdapter.TeamBattleHolder target = this.target;
    // A second unbind throws here, because the first one already cleared target.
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
