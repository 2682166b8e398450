/*
 * Fills one row of a conversation list from an IM conversation: a one-line summary of its latest
 * message, the sent time, the title, the avatar and an unread-count badge. If the conversation has
 * no title yet, it starts a background refresh, and the refresh's result redraws the whole list.
 * The badge view is kept on the avatar ImageView's tag, so a recycled row reuses it instead of
 * attaching another one.
 */
package com.pridatro.ljd.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatro.ljd.R;
import com.pridatro.ljd.im.network.IMInfoProvider;
import com.pridatro.ljd.utils.GlideApp;
import com.pridatro.ljd.utils.TimeUtils;

import io.reactivex.functions.Consumer;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.message.FileMessage;
import io.rong.message.ImageMessage;
import io.rong.message.LocationMessage;
import io.rong.message.SightMessage;
import io.rong.message.TextMessage;

import java.util.List;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class MessageAdapter extends BaseQuickAdapter<Conversation, BaseViewHolder> {
    public MessageAdapter(int layoutResId, @Nullable List<Conversation> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Conversation item) {
        // The class of the latest message picks the summary. Text messages show their own content.
        // Image, location, video and file messages show a bracketed label, and any other type
        // shows a fallback notice.
        MessageContent messageContent = item.getLatestMessage();
        //设置文本
        if (messageContent instanceof ImageMessage) {
            helper.setText(R.id.mMessageContent, "[图片]");
        } else if (messageContent instanceof LocationMessage) {
            helper.setText(R.id.mMessageContent, "[位置]");
        } else if (messageContent instanceof SightMessage) {
            helper.setText(R.id.mMessageContent, "[视频]");
        } else if (messageContent instanceof FileMessage) {
            helper.setText(R.id.mMessageContent, "[文件]");
        } else if (messageContent instanceof TextMessage) {
            helper.setText(R.id.mMessageContent, ((TextMessage) messageContent).getContent());
        } else {
            helper.setText(R.id.mMessageContent, "[当前版本暂不支持查看此消息]");
        }

        helper.setText(R.id.mMessageTime, TimeUtils.getRongyunMessageDate(item.getSentTime()));
        String title = item.getConversationTitle();
        String url = item.getPortraitUrl();

        // The row is still bound below with the empty title. The refreshed title only shows when
        // notifyDataSetChanged rebinds every row after the refresh emits.
        if(TextUtils.isEmpty(title)) {
            //如果用户信息等为空，在后台加载
            IMInfoProvider.refreshConversation(item).subscribe(new Consumer<Conversation>() {
                @Override
                public void accept(Conversation conversation) throws Exception {
                    //工数据刷新完毕需要刷新一次UI
                    notifyDataSetChanged();
                }
            });
        }

        helper.setText(R.id.mMessageTitle, title);

        ImageView messageIcon = helper.getView(R.id.mMessageIcon);

        // The placeholder colour fills the icon while the avatar loads.
        GlideApp.with(mContext)
                .load(url).
                centerCrop().
                placeholder(R.color.color_placeholder)
                .into(messageIcon);

        int unReadCount = item.getUnreadMessageCount();
        // The badge is cached under R.id.imageid on the icon. Because the view is reused, this
        // branch only updates the count, for example to 3 for three unread messages.
        Badge badge = (Badge) messageIcon.getTag(R.id.imageid);
        if(badge != null) {
            badge.setBadgeNumber(unReadCount);
        } else {
            // On the first bind of this icon view, a new badge is attached at its top-end corner.
            // It is then stored on the tag so later binds take the branch above.
            badge = new QBadgeView(mContext).bindTarget(messageIcon);
            badge.setBadgeGravity(Gravity.END | Gravity.TOP);
            badge.setBadgeTextSize(7, true);
            badge.setBadgePadding(4, true);
            badge.setBadgeNumber(unReadCount);
            messageIcon.setTag(R.id.imageid, badge);
        }
    }
}
