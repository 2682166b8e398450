/*
 * Attaches a participant row holder's eight views when it is constructed and detaches them in
 * unbind: avatar, name, member badge, score, distance, label list, message button and age/sex
 * text. Each lookup is required and typed, so a missing id or a view of another type fails at
 * construction rather than at first use. unbind nulls the target first, so a second call throws
 * IllegalStateException.
 */
package com.pridatro.ljd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.ljd.R;
import com.pridatro.ljd.widget.UserAvatarImageView;

public class DemandParticipantDetailAdapter$ParticipantDetailHolder_ViewBinding implements Unbinder {
  private DemandParticipantDetailAdapter.ParticipantDetailHolder target;

  /**
   * Must run on the UI thread; source is the row root view the holder was created with.
   */
  @UiThread
  public DemandParticipantDetailAdapter$ParticipantDetailHolder_ViewBinding(
      DemandParticipantDetailAdapter.ParticipantDetailHolder target, View source) {
    this.target = target;

    target.mParticipantIcon = Utils.findRequiredViewAsType(source, R.id.mParticipantIcon, "field 'mParticipantIcon'", UserAvatarImageView.class);
    target.mParticipantInfo = Utils.findRequiredViewAsType(source, R.id.mParticipantInfo, "field 'mParticipantInfo'", TextView.class);
    target.mParticipantLabel = Utils.findRequiredViewAsType(source, R.id.mParticipantLabel, "field 'mParticipantLabel'", ImageView.class);
    target.mParticipantScore = Utils.findRequiredViewAsType(source, R.id.mParticipantScore, "field 'mParticipantScore'", TextView.class);
    target.mDistance = Utils.findRequiredViewAsType(source, R.id.mDistance, "field 'mDistance'", TextView.class);
    target.mLabelRecyclerView = Utils.findRequiredViewAsType(source, R.id.mLabelRecyclerView, "field 'mLabelRecyclerView'", RecyclerView.class);
    target.mParticipantSendMessage = Utils.findRequiredViewAsType(source, R.id.mParticipantSendMessage, "field 'mParticipantSendMessage'", TextView.class);
    target.mDemandAgesex = Utils.findRequiredViewAsType(source, R.id.mDemandAgesex, "field 'mDemandAgesex'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DemandParticipantDetailAdapter.ParticipantDetailHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes unbind single-use and drops the reference to the
    // holder.
    this.target = null;

    // Nulling each field releases the views, so a holder kept after unbind does not hold on to the
    // row layout.
    target.mParticipantIcon = null;
    target.mParticipantInfo = null;
    target.mParticipantLabel = null;
    target.mParticipantScore = null;
    target.mDistance = null;
    target.mLabelRecyclerView = null;
    target.mParticipantSendMessage = null;
    target.mDemandAgesex = null;
  }
}
