/*
 * Account settings screen that shows and changes the login and pay passwords, the phone binding
 * and the QQ, WeChat, Weibo and Alipay bindings, clears the cache and logs out. On create it
 * measures the cache in the background. On each resume it fetches the binding state into mDataBean
 * and asks CommonPresenter to refresh unread counts, which come back as an EventBus event that
 * rebuilds the row badges. Taps on the phone and third-party rows read mDataBean, so apart from
 * badge handling they do nothing until the first binding fetch succeeds. QQ, WeChat and Weibo
 * authorise through Umeng's getPlatformInfo, whose umAuthListener callback picks bind or unbind
 * and posts to the server, while Alipay authorises on a worker thread and hands its result to
 * mHandler; every successful bind or unbind refetches the binding state so the labels follow the
 * server.
 */
package com.pridatro.ljd.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bolts.Continuation;
import bolts.Task;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.AuthTask;
import com.google.gson.Gson;
import com.pridatro.ljd.R;
import com.pridatro.ljd.app.LJApp;
import com.pridatro.ljd.entity.UnreadMessageCount;
import com.pridatro.ljd.model.IsBindThirdBean;
import com.pridatro.ljd.model.LJEvent;
import com.pridatro.ljd.model.MessageBean;
import com.pridatro.ljd.presenter.CommonPresenter;
import com.pridatro.ljd.storage.LJContextStorage;
import com.pridatro.ljd.utils.Api;
import com.pridatro.ljd.utils.Applog;
import com.pridatro.ljd.utils.AuthResult;
import com.pridatro.ljd.utils.BeanCallback;
import com.pridatro.ljd.utils.LJCacheFile;
import com.pridatro.ljd.utils.LJHeaderUtils;
import com.pridatro.ljd.utils.SPUtil;
import com.pridatro.ljd.widget.JumpDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.QBadgeView;

public class SettingActivity extends BaseActivity {
    @BindView(R.id.mHeadView)
    QMUITopBar mMHeadView;
    @BindView(R.id.mResetPassword)
    RelativeLayout mResetPassword;
    @BindView(R.id.mPayPassword)
    RelativeLayout mPayPassword;
    @BindView(R.id.mBindPhone)
    RelativeLayout mBindPhone;
    @BindView(R.id.mBindQQ)
    RelativeLayout mBindQQ;
    @BindView(R.id.mBindWeiXin)
    RelativeLayout mBindWeiXin;
    @BindView(R.id.mBindWeiBo)
    RelativeLayout mBindWeiBo;
    @BindView(R.id.mBindAlipay)
    RelativeLayout mBindAlipay;
    @BindView(R.id.mExitLogin)
    RelativeLayout mExitLogin;
    @BindView(R.id.mIsBindPhone)
    TextView mIsBindPhone;
    @BindView(R.id.setting_cache_text)
    TextView setting_cache_text;
    @BindView(R.id.mIsBindQQ)
    TextView mIsBindQQ;
    @BindView(R.id.mIsBindWeiXin)
    TextView mIsBindWeiXin;
    @BindView(R.id.mIsBindWeiBo)
    TextView mIsBindWeiBo;
    @BindView(R.id.mIsBindAlipay)
    TextView mIsBindAlipay;
    /**
     * Holds the most recently built confirmation dialog. Each showDiglog call replaces it, and the
     * confirm lambdas dismiss whatever it holds when they run, which is the dialog that was just
     * shown.
     */
    private Dialog exitdialog;
    /**
     * Notice popup shared by every server callback in this class: it is built on first need and
     * then reused, so later notices go through the same instance.
     */
    private JumpDialog jumpDialog;
    /**
     * Badge per row: badge is set-password, badge0 pay-password, badge1 phone, badge2 Alipay and
     * badge4 WeChat. They stay null until the first unread-count event arrives, which is why each
     * tap handler checks for null before hiding one.
     */
    private QBadgeView badge, badge1, badge2, badge4, badge0;
    /**
     * Latest unread-count payload from the event; it is only read while the badges are rebuilt.
     */
    private UnreadMessageCount mRedDotBeanData;
    /**
     * Null until getIsBindThird first succeeds. It gates the phone and third-party taps, and
     * umAuthListener reads its flags to choose between binding and unbinding.
     */
    private IsBindThirdBean.DataBean mDataBean;
    /**
     * Created with the no-argument Handler constructor while the activity is built, so it is tied
     * to the main looper and handleMessage may touch views and show toasts for results posted from
     * the Alipay auth thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // The only message code sent, by startAliAuth; msg.obj is the map returned by
                // authV2, which is why the unchecked cast is needed.
                case 1: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // resultStatus 为“9000”且 result_code 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        if (authResult.getResultCode().equals("200")) {
                            String authCode = authResult.getAuthCode();
                                // Rechecks the bound flag, because a binding fetch may have
                                // replaced mDataBean while the auth thread was running.
                                if (!mDataBean.isIsBindAlipay()) {
                                    bindAlipay(authCode);
                                }
                        } else {
                            // 其他状态值则为授权失败
                            showToast("授权失败");
                        }
                    } else {
                        // Each known failure status gets its own toast. Any other status falls
                        // back to the generic failure toast, as does a 9000 status whose result
                        // code is not 200.
                        if(authResult.getResultStatus().equals("6001")){
                            showToast("用户取消");
                        }else if(authResult.getResultStatus().equals("4000")){
                            showToast("支付宝异常");
                        }else if(authResult.getResultStatus().equals("6002")){
                            showToast("网络连接出错");
                        }else {
                            showToast("授权失败");
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Both calls run on every resume, so returning from the phone or password screens
        // refreshes the labels and badges. The unread counts arrive later through
        // onEventMainThread, not as a return value.
        getIsBindThird();
        CommonPresenter.getInstance().refreshUnreadMessageCount();
    }

    //操作角标
    public void redDot(String type) {
        // type is parsed with Integer.parseInt, so it must be a numeric string. Callers pass a
        // fixed code per row; for example "10" becomes readMessage(10).
        CommonPresenter.getInstance().readMessage(Integer.parseInt(type));
    }

    @Override
    public int getResId() {
        return R.layout.activity_setting;
    }

    /**
     * Nothing is loaded here; the binding state is fetched in onResume so that it is refreshed on
     * every return to the screen.
     */
    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        // The back button in the top bar only finishes this activity.
        mMHeadView.setTitle("设置");
        mMHeadView.addLeftBackImageButton().setOnClickListener(v -> finish());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cache size is computed once per creation. After clearing, clearExternalCache blanks
        // the label itself instead of measuring again.
        loadExternalCache();
    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share SDK's authorisation result comes back through this hook, and forwarding it
        // lets umAuthListener receive its callback.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Rows that carry a badge hide it and report it as read through redDot before doing anything
     * else, so the badge goes away even when the action is then refused. QQ and Weibo have no
     * badge and skip that step.
     */
    @OnClick({R.id.mExitLogin, R.id.mResetPassword, R.id.mPayPassword, R.id.mBindPhone, R.id.mBindQQ, R.id.mBindWeiXin, R.id.mBindWeiBo, R.id.mBindAlipay, R.id.setting_cache})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mResetPassword:
                //设置登录密码
                if (badge != null) {
                    badge.hide(true);
                }
                redDot("10");
                // Changing the login password needs a stored phone. An empty user_phone, which is
                // also the default when the key is absent, only shows a toast.
                if (!"".equals(SPUtil.getString("user_phone", ""))) {
                    startActivity(new Intent(this, ResetLoginPwdActivity.class));
                } else {
                    showToast("你还没有绑定手机号");
                }
                break;
            case R.id.mPayPassword:
                //设置支付密码
                if (badge0 != null) {
                    badge0.hide(true);
                }
                redDot("9");
                // Without a stored phone the user is first sent to bind one with TYPE "102";
                // otherwise they go straight to the pay password code screen.
                if (TextUtils.isEmpty(SPUtil.getString("user_phone", ""))) {
                    Intent intent2 = new Intent(this, BindPhoneActivity.class);
                    intent2.putExtra(BindPhoneActivity.TYPE, "102");
                    startActivity(intent2);
                } else {
                    Intent intent3 = new Intent(this, PayPwdSendCodeActivity.class);
                    startActivity(intent3);
                }
                break;
            case R.id.mBindPhone:
                //手机验证
                if (badge1 != null) {
                    badge1.hide(true);
                }
                redDot("11");
                // Waits for the binding fetch, then passes the current phone-bound flag to the
                // phone screen as isBind alongside TYPE "101".
                if (mDataBean != null) {
                    Intent intent = new Intent(this, BindPhoneActivity.class);
                    intent.putExtra(BindPhoneActivity.TYPE, "101");
                    intent.putExtra("isBind", mDataBean.isIdBindPhone());
                    startActivity(intent);
                }
                break;
            case R.id.mBindQQ:
                //qq第三方登录
                if (mDataBean != null) {
                    if (mDataBean.isIsBindTencent()) {
                        // Unbinding still calls getPlatformInfo because the unbind request needs
                        // the openid from that callback. onComplete sends unBindQQ because the
                        // bound flag is still true at that point.
                        showDiglog("确定要解除QQ绑定？", "解除QQ账号后无法继续使用它登录来监督", v -> {
                            exitdialog.dismiss();
                            //解绑qq
                            UMShareAPI.get(SettingActivity.this).getPlatformInfo(SettingActivity.this, SHARE_MEDIA.QQ, umAuthListener);
                        });
                    } else {
                        //绑定QQ
                        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.QQ, umAuthListener);
                        // The toast shows as soon as the SDK call starts; the outcome is reported
                        // later by the request callback.
                        showToast("绑定中。。。");
                    }
                }
                break;
            case R.id.mBindWeiXin:
                //微信第三方登录
                if (badge4 != null) {
                    badge4.hide(true);
                }
                redDot("16");
                if (mDataBean != null) {
                    // WeChat can only be bound from here: when the account is already bound, a tap
                    // only clears the badge.
                    if (!mDataBean.isIsBindWeiChat()) {
                        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, umAuthListener);
                        showToast("绑定中。。。");
                    }
                }
                break;
            case R.id.mBindWeiBo:
                //微博第三方登录
                if (mDataBean != null) {
                    if (mDataBean.isIsBindWeiBo()) {
                        // Same confirm-then-authorise path as QQ. onComplete picks unBindWeibo
                        // because the Weibo flag is still true when the callback arrives.
                        showDiglog("确定要解除微博帐号绑定？", "解除微博帐号后无法继续使用它登录来监督", v -> {
                            exitdialog.dismiss();
                            //解绑微博
                            UMShareAPI.get(SettingActivity.this).getPlatformInfo(SettingActivity.this, SHARE_MEDIA.SINA, umAuthListener);
                        });
                    } else {
                        //绑定微博
                        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.SINA, umAuthListener);
                        showToast("绑定中。。。");
                    }
                }
                break;
            case R.id.mBindAlipay:
                //支付宝登录
                if (badge2 != null) {
                    badge2.hide(true);
                }
                redDot("15");
                if (mDataBean != null) {
                    // Alipay likewise only binds. startAliAuth returns at once and the result
                    // arrives later in mHandler.
                    if (!mDataBean.isIsBindAlipay()) {
                        startAliAuth("app_name=mc&auth_type=AUTHACCOUNT&apiname=com.alipay.account.auth&biz_type=openservice&product_id=APP_FAST_LOGIN&scope=kuaijie&pid=YOUR_ALIPAY_PID&target_id=laijiandu&app_id=YOUR_ALIPAY_APP_ID&sign_type=RSA2&sign=YOUR_ALIPAY_SIGN");
                        showToast("绑定中。。。");
                    }
                }

                break;
            case R.id.setting_cache:
                //清除缓存
                clearExternalCache();
                break;
            case R.id.mExitLogin:
                // Logout runs only after the user confirms in the dialog; cancelling just
                // dismisses it.
                showDiglog("退出提醒", "您是否确定退出?", v -> {
                    exitdialog.dismiss();
                    logout();
                });
                break;
        }
    }

    /**
     * Builds a fresh centred dialog on every call, with a fixed cancel button and the caller's
     * confirm listener. The confirm listener must dismiss exitdialog itself, as all three callers
     * do. If the dialog has no window it is built but never shown.
     */
    public void showDiglog(String tip, String info, View.OnClickListener listener) {
        exitdialog = new Dialog(this, R.style.DialogStyle);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_toast_message_layout, null);
        TextView mTextTip = view.findViewById(R.id.mTipTitle);
        mTextTip.setText(tip);
        TextView mTextInfo = view.findViewById(R.id.info);
        mTextInfo.setText(info);
        TextView btn_no = view.findViewById(R.id.btn_no);
        btn_no.setText("取消");
        btn_no.setOnClickListener(v -> exitdialog.dismiss());
        TextView btn_ok = view.findViewById(R.id.btn_ok);
        btn_ok.setText("确定");
        btn_ok.setOnClickListener(listener);
        exitdialog.setContentView(view);
        Window dialogWindow = exitdialog.getWindow();
        if (dialogWindow == null) {
            return;
        }
        dialogWindow.setGravity(Gravity.CENTER);
        exitdialog.show();
    }

    private void clearExternalCache() {
        // Clearing runs off the UI thread. Any exception is logged and turned into false, so the
        // continuation always receives a Boolean.
        Task.callInBackground((Callable<Boolean>) () -> {
            try {
                LJCacheFile.clearAllCache(SettingActivity.this);
                return true;
            } catch (Exception e) {
                Applog.e(e);
            }
            return false;
        })
                .continueWith((Continuation<Boolean, Void>) task -> {
                    // When the label is null nothing happens, not even the toast. For example,
                    // true empties the label and shows the success toast, while false keeps the
                    // old size and shows the failure toast.
                    if (setting_cache_text != null) {
                        if (task.getResult()) {
                            setting_cache_text.setText("");
                        }
                        LJApp.showToast(task.getResult() ? "清除缓存成功" : "清除缓存失败");
                    }
                    return null;
                }, Task.UI_THREAD_EXECUTOR);
    }

    private void loadExternalCache() {
        // getTotalCacheSize runs in the background and the text is set on the UI thread. "0K" is
        // shown as an empty label, and any other string is shown as returned.
        Task.callInBackground((Callable<String>) () -> LJCacheFile.getTotalCacheSize(SettingActivity.this))
                .continueWith((Continuation<String, Void>) task -> {
                    if (setting_cache_text != null) {
                        setting_cache_text.setText("0K".equals(task.getResult()) ? "" : task.getResult());
                    }
                    return null;
                }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * 退出登录
     */
    private void logout() {
        ((PostRequest) OkGo.post(Api.LOGOUT).headers(LJHeaderUtils.getLoginRequiredApiHeaders(this)))
                .execute(new BeanCallback<MessageBean>(MessageBean.class) {
                    // A success message tears down the local session: any notice is shown first,
                    // then the stored login values are blanked, the login screen is started, the
                    // tracked activities are cleared and the QQ authorisation is deleted before
                    // this screen finishes. Any other message is shown as is, and a null result
                    // gets the network toast.
                    @Override
                    public void onSuccess(MessageBean result, Call call, Response response) {
                        if (result != null) {
                            if ("success".equals(result.getMsg())) {
                                //弹窗提醒
                                if (result.getNotice() != null && result.getNotice() != null) {
                                    // setNoticeBean takes the notice as a string, so the parsed
                                    // notice is serialised back to JSON with Gson before the
                                    // shared popup is shown.
                                    Gson gson = new Gson();
                                    if (jumpDialog == null) {
                                        jumpDialog = new JumpDialog(SettingActivity.this);
                                    }
                                    jumpDialog.setNoticeBean(gson.toJson(result.getNotice()));
                                    jumpDialog.show();
                                }
                                LJContextStorage.getInstance().logout();
                                // The values are overwritten with empty strings rather than
                                // removed. The password taps in this class treat an empty
                                // user_phone as having no phone, and this satisfies that check.
                                SPUtil.put("user_secret", "");
                                SPUtil.put("user_uid", "");
                                SPUtil.put("user_avatar", "");
                                SPUtil.put("user_phone", "");
                                SPUtil.put("user_passwd", "");
                                SPUtil.put("user_pay_passwd", "");
                                SPUtil.put("login_success_str", "");
                                // The login screen is started before clearActivityList runs, and
                                // this activity finishes itself last.
                                startActivity(new Intent(SettingActivity.this, LoginActivity.class));
                                LJApp.of().clearActivityList();
                                // The cached QQ authorisation is also deleted, and that call
                                // reports to the shared umAuthListener.
                                UMShareAPI.get(SettingActivity.this).deleteOauth(SettingActivity.this, SHARE_MEDIA.QQ, umAuthListener);
                                finish();
                            } else {
                                showToast(result.getMsg());
                            }
                        } else {
                            showToast("网络连接异常");
                        }
                    }
                });
    }

    /**
     * Fetches the bound flags for the phone and the four third-party accounts, stores them in
     * mDataBean and updates the row labels. It runs on every resume and after every successful
     * bind or unbind.
     */
    private void getIsBindThird() {
        ((GetRequest) OkGo.get(Api.IS_BIND_THIRD).headers(LJHeaderUtils.getLoginRequiredApiHeaders(this)))
                .execute(new BeanCallback<IsBindThirdBean>(IsBindThirdBean.class) {
                    @Override
                    public void onSuccess(IsBindThirdBean result, Call call, Response response) {
                        if (result != null) {
                            if ("success".equals(result.getMsg())) {
                                //弹窗提醒
                                if (result.getNotice() != null) {
                                    Gson gson = new Gson();
                                    if (jumpDialog == null) {
                                        jumpDialog = new JumpDialog(SettingActivity.this);
                                    }
                                    jumpDialog.setNoticeBean(gson.toJson(result.getNotice()));
                                    jumpDialog.show();
                                }
                                // Stops before touching views when the activity is finishing or,
                                // on API 17 and later where isDestroyed exists, already destroyed.
                                // In that case mDataBean keeps its previous value.
                                if (SettingActivity.this == null || SettingActivity.this.isFinishing()) {
                                    return;
                                }
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && SettingActivity.this.isDestroyed()) {
                                    return;
                                }
                                // mDataBean is replaced as a whole, so taps from now on read the
                                // server's latest flags.
                                mDataBean = result.getData();
                                //qq
                                if (mDataBean.isIsBindTencent()) {
                                    mIsBindQQ.setText("解绑");
                                } else {
                                    mIsBindQQ.setText("未绑定");
                                }
                                //WeChat
                                if (mDataBean.isIsBindWeiChat()) {
                                    mIsBindWeiXin.setText("已绑定");
                                } else {
                                    mIsBindWeiXin.setText("未绑定");
                                }
                                //WeiBo
                                if (mDataBean.isIsBindWeiBo()) {
                                    mIsBindWeiBo.setText("解绑");
                                } else {
                                    mIsBindWeiBo.setText("未绑定");
                                }
                                //Alipay
                                if (mDataBean.isIsBindAlipay()) {
                                    mIsBindAlipay.setText("已绑定");
                                } else {
                                    mIsBindAlipay.setText("未绑定");
                                }
                                //ISBindPhone
                                if (mDataBean.isIdBindPhone()) {
                                    // A bound phone shows the rebind label, and the phone tap
                                    // passes the same flag on to BindPhoneActivity.
                                    mIsBindPhone.setText("换绑");
                                } else {
                                    mIsBindPhone.setText("未绑定");
                                }
                            } else {
                                // The server message is shown as is, and mDataBean and the labels
                                // keep their previous state.
                                showToast(result.getMsg());
                            }
                        } else {
                            showToast("网络连接异常");
                        }
                    }
                });
    }

    /**
     * 解绑qq
     */
    private void unBindQQ(String code) {
        ((PostRequest) OkGo.post(Api.UNBIND_QQ).headers(LJHeaderUtils.getLoginRequiredApiHeaders(this))
                .params("openid", code))
                .execute(new BeanCallback<MessageBean>(MessageBean.class) {
                    // Sends the QQ openid to unbind. Responses follow the pattern shared by every
                    // request in this class: a null result shows the network toast, a non-success
                    // message is shown as is, and a success message shows any notice and then
                    // reads isData as the real outcome.
                    @Override
                    public void onSuccess(MessageBean result, Call call, Response response) {
                        if (result != null) {
                            if ("success".equals(result.getMsg())) {
                                //弹窗提醒
                                if (result.getNotice() != null) {
                                    Gson gson = new Gson();
                                    if (jumpDialog == null) {
                                        jumpDialog = new JumpDialog(SettingActivity.this);
                                    }
                                    jumpDialog.setNoticeBean(gson.toJson(result.getNotice()));
                                    jumpDialog.show();
                                }
                                if (result.isData()) {
                                    // On a confirmed unbind the local QQ authorisation is deleted
                                    // as well, and the labels are then refetched.
                                    UMShareAPI.get(SettingActivity.this).deleteOauth(SettingActivity.this, SHARE_MEDIA.QQ, umAuthListener);
                                    showToast("QQ解绑成功");
                                    getIsBindThird();
                                } else {
                                    showToast("QQ解绑失败");
                                }
                            } else {
                                showToast(result.getMsg());
                            }
                        } else {
                            showToast("网络连接异常");
                        }
                    }
                });
    }

    /**
     * 绑定qq
     */
    private void bindQQ(String name, String gender, String province, String city
            , String year, String figureurl_qq_2, String openid) {
        ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post(Api.BIND_QQ).headers(LJHeaderUtils.getLoginRequiredApiHeaders(this))
                .params("nickname", name))
                .params("gender", gender))
                .params("province", province))
                .params("city", city))
                .params("year", year))
                .params("figureurl_qq_2", figureurl_qq_2))
                .params("openid", openid))
                .execute(new BeanCallback<MessageBean>(MessageBean.class) {
                    // Posts the QQ profile collected in onComplete: name as nickname, iconurl as
                    // figureurl_qq_2, and an empty year. Only isData true counts as bound and
                    // triggers a refetch; false shows the failure toast even though the message
                    // was success.
                    @Override
                    public void onSuccess(MessageBean result, Call call, Response response) {
                        if (result != null) {
                            if ("success".equals(result.getMsg())) {
                                //弹窗提醒
                                if (result.getNotice() != null) {
                                    Gson gson = new Gson();
                                    if (jumpDialog == null) {
                                        jumpDialog = new JumpDialog(SettingActivity.this);
                                    }
                                    jumpDialog.setNoticeBean(gson.toJson(result.getNotice()));
                                    jumpDialog.show();
                                }
                                if (result.isData()) {
                                    showToast("QQ绑定成功");
                                    getIsBindThird();
                                } else {
                                    showToast("QQ绑定失败");
                                }
                            } else {
                                showToast(result.getMsg());
                            }
                        } else {
                            showToast("网络连接异常");
                        }
                    }
                });
    }

    /**
     * 解绑微信
     */
    private void unBindWeiXin(String openId, String unionId) {
        ((PostRequest) OkGo.post(Api.UNBIND_WEIXIN).headers(LJHeaderUtils.getLoginRequiredApiHeaders(this))
                .params("openId", openId)
                .params("unionId", unionId))
                .execute(new BeanCallback<MessageBean>(MessageBean.class) {
                    // Unbinds WeChat by openId and unionId. On success it deletes the local WeChat
                    // authorisation before refetching, in the same order as unBindQQ.
                    @Override
                    public void onSuccess(MessageBean result, Call call, Response response) {
                        if (result != null) {
                            if ("success".equals(result.getMsg())) {
                                //弹窗提醒
                                if (result.getNotice() != null) {
                                    Gson gson = new Gson();
                                    if (jumpDialog == null) {
                                        jumpDialog = new JumpDialog(SettingActivity.this);
                                    }
                                    jumpDialog.setNoticeBean(gson.toJson(result.getNotice()));
                                    jumpDialog.show();
                                }
                                if (result.isData()) {
                                    UMShareAPI.get(SettingActivity.this).deleteOauth(SettingActivity.this, SHARE_MEDIA.WEIXIN, umAuthListener);
                                    showToast("微信解绑成功");
                                    getIsBindThird();
                                } else {
                                    showToast("微信解绑失败");
                                }
                            } else {
                                showToast(result.getMsg());
                            }
                        } else {
                            showToast("网络连接异常");
                        }
                    }
                });
    }

    /**
     * 绑定微信
     */
    private void bindWeiXin(String accessToken, String openid, long expires_in, String refresh_token, String scope, String unionid) {
        ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post(Api.BIND_WEIXIN).headers(LJHeaderUtils.getLoginRequiredApiHeaders(this))
                .params("accessToken", accessToken))
                .params("openId", openid))
                .params("expiresIn", expires_in))
                .params("refreshToken", refresh_token))
                .params("scope", scope))
                .params("unionId", unionid))
                .execute(new BeanCallback<MessageBean>(MessageBean.class) {
                    // Sends the WeChat token set collected in onComplete, where expires_in is
                    // parsed from a string to long and scope is passed as null.
                    @Override
                    public void onSuccess(MessageBean result, Call call, Response response) {
                        if (result != null) {
                            if ("success".equals(result.getMsg())) {
                                //弹窗提醒
                                if (result.getNotice() != null) {
                                    Gson gson = new Gson();
                                    if (jumpDialog == null) {
                                        jumpDialog = new JumpDialog(SettingActivity.this);
                                    }
                                    jumpDialog.setNoticeBean(gson.toJson(result.getNotice()));
                                    jumpDialog.show();
                                }
                                if (result.isData()) {
                                    showToast("微信绑定成功");
                                    getIsBindThird();
                                } else {
                                    showToast("微信绑定失败");
                                }
                            } else {
                                showToast(result.getMsg());
                            }
                        } else {
                            showToast("网络连接异常");
                        }
                    }
                });
    }

    /**
     * 解绑微博
     */
    private void unBindWeibo(String access_token, String uid) {
        ((PostRequest) OkGo.post(Api.UNBIND_WEIBO).headers(LJHeaderUtils.getLoginRequiredApiHeaders(this))
                .params("weiboToken", access_token)
                .params("weiboUid", uid))
                .execute(new BeanCallback<MessageBean>(MessageBean.class) {
                    // Uses the same weiboToken and weiboUid fields as bindWeibo; only the endpoint
                    // differs. Success also deletes the local Weibo authorisation.
                    @Override
                    public void onSuccess(MessageBean result, Call call, Response response) {
                        if (result != null) {
                            if ("success".equals(result.getMsg())) {
                                //弹窗提醒
                                if (result.getNotice() != null) {
                                    Gson gson = new Gson();
                                    if (jumpDialog == null) {
                                        jumpDialog = new JumpDialog(SettingActivity.this);
                                    }
                                    jumpDialog.setNoticeBean(gson.toJson(result.getNotice()));
                                    jumpDialog.show();
                                }
                                if (result.isData()) {
                                    UMShareAPI.get(SettingActivity.this).deleteOauth(SettingActivity.this, SHARE_MEDIA.SINA, umAuthListener);
                                    showToast("微博解绑成功");
                                    getIsBindThird();
                                } else {
                                    showToast("微博解绑失败");
                                }

                            } else {
                                showToast(result.getMsg());
                            }
                        } else {
                            showToast("网络连接异常");
                        }
                    }
                });
    }

    /**
     * 绑定微博
     */
    private void bindWeibo(String access_token, String uid) {
        ((PostRequest) OkGo.post(Api.BIND_WEIBO).headers(LJHeaderUtils.getLoginRequiredApiHeaders(this))
                .params("weiboToken", access_token)
                .params("weiboUid", uid))
                .execute(new BeanCallback<MessageBean>(MessageBean.class) {
                    // Binds Weibo with the token and uid from onComplete. The labels are refetched
                    // only when isData is true.
                    @Override
                    public void onSuccess(MessageBean result, Call call, Response response) {
                        if (result != null) {
                            if ("success".equals(result.getMsg())) {
                                //弹窗提醒
                                if (result.getNotice() != null) {
                                    Gson gson = new Gson();
                                    if (jumpDialog == null) {
                                        jumpDialog = new JumpDialog(SettingActivity.this);
                                    }
                                    jumpDialog.setNoticeBean(gson.toJson(result.getNotice()));
                                    jumpDialog.show();
                                }
                                if (result.isData()) {
                                    showToast("微博绑定成功");
                                    getIsBindThird();
                                } else {
                                    showToast("微博绑定失败");
                                }
                            } else {
                                showToast(result.getMsg());
                            }
                        } else {
                            showToast("网络连接异常");
                        }
                    }
                });
    }

    /**
     * 解绑支付宝
     */
    private void unBindAlipay(String code) {
        ((PostRequest) OkGo.post(Api.UNBIND_ALIPAY).headers(LJHeaderUtils.getLoginRequiredApiHeaders(this))
                .params("alipayCode", code))
                .execute(new BeanCallback<MessageBean>(MessageBean.class) {
                    // Sends a code as alipayCode. Unlike the QQ, WeChat and Weibo unbinds, it
                    // deletes no share-SDK authorisation, since Alipay is not authorised through
                    // that SDK here.
                    @Override
                    public void onSuccess(MessageBean result, Call call, Response response) {
                        if (result != null) {
                            if ("success".equals(result.getMsg())) {
                                //弹窗提醒
                                if (result.getNotice() != null) {
                                    Gson gson = new Gson();
                                    if (jumpDialog == null) {
                                        jumpDialog = new JumpDialog(SettingActivity.this);
                                    }
                                    jumpDialog.setNoticeBean(gson.toJson(result.getNotice()));
                                    jumpDialog.show();
                                }
                                if (result.isData()) {
                                    showToast("支付宝解绑成功");
                                    getIsBindThird();
                                } else {
                                    showToast("支付宝解绑失败");
                                }

                            } else {
                                showToast(result.getMsg());
                            }
                        } else {
                            showToast("网络连接异常");
                        }
                    }
                });
    }

    /**
     * 绑定支付宝
     */
    private void bindAlipay(String code) {
        ((PostRequest) OkGo.post(Api.BIND_ALIPAY).headers(LJHeaderUtils.getLoginRequiredApiHeaders(this))
                .params("code", code))
                .execute(new BeanCallback<MessageBean>(MessageBean.class) {
                    // Called from mHandler with the auth code of a result whose status is 9000 and
                    // whose result code is 200. On isData true the labels are refetched so the
                    // Alipay row reads as bound.
                    @Override
                    public void onSuccess(MessageBean result, Call call, Response response) {
                        if (result != null) {
                            if ("success".equals(result.getMsg())) {
                                //弹窗提醒
                                if (result.getNotice() != null) {
                                    Gson gson = new Gson();
                                    if (jumpDialog == null) {
                                        jumpDialog = new JumpDialog(SettingActivity.this);
                                    }
                                    jumpDialog.setNoticeBean(gson.toJson(result.getNotice()));
                                    jumpDialog.show();
                                }
                                if (result.isData()) {
                                    showToast("支付宝绑定成功");
                                    getIsBindThird();
                                } else {
                                    showToast("支付宝绑定失败");
                                }
                            } else {
                                showToast(result.getMsg());
                            }
                        } else {
                            showToast("网络连接异常");
                        }
                    }
                });
    }

    /**
     * Each call starts a new thread that runs authV2 and posts the resulting map to mHandler as
     * message 1, where it is parsed and turned into a bind request or a toast.
     */
    private void startAliAuth(String auth_info) {
        Runnable taskRunnable = new Runnable() {
            @Override
            public void run() {
                AuthTask task = new AuthTask(SettingActivity.this);
                Map<String, String> map = task.authV2(auth_info, true);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = map;
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread authThread = new Thread(taskRunnable);
        authThread.start();
    }

    //创建角标
    private QBadgeView setBadge(int number, View view) {
        // Every call creates a new badge view. For example, 3 shows a count of 3, 0 becomes -1
        // with tighter padding (QBadgeView draws a dot without a number for negatives), and a
        // negative count hides the badge.
        QBadgeView badge = new QBadgeView(this);
        badge.setBadgeGravity(Gravity.CENTER_VERTICAL | Gravity.END);
        badge.setBadgeTextSize(8, true);
        badge.setBadgePadding(8, true);
        badge.setGravityOffset(25, 0, true);
        if (number > 0) {
            badge.bindTarget(view).setBadgeNumber(number);
        } else if (number == 0) {
            badge.setBadgePadding(5, true);
            badge.bindTarget(view).setBadgeNumber(-1);
        } else {
            badge.hide(true);
        }
        return badge;
    }

    /**
     * MAIN thread mode lets this touch views directly. Each event hides the previous badges and
     * replaces the badge fields with new views, and the fields keep the latest ones so a tap can
     * hide them. The QQ and Weibo rows
     * get no badge.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LJEvent.UnreadMessageCountEvent event) {
        // mRedDotBeanData is read without a null check, so the event must carry data. For example,
        // a set-password count of 2 puts a badge showing 2 on that row.
        mRedDotBeanData = event.getData();
        hideBadge(badge);
        hideBadge(badge0);
        hideBadge(badge1);
        hideBadge(badge2);
        hideBadge(badge4);
        badge = setBadge(mRedDotBeanData.getSettingSetPasswdCount(), mResetPassword);
        badge0 = setBadge(mRedDotBeanData.getSettingSetPayPasswdCount(), mPayPassword);
        badge1 = setBadge(mRedDotBeanData.getSettingSetPhoneCount(), mBindPhone);
        badge2 = setBadge(mRedDotBeanData.getSettingSetAlipay(), mBindAlipay);
        badge4 = setBadge(mRedDotBeanData.getSettingSetWechat(), mBindWeiXin);
    }

    /**
     * Hides without animation (false), unlike the tap handlers, which animate (true), so replaced
     * badges vanish at once before the new ones are drawn.
     */
    private void hideBadge(QBadgeView old) {
        if (old != null) {
            old.hide(false);
        }
    }

    /**
     * One listener is shared by every getPlatformInfo and deleteOauth call in this class. onStart,
     * onError and onCancel only log through showTAG, so failures and cancels show the user
     * nothing.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            showTAG("回调开始");
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            showTAG("--------------->请求回调成功：" + platform);
            // Bind or unbind is decided from the flags in mDataBean at callback time, not from the
            // row that was tapped, and a null data map does nothing. For example, a QQ callback
            // while isIsBindTencent is true sends unBindQQ with data's openid.
            if (data != null) {
                if (platform == SHARE_MEDIA.QQ) {
                    if (mDataBean.isIsBindTencent()) {
                        //解绑qq
                        unBindQQ(data.get("openid"));
                    } else {
                        //绑定qq
                        bindQQ(data.get("name")
                                , data.get("gender")
                                , data.get("province")
                                , data.get("city")
                                , ""
                                , data.get("iconurl")
                                , data.get("openid"));
                    }
                } else if (platform == SHARE_MEDIA.WEIXIN) {
                    //绑定微信
                    if (!mDataBean.isIsBindWeiChat()) {
                        // WeChat only binds here, so a callback while it is already bound does
                        // nothing.
                        bindWeiXin(data.get("accessToken")
                                , data.get("openid")
                                , Long.valueOf(data.get("expires_in"))
                                , data.get("refreshToken")
                                , null
                                , data.get("unionid"));
                    }
                } else if (platform == SHARE_MEDIA.SINA) {
                    //微博登录
                    if (mDataBean.isIsBindWeiBo()) {
                        //解绑微博
                        unBindWeibo(data.get("accessToken"), data.get("uid"));
                    } else {
                        //绑定微博
                        bindWeibo(data.get("accessToken"), data.get("uid"));
                    }
                }
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            showTAG("回调错误");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            showTAG("回调取消");
        }
    };
}
