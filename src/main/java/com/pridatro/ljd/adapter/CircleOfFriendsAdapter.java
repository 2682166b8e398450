/*
 * Binds one friends-feed post. Each row shows the publisher's avatar and name, with a tap that
 * opens their profile, plus the names of everyone who liked it. It also holds a nested comment
 * list, the post text and formatted time, and either a video player or a three-column photo grid
 * whose taps open a full-screen viewer. The delete link is visible only on posts whose uid matches
 * the stored user uid. Like and comment taps are passed to the adapter's owner as child clicks.
 */
package com.pridatro.ljd.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatro.ljd.R;
import com.pridatro.ljd.activity.ImageEnlargeActivity;
import com.pridatro.ljd.model.CircleOfFriendsBean;
import com.pridatro.ljd.ui.user.UIUserDetailFragment;
import com.pridatro.ljd.utils.SPUtil;
import com.pridatro.ljd.utils.TimeUtils;
import com.pridatro.ljd.utils.Utils;
import com.pridatro.ljd.widget.AVPlayer;
import com.pridatro.ljd.widget.decoration.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class CircleOfFriendsAdapter extends BaseQuickAdapter<CircleOfFriendsBean.DataBean, BaseViewHolder> {
    public CircleOfFriendsAdapter(int layoutResId, @Nullable List<CircleOfFriendsBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CircleOfFriendsBean.DataBean item) {
        CircleOfFriendsBean.DataBean.UserBean publisher = item.getUser();
        // Image-load IllegalArgumentExceptions are swallowed so the rest of the row still binds.
        try {
            Glide.with(mContext)
                    .load(publisher.getAvatar())
                    .error(Glide.with(mContext).load(R.mipmap.user_icon))
                    .into((ImageView) helper.getView(R.id.mUserIcon));
        } catch (IllegalArgumentException e) {
        }
        ((TextView) helper.getView(R.id.user_name_tv)).setText(publisher.getNickName());
        ((ImageView) helper.getView(R.id.mUserIcon)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Any exception thrown while building the id or launching the profile is
                    // swallowed, so the tap then does nothing.
                    UIUserDetailFragment.launch((Activity) mContext, "", Integer.valueOf(publisher.getUid()));
                } catch (Exception e) {
                }
            }
        });

//------------------------------------------------点赞----------------------------------
        List<CircleOfFriendsBean.DataBean.PostLikeBean> postLike = item.getPostLike();
        // Each liker's name gets a trailing comma, and an empty list gets a lone comma, so
        // deleteCharAt always has a last character to remove. ["A","B"] becomes "A,B," and then
        // "A,B"; an empty list becomes "," and then "".
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < postLike.size(); i++) {
            CircleOfFriendsBean.DataBean.PostLikeBean postLikeBean = postLike.get(i);
            stringBuilder.append(postLikeBean.getSender().getNickName() + ",");
        }
        if (stringBuilder.length() == 0) {
            stringBuilder.append(",");
        }
        ((TextView) helper.getView(R.id.user_like_people_tv)).setText(stringBuilder.deleteCharAt(stringBuilder.length() - 1).toString());

//-----------------------------------评论-----------------------------------------
        List<CircleOfFriendsBean.DataBean.PostCommentBean> postComment = item.getPostComment();
        RecyclerView userCommentRv = helper.getView(R.id.user_comment_rv);
        // A fresh comment adapter is created on every bind, so a recycled row never keeps another
        // post's comments.
        FriendsDynamicDetilsCommentAdapter friendsDynamicDetilsCommentAdapter = new FriendsDynamicDetilsCommentAdapter(R.layout.item_greetsb_message_layout, postComment);
        userCommentRv.setLayoutManager(new LinearLayoutManager(mContext));
        userCommentRv.setAdapter(friendsDynamicDetilsCommentAdapter);

////------------------------------------------内容-----------------------------------------
        CircleOfFriendsBean.DataBean.PostBean post = item.getPost();
        String postText = post.getPostText();
        ((TextView) helper.getView(R.id.user_content_tv)).setText(postText);
        // The creation time is turned into a string before formatting.
        String str1 = "" + post.getRecordCreateTime();
        String s = TimeUtils.timeDateStyle_str2(str1);
        ((TextView) helper.getView(R.id.user_time_tv)).setText(s);
        final List<String> strings = Utils.strToList(post.getPics());
        RecyclerView userPhotoRv = helper.getView(R.id.user_photo_rv);
        AVPlayer mVideoView = helper.getView(R.id.mVideoView);
        // The video is used only when there are no pictures and a video is set; otherwise the grid
        // is shown, even when it is empty.
        if (strings.size() == 0 && post.getVideo() != null) {
            userPhotoRv.setVisibility(View.GONE);
            mVideoView.setVisibility(View.VISIBLE);
            mVideoView.setUp(post.getVideo()
                    , "", 2);
        } else {
            userPhotoRv.setVisibility(View.VISIBLE);
            mVideoView.setVisibility(View.GONE);
            DynamicDetilsPhotoAdapter dynamicDetilsPhotoAdapter = new DynamicDetilsPhotoAdapter(R.layout.item_dynamic_detils_photo_layout, strings);
            userPhotoRv.setLayoutManager(new GridLayoutManager(mContext, 3));
            // Recycled rows keep their decorations, so spacing is added only once instead of
            // stacking on each bind.
            if (userPhotoRv.getItemDecorationCount() == 0) {
                userPhotoRv.addItemDecoration(new SpacesItemDecoration(4, 4, 0));
            }
            userPhotoRv.setAdapter(dynamicDetilsPhotoAdapter);
            dynamicDetilsPhotoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    //查看大图
                    Intent intent = new Intent(mContext, ImageEnlargeActivity.class);
                    // The position is sent as a String, and the list is passed as an ArrayList
                    // extra.
                    intent.putExtra("position", position + "");
                    intent.putStringArrayListExtra("imgList", (ArrayList<String>) strings);
                    mContext.startActivity(intent);
                }
            });
        }
        ////----------------------------删除
        int uid = post.getUid();
        String str = (String) SPUtil.get("user_uid", "");
        // Compares the stored uid with the post's uid as text; when no uid is stored, the default
        // cannot equal any number.
        if (str.equals(uid + "")) {
            helper.getView(R.id.user_delete_tv).setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the link's space in the layout, unlike GONE.
            helper.getView(R.id.user_delete_tv).setVisibility(View.INVISIBLE);
        }
        // Level 0 gets a black name with no badge and level 1 a red name with the badge, both
        // bold. Any other level keeps whatever styling the recycled row had.
        int memberLevel = publisher.getMemberLevel();
        //是否是vip(0：不是，1：vip)
        if (memberLevel == 0) {
            ((TextView) helper.getView(R.id.user_name_tv)).setTextColor(Color.rgb(0, 0, 0));
            ((ImageView) helper.getView(R.id.mPublisherLabel_iv)).setVisibility(View.GONE);
            ((TextView) helper.getView(R.id.user_name_tv)).getPaint().setFakeBoldText(true); //加粗
        } else if (memberLevel == 1) {
            ((TextView) helper.getView(R.id.user_name_tv)).setTextColor(Color.rgb(190, 56, 64));
            ((ImageView) helper.getView(R.id.mPublisherLabel_iv)).setVisibility(View.VISIBLE);
            ((TextView) helper.getView(R.id.user_name_tv)).getPaint().setFakeBoldText(true);
        }
        TextView viewById = helper.getView(R.id.user_like_tv);
        //判断是否赞过
        boolean hasLiked = item.isHasLiked();
        // The label tracks whether the current user has liked this post.
        if (hasLiked) {
            viewById.setText("已点赞");
        } else {
            viewById.setText("点赞");
        }
        // Like and comment taps are handled by the owner's item-child click listener.
        helper.addOnClickListener(R.id.user_like_tv);
        helper.addOnClickListener(R.id.user_comment_tv);
    }
}
