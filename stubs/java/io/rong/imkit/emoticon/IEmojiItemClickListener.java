/* Stand-in for RongCloud IMKit 2.x's IEmojiItemClickListener, which no registry serves. */
package io.rong.imkit.emoticon;

public interface IEmojiItemClickListener {
    void onEmojiClick(String emoji);

    void onDeleteClick();
}
