/*
 * Verifies the stored phone number by SMS before the pay password screen. The user requests a code
 * through a captcha, types it, and the code is checked on the server. initData creates the
 * countdown and reads the phone that sendSMSCode uses, so it must run before any click. A
 * successful check passes the returned token and notice to SetPayPwdActivity and closes this
 * screen.
 */
package com.pridatro.ljd.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.pridatro.ljd.R;
import com.pridatro.ljd.model.MessageBean;
import com.pridatro.ljd.model.SendCaptchaBean;
import com.pridatro.ljd.ui.common.CaptchaActivity;
import com.pridatro.ljd.utils.Api;
import com.pridatro.ljd.utils.BeanCallback;
import com.pridatro.ljd.utils.LJHeaderUtils;
import com.pridatro.ljd.utils.SPUtil;
import com.pridatro.ljd.utils.TimeCount;
import com.pridatro.ljd.widget.JumpDialog;
import com.lzy.okgo.OkGo;
import com.qmuiteam.qmui.widget.QMUITopBar;

import okhttp3.Call;
import okhttp3.Response;

public class PayPwdSendCodeActivity extends BaseActivity{

    /**
     * Phone read from SPUtil under user_phone. An empty value means none is bound, and the screen
     * closes.
     */
    private String userPhone;
    private TimeCount mTimeCount;
    private JumpDialog jumpDialog;

    @BindView(R.id.mUserPhoneTip)
    TextView mUserPhoneTip;
    @BindView(R.id.mCode)
    EditText mCode;
    @BindView(R.id.mGetCode)
    TextView mGetCode;
    @BindView(R.id.mNewLoginPwd)
    EditText mNewLoginPwd;
    @BindView(R.id.mPasswdLayout)
    LinearLayout mPasswdLayout;
    @BindView(R.id.mVerification)
    TextView mVerification;
    @BindView(R.id.mHeadView)
    QMUITopBar mHeadView;

    @Override
    public void initView() {
        mHeadView.setTitle("设置支付密码");
        mHeadView.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        // Countdown of 60000 ms in 1000 ms steps, tied to the get-code view. It is started in
        // sendSMSCode before the request goes out.
        mTimeCount = new TimeCount(60000, 1000, mGetCode,this);
        userPhone = SPUtil.getString("user_phone", "");
        if (!"".equals(userPhone)) {// 隐藏将手机号中间四位替换成星号显示
            // Keeps the first three digits and everything from index 7, so 12345678901 becomes
            // 123****8901.
            mUserPhoneTip.setText(userPhone.substring(0, 3) + "****" + userPhone.substring(7));
        } else {
            showToast("请先绑定手机号");
            // finish() does not return from the method, so the rest of initData still runs and the
            // views are still set up.
            finish();
        }
        // Hides the password input, leaving only the code entry visible on this layout.
        mPasswdLayout.setVisibility(View.GONE);
        mVerification.setAlpha(0.5f);
        mVerification.setEnabled(false);
        mCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int length = s.length();
                // Enables confirm at four or more characters: with three typed it stays at half
                // alpha and disabled, and a fourth turns it on.
                if (length > 3) {
                    mVerification.setAlpha(1.0f);
                    mVerification.setEnabled(true);
                } else {
                    mVerification.setAlpha(0.5f);
                    mVerification.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public int getResId() {
        return R.layout.activity_reset_login_pwd;
    }

    @Override
    public void initPresenter() {

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    private void sendSMSCode(Activity activity, String phone,String captcha) {
        // The countdown starts before the request is sent and is not stopped when the send fails.
        mTimeCount.start();
        // Posts to SEND_CODE with headers built by getAnonApiHeaders from the phone, carrying the
        // captcha token as a form parameter.
        OkGo.post(Api.SEND_CODE).headers(LJHeaderUtils.getAnonApiHeaders(activity,phone)).params("captcha",captcha)
                .execute(new BeanCallback<MessageBean>(MessageBean.class){

                    @Override public void onSuccess(MessageBean bean, Call call, Response response) {
                        if (bean != null) {
                            if ("success".equals(bean.getMsg())) {
                                // A notice in the reply is shown as JSON in one JumpDialog,
                                // created on first use and reused after.
                                if (bean.getNotice()!=null){
                                    Gson gson = new Gson();
                                    if(jumpDialog == null){
                                        jumpDialog = new JumpDialog(activity);
                                    }
                                    jumpDialog.setNoticeBean(gson.toJson(bean.getNotice()));
                                    jumpDialog.show();
                                }
                                showToast("发送成功");
                            } else {
                                showToast(bean.getMsg());
                            }
                        } else {
                            showToast(" 网络请求错误");
                        }
                    }
                });
    }

    @OnClick({R.id.mVerification, R.id.mGetCode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mGetCode://获取验证码
                // Only a non-empty captcha result triggers the SMS request; an empty one sends
                // nothing.
                CaptchaActivity.show(new CaptchaActivity.OnCaptchaListener() {
                    @Override public void onCaptcha(boolean verified, String captcha) {
                        if(!TextUtils.isEmpty(captcha)){
                            sendSMSCode(getActivity(),userPhone,captcha);
                        }
                    }
                });
                break;
            case R.id.mVerification://确定按钮，验证button  完成进入下一页
                // Trimmed, so spaces alone count as empty, even though the watcher counted them
                // toward the four-character rule.
                String code = mCode.getText().toString().trim();
                if ("".equals(code)) {
                    showToast("验证码为空");
                    return;
                } else {
                    // Stays disabled until the check returns. Both onError and onSuccess re-enable
                    // it, checking first that the view is not null.
                    mVerification.setEnabled(false);
                    checkCode(code);
                }
                break;
        }
    }

    private void checkCode(String code) {
        // The code travels in the headers built by getLoginRequiredApiHeadersForCode, not in the
        // request body.
        OkGo.post(Api.CHECK_CODE)
                .headers(LJHeaderUtils.getLoginRequiredApiHeadersForCode(this,code))
                .execute(new BeanCallback<SendCaptchaBean>(SendCaptchaBean.class){

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        if (mVerification != null)
                            mVerification.setEnabled(true);
                    }

                    @Override
                    public void onSuccess(SendCaptchaBean bean, Call call, Response response) {
                        if (mVerification != null)
                            mVerification.setEnabled(true);
                        if (bean != null) {
                            if ("success".equals(bean.getMsg())) {
                                Intent intent = new Intent(PayPwdSendCodeActivity.this, SetPayPwdActivity.class);
                                // bean.getData() is the token SetPayPwdActivity receives under
                                // CHECK_TOKEN. The notice is passed as JSON, and a missing notice
                                // becomes the JSON text null.
                                intent.putExtra(SetPayPwdActivity.CHECK_TOKEN, bean.getData());
                                intent.putExtra("notice",new Gson().toJson(bean.getNotice()));
                                startActivity(intent);
                                // Finishing removes this screen, so back from the pay-password
                                // step skips the code step.
                                finish();
                            } else {
                                showToast(bean.getMsg());
                            }
                        } else {
                            showToast(" 网络请求错误");
                        }
                    }
                });
    }
}
