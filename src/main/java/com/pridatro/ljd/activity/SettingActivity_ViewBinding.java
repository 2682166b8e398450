/*
 * Finds the views of SettingActivity and gives nine clickable rows a listener that sends every tap
 * to the activity's single onViewClicked, which has to tell rows apart by the view it receives.
 * The constructor is the only place views are looked up, and it keeps each clickable view in a
 * private field. unbind uses those fields to detach the listeners after clearing the activity's
 * view fields, and it can run just once per binding.
 */
package com.pridatro.ljd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridatro.ljd.R;
import com.qmuiteam.qmui.widget.QMUITopBar;

/**
 * @desc 设置
 */

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards marks the binding as cleared.
   */
  private SettingActivity target;

  /**
   * This field and the eight below keep each view that got a listener, because unbind needs them
   * to remove it; the activity's own fields are nulled by then, and one row has no activity field
   * at all.
   */
  private View view7f090404;

  private View view7f09035a;

  private View view7f09035b;

  private View view7f09035d;

  private View view7f09035c;

  private View view7f090359;

  private View view7f09042c;

  private View view7f090398;

  private View view7f090763;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Looks the views up under the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    // The layout id mHeadView is bound to the field mMHeadView, so renaming either side means
    // changing this lookup.
    target.mMHeadView = Utils.findRequiredViewAsType(source, R.id.mHeadView, "field 'mMHeadView'", QMUITopBar.class);
    // This one local is reused for every clickable lookup, and its value is copied into a private
    // field before the next lookup replaces it.
    View view;
    // The row is fetched once as a plain View and then cast, so the same instance serves as the
    // activity's field and as the click target; a missing id or a wrong type throws with this
    // description.
    view = Utils.findRequiredView(source, R.id.mPayPassword, "field 'mPayPassword' and method 'onViewClicked'");
    target.mPayPassword = Utils.castView(view, R.id.mPayPassword, "field 'mPayPassword'", RelativeLayout.class);
    view7f090404 = view;
    // DebouncingOnClickListener drops further clicks until the main thread resets it, so a quick
    // double tap runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Passes the tapped view through unchanged, which is how onViewClicked knows which row
        // fired.
        target.onViewClicked(clicked);
      }
    });
    // The status text views beside each row are bound as fields only and get no listener.
    target.mIsBindPhone = Utils.findRequiredViewAsType(source, R.id.mIsBindPhone, "field 'mIsBindPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mBindPhone, "field 'mBindPhone' and method 'onViewClicked'");
    target.mBindPhone = Utils.castView(view, R.id.mBindPhone, "field 'mBindPhone'", RelativeLayout.class);
    view7f09035a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mIsBindQQ = Utils.findRequiredViewAsType(source, R.id.mIsBindQQ, "field 'mIsBindQQ'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mBindQQ, "field 'mBindQQ' and method 'onViewClicked'");
    target.mBindQQ = Utils.castView(view, R.id.mBindQQ, "field 'mBindQQ'", RelativeLayout.class);
    view7f09035b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mIsBindWeiXin = Utils.findRequiredViewAsType(source, R.id.mIsBindWeiXin, "field 'mIsBindWeiXin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mBindWeiXin, "field 'mBindWeiXin' and method 'onViewClicked'");
    target.mBindWeiXin = Utils.castView(view, R.id.mBindWeiXin, "field 'mBindWeiXin'", RelativeLayout.class);
    view7f09035d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mIsBindWeiBo = Utils.findRequiredViewAsType(source, R.id.mIsBindWeiBo, "field 'mIsBindWeiBo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mBindWeiBo, "field 'mBindWeiBo' and method 'onViewClicked'");
    target.mBindWeiBo = Utils.castView(view, R.id.mBindWeiBo, "field 'mBindWeiBo'", RelativeLayout.class);
    view7f09035c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mIsBindAlipay = Utils.findRequiredViewAsType(source, R.id.mIsBindAlipay, "field 'mIsBindAlipay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mBindAlipay, "field 'mBindAlipay' and method 'onViewClicked'");
    target.mBindAlipay = Utils.castView(view, R.id.mBindAlipay, "field 'mBindAlipay'", RelativeLayout.class);
    view7f090359 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Reset password and log out follow the same find, cast, store and listen steps as the binding
    // rows above.
    view = Utils.findRequiredView(source, R.id.mResetPassword, "field 'mResetPassword' and method 'onViewClicked'");
    target.mResetPassword = Utils.castView(view, R.id.mResetPassword, "field 'mResetPassword'", RelativeLayout.class);
    view7f09042c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mExitLogin, "field 'mExitLogin' and method 'onViewClicked'");
    target.mExitLogin = Utils.castView(view, R.id.mExitLogin, "field 'mExitLogin'", RelativeLayout.class);
    view7f090398 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The cache text is a plain field, while the cache row after it is clickable.
    target.setting_cache_text = Utils.findRequiredViewAsType(source, R.id.setting_cache_text, "field 'setting_cache_text'", TextView.class);
    // setting_cache is bound only for its click, so view7f090763 is the only reference to it and
    // unbind depends on that field.
    view = Utils.findRequiredView(source, R.id.setting_cache, "method 'onViewClicked'");
    view7f090763 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind throws here before anything is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are cleared first; the stored views below still allow the
    // listeners to be removed.
    target.mMHeadView = null;
    target.mPayPassword = null;
    target.mIsBindPhone = null;
    target.mBindPhone = null;
    target.mIsBindQQ = null;
    target.mBindQQ = null;
    target.mIsBindWeiXin = null;
    target.mBindWeiXin = null;
    target.mIsBindWeiBo = null;
    target.mBindWeiBo = null;
    target.mIsBindAlipay = null;
    target.mBindAlipay = null;
    target.mResetPassword = null;
    target.mExitLogin = null;
    target.setting_cache_text = null;

    // Each anonymous listener captured target, so clearing it stops the view from keeping a
    // reference to the activity.
    view7f090404.setOnClickListener(null);
    view7f090404 = null;
    view7f09035a.setOnClickListener(null);
    view7f09035a = null;
    view7f09035b.setOnClickListener(null);
    view7f09035b = null;
    view7f09035d.setOnClickListener(null);
    view7f09035d = null;
    view7f09035c.setOnClickListener(null);
    view7f09035c = null;
    view7f090359.setOnClickListener(null);
    view7f090359 = null;
    view7f09042c.setOnClickListener(null);
    view7f09042c = null;
    view7f090398.setOnClickListener(null);
    view7f090398 = null;
    view7f090763.setOnClickListener(null);
    view7f090763 = null;
  }
}
