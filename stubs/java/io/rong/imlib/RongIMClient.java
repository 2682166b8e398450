/* Stand-in for RongCloud IMLib 2.x's RongIMClient, which no registry serves. It is a local IM
 * core with no server behind it:
 * - connect(token) accepts the token issued by the app's server as "<userId>" or
 *   "<userId>:<anything>" and connects as that user; an empty token is reported as incorrect.
 * - Conversations (one per type and target id) and their messages live in memory. Sending gives
 *   a message an id, a sent time and SentStatus SENT, stores it, and hands it to the pluggable
 *   MessageTransport (setMessageTransport, none by default), which may relay it to a server.
 *   When the setting ljd.server names the app's replacement server, connect() relays the user's
 *   messages through it (ServerRelay): the store then starts empty and is filled from the server.
 *   A transport delivers incoming messages through receiveMessage(), which stores them, raises
 *   the unread count and calls the OnReceiveMessageListener.
 * - Media that the caller did not upload keeps its local URI as its media URL (there is no file
 *   server); callers that upload themselves finish the send through the uploader objects.
 * - Each type's @MessageTag messageHandler sees outgoing messages before they are stored and
 *   incoming ones before they are reported.
 * - Kit screens watch the store with addStoreObserver(). */
package io.rong.imlib;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.FileMessage;
import io.rong.message.ImageMessage;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.LocationMessage;
import io.rong.message.MediaMessageContent;
import io.rong.message.MessageHandler;
import io.rong.message.SightMessage;
import io.rong.message.TextMessage;

public class RongIMClient {

    private static final String TAG = "RongIMClient";
    private static RongIMClient sInstance;

    private static ConnectionStatusListener connectionStatusListener;
    private static OnReceiveMessageListener receiveMessageListener;
    private static MessageTransport messageTransport;
    private static ServerRelay relay;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, Class<? extends MessageContent>> messageTypes = new HashMap<>();
    private final Map<Class<?>, MessageHandler> messageHandlers = new HashMap<>();
    private final Map<String, Conversation> conversations = new LinkedHashMap<>();
    private final Map<String, List<Message>> messages = new HashMap<>();
    private final Map<String, Conversation.ConversationNotificationStatus> notificationStatus = new HashMap<>();
    private final List<Runnable> storeObservers = new CopyOnWriteArrayList<>();
    /** Runs the store observers; posted at most once at a time. */
    private final Runnable storeChanged = () -> {
        for (Runnable observer : storeObservers) observer.run();
    };
    private Context context;
    private int lastMessageId;
    private volatile String currentUserId;
    private volatile ConnectionStatusListener.ConnectionStatus connectionStatus =
            ConnectionStatusListener.ConnectionStatus.DISCONNECTED;

    /** Hands sent messages on, e.g. to a server. Throwing from send() fails the send. */
    public interface MessageTransport {
        void send(Message message);
    }

    public static synchronized RongIMClient getInstance() {
        if (sInstance == null) {
            sInstance = new RongIMClient();
        }
        return sInstance;
    }

    /** Sets up the local core and registers the built-in message types. */
    public static void init(Context context) {
        RongIMClient client = getInstance();
        client.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        registerMessageType(TextMessage.class);
        registerMessageType(ImageMessage.class);
        registerMessageType(SightMessage.class);
        registerMessageType(LocationMessage.class);
        registerMessageType(FileMessage.class);
        registerMessageType(InformationNotificationMessage.class);
    }

    public Context getContext() {
        return context;
    }

    public static void setMessageTransport(MessageTransport transport) {
        messageTransport = transport;
    }

    // ---- message types -------------------------------------------------------------------

    /** Registers a MessageContent class under its @MessageTag value so that it can be decoded. */
    public static void registerMessageType(Class<? extends MessageContent> type) {
        MessageTag tag = type.getAnnotation(MessageTag.class);
        if (tag == null) {
            throw new IllegalArgumentException(type.getName() + " has no @MessageTag");
        }
        RongIMClient client = getInstance();
        synchronized (client) {
            client.messageTypes.put(tag.value(), type);
        }
    }

    /** Builds content of a registered type from its encode() bytes; null if unknown or broken. */
    public MessageContent decodeMessageContent(String objectName, byte[] data) {
        Class<? extends MessageContent> type;
        synchronized (this) {
            type = messageTypes.get(objectName);
        }
        if (type == null) return null;
        try {
            return type.getConstructor(byte[].class).newInstance((Object) data);
        } catch (Exception e) {
            Log.e(TAG, "cannot decode " + objectName, e);
            return null;
        }
    }

    /** The @MessageTag messageHandler of the content's type, made once with the app context. */
    private synchronized MessageHandler handlerFor(MessageContent content) {
        MessageTag tag = content.getClass().getAnnotation(MessageTag.class);
        if (tag == null || context == null) return null;
        if (!messageHandlers.containsKey(content.getClass())) {
            MessageHandler handler = null;
            try {
                handler = tag.messageHandler().getConstructor(Context.class).newInstance(context);
            } catch (Exception e) {
                Log.e(TAG, "cannot create " + tag.messageHandler().getName(), e);
            }
            messageHandlers.put(content.getClass(), handler);
        }
        return messageHandlers.get(content.getClass());
    }

    // ---- connection ----------------------------------------------------------------------

    public static RongIMClient connect(String token, final ConnectCallback callback) {
        final RongIMClient client = getInstance();
        final String userId = token == null ? "" : token.split(":", 2)[0].trim();
        if (TextUtils.isEmpty(userId)) {
            // Reported after a pause, as the server would, so a caller that retries on this
            // callback does not spin.
            client.mainHandler.postDelayed(() -> {
                if (callback != null) callback.onTokenIncorrect();
            }, 1000);
            return client;
        }
        client.currentUserId = userId;
        client.relayTo(System.getProperty("ljd.server"), userId);
        client.connectionStatus = ConnectionStatusListener.ConnectionStatus.CONNECTED;
        client.mainHandler.post(() -> {
            ConnectionStatusListener listener = connectionStatusListener;
            if (listener != null) listener.onChanged(ConnectionStatusListener.ConnectionStatus.CONNECTED);
            if (callback != null) callback.onSuccess(userId);
        });
        return client;
    }

    /** Relays the user's messages through that server, starting from an empty store; none without one. */
    private synchronized void relayTo(String server, String userId) {
        boolean same = relay != null && server != null && relay.userId.equals(userId)
                && relay.server.equals(server.endsWith("/") ? server : server + "/");
        if (same) return;
        if (relay != null) {
            relay.stop();
            if (messageTransport == relay) messageTransport = null;
            relay = null;
        }
        if (server == null || server.isEmpty()) return;
        conversations.clear();
        messages.clear();
        notificationStatus.clear();
        relay = new ServerRelay(server, userId);
        messageTransport = relay;
        notifyStoreChanged();
    }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        connectionStatusListener = listener;
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    public ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return connectionStatus;
    }

    // ---- store ---------------------------------------------------------------------------

    private static String key(Conversation.ConversationType type, String targetId) {
        return type + "|" + targetId;
    }

    public void addStoreObserver(Runnable observer) {
        storeObservers.add(observer);
    }

    public void removeStoreObserver(Runnable observer) {
        storeObservers.remove(observer);
    }

    /**
     * Tells the observers that conversations, messages or user infos changed. They run once on
     * the main thread for any number of changes made before it gets to them. (Posted anew each
     * time rather than marked pending: a main looper emptied before it ran, as Robolectric's is
     * between tests, would otherwise leave it pending for good.)
     */
    public void notifyStoreChanged() {
        mainHandler.removeCallbacks(storeChanged);
        mainHandler.post(storeChanged);
    }

    private static int flagOf(MessageContent content) {
        MessageTag tag = content == null ? null : content.getClass().getAnnotation(MessageTag.class);
        return tag == null ? MessageTag.ISCOUNTED : tag.flag();
    }

    private synchronized void store(Message message, boolean force) {
        int flag = flagOf(message.getContent());
        if (!force && (flag & MessageTag.ISPERSISTED) == 0) return;
        String k = key(message.getConversationType(), message.getTargetId());
        List<Message> list = messages.get(k);
        if (list == null) {
            list = new ArrayList<>();
            messages.put(k, list);
        }
        list.add(message);
        Conversation conversation = conversations.get(k);
        if (conversation == null) {
            conversation = Conversation.obtain(message.getConversationType(), message.getTargetId(), null);
            conversations.put(k, conversation);
        }
        conversation.setLatestMessage(message);
        if (!force && message.getMessageDirection() == Message.MessageDirection.RECEIVE
                && (flag & 2) != 0 && message.getConversationType() != Conversation.ConversationType.CHATROOM) {
            conversation.setUnreadMessageCount(conversation.getUnreadMessageCount() + 1);
        }
    }

    private synchronized Message findMessage(int messageId) {
        for (List<Message> list : messages.values()) {
            for (Message message : list) {
                if (message.getMessageId() == messageId) return message;
            }
        }
        return null;
    }

    public void getConversationList(ResultCallback<List<Conversation>> callback) {
        List<Conversation> list;
        synchronized (this) {
            list = new ArrayList<>();
            for (Conversation conversation : conversations.values()) {
                if (conversation.getConversationType() != Conversation.ConversationType.CHATROOM) {
                    list.add(conversation);
                }
            }
        }
        Collections.sort(list, (a, b) -> {
            if (a.isTop() != b.isTop()) return a.isTop() ? -1 : 1;
            return Long.compare(b.getSentTime(), a.getSentTime());
        });
        if (callback != null) callback.onSuccess(list);
    }

    /** The stored messages of one conversation, oldest first. */
    public synchronized List<Message> getHistoryMessages(Conversation.ConversationType type, String targetId) {
        List<Message> list = messages.get(key(type, targetId));
        return list == null ? new ArrayList<Message>() : new ArrayList<>(list);
    }

    public void setConversationToTop(Conversation.ConversationType type, String targetId, boolean isTop, ResultCallback<Boolean> callback) {
        synchronized (this) {
            String k = key(type, targetId);
            Conversation conversation = conversations.get(k);
            if (conversation == null) {
                conversation = Conversation.obtain(type, targetId, null);
                conversations.put(k, conversation);
            }
            conversation.setTop(isTop);
        }
        notifyStoreChanged();
        if (callback != null) callback.onSuccess(true);
    }

    /** Removes the conversation from the list; its messages stay stored. */
    public void removeConversation(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        boolean removed;
        synchronized (this) {
            removed = conversations.remove(key(type, targetId)) != null;
        }
        notifyStoreChanged();
        if (callback != null) callback.onSuccess(removed);
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        boolean changed = false;
        synchronized (this) {
            Conversation conversation = conversations.get(key(type, targetId));
            if (conversation != null && conversation.getUnreadMessageCount() != 0) {
                conversation.setUnreadMessageCount(0);
                changed = true;
            }
            for (Message message : getHistoryMessages(type, targetId)) {
                if (message.getMessageDirection() == Message.MessageDirection.RECEIVE) {
                    message.getReceivedStatus().setRead();
                }
            }
        }
        if (changed) notifyStoreChanged();
        if (callback != null) callback.onSuccess(true);
    }

    /** Stores a message without sending it; it counts as sent by senderUserId. */
    public void insertMessage(Conversation.ConversationType type, String targetId, String senderUserId, MessageContent content, ResultCallback<Message> callback) {
        if (type == null || TextUtils.isEmpty(targetId) || content == null) {
            if (callback != null) callback.onError(ErrorCode.PARAMETER_ERROR);
            return;
        }
        Message message = Message.obtain(targetId, type, content);
        message.setSenderUserId(senderUserId);
        boolean mine = senderUserId != null && senderUserId.equals(currentUserId);
        message.setMessageDirection(mine ? Message.MessageDirection.SEND : Message.MessageDirection.RECEIVE);
        message.setSentStatus(Message.SentStatus.SENT);
        message.setSentTime(System.currentTimeMillis());
        message.setReceivedTime(message.getSentTime());
        synchronized (this) {
            message.setMessageId(++lastMessageId);
            store(message, true);
        }
        notifyStoreChanged();
        if (callback != null) callback.onSuccess(message);
    }

    public void setMessageSentStatus(int messageId, Message.SentStatus sentStatus, ResultCallback<Boolean> callback) {
        Message message = findMessage(messageId);
        if (message != null) {
            message.setSentStatus(sentStatus);
            notifyStoreChanged();
        }
        if (callback != null) callback.onSuccess(message != null);
    }

    public synchronized Conversation.ConversationNotificationStatus getNotificationStatus(Conversation.ConversationType type, String targetId) {
        Conversation.ConversationNotificationStatus status = notificationStatus.get(key(type, targetId));
        return status == null ? Conversation.ConversationNotificationStatus.NOTIFY : status;
    }

    public void getConversationNotificationStatus(Conversation.ConversationType type, String targetId, ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        Conversation.ConversationNotificationStatus status = getNotificationStatus(type, targetId);
        if (callback != null) callback.onSuccess(status);
    }

    public void setConversationNotificationStatus(Conversation.ConversationType type, String targetId, Conversation.ConversationNotificationStatus status, ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        synchronized (this) {
            notificationStatus.put(key(type, targetId), status);
        }
        notifyStoreChanged();
        if (callback != null) callback.onSuccess(status);
    }

    /**
     * defMessageCount is ignored and success is reported at once, with no server involved. In the
     * library, joining goes through the server and defMessageCount says how many recent room
     * messages to fetch on entry.
     */
    public void joinChatRoom(String chatRoomId, int defMessageCount, OperationCallback callback) {
        if (callback != null) callback.onSuccess();
    }

    /** Leaves the room and drops its stored messages. */
    public void quitChatRoom(String chatRoomId, OperationCallback callback) {
        synchronized (this) {
            String k = key(Conversation.ConversationType.CHATROOM, chatRoomId);
            conversations.remove(k);
            messages.remove(k);
        }
        if (callback != null) callback.onSuccess();
    }

    // ---- sending -------------------------------------------------------------------------

    private static boolean invalid(Message message) {
        return message == null || message.getConversationType() == null
                || TextUtils.isEmpty(message.getTargetId()) || message.getContent() == null;
    }

    /** Gives an outgoing message its id, sender and time, and stores it as SENDING. */
    private void attach(Message message) {
        MessageHandler handler = handlerFor(message.getContent());
        if (handler != null) handler.encodeMessage(message);
        message.setMessageDirection(Message.MessageDirection.SEND);
        message.setSenderUserId(currentUserId);
        message.setSentTime(System.currentTimeMillis());
        message.setSentStatus(Message.SentStatus.SENDING);
        synchronized (this) {
            message.setMessageId(++lastMessageId);
            store(message, false);
        }
        notifyStoreChanged();
    }

    /** Hands an attached message to the transport and marks it SENT (or FAILED). */
    void deliver(Message message, IRongCallback.ISendMessageCallback callback) {
        ErrorCode error = null;
        if (connectionStatus != ConnectionStatusListener.ConnectionStatus.CONNECTED) {
            error = ErrorCode.RC_NET_UNAVAILABLE;
        } else {
            MessageTransport transport = messageTransport;
            try {
                if (transport != null) transport.send(message);
            } catch (RuntimeException e) {
                Log.e(TAG, "transport failed", e);
                error = ErrorCode.RC_MSG_SEND_FAIL;
            }
        }
        if (error == null) {
            // In the library, the server assigns the message UId. Here a random UUID is made
            // locally once the transport accepts the message.
            message.setUId(UUID.randomUUID().toString());
            message.setSentStatus(Message.SentStatus.SENT);
        } else {
            message.setSentStatus(Message.SentStatus.FAILED);
        }
        notifyStoreChanged();
        if (callback == null) return;
        if (error == null) {
            callback.onSuccess(message);
        } else {
            callback.onError(message, error);
        }
    }

    public void sendMessage(Conversation.ConversationType type, String targetId, MessageContent content, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        sendMessage(Message.obtain(targetId, type, content), pushContent, pushData, callback);
    }

    /**
     * pushContent and pushData are ignored in this stub, unlike the library, which passes them to
     * the server as the push notification text and extra data for offline receivers.
     */
    public void sendMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        if (invalid(message)) {
            if (callback != null) callback.onError(message, ErrorCode.PARAMETER_ERROR);
            return;
        }
        attach(message);
        if (callback != null) callback.onAttached(message);
        deliver(message, callback);
    }

    /** Sends media; without a media URL the local URI stands in for the uploaded file. */
    public void sendMediaMessage(Message message, String pushContent, String pushData, final IRongCallback.ISendMediaMessageCallback callback) {
        if (invalid(message) || !(message.getContent() instanceof MediaMessageContent)) {
            if (callback != null) callback.onError(message, ErrorCode.PARAMETER_ERROR);
            return;
        }
        attach(message);
        if (callback != null) callback.onAttached(message);
        MediaMessageContent content = (MediaMessageContent) message.getContent();
        if (content.getMediaUrl() == null) {
            content.setMediaUrl(content.getLocalPath());
            if (callback != null) callback.onProgress(message, 100);
        }
        deliver(message, callback);
    }

    public void sendImageMessage(Message message, String pushContent, String pushData, final SendImageMessageCallback callback) {
        sendMediaMessage(message, pushContent, pushData, callback == null ? null : new IRongCallback.ISendMediaMessageCallback() {
            @Override
            public void onAttached(Message m) {
                callback.onAttached(m);
            }

            @Override
            public void onSuccess(Message m) {
                callback.onSuccess(m);
            }

            @Override
            public void onError(Message m, ErrorCode errorCode) {
                callback.onError(m, errorCode);
            }

            @Override
            public void onProgress(Message m, int progress) {
                callback.onProgress(m, progress);
            }

            @Override
            public void onCanceled(Message m) {
            }
        });
    }

    /** Stores the image message and lets the caller upload it through the listener. */
    public void sendImageMessage(Message message, String pushContent, String pushData, SendImageMessageWithUploadListenerCallback callback) {
        if (invalid(message) || !(message.getContent() instanceof MediaMessageContent)) {
            if (callback != null) callback.onError(message, ErrorCode.PARAMETER_ERROR);
            return;
        }
        attach(message);
        if (callback != null) callback.onAttached(message, new UploadImageStatusListener(message, callback));
    }

    // ---- receiving -----------------------------------------------------------------------

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        receiveMessageListener = listener;
    }

    /** Entry point for a transport: stores an incoming message and reports it to the listener. */
    public void receiveMessage(Message message) {
        if (invalid(message)) return;
        MessageHandler handler = handlerFor(message.getContent());
        if (handler != null) handler.decodeMessage(message, message.getContent());
        message.setMessageDirection(Message.MessageDirection.RECEIVE);
        long now = System.currentTimeMillis();
        if (message.getSentTime() == 0) message.setSentTime(now);
        message.setReceivedTime(now);
        if (message.getSentStatus() == null) message.setSentStatus(Message.SentStatus.SENT);
        synchronized (this) {
            message.setMessageId(++lastMessageId);
            store(message, false);
        }
        notifyStoreChanged();
        OnReceiveMessageListener listener = receiveMessageListener;
        if (listener != null) listener.onReceived(message, 0);
    }

    // ---- callback types ------------------------------------------------------------------

    public enum ErrorCode {
        UNKNOWN(-1), PARAMETER_ERROR(33003), RC_NET_UNAVAILABLE(30002), RC_MSG_SEND_FAIL(30008),
        RC_MSG_REPLACED_SENSITIVE_WORD(21502), REJECTED_BY_BLACKLIST(405), NOT_IN_DISCUSSION(21406),
        NOT_IN_GROUP(22406), FORBIDDEN_IN_GROUP(22408), NOT_IN_CHATROOM(23406),
        FORBIDDEN_IN_CHATROOM(23408), KICKED_FROM_CHATROOM(23409);

        private final int code;

        ErrorCode(int code) {
            this.code = code;
        }

        public int getValue() {
            return code;
        }
    }

    public static abstract class ResultCallback<T> {
        public static class Result<T> {
            public T t;
        }

        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public static abstract class ConnectCallback extends ResultCallback<String> {
        public abstract void onTokenIncorrect();
    }

    public static abstract class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public interface ConnectionStatusListener {
        enum ConnectionStatus {
            NETWORK_UNAVAILABLE, CONNECTED, CONNECTING, DISCONNECTED, KICKED_OFFLINE_BY_OTHER_CLIENT
        }

        void onChanged(ConnectionStatus status);
    }

    public interface OnReceiveMessageListener {
        /** left: how many more messages are still to come in this batch. */
        boolean onReceived(Message message, int left);
    }

    public static abstract class SendImageMessageCallback {
        public abstract void onAttached(Message message);

        public abstract void onError(Message message, ErrorCode errorCode);

        public abstract void onSuccess(Message message);

        public abstract void onProgress(Message message, int progress);
    }

    public static abstract class SendImageMessageWithUploadListenerCallback {
        public abstract void onAttached(Message message, UploadImageStatusListener listener);

        public abstract void onError(Message message, ErrorCode errorCode);

        public abstract void onSuccess(Message message);

        public abstract void onProgress(Message message, int progress);
    }

    /** Given to the caller that uploads an image itself; success() finishes the send. */
    public static class UploadImageStatusListener {
        private final Message message;
        private final SendImageMessageWithUploadListenerCallback callback;

        UploadImageStatusListener(Message message, SendImageMessageWithUploadListenerCallback callback) {
            this.message = message;
            this.callback = callback;
        }

        public void update(int progress) {
            callback.onProgress(message, progress);
        }

        public void success(Uri imageUri) {
            ((MediaMessageContent) message.getContent()).setMediaUrl(imageUri);
            getInstance().deliver(message, new IRongCallback.ISendMessageCallback() {
                @Override
                public void onAttached(Message m) {
                }

                @Override
                public void onSuccess(Message m) {
                    callback.onSuccess(m);
                }

                @Override
                public void onError(Message m, ErrorCode errorCode) {
                    callback.onError(m, errorCode);
                }
            });
        }
    }
}
