/*
 * Drives the phone sign-up screen: the user enters a phone number, passes a captcha screen to
 * request an SMS code, then types a password and an optional invitation code and submits. Three
 * text watchers share boolean flags with the agreement toggle so that the register button is
 * enabled only while the phone has 11 characters, the code and password are non-empty and the
 * agreement flag is set. Submission posts to the register endpoint and shows a loading dialog
 * until a result arrives. On success the user is logged into LJContextStorage and copied into
 * SPUtil, and the screen hands over to NewusernameActivity with any server notice passed as JSON.
 */
package com.pridatro.ljd.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.pridatro.ljd.R;
import com.pridatro.ljd.model.MessageBean;
import com.pridatro.ljd.model.UserBean;
import com.pridatro.ljd.storage.LJContextStorage;
import com.pridatro.ljd.ui.common.CaptchaActivity;
import com.pridatro.ljd.utils.Api;
import com.pridatro.ljd.utils.BeanCallback;
import com.pridatro.ljd.utils.LJHeaderUtils;
import com.pridatro.ljd.utils.SPUtil;
import com.pridatro.ljd.utils.TimeCount;
import com.pridatro.ljd.widget.JumpDialog;
import com.pridatro.ljd.widget.LoadingView;
import com.lzy.okgo.OkGo;
import com.qmuiteam.qmui.widget.QMUITopBar;

import io.rong.imkit.RongIM;
import io.rong.imkit.utils.SystemUtils;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import okhttp3.Call;
import okhttp3.Response;

public class RegisterActivity extends BaseActivity {

    @BindView(R.id.mUserPhone)
    EditText mMUserPhone;
    @BindView(R.id.mUserCode)
    EditText mMUserCode;
    @BindView(R.id.mSendCode)
    TextView mMSendCode;
    @BindView(R.id.mUserPwd)
    EditText mMUserPwd;
    @BindView(R.id.mUseryqm)
    EditText mMUseryqm;
    @BindView(R.id.mAgreementImage)
    ImageView mMAgreementImage;
    @BindView(R.id.mAgreementText)
    TextView mMAgreementText;
    @BindView(R.id.mAgreementContent)
    TextView mMAgreementContent;
    @BindView(R.id.mRegisterButton)
    TextView mMRegisterButton;
    @BindView(R.id.mRegisterLoginButton)
    TextView mMRegisterLoginButton;
    @BindView(R.id.mHeadView)
    QMUITopBar mHeadView;
    @BindView(R.id.can_see)
    ImageView canSee;
    /**
     * Starts true, so the agreement counts as accepted until the user taps the image; both the
     * text watchers and the submit handler read it.
     */
    private boolean mIsAgreement = true;
    /**
     * Created in initData; sendSMSCode starts it, so initData must have run before the send
     * control is tapped.
     */
    private TimeCount mTimeCount;
    /**
     * Shown on submit and dismissed on every failure branch of phoneRegister, or in loginSuccess
     * on success.
     */
    private Dialog mShowLoading;

    @Override
    public void initPresenter() {

    }

    @Override
    public int getResId() {
        return R.layout.activity_register;
    }

    @Override
    public void initView() {
        initEvent();
        mHeadView.addLeftImageButton(R.mipmap.icon_register_delete, R.id.left_back)
                .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Each tap flips between masked and visible input types and swaps the eye icon;
        // setSelection then puts the cursor back at the end of the typed text after the type
        // change.
        canSee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isChecked) {
                    isChecked = false;
                    mMUserPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    mMUserPwd.setSelection(mMUserPwd.getText().length());
                    canSee.setImageResource(R.mipmap.icon_cipher_eye);
                } else {
                    isChecked = true;
                    mMUserPwd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    mMUserPwd.setSelection(mMUserPwd.getText().length());
                    canSee.setImageResource(R.mipmap.icon_cipher_eye_hov);
                }
            }
        });
    }

    /**
     * The countdown starts before the request is sent, so the send control runs its countdown
     * whether or not the request succeeds. kouLingBei is the captcha result posted as "captcha";
     * the phone number travels only inside the headers built by LJHeaderUtils.
     */
    private void sendSMSCode(final String phone, String kouLingBei) {
        //发送验证码
        mTimeCount.start();
        OkGo.<MessageBean>post(Api.SEND_CODE)
                .headers(LJHeaderUtils.getAnonApiHeaders(this, phone))
                .params("captcha", kouLingBei)
                .execute(new BeanCallback<MessageBean>(MessageBean.class) {
                    @Override
                    public void onSuccess(MessageBean data, Call call, Response response) {
                        if (data != null) {
                            // Only a msg of exactly "success" counts as sent; any other msg is
                            // shown to the user as it is, and a null body gives the generic
                            // network error toast.
                            if ("success".equals(data.getMsg())) {
                                if (data.getNotice() != null) {
                                    Gson gson = new Gson();

                                    // The dialog is created once and shared with phoneRegister, so
                                    // later notices reuse the same instance with new notice JSON.
                                    if (jumpDialog == null) {
                                        jumpDialog = new JumpDialog(RegisterActivity.this);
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

    private JumpDialog jumpDialog;

    private void initEvent() {
        mMSendCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //发送验证码,验证码60秒
                final String userPhone = mMUserPhone.getText().toString();
                // Only an empty field is rejected here; the 11-character rule lives in the phone
                // watcher, not on this path.
                if ("".equals(userPhone)) {
                    showToast("请输入手机号");
                } else {
                    // The success flag is not read: any non-empty jsonMessage triggers the SMS
                    // request, while an empty or null one does nothing.
                    CaptchaActivity.show(new CaptchaActivity.OnCaptchaListener() {
                        @Override
                        public void onCaptcha(boolean success, String jsonMessage) {
                            if (!TextUtils.isEmpty(jsonMessage)
                            ) {
                                sendSMSCode(userPhone, jsonMessage);
                            }
                        }
                    });

                }
            }
        });
        mMRegisterLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //登录
                finish();
            }
        });
        // The register button's enabled state is recomputed only inside the text watchers, so a
        // tap here shows up on the button at the next edit of phone, code or password; the submit
        // handler checks the flag again.
        mMAgreementImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIsAgreement) {
                    mMAgreementImage.setImageDrawable(getResources().getDrawable(R.mipmap.icon__register_select));
                    mIsAgreement = false;

                } else {
                    mMAgreementImage.setImageDrawable(getResources().getDrawable(R.mipmap.icon__register_select_hov));
                    mIsAgreement = true;
                }
            }
        });
        mMAgreementContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击查看协议
                Intent intent = new Intent(RegisterActivity.this, WebViewActivity.class);
                intent.putExtra("title", "用户协议");
                intent.putExtra("url", "https://api.agreement-host.example/static/user_agrement_and_privacy.html");
                startActivity(intent);

            }
        });

        // Must run before the click listener is used, since it disables the button and attaches
        // the watchers that alone can enable it.
        setmMRegisterButton();
        mMRegisterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //完成按钮


                final String phone = mMUserPhone.getText().toString();
                final String code = mMUserCode.getText().toString();
                final String pwd = mMUserPwd.getText().toString();
                final String yqm = mMUseryqm.getText().toString();

                if ("".equals(phone)) {
                    showToast("手机号不能为空");
                } else if ("".equals(code)) {
                    showToast("验证码不能为空");
                } else if ("".equals(pwd)) {
                    showToast("请输入密码");
                } else if (!mIsAgreement) {
                    showToast("请先同意协议");
                } else if (pwd.length() < 6) {
                    showToast("密码不能低于6位");
                } else {
                    //在这里请求网络
                    mShowLoading = LoadingView.showLoading(RegisterActivity.this, "正在注册中......");
                    phoneRegister(phone, code, pwd, yqm);


                }
            }
        });


    }

    /**
     * True means the password field is currently masked.
     */
    boolean isChecked = true;

    /**
     * Each watcher writes only its own flag and reads the other two plus mIsAgreement, enabling
     * the button only when all four hold; any field going invalid disables it at once.
     */
    private void setmMRegisterButton() {
        mMRegisterButton.setEnabled(false);
        TextWatcher phoneTextChanged = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts characters only, with no digit check; a 10-character entry such as
                // "1380013800" disables the button.
                if (s.length() != 11) {
                    mMRegisterButton.setEnabled(false);
                    phoneValid = false;
                } else {
                    if (pwdFilled && codeFilled && mIsAgreement) {
                        mMRegisterButton.setEnabled(true);
                        phoneValid = true;
                    } else {
                        mMRegisterButton.setEnabled(false);
                        // phoneValid stays true even though the button stays disabled, so a later
                        // edit to the password or code can enable it.
                        phoneValid = true;
                    }

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        TextWatcher pwdTextChanged = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Any non-empty password sets pwdFilled; the six-character minimum is enforced
                // only at submit.
                if (s.length() != 0) {
                    if (phoneValid && codeFilled && mIsAgreement) {
                        mMRegisterButton.setEnabled(true);
                        pwdFilled = true;
                    } else {
                        pwdFilled = true;
                        mMRegisterButton.setEnabled(false);
                    }
                } else {
                    mMRegisterButton.setEnabled(false);
                    pwdFilled = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };

        TextWatcher codeTextChanged = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() != 0) {
                    if (phoneValid && pwdFilled && mIsAgreement) {
                        mMRegisterButton.setEnabled(true);
                        codeFilled = true;
                    } else {
                        codeFilled = true;
                        mMRegisterButton.setEnabled(false);
                    }

                } else {
                    mMRegisterButton.setEnabled(false);
                    codeFilled = false;
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        mMUserPhone.addTextChangedListener(phoneTextChanged);
        mMUserPwd.addTextChangedListener(pwdTextChanged);
        mMUserCode.addTextChangedListener(codeTextChanged);
    }

    /**
     * All start false, matching the button being disabled at setup.
     */
    boolean phoneValid = false;
    boolean pwdFilled = false;
    boolean codeFilled = false;

    /**
     * Posts the SMS code, password and invitation code, with the phone carried in the headers as
     * for the code request.
     */
    private void phoneRegister(String phone, String code, String pwd, String yqm) {
        OkGo.<UserBean>post(Api.PHONE_REGISTER)
                .headers(LJHeaderUtils.getAnonApiHeaders(this, phone))
                .params("smsCaptcha", code)
                .params("passwd", pwd)
                .params("invitationCode", yqm)
                .execute(new BeanCallback<UserBean>(UserBean.class) {
                    @Override
                    public void onSuccess(UserBean data, Call call, Response response) {

                        if (data != null) {
                            if ("success".equals(data.getMsg())) {
                                if (data.getNotice() != null) {
                                    Gson gson = new Gson();

                                    if (jumpDialog == null) {
                                        jumpDialog = new JumpDialog(RegisterActivity.this);
                                    }
                                    jumpDialog.setNoticeBean(gson.toJson(data.getNotice()));
                                    jumpDialog.show();

                                }
                                // Kept so loginSuccess can forward it to the next screen; it is
                                // set before the login into LJContextStorage and the SPUtil
                                // writes.
                                noticeBean = data.getNotice();
                                LJContextStorage.getInstance().login(data.getData().toUserModel());
                                loginSuccess(data.getData());
                            } else {
                                showToast(data.getMsg());
                                // Failure branches dismiss the loading dialog here; the success
                                // branch leaves that to loginSuccess.
                                LoadingView.dismissLoading(mShowLoading);
                            }
                        } else {
                            showToast("网络连接错误");
                            LoadingView.dismissLoading(mShowLoading);
                        }


                    }
                });


    }


    @Override
    public void initData() {
        // 60000 ms in 1000 ms steps gives 60 ticks, bound to the send-code control.
        mTimeCount = new TimeCount(60000, 1000, mMSendCode, this);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields through RegisterActivity_ViewBinding, which finds them under
        // the window's decor view.
        ButterKnife.bind(this);
    }

    /**
     * Null when the response carried no notice, in which case Gson turns it into the JSON text
     * "null" for the next screen.
     */
    private UserBean.NoticeBean noticeBean;

    private void loginSuccess(UserBean.DataBean data) {
        if (isFinishing()) {
            return;
        }
        // isDestroyed exists only from API 17 (JELLY_BEAN_MR1), hence the version guard; either
        // check skips all storage and navigation for an activity being torn down.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                && isDestroyed())
            return;

        // Null user fields get defaults before storage: an empty string for the secret and phone,
        // a placeholder text for both passwords; the avatar is stored as returned.
        String userSecret = data.getUser().getUserSecret();
        if (userSecret == null) {
            userSecret = "";
        }

        int uid = data.getUser().getUid();
        // 联系方式
        String phone = data.getUser().getPhone();
        if (phone == null) {
            phone = "";
        }
        // 密码
        String passwd = data.getUser().getPasswd();
        if (passwd == null) {
            passwd = "无";
        }
        // 电子密码
        String payPasswd = data.getUser().getPayPasswd();
        if (payPasswd == null) {
            payPasswd = "无";
        }
        SPUtil.put("user_secret", userSecret);
        // The int uid is stored as its decimal string, e.g. 42 becomes "42".
        SPUtil.put("user_uid", uid + "");
        SPUtil.put("user_avatar", data.getUser().getAvatar());
        SPUtil.put("user_phone", phone);
        SPUtil.put("user_passwd", passwd);
        SPUtil.put("user_pay_passwd", payPasswd);
        // The whole DataBean is also kept as JSON so other screens can rebuild the login result.
        SPUtil.put("login_success_str", new Gson().toJson(data));
        showTAG("**********" + "*********" + uid + "************");

        String rongcloudToken = data.getRongCloudInfo().getRongCloudToken();
        String avatar = data.getUser().getAvatar();
        String nickName = data.getUser().getNickName();
        // finish() after startActivity removes the sign-up screen from the back stack.
        LoadingView.dismissLoading(mShowLoading);
        Intent intent = new Intent(RegisterActivity.this, NewusernameActivity.class);
        intent.putExtra("noticeBean", new Gson().toJson(noticeBean));
        startActivity(intent);
        finish();
    }


    /**
     * Acts only when the current process name equals the package name, so other processes skip the
     * connect. On success it dismisses the loading dialog, opens NewusernameActivity and caches a
     * UserInfo built from the returned id, nickName and a Uri parsed from phono; token or
     * connection errors show a toast and dismiss the dialog.
     */
    private void connect(final String rongCloudToken, final String nickName, final String phono) {
        if (getApplicationInfo().packageName
                .equals(SystemUtils.getCurProcessName(getApplicationContext()))) {
            RongIM.connect(rongCloudToken, new RongIMClient.ConnectCallback() {
                        @Override
                        public void onTokenIncorrect() {
                            showToast("--------------------Token相关问题");
                            LoadingView.dismissLoading(mShowLoading);
                        }

                        @Override
                        public void onSuccess(final String s) {
                            LoadingView.dismissLoading(mShowLoading);
                            Log.e("tag", "--------------------融云登录成功>>>用户id: " + s);
                            Intent intent = new Intent(RegisterActivity.this, NewusernameActivity.class);
                            intent.putExtra("noticeBean", new Gson().toJson(noticeBean));
                            startActivity(intent);
                            RongIM.getInstance().refreshUserInfoCache(new UserInfo(s, nickName, Uri.parse(phono)));
                            finish();
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {
                            showToast("--------------------登录失败" + errorCode);
                            LoadingView.dismissLoading(mShowLoading);
                        }
                    }
            );
        }
    }
}
