/* Stand-in for RongCloud IMKit 2.x's IContainerItemProvider, which no registry serves: the view
 * providers the kit lists through. A MessageProvider (registered with RongIM.registerMessageTemplate
 * and tagged @ProviderTag) draws one message content class in the conversation screen and
 * summarises it for the conversation list; a ConversationProvider (registered with
 * registerConversationTemplate and tagged @ConversationProviderTag) draws one conversation-list
 * row type. */
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.net.Uri;
import android.text.Spannable;
import android.view.View;
import android.view.ViewGroup;

import io.rong.imkit.model.UIConversation;
import io.rong.imkit.model.UIMessage;
import io.rong.imlib.model.MessageContent;

public interface IContainerItemProvider<T> {

    View newView(Context context, ViewGroup group);

    void bindView(View view, int position, T data);

    abstract class MessageProvider<K extends MessageContent> implements IContainerItemProvider<UIMessage> {

        public abstract void bindView(View view, int position, K content, UIMessage message);

        public abstract Spannable getContentSummary(K data);

        /** The summary for the conversation list; by default the one without a context. */
        public Spannable getContentSummary(Context context, K data) {
            return getContentSummary(data);
        }

        public abstract void onItemClick(View view, int position, K content, UIMessage message);

        @SuppressWarnings("unchecked")
        @Override
        public final void bindView(View view, int position, UIMessage message) {
            bindView(view, position, (K) message.getContent(), message);
        }

        @SuppressWarnings("unchecked")
        public Spannable getSummary(UIMessage message) {
            return getContentSummary((K) message.getContent());
        }
    }

    interface ConversationProvider<T extends UIConversation> extends IContainerItemProvider<T> {
        String getTitle(String targetId);

        Uri getPortraitUri(String targetId);
    }
}
