/* Stand-in for RongCloud IMKit 2.x's Event, which no registry serves: the event objects posted
 * on RongContext's event bus. */
package io.rong.imkit.model;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

public class Event {

    public static class ConnectEvent {
        private final boolean connectSuccess;

        public ConnectEvent(boolean connectSuccess) {
            this.connectSuccess = connectSuccess;
        }

        public boolean getConnectStatus() {
            return connectSuccess;
        }
    }

    public static class OnMessageSendErrorEvent {
        private final Message message;
        private final RongIMClient.ErrorCode errorCode;

        public OnMessageSendErrorEvent(Message message, RongIMClient.ErrorCode errorCode) {
            this.message = message;
            this.errorCode = errorCode;
        }

        public Message getMessage() {
            return message;
        }

        public RongIMClient.ErrorCode getErrorCode() {
            return errorCode;
        }
    }

    public static class OnReceiveMessageProgressEvent {
        private Message message;
        private int progress;

        public Message getMessage() {
            return message;
        }

        public void setMessage(Message message) {
            this.message = message;
        }

        public int getProgress() {
            return progress;
        }

        public void setProgress(int progress) {
            this.progress = progress;
        }
    }
}
