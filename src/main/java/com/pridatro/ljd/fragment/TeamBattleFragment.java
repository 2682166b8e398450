/*
 * Hosts the team battle screen: a ViewPager of four child pages with a matching row of text tabs,
 * and a banner of official challenges above it. Tab taps and page swipes both go through the same
 * styling, so the tab text and underline always follow the current page. getOfficialChallenge
 * fetches challenges on init, on every resume and on a PostEvent CMD_ADD. It stores the list in
 * data, shows an optional notice dialog, and rebuilds the banner through setBannerData. Banner
 * taps and the guide-overlay button both open TeamBattleDetailsActivity with the chosen challenge
 * id, the button picking the item by the banner page recorded in pos.
 */
package com.pridatro.ljd.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.pridatro.ljd.R;
import com.pridatro.ljd.activity.TeamBattleDetailsActivity;
import com.pridatro.ljd.adapter.TeamBattleAdapter;
import com.pridatro.ljd.model.LJEvent;
import com.pridatro.ljd.model.OfficialChallengeBean;
import com.pridatro.ljd.ui.NoviceGuide;
import com.pridatro.ljd.utils.Api;
import com.pridatro.ljd.utils.BeanCallback;
import com.pridatro.ljd.utils.LJHeaderUtils;
import com.pridatro.ljd.utils.SPUtil;
import com.pridatro.ljd.widget.GlideImageLoader;
import com.pridatro.ljd.widget.GuideView;
import com.pridatro.ljd.widget.JumpDialog;
import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TeamBattleFragment extends BaseFragment implements TeamBattleAdapter.OnItemClickListener, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.mMyRoom)
    TextView mMyRoom;
    @BindView(R.id.mMyRoom_v)
    View mMyRoomv;
    @BindView(R.id.mMyRoom_ll)
    LinearLayout mMyRoomll;
    @BindView(R.id.mSignUp)
    TextView mSignUp;
    @BindView(R.id.mSignUp_v)
    View mSignUpv;
    @BindView(R.id.mSignUp_ll)
    LinearLayout mSignUpll;
    @BindView(R.id.mStarted)
    TextView mStarted;
    @BindView(R.id.mStarted_v)
    View mStartedv;
    @BindView(R.id.mStarted_ll)
    LinearLayout mStartedll;
    @BindView(R.id.mRule)
    TextView mRule;
    @BindView(R.id.mRule_v)
    View mRulev;
    @BindView(R.id.mRule_ll)
    LinearLayout mRulell;
    @BindView(R.id.view_page)
    ViewPager viewPage;
    @BindView(R.id.mBannerImage)
    Banner mBannerImage;
    @BindView(R.id.ClickView)
    TextView ClickView;
    Unbinder unbinder;

    /**
     * The last challenge list that was stored. The banner images and both click handlers read from
     * it, and it is only replaced under the size rule in getOfficialChallenge.
     */
    private List<OfficialChallengeBean.DataBean> data;
    /**
     * Index of the banner page currently showing, updated by the banner's page listener and used
     * by ClickView to pick which challenge to open.
     */
    int pos = 0;
    private List<String> imgs = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    /**
     * Created on the first notice and reused for later ones, so repeated fetches show a single
     * dialog instance.
     */
    private JumpDialog jumpDialog;
    GuideView guideView;
    /**
     * Kept as a field and handed to the pager adapter in onCreate as page 0.
     */
    TeamSignUpFragment signUpFragment = new TeamSignUpFragment();
    private FragmentAdapter mFragmentAdapter;

    @Override
    public void onInitView(View root) {
        // Marks the sign-up tab as selected to match page 0, which the pager shows first.
        tabSelected(mSignUp);
    }

    @Override
    public void onInitData() {
        refresh();
        getOfficialChallenge();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The pager adapter is built here, before any view exists, using the child fragment
        // manager so the pages are nested in this fragment. Pages are added in the order sign-up,
        // started, my room, rule, and those are the indices 0 to 3 that onPageSelected and
        // onViewClicked switch on.
        mFragmentAdapter = new FragmentAdapter(getChildFragmentManager());
        mFragmentAdapter.addFragment(signUpFragment);
        mFragmentAdapter.addFragment(new TeamStartedFragment());
        mFragmentAdapter.addFragment(new TeamMyRoomFragment());
        mFragmentAdapter.addFragment(new TeamRuleFragment());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Attaching the adapter needs viewPage, which is bound in onCreateView, so it happens here
        // and not in onCreate.
        viewPage.setAdapter(mFragmentAdapter);
        viewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Keeps the tabs in step with swipes: each case selects the tab for that index and
                // shows only its underline view.
                switch (i) {
                    case 0:
                        tabSelected(mSignUp);
                        mSignUpv.setVisibility(View.VISIBLE);
                        mStartedv.setVisibility(View.INVISIBLE);
                        mMyRoomv.setVisibility(View.INVISIBLE);
                        mRulev.setVisibility(View.INVISIBLE);
                        break;
                    case 1:
                        tabSelected(mStarted);
                        mSignUpv.setVisibility(View.INVISIBLE);
                        mStartedv.setVisibility(View.VISIBLE);
                        mMyRoomv.setVisibility(View.INVISIBLE);
                        mRulev.setVisibility(View.INVISIBLE);
                        break;
                    case 2:
                        tabSelected(mMyRoom);
                        mSignUpv.setVisibility(View.INVISIBLE);
                        mStartedv.setVisibility(View.INVISIBLE);
                        mMyRoomv.setVisibility(View.VISIBLE);
                        mRulev.setVisibility(View.INVISIBLE);
                        break;
                    case 3:
                        tabSelected(mRule);
                        mSignUpv.setVisibility(View.INVISIBLE);
                        mStartedv.setVisibility(View.INVISIBLE);
                        mMyRoomv.setVisibility(View.INVISIBLE);
                        mRulev.setVisibility(View.VISIBLE);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Remembered so that a fetch finishing while this fragment is not the visible page does
        // not pop up the notice dialog.
        isFragmentVisible = isVisibleToUser;
    }

    private boolean isFragmentVisible;

    private void getOfficialChallenge() {
        // Fetches the official challenge list with the login headers and challengeId 0, and
        // handles the reply on success only.
        OkGo.get(Api.OFFICIAL_CHALLENGE)
                .headers(LJHeaderUtils.getLoginRequiredApiHeaders(getContext()))
                .params("challengeId", 0)
                .execute(new BeanCallback<OfficialChallengeBean>(OfficialChallengeBean.class) {
                    @Override
                    public void onSuccess(OfficialChallengeBean bean, Call call, Response response) {
                        if (bean == null) {
                            return;
                        }
                        // A message other than "success" is shown to the user as a toast, and the
                        // stored data is left untouched.
                        if ("success".equals(bean.getMsg())) {
                            //弹出通知栏内容
                            if (bean.getNotice() != null && isFragmentVisible) {
                                Gson gson = new Gson();
                                if (jumpDialog == null)
                                    jumpDialog = new JumpDialog(getContext());
                                jumpDialog.setNoticeBean(gson.toJson(bean.getNotice()));
                                jumpDialog.show();
                            }

                            // The banner is rebuilt only when the list length changes. For
                            // example, with 3 stored items a reply of 3 changed items is ignored
                            // and a reply of 4 is applied. If the reply has no list while data is
                            // set, the else branch sets data to null and setBannerData then
                            // returns early, so the old banner images stay on screen.
                            if (data != null && bean.getData() != null) {
                                if (bean.getData().size() != data.size()) {
                                    data = bean.getData();
                                    setBannerData();
                                }
                            } else {
                                data = bean.getData();
                                setBannerData();
                            }
                        } else {
                            ToastView(bean.getMsg());
                        }
                    }
                });
    }

    private void setBannerData() {
        // A reply can arrive after the activity has started finishing or been destroyed, so the
        // banner is only touched while the activity is alive. isDestroyed is checked only on API
        // 17 and later, where it exists.
        if (getActivity() == null || getActivity().isFinishing() ||
                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && getActivity().isDestroyed()))
            return;
        if (data == null || mBannerImage == null)
            return;
        // Both lists are cleared first so that a rebuild replaces the images instead of appending
        // to them.
        imgs.clear();
        titles.clear();
        for (int i = 0; i < data.size(); i++) {
            imgs.add(data.get(i).getCoverUrl());
            titles.add("官方挑战");
        }
        //设置图片加载器
        mBannerImage.setImageLoader(new GlideImageLoader());
        //设置图片集合
        mBannerImage.setImages(imgs);
        mBannerImage.setIndicatorGravity(6);
        //设置banner样式
        mBannerImage.setBannerStyle(1);
        //设置点击事件
        mBannerImage.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Uses the banner's own page position to look up the challenge in data, so the
                // banner and data must come from the same list.
                if (data == null)
                    return;
                Intent intent = new Intent(getContext(), TeamBattleDetailsActivity.class);
                intent.putExtra("team_id", data.get(position).getId());
                startActivity(intent);
            }
        });
        try {
            mBannerImage.start();
        }catch (ArithmeticException e){}

        mBannerImage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                pos = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        //传递目标view和描述，显示在新手指示图上方
        guideView = NoviceGuide.NoviceGuideShow(getActivity(), ClickView, 0);
        ClickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Either way the next-guide event is posted and the overlay is closed. ClickView
                // is hidden and a challenge opened only when there is at least one challenge,
                // picked by the current banner page pos.
                if (data != null && data.size() != 0) {
                    int id = data.get(pos).getId();
                    Intent intent = new Intent(getContext(), TeamBattleDetailsActivity.class);
                    intent.putExtra("team_id", id);
                    startActivity(intent);
                    ClickView.setVisibility(View.GONE);
                    EventBus.getDefault().post(LJEvent.NextEvent.obtion(1));
                    guideView.close();
                } else {
                    EventBus.getDefault().post(LJEvent.NextEvent.obtion(1));
                    guideView.close();
                }

            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = super.onCreateView(inflater, container, savedInstanceState);
        // ButterKnife binds into the view returned by the base class, and the Unbinder is kept so
        // onDestroyView can release the bindings.
        unbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to the screen refetches the challenges and may show
        // the notice again.
        getOfficialChallenge();
        // The team_join_success flag is reset right after refresh, so one successful join triggers
        // a single refresh.
        if (SPUtil.getBoolean("team_join_success", false)) {
            refresh();
            SPUtil.put("team_join_success", false);
        }
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected int onLayoutId() {
        return R.layout.fragment_team_battle;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after the view is destroyed drops the references to the bound views. This
        // needs unbinder to have been set in onCreateView.
        unbinder.unbind();
    }

    @OnClick({R.id.mMyRoom, R.id.mSignUp, R.id.mStarted, R.id.mRule})
    public void onViewClicked(View view) {
        hideSoftKeyBoard();
        switch (view.getId()) {
            case R.id.mMyRoom:
                tabSelected(mMyRoom);
                mSignUpv.setVisibility(View.INVISIBLE);
                mStartedv.setVisibility(View.INVISIBLE);
                mMyRoomv.setVisibility(View.VISIBLE);
                mRulev.setVisibility(View.INVISIBLE);
                // setCurrentItem jumps without animation. Whenever the page actually changes, the
                // pager also calls onPageSelected, which applies the same tab styling again.
                viewPage.setCurrentItem(2, false);
                break;
            case R.id.mSignUp:
                tabSelected(mSignUp);
                mSignUpv.setVisibility(View.VISIBLE);
                mStartedv.setVisibility(View.INVISIBLE);
                mMyRoomv.setVisibility(View.INVISIBLE);
                mRulev.setVisibility(View.INVISIBLE);
                viewPage.setCurrentItem(0, false);
                break;
            case R.id.mStarted:
                tabSelected(mStarted);
                mSignUpv.setVisibility(View.INVISIBLE);
                mStartedv.setVisibility(View.VISIBLE);
                mMyRoomv.setVisibility(View.INVISIBLE);
                mRulev.setVisibility(View.INVISIBLE);
                viewPage.setCurrentItem(1, false);
                break;
            case R.id.mRule:
                tabSelected(mRule);
                mSignUpv.setVisibility(View.INVISIBLE);
                mStartedv.setVisibility(View.INVISIBLE);
                mMyRoomv.setVisibility(View.INVISIBLE);
                mRulev.setVisibility(View.VISIBLE);
                viewPage.setCurrentItem(3, false);
                break;
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refresh();
    }

    private void refresh() {

    }

    private void tabSelected(TextView textView) {
        // Every tab is reset to unselected at 13sp before the chosen one is set to selected at
        // 15sp, so exactly one tab is highlighted. It must only be called once the four tabs are
        // bound.
        mSignUp.setSelected(false);
        mSignUp.setTextSize(13.0f);
        mStarted.setSelected(false);
        mStarted.setTextSize(13.0f);
        mMyRoom.setSelected(false);
        mMyRoom.setTextSize(13.0f);
        mRule.setSelected(false);
        mRule.setTextSize(13.0f);
        textView.setSelected(true);
        textView.setTextSize(15.0f);
    }

    @Override
    public void onItemClick(int position) {

    }

    @Subscribe
    public void onEventMainThread(LJEvent.PostEvent event) {
        // An event can arrive after this fragment has been detached, when getContext would no
        // longer give a usable context, so such events are dropped.
        if (!isAdded()) {
            return;
        }
        switch (event.cmd) {
            // Only CMD_ADD is handled, by refetching the challenges; other commands fall through
            // and do nothing.
            case LJEvent.PostEvent.CMD_ADD:
                getOfficialChallenge();
                break;
        }
    }

    // 定义Fragment适配器
    public static class FragmentAdapter extends FragmentPagerAdapter {

        /**
         * Pages are held in the order they were added, and that order is the pager index.
         */
        private ArrayList<Fragment> mFragments = new ArrayList<>();

        public FragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        public void addFragment(Fragment fragment) {
            // Adding the same fragment instance again does nothing, so the page count does not
            // grow if onCreate's setup is repeated with the same instances.
            if (!mFragments.contains(fragment))
                mFragments.add(fragment);
        }

        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        public int getCount() {
            return mFragments.size();
        }
    }
}
