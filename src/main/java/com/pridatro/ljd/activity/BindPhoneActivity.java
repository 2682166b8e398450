/*
 * Lets the user bind or change the phone number on their account. initView wires three text
 * watchers that enable the verification button only once the phone, SMS code and password fields
 * each reach a set length. initData reads the launch extras that decide which endpoint is used and
 * where the screen goes afterwards. The get-code button runs CaptchaActivity first, then
 * sendSMSCode starts the countdown and posts the captcha result. The verification button posts
 * phone, code and password to either the bind or the rebind endpoint, whose callbacks store the
 * new number and close the screen on a confirmed result.
 */
package com.pridatro.ljd.activity;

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

public class BindPhoneActivity extends BaseActivity {
    @BindView(R.id.mHeadView)
    QMUITopBar mHeadView;
    @BindView(R.id.mPhone)
    EditText mPhone;
    @BindView(R.id.mGetCode)
    TextView mGetCode;
    @BindView(R.id.mCode)
    EditText mCode;
    @BindView(R.id.mNewLoginPwd)
    EditText mNewLoginPwd;
    @BindView(R.id.mVerification)
    TextView mVerification;
    @BindView(R.id.mPasswd)
    LinearLayout mPasswd;
    /**
     * Each flag records whether one input currently meets its length rule; every watcher
     * recomputes only its own flag, then requires all three before enabling mVerification.
     */
    private boolean showphone = false, showCode = false, showPwd = false;
    private TimeCount mTimeCount;
    private JumpDialog jumpDialog;
    /**
     * Intent extra key under which callers pass the type string read in initData.
     */
    public static String TYPE = "type";
    /**
     * Compared against "102" in initData and against "101" after a successful bind, to choose
     * between just finishing and opening PayPwdSendCodeActivity.
     */
    private String type;
    /**
     * Read from the "isBind" extra; true routes the submit button to rebindPhone, false to
     * bindPhone. Stays false when type is "102".
     */
    private boolean isBind;

    @Override
    public void initView() {
        mHeadView.setTitle("绑定手机号");
        mHeadView.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Starts disabled and half transparent because all three fields are empty at this point.
        mVerification.setAlpha(0.5f);
        mVerification.setEnabled(false);
        mPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Exactly 11 characters counts, measured on the raw untrimmed text, so a 10 or 12
                // character entry keeps the button disabled.
                if (s.length() == 11) {
                    showphone = true;
                } else {
                    showphone = false;
                }
                if (showphone && showCode && showPwd) {
                    mVerification.setAlpha(1f);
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

        mCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // More than 3 characters, so a code needs at least 4.
                if (s.length() > 3) {
                    showCode = true;
                } else {
                    showCode = false;
                }
                if (showphone && showCode && showPwd) {
                    mVerification.setAlpha(1f);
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
                // More than 4 characters, so at least 5. Example: an 11 digit phone and code
                // "1234" with password "abcd" leave showPwd false and the button at alpha 0.5;
                // typing a fifth character enables it.
                if (s.length() > 4) {
                    showPwd = true;
                } else {
                    showPwd = false;
                }
                if (showphone && showCode && showPwd) {
                    mVerification.setAlpha(1f);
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
    public void initData() {
        // Countdown of 60000 ms ticking every 1000 ms, handed mGetCode; created here so
        // sendSMSCode can start it.
        mTimeCount = new TimeCount(60000L, 1000L, mGetCode, this);
        type = getIntent().getStringExtra(TYPE);
        SPUtil.getString("user_passwd", "");
        // For "102" isBind keeps its default false, so submission always goes to bindPhone; any
        // other type, including a missing extra, reads the isBind extra instead.
        if ("102".equals(type)) {
            mPasswd.setVisibility(View.VISIBLE);
        } else {
            isBind = getIntent().getBooleanExtra("isBind", false);
            mPasswd.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views; it has to
        // follow super.onCreate.
        ButterKnife.bind(this);
    }

    @Override
    public int getResId() {
        // Layout whose views the @BindView ids refer to.
        return R.layout.activity_bind_phone;
    }

    @Override
    public void initPresenter() {

    }

    /**
     * Starts the countdown before the request is sent, so it runs even if the send fails. The
     * phone number is passed only to the anonymous header builder, and the captcha text is the
     * only form parameter.
     */
    private void sendSMSCode(String phone, String captcha) {
        mTimeCount.start();
        ((PostRequest) OkGo.post(Api.SEND_CODE)
                .headers(LJHeaderUtils.getAnonApiHeaders(this, phone))
                .params("captcha", captcha, new boolean[0]))
                .execute(new BeanCallback<MessageBean>(MessageBean.class) {
                    @Override
                    public void onSuccess(MessageBean bean, Call call, Response response) {
                        // A null bean is reported as a network error toast; a msg other than
                        // "success" is shown to the user as the server's own message.
                        if (bean != null) {
                            if ("success".equals(bean.getMsg())) {
                                if (bean.getNotice() != null) {
                                    Gson gson = new Gson();
                                    // Created once and reused by all three callbacks; the notice
                                    // object is serialised back to JSON because setNoticeBean
                                    // takes a string.
                                    if (jumpDialog == null) {
                                        jumpDialog = new JumpDialog(BindPhoneActivity.this);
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

    /**
     * Both buttons share this handler, which dispatches on the clicked view's id.
     */
    @OnClick({R.id.mGetCode, R.id.mVerification})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mGetCode:
                final String userPhone = mPhone.getText().toString().trim();
                // Only emptiness is checked here, not the 11 character rule, because the watchers
                // never disable mGetCode.
                if ("".equals(userPhone)) {
                    showToast("请输入手机号");
                    return;
                }
                CaptchaActivity.show(new CaptchaActivity.OnCaptchaListener() {
                    @Override
                    public void onCaptcha(boolean success, String msg) {
                        // The success flag is ignored; any non-empty msg is used as the captcha
                        // value for sendSMSCode, and an empty one sends nothing.
                        if (!TextUtils.isEmpty(msg)) {
                            sendSMSCode(userPhone, msg);
                        }
                    }
                });
                break;

            case R.id.mVerification:
                // Fields are trimmed here although the watchers measured untrimmed text, so eleven
                // spaces can enable the button yet still stop at this empty-phone check.
                String phone = mPhone.getText().toString().trim();
                if ("".equals(phone)) {
                    showToast("请输入手机号");
                    return;
                }
                String code = mCode.getText().toString().trim();
                if ("".equals(code)) {
                    showToast("请输入验证码");
                    return;
                }
                String passwd = mNewLoginPwd.getText().toString().trim();
                if ("".equals(passwd)) {
                    showToast("请输入密码");
                    return;
                }
                // The same three trimmed values go to either endpoint; only the URL and the
                // success handling differ.
                if (isBind) {
                    rebindPhone(phone, code, passwd);
                } else {
                    bindPhone(phone, code, passwd);
                }
                break;
        }
    }


    //绑定手机号
    private void bindPhone(final String phone, String code, String passwd) {
        ((PostRequest) OkGo.post(Api.BIND_PHONE)
                .headers(LJHeaderUtils.getLoginRequiredApiHeaders(this, phone))
                .params("captcha", code, new boolean[0])
                .params("passwd", passwd, new boolean[0]))
                .execute(new BeanCallback<MessageBean>(MessageBean.class) {
                    // Same null and msg handling as sendSMSCode. On "success" with a true data
                    // flag the number is saved under "user_phone"; then type "101" just closes
                    // this screen, while any other type opens PayPwdSendCodeActivity first.
                    @Override
                    public void onSuccess(MessageBean bean, Call call, Response response) {
                        if (bean != null) {
                            if ("success".equals(bean.getMsg())) {
                                if (bean.getNotice() != null) {
                                    Gson gson = new Gson();
                                    if (jumpDialog == null) {
                                        jumpDialog = new JumpDialog(BindPhoneActivity.this);
                                    }
                                    jumpDialog.setNoticeBean(gson.toJson(bean.getNotice()));
                                    jumpDialog.show();
                                }
                                if (bean.isData()) {
                                    showToast("手机号绑定成功");
                                    // Saved locally only after the server confirms, using the
                                    // phone captured when the request was built, not the field's
                                    // current text.
                                    SPUtil.put("user_phone", phone);
                                    if ("101".equals(type)) {
                                        finish();
                                    } else {
                                        startActivity(new Intent(BindPhoneActivity.this, PayPwdSendCodeActivity.class));
                                        finish();
                                    }


                                }
                            } else {
                                showToast(bean.getMsg());
                            }
                        } else {
                            showToast(" 网络请求错误");
                        }
                    }
                });
    }

    //更换手机号
    private void rebindPhone(final String phone, String code, String passwd) {
        ((PostRequest) OkGo.post(Api.REBIND_PHONE)
                .headers(LJHeaderUtils.getLoginRequiredApiHeaders(this, phone))
                .params("captcha", code, new boolean[0])
                .params("passwd", passwd, new boolean[0]))
                .execute(new BeanCallback<MessageBean>(MessageBean.class) {
                    // Mirrors bindPhone, but always finishes after a confirmed change regardless
                    // of type, and shows a failure toast when the data flag is false.
                    @Override
                    public void onSuccess(MessageBean bean, Call call, Response response) {
                        if (bean != null) {
                            if ("success".equals(bean.getMsg())) {
                                if (bean.getNotice() != null) {
                                    Gson gson = new Gson();
                                    if (jumpDialog == null) {
                                        jumpDialog = new JumpDialog(BindPhoneActivity.this);
                                    }
                                    jumpDialog.setNoticeBean(gson.toJson(bean.getNotice()));
                                    jumpDialog.show();
                                }
                                if (bean.isData()) {
                                    showToast("更换手机号成功");
                                    SPUtil.put("user_phone", phone);
                                    finish();
                                } else {
                                    showToast("更换手机号失败");
                                }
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
