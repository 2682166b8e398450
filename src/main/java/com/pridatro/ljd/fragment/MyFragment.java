package com.pridatro.ljd.fragment;

import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pridatro.ljd.R;
import com.pridatro.ljd.activity.AboutUsActivity;
import com.pridatro.ljd.activity.InviteActivity;
import com.pridatro.ljd.activity.MyVisitorActivity;
import com.pridatro.ljd.activity.MyWalletActivity;
import com.pridatro.ljd.activity.SettingActivity;
import com.pridatro.ljd.activity.UserDataActivity;
import com.pridatro.ljd.adapter.UserTabAdapter;
import com.pridatro.ljd.entity.User;
import com.pridatro.ljd.model.LJEvent;
import com.pridatro.ljd.model.MySection;
import com.pridatro.ljd.model.SignInModel;
import com.pridatro.ljd.model.UserModel;
import com.pridatro.ljd.model.UserTabBean;
import com.pridatro.ljd.presenter.UserPresenter;
import com.pridatro.ljd.storage.LJContextStorage;
import com.pridatro.ljd.ui.challenge.UIChallengeListFragment;
import com.pridatro.ljd.ui.parttimejob.MyJobsFragment;
import com.pridatro.ljd.ui.publicwelfare.PublicBenefitActivitiesFragment;
import com.pridatro.ljd.ui.rank.RankHonorFragemnt;
import com.pridatro.ljd.ui.rank.UISiginDetailFragment;
import com.pridatro.ljd.ui.user.UIFans2ListFragment;
import com.pridatro.ljd.ui.user.UIFollowlListfragement;
import com.pridatro.ljd.ui.user.UIUserDetailFragment;
import com.pridatro.ljd.ui.user.VipcenterFragment;
import com.pridatro.ljd.utils.GlideApp;
import com.pridatro.ljd.view.UserView;
import com.pridatro.ljd.widget.SiginWindow;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.QMUITopBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The "my" tab: the signed-in user's card, counters and the menu of personal screens, with their
 * red dots; the card is refreshed from the server, and the daily sign-in shows its points.
 */
public class MyFragment extends BaseFragment implements UserView.OwnUserView, UserView.SignInView {
    QMUIRadiusImageView mMUserIcon;
    TextView mMuserNameTv;
    RecyclerView mMuserTabRv;
    TextView mMUserAge;
    ImageView mMUserInfo;
    TextView mMuserID;
    ImageView mMUserIsVip;
    LinearLayout mMUserinfobox;
    RelativeLayout mMUserWindow;
    TextView mfans;
    TextView mchallenge;
    TextView follow;
    TextView renwu;
    LinearLayout mforVip;
    LinearLayout gofans;
    TextView mforVipText;
    NestedScrollView scrollView;
    QMUITopBar topView;
    QMUILinearLayout userInfoNumberBox;
    LinearLayout userHonor;
    TextView userPortrait;
    TextView userSigin;
    private UserPresenter userPresenter;
    private UserTabAdapter adapter;

    @Override
    public int onLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    public void onInitView(View view) {
        super.onInitView(view);
        topView.setTitle("我的");
        topView.addRightTextButton("设置", R.id.right_btn)
                .setOnClickListener(v -> startActivity(new Intent(getActivity(), SettingActivity.class)));
        mMUserWindow.setOnClickListener(v -> startActivity(new Intent(getActivity(), UserDataActivity.class)));
        mforVip.setOnClickListener(v -> VipcenterFragment.launch(getActivity()));
        userHonor.setOnClickListener(v -> RankHonorFragemnt.launch(getActivity(), LJContextStorage.getInstance().getAccountId()));
        userPortrait.setText("我的主页");
        userPortrait.setOnClickListener(v -> UIUserDetailFragment.launch(getActivity(), "", LJContextStorage.getInstance().getAccountId()));
        userPresenter = UserPresenter.of(this).setSignInView(this);
        userSigin.setOnClickListener(v -> userPresenter.signIn());

        List<MySection> tabs = new ArrayList<>();
        tabs.add(new MySection(new UserTabBean(1, "我的钱包", R.mipmap.icon_welfare_bill, false)));
        tabs.add(new MySection(new UserTabBean(4, "邀请有礼", R.mipmap.icon_gift_anonymous, false)));
        tabs.add(new MySection(new UserTabBean(6, "我的访客", R.mipmap.icon_uses_friends_slide, true)));
        tabs.add(new MySection(new UserTabBean(11, "我的任务", R.mipmap.icon_home_xq, false)));
        tabs.add(new MySection(new UserTabBean(12, "我的积分", R.mipmap.icon_sign_gold, false)));
        tabs.add(new MySection(new UserTabBean(13, "我的勋章", R.mipmap.icon_sign_gold_hov, true)));
        tabs.add(new MySection(new UserTabBean(9, "公益", R.mipmap.icon_welfare_return, true)));
        tabs.add(new MySection(new UserTabBean(7, "关于我们", R.mipmap.icon_core_details, false)));
        adapter = new UserTabAdapter(R.layout.item_user_tab, R.layout.item_user_tab_head, tabs);
        adapter.setOnItemClickListener((a, v, position) -> openTab(tabs.get(position).t.getId()));
        mMuserTabRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mMuserTabRv.setAdapter(adapter);
    }

    private void openTab(int id) {
        switch (id) {
            case 1:
                startActivity(new Intent(getActivity(), MyWalletActivity.class));
                break;
            case 4:
                startActivity(new Intent(getActivity(), InviteActivity.class));
                break;
            case 6:
                startActivity(new Intent(getActivity(), MyVisitorActivity.class));
                break;
            case 7:
                startActivity(new Intent(getActivity(), AboutUsActivity.class));
                break;
            case 9:
                PublicBenefitActivitiesFragment.launch(getActivity());
                break;
            case 11:
                MyJobsFragment.launch(getActivity());
                break;
            case 12:
                UISiginDetailFragment.launch(getActivity());
                break;
            case 13:
                RankHonorFragemnt.launch(getActivity(), LJContextStorage.getInstance().getAccountId());
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        showUser();
        userPresenter.refreshOwnUser();
    }

    @Override
    public void onRefreshOwnUser(UserModel user) {
        showUser();
    }

    @Override
    public void onSignInView(SignInModel data) {
        SiginWindow.of(getActivity(), data).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LJEvent.UnreadMessageCountEvent event) {
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    /** Fills the card from the stored account. */
    private void showUser() {
        UserModel account = LJContextStorage.getInstance().getAccount();
        if (account == null || account.getUser() == null || mMuserNameTv == null) {
            return;
        }
        User user = account.getUser();
        mMuserNameTv.setText(user.getNickName());
        mMuserID.setText("ID:" + user.getUid());
        mMUserAge.setText(String.valueOf(user.getAge()));
        mMUserIsVip.setVisibility(account.isVip() ? View.VISIBLE : View.GONE);
        mforVipText.setText(account.isVip() ? "会员中心" : "开通会员");
        mfans.setText(String.valueOf(user.getFansCount()));
        follow.setText(String.valueOf(user.getFollowCount()));
        mchallenge.setText(String.valueOf(user.getChallengeCount()));
        renwu.setText(String.valueOf(user.getTaskCount()));
        if (adapter != null) adapter.notifyDataSetChanged();
        GlideApp.with(this).load(user.getAvatar()).placeholder(R.mipmap.user_icon).into(mMUserIcon);
    }

    public void onViewClicked(View view) {
        int uid = LJContextStorage.getInstance().getAccountId();
        switch (view.getId()) {
            case R.id.gofans:
                UIFans2ListFragment.launch(getActivity(), uid);
                break;
            case R.id.gofollow:
                UIFollowlListfragement.launch(getActivity(), uid);
                break;
            case R.id.gochallenge:
                UIChallengeListFragment.launch(getActivity(), uid);
                break;
            case R.id.gorenwu:
                MyJobsFragment.launch(getActivity());
                break;
            default:
                break;
        }
    }
}
