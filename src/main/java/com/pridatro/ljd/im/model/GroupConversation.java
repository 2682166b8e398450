/*
 * Group-chat form of NomalConversation: it reuses every parent method, and, like the parent, its
 * navToDetail does nothing.
 */
package com.pridatro.ljd.im.model;

import android.content.Context;

import io.rong.imlib.model.Conversation;

public class GroupConversation extends NomalConversation {


    public GroupConversation(Conversation conversation) {
        super(conversation);
    }

    @Override
    public void navToDetail(Context context) {

    }

}
