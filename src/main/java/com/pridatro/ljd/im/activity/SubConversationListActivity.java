/*
 * Shows a conversation list filtered by the "type" and "targetId" query parameters of the
 * launching Intent's data URI, closing at once if either is missing. initView adds a
 * SubConversationListFragmentExt to the rong_content container, wires the back button and picks
 * the top bar title from the type. For group target ids ending in "-s", "-c" or "-d", that
 * two-character suffix goes to the fragment, which then hides every conversation whose id lacks
 * it. The fragment's adapter turns off folding and, for "-d" groups, rewrites the content line
 * with buildContent and shows a status read from IMCache.
 */
package com.pridatro.ljd.im.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pridatro.ljd.R;
import com.pridatro.ljd.activity.BaseActivity;
import com.pridatro.ljd.im.cache.IMCache;
import com.pridatro.ljd.im.model.GroupExt;
import com.pridatro.ljd.im.network.IMInfoProvider;
import com.pridatro.ljd.im.ui.ConversationListAdapterExt;
import com.pridatro.ljd.im.ui.ConversationListFragmentExt;
import com.qmuiteam.qmui.widget.QMUITopBar;

import io.reactivex.functions.Consumer;
import io.rong.imkit.RongContext;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

public class SubConversationListActivity extends BaseActivity {

    @BindView(R.id.mHeadView)
    QMUITopBar mMHeadView;
    @BindView(R.id.rong_content)
    FrameLayout mRongContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fills mMHeadView and mRongContent from the inflated layout; both stay null until this
        // call.
        ButterKnife.bind(this);

    }

    @Override
    public int getResId() {
        return R.layout.activity_rong;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // The fragment is added before the intent is checked; commit() only schedules the
        // transaction, so the setMergeGroupType call further down still reaches the fragment
        // before the fragment manager runs it.
        SubConversationListFragmentExt fragment = new SubConversationListFragmentExt();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.rong_content, fragment);
        transaction.commit();

        mMHeadView.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        /**
         * 设置子会话列表界面的标题
         */
        Intent intent = getIntent();
        // Without a data URI there is no type or target id to title or filter by, so the screen
        // closes.
        if (intent.getData() == null) {
            finish();
            return;
        }
        String type = intent.getData().getQueryParameter("type");
        String targetId = intent.getData().getQueryParameter("targetId");
        if (type == null || targetId == null) {
            finish();
            return;
        }
        if (type.equals("group")) {
            String mergeGroupType = null;
            // Only these three suffixes turn on merging: for "team-d" the length is 6 and
            // substring(4, 6) gives "-d". Any other group id leaves mergeGroupType null, which
            // turns filtering off.
            if (targetId.endsWith("-s") || targetId.endsWith("-c") || targetId.endsWith("-d")) {
                initGroup(targetId);
                int length = targetId.length();
                mergeGroupType = targetId.substring(length - 2, length);
            } else {
                mMHeadView.setTitle("群组");
            }
            fragment.setMergeGroupType(mergeGroupType);
        } else if (type.equals("private")) {
            mMHeadView.setTitle("私人会话");
        } else if (type.equals("discussion")) {
            mMHeadView.setTitle("我的讨论组");
        } else if (type.equals("system")) {
            mMHeadView.setTitle("系统消息");
        } else {
            mMHeadView.setTitle("聊天");
        }
    }

    /**
     * Checks the same three suffixes as the caller, so exactly one title is set.
     */
    private void initGroup(String targetId) {
        if (targetId.endsWith("-s")) {
            mMHeadView.setTitle("服务");
        } else if (targetId.endsWith("-d")) {
            mMHeadView.setTitle("任务");
        } else if (targetId.endsWith("-c")) {
            mMHeadView.setTitle("团战");
        }
    }

    @Override
    public void initPresenter() {

    }

    /**
     * Returns an empty builder when there is no message content, when no provider tag or template
     * is registered for the content's class, or when neither summary method yields text; otherwise
     * it returns the provider's summary.
     */
    private static SpannableStringBuilder buildContent(Context context, UIConversation mUiConversation) {
        String targetId = mUiConversation.getConversationTargetId();
        Conversation.ConversationType conversationType = mUiConversation.getConversationType();
        MessageContent messageContent = mUiConversation.getMessageContent();
        SpannableStringBuilder temp = new SpannableStringBuilder();

        if (messageContent == null) {
            temp.append("");
            return temp;
        } else {
            ProviderTag tag = RongContext.getInstance().getMessageProviderTag(messageContent.getClass());
            IContainerItemProvider.MessageProvider messageProvider = RongContext.getInstance().getMessageTemplate(messageContent.getClass());

            if (tag == null || messageProvider == null) {
                temp.append("");
                return temp;
            }

            // The content-only summary is tried first; the fallback wraps a newly built Message in
            // a UIMessage, so a provider that only implements getSummary still gives text.
            Spannable spannable = messageProvider.getContentSummary(context, mUiConversation.getMessageContent());
            if (spannable == null) {
                spannable = messageProvider.getSummary(UIMessage.obtain(Message.obtain(targetId, conversationType, messageContent)));
            }

            if (spannable == null) {
                temp.append("");
                return temp;
            }

            temp.append(spannable);
        }

        return temp;
    }

    public static class SubConversationListFragmentExt extends ConversationListFragmentExt {

        /**
         * Suffix such as "-d", or null to show every conversation; the activity sets it right
         * after adding the fragment.
         */
        private String mergeGroupType;
        /**
         * Built on the first resolve and returned on every later call, so the fragment keeps one
         * adapter.
         */
        private SubConversationListAdapterExt mAdapter;

        /**
         * 设置要合并的群组类型
         *
         * @param mergeGroupType 群组类型（"-s"、"-c"或"-d"）
         */
        public void setMergeGroupType(String mergeGroupType) {
            this.mergeGroupType = mergeGroupType;
        }

        @Override
        protected void onConversationConfig() {
            /**
             * 添加群组会话的配置
             */
            mConversationsConfig.add(new ConversationConfig(Conversation.ConversationType.GROUP, mergeGroupType, false));
        }

        @Override
        public ConversationListAdapterExt onResolveAdapter(Context context) {
            if (mAdapter == null) {
                mAdapter = new SubConversationListAdapterExt(context);
            }
            return mAdapter;
        }

        @Override
        public boolean shouldFilterConversation(Conversation.ConversationType type, String targetId) {
            // Returning true hides a conversation. With suffix "-c", "42-c" stays and "42-s" is
            // hidden; the type argument is not checked, so the test applies to every conversation
            // type.
            if (mergeGroupType == null) {
                return false;
            }
            return !targetId.endsWith(mergeGroupType);
        }

        /**
         * 子会话列表中不弹出对话框
         */
        @Override
        protected void buildAlertDialog(UIConversation uiConversation) {

        }

        /**
         * 仅删除该会话本身
         */
        @Override
        protected void buildAfterDelete(UIConversation uiConversation) {
            deleteUIConversation(uiConversation);
        }
    }

    public static class SubConversationListAdapterExt extends ConversationListAdapterExt {

        public SubConversationListAdapterExt(Context context) {
            super(context);
        }

        /**
         * 子会话列表不开启折叠
         */
        @Override
        protected boolean getGatherState(Conversation.ConversationType type, String targetId) {
            return false;
        }

        @Override
        protected void bindView(View v, int position, UIConversation data) {
            // The base binding runs first, so the content text set below replaces its default
            // summary.
            super.bindView(v, position, data);
            String targetId = data.getConversationTargetId();
            ConversationListAdapterExt.ViewHolder holder = (ViewHolder) v.getTag();
            if (data != null && data.getConversationType().equals(Conversation.ConversationType.GROUP) && targetId.endsWith("-d")) {
                TextView time = (TextView) holder.contentView.findViewById(R.id.rc_conversation_content);
                time.setText(SubConversationListActivity.buildContent(v.getContext(), data));
                TextView statusView = (TextView) holder.contentView.findViewById(R.id.rc_conversation_group_status);
                if (statusView != null) {
                    // The status comes from the IMCache entry keyed by the target id, cast to
                    // GroupExt.
                    GroupExt groupExt = (GroupExt) IMCache.getInstance().get(targetId);
                    if (groupExt != null) {
                        statusView.setText(groupExt.getStatus());
                    } else {
                        // On a cache miss the group info is fetched; on success
                        // notifyDataSetChanged binds the rows again, which repeats this lookup.
                        IMInfoProvider.refreshGroupInfo(targetId).subscribe(new Consumer<Group>() {
                            @Override
                            public void accept(Group group) throws Exception {
                                notifyDataSetChanged();
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // The status stays empty; a later bind starts another refresh.
                            }
                        });
                    }
                }
            }
        }
    }
}
