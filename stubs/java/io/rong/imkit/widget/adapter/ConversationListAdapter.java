/* Stand-in for RongCloud IMKit 2.x's ConversationListAdapter, which no registry serves: the
 * ListView adapter of the conversation list. Each row holds the view of the conversation
 * template registered for the row's type (in ViewHolder.contentView) and an unread badge. */
package io.rong.imkit.widget.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import io.rong.imkit.RongContext;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.provider.IContainerItemProvider;

public class ConversationListAdapter extends BaseAdapter {

    protected Context mContext;
    private final List<UIConversation> items = new ArrayList<>();

    public class ViewHolder {
        public View layout;
        public FrameLayout contentView;
        public TextView unReadMsgCount;
    }

    public ConversationListAdapter(Context context) {
        mContext = context;
    }

    public void setData(Collection<UIConversation> data) {
        items.clear();
        if (data != null) items.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public UIConversation getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null && convertView.getTag() instanceof ViewHolder
                ? convertView : newView(parent.getContext(), position, parent);
        bindView(view, position, getItem(position));
        return view;
    }

    /**
     * Rows here hold no portrait; the kit's rows also show the conversation portrait, on the side
     * picked by the template's portraitPosition.
     */
    protected View newView(Context context, int position, ViewGroup group) {
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        ViewHolder holder = new ViewHolder();
        holder.layout = row;
        holder.contentView = new FrameLayout(context);
        row.addView(holder.contentView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        holder.unReadMsgCount = new TextView(context);
        holder.unReadMsgCount.setTextColor(Color.WHITE);
        holder.unReadMsgCount.setTextSize(11);
        holder.unReadMsgCount.setGravity(Gravity.CENTER);
        int pad = (int) (5 * context.getResources().getDisplayMetrics().density);
        holder.unReadMsgCount.setPadding(pad, 0, pad, 0);
        GradientDrawable badge = new GradientDrawable();
        badge.setColor(Color.RED);
        badge.setCornerRadius(pad * 2);
        holder.unReadMsgCount.setBackground(badge);
        LinearLayout.LayoutParams badgeParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        badgeParams.rightMargin = pad * 2;
        row.addView(holder.unReadMsgCount, badgeParams);
        row.setTag(holder);
        return row;
    }

    @SuppressWarnings("unchecked")
    protected void bindView(View v, int position, UIConversation data) {
        ViewHolder holder = (ViewHolder) v.getTag();
        RongContext context = RongContext.getInstance();
        IContainerItemProvider.ConversationProvider provider = context == null ? null
                : context.getConversationTemplate(data.getConversationType().getName());
        if (provider == null) {
            holder.contentView.removeAllViews();
        } else {
            // The template's view is kept in the row and rebuilt only when the row changes type.
            View content = holder.contentView.getChildCount() == 1 ? holder.contentView.getChildAt(0) : null;
            if (content == null || holder.contentView.getTag() != provider) {
                holder.contentView.removeAllViews();
                content = provider.newView(v.getContext(), holder.contentView);
                holder.contentView.addView(content);
                holder.contentView.setTag(provider);
            }
            provider.bindView(content, position, data);
        }
        int unread = data.getUnReadMessageCount();
        if (unread <= 0 || data.getUnReadType() == UIConversation.UnreadRemindType.NO_REMIND) {
            holder.unReadMsgCount.setVisibility(View.GONE);
        } else {
            holder.unReadMsgCount.setVisibility(View.VISIBLE);
            boolean counting = data.getUnReadType() == UIConversation.UnreadRemindType.REMIND_WITH_COUNTING;
            holder.unReadMsgCount.setText(!counting ? " " : unread > 99 ? "99+" : String.valueOf(unread));
        }
    }
}
