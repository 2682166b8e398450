/*
 * Lets the user pick Alipay, WeChat Pay or wallet payment for an order passed in through Intent
 * extras, then sends that choice to the pay-request endpoint. launch packs the order into extras,
 * and initData reads them back and preselects Alipay. Each option click in onViewClicked checks
 * one option, unchecks the other two and mirrors the choice in payType. On confirm, wallet
 * payments go through a password dialog whose getInputNumber callback calls payMoney, while the
 * other types call payMoney directly. The server's reply either hands a payment string to the
 * Alipay or WeChat SDK, or posts EventBus events and opens SuccessActivity with a message chosen
 * by the pay_type label.
 */
package com.pridatro.ljd.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.AppCompatCheckedTextView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.apkfuns.logutils.LogUtils;
import com.google.gson.Gson;
import com.pridatro.ljd.R;
import com.pridatro.ljd.entity.Challenge;
import com.pridatro.ljd.entity.PayOrderInfo;
import com.pridatro.ljd.model.LJEvent;
import com.pridatro.ljd.model.PayRequestBean;
import com.pridatro.ljd.model.PayResult;
import com.pridatro.ljd.storage.LJContextStorage;
import com.pridatro.ljd.utils.Api;
import com.pridatro.ljd.utils.BeanCallback;
import com.pridatro.ljd.utils.LJHeaderUtils;
import com.pridatro.ljd.utils.SPUtil;
import com.pridatro.ljd.widget.JumpDialog;
import com.pridatro.ljd.widget.SetPayPwdDialog;
import com.lzy.okgo.OkGo;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class SelectPayTypeActivity extends BaseActivity implements SetPayPwdDialog.OnDialogCloseListener {
    /**
     * Intent extra keys. launch writes five of them; TARGETID and POSITION_DEMAND are only read in
     * initData, so they fall back to 0 unless a caller adds them.
     */
    public static final String ALLOW_WALLET = "allowWallet";
    public static final String MONEY = "money";
    public static final String PAY_TYPE = "pay_type";
    public static final String TARGETID = "targetid";
    public static final String ORDER_TYPE = "orderType";
    public static final String ORDER_UUID = "orderUUID";
    public static final String POSITION_DEMAND = "position_demand";


    @BindView(R.id.mHeadView)
    QMUITopBar mHeadView;
    @BindView(R.id.mTeamBattleMoney)
    TextView mTeamBattleMoney;
    @BindView(R.id.mTeamBattlePayState)
    TextView mTeamBattlePayState;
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
    /**
     * 0 means nothing is selected, and the confirm button rejects it; initData sets 2, so 0 holds
     * only until initData runs.
     */
    private int payType = 0;//2:支付宝 1：微信 3:钱包消费
    private int targetid;
    /**
     * Caller-supplied label, shown as "<label>支付中". payMoney compares it with fixed labels to
     * choose the success event and message.
     */
    private String pay_type;
    private int orderType;
    private String orderUUID;
    /**
     * Sent with the DemandEvent when pay_type is "任务保证金".
     */
    int position_demand = 0;

    /**
     * Created again on every goWXPay call and then used from that call's worker thread.
     */
    private IWXAPI mWxapi;
    /**
     * Created on the first notice and reused for later ones, so only one dialog instance exists
     * per screen.
     */
    private JumpDialog jumpDialog;

    /**
     * The money value is turned into a string by appending "", because initData reads it with
     * getStringExtra; it is displayed, not sent to the server.
     */
    public static void launch(Context context, String type, PayOrderInfo orderInfo) {
        Intent intent = new Intent(context, SelectPayTypeActivity.class);
        intent.putExtra(ALLOW_WALLET, orderInfo.isAllowWallet());
        intent.putExtra(ORDER_TYPE, orderInfo.getOrderType());
        intent.putExtra(ORDER_UUID, orderInfo.getOrderUUID());
        intent.putExtra(MONEY, orderInfo.getOrderMoney() + "");
        intent.putExtra(PAY_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        mHeadView.setTitle("支付方式");
        // The back button only closes this screen; no pay request is cancelled.
        mHeadView.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SelectPayTypeActivity.this.finish();
            }
        });
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // A missing extra gives false, which hides the wallet option and its divider line.
        boolean allowWallet = intent.getBooleanExtra(ALLOW_WALLET, false);
        targetid = intent.getIntExtra(TARGETID, 0);
        orderType = intent.getIntExtra(ORDER_TYPE, 0);
        orderUUID = intent.getStringExtra(ORDER_UUID);
        String money = intent.getStringExtra(MONEY);
        pay_type = intent.getStringExtra(PAY_TYPE);
        position_demand = intent.getIntExtra(POSITION_DEMAND, 0);
        if (allowWallet) {
            viewPayConsumptionpay.setVisibility(View.VISIBLE);
            mLine.setVisibility(View.VISIBLE);
        } else {
            viewPayConsumptionpay.setVisibility(View.GONE);
            mLine.setVisibility(View.GONE);
        }
        mTeamBattleMoney.setText("" + money);
        mTeamBattlePayState.setText(pay_type + "支付中");
        // Alipay is preselected so the confirm button works without a tap; this must stay in step
        // with payType = 2 below.
        viewPayAlipay.setChecked(true);
        viewPayWeichat.setChecked(false);
        viewPayConsumptionpay.setChecked(false);
        payType = 2;

    }

    @Override
    public void initPresenter() {

    }

    /**
     * A true "weixin_pay_success" flag in SPUtil closes this screen when it returns to the
     * foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (SPUtil.getBoolean("weixin_pay_success", false)) {
            // Only when the device model string is exactly "OPPO" is SuccessActivity also opened
            // before closing.
            if (Build.MODEL.equals("OPPO")) {
                LogUtils.e("");
                Intent intent = new Intent(SelectPayTypeActivity.this, SuccessActivity.class);
                intent.putExtra("msg", "支付成功");
                startActivity(intent);
                finish();
            }
            finish();
        }
        // The flag is cleared on every resume, so a later return to this screen does not close it
        // again.
        SPUtil.put("weixin_pay_success", false);
    }

    @Override
    public int getResId() {
        return R.layout.activity_select_pay_type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding searches the window's decor view, so the layout must already be set, which is
        // why it comes after super.onCreate.
        ButterKnife.bind(this);//绑定
    }

    /**
     * Tapping an option that is already checked returns early and leaves payType as it is.
     */
    @OnClick({R.id.view_pay_alipay, R.id.view_pay_weichat, R.id.view_pay_consumptionpay, R.id.mSurePay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.view_pay_alipay:
                if (viewPayAlipay.isChecked()) {
                    return;
                } else {
                    viewPayAlipay.setChecked(true);
                    viewPayWeichat.setChecked(false);
                    viewPayConsumptionpay.setChecked(false);
                    payType = 2;
                }
                break;
            case R.id.view_pay_weichat:
                if (viewPayWeichat.isChecked()) {
                    return;
                } else {
                    viewPayWeichat.setChecked(true);
                    viewPayAlipay.setChecked(false);
                    viewPayConsumptionpay.setChecked(false);
                    payType = 1;
                }
                break;
            case R.id.view_pay_consumptionpay:
                if (viewPayConsumptionpay.isChecked()) {
                    return;
                } else {
                    viewPayConsumptionpay.setChecked(true);
                    viewPayAlipay.setChecked(false);
                    viewPayWeichat.setChecked(false);
                    payType = 3;
                }
                break;
            case R.id.mSurePay:
                // This guard catches payType 0, which only happens if initData has not set the
                // default.
                if (payType == 0) {
                    showToast("请选择支付方式");
                    return;
                }
                if (payType == 3) {
                    // Only the stored value "有" counts as having a pay password; a missing value
                    // reads as "无" and sends the user to PayPwdSendCodeActivity instead.
                    if ("有".equals(SPUtil.getString("user_pay_passwd", "无"))) {

                        // The dialog reports the entered password through getInputNumber, which
                        // continues with payMoney.
                        SetPayPwdDialog dialog = new SetPayPwdDialog(this);
                        dialog.setOnDialogCloseListener(this);
                        dialog.show();
                    } else {
                        showToast("你还未设置支付密码,请先设置");
                        startActivity(new Intent(SelectPayTypeActivity.this, PayPwdSendCodeActivity.class));
                    }
                } else {
                    // Alipay and WeChat requests carry an empty password.
                    payMoney(payType, "");
                }
                break;
        }
    }

    /**
     * Posts the pay type, order type, order UUID and password with the login headers; BeanCallback
     * parses the reply into a PayRequestBean. A null bean shows "网络错误", and any msg other than
     * "success" is shown as a toast.
     */
    private void payMoney(int payType, String passwd) {
        OkGo.<PayRequestBean>post(Api.PAY_REQUEST)
                .headers(LJHeaderUtils.getLoginRequiredApiHeaders(this))
                .params("payType", payType)
                .params("orderType", orderType, new boolean[0])
                .params("orderUUID", orderUUID, new boolean[0])
                .params("payPasswd", passwd)
                .execute(new BeanCallback<PayRequestBean>(PayRequestBean.class) {
                    @Override
                    public void onSuccess(PayRequestBean payRequestBean, Call call, Response response) {
                        if (payRequestBean != null) {
                            if ("success".equals(payRequestBean.getMsg())) {
                                // The notice dialog is shown only while this screen is still open.
                                if (payRequestBean.getNotice() != null && !isFinishing()) {
                                    Gson gson = new Gson();
                                    if (jumpDialog == null) {
                                        jumpDialog = new JumpDialog(SelectPayTypeActivity.this);
                                    }
                                    jumpDialog.setNoticeBean(gson.toJson(payRequestBean.getNotice()));
                                    jumpDialog.show();
                                }
                                // Once the activity is finishing or destroyed, nothing further
                                // runs: no SDK launch and no navigation. isDestroyed exists only
                                // from API 17, hence the version check.
                                if (SelectPayTypeActivity.this == null || SelectPayTypeActivity.this.isFinishing()) {
                                    return;
                                }
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                                    if (isDestroyed()) {
                                        return;
                                    }
                                }
                                // Pay type 1 goes to WeChat and 2 goes to Alipay; any other value
                                // does nothing here.
                                if (payRequestBean.getData().isNeedThirdPay()) {
                                    int type = payRequestBean.getData().getPayType();
                                    String str = payRequestBean.getData().getPayInfo();
                                    if (type == 1) {
                                        goWXPay(str);
                                    } else if (type == 2) {
                                        goAlipay(str);
                                    }
                                } else {
                                    // No third-party step means the server has already completed
                                    // the payment, so the success event and message are picked by
                                    // the pay_type label.
                                    Intent intent = new Intent(SelectPayTypeActivity.this, SuccessActivity.class);
                                    if ("团战挑战金".equals(pay_type)) {
                                        // The stored "challenge_play" object is used when present;
                                        // otherwise a Challenge carrying only targetid is sent
                                        // with the event.
                                        Challenge challenge = (Challenge) LJContextStorage.get("challenge_play");
                                        if (challenge == null) {
                                            challenge = new Challenge();
                                            challenge.setId(targetid);
                                        } else {
                                            LJContextStorage.put("challenge_play", challenge);
                                        }
                                        EventBus.getDefault().post(LJEvent.ChallengeEvent.obtion(LJEvent.ChallengeEvent.CMD_JOINED, challenge));
                                        intent.putExtra("msg", "成功加入挑战");
                                    } else if ("任务保证金".equals(pay_type)) {
                                        EventBus.getDefault().post(LJEvent.DemandEvent.obtion(LJEvent.DemandEvent.CMD_JOINED, position_demand));
                                        intent.putExtra("msg", "关注成功");
                                    } else if ("任务佣金".equals(pay_type)) {
                                        EventBus.getDefault().post(LJEvent.PostEvent.obtion(LJEvent.PostEvent.CMD_ADD));
                                        intent.putExtra("msg", "发布任务成功");
                                    } else if ("充值会员".equals(pay_type)) {
                                        EventBus.getDefault().post(LJEvent.PayVipsEvent.obtion(LJEvent.PayVipsEvent.CMD_PAYSC));
                                        EventBus.getDefault().post(LJEvent.UserEvent.obtion(LJEvent.UserEvent.CMD_CHANGE));
                                        // Member level 0 gives the "opened" message; any other
                                        // level gives the "renewed" message.
                                        intent.putExtra("msg", LJContextStorage.getInstance().getAccount().getUser().getMemberLevel() == 0 ? "开通会员成功" : "续费会员成功");
                                    } else if ("任务预".equals(pay_type)) {
                                        EventBus.getDefault().post(LJEvent.PostEvent.obtion(LJEvent.PostEvent.CMD_ADD));
                                        intent.putExtra("msg", "任务支付成功，等待审核");
                                    } else {
                                        EventBus.getDefault().post(LJEvent.PostEvent.obtion(LJEvent.PostEvent.CMD_ADD));
                                        intent.putExtra("msg", pay_type + "成功");
                                    }
                                    startActivity(intent);
                                    finish();
                                }

                            } else {
                                showToast(payRequestBean.getMsg());
                            }
                        } else {
                            showToast("网络错误");
                        }
                    }
                });
    }

    /**
     * Built with the no-argument Handler constructor during construction, so it runs on the main
     * thread's Looper. goAlipay's worker thread uses it to deliver the result, tagged what = 100,
     * back to UI code.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 100:
                    // msg.obj is the Map returned by PayTask.payV2.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // On success, a stored challenge is re-broadcast as joined whatever the
                        // pay_type label is.
                        Challenge challenge = (Challenge) LJContextStorage.get("challenge_play");
                        if (challenge != null) {
                            LJContextStorage.put("challenge_play", challenge);
                            EventBus.getDefault().post(LJEvent.ChallengeEvent.obtion(LJEvent.ChallengeEvent.CMD_JOINED, challenge));
                        }
                        Intent intent = new Intent(SelectPayTypeActivity.this, SuccessActivity.class);
                        intent.putExtra("msg", pay_type + "成功");
                        startActivity(intent);
                        finish();
                    } else {
                        // 6001 为用户取消，其余均按支付失败处理
                        if (TextUtils.equals(resultStatus, "6001")) {
                            showToast("支付取消");
                        } else {
                            showToast("支付失败");
                        }
                    }
                    break;
            }
        }
    };

    /**
     * payV2 blocks until the Alipay flow ends, so it runs on a new thread, and the result is
     * passed to mHandler for the UI work.
     */
    private void goAlipay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(SelectPayTypeActivity.this);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(orderInfo, true);

                Message msg = new Message();
                msg.what = 100;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * The payInfo string is parsed as a JSON object whose keys are copied into a PayReq, and the
     * app is registered before sendReq. The outcome is not returned here; onResume reads the
     * weixin_pay_success flag when the screen comes back.
     */
    private void goWXPay(String str) {
        final JSONObject json = JSONObject.parseObject(str);

        mWxapi = WXAPIFactory.createWXAPI(this, null);
        mWxapi.registerApp("WX_APP_ID_PLACEHOLDER");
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
     * Callback from SetPayPwdDialog with the entered password; it reuses the current payType,
     * which is 3 on the wallet path.
     */
    @Override
    public void getInputNumber(String red_number) {
        payMoney(payType, red_number);
    }
}
