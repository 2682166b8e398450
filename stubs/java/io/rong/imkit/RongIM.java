/* Stand-in for RongCloud IMKit 2.x's RongIM, which no registry serves: the kit's entry point.
 * init() sets up the local IM core (RongIMClient), the kit context with its picture, location and
 * short-video templates, and the default extension module; the rest hands on to the core, the info caches and the kit screens. Sends made here go
 * through the app's OnSendMessageListener (onSend may rewrite or drop the message, onSent hears
 * the outcome) and successful ones are posted on the kit's event bus. startConversation opens
 * the VIEW intent rong://<package>/conversation/<type>?targetId=..&title=.. inside the app. */
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import java.util.List;
import java.util.Locale;

import io.rong.eventbus.EventBus;
import io.rong.imkit.model.Event;
import io.rong.imkit.model.GroupUserInfo;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imkit.widget.provider.ImageMessageItemProvider;
import io.rong.imkit.widget.provider.LocationMessageItemProvider;
import io.rong.imkit.widget.provider.SightMessageItemProvider;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.CSCustomServiceInfo;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;

public class RongIM {

    private static final RongIM INSTANCE = new RongIM();
    private static RongIMClient.OnReceiveMessageListener onReceiveMessageListener;

    private IGroupMembersProvider groupMembersProvider;
    private boolean newComingMessageIcon;
    private boolean unreadMessageIcon;

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public static void init(Context context) {
        RongIMClient.init(context);
        RongContext.init(context);
        // The kit's own templates; the app may register its own for the same types after init.
        RongContext.registerMessageTemplate(new ImageMessageItemProvider());
        RongContext.registerMessageTemplate(new LocationMessageItemProvider());
        RongContext.registerMessageTemplate(new SightMessageItemProvider());
        // Received messages go on the kit's event bus and then to the app's listener.
        RongIMClient.setOnReceiveMessageListener((message, left) -> {
            EventBus.getDefault().post(message);
            RongIMClient.OnReceiveMessageListener listener = onReceiveMessageListener;
            return listener != null && listener.onReceived(message, left);
        });
        RongExtensionManager.init(readAppKey(context));
    }

    /** The RONG_CLOUD_APP_KEY manifest meta-data, or "" when absent. */
    private static String readAppKey(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get("RONG_CLOUD_APP_KEY") != null) {
                return String.valueOf(info.metaData.get("RONG_CLOUD_APP_KEY"));
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    public static RongIM connect(String token, RongIMClient.ConnectCallback callback) {
        RongIMClient.connect(token, callback);
        return INSTANCE;
    }

    public static void registerMessageType(Class<? extends MessageContent> type) {
        RongIMClient.registerMessageType(type);
    }

    public static void registerMessageTemplate(IContainerItemProvider.MessageProvider provider) {
        RongContext.registerMessageTemplate(provider);
    }

    public void registerConversationTemplate(IContainerItemProvider.ConversationProvider provider) {
        RongContext.registerConversationTemplate(provider);
    }

    public static void setConnectionStatusListener(RongIMClient.ConnectionStatusListener listener) {
        RongIMClient.setConnectionStatusListener(listener);
    }

    public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
        onReceiveMessageListener = listener;
    }

    public static void setConversationClickListener(ConversationClickListener listener) {
        RongContext.setConversationClickListener(listener);
    }

    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        RongUserInfoManager.getInstance().setUserInfoProvider(provider, isCacheUserInfo);
    }

    public static void setGroupInfoProvider(GroupInfoProvider provider, boolean isCacheGroupInfo) {
        RongUserInfoManager.getInstance().setGroupInfoProvider(provider, isCacheGroupInfo);
    }

    public static void setGroupUserInfoProvider(GroupUserInfoProvider provider, boolean isCacheGroupUserInfo) {
        RongUserInfoManager.getInstance().setGroupUserInfoProvider(provider, isCacheGroupUserInfo);
    }

    public void setGroupMembersProvider(IGroupMembersProvider provider) {
        // This stub only stores the provider and reads it nowhere, while the kit uses it to list
        // group members when the user picks someone to mention.
        groupMembersProvider = provider;
    }

    public void setSendMessageListener(OnSendMessageListener listener) {
        RongContext.setOnSendMessageListener(listener);
    }

    public void enableNewComingMessageIcon(boolean enable) {
        // This stub only stores the flag and reads it nowhere, while in the kit it turns on the
        // new-message indicator in the conversation screen.
        newComingMessageIcon = enable;
    }

    public void enableUnreadMessageIcon(boolean enable) {
        // This stub only stores the flag and reads it nowhere, while in the kit it turns on the
        // unread-count indicator in the conversation screen.
        unreadMessageIcon = enable;
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        RongUserInfoManager.getInstance().setUserInfo(userInfo);
    }

    public void refreshGroupInfoCache(Group group) {
        RongUserInfoManager.getInstance().setGroupInfo(group);
    }

    public void refreshGroupUserInfoCache(GroupUserInfo groupUserInfo) {
        RongUserInfoManager.getInstance().setGroupUserInfo(groupUserInfo);
    }

    public String getCurrentUserId() {
        return RongIMClient.getInstance().getCurrentUserId();
    }

    public RongIMClient.ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return RongIMClient.getInstance().getCurrentConnectionStatus();
    }

    // ---- screens -------------------------------------------------------------------------

    public void startPrivateChat(Context context, String targetUserId, String title) {
        startConversation(context, Conversation.ConversationType.PRIVATE, targetUserId, title);
    }

    public void startGroupChat(Context context, String targetGroupId, String title) {
        startConversation(context, Conversation.ConversationType.GROUP, targetGroupId, title);
    }

    public void startCustomerServiceChat(Context context, String customerServiceId, String title, CSCustomServiceInfo info) {
        // This stub ignores info, while the kit passes it along with the intent to the
        // customer-service conversation screen.
        startConversation(context, Conversation.ConversationType.CUSTOMER_SERVICE, customerServiceId, title);
    }

    public void startConversation(Context context, Conversation.ConversationType type, String targetId, String title) {
        if (context == null || type == null || targetId == null || targetId.isEmpty()) return;
        Uri uri = Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation").appendPath(type.getName().toLowerCase(Locale.US))
                .appendQueryParameter("targetId", targetId)
                .appendQueryParameter("title", title == null ? "" : title).build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage(context.getPackageName());
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    // ---- store ---------------------------------------------------------------------------

    public void getConversationList(RongIMClient.ResultCallback<List<Conversation>> callback) {
        RongIMClient.getInstance().getConversationList(callback);
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId, RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().clearMessagesUnreadStatus(type, targetId, callback);
    }

    public void insertMessage(Conversation.ConversationType type, String targetId, String senderUserId, MessageContent content, RongIMClient.ResultCallback<Message> callback) {
        RongIMClient.getInstance().insertMessage(type, targetId, senderUserId, content, callback);
    }

    public void getConversationNotificationStatus(Conversation.ConversationType type, String targetId, RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        RongIMClient.getInstance().getConversationNotificationStatus(type, targetId, callback);
    }

    public void setConversationNotificationStatus(Conversation.ConversationType type, String targetId, Conversation.ConversationNotificationStatus status, RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        RongIMClient.getInstance().setConversationNotificationStatus(type, targetId, status, callback);
    }

    public void joinChatRoom(String chatRoomId, int defMessageCount, RongIMClient.OperationCallback callback) {
        RongIMClient.getInstance().joinChatRoom(chatRoomId, defMessageCount, callback);
    }

    public void quitChatRoom(String chatRoomId, RongIMClient.OperationCallback callback) {
        RongIMClient.getInstance().quitChatRoom(chatRoomId, callback);
    }

    // ---- sending -------------------------------------------------------------------------

    /** Runs the app's onSend; null means the app dropped the message. */
    private static Message filter(Message message) {
        OnSendMessageListener listener = RongContext.getInstance() == null ? null
                : RongContext.getInstance().getOnSendMessageListener();
        return listener == null || message == null ? message : listener.onSend(message);
    }

    /** Wraps the caller's callback with the kit's bookkeeping: onSent, event bus posts. */
    private static IRongCallback.ISendMediaMessageCallback wrap(final IRongCallback.ISendMessageCallback callback) {
        return new IRongCallback.ISendMediaMessageCallback() {
            @Override
            public void onAttached(Message message) {
                if (callback != null) callback.onAttached(message);
            }

            @Override
            public void onSuccess(Message message) {
                sent(message, null);
                EventBus.getDefault().post(message);
                if (callback != null) callback.onSuccess(message);
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                sent(message, errorCode);
                EventBus.getDefault().post(new Event.OnMessageSendErrorEvent(message, errorCode));
                if (callback != null) callback.onError(message, errorCode);
            }

            @Override
            public void onProgress(Message message, int progress) {
                Event.OnReceiveMessageProgressEvent event = new Event.OnReceiveMessageProgressEvent();
                event.setMessage(message);
                event.setProgress(progress);
                EventBus.getDefault().post(event);
                if (callback instanceof IRongCallback.ISendMediaMessageCallback) {
                    ((IRongCallback.ISendMediaMessageCallback) callback).onProgress(message, progress);
                }
            }

            @Override
            public void onCanceled(Message message) {
                if (callback instanceof IRongCallback.ISendMediaMessageCallback) {
                    ((IRongCallback.ISendMediaMessageCallback) callback).onCanceled(message);
                }
            }
        };
    }

    private static void sent(Message message, RongIMClient.ErrorCode errorCode) {
        OnSendMessageListener listener = RongContext.getInstance() == null ? null
                : RongContext.getInstance().getOnSendMessageListener();
        if (listener != null) {
            listener.onSent(message, errorCode == null ? null : SentMessageErrorCode.setValue(errorCode.getValue()));
        }
    }

    private static IRongCallback.ISendMediaMessageCallback wrapImage(final RongIMClient.SendImageMessageCallback callback) {
        return wrap(callback == null ? null : new IRongCallback.ISendMediaMessageCallback() {
            @Override
            public void onAttached(Message message) {
                callback.onAttached(message);
            }

            @Override
            public void onSuccess(Message message) {
                callback.onSuccess(message);
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                callback.onError(message, errorCode);
            }

            @Override
            public void onProgress(Message message, int progress) {
                callback.onProgress(message, progress);
            }

            @Override
            public void onCanceled(Message message) {
            }
        });
    }

    public void sendMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        Message filtered = filter(message);
        if (filtered == null) return;
        RongIMClient.getInstance().sendMessage(filtered, pushContent, pushData, wrap(callback));
    }

    public void sendLocationMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        sendMessage(message, pushContent, pushData, callback);
    }

    public void sendMediaMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMediaMessageCallback callback) {
        Message filtered = filter(message);
        if (filtered == null) return;
        RongIMClient.getInstance().sendMediaMessage(filtered, pushContent, pushData, wrap(callback));
    }

    /** filter: whether the app's onSend sees the message first. */
    public void sendImageMessage(Message message, String pushContent, String pushData, boolean filter, RongIMClient.SendImageMessageCallback callback) {
        Message toSend = filter ? filter(message) : message;
        if (toSend == null) return;
        RongIMClient.getInstance().sendMediaMessage(toSend, pushContent, pushData, wrapImage(callback));
    }

    public void sendImageMessage(Conversation.ConversationType type, String targetId, ImageMessage content, String pushContent, String pushData, RongIMClient.SendImageMessageCallback callback) {
        sendImageMessage(Message.obtain(targetId, type, content), pushContent, pushData, true, callback);
    }

    /** The caller uploads the image itself and finishes the send through the listener. */
    public void sendImageMessage(Message message, String pushContent, String pushData, final RongIMClient.SendImageMessageWithUploadListenerCallback callback) {
        Message filtered = filter(message);
        if (filtered == null) return;
        final IRongCallback.ISendMediaMessageCallback kit = wrap(null);
        RongIMClient.getInstance().sendImageMessage(filtered, pushContent, pushData, new RongIMClient.SendImageMessageWithUploadListenerCallback() {
            @Override
            public void onAttached(Message m, RongIMClient.UploadImageStatusListener listener) {
                if (callback != null) callback.onAttached(m, listener);
            }

            @Override
            public void onError(Message m, RongIMClient.ErrorCode errorCode) {
                kit.onError(m, errorCode);
                if (callback != null) callback.onError(m, errorCode);
            }

            @Override
            public void onSuccess(Message m) {
                kit.onSuccess(m);
                if (callback != null) callback.onSuccess(m);
            }

            @Override
            public void onProgress(Message m, int progress) {
                kit.onProgress(m, progress);
                if (callback != null) callback.onProgress(m, progress);
            }
        });
    }

    // ---- nested types --------------------------------------------------------------------

    public interface ConversationClickListener {
        boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo user, String targetId);

        boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo user, String targetId);

        boolean onMessageClick(Context context, View view, Message message);

        boolean onMessageLinkClick(Context context, String link, Message message);

        boolean onMessageLongClick(Context context, View view, Message message);
    }

    public interface OnSendMessageListener {
        /** Returns the message to send (possibly changed), or null to drop it. */
        Message onSend(Message message);

        /** errorCode is null on success; returning true suppresses the kit's failure notice. */
        boolean onSent(Message message, SentMessageErrorCode errorCode);
    }

    public enum SentMessageErrorCode {
        UNKNOWN(-1), NOT_IN_DISCUSSION(21406), NOT_IN_GROUP(22406), NOT_IN_CHATROOM(23406),
        REJECTED_BY_BLACKLIST(405), FORBIDDEN_IN_GROUP(22408), FORBIDDEN_IN_CHATROOM(23408),
        KICKED_FROM_CHATROOM(23409);

        private final int code;

        SentMessageErrorCode(int code) {
            this.code = code;
        }

        public int getValue() {
            return code;
        }

        public static SentMessageErrorCode setValue(int code) {
            for (SentMessageErrorCode c : values()) {
                if (c.code == code) return c;
            }
            return UNKNOWN;
        }
    }

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    public interface GroupInfoProvider {
        Group getGroupInfo(String groupId);
    }

    public interface GroupUserInfoProvider {
        GroupUserInfo getGroupUserInfo(String groupId, String userId);
    }

    public interface IGroupMembersProvider {
        void getGroupMembers(String groupId, IGroupMemberCallback callback);
    }

    public interface IGroupMemberCallback {
        void onGetGroupMembersResult(List<UserInfo> members);
    }
}
