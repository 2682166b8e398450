/* Stand-in for RongCloud IMKit 2.x's PrivateConversationProvider, which no registry serves: the
 * conversation-list row of a private chat (title, time, last message summary, do-not-disturb
 * mark), built in code. The title is the user's name from the user info cache. */
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import io.rong.imkit.model.ConversationProviderTag;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

@ConversationProviderTag(conversationType = "private", portraitPosition = 1)
public class PrivateConversationProvider implements IContainerItemProvider.ConversationProvider<UIConversation> {

    protected class ViewHolder {
        public TextView title;
        public TextView time;
        public TextView content;
        public ImageView notificationBlockImage;
        public ImageView readStatus;

        protected ViewHolder() {
        }
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        ViewHolder holder = new ViewHolder();

        LinearLayout top = new LinearLayout(context);
        holder.title = new TextView(context);
        holder.title.setTextSize(16);
        holder.title.setSingleLine();
        top.addView(holder.title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        holder.time = new TextView(context);
        holder.time.setTextSize(12);
        top.addView(holder.time);
        root.addView(top);

        LinearLayout bottom = new LinearLayout(context);
        bottom.setGravity(Gravity.CENTER_VERTICAL);
        holder.content = new TextView(context);
        holder.content.setSingleLine();
        holder.content.setEllipsize(TextUtils.TruncateAt.END);
        bottom.addView(holder.content, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        holder.readStatus = new ImageView(context);
        holder.readStatus.setVisibility(View.GONE);
        bottom.addView(holder.readStatus);
        holder.notificationBlockImage = new ImageView(context);
        holder.notificationBlockImage.setImageResource(android.R.drawable.ic_lock_silent_mode);
        bottom.addView(holder.notificationBlockImage);
        root.addView(bottom);

        root.setTag(holder);
        return root;
    }

    @Override
    public void bindView(View view, int position, UIConversation data) {
        ViewHolder holder = (ViewHolder) view.getTag();
        if (holder.title != null) holder.title.setText(data.getUIConversationTitle());
        if (holder.time != null) holder.time.setText(formatTime(data.getUIConversationTime()));
        if (holder.content != null) holder.content.setText(data.getConversationContent());
        if (holder.notificationBlockImage != null) {
            boolean blocked = data.getNotificationStatus() == Conversation.ConversationNotificationStatus.DO_NOT_DISTURB;
            holder.notificationBlockImage.setVisibility(blocked ? View.VISIBLE : View.GONE);
        }
        // Always hidden in this stub; the kit's private row shows a read mark once the last
        // message sent has been read.
        if (holder.readStatus != null) holder.readStatus.setVisibility(View.GONE);
    }

    /** "HH:mm" for today, "MM-dd" before; empty without a time. */
    static String formatTime(long time) {
        if (time <= 0) return "";
        String pattern = DateUtils.isToday(time) ? "HH:mm" : "MM-dd";
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    @Override
    public String getTitle(String userId) {
        UserInfo info = RongUserInfoManager.getInstance().getUserInfo(userId);
        return info == null || TextUtils.isEmpty(info.getName()) ? null : info.getName();
    }

    @Override
    public Uri getPortraitUri(String userId) {
        UserInfo info = RongUserInfoManager.getInstance().getUserInfo(userId);
        return info == null ? null : info.getPortraitUri();
    }
}
