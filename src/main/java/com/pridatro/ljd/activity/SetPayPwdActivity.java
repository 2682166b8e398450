/*
 * Sets a six-digit payment password typed into a PwdEditText, sending it with a checkToken from
 * the Intent in the request headers. initView wires the input listeners, focuses the field after a
 * short delay and reads checkToken. initData shows a notice dialog when the launching Intent
 * carries notice JSON. The button becomes fully opaque and enabled only at exactly six characters;
 * clicking it rechecks the length, hides the keyboard and calls setPayPwd. A reply counts as
 * success only when msg is "success" and data is true, which stores a local flag and closes the
 * screen.
 */
package com.pridatro.ljd.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.pridatro.ljd.R;
import com.pridatro.ljd.model.MessageBean;
import com.pridatro.ljd.utils.Api;
import com.pridatro.ljd.utils.BeanCallback;
import com.pridatro.ljd.utils.LJHeaderUtils;
import com.pridatro.ljd.utils.SPUtil;
import com.pridatro.ljd.widget.JumpDialog;
import com.pridatro.ljd.widget.PwdEditText;
import com.lzy.okgo.OkGo;
import com.qmuiteam.qmui.widget.QMUITopBar;

import okhttp3.Call;
import okhttp3.Response;

public class SetPayPwdActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra key under which the launching screen passes the token later placed in the
     * request headers.
     */
    public static String CHECK_TOKEN = "checkToken";
    @BindView(R.id.mHeadView)
    QMUITopBar mHeadView;
    @BindView(R.id.mPayPassword)
    PwdEditText mPayPassword;
    @BindView(R.id.mVerification)
    TextView mVerification;
    /**
     * The latest text reported by PwdEditText's own listener; it starts empty, so an early click
     * fails the six-character check.
     */
    private String mPwdStr = "";
    private JumpDialog jumpDialog;
    private String checkToken;

    @Override
    public void initView() {
        mHeadView.setTitle("密码设置");
        mHeadView.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mVerification.setOnClickListener(this);

        mPayPassword.setOnTextChangeListener(new PwdEditText.OnTextChangeListener() {
            @Override
            public void onTextChange(String text) {
                // Hides the keyboard as soon as the input reaches the length returned by the
                // field's getTextLength.
                if (text.length() == mPayPassword.getTextLength()) {
                    hideSoftInputMethod(mPayPassword);
                }
                mPwdStr = text;
            }
        });
        // Starts at half opacity; the watcher below switches opacity and enabled state together on
        // each change.
        mVerification.setAlpha(.5f);
        mPayPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // For example, five characters give alpha 0.5 and a disabled button, and six give
                // alpha 1 and an enabled one.
                if (s.length() == 6) {
                    mVerification.setAlpha(1f);
                    mVerification.setEnabled(true);
                } else {
                    mVerification.setAlpha(.5f);
                    mVerification.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mPayPassword.setFocus();
            }
        }, 100);

        Intent intent = getIntent();
        checkToken = intent.getStringExtra(CHECK_TOKEN);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        String noticeBean = intent.getStringExtra("noticeBean");

        // null, an empty string and the literal "null" all count as no notice, so the dialog is
        // shown only for real content.
        if (noticeBean != null && !"".equals(noticeBean) && !"null".equals(noticeBean)) {
            if (jumpDialog == null) {
                jumpDialog = new JumpDialog(SetPayPwdActivity.this);
            }
            jumpDialog.setNoticeBean(noticeBean);
            jumpDialog.show();
        }

    }

    @Override
    public void initPresenter() {

    }

    @Override
    public int getResId() {
        return R.layout.activity_set_pay_pwd;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onClick(View v) {


        if (mPwdStr.length() < 6) {
            showToast("请输入六位数字密码");
            return;
        }

        hideSoftInputMethod(mPayPassword);
        setPayPwd();


    }

    private void setPayPwd() {

        // No body parameters are sent; the password and checkToken travel only in the headers from
        // getLoginRequiredApiHeaders.
        OkGo.<MessageBean>post(Api.SET_PAY_PASSWORD)
                .headers(LJHeaderUtils.getLoginRequiredApiHeaders(SetPayPwdActivity.this, mPwdStr, checkToken))
                .execute(new BeanCallback<MessageBean>(MessageBean.class) {
                    @Override
                    public void onSuccess(MessageBean messageBean, Call call, Response response) {
                        if (messageBean == null) {
                            showToast(" 网络请求错误");
                            return;
                        }


                        if ("success".equals(messageBean.getMsg())) {

                            if (messageBean.getNotice() != null) {
                                Gson gson = new Gson();
                                if (messageBean.getNotice() != null) {

                                    if (jumpDialog == null) {
                                        jumpDialog = new JumpDialog(SetPayPwdActivity.this);
                                    }
                                    jumpDialog.setNoticeBean(gson.toJson(messageBean.getNotice()));
                                    // On success the screen closes once the notice is dismissed.
                                    if (messageBean.isData()) {
                                        jumpDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                            @Override
                                            public void onDismiss(DialogInterface dialog) {
                                                finish();
                                            }
                                        });
                                    }
                                    jumpDialog.show();
                                }
                            }
                            // A "success" msg with data false still counts as a failure. Any
                            // notice dialog shown then has no dismiss listener, so the screen
                            // stays open.
                            if (messageBean.isData()) {
                                showToast("支付密码设置成功");
                                // Stores a marker under "user_pay_passwd" so other screens can
                                // tell a payment password is now set.
                                SPUtil.put("user_pay_passwd", "有");
                                if (messageBean.getNotice() == null) {
                                    finish();
                                }
                            } else {
                                showToast("支付密码设置失败");
                            }


                        } else {
                            showToast(messageBean.getMsg());
                        }
                    }
                });

    }
}
