/*
 * Drives the first step of password recovery: the user enters a phone number, solves a captcha to
 * get an SMS code, types that code, and is then sent on with both values to SetLoginPwdActivity.
 * Two text watchers share the flags MMnotnull and PHnotnull, so the submit button is enabled only
 * while the phone field holds exactly 11 characters and the code field is non-empty. Pressing the
 * send-code view opens CaptchaActivity, whose callback passes the captcha to sendSMSCode, which
 * starts the TimeCount and posts the request. The TimeCount is built in initData, so that must run
 * before the send-code view can work.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.pridatro.ljd.R;
import com.pridatro.ljd.model.MessageBean;
import com.pridatro.ljd.ui.common.CaptchaActivity;
import com.pridatro.ljd.utils.Api;
import com.pridatro.ljd.utils.BeanCallback;
import com.pridatro.ljd.utils.LJHeaderUtils;
import com.pridatro.ljd.utils.TimeCount;
import com.pridatro.ljd.widget.JumpDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.qmuiteam.qmui.widget.QMUITopBar;

import okhttp3.Call;
import okhttp3.Response;

public class ForgetPwdActivity extends BaseActivity {

    @BindView(R.id.top_view)
    QMUITopBar topView;
    @BindView(R.id.mSendCode)
    TextView mMSendCode;
    @BindView(R.id.mUserPhone)
    EditText mMUserPhone;
    @BindView(R.id.mUserCode)
    EditText mMUserCode;
    @BindView(R.id.mRegisterButton)
    TextView mMRegisterButton;
    /**
     * Last phone number read from the field, written on either click so the captcha callback can
     * still use it after CaptchaActivity returns.
     */
    private String mUserPhone;


    boolean MMnotnull = false;  //验证码是否填写
    boolean PHnotnull = false;  //手机号是否填写
    private TimeCount mTimeCount;
    private JumpDialog jumpDialog;

    @Override
    public int getResId() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        topView.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        setmRegisterButton();
    }

    private void setmRegisterButton() {
        // Starts disabled because both fields begin empty and neither watcher has fired yet.
        mMRegisterButton.setEnabled(false);
        TextWatcher phoneTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Only the length is checked, not the characters, so 11 letters also set
                // PHnotnull. Traced: with a code already entered (MMnotnull true), reaching 11
                // characters enables the button, and deleting one drops the length to 10 and
                // disables it again.
                int length = charSequence.length();
                if (length != 11) {
                    mMRegisterButton.setEnabled(false);
                    PHnotnull = false;
                } else {
                    if (MMnotnull) {
                        mMRegisterButton.setEnabled(true);
                        PHnotnull = true;
                    } else {
                        mMRegisterButton.setEnabled(false);
                        PHnotnull = true;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        TextWatcher codeTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Mirror of the phone watcher: a non-empty code always sets MMnotnull, but the
                // button turns on only if the phone watcher has already recorded 11 characters.
                if (charSequence.length() == 0) {
                    mMRegisterButton.setEnabled(false);
                    MMnotnull = false;
                } else {
                    if (PHnotnull) {
                        mMRegisterButton.setEnabled(true);
                        MMnotnull = true;
                    } else {
                        MMnotnull = true;
                        mMRegisterButton.setEnabled(false);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        mMUserPhone.addTextChangedListener(phoneTextWatcher);
        mMUserCode.addTextChangedListener(codeTextWatcher);
    }

    @Override
    public void initData() {
        // Created once here and tied to the send-code view; sendSMSCode calls start() on it, so a
        // send before this has run would hit a null field.
        mTimeCount = new TimeCount(60000, 1000, mMSendCode, ForgetPwdActivity.this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    //发送短信验证码
    private void sendSMSCode(final Activity activity, String phone, String code) {
        // The countdown starts before the request is sent, so it runs whatever the server answers.
        mTimeCount.start();
        // The phone number goes into the anonymous headers built by LJHeaderUtils; only the
        // captcha answer is sent as a form parameter.
        final PostRequest request = OkGo
                .post(Api.SEND_CODE)
                .headers(LJHeaderUtils.getAnonApiHeaders(activity, phone))
                .params("captcha", code)
        ;

        request.execute(new BeanCallback<MessageBean>(MessageBean.class) {
            @Override
            public void onSuccess(MessageBean messageBean, Call call, Response response) {
                if (messageBean != null) {
                    // The server's msg doubles as status: the literal "success" means the code was
                    // sent, and any other text is shown to the user as the error.
                    if ("success".equals(messageBean.getMsg())) {
                        if (messageBean.getNotice() != null) {
                            // The notice object is turned back into JSON for JumpDialog; the
                            // dialog is created on first use and reused for later notices.
                            Gson gson = new Gson();
                            if (jumpDialog ==null){
                                jumpDialog =new JumpDialog(activity);
                            }
                            jumpDialog.setNoticeBean(gson.toJson(messageBean.getNotice()));
                            jumpDialog.show();
                        }

                        showToast("发送成功");
                    } else {
                        showToast(messageBean.getMsg());
                    }
                } else {
                    showToast(" 网络请求错误");
                }
            }
        });
    }

    @OnClick({R.id.mRegisterButton, R.id.mSendCode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mRegisterButton:
                mUserPhone = mMUserPhone.getText().toString();
                String userCode = mMUserCode.getText().toString();
                if ("".equals(mUserPhone)) {
                    showToast("请输入手机号");
                    return;
                }
                if ("".equals(userCode)) {
                    showToast("请输入验证码");
                    return;
                }
                // The code is not checked here; phone and code are passed on as the "user_phone"
                // and "user_code" extras, and finish() takes this screen off the back stack.
                Intent intent = new Intent(this, SetLoginPwdActivity.class);
                intent.putExtra("user_phone", mUserPhone);
                intent.putExtra("user_code", userCode);
                startActivity(intent);
                finish();
                break;
            case R.id.mSendCode:
                mUserPhone = mMUserPhone.getText().toString();
                // Only emptiness is checked here, so a phone shorter than 11 characters can still
                // request a code.
                if ("".equals(mUserPhone)) {
                    showToast("请输入手机号");
                    return;
                }
                CaptchaActivity.show(new CaptchaActivity.OnCaptchaListener() {
                    @Override
                    public void onCaptcha(boolean success, String captcha) {
                        // The success flag is ignored; a non-empty captcha string alone triggers
                        // sendSMSCode with the phone captured just before.
                        if (!TextUtils.isEmpty(captcha))
                            sendSMSCode(getActivity(), mUserPhone, captcha);
                    }
                });
                break;
        }
    }
}
