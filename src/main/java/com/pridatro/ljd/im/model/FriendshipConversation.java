/*
 * A NomalConversation subtype for friendship chats: it keeps all of the parent's behaviour, and
 * its navToDetail does nothing.
 */
package com.pridatro.ljd.im.model;

import android.content.Context;

import io.rong.imlib.model.Conversation;

public class FriendshipConversation extends NomalConversation {

    public FriendshipConversation(Conversation conversation) {
        super(conversation);
    }

    @Override
    public void navToDetail(Context context) {

    }
}
