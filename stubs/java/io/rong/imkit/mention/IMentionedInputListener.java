/* Stand-in for RongCloud IMKit 2.x's IMentionedInputListener, which no registry serves: called
 * when "@" is typed in a group chat input; returning true means the app handles it. */
package io.rong.imkit.mention;

import io.rong.imlib.model.Conversation;

public interface IMentionedInputListener {
    boolean onMentionedInput(Conversation.ConversationType conversationType, String targetId);
}
