/*
 * Binds conversation rows for a RecyclerView list. convert fills each row from a UIConversation:
 * title, avatar, last-message summary, time and an unread badge. findPosition locates a row by
 * conversation type and target id. notifyDataSetDiff installs a new list: it snapshots the current
 * rows, replaces mData, then lets DiffCallBack compare old and new so only changed rows are
 * redrawn. On an empty adapter it appends the rows and refreshes everything instead.
 */
package com.pridatro.ljd.im.adapter;

import android.support.annotation.Nullable;
import android.support.v7.util.DiffUtil;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatro.ljd.R;
import com.pridatro.ljd.im.model.NomalConversation;
import com.pridatro.ljd.im.model.UIConversation;
import com.pridatro.ljd.im.network.IMInfoProvider;
import com.pridatro.ljd.utils.GlideApp;
import com.pridatro.ljd.utils.TimeUtils;

import io.reactivex.functions.Consumer;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class ConversationAdapter extends BaseQuickAdapter<UIConversation, BaseViewHolder> {

    public ConversationAdapter(int layoutResId, @Nullable List<UIConversation> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UIConversation item) {
        final Conversation conversation = item.getConversation();
        String title = item.getName();
        // The row is still drawn with the empty name, and a refresh of the conversation's info is
        // requested. When that emits, the whole list is redrawn so convert runs again with
        // whatever name the item then holds.
        if(TextUtils.isEmpty(title)){
            IMInfoProvider.refreshConversation(conversation).subscribe(new Consumer<Conversation>() {
                @Override
                public void accept(Conversation newConversation) throws Exception {
                    notifyDataSetChanged();
                }
            });
        }
        helper.setText(R.id.mMessageTitle, title);
        String avatarpath = item.getAvatarUrl();
        ImageView icon = helper.getView(R.id.mMessageIcon);
        // A non-empty remote avatar URL is used first; otherwise the item's avatar resource id is
        // loaded. Both paths use the same placeholder colour.
        if(!TextUtils.isEmpty(avatarpath)) {
            GlideApp.with(mContext).load(avatarpath).centerCrop().placeholder(R.color.color_placeholder).into(icon);
        }else{
            GlideApp.with(mContext).load(Integer.valueOf(item.getAvatarId())).centerCrop().placeholder(R.color.color_placeholder).into(icon);
        }
        helper.setText(R.id.mMessageContent, item.getLastMessageSummary());
        helper.setText(R.id.mMessageTime, TimeUtils.getRongyunMessageDate(item.getLastMessageTime()));
        int unReadCount = conversation.getUnreadMessageCount();
        // The badge is cached on the icon's tag under R.id.imageid, so a recycled row reuses one
        // QBadgeView instead of binding a new one on every bind. Only the first bind sets gravity,
        // text size and padding; later binds just update the number.
        Badge badge = (Badge) icon.getTag(R.id.imageid);
        if(badge != null){
            badge.setBadgeNumber(unReadCount);
        }else{
            badge = new QBadgeView(mContext).bindTarget(icon);
            badge.setBadgeGravity(Gravity.END | Gravity.TOP);
            badge.setBadgeTextSize(7f, true);
            badge.setBadgePadding(4f, true);
            badge.setBadgeNumber(unReadCount);
            icon.setTag(R.id.imageid, badge);
        }
    }

    /**
     * Linear scan comparing each item, via its equals, with a NomalConversation obtained from type
     * and targetId. Returns the first matching index, or -1 when nothing matches, including when
     * the adapter is empty.
     */
    public int findPosition(Conversation.ConversationType type, String targetId){
        int count = getItemCount();
        NomalConversation nomalConversation = NomalConversation.obtion(type, targetId);
        for(int i = 0; i < count; i++){
            if(getItem(i).equals(nomalConversation)){
                return i;
            }
        }
        return -1;
    }


    public void notifyDataSetDiff(List<UIConversation> datas) {
        if (datas == null) {
            datas = new ArrayList<>();
        }
        // Copied before mData is replaced, so DiffCallBack still sees the old rows.
        List<UIConversation> oldDatas = new ArrayList<>(getData());
        // With no rows shown there is nothing to diff, so the new rows are appended and a full
        // refresh is posted.
        if (oldDatas.isEmpty()) {
            addData(datas);
            notifyDataSetChanged();
            return;
        }
        // mData is swapped before the updates are dispatched, so when the insert, remove and
        // change notifications arrive the adapter already reports the new items and size.
        mData = datas;
        // Passing true for detectMoves lets DiffUtil report a reordered conversation as a move,
        // for example a chat jumping to the top after a new message.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffCallBack(oldDatas, datas), true);
        diffResult.dispatchUpdatesTo(this);
    }

    public static class DiffCallBack extends DiffUtil.Callback {
        private List<UIConversation> mOldDatas;
        private List<UIConversation> mNewDatas;

        public DiffCallBack(List<UIConversation> oldDatas, List<UIConversation> newDatas) {
            this.mOldDatas = oldDatas;
            this.mNewDatas = newDatas;
        }

        @Override
        public int getOldListSize() {
            return mOldDatas != null ? mOldDatas.size() : 0;
        }

        @Override
        public int getNewListSize() {
            return mNewDatas != null ? mNewDatas.size() : 0;
        }

        /**
         * Row identity rests entirely on UIConversation.equals.
         */
        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            UIConversation oldEntity = mOldDatas.get(oldItemPosition);
            UIConversation newEntity = mNewDatas.get(newItemPosition);
            return oldEntity.equals(newEntity);
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            UIConversation oldItemData = mOldDatas.get(oldItemPosition);
            UIConversation newItemData = mNewDatas.get(newItemPosition);
            // A row counts as unchanged only when target id, last message summary and last message
            // time all match. For example, the same id and summary with a newer time makes the row
            // rebind.
            if (!oldItemData.getTargetId().equals(newItemData.getTargetId())) {
                return false;
            }
            if(!oldItemData.getLastMessageSummary().equals(newItemData.getLastMessageSummary())){
                return false;
            }
            return oldItemData.getLastMessageTime() == newItemData.getLastMessageTime();
        }
    }
}
