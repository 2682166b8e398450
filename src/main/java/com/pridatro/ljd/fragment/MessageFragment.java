package com.pridatro.ljd.fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pridatro.ljd.R;
import com.pridatro.ljd.activity.GroupChatMessageActivity;
import com.pridatro.ljd.activity.SystemNoticeActivity;
import com.pridatro.ljd.im.activity.MyConversationListFragment;
import com.pridatro.ljd.ui.DynamicMessageFragment;
import com.pridatro.ljd.widget.CircleImageView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

/**
 * The message tab: system notices, comments and likes, the task, service and team group chats,
 * and the list of private conversations below them.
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
