/*
 * Looks up the single label TextView for a ParticipantLabelAdapter.ParticipantLabelHolder and
 * stores it in the holder's field. The same holder is kept so unbind can clear that field again,
 * and unbind works only once.
 */
package com.pridatro.ljd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.ljd.R;

public class ParticipantLabelAdapter$ParticipantLabelHolder_ViewBinding implements Unbinder {
  private ParticipantLabelAdapter.ParticipantLabelHolder target;

  @UiThread
  public ParticipantLabelAdapter$ParticipantLabelHolder_ViewBinding(ParticipantLabelAdapter.ParticipantLabelHolder target,
      View source) {
    this.target = target;

    target.mParticipantLabel = Utils.findRequiredViewAsType(source, R.id.mParticipantLabel, "field 'mParticipantLabel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParticipantLabelAdapter.ParticipantLabelHolder target = this.target;
    // The first unbind sets target to null, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mParticipantLabel = null;
  }
}
