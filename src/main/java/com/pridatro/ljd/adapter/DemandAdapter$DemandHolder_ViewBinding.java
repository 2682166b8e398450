/*
 * Binds the views of one demand list row into a DemandAdapter.DemandHolder and later releases
 * them. The constructor runs on the UI thread from the holder's ButterKnife.bind call. It looks up
 * each view under the row root by id and stores it in the matching holder field, and unbind clears
 * those same fields. The kept target reference is the only state, so each binding can be unbound
 * once.
 */
package com.pridatro.ljd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.ljd.R;
import com.pridatro.ljd.widget.UserAvatarImageView;

public class DemandAdapter$DemandHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It is set in the constructor and cleared by unbind, so null means the
   * bindings are already released.
   */
  private DemandAdapter.DemandHolder target;

  @UiThread
  public DemandAdapter$DemandHolder_ViewBinding(DemandAdapter.DemandHolder target, View source) {
    this.target = target;

    // Each lookup uses ButterKnife's findRequiredViewAsType, which throws an exception naming the
    // quoted field if the layout lacks the id or the view has another type. A layout change
    // therefore breaks row creation at once rather than at first use.
    target.mMPublisherIcon = Utils.findRequiredViewAsType(source, R.id.mPublisherIcon, "field 'mMPublisherIcon'", UserAvatarImageView.class);
    target.mMPublisherLabelIv = Utils.findRequiredViewAsType(source, R.id.mPublisherLabel_iv, "field 'mMPublisherLabelIv'", ImageView.class);
    target.mMPublisherName = Utils.findRequiredViewAsType(source, R.id.mPublisherName, "field 'mMPublisherName'", TextView.class);
    target.mMPublisherInfo = Utils.findRequiredViewAsType(source, R.id.mPublisherInfo, "field 'mMPublisherInfo'", TextView.class);
    target.mMPublisherLabelLl = Utils.findRequiredViewAsType(source, R.id.mPublisherLabel_ll, "field 'mMPublisherLabelLl'", LinearLayout.class);
    target.mMPublisherPric = Utils.findRequiredViewAsType(source, R.id.mPublisher_pric, "field 'mMPublisherPric'", TextView.class);
    target.mMPublisherNameTv = Utils.findRequiredViewAsType(source, R.id.mPublisher_name_tv, "field 'mMPublisherNameTv'", TextView.class);
    target.mMPublisherInfoTv = Utils.findRequiredViewAsType(source, R.id.mPublisher_info_tv, "field 'mMPublisherInfoTv'", TextView.class);
    target.mParticipantMore = Utils.findRequiredViewAsType(source, R.id.mParticipantMore, "field 'mParticipantMore'", TextView.class);
    target.mMDistanceTv = Utils.findRequiredViewAsType(source, R.id.mDistance_tv, "field 'mMDistanceTv'", TextView.class);
    target.mMParticipantRecyclerView = Utils.findRequiredViewAsType(source, R.id.mParticipantRecyclerView, "field 'mMParticipantRecyclerView'", RecyclerView.class);
    target.follow_user = Utils.findRequiredViewAsType(source, R.id.follow_user, "field 'follow_user'", TextView.class);
    target.mMParticipant = Utils.findRequiredViewAsType(source, R.id.mParticipant, "field 'mMParticipant'", Button.class);
    // The user_age_box id fills the mMUserinfobox field; here the field name does not follow the
    // id.
    target.mMUserinfobox = Utils.findRequiredViewAsType(source, R.id.user_age_box, "field 'mMUserinfobox'", LinearLayout.class);
    target.user_info_iv = Utils.findRequiredViewAsType(source, R.id.user_info_iv, "field 'user_info_iv'", ImageView.class);
    target.user_age_tv = Utils.findRequiredViewAsType(source, R.id.user_age_tv, "field 'user_age_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied and the field cleared before the views are nulled, so a second unbind
    // call throws instead of nulling again.
    DemandAdapter.DemandHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field drops the holder's references to the row's views once unbinding is
    // done.
    target.mMPublisherIcon = null;
    target.mMPublisherLabelIv = null;
    target.mMPublisherName = null;
    target.mMPublisherInfo = null;
    target.mMPublisherLabelLl = null;
    target.mMPublisherPric = null;
    target.mMPublisherNameTv = null;
    target.mMPublisherInfoTv = null;
    target.mParticipantMore = null;
    target.mMDistanceTv = null;
    target.mMParticipantRecyclerView = null;
    target.follow_user = null;
    target.mMParticipant = null;
    target.mMUserinfobox = null;
    target.user_info_iv = null;
    target.user_age_tv = null;
  }
}
