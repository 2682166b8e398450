package com.pridatro.ljd.fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pridatro.ljd.R;
import com.pridatro.ljd.activity.GroupChatMessageActivity;
import com.pridatro.ljd.activity.SystemNoticeActivity;
import com.pridatro.ljd.im.activity.MyConversationListFragment;
import com.pridatro.ljd.im.model.GroupConversation;
import com.pridatro.ljd.ui.DynamicMessageFragment;
import com.pridatro.ljd.utils.GlideApp;
import com.pridatro.ljd.utils.TimeUtils;
import com.pridatro.ljd.widget.CircleImageView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import io.rong.eventbus.EventBus;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.List;

/**
 * The message tab: system notices, comments and likes, the task, service and team group chats,
 * and the list of private conversations below them.
 * <p>
 * Each group chat row shows the last message of the newest group conversation of its kind; the
 * rows are read again whenever the tab is resumed or shown and whenever the IM kit posts a message.
 */
public class MessageFragment extends BaseFragment {
    QMUIRadiusImageView mSystemIcon1;
    TextView mTime1;
    RelativeLayout mSystemNotice1;
    QMUIRadiusImageView mSystemIcon2;
    TextView mTime2;
    RelativeLayout mSystemNotice2;
    CircleImageView mDemandIcon;
    TextView mDemandContent;
    TextView mDemandTime;
    RelativeLayout mDemandLayout;
    CircleImageView mServiceIcon;
    TextView mServiceContent;
    TextView mServiceTime;
    RelativeLayout mServiceLayout;
    CircleImageView mTeamIcon;
    TextView mTeamContent;
    TextView mTeamTime;
    RelativeLayout mTeamLayout;
    RecyclerView mRecyclerView;
    View mServiceLine;
    View mDemandLine;
    View mTeamLine;
    FrameLayout mConversation;

    @Override
    public int onLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    public void onInitView(View view) {
        super.onInitView(view);
        getChildFragmentManager().beginTransaction()
                .replace(R.id.mConversation, new MyConversationListFragment())
                .commitAllowingStateLoss();
        // The IM kit posts every message it receives or sends on its own event bus.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        getGroupMessages();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // HomeActivity switches tabs by hiding and showing them, which does not resume the page.
        if (!hidden) {
            getGroupMessages();
        }
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * A message came in or went out, so a group row may have a newer last message.
     */
    public void onEventMainThread(Message message) {
        getGroupMessages();
    }

    private void getGroupMessages() {
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                // The view may be gone by the time the list arrives.
                if (conversations == null || mDemandContent == null) {
                    return;
                }
                showNewestGroup(conversations, "-d", mDemandIcon, mDemandContent, mDemandTime);
                showNewestGroup(conversations, "-s", mServiceIcon, mServiceContent, mServiceTime);
                showNewestGroup(conversations, "-c", mTeamIcon, mTeamContent, mTeamTime);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    /**
     * Shows in one row the newest of the group conversations whose target id ends with the
     * suffix, the ones GroupChatMessageActivity lists for it. Without one the row stays as it is.
     */
    private void showNewestGroup(List<Conversation> conversations, String suffix, ImageView icon, TextView content, TextView time) {
        GroupConversation newest = null;
        for (Conversation conversation : conversations) {
            if (conversation.getConversationType().equals(Conversation.ConversationType.GROUP)
                    && conversation.getTargetId().endsWith(suffix)) {
                GroupConversation group = new GroupConversation(conversation);
                // The list puts pinned conversations first, so the newest is found by time.
                if (newest == null || group.getLastMessageTime() > newest.getLastMessageTime()) {
                    newest = group;
                }
            }
        }
        if (newest == null) {
            return;
        }
        content.setText(newest.getLastMessageSummary());
        time.setText(TimeUtils.getRongyunMessageDate(newest.getLastMessageTime()));
        GlideApp.with(this)
                .load(newest.getAvatarUrl())
                .centerCrop()
                .placeholder(R.color.color_placeholder)
                .into(icon);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mSystemNotice1:
                startActivity(new Intent(getActivity(), SystemNoticeActivity.class));
                break;
            case R.id.mSystemNotice2:
                DynamicMessageFragment.launch(getActivity(), 1);
                break;
            case R.id.mDemandLayout:
                openGroups("-d");
                break;
            case R.id.mServiceLayout:
                openGroups("-s");
                break;
            case R.id.mTeamLayout:
                openGroups("-c");
                break;
            default:
                break;
        }
    }

    private void openGroups(String suffix) {
        startActivity(new Intent(getActivity(), GroupChatMessageActivity.class)
                .putExtra(GroupChatMessageActivity.TITLE_SUFFIX, suffix));
    }
}
