/*
 * Shows a feed of posts in a RecyclerView, giving each row one of five layouts based on whether
 * the post has a video and how many pictures it has. getDefItemViewType picks the type.
 * onCreateDefViewHolder inflates the shared row shell, adds the matching media layout into its
 * mbox container and creates the holder for that type. convert hands each model to the holder's
 * bind, where media subclasses first run the common header, text and counter binding and then fill
 * their own views. The update methods change the backing PostModels in place and return positions,
 * so callers can then refresh rows, for example with notifyLikeAndCommentChanged.
 */
package com.pridatro.ljd.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Layout;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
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
import com.pridatro.ljd.entity.Post;
import com.pridatro.ljd.entity.PostModel;
import com.pridatro.ljd.entity.User;
import com.pridatro.ljd.model.UserModel;
import com.pridatro.ljd.storage.LJContextStorage;
import com.pridatro.ljd.ui.user.UIUserDetailFragment;
import com.pridatro.ljd.utils.Applog;
import com.pridatro.ljd.utils.DrawableUtil;
import com.pridatro.ljd.utils.GlideApp;
import com.pridatro.ljd.utils.TimeUtils;
import com.pridatro.ljd.utils.Utils;
import com.pridatro.ljd.utils.ViewHelper;
import com.pridatro.ljd.widget.AVPlayer;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.CropTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class CircleOfXAdapter extends BaseQuickAdapter<PostModel,CircleOfXAdapter.PostViewHolder> implements BaseQuickAdapter.OnItemClickListener{
    /**
     * View type codes returned by getDefItemViewType and switched on in onCreateDefViewHolder; any
     * value not matched there gets the plain PostViewHolder with no media layout.
     */
    public static final int ITEM_TYPE_DEFAULT = 1;
    public static final int ITEM_TYPE_VIDEO = 2;
    public static final int ITEM_TYPE_PICTURE_CEL_1 = 3;
    public static final int ITEM_TYPE_PICTURE_CEL_2 = 4;
    public static final int ITEM_TYPE_PICTURE_CEL_3 = 5;
    /**
     * The list this adapter feeds; notifyLikeAndCommentChanged uses it to reach the live holder of
     * a position, so it must be the RecyclerView the adapter is attached to.
     */
    RecyclerView recyclerView;
    public CircleOfXAdapter(@Nullable List<PostModel> listDatas, RecyclerView recyclerView) {
        // The layout passed to super is the row shell; onCreateDefViewHolder is overridden and
        // inflates this same layout itself before adding type-specific content.
        super(R.layout.item_circle_of_x, listDatas);
        this.recyclerView=recyclerView;
        // The adapter registers itself, so every row tap reaches onItemClick below.
        setOnItemClickListener(this);
    }
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the post id is passed on, under the "dynamic_id" extra; the detail screen gets
        // nothing else from the model.
        PostModel postModel=getItem(position);
        int did=postModel.getPost().getId();
        Intent intent=new Intent(view.getContext(), DynamicDetilsActivity.class);
        intent.putExtra("dynamic_id",did);
        view.getContext().startActivity(intent);
    }

    @Override
    protected void convert(PostViewHolder helper, PostModel item) {
        helper.bind(item);
    }

    public void notifyLikeAndCommentChanged(int position) {
        // Updates only the like and comment widgets of one row without rebinding it, by finding
        // the row's view through the layout manager and taking its holder, or by layout position
        // if that yields null. Any exception along the way falls back to notifyItemChanged, which
        // rebinds the whole row through convert and bind.
        try {
            // 数据没有变化 更新某一项
            View view = recyclerView.getLayoutManager().findViewByPosition(position);
            PostViewHolder topicViewHolder = (PostViewHolder) recyclerView.getChildViewHolder(view);
            if (topicViewHolder != null) {
                topicViewHolder.notifyLikeAndComment(getItem(position));
            } else {
                topicViewHolder = (PostViewHolder) recyclerView.findViewHolderForLayoutPosition(position);
                topicViewHolder.notifyLikeAndComment(getItem(position));
            }
        } catch (Exception e) {
            Applog.e(e);
            try {
                notifyItemChanged(position);
            }catch (Exception e2){
                Applog.e(e);
            }
        }
    }

    /**
     * Linear scan comparing the publisher uid, turned into a string, with userid; for example
     * userid "42" matches every post whose user uid is 42. Returns an empty list when nothing
     * matches.
     */
    public List<Integer> findPostions(String userid){
        List<Integer> postions=new ArrayList<>();
        for(int i=0;i<getItemCount();i++){
            PostModel postModel=getItem(i);
            if(userid.equals(""+postModel.getUser().getUid())){
                postions.add(i);
            }
        }
        return postions;
    }

    /**
     * Copies the follow state and user object into every post by that user and returns the touched
     * positions, or null (not an empty list) when the user has none, so callers must check for
     * null. It does not notify the adapter; refreshing the rows is left to the caller.
     */
    public List<Integer> updateUserModel (UserModel model) {
        List<Integer> postions = findPostions(model.getUserId());
        if (postions.isEmpty()) {
            return null;
        }
        for (int i = 0; i < postions.size(); i++) {
            PostModel postModel = getItem(postions.get(i));
            postModel.setState(model.getState());
            postModel.setUser(model.getUser());
        }
        return postions;
    }



    /**
     * Stops at the first post with the same id, copying the liked flag and like count, and returns
     * its index, or -1 if the post is not in the list. Nothing is redrawn here; callers pair the
     * index with notifyLikeAndCommentChanged.
     */
    public int updatePostLike(PostModel model) {
        for (int i = 0; i < getItemCount(); i++) {
            PostModel postModel = getItem(i);
            if (postModel.getPostId() == model.getPostId()) {
                postModel.setHasLiked(model.isHasLiked());
                postModel.setLikeCount(model.getLikeCount());
                return i;
            }
        }
        return -1;
    }

    /**
     * Same lookup as updatePostLike, but copies only the comment count; returns the first matching
     * index or -1.
     */
    public int updatePostComment(PostModel model) {
        for (int i = 0; i < getItemCount(); i++) {
            PostModel postModel = getItem(i);
            if (postModel.getPostId() == model.getPostId()) {
                postModel.setCommentCount(model.getCommentCount());
                return i;
            }
        }
        return -1;
    }

    private int getY(View view) {
        // getLocationOnScreen fills an x,y pair, so index 1 is the top edge of the view in screen
        // pixels.
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location[1];
    }

    /**
     * 根据内容获取给定控件所需空间时显示的文本长度
     * @param tv 文本控件
     * @param text 内容
     * @param maxWidth 布局宽度
     * @param line 最多可占用的行数
     * @return 若返回-1说明占用不了指定的行数，否则返回保留文本时最后一个字的下标，后面的内容为需要隐藏的部分
     */
    public static int getLastCharIndexForLimitTextView(TextView tv, String text, int maxWidth, int line) {
        int lastCharIndex = -1;
        TextPaint paint = tv.getPaint();//获取画笔
        // Lays the text out with the view's own paint at maxWidth, with no extra line spacing and
        // no font padding, so the line breaks follow the view's text metrics.
        StaticLayout layout = new StaticLayout(text, paint, maxWidth, Layout.Alignment.ALIGN_NORMAL, 1f, 0.0f, false);
        if (layout.getLineCount() > line) {
            int start = layout.getLineStart(line);
            lastCharIndex = start - 1;
        }
        return lastCharIndex;
    }

    /**
     * 隐藏指定文本长度的文本视图，显示更多字样
     * @param textView 文本视图
     * @param text 内容
     * @param limitCount 限制可见字数
     * @param listener 未使用
     */
    public static void limitTextView(final TextView textView, String text, int limitCount, View.OnClickListener listener) {
        // Null text or text no longer than limitCount is set unchanged; otherwise the text is cut
        // and a styled suffix is added.
        if(text!=null&&text.length()>limitCount){
            String showString=text.substring(0,limitCount)+" ";
            // Worked example with limitCount 200 and a 250-char text: showString has 201 chars
            // including the space, so the coloured "更多" spans 201 to 203, and the ">>" placeholder
            // then occupies 203 to 205.
            int start=showString.length();
            String showMaskString=showString+"更多";
            int end=showMaskString.length();
            SpannableString ssb = new SpannableString(showMaskString);
            // The colour span also overrides updateDrawState so the suffix is drawn smaller
            // (dp_12), anti-aliased and without underline, whatever the view's own text size is.
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(0xff84c1fa) {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(0xff84c1fa);
                    ds.setTextSize(textView.getResources().getDimensionPixelSize(R.dimen.dp_12));
                    ds.setAntiAlias(true);
                    ds.setUnderlineText(false);
                }

                public void onClick(View widget) {
                }
            };
            ssb.setSpan(colorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            SpannableStringBuilder span= new SpannableStringBuilder();
            span.append(ssb);
            Drawable drawableRight = ContextCompat.getDrawable(textView.getContext(), R.mipmap.icon_post_text_more);
            // The icon gets a dp_8 square of bounds before the ImageSpan is created; a drawable
            // with empty bounds would draw nothing.
            drawableRight.setBounds(0, 0, textView.getResources().getDimensionPixelSize(R.dimen.dp_8), textView.getResources().getDimensionPixelSize(R.dimen.dp_8));
            // The two ">>" characters are only placeholders: the ImageSpan set below covers
            // exactly them and draws the icon in their place.
            SpannableString span2=new SpannableString(">>");
            span.append(span2);
            int c_end=span.length();
            span.setSpan(new ImageSpan(drawableRight) {
                @Override
                public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end,float x,int top, int y, int bottom, @NonNull Paint paint) {
                    Drawable drawable = getDrawable();
                    Paint.FontMetricsInt fmInt = paint.getFontMetricsInt();
                    // Centres the icon on the text: the midpoint of baseline+descent and
                    // baseline+ascent (ascent is negative) minus half the icon height. Example: y
                    // 40, ascent -30, descent 8 gives (48+10)/2 = 29; with bounds bottom 16 that
                    // is 21, and the +3 below draws it at 24.
                    int transY = ((y + fmInt.descent + y + fmInt.ascent) / 2)
                            - drawable.getBounds().bottom / 2; //取drawable垂直居中
                    canvas.save();
                    canvas.translate(x, transY+3);//绘制图片位置
                    drawable.draw(canvas);
                    canvas.restore();
                }
            }, showMaskString.length(), c_end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(span);
        }else{
            textView.setText(text);
        }
    }


    /**
     * 拼接SpannableStringBuilder
     * @param text
     * @param what
     * @param flags
     * @return the same SpannableStringBuilder after appending
     */
    public static SpannableStringBuilder append(SpannableStringBuilder ssb, CharSequence text, Object what, int flags) {
        // The span covers exactly the newly appended range; for example a builder of length 5
        // appended with "abc" gets the span over 5 to 8. The same builder is returned, so calls
        // can be chained.
        int start = ssb.length();
        ssb.append(text);
        ssb.setSpan(what, start, ssb.length(), flags);
        return ssb;
    }
    @Override
    protected int getDefItemViewType(int position) {
        PostModel postModel = getItem(position);
        Post post=postModel.getPost();
        String vedio=post.getVideo();
        // A non-empty video decides the type even when the post also has pictures.
        if(!TextUtils.isEmpty(vedio)){
            return ITEM_TYPE_VIDEO;
        }
        String picStr=post.getPics();
        List<String> pics= Utils.strToList(picStr);
        if(pics==null||pics.isEmpty()){
            return ITEM_TYPE_DEFAULT;
        }
        // Picture count picks the grid: 1 and 2 have their own layouts, and any larger count, such
        // as 5, uses the three-cell layout.
        switch (pics.size()){
            case 1:
                return ITEM_TYPE_PICTURE_CEL_1;
            case 2:
                return ITEM_TYPE_PICTURE_CEL_2;
            default:
                return ITEM_TYPE_PICTURE_CEL_3;
        }
    }

    @Override
    protected PostViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Every type starts from the same shell; media layouts are attached into mbox before the
        // holder is built, so getView can find both the shell's and the media views.
        final ViewGroup view = (ViewGroup) mLayoutInflater.inflate(R.layout.item_circle_of_x, parent, false);
        final ViewGroup mbox=(ViewGroup)view.findViewById(R.id.mbox);
        PostViewHolder viewHolder=null;
        switch (viewType){
            case ITEM_TYPE_VIDEO:
                mLayoutInflater.inflate(R.layout.item_post_content_video_1, mbox, true);
                viewHolder=new Video2ViewHolder(view);
                break;
            case ITEM_TYPE_PICTURE_CEL_1:
                mLayoutInflater.inflate(R.layout.item_post_content_picture_1, mbox, true);
                viewHolder=new Picture1ViewHolder(view);
                break;
            case ITEM_TYPE_PICTURE_CEL_2:
                mLayoutInflater.inflate(R.layout.item_post_content_picture_2, mbox, true);
                viewHolder=new Picture2ViewHolder(view);
                break;
            case ITEM_TYPE_PICTURE_CEL_3:
                mLayoutInflater.inflate(R.layout.item_post_content_picture_3, mbox, true);
                viewHolder=new Picture3ViewHolder(view);
                break;
            default:
                // Text-only posts get nothing added to mbox.
                viewHolder=new PostViewHolder(view);
                break;
        }
        return viewHolder;
    }

    /**
     * Binds the parts common to all rows: follow button, avatar, name, time, text, delete button,
     * gender and age badge, member colouring, counters and location.
     */
    static class PostViewHolder extends BaseViewHolder{
        public PostViewHolder(View view) {
            super(view);
            mContext=view.getContext();
        }
        /**
         * Holds the last model bound to this holder; the media subclasses compare it with the
         * incoming model before calling super.bind, which replaces it.
         */
        protected PostModel item;
        protected Context mContext;
        public void bind(PostModel item) {
            this.item = item;
            Post post = item.getPost();
            final TextView mUserState = getView(R.id.state);
            // The state switch below runs after this check and wins: state 0 shows the follow
            // label, 1 and 2 hide the button with GONE, and any other value keeps the visibility
            // set here.
            if (item.getUser() != null && item.getUser().getUid() == LJContextStorage.getInstance().getAccountId()) {
                mUserState.setVisibility(View.INVISIBLE);
            } else {
                mUserState.setVisibility(View.VISIBLE);
            }
            switch (item.getState()) {
                case 0:
                    mUserState.setVisibility(View.VISIBLE);
                    mUserState.setText("关注");
                    mUserState.setTextColor(Color.WHITE);
                    mUserState.setBackgroundResource(R.drawable.selector_btn_accent_radius_20);
                    break;
                case 1:
                    mUserState.setVisibility(View.GONE);
                    break;
                case 2:
                    mUserState.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
            // Taps on the state button go to the adapter's child-click listener, which callers
            // register separately.
            addOnClickListener(R.id.state);
            final User publisher = item.getUser();
            // Without a publisher the bind ends here, and the views below keep whatever this
            // recycled holder showed before.
            if (publisher == null) {
                return;
            }
            try {
                if (publisher.getAvatar() != null) {
                    // Shows a placeholder colour while loading and falls back to the default user
                    // icon on error; any exception thrown while starting the load is ignored, so
                    // the rest of the row still binds.
                    GlideApp.with(mContext).load(publisher.getAvatar()).
                            placeholder(R.color.color_placeholder).
                            error(
                              Glide.with(mContext).load(R.mipmap.user_icon)
                            ).
                            into(((ImageView) getView(R.id.mUserIcon)));
                } else {
                    GlideApp.with(mContext).load(R.mipmap.user_icon).
                            into(((ImageView) getView(R.id.mUserIcon)));
                }
            } catch (Exception e) {

            }
            String name = publisher.getNickName();
            if (name != null) {
                ((TextView) getView(R.id.user_name_tv)).setText("" + name);
            }
            getView(R.id.mUserIcon).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The cast needs the holder's context to be an Activity; if it is not, the
                        // exception is swallowed and the tap does nothing.
                        Activity activity = (Activity) mContext;
                        UIUserDetailFragment.launch(activity, "", publisher.getUid());
                    } catch (Exception e) {
                    }
                }
            });
            try {
                getView(R.id.time_lastlogin).setVisibility(View.VISIBLE);
            } catch (Exception e) {
                //忽略
            }
            ((TextView) getView(R.id.time_lastlogin)).setText(TimeUtils.getCreateTime(this.item.getPost().getRecordCreateTime()));
            final Post postJson =  item.getPost();
            final TextView contentTv = ((TextView) getView(R.id.user_content_tv));
            String contentStr = postJson.getPostText();
            // Shows at most 200 characters of the post text plus the "more" suffix; the view is
            // hidden when the text is empty or null.
            limitTextView(contentTv, contentStr, 200, null);
            contentTv.setVisibility(TextUtils.isEmpty(contentStr) ? View.GONE : View.VISIBLE);
            int postuid = postJson.getUid();
            // Ownership is checked against the post's uid here, whereas the follow button above
            // compares the publisher's uid; INVISIBLE keeps the button's space for other users.
            if (LJContextStorage.getInstance().isMe(postuid)) {//本人
                addOnClickListener(R.id.user_delete_tv);
                getView(R.id.user_delete_tv).setVisibility(View.VISIBLE);
            } else {
                getView(R.id.user_delete_tv).setVisibility(View.INVISIBLE);
            }
            LinearLayout mAgeWrapper = (LinearLayout) getView(R.id.user_age_box);
            // Gender 1 and 2 tint the age badge background and set their icon; any other value
            // hides the icon and leaves the badge tint as it was.
            if (publisher.getGender() == 1) {
                mAgeWrapper.setBackground(DrawableUtil.tintDrawable(mAgeWrapper.getBackground(), 0xff7796ea));
                ((ImageView) getView(R.id.user_info_iv)).setImageResource(R.mipmap.icon_my_man);//man
            } else if (publisher.getGender() == 2) {
                mAgeWrapper.setBackground(DrawableUtil.tintDrawable(mAgeWrapper.getBackground(), 0xfffba3a3));
                ((ImageView) getView(R.id.user_info_iv)).setImageResource(R.mipmap.icon_uses_women);//woman
            } else {
                ((ImageView) getView(R.id.user_info_iv)).setVisibility(View.GONE);
            }
            String age = item.getAge();
            ((TextView) getView(R.id.user_age_tv)).setText(age == null ? "" : "" + age);
            final int memberlevel = publisher.getMemberLevel();
            // Only levels 0 and 1 change the name colour and label; other levels keep the values
            // from the previous bind.
            switch (memberlevel) {
                case 0://普通
                    ((TextView) getView(R.id.user_name_tv)).setTextColor(0xff656565);
                    getView(R.id.mPublisherLabel_iv).setVisibility(View.GONE);
                    break;
                case 1://VIP
                    ((TextView) getView(R.id.user_name_tv)).setTextColor(0xffecb1ad);
                    getView(R.id.mPublisherLabel_iv).setVisibility(View.VISIBLE);
                    break;
            }
            // Full binds and notifyLikeAndCommentChanged go through the same method, so both paths
            // draw the counters the same way.
            notifyLikeAndComment(item);
            String location = post.getPosition();
            // The location row is shown only for a non-empty position string.
            setVisible(R.id.post_location_ll, !TextUtils.isEmpty(location));
            setText(R.id.post_location_text, location);
        }


        /**
         * A zero count is shown as empty text rather than "0", so a post with 3 likes and 0
         * comments shows "3" and nothing. The like icon and the count colour follow hasLiked, and
         * taps on the like icon go to the adapter's child-click listener.
         */
        public void notifyLikeAndComment(PostModel item){
            try {
                if (item.getLikeCount() == 0) {
                    ((TextView) getView(R.id.user_like_nub)).setText("");
                } else {
                    ((TextView) getView(R.id.user_like_nub)).setText("" + item.getLikeCount());
                }
                if (item.getCommentCount() == 0) {
                    ((TextView) getView(R.id.user_comment_nub)).setText("");
                } else {
                    ((TextView) getView(R.id.user_comment_nub)).setText("" + item.getCommentCount());
                }
            }catch (Exception e){
                ((TextView) getView(R.id.user_like_nub)).setText("");
                ((TextView) getView(R.id.user_comment_nub)).setText("");
            }
            ImageView mLikeIM = getView(R.id.user_like_tv);
            if (item.isHasLiked()) {
                mLikeIM.setImageResource(R.mipmap.praise_icon_hov);
                setTextColor(R.id.user_like_nub, 0xFFf55555);
            } else {
                mLikeIM.setImageResource(R.mipmap.praise_icon);
                setTextColor(R.id.user_like_nub, 0xFFb5b5b5);
            }
            addOnClickListener(R.id.user_like_tv);
        }
    }
    static class VideoViewHolder extends PostViewHolder{
        protected boolean isChange;
        /**
         * True when there is no previous model, either post is null, the post ids differ, or the
         * old video is null or is a different string; false only for the same post id with an
         * equal video URL.
         */
        protected boolean isChange(PostModel postModel){
            if(item==null||postModel==null){
                return true;
            }
            Post oldPost=item.getPost();
            Post newPost=postModel.getPost();
            if(item.getPost()==null||postModel.getPost()==null){
                return true;
            }else if(oldPost.getId()!=newPost.getId()){
                return true;
            }
            if(oldPost.getVideo()==null||!oldPost.getVideo().equals(newPost.getVideo())){
                return true;
            }
            return  false;
        }
        public VideoViewHolder(View view) {
            super(view);
        }
        public void bind(PostModel item) {
            // This must run before super.bind, because that call replaces item with the new model.
            isChange=isChange(item);
            super.bind(item);
        }
    }
    static class Video1ViewHolder  extends VideoViewHolder {
        public Video1ViewHolder(View view) {
            super(view);
        }
        public void bind(PostModel item) {
            super.bind(item);
            Post post=item.getPost();
            AVPlayer mVideoView=(AVPlayer)getView(R.id.mVideoView);
            mVideoView.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams params=mVideoView.getLayoutParams();
            // With known dimensions, a landscape video gets the dp_250 width and its height is
            // scaled by aspect ratio. For example, a 1920x1080 video with dp_250 at 750 px gives
            // 1080*750/1920 = 421. A portrait video gets the dp_200 width, with the height
            // computed in integer maths. Unknown sizes get full width and dp_200 height.
            if(post.getVideoWidth()>0&&post.getVideoHeight()>0){
                if (post.getVideoWidth() > post.getVideoHeight()) {
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    mVideoView.setLayoutParams(params);
                    ViewHelper.makeMeasureSpec(itemView);
                    ((View) mVideoView.getParent()).getMeasuredWidth();
                    float video_width = itemView.getResources().getDimensionPixelSize(R.dimen.dp_250);
                    params.width = (int)video_width;
                    params.height = (int) (post.getVideoHeight() * (video_width / post.getVideoWidth()));
                } else {
                    float video_width = itemView.getResources().getDimensionPixelSize(R.dimen.dp_200);
                    params.width = (int) (video_width);
                    params.height = (int) (params.width * post.getVideoHeight() / post.getVideoWidth());
                }
            }else{
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height= (int)itemView.getResources().getDimensionPixelSize(R.dimen.dp_200);
            }
            mVideoView.setLayoutParams(params);
            // The player is told its adapter position and given the video URL on every bind.
            mVideoView.positionInList = getAdapterPosition();
            mVideoView.setUp(post.getVideo(), "", 1);
        }
    }

    static class Video2ViewHolder extends VideoViewHolder{
        public Video2ViewHolder(View view) {
            super(view);
            // Taps on the thumbnail are forwarded as a click on the player view, so the whole
            // preview acts as its play control.
            view.findViewById(R.id.image1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    view.findViewById(R.id.player).performClick();
                }
            });
        }
        public void bind(PostModel item) {
            super.bind(item);
            // When the same post with the same video is bound again, for example after
            // notifyItemChanged, the thumbnail load and click registration are skipped, and the
            // holder keeps what the earlier bind set up.
            if(!isChange){
                return;
            }
            String videoUrl = item.getPost().getVideo();
            String path=videoUrl;
            // Only URLs starting with "http" (https included) get the query suffix; any other
            // value is handed to Glide unchanged.
            if(!TextUtils.isEmpty(videoUrl)&&videoUrl.startsWith("http")){
                path = videoUrl+"?vframe/jpg/offset/1";
            }
            ImageView imageView = getView(R.id.image1);
            // The thumbnail shows a black placeholder while loading and is kept out of Glide's
            // memory cache.
            GlideApp.with(mContext).load(path)
                    .placeholder(R.color.black)
                    .skipMemoryCache(true)
                    .into(imageView);
            addOnClickListener(R.id.player);

        }
    }

    /**
     * Base holder for picture rows: each bind re-parses the post's pics string into imageUrls,
     * which subclasses read through getUrl.
     */
    static class PictureViewHolder extends PostViewHolder{
        protected List<String> imageUrls;
        protected boolean isChange;
        public PictureViewHolder(View view) {
            super(view);
        }

        public void bind(PostModel item) {
            // Compared before super.bind replaces item, using the same rules as the video holder
            // but checking the pics string instead of the video.
            isChange=isChange(item);
            super.bind(item);
            Post post = item.getPost();
            String picSstr = post.getPics();
            // Parsed after the common bind, so the subclass binds that run next see this post's
            // URLs.
            imageUrls = Utils.strToList(picSstr);
        }
        private boolean isChange(PostModel postModel){
            if(item==null||postModel==null){
                return true;
            }
            Post oldPost=item.getPost();
            Post newPost=postModel.getPost();
            if(item.getPost()==null||postModel.getPost()==null){
                return true;
            }else if(oldPost.getId()!=newPost.getId()){
                return true;
            }
            if(oldPost.getPics()==null||!oldPost.getPics().equals(newPost.getPics())){
                return true;
            }
            return  false;
        }

        /**
         * Registers a child click for the image, appends the "?imageslim" query to the URL and
         * falls back to the default placeholder colour when liuColor is 0.
         */
        protected void loadUrl(int viewId,String url,int liuColor){
            addOnClickListener(viewId);
            ImageView imageView = (ImageView)getView(viewId);
            String surl=url+"?imageslim";
            liuColor=liuColor==0?R.color.color_placeholder:liuColor;
            itemView.getResources().getDimensionPixelSize(R.dimen.dp_4);
            GlideApp.with(mContext).load(surl)
                    .placeholder(liuColor)
                    .skipMemoryCache(true)
                    .into(imageView);
        }
        /**
         * Same as the simpler overload, but crops the image to width by height and then rounds its
         * corners with a dp_4 radius and no margin.
         */
        protected void loadUrl(int viewId,String url,int liuColor,int width,int height){
            addOnClickListener(viewId);
            ImageView imageView = (ImageView) getView(viewId);
            String surl=url+"?imageslim";
            liuColor=liuColor==0?R.color.color_placeholder:liuColor;
            int roundpx = (int)itemView.getResources().getDimensionPixelSize(R.dimen.dp_4);
            GlideApp.with(mContext).load(surl)
                    .placeholder(liuColor)
                    .transforms(new CropTransformation(width,height),new RoundedCornersTransformation(roundpx,0))
                    .skipMemoryCache(true)
                    .into(imageView);
        }
        protected String getUrl(int index){
            // Gives null when there is no list or the index is past its end; for example, with two
            // URLs getUrl(2) returns null, and that null is what loadUrl receives.
            return imageUrls==null||index>=imageUrls.size()?null:imageUrls.get(index);
        }
    }
    class  Picture1ViewHolder extends PictureViewHolder{

        public Picture1ViewHolder(View view) {
            super(view);
        }

        @Override
        public void bind(PostModel item) {
            super.bind(item);
            final String url1 = getUrl(0);
            // A single picture is cropped to a 200*3.09 by 400 box, with the width truncated to an
            // int.
            loadUrl(R.id.image1,url1,R.color.color_post_placeholder_1,(int)(200*3.09),400);
        }
    }
    class  Picture2ViewHolder extends PictureViewHolder{

        public Picture2ViewHolder(View view) {
            super(view);
        }

        @Override
        public void bind(PostModel item) {
            super.bind(item);
            final String url1 = getUrl(0);
            final String url2=getUrl(1);
            // Both pictures share the same 304 by 400 crop and differ only in placeholder colour.
            loadUrl(R.id.image1,url1,R.color.color_post_placeholder_1,(int)(152*2),400);
            loadUrl(R.id.image2,url2,R.color.color_post_placeholder_2,(int)(152*2),400);
        }
    }
    class  Picture3ViewHolder extends PictureViewHolder{

        public Picture3ViewHolder(View view) {
            super(view);
        }
        @Override
        public void bind(PostModel item) {
            super.bind(item);
            final String url1 = getUrl(0);
            final String url2 = getUrl(1);
            final String url3 = getUrl(2);
            // The first cell is a 400 by 400 crop and the other two are 208 by 196; any pictures
            // past the third are not loaded.
            loadUrl(R.id.image1,url1,R.color.color_post_placeholder_1,400,400);
            loadUrl(R.id.image2,url2,R.color.color_post_placeholder_2,208,196);
            loadUrl(R.id.image3,url3,R.color.color_post_placeholder_3,208,196);
            // The count label shows the total followed by "张", but only when there are more than
            // three pictures; for example 5 pictures shows "5张", while exactly 3 keeps it hidden.
            boolean moreImage = imageUrls!=null&&imageUrls.size()>3;
            setText(R.id.number,imageUrls!=null?imageUrls.size()+"张":"0");
            setVisible(R.id.number,moreImage);
        }
    }
}
