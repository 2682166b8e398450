/*
 * Shows the signed-in user's membership status and a list of paid packages, and starts a
 * membership purchase for the chosen package. start packs the current user's avatar, nickname,
 * level and expiry into the intent, initData renders those and builds both lists, and every
 * onResume refetches the packages into the list the package adapter already displays. index
 * carries the chosen package from the list's click handler to rechargeVip, which posts the
 * package's month count and then opens either the payment-type screen or the success screen
 * depending on the reply.
 */
package com.pridatro.ljd.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.pridatro.ljd.R;
import com.pridatro.ljd.adapter.VIPDredgeAdapter;
import com.pridatro.ljd.adapter.VIPNameAdapter;
import com.pridatro.ljd.entity.User;
import com.pridatro.ljd.model.GetVipMoneyBean;
import com.pridatro.ljd.model.LJEvent;
import com.pridatro.ljd.model.RechargeBean;
import com.pridatro.ljd.model.VipInfoContentBean;
import com.pridatro.ljd.storage.LJContextStorage;
import com.pridatro.ljd.utils.Api;
import com.pridatro.ljd.utils.BeanCallback;
import com.pridatro.ljd.utils.GlideApp;
import com.pridatro.ljd.utils.LJHeaderUtils;
import com.pridatro.ljd.utils.SPUtil;
import com.pridatro.ljd.utils.TimeUtils;
import com.pridatro.ljd.widget.JumpDialog;
import com.pridatro.ljd.widget.UserAvatarImageView;
import com.pridatro.ljd.widget.decoration.SpacesItemDecoration;
import com.lzy.okgo.OkGo;
import com.qmuiteam.qmui.widget.QMUITopBar;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

//会员
public class UserVIPActivity extends BaseActivity {
    @BindView(R.id.mHeadView)
    QMUITopBar mMHeadView;
    @BindView(R.id.vip_usericon_cv)
    UserAvatarImageView mVipUsericonCv;
    @BindView(R.id.vip_username_tv)
    TextView mVipUsernameTv;
    @BindView(R.id.vip_isvip_tv)
    TextView mVipIsvipTv;
    @BindView(R.id.vip_name_rv)
    RecyclerView mVipNameRv;
    @BindView(R.id.vip_dredge_tv)
    TextView mVipDredgeTv;
    @BindView(R.id.vip_privilege_rv)
    RecyclerView mVipPrivilegeRv;
    /**
     * Backing list handed to the package adapter; getVipMoney refills it in place, so the adapter
     * and the index lookups read the same contents.
     */
    ArrayList<GetVipMoneyBean.DataBean> mVipInfo = new ArrayList<>();
    private VIPNameAdapter vipNameAdapter;
    @BindView(R.id.vip_money_tv)
    TextView vip_money_tv;
    public static final String AVATAR = "avatar";
    public static final String NICK_NAME = "nick_name";
    public static final String MEMBER_LEVEL = "member_level";
    public static final String MEMBER_EXPIRE_TIME = "memberExpireTime";
    /**
     * Position of the chosen package in mVipInfo; -1 means none chosen, and initData sets it to 0
     * so the first package starts selected.
     */
    private int index = -1;

    public static void start(Context context) {
        // Reads the account at launch, so the screen shows the user's state as it was then; the
        // stored user's fields are read with no null check.
        User user = LJContextStorage.getInstance().getAccount().getUser();
        Intent intent = new Intent(context, UserVIPActivity.class);
        intent.putExtra(AVATAR, user.getAvatar());
        intent.putExtra(NICK_NAME, user.getNickName());
        intent.putExtra(MEMBER_LEVEL, user.getMemberLevel());
        intent.putExtra(MEMBER_EXPIRE_TIME, user.getMemberExpireTime());
        context.startActivity(intent);
    }

    @Override
    public int getResId() {
        return R.layout.activity_user_vip;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        mMHeadView.setTitle("会员中心");
        mMHeadView.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume keeps the package prices current after returning from any
        // other screen.
        getVipMoney();
    }

    @Override
    public void initData() {

        // Missing extras read as null strings and level 0, which renders as a non-member.
        Intent intent = getIntent();
        String avatar = intent.getStringExtra(AVATAR);
        String nickName = intent.getStringExtra(NICK_NAME);
        int memberLevel = intent.getIntExtra(MEMBER_LEVEL, 0);
        String memberExpireTime = intent.getStringExtra(MEMBER_EXPIRE_TIME);
        // A null or blank avatar skips loading and leaves the view as laid out; otherwise a colour
        // placeholder shows while loading and the bundled user icon replaces a failed load.
        if (avatar != null && !"".equals(avatar.trim())) {

            try {
                // Glide rejects a load for an already destroyed activity with
                // IllegalArgumentException; the catch swallows it and the avatar stays untouched.
                GlideApp.with(this)
                        .load(avatar)
                        .placeholder(R.color.color_placeholder)
                        .error(Glide.with(this).load(R.mipmap.user_icon))
                        .into(mVipUsericonCv);
            }catch (IllegalArgumentException e){

            }

        }
        mVipUsernameTv.setText(nickName);

        // Level 0 gets the join texts and level 1 the renewal texts with the expiry formatted by
        // TimeUtils; any other level keeps the layout's own texts.
        if (memberLevel == 0){
            mVipIsvipTv.setText("您还不是VIP");
            mVipDredgeTv.setText("开通会员");

        }else if (memberLevel == 1){
            mVipIsvipTv.setText("您的vip"+ TimeUtils.timeTodate(memberExpireTime)+"到期");
            mVipDredgeTv.setText("续费会员");
        }

        // Fixed privilege tiles, each a description plus a short badge label; none of them come
        // from the server.
        ArrayList<VipInfoContentBean> vipInfoContent = new ArrayList<>();//特权信息
        vipInfoContent.add(new VipInfoContentBean("会员身份标识“VIP”","VIP"));
        vipInfoContent.add(new VipInfoContentBean("红色昵称","Name"));
        vipInfoContent.add(new VipInfoContentBean("任务发布者多5条互动信息","+5"));
        vipInfoContent.add(new VipInfoContentBean("发布的状态靠前展示","UP"));
        vipInfoContent.add(new VipInfoContentBean("无限打招呼数","hi"));
        vipInfoContent.add(new VipInfoContentBean("挑战金额最高可达10倍","X2"));
        /**
         * 套餐列表
         */
        vipNameAdapter = new VIPNameAdapter(R.layout.item_vip_name_layout, mVipInfo);
        // Position 0 is highlighted from the start to match index = 0, even while mVipInfo is
        // still empty before the first reply.
        vipNameAdapter.setPostion(0);
        index = 0;

        // A tap moves the highlight, redraws every row so the old highlight clears, shows that
        // package's price and records its position for rechargeVip.
        vipNameAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int postion) {
                vipNameAdapter.setPostion(postion);
                vipNameAdapter.notifyDataSetChanged();
                vip_money_tv.setText(mVipInfo.get(postion).getMoney() + "");
                index = postion;
            }
        });
        mVipNameRv.setLayoutManager(new LinearLayoutManager(this));
        mVipNameRv.setAdapter(vipNameAdapter);
        /**
         * 特权信息
         */
        VIPDredgeAdapter vipDredgeAdapter = new VIPDredgeAdapter(R.layout.item_vip_dredge_layout, vipInfoContent);
        mVipPrivilegeRv.setLayoutManager(new GridLayoutManager(this,3));
        mVipPrivilegeRv.addItemDecoration(new SpacesItemDecoration((int) getResources().getDimension(R.dimen.dp_17),
                (int) getResources().getDimension(R.dimen.dp_17),0));
        mVipPrivilegeRv.setAdapter(vipDredgeAdapter);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private JumpDialog jumpDialog;

    @OnClick(R.id.vip_dredge_tv)
    public void onViewClicked() {
        // index is -1 only before initData runs, since initData sets 0 and taps only record real
        // positions.
        if (index == -1) {
            showToast("请先选择套餐类型");
        } else {
            rechargeVip();
        }
    }

    /**
     * The success path calls notifyDataSetChanged on vipNameAdapter, which initData creates.
     */
    private void getVipMoney() {
        OkGo.<GetVipMoneyBean>get(Api.GET_VIP_MONEY)
                .headers(LJHeaderUtils.getLoginRequiredApiHeaders(this)).execute(new BeanCallback<GetVipMoneyBean>(GetVipMoneyBean.class) {
            @Override
            public void onSuccess(GetVipMoneyBean data, Call call, Response response) {
                if (data != null) {
                    if ("success".equals(data.getMsg())) {
                        // A server notice goes through one lazily created dialog that both
                        // requests reuse, and it is shown before the finishing check below.
                        if (data.getNotice() != null) {
                            Gson gson = new Gson();
                            if (jumpDialog == null) {
                                jumpDialog = new JumpDialog(UserVIPActivity.this);
                            }
                            jumpDialog.setNoticeBean(gson.toJson(data.getNotice()));
                            jumpDialog.show();
                        }
                        // The reply can arrive after the user has left; a finishing activity, or a
                        // destroyed one on API 17 and up where isDestroyed exists, skips the view
                        // updates.
                        if (UserVIPActivity.this == null || UserVIPActivity.this.isFinishing()) {
                            return;
                        }
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                            if (UserVIPActivity.this.isDestroyed()) {
                                return;
                            }
                        }
                        // Refilling in place keeps the adapter's list reference valid; the price
                        // label then shows the first package, e.g. a reply of three packages shows
                        // element 0's money.
                        mVipInfo.clear();
                        mVipInfo.addAll(data.getData());
                        if (!mVipInfo.isEmpty()) {
                            vip_money_tv.setText(mVipInfo.get(0).getMoney() + "");
                        }
                        vipNameAdapter.notifyDataSetChanged();
                    } else {
                        // A msg other than "success" becomes the toast; a null reply gets a fixed
                        // network-error toast instead.
                        showToast(data.getMsg());
                    }
                } else {
                    showToast("网络异常");
                }
            }
        });
    }

    private void rechargeVip() {
        // Returns silently while the package list is empty, e.g. before getVipMoney's first reply,
        // or when index points past a list that shrank on refetch.
        if (mVipInfo==null)return;
        if (mVipInfo.size() == 0)return;
        if (index >= mVipInfo.size())return;
        // Only the chosen package's month count is sent; the price is not part of the request.
        OkGo.<RechargeBean>post(Api.RECHARGE_VIP)
                .headers(LJHeaderUtils.getLoginRequiredApiHeaders(this))
                .params("month", mVipInfo.get(index).getMonth())
                .execute(new BeanCallback<RechargeBean>(RechargeBean.class) {
                    @Override
                    public void onSuccess(RechargeBean data, Call call, Response response) {
                        if (data != null) {
                            if ("success".equals(data.getMsg())) {
                                if (data.getNotice() != null) {
                                    Gson gson = new Gson();
                                    if (jumpDialog == null) {
                                        jumpDialog = new JumpDialog(UserVIPActivity.this);
                                    }
                                    jumpDialog.setNoticeBean(gson.toJson(data.getNotice()));
                                    jumpDialog.show();
                                }
                                // When payment is needed, the payment-type screen gets the order
                                // fields from the reply but the price from mVipInfo at index, and
                                // this screen closes.
                                if (data.getData().isNeedToPay()) {
                                    Intent tent = new Intent(UserVIPActivity.this, SelectPayTypeActivity.class);
                                    tent.putExtra("allowWallet", data.getData().isAllowWallet());
                                    tent.putExtra("orderType", data.getData().getOrderType());
                                    tent.putExtra("orderUUID", data.getData().getOrderUUID());
                                    tent.putExtra("money", mVipInfo.get(index).getMoney() + "");
                                    tent.putExtra("pay_type", "充值会员");
                                    startActivity(tent);
                                    finish();
                                } else {
                                    // With no payment needed, events tell other screens that the
                                    // user and VIP state changed, the four stored sure_ keys are
                                    // reset, and the success screen opens while this one stays
                                    // open.
                                    EventBus.getDefault().post(LJEvent.UserEvent.obtion(LJEvent.UserEvent.CMD_CHANGE));
                                    EventBus.getDefault().post(LJEvent.PayVipsEvent.obtion(LJEvent.PayVipsEvent.CMD_PAYSC));
                                    SPUtil.put("need_sure", false);
                                    SPUtil.put("sure_type", "");
                                    SPUtil.put("sure_id", "");
                                    SPUtil.put("sure_parameter", "");
                                    Intent tent = new Intent(UserVIPActivity.this, SuccessActivity.class);
                                    tent.putExtra("msg", "充值会员成功");
                                    startActivity(tent);
                                }
                            } else {
                                // A non-success msg becomes a toast; unlike getVipMoney, a null
                                // reply shows nothing.
                                showToast(data.getMsg());
                            }
                        }
                    }
                });
    }

}
