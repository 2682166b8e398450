/*
 * Checks a media message and its local file, stores it in the local conversation as sent by the
 * current user, and marks it as sending. It then passes it to the caller's callback with an
 * uploader, so the caller does the upload and finishes the send. Failures are reported through the
 * same callback's onError.
 */
package com.pridatro.ljd.im;

import android.text.TextUtils;

import com.pridatro.ljd.utils.Applog;

import io.rong.common.RLog;
import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.message.MediaMessageContent;

import java.io.File;
import java.net.URLDecoder;

public class LjimClient {

    private static LjimClient INSTANCE;

    private LjimClient() {
    }

    /**
     * Creates the single instance on first call and returns that same object afterwards.
     */
    public static LjimClient getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new LjimClient();
        }
        return INSTANCE;
    }

    public void sendMediaMessage(final Message message, final String pushContent, final String pushData, final IRongCallback.ISendMediaMessageCallbackWithUploader callback) {
        //若 message 为空, 或 会话类型为空, 或 targetId 为空, 或 消息内容为空.
        if (message == null
                || message.getConversationType() == null
                || TextUtils.isEmpty(message.getTargetId())
                || message.getContent() == null) {
            RLog.e("RongIMClient", "conversation type or targetId or message content can't be null!");
            if (callback != null) {
                callback.onError(message, RongIMClient.ErrorCode.PARAMETER_ERROR);
            }
        } else {
            // Content must be a MediaMessageContent, or the cast throws ClassCastException.
            MediaMessageContent content = (MediaMessageContent) message.getContent();

            if (content.getLocalPath() == null) {
                RLog.e("RongIMClient", "Media file does not exist!");
                if (callback != null) {
                    callback.onError(message, RongIMClient.ErrorCode.PARAMETER_ERROR);
                }
                return;
            }

            String localPath = content.getLocalPath().toString();
            // 去掉 "file://" 前缀
            String path = localPath.substring(7);
            try {
                path = URLDecoder.decode(path, "utf-8");
            } catch (Exception e) {
                // If decoding fails, the undecoded path is still used for the existence check.
                Applog.e(e);
            }
            // The scheme is checked on the original URI string, so a non-file URI is rejected even
            // though seven characters were already cut.
            if (!localPath.startsWith("file") || !new File(path).exists()) {
                RLog.e("RongIMClient", localPath + " does not exist!");
                if (callback != null) {
                    callback.onError(message, RongIMClient.ErrorCode.PARAMETER_ERROR);
                }
                return;
            }

            String userId = RongIM.getInstance().getCurrentUserId();
            // This only writes the message to local storage under the current user; nothing is
            // sent over the network here.
            RongIMClient.getInstance().insertMessage(message.getConversationType(), message.getTargetId(), userId, message.getContent(), new RongIMClient.ResultCallback<Message>() {
                @Override
                public void onSuccess(final Message insertMessage) {
                    insertMessage.setSentStatus(Message.SentStatus.SENDING);

                    // Persists the sending status so stored copies match the in-memory object.
                    RongIMClient.getInstance().setMessageSentStatus(insertMessage.getMessageId(), Message.SentStatus.SENDING, null);
                    if (callback != null) {
                        callback.onAttached(insertMessage, new IRongCallback.MediaMessageUploader(insertMessage, pushContent, pushData, callback));
                    }
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    if (callback != null) {
                        // Reports the caller's original message, since no stored copy exists.
                        callback.onError(message, RongIMClient.ErrorCode.RC_MSG_SEND_FAIL);
                    }
                }
            });
        }
    }
}
