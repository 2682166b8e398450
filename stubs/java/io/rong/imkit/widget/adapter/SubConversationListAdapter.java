/* Stand-in for RongCloud IMKit 2.x's SubConversationListAdapter, which no registry serves: the
 * adapter of an aggregated (sub) conversation list; rows are drawn as in the main list. */
package io.rong.imkit.widget.adapter;

import android.content.Context;

public class SubConversationListAdapter extends ConversationListAdapter {

    public SubConversationListAdapter(Context context) {
        super(context);
    }
}
