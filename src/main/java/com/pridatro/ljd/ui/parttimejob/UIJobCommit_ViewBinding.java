package com.pridatro.ljd.ui.parttimejob;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.pridatro.ljd.R;
import com.pridatro.ljd.widget.PhotoGridView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * Holds the view bindings for UIJobCommit and is created by ButterKnife.bind in onCreateView.
 * Every view is required, so a missing id in the layout throws during binding.
 */
public class UIJobCommit_ViewBinding implements Unbinder {
  private UIJobCommit target;

  private View view2131298235;

  @UiThread
  public UIJobCommit_ViewBinding(final UIJobCommit target, View source) {
    this.target = target;

    View view;
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", EditText.class);
    target.textNumber = Utils.findRequiredViewAsType(source, R.id.text_number, "field 'textNumber'", TextView.class);
    target.photoGridView = Utils.findRequiredViewAsType(source, R.id.photoGridView, "field 'photoGridView'", PhotoGridView.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    view2131298235 = view;
    // A debouncing listener drops a click that follows another too quickly, so a fast double tap
    // on submit is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.countdownView = Utils.findRequiredViewAsType(source, R.id.countdownView, "field 'countdownView'", CountdownView.class);
    target.tvTextLimit = Utils.findRequiredViewAsType(source, R.id.tv_text_limit, "field 'tvTextLimit'", TextView.class);
    target.tvPicLimit = Utils.findRequiredViewAsType(source, R.id.tv_pic_limit, "field 'tvPicLimit'", TextView.class);
    target.jobTextLimit = Utils.findRequiredView(source, R.id.job_text_limit, "field 'jobTextLimit'");
    target.jobPicLimit = Utils.findRequiredView(source, R.id.job_pic_limit, "field 'jobPicLimit'");
  }

  @Override
  @CallSuper
  public void unbind() {
    UIJobCommit target = this.target;
    // Calling unbind a second time throws, so each bind must be paired with exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.content = null;
    target.textNumber = null;
    target.photoGridView = null;
    target.submit = null;
    target.countdownView = null;
    target.tvTextLimit = null;
    target.tvPicLimit = null;
    target.jobTextLimit = null;
    target.jobPicLimit = null;

    // The listener is cleared so the button no longer references the fragment after the view is
    // destroyed.
    view2131298235.setOnClickListener(null);
    view2131298235 = null;
  }
}
