/*
 * Shows one demand, chosen by the id in the launching Intent. The detail is fetched over HTTP on
 * every resume and every pull-to-refresh, and the publisher, servicer, demand fields and bidder
 * lists are redrawn from the returned bean. The last successful result is kept in the data field,
 * and the click handler and the dialogs read it later, so they depend on a fetch having succeeded
 * first. Buttons lead to the comment screen, a group chat, a delete confirmation, a bid sheet that
 * posts a bid, a rule dialog, and a reward sheet that creates a pay order. Results open other
 * activities, post EventBus events or show toasts.
 */
package com.pridatro.ljd.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.pridatro.ljd.R;
import com.pridatro.ljd.adapter.DemandParticipantDetailAdapter;
import com.pridatro.ljd.adapter.UserHeadPortraintBigAdapter;
import com.pridatro.ljd.app.LJApp;
import com.pridatro.ljd.entity.PayOrderInfo;
import com.pridatro.ljd.model.DemandDetailBean;
import com.pridatro.ljd.model.LJEvent;
import com.pridatro.ljd.model.MessageBean;
import com.pridatro.ljd.model.RechargeBean;
import com.pridatro.ljd.model.RongyunBean;
import com.pridatro.ljd.network.response.LYResponse;
import com.pridatro.ljd.repertory.DemandRepertory;
import com.pridatro.ljd.ui.NoviceGuide;
import com.pridatro.ljd.ui.user.UIUserDetailFragment;
import com.pridatro.ljd.utils.Api;
import com.pridatro.ljd.utils.Applog;
import com.pridatro.ljd.utils.BeanCallback;
import com.pridatro.ljd.utils.ChatUtils;
import com.pridatro.ljd.utils.GlideApp;
import com.pridatro.ljd.utils.LJHeaderUtils;
import com.pridatro.ljd.utils.LastLoginTime;
import com.pridatro.ljd.utils.SPUtil;
import com.pridatro.ljd.utils.TimeUtils;
import com.pridatro.ljd.utils.Utils;
import com.pridatro.ljd.utils.ViewHelper;
import com.pridatro.ljd.widget.GuideView;
import com.pridatro.ljd.widget.decoration.SpacesItemDecoration;
import com.lzy.okgo.OkGo;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements OnRefreshListener so that a pull on the SmartRefreshLayout reaches onRefresh, which
 * runs the same fetch as onResume.
 */
public class DemandDetailActivity extends BaseActivity implements OnRefreshListener {

    /**
     * Intent extra key for the demand id. It is read as a long, and a missing extra gives 0.
     */
    public static String DEMAND_ID = "demandId";
    /**
     * Intent extra key for the caller's list position. It is read as an int, and a missing extra
     * gives 0.
     */
    public static String POSITION = "position";
    /**
     * Sent as the "demandId" parameter by the detail, chat, bid and delete requests.
     */
    private long demandId;
    /**
     * Passed on unchanged in three places: in the bid payment Intent, in the JOINED event, and in
     * the result Intent after a delete.
     */
    private int position;
    /**
     * The last detail payload that came back with msg "success". It stays null until that first
     * success, and a later refresh replaces it.
     */
    private DemandDetailBean.DataBean data;
    @BindView(R.id.details_delete)
    ImageView detailsDelete;
    @BindView(R.id.mUserInfo)
    ImageView mUserInfo;
    @BindView(R.id.mUserAge)
    TextView mUserAge;
    @BindView(R.id.demand_issue_comment_bt)
    Button mDemandIssueCommentBt;
    @BindView(R.id.demand_issue_send_bt)
    Button mDemandIssueSendBt;
    @BindView(R.id.demand_order_Info)
    ImageView demand_order_Info;
    @BindView(R.id.demand_order_age)
    TextView demand_order_age;
    @BindView(R.id.demand_order_comment_bt)
    Button mDemandOrderCommentBt;
    @BindView(R.id.demand_order_send_bt)
    Button mDemandOrderSendBt;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    private List<String> mUserHeadPortraintBeans = new ArrayList<>();
    /**
     * Backs the participant detail adapter. The draw clears and refills this same list object, so
     * the adapter keeps seeing it after notifyDataSetChanged.
     */
    private List<DemandDetailBean.DataBean.UserListItem> mParticipantDetailBeans = new ArrayList<>();

    @BindView(R.id.mDemandType)
    TextView mMDemandType;
    @BindView(R.id.mDemandBeginTime)
    TextView mMDemandBeginTime;
    @BindView(R.id.mDemandDay)
    TextView mMDemandDay;//需求截止时间

    @BindView(R.id.mDemandMoney)
    TextView mDemandMoney;
    @BindView(R.id.mDemandSex)
    TextView mDemandSex;
    @BindView(R.id.mDemandAge)
    TextView mMDemandAge;
    @BindView(R.id.mDemandDistance)
    TextView mMDemandDistance;
    @BindView(R.id.mDemandDesc)
    TextView mMDemandDesc;
    @BindView(R.id.mDemandActualDistance)
    TextView mMDemandActualDistance;
    @BindView(R.id.mDemandTime)
    TextView mMDemandTime;
    @BindView(R.id.mParticipant)
    TextView mMParticipant;
    @BindView(R.id.mParticipantIconRecyclerView)
    RecyclerView mMParticipantIconRecyclerView;
    @BindView(R.id.mParticipantTotal)
    TextView mMParticipantTotal;
    @BindView(R.id.mParticipantInfoRecyclerView)
    RecyclerView mMParticipantInfoRecyclerView;
    @BindView(R.id.demand_issue_icon_iv)
    ImageView mDemandIssueIconIv;
    @BindView(R.id.demand_order_icon_iv)
    ImageView mDemandOrderIconIv;
    @BindView(R.id.demand_issue_vip_iv)
    ImageView mDemandIssueVipIv;
    @BindView(R.id.demand_order_vip_iv)
    ImageView mDemandOrderVipIv;
    @BindView(R.id.demand_issue_lever_ll)
    LinearLayout mDemandIssueLeverLl;
    @BindView(R.id.demand_order_lever_ll)
    LinearLayout mDemandOrderLeverLl;
    @BindView(R.id.demand_issue_info_tv)
    TextView mDemandIssueInfoTv;
    @BindView(R.id.demand_order_info_tv)
    TextView mDemandOrderInfoTv;
    @BindView(R.id.mFinalPreson)
    LinearLayout mFinalPreson;
    @BindView(R.id.task_reward_iv)
    ImageView taskRewardIv;
    @BindView(R.id.task_rule)
    LinearLayout taskRule;
    /**
     * Created once in initView and refreshed on each draw through notifyDataSetChanged.
     */
    private DemandParticipantDetailAdapter participantDetailAdapter;
    /**
     * Holds the newest rule dialog, so that its button dismisses the dialog currently shown.
     */
    private Dialog ruledialog;
    /**
     * Holds the reward sheet, so that setPay can dismiss it once a pay order has opened the
     * payment screen.
     */
    private Dialog taskrewarddialog;
    /**
     * The novice guide anchored on the publisher's message button. It is closed when that button
     * is tapped, or when a redraw does not show it.
     */
    GuideView guideView;
    @Override
    public void initView() {
        // Both extras fall back to 0 when absent.
        demandId = getIntent().getLongExtra(DEMAND_ID, 0);
        position = getIntent().getIntExtra(POSITION, 0);

        // This vertical manager is replaced a few lines down by a two-column grid, and the grid is
        // the manager the list keeps.
        mMParticipantInfoRecyclerView.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // Nested scrolling is turned off, so the outer NestedScrollView scrolls the list as part
        // of the page.
        mMParticipantInfoRecyclerView.setNestedScrollingEnabled(false);
        mMParticipantInfoRecyclerView.setHasFixedSize(true);
        mMParticipantInfoRecyclerView.setFocusable(false);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        mMParticipantInfoRecyclerView.setLayoutManager(layoutManager);
        mMParticipantInfoRecyclerView.addItemDecoration(new SpacesItemDecoration(28, 28, 0));

        showTAG("------------Demanid--->" + demandId);
        // The adapter receives the list object itself, so the in-place refills made by the draw
        // show up without a new adapter.
        participantDetailAdapter = new DemandParticipantDetailAdapter(DemandDetailActivity.this, mParticipantDetailBeans,demandId,data);
        mMParticipantInfoRecyclerView.setAdapter(participantDetailAdapter);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initPresenter() {
        // Pull-to-refresh calls back into onRefresh on this activity.
        mSmartRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The fetch runs on every resume, so returning from the payment, comment or chat screens
        // shows the demand's current state.
        getDemandDetail();
    }

    private void getDemandDetail() {
        // GET request with login headers and the demand id, parsed into DemandDetailBean. Only msg
        // "success" counts as success and leads to a draw. Any other msg is shown as a toast, and
        // a null bean shows a connection-failure toast.
        OkGo.<DemandDetailBean>get(Api.DEMAND_DETAIL).headers(LJHeaderUtils.getLoginRequiredApiHeaders(getActivity())).params("demandId", demandId).
                execute(new BeanCallback<DemandDetailBean>(DemandDetailBean.class) {

                    @Override
                    public void onSuccess(DemandDetailBean bean, Call call, Response response) {
                        if (bean != null) {
                            if ("success".equals(bean.getMsg())) {
                                data = bean.getData();
                                // The field is stored before drawing, so the click handlers and
                                // dialogs read the same payload that is on screen.
                                drawDemandDetailActivity(data);
                            } else {
                                showToast(bean.getMsg());
                            }
                        } else {
                            showToast("网络连接失败");
                        }
                    }
                });
    }

    /**
     * Fills every section of the page from one payload: flags, publisher, optional servicer,
     * demand fields, bidder avatars and the detail list. It then stops the refresh spinner and
     * decides on the novice guide.
     */
    private void drawDemandDetailActivity(final DemandDetailBean.DataBean dataBeanList) {
        // This event is posted on every draw. It comes before the finishing check, so it is sent
        // even when the screen is closing.
        EventBus.getDefault().post(LJEvent.PostEvent.obtion(LJEvent.PostEvent.CMD_NE));
        // The draw stops here if the activity is finishing.
        if (isFinishing()) {
            return;
        }//保证被销毁的时候不绘制ui
        // isDestroyed exists only from API 17 on, so the destroyed check runs only on those
        // versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (isDestroyed()) {
                return;
            }//保证被销毁的时候不绘制ui
        }

        // The server's flags decide whether the delete icon and the bid entry are shown.
        if (dataBeanList.isShowDelBtn()) {
            detailsDelete.setVisibility(View.VISIBLE);
        } else {
            detailsDelete.setVisibility(View.GONE);
        }
        if (dataBeanList.isShowBidBtn()) {
            if (mMParticipant != null){
                mMParticipant.setVisibility(View.VISIBLE);
            }
        } else {
            if (mMParticipant != null) {
                mMParticipant.setVisibility(View.GONE);
            }
        }

        String url = dataBeanList.getPublisher().getUser().getAvatar();
        // A null, empty or whitespace-only URL shows the default icon. Otherwise Glide shows a
        // placeholder colour and falls back to the same default icon on error.
        if (url == null || "".equals(url.trim())) {
            mDemandIssueIconIv.setImageResource(R.mipmap.user_icon);
        } else {
            try {
                // Glide.with throws IllegalArgumentException for an activity that is already
                // destroyed, and the empty catch then leaves the icon unchanged.
                GlideApp.with(DemandDetailActivity.this)
                        .load(url)
                        .placeholder(R.color.color_placeholder)
                        .error(Glide.with(DemandDetailActivity.this).load(R.mipmap.user_icon))
                        .into(mDemandIssueIconIv);
            } catch (IllegalArgumentException e) {
            }
        }


        // The listener is set again on each draw and captures that draw's payload. Any failure,
        // including the uid conversion, is swallowed, so the tap then does nothing.
        mDemandIssueIconIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    UIUserDetailFragment.launch(DemandDetailActivity.this, "", Integer.valueOf(dataBeanList.getPublisher().getUser().getUid()));
                } catch (Exception e) {

                }
            }
        });


        // Level 0 hides the VIP badge and level 1 shows it. Any other level leaves the badge as
        // the previous draw set it.
        int memberLever = dataBeanList.getPublisher().getUser().getMemberLevel();
        if (memberLever == 0) {
            mDemandIssueVipIv.setVisibility(View.GONE);
        } else if (memberLever == 1) {
            mDemandIssueVipIv.setVisibility(View.VISIBLE);
        }

        String nickName = dataBeanList.getPublisher().getUser().getNickName();
        mDemandIssueInfoTv.setText(nickName);

        // The age is built by string concatenation. For example, 25 becomes "25" and is shown as
        // "25岁".
        String ageResult = "" + dataBeanList.getPublisher().getUser().getAge();
        mUserAge.setText(ageResult + "岁");

        // Gender 1 shows the male icon and 2 the female icon. Other values keep whatever icon was
        // there before.
        int gender = dataBeanList.getPublisher().getUser().getGender();
        if (gender == 1) {
            mUserInfo.setImageResource(R.mipmap.icon_man);
        } else if (gender == 2) {
            mUserInfo.setImageResource(R.mipmap.icon_woman);
        }
        // Fills the publisher's level layout from the star count.
        Utils.drawGradeIconByScore(this, dataBeanList.getPublisher().getUser().getStarCount(), mDemandIssueLeverLl);

        // The server flags decide separately whether the comment button and the message button are
        // shown.
        if (dataBeanList.getPublisher().isShowCommentBtn()) {
            mDemandIssueCommentBt.setVisibility(View.VISIBLE);
        } else {
            mDemandIssueCommentBt.setVisibility(View.GONE);
        }

        if (dataBeanList.getPublisher().isShowSendMsgBtn()) {
            mDemandIssueSendBt.setVisibility(View.VISIBLE);
        } else {
            mDemandIssueSendBt.setVisibility(View.GONE);
        }

        // The whole servicer section is hidden when there is no servicer or no servicer user.
        // Every servicer view below is set only when both are present.
        if (dataBeanList.getServicer() == null || dataBeanList.getServicer().getUser() == null) {
            mFinalPreson.setVisibility(View.GONE);
        } else {
            mFinalPreson.setVisibility(View.VISIBLE);
            // Same default-icon and Glide fallback rules as the publisher avatar.
            String image_url = dataBeanList.getServicer().getUser().getAvatar();
            if (image_url == null || "".equals(image_url.trim())) {
                mDemandOrderIconIv.setImageResource(R.mipmap.user_icon);
            } else {
                try {
                    GlideApp.with(DemandDetailActivity.this)
                            .load(image_url)
                            .placeholder(R.color.color_placeholder)
                            .error(Glide.with(DemandDetailActivity.this).load(R.mipmap.user_icon))
                            .into(mDemandOrderIconIv);
                } catch (IllegalArgumentException e) {
                }
            }

            // Opens the servicer's profile. Conversion failures are swallowed in the same way as
            // for the publisher.
            mDemandOrderIconIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        UIUserDetailFragment.launch(DemandDetailActivity.this, "", Integer.valueOf(dataBeanList.getServicer().getUser().getUid()));
                    } catch (Exception e) {

                    }
                }
            });

            // The servicer's VIP badge follows the same 0/1 rule as the publisher's. Other values
            // leave it untouched.
            int memberLever_each = dataBeanList.getServicer().getUser().getMemberLevel();
            if (memberLever_each == 0) {
                mDemandOrderVipIv.setVisibility(View.GONE);
            } else if (memberLever_each == 1) {
                mDemandOrderVipIv.setVisibility(View.VISIBLE);
            }

            String nickName_each = dataBeanList.getServicer().getUser().getNickName();
            mDemandOrderInfoTv.setText(nickName_each);

            String ageResult_each = "" + dataBeanList.getServicer().getUser().getAge();
            // For example, 30 is shown as "30岁".
            demand_order_age.setText(ageResult_each + "岁");

            // Gender 1 or 2 picks the icon, and other values leave it unchanged.
            int gender_each = dataBeanList.getServicer().getUser().getGender();
            if (gender_each == 1) {
                demand_order_Info.setImageResource(R.mipmap.icon_man);
            } else if (gender_each == 2) {
                demand_order_Info.setImageResource(R.mipmap.icon_woman);
            }
            Utils.drawGradeIconByScore(this, dataBeanList.getServicer().getUser().getStarCount(), mDemandOrderLeverLl);


            // The reward icon follows the servicer's comment flag, so the reward entry appears
            // only when commenting on the servicer is allowed.
            if (dataBeanList.getServicer().isShowCommentBtn()) {
                taskRewardIv.setVisibility(View.VISIBLE);
                mDemandOrderCommentBt.setVisibility(View.VISIBLE);
            } else {
                mDemandOrderCommentBt.setVisibility(View.GONE);
                taskRewardIv.setVisibility(View.GONE);
            }

            // The servicer's message button follows its own server flag.
            if (dataBeanList.getServicer().isShowSendMsgBtn()) {
                mDemandOrderSendBt.setVisibility(View.VISIBLE);
            } else {
                mDemandOrderSendBt.setVisibility(View.GONE);
            }
        }


        //需求信息的绘制
        mMDemandType.setText(dataBeanList.getDemand().getSubjectName());
        //开始时间
        mMDemandBeginTime.setText("" + TimeUtils.timeDateStyle4(dataBeanList.getDemand().getStartDate()));
        //截止时间
        mMDemandDay.setText("" + TimeUtils.timeDateStyle4(dataBeanList.getDemand().getDemandEndTime()));
        //佣金金额
        mDemandMoney.setText("￥"+dataBeanList.getDemand().getCommission());
        //单位性别的绘制
        int demand_gender = dataBeanList.getDemand().getServicerGender();
        // Maps the required servicer gender to text. 0 and any value other than 1 or 2 both show
        // "不限".
        if (demand_gender == 0) {
            mDemandSex.setText("不限");
        } else if (demand_gender == 1) {
            mDemandSex.setText("男");
        } else if (demand_gender == 2) {
            mDemandSex.setText("女");
        } else {
            mDemandSex.setText("不限");
        }

        // For example, a minimum of 18 and a maximum of 30 are shown as "18-30岁".
        mMDemandAge.setText(dataBeanList.getDemand().getServicerMinAge() + "-" + dataBeanList.getDemand().getServicerMaxAge() + "岁");
        // For example, a maximum distance of 5 is shown as "5km以内".
        mMDemandDistance.setText(dataBeanList.getDemand().getServicerMaxDistance() + "km以内");
        //需求描述内容的绘制（高度可变）
        mMDemandDesc.setText(dataBeanList.getDemand().getDemandDesc());

        // A multi-line description is switched to left alignment. The line count comes from the
        // TextView's current layout.
        if (mMDemandDesc.getText() != null){
            int linecount = mMDemandDesc.getLineCount();
            System.out.println("LoginActivity.onInitView-----------linecount" + linecount);
            if (linecount > 1){
                mMDemandDesc.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            }
        }

        // The distance is cast to int before Utils.distanceChange formats it, so any fraction is
        // dropped.
        mMDemandActualDistance.setText(Utils.distanceChange((int)dataBeanList.getDemand().getDistance()));
        // The creation time is formatted by TimeUtils.timeTodate.
        mMDemandTime.setText(TimeUtils.timeTodate(dataBeanList.getDemand().getRecordCreateTime()));
        //头像绘制
        mMParticipantIconRecyclerView.setLayoutManager(new LinearLayoutManager(DemandDetailActivity.this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mMParticipantIconRecyclerView.setNestedScrollingEnabled(false);
        mMParticipantIconRecyclerView.setHasFixedSize(true);
        mMParticipantIconRecyclerView.setFocusable(false);
        // At most five avatars are shown. For example, 8 bidders give the avatars at indexes 0 to
        // 4, while the total text below still says 8. With 5 or fewer, the server's list is used
        // as it is.
        List<String> bidderAvatars = new ArrayList<>();
        if (dataBeanList.getBidderAvatars() != null) {
            if (dataBeanList.getBidderAvatars().size() <= 5) {
                bidderAvatars = dataBeanList.getBidderAvatars();
            } else {
                for (int position = 0;position <5;position++) {
                    bidderAvatars.add(dataBeanList.getBidderAvatars().get(position));
                }
            }
        }

        mMParticipantIconRecyclerView.setLayoutManager(new LinearLayoutManager(DemandDetailActivity.this, LinearLayoutManager.HORIZONTAL, false));
        // Decoration is added only when none exists, so repeated draws do not stack extra spacing
        // between avatars.
        if (mMParticipantIconRecyclerView.getItemDecorationCount() == 0)
            mMParticipantIconRecyclerView.addItemDecoration(new SpacesItemDecoration((int) getResources().getDimension(R.dimen.dp_5), 0, 0));

        // The total counts every bidder, not just the avatars shown. A null avatar list counts as
        // 0.
        int bidderSize = 0;
        if (dataBeanList.getBidderAvatars() != null) {
            bidderSize = dataBeanList.getBidderAvatars().size();
        }

        mMParticipantTotal.setText("已有" + bidderSize + "位应邀者");
        if (bidderAvatars != null) {
            UserHeadPortraintBigAdapter adapter = new UserHeadPortraintBigAdapter(DemandDetailActivity.this, bidderAvatars);
            // Tapping avatar n looks for row n of the participant detail list and scrolls the page
            // to it. When no view holder exists at that position, nothing happens.
            adapter.setOnItemClickListener(new UserHeadPortraintBigAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    RecyclerView.ViewHolder viewHolder = mMParticipantInfoRecyclerView.findViewHolderForAdapterPosition(position);
                    if (viewHolder != null) {
                        ViewHelper.smoothScrollTo(scrollView, viewHolder.itemView);
                    }
                }
            });
            mMParticipantIconRecyclerView.setAdapter(adapter);
        }

        // The list is refilled in place, so the existing adapter sees the new bidders.
        mParticipantDetailBeans.clear();
        mParticipantDetailBeans.addAll(dataBeanList.getBidders());
        participantDetailAdapter.notifyDataSetChanged();

        // Ends the refresh spinner after a successful draw, whether the fetch came from a pull or
        // from onResume.
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.finishRefresh();
        }
        //新手引导
        if (mDemandIssueSendBt.getVisibility()==View.VISIBLE && !mSmartRefreshLayout.isRefreshing()){
            // The guide is shown only when the publisher's message button is visible and no
            // refresh is running. Otherwise any guide from an earlier draw is closed.
            guideView = NoviceGuide.NoviceGuideShow(getActivity(), mDemandIssueSendBt, 3);
        }else {
            if (guideView!=null){
                guideView.close();
            }
        }
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires @OnClick. The views are looked up in the activity's
        // content view.
        ButterKnife.bind(this);
    }


    @Override
    public int getResId() {
        // Layout resource that contains every view bound above.
        return R.layout.activity_demand_detail;
    }

    /**
     * Every id in this list is routed here. Ids without a case reach default and do nothing.
     */
    @OnClick({R.id.mParticipant, R.id.back_iv, R.id.demand_issue_comment_bt, R.id.demand_issue_send_bt, R.id.demand_order_comment_bt, R.id.details_delete, R.id.demand_order_send_bt,R.id.task_rule,R.id.task_reward_iv, 2131297281})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;

            // Opens the comment screen about the publisher with type "demand", the demand id as a
            // Long, and the publisher's gender, avatar and nickname. This happens only once data
            // has loaded.
            case R.id.demand_issue_comment_bt://评价
                if (data != null) {
                    Intent intent = new Intent(this, PublishCommentActivity.class);
                    intent.putExtra("type", "demand");
                    intent.putExtra("id", Long.valueOf(data.getDemand().getId()));
                    intent.putExtra("gender", data.getPublisher().getUser().getGender());
                    intent.putExtra("avatar", data.getPublisher().getUser().getAvatar());
                    intent.putExtra("nick_name", data.getPublisher().getUser().getNickName());
                    startActivity(intent);
                }
                break;
            case R.id.demand_issue_send_bt://发消息
                // Starts a group chat with the publisher and closes the novice guide that points
                // at this button.
                DemandDetailBean.DataBean.PublisherBean publisher = data.getPublisher();
                if (publisher != null) {
                    getRongyunInfo(publisher.getUser().getUid());
                    //关闭新手引导
                    if (guideView!=null){
                        guideView.close();
                    }
                }
                break;
            // Starts a group chat with the servicer, read from the current data.
            case R.id.demand_order_send_bt://发消息
                getRongyunInfo(data.getServicer().getUser().getUid());
                break;
            // Same comment screen as for the publisher, but filled with the servicer's gender,
            // avatar and nickname.
            case R.id.demand_order_comment_bt://评价
                if (data != null) {
                    Intent intent = new Intent(this, PublishCommentActivity.class);
                    intent.putExtra("type", "demand");
                    intent.putExtra("id", Long.valueOf(data.getDemand().getId()));
                    intent.putExtra("gender", data.getServicer().getUser().getGender());
                    intent.putExtra("avatar", data.getServicer().getUser().getAvatar());
                    intent.putExtra("nick_name", data.getServicer().getUser().getNickName());
                    startActivity(intent);
                }
                break;
            case R.id.details_delete:    //删除需求
                // The delete only runs after the user confirms in the dialog.
                showDiglog();
                break;
            case R.id.mParticipant:    //我也要约
                // Opens the bid sheet. The bid itself is posted only from that sheet's button.
                showMoneyDiglog();
                break;
            case R.id.task_reward_iv:
                showtaskreward();
                break;
            case R.id.task_rule:
                getrule();
                break;
            default:
                break;
        }
    }

    /**
     * Fetches the group for this demand and the target uid. On success, the group's id, avatar and
     * name are stored through ChatUtils, and then a GROUP conversation is opened in RongIM. A
     * non-success msg is shown as a toast, and a null bean gives a request-error toast.
     */
    private void getRongyunInfo(int toUid) {
        OkGo.<RongyunBean>get(Api.RONG_GROUP_INFO_FOR_DEMAND).headers(LJHeaderUtils.getLoginRequiredApiHeaders(this)).
                params("demandId", demandId).params("toUid", toUid).
                execute(new BeanCallback<RongyunBean>(RongyunBean.class) {

                    @Override
                    public void onSuccess(RongyunBean bean, Call call, Response response) {
                        if (bean != null) {
                            if ("success".equals(bean.getMsg())) {
                                ChatUtils.saveChatListInfoForLocal(bean.getData().getRongCloudGroupId(), bean.getData().getGroupAvatar(), bean.getData().getGetRongCloudGroupName(), -1, -1);
                                RongIM.getInstance().startConversation(getActivity(), Conversation.ConversationType.GROUP, bean.getData().getRongCloudGroupId(), bean.getData().getGetRongCloudGroupName());
                            } else {
                                showToast(bean.getMsg());
                            }
                        } else {
                            showToast("网络请求错误");
                        }
                    }
                });
    }

    /**
     * Posts a bid on this demand. If the server needs a payment, the pay-type screen opens and
     * this activity stays, refetching when it resumes. Otherwise it posts JOINED with the
     * position, clears the four need_sure and sure_* preferences, opens SuccessActivity and
     * finishes.
     */
    private void participant() {
        OkGo.<RechargeBean>post(Api.DEMAND_BID).headers(LJHeaderUtils.getLoginRequiredApiHeaders(this)).
                params("demandId", demandId).
                execute(new BeanCallback<RechargeBean>(RechargeBean.class) {

                    @Override
                    public void onSuccess(RechargeBean bean, Call call, Response response) {
                        if (bean != null) {
                            if ("success".equals(bean.getMsg())) {
                                // The order fields needed to pay are passed to the payment screen,
                                // along with the label "任务保证金".
                                if (bean.getData().isNeedToPay()) {
                                    Intent intent = new Intent(DemandDetailActivity.this, SelectPayTypeActivity.class);
                                    intent.putExtra("allowWallet", bean.getData().isAllowWallet());//是否可以钱包支付
                                    intent.putExtra("orderType", bean.getData().getOrderType());//订单类型
                                    intent.putExtra("orderUUID", bean.getData().getOrderUUID());//订单UUID
                                    intent.putExtra("money", bean.getData().getOrderMoney());//订单金额
                                    intent.putExtra("position_demand", position);
                                    intent.putExtra("pay_type", "任务保证金");
                                    startActivity(intent);
                                } else {
                                    // The listener gets the caller's position, so it can update
                                    // the matching list item.
                                    EventBus.getDefault().post(LJEvent.DemandEvent.obtion(LJEvent.DemandEvent.CMD_JOINED, position));
                                    SPUtil.put("need_sure", false);
                                    SPUtil.put("sure_type", "");
                                    SPUtil.put("sure_id", "");
                                    SPUtil.put("sure_parameter", "");
                                    Intent intent = new Intent(DemandDetailActivity.this, SuccessActivity.class);
                                    intent.putExtra("msg", "关注成功！");
                                    startActivity(intent);
                                    finish();
                                }

                            } else {
                                LJApp.showToast(bean.getMsg());
                            }
                        } else {
                            showToast("网络请求错误");
                        }
                    }
                });
    }


    /**
     * Builds the delete confirmation. Only the OK button calls deleteDemand. The dialog closes
     * right away because the request runs asynchronously.
     */
    public void showDiglog() {
        final Dialog exitdialog = new Dialog(this, R.style.DialogStyle);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_toast_message_layout, null);
        TextView Title = view.findViewById(R.id.mTipTitle);
        Title.setText("删除提醒");
        TextView msg = view.findViewById(R.id.info);
        msg.setText("你确定删除这个任务吗");
        TextView cancle = view.findViewById(R.id.btn_no);
        cancle.setText("取消");
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitdialog.dismiss();
            }
        });

        TextView sure = view.findViewById(R.id.btn_ok);
        sure.setText("确定");
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDemand();
                exitdialog.dismiss();
            }
        });

        exitdialog.setContentView(view);
        final Window window = exitdialog.getWindow();
        // Without a window the dialog is returned without being shown.
        if (window == null) {
            return;
        }
        window.setGravity(Gravity.CENTER);
        exitdialog.show();
    }

    /**
     * POSTs the delete request. On success it toasts, posts CMD_ADD, sets result code 1006 with
     * the position, and finishes. Any other msg is shown as a toast.
     */
    private void deleteDemand() {
        OkGo.<MessageBean>post(Api.DEMAND_DEL).headers(LJHeaderUtils.getLoginRequiredApiHeaders(this)).params("demandId", demandId).
                execute(new BeanCallback<MessageBean>(MessageBean.class) {
                    @Override
                    public void onSuccess(MessageBean bean, Call call, Response response) {
                        if (bean != null) {
                            if ("success".equals(bean.getMsg())) {
                                showToast("删除成功");
                                Intent intent = new Intent();
                                intent.putExtra("position", position);
                                EventBus.getDefault().post(LJEvent.PostEvent.obtion(LJEvent.PostEvent.CMD_ADD));
                                setResult(1006, intent);
                                finish();
                            } else {
                                showToast(bean.getMsg());
                            }
                        } else {
                            showToast("网络请求错误");
                        }
                    }
                });

    }

    /**
     * Bid confirmation sheet built from data, so it needs a loaded payload. It shows the subject,
     * the publisher avatar and name, the creation time, the bond, the commission and the tips
     * HTML.
     */
    public void showMoneyDiglog() {
        final Dialog moneydialog = new QMUIBottomSheet(this);
        String html = data.getDemand().getTips();
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_of_demand_tips, null);
        QMUIRadiusImageView userIcon = view.findViewById(R.id.mUserIcon);
        TextView title = view.findViewById(R.id.textTitle);
        title.setText(""+data.getDemand().getSubjectName());

        String url = data.getPublisher().getUser().getAvatar();
        if (url == null || "".equals(url.trim())) {
            userIcon.setImageResource(R.mipmap.user_icon);
        } else {
            try {
                GlideApp.with(DemandDetailActivity.this)
                        .load(url)
                        .placeholder(R.color.color_placeholder)
                        .error(Glide.with(DemandDetailActivity.this).load(R.mipmap.user_icon))
                        .into(userIcon);
            } catch (IllegalArgumentException e) {
            }
        }

        TextView userName = view.findViewById(R.id.mUserName);
        String name = data.getPublisher().getUser().getNickName();
        // Names longer than seven characters are cut. For example, a ten-character name shows its
        // first seven characters followed by "...".
        if (name.length() > 7) {
            userName.setText(name.substring(0, 7) + "...");//超过7位截取
        } else {
            userName.setText(name);
        }
        TextView time = view.findViewById(R.id.time_lastlogin);
        time.setVisibility(View.VISIBLE);
        // The creation time is parsed as a Long and formatted by LastLoginTime. Any parse or
        // format failure is logged and leaves the text empty.
        try {
            String lastTimeLoginStr = data.getDemand().getRecordCreateTime();
            LastLoginTime lastLoginTime = new LastLoginTime(Long.valueOf(lastTimeLoginStr));
            String delta = lastLoginTime.getTimeExpend();
            time.setText("" + delta);
        } catch (Exception e) {
            Applog.e(e);
            time.setText("");
        }
        TextView money = view.findViewById(R.id.mMoney);
        // The first amount is the bond and the second is the commission.
        money.setText("￥"+data.getDemand().getDemandBond());
        TextView sx = view.findViewById(R.id.mMoneyAll);
        sx.setText("￥"+data.getDemand().getCommission());

        WebView webView = view.findViewById(R.id.mRule);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        final String mimeType = "text/html";
        final String encoding = "UTF-8";
        // A null tips string leaves the WebView blank. The HTML is loaded with no base URL.
        if (html != null) {
            webView.loadDataWithBaseURL(null, html, mimeType, encoding, null);
        }
        final WebChromeClient wvcc = new WebChromeClient() {
        };
        webView.setWebChromeClient(wvcc);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

        });

        TextView btnOk = view.findViewById(R.id.btn_ok);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bid is posted and the sheet is dismissed at once. The outcome is reported by
                // the callback in participant.
                participant(); //我也要约
                moneydialog.dismiss();
            }
        });

        moneydialog.setContentView(view);
        final Window window = moneydialog.getWindow();
        // With no window the sheet is never shown.
        if (window == null) {
            return;
        }
        moneydialog.show();
    }
    /**
     * Fetches the rule text through RxJava. The request is subscribed on the io scheduler and
     * observed on the main thread. A successful response's data is converted with toString and
     * shown, an unsuccessful response shows nothing, and an error shows a toast.
     */
    private void getrule() {
        DemandRepertory.getInstance().getdemandrule().subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<LYResponse>() {
            @Override
            public void accept(LYResponse lyResponse) throws Exception {
                if (lyResponse.isSuccess()) {
                    showrule(lyResponse.getData().toString());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                showToast("网络请求错误");
            }
        });
    }
    /**
     * Builds a new rule dialog on each call and stores it in ruledialog. The HTML is loaded into a
     * WebView with JavaScript enabled.
     */
    private void showrule(String rule) {
        ruledialog = new Dialog(this, R.style.DialogStyle);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_rule, null);
        WebView web = view.findViewById(R.id.webView);
        WebSettings webSettings = web.getSettings();
        webSettings.setJavaScriptEnabled(true);
        final String mimeType = "text/html";
        final String encoding = "UTF-8";
        if (rule != null) {
            web.loadDataWithBaseURL(null, rule, mimeType, encoding, null);
        }
        final WebChromeClient wvcc = new WebChromeClient() {
        };
        web.setWebChromeClient(wvcc);
        web.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

        });
        Button know=view.findViewById(R.id.konw);
        know.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses whichever rule dialog was stored last.
                if (ruledialog!=null){
                    ruledialog.dismiss();
                }
            }
        });

        ruledialog.setContentView(view);
        Window window = ruledialog.getWindow();
        if (window == null) {
            return;
        }
        window.setGravity(Gravity.CENTER);
        ruledialog.show();
    }
    /**
     * Reward sheet for the servicer. The avatar, the name and all handlers are set only when a
     * servicer user exists. Otherwise the sheet is shown without them.
     */
    private void showtaskreward() {
        taskrewarddialog = new QMUIBottomSheet(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_task_reward, null);
        QMUIRadiusImageView headIv = view.findViewById(R.id.head_Qiv);
        TextView name=view.findViewById(R.id.name);
        ImageView taskj=view.findViewById(R.id.task_j);
        ImageView taska=view.findViewById(R.id.task_a);
        final EditText mMoney=view.findViewById(R.id.mMoney);
        final Button sureBtn = view.findViewById(R.id.mSure);

        if (data.getServicer() != null && data.getServicer().getUser() != null) {
            String head = data.getServicer().getUser().getAvatar();
            if (head == null || "".equals(head.trim())) {
                headIv.setImageResource(R.mipmap.user_icon);
            } else {
                try {
                    GlideApp.with(this)
                            .load(head)
                            .placeholder(R.color.color_placeholder)
                            .error(Glide.with(this).load(R.mipmap.user_icon))
                            .into(headIv);
                } catch (IllegalArgumentException e) {
                }
            }
            String username=data.getServicer().getUser().getNickName();
            if (username!=null && name!=null){
                name.setText("向@"+username+"打赏感谢金");
            }
            // The minus button stops at 0. For example, "3" becomes "2" and "0" stays "0". Text
            // that is not a number is ignored.
            taskj.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        int m=Integer.valueOf(mMoney.getText().toString());
                        if (m>0){
                            m--;
                            mMoney.setText(""+m);
                        }
                    } catch (Exception e) {

                    }
                }
            });
            // The plus button adds 1 with no upper check. Text that is not a number is ignored.
            taska.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        int m=Integer.valueOf(mMoney.getText().toString());
                            m++;
                            mMoney.setText(""+m);
                    } catch (Exception e) {

                    }
                }
            });
            // The confirm button is hidden while the soft keyboard is open and shown again when it
            // closes.
            QMUIKeyboardHelper.setVisibilityEventListener(this, new QMUIKeyboardHelper.KeyboardVisibilityEventListener() {
                @Override
                public boolean onVisibilityChanged(boolean isOpen, int keyboardHeight) {
                    if (isOpen){
                        sureBtn.setVisibility(View.GONE);
                    }else {
                        sureBtn.setVisibility(View.VISIBLE);
                    }
                    return false;
                }
            });
            sureBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The ids are read from data at the moment of the click, so a refresh in
                    // between supplies the newer payload.
                    long demandId=data.getDemand().getId();
                    long uid=data.getServicer().getUser().getUid();
                    // The price is taken as a whole number straight from the text field; other text sends nothing.
                    int price;
                    try {
                        price=Integer.valueOf(mMoney.getText().toString());
                    } catch (NumberFormatException e) {
                        return;
                    }
                    setPay(demandId,uid,price);

                }
            });
        }
        taskrewarddialog.setContentView(view);
        Window window = taskrewarddialog.getWindow();
        if (window == null) {
            return;
        }
        window.setGravity(Gravity.BOTTOM);
        taskrewarddialog.show();
    }
    /**
     * Creates a reward pay order through RxJava on the io and main schedulers. When payment is
     * needed, it opens the pay-type screen with the money as a string and the label "打赏", then
     * dismisses the reward sheet. When no payment is needed, nothing happens and the sheet stays
     * open. A failed response shows its message as a toast.
     */
    public void setPay(long demandId,long uid,int price) {
        DemandRepertory.getInstance().SetPay(demandId,uid,price).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<LYResponse<PayOrderInfo>>() {
                    @Override
                    public void accept(LYResponse<PayOrderInfo> response) throws Exception {
                        if (response.isSuccess()) {
                            // This local variable hides the activity's data field inside the
                            // callback.
                            PayOrderInfo data = response.getData();
                            boolean need_to_pay = data.isNeedToPay();
                            if (need_to_pay) {
                                Intent intent = new Intent(DemandDetailActivity.this, SelectPayTypeActivity.class);
                                intent.putExtra("allowWallet", data.isAllowWallet());//是否可以钱包支付
                                intent.putExtra("orderType", data.getOrderType());//订单类型
                                intent.putExtra("orderUUID", data.getOrderUUID());//订单UUID
                                intent.putExtra("money", "" + data.getOrderMoney());//订单金额
                                intent.putExtra("pay_type", "打赏");
                                startActivity(intent);
                                taskrewarddialog.dismiss();
                            }
                        } else {
                            LJApp.showToast(response.getMessage());
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        showToast("网络请求错误");
                    }
                });
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        getDemandDetail();
    }
}
