/*
 * Rong conversation-list row provider for the "none" conversation type that reuses the
 * private-chat row layout. It hides the message preview line and shows only a title, taken from
 * ConversationTypeExt for the target id. It reports no portrait URI.
 */
package com.pridatro.ljd.im.model.provider;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridatro.ljd.im.ui.ConversationTypeExt;

import io.rong.imkit.model.ConversationProviderTag;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imkit.widget.provider.PrivateConversationProvider;

@ConversationProviderTag(conversationType = "none", portraitPosition = 1)
public class NoneConversationProvider extends PrivateConversationProvider implements IContainerItemProvider.ConversationProvider<UIConversation> {

    @Override
    public String getTitle(String s) {
        return ConversationTypeExt.getDefaultNameWithTargetId(s);
    }

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        View view = super.newView(context, viewGroup);
        // Relies on the parent's newView having stored its own ViewHolder as the view's tag.
        PrivateConversationProvider.ViewHolder viewHolder = (PrivateConversationProvider.ViewHolder)view.getTag();
        viewHolder.content.setVisibility(View.GONE);
        return view;
    }

    /**
     * Takes the Rong kit UIConversation, not this package's model class of that name; time and
     * content are cleared for a null row but otherwise left as they are.
     */
    @Override
    public void bindView(View v, int position, UIConversation uiConversation) {
        PrivateConversationProvider.ViewHolder viewHolder = (PrivateConversationProvider.ViewHolder) v.getTag();
        if(null == uiConversation){
            viewHolder.title.setText(null);
            viewHolder.time.setText(null);
            viewHolder.content.setText(null);
        }else{
            viewHolder.title.setText(uiConversation.getUIConversationTitle());
        }
    }

    @Override
    public Uri getPortraitUri(String s) {
        // Returns null, so no portrait URI is given for any target id.
        return null;
    }


    protected class ViewHolder {
        public TextView title;
        public TextView time;
        public TextView content;
        public ImageView notificationBlockImage;
        public ImageView readStatus;
    }
}
