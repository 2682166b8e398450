/*
 * Shows the team battle rules by reusing the started-battle layout, showing only its rule section
 * and hiding both lists. It sends no requests. Pull-to-refresh and load-more are wired up only so
 * that each gesture's indicator ends at once.
 */
package com.pridatro.ljd.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pridatro.ljd.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class TeamRuleFragment extends BaseFragment  implements  OnRefreshListener,OnLoadMoreListener {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mMSmartRefreshLayout;
    @BindView(R.id.my_team_rv)
    RecyclerView mMyTeamRv;
    @BindView(R.id.mTeamBattleRule)
    LinearLayout mTeamBattleRule;
    Unbinder unbinder;
    private int page = 1;
    private int dataType = 1;
    private boolean isFragmentVisible;//界面可见标识
    @Override
    protected int onLayoutId() {
        return R.layout.fragment_team_started;
    }

    @Override
    public void onInitView(View view) {
        // The layout is shared with other team screens, so this screen picks its part by
        // visibility alone.
        mTeamBattleRule.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
        mMyTeamRv.setVisibility(View.GONE);

    }
    

    @Override
    public void onInitData() {
        refresh();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isFragmentVisible = isVisibleToUser;
    }
  



    @Override
    public void initPresenter() {
        // The fragment handles both gestures itself, and each handler does nothing but end its
        // indicator.
        mMSmartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        mMSmartRefreshLayout.setOnRefreshListener(this);
        mMSmartRefreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // refresh() here only resets page and ends any open refresh indicator.
        refresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }



    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        refresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        page += 1;
        // The view fields are nulled by unbind() in onDestroyView(), so the layout is checked
        // before use.
        if (null != mMSmartRefreshLayout){

        mMSmartRefreshLayout.finishLoadMore();
        }
    }



    private void refresh() {
        page = 1;
        if (null != mMSmartRefreshLayout){

        mMSmartRefreshLayout.finishRefresh();
        }
    }

}
