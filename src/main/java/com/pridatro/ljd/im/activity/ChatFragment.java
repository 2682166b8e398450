package com.pridatro.ljd.im.activity;

import io.rong.imkit.fragment.ConversationFragment;

/**
 * The chat screen's message list and input bar, hosted by ChatActivity. It is the kit's
 * conversation fragment: it reads the conversation type and target id from the hosting
 * activity's intent data (rong://.../conversation/<type>?targetId=...), the same URI ChatActivity
 * reads its title from.
 */
public class ChatFragment extends ConversationFragment {
}
