/*
 * Connects ChatSetingFragment to its inflated layout. The constructor looks up each required view
 * by id, throwing if one is missing or of the wrong type, and stores it in the fragment's field.
 * It gives the four clickable views debouncing listeners that call onViewClicked. unbind clears
 * every field and listener, and throws if called a second time.
 */
package com.pridatro.ljd.im.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridatro.ljd.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class ChatSetingFragment_ViewBinding implements Unbinder {
  private ChatSetingFragment target;

  /**
   * References kept so unbind can remove the listeners after the fragment's fields are nulled.
   */
  private View goforinfoView;
  private View massagevView;
  private View remindView;
  private View goforcomplaintView;

  @UiThread
  public ChatSetingFragment_ViewBinding(final ChatSetingFragment target, View source) {
    this.target = target;

    View view;
    target.topView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'topView'", QMUITopBar.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", QMUIRadiusImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    // Lookup and type check are separate steps so the same view can be stored in the field and
    // also receive a listener; the description string goes into the exception when the view is
    // absent.
    view = Utils.findRequiredView(source, R.id.goforinfo, "field 'goforinfo' and method 'onViewClicked'");
    target.goforinfo = Utils.castView(view, R.id.goforinfo, "field 'goforinfo'", LinearLayout.class);
    goforinfoView = view;
    // The debouncing listener ignores rapid repeat clicks, so a fast double tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.massagev, "field 'massagev' and method 'onViewClicked'");
    target.massagev = Utils.castView(view, R.id.massagev, "field 'massagev'", ImageView.class);
    massagevView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.remind, "field 'remind' and method 'onViewClicked'");
    target.remind = Utils.castView(view, R.id.remind, "field 'remind'", ImageView.class);
    remindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goforcomplaint, "field 'goforcomplaint' and method 'onViewClicked'");
    target.goforcomplaint = Utils.castView(view, R.id.goforcomplaint, "field 'goforcomplaint'", RelativeLayout.class);
    goforcomplaintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // remindbar is looked up without a listener; onViewCreated shows it for demands and
    // challenges.
    target.remindbar = Utils.findRequiredViewAsType(source, R.id.remindbar, "field 'remindbar'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatSetingFragment target = this.target;
    // Clearing target first makes a second unbind throw rather than clear the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.icon = null;
    target.name = null;
    target.content = null;
    target.goforinfo = null;
    target.massagev = null;
    target.remind = null;
    target.goforcomplaint = null;
    target.remindbar = null;

    goforinfoView.setOnClickListener(null);
    goforinfoView = null;
    massagevView.setOnClickListener(null);
    massagevView = null;
    remindView.setOnClickListener(null);
    remindView = null;
    goforcomplaintView.setOnClickListener(null);
    goforcomplaintView = null;
  }
}
