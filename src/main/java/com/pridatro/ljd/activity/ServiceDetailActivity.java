/*
 * Loads one service's details from the server, shows them, and lets the user delete, cancel, join,
 * comment on or message about that service. initData reads the service id and list position from
 * the launching intent and opens a loading dialog. onResume calls getServiceDetail, whose success
 * callback stores the returned DataBean in data and hands it to drawServerDetailActivity to fill
 * every view. The click handlers, delete, cancel and messaging all depend on state saved by that
 * draw: data, serviceBuyerId and serviceExpense. Delete sends result code 1007 with the position
 * and then finishes; cancel reloads the detail; messaging fetches a group from the server and
 * opens a RongIM group chat.
 */
package com.pridatro.ljd.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.github.ielse.imagewatcher.ImageWatcherHelper;
import com.google.gson.Gson;
import com.pridatro.ljd.R;
import com.pridatro.ljd.adapter.ServiceParticipantAdapter;
import com.pridatro.ljd.adapter.UserHeadPortraintBigAdapter;
import com.pridatro.ljd.model.MessageBean;
import com.pridatro.ljd.model.RongyunBean;
import com.pridatro.ljd.model.ServiceDetailBean;
import com.pridatro.ljd.ui.user.UIUserDetailFragment;
import com.pridatro.ljd.utils.Api;
import com.pridatro.ljd.utils.BeanCallback;
import com.pridatro.ljd.utils.ChatUtils;
import com.pridatro.ljd.utils.GlideApp;
import com.pridatro.ljd.utils.LJHeaderUtils;
import com.pridatro.ljd.utils.Utils;
import com.pridatro.ljd.widget.CircleImageView;
import com.pridatro.ljd.widget.GlideImageLoader;
import com.pridatro.ljd.widget.HeadTitleLinearView;
import com.pridatro.ljd.widget.JumpDialog;
import com.pridatro.ljd.widget.LoadingView;
import com.pridatro.ljd.widget.SimpleLoader;
import com.lzy.okgo.OkGo;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 服务详情
 */
public class ServiceDetailActivity extends BaseActivity


{


    /**
     * Intent extra key for the service id; initData reads it as a long and falls back to 0 when it
     * is absent.
     */
    public static final String SERVICE_ID = "serviceId";
    @BindView(R.id.mHeadView)
    HeadTitleLinearView mHeadView;
    @BindView(R.id.mBanner)
    Banner mBanner;
    @BindView(R.id.mPublisherIcon)
    CircleImageView mPublisherIcon;
    @BindView(R.id.mPublisherLabel)
    ImageView mPublisherLabel;
    @BindView(R.id.mPublisherInfo)
    TextView mPublisherInfo;
    @BindView(R.id.user_lever_ll)
    LinearLayout mUserLeverLl;
    @BindView(R.id.mPublisherScore)
    TextView mPublisherScore;
    @BindView(R.id.mPublisherEvaluationBtn)
    TextView mPublisherEvaluationBtn;
    @BindView(R.id.mPublisherMessageBtn)
    TextView mPublisherMessageBtn;
    @BindView(R.id.mParticipantIconRecyclerView)
    RecyclerView mParticipantIconRecyclerView;
    @BindView(R.id.mDemandType)
    TextView mDemandType;
    @BindView(R.id.mDemandBeginTime)
    TextView mDemandBeginTime;
    @BindView(R.id.mDemandMoney)
    TextView mDemandMoney;
    @BindView(R.id.mDemandDesc)
    TextView mDemandDesc;
    @BindView(R.id.mParticipantInfoRecyclerView)
    RecyclerView mParticipantInfoRecyclerView;
    @BindView(R.id.mParticipant)
    TextView mParticipant;
    /**
     * Created in initData; onBackPressed asks it first so the image watcher can take the back
     * press before the activity does.
     */
    private ImageWatcherHelper iwHelper;

    /**
     * Starts with an empty list of avatar strings and is attached to the horizontal participant
     * row in initView.
     */
    private UserHeadPortraintBigAdapter userHeadPortraintAdapter;
    private long serviceId;
    private ServiceParticipantAdapter ServiceParticipantDetailAdapter;
    /**
     * Stays null until the first successful fetch, which is why onViewClicked checks it before
     * building the comment and message actions.
     */
    private ServiceDetailBean.DataBean data;//点击评论和发消息时使用
    /**
     * Opened in initData and closed only at the end of drawServerDetailActivity.
     */
    private Dialog mShowLoading;///加载的动画效果
    /**
     * Stays 0 until a detail has been drawn; cancelService posts whatever value is current at that
     * moment.
     */
    private int serviceBuyerId = 0;
    /**
     * List position from the caller, returned unchanged in the delete result so the caller knows
     * which row was removed.
     */
    private int position;
    public static String POSITION="position";
    /**
     * Null until a detail is drawn and may stay null if the server omits it; it is passed as-is to
     * ServiceOrderActivity.
     */
    private String serviceExpense;
    /**
     * Created lazily and shared by every callback, so a dismiss listener that delService sets
     * stays on this one instance afterwards.
     */
    private JumpDialog jumpDialog;
    @Override
    public void initView() {
        mHeadView.setTitle("服务详情");
        // Avatars scroll sideways in one row, while the participant info list below uses the
        // default vertical layout.
        mParticipantIconRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        userHeadPortraintAdapter = new UserHeadPortraintBigAdapter(this, new ArrayList<String>());
        mParticipantIconRecyclerView.setAdapter(userHeadPortraintAdapter);
        mParticipantInfoRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        ServiceParticipantDetailAdapter = new ServiceParticipantAdapter(this);
        mParticipantInfoRecyclerView.setAdapter(ServiceParticipantDetailAdapter);
    }

    @Override
    public void initData() {
        iwHelper = ImageWatcherHelper.with(this, new SimpleLoader());
        serviceId = getIntent().getLongExtra(SERVICE_ID, 0);
        position=getIntent().getIntExtra(POSITION,0);
        // The returned dialog is kept so drawServerDetailActivity can dismiss it once the page is
        // filled.
        mShowLoading = LoadingView.showLoading(this, "加载中......");//进度条

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here, not just once at setup, reloads the detail whenever the screen comes back
        // to the foreground, so changes made on other screens show up.
        getServiceDetail();

    }

    //获得服务的详情
    private void getServiceDetail() {
        // Authenticated GET keyed by serviceId; the response is parsed into ServiceDetailBean by
        // BeanCallback.
        OkGo.<ServiceDetailBean>get(Api.SERVICE_DETAIL)
                .headers(LJHeaderUtils.getLoginRequiredApiHeaders(getActivity()))
                .params("serviceId", serviceId)
                .execute(new BeanCallback<ServiceDetailBean>(ServiceDetailBean.class) {
                    @Override
                    public void onSuccess(ServiceDetailBean bean, Call call, Response response) {
                        // A null bean is reported as a connection failure, and a non-success
                        // message is shown to the user as a toast.
                        if (bean != null) {
                            if ("success".equals(bean.getMsg())) {
                                // A notice is turned back into JSON with Gson and passed to the
                                // shared JumpDialog, which is shown on top of the page being
                                // drawn.
                                if (bean.getNotice()!=null){
                                    Gson gson=new Gson();
                                    if (jumpDialog==null){
                                        jumpDialog=new JumpDialog(ServiceDetailActivity.this);
                                    }
                                    jumpDialog.setNoticeBean(gson.toJson(bean.getNotice()));
                                    jumpDialog.show();
                                }
                                // Saved before drawing so later clicks act on the same snapshot
                                // the user sees.
                                data = bean.getData();
                                drawServerDetailActivity(bean.getData());
                            } else {
                                showToast(bean.getMsg());
                            }
                        } else {
                            showToast("网络连接失败");
                        }
                    }

                });
    }

    ///取消服务
    private void cancelService() {
        // The cancel request identifies the order by serviceBuyerId, not serviceId, so it relies
        // on a detail having been drawn first.
        OkGo.<MessageBean>post(Api.SERVICE_CANCEL)
                .headers(LJHeaderUtils.getLoginRequiredApiHeaders(getActivity()))
                .params("serviceBuyerId", serviceBuyerId)
                .execute(new BeanCallback<MessageBean>(MessageBean.class) {
                    @Override
                    public void onSuccess(MessageBean bean, Call call, Response response) {
                        if (bean != null) {
                            if ("success".equals(bean.getMsg())) {
                                if (bean.getNotice()!=null){
                                    // Here a notice only produces a toast, unlike the other
                                    // callbacks, which show it in JumpDialog.
                                    showToast("显示弹框信息");
                                }
                                showToast("取消服务成功");
                                // Reloading redraws the page so the buttons match the new state
                                // returned by the server.
                                getServiceDetail();
                            } else {
                                showToast(bean.getMsg());
                            }
                        } else {
                            showToast(" 网络请求错误");
                        }
                    }
                });
    }


    //删除
    private void delService() {
        // Authenticated POST that deletes the whole service by serviceId.
        OkGo.<MessageBean>post(Api.SERVICE_DELETE)
                .headers(LJHeaderUtils.getLoginRequiredApiHeaders(getActivity()))
                .params("serviceId", serviceId)
                .execute(new BeanCallback<MessageBean>(MessageBean.class) {
                    @Override
                    public void onSuccess(MessageBean bean, Call call, Response response) {
                        if (bean != null) {
                            if ("success".equals(bean.getMsg())) {
                                if (bean.getNotice()!=null){
                                    Gson gson=new Gson();
                                    if (jumpDialog==null){
                                        jumpDialog=new JumpDialog(ServiceDetailActivity.this);
                                    }
                                    jumpDialog.setNoticeBean(gson.toJson(bean.getNotice()));
                                    // With a notice, closing the dialog is what finishes the
                                    // activity, so the user reads the notice first.
                                    jumpDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                        @Override
                                        public void onDismiss(DialogInterface dialog) {
                                            finish();
                                        }
                                    });
                                    jumpDialog.show();
                                }
                                showToast("删除服务成功");
                                // Result code 1007 with the original position tells the calling
                                // screen which item was deleted.
                                Intent intent =  new Intent();
                                intent.putExtra("position",position);
                                setResult(1007, intent);
                                // Without a notice the activity finishes at once; with one, finish
                                // waits for the dialog's dismiss listener.
                                if (bean.getNotice()==null){
                                    finish();
                                }
                            } else {
                                showToast(bean.getMsg());
                            }
                        } else {
                            showToast(" 网络请求错误");
                        }
                    }
                });
    }


    /**
     * 初始化页面信息
     */
    private void drawServerDetailActivity(final ServiceDetailBean.DataBean dataBeanList) {
        // The callback can arrive after the user has left, so drawing stops if the activity is
        // finishing or destroyed; isDestroyed exists only from API 17, hence the version check.
        if (isFinishing()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && isDestroyed()) {
            return;
        }
        //当前登录用户的serviceBuyerId
        serviceBuyerId=dataBeanList.getServiceBuyerId();
        // If both the delete and cancel flags are true, the cancel block runs later and its title
        // and listener replace the delete ones.
        if (dataBeanList.isShowDelBtn()) {
            mHeadView.setRightName("删除");
            mHeadView.setRightListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDiglog();
                }
            });
        }

        // This flag controls the join text that opens ServiceOrderActivity.
        if (dataBeanList.isShowInviteBtn()) {
            mParticipant.setVisibility(View.VISIBLE);
        } else {
            mParticipant.setVisibility(View.GONE);
        }

        if (dataBeanList.isShowCancelBtn()) {
            mHeadView.setRightName("取消");
            mHeadView.setRightListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancelService();

                }
            });
        }


        //寻求者的头像
        String avatar = dataBeanList.getPublisher().getUser().getAvatar();
        // A null or whitespace-only avatar goes straight to the default icon; otherwise Glide
        // shows a color placeholder while loading and the default icon on error.
        if (avatar != null && !"".equals(avatar.trim())) {
            // Glide can throw IllegalArgumentException for a load it cannot start; it is swallowed
            // so the rest of the page still draws.
            try {
                GlideApp.with(this)
                        .load(avatar)
                        .placeholder(R.color.color_placeholder)
                        .error(Glide.with(this).load(R.mipmap.user_icon))
                        .into(mPublisherIcon);
            } catch (IllegalArgumentException e) {

            }
        } else {
            mPublisherIcon.setImageResource(R.mipmap.user_icon);
        }
        mPublisherIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Any exception while opening the publisher's profile is swallowed, so a tap
                    // that fails does nothing.
                    UIUserDetailFragment.launch(ServiceDetailActivity.this, "", Integer.valueOf(dataBeanList.getPublisher().getUser().getUid()));
                } catch (Exception e) {

                }
            }
        });
        ///判断是不是VIP 0不是VIP，1是VIP
        int memberLevel = dataBeanList.getPublisher().getUser().getMemberLevel();
        // Only 0 and 1 are handled; any other level leaves the label's visibility unchanged.
        if (memberLevel == 0) {
            mPublisherLabel.setVisibility(View.GONE);
        } else if (memberLevel == 1) {
            mPublisherLabel.setVisibility(View.VISIBLE);
        }
        // For example, nickname Amy and age 25 produce "Amy 25岁".
        mPublisherInfo.setText(dataBeanList.getPublisher().getUser().getNickName() + " " + dataBeanList.getPublisher().getUser().getAge() + "岁");

        //画出性别
        int gender = dataBeanList.getPublisher().getUser().getGender();

        // 1 puts the male icon to the right of the text, 2 the female icon, and any other value
        // clears it.
        if (gender == 1) {
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_man);
            // setCompoundDrawables draws a drawable at its own bounds, so without setBounds the
            // icon would have zero size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mPublisherInfo.setCompoundDrawables(null, null, drawable, null);
        } else if (gender == 2) {
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_woman);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mPublisherInfo.setCompoundDrawables(null, null, drawable, null);
        } else {
            mPublisherInfo.setCompoundDrawables(null, null, null, null);
        }
        ///获得用户的分数，然后画出每个等级
        Utils.drawGradeIconByScore(this, dataBeanList.getPublisher().getUser().getStarCount(), mUserLeverLl);

        ////用户的评分
        mPublisherScore.setText("服务分：" + dataBeanList.getPublisher().getUser().getServiceScore() + "分");

        //评论按钮
        if (dataBeanList.getPublisher().isShowCommentBtn()) {
            mPublisherEvaluationBtn.setVisibility(View.VISIBLE);
        } else {
            mPublisherEvaluationBtn.setVisibility(View.GONE);
        }

        //发信息
        if (dataBeanList.getPublisher().isShowSendMsgBtn()) {
            mPublisherMessageBtn.setVisibility(View.VISIBLE);
        } else {
            mPublisherMessageBtn.setVisibility(View.GONE);
        }


        //获得服务的图片数组

        String servicePicture = dataBeanList.getService().getServicePicture();
        //放轮播图
        mBanner.setImageLoader(new GlideImageLoader());
        //像轮播图里面设置图片
        final List imgs = Utils.strToList(servicePicture);
        // With an empty list the banner keeps whatever images it had before, and start is still
        // called below.
        if (imgs.size() != 0) {
            mBanner.setImages(imgs);
        }


        //设置banner样式
        mBanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);

        // The tapped index is sent as a string along with the full list; the cast requires
        // strToList to return an ArrayList.
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                Intent intent = new Intent(ServiceDetailActivity.this, ImageEnlargeActivity.class);
                intent.putExtra("position", position + "");
                intent.putStringArrayListExtra("imgList", (ArrayList<String>) imgs);
                startActivity(intent);
            }
        });

        //开始开始轮播图
        mBanner.start();
        //服务需求者对于接单人的要求
        int serviceGender = dataBeanList.getService().getServiceGender();
        // This TextView shows the required gender of whoever takes the order; values other than 1,
        // 2 or 3 leave its previous text.
        if (serviceGender == 1) {
            mDemandBeginTime.setText("男");
        } else if (serviceGender == 2) {
            mDemandBeginTime.setText("女");
        } else if (serviceGender == 3) {
            mDemandBeginTime.setText("不限");
        }

        ////服务类型
        String subjectName = dataBeanList.getService().getSubjectName();
        // The value must be at least two characters long, or substring throws. For example, "[]"
        // becomes "", which shows as "无", and ["a","b"] becomes a、b.
        String substring = subjectName.substring(1, subjectName.length() - 1);
        //   service_subject["title1","title2","title3","title4","title5"]
        //结果是title1,title2,title3,title4,title5
        String replace = substring.replace("\"", "");
        //把逗号换成顿号
        String subject = replace.replace(',', '、');
        if ("".equals(subject)) {
            mDemandType.setText("无");
        } else {
            mDemandType.setText(subject);
        }

        //服务报价
        serviceExpense = dataBeanList.getService().getServiceExpense();
        // A missing quote is shown as "0.00", but the field itself stays null.
        if (serviceExpense != null) {
            mDemandMoney.setText(serviceExpense);
        } else {
            mDemandMoney.setText("0.00");
        }


        mDemandDesc.setText(dataBeanList.getService().getServiceDesc());
        // Reached only after a successful draw, so the loading dialog closes once real content is
        // on screen.
        LoadingView.dismissLoading(mShowLoading);
    }


    /**
     * Builds a centered confirmation dialog; only the confirm button calls delService.
     */
    public void showDiglog() {
        final Dialog exitdialog = new Dialog(this, R.style.DialogStyle);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_toast_message_layout, null);
        ((TextView) contentView.findViewById(R.id.mTipTitle)).setText("删除提醒");
        ((TextView) contentView.findViewById(R.id.info)).setText("你确定删除这个服务吗");
        TextView btn_no = (TextView) contentView.findViewById(R.id.btn_no);
        btn_no.setText("取消");
        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitdialog.dismiss();
            }
        });
        TextView btn_ok = (TextView) contentView.findViewById(R.id.btn_ok);
        btn_ok.setText("确定");
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // delService returns before the server answers; the dialog closes at once and the
                // result arrives later in its callback.
                delService();
                exitdialog.dismiss();
            }
        });

        exitdialog.setContentView(contentView);
        Window window = exitdialog.getWindow();
        // Without a window the dialog is never shown, so the deletion cannot be confirmed.
        if (window == null) {
            return;
        }
        window.setGravity(Gravity.CENTER);
        exitdialog.show();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife fills the @BindView fields from the current content view, so it must run
        // after the layout has been set.
        ButterKnife.bind(this);

    }


    @Override
    public void onBackPressed() {
        // Back closes an open enlarged image first and leaves the screen only when the helper did
        // not use the press.
        if (!iwHelper.handleBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public int getResId() {
        // Layout resource whose views are bound to the @BindView fields above.
        return R.layout.activity_service_detail;

    }

    /**
     * One handler for the join, comment and message views, dispatched by view id.
     */
    @OnClick({R.id.mParticipant, R.id.mPublisherEvaluationBtn, R.id.mPublisherMessageBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mParticipant:
                // Sends the service id and the last drawn quote, which may be null, to the order
                // screen.
                Intent intent = new Intent(this, ServiceOrderActivity.class);
                intent.putExtra("serviceId",serviceId);
                intent.putExtra("serviceExpense",serviceExpense);
                startActivity(intent);
                break;
            case R.id.mPublisherEvaluationBtn://评论

                // Nothing happens until a detail has loaded, since every extra is read from data.
                if (data != null) {
                    Intent commentIntent = new Intent(this, PublishCommentActivity.class);
                    commentIntent.putExtra("type", "service");
                    // The service id and serviceBuyerId are boxed as Long so the comment screen
                    // receives long extras.
                    commentIntent.putExtra("id", Long.valueOf(data.getService().getId()));
                    commentIntent.putExtra("gender", data.getPublisher().getUser().getGender());
                    commentIntent.putExtra("avatar", data.getPublisher().getUser().getAvatar());
                    commentIntent.putExtra("nick_name", data.getPublisher().getUser().getNickName());
                    commentIntent.putExtra("service_buyer_id", Long.valueOf(data.getServiceBuyerId()));
                    startActivity(commentIntent);
                }
                break;
            case R.id.mPublisherMessageBtn://发消息
                if (data != null) {
                    // The publisher's uid becomes toUid in the group lookup.
                    getRongyunInfo(data.getPublisher().getUser().getUid());
                }
                break;
        }

    }
    /**
     * 获取与发布者的融云群组信息并打开群聊
     */
    private void getRongyunInfo(int toUid) {
        // Authenticated GET that asks the server for the chat group linking this service and the
        // given user.
        OkGo.<RongyunBean>get(Api.RONG_GROUP_INFO_FOR_SERVICE)
                .headers(LJHeaderUtils.getLoginRequiredApiHeaders(this))
                .params("serviceId", serviceId)
                .params("toUid", toUid)
                .execute(new BeanCallback<RongyunBean>(RongyunBean.class) {

                    @Override
                    public void onSuccess(RongyunBean bean, Call call, Response response) {
                        if (bean != null) {
                            if ("success".equals(bean.getMsg())) {
                                if (bean.getNotice()!=null){
                                    Gson gson=new Gson();
                                    if (jumpDialog==null){
                                        jumpDialog=new JumpDialog(ServiceDetailActivity.this);
                                    }
                                    jumpDialog.setNoticeBean(gson.toJson(bean.getNotice()));
                                    jumpDialog.show();
                                }
                                // Saves the group id, avatar and name locally, with -1 for the
                                // last two arguments, before the chat opens.
                                ChatUtils.saveChatListInfoForLocal(bean.getData().getRongCloudGroupId(), bean.getData().getGroupAvatar(), bean.getData().getGetRongCloudGroupName(), -1, -1);
                                // Opens a RongIM group chat using the server's group id and name;
                                // this runs even when a notice dialog is shown.
                                RongIM.getInstance().startGroupChat(getActivity(), bean.getData().getRongCloudGroupId(), bean.getData().getGetRongCloudGroupName());
                            } else {
                                showToast(bean.getMsg());
                            }
                        } else {
                            showToast("网络请求错误");
                        }
                    }

                });

    }


}
