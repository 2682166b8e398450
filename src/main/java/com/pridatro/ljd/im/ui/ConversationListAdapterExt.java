/*
 * Extends the kit's conversation adapter with a set of folded conversation types.
 * ConversationListFragmentExt fills the set after creating the view, and the fragment and bindView
 * both ask getGatherState. A folded row has its title replaced with the type's name before the kit
 * draws it.
 */
package com.pridatro.ljd.im.ui;

import android.content.Context;
import android.view.View;

import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imlib.model.Conversation;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * Conversation list adapter that can fold ("gather") all conversations of a type into one row.
 * Which types fold is set by ConversationListFragmentExt from its configs; getGatherState decides
 * per row and may be overridden (a sub list returns false). A folded row is titled with the
 * type's name. Rows are drawn by the kit adapter, whose ViewHolder (contentView holding the
 * conversation template's view) is the row tag.
 */
public class ConversationListAdapterExt extends ConversationListAdapter {

    /**
     * Replaced as a whole by setGatheredTypes, and empty until the fragment calls it, so nothing
     * folds before then.
     */
    private final Set<Conversation.ConversationType> mGatheredTypes = new HashSet<>();

    public ConversationListAdapterExt(Context context) {
        super(context);
    }

    /**
     * Package-private so only the fragment sets it. Clearing first means types left out of the new
     * collection stop folding.
     */
    void setGatheredTypes(Collection<Conversation.ConversationType> types) {
        mGatheredTypes.clear();
        mGatheredTypes.addAll(types);
    }

    /**
     * Whether the conversation is shown folded into one row with the others of its type.
     */
    protected boolean getGatherState(Conversation.ConversationType type, String targetId) {
        // The target id is not used here; overrides can use it to fold only some conversations of
        // a type.
        return mGatheredTypes.contains(type);
    }

    @Override
    protected void bindView(View v, int position, UIConversation data) {
        // The title is written into the UIConversation itself before super draws it, so the kit
        // shows the type's name instead of the conversation's.
        if (data != null && getGatherState(data.getConversationType(), data.getConversationTargetId())) {
            data.setUIConversationTitle(gatheredTitle(data.getConversationType()));
        }
        super.bindView(v, position, data);
    }

    /**
     * Types not listed here get the generic label.
     */
    private static String gatheredTitle(Conversation.ConversationType type) {
        switch (type) {
            case PRIVATE:
                return "私人会话";
            case GROUP:
                return "群组";
            case DISCUSSION:
                return "我的讨论组";
            case SYSTEM:
                return "系统消息";
            default:
                return "聊天";
        }
    }
}
