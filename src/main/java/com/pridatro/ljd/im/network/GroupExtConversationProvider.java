/*
 * Builds and fills group rows in the conversation list. newView inflates the base conversation row
 * layout and keeps its child views in a ViewHolder stored as the row's tag. bindView lets the
 * inherited group logic fill the row, then blanks the extra group status label, so that label is
 * present in the layout but always shows empty text here.
 */
package com.pridatro.ljd.im.network;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridatro.ljd.R;

import io.rong.imkit.model.ConversationProviderTag;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.provider.GroupConversationProvider;
import io.rong.imkit.widget.provider.PrivateConversationProvider;

@ConversationProviderTag(conversationType = "group", portraitPosition = 1)
public class GroupExtConversationProvider extends GroupConversationProvider {
    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        View blank = LayoutInflater.from(context).inflate(R.layout.rc_item_base_conversation, null);
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.title = (TextView) blank.findViewById(R.id.rc_conversation_title);
        viewHolder.time = (TextView) blank.findViewById(R.id.rc_conversation_time);
        viewHolder.content = (TextView) blank.findViewById(R.id.rc_conversation_content);
        viewHolder.notificationBlockImage = (ImageView) blank.findViewById(R.id.rc_conversation_msg_block);
        viewHolder.readStatus = (ImageView) blank.findViewById(R.id.rc_conversation_status);
        viewHolder.status = (TextView) blank.findViewById(R.id.rc_conversation_group_status);
        // The holder must be attached as the tag because bindView, here and in the superclass
        // path, reads it back with getTag instead of searching the view tree again.
        blank.setTag(viewHolder);
        return blank;
    }
    @Override
    public void bindView(View view, int i, UIConversation uiConversation) {
        super.bindView(view, i, uiConversation);
        ViewHolder viewHolder = (ViewHolder) view.getTag();
        // Cleared on every bind, after the superclass has run, so a recycled row never keeps
        // status text from an earlier conversation.
        viewHolder.status.setText("");
    }

    /**
     * Inheriting the private-conversation holder lets one object carry the title, time, content
     * and image fields set in newView plus the added status label.
     */
    protected class ViewHolder extends PrivateConversationProvider.ViewHolder {
        public TextView status;

        protected ViewHolder() {
            super();
        }
    }
}
