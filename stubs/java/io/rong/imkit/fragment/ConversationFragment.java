/* Stand-in for RongCloud IMKit 2.x's ConversationFragment, which no registry serves: the chat
 * screen, built in code. It shows the conversation named by the hosting activity's intent data
 * (rong://<package>/conversation/<type>?targetId=.., as RongIM.startConversation sends), lists
 * its stored messages through the registered message templates (MessageProvider.newView/bindView;
 * a plain text line for types without one), each under its sender's portrait and name from the
 * user info cache, and puts a RongExtension input bar below. It reloads
 * whenever the IM store changes and marks the conversation read while it is shown. Clicks go to
 * RongIM's ConversationClickListener first, then to the template's onItemClick. */
package io.rong.imkit.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Patterns;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

import com.bumptech.glide.Glide;

import io.rong.eventbus.EventBus;
import io.rong.imkit.RongContext;
import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.Event;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.TextMessage;

public class ConversationFragment extends Fragment {

    private Conversation.ConversationType mConversationType;
    private String mTargetId;
    private RongExtension mExtension;
    private MessageAdapter mAdapter;
    private final Map<Integer, Integer> progress = new HashMap<>();
    private final Runnable refresher = this::refresh;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = getActivity();
        Uri uri = getActivity().getIntent().getData();
        if (uri != null) {
            mTargetId = uri.getQueryParameter("targetId");
            String typeName = uri.getLastPathSegment();
            for (Conversation.ConversationType type : Conversation.ConversationType.values()) {
                if (type.getName().equalsIgnoreCase(typeName)) mConversationType = type;
            }
        }

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        ListView list = new ListView(context);
        list.setDivider(null);
        list.setStackFromBottom(true);
        list.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        mAdapter = new MessageAdapter();
        list.setAdapter(mAdapter);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        mExtension = new RongExtension(context);
        mExtension.setFragment(this);
        if (mConversationType != null && mTargetId != null) {
            mExtension.setConversation(mConversationType, mTargetId);
        }
        root.addView(mExtension, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        RongIMClient.getInstance().addStoreObserver(refresher);
        EventBus.getDefault().register(this);
        return root;
    }

    public Conversation.ConversationType getConversationType() {
        return mConversationType;
    }

    public String getTargetId() {
        return mTargetId;
    }

    public RongExtension getRongExtension() {
        return mExtension;
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void onDestroyView() {
        RongIMClient.getInstance().removeStoreObserver(refresher);
        EventBus.getDefault().unregister(this);
        if (mExtension != null) mExtension.onDestroy();
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mExtension != null) mExtension.onActivityPluginResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (mExtension != null) mExtension.onRequestPermissionResult(requestCode, permissions, grantResults);
    }

    /** Upload progress of media messages, shown by templates through UIMessage.getProgress(). */
    public void onEventMainThread(Event.OnReceiveMessageProgressEvent event) {
        if (event.getMessage() == null || mAdapter == null) return;
        progress.put(event.getMessage().getMessageId(), event.getProgress());
        mAdapter.notifyDataSetChanged();
    }

    private void refresh() {
        if (mAdapter == null || mConversationType == null || mTargetId == null) return;
        List<UIMessage> rows = new ArrayList<>();
        // Every stored message is loaded in one pass and all rows are rebuilt, with no paging,
        // where IMKit's fragment loads history a page at a time as the list is scrolled up.
        for (Message message : RongIMClient.getInstance().getHistoryMessages(mConversationType, mTargetId)) {
            UIMessage ui = UIMessage.obtain(message);
            Integer p = progress.get(message.getMessageId());
            ui.setProgress(message.getSentStatus() == Message.SentStatus.SENT ? 100 : p == null ? 0 : p);
            rows.add(ui);
        }
        mAdapter.items = rows;
        mAdapter.notifyDataSetChanged();
        if (isResumed()) RongIMClient.getInstance().clearMessagesUnreadStatus(mConversationType, mTargetId, null);
    }

    private static class RowHolder {
        LinearLayout sender;
        ImageView portrait;
        TextView name;
        FrameLayout content;
        TextView status;
    }

    private class MessageAdapter extends BaseAdapter {
        List<UIMessage> items = new ArrayList<>();

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public UIMessage getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return items.get(position).getMessage().getMessageId();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Context context = parent.getContext();
            View row = convertView != null ? convertView : newRow(context);
            bindRow(row, position, getItem(position));
            return row;
        }

        private View newRow(Context context) {
            int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            row.setPadding(pad, pad / 2, pad, pad / 2);
            RowHolder holder = new RowHolder();
            holder.sender = new LinearLayout(context);
            holder.sender.setGravity(Gravity.CENTER_VERTICAL);
            holder.portrait = new ImageView(context);
            holder.portrait.setScaleType(ImageView.ScaleType.CENTER_CROP);
            holder.sender.addView(holder.portrait, new LinearLayout.LayoutParams(pad * 4, pad * 4));
            holder.name = new TextView(context);
            holder.name.setTextSize(12);
            holder.name.setTextColor(Color.GRAY);
            holder.name.setPadding(pad / 2, 0, 0, 0);
            holder.sender.addView(holder.name);
            row.addView(holder.sender);
            holder.content = new FrameLayout(context);
            row.addView(holder.content);
            holder.status = new TextView(context);
            holder.status.setTextSize(11);
            holder.status.setTextColor(Color.GRAY);
            row.addView(holder.status);
            row.setTag(holder);
            return row;
        }

        @SuppressWarnings("unchecked")
        private void bindRow(View row, final int position, final UIMessage ui) {
            final Context context = row.getContext();
            final Message message = ui.getMessage();
            final MessageContent content = message.getContent();
            RowHolder holder = (RowHolder) row.getTag();
            boolean notice = content instanceof InformationNotificationMessage;
            boolean mine = message.getMessageDirection() == Message.MessageDirection.SEND;
            ((LinearLayout) row).setGravity(notice ? Gravity.CENTER_HORIZONTAL : mine ? Gravity.END : Gravity.START);

            final UserInfo sender = senderInfo(message.getSenderUserId());
            holder.sender.setVisibility(notice ? View.GONE : View.VISIBLE);
            holder.name.setText(sender.getName() == null || sender.getName().isEmpty() ? sender.getUserId() : sender.getName());
            Glide.with(context).load(sender.getPortraitUri()).into(holder.portrait);
            holder.sender.setOnClickListener(v -> {
                RongIM.ConversationClickListener listener = clickListener();
                if (listener != null) listener.onUserPortraitClick(context, mConversationType, sender, mTargetId);
            });
            holder.sender.setOnLongClickListener(v -> {
                RongIM.ConversationClickListener listener = clickListener();
                return listener != null && listener.onUserPortraitLongClick(context, mConversationType, sender, mTargetId);
            });

            Message.SentStatus status = message.getSentStatus();
            holder.status.setVisibility(mine && (status == Message.SentStatus.SENDING || status == Message.SentStatus.FAILED) ? View.VISIBLE : View.GONE);
            holder.status.setText(status == Message.SentStatus.FAILED ? "发送失败" : "发送中…");

            final IContainerItemProvider.MessageProvider provider = RongContext.getInstance() == null || content == null
                    ? null : RongContext.getInstance().getMessageTemplate(content.getClass());
            View itemView = holder.content.getChildCount() == 1 ? holder.content.getChildAt(0) : null;
            if (itemView == null || holder.content.getTag() != (provider == null ? this : provider)) {
                holder.content.removeAllViews();
                itemView = provider != null ? provider.newView(context, holder.content) : new TextView(context);
                holder.content.addView(itemView);
                holder.content.setTag(provider == null ? this : provider);
            }
            if (provider != null) {
                provider.bindView(itemView, position, content, ui);
            } else {
                ((TextView) itemView).setText(fallbackText(content, message));
            }
            final View clicked = itemView;
            itemView.setOnClickListener(v -> {
                RongIM.ConversationClickListener listener = clickListener();
                if (listener != null && listener.onMessageClick(context, clicked, message)) return;
                String link = content instanceof TextMessage ? firstLink(((TextMessage) content).getContent()) : null;
                if (link != null && listener != null && listener.onMessageLinkClick(context, link, message)) return;
                if (provider != null) provider.onItemClick(clicked, position, content, ui);
            });
            itemView.setOnLongClickListener(v -> {
                RongIM.ConversationClickListener listener = clickListener();
                return listener != null && listener.onMessageLongClick(context, clicked, message);
            });
        }
    }

    private static RongIM.ConversationClickListener clickListener() {
        return RongContext.getInstance() == null ? null : RongContext.getInstance().getConversationClickListener();
    }

    private static UserInfo senderInfo(String userId) {
        UserInfo info = userId == null ? null : RongUserInfoManager.getInstance().getUserInfo(userId);
        return info != null ? info : new UserInfo(userId == null ? "" : userId, userId, null);
    }

    private static String firstLink(String text) {
        if (text == null) return null;
        Matcher matcher = Patterns.WEB_URL.matcher(text);
        return matcher.find() ? matcher.group() : null;
    }

    private static CharSequence fallbackText(MessageContent content, Message message) {
        if (content instanceof TextMessage) return ((TextMessage) content).getContent();
        if (content instanceof InformationNotificationMessage) return ((InformationNotificationMessage) content).getMessage();
        return "[" + message.getObjectName() + "]";
    }
}
