/*
 * Shows another user's profile page. It resolves a user id from the launching intent, fetches that
 * user's profile and a paged list of their posts over HTTP, and draws both into bound views.
 * initView reads the id and sets up the post list and loading dialog; initData wires the tag list
 * and badges and fires getInfo and getPost with post id 0. getInfo's callback feeds drawActivity
 * and getPost's feeds setPostData, which uses the shared page counter to either replace or append
 * posts. Refresh resets that counter and reloads from post id 0, while load-more advances it and
 * passes the last loaded post's id as a cursor. Ranking icons call getdata, which refills the
 * shared chouJiangInfo list and shows it in a dialog, and a match against the stored "user_uid"
 * turns on the own-profile controls and visitor badge.
 */
package com.pridatro.ljd.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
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
import com.pridatro.ljd.entity.UnreadMessageCount;
import com.pridatro.ljd.model.LJEvent;
import com.pridatro.ljd.model.PersonPhotoBean;
import com.pridatro.ljd.model.PostsBean;
import com.pridatro.ljd.network.response.LYResponse;
import com.pridatro.ljd.presenter.CommonPresenter;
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
import com.pridatro.ljd.widget.decoration.SpacesItemDecoration;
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

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.QBadgeView;

/**
 * 动态
 */

public class OtherInfoActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener {

    /**
     * Intent extra key for the profiled user's id, read as a long; initView falls back to the "id"
     * query parameter of the intent's data URI when this extra is absent or not positive.
     */
    public static final String UID = "uid";
    public static final String RONGUID = "RONGUID";

    @BindView(R.id.btn_back)
    LinearLayout btnBack;
    @BindView(R.id.rightSendMsg)
    TextView rightSendMsg;
    @BindView(R.id.rightGuest)
    TextView rightGuest;
    @BindView(R.id.rightHello)
    TextView rightHello;
    @BindView(R.id.rightAddFriend)
    TextView rightAddFriend;
    @BindView(R.id.mUserIcon)
    CircleImageView mUserIcon;
    @BindView(R.id.dynamic_myinfo_tv)
    TextView mDynamicMyinfoTv;
    @BindView(R.id.dynamic_service_muntio_tv)
    TextView mDynamicServiceMuntioTv;
    @BindView(R.id.dynamic_industry_tv)
    TextView mDynamicIndustryTv;
    @BindView(R.id.dynamic_workdomin_tv)
    TextView mDynamicWorkdominTv;
    @BindView(R.id.dynamic_rv_bc)
    RelativeLayout mDynamicBc;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.dynamic_tody_iv)
    ImageView mDynamicTodyIv;
    @BindView(R.id.mUserName)
    TextView mMUserName;
    @BindView(R.id.dynamic_myinfodata_tv)
    TextView mDynamicMyinfodataTv;
    @BindView(R.id.bookhobbies_rv)
    RecyclerView mBookhobbiesRv;
    @BindView(R.id.exercisehobbies_rv)
    RecyclerView mExercisehobbiesRv;
    @BindView(R.id.foodhobbies_rv)
    RecyclerView mFoodhobbiesRv;
    @BindView(R.id.moviehobbies_rv)
    RecyclerView mMoviehobbiesRv;
    @BindView(R.id.musichobbies_rv)
    RecyclerView mMusichobbiesRv;
    @BindView(R.id.travelhobbies_rv)
    RecyclerView mTravelhobbiesRv;
    @BindView(R.id.dynamic_mytag_rv)
    RecyclerView mDynamicMytagRv;
    @BindView(R.id.dynamic_myinfolab_ll)
    LinearLayout mDynamicMyinfolabll;
    @BindView(R.id.mHobbyBook)
    LinearLayout mHobbyBook;
    @BindView(R.id.mHobbySport)
    LinearLayout mHobbySport;
    @BindView(R.id.mHobbyFilm)
    LinearLayout mHobbyFilm;
    @BindView(R.id.mHobbyFood)
    LinearLayout mHobbyFood;
    @BindView(R.id.mHobbyMusic)
    LinearLayout mHobbyMusic;
    @BindView(R.id.mHobbyTravel)
    LinearLayout mHobbyTravel;
    @BindView(R.id.dynamic_grade_ll)
    LinearLayout mDynamicGradeLl;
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
    @BindView(R.id.mRankingFirst)
    ImageView mRankingFirst;
    @BindView(R.id.mRankingSecond)
    ImageView mRankingSecond;
    @BindView(R.id.mRankingThird)
    ImageView mRankingThird;

    /**
     * Created lazily by whichever of getInfo or getPost first receives a notice, then reused for
     * every later notice from either request.
     */
    private JumpDialog jumpDialog;

    /**
     * Id of the profiled user, sent as lookUserId with every request and compared with the stored
     * "user_uid" in drawActivity; it stays 0 when neither the extra nor the URI yields a number.
     */
    private long uid = 0;

    @Override
    public int getResId() {
        return R.layout.activity_dynamic;
    }

    private DynamicAdapter dynamicAdapter;
    /**
     * Backing list shared by reference with dynamicAdapter; it is only changed in place (clear,
     * addAll, remove) so the adapter sees each change after notifyDataSetChanged.
     */
    private List<PostsBean.DataBean> dynamicData = new ArrayList<>();
    /**
     * Label list shared by reference with dynamicMyTagAdapter and refilled in place by
     * drawActivity.
     */
    private ArrayList<String> tagDataBean = new ArrayList<>();
    private DynamicMyTagAdapter dynamicMyTagAdapter;

    /**
     * Each hobby adapter is rebuilt from scratch whenever drawActivity finds its category
     * non-empty.
     */
    private DynamicHobbiesAdapter mHobbiesBookAdapter;
    private DynamicHobbiesAdapter mHobbiesExerciseAdapter;
    private DynamicHobbiesAdapter mHobbiesFoodAdapter;
    private DynamicHobbiesAdapter mHobbiesMovieAdapter;
    private DynamicHobbiesAdapter mHobbiesMusicAdapter;
    private DynamicHobbiesAdapter mHobbiesTravelAdapter;

    /**
     * badge marks the visitor count on rightGuest and badge1 to badge3 mark the three ranking
     * icons; all are created in initData, so drawActivity and the unread-count event handler rely
     * on initData having run first.
     */
    private QBadgeView badge, badge1, badge2, badge3;

    /**
     * Dismissed either at the end of drawActivity or by getInfo's failure paths, whichever ends
     * the profile load.
     */
    private Dialog mShowLoading;
    /**
     * Handed by reference to the adapter of each ranking dialog; getdata replaces its contents
     * before every dialog it opens.
     */
    List<ChouJiangInfo> chouJiangInfo = new ArrayList<>();
    private Dialog replydialog;

    @Override
    public void initView() {
        // Example: no UID extra and a data URI with ?id=42 gives uid 42; a missing or non-numeric
        // id makes parseInt throw, the exception is swallowed, and uid stays 0.
        uid = getIntent().getLongExtra(UID, 0);
        if (uid <= 0) {
            Uri data = getIntent().getData();
            if (data != null) {
                String id = data.getQueryParameter("id");
                try {
                    uid = Integer.parseInt(id);
                } catch (Exception e) {
                }
            }
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        // Checking the count keeps the spacing decoration from being added a second time to the
        // same RecyclerView.
        if (mRecyclerView.getItemDecorationCount() == 0) {
            mRecyclerView.addItemDecoration(new SpacesItemDecoration(0, 60, 0));
        }
        dynamicAdapter = new DynamicAdapter(this, dynamicData);
        // The header is inflated against the list for its layout parameters but not attached,
        // because the adapter places it as its header row.
        View inflate = LayoutInflater.from(this).inflate(R.layout.item_myalbumrv_head, mRecyclerView, false);
        dynamicAdapter.addHeaderView(inflate);
        mRecyclerView.setAdapter(dynamicAdapter);
        // With nested scrolling off the list moves with its enclosing scroll container, and not
        // being focusable stops it from pulling the page to itself when it fills.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setFocusable(false);
        dynamicAdapter.setOnItemClickListener(new DynamicAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position indexes dynamicData directly; the detail screen gets both the position
                // and the post id and is started with request code 101, which onActivityResult
                // uses to drop the row at that position.
                int did = dynamicData.get(position).getId();
                Intent intent = new Intent(OtherInfoActivity.this, DynamicDetilsActivity.class);
                intent.putExtra("position", position);
                intent.putExtra("dynamic_id", did);
                startActivityForResult(intent, 101);
            }
        });
        // Stays on screen until drawActivity finishes or getInfo reports a failure.
        mShowLoading = LoadingView.showLoading(this, "加载中......");
    }


    /**
     * Last profile payload; onViewClicked reads its RongCloud uid and nickname for the chat
     * button, and it is null until getInfo succeeds.
     */
    private PersonPhotoBean.DataBean mDataBean;

    @Override
    public void initData() {
        initEvent();
        // Overriding canScrollVertically to false lets the tag list lay out all its rows inside
        // the page instead of scrolling on its own.
        AutoLineFeedLayoutManager gridLayoutManager = new AutoLineFeedLayoutManager(this, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        dynamicMyTagAdapter = new DynamicMyTagAdapter(R.layout.item_dynamic_mytag_layout, tagDataBean);
        mDynamicMytagRv.setLayoutManager(gridLayoutManager);
        mDynamicMytagRv.setAdapter(dynamicMyTagAdapter);
        //提示
        badge = new QBadgeView(this);
        badge1 = new QBadgeView(this);
        badge2 = new QBadgeView(this);
        badge3 = new QBadgeView(this);
        // Both requests start from post id 0; page is still 1, so the first post result replaces
        // the list instead of appending.
        getInfo(0);
        getPost(0);
    }

    /**
     * The publish icon opens PublishDynamicActivity; drawActivity makes it visible only on the
     * signed-in user's own profile.
     */
    private void initEvent() {
        mDynamicTodyIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(OtherInfoActivity.this, PublishDynamicActivity.class));
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * 获取他人信息
     *
     * @param postId
     */
    private void getInfo(int postId) {
        // Sends login headers with lookUserId and postId. Success needs a non-null bean whose msg
        // equals "success", checked null-safely; any notice in it is serialized to JSON for
        // JumpDialog and shown before drawing. Any other msg is toasted as given, a null bean
        // toasts a connection failure, and onError dismisses the loading dialog after the default
        // handling.
        OkGo.<PersonPhotoBean>get(Api.GET_PERSON_PHOTO)
                .headers(LJHeaderUtils.getLoginRequiredApiHeaders(OtherInfoActivity.this))
                .params("lookUserId", uid)
                .params("postId", postId)
                .execute(new BeanCallback<PersonPhotoBean>(PersonPhotoBean.class) {
                    @Override
                    public void onSuccess(PersonPhotoBean bean, Call call, Response response) {
                        if (bean != null) {
                            if ("success".equals(bean.getMsg())) {
                                if (bean.getNotice() != null) {
                                    Gson gson = new Gson();
                                    if (jumpDialog == null) {
                                        jumpDialog = new JumpDialog(OtherInfoActivity.this);
                                    }
                                    jumpDialog.setNoticeBean(gson.toJson(bean.getNotice()));
                                    jumpDialog.show();
                                }
                                // Stored before drawing so the send-message button can use the
                                // payload as soon as it is visible.
                                mDataBean = bean.getData();
                                drawActivity(bean.getData());
                            } else {
                                LoadingView.dismissLoading(mShowLoading);
                                ToastView(bean.getMsg());
                            }
                        } else {
                            LoadingView.dismissLoading(mShowLoading);
                            ToastView("网络连接失败");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        LoadingView.dismissLoading(mShowLoading);
                    }
                });
    }

    /**
     * 获取动态列表
     *
     * @param postId
     */
    private void getPost(int postId) {
        // Same request shape as getInfo against the post-list endpoint; postId acts as a cursor, 0
        // for the first page and otherwise the id of the last post already shown, and the callback
        // hands the list to setPostData.
        OkGo.<PostsBean>get(Api.GET_MY_DYNAMIC)
                .headers(LJHeaderUtils.getLoginRequiredApiHeaders(OtherInfoActivity.this))
                .params("lookUserId", uid)
                .params("postId", postId)
                .execute(new BeanCallback<PostsBean>(PostsBean.class) {
                    @Override
                    public void onSuccess(PostsBean bean, Call call, Response response) {
                        if (bean != null) {
                            if ("success".equals(bean.getMsg())) {
                                if (bean.getNotice() != null) {
                                    Gson gson = new Gson();
                                    if (jumpDialog == null) {
                                        jumpDialog = new JumpDialog(OtherInfoActivity.this);
                                    }
                                    jumpDialog.setNoticeBean(gson.toJson(bean.getNotice()));
                                    jumpDialog.show();
                                }
                                setPostData(bean.getData());
                            } else {
                                ToastView(bean.getMsg());
                            }
                        } else {
                            ToastView("网络连接失败");
                        }
                    }
                });
    }

    /**
     * Each entry has the form label:count; "Nice:3" shows "Nice" with a badge of 3, and an entry
     * with no colon or a non-numeric count makes split[1] or the parse throw, leaving the count at
     * 0. The badge attaches to the text view's parent, so that parent must be a LinearLayout, and
     * each call creates a new QBadgeView.
     */
    private void drawOtherComment(TextView textView, String otherComment) {
        String[] split = otherComment.split(":");
        textView.setVisibility(View.VISIBLE);
        textView.setText(split[0]);
        int count = 0;
        try {
            count = Integer.valueOf(split[1]);
        } catch (Exception e) {
        }
        QBadgeView badgeView = new QBadgeView(this);
        badgeView.setBadgeGravity(Gravity.END | Gravity.TOP);
        badgeView.setBadgeTextSize(7, true);
        badgeView.setBadgePadding(5, true);
        badgeView.setBadgeBackgroundColor(getResources().getColor(R.color.but_color));
        badgeView.bindTarget((LinearLayout) textView.getParent())
                .setBadgeNumber(count);
    }

    /**
     * Linear search for the first entry whose getMoney string equals appValue, returning its
     * result count; null for a null list, a null key or no match, which the caller takes as a
     * signal to hide the icon.
     */
    private Integer showChoujiangInfo(List<PersonPhotoBean.DataBean.UserBean.LjdChallengeChoujiangInfoBean> ljdChallengeChoujiangInfoBeans, String appValue) {
        if (ljdChallengeChoujiangInfoBeans == null) {
            return null;
        }
        if (appValue == null) {
            return null;
        }
        for (PersonPhotoBean.DataBean.UserBean.LjdChallengeChoujiangInfoBean ljdChallengeChoujiangInfoBean : ljdChallengeChoujiangInfoBeans) {
            if (appValue.equals(ljdChallengeChoujiangInfoBean.getMoney())) {
                return ljdChallengeChoujiangInfoBean.getChoujiangResultCount();
            }
        }
        return null;
    }

    //设置个人主页信息
    private void drawActivity(final PersonPhotoBean.DataBean msgBean) {
        // The callback can arrive after the activity has started finishing or been destroyed, and
        // Glide rejects a destroyed activity; isDestroyed only exists from API 17, hence the
        // version check. Both exits still close the loading dialog.
        if (isFinishing()) {
            LoadingView.dismissLoading(mShowLoading);
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (isDestroyed()) {
                LoadingView.dismissLoading(mShowLoading);
                return;
            }
        }
        // Five slots are filled symmetrically by entry count: one goes to the centre (three), two
        // to slots two and four, three to two, three and four, four to everything except the
        // centre, and five or more to all slots, ignoring any entries past the fifth.
        List<String> strings = Utils.strToList(msgBean.getUser().getOtherComment());

        if (strings != null) {
            if (strings.size() == 1) {
                drawOtherComment(dynamicThreeTv, strings.get(0));
            } else if (strings.size() == 2) {
                drawOtherComment(dynamicTwoTv, strings.get(0));
                drawOtherComment(dynamicFourTv, strings.get(1));
            } else if (strings.size() == 3) {
                drawOtherComment(dynamicTwoTv, strings.get(0));
                drawOtherComment(dynamicThreeTv, strings.get(1));
                drawOtherComment(dynamicFourTv, strings.get(2));
            } else if (strings.size() == 4) {
                drawOtherComment(dynamicOneTv, strings.get(0));
                drawOtherComment(dynamicTwoTv, strings.get(1));
                drawOtherComment(dynamicFourTv, strings.get(2));
                drawOtherComment(dynamicFiveTv, strings.get(3));
            } else if (strings.size() >= 5) {
                drawOtherComment(dynamicOneTv, strings.get(0));
                drawOtherComment(dynamicTwoTv, strings.get(1));
                drawOtherComment(dynamicThreeTv, strings.get(2));
                drawOtherComment(dynamicFourTv, strings.get(3));
                drawOtherComment(dynamicFiveTv, strings.get(4));
            }
        }

        //抽奖次数榜
        List<PersonPhotoBean.DataBean.UserBean.LjdChallengeChoujiangInfoBean> ljdChallengeChoujiangInfoBeans = msgBean.getUser().getLjdChallengeChoujiangInfo();
        Integer showChoujiangInfo = showChoujiangInfo(ljdChallengeChoujiangInfoBeans, "10000");
        if (showChoujiangInfo != null) {
            mRankingFirst.setVisibility(View.VISIBLE);
            badge1.setBadgeGravity(Gravity.END | Gravity.TOP);
            badge1.setBadgeTextSize(7, true);
            badge1.setBadgePadding(5, true);
            badge1.bindTarget(mRankingFirst)
                    .setBadgeNumber(showChoujiangInfo);
            mRankingFirst.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getdata(uid, 10000);
                }
            });
        } else {
            mRankingFirst.setVisibility(View.GONE);
        }
        Integer showChoujiangInfo2 = showChoujiangInfo(ljdChallengeChoujiangInfoBeans, "50");
        if (showChoujiangInfo2 != null) {
            mRankingSecond.setVisibility(View.VISIBLE);
            badge2.setBadgeGravity(Gravity.END | Gravity.TOP);
            badge2.setBadgeTextSize(7, true);
            badge2.setBadgePadding(5, true);
            badge2.bindTarget(mRankingSecond)
                    .setBadgeNumber(showChoujiangInfo2);
            mRankingSecond.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getdata(uid, 50);
                }
            });
        } else {
            mRankingSecond.setVisibility(View.GONE);
        }
        Integer showChoujiangInfo3 = showChoujiangInfo(ljdChallengeChoujiangInfoBeans, "20");
        if (showChoujiangInfo3 != null) {
            mRankingThird.setVisibility(View.VISIBLE);
            badge3.setBadgeGravity(Gravity.END | Gravity.TOP);
            badge3.setBadgeTextSize(7, true);
            badge3.setBadgePadding(5, true);
            badge3.bindTarget(mRankingThird)
                    .setBadgeNumber(showChoujiangInfo3);
            mRankingThird.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getdata(uid, 20);
                }
            });
        } else {
            mRankingThird.setVisibility(View.GONE);
        }

        // These flags only ever turn buttons on here; buttons left off keep their layout
        // visibility.
        if (msgBean.isShowSendMsgBtn()) {
            rightSendMsg.setVisibility(View.VISIBLE);
        }

        if (msgBean.isShowSayHelloBtn()) {
            rightHello.setVisibility(View.VISIBLE);
        }

        if (msgBean.isShowAddFriendBtn()) {
            rightAddFriend.setVisibility(View.VISIBLE);
        }

        // The avatar bitmap is produced and blurred on a separate thread, since Android forbids
        // network work on the main thread, then posted back to mDynamicBc's thread to set the
        // background. The surrounding try only covers starting the thread, not the work inside it.
        final String finalImgUrl = msgBean.getUser().getAvatar();
        final String finalUserName = msgBean.getUser().getNickName();
        try {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final Bitmap blurBitmap = GsdFastBlur.GetUrlBitmap(finalImgUrl, 50);
                    if (mDynamicBc != null) {
                        mDynamicBc.post(new Runnable() {
                            @Override
                            public void run() {
                                mDynamicBc.setBackground(new BitmapDrawable(blurBitmap));
                            }
                        });
                    }
                }
            }).start();
        } catch (Exception e) {

        }

        // Glide loads the avatar with a second request for the default icon as its error fallback;
        // a null or blank URL uses the default icon directly, and Glide's IllegalArgumentException
        // for a destroyed activity is swallowed.
        String pictures = msgBean.getUser().getAvatar();
        if (pictures != null && !"".equals(pictures.trim())) {
            try {
                Glide.with(this)
                        .load(pictures)
                        .error(Glide.with(this)
                                .load(R.mipmap.user_icon))
                        .into(mUserIcon);
            } catch (IllegalArgumentException iae) {
            }
        } else {
            mUserIcon.setImageResource(R.mipmap.user_icon);
        }


        // Clearing first keeps a repeated draw from appending a second set of grade icons.
        mDynamicGradeLl.removeAllViews();
        Utils.drawGradeIconByScore(this, msgBean.getUser().getStarCount(), mDynamicGradeLl);
        mDynamicServiceMuntioTv.setText("服务分:" + msgBean.getUser().getServiceScore() + "分");

        mMUserName.setText(msgBean.getUser().getNickName());

        // Gender 1 shows the male icon and 2 the female icon, and any other value clears it.
        // setBounds is required because setCompoundDrawables uses the drawable's own bounds rather
        // than its intrinsic size.
        int gender = msgBean.getUser().getGender();
        if (gender == 1) {
            Drawable drawableRight = getResources().getDrawable(R.mipmap.icon_man);
            drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
            mMUserName.setCompoundDrawables(null, null, drawableRight, null);
        } else if (gender == 2) {
            Drawable drawableRight = getResources().getDrawable(R.mipmap.icon_woman);
            drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
            mMUserName.setCompoundDrawables(null, null, drawableRight, null);
        } else {
            mMUserName.setCompoundDrawables(null, null, null, null);
        }
        mDynamicMyinfodataTv.setText(msgBean.getUser().getAge() + "岁 " + msgBean.getUser().getRegion());
        mDynamicMyinfoTv.setText("自我介绍: " + msgBean.getUser().getIntroduceMyself());

        // Each hobby category follows the same pattern: a non-empty list shows its section with a
        // fresh adapter and a non-scrolling wrapping layout manager, and an empty list hides the
        // section.
        List<String> hobbySports = Utils.strToList(msgBean.getUser().getHobbySports());
        if (hobbySports.size() > 0) {
            mHobbySport.setVisibility(View.VISIBLE);
            mHobbiesExerciseAdapter = new DynamicHobbiesAdapter(R.layout.item_dynamic_mytag_layout, hobbySports);
            mExercisehobbiesRv.setLayoutManager(new AutoLineFeedLayoutManager(this, true) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            mExercisehobbiesRv.setAdapter(mHobbiesExerciseAdapter);
        } else {
            mHobbySport.setVisibility(View.GONE);
        }

        List<String> hobbyMusic = Utils.strToList(msgBean.getUser().getHobbyMusic());
        if (hobbyMusic.size() > 0) {
            mHobbyMusic.setVisibility(View.VISIBLE);
            mHobbiesMusicAdapter = new DynamicHobbiesAdapter(R.layout.item_dynamic_mytag_layout, hobbyMusic);
            mMusichobbiesRv.setLayoutManager(new AutoLineFeedLayoutManager(this, true) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            mMusichobbiesRv.setAdapter(mHobbiesMusicAdapter);
        } else {
            mHobbyMusic.setVisibility(View.GONE);
        }

        List<String> hobbyFood = Utils.strToList(msgBean.getUser().getHobbyFood());
        if (hobbyFood.size() > 0) {
            mHobbyFood.setVisibility(View.VISIBLE);
            mHobbiesFoodAdapter = new DynamicHobbiesAdapter(R.layout.item_dynamic_mytag_layout, hobbyFood);
            mFoodhobbiesRv.setLayoutManager(new AutoLineFeedLayoutManager(this, true) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            mFoodhobbiesRv.setAdapter(mHobbiesFoodAdapter);
        } else {
            mHobbyFood.setVisibility(View.GONE);
        }

        List<String> hobbyFilm = Utils.strToList(msgBean.getUser().getHobbyFilm());
        if (hobbyFilm.size() > 0) {
            mHobbyFilm.setVisibility(View.VISIBLE);
            mHobbiesMovieAdapter = new DynamicHobbiesAdapter(R.layout.item_dynamic_mytag_layout, hobbyFilm);
            mMoviehobbiesRv.setLayoutManager(new AutoLineFeedLayoutManager(this, true) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            mMoviehobbiesRv.setAdapter(mHobbiesMovieAdapter);
        } else {
            mHobbyFilm.setVisibility(View.GONE);
        }

        List<String> hobbyTravel = Utils.strToList(msgBean.getUser().getHobbyTravel());
        if (hobbyTravel.size() > 0) {
            mHobbyTravel.setVisibility(View.VISIBLE);
            mHobbiesTravelAdapter = new DynamicHobbiesAdapter(R.layout.item_dynamic_mytag_layout, hobbyTravel);
            mTravelhobbiesRv.setLayoutManager(new AutoLineFeedLayoutManager(this, true) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            mTravelhobbiesRv.setAdapter(mHobbiesTravelAdapter);
        } else {
            mHobbyTravel.setVisibility(View.GONE);
        }

        List<String> hobbyBook = Utils.strToList(msgBean.getUser().getHobbyBook());
        if (hobbyBook.size() > 0) {
            mHobbyBook.setVisibility(View.VISIBLE);
            mHobbiesBookAdapter = new DynamicHobbiesAdapter(R.layout.item_dynamic_mytag_layout, hobbyBook);
            mBookhobbiesRv.setLayoutManager(new AutoLineFeedLayoutManager(this, true) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            mBookhobbiesRv.setAdapter(mHobbiesBookAdapter);
        } else {
            mHobbyBook.setVisibility(View.GONE);
        }

        // Refilling in place keeps the list reference held by dynamicMyTagAdapter, so
        // notifyDataSetChanged redraws it without a new adapter.
        tagDataBean.clear();
        List<String> mLabelList = Utils.strToList(msgBean.getUser().getMyLabel());
        tagDataBean.addAll(mLabelList);
        dynamicMyTagAdapter.notifyDataSetChanged();

        mDynamicIndustryTv.setText("行业: " + msgBean.getUser().getIndustry());
        mDynamicWorkdominTv.setText("工作领域: " + msgBean.getUser().getWorkArea());

        // The stored id defaults to "0" and is parsed with Long.valueOf before comparing. On a
        // match the unread counts are requested, with the answer arriving later as an
        // UnreadMessageCountEvent, the label area is hidden, and the publish icon and guest button
        // appear; the visitor badge is bound only for a positive count.
        String uidString = SPUtil.getString("user_uid", "0");
        if (uid == Long.valueOf(uidString)) {
            //请求未读消息(搭讪 拜访)数量
            CommonPresenter.getInstance().refreshUnreadMessageCount();
            mDynamicMyinfolabll.setVisibility(View.GONE);
            mDynamicTodyIv.setVisibility(View.VISIBLE);
            rightGuest.setVisibility(View.VISIBLE);
            final int visitor = msgBean.getUser().getVisitorCount();
            if (visitor > 0) {
                badge.setBadgeGravity(Gravity.END | Gravity.TOP);
                badge.setBadgeTextSize(8, true);//surface size
                badge.setBadgePadding(5, true);//padding bw badge and its container
                badge.setGravityOffset(0.0f, -4.0f, true);
                badge.bindTarget(rightGuest)
                        .setBadgeNumber(visitor);

            }

            rightGuest.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Member level 0 only toasts the visitor total and level 1 opens the visitor
                    // list with that total as an extra; any other level does nothing.
                    int memberLevel = msgBean.getUser().getMemberLevel();
                    if (memberLevel == 0) {
                        ToastView("您共有" + visitor + "位访客");
                    } else if (memberLevel == 1) {
                        Intent intent = new Intent(OtherInfoActivity.this, MyVisitorActivity.class);
                        intent.putExtra("visitor_people", visitor);
                        startActivity(intent);
                    }
                }
            });

        }
        // The loading dialog opened in initView is dismissed here at the end of a completed draw,
        // and earlier when the draw is skipped or the request does not succeed.
        LoadingView.dismissLoading(mShowLoading);
    }

    /**
     * 抽奖排行榜
     */
    private void getdata(long uid, long rewardLevel) {
        // Runs the ranking request on the IO scheduler and handles the answer on the main thread.
        // On success the contents of chouJiangInfo are replaced by the returned data and a new
        // dialog is shown; a failed response toasts its message and a thrown error toasts a
        // connection failure.
        PostRepertory.getInstance().getchoujianginfo(uid, rewardLevel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LYResponse<List<ChouJiangInfo>>>() {
                    @Override
                    public void accept(LYResponse<List<ChouJiangInfo>> e) throws Exception {
                        if (e.isSuccess()) {
                            List<ChouJiangInfo> data = e.getData();
                            if (WheelUtils.isEmpty(chouJiangInfo)) {
                                chouJiangInfo.addAll(data);
                                showReplyDiglog();
                            } else {
                                chouJiangInfo.removeAll(chouJiangInfo);
                                chouJiangInfo.addAll(data);
                                showReplyDiglog();
                            }

                        } else {
                            Toast.makeText(OtherInfoActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastView("网络连接失败");
                    }
                });
    }

    /**
     * 1 means the next setPostData call replaces the list and finishes a refresh; higher values
     * make it append and finish a load-more. onRefresh resets it and onLoadMore raises it before
     * requesting.
     */
    private int page = 1;

    /**
     * Uses the same finishing and destroyed guard as drawActivity. A null list leaves dynamicData
     * unchanged but still stops the refresh or load-more indicator, so the spinner does not hang.
     */
    private void setPostData(final List<PostsBean.DataBean> posts) {

        if (isFinishing()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (isDestroyed()) {
                return;
            }
        }
        if (page == 1) {
            if (posts != null) {
                dynamicData.clear();
                dynamicData.addAll(posts);
            }
            if (mSmartRefreshLayout != null) {
                mSmartRefreshLayout.finishRefresh();
            }
        } else {
            if (posts != null) {
                dynamicData.addAll(posts);
            }
            if (mSmartRefreshLayout != null) {
                mSmartRefreshLayout.finishLoadMore();
            }
        }
        dynamicAdapter.notifyDataSetChanged();
    }


    @Override
    public void initPresenter() {
        // Load-more stays off while the content does not fill the screen, and the activity itself
        // handles both refresh and load-more.
        mSmartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        mSmartRefreshLayout.setOnRefreshListener(this);
        mSmartRefreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request 101 the detail screen returns the position it was opened with; that row is
        // dropped from dynamicData and the list is redrawn.
        if (data == null)
            return;
        if (requestCode == 101) {
            int position = data.getIntExtra("position", 0);
            dynamicData.remove(position);
            dynamicAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // page is raised before the request so setPostData appends. The cursor is the id of the
        // last loaded post, so posts with ids 90, 85 and 80 lead to getPost(80); an empty list
        // falls back to 0.
        page += 1;
        if (dynamicData != null && dynamicData.size() >= 1) {
            getPost(dynamicData.get(dynamicData.size() - 1).getId());
        } else {
            getPost(0);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Resetting page to 1 makes setPostData replace the list with the first page fetched from
        // post id 0.
        page = 1;
        getPost(0);
    }

    @OnClick({R.id.btn_back, R.id.rightSendMsg, R.id.rightHello, R.id.rightAddFriend})
    public void onViewClicked(View mView) {
        // The friend and greeting screens receive uid narrowed to an int. Back finishes the
        // activity and hides the keyboard through the clicked view's window token, and
        // send-message opens a RongIM private chat with the RongCloud uid and nickname from
        // mDataBean.
        switch (mView.getId()) {
            case R.id.rightAddFriend: {
                Intent intent = new Intent(this, ApplyFriendActivity.class);
                intent.putExtra("uid", (int) uid);
                startActivity(intent);
                break;
            }
            case R.id.rightHello: {
                Intent intent = new Intent(this, GreetSbActivity.class);
                intent.putExtra("uid", (int) uid);
                startActivity(intent);
                break;
            }
            case R.id.btn_back:
                finish();
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(mView.getApplicationWindowToken(), 0);
                break;
            case R.id.rightSendMsg:
                RongIM.getInstance().startPrivateChat(this, mDataBean.getRongCloudUid(), mDataBean.getUser().getNickName());
                break;
        }
    }

    /**
     * Reconfigures the visitor badge on each event. A positive count shows the number, zero sets
     * -1, which QBadgeView draws as a plain dot instead of a number, and a negative count hides
     * the badge with animation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LJEvent.UnreadMessageCountEvent event) {
        UnreadMessageCount data = event.getData();
        badge.setBadgeGravity(Gravity.END | Gravity.TOP);
        badge.setBadgeTextSize(8, true);//surface size
        badge.setBadgePadding(5, true);//padding bw badge and its container
        badge.setGravityOffset(0.0f, -4.0f, true);
        int myVisitorCount = data.getMyVisitorCount();
        if (myVisitorCount > 0) {
            badge.bindTarget(rightGuest)
                    .setBadgeNumber(myVisitorCount);
        } else if (myVisitorCount == 0) {
            badge.setBadgePadding(5, true);
            badge.bindTarget(rightGuest)
                    .setBadgeNumber(-1);
        } else {
            badge.hide(true);
        }
    }

    /**
     * Builds a new dialog on every call, whose list adapter reads the shared chouJiangInfo list,
     * and overwrites replydialog. If the dialog has no window it returns without showing anything.
     */
    public void showReplyDiglog() {
        replydialog = new Dialog(this, R.style.DialogStyle);
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_choujiang_info, null);
        RecyclerView recyclerView = inflate.findViewById(R.id.choujiang_indo_rv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(new ChouJiangInfoAdapter(R.layout.item_choujianginfo, chouJiangInfo));
        replydialog.setContentView(inflate);
        Window dialogWindow = replydialog.getWindow();
        if (dialogWindow == null) {
            return;
        }
        dialogWindow.setGravity(Gravity.CENTER);
        replydialog.show();
    }

    /**
     * Declared without a thread mode, so EventBus delivers it on the posting thread; an added post
     * triggers a full refresh from the first page so the new post is listed.
     */
    @Subscribe
    public void onEventMainThread(LJEvent.PostEvent event) {
        if (event.cmd == LJEvent.PostEvent.CMD_ADD) {
            if (mSmartRefreshLayout != null) {
                onRefresh(mSmartRefreshLayout);
            }
        }
    }

}
