/*
 * Shows a pull-to-refresh, load-more list of team battles fetched with status 2, and opens a
 * team's detail screen when a row is clicked. Every full reload (initial data, onResume,
 * pull-down) goes through refresh, which sets page to 1 and requests with an empty minId.
 * onLoadMore raises page and sends the last held item's id as minId. getTeamData's callback either
 * hands the rows to setData, which replaces or appends depending on page, or shows the server
 * message and rolls page back. Views come from ButterKnife and are unbound in onDestroyView, so
 * late callbacks check them for null.
 */
package com.pridatro.ljd.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.pridatro.ljd.R;
import com.pridatro.ljd.activity.TeamBattleDetailsActivity;
import com.pridatro.ljd.adapter.TeamBattleAdapter;
import com.pridatro.ljd.model.TeamListBean;
import com.pridatro.ljd.utils.Api;
import com.pridatro.ljd.utils.BeanCallback;
import com.pridatro.ljd.utils.LJHeaderUtils;
import com.pridatro.ljd.utils.SPUtil;
import com.pridatro.ljd.widget.JumpDialog;
import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Acts as its own row-click, refresh and load-more listener; onInitView registers the click
 * listener and initPresenter registers the other two.
 */
public class TeamStartedFragment extends BaseFragment implements TeamBattleAdapter.OnItemClickListener, OnRefreshListener, OnLoadMoreListener {
    private TeamBattleAdapter teamBattleAdapter;
    private ArrayList<TeamListBean.DataBean> mData = new ArrayList<>();
    /**
     * Sent as the status query parameter on every request; nothing in this class changes it.
     */
    private int mDataType = 2;
    /**
     * Local page counter: 1 means the next response replaces the list, and anything higher means
     * it is appended. The server request itself is paged by minId, not by this number.
     */
    private int page = 1;
    /**
     * Updated by setUserVisibleHint; a notice in a response is shown as a dialog only while this
     * is true.
     */
    private boolean isFragmentVisible;
    /**
     * Created for the first notice and reused for later ones.
     */
    private JumpDialog jumpDialog;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mMSmartRefreshLayout;
    Unbinder unbinder;

    @Override
    protected int onLayoutId() {
        return R.layout.fragment_team_started;
    }

    @Override
    public void onInitView(View view) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // mData is the list given to the adapter, which is why setData clears and refills it
        // instead of assigning a new list to the field.
        teamBattleAdapter = new TeamBattleAdapter(getContext(), mData);
        mRecyclerView.setAdapter(teamBattleAdapter);
        teamBattleAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onInitData() {
        refresh();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isFragmentVisible = isVisibleToUser;
    }

    /**
     * Requests one page of teams; an empty minId asks for the first page, otherwise it is the id
     * of the last item held. On a "success" message it may show the attached notice and then
     * passes the data to setData. On any other message it shows that message, undoes the page
     * increment from onLoadMore and stops both refresh indicators.
     */
    private void getTeamData(int status, String minId) {
        OkGo.get(Api.TEAMLIST_URL)
                .headers(LJHeaderUtils.getLoginRequiredApiHeaders(getContext()))
                .params("status", status)
                .params("minId", minId)
                .execute(new BeanCallback<TeamListBean>(TeamListBean.class) {
                    @Override
                    public void onSuccess(TeamListBean teamListBean, Call call, Response response) {
                        if (teamListBean != null) {
                            if ("success".equals(teamListBean.getMsg())) {
                                if (teamListBean.getNotice() != null && isFragmentVisible) {
                                    Gson gson = new Gson();
                                    if (jumpDialog ==  null){
                                        jumpDialog = new JumpDialog(getContext());
                                    }
                                    // The notice object is serialized back to JSON because the
                                    // dialog takes it as a string.
                                    jumpDialog.setNoticeBean(gson.toJson(teamListBean.getNotice()));
                                    jumpDialog.show();
                                }
                                List<TeamListBean.DataBean> data = teamListBean.getData();
                                setData(data);
                            } else {
                                ToastView(teamListBean.getMsg());
                                // Example: a failed load-more at page 3 sets page back to 2, so
                                // the next attempt counts as page 3 again.
                                if (page > 1) {
                                    page--;
                                }
                                // The view fields are null after onDestroyView unbinds them, so a
                                // response arriving later must not touch them.
                                if (mMSmartRefreshLayout != null) {
                                    mMSmartRefreshLayout.finishRefresh();
                                    mMSmartRefreshLayout.finishLoadMore();
                                }
                            }
                        }
                    }
                });
    }

    private void setData(List<TeamListBean.DataBean> data) {
        // Drops responses that arrive after the hosting activity is finishing or gone, so no views
        // of a dead screen are updated.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // Activity.isDestroyed exists only from API 17, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (getActivity().isDestroyed()) {
                return;
            }
        }
        if (page == 1) {
            //下拉刷新 数据重新替换
            mData.clear();
            mData.addAll(data);
            if (mMSmartRefreshLayout != null)
                mMSmartRefreshLayout.finishRefresh();
        } else {
            //上拉加载 数据拼接
            mData.addAll(data);
            if (mMSmartRefreshLayout != null) {
                mMSmartRefreshLayout.finishLoadMore();
                // Re-enables load-more after rows have been appended.
                mMSmartRefreshLayout.setNoMoreData(false);
            }
        }
        teamBattleAdapter.notifyDataSetChanged();
    }

    @Override
    public void initPresenter() {
        // Load-more triggers only once the list content fills the screen.
        mMSmartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        mMSmartRefreshLayout.setOnRefreshListener(this);
        mMSmartRefreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Assigns mRecyclerView and mMSmartRefreshLayout; they are null before this runs and again
        // after unbind.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
        //参加比赛成功后刷新页面
        if (SPUtil.getBoolean("team_join_success", false)) {
            refresh();
            SPUtil.put("team_join_success", false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(getContext(), TeamBattleDetailsActivity.class);
        // position indexes mData, which holds the rows in the order the adapter shows them.
        intent.putExtra("team_id", mData.get(position).getId());
        startActivity(intent);
    }


    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        refresh();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // Incremented before the request so setData appends the result; getTeamData decrements it
        // again if the server reports failure.
        page++;
        if (mData != null && mData.size() != 0) {
            // Cursor paging: if the last held item has id 57, the request sends minId "57". With
            // an empty list minId is empty, as in refresh, but page is already 2, so the result is
            // appended.
            int id = mData.get(mData.size() - 1).getId();
            getTeamData(mDataType, id + "");
        } else {
            getTeamData(mDataType, "");
        }
    }

    /**
     * Page 1 makes setData replace the whole list with the response.
     */
    private void refresh() {
        page = 1;
        getTeamData(mDataType, "");
    }
}
