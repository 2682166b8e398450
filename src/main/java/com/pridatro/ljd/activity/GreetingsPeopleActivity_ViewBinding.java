/*
 * Binds GreetingsPeopleActivity's top bar and RecyclerView from the layout and clears them again
 * on unbind; that activity's empty-state views are not bound here. The one-argument constructor
 * searches the window's decor view, so the content view must be set first, and a missing id or a
 * view of the wrong type throws. A second unbind throws IllegalStateException.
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

public class GreetingsPeopleActivity_ViewBinding implements Unbinder {
  private GreetingsPeopleActivity target;

  @UiThread
  public GreetingsPeopleActivity_ViewBinding(GreetingsPeopleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GreetingsPeopleActivity_ViewBinding(GreetingsPeopleActivity target, View source) {
    this.target = target;

    target.mMHeadView = Utils.findRequiredViewAsType(source, R.id.mHeadView, "field 'mMHeadView'", QMUITopBar.class);
    target.mGreetingsPeopleRecyclerView = Utils.findRequiredViewAsType(source, R.id.greetings_people_recyclerView, "field 'mGreetingsPeopleRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GreetingsPeopleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMHeadView = null;
    target.mGreetingsPeopleRecyclerView = null;
  }
}
