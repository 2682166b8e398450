/*
 * Runs the membership centre: on creation it requests the priced membership tiers, fills a
 * four-column grid with them, preselects the first and shows its price. The header shows either
 * the non-member layout or the member layout with avatar, nickname and expiry, chosen from the
 * stored account's member level. The confirm button sends a recharge for the selected tier's
 * month. The reply either opens payment selection and closes this screen, or posts user-change and
 * payment events, resets four stored confirmation keys and opens a success screen. The tier list
 * mVipInfo and the selected position index are shared by the load, click and recharge paths.
 */
package com.pridatro.ljd.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.pridatro.ljd.R;
import com.pridatro.ljd.activity.SelectPayTypeActivity;
import com.pridatro.ljd.activity.SuccessActivity;
import com.pridatro.ljd.adapter.VIPNameAdapter;
import com.pridatro.ljd.app.LJApp;
import com.pridatro.ljd.entity.User;
import com.pridatro.ljd.fragment.DefaultFragment;
import com.pridatro.ljd.model.GetVipMoneyBean;
import com.pridatro.ljd.model.LJEvent;
import com.pridatro.ljd.model.RechargeBean;
import com.pridatro.ljd.storage.LJContextStorage;
import com.pridatro.ljd.ui.DelegateFragmentActivity;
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
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBar;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class VipcenterFragment extends DefaultFragment {


    @BindView(R.id.top_view)
    QMUITopBar topView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.btn_sure)
    TextView btnSure;
    @BindView(R.id.head_0)
    LinearLayout head0;
    @BindView(R.id.icon_user)
    UserAvatarImageView iconUser;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.head_1)
    LinearLayout head1;
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * Created on first use and reused for notices from both the tier request and the recharge
     * request.
     */
    JumpDialog jumpDialog;

    /**
     * -1 until tiers are loaded; readUI sets 0 and tier clicks update it, and rechargeVip reads it
     * to pick the month and price.
     */
    private int index = -1;


    public static void launch(Context context) {
        DelegateFragmentActivity.launch(context, VipcenterFragment.class);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The request starts before the view exists; its callback writes to the price text and
        // grid, and checks only that the activity is still alive.
        getVipMoney();

    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_vip_center, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The status bar becomes translucent, so the title's top margin is set to the status bar
        // height to keep it below the bar.
        QMUIStatusBarHelper.translucent(getActivity());
        TextView title = topView.setTitle("会员中心");
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) title.getLayoutParams();
        layoutParams.topMargin = QMUIStatusBarHelper.getStatusbarHeight(getContext());
        title.setLayoutParams(layoutParams);
        topView.addLeftImageButton(R.mipmap.icon_register_back_white, R.id.left_back)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getActivity().finish();
                    }
                });
        // Header data comes from the stored account, not from a request.
        User user = LJContextStorage.getInstance().getAccount().getUser();
        String avatar = user.getAvatar();
        String nickName = user.getNickName();
        int memberLevel = user.getMemberLevel();
        String memberExpireTime = user.getMemberExpireTime();

        // Level 0 shows the join layout, level 1 shows the renew layout; any other level changes
        // neither the header visibility nor the button text.
        if (memberLevel == 0) {
            head0.setVisibility(View.VISIBLE);
            head1.setVisibility(View.GONE);
            btnSure.setText("开通会员");
        }else if (memberLevel == 1){
            head0.setVisibility(View.GONE);
            head1.setVisibility(View.VISIBLE);

            // A blank avatar skips loading and leaves the image view as it is.
            if (avatar == null || "".equals(avatar.trim())) {
            } else {
                try {
                    // A placeholder colour shows while loading and the bundled user icon on error;
                    // an IllegalArgumentException thrown by the load call is ignored so the screen
                    // still opens.
                    GlideApp.with(getContext())
                            .load(avatar)
                            .placeholder(R.color.color_placeholder)
                            .error(Glide.with(getContext())
                                    .load(R.mipmap.user_icon))
                            .into(iconUser);
                } catch (IllegalArgumentException e) {
                    // 忽略加载失败
                }
            }

            name.setText(nickName);

            // The expiry value is formatted by TimeUtils and followed by a note that renewal
            // extends it.
            time.setText(TimeUtils.timeTodate(memberExpireTime)+"到期，续费后有效期将顺延");
            btnSure.setText("续费会员");

        }

    }

    /**
     * Builds the tier grid; position 0 is marked both in the adapter and in index, so the confirm
     * button works without a tap, matching the price the caller already showed.
     */
    private void readUI(final ArrayList<GetVipMoneyBean.DataBean> mVipInfo){
        vipNameAdapter = new VIPNameAdapter(R.layout.item_vip_name_layout,mVipInfo);

        vipNameAdapter.setPostion(0);
        index = 0;
        vipNameAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap moves the highlight, redraws the grid, shows that tier's money and stores
                // the position for rechargeVip.
                vipNameAdapter.setPostion(position);
                vipNameAdapter.notifyDataSetChanged();
                price.setText(""+mVipInfo.get(position).getMoney());

                index = position;

            }
        });
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(),4));
        // Each call adds another spacing decoration of dp_13 both ways.
        recyclerView.addItemDecoration(new SpacesItemDecoration((int) getResources().getDimension(R.dimen.dp_13),
                (int) getResources().getDimension(R.dimen.dp_13), -1));
        recyclerView.setAdapter(vipNameAdapter);
    }


    /**
     * Refilled in place by getVipMoney and read by the tier click listener and rechargeVip.
     */
    ArrayList<GetVipMoneyBean.DataBean> mVipInfo = new ArrayList();

    private VIPNameAdapter vipNameAdapter;

    private void getVipMoney() {
        OkGo.<GetVipMoneyBean>get(Api.GET_VIP_MONEY)
                .headers(LJHeaderUtils.getLoginRequiredApiHeaders(getContext()))
                .execute(new BeanCallback<GetVipMoneyBean>(GetVipMoneyBean.class) {
                    @Override
                    public void onSuccess(GetVipMoneyBean getVipMoneyBean, Call call, Response response) {
                        // A null bean shows a network error toast; a message other than "success"
                        // is shown as the toast text.
                        if (getVipMoneyBean != null) {
                            if ("success".equals(getVipMoneyBean.getMsg())) {
                                // A notice in the reply is shown as a dialog from its JSON form,
                                // before the activity checks below.
                                if (getVipMoneyBean.getNotice() != null) {
                                    Gson gson = new Gson();
                                    if (jumpDialog == null) {                        jumpDialog = new JumpDialog(getContext());
                                    }
                                    jumpDialog.setNoticeBean(gson.toJson(getVipMoneyBean.getNotice()));
                                    jumpDialog.show();
                                }
                                // Stops before touching views if the activity is gone; isDestroyed
                                // exists only from API 17, so that check runs only there.
                                if (getActivity() == null || getActivity().isFinishing()) {
                                    return;
                                }
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && getActivity().isDestroyed()) {
                                    return;
                                }

                                // Clear then addAll replaces the tiers, and the price shows the
                                // first tier to match readUI's preselection.
                                mVipInfo.clear();
                                mVipInfo.addAll(getVipMoneyBean.getData());
                                price.setText(""+mVipInfo.get(0).getMoney());
                                readUI(mVipInfo);
                            } else {
                                LJApp.showToast(getVipMoneyBean.getMsg());
                            }

                        } else {
                            LJApp.showToast("网络异常");
                        }
                    }

                });
    }

    private void rechargeVip() {
        // With no tiers loaded nothing is sent.
        if (mVipInfo == null || mVipInfo.size() == 0){
            return;
        }

        // Guards against a position beyond the current list.
        if (index >= mVipInfo.size()) return;
        // The selected tier's month count is the only parameter sent.
        OkGo.<RechargeBean>post(Api.RECHARGE_VIP).headers(LJHeaderUtils.getLoginRequiredApiHeaders(getContext()))
                .params("month",mVipInfo.get(index).getMonth())
                .execute(new BeanCallback<RechargeBean>(RechargeBean.class) {
                    @Override
                    public void onSuccess(RechargeBean rechargeBean, Call call, Response response) {
                        if (rechargeBean != null) {
                            if ("success".equals(rechargeBean.getMsg())) {
                                if (rechargeBean.getNotice() != null) {
                                    Gson gson = new Gson();
                                    if (jumpDialog == null) {                        jumpDialog = new JumpDialog(getContext());
                                    }
                                    jumpDialog.setNoticeBean(gson.toJson(rechargeBean.getNotice()));
                                    jumpDialog.show();
                                }
                                // When payment is needed, order flags, type, UUID and the tier's
                                // money go to the pay-type screen and this screen closes.
                                if (rechargeBean.getData().isNeedToPay()) {
                                    Intent intent = new Intent(getContext(), SelectPayTypeActivity.class);
                                    intent.putExtra("allowWallet" , rechargeBean.getData().isAllowWallet());
                                    intent.putExtra("orderType" , rechargeBean.getData().getOrderType());
                                    intent.putExtra("orderUUID" , rechargeBean.getData().getOrderUUID());
                                    intent.putExtra("money" , ""+mVipInfo.get(index).getMoney());
                                    intent.putExtra("pay_type" , "充值会员");
                                    startActivity(intent);
                                    getActivity().finish();
                                }else {
                                    // Otherwise listeners learn the user changed and payment
                                    // succeeded, the four stored confirmation keys are reset, and
                                    // a success screen opens while this screen stays.
                                    EventBus.getDefault().post(LJEvent.UserEvent.obtion(LJEvent.UserEvent.CMD_CHANGE));
                                    EventBus.getDefault().post(LJEvent.PayVipsEvent.obtion(LJEvent.PayVipsEvent.CMD_PAYSC));
                                    SPUtil.put("need_sure" , false);
                                    SPUtil.put("sure_type" , "");
                                    SPUtil.put("sure_id" , "");
                                    SPUtil.put("sure_parameter" , "");
                                    Intent intent = new Intent(getContext(), SuccessActivity.class);
                                    intent.putExtra("msg" ,"充值会员成功");
                                    startActivity(intent);
                                }
                            } else {
                                LJApp.showToast(rechargeBean.getMsg());
                            }

                        }
                    }

                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views; the unbinder throws if this runs twice.
        unbinder.unbind();
    }

    @OnClick(R.id.btn_sure)
    public void onViewClicked() {
        // index is still -1 only before the tiers arrive; the toast asks the user to choose a
        // package first.
        if (index == -1){
            LJApp.showToast("请先选择套餐类型");
        }else {
            rechargeVip();
        }
    }


}
