/* Stand-in for RongCloud IMLib 2.x's MessageHandler, which no registry serves: the per-type hook
 * named by @MessageTag(messageHandler = ...) for preparing content after decoding and before
 * encoding. */
package io.rong.message;

import android.content.Context;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

public abstract class MessageHandler<T extends MessageContent> {

    private final Context context;

    public MessageHandler(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public abstract void decodeMessage(Message message, T content);

    public abstract void encodeMessage(Message message);
}
