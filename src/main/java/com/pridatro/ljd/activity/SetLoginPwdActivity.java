/*
 * Sets a new login password for a phone number that was verified earlier; the phone and captcha
 * arrive as the USER_PHONE and USER_CODE Intent extras. Two text watchers share the flags
 * PHnotnull and MMnotnull, so the confirm button is enabled only while both fields have text. A
 * click checks that both entries are present, at least six characters long and equal. setPwd then
 * posts the captcha and password with anonymous headers built from the phone. A "success" reply
 * closes the screen, either at once or after its notice dialog is dismissed.
 */
package com.pridatro.ljd.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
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
import com.pridatro.ljd.utils.Api;
import com.pridatro.ljd.utils.BeanCallback;
import com.pridatro.ljd.utils.LJHeaderUtils;
import com.pridatro.ljd.widget.JumpDialog;
import com.lzy.okgo.OkGo;
import com.qmuiteam.qmui.widget.QMUITopBar;

import okhttp3.Call;
import okhttp3.Response;

public class SetLoginPwdActivity extends BaseActivity {

    /**
     * True while mNewLoginPwd has text; it is set by the first watcher and read by the second.
     */
    boolean PHnotnull = false;
    /**
     * True while mReNewLoginPwd has text; it is set by the second watcher and read by the first.
     */
    boolean MMnotnull = false;
    /**
     * Intent extra keys that the launching screen must use for the phone and captcha.
     */
    public final static String USER_PHONE = "user_phone";
    public final static String USER_CODE = "user_code";
    @BindView(R.id.mHeadView)
    QMUITopBar mHeadView;
    @BindView(R.id.mNewLoginPwd)
    EditText mNewLoginPwd;
    @BindView(R.id.mReNewLoginPwd)
    EditText mReNewLoginPwd;
    @BindView(R.id.mVerification)
    TextView mVerification;

    private String mUser_phone;
    private String mUser_code;

    private JumpDialog jumpDialog;

    @Override
    public void initView() {
        mHeadView.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        setmVerification();
    }

    /**
     * The button starts disabled, and each watcher records its own field's state. For example,
     * typing in the first field while the second is empty sets PHnotnull but keeps the button off,
     * and the first character in the second field then enables it.
     */
    private void setmVerification() {

        mVerification.setEnabled(false);
        /***两个输入框都不为空的时候才可点击*/
        TextWatcher newPwdTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing either field disables the button whatever the other field holds.
                if (s.length() == 0) {
                    mVerification.setEnabled(false);
                    PHnotnull = false;
                } else {
                    if (MMnotnull) {
                        mVerification.setEnabled(true);
                        PHnotnull = true;
                    } else {
                        mVerification.setEnabled(false);
                        PHnotnull = true;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };

        TextWatcher reEnterTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 0) {
                    mVerification.setEnabled(false);
                    MMnotnull = false;
                } else {
                    if (PHnotnull) {
                        mVerification.setEnabled(true);
                        MMnotnull = true;
                    } else {
                        MMnotnull = true;
                        mVerification.setEnabled(false);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };


        mNewLoginPwd.addTextChangedListener(newPwdTextWatcher);
        mReNewLoginPwd.addTextChangedListener(reEnterTextWatcher);
    }


    @Override
    public void initData() {
        Intent intent = getIntent();
        // Both values are sent unchanged by setPwd, as the anonymous header's phone and the
        // "captcha" parameter.
        mUser_phone = intent.getStringExtra(USER_PHONE);
        mUser_code = intent.getStringExtra(USER_CODE);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public int getResId() {
        return R.layout.activity_set_login_pwd;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.mVerification})
    public void onViewClicked(View view) {

                switch (view.getId()) {
                    case R.id.mVerification:

                        String password = mNewLoginPwd.getText().toString();
                        String repeatedPassword = mReNewLoginPwd.getText().toString();
                        // The single | evaluates both sides, which gives the same result as ||
                        // here because getText().toString() returns a non-null string.
                        if ("".equals(password) | "".equals(repeatedPassword)) {

                            showToast("请输入密码");
                            return;
                        }
                        // A length of at least six is required in both fields. For example,
                        // "abc12" is rejected and "abc123" passes.
                        if (password.length()<6|repeatedPassword.length()<6) {
                            showToast("密码不能少于六位");
                            return;
                        }
                        if (!password.equals(repeatedPassword)) {
                            showToast("请输入相同密码");
                            return;
                        }
                        // password equals repeatedPassword at this point, so either value can be sent.
                        setPwd(password, repeatedPassword);

                        break;

                }

    }

    /**
     * Anonymous headers are built from mUser_phone, and the captcha and confirmed password go as
     * the form parameters "captcha" and "passwd".
     */
    private void setPwd(String password, String repeatedPassword) {

        OkGo.<MessageBean>post(Api.SET_PWD_URL)
                .headers(LJHeaderUtils.getAnonApiHeaders(SetLoginPwdActivity.this, mUser_phone))
                .params("captcha", mUser_code)
                .params("passwd", repeatedPassword)
                .execute(new BeanCallback<MessageBean>(MessageBean.class) {
                    @Override
                    public void onSuccess(MessageBean messageBean, Call call, Response response) {
                        if (messageBean == null) {
                            // A null bean shows a network error toast and keeps the screen open.
                            showToast(" 网络请求错误");
                            return;
                        }


                        // Only a msg of "success" finishes the screen (after its notice dialog is
                        // dismissed, if one is shown); any other msg is shown as is.
                        if ("success".equals(messageBean.getMsg())) {
                            if (messageBean.getNotice() != null) {

                                if (messageBean.getNotice() != null) {
                                    Gson gson = new Gson();
                                    if (jumpDialog == null) {
                                        jumpDialog = new JumpDialog(SetLoginPwdActivity.this);
                                    }
                                    jumpDialog.setNoticeBean(gson.toJson(messageBean.getNotice()));
                                    // The screen closes only when the notice dialog is dismissed,
                                    // so the user reads the notice first.
                                    jumpDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                        @Override
                                        public void onDismiss(DialogInterface dialog) {
                                            finish();
                                        }
                                    });
                                    jumpDialog.show();
                                }
                            }
                            showToast("密码修改成功");
                            if (messageBean.getNotice() == null) {
                                finish();
                            }
                        } else {
                            showToast(messageBean.getMsg());
                        }
                    }
                });

    }
}
