/*
 * Shows one team battle challenge, identified by the id in the launching intent. The share image
 * URL is fetched once. The challenge details are fetched on every resume and drive the header
 * icons, the info text, the member grid and the main action button. The button's label and its
 * click action both switch on the same stored btnType, so they always agree. Inviting loads the
 * friend list once and caches it, then shows a bottom sheet with up to five friends and the share
 * platforms. Picking a friend posts an EventBus event that onActivityResult turns into a
 * shareChallenge call, gated by iActivityResultEvent.
 */
package com.pridatro.ljd.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.google.gson.Gson;
import com.pridatro.ljd.R;
import com.pridatro.ljd.adapter.TeamGroupMembersAdapter;
import com.pridatro.ljd.app.LJApp;
import com.pridatro.ljd.entity.Challenge;
import com.pridatro.ljd.model.LJEvent;
import com.pridatro.ljd.model.RechargeBean;
import com.pridatro.ljd.model.RongyunBean;
import com.pridatro.ljd.model.SendCaptchaBean;
import com.pridatro.ljd.model.TeamDetailBean;
import com.pridatro.ljd.model.UserModel;
import com.pridatro.ljd.network.response.LYResponse;
import com.pridatro.ljd.presenter.UserPresenter;
import com.pridatro.ljd.repertory.ChallengeRepertory;
import com.pridatro.ljd.repertory.UserRepertory;
import com.pridatro.ljd.storage.LJContextStorage;
import com.pridatro.ljd.ui.UIRacingFragment;
import com.pridatro.ljd.ui.challenge.UIChallengeDetailsFragment;
import com.pridatro.ljd.ui.user.UIChoiceFriendFragment;
import com.pridatro.ljd.ui.user.UIUserDetailFragment;
import com.pridatro.ljd.utils.Api;
import com.pridatro.ljd.utils.BeanCallback;
import com.pridatro.ljd.utils.ChatUtils;
import com.pridatro.ljd.utils.GlideApp;
import com.pridatro.ljd.utils.LJHeaderUtils;
import com.pridatro.ljd.utils.SPUtil;
import com.pridatro.ljd.utils.TimeUtils;
import com.pridatro.ljd.widget.JumpDialog;
import com.pridatro.ljd.widget.LoadingView;
import com.lzy.okgo.OkGo;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the member adapter's item listener, so tapping a member cell opens that member's user
 * detail screen.
 */
public class TeamBattleDetailsActivity extends BaseActivity implements TeamGroupMembersAdapter.OnItemClickListener {

    @BindView(R.id.team_card)
    QMUIFrameLayout teamCard;
    @BindView(R.id.mHeadView)
    QMUITopBar mHeadView;
    @BindView(R.id.top_view)
    RelativeLayout topview;
    @BindView(R.id.team_project_tv)
    TextView mTeamProjectTv;
    @BindView(R.id.team_money_tv)
    TextView mTeamMoneyTv;
    @BindView(R.id.team_tiem_tv)
    TextView mTeamTiemTv;
    @BindView(R.id.team_start_time_tv)
    TextView mTeamStartTimeTv;
    @BindView(R.id.team_time_tv)
    TextView mTeamTimeTv;
    @BindView(R.id.team_info_tv)
    TextView mTeamInfoTv;
    @BindView(R.id.mGroupMembersRecyclerView)
    RecyclerView mGroupMembersRecyclerView;
    @BindView(R.id.mNumberOfPeople)
    TextView mNumberOfPeople;
    /**
     * Made visible only when btnType is 4; nothing in this screen hides it again.
     */
    @BindView(R.id.mTeamBattleOver_iv)
    ImageView mTeamBattleOveriv;//战斗结束布局
    @BindView(R.id.team_re_frind_tv)
    TextView mTeamReFrindTv;
    @BindView(R.id.team_join_tv)
    TextView mTeamJoinTv;
    @BindView(R.id.bottom_card)
    LinearLayout bottomCard;
    /**
     * The same list instance is handed to the adapter, so setUserList changes it in place rather
     * than replacing it.
     */
    private List<TeamDetailBean.DataBean.UsersBean> data = new ArrayList<>();
    private TeamGroupMembersAdapter teamGroupMembersAdapter;
    /**
     * Read from the TEAM_ID extra, defaulting to 0 when the extra is missing, and sent as
     * challengeId on every request made here.
     */
    private int mTeam_id;//上个页面传递过来的ID
    /**
     * A value of 2, or any value not listed, leaves the button text as it was and makes a tap on
     * it do nothing.
     */
    private int mBtnType;//0 为加入  1 为群聊  3 为已开始  4 为结束
    @BindView(R.id.team_money_max)
    TextView team_money_max;//总挑战金
    /**
     * Set from the details response before rendering; join, payment and invite code read it and do
     * nothing until it is non-null.
     */
    private TeamDetailBean.DataBean mTeamDetailBeanData;//返回的实体
    @BindView(R.id.menu_right_icon_1)
    ImageView menu_right_icon_1;
    @BindView(R.id.menu_right_icon_2)
    ImageView menu_right_icon_2;
    /**
     * Set at the start of each render; the owner's status toggle updates this object and renders
     * it again. After a render it holds the same object as mTeamDetailBeanData.
     */
    TeamDetailBean.DataBean teamDetailBeanData;
    /**
     * Its first four characters are read as hours and minutes for display, and the whole string is
     * parsed as an int when entering group chat.
     */
    private String dakaStartTime;
    private String dakaEndTime;
    /**
     * Created lazily on the first notice and reused by all four requests that can carry one.
     */
    private JumpDialog jumpDialog;


    public static final String INVITE_TITLE = "这是分享的标题";
    public static final String INVITE_CONTENT = "这是分享的描述";
    public static final String INVITE_PREFIX = "https://share.example/index.html?invitationCode=";
    /**
     * Intent extra key that initData reads the team id from.
     */
    public static final String TEAM_ID = "team_id";


    /**
     * Delegates to UIChallengeDetailsFragment.launch with the id as text; it does not start this
     * activity.
     */
    public static void launch(Context context, int challengeId) {
        UIChallengeDetailsFragment.launch(context, String.valueOf(challengeId));
    }

    @Override
    public void initView() {
        // Default title; setTeamDetailData replaces it when the challenge is official.
        mHeadView.setTitle("团战信息");
        mHeadView.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The cast requires the top view's parent to be a LinearLayout. The top margin equal to
        // the status bar height keeps the top bar below the status bar.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) topview.getLayoutParams();
        params.setMargins(0,QMUIStatusBarHelper.getStatusbarHeight(this), 0,0);


        // Members are laid out five per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5);
        mGroupMembersRecyclerView.setLayoutManager(gridLayoutManager);
        teamGroupMembersAdapter = new TeamGroupMembersAdapter(this, data);
        mGroupMembersRecyclerView.setAdapter(teamGroupMembersAdapter);
        teamGroupMembersAdapter.setOnItemClickListener(this);

        // Rounded corner of 16 and shadow elevation 4 on the team card.
        teamCard.setRadiusAndShadow(16, 4, 1);
    }

    @Override
    public void initData() {
        // A missing extra gives 0, and requests still go out with that id.
        mTeam_id = getIntent().getIntExtra(TEAM_ID, 0);
        // Fetched only here, while details are fetched again on every onResume.
        getShareData(mTeam_id);
        // Kept in mShowLoading and dismissed when the details render or the details request fails
        // or is refused.
        mShowLoading = LoadingView.showLoading(TeamBattleDetailsActivity.this, "加载中......");
    }

    /**
     * Stays null until the share request succeeds with data; share buttons toast a failure while
     * it is null.
     */
    private String shareImgUrl = null;

    /**
     * The request has no onError override, so a network failure simply leaves shareImgUrl null. A
     * null bean is ignored, and a non-"success" msg is shown as a toast.
     */
    private void getShareData(int challengeId) {
        OkGo.<SendCaptchaBean>get(Api.GET_SHARE_IMG_URL)
                .headers(LJHeaderUtils.getLoginRequiredApiHeaders(this))
                .params("challengeId", challengeId)
                .execute(new BeanCallback<SendCaptchaBean>(SendCaptchaBean.class) {
                    @Override
                    public void onSuccess(SendCaptchaBean bean, Call call, Response response) {
                        if (bean != null) {
                            if ("success".equals(bean.getMsg())) {
                                if (bean.getNotice() != null) {
                                    // The notice object is serialized back to JSON because
                                    // JumpDialog takes its notice as a string.
                                    Gson gson = new Gson();
                                    if (jumpDialog == null) {
                                        jumpDialog = new JumpDialog(TeamBattleDetailsActivity.this);
                                    }
                                    jumpDialog.setNoticeBean(gson.toJson(bean.getNotice()));
                                    jumpDialog.show();
                                }
                                // Stored whatever getData returns, so a success without data keeps
                                // sharing disabled.
                                shareImgUrl = bean.getData();

                            } else {
                                showToast(bean.getMsg());
                            }
                        }
                    }
                });
    }


    /**
     * Runs on each resume. Success stores and renders the data; refusal and errors only dismiss
     * the loading dialog.
     */
    private void getTeamDetailData(int challengeId) {
        OkGo.<TeamDetailBean>get(Api.TEAM_DETAIL_URL)
                .headers(LJHeaderUtils.getLoginRequiredApiHeaders(this))
                .params("challengeId", challengeId)
                .execute(new BeanCallback<TeamDetailBean>(TeamDetailBean.class) {
                    @Override
                    public void onSuccess(TeamDetailBean bean, Call call, Response response) {
                        if (bean != null) {
                            if ("success".equals(bean.getMsg())) {
                                if (bean.getNotice() != null) {
                                    Gson gson = new Gson();
                                    if (jumpDialog == null) {
                                        jumpDialog = new JumpDialog(TeamBattleDetailsActivity.this);
                                    }
                                    jumpDialog.setNoticeBean(gson.toJson(bean.getNotice()));
                                    jumpDialog.show();
                                }
                                // Stored before rendering so the click handlers see the new
                                // btnType data and challenge fund.
                                mTeamDetailBeanData = bean.getData();
                                setTeamDetailData(mTeamDetailBeanData);

                            } else {
                                // setTeamDetailData will not run on this path, so the loading
                                // dialog is dismissed here instead.
                                showToast(bean.getMsg());
                                LoadingView.dismissLoading(mShowLoading);
                            }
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
     * Fills every view from one DataBean. It is also called again by the owner toggle with the
     * updated cached bean, so it must stay repeatable: each listener and visibility is set anew on
     * every call.
     */
    private void setTeamDetailData(final TeamDetailBean.DataBean teamDetailBeanData) {
        // The response callback can arrive after the screen is closing, so rendering is skipped
        // then.
        if (isFinishing())
            return;
        // isDestroyed only exists from API 17 (JELLY_BEAN_MR1), so the check is guarded by the SDK
        // version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (isDestroyed())
                return;
        }
        this.teamDetailBeanData = teamDetailBeanData;
        // Nearly every field shown comes from this extension bean, and the code does not check it
        // for null.
        final TeamDetailBean.DataBean.LjdChallengeExtBean ljdChallengeExt = teamDetailBeanData.getLjdChallengeExt();
        // 是否是创建者
        boolean isOwner = LJContextStorage.getInstance().getAccountId() == ljdChallengeExt.getUid();
        // 活动是否已经开始
        boolean isActivityOpen = ljdChallengeExt.getActivityStatus() == 2;

        // The enter-racing icon shows only when activityStatus is 2 and btnType is not 0 (the join
        // state). For example, status 2 with btnType 1 shows it, and status 2 with btnType 0 hides
        // it.
        menu_right_icon_1.setVisibility(isActivityOpen && teamDetailBeanData.getBtnType() != 0 ? View.VISIBLE : View.GONE);
        // Only the creator, matched by account id against the challenge uid, gets the status
        // toggle icon.
        menu_right_icon_2.setVisibility(isOwner ? View.VISIBLE : View.GONE);

        if (isOwner) {
            // The icon variant mirrors the current status, so after a toggle and re-render it
            // flips.
            menu_right_icon_2.setImageResource(isActivityOpen ? R.mipmap.icon_warfare_open_hov : R.mipmap.icon_warfare_open);
            menu_right_icon_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The toggle request runs on the io scheduler, and its result is handled on
                    // the main thread, where the views are touched.
                    ChallengeRepertory.getInstance().toggeGameRacing(teamDetailBeanData.getLjdChallengeExt().getId())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<LYResponse<Challenge>>() {
                                @Override
                                public void accept(LYResponse<Challenge> challengeLYResponse) throws Exception {
                                    // A failed response leaves the status and icons unchanged.
                                    if (!challengeLYResponse.isSuccess()) {
                                        return;
                                    }
                                    try {
                                        Challenge challenge = challengeLYResponse.getData();
                                        // Copies only the new activityStatus into the cached bean
                                        // and renders again, so both header icons update without
                                        // refetching details. Any exception, such as null data, is
                                        // printed and swallowed.
                                        teamDetailBeanData.getLjdChallengeExt().setActivityStatus(challenge.getActivityStatus());
                                        setTeamDetailData(teamDetailBeanData);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }, throwable -> throwable.printStackTrace());
                }
            });
        }

        // The listener is set on every render even while the icon is hidden; it captures this
        // render's extension bean.
        menu_right_icon_1.setImageResource(R.mipmap.icon_warfare_into);
        menu_right_icon_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIRacingFragment.launch(getActivity(), String.valueOf(ljdChallengeExt.getId()));
            }
        });

        // 设置标题
        boolean isOfficial = ljdChallengeExt.isOfficial();
        LogUtils.e("*****" + isOfficial);
        // Only an official challenge changes the title; a non-official render does not reset it.
        if (isOfficial) {
            mHeadView.setTitle("官方挑战详情");
        }
        //设置按钮状态
        mTeamReFrindTv.setEnabled(true);
        mTeamJoinTv.setEnabled(true);
        //设置自己加入就可邀请按钮
        if (teamDetailBeanData.isInvitation()) {
            mTeamReFrindTv.setVisibility(View.VISIBLE);
        } else {
            mTeamReFrindTv.setVisibility(View.INVISIBLE);
        }
        //设置项目
        mTeamProjectTv.setText("团战项目: " + ljdChallengeExt.getSubjectName());
        //设置团战金额
        mTeamMoneyTv.setText("团战金额: ¥" + ljdChallengeExt.getChallengeFund());
        //设置总挑战金
        team_money_max.setText("总挑战金: ¥" + ljdChallengeExt.getTotalChallengeFund());
        //设置持续时间
        mTeamTiemTv.setText("持续时间: " + ljdChallengeExt.getDays() + "天");
        // 设置开始时间
        String startDate = ljdChallengeExt.getStartDate();
        // The date is formatted by TimeUtils, and the day character is appended to the result.
        String str = TimeUtils.timeDateStyle(startDate);
        mTeamStartTimeTv.setText("开始时间: " + str + "日");
        // 设置打卡类型
        String dakaType = ljdChallengeExt.getDakaType();
        // Each code from 1 to 4 is tested with contains and appends its label with no separator,
        // always in the order 1, 2, 3, 4. For example, "3,1" yields the normal label followed by
        // the video label.
        StringBuffer sb = new StringBuffer("打卡方式: ");
        if (dakaType.contains("1")) {
            sb.append("普通打卡");
        }
        if (dakaType.contains("2")) {
            sb.append("图片打卡");
        }
        if (dakaType.contains("3")) {
            sb.append("视频打卡");
        }
        if (dakaType.contains("4")) {
            sb.append("计步器打卡");
        }
        // mTeamTypeTv is the bound view declared next to mShowLoading.
        mTeamTypeTv.setText(sb.toString());
        //打卡起始时间
        dakaStartTime = ljdChallengeExt.getDakaStartTimeStr();
        dakaEndTime = ljdChallengeExt.getDakaEndTimeStr();
        //打卡时间范围
        mTeamTimeTv.setText("时间范围: " + dakaStartTime.substring(0, 2) + ":" + dakaStartTime.substring(2, 4) + " - " + dakaEndTime.substring(0, 2) + ":" + dakaEndTime.substring(2, 4));
        //团战描述
        mTeamInfoTv.setText("团战描述: " + ljdChallengeExt.getMeleeDescription());
        //设置今日打卡人数
        mNumberOfPeople.setText(teamDetailBeanData.getDakaCountOfToday() + "/" + ljdChallengeExt.getUserCount() + "人");
        //设施给button的状态
        mBtnType = teamDetailBeanData.getBtnType();
        // Case 2 and unlisted values keep the previous label.
        switch (mBtnType) {
            case 0:
                mTeamJoinTv.setText("加入挑战");
                break;
            case 1:
                mTeamJoinTv.setText("进入群聊");
                break;
            case 3:
                mTeamJoinTv.setText("团战已开始");
                break;
            case 4:
                mTeamJoinTv.setText("团战已结束");
                mTeamBattleOveriv.setVisibility(View.VISIBLE);
                break;
            case 2:
                break;
        }
        // Member list replaced from this response.
        setUserList(teamDetailBeanData.getUsers());
        // The loading dialog opened in initData is dismissed here, or in getTeamDetailData when the
        // request fails or is refused.
        LoadingView.dismissLoading(mShowLoading);
    }

    /**
     * Clears and refills the list the adapter already holds, then notifies it. A null users list
     * would throw at addAll.
     */
    private void setUserList(List<TeamDetailBean.DataBean.UsersBean> users) {
        data.clear();
        data.addAll(users);
        teamGroupMembersAdapter.notifyDataSetChanged();
    }

    /**
     * Loading dialog from LoadingView; it is shared by initData and both dismissal paths.
     */
    private Dialog mShowLoading;
    @BindView(R.id.team_type_tv)
    TextView mTeamTypeTv;

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so state changed on the payment, success or chat screens shows
        // when the user comes back.
        getTeamDetailData(mTeam_id);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick handler after the base onCreate.
        ButterKnife.bind(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
    }

    @Override
    public int getResId() {
        return R.layout.activity_team_battle_details;
    }

    /**
     * One handler serves invite, member count and the main action button.
     */
    @OnClick({R.id.team_re_frind_tv, R.id.team_join_tv, R.id.mNumberOfPeople})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.team_re_frind_tv:
                //邀请好友
                openBottomSheet();
                break;
            case R.id.mNumberOfPeople://团员更多
                // The full member list screen receives the same team id under "team_pople_id".
                Intent intent = new Intent(this, AllGroupMembersActivity.class);
                intent.putExtra("team_pople_id", mTeam_id);
                startActivity(intent);
                break;
            case R.id.team_join_tv://加入团战
                // Taps are ignored until the first details response has been stored.
                if (mTeamDetailBeanData != null) {
                    showTAG(mTeamDetailBeanData.getLjdChallengeExt().getChallengeFund() + "");
                    // Branches on the mBtnType saved during the last render, matching the label
                    // that was set there.
                    switch (mBtnType) {
                        case 0:
                            joinTeam();
                            break;
                        case 1:
                            //进入群聊
                            getRongyunInfo();
                            break;
                        case 3:
                            showToast("挑战已开始");
                            break;
                        case 4:
                            showToast("挑战已结束");
                            break;
                        case 2:
                            break;
                    }
                }
                break;
        }
    }



    //==========================================================进入群聊接口
    private void getRongyunInfo() {
        // Fetches the chat group for this challenge. On success it saves the group locally, then
        // opens the group chat; a null bean shows a generic network error toast.
        OkGo.<RongyunBean>get(Api.RONG_GROUP_INFO_FOR_CHALLENGE)
                .headers(LJHeaderUtils.getLoginRequiredApiHeaders(this))
                .params("challengeId", mTeam_id)
                .execute(new BeanCallback<RongyunBean>(RongyunBean.class) {
                    @Override
                    public void onSuccess(RongyunBean bean, Call call, Response response) {
                        if (bean != null) {
                            if ("success".equals(bean.getMsg())) {
                                if (bean.getNotice() != null) {
                                    Gson gson = new Gson();
                                    if (jumpDialog == null) {
                                        jumpDialog = new JumpDialog(TeamBattleDetailsActivity.this);
                                    }
                                    jumpDialog.setNoticeBean(gson.toJson(bean.getNotice()));
                                    jumpDialog.show();
                                }
                                // The check-in times are parsed as ints, so leading zeros are
                                // lost; for example, "0830" becomes 830. They come from the last
                                // render, so details must have loaded first.
                                ChatUtils.saveChatListInfoForLocal(bean.getData().getRongCloudGroupId(), bean.getData().getGroupAvatar(), bean.getData().getGetRongCloudGroupName(), Integer.valueOf(dakaStartTime), Integer.valueOf(dakaEndTime));
                                //跳转群聊天页面
                                RongIM.getInstance().startGroupChat(getActivity(), bean.getData().getRongCloudGroupId(), bean.getData().getGetRongCloudGroupName());//发起群聊天
                            } else {
                                showToast(bean.getMsg());
                            }
                        } else {
                            showToast("网络请求错误");
                        }
                    }
                });

    }


    //==========================================================加入团战方法
    protected void joinTeam() {
        // Posts the join request. The response decides whether to go to payment, into group chat,
        // or to the success screen.
        OkGo.<RechargeBean>post(Api.JOIN_TEAM)
                .headers(LJHeaderUtils.getLoginRequiredApiHeaders(this))
                .params("challengeId", mTeam_id)
                .execute(new BeanCallback<RechargeBean>(RechargeBean.class) {
                    @Override
                    public void onSuccess(RechargeBean bean, Call call, Response response) {
                        if (bean != null) {
                            if ("success".equals(bean.getMsg())) {
                                if (bean.getNotice() != null) {
                                    Gson gson = new Gson();
                                    if (jumpDialog == null) {
                                        jumpDialog = new JumpDialog(TeamBattleDetailsActivity.this);
                                    }
                                    jumpDialog.setNoticeBean(gson.toJson(bean.getNotice()));
                                    jumpDialog.show();
                                }
                                // When payment is needed, the pay screen gets the wallet flag, the
                                // order type and UUID, the challenge fund as text, and a label for
                                // the payment.
                                if (bean.getData().isNeedToPay()) {//如果需要去支付
                                    Intent intent = new Intent(TeamBattleDetailsActivity.this, SelectPayTypeActivity.class);
                                    intent.putExtra("allowWallet", bean.getData().isAllowWallet());
                                    intent.putExtra("orderType", bean.getData().getOrderType());
                                    intent.putExtra("orderUUID", bean.getData().getOrderUUID());
                                    intent.putExtra("money", mTeamDetailBeanData.getLjdChallengeExt().getChallengeFund() + "");
                                    intent.putExtra("pay_type", "团战挑战金");
                                    startActivity(intent);
                                } else {//如果不去支付
                                    // The "teamisfrist" value in LJContextStorage decides the next
                                    // step. 0 enters group chat; any other value, or no value at
                                    // all, resets the preferences and opens the success screen.
                                    if (LJContextStorage.get("teamisfrist") != null) {
                                        if ((int) LJContextStorage.get("teamisfrist") == 0) {//需要 去进群
                                            getRongyunInfo();
                                        } else {//需要 不去进群
                                            // The four sure_* preference keys are reset before the
                                            // success screen; the absent-value branch below does
                                            // the same.
                                            SPUtil.put("need_sure", false);
                                            SPUtil.put("sure_type", "");
                                            SPUtil.put("sure_id", "");
                                            SPUtil.put("sure_parameter", "");
                                            Intent intent1 = new Intent(TeamBattleDetailsActivity.this, SuccessActivity.class);
                                            intent1.putExtra("msg", "成功加入挑战");
                                            startActivity(intent1);
                                        }
                                    } else {
                                        SPUtil.put("need_sure", false);
                                        SPUtil.put("sure_type", "");
                                        SPUtil.put("sure_id", "");
                                        SPUtil.put("sure_parameter", "");
                                        Intent intent1 = new Intent(TeamBattleDetailsActivity.this, SuccessActivity.class);
                                        intent1.putExtra("msg", "成功加入挑战");
                                        startActivity(intent1);
                                    }
                                }

                            } else {
                                showToast(bean.getMsg());
                            }
                        }
                    }
                });

    }

    @Override
    public void onItemClick(int position) {
        try {
            UIUserDetailFragment.launch(this, "", Integer.valueOf(data.get(position).getUid()));
        } catch (Exception e) {

        }

    }


    /**
     * 邀请好友
     */

    List<UserModel> friendships;

    /**
     * Emits either the cached list or a freshly loaded one. The result is cached and the share
     * sheet is shown on the main thread.
     */
    private void openBottomSheet() {

        Observable.create(new ObservableOnSubscribe<List<UserModel>>() {
            @Override
            public void subscribe(ObservableEmitter<List<UserModel>> emitter) throws Exception {
                // A cached list is emitted straight away, with no network call.
                if (friendships != null) {
                    emitter.onNext(friendships);
                    emitter.onComplete();
                } else {
                    // The nested repository subscription delivers into the outer emitter; the
                    // outer chain's scheduler settings decide where the sheet gets shown.
                    UserRepertory.getInstance()
                            .getFriendship()
                            .subscribe(new Consumer<List<UserModel>>() {
                                @Override
                                public void accept(List<UserModel> userModels) throws Exception {
                                    // Sorts ascending by share count using subtraction; for
                                    // example, counts 3, 0, 5 become 0, 3, 5.
                                    Collections.sort(userModels, new Comparator<UserModel>() {
                                        @Override
                                        public int compare(UserModel userModel, UserModel userModel2) {
                                            return userModel.getShareCount() - userModel2.getShareCount();
                                        }
                                    });

                                    emitter.onNext(userModels);
                                    emitter.onComplete();
                                }
                            }, throwable -> {
                                throwable.printStackTrace();
                                emitter.onComplete();
                            });
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<UserModel>>() {
                    @Override
                    public void accept(List<UserModel> userModels) throws Exception {
                        // The list is cached before showing the sheet, so showShareDialog can read
                        // it from the field.
                        friendships = userModels;
                        showShareDialog();
                    }
                });
    }

    /**
     * Set when the user picks a friend in the sheet or opens the full picker. onActivityResult
     * handles a picker event only while it is true and clears it on first use, so one pick causes
     * one share.
     */
    private boolean iActivityResultEvent = false;

    // Sticky: the friend picker posts its choice while this screen is stopped and unregistered; it
    // arrives when the screen registers again on its return.
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onActivityResult(LJEvent.ActivityResultEvent event) {
        // Events for other request codes are left alone, sticky state included.
        if (event.requestCode != UIChoiceFriendFragment.REQUEST_CODE) {
            return;
        }
        if (!iActivityResultEvent) {
            return;
        }
        // Both the flag and the sticky event are cleared before the checks below, so an event
        // dropped for missing data is not retried.
        iActivityResultEvent = false;
        EventBus.getDefault().removeStickyEvent(event);
        // The event carries the chosen users as its data; the sheet's friend cell posts a
        // one-element list.
        List<UserModel> userModels = (List<UserModel>) event.data;
        // Nothing is shared before the challenge details have loaded.
        if (mTeamDetailBeanData == null || mTeamDetailBeanData.getLjdChallengeExt() == null) {
            return;
        }
        if (userModels == null || userModels.isEmpty()) {
            return;
        }
        TeamDetailBean.DataBean.LjdChallengeExtBean challengeBean = mTeamDetailBeanData.getLjdChallengeExt();
        Gson gson = new Gson();
        // Converts the extension bean to a Challenge through a JSON round-trip; only fields whose
        // JSON names match are carried over.
        Challenge challenge = gson.fromJson(gson.toJson(challengeBean), Challenge.class);
        UserPresenter.of().shareChallenge(userModels, challenge)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // Toasts only when the share call reports true; a false result or an error
                        // shows nothing.
                        if (aBoolean) {
                            LJApp.showToast("邀请成功");
                        }
                    }
                }, throwable -> throwable.printStackTrace());

    }

    /**
     * Builds the share sheet. An optional friends row shows up to five cached friends plus a more
     * cell, above five platform buttons and a cancel button.
     */
    private void showShareDialog() {
        final Dialog dialog = new QMUIBottomSheet(this);
        View view = LayoutInflater.from(this).inflate(R.layout.share_layout, null);
        // 只有已经有好友单显示分享好友
        LinearLayout friendsLayout = view.findViewById(R.id.friendships);
        if (friendships != null && !friendships.isEmpty()) {
            friendsLayout.setVisibility(View.VISIBLE);
            // Caps the row at five friends; for example, 8 friends give 5 cells plus the more
            // cell.
            int count = friendships.size() > 5 ? 5 : friendships.size();
            for (int i = 0; i < count; i++) {
                UserModel user = friendships.get(i);
                View friend = getLayoutInflater().inflate(R.layout.item_friends, friendsLayout, false);
                friendsLayout.addView(friend);
                ImageView avatar = friend.findViewById(R.id.iv_avatar);
                TextView name = friend.findViewById(R.id.name);

                GlideApp.with(this).load(user.getAvatar()).placeholder(R.color.color_placeholder).into(avatar);
                name.setText(user.getDisplayName());

                friend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 点击头像直接邀请
                        iActivityResultEvent = true;
                        // Builds the same event shape the full picker uses (its request code,
                        // result 1, the chosen users), so one handler serves both paths.
                        LJEvent.ActivityResultEvent event = LJEvent.ActivityResultEvent.of(UIChoiceFriendFragment.REQUEST_CODE, 1, Arrays.asList(user));
                        // Clears any leftover sticky event of this class first, so an older picker
                        // result cannot be delivered alongside this one.
                        EventBus.getDefault().removeStickyEvent(event.getClass());
                        EventBus.getDefault().post(event);

                        TeamBattleDetailsActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Dismiss is wrapped in try because the sheet may already be gone
                                // when the runnable runs.
                                try {
                                    dialog.dismiss();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                });
            }


            // The more cell is added after the friend cells, so it always sits at the end of the
            // row.
            View more = getLayoutInflater().inflate(R.layout.item_friends_more, friendsLayout, false);
            friendsLayout.addView(more);
            more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the full friend picker and closes this sheet; its choice is shared.
                    iActivityResultEvent = true;
                    UIChoiceFriendFragment.launch(TeamBattleDetailsActivity.this);
                    TeamBattleDetailsActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                dialog.dismiss();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            });
        } else {
            friendsLayout.setVisibility(View.GONE);
        }

        dialog.setContentView(view);
        dialog.show();
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a share image URL, every platform shows a failure toast and the sheet
                // stays open.
                if (shareImgUrl == null) {
                    showToast("分享失败");
                    return;
                }
                UMImage umImage = new UMImage(TeamBattleDetailsActivity.this, shareImgUrl);

                // Every platform shares the same image. Only the WeChat case also sets the image
                // as its own thumbnail.
                switch (view.getId()) {
                    case R.id.view_share_weixin:
                        umImage.setThumb(umImage);
                        new ShareAction(TeamBattleDetailsActivity.this).setPlatform(SHARE_MEDIA.WEIXIN)
                                .withMedia(umImage)
                                .setCallback(umShareListener)
                                .share();
                        break;
                    case R.id.view_share_weixinfriend:

                        // 设置分享内容
                        new ShareAction(TeamBattleDetailsActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                .withMedia(umImage)

                                .setCallback(umShareListener).share();
                        break;
                    case R.id.view_share_QQ:
                        new ShareAction(TeamBattleDetailsActivity.this).setPlatform(SHARE_MEDIA.QQ)
                                .withMedia(umImage)
                                .setCallback(umShareListener).share();
                        break;
                    case R.id.view_share_weibo:
                        new ShareAction(TeamBattleDetailsActivity.this).setPlatform(SHARE_MEDIA.SINA)

                                .withMedia(umImage)
                                .setCallback(umShareListener).share();

                        break;
                    case R.id.view_share_QQ_space://qq空间
                        new ShareAction(TeamBattleDetailsActivity.this).setPlatform(SHARE_MEDIA.QZONE)
                                .withMedia(umImage)
                                .setCallback(umShareListener).share();
                        break;

                }
                // The sheet closes after any of the five platform buttons.
                dialog.dismiss();
            }
        };
        View wx = view.findViewById(R.id.view_share_weixin);
        View wxfriend = view.findViewById(R.id.view_share_weixinfriend);
        View qq = view.findViewById(R.id.view_share_QQ);
        View qqspace = view.findViewById(R.id.view_share_QQ_space);
        View weibo = view.findViewById(R.id.view_share_weibo);
        // Cancel only dismisses the sheet; nothing is shared.
        View cancel = view.findViewById(R.id.share_cancel_btn);
        wx.setOnClickListener(listener);
        wxfriend.setOnClickListener(listener);
        qq.setOnClickListener(listener);
        qqspace.setOnClickListener(listener);
        weibo.setOnClickListener(listener);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) dialog.dismiss();
            }
        });
        // Zero decor padding, full-width layout and bottom gravity make the sheet span the screen
        // bottom edge to edge. These are set after show.
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);

    }

    /**
     * Shared by all five platforms. Success and error toast the user, while start and cancel are
     * only logged.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            showTAG("分享开始的回调" + share_media);
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {

            showToast("分享成功");
            showTAG("分享成功" + share_media);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            showToast("分享失败");
            showTAG("分享失败" + throwable.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            showTAG("取消了");
        }
    };

}
