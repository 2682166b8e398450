/*
 * Runs the withdrawal screen. It asks the server which payout methods are allowed, shows a grid of
 * fixed amounts, and posts a withdrawal once the user has picked an amount and a method and
 * entered a payment password. The chosen amount lives in mMoney; type and money are copied from
 * the selection at submit time, and putWithDraw reads them after SetPayPwdDialog returns the
 * password through getInputNumber. Users with no stored payment password are sent to set one
 * instead. A successful request resets several stored preference values, refreshes the user and
 * opens a success screen, after a notice dialog when the server returns one.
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
import com.pridatro.ljd.presenter.UserPresenter;
import com.pridatro.ljd.storage.LJContextStorage;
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

public class WithDrawActivity extends BaseActivity implements SetPayPwdDialog.OnDialogCloseListener {
               public static final String USER_MONEY = "user_money";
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
    private RechargeAdapter mRechargeAdapter;
    private UserPresenter userPresenter;
    private JumpDialog jumpDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getResId() {
        return R.layout.activity_with_draw;
    }

    @Override
    public void initPresenter() {
        // Requests the allowed payout methods with login headers; the response data holds method
        // codes such as alipay and wx.
        OkGo.<WithDrawTypeBean>get(Api.GET_WITHDRAW_TYPE_URL)
                .headers(LJHeaderUtils.getLoginRequiredApiHeaders(this))
                .execute(new BeanCallback<WithDrawTypeBean>(WithDrawTypeBean.class) {
                    @Override
                    public void onSuccess(WithDrawTypeBean withDrawTypeBean, Call call, Response response) {
                        if (withDrawTypeBean != null) {
                            if ("success".equals(withDrawTypeBean.getMsg())) {
                                // A result that arrives after the activity is finishing or
                                // destroyed is dropped so that no views are touched. isDestroyed
                                // exists only from API 17, so older versions skip that check.
                                if (WithDrawActivity.this == null ||
                                        WithDrawActivity.this.isFinishing()) {
                                    return;
                                }
                                if (Build.VERSION.SDK_INT < 17 ||
                                        !WithDrawActivity.this.isDestroyed()) {
                                    List<String> withDrawTypeBeanData = withDrawTypeBean.getData();
                                    // toggle flips the checked state, so this preselection assumes
                                    // both views start unchecked. isShowAlipay stays true only
                                    // when alipay is absent, and only then is wx toggled. Example:
                                    // data [alipay, wx] checks alipay only, while data [wx] hides
                                    // alipay and checks wx.
                                    boolean isShowAlipay = true;
                                    if (withDrawTypeBeanData.contains("alipay")) {
                                        mViewPayAlipay.setVisibility(View.VISIBLE);
                                        mViewPayAlipay.toggle();
                                        isShowAlipay = false;
                                    } else {
                                        mViewPayAlipay.setVisibility(View.GONE);
                                    }
                                    if (withDrawTypeBeanData.contains("wx")) {
                                        mViewPayWeichat.setVisibility(View.VISIBLE);
                                        if (isShowAlipay) {
                                            mViewPayWeichat.toggle();
                                        }
                                    } else {
                                        mViewPayWeichat.setVisibility(View.GONE);
                                    }
                                }
                            } else {
                                // Any msg other than success is shown as a toast; a null body is
                                // ignored.
                                showToast(withDrawTypeBean.getMsg());
                            }
                        }
                    }
                });
    }

    @Override
    public void initView() {
        mMHeadView.setTitle("提现");
        mMHeadView.addLeftBackImageButton().setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }
        );
    }

    private void getData() {
    }

    @Override
    public void initData() {

        getData();
        final List<Integer> data = new ArrayList<>();
        // The amount 1 is offered only while getTixianOneStatus is false. Example: false gives [1,
        // 10, 20, 50, 100, 200] and true gives [10, 20, 50, 100, 200], so position 0 means 1 or 10
        // depending on the flag.
        if (!LJContextStorage.getInstance().getAccount().getUser().getTixianOneStatus()){
            data.add(1);
        }
        data.add(10);
        data.add(20);
        data.add(50);
        data.add(100);
        data.add(200);
        mRechargeAdapter = new RechargeAdapter(R.layout.item_rechaarge_layout, data);
        // Three columns: six amounts fill two rows, and five leave two cells in the second row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        mRchargeRv.setLayoutManager(gridLayoutManager);
        mRchargeRv.setAdapter(mRechargeAdapter);
        mRechargeAdapter.setOnItemClickListener(
                new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // setPostion marks the tapped cell, and the full refresh redraws every
                        // cell so the old highlight clears.
                        mRechargeAdapter.setPostion(position);
                        mRechargeAdapter.notifyDataSetChanged();
                        // Reads the same list the adapter shows, so positions map straight to
                        // amounts. mMoney stays 0 until a tap, and the submit check relies on
                        // that.
                        mMoney = data.get(position);
                    }
                });
        int space = this.getResources().getDimensionPixelSize(R.dimen.dp_16);
        mRchargeRv.addItemDecoration(new SpacesItemDecoration(space, space));
    }

    @OnClick({R.id.view_pay_alipay, R.id.view_pay_weichat, R.id.with_allmoney_tv, R.id.withdraw_save_bt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.view_pay_alipay:
                // The two method views act as a pair: choosing one clears the other, and tapping a
                // checked one unchecks it, which leaves neither selected.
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
                // A value of 0 means no grid cell has been tapped yet.
                if (mMoney == 0) {
                    showToast("请选择提现金额");
                    return;
                }
                if (mViewPayAlipay.isChecked()) {
                    // type 2 stands for the alipay view here. type and money must be set before
                    // the dialog opens, because putWithDraw reads them later.
                    type = 2;
                    money = (long) mMoney;
                    /**支付密码是否设置*/
                    String hasPayPassword = SPUtil.getString("user_pay_passwd", "无");
                    // An absent flag defaults to the no-password marker, so users with no record
                    // are sent to set a password; a stored value that matches neither marker does
                    // nothing.
                    if ("无".equals(hasPayPassword)) {
                        showToast("你还未设置支付密码,请先设置");
                        startActivity(new Intent(this, PayPwdSendCodeActivity.class));
                    }else if("有".equals(hasPayPassword)){
                        //弹出Dialog输入密码
                        SetPayPwdDialog setPayPwdDialog = new SetPayPwdDialog(this);
                        // The activity is the dialog's close listener, and the entered password
                        // comes back through getInputNumber.
                        setPayPwdDialog.setOnDialogCloseListener(this);
                        setPayPwdDialog.show();
                    }

                }else if(mViewPayWeichat.isChecked()){
                    // Same flow as the alipay branch, but with type 1.
                    type = 1;
                    money = (long) mMoney;
                    /**支付密码是否设置*/
                    String hasPayPassword = SPUtil.getString("user_pay_passwd", "无");
                    if ("无".equals(hasPayPassword)) {
                        showToast("你还未设置支付密码,请先设置");
                        startActivity(new Intent(this, PayPwdSendCodeActivity.class));
                    }else if("有".equals(hasPayPassword)){
                        //弹出Dialog输入密码
                        SetPayPwdDialog setPayPwdDialog = new SetPayPwdDialog(this);
                        setPayPwdDialog.setOnDialogCloseListener(this);
                        setPayPwdDialog.show();
                    }

                }else {
                    // Reached when neither method view is checked, including when the user has
                    // unchecked the preselected one.
                    showToast("请选择提现方式");
                    return;
                }
                break;
        }
    }

    /**
     * Payout method code set on submit: 2 for the alipay view, 1 for the wx view.
     */
    private int type;
    /**
     * The amount sent to the server, copied from mMoney on submit; it is boxed, so it is null
     * until the first submit.
     */
    private Long money;
    /**
     * The amount picked in the grid; 0 means nothing has been picked.
     */
    private int mMoney = 0;


    /**
     * Posts type, money and the entered code as payPassword. On success with a non-null notice,
     * the notice is shown first and the success screen opens when it is dismissed; with no notice,
     * the screen opens at once. A failure message is shown as a toast and the save button is
     * enabled again.
     */
    private void putWithDraw(final String code) {
        OkGo.<UserTXBean>post(Api.USER_TX_URL)
                .headers(LJHeaderUtils.getLoginRequiredApiHeaders(this))
                .params("type", type)
                .params("money", money)
                .params("payPassword", code)
                .execute(new BeanCallback<UserTXBean>(UserTXBean.class) {
                    @Override
                    public void onSuccess(UserTXBean userTXBean, Call call, Response response) {
                        if (userTXBean != null) {
                            if ("success".equals(userTXBean.getMsg())) {
                                if (userTXBean.getNotice() != null) {
                                    Gson gson = new Gson();
                                    // One dialog is reused across calls, and the notice reaches it
                                    // as JSON produced by Gson.
                                    if (jumpDialog == null) {
                                        jumpDialog = new JumpDialog(WithDrawActivity.this);
                                    }
                                    jumpDialog.setNoticeBean(gson.toJson(userTXBean.getNotice()));
                                    // The success screen opens once the notice is closed.
                                    jumpDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                        @Override
                                        public void onDismiss(DialogInterface dialog) {
                                            openSuccessAndFinish();
                                        }
                                    });
                                    jumpDialog.show();
                                }
                                // These steps run without waiting for the notice to be dismissed,
                                // so the user refresh and the preference reset happen while the
                                // notice may still be open.
                                userPresenter = UserPresenter.of();
                                userPresenter.refreshOwnUser();
                                // Clears the stored need_sure flag and its sure_type, sure_id and
                                // sure_parameter values after a successful withdrawal.
                                SPUtil.put("need_sure", false);
                                SPUtil.put("sure_type", "");
                                SPUtil.put("sure_id", "");
                                SPUtil.put("sure_parameter", "");
                                // Checked again here so that the no-notice case navigates only
                                // after the resets above.
                                if (userTXBean.getNotice() == null) {
                                    openSuccessAndFinish();
                                }
                            } else {
                                showToast(userTXBean.getMsg());
                                if (mWithdrawSaveBt != null) {
                                    mWithdrawSaveBt.setEnabled(true);
                                }
                            }

                        } else {
                            // A null body leaves the screen open and only re-enables the button.
                            if (mWithdrawSaveBt != null) {
                                mWithdrawSaveBt.setEnabled(true);
                            }
                        }
                    }
                });
    }


    /**
     * Shared final step for both success paths. It opens SuccessActivity with a msg extra and then
     * finishes, so back does not return to this screen.
     */
    private void openSuccessAndFinish() {
        Intent intent = new Intent(WithDrawActivity.this, SuccessActivity.class);
        intent.putExtra("msg", "恭喜您,提现成功!");
        startActivity(intent);
        if (mWithdrawSaveBt != null) {
            mWithdrawSaveBt.setEnabled(true);
        }
        finish();
    }

    @Override
    public void getInputNumber(String number) {
        // Called by SetPayPwdDialog with the entered password; it submits with the type and money
        // set by the save click that opened the dialog.
        putWithDraw(number);
    }
}
