/*
 * Lists conversations according to a list of ConversationConfig entries filled in onCreate.
 * onCreateView hands the folded types to ConversationListAdapterExt and installs click and
 * long-click listeners. getConversationList narrows the loaded conversations by the configs and
 * keeps one row per folded type. configFor and isGathered are shared by the listing, click and
 * delete paths, so the same config decides all three. Deleting a folded row removes every
 * conversation that the row stands for.
 */
package com.pridatro.ljd.im.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imkit.fragment.IHistoryDataResultCallback;
import io.rong.imkit.model.UIConversation;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Conversation list driven by configs: onConversationConfig fills mConversationsConfig with the
 * conversation types to list (optionally only target ids with a given suffix, optionally folded
 * into one row per type), and shouldFilterConversation can drop single conversations. A click
 * opens the conversation (or, for a folded row, the sub list of its type); a long click calls
 * buildAlertDialog, whose default offers pinning and deleting.
 */
public class ConversationListFragmentExt extends ConversationListFragment {

    /**
     * One listed conversation type.
     */
    public static class ConversationConfig {
        /**
         * The three fields are read directly by the fragment, which can see them because this is a
         * nested class.
         */
        private final Conversation.ConversationType mType;
        private final String mTargetIdSuffix;
        private final boolean mGathered;

        /**
         * @param type           the conversation type to list
         * @param targetIdSuffix only target ids ending with it are listed; null lists all
         * @param gathered       whether the type's conversations fold into one row
         */
        public ConversationConfig(Conversation.ConversationType type, String targetIdSuffix, boolean gathered) {
            mType = type;
            mTargetIdSuffix = targetIdSuffix;
            mGathered = gathered;
        }

        /**
         * With suffix "_g", the target id "12_g" is accepted and "12" is not. A null target id is
         * accepted only when no suffix is set.
         */
        boolean accepts(Conversation.ConversationType type, String targetId) {
            return mType == type && (mTargetIdSuffix == null || (targetId != null && targetId.endsWith(mTargetIdSuffix)));
        }
    }

    /**
     * Protected so subclasses can add entries in onConversationConfig. configFor returns the first
     * matching entry, so the order of entries matters.
     */
    protected final List<ConversationConfig> mConversationsConfig = new ArrayList<>();
    /**
     * Set in onCreateView only when the list's adapter is the ext adapter. While it is null,
     * nothing folds and isGathered is always false.
     */
    private ConversationListAdapterExt mAdapterExt;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cleared before filling, so creating the fragment again does not duplicate entries.
        mConversationsConfig.clear();
        onConversationConfig();
    }

    /**
     * Fills mConversationsConfig. By default every conversation type but chat rooms is listed,
     * none folded.
     */
    protected void onConversationConfig() {
        // CHATROOM is missing from this list, so chat rooms are left out of the list.
        Conversation.ConversationType[] types = {
                Conversation.ConversationType.PRIVATE, Conversation.ConversationType.GROUP,
                Conversation.ConversationType.DISCUSSION, Conversation.ConversationType.SYSTEM,
                Conversation.ConversationType.CUSTOMER_SERVICE, Conversation.ConversationType.NONE};
        for (Conversation.ConversationType type : types) {
            mConversationsConfig.add(new ConversationConfig(type, null, false));
        }
    }

    @Override
    public ConversationListAdapterExt onResolveAdapter(Context context) {
        // onCreateView later finds this adapter on the ListView and gives it the folded types.
        return new ConversationListAdapterExt(context);
    }

    /**
     * Returns true to leave the conversation out of the list.
     */
    public boolean shouldFilterConversation(Conversation.ConversationType type, String targetId) {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // If the root view is not a ListView, no listeners are set and the adapter gets no folded
        // types.
        if (view instanceof ListView) {
            final ListView list = (ListView) view;
            if (list.getAdapter() instanceof ConversationListAdapterExt) {
                mAdapterExt = (ConversationListAdapterExt) list.getAdapter();
                // A type folds in the adapter if any of its configs is gathered, even when another
                // config for the same type is not.
                Set<Conversation.ConversationType> gathered = new HashSet<>();
                for (ConversationConfig config : mConversationsConfig) {
                    if (config.mGathered) gathered.add(config.mType);
                }
                mAdapterExt.setGatheredTypes(gathered);
            }
            // Replaces whatever item click listener the list had, so every click goes through
            // isGathered.
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                    UIConversation item = (UIConversation) list.getItemAtPosition(position);
                    if (item == null || getActivity() == null) return;
                    if (isGathered(item)) {
                        Uri uri = Uri.parse("rong://" + getActivity().getApplicationInfo().packageName).buildUpon()
                                .appendPath("subconversationlist")
                                .appendQueryParameter("type", item.getConversationType().getName())
                                .appendQueryParameter("targetId", item.getConversationTargetId()).build();
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        intent.setPackage(getActivity().getPackageName());
                        startActivity(intent);
                    } else {
                        // The row's title is passed on. For a folded row this is never reached,
                        // since the title was replaced by the type's name.
                        RongIM.getInstance().startConversation(getActivity(), item.getConversationType(),
                                item.getConversationTargetId(), item.getUIConversationTitle());
                    }
                }
            });
            list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View v, int position, long id) {
                    UIConversation item = (UIConversation) list.getItemAtPosition(position);
                    if (item != null) buildAlertDialog(item);
                    // Returning true consumes the long click, so no item click follows it.
                    return true;
                }
            });
        }
        return view;
    }

    /**
     * Loads the conversations of the configured types, drops those the configs or
     * shouldFilterConversation leave out, and keeps one row per folded type.
     */
    @Override
    public void getConversationList(Conversation.ConversationType[] conversationTypes, final IHistoryDataResultCallback<List<Conversation>> callback) {
        // When configs exist, their types, with duplicates removed by the set, replace the
        // requested types.
        Conversation.ConversationType[] types = conversationTypes;
        if (!mConversationsConfig.isEmpty()) {
            Set<Conversation.ConversationType> configured = new HashSet<>();
            for (ConversationConfig config : mConversationsConfig) configured.add(config.mType);
            types = configured.toArray(new Conversation.ConversationType[0]);
        }
        super.getConversationList(types, new IHistoryDataResultCallback<List<Conversation>>() {
            @Override
            public void onResult(List<Conversation> data) {
                List<Conversation> result = new ArrayList<>();
                Set<Conversation.ConversationType> folded = new HashSet<>();
                for (Conversation conversation : data) {
                    Conversation.ConversationType type = conversation.getConversationType();
                    String targetId = conversation.getTargetId();
                    ConversationConfig config = configFor(type, targetId);
                    // When there are configs, a conversation that matches none of them is dropped;
                    // with no configs, every loaded conversation is considered.
                    if (!mConversationsConfig.isEmpty() && config == null) continue;
                    if (shouldFilterConversation(type, targetId)) continue;
                    if (config != null && config.mGathered && mAdapterExt != null && mAdapterExt.getGatherState(type, targetId)) {
                        // The list comes newest (and pinned) first, so the first one stands for the type.
                        if (!folded.add(type)) continue;
                    }
                    result.add(conversation);
                }
                // The filtered list, possibly empty, is passed on; a null callback simply gets
                // nothing.
                if (callback != null) callback.onResult(result);
            }

            @Override
            public void onError() {
                if (callback != null) callback.onError();
            }
        });
    }

    /**
     * Shown on a long click: pin/unpin and delete.
     */
    protected void buildAlertDialog(final UIConversation uiConversation) {
        if (getActivity() == null) return;
        // The pin state is read when the dialog opens, and choosing the first item sets the
        // opposite of that state.
        final boolean top = uiConversation.isTop();
        String[] items = {top ? "取消置顶" : "置顶聊天", "删除聊天"};
        new AlertDialog.Builder(getActivity())
                .setTitle(uiConversation.getUIConversationTitle())
                .setItems(items, (dialog, which) -> {
                    // Item 0 toggles pinning; item 1, the only other item, deletes.
                    if (which == 0) {
                        RongIMClient.getInstance().setConversationToTop(uiConversation.getConversationType(),
                                uiConversation.getConversationTargetId(), !top, null);
                    } else {
                        buildAfterDelete(uiConversation);
                    }
                })
                .show();
    }

    /**
     * Runs when the user deletes a row: a folded row deletes every conversation it stands for,
     * any other row only its own conversation.
     */
    protected void buildAfterDelete(final UIConversation uiConversation) {
        if (!isGathered(uiConversation)) {
            deleteUIConversation(uiConversation);
            return;
        }
        final Conversation.ConversationType type = uiConversation.getConversationType();
        // Loads every stored conversation and removes each one of the row's type that matches a
        // gathered config and is not filtered out, which are the same conversations the folded row
        // stood for. Errors are ignored, so on failure nothing is removed.
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                for (Conversation conversation : conversations) {
                    String targetId = conversation.getTargetId();
                    ConversationConfig config = configFor(conversation.getConversationType(), targetId);
                    if (conversation.getConversationType() == type && config != null && config.mGathered
                            && !shouldFilterConversation(type, targetId)) {
                        // Each removal is sent with no callback, so its result is never checked.
                        RongIMClient.getInstance().removeConversation(type, targetId, null);
                    }
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }

    /**
     * Removes the conversation from the store; the list reloads when the store changes.
     */
    protected void deleteUIConversation(UIConversation uiConversation) {
        if (uiConversation == null) return;
        RongIMClient.getInstance().removeConversation(uiConversation.getConversationType(),
                uiConversation.getConversationTargetId(), null);
    }

    /**
     * Returns the first config in list order that accepts the conversation, or null when none
     * does.
     */
    private ConversationConfig configFor(Conversation.ConversationType type, String targetId) {
        for (ConversationConfig config : mConversationsConfig) {
            if (config.accepts(type, targetId)) return config;
        }
        return null;
    }

    /**
     * A row counts as folded only when its config is gathered and the adapter agrees; an override
     * of getGatherState that returns false turns folding off here too.
     */
    private boolean isGathered(UIConversation item) {
        ConversationConfig config = configFor(item.getConversationType(), item.getConversationTargetId());
        return config != null && config.mGathered && mAdapterExt != null
                && mAdapterExt.getGatherState(item.getConversationType(), item.getConversationTargetId());
    }
}
