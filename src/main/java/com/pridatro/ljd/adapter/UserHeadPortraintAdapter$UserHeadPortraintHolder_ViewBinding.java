/*
 * Finds the row's mParticipantIcon view as a CircleImageView and stores it in a
 * UserHeadPortraintHolder. unbind clears that field again.
 */
package com.pridatro.ljd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.ljd.R;
import com.pridatro.ljd.widget.CircleImageView;

public class UserHeadPortraintAdapter$UserHeadPortraintHolder_ViewBinding implements Unbinder {
  private UserHeadPortraintAdapter.UserHeadPortraintHolder target;

  @UiThread
  public UserHeadPortraintAdapter$UserHeadPortraintHolder_ViewBinding(UserHeadPortraintAdapter.UserHeadPortraintHolder target,
      View source) {
    this.target = target;

    // Throws if the row has no mParticipantIcon view, or if that view is not a CircleImageView;
    // the quoted field name goes into the error.
    target.mParticipantIcon = Utils.findRequiredViewAsType(source, R.id.mParticipantIcon, "field 'mParticipantIcon'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserHeadPortraintAdapter.UserHeadPortraintHolder target = this.target;
    // A second unbind throws, since the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mParticipantIcon = null;
  }
}
