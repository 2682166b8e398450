/*
 * Receives Getui push callbacks and turns them into app actions. onReceiveMessageData routes each
 * pass-through payload in order: two fixed quoted strings trigger an EventBus post or an
 * unread-count refresh; a JSON object with a known pushType is parsed by Gson into a typed
 * LYPushMessage and posted as an event; anything else is read as a NotificationMessageBean that
 * may open an activity, a Rong IM chat or a web page. onReceiveClientId sends each new client id
 * to the server through bindGeTui, which may show a notice dialog or toasts. The other callbacks
 * only write logs.
 */
package com.pridatro.ljd.service;

import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.pridatro.ljd.activity.DemandDetailActivity;
import com.pridatro.ljd.activity.MyWalletActivity;
import com.pridatro.ljd.activity.ServiceDetailActivity;
import com.pridatro.ljd.activity.WebActivity;
import com.pridatro.ljd.entity.Challenge;
import com.pridatro.ljd.entity.User;
import com.pridatro.ljd.model.LJEvent;
import com.pridatro.ljd.model.MessageBean;
import com.pridatro.ljd.model.NotificationMessageBean;
import com.pridatro.ljd.presenter.CommonPresenter;
import com.pridatro.ljd.ui.challenge.UIChallengeDetailsFragment;
import com.pridatro.ljd.utils.Api;
import com.pridatro.ljd.utils.BeanCallback;
import com.pridatro.ljd.utils.ChatUtils;
import com.pridatro.ljd.utils.LJHeaderUtils;
import com.pridatro.ljd.widget.JumpDialog;
import com.lzy.okgo.OkGo;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 继承 GTIntentService 接收来自个推的消息<br>
 * onReceiveMessageData 处理透传消息<br>
 * onReceiveClientId 接收 cid <br>
 * onReceiveOnlineState cid 离线上线通知 <br>
 * onReceiveCommandResult 各种事件处理回执 <br>
 */
public class IntentService extends GTIntentService {

    /**
     * Returned from onBind so that local clients get this service instance through
     * MyBinder.getService.
     */
    private final IBinder binder = new MyBinder();
    /**
     * Created on the first bind response that carries a notice, then reused for later notices.
     */
    private JumpDialog jumpDialog;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * The process id reported by the SDK is ignored.
     */
    @Override
    public void onReceiveServicePid(Context context, int i) {

    }

    public class MyBinder extends Binder {
        public IntentService getService() {
            return IntentService.this;
        }
    }

    /**
     * 处理透传消息
     *
     * @param context
     * @param gtTransmitMessage
     */
    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage gtTransmitMessage) {
        // The payload bytes are decoded with the platform default charset.
        String content = new String(gtTransmitMessage.getPayload());

        // The quotes are part of the match, so the payload must be a JSON string literal and not
        // the bare word.
        if ("\"new-official-challenge\"".equals(content)) {
            EventBus.getDefault().post(LJEvent.PostEvent.obtion(LJEvent.PostEvent.CMD_ADD));
        } else if ("\"touchuan\"".equals(content)) {
            CommonPresenter.getInstance().refreshUnreadMessageCount();
        } else {
            try {
                // A payload that is not a JSON object fails the Map cast, and the exception is
                // swallowed below so the payload drops through to notification handling; a missing
                // or empty pushType falls through the same way.
                String type = (String) ((Map) JSON.parse(gtTransmitMessage.getPayload())).get("pushType");
                if (!TextUtils.isEmpty(type)) {
                    final Gson gson = new Gson();
                    // This is the enum's name-based valueOf(String), so pushType must be a
                    // constant name such as USER_LOGIN_OR_REG; an unknown name throws and falls
                    // through to notification handling.
                    final LYPushMessageType pushType = LYPushMessageType.valueOf(type);
                    LYPushMessage pushMessage = null;
                    // NONE has no case, so its pushMessage stays null and no event is posted.
                    switch (pushType) {
                        case USER_LOGIN_OR_REG:
                            pushMessage = gson.fromJson(content, new TypeToken<LYPushMessage<User>>() {
                            }.getType());
                            break;
                        case NEW_CHALLENGE_PUBLISHED:
                            pushMessage = gson.fromJson(content, new TypeToken<LYPushMessage<Challenge>>() {
                            }.getType());
                            break;
                    }
                    // Typed push messages reach subscribers only through EventBus; they never open
                    // a screen here.
                    if (pushMessage != null) {
                        EventBus.getDefault().post(LJEvent.PushMessageEvent.obtion(pushType, pushMessage));
                    }
                    // Returns even when nothing was posted, so a valid pushType never reaches the
                    // notification handling below.
                    return;
                }
            } catch (Exception e) {
            }

            // Only clickable messages act; destType 1 opens an in-app destination chosen by
            // destUrl, destType 2 opens destUrl in a web view, and any other type or an unmatched
            // destUrl does nothing.
            NotificationMessageBean messageBean = new Gson().fromJson(content, NotificationMessageBean.class);
            if (messageBean.isCanClick()) {
                int destType = messageBean.getDestType();
                if (destType == 1) {
                    String destUrl = messageBean.getDestUrl();
                    if ("demandDetailPage".equals(destUrl)) {
                        // For page destinations destAttach is a JSON object whose paramValue
                        // string must parse as a long, or Long.valueOf throws.
                        JSONObject jsonObject = JSON.parseObject(messageBean.getDestAttach());
                        Intent intent = new Intent(context, DemandDetailActivity.class);
                        intent.putExtra(DemandDetailActivity.DEMAND_ID, Long.valueOf(jsonObject.getString("paramValue")));
                        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a
                        // service context, not from an activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    } else if ("myWalletPage".equals(destUrl)) {
                        JSONObject jsonObject = JSON.parseObject(messageBean.getDestAttach());
                        Intent intent = new Intent(context, MyWalletActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    } else if ("serviceDetailPage".equals(destUrl)) {
                        JSONObject jsonObject = JSON.parseObject(messageBean.getDestAttach());
                        Intent intent = new Intent(context, ServiceDetailActivity.class);
                        intent.putExtra("serviceId", Long.valueOf(jsonObject.getString("paramValue")));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    } else if ("challengeDetailPage".equals(destUrl)) {
                        JSONObject jsonObject = JSON.parseObject(messageBean.getDestAttach());
                        UIChallengeDetailsFragment.launch(context, jsonObject.getString("paramValue"));
                    } else if ("im-friend".equals(destUrl)) {
                        // 先保存会话信息到本地缓存, 再进入单聊
                        JSONArray jsonArray = JSON.parseArray(messageBean.getDestAttach());
                        ChatUtils.saveChatListInfoForLocal(getValue(jsonArray, "toRongCloudUid"), getValue(jsonArray, "groupAvatar"), getValue(jsonArray, "toRongCloudName"), -1, -1);
                        RongIM.getInstance().startPrivateChat(context, getValue(jsonArray, "toRongCloudUid"), getValue(jsonArray, "toRongCloudName"));
                    } else if ("im-group".equals(destUrl)) {
                        JSONArray jsonArray = JSON.parseArray(messageBean.getDestAttach());
                        // 先保存会话信息到本地缓存, 再进入群聊
                        ChatUtils.saveChatListInfoForLocal(getValue(jsonArray, "groupId"), getValue(jsonArray, "groupAvatar"), getValue(jsonArray, "groupName"), -1, -1);
                        RongIM.getInstance().startConversation(context, Conversation.ConversationType.GROUP, getValue(jsonArray, "groupId"), getValue(jsonArray, "groupName"));
                    }
                } else if (destType == 2) {
                    String intentUrl = messageBean.getDestUrl();
                    // The destination URL is opened in WebActivity under the fixed title "网页".
                    WebActivity.launch(context, "网页", intentUrl);
                }
            }
        }
    }

    /**
     * Scans the pairs in order and returns the paramValue of the first entry whose paramName
     * equals key; a null array or a key that is not found yields "". Every entry must carry a
     * paramName, because equals is called on it. Example:
     * [{"paramName":"groupId","paramValue":"g1"}] with key "groupId" returns "g1".
     */
    private String getValue(JSONArray jsonArray, String key) {
        if (jsonArray == null) {
            return "";
        }
        for (int i = 0; i < jsonArray.size(); i++) {
            if (jsonArray.getJSONObject(i).getString("paramName").equals(key)) {
                return jsonArray.getJSONObject(i).getString("paramValue");
            }
        }
        return "";
    }

    /**
     * 接收 cid
     *
     * @param context
     * @param s
     */
    @Override
    public void onReceiveClientId(Context context, String s) {
        Log.e("GTIntentService", "onReceiveClientId -> " + "clientid = " + s);
        // The id is sent to the server every time the SDK reports one, not just once.
        bindGeTui(s);
    }

    /**
     * cid 离线上线通知
     *
     * @param context
     * @param b
     */
    @Override
    public void onReceiveOnlineState(Context context, boolean b) {
        // The online state is only logged; nothing else depends on it.
        Log.e("GTIntentService", "onReceiveClientId -> " + "online: " + b);

    }

    /**
     * 各种事件处理回执
     *
     * @param context
     * @param gtCmdMessage
     */
    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {
        // Command results are only logged.
        Log.e("GTIntentService", "onReceiveClientId -> " + "22222" + "Appid: " + gtCmdMessage.getAppid());
        Log.e("GTIntentService", "onReceiveClientId -> " + "22222" + "ClientId: " + gtCmdMessage.getClientId());
        Log.e("GTIntentService", "onReceiveClientId -> " + "22222" + "PkgName: " + gtCmdMessage.getPkgName());
        Log.e("GTIntentService", "onReceiveClientId -> " + "22222" + "Action: " + gtCmdMessage.getAction());
    }

    /**
     * 通知到达
     *
     * @param context
     * @param gtNotificationMessage
     */
    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage gtNotificationMessage) {
        // Arrival of a displayed notification is only logged; any action happens in
        // onReceiveMessageData.
        Log.e("GTIntentService", "onReceiveClientId -> " + "33333" + "message: " + gtNotificationMessage.getContent());
        Log.e("GTIntentService", "onReceiveClientId -> " + "33333" + "message: " + gtNotificationMessage.getMessageId());
        Log.e("GTIntentService", "onReceiveClientId -> " + "33333" + "message: " + gtNotificationMessage.getTaskId());
        Log.e("GTIntentService", "onReceiveClientId -> " + "33333" + "message: " + gtNotificationMessage.getTitle());
    }

    /**
     * 通知点击
     *
     * @param context
     * @param gtNotificationMessage
     */
    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage gtNotificationMessage) {
        // Clicks on SDK-shown notifications are only logged.
        Log.e("GTIntentService", "onReceiveClientId -> " + "44444" + "Content: " + gtNotificationMessage.getContent());
        Log.e("GTIntentService", "onReceiveClientId -> " + "44444" + "MessageId: " + gtNotificationMessage.getMessageId());
        Log.e("GTIntentService", "onReceiveClientId -> " + "44444" + "TaskId: " + gtNotificationMessage.getTaskId());
        Log.e("GTIntentService", "onReceiveClientId -> " + "44444" + "title: " + gtNotificationMessage.getTitle());
        Log.e("GTIntentService", "onReceiveClientId -> " + "44444" + "Appid: " + gtNotificationMessage.getAppid());
        Log.e("GTIntentService", "onReceiveClientId -> " + "44444" + "ClientId: " + gtNotificationMessage.getClientId());
        Log.e("GTIntentService", "onReceiveClientId -> " + "44444" + "PkgName: " + gtNotificationMessage.getPkgName());
    }

    /**
     * 将clientid 通过接口传给服务器并绑定
     * 把clientId通过请求传给后台
     *
     * @param clientId
     */
    private void bindGeTui(String clientId) {
        // Posts the client id with login-required headers. If the reply's msg is "success", a
        // non-null notice is shown in the shared jumpDialog; then isData true is only logged,
        // while false shows the toast "绑定成功". Any other msg is shown as a toast, and a null bean
        // shows "网络请求错误".
        OkGo.post(Api.BIND_GETUI)
                .headers(LJHeaderUtils.getLoginRequiredApiHeaders(this))
                .params("clientId", clientId)
                .execute(new BeanCallback<MessageBean>(MessageBean.class) {
                    @Override
                    public void onSuccess(MessageBean bean, Call call, Response response) {
                        if (bean != null) {
                            Log.e("tag", "--------------------个推返回>>> " + bean);
                            if ("success".equals(bean.getMsg())) {
                                if (bean.getNotice() != null) {
                                    //说明此时有公告特显示弹窗
                                    Gson gson = new Gson();
                                    if (jumpDialog == null) {
                                        jumpDialog = new JumpDialog(IntentService.this);
                                    }
                                    jumpDialog.setNoticeBean(gson.toJson(bean.getNotice()));
                                    jumpDialog.show();
                                }
                                if (bean.isData()) {
                                    Log.e("tag", "--------------------个推绑定成功>>>用户id: " + clientId);
                                } else {
                                    Toast.makeText(IntentService.this, "绑定成功", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(IntentService.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(IntentService.this, "网络请求错误", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
