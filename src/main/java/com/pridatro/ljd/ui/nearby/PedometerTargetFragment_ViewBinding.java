/*
 * Looks up the seven views of PedometerTargetFragment by id within the source view and stores them
 * in the fragment's fields. The top bar, text, wheel and layouts are cast to their declared types,
 * and the two shape views are kept as plain View. unbind clears the same fields so the fragment no
 * longer holds its view hierarchy.
 */
package com.pridatro.ljd.ui.nearby;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.ljd.R;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.zyyoona7.wheel.WheelView;

public class PedometerTargetFragment_ViewBinding implements Unbinder {
  private PedometerTargetFragment target;

  @UiThread
  public PedometerTargetFragment_ViewBinding(PedometerTargetFragment target, View source) {
    this.target = target;

    // A missing id or a wrong view class throws IllegalStateException naming the field.
    target.qmuiTopBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'qmuiTopBar'", QMUITopBar.class);
    target.mTargetKilometre = Utils.findRequiredViewAsType(source, R.id.mTargetKilometre, "field 'mTargetKilometre'", TextView.class);
    target.mSelectKilometre = Utils.findRequiredViewAsType(source, R.id.mSelectKilometre, "field 'mSelectKilometre'", WheelView.class);
    target.shapeView = Utils.findRequiredView(source, R.id.shape_View, "field 'shapeView'");
    target.wheelBox = Utils.findRequiredViewAsType(source, R.id.wheel_box, "field 'wheelBox'", LinearLayout.class);
    target.shapeView2 = Utils.findRequiredView(source, R.id.shape_View2, "field 'shapeView2'");
    target.startRun = Utils.findRequiredViewAsType(source, R.id.start_run, "field 'startRun'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PedometerTargetFragment target = this.target;
    // A second unbind finds target already null and throws, because target is cleared before the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.qmuiTopBar = null;
    target.mTargetKilometre = null;
    target.mSelectKilometre = null;
    target.shapeView = null;
    target.wheelBox = null;
    target.shapeView2 = null;
    target.startRun = null;
  }
}
