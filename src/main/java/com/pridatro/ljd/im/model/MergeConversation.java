/*
 * Base for a list entry that stands for several child conversations held in one list. Subclasses
 * decide how a raw Rong conversation is wrapped before it is added.
 */
package com.pridatro.ljd.im.model;

import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public abstract class MergeConversation<T extends UIConversation> extends UIConversation {

    protected List<T> conversations;

    public MergeConversation(List<T> conversations) {
        this.conversations = conversations;
    }

    public MergeConversation() {
        this(new ArrayList<T>());
    }

    public void add(T conversation) {
        conversations.add(conversation);
    }

    /**
     * Returns the live list itself, the same one subclasses sort in place.
     */
    public List<T> getConversations() {
        return conversations;
    }


    public abstract void add(Conversation conversation);

    @Override
    public Conversation getConversation() {
        return null;
    }
}
