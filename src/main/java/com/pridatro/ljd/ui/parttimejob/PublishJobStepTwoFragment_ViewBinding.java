/*
 * Injects the step-two fragment's title bar and step container and wires the add-step button to
 * the fragment's onViewClicked through a debouncing listener. It must be constructed after the
 * layout is inflated. unbind clears the injected fields and removes the click listener.
 */
package com.pridatro.ljd.ui.parttimejob;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridatro.ljd.R;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class PublishJobStepTwoFragment_ViewBinding implements Unbinder {
  private PublishJobStepTwoFragment target;

  /**
   * Kept so unbind can remove the click listener from the button.
   */
  private View mAddStepView;

  @UiThread
  public PublishJobStepTwoFragment_ViewBinding(final PublishJobStepTwoFragment target,
      View source) {
    this.target = target;

    target.topView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'topView'", QMUITopBar.class);
    target.item = Utils.findRequiredViewAsType(source, R.id.item, "field 'item'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.mAddStep, "method 'onViewClicked'");
    mAddStepView = view;
    // The debouncing listener ignores repeated clicks in quick succession, then passes the view on
    // to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishJobStepTwoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call throw instead of running again.
    this.target = null;

    target.topView = null;
    target.item = null;

    mAddStepView.setOnClickListener(null);
    mAddStepView = null;
  }
}
