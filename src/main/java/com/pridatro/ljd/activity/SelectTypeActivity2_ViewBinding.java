/*
 * Connects SelectTypeActivity2's top bar, tab segment and view pager to their layout views by id,
 * failing at bind time if one is missing or of the wrong type. unbind nulls those fields once.
 */
package com.pridatro.ljd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.ljd.R;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.QMUIViewPager;

public class SelectTypeActivity2_ViewBinding implements Unbinder {
  private SelectTypeActivity2 target;

  @UiThread
  public SelectTypeActivity2_ViewBinding(SelectTypeActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectTypeActivity2_ViewBinding(SelectTypeActivity2 target, View source) {
    this.target = target;

    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.mHeadView, "field 'mHeadView'", QMUITopBar.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", QMUITabSegment.class);
    target.viewPage = Utils.findRequiredViewAsType(source, R.id.view_page, "field 'viewPage'", QMUIViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectTypeActivity2 target = this.target;
    // A second unbind call throws, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadView = null;
    target.tab = null;
    target.viewPage = null;
  }
}
