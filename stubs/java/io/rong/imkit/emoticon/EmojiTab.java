/* Stand-in for RongCloud IMKit 2.x's EmojiTab, which no registry serves: a grid of common emoji
 * plus a delete key, reported to the item click listener. */
package io.rong.imkit.emoticon;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

public class EmojiTab implements IEmoticonTab {

    /**
     * Only these sixteen emoji are offered, in one grid, where IMKit's EmojiTab pages through its
     * full bundled emoji set.
     */
    private static final int[] EMOJI = {
            0x1F600, 0x1F602, 0x1F60A, 0x1F60D, 0x1F618, 0x1F61C, 0x1F60E, 0x1F622,
            0x1F621, 0x1F631, 0x1F44D, 0x1F44F, 0x1F4AA, 0x1F64F, 0x2764, 0x1F389};

    private IEmojiItemClickListener listener;

    public void setOnItemClickListener(IEmojiItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public View obtainTabPager(Context context) {
        GridLayout grid = new GridLayout(context);
        grid.setColumnCount(8);
        for (int codePoint : EMOJI) {
            final String emoji = new String(Character.toChars(codePoint));
            grid.addView(key(context, emoji, v -> {
                if (listener != null) listener.onEmojiClick(emoji);
            }));
        }
        grid.addView(key(context, "\u232B", v -> {
            if (listener != null) listener.onDeleteClick();
        }));
        return grid;
    }

    private static TextView key(Context context, String text, View.OnClickListener onClick) {
        TextView key = new TextView(context);
        key.setText(text);
        key.setTextSize(22);
        key.setGravity(Gravity.CENTER);
        int pad = (int) (6 * context.getResources().getDisplayMetrics().density);
        key.setPadding(pad, pad, pad, pad);
        key.setOnClickListener(onClick);
        return key;
    }
}
