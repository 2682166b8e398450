/*
 * Binds the comment screen's top bar, commentator icon and text, comment type icon and text, and
 * list view onto the matching fields of a LookCommentActivity, and clears them again on unbind.
 * The constructor looks up each view by id under a root view and stores it in the activity, and
 * unbind nulls the same six fields.
 */
package com.pridatro.ljd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.ljd.R;
import com.pridatro.ljd.widget.CircleImageView;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class LookCommentActivity_ViewBinding implements Unbinder {
  private LookCommentActivity target;

  @UiThread
  public LookCommentActivity_ViewBinding(LookCommentActivity target) {
    // With no root view given, lookup starts at the window's decor view, so the activity's content
    // view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LookCommentActivity_ViewBinding(LookCommentActivity target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws IllegalStateException naming the field when the
    // id is absent or the view is not of the given class, so a layout without one of these six
    // views fails here.
    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.mHeadView, "field 'mHeadView'", QMUITopBar.class);
    target.mCommentatorIcon = Utils.findRequiredViewAsType(source, R.id.mCommentatorIcon, "field 'mCommentatorIcon'", CircleImageView.class);
    target.mCommentatorInfo = Utils.findRequiredViewAsType(source, R.id.mCommentatorInfo, "field 'mCommentatorInfo'", TextView.class);
    target.mCommentTypeIcon = Utils.findRequiredViewAsType(source, R.id.mCommentTypeIcon, "field 'mCommentTypeIcon'", CircleImageView.class);
    target.mCommentTypeText = Utils.findRequiredViewAsType(source, R.id.mCommentTypeText, "field 'mCommentTypeText'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LookCommentActivity target = this.target;
    // unbind works only once: a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binder no longer holds the
    // activity once unbind has begun.
    this.target = null;

    target.mHeadView = null;
    target.mCommentatorIcon = null;
    target.mCommentatorInfo = null;
    target.mCommentTypeIcon = null;
    target.mCommentTypeText = null;
    target.mRecyclerView = null;
  }
}
