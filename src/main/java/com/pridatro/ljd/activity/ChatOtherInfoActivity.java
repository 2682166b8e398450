/*
 * Builds a user's profile page: `onResume` calls `getInfo` and `getPost`, whose OkGo callbacks
 * feed `drawActivity` (profile, badges, hobbies, tags) and `setPostData` (the post list). Posts
 * are paged by the id of the last loaded post, with the `page` field deciding whether a result
 * replaces or extends the shared `data` list that `DynamicAdapter` displays. When the viewed uid
 * equals the stored login uid, the page also shows the visitor entry, the publish button and the
 * red-dot count from `getRedDotData`. Tapping a ranking image calls `getdata`, which refills
 * `chouJiangInfo` and opens a dialog listing it. The loading dialog opened in `initView` stays up
 * until the profile request ends.
 */
package com.pridatro.ljd.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.pridatro.ljd.R;
import com.pridatro.ljd.adapter.ChouJiangInfoAdapter;
import com.pridatro.ljd.adapter.DynamicAdapter;
import com.pridatro.ljd.adapter.DynamicHobbiesAdapter;
import com.pridatro.ljd.adapter.DynamicMyTagAdapter;
import com.pridatro.ljd.entity.ChouJiangInfo;
import com.pridatro.ljd.listener.OnGetRedPointListener;
import com.pridatro.ljd.model.PersonPhotoBean;
import com.pridatro.ljd.model.PostsBean;
import com.pridatro.ljd.model.RedDotBean;
import com.pridatro.ljd.network.response.LYResponse;
import com.pridatro.ljd.repertory.PostRepertory;
import com.pridatro.ljd.utils.Api;
import com.pridatro.ljd.utils.BeanCallback;
import com.pridatro.ljd.utils.GsdFastBlur;
import com.pridatro.ljd.utils.LJHeaderUtils;
import com.pridatro.ljd.utils.SPUtil;
import com.pridatro.ljd.utils.Utils;
import com.pridatro.ljd.widget.AutoLineFeedLayoutManager;
import com.pridatro.ljd.widget.CircleImageView;
import com.pridatro.ljd.widget.JumpDialog;
import com.pridatro.ljd.widget.LoadingView;
import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wx.wheelview.util.WheelUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import q.rorbin.badgeview.QBadgeView;

/**
 * The two refresh-layout callbacks drive paging through `getPost`, and `OnGetRedPointListener`
 * supplies `getRedDotData` and `redDot`.
 */
public class ChatOtherInfoActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener, OnGetRedPointListener {

    /**
     * Intent extra keys: `UID` is read with `getLongExtra`, defaulting to 0, and `RONGUID` is read
     * as a string that is null when absent, which skips the RongIM cache refresh in
     * `drawActivity`.
     */
    public static final String UID = "uid";
    public static final String RONGUID = "RONGUID";

    /**
     * Each hobby container is set to VISIBLE or GONE by `drawActivity`, depending on whether its
     * parsed list is empty.
     */
    @BindView(R.id.mHobbySport)
    LinearLayout mHobbySport;
    @BindView(R.id.mHobbyMusic)
    LinearLayout mHobbyMusic;
    @BindView(R.id.mHobbyFood)
    LinearLayout mHobbyFood;
    @BindView(R.id.mHobbyFilm)
    LinearLayout mHobbyFilm;
    @BindView(R.id.mHobbyTravel)
    LinearLayout mHobbyTravel;
    @BindView(R.id.mHobbyBook)
    LinearLayout mHobbyBook;

    /**
     * These images are shown only when the profile's prize list has an entry whose money matches
     * the string for that image ("10000", "50" or "20").
     */
    @BindView(R.id.mRankingFirst)
    ImageView mRankingFirst;
    @BindView(R.id.mRankingSecond)
    ImageView mRankingSecond;
    @BindView(R.id.mRankingThird)
    ImageView mRankingThird;

    /**
     * The background of this view is replaced by a blurred bitmap made from the avatar on a worker
     * thread.
     */
    @BindView(R.id.dynamic_rv_bc)
    RelativeLayout mDynamicBc;
    @BindView(R.id.mUserIcon)
    CircleImageView mUserIcon;
    @BindView(R.id.dynamic_grade_ll)
    LinearLayout mDynamicGradeLl;
    @BindView(R.id.dynamic_service_muntio_tv)
    TextView mDynamicServiceMuntioTv;
    @BindView(R.id.mUserName)
    TextView mMUserName;
    @BindView(R.id.dynamic_myinfodata_tv)
    TextView mDynamicMyinfodataTv;
    @BindView(R.id.dynamic_myinfo_tv)
    TextView mDynamicMyinfoTv;
    @BindView(R.id.dynamic_mytag_rv)
    RecyclerView mDynamicMytagRv;
    @BindView(R.id.dynamic_industry_tv)
    TextView mDynamicIndustryTv;
    @BindView(R.id.dynamic_workdomin_tv)
    TextView mDynamicWorkdominTv;
    @BindView(R.id.dynamic_tody_iv)
    ImageView mDynamicTodyIv;
    @BindView(R.id.exercisehobbies_rv)
    RecyclerView mExercisehobbiesRv;
    @BindView(R.id.musichobbies_rv)
    RecyclerView mMusichobbiesRv;
    @BindView(R.id.moviehobbies_rv)
    RecyclerView mMoviehobbiesRv;
    @BindView(R.id.travelhobbies_rv)
    RecyclerView mTravelhobbiesRv;
    @BindView(R.id.bookhobbies_rv)
    RecyclerView mBookhobbiesRv;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.foodhobbies_rv)
    RecyclerView mFoodhobbiesRv;
    @BindView(R.id.btn_back)
    LinearLayout btnBack;
    @BindView(R.id.rightAddFriend)
    TextView rightAddFriend;
    @BindView(R.id.rightHello)
    TextView rightHello;
    @BindView(R.id.rightSendMsg)
    TextView rightSendMsg;
    @BindView(R.id.rightGuest)
    TextView rightGuest;


    /**
     * Five comment slots; `drawActivity` fills a subset chosen by how many entries the comment
     * string has.
     */
    @BindView(R.id.dynamic_one_tv)
    TextView dynamicOneTv;
    @BindView(R.id.dynamic_two_tv)
    TextView dynamicTwoTv;
    @BindView(R.id.dynamic_three_tv)
    TextView dynamicThreeTv;
    @BindView(R.id.dynamic_four_tv)
    TextView dynamicFourTv;
    @BindView(R.id.dynamic_five_tv)
    TextView dynamicFiveTv;

    /**
     * Created lazily and shared by the profile and post callbacks, so a notice from either request
     * reuses one dialog.
     */
    private JumpDialog jumpDialog;

    /**
     * The same list instance is held by `DynamicAdapter`, so it is only mutated in place and then
     * the adapter is notified; item clicks index into it by position.
     */
    private List<PostsBean.DataBean> data = new ArrayList<>();
    private DynamicAdapter dynamicAdapter;

    /**
     * The initial value is overwritten in `initView` with the intent extra, which is 0 when the
     * extra is missing.
     */
    private long uid = 37;//获取其他人的uid
    /**
     * Set only after a successful profile response; the send-message click reads it, so it is null
     * until then.
     */
    private PersonPhotoBean.DataBean mDataBean;
    private DynamicHobbiesAdapter mHobbiesExerciseAdapter, mHobbiesMusicAdapter, mHobbiesMovieAdapter, mHobbiesTravelAdapter, mHobbiesBookAdapter, mHobbiesFoodAdapter;

    private DynamicMyTagAdapter dynamicMyTagAdapter;
    /**
     * Backing list of `dynamicMyTagAdapter`; `drawActivity` clears and refills it rather than
     * replacing it.
     */
    private ArrayList<String> tagDataBean = new ArrayList<>();
    private Dialog mShowLoading;
    private String rongUid;
    /**
     * Reassigned by every `showReplyDiglog` call.
     */
    private Dialog replydialog;
    /**
     * All four badges are recreated on each `onResume` before the profile is reloaded, so
     * `drawActivity` and `getRedDotData` always bind fresh instances.
     */
    private QBadgeView badge;
    private QBadgeView badge1;
    private QBadgeView badge2;
    private QBadgeView badge3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every `@BindView` field is null until this bind runs.
        ButterKnife.bind(this);

    }

    @Override
    public int getResId() {
        return R.layout.activity_dynamic;
    }

    @Override
    public void initView() {

        // Missing extras give uid 0 and a null `rongUid`; both are later used as request
        // parameters and for the chat-cache refresh.
        uid = getIntent().getLongExtra(UID, 0);
        rongUid = getIntent().getStringExtra(RONGUID);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        dynamicAdapter = new DynamicAdapter(this, data);
        mRecyclerView.setAdapter(dynamicAdapter);
        // Disabling nested scrolling and focus lets this list scroll as part of the surrounding
        // page instead of on its own.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setFocusable(false);
        dynamicAdapter.setOnItemClickListener(new DynamicAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position maps straight into `data`, which holds exactly what the adapter
                // shows, and the post id goes to the detail screen as "dynamic_id".
                int id = data.get(position).getId();
                Intent intent = new Intent(ChatOtherInfoActivity.this, DynamicDetilsActivity.class);
                intent.putExtra("dynamic_id", id);
                startActivity(intent);
            }
        });
        // The loading dialog is dismissed at the end of drawActivity, or in getInfo when the
        // profile request fails or returns a message other than success.
        mShowLoading = LoadingView.showLoading(this, "加载中......");
    }

    @Override
    public void initData() {

        // Only hooks up the publish button; the tag list below starts empty and is filled by
        // `drawActivity`.
        initEvent();

        /**
         * 处理我的标签
         */
        AutoLineFeedLayoutManager layoutManager = new AutoLineFeedLayoutManager(this, false) {
            // Vertical scrolling is turned off so the wrapping tag layout grows to its full height
            // inside the scrolling page.
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        // The adapter keeps a reference to `tagDataBean`, which is why that list is never
        // reassigned.
        dynamicMyTagAdapter = new DynamicMyTagAdapter(R.layout.item_dynamic_mytag_layout, tagDataBean);
        mDynamicMytagRv.setLayoutManager(layoutManager);
        mDynamicMytagRv.setAdapter(dynamicMyTagAdapter);
    }

    private void initEvent() {
        // This button opens the publish screen; `drawActivity` makes it visible only on the
        // viewer's own profile.
        mDynamicTodyIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ChatOtherInfoActivity.this, PublishDynamicActivity.class);
                startActivity(intent);
            }
        });
    }

    /****
     * 获取领取三个奖的状态
     */
    List<ChouJiangInfo> chouJiangInfo = new ArrayList<>();

    /**
     * Requests prize records for `userid` and `prizeId` on the io scheduler and handles the result
     * on the main thread, where `chouJiangInfo` is refilled and a new dialog is shown. For
     * example, tapping the second ranking image calls `getdata(uid, 50)`.
     */
    public void getdata(long userid, long prizeId) {
        PostRepertory.getInstance().getchoujianginfo(userid, prizeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LYResponse<List<ChouJiangInfo>>>() {
                    @Override
                    public void accept(LYResponse<List<ChouJiangInfo>> listLYResponse) throws Exception {
                        if (listLYResponse.isSuccess()) {
                            List<ChouJiangInfo> data = listLYResponse.getData();
                            // Both branches end the same way: `removeAll` on the list itself
                            // empties it, so the list always holds only the latest response before
                            // the dialog opens.
                            if (WheelUtils.isEmpty(chouJiangInfo)) {
                                chouJiangInfo.addAll(data);
                                showReplyDiglog();
                            }else{
                                chouJiangInfo.removeAll(chouJiangInfo);
                                chouJiangInfo.addAll(data);
                                showReplyDiglog();
                            }
                        } else {
                            // An unsuccessful response shows the server's message and opens no
                            // dialog.
                            Toast.makeText(ChatOtherInfoActivity.this, listLYResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any thrown error, such as a network failure, produces a fixed toast.
                        ToastView("网络连接失败");
                    }
                });
    }

    /**
     * Page 1 means the next post result replaces the list; higher values mean it is appended.
     * `onResume` and `onRefresh` reset it to 1, and `onLoadMore` increments it.
     */
    private int page = 1;

    /****
     * 获取当前用户的信息
     *
     * @param id 动态的id
     */
    private void getInfo(int id) {
        // GET request with login headers, `lookUserId` set to `uid` and `postId` set to the
        // argument (`onResume` passes 0). A "success" message stores the data and draws the page.
        // Any other message, a null bean or an error dismisses the loading dialog instead, so
        // every outcome closes it.
        OkGo.<PersonPhotoBean>get(Api.GET_PERSON_PHOTO)
                .headers(LJHeaderUtils.getLoginRequiredApiHeaders(this))
                .params("lookUserId", uid)
                .params("postId", id)
                .execute(new BeanCallback<PersonPhotoBean>(PersonPhotoBean.class) {

                    @Override
                    public void onSuccess(PersonPhotoBean personBean, Call call, Response response) {
                        if (personBean != null) {
                            if ("success".equals(personBean.getMsg())) {
                                // An optional notice is serialised back to JSON with Gson and
                                // handed to the shared jump dialog before the page is drawn.
                                if (personBean.getNotice() != null) {
                                    Gson gson = new Gson();
                                    if (jumpDialog == null) {
                                        jumpDialog = new JumpDialog(ChatOtherInfoActivity.this);
                                    }
                                    jumpDialog.setNoticeBean(gson.toJson(personBean.getNotice()));
                                    jumpDialog.show();
                                }
                                mDataBean = personBean.getData();
                                drawActivity(personBean.getData());
                            } else {
                                LoadingView.dismissLoading(mShowLoading);
                                ToastView(personBean.getMsg());
                            }
                        } else {
                            LoadingView.dismissLoading(mShowLoading);
                            ToastView("网络连接失败");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Errors only close the loading dialog; any further handling comes from
                        // the `BeanCallback` superclass.
                        super.onError(call, response, e);
                        LoadingView.dismissLoading(mShowLoading);
                    }
                });
    }


    /****
     * 获取该用户的动态
     *
     * @param postId//最下面动态的id
     */
    private void getPost(int postId) {
        // `postId` is a cursor: 0 asks for the newest posts, and any other value is the id of the
        // last post already shown. On success the list goes to `setPostData`, which uses `page` to
        // decide between replacing and appending.
        OkGo.<PostsBean>get(Api.GET_MY_DYNAMIC)
                .headers(LJHeaderUtils.getLoginRequiredApiHeaders(this))
                .params("lookUserId", uid)
                .params("postId", postId)
                .execute(new BeanCallback<PostsBean>(PostsBean.class) {
                    @Override
                    public void onSuccess(PostsBean postsBean, Call call, Response response) {
                        if (postsBean != null) {
                            if ("success".equals(postsBean.getMsg())) {
                                if (postsBean.getNotice() != null) {
                                    Gson gson = new Gson();
                                    if (jumpDialog == null) {
                                        jumpDialog = new JumpDialog(ChatOtherInfoActivity.this);
                                    }
                                    jumpDialog.setNoticeBean(gson.toJson(postsBean.getNotice()));
                                    jumpDialog.show();
                                }
                                setPostData(postsBean.getData());
                            } else {
                                ToastView(postsBean.getMsg());
                            }
                        } else {
                            ToastView("网络连接失败");
                        }
                    }
                });
    }


    /****
     * 给warp_content的TextView设置文字和角标
     *
     * @param textView
     * @param otherStr 形如 "文字:数量"
     */
    private void drawOtherComment(TextView textView, String otherStr) {
        // The input has the form "text:count". For example, "abc:3" shows "abc" with badge 3. A
        // count that is missing or not an integer throws inside the try, and the badge number
        // stays 0.
        String[] split = otherStr.split(":");
        textView.setVisibility(View.VISIBLE);
        textView.setText(split[0]);
        int number = 0;
        try {
            number = Integer.valueOf(split[1]);
        } catch (Exception e) {
        }
        // A new badge is created on every call and bound to the TextView's parent, which must be a
        // LinearLayout or the cast throws.
        QBadgeView badgeRankingTv = new QBadgeView(this);
        badgeRankingTv.setBadgeGravity(Gravity.END | Gravity.TOP);
        badgeRankingTv.setBadgeTextSize(7, true);
        badgeRankingTv.setBadgePadding(5, true);
        badgeRankingTv.setBadgeBackgroundColor(getResources().getColor(R.color.but_color));
        badgeRankingTv.bindTarget((LinearLayout) textView.getParent())
                .setBadgeNumber(number);
    }


    /****
     * 数据填充到各个对应的位置
     *
     * @param dataBean
     */
    private void drawActivity(PersonPhotoBean.DataBean dataBean) {

        // The callback can arrive after the user has left the screen, so drawing stops if the
        // activity is finishing or, on API 17 and later, already destroyed.
        if (isFinishing()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (isDestroyed()) {
                return;
            }
        }
        // Slots are chosen to keep the entries centred: 1 entry uses slot three; 2 use slots two
        // and four; 3 use two to four; 4 use one, two, four and five; 5 or more fill all five, and
        // entries past the fifth are ignored. A null list fills none.
        List<String> otherComments = Utils.strToList(dataBean.getUser().getOtherComment());
        if (otherComments != null) {
            if (otherComments.size() == 1) {
                drawOtherComment(dynamicThreeTv, otherComments.get(0));

            } else if (otherComments.size() == 2) {
                drawOtherComment(dynamicTwoTv, otherComments.get(0));
                drawOtherComment(dynamicFourTv, otherComments.get(1));

            } else if (otherComments.size() == 3) {
                drawOtherComment(dynamicTwoTv, otherComments.get(0));
                drawOtherComment(dynamicThreeTv, otherComments.get(1));
                drawOtherComment(dynamicFourTv, otherComments.get(2));

            } else if (otherComments.size() == 4) {
                drawOtherComment(dynamicOneTv, otherComments.get(0));
                drawOtherComment(dynamicTwoTv, otherComments.get(1));
                drawOtherComment(dynamicFourTv, otherComments.get(2));
                drawOtherComment(dynamicFiveTv, otherComments.get(3));

            } else if (otherComments.size() >= 5) {
                drawOtherComment(dynamicOneTv, otherComments.get(0));
                drawOtherComment(dynamicTwoTv, otherComments.get(1));
                drawOtherComment(dynamicThreeTv, otherComments.get(2));
                drawOtherComment(dynamicFourTv, otherComments.get(3));
                drawOtherComment(dynamicFiveTv, otherComments.get(4));
            }
        }

        // Each lookup below returns a count for one money value, or null when there is no match,
        // and null hides the matching image.
        List<PersonPhotoBean.DataBean.UserBean.LjdChallengeChoujiangInfoBean> ljdChallengeChoujiangInfo = dataBean.getUser().getLjdChallengeChoujiangInfo();

        Integer dollar10000 = showChoujiangInfo(ljdChallengeChoujiangInfo, "10000");
        // Example: an entry with money "10000" and count 2 shows the first image with badge 2.
        // This relies on the badge created in `onResume`.
        if (dollar10000 != null) {
            mRankingFirst.setVisibility(View.VISIBLE);
            //右上角显示次数
            badge1.setBadgeGravity(Gravity.END | Gravity.TOP);
            badge1.setBadgeTextSize(7, true);
            badge1.setBadgePadding(5, true);
            badge1.bindTarget(mRankingFirst)
                    .setBadgeNumber(dollar10000);
            mRankingFirst.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getdata(uid, 10000);
                }
            });
        } else {
            mRankingFirst.setVisibility(View.GONE);
        }

        // Same pattern for the "50" entry: the second image, `badge2`, and a click that requests
        // `prizeId` 50.
        Integer dollar50 = showChoujiangInfo(ljdChallengeChoujiangInfo, "50");
        if (dollar50 != null) {
            mRankingSecond.setVisibility(View.VISIBLE);
            //右上角显示次数
            badge2.setBadgeGravity(Gravity.END | Gravity.TOP);
            badge2.setBadgeTextSize(7, true);
            badge2.setBadgePadding(5, true);
            badge2.bindTarget(mRankingSecond)
                    .setBadgeNumber(dollar50);
            mRankingSecond.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getdata(uid, 50);
                }
            });
        } else {
            mRankingSecond.setVisibility(View.GONE);
        }

        // Same pattern for the "20" entry: the third image, `badge3`, and a click that requests
        // `prizeId` 20.
        Integer dollar20 = showChoujiangInfo(ljdChallengeChoujiangInfo, "20");
        if (dollar20 != null) {
            mRankingThird.setVisibility(View.VISIBLE);
            //右上角显示次数
            badge3.setBadgeGravity(Gravity.END | Gravity.TOP);
            badge3.setBadgeTextSize(7, true);
            badge3.setBadgePadding(5, true);
            badge3.bindTarget(mRankingThird)
                    .setBadgeNumber(dollar20);
            mRankingThird.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getdata(uid, 20);
                }
            });
        } else {
            mRankingThird.setVisibility(View.GONE);
        }


        // These flags only ever make a button visible; nothing here hides a button, so any hiding
        // comes from the layout's initial state.
        if (dataBean.isShowSendMsgBtn()) {
            rightSendMsg.setVisibility(View.VISIBLE);
        }
        if (dataBean.isShowSayHelloBtn()) {
            rightHello.setVisibility(View.VISIBLE);
        }
        if (dataBean.isShowAddFriendBtn()) {
            rightAddFriend.setVisibility(View.VISIBLE);
        }


        String avatar = dataBean.getUser().getAvatar();
        String nickName = dataBean.getUser().getNickName();
        // Updates RongIM's cached name and portrait for this chat user so conversations show the
        // current profile. A null avatar gives a null portrait Uri.
        if (rongUid != null) {
            RongIM.getInstance().refreshUserInfoCache(new UserInfo(rongUid, nickName, avatar == null ? null : Uri.parse(avatar)));
        }

        try {
            // The bitmap is produced off the main thread, and the view change is posted back
            // through `mDynamicBc` so it runs on the UI thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Bitmap blurBitmap2 = GsdFastBlur.GetUrlBitmap(avatar, 50);
                    if (mDynamicBc != null) {
                        mDynamicBc.post(new Runnable() {
                            @Override
                            public void run() {
                                mDynamicBc.setBackground(new BitmapDrawable(blurBitmap2));
                            }
                        });
                    }
                }
            }).start();
        } catch (OutOfMemoryError e) {
        }
        // A null or blank avatar shows the default icon directly; otherwise Glide loads the avatar
        // with the same icon as its error fallback, and an IllegalArgumentException from Glide is
        // ignored, leaving the current image.
        if (avatar == null || "".equals(avatar.trim())) {
            mUserIcon.setImageResource(R.mipmap.user_icon);
        } else {
            try {
                Glide.with(this).load(avatar)
                        .error(Glide.with(this).load(R.mipmap.user_icon))
                        .into(mUserIcon);
            }catch ( IllegalArgumentException e){
            }
        }
        // The container is cleared first because this method runs on every resume, and otherwise
        // the grade icons would pile up.
        mDynamicGradeLl.removeAllViews();
        Utils.drawGradeIconByScore(this, dataBean.getUser().getStarCount(), mDynamicGradeLl);
        mDynamicServiceMuntioTv.setText("服务分:" + dataBean.getUser().getServiceScore() + "分");
        mMUserName.setText(dataBean.getUser().getNickName());

        // Gender 1 gets the man icon, 2 gets the woman icon, and any other value clears the icon.
        // `setBounds` is needed because `setCompoundDrawables` draws using the drawable's own
        // bounds.
        int gender = dataBean.getUser().getGender();
        if (gender == 1) {
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_man);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mMUserName.setCompoundDrawables(null, null, drawable, null);
        } else if (gender == 2) {
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_woman);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mMUserName.setCompoundDrawables(null, null, drawable, null);
        } else {
            mMUserName.setCompoundDrawables(null, null, null, null);
        }
        // Age and region are joined into one line; null fields would appear as the text "null".
        mDynamicMyinfodataTv.setText(dataBean.getUser().getAge() + "岁 " + dataBean.getUser().getRegion());
        mDynamicMyinfoTv.setText("自我介绍: " + dataBean.getUser().getIntroduceMyself());

        /****
         * 运动爱好
         */
        List<String> mHobbiesExercise = Utils.strToList(dataBean.getUser().getHobbySports());
        // Each hobby section follows this pattern: a non-empty list makes the section visible and
        // attaches a new adapter and a non-scrolling wrapping layout manager; an empty list hides
        // the section. Music, food, film, travel and book repeat it.
        if (mHobbiesExercise.size() > 0) {
            mHobbySport.setVisibility(View.VISIBLE);
            mHobbiesExerciseAdapter = new DynamicHobbiesAdapter(R.layout.item_dynamic_mytag_layout, mHobbiesExercise);
            // Vertical scrolling is disabled so the hobby tags expand inside the outer scroll
            // view.
            AutoLineFeedLayoutManager exercisLayoutManager = new AutoLineFeedLayoutManager(this, true) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            mExercisehobbiesRv.setLayoutManager(exercisLayoutManager);
            mExercisehobbiesRv.setAdapter(mHobbiesExerciseAdapter);
        } else {
            mHobbySport.setVisibility(View.GONE);
        }


        /****
         * 音乐爱好
         */
        List<String> mHobbiesMusic = Utils.strToList(dataBean.getUser().getHobbyMusic());
        if (mHobbiesMusic.size() > 0) {
            mHobbyMusic.setVisibility(View.VISIBLE);
            mHobbiesMusicAdapter = new DynamicHobbiesAdapter(R.layout.item_dynamic_mytag_layout, mHobbiesMusic);
            AutoLineFeedLayoutManager musicLayoutManager = new AutoLineFeedLayoutManager(this, true) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            mMusichobbiesRv.setLayoutManager(musicLayoutManager);
            mMusichobbiesRv.setAdapter(mHobbiesMusicAdapter);
        } else {
            mHobbyMusic.setVisibility(View.GONE);

        }

        /****
         * 美食爱好
         */
        List<String> mHobbiesFood = Utils.strToList(dataBean.getUser().getHobbyFood());

        if (mHobbiesFood.size() > 0) {
            mHobbyFood.setVisibility(View.VISIBLE);
            mHobbiesFoodAdapter = new DynamicHobbiesAdapter(R.layout.item_dynamic_mytag_layout, mHobbiesFood);
            AutoLineFeedLayoutManager foodLayoutManager = new AutoLineFeedLayoutManager(this, true) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            mFoodhobbiesRv.setLayoutManager(foodLayoutManager);
            mFoodhobbiesRv.setAdapter(mHobbiesFoodAdapter);
        } else {
            mHobbyFood.setVisibility(View.GONE);

        }

        /****
         * 电影爱好
         */
        List<String> mHobbiesMovie = Utils.strToList(dataBean.getUser().getHobbyFilm());
        if (mHobbiesMovie.size() > 0) {
            mHobbyFilm.setVisibility(View.VISIBLE);
            mHobbiesMovieAdapter = new DynamicHobbiesAdapter(R.layout.item_dynamic_mytag_layout, mHobbiesMovie);
            AutoLineFeedLayoutManager movieLayoutManager = new AutoLineFeedLayoutManager(this, true) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            mMoviehobbiesRv.setLayoutManager(movieLayoutManager);
            mMoviehobbiesRv.setAdapter(mHobbiesMovieAdapter);
        } else {
            mHobbyFilm.setVisibility(View.GONE);

        }

        /****
         * 旅游爱好
         */
        List<String> mHobbiesTravel = Utils.strToList(dataBean.getUser().getHobbyTravel());

        if (mHobbiesTravel.size() > 0) {
            mHobbyTravel.setVisibility(View.VISIBLE);
            mHobbiesTravelAdapter = new DynamicHobbiesAdapter(R.layout.item_dynamic_mytag_layout, mHobbiesTravel);
            AutoLineFeedLayoutManager travelLayoutManager = new AutoLineFeedLayoutManager(this, true) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            mTravelhobbiesRv.setLayoutManager(travelLayoutManager);
            mTravelhobbiesRv.setAdapter(mHobbiesTravelAdapter);
        } else {
            mHobbyTravel.setVisibility(View.GONE);

        }

        /****
         * 阅读爱好
         */
        List<String> mHobbiesBook = Utils.strToList(dataBean.getUser().getHobbyBook());

        if (mHobbiesBook.size() > 0) {
            mHobbyBook.setVisibility(View.VISIBLE);
            mHobbiesBookAdapter = new DynamicHobbiesAdapter(R.layout.item_dynamic_mytag_layout, mHobbiesBook);
            AutoLineFeedLayoutManager bookLayoutManager = new AutoLineFeedLayoutManager(this, true) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            mBookhobbiesRv.setLayoutManager(bookLayoutManager);
            mBookhobbiesRv.setAdapter(mHobbiesBookAdapter);

        } else {
            mHobbyBook.setVisibility(View.GONE);

        }

        // The list is refilled in place because `dynamicMyTagAdapter` holds this exact instance.
        tagDataBean.clear();
        tagDataBean.addAll(Utils.strToList(dataBean.getUser().getMyLabel()));
        dynamicMyTagAdapter.notifyDataSetChanged();

        // Industry and work area are written with fixed prefixes.
        mDynamicIndustryTv.setText("行业: " + dataBean.getUser().getIndustry());
        mDynamicWorkdominTv.setText("工作领域: " + dataBean.getUser().getWorkArea());

        /****
         * 添加右上角小红点逻辑
         * 如果查看的是当前登录用户本人，显示访客和发布动态入口。
         */
        String userUid = (String) SPUtil.getString( "user_uid", "0");
        // The stored uid string (default "0") is parsed and compared numerically with `uid`. For
        // example, a stored "37" with `uid` 37 counts as the own profile, which starts the red-dot
        // request and shows the publish and guest buttons.
        if (uid == Long.valueOf(userUid)) {
            getRedDotData();
            //右上角添加动态按钮
            mDynamicTodyIv.setVisibility(View.VISIBLE);
            rightGuest.setVisibility(View.VISIBLE);
            // The visitor badge is bound here only for a count above 0; `getRedDotData` then
            // rebinds the same badge with the server's count.
            int peopleNumber = dataBean.getUser().getVisitorCount();
            if (peopleNumber > 0) {

                badge.setBadgeGravity(Gravity.END | Gravity.TOP);
                badge.setBadgeTextSize(8, true);
                badge.setBadgePadding(5, true);
                badge.setGravityOffset(0, -4, true);
                badge.bindTarget(rightGuest)
                        .setBadgeNumber(peopleNumber);
            }

            // Member level 0 only gets a toast with the visitor count, level 1 opens the visitor
            // list with the count as "visitor_people", and any other level does nothing.
            rightGuest.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int memberLevel = dataBean.getUser().getMemberLevel();
                    if (memberLevel == 0) {
                        ToastView("您共有" + peopleNumber + "位访客");
                    } else if (memberLevel == 1) {
                        Intent intent = new Intent(ChatOtherInfoActivity.this, MyVisitorActivity.class);
                        intent.putExtra("visitor_people", peopleNumber);
                        startActivity(intent);
                    }

                }
            });
        }
        // The loading dialog is dismissed here after a successful profile load.
        LoadingView.dismissLoading(mShowLoading);
    }

    /*****
     * 展示奖品文字信息对话框
     */
    public void showReplyDiglog() {
        // Builds a new centred dialog over the current `chouJiangInfo`. If the dialog has no
        // window, it returns without showing it.
        replydialog = new Dialog(this, R.style.DialogStyle);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_choujiang_info, null);
        RecyclerView rv = (RecyclerView) view.findViewById(R.id.choujiang_indo_rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        ChouJiangInfoAdapter choujiangInfoAdapter = new ChouJiangInfoAdapter(R.layout.item_choujianginfo, chouJiangInfo);
        rv.setAdapter(choujiangInfoAdapter);
        replydialog.setContentView(view);
        Window dialogWindow = replydialog.getWindow();
        if (dialogWindow == null) {
            return;
        }
        dialogWindow.setGravity(Gravity.CENTER);
        replydialog.show();
    }

    @Override
    public void getRedDotData() {
        showTAG("**************settingActivity正在读取小红点********************");
        OkGo.<RedDotBean>post(Api.GET_RED_DOT_URL)
                .headers(LJHeaderUtils.getLoginRequiredApiHeaders(this))
                .execute(new BeanCallback<RedDotBean>(RedDotBean.class) {
                    @Override
                    public void onSuccess(RedDotBean redDotBean, Call call, Response response) {
                        if (redDotBean != null) {
                            if ("success".equals(redDotBean.getMsg())) {
                                //如果当前activity不存在
                                if (ChatOtherInfoActivity.this == null || isFinishing()) {
                                    return;
                                }
                                // As in `drawActivity`, a late response is dropped once the
                                // activity is finishing or destroyed.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                                    if (isDestroyed()) {
                                        return;
                                    }
                                }
                                redDotBean.getNotice();
                                //右上角显示次数
                                badge.setBadgeGravity(Gravity.END | Gravity.TOP);
                                badge.setBadgeTextSize(8, true);
                                badge.setBadgePadding(5, true);
                                badge.setGravityOffset(0, -4, true);
                                // This assumes the success response carries a data object; the
                                // count taken from it decides the badge state.
                                int myVisitorCount = redDotBean.getData().getMyVisitorCount();
                                if (myVisitorCount > 0) {
                                    badge.bindTarget(rightGuest)
                                            .setBadgeNumber(myVisitorCount);
                                } else if (myVisitorCount == 0) {
                                    badge.setBadgePadding(5, true);
                                    badge.bindTarget(rightGuest)
                                            .setBadgeNumber(-1);
                                } else {
                                    //隐藏小红点
                                    badge.hide(true);
                                }
                            } else {
                                // A failure message is shown as a toast; a null bean is ignored.
                                ToastView(redDotBean.getMsg());
                            }
                        }
                    }
                });
    }


    /****
     * 展示动态信息
     *
     * @param postsList
     */
    private void setPostData(List<PostsBean.DataBean> postsList) {
        // Drops the result if the activity is gone. For example, on page 2 a list of 10 posts is
        // appended after the existing ones, and the load-more spinner is stopped.
        if (isFinishing()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (isDestroyed()) {
                return;
            }
        }
        // On page 1, the list is replaced only when non-null, but the refresh spinner is always
        // stopped, so a null result leaves the old posts in place.
        if (page == 1) {
            if (postsList != null) {
                data.clear();
                data.addAll(postsList);
            }
            if (mSmartRefreshLayout != null) {
                mSmartRefreshLayout.finishRefresh();
            }
        } else {
            if (postsList != null) {
                data.addAll(postsList);
            }
            if (mSmartRefreshLayout != null) {
                mSmartRefreshLayout.finishLoadMore();
            }
        }
        // Notifies for the whole list because items may have been replaced as well as appended.
        dynamicAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        // Every return to this screen resets paging, recreates the badges and reloads both the
        // profile and the first page of posts, so changes made in screens opened from here show up
        // on return.
        super.onResume();
        showTAG("*****得到的id：：：：：："+uid);
        page = 1;
        badge = new QBadgeView(this);
        badge1 = new QBadgeView(this);
        badge2 = new QBadgeView(this);
        badge3 = new QBadgeView(this);
        getInfo(0);
        getPost(0);

    }

    @Override
    public void initPresenter() {

        // Load-more is disabled while the list does not fill a page; this activity handles both
        // refresh and load-more itself.
        mSmartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);//设置是否在内容未满一页时启用加载更多功能。
        mSmartRefreshLayout.setOnRefreshListener(this);
        mSmartRefreshLayout.setOnLoadMoreListener(this);
    }



    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // `page` is raised before the request so `setPostData` appends. The cursor is the id of
        // the last loaded post (for example, 120 gives `getPost(120)`), or 0 when the list is
        // empty.
        page++;
        if (data != null && data.size() >= 1) {
            getPost(data.get(data.size() - 1).getId());

        } else {
            getPost(0);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Resets to page 1 and asks for the newest posts, which replace the list.
        page = 1;
        getPost(0);
    }

    @OnClick({R.id.btn_back, R.id.rightSendMsg, R.id.rightHello, R.id.rightAddFriend})
    public void onViewClicked(View view) {
        // Send-message relies on `mDataBean` from a successful profile load. Greeting and friend
        // requests pass `uid` as an int extra named "uid".
        switch (view.getId()) {
            case R.id.btn_back:
                // After finishing, the soft keyboard is hidden using the clicked view's window
                // token.
                finish();
                /****
                 * 收起软键盘
                 */
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
                break;
            case R.id.rightSendMsg:
                RongIM.getInstance().startPrivateChat(this, mDataBean.getRongCloudUid(), mDataBean.getUser().getNickName());
                break;
            case R.id.rightHello:
                Intent intent = new Intent(this, GreetSbActivity.class);
                intent.putExtra("uid", (int) uid);
                startActivity(intent);
                break;
            case R.id.rightAddFriend:
                Intent intent1 = new Intent(this, ApplyFriendActivity.class);
                intent1.putExtra("uid", (int) uid);
                startActivity(intent1);
                break;
        }
    }

    @Override
    public void redDot(String string) {

    }

    /**
     * Scans the list in order and returns the result count of the first entry whose money string
     * equals `number`, for example "20". It returns null when nothing matches, when the list is
     * empty, or when any exception occurs, such as a null list.
     */
    private Integer showChoujiangInfo(List<PersonPhotoBean.DataBean.UserBean.LjdChallengeChoujiangInfoBean> ljdChallengeChoujiangInfo, String number) {
        try {
            for (int i = 0; i < ljdChallengeChoujiangInfo.size(); i++) {
                PersonPhotoBean.DataBean.UserBean.LjdChallengeChoujiangInfoBean info = ljdChallengeChoujiangInfo.get(i);
                if (number.equals(info.getMoney())) {
                    return info.getChoujiangResultCount();
                }
            }
        } catch (Exception e) {

        }
        return null;
    }

}
