/*
 * Connects InviteWithDrawActivity's annotated fields to views in a layout and routes clicks on the
 * four clickable views to its onViewClicked. The constructor looks up each required view, stores
 * it in the target, and keeps the clickable ones in its own fields. unbind uses those fields to
 * detach the listeners and nulls every target field; it works once per binding.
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

public class InviteWithDrawActivity_ViewBinding implements Unbinder {
	private InviteWithDrawActivity target;

	/**
	 * Held only so unbind can remove the click listeners set here.
	 */
	private View view2131298524;
	private View view2131298526;
	private View view2131298560;
	private View view2131298563;

	@UiThread
	public InviteWithDrawActivity_ViewBinding(InviteWithDrawActivity target) {
		// Uses the window's decor view as the search root, so the activity's layout must already
		// be set.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public InviteWithDrawActivity_ViewBinding(final InviteWithDrawActivity target, View source) {
		this.target = target;

		View view;
		// Throws if the id is absent or the view has a different type. The description string goes
		// into that exception message.
		target.mMHeadView = Utils.findRequiredViewAsType(source, R.id.mHeadView, "field 'mMHeadView'", QMUITopBar.class);
		view = Utils.findRequiredView(source, R.id.view_pay_alipay, "field 'mViewPayAlipay' and method 'onViewClicked'");
		target.mViewPayAlipay = Utils.castView(view, R.id.view_pay_alipay, "field 'mViewPayAlipay'", AppCompatCheckedTextView.class);
		view2131298524 = view;
		// DebouncingOnClickListener drops rapid repeated taps before forwarding the click to
		// onViewClicked.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		view = Utils.findRequiredView(source, R.id.view_pay_weichat, "field 'mViewPayWeichat' and method 'onViewClicked'");
		target.mViewPayWeichat = Utils.castView(view, R.id.view_pay_weichat, "field 'mViewPayWeichat'", AppCompatCheckedTextView.class);
		view2131298526 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		target.mWithMoneyTv = Utils.findRequiredViewAsType(source, R.id.with_money_tv, "field 'mWithMoneyTv'", EditText.class);
		target.mWithUserMoneyTv = Utils.findRequiredViewAsType(source, R.id.with_user_money_tv, "field 'mWithUserMoneyTv'", TextView.class);
		view = Utils.findRequiredView(source, R.id.with_allmoney_tv, "field 'mWithAllmoneyTv' and method 'onViewClicked'");
		target.mWithAllmoneyTv = Utils.castView(view, R.id.with_allmoney_tv, "field 'mWithAllmoneyTv'", TextView.class);
		view2131298560 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		view = Utils.findRequiredView(source, R.id.withdraw_save_bt, "field 'mWithdrawSaveBt' and method 'onViewClicked'");
		target.mWithdrawSaveBt = Utils.castView(view, R.id.withdraw_save_bt, "field 'mWithdrawSaveBt'", Button.class);
		view2131298563 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		target.mRchargeRv = Utils.findRequiredViewAsType(source, R.id.rcharge_rv, "field 'mRchargeRv'", RecyclerView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		InviteWithDrawActivity target = this.target;
		// A second unbind throws instead of silently doing nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Nulling the fields makes the activity's null checks on mWithdrawSaveBt skip late network
		// callbacks.
		target.mMHeadView = null;
		target.mViewPayAlipay = null;
		target.mViewPayWeichat = null;
		target.mWithMoneyTv = null;
		target.mWithUserMoneyTv = null;
		target.mWithAllmoneyTv = null;
		target.mWithdrawSaveBt = null;
		target.mRchargeRv = null;

		// Removing the listeners lets the views stop referencing the activity through the
		// anonymous classes.
		view2131298524.setOnClickListener(null);
		view2131298524 = null;
		view2131298526.setOnClickListener(null);
		view2131298526 = null;
		view2131298560.setOnClickListener(null);
		view2131298560 = null;
		view2131298563.setOnClickListener(null);
		view2131298563 = null;
	}
}
