/*
 * Binds one post comment per row: the sender's avatar and nickname, the comment body, the creation
 * time and a child-click hook. Tapping the avatar opens the sender's user detail page. For reply
 * comments (type 3), the receiver's name inside the text is bold, dark grey and tappable, and
 * opens the receiver's page. The adapter keeps no state of its own beyond the list handed to the
 * superclass.
 */
package com.pridatro.ljd.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatro.ljd.R;
import com.pridatro.ljd.entity.PostComment;
import com.pridatro.ljd.ui.adapter.AbstractQuickAdapter;
import com.pridatro.ljd.ui.user.UIUserDetailFragment;
import com.pridatro.ljd.utils.TextClick;
import com.pridatro.ljd.utils.TimeUtils;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import java.util.List;

public class CommentAdapter extends AbstractQuickAdapter<PostComment, BaseViewHolder> {


    /**
     * Passes the row layout and the comment list straight to the base adapter, which holds the
     * list.
     */
    public CommentAdapter(int layoutResId, @Nullable List<PostComment> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, PostComment item) {

        try {
            // Glide.with throws IllegalArgumentException when the Activity behind mContext is
            // already destroyed; the empty catch then skips the avatar. A failed load falls back
            // to the bundled user icon.
            Glide.with(mContext)
                    .load( item.getSender().getAvatar())
                    .error(Glide.with(mContext).load(R.mipmap.user_icon))
                    .into((QMUIRadiusImageView) holder.getView(R.id.mUserIcon));
        } catch (IllegalArgumentException e) {
        }

        holder.getView(R.id.mUserIcon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Casts mContext to Activity, so the adapter must be built with an Activity
                // context. The sender is read at click time from the item captured for this bind.
                UIUserDetailFragment.launch(
                        (Activity) mContext,
                        "",
                        item.getSender().getUid()
                );
            }
        });
        String userNameStr = item.getSender().getNickName();
        if (userNameStr != null) {
            // Names longer than seven characters are cut to seven plus "...", so an
            // eleven-character name such as "Alexandria1" shows as "Alexand...".
            if (userNameStr.length() > 7) {
                ((TextView) holder.getView(R.id.mUserName)).setText(userNameStr.substring(0, 7) + "...");
            } else {
                ((TextView) holder.getView(R.id.mUserName)).setText(userNameStr);
            }

        }
        TextView tv_user_comment = ((TextView) holder.getView(R.id.mUserCommit));
        // Type 2 shows the content as plain text; type 3 puts the receiver's name in front of it.
        if (item.getType() == 2) {
            tv_user_comment.setText(item.getContent());
        } else if (item.getType() == 3) {
            SpannableStringBuilder content;
            ForegroundColorSpan backgroundColorSpan = new ForegroundColorSpan(Color.rgb(56, 56, 56));
            content = new SpannableStringBuilder();
            // A null receiver nickname becomes empty so the append and the length below do not
            // fail; the spans then cover zero characters.
            String receiverName = item.getReceiver().getNickName() == null ? "" : item.getReceiver().getNickName();
            content.append("回复 ")
                    .append(receiverName)
                    .append(":")
                    .append(item.getContent());
            // The prefix "回复 " is three characters, so the receiver name starts at index 3. With
            // receiver "Tom", linkEnd is 3 + 3 = 6, and the bold, color and click spans all cover
            // indices 3 to 6, which is exactly "Tom".
            final int forword = 3;
            int linkEnd = receiverName.length() + forword;
            StyleSpan style = new StyleSpan(Typeface.BOLD);
            content.setSpan(style, forword, linkEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            content.setSpan(backgroundColorSpan, forword, linkEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            content.setSpan(new TextClick() {
                @Override
                public void onClick(@NonNull View widget) {
                    try {
                        UIUserDetailFragment.launch(
                                (Activity) mContext,
                                "",
                                item.getReceiverUid()
                        );
                    } catch (Exception e) {

                    }
                }
            }, forword, linkEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


            // LinkMovementMethod dispatches taps in the text to clickable spans; without it the
            // receiver link would not respond.
            tv_user_comment.setMovementMethod(LinkMovementMethod.getInstance());
            tv_user_comment.setText(content);

        }

        ((TextView) holder.getView(R.id.mUserTime)).setText(TimeUtils.timeDateStyle_str2(item.getRecordCreateTime()));
        LinearLayout mUserDemand = (LinearLayout) holder.getView(R.id.mUserDemand);
        // Registers the view with id massage for the base adapter's child-click callback, so the
        // host can handle it by position.
        holder.addOnClickListener(R.id.massage);
    }
}
