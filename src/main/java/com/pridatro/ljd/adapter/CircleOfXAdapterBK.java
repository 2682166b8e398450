/*
 * Binds each PostModel of a feed list to one row. The row shows the publisher's avatar, name and
 * last-login text, the post text, a video player or a photo grid, like and comment counts, liker
 * avatars and a comment list. convert fills a row from its item and registers the child views
 * whose clicks the host handles. Tapping a comment either asks to delete it, when it is the user's
 * own, or opens a reply dialog. Both paths call PostRepertory through RxJava on the io scheduler,
 * change the item's comment list on the main thread and rebind that row. findPostion and
 * updateUserModel let callers change the follow state on every row of one user.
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

/**
 * Every row is inflated from R.layout.item_circle_of_x and held by the library's generic
 * BaseViewHolder.
 */
public class CircleOfXAdapterBK extends BaseQuickAdapter<PostModel,BaseViewHolder>{


    /**
     * Re-inflated from input_comment_eidt_text on each convert call, so it and the two fields
     * below always belong to the row bound most recently.
     */
    public View vi;
    private EditText mBootomEt;
    private TextView mBootomTv;

    /**
     * Uid of the sender of the comment tapped last. It is written in the comment click handler and
     * read only when the reply dialog submits, so a reply goes with whichever comment was tapped
     * most recently. It is 0 until the first tap.
     */
    private int senderuid=0;

    /**
     * The feed list passed to the constructor. showInputComment scrolls it so the tapped comment
     * lines up with the reply input.
     */
    RecyclerView recyclerView;

    /**
     * Replaced by each showInputComment call. The layout and keyboard listeners dismiss whichever
     * instance is current, so it must be set before either of them fires.
     */
    InputTextMsgDialog inputTextMsgDialog;
    /**
     * Root view height minus the visible window height, rewritten on every global layout after a
     * reply is started.
     */
    int keyboardHeight;

    public CircleOfXAdapterBK(@Nullable List<PostModel> data, RecyclerView recyclerView) {
        super(R.layout.item_circle_of_x, data);
        this.recyclerView=recyclerView;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void bindToRecyclerView(RecyclerView recyclerView) {
        super.bindToRecyclerView(recyclerView);


    }

    /**
     * Runs for each bind, including recycled holders. Every view that some branch changes must be
     * set again here, or it keeps the previous item's state.
     */
    @Override
    protected void convert(BaseViewHolder helper, PostModel item) {
        // Own posts start with the follow button invisible. The switch below can still override
        // this: state 0 forces the button visible even on an own post.
        TextView button = helper.getView(R.id.state);
        if (item.getUser() != null && item.getUser().getUid()==LJContextStorage.getInstance().getAccountId()){
            button.setVisibility(View.INVISIBLE);
        }else {
            button.setVisibility(View.VISIBLE);
        }
        // State 0 shows a white "关注" (follow) button. States 1 and 2 remove it from the layout.
        // Any other value keeps the visibility chosen just above.
        switch (item.getState()) {
            case 0:
                button.setVisibility(View.VISIBLE);
                button.setText("关注");
                button.setTextColor(0xffffffff);
                button.setBackgroundResource(R.drawable.selector_btn_accent_radius_20);
                break;
            case 1:
                button.setVisibility(View.GONE);
                break;
            case 2:
                button.setVisibility(View.GONE);
                break;
        }

        // Registered child clicks reach the OnItemChildClickListener the host sets on this
        // adapter, not a listener in this class.
        helper.addOnClickListener(R.id.state);
        final User publisher=item.getUser();
        // Without a publisher the method stops here, before any other view is bound.
        if (publisher == null) return;

        //用户头像
        try {
            // Nothing is loaded when the avatar is null. If loading fails, Glide shows the
            // user_icon mipmap instead, and any exception thrown while setting up the load is
            // ignored.
            if (publisher.getAvatar() != null) {
                GlideApp.with(mContext)
                        .load(publisher.getAvatar())
                        .placeholder(R.color.color_placeholder)
                        .error(Glide.with(mContext)
                                .load(R.mipmap.user_icon))
                        .into(((ImageView) helper.getView(R.id.mUserIcon)));
            }
        } catch (Exception e) {

        }
        //用户昵称
        String nickName = publisher.getNickName();
        if (nickName != null) {
            TextView view = helper.getView(R.id.user_name_tv);
            view.setText("" + nickName);
        }
        //跳转到个人详情
        helper.getView(R.id.mUserIcon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Opens the publisher's profile. The cast requires mContext to be an Activity,
                    // and any failure is ignored.
                    UIUserDetailFragment.launch((Activity) mContext, "", publisher.getUid());
                } catch (Exception e) {

                }
            }
        });
        //该发送动态与自己无关,则显示上次登录时间
        try {
            // The uid is compared with the logged-in account's user. If that lookup throws, for
            // example with no account, the view keeps its earlier visibility.
            if (item.getUser().getUid() == LJContextStorage.getInstance().getAccount().getUser().getUid()) {
                helper.getView(R.id.time_lastlogin).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.time_lastlogin).setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {

        }
        //显示上次登录时间
        View lastlogin = helper.getView(R.id.time_lastlogin);
        // The last-login value is parsed with Long.valueOf, and LastLoginTime turns it into
        // elapsed-time text. A null value leaves the previous text in place.
        String lastLoginTime = item.getUser().getLastLoginTime();
        if (lastLoginTime != null) {
            LastLoginTime lastLoginTime1 = new LastLoginTime(Long.valueOf(lastLoginTime));
            TextView view = helper.getView(R.id.time_lastlogin);
            view.setText(lastLoginTime1.getTimeExpend());
        }
        //发送动态
        Post post = item.getPost();
        //动态内容
        TextView contentView = helper.getView(R.id.user_content_tv);
        // post must be non-null. Only publisher is checked above.
        String postText = post.getPostText();


        if (postText != null) {
            // Long text is cut to its first 200 characters plus "...". For example, a
            // 250-character post shows 203 characters.
            if (postText.length() > 200) {
                String substring = postText.substring(0, 200);
                String s = substring + "...";
                contentView.setText(s);
            } else {
                contentView.setText(postText);
            }

        }
        // The view is hidden for both null and empty text.
        contentView.setVisibility(!TextUtils.isEmpty(postText) ? View.VISIBLE : View.GONE);
        //发帖动态时间
        String time = TimeUtils.timeDateStyle_str2(post.getRecordCreateTime() + "");
        TextView view1 = helper.getView(R.id.user_time_tv);
        view1.setText(time);
        // The number of parsed picture URLs decides between the video player and the photo grid.
        List<String> picUrls = Utils.strToList(post.getPics());

        RecyclerView mPhotoRecyclerVie= helper.getView(R.id.user_photo_rv);
        AVPlayer mVideoView=helper.getView(R.id.mVideoView);
        // The video is shown only when there are no pictures and a video is set. Otherwise the
        // grid is shown, even when it is empty.
        if (picUrls.size()==0&&post.getVideo()!=null){
            mPhotoRecyclerVie.setVisibility(View.GONE);
            mVideoView.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams videoFrameLayoutParams = mVideoView.getLayoutParams();
            // Landscape videos get the dp_250 width and a proportional height. If dp_250 is 500
            // px, a 1920x1080 video becomes 500 x (1080 x 500/1920) = 281 px. Equal sides take the
            // portrait branch.
            if (post.getVideoWidth()>0&&post.getVideoHeight()>0){
                if(post.getVideoWidth()>post.getVideoHeight()){
                    videoFrameLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    mVideoView.setLayoutParams(videoFrameLayoutParams);
                    ViewHelper.makeMeasureSpec(helper.itemView);
                    float videoWidth= ((View) mVideoView.getParent()).getMeasuredWidth();
                    videoWidth = helper.itemView.getResources().getDimensionPixelSize(R.dimen.dp_250);
                    videoFrameLayoutParams.width =(int) videoWidth;
                    videoFrameLayoutParams.height = (int) (post.getVideoHeight()*(videoWidth/post.getVideoWidth()));
                }else{
                    // Portrait and square videos get the dp_200 width. Integer math sets the
                    // height: a 400 px width with a 720x1280 video gives 400 x 1280 / 720 = 711
                    // px.
                    videoFrameLayoutParams.width = helper.itemView.getResources().getDimensionPixelSize(R.dimen.dp_200);
                    videoFrameLayoutParams.height = videoFrameLayoutParams.width*post.getVideoHeight()/post.getVideoWidth();
                }
            }else {
                // With a missing or zero size the player fills the width at dp_200 height.
                videoFrameLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                videoFrameLayoutParams.height = helper.itemView.getResources().getDimensionPixelSize(R.dimen.dp_200);
            }
            mVideoView.setLayoutParams(videoFrameLayoutParams);

            // The player records its list row and is then set up with the video URL, an empty
            // title and mode 1.
            mVideoView.positionInList=helper.getAdapterPosition();
            mVideoView.setUp(post.getVideo(), "", 1);

        }else {
            mPhotoRecyclerVie.setVisibility(View.VISIBLE);
            mVideoView.setVisibility(View.GONE);

            // A new adapter is built on every bind, so the grid always shows this post's pictures,
            // three per row.
            DynamicDetilsPhotoAdapter mDynamicDetilsPhotoAdapter = new DynamicDetilsPhotoAdapter(R.layout.item_dynamic_detils_photo_layout, picUrls);
            mPhotoRecyclerVie.setLayoutManager(new GridLayoutManager(mContext, 3));
            // The spacing is added only once per recycled RecyclerView. Without this check, each
            // rebind would stack another gap.
            if (mPhotoRecyclerVie.getItemDecorationCount() == 0) {
                int gap = helper.itemView.getResources().getDimensionPixelSize(R.dimen.dp_8);
                mPhotoRecyclerVie.addItemDecoration(new SpacesItemDecoration(gap, gap));
            }
            mPhotoRecyclerVie.setAdapter(mDynamicDetilsPhotoAdapter);
            mDynamicDetilsPhotoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    //点击图片查看大图
                    Intent intent = new Intent(mContext, ImageEnlargeActivity.class);
                    // The index is passed as a string. The cast below needs Utils.strToList to
                    // return an ArrayList, or it throws.
                    intent.putExtra("position", position + "");
                    intent.putStringArrayListExtra("imgList", (ArrayList<String>) picUrls);
                    mContext.startActivity(intent);

                }
            });
        }
        //是否是自己发的动态
        int uid = post.getUid();

        // Ownership compares the stored "user_uid" preference with the post uid as strings. The
        // empty default never equals uid + "", so an unset preference counts as someone else's
        // post.
        if (((String) SPUtil.get("user_uid", "")).equals(uid + "")) {
            helper.getView(R.id.user_delete_tv).setVisibility(View.VISIBLE);
            View infoicon = helper.getView(R.id.user_info_iv);
            ((ImageView) infoicon).setVisibility(View.INVISIBLE);
            View age = helper.getView(R.id.user_age_tv);
            ((TextView) age).setVisibility(View.INVISIBLE);
            View distance = helper.getView(R.id.user_distance_tv);
            ((TextView) distance).setVisibility(View.INVISIBLE);
        } else {
            helper.getView(R.id.user_delete_tv).setVisibility(View.INVISIBLE);
            View infoicon = helper.getView(R.id.user_info_iv);
            ((ImageView) infoicon).setVisibility(View.VISIBLE);
            View age = helper.getView(R.id.user_age_tv);
            ((TextView) age).setVisibility(View.VISIBLE);
            View distance = helper.getView(R.id.user_distance_tv);
            ((TextView) distance).setVisibility(View.VISIBLE);
        }

        // The delete view is registered on every row, but it is visible only on own posts.
        helper.addOnClickListener(R.id.user_delete_tv);

        //性别
        if (publisher.getGender() == 1) {
            View infoicon = helper.getView(R.id.user_info_iv);
            ((ImageView) infoicon).setImageResource(R.mipmap.icon_man);
        } else if (publisher.getGender() == 2) {
            View infoicon = helper.getView(R.id.user_info_iv);
            ((ImageView) infoicon).setImageResource(R.mipmap.icon_woman);
        } else {
            View infoicon = helper.getView(R.id.user_info_iv);
            ((ImageView) infoicon).setVisibility(View.GONE);
        }
        //年龄
        String posterAge = item.getAge();
        // A null age is shown as "0岁".
        View age = helper.getView(R.id.user_age_tv);
        ((TextView) age).setText(posterAge == null ? "0岁" : posterAge + "岁");

        try {
            // A distance of exactly 0.0 hides the label. Any other value is formatted by
            // Utils.distanceChange after a "距离:" prefix.
            if (item.getDistance() == 0.0) {
                View distance = helper.getView(R.id.user_distance_tv);
                ((TextView) distance).setVisibility(View.INVISIBLE);
            } else {
                View distance = helper.getView(R.id.user_distance_tv);
                ((TextView) distance).setVisibility(View.VISIBLE);
                View disview = helper.getView(R.id.user_distance_tv);
                ((TextView) disview).setText("距离:" + Utils.distanceChange(item.getDistance()));

            }
        } catch (Exception e) {

        }

        // Level 0 gives a grey name and no label, and level 1 a red name and a visible label.
        // Other levels keep whatever the recycled holder showed.
        int memberLevel = publisher.getMemberLevel();
        if (memberLevel == 0) {
            View nameview = helper.getView(R.id.user_name_tv);
            ((TextView) nameview).setTextColor(0xff383838);
            View view = helper.getView(R.id.mPublisherLabel_iv);
            ((ImageView) view).setVisibility(View.GONE);
            ((TextView) nameview).getPaint();
        } else if (memberLevel == 1) {
            View nameview = helper.getView(R.id.user_name_tv);
            ((TextView) nameview).setTextColor(Color.rgb(190, 56, 64));
            View view = helper.getView(R.id.mPublisherLabel_iv);
            ((ImageView) view).setVisibility(View.VISIBLE);
            ((TextView) nameview).getPaint();
        }

        try {


            // A count of zero shows blank text. A null like or comment list throws here, and the
            // catch blanks both counts.
            if (item.getPostLike().size() == 0) {
                View view = helper.getView(R.id.user_like_nub);
                ((TextView) view).setText("");
            } else {
                View view = helper.getView(R.id.user_like_nub);
                ((TextView) view).setText(item.getPostLike().size() + "");

            }
            if (item.getPostComment().size() == 0) {
                View view = helper.getView(R.id.user_comment_nub);
                ((TextView) view).setText("");
            } else {
                View view = helper.getView(R.id.user_comment_nub);
                ((TextView) view).setText(item.getPostComment().size() + "");
            }
        } catch (Exception e) {
            View view = helper.getView(R.id.user_like_nub);
            ((TextView) view).setText("");
            View viewcomm = helper.getView(R.id.user_comment_nub);
            ((TextView) viewcomm).setText("");

        }

        // The filled praise icon marks posts the current user has liked.
        View view = helper.getView(R.id.user_like_tv);
        if (item.isHasLiked()) {
            ((ImageView) view).setImageResource(R.mipmap.praise_icon_hov);
        } else {
            ((ImageView) view).setImageResource(R.mipmap.praise_icon);
        }

        helper.addOnClickListener(R.id.user_like_tv);

        //添加评论
        vi = View.inflate(mContext, R.layout.input_comment_eidt_text, null);
        mBootomEt = vi.findViewById(R.id.bootom_et);
        mBootomTv = vi.findViewById(R.id.bootom_tv);

        //添加评论用户头像
        try {
            // Loads the logged-in account's avatar. Only IllegalArgumentException is caught here,
            // unlike the other loads.
            GlideApp.with(mContext)
                    .load(LJContextStorage.getInstance().getAccount().getAvatar())
                    .placeholder(R.color.color_placeholder)
                    .error(Glide.with(mContext)
                            .load(R.mipmap.user_icon))
                    .into(((ImageView) helper.getView(R.id.mOwnIcon)));
        }catch (IllegalArgumentException e){

        }

        // After this registration, the gender icon, age and distance views are set INVISIBLE for
        // every row. This overrides the choices made above.
        helper.addOnClickListener(R.id.user_comment_input);

        //性别图标
        View infoi = helper.getView(R.id.user_info_iv);
        ((ImageView) infoi).setVisibility(View.INVISIBLE);
        //年龄
        View ages = helper.getView(R.id.user_age_tv);
        ((TextView) ages).setVisibility(View.INVISIBLE);

        //距离
        View distances = helper.getView(R.id.user_distance_tv);
        ((TextView) distances).setVisibility(View.INVISIBLE);


        // The like and comment boxes are removed from the layout when their list is null or empty.
        if (item.getPostLike() == null || item.getPostLike().size() == 0) {
            helper.getView(R.id.user_like_box).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.user_like_box).setVisibility(View.VISIBLE);

        }


        if (item.getPostComment() == null || item.getPostComment().size() == 0) {
            helper.getView(R.id.user_comment_box).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.user_comment_box).setVisibility(View.VISIBLE);

        }

        RecyclerView recyclerView=helper.getView(R.id.user_like_rv);
        // Despite its name, this holds a column count: (screen width − dp_60) / dp_40, truncated.
        // For a 1080 px screen with dp_60 = 180 px and dp_40 = 120 px, that is 900 / 120 = 7.5, so
        // 7 columns.
        int screenWidth =  (int) ((mContext.getResources().getDisplayMetrics().widthPixels - mContext.getResources().getDimension(R.dimen.dp_60)) / mContext.getResources().getDimension(R.dimen.dp_40));

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext) {

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);

        recyclerView.setFocusable(false);

        // This grid manager replaces the linear one set above, so the liker grid lays out with the
        // computed column count.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, screenWidth));



        // Added only when none exists, so rebinding a recycled row does not widen the spacing.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new SpacesItemDecoration(
                    (int) mContext.getResources().getDimension(R.dimen.dp_5),
                    (int) mContext.getResources().getDimension(R.dimen.dp_5), 0));
        }

        List<String> urls=new ArrayList<>();

        // The null check runs on every pass. Each like must have a non-null sender, or this
        // throws.
        for (int i=0;item.getPostLike() != null && i<item.getPostLike().size();i++){
            urls.add(item.getPostLike().get(i).getSender().getAvatar());

        }
        UserHeadPortraintBigAdapter userHeadPortraintAdapter = new UserHeadPortraintBigAdapter(mContext, urls);
        // A tap on an avatar opens the profile of the liker at that position. Failures are
        // ignored.
        userHeadPortraintAdapter.setOnItemClickListener(new UserHeadPortraintBigAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                try {
                    UIUserDetailFragment.launch((Activity) mContext, "", item.getPostLike().get(pos).getSenderUid());
                } catch (Exception e) {

                }
            }
        });
        recyclerView.setAdapter(userHeadPortraintAdapter);


        RecyclerView userCommentRv = helper.getView(R.id.user_comment_rv);
        // Vertical scrolling is turned off so the comments scroll with the feed instead of inside
        // the row.
        userCommentRv.setLayoutManager(new LinearLayoutManager(mContext) {

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        userCommentRv.setNestedScrollingEnabled(false);
        userCommentRv.setHasFixedSize(true);

        userCommentRv.setFocusable(false);

        // The adapter is given the item's own comment list. Adding to or removing from that list
        // in comment or PutCommitDelete, followed by notifyItemChanged, changes what this list
        // shows.
        if (item.getPostComment() != null) {
            CommentAdapter commentAdapter = new CommentAdapter(R.layout.item_comment_friend, item.getPostComment());
            userCommentRv.setAdapter(commentAdapter);
            commentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {

                        case R.id.massage:
                            senderuid = item.getPostComment().get(position).getSender().getUid();

                            // A tap on your own comment offers deletion, passing the post id,
                            // comment id, comment index and row position. A tap on anyone else's
                            // comment opens a reply to its sender.
                            if (((String) SPUtil.get("user_uid", "")).equals(senderuid + "")) {

                                showcommitDeletDialog(item.getPost().getId(), item.getPostComment().get(position).getId(), position, helper.getAdapterPosition());
                            } else {
                                showInputComment((View)view.getParent(),item.getPostComment().get(position).getPostId(), helper.getAdapterPosition(), item.getPostComment().get(position).getSender().getNickName());
                                ((Activity)mContext).getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                    @Override
                                    public void onGlobalLayout() {
                                       Rect rect=new Rect();
                                       View rootView=((Activity)mContext).getWindow().getDecorView();
                                       rootView.getWindowVisibleDisplayFrame(rect);
                                       int keyboardHeightEnd=rect.bottom-rect.top;
                                       keyboardHeight=rootView.getHeight()-keyboardHeightEnd;

                                       if (keyboardHeightEnd*1.0/rootView.getHeight()>0.8)
                                       {
                                           inputTextMsgDialog.dismiss();
                                       }

                                    }
                                });


                            }
                            break;
                    }
                }


            });


        }
    }

    /**
     * Returns the row indices whose publisher uid, as a string, equals removeId. The result may be
     * empty, and every row must have a non-null user.
     */
    public List<Integer> findPostion(String removeId){
        List<Integer> postions=new ArrayList<>();
        for (int i=0;i<getItemCount();i++){
            User user = getItem(i).getUser();
            if (removeId.equals(user.getUid()+"")){
                postions.add(i);
            }
        }
        return postions;
    }

    /**
     * Returns null, not an empty list, when no row matches. The new state is written into each
     * matching item but the adapter is not notified, so callers refresh the rows at the returned
     * positions.
     */
    public List<Integer> updateUserModel(UserModel userModel){
        List<Integer> postions = findPostion(userModel.getUserId());
        if (postions.isEmpty()) return null;
        for (int i=0;i<postions.size();i++){
            getItem(postions.get(i)).setState(userModel.getState());
        }
        return postions;
    }
    /**
     * rvInputY is the screen Y of the tapped row's bottom edge. For a row whose top is at 900 and
     * height is 120, it is 1020.
     */
    private void showInputComment(View rv, int postid, int position, String nickname) {
        int height = rv.getHeight();

        int rvInputY=height+getY(rv);



        inputTextMsgDialog = new InputTextMsgDialog(mContext);
        inputTextMsgDialog.setHint("回复：@"+nickname);
        inputTextMsgDialog.show();
        inputTextMsgDialog.setmItemClickListener(new InputTextMsgDialog.OnItemClickListener() {
            @Override
            public void onItemClick(boolean isClick, String text) {
                if (isClick) {
                    // Submits the reply with the senderuid field as it stands at submission time
                    // and the row position captured at tap. Dismissing without sending does
                    // nothing.
                    comment(postid,senderuid ,text,position);

                }

            }

        });

        // When the keyboard appears, the feed scrolls by rvInputY − inputY so the row's bottom
        // meets the dialog's input area. A row bottom at 1500 with the input at 1200 scrolls up
        // 300 px; at 1020, it scrolls back 180 px. When the keyboard hides, the dialog is
        // dismissed.
        QMUIKeyboardHelper.setVisibilityEventListener((Activity) mContext, new QMUIKeyboardHelper.KeyboardVisibilityEventListener() {

            @Override
            public boolean onVisibilityChanged(boolean keyboardVisible, int overlayHeightPx) {
                 if (keyboardVisible){
                   int inputY=getY(inputTextMsgDialog.findViewById(R.id.rl_outside_view));
                   recyclerView.smoothScrollBy(0,rvInputY-inputY);
                 }else {
                     inputTextMsgDialog.dismiss();
                 }


                return false;
            }
        });

    }

    /**
     * 获取在整个屏幕内的绝对Y坐标
     */
    private int getY(View v) {

        // Screen coordinates put the result in the same space as rvInputY and the dialog's input
        // position.
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        return location[1];
    }

    public void showcommitDeletDialog(final int postid, final int commentid, final int pos, final int position) {


        // "取消" only closes the dialog. "确定" starts the delete request, then closes the dialog
        // without waiting for it.
        new QMUIDialog.MessageDialogBuilder(mContext).setMessage("你确定删除这个评论吗").addAction("取消", new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(QMUIDialog dialog, int index) {
                dialog.dismiss();
            }
        }).addAction("确定", new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(QMUIDialog dialog, int index) {

                PutCommitDelete(postid, commentid, pos,position);
                dialog.dismiss();
            }
        }).show();
    }

    protected void PutCommitDelete(int postid, int commentid, final int pos,final int position) {
        // The request runs on the io scheduler and its result arrives on the main thread. On
        // success, the comment at index pos is removed from the item at row position and that row
        // is rebound. Both indices were captured at tap time, so they must still refer to the same
        // row and comment.
        PostRepertory.getInstance().postcommitDelete(postid, commentid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LYResponse<PostModel>>() {
                    @Override
                    public void accept(LYResponse<PostModel> response) throws Exception {
                        if (response.isSuccess()) {

                            getItem(position).getPostComment().remove(pos);
                            notifyItemChanged(position);
                        }else {
                            // The server's message is shown, and the list stays unchanged.
                            Toast.makeText(mContext,response.getMessage(),Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The request failed; the row keeps its current comments.
                    }
                });
    }

    //评论方法
    protected void comment(final int postid,int uid, String content, final int position) {
        // Sends the reply on the io scheduler and handles the result on the main thread. On
        // success, it appends the first comment of the returned PostModel to the row's list and
        // rebinds the row, which requires the response to carry at least one comment.
        PostRepertory.getInstance().postComment(postid, uid, content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LYResponse<PostModel>>() {
                    @Override
                    public void accept(LYResponse<PostModel> response) throws Exception {
                        if (response.isSuccess()) {
                            PostModel postModel = response.getData();

                            getItem(position).getPostComment().add(postModel.getPostComment().get(0));
                            notifyItemChanged(position);

                        }else {
                            // On failure the server's message is shown, and no comment is added.
                            Toast.makeText(mContext,response.getMessage(),Toast.LENGTH_SHORT).show();
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The request failed; the row keeps its current comments.
                    }
                });

    }

}
