/*
 * Binds the title bar and the WebView of ShareWebActivity from its layout and clears both fields
 * on unbind.
 */
package com.pridatro.ljd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.ljd.R;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class ShareWebActivity_ViewBinding implements Unbinder {
  private ShareWebActivity target;

  @UiThread
  public ShareWebActivity_ViewBinding(ShareWebActivity target) {
    // Searches under the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareWebActivity_ViewBinding(ShareWebActivity target, View source) {
    this.target = target;

    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.mHeadView, "field 'mHeadView'", QMUITopBar.class);
    // Throws if the layout has no mWebView id or that view is not a WebView.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareWebActivity target = this.target;
    // A repeated unbind throws because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadView = null;
    target.mWebView = null;
  }
}
