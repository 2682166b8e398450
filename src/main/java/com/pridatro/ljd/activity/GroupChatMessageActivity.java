/*
 * Shows the user's group conversations of one kind from the Rong IM client. The kind is chosen by
 * a suffix in the title_suffix extra, which sets both the title and the target ids that are
 * listed. The list is reloaded on every onResume and after each successful pin, unpin or removal,
 * each time by filtering the client's full conversation list into the shared conversationList that
 * the adapter displays. A tap opens the group chat. A long press opens a dialog to pin or unpin
 * the conversation, or to remove it after a second confirmation dialog.
 */
package com.pridatro.ljd.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pridatro.ljd.R;
import com.pridatro.ljd.adapter.MessageAdapter;
import com.pridatro.ljd.model.ChatBean;
import com.pridatro.ljd.utils.ChatUtils;
import com.qmuiteam.qmui.widget.QMUITopBar;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class GroupChatMessageActivity extends BaseActivity {

    @BindView(R.id.mHeadView)
    QMUITopBar mHeadView;
    @BindView(R.id.greetings_people_recyclerView)
    RecyclerView mRecyclerView;
    private List<Conversation> conversationList = new ArrayList<>();
    private MessageAdapter messageAdapter;
    /**
     * Intent extra key; its value both picks the title and filters conversations by how their
     * target id ends.
     */
    public static final String TITLE_SUFFIX = "title_suffix";
    private String titleSuffix;

    @Override
    public int getResId() {
        // Reuses the greetings layout, which is why the views are bound by the greetings ids.
        return R.layout.activity_greetings_people;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // Suffixes -d, -s and -c each map to a title; any other value, including a missing extra,
        // leaves the title empty.
        titleSuffix = getIntent().getStringExtra(TITLE_SUFFIX);
        String titleStr="";
        if ("-d".equals(titleSuffix)){
            titleStr="任务";
        }else if ("-s".equals(titleSuffix)){
            titleStr="服务";
        }else if ("-c".equals(titleSuffix)){
            titleStr="团战";
        }
        mHeadView.setTitle(titleStr);
        mHeadView.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        // The adapter keeps the conversationList reference, so getMessageList must clear and
        // refill that same list rather than assign a new one.
        messageAdapter = new MessageAdapter(R.layout.item_chat_message, conversationList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(messageAdapter);
        messageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String conversationTitle = conversationList.get(position).getConversationTitle();

                // A ChatBean found for the target id supplies the chat title; otherwise the
                // conversation's own title is used.
                ChatBean chatBean = ChatUtils.isTargetIdChat(conversationList.get(position).getTargetId());
                String targetName = conversationTitle;
                if (chatBean != null) {
                    targetName = chatBean.getChatTitle();
                }
                RongIM.getInstance().startGroupChat(getActivity(), conversationList.get(position).getTargetId(), targetName);
            }
        });
        messageAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                setDialog(position);
                // Returning true consumes the long press, so the item click does not also fire.
                return true;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here picks up conversations added, changed or removed while another screen,
        // such as an opened chat, was in front.
        getMessageList();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    private void getMessageList() {
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                // A null or empty result clears the rows shown (the last one may just have been
                // removed); an error leaves them unchanged.
                if (conversations != null && !conversations.isEmpty()) {
                    // keep only group conversations whose target id carries this screen's suffix
                    List<Conversation> list = new ArrayList<>();
                    for (Conversation conversation : conversations) {
                        if (conversation.getConversationType().equals(Conversation.ConversationType.GROUP)) {
                            // Example: with suffix -d, a group whose target id ends in -d is kept,
                            // while a group ending in -s, or any non-group conversation, is
                            // dropped.
                            if (conversation.getTargetId().endsWith(titleSuffix)) {
                                list.add(conversation);
                            }
                        }
                    }
                    // Clearing and refilling in place keeps the adapter's list reference valid.
                    conversationList.clear();
                    conversationList.addAll(list);
                    messageAdapter.notifyDataSetChanged();
                } else {
                    conversationList.clear();
                    messageAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    public void setDialog(final int position) {
        final Dialog dialog = new Dialog(this, R.style.DialogStyle);
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_toast_delete_msg_layout, null);
        TextView mTopForMsg = (TextView) inflate.findViewById(R.id.mTopForMsg);
        TextView mRemoveMsg = (TextView) inflate.findViewById(R.id.mRemoveMsg);
        // The pinned state is read once, when the dialog opens. The menu label and the action both
        // follow that snapshot, so a pinned row offers unpin and any other row offers pin.
        final boolean istop = conversationList.get(position).isTop();
        if (istop) {
            mTopForMsg.setText("取消置顶该会话");
        } else {
            mTopForMsg.setText("置顶该会话");
        }

        mTopForMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (istop) {
                    // Passing false unpins. On success the list is reloaded so the rows match the
                    // client's new state; on failure only a toast is shown.
                    RongIMClient.getInstance().setConversationToTop(conversationList.get(position).getConversationType(), conversationList.get(position).getTargetId(), false, new RongIMClient.ResultCallback<Boolean>() {
                        @Override
                        public void onSuccess(Boolean aBoolean) {
                            getMessageList();
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {
                            showToast("取消置顶会话失败");
                        }
                    });
                } else {
                    // Passing true pins, with the same reload-or-toast handling as unpinning.
                    RongIMClient.getInstance().setConversationToTop(conversationList.get(position).getConversationType(), conversationList.get(position).getTargetId(), true, new RongIMClient.ResultCallback<Boolean>() {
                        @Override
                        public void onSuccess(Boolean aBoolean) {
                            getMessageList();
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {
                            showToast("置顶会话失败");
                        }
                    });
                }
            }
        });
        mRemoveMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Removal is not done here; it waits for the user to confirm in the second dialog.
                showDeleteDialog(position);
            }
        });
        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        // Without a window the dialog is left unshown and the method simply returns.
        if (dialogWindow == null) {
            return;
        }
        dialogWindow.setGravity(Gravity.CENTER);
        dialog.show();
    }

    /**
     * Confirmation dialog for removing the conversation at position; cancel only dismisses it.
     */
    public void showDeleteDialog(final int position) {
        final Dialog dialog = new Dialog(this, R.style.DialogStyle);
        View towButtonDialogView = LayoutInflater.from(this).inflate(R.layout.dialog_toast_message_layout, null);
        TextView tipTitle = (TextView) towButtonDialogView.findViewById(R.id.mTipTitle);
        tipTitle.setText("删除提醒");
        TextView info = (TextView) towButtonDialogView.findViewById(R.id.info);
        info.setText("你确定要移除这个会话列表吗");
        final TextView cancel = (TextView) towButtonDialogView.findViewById(R.id.btn_no);
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        final TextView ok = (TextView) towButtonDialogView.findViewById(R.id.btn_ok);
        ok.setText("确定");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the conversation from the client and reloads the list on success. The
                // dialog is dismissed right away, without waiting for the result.
                RongIMClient.getInstance().removeConversation(conversationList.get(position).getConversationType(), conversationList.get(position).getTargetId(), new RongIMClient.ResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        getMessageList();
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        showToast("移除列表失败");
                    }
                });
                dialog.dismiss();
            }
        });
        dialog.setContentView(towButtonDialogView);
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow == null) {
            return;
        }
        dialogWindow.setGravity(Gravity.CENTER);
        dialog.show();
    }

}
