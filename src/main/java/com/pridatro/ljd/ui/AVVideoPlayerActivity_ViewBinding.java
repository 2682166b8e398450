/*
 * Binds the activity's AVPlayer field to the view with id mVideoView and clears that field again
 * on unbind, following ButterKnife's Unbinder contract.
 */
package com.pridatro.ljd.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.ljd.R;
import com.pridatro.ljd.widget.AVPlayer;

public class AVVideoPlayerActivity_ViewBinding implements Unbinder {
  private AVVideoPlayerActivity target;

  @UiThread
  public AVVideoPlayerActivity_ViewBinding(AVVideoPlayerActivity target) {
    // When no root view is given, the lookup searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AVVideoPlayerActivity_ViewBinding(AVVideoPlayerActivity target, View source) {
    this.target = target;

    // Throws if the view is missing or is not an AVPlayer.
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.mVideoView, "field 'mVideoView'", AVPlayer.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AVVideoPlayerActivity target = this.target;
    // A second unbind call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoView = null;
  }
}
