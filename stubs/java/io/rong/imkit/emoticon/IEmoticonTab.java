/* Stand-in for RongCloud IMKit 2.x's IEmoticonTab, which no registry serves: one page of the chat
 * input's emoticon board. */
package io.rong.imkit.emoticon;

import android.content.Context;
import android.view.View;

public interface IEmoticonTab {
    View obtainTabPager(Context context);
}
