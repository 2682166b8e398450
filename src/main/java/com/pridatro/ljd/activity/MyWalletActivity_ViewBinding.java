/*
 * Connects MyWalletActivity's annotated fields to views in its window, routes both button clicks
 * to onViewClicked, and reverses all of this in unbind. The constructor looks up each required
 * view by id and casts it to the field's type. The two button views are also kept in fields so
 * that unbind can remove their listeners. Clicks pass through DebouncingOnClickListener, which
 * drops a repeat click that arrives before the previous one has been handled. unbind may run only
 * once; a second call throws IllegalStateException.
 */
package com.pridatro.ljd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridatro.ljd.R;
import com.pridatro.ljd.widget.UserAvatarImageView;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class MyWalletActivity_ViewBinding implements Unbinder {
  private MyWalletActivity target;

  private View mymoneyTopupBtView;

  private View mymoneyWithdrawBtView;

  @UiThread
  public MyWalletActivity_ViewBinding(MyWalletActivity target) {
    // The one-argument form searches the activity's whole decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type, and
    // names the field in the error message.
    target.mMHeadView = Utils.findRequiredViewAsType(source, R.id.mHeadView, "field 'mMHeadView'", QMUITopBar.class);
    target.mMymoneyMoneyTv = Utils.findRequiredViewAsType(source, R.id.mymoney_money_tv, "field 'mMymoneyMoneyTv'", TextView.class);
    target.mUserIcon = Utils.findRequiredViewAsType(source, R.id.mUserIcon, "field 'mUserIcon'", UserAvatarImageView.class);
    view = Utils.findRequiredView(source, R.id.mymoney_topup_bt, "field 'mymoneyTopupBt' and method 'onViewClicked'");
    target.mymoneyTopupBt = Utils.castView(view, R.id.mymoney_topup_bt, "field 'mymoneyTopupBt'", Button.class);
    mymoneyTopupBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mymoney_withdraw_bt, "field 'mymoneyWithdrawBt' and method 'onViewClicked'");
    target.mymoneyWithdrawBt = Utils.castView(view, R.id.mymoney_withdraw_bt, "field 'mymoneyWithdrawBt'", Button.class);
    mymoneyWithdrawBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mMUserIsVip = Utils.findRequiredViewAsType(source, R.id.mUserIsVip, "field 'mMUserIsVip'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWalletActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes the null check above catch a repeated unbind.
    this.target = null;

    target.mMHeadView = null;
    target.mMymoneyMoneyTv = null;
    target.mUserIcon = null;
    target.mymoneyTopupBt = null;
    target.mymoneyWithdrawBt = null;
    target.mMUserIsVip = null;

    // Removing the click listeners drops their references to the activity.
    mymoneyTopupBtView.setOnClickListener(null);
    mymoneyTopupBtView = null;
    mymoneyWithdrawBtView.setOnClickListener(null);
    mymoneyWithdrawBtView = null;
  }
}
