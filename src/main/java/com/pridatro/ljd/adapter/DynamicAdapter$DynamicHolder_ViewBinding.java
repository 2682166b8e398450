/*
 * Connects the nine view fields of a DynamicAdapter.DynamicHolder to views found by id in the row
 * view, and clears them again. The constructor resolves every id with a required, type-checked
 * lookup, so a missing or wrongly typed view fails while the holder is being built. unbind nulls
 * the stored holder first, so calling it a second time throws.
 */
package com.pridatro.ljd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.ljd.R;
import com.pridatro.ljd.widget.AVPlayer;
import com.pridatro.ljd.widget.NineGridImageView;

public class DynamicAdapter$DynamicHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; it stays set until unbind, and null afterwards marks the bindings as
   * cleared.
   */
  private DynamicAdapter.DynamicHolder target;

  @UiThread
  public DynamicAdapter$DynamicHolder_ViewBinding(DynamicAdapter.DynamicHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class; the quoted
    // text names the field in that error.
    target.mDay = Utils.findRequiredViewAsType(source, R.id.mDay, "field 'mDay'", TextView.class);
    target.mMonth = Utils.findRequiredViewAsType(source, R.id.mMonth, "field 'mMonth'", TextView.class);
    target.mImages = Utils.findRequiredViewAsType(source, R.id.mImages, "field 'mImages'", NineGridImageView.class);
    target.mImagess = Utils.findRequiredViewAsType(source, R.id.mImagess, "field 'mImagess'", ImageView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.mContent, "field 'mContent'", TextView.class);
    target.mDetail = Utils.findRequiredViewAsType(source, R.id.mDetail, "field 'mDetail'", ImageView.class);
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.mVideoView, "field 'mVideoView'", AVPlayer.class);
    target.mImagess2 = Utils.findRequiredViewAsType(source, R.id.mImagess2, "field 'mImagess2'", RecyclerView.class);
    target.mbox = Utils.findRequiredViewAsType(source, R.id.mbox, "field 'mbox'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicAdapter.DynamicHolder target = this.target;
    // Reading and nulling the reference before the fields are cleared makes a repeated unbind fail
    // fast instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDay = null;
    target.mMonth = null;
    target.mImages = null;
    target.mImagess = null;
    target.mContent = null;
    target.mDetail = null;
    target.mVideoView = null;
    target.mImagess2 = null;
    target.mbox = null;
  }
}
