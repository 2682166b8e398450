/*
 * Folds several group conversations into one list entry whose figures all come from the member
 * with the newest last message. Each lookup of that member re-sorts the shared member list in
 * place through UIConversation.compareTo. That way getConversation, getLastMessageTime,
 * getUnreadNum and getLastMessageSummary all read the same newest child. The entry's key is the
 * given id behind a fixed prefix, and a suffix on that key picks a fixed title and icon; otherwise
 * the newest child's name is used. Opening the entry launches a sub-conversation list through a
 * Rong deep link.
 */
package com.pridatro.ljd.im.model;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.pridatro.ljd.R;

import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class GroupMergeConversation extends MergeConversation<GroupConversation> {
    /**
     * Pinned flag set from outside; isTop returns it rather than asking the members.
     */
    public boolean isTop;


    public GroupMergeConversation(String identify) {
        super(new ArrayList<GroupConversation>());
        // The prefix keeps merged keys apart from plain target ids; getName, getAvatarId and
        // navToDetail all read this prefixed value.
        this.identify = "#group_merge#" + identify;
    }

    @Override
    public void add(Conversation conversation) {
        add(new GroupConversation(conversation));
    }


    public GroupConversation getTopGroupConversation() {
        // Sorts the member list in place, newest first: for times 100 and 200 the comparison
        // yields 200 - 100 > 0, so the entry with 200 lands at index 0.
        Collections.sort(conversations, new Comparator<GroupConversation>() {
            @Override
            public int compare(GroupConversation o1, GroupConversation o2) {
                return o1.compareTo(o2);
            }
        });
        // Null on an empty list, which each caller below turns into null, 0 or an empty string.
        return conversations.isEmpty() ? null : conversations.get(0);
    }

    @Override
    public Conversation getConversation() {
        GroupConversation topGroupConversation = getTopGroupConversation();
        return topGroupConversation == null ? null : topGroupConversation.getConversation();
    }

    @Override
    public boolean isTop() {
        return isTop;
    }

    @Override
    public long getLastMessageTime() {
        GroupConversation topGroupConversation = getTopGroupConversation();
        return topGroupConversation == null ? 0 : topGroupConversation.getLastMessageTime();
    }

    @Override
    public long getUnreadNum() {
        GroupConversation topGroupConversation = getTopGroupConversation();
        return topGroupConversation == null ? 0 : topGroupConversation.getUnreadNum();

    }

    @Override
    public void navToDetail(Context context) {
        // The targetId query parameter carries the prefixed identify, not a member's own id.
        Uri uri = Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon()
                .appendPath("subconversationlist")
                .appendQueryParameter("type", Conversation.ConversationType.GROUP.getName())
                .appendQueryParameter("targetId", getTargetId()).build();
        context.startActivity(new Intent("android.intent.action.VIEW", uri));
    }

    @Override
    public void readAllMessage() {

    }

    @Override
    public CharSequence getLastMessageSummary() {
        GroupConversation topGroupConversation = getTopGroupConversation();

        return topGroupConversation == null ? "" : topGroupConversation.getLastMessageSummary();
    }

    @Override
    public String getName() {
        String identify = this.identify;
        if (identify.endsWith("-s")) {
            return "服务";
        } else if (identify.endsWith("-d")) {
            return "任务";
        } else if (identify.endsWith("-c")) {
            return "团战";
        } else {
            GroupConversation topGroupConversation = getTopGroupConversation();
            return topGroupConversation == null ? "" : topGroupConversation.getName();

        }
    }

    @Override
    public int getAvatarId() {

        String identify = this.identify;
        if (identify.endsWith("-s")) {
            return R.mipmap.icon_home_fw;
        } else if (identify.endsWith("-d")) {
            return R.mipmap.icon_home_xq;
        } else if (identify.endsWith("-c")) {
            return R.mipmap.icon_home_tz;
        } else {
            // No suffix matched, so no icon resource is returned.
            return 0;
        }
    }

    @Override
    public String getAvatarUrl() {
  
        return null;
    }
}
