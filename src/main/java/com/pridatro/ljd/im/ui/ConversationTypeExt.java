/*
 * Maps a conversation's target id to a fixed display title by testing its suffix, with one
 * fallback title for every other id.
 */
package com.pridatro.ljd.im.ui;

import android.text.TextUtils;

/**
 * Default titles for conversations that have no name of their own (the "none" conversation type).
 * The app's group ids carry their kind as a suffix: "-s" service, "-d" task, "-c" team battle.
 */
public class ConversationTypeExt {

    /**
     * The private constructor leaves only the static method to use.
     */
    private ConversationTypeExt() {
    }

    /**
     * The title for a conversation with this target id: the kind named by its suffix, otherwise
     * "系统消息".
     */
    public static String getDefaultNameWithTargetId(String targetId) {
        // A null or empty id goes straight to the fallback; an id such as "42-c" fails the first
        // two suffix tests and returns the third title.
        if (!TextUtils.isEmpty(targetId)) {
            if (targetId.endsWith("-s")) {
                return "服务";
            } else if (targetId.endsWith("-d")) {
                return "任务";
            } else if (targetId.endsWith("-c")) {
                return "团战";
            }
        }
        return "系统消息";
    }
}
