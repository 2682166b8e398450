/*
 * Wires a CommentLabel holder's label TextView on construction and clears it in unbind.
 * findRequiredViewAsType fails when the row lacks mParticipantLabel or that view is not a
 * TextView. unbind can run only once; a second call throws IllegalStateException because target
 * was already nulled.
 */
package com.pridatro.ljd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.ljd.R;

public class CommentLabelAdapter$CommentLabel_ViewBinding implements Unbinder {
  private CommentLabelAdapter.CommentLabel target;

  @UiThread
  public CommentLabelAdapter$CommentLabel_ViewBinding(CommentLabelAdapter.CommentLabel target,
      View source) {
    this.target = target;

    target.mParticipantLabel = Utils.findRequiredViewAsType(source, R.id.mParticipantLabel, "field 'mParticipantLabel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentLabelAdapter.CommentLabel target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mParticipantLabel = null;
  }
}
