/*
 * Binds UIMatchDetailFragment's webView and topbar fields to their views by id. unbind nulls the
 * fields again, so the fragment keeps no references to a destroyed view.
 */
package com.pridatro.ljd.ui.match;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.ljd.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.webview.QMUIWebView;

public class UIMatchDetailFragment_ViewBinding implements Unbinder {
  private UIMatchDetailFragment target;

  @UiThread
  public UIMatchDetailFragment_ViewBinding(UIMatchDetailFragment target, View source) {
    this.target = target;

    // Throws IllegalStateException naming the field when the id is missing or the view has another
    // type.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", QMUIWebView.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UIMatchDetailFragment target = this.target;
    // A second unbind is an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.topbar = null;
  }
}
