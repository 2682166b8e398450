/* Stand-in for RongCloud IMKit 2.x's RongMentionManager, which no registry serves: keeps the
 * listener that RongExtension calls when "@" is typed. */
package io.rong.imkit.mention;

public class RongMentionManager {

    private static final RongMentionManager INSTANCE = new RongMentionManager();
    private IMentionedInputListener mentionedInputListener;

    public static RongMentionManager getInstance() {
        return INSTANCE;
    }

    public void setMentionedInputListener(IMentionedInputListener listener) {
        mentionedInputListener = listener;
    }

    public IMentionedInputListener getMentionedInputListener() {
        return mentionedInputListener;
    }
}
