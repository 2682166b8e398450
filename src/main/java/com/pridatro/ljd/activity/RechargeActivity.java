/*
 * Lets the user pick or type a wallet top-up amount and sends it to the server. initData shows the
 * balance passed in the USER_MONEY extra, fills a grid with six preset amounts and then calls
 * initEvent to wire the inputs. Grid taps and typed text both update mDataMoney and the preset
 * highlighted in RechargeAdapter. The submit button calls putData only when mDataMoney is
 * non-zero. The server reply then opens either SelectPayTypeActivity for payment or, when no
 * payment is needed, SuccessActivity after the stored confirmation keys are reset.
 */
package com.pridatro.ljd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.pridatro.ljd.R;
import com.pridatro.ljd.adapter.RechargeAdapter;
import com.pridatro.ljd.model.RechargeBean;
import com.pridatro.ljd.utils.Api;
import com.pridatro.ljd.utils.BeanCallback;
import com.pridatro.ljd.utils.LJHeaderUtils;
import com.pridatro.ljd.utils.SPUtil;
import com.pridatro.ljd.widget.JumpDialog;
import com.pridatro.ljd.widget.decoration.SpacesItemDecoration;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.qmuiteam.qmui.widget.QMUITopBar;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class RechargeActivity extends BaseActivity {


    @BindView(R.id.mHeadView)
    QMUITopBar mMHeadView;
    @BindView(R.id.rcharge_log_iv)
    ImageView mRchargeLogIv;
    @BindView(R.id.rcharge_usermoney_iv)
    TextView mRchargeUsermoneyIv;
    @BindView(R.id.rcharge_rv)
    RecyclerView mRchargeRv;

    @BindView(R.id.rcharge_money_et)
    EditText mRchargeMoneyEt;
    @BindView(R.id.rcharge_remoney_tv)
    TextView mRchargeRemoneyTv;
    @BindView(R.id.rcharge_save_bt)
    Button mRchargeSaveBt;
    @BindView(R.id.pay_type_wx_tv)
    TextView mPayTypeWxTv;
    @BindView(R.id.pay_type_zfb_tv)
    TextView mPayTypeZfbTv;

    /**
     * Intent extra key for the current balance; initData reads it with getStringExtra, so callers
     * must put a String.
     */
    public static final String USER_MONEY = "user_money";
    /**
     * Created on the first reply that carries a notice, and reused for later replies.
     */
    private JumpDialog jumpDialog;
    private RechargeAdapter mRechargeAdapter;
    /**
     * Amount currently chosen, in whole units; zero means nothing is chosen and blocks submission.
     * Grid taps and typed text both write it, and putData reads it.
     */
    private int mDataMoney = 0;

    @Override
    public int getResId() {
        return R.layout.activity_recharge;
    }

    @Override
    public void initView() {
        mMHeadView.setTitle("充值");
        mMHeadView.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initData() {
        String dataMoney = getIntent().getStringExtra(USER_MONEY);
        mRchargeUsermoneyIv.setText(dataMoney);
        final List<Integer> data = new ArrayList<>();
        data.add(5);
        data.add(10);
        data.add(20);
        data.add(50);
        data.add(100);
        data.add(200);
        mRechargeAdapter = new RechargeAdapter(R.layout.item_rechaarge_layout, data);
        // Three columns lay the six presets out in two rows.
        mRchargeRv.setLayoutManager(new GridLayoutManager(this, 3));
        mRchargeRv.setAdapter(mRechargeAdapter);
        mRechargeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // setPostion marks the highlighted cell, and notifyDataSetChanged redraws every
                // cell so the previous highlight clears.
                mRechargeAdapter.setPostion(position);
                mRechargeAdapter.notifyDataSetChanged();
                // List index and adapter position match, so tapping position 3 yields 50.
                mDataMoney = data.get(position);
                mRchargeRemoneyTv.setText(String.valueOf(mDataMoney));
                // Setting this text fires afterTextChanged, which parses the same value back and
                // selects the same preset, so both paths end in matching state.
                mRchargeMoneyEt.setText(mDataMoney + "");
            }
        });
        // The same pixel size is used for horizontal and vertical gaps between cells.
        int rvItemHeight = getResources().getDimensionPixelSize(R.dimen.dp_16);
        mRchargeRv.addItemDecoration(new SpacesItemDecoration(rvItemHeight, rvItemHeight));
        initEvent();
    }

    private void initEvent() {
        mRchargeSaveBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Zero covers both the starting state and a typed 0.
                if (mDataMoney != 0) {
                    putData();
                } else {
                    showToast("请选择或输入充值金额!");
                }
            }
        });
        mRchargeMoneyEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field returns here, so mDataMoney keeps its last value and the
                // button still submits it.
                if (TextUtils.isEmpty(s)) {
                    return;
                }
                int data;

                try {
                    data = Integer.valueOf(s.toString());
                } catch (Exception e) {
                    data = 5;
                }
                // Highlight the preset amount matching the entered value, if any
                switch (data) {
                    case 5:
                        mRechargeAdapter.setPostion(0);
                        break;
                    case 10:
                        mRechargeAdapter.setPostion(1);
                        break;
                    case 20:
                        mRechargeAdapter.setPostion(2);
                        break;
                    case 50:
                        mRechargeAdapter.setPostion(3);
                        break;
                    case 100:
                        mRechargeAdapter.setPostion(4);
                        break;
                    case 200:
                        mRechargeAdapter.setPostion(5);
                        break;
                    // Any other amount, such as 30, clears the highlight with -1 but is still
                    // stored as mDataMoney below.
                    default:
                        mRechargeAdapter.setPostion(-1);
                        break;
                }
                mRechargeAdapter.notifyDataSetChanged();
                mDataMoney = data;


            }
        });
    }

    private void putData() {
        ((PostRequest) OkGo.post(Api.USER_RECHARGE_URL)
                .headers(LJHeaderUtils.getLoginRequiredApiHeaders(RechargeActivity.this))
                .params("money", Double.valueOf(mDataMoney).doubleValue(), new boolean[0]))
                .execute(new BeanCallback<RechargeBean>(RechargeBean.class) {
                    @Override
                    public void onSuccess(RechargeBean bean, Call call, Response response) {
                        if (bean != null) {
                            // Only an exact "success" msg counts; any other msg is shown as a
                            // toast and nothing is opened.
                            if ("success".equals(bean.getMsg())) {
                                // The notice is serialized to JSON for the dialog and shown
                                // whichever branch below runs.
                                if (bean.getNotice() != null) {
                                    Gson gson = new Gson();
                                    if (jumpDialog == null) {
                                        jumpDialog = new JumpDialog(RechargeActivity.this);
                                    }
                                    jumpDialog.setNoticeBean(gson.toJson(bean.getNotice()));
                                    jumpDialog.show();
                                }
                                // getData is used without a null check, so a success reply must
                                // carry data.
                                if (bean.getData().isNeedToPay()) {
                                    Intent intent = new Intent(RechargeActivity.this, SelectPayTypeActivity.class);
                                    intent.putExtra("allowWallet", bean.getData().isAllowWallet());
                                    intent.putExtra("orderType", bean.getData().getOrderType());
                                    intent.putExtra("orderUUID", bean.getData().getOrderUUID());
                                    // The amount is passed as the text of a double, so 50 becomes
                                    // "50.0".
                                    intent.putExtra("money", "" + Double.valueOf(mDataMoney));
                                    intent.putExtra("pay_type", "充值钱包");
                                    startActivity(intent);
                                    finish();
                                } else {
                                    // Resets the four stored confirmation keys before the success
                                    // screen opens; on this path the activity is not finished.
                                    SPUtil.put("need_sure", false);
                                    SPUtil.put("sure_type", "");
                                    SPUtil.put("sure_id", "");
                                    SPUtil.put("sure_parameter", "");
                                    Intent intent = new Intent(RechargeActivity.this, SuccessActivity.class);
                                    intent.putExtra("msg", "充值钱包成功");
                                    startActivity(intent);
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
