/* Stand-in for RongCloud IMLib 2.x's IRongCallback, which no registry serves: the send callbacks,
 * and MediaMessageUploader, which lets the app upload a media file itself and then finish the
 * send of the stored message with the remote URL. */
package io.rong.imlib;

import android.net.Uri;

import io.rong.imlib.model.Message;
import io.rong.message.MediaMessageContent;

public interface IRongCallback {

    interface ISendMessageCallback {
        void onAttached(Message message);

        void onSuccess(Message message);

        void onError(Message message, RongIMClient.ErrorCode errorCode);
    }

    interface ISendMediaMessageCallback extends ISendMessageCallback {
        void onProgress(Message message, int progress);

        void onCanceled(Message message);
    }

    interface ISendMediaMessageCallbackWithUploader {
        void onAttached(Message message, MediaMessageUploader uploader);

        void onProgress(Message message, int progress);

        void onSuccess(Message message);

        void onError(Message message, RongIMClient.ErrorCode errorCode);

        void onCanceled(Message message);
    }

    class MediaMessageUploader {
        private final Message message;
        private final ISendMediaMessageCallbackWithUploader callback;

        /**
         * pushContent and pushData are dropped here, unlike the library's uploader, which sends
         * them with the message as the remote push notification text and extra data.
         */
        public MediaMessageUploader(Message message, String pushContent, String pushData, ISendMediaMessageCallbackWithUploader callback) {
            this.message = message;
            this.callback = callback;
        }

        /** Reports upload progress (0-100) to the callback. */
        public void update(int progress) {
            if (callback != null) callback.onProgress(message, progress);
        }

        /** The upload finished: the content gets the remote URL and the message is sent. */
        public void success(Uri uploadedUri) {
            if (message.getContent() instanceof MediaMessageContent) {
                ((MediaMessageContent) message.getContent()).setMediaUrl(uploadedUri);
            }
            RongIMClient.getInstance().deliver(message, new ISendMessageCallback() {
                @Override
                public void onAttached(Message m) {
                }

                @Override
                public void onSuccess(Message m) {
                    if (callback != null) callback.onSuccess(m);
                }

                @Override
                public void onError(Message m, RongIMClient.ErrorCode errorCode) {
                    if (callback != null) callback.onError(m, errorCode);
                }
            });
        }
    }
}
