/*
 * Binds GroupChatMessageActivity's top bar and its RecyclerView and clears both on unbind; the
 * RecyclerView uses the greetings_people_recyclerView id because that activity reuses the
 * greetings layout. Lookups search under the given root, by default the window's decor view, and
 * throw if an id is missing or the view has the wrong type. unbind nulls target first, so calling
 * it twice throws IllegalStateException.
 */
package com.pridatro.ljd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.ljd.R;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class GroupChatMessageActivity_ViewBinding implements Unbinder {
  private GroupChatMessageActivity target;

  @UiThread
  public GroupChatMessageActivity_ViewBinding(GroupChatMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupChatMessageActivity_ViewBinding(GroupChatMessageActivity target, View source) {
    this.target = target;

    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.mHeadView, "field 'mHeadView'", QMUITopBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.greetings_people_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupChatMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadView = null;
    target.mRecyclerView = null;
  }
}
