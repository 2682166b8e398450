/* Stand-in for RongCloud IMKit 2.x's UIConversation, which no registry serves: a conversation as
 * shown in the conversation list. The title falls back to the registered conversation template's
 * getTitle(targetId), and the content summary comes from the latest message's template. */
package io.rong.imkit.model;

import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;

import io.rong.imkit.RongContext;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.TextMessage;

public class UIConversation {

    public enum UnreadRemindType {
        NO_REMIND, REMIND_WITH_COUNTING, REMIND_ONLY
    }

    private Conversation.ConversationType conversationType;
    private String targetId;
    private String title;
    private Uri portrait;
    private MessageContent messageContent;
    private Spannable conversationContent;
    private long time;
    private int unreadCount;
    private boolean top;
    private Conversation.ConversationNotificationStatus notificationStatus;
    private UnreadRemindType unreadType = UnreadRemindType.REMIND_WITH_COUNTING;

    @SuppressWarnings("unchecked")
    public static UIConversation obtain(Conversation conversation) {
        UIConversation ui = new UIConversation();
        ui.conversationType = conversation.getConversationType();
        ui.targetId = conversation.getTargetId();
        ui.messageContent = conversation.getLatestMessage();
        ui.time = conversation.getSentTime();
        ui.unreadCount = conversation.getUnreadMessageCount();
        ui.top = conversation.isTop();
        ui.notificationStatus = RongIMClient.getInstance().getNotificationStatus(ui.conversationType, ui.targetId);
        RongContext context = RongContext.getInstance();
        IContainerItemProvider.ConversationProvider provider = context == null ? null
                : context.getConversationTemplate(ui.conversationType.getName());
        ui.title = conversation.getConversationTitle();
        if (TextUtils.isEmpty(ui.title) && provider != null) ui.title = provider.getTitle(ui.targetId);
        if (TextUtils.isEmpty(ui.title)) ui.title = ui.targetId;
        if (!TextUtils.isEmpty(conversation.getPortraitUrl())) {
            ui.portrait = Uri.parse(conversation.getPortraitUrl());
        } else if (provider != null) {
            ui.portrait = provider.getPortraitUri(ui.targetId);
        }
        ui.conversationContent = summary(context, ui.conversationType, ui.targetId, ui.messageContent);
        return ui;
    }

    @SuppressWarnings("unchecked")
    private static Spannable summary(RongContext context, Conversation.ConversationType type, String targetId, MessageContent content) {
        if (content == null) return new SpannableString("");
        IContainerItemProvider.MessageProvider provider = context == null ? null : context.getMessageTemplate(content.getClass());
        Spannable summary = null;
        if (provider != null) {
            summary = provider.getContentSummary(context, content);
            if (summary == null) summary = provider.getSummary(UIMessage.obtain(Message.obtain(targetId, type, content)));
        }
        if (summary == null && content instanceof TextMessage) {
            summary = new SpannableString(String.valueOf(((TextMessage) content).getContent()));
        }
        if (summary == null && content instanceof InformationNotificationMessage) {
            summary = new SpannableString(String.valueOf(((InformationNotificationMessage) content).getMessage()));
        }
        return summary == null ? new SpannableString("") : summary;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getConversationTargetId() {
        return targetId;
    }

    public String getUIConversationTitle() {
        return title;
    }

    public void setUIConversationTitle(String title) {
        this.title = title;
    }

    public Uri getIconUrl() {
        return portrait;
    }

    public MessageContent getMessageContent() {
        return messageContent;
    }

    public Spannable getConversationContent() {
        return conversationContent;
    }

    public long getUIConversationTime() {
        return time;
    }

    public int getUnReadMessageCount() {
        return unreadCount;
    }

    public boolean isTop() {
        return top;
    }

    public Conversation.ConversationNotificationStatus getNotificationStatus() {
        return notificationStatus;
    }

    public UnreadRemindType getUnReadType() {
        return unreadType;
    }

    public void setUnreadType(UnreadRemindType unreadType) {
        this.unreadType = unreadType;
    }
}
