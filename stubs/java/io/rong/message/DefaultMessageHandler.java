/* Stand-in for RongCloud IMLib 2.x's DefaultMessageHandler, which no registry serves: the
 * @MessageTag default, which leaves messages unchanged. */
package io.rong.message;

import android.content.Context;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

public class DefaultMessageHandler extends MessageHandler<MessageContent> {

    public DefaultMessageHandler(Context context) {
        super(context);
    }

    @Override
    public void decodeMessage(Message message, MessageContent content) {
    }

    @Override
    public void encodeMessage(Message message) {
    }
}
