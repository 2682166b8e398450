/*
 * Connects UIFriendFragment's topbar and searchBar fields to views in its layout and later
 * releases them. The constructor fails if either view id is missing or holds a view of the wrong
 * type. unbind nulls both fields and drops the target, and a second unbind throws
 * IllegalStateException.
 */
package com.pridatro.ljd.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.ljd.R;
import com.pridatro.ljd.widget.SearchBarView2;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class UIFriendFragment_ViewBinding implements Unbinder {
  private UIFriendFragment target;

  @UiThread
  public UIFriendFragment_ViewBinding(UIFriendFragment target, View source) {
    this.target = target;

    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.searchBar = Utils.findRequiredViewAsType(source, R.id.search_bar, "field 'searchBar'", SearchBarView2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UIFriendFragment target = this.target;
    // target is null only after an earlier unbind, which is how a repeat call is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.searchBar = null;
  }
}
