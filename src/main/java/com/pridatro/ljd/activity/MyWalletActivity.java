/*
 * Shows the signed-in user's wallet balance, avatar and VIP badge, and opens the recharge,
 * withdraw, bill and VIP screens. initView builds the top bar and its click handlers, initData
 * loads the cached avatar, and onResume fetches the balance again and re-checks VIP status each
 * time the screen returns to the foreground. getData stores the returned wallet string in mWallet.
 * The top-up and withdraw handlers pass that string on as the "user_money" extra, so those screens
 * receive the value from the last successful response, or null before any response arrives. The
 * view fields are filled by MyWalletActivity_ViewBinding.
 */
package com.pridatro.ljd.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.pridatro.ljd.R;
import com.pridatro.ljd.model.MyWalletBean;
import com.pridatro.ljd.model.UserModel;
import com.pridatro.ljd.storage.LJContextStorage;
import com.pridatro.ljd.ui.user.VipcenterFragment;
import com.pridatro.ljd.utils.Api;
import com.pridatro.ljd.utils.BeanCallback;
import com.pridatro.ljd.utils.GlideApp;
import com.pridatro.ljd.utils.LJHeaderUtils;
import com.pridatro.ljd.utils.SPUtil;
import com.pridatro.ljd.widget.JumpDialog;
import com.pridatro.ljd.widget.UserAvatarImageView;
import com.lzy.okgo.OkGo;
import com.qmuiteam.qmui.widget.QMUITopBar;

import okhttp3.Call;
import okhttp3.Response;

public class MyWalletActivity extends BaseActivity {

    @BindView(R.id.mHeadView)
    QMUITopBar mMHeadView;

    @Override
    public int getResId() {
        return R.layout.activity_my_wallet;
    }

    @Override
    public void initPresenter() {

    }

    @BindView(R.id.mymoney_money_tv)
    TextView mMymoneyMoneyTv;
    @BindView(R.id.mUserIcon)
    UserAvatarImageView mUserIcon;
    @BindView(R.id.mUserIsVip)
    ImageView mMUserIsVip;
    @BindView(R.id.mymoney_topup_bt)
    Button mymoneyTopupBt;
    @BindView(R.id.mymoney_withdraw_bt)
    Button mymoneyWithdrawBt;
    /**
     * Balance text exactly as the server sends it; it is shown after a "¥" prefix and forwarded
     * unchanged to the recharge and withdraw screens. It stays null until the first successful
     * fetch.
     */
    private String mWallet;
    /**
     * Data block from the latest successful wallet response; it is read here only to take the
     * wallet string.
     */
    private MyWalletBean.DataBean mMyWalletBeanData;
    /**
     * Notice dialog, created on the first response that carries a notice and reused for every
     * later one.
     */
    private JumpDialog jumpDialog;

    @Override
    public void initView() {
        mMHeadView.setTitle("我的钱包");
        mMHeadView.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The "账单" text button in the top bar opens ConsumptionListActivity; its text colour is
        // set by hand to dark grey.
        Button right_btn = mMHeadView.addRightTextButton("账单", R.id.right_btn);
        right_btn.setTextColor(0xff383838);
        right_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MyWalletActivity.this, ConsumptionListActivity.class));
            }
        });
        // Tapping the VIP badge opens the VIP center. onResume only makes the badge visible for
        // VIP accounts.
        mMUserIsVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VipcenterFragment.launch(MyWalletActivity.this);
            }
        });
    }

    @Override
    public void initData() {
        // The avatar URL is read from SPUtil under "user_avatar". A null, empty or whitespace-only
        // value shows the bundled default icon and starts no image load.
        String avatar = SPUtil.getString("user_avatar", "");
        if (avatar == null || "".equals(avatar.trim())) {
            mUserIcon.setImageResource(R.mipmap.user_icon);
        } else {
            try {
                // While the image loads, the placeholder colour is shown; if loading fails, the
                // default icon is loaded instead. An IllegalArgumentException, such as Glide
                // raises for a destroyed activity, is caught and leaves the view unchanged.
                GlideApp.with(this).load(avatar).placeholder(R.color.color_placeholder).error(Glide.with(this).load(R.mipmap.user_icon))
                        .into(mUserIcon);
            }catch (IllegalArgumentException e){

            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so the balance is fetched again after the user returns from
        // the recharge or withdraw screen.
        getData();
        UserModel account = LJContextStorage.getInstance().getAccount();
        // A missing account is handled like a non-VIP one: GONE hides the badge and removes it
        // from the layout.
        if(account != null && account.isVip())  {
            mMUserIsVip.setVisibility(View.VISIBLE);
            mMUserIsVip.setImageResource(R.mipmap.icon_my_member);
        }else{
            mMUserIsVip.setVisibility(View.GONE);
        }
    }

    /**
     * Both buttons share this handler and are told apart by view id. Each forwards the current
     * mWallet string unchanged, for example "12.50", or null if no fetch has succeeded yet.
     */
    @OnClick({R.id.mymoney_topup_bt, R.id.mymoney_withdraw_bt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mymoney_topup_bt:
                Intent intent = new Intent(this, RechargeActivity.class);
                intent.putExtra("user_money", mWallet);
                startActivity(intent);

                break;
            case R.id.mymoney_withdraw_bt:
                Intent intent1 = new Intent(this, WithDrawActivity.class);
                intent1.putExtra("user_money", mWallet);
                startActivity(intent1);
                break;
        }
    }

    private void getData() {
        // Authenticated GET. Only a response whose msg equals "success" updates the screen; any
        // other msg is shown as a toast, and a null bean does nothing.
        OkGo.get(Api.GET_USER_WALLET_URL)
                .headers(LJHeaderUtils.getLoginRequiredApiHeaders(this))
                .execute(new BeanCallback<MyWalletBean>(MyWalletBean.class) {
                    @Override
                    public void onSuccess(MyWalletBean bean, Call call, Response response) {
                        if (bean != null) {
                            if ("success".equals(bean.getMsg())) {
                                // A server notice is shown in one reused dialog, created on first
                                // use, while the screen is still open.
                                if (bean.getNotice() != null && !isFinishing()) {
                                    Gson gson = new Gson();
                                    if (jumpDialog == null) {
                                        jumpDialog = new JumpDialog(MyWalletActivity.this);
                                    }
                                    jumpDialog.setNoticeBean(gson.toJson(bean.getNotice()));
                                    jumpDialog.show();
                                }

                                // These lifecycle checks run after the notice dialog, so a
                                // response that arrives after the screen has closed does not touch
                                // its views. isDestroyed exists only from API 17, which is why it
                                // sits behind a version check.
                                if (MyWalletActivity.this == null || MyWalletActivity.this.isFinishing()) {
                                    return;
                                }
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                                    if (MyWalletActivity.this.isDestroyed()) {
                                        return;
                                    }
                                }
                                // A success response is expected to carry a data block. For
                                // example, a wallet value of "100.00" is displayed as "¥100.00".
                                mMyWalletBeanData = bean.getData();
                                mWallet = mMyWalletBeanData.getWallet();
                                if (mMymoneyMoneyTv != null) {
                                    mMymoneyMoneyTv.setText("¥" + mWallet);
                                }
                            } else {
                                showToast(bean.getMsg());
                            }
                        }
                    }
                });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
