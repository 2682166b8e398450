/* Stand-in for RongCloud IMKit 2.x's RongContext, which no registry serves: the kit's context
 * (a ContextWrapper around the application) that keeps the registered message and conversation
 * templates, the click and send listeners, and the conversations currently on screen. */
package io.rong.imkit;

import android.content.Context;
import android.content.ContextWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.rong.eventbus.EventBus;
import io.rong.imkit.model.ConversationInfo;
import io.rong.imkit.model.ConversationKey;
import io.rong.imkit.model.ConversationProviderTag;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

public class RongContext extends ContextWrapper {

    private static RongContext sInstance;

    // Kept statically so that registrations made before init are not lost.
    private static final Map<Class<?>, IContainerItemProvider.MessageProvider> messageTemplates = new HashMap<>();
    private static final Map<String, IContainerItemProvider.ConversationProvider> conversationTemplates = new HashMap<>();
    private static RongIM.OnSendMessageListener onSendMessageListener;
    private static RongIM.ConversationClickListener conversationClickListener;

    private final List<ConversationInfo> currentConversations = new ArrayList<>();

    private RongContext(Context base) {
        super(base);
    }

    static void init(Context context) {
        if (sInstance == null) {
            Context app = context.getApplicationContext();
            sInstance = new RongContext(app != null ? app : context);
        }
    }

    /** Null until RongIM.init has run. */
    public static RongContext getInstance() {
        return sInstance;
    }

    static synchronized void registerMessageTemplate(IContainerItemProvider.MessageProvider provider) {
        ProviderTag tag = provider.getClass().getAnnotation(ProviderTag.class);
        if (tag == null) {
            throw new IllegalArgumentException(provider.getClass().getName() + " has no @ProviderTag");
        }
        messageTemplates.put(tag.messageContent(), provider);
    }

    static synchronized void registerConversationTemplate(IContainerItemProvider.ConversationProvider provider) {
        ConversationProviderTag tag = provider.getClass().getAnnotation(ConversationProviderTag.class);
        if (tag == null) {
            throw new IllegalArgumentException(provider.getClass().getName() + " has no @ConversationProviderTag");
        }
        conversationTemplates.put(tag.conversationType(), provider);
    }

    static void setOnSendMessageListener(RongIM.OnSendMessageListener listener) {
        onSendMessageListener = listener;
    }

    static void setConversationClickListener(RongIM.ConversationClickListener listener) {
        conversationClickListener = listener;
    }

    /** The provider drawing this content class, or the one of its nearest registered superclass. */
    public IContainerItemProvider.MessageProvider getMessageTemplate(Class<? extends MessageContent> type) {
        synchronized (RongContext.class) {
            for (Class<?> c = type; c != null; c = c.getSuperclass()) {
                IContainerItemProvider.MessageProvider provider = messageTemplates.get(c);
                if (provider != null) return provider;
            }
            return null;
        }
    }

    public ProviderTag getMessageProviderTag(Class<? extends MessageContent> type) {
        IContainerItemProvider.MessageProvider provider = getMessageTemplate(type);
        return provider == null ? null : provider.getClass().getAnnotation(ProviderTag.class);
    }

    /** The conversation-list row provider for a type name such as "private". */
    public IContainerItemProvider.ConversationProvider getConversationTemplate(String conversationType) {
        synchronized (RongContext.class) {
            return conversationTemplates.get(conversationType);
        }
    }

    public RongIM.OnSendMessageListener getOnSendMessageListener() {
        return onSendMessageListener;
    }

    public RongIM.ConversationClickListener getConversationClickListener() {
        return conversationClickListener;
    }

    public EventBus getEventBus() {
        return EventBus.getDefault();
    }

    public Conversation.ConversationNotificationStatus getConversationNotifyStatusFromCache(ConversationKey key) {
        return RongIMClient.getInstance().getNotificationStatus(key.getType(), key.getTargetId());
    }

    public void registerConversationInfo(ConversationInfo info) {
        if (info != null) currentConversations.add(info);
    }

    public void unregisterConversationInfo(ConversationInfo info) {
        currentConversations.remove(info);
    }

    /** Whether sent content carries the sender's UserInfo; off, as in the kit's default. */
    public boolean getUserInfoAttachedState() {
        // Fixed at false in this stub, while the kit returns the flag set through
        // RongIM.setMessageAttachedUserInfo.
        return false;
    }

    /** The cached info of the connected user, if any. */
    public UserInfo getCurrentUserInfo() {
        String id = RongIMClient.getInstance().getCurrentUserId();
        return id == null ? null : RongUserInfoManager.getInstance().getCachedUserInfo(id);
    }
}
