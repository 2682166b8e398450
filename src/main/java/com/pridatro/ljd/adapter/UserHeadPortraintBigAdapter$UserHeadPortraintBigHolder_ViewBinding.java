/*
 * Binds the mParticipantIcon view of a big avatar row, looked up as a plain ImageView, into a
 * UserHeadPortraintBigHolder. unbind clears the field again.
 */
package com.pridatro.ljd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.ljd.R;

public class UserHeadPortraintBigAdapter$UserHeadPortraintBigHolder_ViewBinding implements Unbinder {
  private UserHeadPortraintBigAdapter.UserHeadPortraintBigHolder target;

  @UiThread
  public UserHeadPortraintBigAdapter$UserHeadPortraintBigHolder_ViewBinding(UserHeadPortraintBigAdapter.UserHeadPortraintBigHolder target,
      View source) {
    this.target = target;

    // Throws if the row has no view with this id, or if that view is not an ImageView; the quoted
    // field name is used in that error.
    target.mParticipantIcon = Utils.findRequiredViewAsType(source, R.id.mParticipantIcon, "field 'mParticipantIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserHeadPortraintBigAdapter.UserHeadPortraintBigHolder target = this.target;
    // unbind may run only once; after it, target is null and a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mParticipantIcon = null;
  }
}
