/*
 * Connects WithDrawActivity to its layout. The constructor finds eight required views under the
 * source view and assigns them to the activity's fields. Four of them, the two method views, the
 * all-money text and the save button, get click listeners that all pass the tapped view to
 * onViewClicked, which tells them apart by id. unbind clears every field and detaches those four
 * listeners. The one-argument constructor binds against the window's decor view, so the content
 * view must be set first.
 */
package com.pridatro.ljd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckedTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridatro.ljd.R;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class WithDrawActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which makes a second unbind throw.
     */
    private WithDrawActivity target;

    /**
     * The four clickable views are held only so that unbind can remove their listeners.
     */
    private View alipayView;
    private View weichatView;
    private View allMoneyView;
    private View saveBtView;

    @UiThread
    public WithDrawActivity_ViewBinding(WithDrawActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WithDrawActivity_ViewBinding(final WithDrawActivity target, View source) {
        this.target = target;

        View view;
        target.mMHeadView = Utils.findRequiredViewAsType(source, R.id.mHeadView, "field 'mMHeadView'", QMUITopBar.class);
        // Clickable views are found untyped, then cast for the field, and the same instance
        // receives the listener.
        view = Utils.findRequiredView(source, R.id.view_pay_alipay, "field 'mViewPayAlipay' and method 'onViewClicked'");
        target.mViewPayAlipay = Utils.castView(view, R.id.view_pay_alipay, "field 'mViewPayAlipay'", AppCompatCheckedTextView.class);
        alipayView = view;
        // The debouncing listener ignores a tap that comes right after another, so a quick double
        // tap on a view is handled once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passing the tapped view lets the single handler switch on its id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_pay_weichat, "field 'mViewPayWeichat' and method 'onViewClicked'");
        target.mViewPayWeichat = Utils.castView(view, R.id.view_pay_weichat, "field 'mViewPayWeichat'", AppCompatCheckedTextView.class);
        weichatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views with no click handling are found and cast in one step, and a missing view throws
        // with the quoted description.
        target.mWithMoneyTv = Utils.findRequiredViewAsType(source, R.id.with_money_tv, "field 'mWithMoneyTv'", EditText.class);
        target.mWithUserMoneyTv = Utils.findRequiredViewAsType(source, R.id.with_user_money_tv, "field 'mWithUserMoneyTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.with_allmoney_tv, "field 'mWithAllmoneyTv' and method 'onViewClicked'");
        target.mWithAllmoneyTv = Utils.castView(view, R.id.with_allmoney_tv, "field 'mWithAllmoneyTv'", TextView.class);
        allMoneyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.withdraw_save_bt, "field 'mWithdrawSaveBt' and method 'onViewClicked'");
        target.mWithdrawSaveBt = Utils.castView(view, R.id.withdraw_save_bt, "field 'mWithdrawSaveBt'", Button.class);
        saveBtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mRchargeRv = Utils.findRequiredViewAsType(source, R.id.rcharge_rv, "field 'mRchargeRv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WithDrawActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that a repeated call fails at the check above.
        this.target = null;

        target.mMHeadView = null;
        target.mViewPayAlipay = null;
        target.mViewPayWeichat = null;
        target.mWithMoneyTv = null;
        target.mWithUserMoneyTv = null;
        target.mWithAllmoneyTv = null;
        target.mWithdrawSaveBt = null;
        target.mRchargeRv = null;

        // Removing each listener drops its reference to the activity.
        alipayView.setOnClickListener(null);
        alipayView = null;
        weichatView.setOnClickListener(null);
        weichatView = null;
        allMoneyView.setOnClickListener(null);
        allMoneyView = null;
        saveBtView.setOnClickListener(null);
        saveBtView = null;
    }
}
