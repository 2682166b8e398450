/*
 * Binds SubConversationListActivity's top bar and Rong content frame from the layout and clears
 * both on unbind.
 */
package com.pridatro.ljd.im.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.ljd.R;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class SubConversationListActivity_ViewBinding implements Unbinder {
  private SubConversationListActivity target;

  @UiThread
  public SubConversationListActivity_ViewBinding(SubConversationListActivity target) {
    // Searches the activity's whole decor view when no root is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubConversationListActivity_ViewBinding(SubConversationListActivity target, View source) {
    this.target = target;

    target.mMHeadView = Utils.findRequiredViewAsType(source, R.id.mHeadView, "field 'mMHeadView'", QMUITopBar.class);
    // findRequiredViewAsType looks each view up by id and casts it; the quoted field name only
    // labels the error raised when the view is absent or mistyped.
    target.mRongContent = Utils.findRequiredViewAsType(source, R.id.rong_content, "field 'mRongContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubConversationListActivity target = this.target;
    // A second unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMHeadView = null;
    target.mRongContent = null;
  }
}
