/*
 * Lets the user pick one of three payment channels for an order passed in through the Intent, then
 * asks the server to start the payment and either finishes directly or hands off to the Alipay or
 * WeChat SDK. onCreate reads the "PayOrderInfo" and "jumpSuccessActivity" extras and preselects
 * Alipay, and onViewClicked keeps exactly one of the three checked views selected in step with
 * payType. Confirming calls payMoney, either at once or, for the wallet option, after
 * SetPayPwdDialog returns the typed password through getInputNumber. onResume also ends the screen
 * through playSuccess when a stored "weixin_pay_success" flag is set.
 */
package com.pridatro.ljd.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.AppCompatCheckedTextView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.pridatro.ljd.R;
import com.pridatro.ljd.app.LJApp;
import com.pridatro.ljd.entity.PayOrderInfo;
import com.pridatro.ljd.model.LJEvent;
import com.pridatro.ljd.model.PayRequestBean;
import com.pridatro.ljd.model.PayResult;
import com.pridatro.ljd.utils.Api;
import com.pridatro.ljd.utils.BeanCallback;
import com.pridatro.ljd.utils.LJHeaderUtils;
import com.pridatro.ljd.utils.SPUtil;
import com.pridatro.ljd.widget.SetPayPwdDialog;
import com.lzy.okgo.OkGo;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择支付方式
 */
public class LJPayActivity extends BaseActivity implements SetPayPwdDialog.OnDialogCloseListener {
    @BindView(R.id.mHeadView)
    QMUITopBar mHeadView;

    @BindView(R.id.view_pay_alipay)
    AppCompatCheckedTextView viewPayAlipay;
    @BindView(R.id.view_pay_weichat)
    AppCompatCheckedTextView viewPayWeichat;
    @BindView(R.id.view_pay_consumptionpay)
    AppCompatCheckedTextView viewPayConsumptionpay;
    @BindView(R.id.mSurePay)
    TextView mSurePay;
    @BindView(R.id.mLine)
    View mLine;

    @BindView(R.id.mTeamBattleMoney)
    TextView mTeamBattleMoney;
    @BindView(R.id.mTeamBattlePayState)
    TextView mTeamBattlePayState;


    /**
     * Holds the channel code sent to the server. onCreate sets it to 2 before any click can
     * arrive, so the zero check on confirm only guards the field's initial value.
     */
    private int payType = 0;   //0 未选择  1 微信  2 支付宝  3 余额

    /**
     * Read from the "PayOrderInfo" extra; onCreate fills the amount and status views only when it
     * is non-null.
     */
    private PayOrderInfo mPayOrderInfo;

    /**
     * When false, playSuccess still posts the pay event and finishes, but does not open
     * SuccessActivity.
     */
    private boolean jumpSuccessActivity;//支付成功后是否跳转到SuccessActivity


    /**
     * Starts from the caller's context and always passes true for jumpSuccessActivity.
     */
    public static void launch(Context context, PayOrderInfo payOrderInfo) {
        Intent intent = new Intent(context, LJPayActivity.class);
        intent.putExtra("PayOrderInfo", payOrderInfo);
        intent.putExtra("jumpSuccessActivity", true);
        context.startActivity(intent);
    }

    /**
     * Same as launch(payOrderInfo, true).
     */
    public static void launch(PayOrderInfo payOrderInfo) {
        launch(payOrderInfo, true);
    }

    /**
     * Builds the Intent with the application context and starts it through LJApp.of(); the two
     * extra keys must match the ones onCreate reads.
     */
    public static void launch(PayOrderInfo payOrderInfo, boolean jumpSuccessActivity) {
        Intent intent = new Intent(LJApp.getContext(), LJPayActivity.class);
        intent.putExtra("PayOrderInfo", payOrderInfo);
        intent.putExtra("jumpSuccessActivity", jumpSuccessActivity);
        LJApp.of().startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_pay_type);
        ButterKnife.bind(this);

        mPayOrderInfo = getIntent().getParcelableExtra("PayOrderInfo");
        // A missing extra defaults to true, matching what the launch overloads pass.
        jumpSuccessActivity = getIntent().getBooleanExtra("jumpSuccessActivity", true);


        mHeadView.setTitle("支付方式");
        mHeadView.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        if (mPayOrderInfo != null) {

            // The wallet option and its divider are shown or hidden together, so payType 3 can
            // only be picked when the order allows wallet payment.
            if (mPayOrderInfo.isAllowWallet()) {
                viewPayConsumptionpay.setVisibility(View.VISIBLE);
                mLine.setVisibility(View.VISIBLE);
            } else {
                viewPayConsumptionpay.setVisibility(View.GONE);
                mLine.setVisibility(View.GONE);
            }
            mTeamBattleMoney.setText(String.valueOf(mPayOrderInfo.getOrderMoney()));
            // The status label is the order type's description followed by a fixed suffix.
            mTeamBattlePayState.setText(mPayOrderInfo.getOrderTypeEnum().getDesc() + "支付中");
        }


        // Preselects Alipay so the checked views and payType agree from the start; 2 is the Alipay
        // code used by payMoney.
        viewPayAlipay.setChecked(true);
        viewPayWeichat.setChecked(false);
        viewPayConsumptionpay.setChecked(false);
        payType = 2;

    }

    @Override
    protected void onResume() {
        super.onResume();
        // If the flag is set, only a Build.MODEL of exactly "OPPO" opens SuccessActivity (when
        // jumpSuccessActivity allows); other devices just post the event and close.
        if (SPUtil.getBoolean("weixin_pay_success", false)) {
            //支付成功
            if (Build.MODEL.equals("OPPO")) {
                playSuccess(true);
            } else {
                playSuccess(false);

            }
            finish();
        }
        // Reset on every resume, so a set flag triggers the success path only once.
        SPUtil.put("weixin_pay_success", false);

    }


    /**
     * Each channel case returns early if its view is already checked; otherwise it checks it,
     * unchecks the other two and sets the matching payType, keeping one selection at a time.
     */
    @OnClick({R.id.view_pay_alipay, R.id.view_pay_weichat, R.id.view_pay_consumptionpay, R.id.mSurePay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.view_pay_alipay:
                if (viewPayAlipay.isChecked()) {
                    return;
                }
                viewPayAlipay.setChecked(true);
                viewPayWeichat.setChecked(false);
                viewPayConsumptionpay.setChecked(false);
                payType = 2;
                break;

            case R.id.view_pay_weichat:
                if (viewPayWeichat.isChecked()) {
                    return;
                }
                viewPayWeichat.setChecked(true);
                viewPayAlipay.setChecked(false);
                viewPayConsumptionpay.setChecked(false);
                payType = 1;
                break;

            case R.id.view_pay_consumptionpay:
                if (viewPayConsumptionpay.isChecked()) {
                    return;
                }
                viewPayConsumptionpay.setChecked(true);
                viewPayAlipay.setChecked(false);
                viewPayWeichat.setChecked(false);
                payType = 3;
                break;
            case R.id.mSurePay:
                if (payType == 0) {
                    showToast("请选择支付方式");
                    return;
                }
                // Wallet payments need a password: if the stored "user_pay_passwd" marker equals
                // "有" the dialog collects it and getInputNumber continues, otherwise (a missing
                // value reads as "无") the user is sent to set one and nothing is paid. Other
                // channels pay with an empty password.
                if (payType == 3) {
                    if ("有".equals(SPUtil.getString("user_pay_passwd", "无"))) {
                        SetPayPwdDialog setPayPwdDialog = new SetPayPwdDialog(LJPayActivity.this);
                        setPayPwdDialog.setOnDialogCloseListener(this);
                        setPayPwdDialog.show();
                    } else {
                        showToast("你还未设置支付密码,请先设置");
                        startActivity(new Intent(LJPayActivity.this, PayPwdSendCodeActivity.class));
                    }
                } else {
                    payMoney(payType, "");
                }
                break;
        }
    }


    /**
     * Posts a PayEvent for the order with true, opens SuccessActivity with a "<description>成功"
     * message only when both immediately and jumpSuccessActivity are true, and always finishes.
     */
    private void playSuccess(boolean immediately) {

        EventBus.getDefault().post(LJEvent.PayEvent.obtion(mPayOrderInfo, true));

        if (immediately && jumpSuccessActivity) {
            Intent intent = new Intent(LJPayActivity.this, SuccessActivity.class);
            intent.putExtra("msg", mPayOrderInfo.getOrderTypeEnum().getDesc() + "成功");
            startActivity(intent);
        }
        finish();
    }

    /**
     * 付款
     *
     * @param type      1微信支付  2支付宝  3余额支付
     * @param payPasswd 钱包支付密码
     */
    private void payMoney(int type, String payPasswd) {
        // Sends a form POST with the logged-in headers. A null bean is ignored; any msg other than
        // "success" is shown as a toast.
        OkGo.post(Api.PAY_REQUEST)
                .headers(LJHeaderUtils.getLoginRequiredApiHeaders(this))
                .params("payType", type)
                .params("orderType", mPayOrderInfo.getOrderType())
                .params("orderUUID", mPayOrderInfo.getOrderUUID())
                .params("payPasswd", payPasswd)
                .execute(new BeanCallback<PayRequestBean>(PayRequestBean.class) {

                    @Override
                    public void onSuccess(PayRequestBean responseBean, Call call, Response response) {
                        if (responseBean == null) {
                            return;
                        }
                        if ("success".equals(responseBean.getMsg())) {
                            // When no third-party step is needed the server has completed the
                            // payment, so the else branch goes straight to playSuccess(true).
                            if (responseBean.getData().isNeedThirdPay()) {
                                if (LJPayActivity.this == null || LJPayActivity.this.isFinishing()) {
                                    //activity已经被销毁或正在销毁
                                    return;
                                }
                                // isDestroyed exists only from API 17, hence the version check
                                // before calling it.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && LJPayActivity.this.isDestroyed()) {
                                    //activity已经被销毁或正在销毁
                                    return;
                                }

                                // This local shadows the field, so the SDK is chosen by the
                                // server's payType: 1 goes to WeChat, 2 to Alipay, and any other
                                // value does nothing.
                                int payType = responseBean.getData().getPayType();
                                final String payInfo = responseBean.getData().getPayInfo();
                                if (payType == 1) {
                                    goWXPay(payInfo);
                                } else if (payType == 2) {
                                    goAlipay(payInfo);
                                }
                            } else {
                                playSuccess(true);

                            }
                        } else {
                            LJApp.showToast(responseBean.getMsg());
                        }
                    }
                });
    }


    /**
     * payV2 blocks until the Alipay flow returns, so it runs on the io scheduler, while the result
     * is observed on the main thread because playSuccess and toasts touch the UI.
     */
    private void goAlipay(final String payInfo) {

        Observable.create(new ObservableOnSubscribe<Map<String, String>>() {

            @Override
            public void subscribe(ObservableEmitter<Map<String, String>> e) throws Exception {
                //调用支付
                PayTask alipay = new PayTask(LJPayActivity.this);
                Map<String, String> result = alipay.payV2(payInfo, true);
                e.onNext(result);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Map<String, String>>() {
                    @Override
                    public void accept(Map<String, String> stringStringMap) throws Exception {
                        PayResult payResult = new PayResult(stringStringMap);
                        payResult.getResult();
                        String resultStatus = payResult.getResultStatus();
                        // Only "9000" counts as success; "6001" shows the cancel toast and every
                        // other status the failure toast.
                        if (TextUtils.equals(resultStatus, "9000")) {
                            //支付成功
                            playSuccess(true);
                        } else {
                            //支付失败
                            if (TextUtils.equals(resultStatus, "6001")) {
                                LJApp.showToast("支付取消");
                            } else {
                                LJApp.showToast("支付失败");
                            }
                        }

                    }
                });
    }

    /**
     * Parses payInfo as JSON and copies its appid, partnerid, prepayid, package, noncestr,
     * timestamp and sign keys into a PayReq. registerApp runs before sendReq, and sendReq runs on
     * a new thread; the outcome is not handled here.
     */
    private void goWXPay(final String payInfo) {
        final JSONObject json = JSONObject.parseObject(payInfo);
        final IWXAPI mWxapi = WXAPIFactory.createWXAPI(this, null);
        mWxapi.registerApp("YOUR_WECHAT_APP_ID");
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayReq request = new PayReq();
                request.appId = json.getString("appid");
                request.partnerId = json.getString("partnerid");
                request.prepayId = json.getString("prepayid");
                request.packageValue = json.getString("package");
                request.nonceStr = json.getString("noncestr");
                request.timeStamp = json.getString("timestamp");
                request.sign = json.getString("sign");
                mWxapi.sendReq(request);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    /**
     * Callback from SetPayPwdDialog with the typed string, sent as payPasswd with the current
     * payType, which is 3 whenever the dialog was opened from confirm.
     */
    @Override
    public void getInputNumber(String s) {
        payMoney(payType, s);

    }
}
