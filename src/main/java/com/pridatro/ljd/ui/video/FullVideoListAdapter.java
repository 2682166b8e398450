/*
 * Feeds a vertical full-screen video pager. Each holder sets up a FullAVPlayer with its post's
 * video and shows the like, comment and follow state. Like toggles are applied to the PostModel
 * and the button first, and only then passed to the OnLJLikeListener. play and stop find a live
 * holder through the RecyclerView captured in onAttachedToRecyclerView, so they need the adapter
 * attached first. notifyCommentChange and notifyFollowStateChange rebind part of one holder in
 * place, and fall back to notifyItemChanged when that lookup throws.
 */
package com.pridatro.ljd.ui.video;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pridatro.ljd.R;
import com.pridatro.ljd.entity.Post;
import com.pridatro.ljd.entity.PostModel;
import com.pridatro.ljd.entity.User;
import com.pridatro.ljd.storage.LJContextStorage;
import com.pridatro.ljd.ui.adapter.BaseAdapterX;
import com.pridatro.ljd.ui.adapter.BaseViewHolderX;
import com.pridatro.ljd.utils.Applog;
import com.pridatro.ljd.utils.GlideApp;
import com.pridatro.ljd.widget.FullAVPlayer;
import com.pridatro.ljd.widget.shinebutton.ShineButton;

import java.util.ArrayList;

public class FullVideoListAdapter extends BaseAdapterX<PostModel, FullVideoListAdapter.FullVideoListViewHolder> {
    /**
     * Set when the adapter is attached; play and stop look holders up through it.
     */
    private RecyclerView recyclerView;
    private OnLJLikeListener mOnLikeListener;
    private Fragment fragment;

    /**
     * Returns the head of the list, or null when it is empty; the fragment uses its post id as the
     * PULL_DOWN anchor.
     */
    public PostModel getFristData() {
        if (mData == null || mData.size() == 0) {
            return null;
        }
        return mData.get(0);
    }

    /**
     * Returns the tail of the list, or null when it is empty; the fragment anchors each next-page
     * request on its post id.
     */
    public PostModel getLastData() {
        if (mData == null || mData.size() == 0) {
            return null;
        }
        return mData.get(mData.size() - 1);
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }

    /**
     * Starts with an empty list, so getItemCount and the first/last accessors see size 0 rather
     * than null before any data arrives.
     */
    public FullVideoListAdapter(Fragment fragment, int layoutResId) {
        super(layoutResId);
        mData = new ArrayList<>();
        this.fragment = fragment;
    }

    @androidx.annotation.NonNull
    @Override
    public FullVideoListViewHolder onCreateViewHolder( @androidx.annotation.NonNull ViewGroup parent, int viewType) {
        View view = fragment.getLayoutInflater().inflate(mLayoutResId, parent, false);
        FullVideoListViewHolder holder = new FullVideoListViewHolder(view);
        holder.mLikeButton.init(fragment.getActivity());
        holder.mLikeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time rather than captured at creation, because the holder is
                // reused for other positions.
                int position = holder.getAdapterPosition();
                PostModel postModel = getItem(position);
                if (postModel == null) {
                    return;
                }
                // An unchecked button is treated as an unlike: the count drops by one and is
                // clamped, so 0 likes gives -1, which is stored as 0. The listener then receives
                // false.
                if (!holder.mLikeButton.isChecked()) {
                    int likeCount = postModel.getLikeCount() - 1;
                    postModel.setLikeCount(likeCount < 0 ? 0 : likeCount);
                    postModel.setHasLiked(false);
                    holder.bindUserLikeState(postModel, true);
                    if (mOnLikeListener != null) {
                        mOnLikeListener.onLike(position, false);
                    }
                } else {
                    // Like branch: the count goes up by one (4 becomes 5), the flag is set and the
                    // listener receives true, so the fragment sends the like request.
                    postModel.setLikeCount(postModel.getLikeCount() + 1);
                    postModel.setHasLiked(true);
                    holder.bindUserLikeState(postModel, true);
                    if (mOnLikeListener != null) {
                        mOnLikeListener.onLike(position, true);
                    }
                }
            }
        });
        holder.setAdapter(this);
        return holder;
    }

    public void setOnLJLikeListener(OnLJLikeListener onLJLikeListener) {
        this.mOnLikeListener = onLJLikeListener;

    }

    @Override
    public void onBindViewHolder(@androidx.annotation.NonNull FullVideoListViewHolder holder, int position) {
        // Set on every bind because holders are recycled across positions.
        holder.mAVPlayer.setPlayPosition(position);
        PostModel item = getItem(position);
        holder.bind(item);
    }

    /**
     * Only a holder currently laid out at that position is found; for any other position the
     * lookup returns null and nothing is stopped.
     */
    public void stop(int position) {
        FullVideoListAdapter.FullVideoListViewHolder viewHolder = (FullVideoListAdapter.FullVideoListViewHolder) recyclerView.findViewHolderForAdapterPosition(position);
        if (viewHolder != null) {
            viewHolder.mAVPlayer.getGSYVideoManager().stop();
        }
    }


    /**
     * Starts the holder's video on loop. When no holder is laid out yet for the position, the
     * lookup gives null and the call does nothing, which is why the fragment delays its first
     * play.
     */
    public void play(int position) {
        FullVideoListAdapter.FullVideoListViewHolder viewHolder = (FullVideoListAdapter.FullVideoListViewHolder) recyclerView.findViewHolderForAdapterPosition(position);
        if (viewHolder != null) {
            viewHolder.mAVPlayer.setLooping(true);
            viewHolder.mAVPlayer.startVideo();
        }
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * Rebinds only the comment count of the holder at the position, without rebinding the player.
     * If the lookup or cast throws, the exception is logged and notifyItemChanged runs instead,
     * which goes through bind again, including the player setUp.
     */
    public void notifyCommentChange(int position) {
        PostModel postModel = getItem(position);
        if (postModel == null) {
            return;
        }
        try {
            FullVideoListViewHolder holder = (FullVideoListViewHolder) getChildViewHolder(position);
            holder.bindCommentValue(postModel);
        } catch (Exception e) {
            Applog.e(e);
            notifyItemChanged(position);
        }
    }

    /**
     * Writes followState into every loaded post whose user has the same uid as the post at the
     * position, so the author's other pages show it when bound. Then it rebinds just this holder's
     * follow button. Any exception, such as a post with a null user inside the loop, is logged and
     * falls back to notifyItemChanged.
     */
    public void notifyFollowStateChange(int position, int followState) {
        PostModel postModel = getItem(position);
        if (postModel == null) {
            return;
        }
        try {
            // update every post by the same user
            for (PostModel item : getData()) {
                if (postModel.getUser().getUid() == item.getUser().getUid()) {
                    item.getUser().setFollowState(followState);
                }
            }
            FullVideoListViewHolder holder = (FullVideoListViewHolder) getChildViewHolder(position);
            holder.bindUserFollowState(postModel);
        } catch (Exception e) {
            Applog.e(e);
            notifyItemChanged(position);
        }
    }


    /**
     * One page: the player reports single and double taps here through OnTouchPlayerListener, and
     * postModel keeps the item last bound so a double-tap like edits that same object.
     */
    public class FullVideoListViewHolder extends BaseViewHolderX implements FullAVPlayer.OnTouchPlayerListener {
        FullAVPlayer mAVPlayer;
        ShineButton mLikeButton;
        ImageView mComment;
        TextView mLikeValue;
        TextView mCommentValue;
        ImageView mUserAvatar;
        ImageView mUserLike;
        TextView mContent;
        /**
         * Null until the first bind; onDoubleClick reads it.
         */
        private PostModel postModel;

        public FullVideoListViewHolder(View itemView) {
            super(itemView);
            mAVPlayer = itemView.findViewById(R.id.av_player);
            // Hides the player's bottom bar when the layout has one, and turns off auto-rotation
            // and size-based auto fullscreen.
            View bottomLayout = mAVPlayer.findViewById(R.id.layout_bottom);
            if (bottomLayout != null) {
                bottomLayout.setVisibility(View.GONE);
            }
            mAVPlayer.setRotateViewAuto(false);
            mAVPlayer.setAutoFullWithSize(false);
            mLikeButton = itemView.findViewById(R.id.like);
            mComment = itemView.findViewById(R.id.comment);
            mLikeValue = itemView.findViewById(R.id.like_value);
            mCommentValue = itemView.findViewById(R.id.comment_value);
            mUserAvatar = itemView.findViewById(R.id.user_avatar);
            mUserLike = itemView.findViewById(R.id.user_follow);
            mContent = itemView.findViewById(R.id.content);
            // Taps on these ids go to the adapter's item-child listener, which the fragment
            // dispatches by id.
            addOnClickListener(R.id.comment);
            addOnClickListener(R.id.user_avatar);
            addOnClickListener(R.id.user_follow);
            mAVPlayer.setOnTouchPlayerListener(this);
        }


        @Override
        public void onSingleClick(FullAVPlayer player) {
            player.toggle();
        }

        @Override
        public void onDoubleClick(FullAVPlayer player) {
            // A double tap only ever likes; on an already-liked post it does nothing, so it cannot
            // undo a like. Otherwise it follows the button's like path and passes the holder's
            // current adapter position.
            if (!postModel.isHasLiked()) {
                int likeCount = postModel.getLikeCount() + 1;
                postModel.setLikeCount(likeCount);
                postModel.setHasLiked(true);
                bindUserLikeState(postModel, true);
                if (mOnLikeListener != null) {
                    mOnLikeListener.onLike(getAdapterPosition(), true);
                }
            }
        }

        /**
         * Resets the whole page for a new item. Like state is bound without animation, so
         * recycling does not replay the effect. The follow button is hidden first, so it stays
         * hidden when bindUserFollowState returns early for a post without a user.
         */
        public void bind(PostModel postModel) {
            this.postModel = postModel;
            Post post = postModel.getPost();
            mAVPlayer.setUp(post.getVideo(), "", 1);
            bindUserLikeState(postModel, false);
            mContent.setText(postModel.getPostContent());
            User user = postModel.getUser();
            GlideApp.with(itemView.getContext())
                    .load(user == null ? null : user.getAvatar())
                    .placeholder(R.color.color_placeholder)
                    .into(mUserAvatar);
            bindCommentValue(postModel);
            mUserLike.setVisibility(View.GONE);
            bindUserFollowState(postModel);
        }

        /**
         * allowAnim is false on bind and true on user actions. A post without a user leaves the
         * button and count untouched.
         */
        public void bindUserLikeState(PostModel post, boolean allowAnim) {
            if (post.getUser() == null) {
                return;
            }
            mLikeButton.setChecked(post.isHasLiked(),allowAnim);
            mLikeValue.setText(String.valueOf(post.getLikeCount()));
        }

        public void bindUserFollowState(PostModel postModel) {
            User user = postModel.getUser();
            if (user == null) {
                return;
            }
            // Own posts never show the follow button. For anyone else it shows only when
            // followState is 0, so state 1, set after a follow tap, hides it.
            if (LJContextStorage.getInstance().isMe(user.getUid())) {
                mUserLike.setVisibility(View.GONE);
            } else {
                mUserLike.setVisibility(user.getFollowState() == 0 ? View.VISIBLE : View.GONE);
            }
        }

        public void bindCommentValue(PostModel postModel) {
            mCommentValue.setText(String.valueOf(postModel.getCommentCount()));
        }
    }

    /**
     * position is the holder's adapter position at the time of the tap, and isLike is the new
     * state.
     */
    interface OnLJLikeListener {
        void onLike(int position, boolean isLike);
    }
}
