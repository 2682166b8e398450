/*
 * Adapts a single Rong Conversation to the UIConversation list model. The constructor copies the
 * target id, type and title into the base fields, while the other getters read the wrapped object
 * each time they are called. The last-message summary turns media messages into short bracketed
 * tags and shows text messages as they are.
 */
package com.pridatro.ljd.im.model;

import android.content.Context;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.message.FileMessage;
import io.rong.message.ImageMessage;
import io.rong.message.LocationMessage;
import io.rong.message.SightMessage;
import io.rong.message.TextMessage;

public class NomalConversation extends UIConversation {

    protected Conversation conversation;

    public NomalConversation(Conversation conversation) {
        this.conversation = conversation;
        // Base equals and hashCode depend on identify and type, so both are taken from the
        // conversation here; a null conversation fails at this first call.
        this.identify = conversation.getTargetId();
        this.type = conversation.getConversationType();
        this.name = conversation.getConversationTitle();
    }

    /**
     * Builds an entry from only a type and an id, passing a blank title to Conversation.obtain.
     */
    public static NomalConversation obtion(Conversation.ConversationType type, String identify) {
        Conversation conversation = Conversation.obtain(type, identify, "");
        return new NomalConversation(conversation);
    }

    @Override
    public Conversation getConversation() {
        return conversation;
    }

    @Override
    public boolean isTop() {
        return conversation.isTop();
    }

    @Override
    public long getLastMessageTime() {
        return conversation.getSentTime();
    }

    @Override
    public long getUnreadNum() {
        return conversation.getUnreadMessageCount();
    }

    @Override
    public void readAllMessage() {
        // Only the count held by the wrapped object is zeroed.
        conversation.setUnreadMessageCount(0);
    }


    @Override
    public String getAvatarUrl() {
    	//当前会话的头像
    	return conversation.getPortraitUrl();

    }

    @Override
    public CharSequence getLastMessageSummary() {

        MessageContent latestMessage = conversation.getLatestMessage();
        // A null latest message matches no instanceof test and falls through to the last string,
        // as does any other message type.
        return latestMessage instanceof ImageMessage ? "[图片]"
                : latestMessage instanceof LocationMessage ? "[位置]"
                : latestMessage instanceof SightMessage ? "[视频]"
                : latestMessage instanceof FileMessage ? "[文件]"
                : latestMessage instanceof TextMessage ? ((TextMessage) latestMessage).getContent()
                : "[当前版本暂不支持查看此消息]";
    }

    @Override
    public String getName() {
        return conversation.getConversationTitle();
    }

    @Override
    public int getAvatarId() {
        // Returns 0, whereas the merged group entries return an icon resource for known suffixes.
        return 0;
    }

    @Override
    public void navToDetail(Context context) {

    }
}
