/*
 * Lets a user whose phone number is stored reset the login password with an SMS code. initData
 * reads the phone from SPUtil, shows it masked, and adds text watchers that enable the confirm
 * button only when both inputs are long enough. Tapping the get-code view opens CaptchaActivity,
 * and its captcha is passed to sendSMSCode. Tapping confirm checks the inputs and calls
 * resetPassword. Both requests post through OkGo, decode a MessageBean, and share one lazily
 * created JumpDialog for server notices.
 */
package com.pridatro.ljd.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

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
import com.pridatro.ljd.utils.SPUtil;
import com.pridatro.ljd.utils.TimeCount;
import com.pridatro.ljd.widget.JumpDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.qmuiteam.qmui.widget.QMUITopBar;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 重置登录密码
 */
public class ResetLoginPwdActivity extends BaseActivity {

    @BindView(R.id.mHeadView)
    QMUITopBar mHeadView;
    @BindView(R.id.mUserPhoneTip)
    TextView mUserPhoneTip;
    @BindView(R.id.mCode)
    EditText mCode;
    @BindView(R.id.mGetCode)
    TextView mGetCode;
    @BindView(R.id.mVerification)
    TextView mVerification;
    @BindView(R.id.mNewLoginPwd)
    EditText mNewLoginPwd;

    /**
     * Read from storage in initData and passed as the mobile for the SMS request headers; when it
     * is empty the screen shows a toast and finishes.
     */
    private String userPhone;
    /**
     * Created the first time a server notice arrives and then reused by both request callbacks.
     */
    private JumpDialog jumpDialog;
    /**
     * Built in initData with a 60000 ms total and 1000 ms steps against mGetCode, and started by
     * sendSMSCode.
     */
    private TimeCount mTimeCount;
    /**
     * Only the text watchers write these two flags, and each watcher reads both of them to decide
     * the confirm button state.
     */
    private boolean showCode = false; //验证码是否输入格式完整
    private boolean showPwd = false; //密码是否输入格式完整

    @Override
    public int getResId() {
        return R.layout.activity_reset_login_pwd;
    }

    @Override
    public void initView() {
        mHeadView.setTitle("重置登录密码");
        mHeadView.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        mTimeCount = new TimeCount(60000L, 1000L, mGetCode, this);
        userPhone = SPUtil.getString("user_phone", "");
        // The mask keeps the first three characters and everything from index 7 on, so
        // "12345678901" shows as "123****8901"; the stored value needs at least seven characters.
        if (!"".equals(userPhone)) {
            //xxx****xxxx
            mUserPhoneTip.setText(userPhone.substring(0, 3) + "****" + userPhone.substring(7));
        } else {
            showToast("请先绑定手机号");
            finish();
        }

        //确认提交按钮文字
        mVerification.setText("确 定");
        //默认不可点击
        mVerification.setAlpha(0.5f);
        // Alpha 0.5 with the button disabled is the same greyed state that the watchers set back
        // whenever either input becomes too short.
        mVerification.setEnabled(false);

        mCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A code of more than three characters counts as complete, so "1234" sets the flag
                // and "123" clears it.
                if (s.length() > 3) {
                    showCode = true;
                } else {
                    showCode = false;
                }

                // Both watchers recompute the button from both flags, so the result does not
                // depend on which field was edited last.
                if (showCode && showPwd) {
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
        mNewLoginPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 4) {//密码至少五位
                    showPwd = true;
                } else {
                    showPwd = false;
                }

                if (showCode && showPwd) {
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler through
        // ResetLoginPwdActivity_ViewBinding, and those fields stay null until this call.
        ButterKnife.bind(this);
    }

    @Override
    public void initPresenter() {

    }

    /**
     * 发送短信验证码
     */
    private void sendSMSCode(final Activity activity, String mobile, String captcha) {
        //启动计时
        mTimeCount.start();
        // The countdown above starts before the request is sent, so it runs whether or not the
        // send succeeds. The mobile goes into the anonymous-API headers and the captcha is sent as
        // a form parameter.
        OkGo.post(Api.SEND_CODE)
                .headers(LJHeaderUtils.getAnonApiHeaders(activity, mobile))
                .params("captcha", captcha)
                .execute(new BeanCallback<MessageBean>(MessageBean.class) {
                    @Override
                    public void onSuccess(MessageBean data, Call call, Response response) {
                        if (data != null) {
                            // Only a msg of exactly "success" counts as success, and any other msg
                            // is shown to the user as the error text.
                            if ("success".equals(data.getMsg())) {
                                // The notice is serialised back to JSON for the shared dialog,
                                // which is created here on first use.
                                if (data.getNotice() != null) {
                                    Gson gson = new Gson();
                                    if (jumpDialog == null) {
                                        jumpDialog = new JumpDialog(activity);
                                    }
                                    jumpDialog.setNoticeBean(gson.toJson(data.getNotice()));
                                    jumpDialog.show();
                                }
                                showToast("发送成功");
                            } else {
                                showToast(data.getMsg());
                            }
                        } else {
                            showToast(" 网络请求错误");
                        }
                    }
                });
    }

    @OnClick({R.id.mGetCode, R.id.mVerification})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mGetCode:
                CaptchaActivity.show(new CaptchaActivity.OnCaptchaListener() {
                    @Override
                    public void onCaptcha(boolean result, String captcha) {
                        // Only a non-empty captcha triggers the SMS, and the boolean result is not
                        // checked.
                        if (!TextUtils.isEmpty(captcha)) {
                            sendSMSCode(getActivity(), userPhone, captcha);
                        }
                    }
                });
                break;
            case R.id.mVerification:
                // The stored phone is read again here instead of using userPhone, so an empty
                // stored value blocks the reset.
                if (!"".equals(SPUtil.getString("user_phone", ""))) {
                    String trim = mCode.getText().toString().trim();
                    // The code is trimmed, but the password is sent as typed and is trimmed only
                    // for the emptiness check, so spaces around it are kept.
                    String trim2 = mNewLoginPwd.getText().toString();
                    if ("".equals(trim)) {
                        showToast("验证码为空");
                        return;
                    }
                    if ("".equals(trim2.trim())) {
                        showToast("密码为空");
                        return;
                    }
                    resetPassword(trim, trim2);
                } else {
                    showToast("你还没有绑定手机号");
                }
                break;
        }
    }

    //重置密码
    private void resetPassword(String code, String password) {
        // Unlike the SMS request, this one uses the logged-in headers and sends the fields as
        // passwd and captcha.
        OkGo.post(Api.RESET_PASSWORD)
                .headers(LJHeaderUtils.getLoginRequiredApiHeaders(this))
                .params("passwd", password)
                .params("captcha", code)
                .execute(new BeanCallback<MessageBean>(MessageBean.class) {
                    @Override
                    public void onSuccess(MessageBean data, Call call, Response response) {
                        if (data != null) {
                            if("success".equals(data.getMsg())){
                                if (data.getNotice() != null) {
                                    Gson gson = new Gson();
                                    if (jumpDialog == null)
                                        jumpDialog = new JumpDialog(ResetLoginPwdActivity.this);
                                    jumpDialog.setNoticeBean(gson.toJson(data.getNotice()));
                                    // On success the screen closes once the notice is dismissed.
                                    if (data.isData()) {
                                        jumpDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                            @Override
                                            public void onDismiss(DialogInterface dialog) {
                                                finish();
                                            }
                                        });
                                    }
                                    jumpDialog.show();
                                }
                                // isData() tells whether the reset took effect. On success the
                                // password flag is stored, and the screen closes at once when
                                // there is no notice; otherwise it closes when the notice dialog
                                // is dismissed.
                                if (data.isData()) {
                                    Toast.makeText(ResetLoginPwdActivity.this, "密码重置成功", Toast.LENGTH_SHORT).show();
                                    //标记已设置密码
                                    SPUtil.put("user_passwd","有");
                                    //退出编辑界面
                                    if (data.getNotice() == null) {
                                        finish();
                                    }
                                } else {
                                    Toast.makeText(ResetLoginPwdActivity.this, "密码重置失败", Toast.LENGTH_SHORT).show();
                                }
                            }else {
                                showToast(data.getMsg());
                            }

                        } else {
                            Toast.makeText(ResetLoginPwdActivity.this, "网络请求错误", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
