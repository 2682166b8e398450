/*
 * Wires GreetSbActivity's three view fields to the views with matching ids inside a given root,
 * and clears them again on unbind.
 */
package com.pridatro.ljd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.ljd.R;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class GreetSbActivity_ViewBinding implements Unbinder {
  private GreetSbActivity target;

  @UiThread
  public GreetSbActivity_ViewBinding(GreetSbActivity target) {
    // Uses the window's decor view as the root, so ids are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GreetSbActivity_ViewBinding(GreetSbActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if no view has this id or it is of another type, naming the
    // field in the message.
    target.mMHeadView = Utils.findRequiredViewAsType(source, R.id.mHeadView, "field 'mMHeadView'", QMUITopBar.class);
    target.mGreetsbInfoEt = Utils.findRequiredViewAsType(source, R.id.greetsb_info_et, "field 'mGreetsbInfoEt'", EditText.class);
    target.send = Utils.findRequiredViewAsType(source, R.id.send, "field 'send'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GreetSbActivity target = this.target;
    // A second unbind is an error; target is nulled before the fields so the binding keeps no
    // reference afterward.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMHeadView = null;
    target.mGreetsbInfoEt = null;
    target.send = null;
  }
}
