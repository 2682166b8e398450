/*
 * Finds the top bar in the activity's view tree, stores it in mHeadView, and clears it again on
 * unbind. A second call to unbind throws IllegalStateException.
 */
package com.pridatro.ljd.ui.challenge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.ljd.R;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class ChallengeSuccessActivity_ViewBinding implements Unbinder {
  private ChallengeSuccessActivity target;

  @UiThread
  public ChallengeSuccessActivity_ViewBinding(ChallengeSuccessActivity target) {
    // Searches the whole window decor view, so the activity's content layout must be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChallengeSuccessActivity_ViewBinding(ChallengeSuccessActivity target, View source) {
    this.target = target;

    // Throws if R.id.mHeadView is missing or is not a QMUITopBar.
    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.mHeadView, "field 'mHeadView'", QMUITopBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChallengeSuccessActivity target = this.target;
    // Clearing this.target after the check makes a repeated unbind fail instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadView = null;
  }
}
