/*
 * Abstract list-entry model shared by single and merged conversations. Subclasses supply the
 * title, time, unread count, summary and avatar, while the base holds the key fields and defines
 * identity and order. Two entries are equal when they are the same class with the same identify
 * and type. Sorting puts the newest last message first.
 */
package com.pridatro.ljd.im.model;

import android.content.Context;
import android.support.v4.app.Fragment;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

public abstract class  UIConversation implements Comparable {

    protected String identify;
    protected Conversation.ConversationType type;
    protected String name;
    protected Message.SentStatus sentStatus;
    protected Message.ReceivedStatus receivedStatus;
    /**
     * sentStatus, receivedStatus and this time are only stored and returned through the setters
     * and getters below.
     */
    protected long syncReadReceiptTime;

    /* 获取会话类型 */
    public Conversation.ConversationType getConversationType() {
        return type;
    }

    public abstract boolean isTop();

    public abstract Conversation getConversation();
    /* 获取聊天对象的 ID */
    public String getTargetId() {
        return identify;
    }

    /* 获取会话标题 */
    public abstract String getName();

    public abstract long getLastMessageTime();

    public abstract long getUnreadNum();

    public abstract void readAllMessage();

    public abstract String getAvatarUrl();

    public abstract CharSequence getLastMessageSummary();

    /**
     * 消息是否@我
     *
     * @param callback 回调
     */
    public void isAtSelf(Callback<Boolean> callback) {

    }

    public abstract int getAvatarId();

    public abstract void navToDetail(Context context);

    /**
     * A null fragment is ignored; otherwise the fragment's activity is passed on as the Context.
     */
    public void navToDetail(Fragment fragment) {
        if (fragment != null)
            navToDetail(fragment.getActivity());
    }

    public Message.SentStatus getSentStatus() {
        return sentStatus;
    }

    public void setSentStatus(Message.SentStatus sentStatus) {
        this.sentStatus = sentStatus;
    }


    public Message.ReceivedStatus getReceivedStatus() {
        return receivedStatus;
    }

    public void setReceivedStatus(Message.ReceivedStatus receivedStatus) {
        this.receivedStatus = receivedStatus;
    }

    public long getSyncReadReceiptTime() {
        return syncReadReceiptTime;
    }

    public void setSyncReadReceiptTime(long syncReadReceiptTime) {
        this.syncReadReceiptTime = syncReadReceiptTime;
    }
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        UIConversation that = (UIConversation) o;

        // Requires identify to be non-null; because of the class check, a GroupConversation never
        // equals a NomalConversation with the same id and type.
        return identify.equals(that.identify) && type == that.type;
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so equal entries hash alike.
        int result = identify.hashCode();
        result = 31 * result + type.hashCode();
        return result;
    }

    @Override
    public int compareTo(Object o) {
        if (o instanceof UIConversation) {
            // Subtracting this entry's time from the other's gives descending order: with this at
            // 300 and the other at 100, i is -200, so this entry sorts first.
            long i = ((UIConversation) o).getLastMessageTime() - getLastMessageTime();
            return i > 0 ? 1 : i < 0 ? -1 : 0;
        }
        // Anything that is not a UIConversation is rejected, as the Comparable contract allows.
        throw new ClassCastException();
    }
}
