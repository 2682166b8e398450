/*
 * Draws plain text messages in a single padded TextView that is its own row root, with the bubble
 * side chosen by message direction. The text runs through the kit's emoji handling, both in the
 * bubble and in the summary used by the conversation list. The summary returns null for empty data
 * and cuts the text at 100 characters. Clicks do nothing.
 */
package com.pridatro.ljd.im.message;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pridatro.ljd.R;

import io.rong.imkit.emoticon.AndroidEmoji;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.utilities.RongUtils;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

/**
 * Draws plain text messages as a bubble, in place of the kit's own text template. Link clicks are
 * left to the conversation screen, which hands them to the click listener.
 */
@ProviderTag(messageContent = TextMessage.class, showReadState = true)
public class TextMessageItemProvider extends IContainerItemProvider.MessageProvider<TextMessage> {

    private static final String TAG = "TextMessageItemProvider";

    private static class ViewHolder {
        TextView message;
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        // The TextView is the whole row; there is no wrapping layout, so its background is the
        // bubble.
        TextView text = new TextView(context);
        int padH = RongUtils.dip2px(12);
        int padV = RongUtils.dip2px(8);
        text.setPadding(padH, padV, padH, padV);
        text.setTextSize(16);
        text.setTextColor(Color.parseColor("#333333"));
        // Longer lines wrap at 240 dp, so the bubble never grows wider than that.
        text.setMaxWidth(RongUtils.dip2px(240));
        text.setLineSpacing(0, 1.1f);
        ViewHolder holder = new ViewHolder();
        holder.message = text;
        text.setTag(holder);
        return text;
    }

    @Override
    public void bindView(View view, int position, TextMessage content, UIMessage message) {
        ViewHolder holder = (ViewHolder) view.getTag();
        // The background is set on every bind because rows are recycled between sent and received
        // messages.
        if (message.getMessageDirection() == Message.MessageDirection.SEND) {
            holder.message.setBackgroundResource(R.drawable.rc_ic_bubble_no_right);
        } else {
            holder.message.setBackgroundResource(R.drawable.rc_ic_bubble_no_left);
        }
        // A null message or content shows an empty bubble. AndroidEmoji.ensure turns emoji in the
        // text into displayable spans.
        String text = content == null ? null : content.getContent();
        holder.message.setText(text == null ? "" : AndroidEmoji.ensure(text));
    }

    @Override
    public Spannable getContentSummary(TextMessage data) {
        // Both overloads end up in the Context version, which never uses its context, so passing
        // null is fine.
        return getContentSummary(null, data);
    }

    @Override
    public Spannable getContentSummary(Context context, TextMessage data) {
        // Null when there is no message or no content; long texts are cut to 100 characters.
        if (data == null || data.getContent() == null) {
            return null;
        }
        String content = data.getContent();
        // For example, a 150-character text keeps its first 100 characters; 100 or fewer are kept
        // whole.
        if (content.length() > 100) {
            content = content.substring(0, 100);
        }
        return new SpannableString(AndroidEmoji.ensure(content));
    }

    @Override
    public void onItemClick(View view, int position, TextMessage content, UIMessage message) {
        // Nothing to open for plain text.
    }
}
