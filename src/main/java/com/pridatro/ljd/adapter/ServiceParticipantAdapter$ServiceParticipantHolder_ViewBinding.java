/*
 * Fills the ten view fields of a ServiceParticipantAdapter.ServiceParticipantHolder from an
 * inflated participant row, and clears them again on request. The constructor finds each id under
 * the source view, casts it to the field's declared type and assigns it. unbind nulls the same ten
 * fields. unbind works once per instance: a second call finds the target already gone and throws.
 */
package com.pridatro.ljd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.ljd.R;
import com.pridatro.ljd.widget.CircleImageView;

public class ServiceParticipantAdapter$ServiceParticipantHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. Null after unbind, which marks the bindings as cleared.
   */
  private ServiceParticipantAdapter.ServiceParticipantHolder target;

  @UiThread
  public ServiceParticipantAdapter$ServiceParticipantHolder_ViewBinding(ServiceParticipantAdapter.ServiceParticipantHolder target,
      View source) {
    this.target = target;

    // Each view is required. The quoted field name appears in the error raised when the id is
    // missing or the view's class differs, such as mParticipantGrade not being a RatingBar.
    target.mParticipantIcon = Utils.findRequiredViewAsType(source, R.id.mParticipantIcon, "field 'mParticipantIcon'", CircleImageView.class);
    target.mParticipantInfo = Utils.findRequiredViewAsType(source, R.id.mParticipantInfo, "field 'mParticipantInfo'", TextView.class);
    target.mParticipantLabel = Utils.findRequiredViewAsType(source, R.id.mParticipantLabel, "field 'mParticipantLabel'", ImageView.class);
    target.mParticipantGrade = Utils.findRequiredViewAsType(source, R.id.mParticipantGrade, "field 'mParticipantGrade'", RatingBar.class);
    target.mParticipantScore = Utils.findRequiredViewAsType(source, R.id.mParticipantScore, "field 'mParticipantScore'", TextView.class);
    target.mDistance = Utils.findRequiredViewAsType(source, R.id.mDistance, "field 'mDistance'", TextView.class);
    target.mParticipantBeginTime = Utils.findRequiredViewAsType(source, R.id.mParticipantBeginTime, "field 'mParticipantBeginTime'", TextView.class);
    target.mParticipantDay = Utils.findRequiredViewAsType(source, R.id.mParticipantDay, "field 'mParticipantDay'", TextView.class);
    target.mMoney = Utils.findRequiredViewAsType(source, R.id.mMoney, "field 'mMoney'", TextView.class);
    target.mParticipantSendMessage = Utils.findRequiredViewAsType(source, R.id.mParticipantSendMessage, "field 'mParticipantSendMessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is held locally, then the field is cleared before the holder's fields are nulled.
    // A repeat call therefore fails at the check above.
    ServiceParticipantAdapter.ServiceParticipantHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mParticipantIcon = null;
    target.mParticipantInfo = null;
    target.mParticipantLabel = null;
    target.mParticipantGrade = null;
    target.mParticipantScore = null;
    target.mDistance = null;
    target.mParticipantBeginTime = null;
    target.mParticipantDay = null;
    target.mMoney = null;
    target.mParticipantSendMessage = null;
  }
}
