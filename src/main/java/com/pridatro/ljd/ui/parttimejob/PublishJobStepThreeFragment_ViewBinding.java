/*
 * Binds the step-three fragment's title bar, step description view and two text inputs by looking
 * each one up in the inflated layout and assigning it to the fragment's fields. It must be
 * constructed after the layout exists. unbind nulls the same fields.
 */
package com.pridatro.ljd.ui.parttimejob;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.ljd.R;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class PublishJobStepThreeFragment_ViewBinding implements Unbinder {
  private PublishJobStepThreeFragment target;

  @UiThread
  public PublishJobStepThreeFragment_ViewBinding(PublishJobStepThreeFragment target, View source) {
    this.target = target;

    // Each lookup is a required one, so a layout missing any of these ids fails here rather than
    // leaving a null field.
    target.topView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'topView'", QMUITopBar.class);
    target.stepDesc = Utils.findRequiredView(source, R.id.step_desc, "field 'stepDesc'");
    target.mTextInput = Utils.findRequiredViewAsType(source, R.id.mTextInput, "field 'mTextInput'", EditText.class);
    target.mImageInput = Utils.findRequiredViewAsType(source, R.id.mImageInput, "field 'mImageInput'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishJobStepThreeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind call hit the IllegalStateException
    // guard above.
    this.target = null;

    target.topView = null;
    target.stepDesc = null;
    target.mTextInput = null;
    target.mImageInput = null;
  }
}
