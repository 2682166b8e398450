/*
 * Shows the user's invite count, earnings and invite code, and offers sharing plus a
 * campus-operator button whose label and action follow a server status. Each onResume refetches
 * the details on an IO thread, and a successful response stores the model in inviteModel and
 * redraws the screen on the main thread. inviteModel is read by the withdraw link,
 * showShareDialog, dispatch and InviteShareClickListener, and where they check for null they fall
 * back to status 0 or money "0". umShareListener receives the results of shares started by
 * InviteShareClickListener.
 */
package com.pridatro.ljd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pridatro.ljd.R;
import com.pridatro.ljd.model.InviteModel;
import com.pridatro.ljd.repertory.UserRepertory;
import com.pridatro.ljd.utils.LJHeaderUtils;
import com.pridatro.ljd.widget.ShareDialog;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class InviteActivity extends BaseActivity {
    @BindView(R.id.mInvitePeople)
    TextView mInvitePeople;
    @BindView(R.id.mInviteMoney)
    TextView mInviteMoney;
    @BindView(R.id.btn_back)
    View btn_back;
    @BindView(R.id.right_name)
    View right_name;
    @BindView(R.id.invite_bt)
    Button mInviteBt;
    @BindView(R.id.invite_iv)
    ImageView mInviteIv;
    @BindView(R.id.invite_code)
    TextView mInviteCode;
    @BindView(R.id.invite_share)
    TextView inviteShare;

    /**
     * Null until the first successful fetch; a failed or unsuccessful fetch leaves it unchanged,
     * so the screen keeps its earlier values.
     */
    InviteModel inviteModel = null;

    @Override
    public void initView() {
        right_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Sends "0" while details are not loaded, so the withdraw screen always gets a
                // string extra.
                String money = (inviteModel == null) ? "0" : inviteModel.getMoney();

                Intent intent = new Intent(InviteActivity.this, InviteWithDrawActivity.class);
                intent.putExtra("user_money",money);
                startActivity(intent);
            }
        });
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    @Override
    public void initData() {

    }

    @Override
    public void initPresenter() {

    }

    @Override

    protected void onResume() {
        super.onResume();

        // Refetching on every resume refreshes the figures, including after coming back from
        // another screen.
        onGetInviteDetails();
    }


    public void onGetInviteDetails() {
        UserRepertory.getInstance()
                .getInviteDetails()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(inviteModelLYResponse -> {
                    if (inviteModelLYResponse.isSuccess()) {
                        inviteModel = inviteModelLYResponse.getData();
                        updateInviteData(inviteModel);
                    }
                }, throwable -> {
                });
    }

    private void updateInviteData(InviteModel inviteModel) {
        if (inviteModel == null){
            mInviteMoney.setText("0");
            mInvitePeople.setText("0");
            mInviteCode.setText("邀请码: 000000");
        }else {
            mInvitePeople.setText(inviteModel.getNumber());
            mInviteMoney.setText(inviteModel.getMoney());
            mInviteCode.setText("邀请码: " + inviteModel.getCode());
        }

        // Visibility and enabled state are reset before the switch, so a move from status 2 back
        // to 0 brings the button back.
        inviteShare.setVisibility(View.VISIBLE);
        inviteShare.setEnabled(true);
        // Statuses 0 and 1 show an active button, 2 hides it, and 4 shows a gray pending label.
        // Any other value disables the button and keeps the label and background from the last
        // redraw. Example: status 3 leaves the previous text and blocks taps.
        int status = (inviteModel == null ) ? 0 : inviteModel.getStatus();
        switch (status)
        {
            case 0: {
                inviteShare.setBackgroundResource(R.drawable.button_shape);
                inviteShare.setText("成为校园运营");
                break;
            }
            case 1: {
                inviteShare.setBackgroundResource(R.drawable.button_shape);
                inviteShare.setText("进入我的后台");
                break;
            }
            case 2: {
                inviteShare.setText("");
                inviteShare.setVisibility(View.GONE);
                break;
            }
            case 4: {
                inviteShare.setBackgroundResource(R.drawable.shape_round_gray_8);
                inviteShare.setText("成为校园运营(待审核)");
                break;
            }
            default: {
                inviteShare.setEnabled(false);
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QMUIStatusBarHelper.translucent(this,
                ResourcesCompat.getColor(getResources(),R.color.colorPrimary,getTheme()));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public int getResId() {
        return R.layout.activity_invite;
    }

    @OnClick({R.id.invite_share, R.id.invite_bt})
    public void onClick(View view) {
        switch (view.getId()) {
            // The share button's action follows the same status that set its label in
            // updateInviteData.
            case R.id.invite_share: {
                dispatch();
                break;
            }
            case R.id.invite_bt:{
                showShareDialog();
                break;
            }
            default:
                break;
        }
    }

    private void dispatch() {
        // Only statuses 0 and 1 open a page, each with the login headers appended to the query by
        // headers2url; status 4 leaves the button enabled, but a tap does nothing here.
        int status = (inviteModel == null )? 0: inviteModel.getStatus();
        switch (status)
        {
            case 0: {
                WebViewActivity.launch(this,"成为校园运营",
                        "https://h5.company.example/Operation?"+LJHeaderUtils.headers2url());
                break;
            }
            case 1: {
                WebViewActivity.launch(this,"进入我的后台",
                        "https://h5.company.example/OperationDetail?"+LJHeaderUtils.headers2url());
                break;
            }
            default:
                break;
        }
    }

    private void showShareDialog() {
        // Sharing needs a loaded model with a non-empty share URL; otherwise a failure toast is
        // the only result.
        if (inviteModel == null
                || TextUtils.isEmpty(inviteModel.getShareUrl()))
        {
            showToast("分享失败");
            return;
        }

        // Avoids showing a dialog on an activity that is already finishing.
        if( !isFinishing()) {
            ShareDialog.of(this, inviteModel.getShareUrl()).show(false);

        }
    }



    /**
     * Package-visible so InviteShareClickListener can pass it to each ShareAction; success and
     * error raise toasts, while start and cancel are only logged through showTAG.
     */
    UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            InviteActivity.this.showTAG("分享开始的回调" + platform);
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            //分享结果的回调
            InviteActivity.this.showToast("分享成功");
            InviteActivity.this.showTAG("分享成功" + platform);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            InviteActivity.this.showToast("分享失败");
            InviteActivity.this.showTAG("分享失败" + t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            InviteActivity.this.showTAG("取消了");
        }
    };
}
