/*
 * Wires ComentFragment's comment list and empty label to views in the inflated layout, and
 * releases them again. findRequiredViewAsType throws if an id is missing or has the wrong type,
 * and names the field in the message.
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

public class ComentFragment_ViewBinding implements Unbinder {
  private ComentFragment target;

  @UiThread
  public ComentFragment_ViewBinding(ComentFragment target, View source) {
    this.target = target;

    target.mUserCommentRv = Utils.findRequiredViewAsType(source, R.id.mComment_rv, "field 'mUserCommentRv'", RecyclerView.class);
    target.mNoComment = Utils.findRequiredViewAsType(source, R.id.user_nocomment_tv, "field 'mNoComment'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComentFragment target = this.target;
    // unbind works only once: target is nulled, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserCommentRv = null;
    target.mNoComment = null;
  }
}
