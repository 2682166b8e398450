package com.pridatro.ljd.im;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.pridatro.ljd.R;
import com.pridatro.ljd.app.LJApp;
import com.pridatro.ljd.im.model.Callback;
import com.pridatro.ljd.presenter.FilePresenter;
import com.pridatro.ljd.utils.Applog;

import io.rong.common.RLog;
import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.Event;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.MessageTag;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.MediaMessageContent;

import java.io.File;
import java.net.URLDecoder;

/**
 * rong-im及相关功能的接口封装
 */

public class Ljim {

    public static final String TAG = "Ljim";

    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    private static Ljim INSTANCE;

    private Ljim() {
    }

    public static Ljim getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new Ljim();
        }
        return INSTANCE;
    }

    /**
     * Passes straight through to RongIM without the checks that the media senders below perform.
     */
    public void sendMessage(final Message message
            , String pushContent, final String pushData, final IRongCallback.ISendMessageCallback callback) {
        RongIM.getInstance().sendMessage(message, pushContent, pushData, callback);
    }

    /**
     * 发送图片消息，并处理SDK没有处理的本地内存路径问题
     *
     * @param message     带发送的图片消息
     * @param pushContent 推送内容
     * @param pushData    自定义
     * @param callback    回调
     */
    public void sendImageMessage(final Message message, String pushContent, final String pushData, final RongIMClient.SendImageMessageCallback callback) {

        // Rejects a message missing its conversation type, target id or content before the SDK is
        // involved; the caller learns of it through onError with PARAMETER_ERROR.
        if (message == null || message.getConversationType() == null || TextUtils.isEmpty(message.getTargetId()) || message.getContent() == null) {
            RLog.e("RongIMClient", "conversation type or targetId or message content can't be null!");
            if (null != callback) {
                callback.onError(message, RongIMClient.ErrorCode.PARAMETER_ERROR);
            }
            return;
        }
        // The content must be a MediaMessageContent; any other content type fails this cast with a
        // ClassCastException.
        MediaMessageContent content = (MediaMessageContent) message.getContent();

        // An image that already has a remote URL needs no upload and is handed to the SDK as it
        // is.
        if (content.getMediaUrl() != null) {
            RongIM.getInstance().sendImageMessage(message, pushContent, pushData, false, callback);
        } else {
            if (content.getLocalPath() == null) {
                RLog.e("RongIMClient", "Media file does not exist!");
                if (null != callback) {
                    callback.onError(message, RongIMClient.ErrorCode.PARAMETER_ERROR);
                }
                return;
            }
            String originPath = content.getLocalPath().toString();
            String path = originPath.substring(7);
            try {
                // If decoding fails, the error is logged and the undecoded path is kept for the
                // existence check.
                path = URLDecoder.decode(path, "utf-8");
            } catch (Exception e) {
                Applog.e(e);
            }
            // The scheme test uses originPath because path has already lost its prefix; a wrong
            // scheme and a missing file are reported the same way.
            if (!originPath.startsWith("file") || !new File(path).exists()) {
                RLog.e("RongIMClient", originPath + " does not exist!");
                if (null != callback) {
                    callback.onError(message, RongIMClient.ErrorCode.PARAMETER_ERROR);
                }
                return;
            }
            final String abPath = path;
            // This upload-listener variant lets the app upload the file itself. The SDK stores the
            // message and calls onAttached with a listener, and sending finishes once
            // listener.success supplies the remote URI.
            RongIM.getInstance().sendImageMessage(message, pushContent, pushData, new RongIMClient.SendImageMessageWithUploadListenerCallback() {
                @Override
                public void onAttached(final Message message, final RongIMClient.UploadImageStatusListener listener) {
                    // FilePresenter uploads the decoded path and reports progress and then the
                    // remote URL through the two callbacks.
                    FilePresenter.of().getRemoteUrl(abPath, new Callback<Double>() {
                        @Override
                        public void callback(Double uploadProgress) {
                            Applog.d("up-image-progress:" + uploadProgress);
                            // Progress arrives as a fraction; 0.425 becomes 42 after scaling by
                            // 100 and truncation to int.
                            listener.update((int) (uploadProgress * 100));
                        }
                    }, new Callback<String>() {
                        @Override
                        public void callback(String remoteUrl) {
                            Applog.d("up-image-url:" + remoteUrl);
                            listener.success(Uri.parse(remoteUrl));
                        }
                    });
                }

                // The remaining callbacks forward to the caller's callback when one was given.
                @Override
                public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                    if (null != callback) {
                        callback.onError(message, errorCode);
                    }
                }

                @Override
                public void onSuccess(Message message) {
                    if (null != callback) {
                        callback.onSuccess(message);
                    }
                }

                @Override
                public void onProgress(Message message, int i) {
                    if (null != callback) {
                        callback.onProgress(message, i);
                    }
                }
            });
        }
    }


    /**
     * Applies the same validation and local-file upload as sendImageMessage, but for any media
     * content; the upload path goes through this class's private overload instead of RongIM.
     */
    public void sendMediaMessage(final Message message, String pushContent, final String pushData, final IRongCallback.ISendMediaMessageCallback callback) {
        if (message == null || message.getConversationType() == null || TextUtils.isEmpty(message.getTargetId()) || message.getContent() == null) {
            RLog.e("RongIMClient", "conversation type or targetId or message content can't be null!");
            if (null != callback) {
                callback.onError(message, RongIMClient.ErrorCode.PARAMETER_ERROR);
            }
            return;
        }
        final MediaMessageContent content = (MediaMessageContent) message.getContent();

        // With a remote URL already present, the message is sent as an ordinary message.
        if (content.getMediaUrl() != null) {
            RongIM.getInstance().sendMessage(message, pushContent, pushData, callback);
        } else {
            if (content.getLocalPath() == null) {
                RLog.e("RongIMClient", "Media file does not exist!");
                if (null != callback) {
                    callback.onError(message, RongIMClient.ErrorCode.PARAMETER_ERROR);
                }
                return;
            }
            String originPath = content.getLocalPath().toString();
            String path = originPath.substring(7);
            try {
                path = URLDecoder.decode(path, "utf-8");
            } catch (Exception e) {
                Applog.e(e);
            }
            if (!originPath.startsWith("file") || !new File(path).exists()) {
                RLog.e("RongIMClient", originPath + " does not exist!");
                if (null != callback) {
                    callback.onError(message, RongIMClient.ErrorCode.PARAMETER_ERROR);
                }
                return;
            }
            final String abPath = path;
            // Because the argument is an ISendMediaMessageCallbackWithUploader, Java's overload
            // resolution picks the private sendMediaMessage below rather than this method.
            Ljim.getInstance().sendMediaMessage(message, pushContent, pushData, new IRongCallback.ISendMediaMessageCallbackWithUploader() {
                @Override
                public void onAttached(final Message message, final IRongCallback.MediaMessageUploader uploader) {
                    FilePresenter.of().getRemoteUrl(abPath, new Callback<Double>() {
                        @Override
                        public void callback(Double uploadProgress) {
                            Applog.d("up-image-progress:" + uploadProgress);
                            // The same fraction-to-percent scaling as for images.
                            uploader.update((int) (uploadProgress * 100));
                        }
                    }, new Callback<String>() {
                        @Override
                        public void callback(String remoteUrl) {
                            Applog.d("up-image-url:" + remoteUrl);
                            uploader.success(Uri.parse(remoteUrl));
                        }
                    });
                }

                @Override
                public void onProgress(Message message, int i) {
                    if (null != callback) {
                        callback.onProgress(message, i);
                    }
                }

                @Override
                public void onSuccess(Message message) {
                    if (null != callback) {
                        callback.onSuccess(message);
                    }
                }

                @Override
                public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                    if (null != callback) {
                        callback.onError(message, errorCode);
                    }
                }

                // onCanceled exists only on the media callback and is forwarded like the others.
                @Override
                public void onCanceled(Message message) {
                    if (null != callback) {
                        callback.onCanceled(message);
                    }
                }
            });
        }
    }


    /**
     * Builds a Message from its parts and lets the send listener registered on RongContext, if
     * any, inspect or replace it. The listener may also return null.
     */
    private Message filterSendMessage(io.rong.imlib.model.Conversation.ConversationType conversationType, java.lang.String targetId, io.rong.imlib.model.MessageContent content) {
        Message message = new Message();
        message.setConversationType(conversationType);
        message.setTargetId(targetId);
        message.setContent(content);
        if (RongContext.getInstance().getOnSendMessageListener() != null) {
            message = RongContext.getInstance().getOnSendMessageListener().onSend(message);
        }
        return message;
    }

    /**
     * The same filtering for an existing message; without a listener the message is returned
     * unchanged.
     */
    private Message filterSendMessage(io.rong.imlib.model.Message message) {
        Message wrapperMsg = message;
        if (RongContext.getInstance().getOnSendMessageListener() != null) {
            wrapperMsg = RongContext.getInstance().getOnSendMessageListener().onSend(message);
        }
        return wrapperMsg;
    }

    /**
     * Post-send handling used by the private sendMediaMessage callbacks, where errorCode is null
     * after success or cancel. The registered listener's onSent sees the result first, and
     * returning true suppresses the notice below.
     */
    private void filterSentMessage(Message message, RongIMClient.ErrorCode errorCode) {
        boolean filterMessage = false;
        Context applicationContext = LJApp.getApplication();
        if (RongContext.getInstance().getOnSendMessageListener() != null) {
            RongIM.SentMessageErrorCode sentErrorCode = null;
            if (errorCode != null) {
                // The imlib error code is converted to RongIM's SentMessageErrorCode by its
                // numeric value.
                sentErrorCode = RongIM.SentMessageErrorCode.setValue(errorCode.getValue());
            }
            filterMessage = RongContext.getInstance().getOnSendMessageListener().onSent(message, sentErrorCode);
        }

        if (errorCode != null) {

            // A sensitive-word replacement error never produces a notice.
            if (filterMessage == false && errorCode != RongIMClient.ErrorCode.RC_MSG_REPLACED_SENSITIVE_WORD) {
                InformationNotificationMessage informationMessage = null;
                // Each listed membership, blacklist, mute or kick error maps to a localized
                // notice; any other code inserts nothing.
                if (errorCode.equals(RongIMClient.ErrorCode.NOT_IN_DISCUSSION)) {
                    informationMessage = InformationNotificationMessage.obtain(applicationContext.getString(R.string.rc_info_not_in_discussion));
                } else if (errorCode.equals(RongIMClient.ErrorCode.NOT_IN_GROUP)) {
                    informationMessage = InformationNotificationMessage.obtain(applicationContext.getString(R.string.rc_info_not_in_group));
                } else if (errorCode.equals(RongIMClient.ErrorCode.NOT_IN_CHATROOM)) {
                    informationMessage = InformationNotificationMessage.obtain(applicationContext.getString(R.string.rc_info_not_in_chatroom));
                } else if (errorCode.equals(RongIMClient.ErrorCode.REJECTED_BY_BLACKLIST)) {
                    informationMessage = InformationNotificationMessage.obtain(applicationContext.getString(R.string.rc_rejected_by_blacklist_prompt));
                } else if (errorCode.equals(RongIMClient.ErrorCode.FORBIDDEN_IN_GROUP)) {
                    informationMessage = InformationNotificationMessage.obtain(applicationContext.getString(R.string.rc_info_forbidden_to_talk));
                } else if (errorCode.equals(RongIMClient.ErrorCode.FORBIDDEN_IN_CHATROOM)) {
                    informationMessage = InformationNotificationMessage.obtain(applicationContext.getString(R.string.rc_forbidden_in_chatroom));
                } else if (errorCode.equals(RongIMClient.ErrorCode.KICKED_FROM_CHATROOM)) {
                    informationMessage = InformationNotificationMessage.obtain(applicationContext.getString(R.string.rc_kicked_from_chatroom));
                }
                // The notice is inserted locally into the same conversation, attributed to the
                // message's sender id.
                if (null != informationMessage)
                    RongIM.getInstance().insertMessage(message.getConversationType(), message.getTargetId(), message.getSenderUserId(), informationMessage, null);
            }

            MessageContent messageContent = message.getContent();
            // Without content there is no MessageTag to read, so no error event is posted.
            if (messageContent == null) {

                RLog.e(TAG, "filterSentMessage content is null");
                return;
            }
            MessageTag tag = messageContent.getClass().getAnnotation(MessageTag.class);
            // Only content types whose MessageTag flag has bit 1 set are announced on the event
            // bus; with flag 3, for example, 3 & 1 is 1 and the event is posted.
            if (null != tag && (tag.flag() & 1) == 1) {
                RongContext.getInstance().getEventBus().post(new Event.OnMessageSendErrorEvent(message, errorCode));
            }

        } else {
            // On success or cancel, the message itself is posted, subject to the same flag test.
            if (message != null) {
                MessageTag tag = message.getContent().getClass().getAnnotation(MessageTag.class);
                if (null != tag && (tag.flag() & 1) == 1) {
                    RongContext.getInstance().getEventBus().post(message);
                }

            }
        }
    }

    /**
     * Attaches the current user's info to content in place when RongContext has user-info
     * attaching enabled and the content carries none. The cached RongUserInfoManager entry is the
     * fallback, and if both are null the content is left as it is.
     */
    private MessageContent setMessageAttachedUserInfo(io.rong.imlib.model.MessageContent content) {
        if (RongContext.getInstance().getUserInfoAttachedState() && content.getUserInfo() == null) {
            String currentId = RongIM.getInstance().getCurrentUserId();
            UserInfo userInfo = RongContext.getInstance().getCurrentUserInfo();
            if (userInfo == null) {
                userInfo = RongUserInfoManager.getInstance().getUserInfo(currentId);
            }
            if (userInfo != null) {
                content.setUserInfo(userInfo);
            }
        }
        return content;
    }

    /**
     * Runs the message through the send listener and attaches user info. It then wraps the
     * caller's callback so that event-bus posts and filterSentMessage run before each forwarded
     * call.
     */
    private void sendMediaMessage(io.rong.imlib.model.Message message, java.lang.String pushContent, java.lang.String pushData, final IRongCallback.ISendMediaMessageCallbackWithUploader callback) {
        Message wrapperMsg = filterSendMessage(message);
        // A null result from the send listener cancels the send without calling back.
        if (wrapperMsg == null) {
            return;
        }
        if (wrapperMsg != message) {
            message = wrapperMsg;
        }
        // The return value is ignored because the content is changed in place.
        setMessageAttachedUserInfo(message.getContent());

        final IRongCallback.ISendMediaMessageCallbackWithUploader uploadCallback = new IRongCallback.ISendMediaMessageCallbackWithUploader() {
            @Override
            public void onAttached(Message message, IRongCallback.MediaMessageUploader uploader) {
                // Announces the newly stored message before the caller starts its upload in
                // onAttached.
                MessageTag messageTag = message.getContent().getClass().getAnnotation(MessageTag.class);
                if (null != messageTag && (messageTag.flag() & 1) == 1) {
                    RongContext.getInstance().getEventBus().post(message);
                }
                if (callback != null) {
                    callback.onAttached(message, uploader);
                }
            }

            @Override
            public void onProgress(io.rong.imlib.model.Message message, int progress) {
                // The Result object only carries the progress event that is posted.
                RongIMClient.ResultCallback.Result resultCallBack = new RongIMClient.ResultCallback.Result();
                resultCallBack.t = new Event.OnReceiveMessageProgressEvent();
                ((Event.OnReceiveMessageProgressEvent) resultCallBack.t).setMessage(message);
                ((Event.OnReceiveMessageProgressEvent) resultCallBack.t).setProgress(progress);
                RongContext.getInstance().getEventBus().post(resultCallBack.t);
                if (callback != null) {
                    callback.onProgress(message, progress);
                }
            }

            @Override
            public void onSuccess(io.rong.imlib.model.Message message) {
                // Success and cancel both go through filterSentMessage with no error code.
                filterSentMessage(message, null);
                if (callback != null) {
                    callback.onSuccess(message);
                }
            }

            @Override
            public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {
                filterSentMessage(message, errorCode);
                if (callback != null) {
                    callback.onError(message, errorCode);
                }

            }

            @Override
            public void onCanceled(io.rong.imlib.model.Message message) {
                filterSentMessage(message, null);
                if (callback != null) {
                    callback.onCanceled(message);
                }
            }
        };

        // LjimClient performs the actual send with the wrapping callback.
        LjimClient.getInstance().sendMediaMessage(message, pushContent, pushData, uploadCallback);
    }
}
