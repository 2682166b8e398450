/*
 * Swaps Rong's conversation list for one backed by ConversationListAdapterEx, which is built on
 * the shared RongContext instance rather than on the passed context.
 */
package com.pridatro.ljd.im.activity;

import android.content.Context;

import com.pridatro.ljd.adapter.ConversationListAdapterEx;

import io.rong.imkit.RongContext;
import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imkit.fragment.IHistoryDataResultCallback;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.List;

public class MyConversationListFragment extends ConversationListFragment {

    @Override
    public ConversationListAdapter onResolveAdapter(Context context) {
        return new ConversationListAdapterEx(RongContext.getInstance());
    }

    @Override
    public void getConversationList(Conversation.ConversationType[] conversationTypes, IHistoryDataResultCallback<List<Conversation>> callback) {
        // The superclass still loads the list and reports it through callback. The extra
        // RongIMClient request after it has empty callbacks, so its result changes nothing here.
        super.getConversationList(conversationTypes, callback);
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {

            }
        });
    }
}
