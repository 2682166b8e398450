/*
 * Connects a DemandHolder to the views of one demand row. The constructor looks up each required
 * view by id and assigns it to the matching holder field. unbind() clears those fields and the
 * held target. ButterKnife.bind in DemandHolder finds and runs this class, so the holder's fields
 * are set once it is built.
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
import com.pridatro.ljd.widget.CircleImageView;

public class MyPublishDemandAdapter$DemandHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder whose fields this binding sets. It is null after unbind, which is how a
   * second unbind is detected.
   */
  private MyPublishDemandAdapter.DemandHolder target;

  /**
   * Each lookup throws if the id is missing from the row layout or the view is not the expected
   * type. The quoted field name is used in that error message.
   */
  @UiThread
  public MyPublishDemandAdapter$DemandHolder_ViewBinding(MyPublishDemandAdapter.DemandHolder target,
      View source) {
    this.target = target;

    target.mMPublisherIcon = Utils.findRequiredViewAsType(source, R.id.mPublisherIcon, "field 'mMPublisherIcon'", CircleImageView.class);
    target.mMPublisherLabelIv = Utils.findRequiredViewAsType(source, R.id.mPublisherLabel_iv, "field 'mMPublisherLabelIv'", ImageView.class);
    target.mMPublisherInfo = Utils.findRequiredViewAsType(source, R.id.mPublisherInfo, "field 'mMPublisherInfo'", TextView.class);
    target.mMPublisherLabelLl = Utils.findRequiredViewAsType(source, R.id.mPublisherLabel_ll, "field 'mMPublisherLabelLl'", LinearLayout.class);
    target.mMPublisherPric = Utils.findRequiredViewAsType(source, R.id.mPublisher_pric, "field 'mMPublisherPric'", TextView.class);
    target.mMPublisherNameTv = Utils.findRequiredViewAsType(source, R.id.mPublisher_name_tv, "field 'mMPublisherNameTv'", TextView.class);
    target.mMPublisherInfoTv = Utils.findRequiredViewAsType(source, R.id.mPublisher_info_tv, "field 'mMPublisherInfoTv'", TextView.class);
    target.mParticipantMore = Utils.findRequiredViewAsType(source, R.id.mParticipantMore, "field 'mParticipantMore'", TextView.class);
    target.mMDistanceTv = Utils.findRequiredViewAsType(source, R.id.mDistance_tv, "field 'mMDistanceTv'", TextView.class);
    target.mMParticipantRecyclerView = Utils.findRequiredViewAsType(source, R.id.mParticipantRecyclerView, "field 'mMParticipantRecyclerView'", RecyclerView.class);
    target.mMParticipant = Utils.findRequiredViewAsType(source, R.id.mParticipant, "field 'mMParticipant'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPublishDemandAdapter.DemandHolder target = this.target;
    // A second call fails here instead of quietly clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are nulled. After this the binding no longer holds
    // the holder or its views.
    this.target = null;

    target.mMPublisherIcon = null;
    target.mMPublisherLabelIv = null;
    target.mMPublisherInfo = null;
    target.mMPublisherLabelLl = null;
    target.mMPublisherPric = null;
    target.mMPublisherNameTv = null;
    target.mMPublisherInfoTv = null;
    target.mParticipantMore = null;
    target.mMDistanceTv = null;
    target.mMParticipantRecyclerView = null;
    target.mMParticipant = null;
  }
}
