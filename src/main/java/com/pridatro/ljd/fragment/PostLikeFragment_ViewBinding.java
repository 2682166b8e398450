/*
 * Generated ButterKnife binding that sets PostLikeFragment's RecyclerView and empty-message fields
 * from the source view and sets them back to null in unbind.
 */
package com.pridatro.ljd.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.ljd.R;

public class PostLikeFragment_ViewBinding implements Unbinder {
  private PostLikeFragment target;

  @UiThread
  public PostLikeFragment_ViewBinding(PostLikeFragment target, View source) {
    this.target = target;

    target.mUserCommentRv = Utils.findRequiredViewAsType(source, R.id.mComment_rv, "field 'mUserCommentRv'", RecyclerView.class);
    target.mNoComment = Utils.findRequiredViewAsType(source, R.id.user_nocomment_tv, "field 'mNoComment'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostLikeFragment target = this.target;
    // The target is cleared first, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserCommentRv = null;
    target.mNoComment = null;
  }
}
