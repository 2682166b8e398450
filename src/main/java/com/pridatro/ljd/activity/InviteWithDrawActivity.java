/*
 * Runs a withdrawal screen. The user picks an amount from a fixed grid and a payout channel, then
 * confirms with a payment password before a withdrawal request is posted. initPresenter asks the
 * server which channels are allowed, hides the rest and pre-checks one, while initData builds the
 * amount grid whose clicks set mMoney. The save button checks amount and channel, stores type and
 * money, then either sends the user to set a password or opens SetPayPwdDialog. Its getInputNumber
 * callback disables the button and calls putWithDraw, which re-enables the button on each response
 * path and, on success, clears stored confirmation flags and opens SuccessActivity, optionally
 * after a notice dialog.
 */
package com.pridatro.ljd.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.AppCompatCheckedTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.pridatro.ljd.R;
import com.pridatro.ljd.adapter.RechargeAdapter;
import com.pridatro.ljd.model.UserTXBean;
import com.pridatro.ljd.model.WithDrawTypeBean;
import com.pridatro.ljd.utils.Api;
import com.pridatro.ljd.utils.BeanCallback;
import com.pridatro.ljd.utils.LJHeaderUtils;
import com.pridatro.ljd.utils.SPUtil;
import com.pridatro.ljd.widget.JumpDialog;
import com.pridatro.ljd.widget.SetPayPwdDialog;
import com.pridatro.ljd.widget.decoration.SpacesItemDecoration;
import com.lzy.okgo.OkGo;
import com.qmuiteam.qmui.widget.QMUITopBar;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 描述：邀请好友提现界面
 */
public class InviteWithDrawActivity extends BaseActivity implements SetPayPwdDialog.OnDialogCloseListener {

	@BindView(R.id.mHeadView)
	QMUITopBar mMHeadView;
	@BindView(R.id.view_pay_alipay)
	AppCompatCheckedTextView mViewPayAlipay;
	@BindView(R.id.view_pay_weichat)
	AppCompatCheckedTextView mViewPayWeichat;
	@BindView(R.id.with_money_tv)
	EditText mWithMoneyTv;
	@BindView(R.id.with_user_money_tv)
	TextView mWithUserMoneyTv;
	@BindView(R.id.with_allmoney_tv)
	TextView mWithAllmoneyTv;
	@BindView(R.id.withdraw_save_bt)
	Button mWithdrawSaveBt;
	@BindView(R.id.rcharge_rv)
	RecyclerView mRchargeRv;
	private JumpDialog jumpDialog;
	/**
	 * Amount chosen from the grid. 0 means nothing has been picked yet, which makes the save
	 * button stop with a toast.
	 */
	private int mMoney = 0;
	private RechargeAdapter mRechargeAdapter;

	public static final String USER_MONEY = "user_money";

	@Override
	public int getResId() {
		return R.layout.activity_with_draw;
	}

	@Override
	public void initView() {
		mMHeadView.setTitle("提现");
		mMHeadView.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
	}

	@Override
	public void initData() {
		getData();
		mViewPayAlipay.setVisibility(View.VISIBLE);
		mViewPayWeichat.setVisibility(View.VISIBLE);
		// Final because the click listener reads it by position. Tapping the third item sets
		// mMoney to 50.
		final List<Integer> data = new ArrayList<>();
		data.add(10);
		data.add(20);
		data.add(50);
		data.add(100);
		data.add(200);
		mRechargeAdapter = new RechargeAdapter(R.layout.item_rechaarge_layout, data);
		// Three columns, so the five amounts lay out as a row of 3 and then a row of 2.
		mRchargeRv.setLayoutManager(new GridLayoutManager(this, 3));
		mRchargeRv.setAdapter(mRechargeAdapter);
		mRechargeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				// The adapter stores the selected position and then redraws every item, so the
				// highlight moves to the tapped amount.
				mRechargeAdapter.setPostion(position);
				mRechargeAdapter.notifyDataSetChanged();
				mMoney = data.get(position);
			}
		});
		int space = getResources().getDimensionPixelSize(R.dimen.dp_16);
		mRchargeRv.addItemDecoration(new SpacesItemDecoration(space, space));
	}

	@Override
	public void initPresenter() {
		OkGo.<WithDrawTypeBean>get(Api.GET_WITHDRAW_TYPE_URL)
				.headers(LJHeaderUtils.getLoginRequiredApiHeaders(this))
				.execute(new BeanCallback<WithDrawTypeBean>(WithDrawTypeBean.class) {
					@Override
					public void onSuccess(WithDrawTypeBean data, Call call, Response response) {
						if (data != null) {
							if ("success".equals(data.getMsg())) {
								// The response can arrive after the screen has closed; views are
								// left untouched in that case.
								if (InviteWithDrawActivity.this == null || InviteWithDrawActivity.this.isFinishing()) {
									return;
								}
								// isDestroyed exists only from API 17, hence the version check
								// before calling it.
								if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && InviteWithDrawActivity.this.isDestroyed()) {
									return;
								}
								List<String> withDrawType = data.getData();
								// Stays true only when alipay is not offered. With ["alipay","wx"]
								// only alipay is pre-checked; with ["wx"] wx is pre-checked.
								boolean isCheck = true;
								if (withDrawType.contains("alipay")) {
									mViewPayAlipay.setVisibility(View.VISIBLE);
									// toggle flips the checked state, so this pre-selects only
									// while the view is still unchecked here.
									mViewPayAlipay.toggle();
									isCheck = false;
								} else {
									mViewPayAlipay.setVisibility(View.GONE);
								}

								if (withDrawType.contains("wx")) {
									mViewPayWeichat.setVisibility(View.VISIBLE);
									if (isCheck) {
										mViewPayWeichat.toggle();
									}

								} else {
									mViewPayWeichat.setVisibility(View.GONE);
								}

							} else {
								// A non-success message is shown as a toast. A null body is
								// ignored without feedback.
								showToast(data.getMsg());
							}
						}
					}
				});

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@OnClick({R.id.view_pay_alipay, R.id.view_pay_weichat, R.id.with_allmoney_tv, R.id.withdraw_save_bt})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.view_pay_alipay:
				// The other channel is cleared so at most one is checked. Tapping an already
				// checked channel unchecks it, leaving none selected.
				mViewPayAlipay.toggle();
				mViewPayWeichat.setChecked(false);
				break;
			case R.id.view_pay_weichat:
				mViewPayWeichat.toggle();
				mViewPayAlipay.setChecked(false);
				break;
			case R.id.with_allmoney_tv:
				break;
			case R.id.withdraw_save_bt:
				// Widened to long to fit the Long money field sent with the request.
				long money = mMoney;
				if (money == 0) {
					showToast("请选择提现金额");
					return;
				}
				if (mViewPayAlipay.isChecked()) {
					// Type and amount go into fields because the password arrives later through
					// getInputNumber. The codes follow the field doc: 2 for alipay, 1 for wx.
					type = 2;
					InviteWithDrawActivity.this.money = money;
					// A missing flag defaults to "无", which sends the user to set a password. "有"
					// opens the password dialog; any other stored value does nothing.
					String payPwd = SPUtil.getString("user_pay_passwd", "无");
					if ("无".equals(payPwd)) {
						showToast("你还未设置支付密码,请先设置");
						startActivity(new Intent(InviteWithDrawActivity.this, PayPwdSendCodeActivity.class));
					} else if ("有".equals(payPwd)) {
						// The activity is registered as the listener, so getInputNumber receives
						// the entered password.
						SetPayPwdDialog setPayPwdDialog = new SetPayPwdDialog(this);
						setPayPwdDialog.setOnDialogCloseListener(InviteWithDrawActivity.this);
						setPayPwdDialog.show();
					}
				} else if (mViewPayWeichat.isChecked()) {
					type = 1;
					InviteWithDrawActivity.this.money = money;
					String payPwd = SPUtil.getString("user_pay_passwd", "无");
					if ("无".equals(payPwd)) {
						showToast("你还未设置支付密码,请先设置");
						startActivity(new Intent(InviteWithDrawActivity.this, PayPwdSendCodeActivity.class));
					} else if ("有".equals(payPwd)) {
						SetPayPwdDialog setPayPwdDialog = new SetPayPwdDialog(this);
						setPayPwdDialog.setOnDialogCloseListener(InviteWithDrawActivity.this);
						setPayPwdDialog.show();
					}
				} else {
					showToast("请选择提现方式");
				}
				break;
		}
	}

	/**
	 * 提现 1.微信。2.支付宝
	 */
	private int type;
	/**
	 * Null until the save button sets it. putWithDraw unboxes it, so it must only run after that
	 * assignment.
	 */
	private Long money;

	/**
	 * Posts the channel type, amount and password with login headers. Every outcome restores the
	 * save button that getInputNumber disabled.
	 */
	private void putWithDraw(String password) {
		OkGo.<UserTXBean>post(Api.INVITE_TIXIAN)
				.headers(LJHeaderUtils.getLoginRequiredApiHeaders(this))
				.params("type", type)
				.params("money", money.longValue())
				.params("payPassword", password)
				.execute(new BeanCallback<UserTXBean>(UserTXBean.class) {
					@Override
					public void onSuccess(UserTXBean data, Call call, Response response) {
						if (data != null) {
							if ("success".equals(data.getMsg())) {
								// After a successful withdrawal, the stored confirmation flags are
								// reset to their empty values.
								SPUtil.put("need_sure", false);
								SPUtil.put("sure_type", "");
								SPUtil.put("sure_id", "");
								SPUtil.put("sure_parameter", "");
								// Views can already be nulled by unbind when the response arrives,
								// hence the checks.
								if (mWithdrawSaveBt != null) {
									mWithdrawSaveBt.setEnabled(true);
								}
								if (data.getNotice() != null) {
									Gson gson = new Gson();
									// The dialog is created once and reused. The notice is
									// serialized back to JSON for it, and leaving the screen waits
									// until it is dismissed.
									if (jumpDialog == null) {
										jumpDialog = new JumpDialog(InviteWithDrawActivity.this);
									}
									jumpDialog.setNoticeBean(gson.toJson(data.getNotice()));
									jumpDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
										@Override
										public void onDismiss(DialogInterface dialog) {
											openSuccessAndFinish();
										}
									});
									jumpDialog.show();
								} else {
									openSuccessAndFinish();
								}
							} else {
								showToast(data.getMsg());
								if (mWithdrawSaveBt != null) {
									mWithdrawSaveBt.setEnabled(true);
								}
							}
						} else {
							if (mWithdrawSaveBt != null) {
								mWithdrawSaveBt.setEnabled(true);
							}
						}
					}

					@Override
					public void onError(Call call, Response response, Exception e) {
						// The base error handling runs first, then the button is made usable
						// again.
						super.onError(call, response, e);
						if (mWithdrawSaveBt != null) {
							mWithdrawSaveBt.setEnabled(true);
						}
					}
				});
	}

	private void openSuccessAndFinish() {
		Intent intent = new Intent(InviteWithDrawActivity.this, SuccessActivity.class);
		intent.putExtra("msg", "恭喜您,提现成功!");
		startActivity(intent);
		// The withdrawal screen finishes, so going back from the success page does not return
		// here.
		finish();
	}


	@Override
	public void getInputNumber(String inpNumber) {
		// A disabled button means a request is already in flight, so a second password entry is
		// dropped. If the button is already unbound, the request is still sent.
		if (mWithdrawSaveBt != null) {
			if (!mWithdrawSaveBt.isEnabled()) {
				return;
			}
			mWithdrawSaveBt.setEnabled(false);
		}
		putWithDraw(inpNumber);
	}

	private void getData() {
	}
}
