/*
 * Runs a RongIM chat screen and decides, per send, whether an outgoing message may go through.
 * onCreate binds the views and calls initView, which reads the target id, conversation type and
 * title from the intent URI and registers the click, send and connection listeners. Each onResume
 * reconnects and calls getSureInfo, which stores the group info in mData and asks the server
 * whether sending is allowed, keeping the answer in isSuccess. The send listener passes messages
 * through while mData is null; once mData is set it allows them only when isSuccess is true,
 * otherwise it blocks the message and shows a confirmation dialog that can lead to sureDemand. The
 * type codes "d", "s", "c" and "f" in mData choose the server endpoints, which header buttons are
 * shown and which SPUtil flags are written.
 */
package com.pridatro.ljd.im.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.apkfuns.logutils.LogUtils;
import com.pridatro.ljd.R;
import com.pridatro.ljd.activity.WebViewActivity;
import com.pridatro.ljd.app.IM;
import com.pridatro.ljd.app.LJApp;
import com.pridatro.ljd.im.cache.IMCache;
import com.pridatro.ljd.im.model.UserExt;
import com.pridatro.ljd.model.ChatSureInfoBean;
import com.pridatro.ljd.model.DemandOrderInfoBean;
import com.pridatro.ljd.model.GetRongIMUserData;
import com.pridatro.ljd.model.MessageBean;
import com.pridatro.ljd.model.ServiceOrderInfoBean;
import com.pridatro.ljd.model.SureBean;
import com.pridatro.ljd.presenter.UserPresenter;
import com.pridatro.ljd.storage.LJContextStorage;
import com.pridatro.ljd.ui.user.UIUserDetailFragment;
import com.pridatro.ljd.utils.Api;
import com.pridatro.ljd.utils.BeanCallback;
import com.pridatro.ljd.utils.LJHeaderUtils;
import com.pridatro.ljd.utils.SPUtil;
import com.pridatro.ljd.utils.TimeUtils;
import com.lzy.okgo.OkGo;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.ConversationKey;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation.ConversationType;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.LocationMessage;

import java.util.List;

import lj.game.gdx.Gdx;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Registers itself through RongIM.setConversationClickListener in initView, so portrait, message
 * and link clicks in the conversation come back to the overrides below.
 */
public class ChatActivity extends FragmentActivity implements RongIM.ConversationClickListener {

    private ChatFragment chatFragment;
    private ConversationType conversationType;
    private String targetId;
    private String title = null;
    private String name;
    /**
     * Starts false and is rewritten only by server responses or by fallbacks in addRongyunCount,
     * getRongyunMessageCanSend and sureDemand; it is read in onSend only once mData is non-null.
     */
    private Boolean isSuccess = false;//是不是能发融云了


    @BindView(R.id.btn_back)
    LinearLayout mBtnBack;

    @BindView(R.id.title_name)
    TextView mTitleName;
    @BindView(R.id.right_name)
    TextView mRightName;
    @BindView(R.id.right_name_info)
    TextView mRightNameInfo;
    /**
     * Null until the first successful getSureInfo response; becoming non-null switches the send
     * listener from passing every message to gating on isSuccess.
     */
    private ChatSureInfoBean.DataBean mData;

    /**
     * Takes the second path segment and returns the ConversationType whose getName matches it
     * ignoring case; a URI with fewer than two segments, or a segment that matches no type, yields
     * NONE.
     */
    public static ConversationType uri2ConversationType(Uri uri) {
        List<String> segments = uri.getPathSegments();
        // The size check alone already rejects an empty list; together these catch a null list,
        // zero segments and one segment.
        boolean invalid = segments == null || segments.isEmpty() || segments.size() < 2;
        if (invalid) {
            return ConversationType.NONE;
        }
        ConversationType[] types = ConversationType.values();
        String type = segments.get(1);
        for (ConversationType t : types) {
            if (t.getName().equalsIgnoreCase(type)) {
                return t;
            }
        }
        return ConversationType.NONE;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clears the RongIM receive-message listener when the screen stops, so no receive listener
        // stays set while the chat is not visible.
        RongIM.setOnReceiveMessageListener(null);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * Must run after ButterKnife.bind, because it writes to mRightNameInfo and mTitleName.
     */
    public void initView() {

        // Registered again on every initView call; status changes are shown as toasts or trigger a
        // reconnect through MyConnectionStatusListener.
        RongIM.setConnectionStatusListener(new MyConnectionStatusListener());
        Uri uri = getIntent().getData();
        // Hidden until getSureInfo finds a type that shows it.
        mRightNameInfo.setVisibility(View.GONE);
        if (uri != null) {
            targetId = uri.getQueryParameter("targetId");
            conversationType = uri2ConversationType(uri);
            title = uri.getQueryParameter("title");
            // name keeps the raw URI title and is used in the confirmation dialog text, while
            // title may be swapped for a remark below and is what the header shows.
            name = title;
            if (conversationType == ConversationType.PRIVATE) {
                // For private chats a cached UserExt remark replaces the header title, but only
                // when the remark is non-empty; any other cached object is ignored.
                Object cacheObj = IMCache.getInstance().get(targetId);
                if (cacheObj instanceof UserExt) {
                    UserExt cacheData = (UserExt) cacheObj;
                    title = TextUtils.isEmpty(cacheData.getRemark()) ? title : cacheData.getRemark();
                }
            } else {
                // For non-private chats, a target id ending in "-d" replaces name with a fixed
                // phrase, so the confirmation dialog does not show the group title.
                if (targetId.endsWith("-d")) {
                    name = "该应邀者";
                }
            }
            // Stores the current target id in LJContextStorage under "ui_chat_target_id" for other
            // code to read.
            LJContextStorage.put("ui_chat_target_id", targetId);
        }
        mTitleName.setText(title);
        ConversationKey key = ConversationKey.obtain(targetId, conversationType);
        RongContext.getInstance().getConversationNotifyStatusFromCache(key);
        RongIM.getInstance().enableNewComingMessageIcon(true);//显示新消息提醒
        RongIM.getInstance().enableUnreadMessageIcon(true);//显示未读消息数目
        RongIM.setConversationClickListener(this);

        // Global RongIM send hook: while mData is null every message passes; with mData set and
        // isSuccess true the message passes and addRongyunCount reports it; otherwise the message
        // is held back and the confirmation dialog is shown.
        RongIM.getInstance().setSendMessageListener(new RongIM.OnSendMessageListener() {

            @Override
            public Message onSend(final Message message) {
                if (mData == null) {
                    return message;
                }
                if (mData != null && isSuccess) {

                    addRongyunCount();
                    return message;
                } else {
                    // The dialog builds and shows views, so it is posted to the UI thread instead
                    // of being created inside the send callback.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showDiglog("确认获得" + name + "的帮助和监督吗？", "确定", "取消");
                        }
                    });
                }
                // Returning null from onSend makes RongIM cancel the send, so a blocked message is
                // never delivered.
                return null;
            }

            @Override
            public boolean onSent(Message message, RongIM.SentMessageErrorCode sentMessageErrorCode) {
                try {
                    LogUtils.e("排除融云消息问题：" + JSON.toJSONString(sentMessageErrorCode));
                    Gdx.audio.newSound(Gdx.files.internal("sound/done.mp3")).play();
                    UserPresenter.of().filterMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }
        });

    }

    /**
     * Maps connection states to toasts; only DISCONNECTED triggers a reconnect, and states without
     * a case are ignored.
     */
    private class MyConnectionStatusListener implements RongIMClient.ConnectionStatusListener {
        @Override
        public void onChanged(ConnectionStatus connectionStatus) {
            switch (connectionStatus) {

                case CONNECTED://连接成功。
                    LJApp.showToast("连接成功");
                    break;
                case DISCONNECTED://断开连接。
                    IM.reconnectim();
                    break;
                case CONNECTING://连接中。
                    LJApp.showToast("连接中");
                    break;
                case NETWORK_UNAVAILABLE://网络不可用。
                    LJApp.showToast("网络不可用");
                    break;
                case KICKED_OFFLINE_BY_OTHER_CLIENT://用户账户在其他设备登录
                    LJApp.showToast("用户账户在其他设备登录");
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        // Reconnects and refetches the group info on every return to the screen, so mData, the
        // buttons and isSuccess are refreshed after the user comes back.
        super.onResume();
        IM.reconnectim();
        getSureInfo();
    }

    /**
     * 上报融云消息数量
     */
    private void addRongyunCount() {
        if (mData != null && mData.isShowConfirm()) {
            String type = mData.getType();
            // A null type leaves isSuccess exactly as it was.
            if (type == null) return;
            if (type.equals("d")) {
                //需求
                OkGo.<MessageBean>post(Api.DEMAND_RONG_MSG_COUNT)
                    .headers(LJHeaderUtils.getLoginRequiredApiHeaders(this))
                    .params("demandId", mData.getKey())
                    .execute(new BeanCallback<MessageBean>(MessageBean.class) {

                        @Override
                        public void onSuccess(MessageBean messageBean, Call call, Response response) {
                            // A null response body changes nothing, so isSuccess keeps its
                            // previous value.
                            if (messageBean != null) {
                                if ("success".equals(messageBean.getMsg())) {

                                    //再次请求一次判断是否能够发送
                                    getRongyunMessageCanSend();
                                } else {
                                    Toast.makeText(ChatActivity.this, messageBean.getMsg(), Toast.LENGTH_SHORT).show();
                                    isSuccess = false;
                                }
                            }
                        }
                    });

            } else if (type.equals("s")) {
                //服务
                OkGo.<MessageBean>post(Api.SERVICE_RONG_MSG_COUNT)
                    .headers(LJHeaderUtils.getLoginRequiredApiHeaders(this))
                    .params("serviceBuyerUuid", mData.getUuid())
                    .execute(new BeanCallback<MessageBean>(MessageBean.class) {

                        @Override
                        public void onSuccess(MessageBean messageBean, Call call, Response response) {
                            if (messageBean != null) {
                                if ("success".equals(messageBean.getMsg())) {

                                    getRongyunMessageCanSend();
                                } else {
                                    Toast.makeText(ChatActivity.this, messageBean.getMsg(), Toast.LENGTH_SHORT).show();
                                    isSuccess = false;
                                }
                            }
                        }
                    });

            } else {

                isSuccess = true;
            }

        } else {
            isSuccess = true;

        }

    }

    /**
     * Same branching as addRongyunCount, but it asks the server whether sending is allowed. For
     * example, type "s" with showConfirm true and a reply of msg "success" with data false sets
     * isSuccess false, so the next send is blocked and shows the dialog.
     */
    private void getRongyunMessageCanSend() {
        if (mData != null && mData.isShowConfirm()) {
            String type = mData.getType();
            if (type == null) return;
            if (type.equals("d")) {
                //需求
                OkGo.<MessageBean>get(Api.DEMAND_COULD_SENG_MSG)
                    .headers(LJHeaderUtils.getLoginRequiredApiHeaders(this))
                    .params("demandId", mData.getKey())
                    .execute(new BeanCallback<MessageBean>(MessageBean.class) {

                        @Override
                        public void onSuccess(MessageBean messageBean, Call call, Response response) {
                            if (messageBean != null) {
                                if ("success".equals(messageBean.getMsg())) {

                                    // On success the server's boolean data becomes isSuccess
                                    // directly.
                                    isSuccess = messageBean.isData();
                                } else {
                                    Toast.makeText(ChatActivity.this, messageBean.getMsg(), Toast.LENGTH_SHORT).show();
                                    isSuccess = false;
                                }
                            }
                        }
                    });

            } else if (type.equals("s")) {
                //服务
                OkGo.<MessageBean>get(Api.SERVICE_COULD_SEND_MSG)
                    .headers(LJHeaderUtils.getLoginRequiredApiHeaders(this))
                    .params("serviceBuyerUuid", mData.getUuid())
                    .execute(new BeanCallback<MessageBean>(MessageBean.class) {

                        @Override
                        public void onSuccess(MessageBean messageBean, Call call, Response response) {
                            if (messageBean != null) {
                                if ("success".equals(messageBean.getMsg())) {
                                    isSuccess = messageBean.isData();
                                } else {
                                    Toast.makeText(ChatActivity.this, messageBean.getMsg(), Toast.LENGTH_SHORT).show();
                                    isSuccess = false;
                                }
                            }
                        }
                    });

            } else {
                isSuccess = true;
            }

        } else {
            // No group info, or showConfirm false, means no gate: sending is allowed.
            isSuccess = true;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reached when the activity was launched without a conversation URI.
        if (getIntent().getData() == null) {
            Toast.makeText(this, "无效的会话", Toast.LENGTH_SHORT).show();
            finish();
        }
        setContentView(R.layout.activity_chat);
        ButterKnife.bind(this);
        initView();

        // Set after the content view exists, so the light status bar applies to the inflated
        // layout.
        QMUIStatusBarHelper.setStatusBarLightMode(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onUserPortraitClick(Context context, ConversationType conversationType, UserInfo userInfo, String s) {
        // Portrait clicks carry a Rong user id; getUserDataInfo turns it into a uid before opening
        // the profile. Returning false leaves the click unconsumed.
        getUserDataInfo(userInfo.getUserId());
        return false;
    }

    @Override
    public boolean onUserPortraitLongClick(Context context, ConversationType conversationType, UserInfo userInfo, String s) {
        return false;
    }

    @Override
    public boolean onMessageClick(Context context, View view, Message message) {

        // Only location messages are handled: the LocationMessage is put into the intent as an
        // extra for GuideActivity, and returning true consumes the click. All other messages
        // return false.
        if (message.getContent() instanceof LocationMessage) {
            Intent intent = new Intent(this, GuideActivity.class);
            intent.putExtra("location", message.getContent());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            return true;
        }
        return false;
    }

    @Override
    public boolean onMessageLinkClick(Context context, String s, Message message) {
        // Every link opens in WebViewActivity with the link used as both the url and the title,
        // and returning true consumes the click.
        Intent intent = new Intent(ChatActivity.this, WebViewActivity.class);
        intent.putExtra("url", s);
        intent.putExtra("title", s);
        startActivity(intent);
        return true;
    }

    @Override
    public boolean onMessageLongClick(Context context, View view, Message message) {
        return false;
    }

    @OnClick({R.id.btn_back, R.id.right_name, R.id.right_name_info, R.id.right_name_info_shop, R.id.foot_prints})
    public void onViewClicked(View view) {
        // The bound ids without a case here do nothing when clicked.
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.right_name:
                //点击确认任务
                showDiglog("确认获得" + name + "的帮助和监督吗？", "确定", "取消");
                break;
            case R.id.right_name_info:
                //右边任务详情信息
                ChatSetingFragment.launch(this, targetId, mData);
                break;
        }
    }


    /**
     * Fetches a demand order by its integer id and, if the activity is still alive, shows its
     * commission, days and start time in a dialog titled as a task.
     */
    private void getDemandOrderInfo(int orderId) {

        OkGo.<DemandOrderInfoBean>get(Api.GET_DEMAND_ORDER)
            .headers(LJHeaderUtils.getLoginRequiredApiHeaders(this))
            .params("demandId", orderId)
            .execute(new BeanCallback<DemandOrderInfoBean>(DemandOrderInfoBean.class) {

                @Override
                public void onSuccess(DemandOrderInfoBean demandOrderInfoBean, Call call, Response response) {

                    if (demandOrderInfoBean != null) {
                        if ("success".equals(demandOrderInfoBean.getMsg())) {
                            // A Dialog must not be shown for a finishing activity; isDestroyed
                            // exists only from API 17, which is why that check sits behind the
                            // version test.
                            if (ChatActivity.this == null || ChatActivity.this.isFinishing())
                                return;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                                //4.2以上，还要再判断一个
                                if (ChatActivity.this.isDestroyed())
                                    return;
                            }
                            showDialogs("任务", demandOrderInfoBean.getData().getCommission(), demandOrderInfoBean.getData().getDays(), demandOrderInfoBean.getData().getStartData());
                        } else {
                            Toast.makeText(ChatActivity.this, demandOrderInfoBean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // A null parsed body is treated as a network failure.
                        Toast.makeText(ChatActivity.this, "网络连接失败", Toast.LENGTH_SHORT).show();

                    }
                }
            });
    }

    /**
     * Same flow as getDemandOrderInfo, but keyed by the order uuid and titled as a service.
     */
    private void getServiceOrderInfo(String uuid) {

        OkGo.<ServiceOrderInfoBean>get(Api.GET_SERVICE_ORDER)
            .headers(LJHeaderUtils.getLoginRequiredApiHeaders(this))
            .params("uuid", uuid)
            .execute(new BeanCallback<ServiceOrderInfoBean>(ServiceOrderInfoBean.class) {

                @Override
                public void onSuccess(ServiceOrderInfoBean serviceOrderInfoBean, Call call, Response response) {

                    if (serviceOrderInfoBean != null) {
                        if ("success".equals(serviceOrderInfoBean.getMsg())) {

                            if (ChatActivity.this == null || ChatActivity.this.isFinishing())
                                return;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                                //4.2以上，还要再判断一个
                                if (ChatActivity.this.isDestroyed())
                                    return;
                            }
                            showDialogs("服务", serviceOrderInfoBean.getData().getCommission(), serviceOrderInfoBean.getData().getDays(), serviceOrderInfoBean.getData().getStartData());
                        } else {
                            Toast.makeText(ChatActivity.this, serviceOrderInfoBean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(ChatActivity.this, "网络连接失败", Toast.LENGTH_SHORT).show();

                    }
                }
            });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Builds a centered order-info dialog. type prefixes the title, day is shown with a day
     * suffix, and time goes through TimeUtils.timeTodate. The close button only dismisses the
     * dialog.
     */
    public void showDialogs(String type, String money, int day, String time) {

        final Dialog exitdialog = new Dialog(this, R.style.DialogStyle);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_order_info, null);
        TextView mDialogTitle = view.findViewById(R.id.mDialogTitle);
        TextView mOrderMoney = view.findViewById(R.id.mOrderMoney);
        TextView mOrderDay = view.findViewById(R.id.mOrderDay);
        TextView mOrderBeginTime = view.findViewById(R.id.mOrderBeginTime);
        TextView btn_no = view.findViewById(R.id.btn_no);

        mDialogTitle.setText(type + "订单信息");
        mOrderMoney.setText("佣金：" + money + "");
        mOrderDay.setText("持续天数：" + day + "天");
        mOrderBeginTime.setText("开始时间：" + TimeUtils.timeTodate(time));
        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitdialog.dismiss();
            }
        });
        exitdialog.setContentView(view);
        Window window = exitdialog.getWindow();
        // If the dialog has no window, it returns before show(), so nothing appears.
        if (window == null) return;
        window.setGravity(Gravity.CENTER);
        exitdialog.show();

    }


    /**
     * Loads the group info for targetId as groupId. On a "success" reply for a live activity, it
     * stores mData, starts the permission query, and shows the confirm button when showConfirm is
     * true. Then, by type, it reveals the info button and writes the is_challenge flags read
     * elsewhere.
     */
    private void getSureInfo() {

        OkGo.<ChatSureInfoBean>get(Api.GET_GROUP_INFO)
            .headers(LJHeaderUtils.getLoginRequiredApiHeaders(this))
            .params("groupId", targetId)
            .execute(new BeanCallback<ChatSureInfoBean>(ChatSureInfoBean.class) {
                @Override
                public void onError(Call call, Response response, Exception e) {
                    // Only defers to the base callback, so on failure mData and isSuccess keep
                    // their previous values.
                    super.onError(call, response, e);
                }

                @Override
                public void onSuccess(ChatSureInfoBean chatSureInfoBean, Call call, Response response) {
                    if (chatSureInfoBean != null) {

                        if ("success".equals(chatSureInfoBean.getMsg())) {
                            if (ChatActivity.this == null || ChatActivity.this.isFinishing())
                                return;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                                //4.2以上，还要再判断一个
                                if (ChatActivity.this.isDestroyed())
                                    return;
                            }
                            mData = chatSureInfoBean.getData();
                            //发送融云请求是否能够发送
                            getRongyunMessageCanSend();

                            String type = mData.getType();

                            if (mData.isShowConfirm()) {
                                mRightName.setVisibility(View.VISIBLE);
                            } else {
                                mRightName.setVisibility(View.GONE);
                            }
                            // With a null type the confirm button is already set, but the info
                            // button and SPUtil flags are left untouched.
                            if (type == null) return;
                            if (type.equals("d")) {
                                //需求
                                mRightNameInfo.setVisibility(View.VISIBLE);
                                SPUtil.put("is_challenge", false);
                            } else if (type.equals("s")) {
                                //服务
                                mRightNameInfo.setVisibility(View.VISIBLE);
                                SPUtil.put("is_challenge", false);
                            } else if (type.equals("c")) {
                                //挑战
                                mRightNameInfo.setVisibility(View.VISIBLE);

                                // Example: a challenge with key 42 stores challenge_id "42",
                                // is_challenge true, and the group's daka types under da_ka_type.
                                String challenge_id = "" + chatSureInfoBean.getData().getKey();
                                SPUtil.put("is_challenge", true);
                                SPUtil.put("challenge_id", challenge_id);
                                SPUtil.put("da_ka_type", chatSureInfoBean.getData().getDakaTypes());

                            } else if (type.equals("f")) {
                                // For "f" the info button appears only when name is non-empty and
                                // differs from the fixed assistant name.
                                if (!TextUtils.isEmpty(name) && !"来监督小秘书".equals(name)) {
                                    mRightNameInfo.setVisibility(View.VISIBLE);
                                }
                                // Unknown types write no SPUtil flags, so is_challenge keeps
                                // whatever value an earlier chat left.
                                SPUtil.put("is_challenge", false);
                            }
                        }
                    }
                }
            });

    }


    /**
     * 显示确认提醒对话框
     */
    public void showDiglog(String name, String title, String title2) {
        final Dialog exitdialog = new Dialog(ChatActivity.this, R.style.DialogStyle);
        View view = LayoutInflater.from(ChatActivity.this).inflate(R.layout.dialog_toast_message_layout, null);
        TextView mTipTitle = view.findViewById(R.id.mTipTitle);
        TextView info = view.findViewById(R.id.info);
        TextView btn_no = view.findViewById(R.id.btn_no);
        btn_no.setText(title2);
        mTipTitle.setText("确认提醒");
        info.setText(name);
        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitdialog.dismiss();
            }
        });
        TextView btn_yes = view.findViewById(R.id.btn_ok);
        btn_yes.setText(title);
        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads mData without a null check.
                String type = mData.getType();
                if (type == null) return;
                int orderId = mData.getKey();
                String uuid = mData.getUuid();
                int servicerUid = mData.getServicerUid();
                // Only "d" sends a confirmation request; "s" just closes the dialog, and every
                // other type does the same.
                if (type.equals("d")) {
                    sureDemand(orderId, servicerUid);
                } else if (type.equals("s")) {
                    //服务
                }
                exitdialog.dismiss();
            }
        });
        exitdialog.setContentView(view);
        Window window = exitdialog.getWindow();
        if (window == null) return;
        window.setGravity(Gravity.CENTER);
        exitdialog.show();
    }

    //确认订单
    private void sureDemand(final int orderID, final int servicerUid) {
        OkGo.<SureBean>post(Api.CONFIRM_DEMAND)
            .headers(LJHeaderUtils.getLoginRequiredApiHeaders(this))
            .params("demandId", orderID)
            .params("servicerUid", servicerUid)
            .execute(new BeanCallback<SureBean>(SureBean.class) {
                @Override
                public void onSuccess(SureBean sureBean, Call call, Response response) {
                    if (sureBean != null) {
                        if ("success".equals(sureBean.getMsg())) {
                            if (sureBean.getData()) {
                                LJApp.showToast("任务确认成功，你可以和他随意聊天了!");
                                getSureInfo();
                                isSuccess = true;
                            } else {
                                SPUtil.put("need_sure", true);
                                SPUtil.put("sure_type", "xq");
                                SPUtil.put("sure_id", orderID + "");
                                SPUtil.put("sure_parameter", servicerUid + "");
                            }
                        } else {
                            LJApp.showToast(sureBean.getMsg());
                        }
                    }
                }
            });
    }

    //传来的参数是融云id,要转换为uid才能跳转个人详情页面
    private void getUserDataInfo(final String rong_cloud_id) {
        OkGo.<GetRongIMUserData>get(Api.GET_UID_USERDATA_URL)
                .headers(LJHeaderUtils.getLoginRequiredApiHeaders(this))
                .params("rongCloudId", rong_cloud_id)
                .execute(new BeanCallback<GetRongIMUserData>(GetRongIMUserData.class) {

                    @Override
                    public void onSuccess(GetRongIMUserData getRongIMUserData, Call call, Response response) {
                        if (getRongIMUserData == null || !"success".equals(getRongIMUserData.getMsg())) {
                            return;
                        }
                        GetRongIMUserData.DataBean data = getRongIMUserData.getData();
                        if (data == null) {
                            return;
                        }
                        long uid = data.getUid();
                        try {
                            // The long uid is narrowed to int, so a uid outside int range wraps.
                            // Any exception from the launch is swallowed.
                            UIUserDetailFragment.launch(ChatActivity.this, rong_cloud_id, (int) uid);
                        } catch (Exception e) {
                        }
                    }
                });
    }

}
