/*
 * Renders notifications about activity on the user's posts: the sender's avatar and name, with the
 * name coloured by membership, an action line chosen by type, a time, and a preview of the post as
 * a picture, text or video. Four child ids are registered with BaseQuickAdapter's child-click
 * mechanism. setmOnItemClickListener attaches direct listeners that open the post detail or
 * enlarge the picture. getFristData and getLastData return the first and last rows, or null when
 * there are none, which lets callers read the ends of the list.
 */
package com.pridatro.ljd.adapter;

import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatro.ljd.R;
import com.pridatro.ljd.activity.DynamicDetilsActivity;
import com.pridatro.ljd.activity.ImageEnlargeActivity;
import com.pridatro.ljd.entity.LjdMessageListExt;
import com.pridatro.ljd.utils.TimeUtils;
import com.pridatro.ljd.widget.AVPlayer;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import java.util.ArrayList;

public class DynamicMassageAdapter extends BaseQuickAdapter<LjdMessageListExt, BaseViewHolder> {
    /**
     * Created with no data; rows are supplied later through the base adapter.
     */
    public DynamicMassageAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Returns null when the adapter reports no rows, otherwise the item at index 0.
     */
    public LjdMessageListExt getFristData() {
        if (getItemCount() <= 0) {
            return null;
        }
        return getItem(0);
    }

    /**
     * Returns null on an empty adapter, otherwise the item at getItemCount() - 1.
     */
    public LjdMessageListExt getLastData() {
        if (getItemCount() <= 0) {
            return null;
        }
        return getItem(getItemCount() - 1);
    }

    @Override
    protected void convert(BaseViewHolder helper, LjdMessageListExt item) {
        QMUIRadiusImageView imageView = helper.getView(R.id.mUserIcon);
        // Falls back to the default user icon when the avatar fails to load. An
        // IllegalArgumentException raised while starting the load is swallowed and leaves the view
        // unchanged.
        try {
            Glide.with(mContext).load(item.getSendAvatar()).error(Glide.with(mContext).load(R.mipmap.user_icon))
                    .into(imageView);
        } catch (IllegalArgumentException e) {

        }
        // Clicks on these four ids are reported through the base adapter's item-child click
        // listener, not handled here.
        helper.addOnClickListener(R.id.mUserIcon);
        helper.addOnClickListener(R.id.massage);
        helper.addOnClickListener(R.id.mUserPic);
        helper.addOnClickListener(R.id.mUserAV);

        // Membership level 0 shows a grey name and hides the member badge; any other level tints
        // the name and shows the badge. Both branches set everything because rows are recycled.
        if (item.getMemberLevel() == 0) {
            ((TextView) helper.getView(R.id.mUserName)).setText(item.getSendNickName());
            ((TextView) helper.getView(R.id.mUserName)).setTextColor(0xFF656565);
            helper.getView(R.id.member).setVisibility(View.GONE);

        } else {
            ((TextView) helper.getView(R.id.mUserName)).setText(item.getSendNickName());
            ((TextView) helper.getView(R.id.mUserName)).setTextColor(0xFFECB1AD);
            helper.getView(R.id.member).setVisibility(View.VISIBLE);
        }

        // Type 1 (like) hides mUserDo and uses mUserCommit as small grey action text. Types 2 and
        // 3 put the verb in mUserDo and the comment in mUserCommit. Any other type leaves these
        // views as the previous binding set them.
        switch (item.getType()) {
            case 1: {
                helper.getView(R.id.mUserDo).setVisibility(View.GONE);
                ((TextView) helper.getView(R.id.mUserCommit)).setVisibility(View.VISIBLE);
                ((TextView) helper.getView(R.id.mUserCommit)).setText("点赞了你的动态");
                ((TextView) helper.getView(R.id.mUserCommit)).setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.dp_12));
                ((TextView) helper.getView(R.id.mUserCommit)).setTextColor(0xFFB5B5B5);
                break;
            }

            case 2: {
                helper.getView(R.id.mUserDo).setVisibility(View.VISIBLE);
                ((TextView) helper.getView(R.id.mUserDo)).setText("评论了你的动态");
                ((TextView) helper.getView(R.id.mUserCommit)).setVisibility(View.VISIBLE);
                ((TextView) helper.getView(R.id.mUserCommit)).setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.dp_15));
                ((TextView) helper.getView(R.id.mUserCommit)).setTextColor(0xFF383838);
                // Status 1 replaces the comment body with a deleted-comment notice.
                if (item.getStatus() == (short) 1)
                    ((TextView) helper.getView(R.id.mUserCommit)).setText("评论已删除！");
                else
                    ((TextView) helper.getView(R.id.mUserCommit)).setText(item.getContent());
                break;
            }

            case 3: {
                helper.getView(R.id.mUserDo).setVisibility(View.VISIBLE);
                ((TextView) helper.getView(R.id.mUserDo)).setText("回复了你的评论");
                ((TextView) helper.getView(R.id.mUserCommit)).setVisibility(View.VISIBLE);
                ((TextView) helper.getView(R.id.mUserCommit)).setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.dp_15));
                ((TextView) helper.getView(R.id.mUserCommit)).setTextColor(0xFF383838);
                if (item.getStatus() == (short) 1)
                    ((TextView) helper.getView(R.id.mUserCommit)).setText("评论已删除！");
                else
                    ((TextView) helper.getView(R.id.mUserCommit)).setText(item.getContent());

                break;
            }
        }

        helper.setText(R.id.mUserTime, TimeUtils.getCreateTime(item.getRecordCreateTime()));
        // Container for the post preview; in each of the three branches below, a click on it opens
        // the post detail.
        LinearLayout demandLayout = helper.getView(R.id.mUserDemand);
        // Branches are tested in order: a video always wins, a picture is shown only when there is
        // no video, and text is shown when there is neither.
        if (item.getPostVideo() == null && item.getPostPic() != null) {
            helper.getView(R.id.mUserPic).setVisibility(View.VISIBLE);
            helper.getView(R.id.mUserConnt).setVisibility(View.GONE);
            helper.getView(R.id.mUserAV).setVisibility(View.GONE);
            ImageView demandImageView = helper.getView(R.id.mUserPic);
            try {
                Glide.with(mContext).load(item.getPostPic()).error(Glide.with(mContext).load(R.mipmap.user_icon))
                        .into(demandImageView);
            } catch (IllegalArgumentException e) {

            }
            // Tapping the picture enlarges it; the layout opens the post, as in text and video rows.
            setmOnItemClickListener(demandLayout, 0, item);
            // The picture gets tab 1, so tapping it enlarges the image instead of opening the
            // post.
            setmOnItemClickListener(helper.getView(R.id.mUserPic), 1, item);
        } else if (item.getPostVideo() == null && item.getPostPic() == null) {
            helper.getView(R.id.mUserConnt).setVisibility(View.VISIBLE);
            helper.getView(R.id.mUserPic).setVisibility(View.GONE);
            helper.getView(R.id.mUserAV).setVisibility(View.GONE);
            ((TextView) helper.getView(R.id.mUserConnt)).setText(item.getPostContent());
            setmOnItemClickListener(demandLayout, 0, item);
        } else if (item.getPostVideo() != null) {
            helper.getView(R.id.mUserConnt).setVisibility(View.GONE);
            helper.getView(R.id.mUserPic).setVisibility(View.GONE);
            helper.getView(R.id.mUserAV).setVisibility(View.VISIBLE);
            AVPlayer avPlayer = helper.getView(R.id.mUserAV);
            ViewGroup.LayoutParams layoutParams = avPlayer.getLayoutParams();
            // With known dimensions the width is dp_200 and the height is scaled with integer
            // arithmetic: 400 px wide and 720×1280 gives 400 × 1280 / 720 = 711 px. Otherwise the
            // player takes the full width and a dp_200 height.
            if (item.getVideoWidth() > 0 && item.getVideoHeight() > 0) {
                layoutParams.width = (int) helper.itemView.getResources().getDimensionPixelSize(R.dimen.dp_200);
                layoutParams.height = layoutParams.width * item.getVideoHeight() / item.getVideoWidth();
            } else {
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = (int) helper.itemView.getResources().getDimensionPixelSize(R.dimen.dp_200);
            }
            avPlayer.setLayoutParams(layoutParams);
            // Gives the player its adapter position, headers included.
            avPlayer.positionInList = helper.getAdapterPosition();
            avPlayer.setUp(item.getPostVideo(), "", 1);
            setmOnItemClickListener(demandLayout, 0, item);
        }

    }

    //条目点击事件
    private void setmOnItemClickListener(View itemView, int tab, LjdMessageListExt ext) {
        // A new listener is set on every bind, replacing the old one, so a recycled view acts on
        // the current item.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tab 0 opens the post detail by post id. Tab 1 opens the enlarged view on a
                // one-picture list at index "0". Any other tab does nothing.
                switch (tab) {
                    case 0:
                        int postId = ext.getPostId();
                        Intent intent = new Intent(mContext, DynamicDetilsActivity.class);
                        intent.putExtra("dynamic_id", postId);
                        mContext.startActivity(intent);
                        break;
                    case 1:
                        ArrayList<String> strings = new ArrayList<>();
                        strings.add(ext.getPostPic());
                        Intent intent2 = new Intent(mContext, ImageEnlargeActivity.class);
                        intent2.putExtra("position", "0");
                        intent2.putStringArrayListExtra("imgList", strings);
                        mContext.startActivity(intent2);
                        break;

                }

            }
        });

    }
}
