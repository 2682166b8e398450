/*
 * Shows the detail screen for a single post: the publisher header, the text, a video or an image
 * banner, and a two-page pager of comments and likes. initData reads the post id from the intent,
 * and getData fetches the post. On success it stores the result in dataBean, calls setData to fill
 * the views, and passes the same model to both pager fragments. The like, unlike and delete
 * actions call the server and then either call getData again or close the screen with a result. A
 * layout listener moves the content above the soft keyboard and clears the reply state when the
 * keyboard closes.
 */
package com.pridatro.ljd.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.github.ielse.imagewatcher.ImageWatcherHelper;
import com.google.gson.Gson;
import com.pridatro.ljd.R;
import com.pridatro.ljd.adapter.CommentAdapter;
import com.pridatro.ljd.adapter.FragmentAdapter;
import com.pridatro.ljd.adapter.LikeAdapter;
import com.pridatro.ljd.app.LJApp;
import com.pridatro.ljd.entity.PostComment;
import com.pridatro.ljd.entity.PostModel;
import com.pridatro.ljd.entity.User;
import com.pridatro.ljd.fragment.ComentFragment;
import com.pridatro.ljd.fragment.PostLikeFragment;
import com.pridatro.ljd.model.DynamicDetilsBean;
import com.pridatro.ljd.model.DynamicDetilsModel;
import com.pridatro.ljd.model.LJEvent;
import com.pridatro.ljd.model.MessageBean;
import com.pridatro.ljd.network.response.LYResponse;
import com.pridatro.ljd.presenter.UserPresenter;
import com.pridatro.ljd.repertory.PostRepertory;
import com.pridatro.ljd.ui.DefaultActivity;
import com.pridatro.ljd.ui.user.UIUserDetailFragment;
import com.pridatro.ljd.utils.Api;
import com.pridatro.ljd.utils.BeanCallback;
import com.pridatro.ljd.utils.GlideApp;
import com.pridatro.ljd.utils.LJHeaderUtils;
import com.pridatro.ljd.utils.LastLoginTime;
import com.pridatro.ljd.utils.SPUtil;
import com.pridatro.ljd.utils.TimeUtils;
import com.pridatro.ljd.utils.Utils;
import com.pridatro.ljd.widget.AVPlayer;
import com.pridatro.ljd.widget.GlideImageLoader;
import com.pridatro.ljd.widget.HeadTitleLinearView;
import com.pridatro.ljd.widget.JumpDialog;
import com.pridatro.ljd.widget.UserAvatarImageView;
import com.pridatro.ljd.widget.ViewPagerForScrollView;
import com.lzy.okgo.OkGo;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DynamicDetilsActivity extends DefaultActivity {

    /**
     * Intent extra key for the post id; initData reads it with a default of 0.
     */
    public static final String DYNAMIC_ID = "dynamic_id";
    @BindView(R.id.imgbtn_back)
    ImageView imgbtn_back;
    @BindView(R.id.layout_botto)
    RelativeLayout layout_botto;
    /**
     * Starts as an empty model so that the null check in unpostlike has an object to test before
     * the first load; each successful getData replaces it.
     */
    private DynamicDetilsModel dataBean = new DynamicDetilsModel();
    // 动态详情图片
    @BindView(R.id.user_photo_rv)
    RecyclerView mUserPhotoRv;
    @BindView(R.id.user_comment_rv)
    RecyclerView mUserCommentRv;
    @BindView(R.id.lab_comment)
    View lab_comment;
    @BindView(R.id.lab_like)
    View lab_like;
    @BindView(R.id.bootom_et)
    EditText mBootomEt;
    @BindView(R.id.bootom_tv)
    TextView mBootomTv;
    @BindView(R.id.mHeadView)
    HeadTitleLinearView mMHeadView;
    @BindView(R.id.mHeadViewtop)
    View mHeadViewtop;
    @BindView(R.id.mHeadViewtwo)
    HeadTitleLinearView mMHeadViewtwo;
    @BindView(R.id.mUserIcon)
    UserAvatarImageView mMUserIcon;
    @BindView(R.id.mPublisherLabel_iv)
    ImageView mPublisherLabeliv;
    @BindView(R.id.user_name_tv)
    TextView mUserNameTv;
    @BindView(R.id.state)
    Button state;
    @BindView(R.id.user_delete_tv)
    TextView mUserDeleteTv;
    @BindView(R.id.time_lastlogin)
    TextView mTimeLastlogin;
    @BindView(R.id.user_like_list)
    TextView textView2;
    @BindView(R.id.user_comment_list)
    TextView textView1;
    @BindView(R.id.user_comment_nub_tv)
    TextView usercommentnubtv;
    @BindView(R.id.user_like_nub_tv)
    TextView userlikenubtv;
    @BindView(R.id.user_content_tv)
    TextView mUserContentTv;
    @BindView(R.id.user_comment_nub)
    TextView usercommentnub;
    @BindView(R.id.user_like_nub)
    TextView mUserLikenub;
    @BindView(R.id.mBanner)
    FrameLayout mBanner;
    @BindView(R.id.user_time_tv)
    TextView mUserTimeTv;
    @BindView(R.id.mDynamicDetils_ns)
    NestedScrollView mDynamicns;
    @BindView(R.id.main_ba)
    RelativeLayout main_bar;
    @BindView(R.id.mBannerview)
    Banner mBannerview;
    // 点赞
    @BindView(R.id.user_like_tv)
    ImageView mUserLikeTv;
    // 评论
    @BindView(R.id.user_comment_tv)
    ImageView mUserCommentTv;
    @BindView(R.id.user_nocomment_tv)
    TextView mNoComment;
    @BindView(R.id.mVideoView)
    AVPlayer mVideoView;
    @BindView(R.id.cl_ViewPager)
    ViewPagerForScrollView cl_ViewPager;

    /**
     * Declared here, but no code in this class assigns it, so the notify call in getData only runs
     * if something else sets it.
     */
    private CommentAdapter commentAdapter;

    private List<PostComment> postComment;
    /**
     * Whether the current user has liked the post, as reported by the last load; onViewClicked
     * reads it to choose between liking and unliking.
     */
    private boolean mShowIsLikeBtn;
    public static final String POSITION = "position";
    /**
     * Post id from the intent; it is used for every request this screen makes.
     */
    private int mID;
    private ImageWatcherHelper iwHelper;
    /**
     * Reset to 0 by the keyboard listener whenever the keyboard closes.
     */
    private int senderuid = 0;
    private Dialog replydialog;
    private FragmentAdapter fragmentAdapter;
    private ComentFragment comentFragment;
    private PostLikeFragment postLikeFragment;
    /**
     * Assigned here and not read anywhere in this class.
     */
    private int page = 1;
    /**
     * List position received from the launching intent; after a delete it is returned so the
     * caller can tell which entry was removed.
     */
    private int position;
    private LikeAdapter likeAdapter;
    /**
     * Image URLs for the banner; setData refills it in place, and the banner click hands the same
     * list to ImageEnlargeActivity.
     */
    private ArrayList<String> mPhotodataBean = new ArrayList();
    /**
     * Created on first use and reused by both getData and putDdelet to show any notice the server
     * attaches to a response.
     */
    private JumpDialog jumpDialog;


    @Override
    public int getResId() {
        // Layout for this screen, handed to the base activity.
        return R.layout.activity_dynamic_detils;
    }

    @Override
    public void initView() {
        // Builds the two pager pages and wires tab changes to the header styling; it runs once
        // from onCreate, after ButterKnife.bind, so the bound views already exist.
        mMHeadView.setGoneTopView(false);
        // onCreate calls initView before initData, so mID and position still hold 0 when they are
        // passed to the comment fragment here.
        comentFragment = new ComentFragment(cl_ViewPager, mID, position,mBootomEt);
        postLikeFragment = new PostLikeFragment(cl_ViewPager);
        fragmentAdapter = new FragmentAdapter(getSupportFragmentManager());
        // Order matters, because the page listener and onViewClicked treat index 0 as comments and
        // index 1 as likes.
        fragmentAdapter.addFragment(comentFragment);
        fragmentAdapter.addFragment(postLikeFragment);
        cl_ViewPager.setAdapter(fragmentAdapter);
        cl_ViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Applies the same styling as the Comment and Like tab clicks, so a swipe and a
                // tap leave the header in the same state; only the comments page shows the bottom
                // input bar.
                switch (i) {
                    case 0:
                        lab_comment.setVisibility(View.VISIBLE);
                        lab_like.setVisibility(View.INVISIBLE);
                        textView1.setTextColor(getResources().getColor(R.color.text_color_primary));
                        textView2.setTextColor(getResources().getColor(R.color.text_color_tertiary));
                        usercommentnubtv.setTextColor(getResources().getColor(R.color.text_color_primary));
                        userlikenubtv.setTextColor(getResources().getColor(R.color.text_color_tertiary));
                        layout_botto.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        lab_comment.setVisibility(View.INVISIBLE);
                        lab_like.setVisibility(View.VISIBLE);
                        textView1.setTextColor(getResources().getColor(R.color.text_color_tertiary));
                        textView2.setTextColor(getResources().getColor(R.color.text_color_primary));
                        usercommentnubtv.setTextColor(getResources().getColor(R.color.text_color_tertiary));
                        userlikenubtv.setTextColor(getResources().getColor(R.color.text_color_primary));
                        // GONE rather than INVISIBLE, so the likes page can use the space of the
                        // input bar.
                        layout_botto.setVisibility(View.GONE);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    @Override
    protected void onPause() {
        // Releasing all players stops playback once the screen leaves the foreground, and again on
        // the back button.
        super.onPause();
        // 销毁播放器
        AVPlayer.releaseAllVideos();
    }

    @Override
    public void initData() {
        // A missing extra gives 0, and that 0 is sent as the postId.
        mID = getIntent().getIntExtra(DYNAMIC_ID, 0);
        position = getIntent().getIntExtra(POSITION, 0);
        getData(mID);
    }

    /**
     * Fills the four counters. A zero count leaves the small badge empty, while the tab labels
     * always show a bracketed number. For example, like=3 and comment=0 give mUserLikenub "3",
     * usercommentnub "", usercommentnubtv "(0)" and userlikenubtv "(3)". If anything throws, the
     * badges are cleared and the tab labels become "0" without brackets.
     */
    public void setcount(int like, int comment) {
        try {
            if (like == 0) {
                mUserLikenub.setText("");
            } else {
                mUserLikenub.setText(like + "");
            }
            if (comment == 0) {
                usercommentnub.setText("");
            } else {
                usercommentnub.setText(comment + "");
            }
            usercommentnubtv.setText("(" + comment + ")");
            userlikenubtv.setText("(" + like + ")");
        } catch (Exception e) {
            mUserLikenub.setText("");
            usercommentnub.setText("");
            usercommentnubtv.setText("0");
            userlikenubtv.setText("0");
        }
    }

    private void getData(int id) {
        // Sends a GET with postId and the login headers. A null body is ignored, and a msg other
        // than "success" is shown as a toast. On success, any notice is first shown in jumpDialog,
        // then the views are refilled and both fragments receive the new model. The like toggles
        // call this again to refresh counts and state.
        OkGo.<DynamicDetilsBean>get(Api.DYNAMIC_DETILS_URL)
                .headers(LJHeaderUtils.getLoginRequiredApiHeaders(this))
                .params("postId", id)
                .execute(new BeanCallback<DynamicDetilsBean>(DynamicDetilsBean.class) {
                    @Override
                    public void onSuccess(DynamicDetilsBean dynamicDetilsBean, Call call, Response response) {
                        if (dynamicDetilsBean != null) {
                            if ("success".equals(dynamicDetilsBean.getMsg())) {
                                if (dynamicDetilsBean.getNotice() != null) {
                                    Gson gson = new Gson();
                                    if (jumpDialog == null) {
                                        jumpDialog = new JumpDialog(DynamicDetilsActivity.this);
                                    }
                                    // The notice is serialized back to JSON because JumpDialog
                                    // takes it as a string.
                                    jumpDialog.setNoticeBean(gson.toJson(dynamicDetilsBean.getNotice()));
                                    jumpDialog.show();
                                }
                                dataBean = dynamicDetilsBean.getData();
                                setData(dataBean);
                                if (commentAdapter != null) {
                                    commentAdapter.notifyDataSetChanged();
                                }
                                // The fragments must receive the model before their set methods
                                // run, because those methods read the data just stored.
                                comentFragment.setDataBean(dataBean);
                                postLikeFragment.setDataBean(dataBean);
                                // Always non-null once initView has run, so in practice the
                                // fragment lists are refreshed on every successful load.
                                if (fragmentAdapter != null) {
                                    comentFragment.setCommentdata();
                                    postLikeFragment.setlikedata();
                                }

                            } else {
                                Toast
                                        .makeText(DynamicDetilsActivity.this, dynamicDetilsBean.getMsg(), Toast.LENGTH_SHORT)
                                        .show();
                            }
                        }
                    }
                });
    }


    /**
     * Fills the header, counters and media area from one loaded model. It is called only from
     * getData's success path, so a response can arrive after the user has left the screen.
     */
    private void setData(DynamicDetilsModel dataBean) {
        User publisher = dataBean.getPublisher();
        // Returns early when the activity is finishing or destroyed, because Glide refuses to
        // start a load for a destroyed activity; isDestroyed only exists from API 17, which is why
        // the version is checked first.
        if (this.isFinishing()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (this.isDestroyed()) {
                return;
            }
        }

        // A failing image load shows the bundled user icon instead. The IllegalArgumentException
        // that Glide can throw for an invalid activity is swallowed so the rest of the screen
        // still fills.
        try {
            GlideApp
                    .with(this)
                    .load(publisher.getAvatar())
                    .placeholder(R.color.color_placeholder)
                    .error(Glide.with(this).load(R.mipmap.user_icon))
                    .into(mMUserIcon);
        } catch (IllegalArgumentException e) {

        }
        mMUserIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Uses the uid from dataBean at click time rather than the captured publisher,
                    // so a later reload changes the target; any failure of the launch is ignored.
                    UIUserDetailFragment.launch(DynamicDetilsActivity.this, "",
                            Integer.valueOf(dataBean.getPublisher().getUid()));
                } catch (Exception e) {
                }
            }
        });
        mUserNameTv.setText(publisher.getNickName());
        //关注状态
        switch (dataBean.getState()) {
            // State 0 shows the Follow button. States 1 and 2 hide it. Any other value leaves the
            // button as the previous load set it.
            case 0:
                state.setVisibility(View.VISIBLE);
                state.setText("关注");
                state.setTextColor(Color.WHITE);
                state.setBackgroundResource(R.drawable.selector_btn_accent_radius_20);
                break;
            case 1:
                state.setVisibility(View.GONE);
                break;
            case 2:
                state.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        // The delete action is shown only when the uid stored under "user_uid" equals the
        // publisher uid as a string. INVISIBLE keeps its layout space, so the header does not
        // shift between the two cases.
        int uid = dataBean.getPublisher().getUid();
        //判断是否可删除
        if ((SPUtil.get("user_uid", "")).equals(uid + "")) {
            mUserDeleteTv.setVisibility(View.VISIBLE);
        } else {
            mUserDeleteTv.setVisibility(View.INVISIBLE);
        }
        //发帖时间
        LastLoginTime lastLoginTime = new LastLoginTime(Long.valueOf(dataBean.getPost().getRecordCreateTime()));
        // Relative time since the post was created, parsed from getRecordCreateTime as a long; a
        // value that does not parse throws here.
        mTimeLastlogin.setText(lastLoginTime.getTimeExpend());

        int userTypepublisher = publisher.getMemberLevel();
        // Level 0 shows the name in grey without the label, and level 1 shows the label with a
        // tinted name. Other levels keep whatever the views held before.
        if (userTypepublisher == 0) {
            mPublisherLabeliv.setVisibility(View.GONE);
            mUserNameTv.setTextColor(0xFF656565);
            mUserNameTv.getPaint()
                    .setFakeBoldText(true);

        } else if (userTypepublisher == 1) {
            mPublisherLabeliv.setVisibility(View.VISIBLE);
            mUserNameTv.setTextColor(0xFFECB1AD);
            mUserNameTv.getPaint()
                    .setFakeBoldText(true);
        }
        // Stored so that the next tap on the like icon knows which request to send.
        mShowIsLikeBtn = dataBean.isHasLiked();
        if (mShowIsLikeBtn) {
            mUserLikeTv.setImageResource(R.mipmap.praise_icon_hov);
            mUserLikenub.setTextColor(0xFFF55555);
        } else {
            mUserLikeTv.setImageResource(R.mipmap.praise_icon);
            mUserLikenub.setTextColor(0xFFB5B5B5);
        }
        // Each load resets the header styling to the comments tab, but it does not move the
        // ViewPager.
        lab_comment.setVisibility(View.VISIBLE);
        lab_like.setVisibility(View.INVISIBLE);
        textView1.setTextColor(getResources().getColor(R.color.text_color_primary));
        textView2.setTextColor(getResources().getColor(R.color.text_color_tertiary));
        usercommentnubtv.setTextColor(getResources().getColor(R.color.text_color_primary));
        userlikenubtv.setTextColor(getResources().getColor(R.color.text_color_tertiary));
        // Counts come from the sizes of the returned lists, and a null list counts as 0.
        int comment = (dataBean.getComments() != null) ? dataBean.getComments().size() : 0;
        int like = (dataBean.getLikes() != null) ? dataBean.getLikes().size() : 0;
        setcount(like, comment);

        String shareText = dataBean.getPost().getPostText();
        mUserContentTv.setText(shareText);
        String createTime = TimeUtils.timeDateStyle_str2((dataBean.getPost().getRecordCreateTime()) + "");
        mUserTimeTv.setText(createTime);
        String pics = dataBean.getPost().getPics();

        // The video area is made full width with a height of 0.618 times the screen width; for
        // example, a 1080 px wide screen gives (int) 667.44 = 667 px.
        int width = getWindowManager().getDefaultDisplay().getWidth();

        ViewGroup.LayoutParams lp = mVideoView.getLayoutParams();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = (int) (width * 0.618);
        mVideoView.setLayoutParams(lp);

        // Picks one of three layouts for the media area: a video when the post has one, otherwise
        // a banner when pics yields at least one URL, otherwise no media with a plain title bar.
        List<String> mlist = Utils.strToList(pics);

        if (dataBean.getPost().getVideo() != null){
            //判断是否有视频
            mMHeadView.setVisibility(View.GONE);
            mVideoView.setVisibility(View.VISIBLE);
            mBannerview.setVisibility(View.GONE);
            mBanner.setVisibility(View.GONE);
            // Both media layouts use the overlay header that fades in with scrolling instead of
            // the fixed mMHeadView.
            setmMHeadViewtwo();
            mVideoView.setUp(dataBean.getPost().getVideo(),  "", 2);
        }else {
            //判断是否有图片
            if (mlist.size() != 0&&mlist.size()>0){
                mMHeadView.setVisibility(View.GONE);
                mBanner.setVisibility(View.VISIBLE);
                mBannerview.setVisibility(View.VISIBLE);
                mVideoView.setVisibility(View.GONE);
                setmMHeadViewtwo();
                // The list is cleared and refilled in place rather than replaced, because the
                // banner click listener hands this same list to the image viewer.
                mPhotodataBean.clear();
                mPhotodataBean.addAll(mlist);
                setBannerData();
            }else {
                // With no media there is nothing to scroll over, so the overlay header and
                // floating back button are hidden and the fixed title bar shows the nickname.
                mHeadViewtop.setVisibility(View.GONE);
                mMHeadView.setTitle(dataBean.getPublisher().getNickName());
                imgbtn_back.setVisibility(View.GONE);
                mMHeadView.setVisibility(View.VISIBLE);
            }
        }

        // Sets the send button background while text is typed; both branches apply the same
        // drawable.
        mBootomEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() > 0) {
                    mBootomTv.setBackgroundResource(R.drawable.ic_btn_accent_radius_4);
                } else {
                    mBootomTv.setBackgroundResource(R.drawable.ic_btn_accent_radius_4);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }


    /**
     * Shows the overlay title bar and fades its background in as the page scrolls.
     */
    private void setmMHeadViewtwo() {
        mMHeadViewtwo.setVisibility(View.VISIBLE);
        mMHeadViewtwo.setTitle(dataBean.getPublisher().getNickName());
        // The overlay sits below the translucent status bar set in onCreate, so its top margin is
        // the status bar height, and the fade distance takes away the full header height.
        final int headerHeight = QMUIStatusBarHelper.getStatusbarHeight(this) + getResources().getDimensionPixelSize(R.dimen.dp_45);
        // The cast assumes the overlay's parent is a LinearLayout; any other parent throws
        // ClassCastException here.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)
                mMHeadViewtwo.getLayoutParams();
        layoutParams.topMargin = QMUIStatusBarHelper.getStatusbarHeight(this);
        mMHeadViewtwo.setLayoutParams(layoutParams);
        mHeadViewtop.setAlpha(0);
        mDynamicns.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Background opacity grows with scroll over a span of 508 px minus the header
                // height, and is capped at 1. For example, with a header height of 168 px, scrollY
                // 170 gives 170/340 = 0.5, and any scrollY of 340 or more gives 1.
                float offset = 1.0f * (float) scrollY / (508.0f - headerHeight);
                if (offset > 1) {
                    offset = 1;
                }
                mMHeadViewtwo.setAlpha(1);
                mHeadViewtop.setAlpha(offset);
            }
        });
    }

    private void setBannerData() {
        // The same finishing and destroyed guards as setData, because the banner's image loader
        // also loads through Glide.
        if (this.isFinishing()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (this.isDestroyed()) {
                return;
            }
        }
        if (mPhotodataBean != null) {
            if (mBannerview != null) {
                //设置图片加载器
                mBannerview.setImageLoader(new GlideImageLoader());
                //设置图片集合
                mBannerview.setImages(mPhotodataBean);
                //关闭自动轮播
                mBannerview.isAutoPlay(false);
                //设置轮播样式
                mBannerview.setBannerStyle(2);
                //点击查看大图
                mBannerview.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        // The tapped index is sent as a String under "position", together with the
                        // whole URL list, so the viewer opens on the tapped image.
                        Intent intentVideo = new Intent(DynamicDetilsActivity.this, ImageEnlargeActivity
                                .class);
                        intentVideo.putExtra("position",position+"");
                        intentVideo.putStringArrayListExtra("imgList",mPhotodataBean);
                        startActivity(intentVideo);
                    }
                });
                //开始轮播
                try {
                    // An ArithmeticException from starting the banner is swallowed so the screen
                    // still shows.
                    mBannerview.start();
                } catch (ArithmeticException a) {
                }
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar is made translucent before binding, so content draws under it;
        // setmMHeadViewtwo makes up for this with a top margin.
        QMUIStatusBarHelper
                .translucent(this);
        QMUIStatusBarHelper
                .setStatusBarLightMode(this);
        // Must run before initView and initData, because both touch the @BindView fields.
        ButterKnife
                .bind(this);
        initView();
        initData();
    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Attaches the keyboard listener to the decor view once the window has focus, after its
        // size is known.
        View decorView = getWindow().getDecorView();
        View contentView = findViewById(android.R.id.content);
        //利用可见区域距离底部的高度判断输入法是否显示
        decorView
                .getViewTreeObserver()
                .addOnGlobalLayoutListener(getGlobalLayoutListener(decorView, contentView));
    }

    /**
     * 监听可见区域距离底部的高度，值为0的时候代表软键盘不显示
     */
    private ViewTreeObserver.OnGlobalLayoutListener getGlobalLayoutListener(final View
                                                                                    decorView, final View contentView) {
        return new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Finds the keyboard height as the distance between the decor view bottom and the
                // bottom of the visible frame.
                Rect r = new Rect();
                //获取当前窗口实际的可见区域
                decorView.getWindowVisibleDisplayFrame(r);
                int height = decorView.getContext().getResources().getDisplayMetrics().heightPixels; //获取屏幕的高度
                // For example, a 2000 px decor view with a visible frame ending at 1200 gives diff
                // 800; contentView is then moved to y = 1200 minus its own height, so its bottom,
                // and the input bar, sits just above the keyboard.
                int diff = decorView.getHeight() - r.bottom;//获取高度差
                if (diff != 0) {
                    // Skips the move when the content's bottom padding already equals the gap.
                    if (contentView.getPaddingBottom() != diff) {
                        //如果底部高度不等于0，就表示键盘弹出了，把contentView上移到可见区域底部
                        contentView.setY(r.bottom-contentView.getHeight());

                    }
                } else {
                    //如果为0，就说明键盘消失了
                    contentView.setY(decorView.getHeight()-contentView.getHeight());
                    // A closed keyboard ends any reply: the hint goes back to the default prompt
                    // and the reply target uid is reset to 0.
                    mBootomEt.setHint("留下你的看法...");
                    senderuid = 0;
                }
            }
        };
    }

    @Override
    public void onBackPressed() {
        // The player gets the back press first; when it reports that it handled it, the activity
        // stays open.
        if (AVPlayer.backPress()){
            return;
        }
        super.onBackPressed();
    }

    @OnClick(value = { R.id.Comment,R.id.Like,R.id.imgbtn_back, R.id
            .bootom_tv, R.id.user_comment_tv,R.id.user_delete_tv,R.id.user_like_tv,R.id.state})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Releases the player before finishing, matching onPause, so playback stops at once.
            case R.id.imgbtn_back:
                AVPlayer.releaseAllVideos();
                finish();
                break;
            // The tab taps style the header as onPageSelected does, and switch pages without
            // animation.
            case R.id.Comment:
                lab_comment.setVisibility(View.VISIBLE);
                lab_like.setVisibility(View.INVISIBLE);
                textView1.setTextColor(getResources().getColor(R.color.text_color_primary));
                textView2.setTextColor(getResources().getColor(R.color.text_color_tertiary));
                usercommentnubtv.setTextColor(getResources().getColor(R.color.text_color_primary));
                userlikenubtv.setTextColor(getResources().getColor(R.color.text_color_tertiary));
                cl_ViewPager.setCurrentItem(0,false);
                layout_botto.setVisibility(View.VISIBLE);
                break;
            case R.id.Like:
                lab_comment.setVisibility(View.INVISIBLE);
                lab_like.setVisibility(View.VISIBLE);
                textView1.setTextColor(getResources().getColor(R.color.text_color_tertiary));
                textView2.setTextColor(getResources().getColor(R.color.text_color_primary));
                usercommentnubtv.setTextColor(getResources().getColor(R.color.text_color_tertiary));
                userlikenubtv.setTextColor(getResources().getColor(R.color.text_color_primary));
                cl_ViewPager.setCurrentItem(1,false);
                layout_botto.setVisibility(View.GONE);
                break;
            // The send button and the comment icon share one path. With empty input they only open
            // the keyboard, so the user can start typing.
            case R.id.bootom_tv:
            case R.id.user_comment_tv:
                String comment = mBootomEt.getText()
                        .toString();
                if (comment== null || "".equals(comment)) {
                    QMUIKeyboardHelper.showKeyboard(mBootomEt, 0);
                } else {
                    // The text is sent through the comment fragment, and the field is cleared and
                    // the keyboard hidden; the keyboard listener then resets the hint and the
                    // reply target.
                    comentFragment.comment(mID,comment);
                    mBootomEt.setText("");
                    QMUIKeyboardHelper.hideKeyboard(mBootomEt);
                }
                break;
            case R.id.user_delete_tv:
                showDialog();
                break;
            case R.id.user_like_tv:
                // The liked state comes from the last load, and each request calls getData again
                // on success, which refreshes mShowIsLikeBtn before the next tap.
                if (mShowIsLikeBtn){
                    unpostlike(mID);
                }else {
                    postlike(mID);
                }
                break;
            // Only starts the follow request. The button is hidden by the UserFollowEvent handler
            // at the end of this class, not here.
            case R.id.state:
                //关注
                UserPresenter.of(). follow(dataBean.getPublisher().getUid());
                break;
        }
    }



    public void showDialog() {
        // Asks for confirmation before deleting. Cancel only closes the dialog, and confirm starts
        // the delete request and closes the dialog.
        new QMUIDialog.MessageDialogBuilder(DynamicDetilsActivity.this)
                .setTitle("删除提醒")
                .setMessage("你确定删除这个动态吗")
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction("确定", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        putDdelet();
                        dialog.dismiss();
                    }
                }).show();
    }

    private void putDdelet() {
        // POSTs the post id to the delete endpoint. On "success" it shows any notice, a toast, and
        // an EventBus PostEvent, then returns result code 1001 with the original list position and
        // finishes. Other messages are shown as a toast, and a null body is ignored.
        OkGo.<MessageBean>post(Api.DYNAMIC_DETILS_DELETE_URL)
                .headers(LJHeaderUtils.getLoginRequiredApiHeaders(DynamicDetilsActivity.this))
                .params("postId", mID)
                .execute(new BeanCallback<MessageBean>(MessageBean.class) {
                    @Override
                    public void onSuccess(MessageBean loginBean, Call call, Response response) {
                        if (loginBean != null) {
                            if ("success".equals(loginBean.getMsg())) {
                                if (loginBean.getNotice() != null) {
                                    Gson gson = new Gson();
                                    if (jumpDialog == null) {
                                        jumpDialog = new JumpDialog(DynamicDetilsActivity.this);
                                    }
                                    jumpDialog.setNoticeBean(gson.toJson(loginBean.getNotice()));
                                    jumpDialog.show();
                                }
                                LJApp.showToast("删除成功");
                                // Tells other screens that subscribe to PostEvent that the post
                                // data has changed.
                                EventBus.getDefault().post(LJEvent.PostEvent.obtion(LJEvent.PostEvent.CMD_ADD));
                                Intent intent = new Intent();
                                intent.putExtra("position", position);
                                DynamicDetilsActivity.this.setResult(1001, intent);
                                DynamicDetilsActivity.this.finish();
                            } else {
                                LJApp.showToast(loginBean.getMsg());
                            }
                        }
                    }
                });
    }

    //点赞
    protected void postlike(int id) {
        // Sends a like (flag 1) on an io thread and handles the result on the main thread. Success
        // shows a toast and reloads the post, a failed response shows its message, and a thrown
        // error is ignored.
        PostRepertory
                .getInstance()
                .postlike(id, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LYResponse<PostModel>>() {
                    @Override
                    public void accept(LYResponse<PostModel> response) throws Exception {
                        if (response.isSuccess()) {
                            LJApp.showToast("点赞成功");
                            getData(mID);
                        } else {
                            LJApp.showToast(response.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }

    // 取消点赞
    protected void unpostlike(int id) {
        // Returns when no post has been loaded yet, because the unlike must follow a successful
        // load.
        if (dataBean == null || dataBean.getPost() == null) {
            return;
        }
        // The same request as postlike with flag 0, which removes the like.
        PostRepertory
                .getInstance()
                .postlike(id, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LYResponse<PostModel>>() {
                    @Override
                    public void accept(LYResponse<PostModel> response) throws Exception {
                        if (response.isSuccess()) {
                            LJApp.showToast("取消点赞成功");
                            getData(mID);
                        } else {
                            LJApp.showToast(response.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }

    /**
     * Despite its name, this is an EventBus subscriber run on the main thread rather than the
     * activity result callback. A CMD_FOLLOW event hides the Follow button, and other commands are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActivityResult(LJEvent.UserFollowEvent userFollowEvent) {
        switch (userFollowEvent.getCmd()) {
            case LJEvent.UserFollowEvent.CMD_FOLLOW:
                state.setVisibility(View.GONE);
                break;
        }
    }


}
