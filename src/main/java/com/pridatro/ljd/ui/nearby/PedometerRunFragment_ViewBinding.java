/*
 * Connects a PedometerRunFragment to the views of its layout. The constructor looks up each view
 * by id inside the source view, casts it to the declared type and stores it in the matching
 * fragment field. It also routes clicks on three of those views to the fragment's onViewClicked.
 * Those three views are kept here so that unbind can later null every field and detach each
 * listener; unbind may run only once.
 */
package com.pridatro.ljd.ui.nearby;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridatro.ljd.R;
import com.pridatro.ljd.widget.tagcloud.ButtonProessbar;

public class PedometerRunFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private PedometerRunFragment target;

  /**
   * Stop icon view. This field and the two below are kept only so unbind can remove their click
   * listeners.
   */
  private View view2131297540;

  private View view2131297535;

  private View view2131297536;

  @UiThread
  public PedometerRunFragment_ViewBinding(final PedometerRunFragment target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws IllegalStateException, quoting the field text, when
    // the id is absent from source or the view is not of the requested class, so a layout mismatch
    // fails here instead of later.
    target.mrunTargetTv = Utils.findRequiredViewAsType(source, R.id.mrun_target_tv, "field 'mrunTargetTv'", TextView.class);
    target.mrunTargetBox = Utils.findRequiredViewAsType(source, R.id.mrun_target_box, "field 'mrunTargetBox'", LinearLayout.class);
    target.mrunDistance = Utils.findRequiredViewAsType(source, R.id.mrun_distance, "field 'mrunDistance'", TextView.class);
    target.mrunTime = Utils.findRequiredViewAsType(source, R.id.mrun_time, "field 'mrunTime'", TextView.class);
    target.mrunExpend = Utils.findRequiredViewAsType(source, R.id.mrun_expend, "field 'mrunExpend'", TextView.class);
    // Clickable views are fetched untyped first so the same instance can be cast into the field
    // and also given a listener; the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.mrun_stop_iv, "field 'mrunStopIv' and method 'onViewClicked'");
    target.mrunStopIv = Utils.castView(view, R.id.mrun_stop_iv, "field 'mrunStopIv'", ImageView.class);
    view2131297540 = view;
    // The debouncing listener filters a click that follows another too quickly, then forwards the
    // clicked view, so onViewClicked tells stop, lock and play apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mrun_lock, "field 'mrunLock' and method 'onViewClicked'");
    target.mrunLock = Utils.castView(view, R.id.mrun_lock, "field 'mrunLock'", ImageView.class);
    view2131297535 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mrunUnlock = Utils.findRequiredViewAsType(source, R.id.mrun_unlock, "field 'mrunUnlock'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mrun_play, "field 'mrunPlay' and method 'onViewClicked'");
    target.mrunPlay = Utils.castView(view, R.id.mrun_play, "field 'mrunPlay'", ImageView.class);
    view2131297536 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mrunEnd = Utils.findRequiredViewAsType(source, R.id.mrun_end, "field 'mrunEnd'", ImageView.class);
    target.mrunProressbar = Utils.findRequiredViewAsType(source, R.id.mrun_proressbar, "field 'mrunProressbar'", ButtonProessbar.class);
    target.mrunStop = Utils.findRequiredViewAsType(source, R.id.mrun_stop, "field 'mrunStop'", FrameLayout.class);
    target.mrunProressbarUnlock = Utils.findRequiredViewAsType(source, R.id.mrun_proressbar_unlock, "field 'mrunProressbarUnlock'", ButtonProessbar.class);
    target.mrunUnlockbox = Utils.findRequiredViewAsType(source, R.id.mrun_unlockbox, "field 'mrunUnlockbox'", FrameLayout.class);
    target.mrunUnlockDilog = Utils.findRequiredViewAsType(source, R.id.mrun_unlock_dilog, "field 'mrunUnlockDilog'", ImageView.class);
    target.mrunEndDilog = Utils.findRequiredViewAsType(source, R.id.mrun_end_dilog, "field 'mrunEndDilog'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PedometerRunFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind hit the exception above instead of
    // running twice.
    this.target = null;

    target.mrunTargetTv = null;
    target.mrunTargetBox = null;
    target.mrunDistance = null;
    target.mrunTime = null;
    target.mrunExpend = null;
    target.mrunStopIv = null;
    target.mrunLock = null;
    target.mrunUnlock = null;
    target.mrunPlay = null;
    target.mrunEnd = null;
    target.mrunProressbar = null;
    target.mrunStop = null;
    target.mrunProressbarUnlock = null;
    target.mrunUnlockbox = null;
    target.mrunUnlockDilog = null;
    target.mrunEndDilog = null;

    // Detaching the listeners stops these views from holding anonymous listeners that refer back
    // to the fragment.
    view2131297540.setOnClickListener(null);
    view2131297540 = null;
    view2131297535.setOnClickListener(null);
    view2131297535 = null;
    view2131297536.setOnClickListener(null);
    view2131297536 = null;
  }
}
