/*
 * Signs a user in, either with a phone number and password or through a WeChat, QQ or Weibo
 * authorization from Umeng's UMShareAPI, or an Alipay authorization run by AuthTask on a worker
 * thread and handed back through mHandler. Every route ends in a POST that returns a UserBean. On
 * a "success" message the callback stores the notice and data in fields and calls loginSuccess,
 * which saves the user values to LJContextStorage and SPUtil and then calls connect to log into
 * RongIM. connect opens NewusernameActivity or HomeActivity depending on the user state and then
 * finishes this screen. The loading dialog opened on each click is held in mShowLoading and
 * dismissed on every failure branch. Phone numbers that logged in are kept as a string set in
 * LJSharedPreferences and offered in a popup under the phone field, where each entry can be
 * deleted.
 */
package com.pridatro.ljd.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.AuthTask;
import com.google.gson.Gson;
import com.pridatro.ljd.R;
import com.pridatro.ljd.model.UserBean;
import com.pridatro.ljd.storage.LJContextStorage;
import com.pridatro.ljd.storage.LJSharedPreferences;
import com.pridatro.ljd.utils.Api;
import com.pridatro.ljd.utils.AuthResult;
import com.pridatro.ljd.utils.BeanCallback;
import com.pridatro.ljd.utils.LJHeaderUtils;
import com.pridatro.ljd.utils.SPUtil;
import com.pridatro.ljd.widget.LoadingView;
import com.lzy.okgo.OkGo;
import com.qmuiteam.qmui.widget.QMUIWrapContentListView;
import com.qmuiteam.qmui.widget.popup.QMUIListPopup;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.rong.imkit.RongIM;
import io.rong.imkit.utils.SystemUtils;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 登录界面
 *
 */

public class LoginActivity extends BaseActivity {
    /**
     * The view fields are filled by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.mUserPhone)
    EditText mUserPhone;
    @BindView(R.id.mUserPwd)
    EditText mUserPwd;
    @BindView(R.id.mLoginButton)
    TextView mLoginButton;
    @BindView(R.id.login_wx_iv)
    ImageView mLoginWxIv;
    @BindView(R.id.login_qq_iv)
    ImageView mLoginQqIv;
    @BindView(R.id.login_zfb_iv)
    ImageView mLoginZfbIv;
    @BindView(R.id.login_wb_iv)
    ImageView mLoginWbIv;
    @BindView(R.id.can_see)
    ImageView canSee;
    @BindView(R.id.mRegister)
    TextView mRegister;
    @BindView(R.id.mForgetPwd)
    TextView mForgetPwd;
    /**
     * Holds the dialog from the most recent login click; each click replaces it, and the failure
     * branches and the connect callbacks dismiss whichever dialog is current.
     */
    private Dialog mShowLoading;
    private String mUserPhones;
    /**
     * True means the next tap on canSee shows the password as plain text; false means the next tap
     * hides it again.
     */
    boolean isChecked = true;
    /**
     * These flags are shared by the two TextWatchers in setmLoginButton. PHnotnull is true when
     * the phone text is exactly 11 characters long, and MMnotnull is true when the password is not
     * empty. The login button is enabled only while both are true.
     */
    boolean MMnotnull = false;
    boolean PHnotnull = false;
    /**
     * Serializes noticeBean into the "noticeBean" intent extra in connect, and dataBean into the
     * "login_success_str" preference in loginSuccess.
     */
    Gson gson = new Gson();
    /**
     * Rebuilt on every call to showListPopulWindow, so it always refers to the popup built last,
     * or stays null if no popup has been built yet.
     */
    QMUIListPopup listPopupWindow;

    /**
     * Every login callback assigns these two fields before it calls loginSuccess. connect's
     * onSuccess reads dataBean.getState() and noticeBean later on, so they must be set before the
     * RongIM connect completes.
     */
    private UserBean.DataBean dataBean;
    private UserBean.NoticeBean noticeBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler below to the views of this
        // activity's layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to Umeng. Without this call, getPlatformInfo for WeChat, QQ and Weibo
        // never reaches umAuthListener, and the loading dialog stays open.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    @OnClick({R.id.mLoginButton, R.id.login_wx_iv, R.id.login_qq_iv, R.id.login_zfb_iv, R.id.mRegister, R.id.mForgetPwd, R.id.login_wb_iv})
    public void onViewClicked(View view) {
        // Each login branch shows the loading dialog before it starts its asynchronous request, so
        // every later callback has a dialog to dismiss.
        switch (view.getId()) {
            case R.id.mLoginButton:
                mUserPhones = mUserPhone.getText().toString();
                String mUserPwds = mUserPwd.getText().toString();
                // Only an exactly empty string is rejected here. Input such as " " passes and is
                // sent to the server unchanged.
                if ("".equals(mUserPhones)) {
                    showToast("请输入账号");
                    return;
                }
                if ("".equals(mUserPwds)) {
                    showToast("请输入密码");
                    return;
                }
                mShowLoading = LoadingView.showLoading(this, "正在登录中......");
                // mUserPhones keeps the phone number read here; phoneLogin captures the same value
                // to save it in the set of recent numbers if the login succeeds.
                phoneLogin(mUserPhones, mUserPwds);
                break;
            case R.id.login_wx_iv:
                mShowLoading = LoadingView.showLoading(this, "正在登录中......");
                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, umAuthListener);
                break;
            case R.id.login_qq_iv:
                mShowLoading = LoadingView.showLoading(this, "正在登录中......");
                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.QQ, umAuthListener);
                break;
            case R.id.login_wb_iv:
                mShowLoading = LoadingView.showLoading(this, "正在登录中......");
                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.SINA, umAuthListener);
                break;
            case R.id.login_zfb_iv:
                mShowLoading = LoadingView.showLoading(this, "正在登录中......");
                // This string is passed unchanged to AuthTask.authV2 in startAliAuth. Its result
                // comes back through mHandler rather than through umAuthListener.
                String info = "app_name=mc&auth_type=AUTHACCOUNT&apiname=com.alipay.account.auth&biz_type=openservice&product_id=APP_FAST_LOGIN" +
                        "&scope=kuaijie&pid=YOUR_ALIPAY_PID&target_id=laijiandu&app_id=YOUR_ALIPAY_APP_ID&sign_type=RSA2&sign=" +
                        "YOUR_ALIPAY_SIGN";
                startAliAuth(info);
                break;
            case R.id.mRegister:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.mForgetPwd:
                startActivity(new Intent(this, ForgetPwdActivity.class));
                break;
            default:
                break;
        }
    }

    //手机号登录
    private void phoneLogin(final String phone, String passwd) {
        // Sends the password as a form parameter, with headers built from the phone number. Only a
        // response whose message equals "success" saves the number and continues to loginSuccess;
        // any other message is shown as a toast and the dialog is dismissed.
        OkGo.<UserBean>post(Api.PHONE_LOGIN)
                .headers(LJHeaderUtils.getAnonApiHeaders(this, phone))
                .params("passwd", passwd)
                .execute(new BeanCallback<UserBean>(UserBean.class) {
                    @Override
                    public void onSuccess(UserBean response, Call call, Response httpResponse) {
                        if (response.getMsg().equals("success")) {
                            noticeBean = response.getNotice();
                            dataBean = response.getData();
                            // The number is added to a set, so logging in twice with the same
                            // number leaves a single entry. The set is then written back under the
                            // same "user_login_phone" key that the popup reads.
                            Set<String> user_login_phone = LJSharedPreferences.getInstance().getStringSet("user_login_phone", new HashSet<String>());
                            user_login_phone.add(phone);
                            LJSharedPreferences.getInstance().edit().putStringSet("user_login_phone", user_login_phone).apply();
                            loginSuccess(response.getData());
                        } else {
                            showToast(response.getMsg());
                            LoadingView.dismissLoading(mShowLoading);
                        }
                    }
                });
    }

    /**
     * 融云登录
     *
     * @param rongCloudToken
     * @param nickname
     * @param avatarUrl
     */
    private void connect(final String rongCloudToken, final String nickname, final String avatarUrl) {
        // The connect happens only when the current process name equals the package name, that is
        // in the app's main process. In any other process nothing happens and no callback runs.
        if (this.getApplicationInfo().packageName.equals(SystemUtils.getCurProcessName(this.getApplicationContext()))) {
            RongIM.connect(rongCloudToken, new RongIMClient.ConnectCallback() {
                @Override
                public void onTokenIncorrect() {
                    showToast("--------------------Token相关问题");
                    LoadingView.dismissLoading(mShowLoading);
                }

                @Override
                public void onSuccess(String s) {
                    // A state of 1 routes to NewusernameActivity and any other state routes to
                    // HomeActivity. Both receive noticeBean as JSON under the "noticeBean" extra.
                    if (dataBean.getState() == 1) {
                        LoadingView.dismissLoading(mShowLoading);
                        Log.e("tag", "--------------------融云登录成功>>>用户id: " + s);
                        Intent intent = new Intent(LoginActivity.this, NewusernameActivity.class);
                        intent.putExtra("noticeBean", gson.toJson(noticeBean));
                        startActivity(intent);
                    } else {
                        LoadingView.dismissLoading(mShowLoading);
                        Log.e("tag", "--------------------融云登录成功>>>用户id: " + s);
                        Intent intent = new Intent(LoginActivity.this, HomeActivity.class);
                        intent.putExtra("noticeBean", gson.toJson(noticeBean));
                        startActivity(intent);
                    }
                    // Caches the RongIM user id returned by connect, together with the nickname
                    // and avatar passed in from loginSuccess. finish() then removes the login
                    // screen from the back stack.
                    RongIM.getInstance().refreshUserInfoCache(new UserInfo(s, nickname, Uri.parse(avatarUrl)));
                    finish();
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    showToast("--------------------登录失败" + errorCode);
                    LoadingView.dismissLoading(mShowLoading);
                }
            });
        }
    }

    /**
     * 保存登陆成功的用户信息
     *
     * @param dataBean
     */
    private void loginSuccess(UserBean.DataBean dataBean) {
        // Network callbacks can arrive after the user has left this screen. In that case nothing
        // is saved and no connect is made. isDestroyed is checked only from API 17 on, because
        // older platforms lack that method.
        if (isFinishing()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && isDestroyed()) {
            return;
        }
        LJContextStorage sLJContextStorage = LJContextStorage.getInstance();
        // The user model goes to LJContextStorage first, then the individual values go to SPUtil.
        // Missing secret and phone are stored as "", and missing passwords as "无". The avatar is
        // stored as returned, with no fallback.
        sLJContextStorage.login(dataBean.toUserModel());
        String user_secret = dataBean.getUser().getUserSecret();
        if (user_secret == null) {
            user_secret = "";
        }
        int user_uid = dataBean.getUser().getUid();
        String user_phone = dataBean.getUser().getPhone();
        if (user_phone == null) {
            user_phone = "";
        }
        String user_passwd = dataBean.getUser().getPasswd();
        if (user_passwd == null) {
            user_passwd = "无";
        }

        String user_paypasswd = dataBean.getUser().getPayPasswd();
        if (user_paypasswd == null) {
            user_paypasswd = "无";
        }
        SPUtil.put("user_secret", user_secret);
        // The uid is stored as a string, so a uid of 42 is saved as "42".
        SPUtil.put("user_uid", user_uid + "");
        SPUtil.put("user_avatar", dataBean.getUser().getAvatar());
        SPUtil.put("user_phone", user_phone);
        SPUtil.put("user_passwd", user_passwd);
        SPUtil.put("user_pay_passwd", user_paypasswd);
        SPUtil.put("login_success_str", gson.toJson(dataBean));
        // The RongIM token, nickname and avatar are handed to connect, which finishes the flow.
        // Only the RongIM uid is kept in preferences.
        String rong_cloud_token = dataBean.getRongCloudInfo().getRongCloudToken();
        String photo = dataBean.getUser().getAvatar();
        String nickName = dataBean.getUser().getNickName();
        SPUtil.put("RONG_CLOUD_UID", dataBean.getRongCloudInfo().getRongCloudUid());
        connect(rong_cloud_token, nickName, photo);
    }

    @Override
    public void initView() {
        // Turns off swipe-back, wires the rules that enable the login button, adds the show/hide
        // password toggle and attaches the saved-number popup to the phone field.
        setSwipeBackEnable(false);
        setmLoginButton();
        canSee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //监测输入框密码状态的 明文还是暗文
                if (isChecked == true) {
                    isChecked = false;
                    // Switches to the visible-password variation, then moves the cursor back to
                    // the end of the text after the input type changes. The eye icon is swapped to
                    // match the new state.
                    mUserPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    mUserPwd.setSelection(mUserPwd.getText().length());   //设置密码显示
                    canSee.setImageResource(R.mipmap.icon_cipher_eye); //不管ImageView中的src是什么，通通给你指定为src的id
                } else {
                    isChecked = true;
                    // Hiding combines TYPE_CLASS_TEXT with the password variation; the cursor and
                    // the icon are reset the same way as when revealing.
                    mUserPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    mUserPwd.setSelection(mUserPwd.getText().length());   //密码暗文
                    canSee.setImageResource(R.mipmap.icon_cipher_eye_hov); //不管ImageView中的src是什么，通通给你指定为src的id
                }
            }
        });
        listenerPhoneEditText();
    }

    @Override
    public int getResId() {
        return R.layout.activity_login;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initPresenter() {
    }

    /**
     * 按钮变色
     */
    private void setmLoginButton() {
        // The button starts disabled, and each watcher updates its own flag and then checks the
        // other one. For example, with an empty password, typing the 11th phone digit sets
        // PHnotnull but leaves the button off. The first password character then sets MMnotnull
        // and enables the button. Deleting one phone digit, down to 10, disables the button and
        // clears PHnotnull.
        mLoginButton.setEnabled(false);

        TextWatcher phoneedy = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int Phonenumber = s.length();
                // Only a length of exactly 11 counts. Both 10 and 12 characters disable the
                // button.
                if (Phonenumber == 11) {
                    if (MMnotnull == true) {
                        mLoginButton.setEnabled(true);
                        PHnotnull = true;
                    } else {
                        mLoginButton.setEnabled(false);
                        PHnotnull = true;
                    }
                } else {
                    mLoginButton.setEnabled(false);
                    PHnotnull = false;
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };

        TextWatcher mmedy = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int MMnumber = s.length();
                // Clearing the password disables the button no matter what the phone field holds.
                if (MMnumber == 0) {
                    mLoginButton.setEnabled(false);
                    MMnotnull = false;
                } else {
                    if (PHnotnull == true) {
                        mLoginButton.setEnabled(true);
                        MMnotnull = true;
                    } else {
                        MMnotnull = true;
                        mLoginButton.setEnabled(false);
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };


        // These watchers only control whether the button is enabled. onViewClicked still checks
        // both fields for emptiness on its own.
        mUserPhone.addTextChangedListener(phoneedy);
        mUserPwd.addTextChangedListener(mmedy);
    }

    //+++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
    //+++++++++++++++++++++++++++++++++++++++++++++++++++ 支付宝登录 ++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
    //+++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++


    /**
     * 获取授权成功时的回调...第三方登录成功
     */
    private Handler mHandler = new Handler() {
        // Runs on the main thread, because the Handler is created while the activity is
        // constructed. Case 1 receives the map that startAliAuth produced from AuthTask. Only
        // status "9000" together with result code "200" goes on to alipayLogin with the auth code.
        // Every other outcome dismisses the dialog and shows a toast that depends on the status.
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();
                    // TextUtils.equals is used for this first comparison; the later branches call
                    // equals on the status directly.
                    if (TextUtils.equals(resultStatus, "9000")) {//成功
                        if (authResult.getResultCode().equals("200")) {
                            String authCode = authResult.getAuthCode();//拿到支付宝服务器返回的 授权码
                            alipayLogin(authCode);

                        } else {//根据resultCode判断  授权失败
                            LoadingView.dismissLoading(mShowLoading);
                            showToast("授权失败");
                        }
                    } else if (authResult.getResultStatus().equals("6001")) {//中途取消
                        LoadingView.dismissLoading(mShowLoading);
                        showToast("用户取消");
                    } else if (authResult.getResultStatus().equals("4000")) {//支付宝异常
                        LoadingView.dismissLoading(mShowLoading);
                        showToast("支付宝异常");
                    } else if (authResult.getResultStatus().equals("6002")) {//网络连接出错
                        LoadingView.dismissLoading(mShowLoading);
                        showToast("网络连接出错");
                    } else {//其他resultStatus  授权失败
                        LoadingView.dismissLoading(mShowLoading);
                        showToast("授权失败");
                    }

                    break;
                }
                default:
                    break;
            }
        }

    };

    /**
     * Receives the result of the getPlatformInfo calls made in onViewClicked. onComplete reads
     * different keys of the data map for each platform and starts the matching server login, which
     * then leads to loginSuccess.
     */
    UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int i, Map<String, String> data) {
            showTAG(platform + "-------------------->>>>成功了" + data.toString());
            String username = data.get("screen_name");
            String photo = data.get("profile_image_url");
            if (platform == SHARE_MEDIA.WEIXIN) {
                String accessToken1 = data.get("accessToken");
                String openId = data.get("openid");
                String expiresIn = data.get("expires_in");
                String refreshToken = data.get("refreshToken");
                String snsapi_base = null;
                String unionid = data.get("unionid");
                // expires_in arrives as text and is parsed with Long.valueOf, so "7200" is sent as
                // 7200L. The scope is always sent as null.
                weixinLogin(accessToken1, openId, Long.valueOf(expiresIn), refreshToken, snsapi_base, unionid);
            } else if (platform == SHARE_MEDIA.QQ) {
                // For QQ, a missing province defaults to "1", and a missing city, name, gender or
                // icon URL defaults to "". The year argument is always "".
                String province = data.get("province");
                if (province == null) {
                    province = "1";
                }
                String city = data.get("city");
                if (city == null) {
                    city = "";
                }
                String nickname = data.get("name");
                if (nickname == null) {
                    nickname = "";
                }
                String gender = data.get("gender");
                if (gender == null) {
                    gender = "";
                }
                String figureurl_qq = data.get("iconurl");
                if (figureurl_qq == null) {
                    figureurl_qq = "";
                }
                qqLogin(nickname, gender, province, city, "", figureurl_qq, data.get("openid"));
            } else if (platform == SHARE_MEDIA.SINA) {
                // For Weibo, the access token and uid go to sinaLogin unchanged.
                String accessToken1 = data.get("accessToken");
                String uid1 = data.get("uid");
                sinaLogin(accessToken1, uid1);
            } else if (platform == SHARE_MEDIA.ALIPAY) {

            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int i, Throwable t) {

            showTAG("--------------------失败：" + t.getMessage());
            try {
                LoadingView.dismissLoading(mShowLoading);
            } catch (Exception e) {
            }

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            showTAG("--------------------取消了");
            // A cancelled authorization only dismisses the dialog. No request is sent.
            LoadingView.dismissLoading(mShowLoading);
        }
    };

    /**
     * 微信登录
     *
     * @param accessToken// 微信授权accessToken
     * @param openId      //微信授权openId
     * @param expiresIn   //微信授权expiresIn
     * @param refreshToken//微信授权refreshToken
     * @param scope       //微信授权scope
     * @param unionid     //微信授权unionid
     */
    private void weixinLogin(String accessToken, String openId, long expiresIn, String refreshToken, String scope, String unionid) {
        // Sends the WeChat token values as form parameters. A null response shows a network toast,
        // a "success" message stores the notice and data and calls loginSuccess, and any other
        // message is shown as a toast. Unlike phoneLogin, it does not save anything to the
        // recent-number set.
        OkGo.<UserBean>post(Api.WEIXIN_LOGIN)
                .headers(LJHeaderUtils.getOtherLoginHeaders(this))
                .params("accessToken", accessToken)
                .params("openId", openId)
                .params("expiresIn", expiresIn)
                .params("refreshToken", refreshToken)
                .params("scope", scope)
                .params("unionId", unionid)
                .execute(new BeanCallback<UserBean>(UserBean.class) {
                    @Override
                    public void onSuccess(UserBean response, Call call, Response httpResponse) {
                        if (response != null) {
                            if (response.getMsg().equals("success")) {
                                noticeBean = response.getNotice();
                                dataBean = response.getData();
                                loginSuccess(response.getData());
                            } else {
                                showToast(response.getMsg());
                                LoadingView.dismissLoading(mShowLoading);
                            }
                        } else {
                            showToast("网络连接异常");
                            LoadingView.dismissLoading(mShowLoading);
                        }

                    }
                });
    }

    /**
     * QQ登录
     *
     * @param nickname
     * @param gender
     * @param city
     * @param photo
     * @param openid
     */
    private void qqLogin(String nickname, String gender, String province, String city,
                         String year, String photo, String openid) {
        // Uses the same response handling as weixinLogin; the avatar URL is sent under the key
        // "figureurl_qq_2".
        OkGo.<UserBean>post(Api.QQ_LOGIN)
                .headers(LJHeaderUtils.getOtherLoginHeaders(this))
                .params("nickname", nickname)
                .params("gender", gender)
                .params("province", province)
                .params("city", city)
                .params("year", year)
                .params("figureurl_qq_2", photo)
                .params("openid", openid)
                .execute(new BeanCallback<UserBean>(UserBean.class) {
                    @Override
                    public void onSuccess(UserBean response, Call call, Response httpResponse) {
                        if (response != null) {
                            if (response.getMsg().equals("success")) {
                                noticeBean = response.getNotice();
                                dataBean = response.getData();
                                loginSuccess(response.getData());
                            } else {
                                showToast(response.getMsg());
                                LoadingView.dismissLoading(mShowLoading);
                            }
                        } else {
                            showToast("网络连接异常");
                            LoadingView.dismissLoading(mShowLoading);
                        }
                    }
                });
    }

    /**
     * 新浪微博登录
     *
     * @param accessToken //新浪微博授权accessToken
     * @param uid         新浪微博授权uid
     */
    private void sinaLogin(String accessToken, String uid) {
        // Uses the same response handling as weixinLogin; the token and uid are sent as
        // "weiboToken" and "weiboUid".
        OkGo.<UserBean>post(Api.WEIBO_LOGIN)
                .headers(LJHeaderUtils.getOtherLoginHeaders(this))
                .params("weiboToken", accessToken)
                .params("weiboUid", uid)
                .execute(new BeanCallback<UserBean>(UserBean.class) {
                    @Override
                    public void onSuccess(UserBean response, Call call, Response httpResponse) {
                        if (response != null) {
                            if (response.getMsg().equals("success")) {
                                noticeBean = response.getNotice();
                                dataBean = response.getData();
                                loginSuccess(response.getData());
                            } else {
                                showToast(response.getMsg());
                                LoadingView.dismissLoading(mShowLoading);
                            }
                        } else {
                            showToast("网络连接异常");
                            LoadingView.dismissLoading(mShowLoading);
                        }
                    }
                });
    }

    /**
     * 支付宝登录
     *
     * @param code //授权码
     */
    private void alipayLogin(String code) {
        // Called only from mHandler after a successful authorization. The auth code is sent as
        // "code", and the response is handled the same way as in weixinLogin.
        OkGo.<UserBean>post(Api.ALIPAY_LOGIN)
                .headers(LJHeaderUtils.getOtherLoginHeaders(this))
                .params("code", code)
                .execute(new BeanCallback<UserBean>(UserBean.class) {
                    @Override
                    public void onSuccess(UserBean response, Call call, Response httpResponse) {
                        if (response != null) {
                            if (response.getMsg().equals("success")) {
                                noticeBean = response.getNotice();
                                dataBean = response.getData();
                                loginSuccess(response.getData());
                            } else {
                                showToast(response.getMsg());
                                LoadingView.dismissLoading(mShowLoading);
                            }
                        } else {
                            showToast("网络连接异常");
                            LoadingView.dismissLoading(mShowLoading);
                        }
                    }
                });
    }

    //调用支付宝拉起授权
    private void startAliAuth(final String authInfo) {
        // authV2 blocks until the Alipay flow returns, so it runs on a new thread. The result map
        // is posted to mHandler with what set to 1, which is the only case handleMessage acts on.
        Thread thread = new Thread() {
            @Override
            public void run() {
                super.run();
                AuthTask alipay = new AuthTask(LoginActivity.this);
                final Map<String, String> result = alipay.authV2(authInfo, true);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        thread.start();
    }


    //+++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
    //+++++++++++++++++++++++++++++++++++++++++++++++++++ ListView ++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
    //+++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++


    private void listenerPhoneEditText() {
        mUserPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Makes the phone field clickable, so a tap opens the popup of saved numbers while the
        // field still accepts typing.
        mUserPhone.setEnabled(true);
        mUserPhone.setClickable(true);

        mUserPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showListPopulWindow();
            }
        });

    }

    /**
     * Dismisses the popup only if one has been built.
     */
    private void dimissListPopulWindow() {
        if (listPopupWindow != null) {
            listPopupWindow.dismiss();
        }
    }

    //下拉手机号列表框值
    private void showListPopulWindow() {
        //填充数据
        Set<String> user_login_phone = LJSharedPreferences.getInstance().getStringSet("user_login_phone", null);
        // No popup is shown when no number has been saved yet (the default here is null) or when
        // all entries have been deleted.
        if (user_login_phone == null || user_login_phone.size() == 0) {
            return;
        }
        // The set is copied into a list so that adapter positions can index it. The order follows
        // the set's iteration order, not the order of logins.
        final List<String> datas = new ArrayList<>();
        datas.addAll(user_login_phone);
        // 设置adapter
        final EditText editText = mUserPhone;
        // Both ArrayAdapter and PhotoArrayAdapter keep this same list, so adapter.remove also
        // shrinks datas and what getObjects returns.
        final PhotoArrayAdapter adapter = new PhotoArrayAdapter(this, R.layout.simple_list_item_1, datas);
        // The overridden create builds a QMUIWrapContentListView bounded by the given height, with
        // no divider and no scrollbar, and installs it as the content. The root layout comes from
        // list_popup_layout, and the other two overrides only call super.
        listPopupWindow = new QMUIListPopup(this, 1, adapter) {
            @Override
            public void setContentView(View contentView) {
                super.setContentView(contentView);
            }

            @Override
            protected Point onShowBegin(View root, View attachedView) {
                return super.onShowBegin(root, attachedView);
            }

            @Override
            public void create(int width, int height, AdapterView.OnItemClickListener onItemClickListener) {
                QMUIWrapContentListView listView = new QMUIWrapContentListView(mContext, height);
                listView.setLayoutParams(new FrameLayout.LayoutParams(width, height));
                listView.setAdapter(adapter);
                listView.setVerticalScrollBarEnabled(false);
                listView.setOnItemClickListener(onItemClickListener);
                listView.setDivider(null);
                setContentView(listView);
            }

            @Override
            protected int getRootLayout() {
                return R.layout.list_popup_layout;
            }
        };
        // The popup is dp_200 wide and at most dp_120 tall. Picking a row puts that number in the
        // phone field, which fires the phone TextWatcher. An 11-character number therefore updates
        // PHnotnull and the button state before the popup closes.
        listPopupWindow.create(getResources().getDimensionPixelOffset(R.dimen.dp_200), getResources().getDimensionPixelOffset(R.dimen.dp_120),
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        editText.setText(datas.get(position));
                        editText.setSelection(editText.getText().length());
                        listPopupWindow.dismiss();
                    }
                });
        // Deleting a row rewrites the whole preference set from the remaining list. For example,
        // with two saved numbers, closing one saves a set of one and the popup stays open. Closing
        // the last one saves an empty set and dismisses the popup, and the next tap then returns
        // early.
        adapter.setOnItemClickCloseListener(new PhotoArrayAdapter.OnItemClickCloseListener() {
            @Override
            public void onItemClickClose(PhotoArrayAdapter adapter, int position) {
                adapter.remove(adapter.getItem(position));
                LJSharedPreferences.getInstance().edit().putStringSet("user_login_phone", new HashSet<>(adapter.getObjects())).apply();
                if (adapter.getObjects().isEmpty()) {
                    listPopupWindow.dismiss();
                }
            }
        });
        // Shifts the popup left by dp_100 relative to where it would be placed under the phone
        // field.
        listPopupWindow.setPositionOffsetX(-getResources().getDimensionPixelOffset(R.dimen.dp_100));
        listPopupWindow.show(editText);
    }

    /**
     * Shows each number in android.R.id.text1 of the row layout. Every row layout must also
     * contain a view with the id close, whose click is reported through OnItemClickCloseListener.
     */
    static class PhotoArrayAdapter extends ArrayAdapter<String> {

        /**
         * The same list instance given to the constructor, exposed through getObjects so the close
         * handler can save what remains.
         */
        private List<String> objects;

        public List<String> getObjects() {
            return objects;
        }

        public PhotoArrayAdapter(@NonNull Context context, int resource, @NonNull List<String> objects) {
            super(context, resource, android.R.id.text1, objects);
            this.objects = objects;
        }

        @NonNull
        @Override
        public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            // The close listener is set again on every getView, because rows are recycled, so the
            // captured position always matches the row currently shown.
            View result = super.getView(position, convertView, parent);
            result.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickCloseListener != null) {
                        mOnItemClickCloseListener.onItemClickClose(PhotoArrayAdapter.this, position);
                    }
                }
            });
            return result;
        }

        /**
         * Stays null until setOnItemClickCloseListener is called; taps on a close view are ignored
         * while it is null.
         */
        private OnItemClickCloseListener mOnItemClickCloseListener;

        public void setOnItemClickCloseListener(OnItemClickCloseListener onItemClickCloseListener) {
            mOnItemClickCloseListener = onItemClickCloseListener;
        }

        interface OnItemClickCloseListener {
            void onItemClickClose(PhotoArrayAdapter adapter, int position);
        }
    }

}
