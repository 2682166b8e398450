/*
 * Binds the views of PublishJobStepOneFragment. The constructor finds each required view by id in
 * the inflated layout and stores it into the fragment's fields. It also attaches a debouncing
 * click listener to five views, all of which forward to onViewClicked. Those clickable views are
 * kept in this object's own fields so that unbind() can detach their listeners and null every
 * reference it set.
 */
package com.pridatro.ljd.ui.parttimejob;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridatro.ljd.R;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class PublishJobStepOneFragment_ViewBinding implements Unbinder {

  /**
   * unbind() sets this to null, and a null value marks the bindings as already cleared.
   */
  private PublishJobStepOneFragment target;
  /**
   * These five hold the clickable views only so that unbind() can remove their listeners.
   */
  private View view2131297175;
  private View view2131297103;
  private View view2131296276;
  private View view2131297133;
  private View view2131297247;

  @UiThread
  public PublishJobStepOneFragment_ViewBinding(final PublishJobStepOneFragment target, View source) {
    this.target = target;

    View view;
    target.topView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'topView'", QMUITopBar.class);
    target.mNameInput = Utils.findRequiredViewAsType(source, R.id.mNameInput, "field 'mNameInput'", EditText.class);
    target.mCountInput = Utils.findRequiredViewAsType(source, R.id.mCountInput, "field 'mCountInput'", EditText.class);
    target.mMoneyInput = Utils.findRequiredViewAsType(source, R.id.mMoneyInput, "field 'mMoneyInput'", EditText.class);
    target.mEndTime = Utils.findRequiredViewAsType(source, R.id.mEndTime, "field 'mEndTime'", TextView.class);
    // This view is both a field and a click source, so it is looked up once and then cast for the
    // field.
    view = Utils.findRequiredView(source, R.id.mEndTime_rv, "field 'mEndTimeRv' and method 'onViewClicked'");
    target.mEndTimeRv = Utils.castView(view, R.id.mEndTime_rv, "field 'mEndTimeRv'", RelativeLayout.class);
    view2131297175 = view;
    // DebouncingOnClickListener ignores taps that come in quick succession after one it has just
    // handled, so a double tap does not open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mAuditTime = Utils.findRequiredViewAsType(source, R.id.mAuditTime, "field 'mAuditTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mAuditTime_rv, "field 'mAuditTimeRv' and method 'onViewClicked'");
    target.mAuditTimeRv = Utils.castView(view, R.id.mAuditTime_rv, "field 'mAuditTimeRv'", RelativeLayout.class);
    view2131297103 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.Equipment = Utils.findRequiredViewAsType(source, R.id.Equipment, "field 'Equipment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.Equipment_rv, "field 'EquipmentRv' and method 'onViewClicked'");
    target.EquipmentRv = Utils.castView(view, R.id.Equipment_rv, "field 'EquipmentRv'", RelativeLayout.class);
    view2131296276 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The border views only carry a click listener and have no field of their own.
    view = Utils.findRequiredView(source, R.id.mCountInputBor, "method 'onViewClicked'");
    view2131297133 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mMoneyInputBor, "method 'onViewClicked'");
    view2131297247 = view;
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
    PublishJobStepOneFragment target = this.target;
    // A second call to unbind() throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.mNameInput = null;
    target.mCountInput = null;
    target.mMoneyInput = null;
    target.mEndTime = null;
    target.mEndTimeRv = null;
    target.mAuditTime = null;
    target.mAuditTimeRv = null;
    target.Equipment = null;
    target.EquipmentRv = null;

    // Listeners are removed before the references are dropped, so these views no longer call back
    // into the fragment.
    view2131297175.setOnClickListener(null);
    view2131297175 = null;
    view2131297103.setOnClickListener(null);
    view2131297103 = null;
    view2131296276.setOnClickListener(null);
    view2131296276 = null;
    view2131297133.setOnClickListener(null);
    view2131297133 = null;
    view2131297247.setOnClickListener(null);
    view2131297247 = null;
  }
}
