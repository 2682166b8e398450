/*
 * Binds ChatActivity's title bar: a back button, a title text and two right-side texts become
 * fields, and those three plus two more views send clicks to onViewClicked. The one-argument
 * constructor binds against the window's decor view. The other takes any root view. unbind clears
 * the four fields and detaches all five listeners, and it must run only once.
 */
package com.pridatro.ljd.im.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridatro.ljd.R;

public class ChatActivity_ViewBinding implements Unbinder {
  private ChatActivity target;

  private View viewBtnBack;

  private View viewRightName;

  private View viewRightNameInfo;

  private View viewRightNameInfoShop;

  private View viewFootPrints;

  /**
   * Uses the decor view, so it must be called after the activity has set its content view, or the
   * required lookups throw.
   */
  @UiThread
  public ChatActivity_ViewBinding(ChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatActivity_ViewBinding(final ChatActivity target, View source) {
    this.target = target;

    View view;
    // The back control is bound as a LinearLayout, not a button. The click goes to the same
    // handler as the other title-bar views.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'mBtnBack' and method 'onViewClicked'");
    target.mBtnBack = Utils.castView(view, R.id.btn_back, "field 'mBtnBack'", LinearLayout.class);
    viewBtnBack = view;
    // Every listener calls target.onViewClicked, so that method must switch on the clicked view's
    // id. The debouncing listener ignores rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title text is bound for access only and has no click handler.
    target.mTitleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'mTitleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_name, "field 'mRightName' and method 'onViewClicked'");
    target.mRightName = Utils.castView(view, R.id.right_name, "field 'mRightName'", TextView.class);
    viewRightName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_name_info, "field 'mRightNameInfo' and method 'onViewClicked'");
    target.mRightNameInfo = Utils.castView(view, R.id.right_name_info, "field 'mRightNameInfo'", TextView.class);
    viewRightNameInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two views are bound only for their clicks, so the activity has no field for them and
    // unbind clears nothing on the activity for them.
    view = Utils.findRequiredView(source, R.id.right_name_info_shop, "method 'onViewClicked'");
    viewRightNameInfoShop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.foot_prints, "method 'onViewClicked'");
    viewFootPrints = view;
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
    // The target is taken into a local and the field is cleared before anything else, so a second
    // call throws "Bindings already cleared."
    ChatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnBack = null;
    target.mTitleName = null;
    target.mRightName = null;
    target.mRightNameInfo = null;

    // All five stored views lose their listeners, including the two that have no activity field.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewRightName.setOnClickListener(null);
    viewRightName = null;
    viewRightNameInfo.setOnClickListener(null);
    viewRightNameInfo = null;
    viewRightNameInfoShop.setOnClickListener(null);
    viewRightNameInfoShop = null;
    viewFootPrints.setOnClickListener(null);
    viewFootPrints = null;
  }
}
