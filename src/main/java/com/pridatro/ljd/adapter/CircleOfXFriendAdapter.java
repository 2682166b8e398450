/*
 * Binds each PostModel row of a social feed into its item view, showing the publisher's avatar,
 * name and last-login text, the post text, and either a video player or a photo grid. It also
 * shows gender, age, distance, member styling and like and comment counts. When state is 1 the row
 * also shows a grid of liker avatars and a comment list. Tapping your own comment opens a delete
 * confirmation, and tapping anyone else's opens a reply dialog. Replies and deletions go through
 * PostRepertory on an io thread. Their results change the row's comment list on the main thread,
 * followed by notifyItemChanged. The senderuid and inputTextMsgDialog fields carry state from the
 * tap on a comment to the later send or dismiss.
 */
package com.pridatro.ljd.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatro.ljd.R;
import com.pridatro.ljd.activity.ImageEnlargeActivity;
import com.pridatro.ljd.entity.Post;
import com.pridatro.ljd.entity.PostComment;
import com.pridatro.ljd.entity.PostModel;
import com.pridatro.ljd.entity.User;
import com.pridatro.ljd.model.UserModel;
import com.pridatro.ljd.network.response.LYResponse;
import com.pridatro.ljd.repertory.PostRepertory;
import com.pridatro.ljd.storage.LJContextStorage;
import com.pridatro.ljd.ui.user.UIUserDetailFragment;
import com.pridatro.ljd.utils.GlideApp;
import com.pridatro.ljd.utils.LastLoginTime;
import com.pridatro.ljd.utils.SPUtil;
import com.pridatro.ljd.utils.TimeUtils;
import com.pridatro.ljd.utils.Utils;
import com.pridatro.ljd.utils.ViewHelper;
import com.pridatro.ljd.widget.AVPlayer;
import com.pridatro.ljd.widget.InputTextMsgDialog;
import com.pridatro.ljd.widget.decoration.SpacesItemDecoration;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CircleOfXFriendAdapter extends BaseQuickAdapter<PostModel, BaseViewHolder> {
    /**
     * When this is 1, convert also fills the liker avatars, the comment list and the own-avatar
     * input row, and it always hides gender, age and distance; any other value binds only the
     * summary part of each row.
     */
    private int state ;
    private EditText mBootomEt;
    private TextView mBootomTv;
    /**
     * Replaced on every bind of a row while state is 1, so it holds the input layout inflated for
     * the most recently bound row.
     */
    public View vi;
    /**
     * Uid of the sender of the comment tapped last; the comment tap handler writes it, and the
     * send callback in showInputComment reads it when the user sends, passing it to comment() as
     * senderId; it starts at 0.
     */
    private int senderuid = 0;
    /**
     * Replaced on each reply tap; the global layout listener and the keyboard listener dismiss
     * whichever dialog is current when they fire.
     */
    InputTextMsgDialog inputTextMsgDialog;
    /**
     * Written by the global layout listener as the decor view height minus the visible frame
     * height.
     */
    int keyboardHeight;
    /**
     * The outer feed list, scrolled by showInputComment so the tapped comment sits just above the
     * input dialog.
     */
    RecyclerView recyclerView;
    public CircleOfXFriendAdapter(int layoutResId, @Nullable List<PostModel> data, int state, RecyclerView recyclerView) {
        super(layoutResId, data);
        this.state =state;
        this.recyclerView = recyclerView;
    }

    /**
     * Scans every row and compares the string id with the publisher uid turned into text, so "42"
     * matches uid 42. Returns the matching positions in ascending order, or an empty list. Every
     * row must have a user for this scan.
     */
    public List<Integer> findPostion(String userId) {
        List<Integer> ensureIndexList = new ArrayList<>();
        for (int i=0;i<getItemCount();i++){
            if (userId.equals(""+getItem(i).getUser().getUid())) {
                ensureIndexList.add(i);
            }
        }
        return ensureIndexList;
    }

    /**
     * Copies the user's follow state onto every row that user published. Returns null, not an
     * empty list, when the user has no rows. Otherwise it returns the changed positions and leaves
     * it to the caller to notify them, since nothing is refreshed here.
     */
    public List<Integer> updateUserModel(UserModel userModel) {
        List<Integer> index = findPostion(userModel.getUserId());
        if (index.isEmpty()) {
            return null;
        }
        for (int position : index) {
            getItem(position).setState(userModel.getState());
        }
        return index;
    }
    public void stopVideo() {

    }
    /**
     * Called by BaseQuickAdapter for each row it binds; holders are recycled, so every view whose
     * look depends on the item has to be set on each call.
     */
    @Override
    protected void convert(BaseViewHolder helper, PostModel item) {
        final TextView mFocusTv = helper.getView(R.id.state);

        // The state switch below runs after this check and can override it: state 0 makes the
        // button visible even on your own post, states 1 and 2 hide it, and any other value keeps
        // what this check chose.
        if (item.getUser() != null && item.getUser().getUid() == LJContextStorage.getInstance().getAccountId()) {
            mFocusTv.setVisibility(View.INVISIBLE);
        } else {
            mFocusTv.setVisibility(View.VISIBLE);
        }

        switch (item.getState()){
            case 0:
                mFocusTv.setVisibility(View.VISIBLE);
                mFocusTv.setText("关注");
                mFocusTv.setTextColor(Color.WHITE);
                mFocusTv.setBackgroundResource(R.drawable.selector_btn_accent_radius_20);
                break;
            case 1:
                mFocusTv.setVisibility(View.GONE);
                break;
            case 2:
                mFocusTv.setVisibility(View.GONE);
                break;
        }

        // Follow-button taps go to the child-click listener the owner of this adapter registers,
        // not to a handler in this class.
        helper.addOnClickListener(R.id.state);

        final User publisher = item.getUser();
        // Without a publisher, the rest of the row is not rebound, so those views keep what the
        // recycled holder showed before.
        if (publisher == null) {
            return;
        }

        // Glide shows the placeholder colour while loading and falls back to the bundled user icon
        // on error; any exception from starting the load is caught so the rest of the row still
        // binds.
        try {
            if (publisher.getAvatar() != null) {
                GlideApp.with(mContext)
                        .load(publisher.getAvatar())
                        .placeholder(R.color.color_placeholder)
                        .error(Glide.with(mContext).load(R.mipmap.user_icon))
                        .into((ImageView) helper.getView(R.id.mUserIcon));
            }
        } catch (Exception e) {

        }

        String nickname = publisher.getNickName();
        if (nickname != null) {
            ((TextView) helper.getView(R.id.user_name_tv)).setText("" + nickname);
        }

        // Opens the publisher's detail screen; mContext must be an Activity, and the cast failure
        // is caught and ignored.
        helper.getView(R.id.mUserIcon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    UIUserDetailFragment.launch((Activity) mContext, "", publisher.getUid());
                } catch (Exception e) {

                }
            }
        });

        // Last-login text is hidden on your own posts. If reading the current account throws, the
        // view keeps its previous visibility.
        try {
            if (item.getUser().getUid() == LJContextStorage.getInstance().getAccount().getUser().getUid()) {
                helper.getView(R.id.time_lastlogin).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.time_lastlogin).setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {

        }

        helper.getView(R.id.time_lastlogin);
        // The last-login value is a string holding a number parsed with Long.valueOf;
        // LastLoginTime turns it into the elapsed-time text.
        String timelastlogin = item.getUser().getLastLoginTime();
        if (timelastlogin != null) {
            LastLoginTime lastLoginTime = new LastLoginTime(Long.valueOf(timelastlogin));
            ((TextView) helper.getView(R.id.time_lastlogin)).setText(lastLoginTime.getTimeExpend());

        }
        Post post = item.getPost();
        TextView postContent = helper.getView(R.id.user_content_tv);
        // Long text is cut to 200 characters: a 250-character post shows its first 200 followed by
        // "...". A null or empty text hides the view at the next step.
        String text = post.getPostText();
        if (text != null) {
            if (text.length() > 200) {
                postContent.setText(text.substring(0, 200) + "...");
            } else {
                postContent.setText(text);
            }
        }
        postContent.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        String time = TimeUtils.timeDateStyle_str2("" + post.getRecordCreateTime());
        ((TextView) helper.getView(R.id.user_time_tv)).setText(time);
        // The pics field is one string that Utils.strToList splits into the list of photo URLs
        // used by both the grid and the enlarge screen.
        final List<String> photos = Utils.strToList(post.getPics());
        RecyclerView recyclerView = helper.getView(R.id.user_photo_rv);
        AVPlayer avPlayer = helper.getView(R.id.mVideoView);
        // The player is used only when there are no photos and a video is set; otherwise the photo
        // grid is shown, even when it ends up empty.
        if (photos.size() == 0 && post.getVideo() != null) {
            recyclerView.setVisibility(View.GONE);
            avPlayer.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams params = avPlayer.getLayoutParams();
            // Without valid dimensions the player takes the full width (-1 is match_parent) and a
            // fixed 200dp height.
            if (post.getVideoWidth() <= 0 || post.getVideoHeight() <= 0) {
                params.width = -1;
                params.height = helper.itemView.getResources().getDimensionPixelSize(R.dimen.dp_200);
            } else {
                // Landscape video is fixed to 250dp wide and scaled by width: if dp_250 is 750px,
                // a 1920x1080 video gets rate 750/1920 = 0.390625 and height 421px.
                if (post.getVideoWidth() > post.getVideoHeight()) {
                    params.width = -1;
                    avPlayer.setLayoutParams(params);
                    ViewHelper.makeMeasureSpec(helper.itemView);
                    View parent1 = (View) avPlayer.getParent();
                    parent1.getMeasuredWidth();
                    float maxDensityWidth = (helper.itemView.getResources().getDimensionPixelSize(R.dimen.dp_250));
                    params.width = (int) maxDensityWidth;
                    float rate = maxDensityWidth / (post.getVideoWidth());
                    params.height = (int) (rate * post.getVideoHeight());
                } else {
                    // Portrait or square video is fixed to 200dp wide with height computed in
                    // integer math: at 600px wide, a 720x1280 video gets 600*1280/720 = 1066px.
                    params.width = (int) (helper.itemView.getResources().getDimensionPixelSize(R.dimen.dp_200));
                    params.height = params.width * post.getVideoHeight() / post.getVideoWidth();
                }
            }
            avPlayer.setLayoutParams(params);
            // Records the row position on the player before setUp hands it the video URL.
            avPlayer.positionInList = helper.getAdapterPosition();
            avPlayer.setUp(post.getVideo(), "", 1);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            avPlayer.setVisibility(View.GONE);
            // A new photo adapter and a three-column grid manager are attached on every bind, so
            // the grid always reflects the current item's photos.
            DynamicDetilsPhotoAdapter adapter = new DynamicDetilsPhotoAdapter(R.layout.item_dynamic_detils_photo_layout, photos);
            GridLayoutManager gm = new GridLayoutManager(mContext, 3);
            recyclerView.setLayoutManager(gm);

            // The spacing decoration is added only the first time, because recycled holders keep
            // their decorations and adding one per bind would stack the spacing.
            if (recyclerView.getItemDecorationCount() == 0) {
                int spacingInPixels = (int) helper.itemView.getResources().getDimensionPixelSize(R.dimen.dp_8);
                recyclerView.addItemDecoration(new SpacesItemDecoration(spacingInPixels, spacingInPixels));
            }
            recyclerView.setAdapter(adapter);
            // Tapping a photo opens ImageEnlargeActivity with the tapped index as a string and the
            // whole photo list, so it can start on that photo.
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                    Intent i = new Intent(mContext,
                            ImageEnlargeActivity.class);
                    i.putExtra("position", "" + position);
                    i.putStringArrayListExtra("imgList", (ArrayList<String>) photos);
                    mContext.startActivity(i);


                }

            });
        }


        //for删動態只能看到自己的動態
        int uid = post.getUid();
        // The logged-in uid is read as a string from SPUtil and compared with the post's uid in
        // text form. Your own posts show the delete button and hide gender, age and distance.
        String id = (String) SPUtil.get("user_uid", "");
        if (id.equals("" + uid)) {
            helper.getView(R.id.user_delete_tv).setVisibility(View.VISIBLE);
            ((ImageView) helper.getView(R.id.user_info_iv)).setVisibility(View.INVISIBLE);//性别
            ((TextView) helper.getView(R.id.user_age_tv)).setVisibility(View.INVISIBLE);//年龄
            ((TextView) helper.getView(R.id.user_distance_tv)).setVisibility(View.INVISIBLE);//距离
        }else {
            helper.getView(R.id.user_delete_tv).setVisibility(View.INVISIBLE);
            ((ImageView) helper.getView(R.id.user_info_iv)).setVisibility(View.VISIBLE);//性别
            ((TextView) helper.getView(R.id.user_age_tv)).setVisibility(View.VISIBLE);//年龄
            ((TextView) helper.getView(R.id.user_distance_tv)).setVisibility(View.VISIBLE);//距离
        }
        // Delete taps go to the owner's child-click listener like the follow button.
        helper.addOnClickListener(R.id.user_delete_tv);

        // Gender 1 and 2 pick the man and woman icons; any other value hides the icon, replacing
        // the visibility chosen by the ownership check above.
        if (publisher.getGender() == 1) {
            ((ImageView) helper.getView(R.id.user_info_iv)).setImageResource(R.mipmap.icon_man);
        } else if (publisher.getGender() == 2) {
            ((ImageView) helper.getView(R.id.user_info_iv)).setImageResource(R.mipmap.icon_woman);
        } else {
            ((ImageView) helper.getView(R.id.user_info_iv)).setVisibility(View.GONE);
        }

        // A missing age shows as "0岁".
        String age = item.getAge();
        ((TextView) helper.getView(R.id.user_age_tv)).setText(age == null ? "0岁" : age + "岁");
        try {
            // A distance of exactly 0 hides the label; otherwise Utils.distanceChange formats it
            // after the "距离:" prefix.
            if (item.getDistance() == 0) {
                ((TextView) helper.getView(R.id.user_distance_tv)).setVisibility(View.INVISIBLE);
            } else {
                ((TextView) helper.getView(R.id.user_distance_tv)).setVisibility(View.VISIBLE);
                ((TextView) helper.getView(R.id.user_distance_tv)).setText("距离:" + Utils.distanceChange(item.getDistance()));
            }
        } catch (Exception e) {

        }

        // Level 0 gets a dark grey name and no label; level 1 gets a red name and shows the label;
        // any other level keeps the styling left by the previous row.
        int memberLevel = publisher.getMemberLevel();
        if (memberLevel == 0) {
            ((TextView) helper.getView(R.id.user_name_tv)).setTextColor(0xff383838);
            ((ImageView) helper.getView(R.id.mPublisherLabel_iv)).setVisibility(View.GONE);
            ((TextView) helper.getView(R.id.user_name_tv)).getPaint();
        } else if (memberLevel == 1) {
            ((TextView) helper.getView(R.id.user_name_tv)).setTextColor(Color.rgb(0xbe, 0x38, 0x40));

            ((ImageView) helper.getView(R.id.mPublisherLabel_iv)).setVisibility(View.VISIBLE);
            ((TextView) helper.getView(R.id.user_name_tv)).getPaint();

        }

        //评论

        try {

            // Counts show blank instead of 0. Any exception while reading the like or comment
            // lists, such as a null list, blanks both counts.
            if (item.getPostLike().size() == 0) {
                ((TextView) helper.getView(R.id.user_like_nub)).setText("");
            } else {
                ((TextView) helper.getView(R.id.user_like_nub)).setText("" + item.getPostLike().size());
            }
            if (item.getPostComment().size() == 0) {
                ((TextView) helper.getView(R.id.user_comment_nub)).setText("");
            } else {
                ((TextView) helper.getView(R.id.user_comment_nub)).setText("" + item.getPostComment().size());
            }

        } catch (Exception e) {
            ((TextView) helper.getView(R.id.user_like_nub)).setText("");
            ((TextView) helper.getView(R.id.user_comment_nub)).setText("");
        }


        final ImageView mPraiseTv = helper.getView(R.id.user_like_tv);
        // The praise icon shows the filled variant when the current user has liked this post.
        if (item.isHasLiked()) {
            mPraiseTv.setImageResource(R.mipmap.praise_icon_hov);

        } else {
            mPraiseTv.setImageResource(R.mipmap.praise_icon);

        }
        helper.addOnClickListener(R.id.user_like_tv);

        // The detail sections below are filled only in state 1.
        if (state == 1){
            vi = View.inflate(mContext, R.layout.input_comment_eidt_text, null);
            mBootomEt = vi.findViewById(R.id.bootom_et);
            mBootomTv = vi.findViewById(R.id.bootom_tv);
            // Only IllegalArgumentException from the own-avatar load is caught here.
            try {
                GlideApp.with(mContext)
                        .load(LJContextStorage.getInstance().getAccount().getAvatar())
                        .placeholder(R.color.color_placeholder)
                        .error(Glide.with(mContext).load(R.mipmap.user_icon))
                        .into((ImageView) helper.getView(R.id.mOwnIcon));
            }catch (IllegalArgumentException e){

            }
            helper.addOnClickListener(R.id.user_comment_input);

            ((ImageView) helper.getView(R.id.user_info_iv)).setVisibility(View.INVISIBLE);//性别
            ((TextView) helper.getView(R.id.user_age_tv)).setVisibility(View.INVISIBLE);//年龄
            ((TextView) helper.getView(R.id.user_distance_tv)).setVisibility(View.INVISIBLE);//距离

            // The like and comment boxes collapse entirely when their lists are null or empty.
            if (item.getPostLike() == null || item.getPostLike().size() == 0){
                helper.getView(R.id.user_like_box).setVisibility(View.GONE);
            }else {
                helper.getView(R.id.user_like_box).setVisibility(View.VISIBLE);
            }
            if (item.getPostComment() == null || item.getPostComment().size() == 0){
                helper.getView(R.id.user_comment_box).setVisibility(View.GONE);
            }else {
                helper.getView(R.id.user_comment_box).setVisibility(View.VISIBLE);
            }
            // Column count example: on a 1080px-wide screen with dp_60 = 180px and dp_40 = 120px,
            // (1080 - 180) / 120 = 7.5, truncated to 7 avatars per row.
            RecyclerView mPraiseRv = helper.getView(R.id.user_like_rv);

            // number of avatar columns that fit into the screen width
            int cc = (int) ((mContext.getResources().getDisplayMetrics().widthPixels
                    - mContext.getResources().getDimension(R.dimen.dp_60))
                    / mContext.getResources().getDimension(R.dimen.dp_40));

            mPraiseRv.setLayoutManager(new LinearLayoutManager(mContext) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            // Nested scrolling is off so the outer feed list does all the scrolling and this grid
            // grows to its full height.
            mPraiseRv.setNestedScrollingEnabled(false);
            mPraiseRv.setHasFixedSize(true);
            mPraiseRv.setFocusable(false);
            GridLayoutManager layoutManager = new GridLayoutManager(mContext, cc);
            mPraiseRv.setLayoutManager(layoutManager);
            if (mPraiseRv.getItemDecorationCount() == 0) {
                int spacingInPixels = (int) mContext.getResources().getDimension(R.dimen.dp_5);
                mPraiseRv.addItemDecoration(new SpacesItemDecoration(spacingInPixels, spacingInPixels, 0));
            }
            List<String> list = new ArrayList<>();
            // Avatars are collected in like order, so a grid position maps back to the same index
            // in getPostLike when a liker is tapped.
            for (int i = 0; item.getPostLike() != null && i < item.getPostLike().size(); i++) {
                list.add(item.getPostLike().get(i).getSender().getAvatar());
            }
            UserHeadPortraintBigAdapter adapter = new UserHeadPortraintBigAdapter(mContext, list);
            // Tapping a liker avatar opens that sender's detail screen; any failure is caught and
            // ignored.
            adapter.setOnItemClickListener(new UserHeadPortraintBigAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    try {
                        UIUserDetailFragment.launch((Activity) mContext, "", item.getPostLike().get(position).getSenderUid());
                    }catch (Exception e){

                    }
                }
            });
            mPraiseRv.setAdapter(adapter);

            //评论
            RecyclerView mCommentrv = helper.getView(R.id.user_comment_rv);
            // Like the liker grid, the comment list does not scroll on its own and leaves
            // scrolling to the outer feed.
            mCommentrv.setLayoutManager(new LinearLayoutManager(mContext) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            mCommentrv.setNestedScrollingEnabled(false);
            mCommentrv.setHasFixedSize(true);
            mCommentrv.setFocusable(false);

            // The comment adapter is built from the row's own comment list; after comment() or
            // PutCommitDelete change that list and call notifyItemChanged, the next bind builds a
            // fresh adapter from it.
            if(item.getPostComment() !=null){
                final CommentAdapter commentAdapter = new CommentAdapter(R.layout.item_comment_friend, item.getPostComment());
                mCommentrv.setAdapter(commentAdapter);
                commentAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        switch (view.getId()) {
                            // A tap on a comment's view either deletes it or replies to it,
                            // depending on whether the logged-in uid matches the comment's sender.
                            case R.id.massage:
                                // Stored in the field so the send callback in showInputComment can
                                // pass it to comment() later.
                                senderuid = item.getPostComment().get(position).getSender().getUid();
                                String id = (String) SPUtil.get("user_uid", "");
                                if (id.equals("" + senderuid)) {
                                    // helper.getAdapterPosition is read at tap time, so the row
                                    // index is current even if rows moved since this bind.
                                    showcommitDeletDialog(item.getPost().getId(), item.getPostComment().get(position).getId(), position, helper.getAdapterPosition());
                                } else {
                                    // The comment's parent row is passed so the dialog can line
                                    // the list up under it, and the hint names the sender being
                                    // answered.
                                    showInputComment( (View) view.getParent(), item.getPostComment().get(position).getPostId(), helper.getAdapterPosition(), item.getPostComment().get(position).getSender().getNickName());
                                                  ((Activity) mContext).getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(
                                                         new ViewTreeObserver.OnGlobalLayoutListener() {
                                                             @Override
                                                             public void onGlobalLayout() {
                                                                 // Measures the visible window frame to detect the
                                                                 // keyboard: if the decor is 2000px and 1100px is
                                                                 // visible, keyboardHeight is 900 and the ratio 0.55
                                                                 // keeps the dialog open; with 1900px visible the
                                                                 // ratio 0.95 is above 0.8, so the keyboard counts as
                                                                 // closed and the dialog is dismissed.
                                                                 Rect r = new Rect();
                                                                 View decorView = ((Activity) mContext).getWindow().getDecorView();
                                                                 decorView.getWindowVisibleDisplayFrame(r);
                                                                 int visibleHeight = r.bottom - r.top;
                                                                 keyboardHeight = decorView.getHeight() - visibleHeight;
                                                                 // keyboard hidden again: close the input dialog
                                                                 if (((double) visibleHeight * 1.0 / (double) decorView.getHeight()) > 0.8)
                                                                     inputTextMsgDialog.dismiss();

                                                             }
                                                         }
                                                 );
                                }
                                break;

                        }
                    }
                });
            }
        }
    }

    /**
     * rvInputY is the on-screen bottom edge of the tapped comment row. When the keyboard opens,
     * the feed scrolls by the distance from that edge to the top of the dialog's outside view. For
     * example, a row bottom at 1200 and a dialog top at 900 scrolls by 300, so the row ends just
     * above the input.
     */
    private void showInputComment(View view, int postid, int position, String to) {
        int height = view.getHeight();

        int rvInputY = getY(view) + height ;
        inputTextMsgDialog = new InputTextMsgDialog(mContext);
        inputTextMsgDialog.setHint("回复：@" + to);
        inputTextMsgDialog.show();
        inputTextMsgDialog.setmItemClickListener(new InputTextMsgDialog.OnItemClickListener() {
            @Override
            public void onItemClick(boolean isSend, String content) {
                // Only a send action posts the reply; senderuid is read at that moment, not when
                // the dialog opened.
                if (isSend)
                    comment(postid, senderuid, content, position);
            }
        });
        QMUIKeyboardHelper.setVisibilityEventListener((Activity) mContext, new QMUIKeyboardHelper.KeyboardVisibilityEventListener() {
            @Override
            public boolean onVisibilityChanged(boolean isOpen, int keyboardHeight) {
                if (isOpen) {
                    int dialogY = getY(inputTextMsgDialog.findViewById(R.id.rl_outside_view));
                    recyclerView.smoothScrollBy(0, rvInputY - dialogY);
                } else {
                    // Closing the keyboard also closes the input dialog.
                    inputTextMsgDialog.dismiss();
                }
                return false;
            }
        });
    }

    /**
     * Returns the view's top edge in screen coordinates, which lets the row and the dialog be
     * compared even though they sit in different windows.
     */
    private int getY(View v) {
        int location[] = new int[2];
        v.getLocationOnScreen(location);
        return location[1];
    }

    /**
     * postion is the adapter row.
     * Only the confirm action deletes.
     */
    public void showcommitDeletDialog(int postId, int commentId, int commentIndex, int postion) {
        // Cancel only dismisses the dialog; confirm starts the delete request and then dismisses
        // it, without waiting for the result.
        new QMUIDialog.MessageDialogBuilder(mContext)
                .setMessage("你确定删除这个评论吗")
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction("确定", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        PutCommitDelete(postId, commentId, commentIndex, postion);
                        dialog.dismiss();
                    }
                })
                .show();


    }

    /**
     * Sends the delete on an io thread and handles the reply on the main thread. On success it
     * removes the comment at commentIndex from the row at postion and rebinds that row. On failure
     * it shows the server message as a toast, while network errors are ignored.
     */
    protected void PutCommitDelete(int postId, int commentId, final int commentIndex, final int postion) {


        PostRepertory.getInstance().postcommitDelete(postId, commentId)

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LYResponse<PostModel>>() {
                    @Override
                    public void accept(LYResponse<PostModel> response) throws Exception {
                        if (response.isSuccess()) {
                            getItem(postion).getPostComment().remove(commentIndex);
                            notifyItemChanged(postion);
                        } else {
                            Toast.makeText(mContext, response.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });


    }

    /**
     * Sends a reply on an io thread, with senderId coming from senderuid. On success it appends
     * the first comment of the returned model to the row's comment list and rebinds the row at
     * postion. Failures show the server message, and thrown errors are ignored.
     */
    protected void comment(int postId, int senderId, String text, final int postion) {
        PostRepertory.getInstance().postComment(postId, senderId, text)

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LYResponse<PostModel>>() {
                    @Override
                    public void accept(LYResponse<PostModel> response) throws Exception {
                        if (response.isSuccess()) {
                            PostModel data = response.getData();
                            getItem(postion).getPostComment().add(data.getPostComment().get(0));
                            notifyItemChanged(postion);

                        } else {
                            Toast.makeText(mContext, response.getMessage(), Toast.LENGTH_SHORT).show();

                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }


}
