/* Stand-in for RongCloud IMKit 2.x's ConversationListFragment, which no registry serves: a
 * ListView with one row per stored conversation (all types but chat rooms), drawn by the
 * adapter from onResolveAdapter() through the registered conversation templates. It reloads
 * whenever the IM store changes; a click opens the conversation with RongIM.startConversation. */
package io.rong.imkit.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

public class ConversationListFragment extends Fragment {

    /**
     * The shown types are fixed here, where IMKit's fragment takes them from the Uri given to
     * setUri, one query parameter per type.
     */
    private static final Conversation.ConversationType[] TYPES = {
            Conversation.ConversationType.PRIVATE, Conversation.ConversationType.GROUP,
            Conversation.ConversationType.DISCUSSION, Conversation.ConversationType.SYSTEM,
            Conversation.ConversationType.CUSTOMER_SERVICE, Conversation.ConversationType.NONE};

    private ConversationListAdapter mAdapter;
    private final Runnable refresher = this::refresh;

    /** The adapter the list uses; a subclass may supply its own. */
    public ConversationListAdapter onResolveAdapter(Context context) {
        return new ConversationListAdapter(context);
    }

    /** Loads the stored conversations of the given types, most recent (and top) first. */
    public void getConversationList(Conversation.ConversationType[] conversationTypes, final IHistoryDataResultCallback<List<Conversation>> callback) {
        final List<Conversation.ConversationType> types = Arrays.asList(conversationTypes);
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                List<Conversation> result = new ArrayList<>();
                for (Conversation conversation : conversations) {
                    if (types.contains(conversation.getConversationType())) result.add(conversation);
                }
                if (callback != null) callback.onResult(result);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                if (callback != null) callback.onError();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(getActivity());
        mAdapter = onResolveAdapter(getActivity());
        list.setAdapter(mAdapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            UIConversation item = mAdapter.getItem(position);
            RongIM.getInstance().startConversation(getActivity(), item.getConversationType(),
                    item.getConversationTargetId(), item.getUIConversationTitle());
        });
        RongIMClient.getInstance().addStoreObserver(refresher);
        return list;
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void onDestroyView() {
        RongIMClient.getInstance().removeStoreObserver(refresher);
        super.onDestroyView();
    }

    private void refresh() {
        if (mAdapter == null || getActivity() == null) return;
        getConversationList(TYPES, new IHistoryDataResultCallback<List<Conversation>>() {
            @Override
            public void onResult(List<Conversation> data) {
                List<UIConversation> rows = new ArrayList<>();
                for (Conversation conversation : data) rows.add(UIConversation.obtain(conversation));
                mAdapter.setData(rows);
            }

            @Override
            public void onError() {
            }
        });
    }
}
