/*
 * Links UIInterestedUsersFragment's annotated view fields to views in its inflated layout, and
 * sends clicks on the "more" and follow-all views to its onViewClicked. The constructor does every
 * lookup and listener setup at once. unbind undoes them, clearing both the fragment's fields and
 * this object's own references.
 */
package com.pridatro.ljd.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridatro.ljd.R;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class UIInterestedUsersFragment_ViewBinding implements Unbinder {
  private UIInterestedUsersFragment target;

  /**
   * The two clickable views are kept so unbind can remove their listeners later.
   */
  private View view2131297528;

  private View view2131296701;

  @UiThread
  public UIInterestedUsersFragment_ViewBinding(final UIInterestedUsersFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error naming the quoted field if the id is absent from
    // the layout or its view has another type.
    target.topView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'topView'", QMUITopBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.more, "field 'more' and method 'onViewClicked'");
    target.more = Utils.castView(view, R.id.more, "field 'more'", TextView.class);
    view2131297528 = view;
    // Both listeners call the same onViewClicked, which tells the two views apart by their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.followall, "field 'followall' and method 'onViewClicked'");
    target.followall = Utils.castView(view, R.id.followall, "field 'followall'", TextView.class);
    view2131296701 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UIInterestedUsersFragment target = this.target;
    // Because target is cleared on the first call, a second unbind throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.recyclerView = null;
    target.more = null;
    target.followall = null;

    // Removing the listeners drops their references to the fragment held by the views.
    view2131297528.setOnClickListener(null);
    view2131297528 = null;
    view2131296701.setOnClickListener(null);
    view2131296701 = null;
  }
}
