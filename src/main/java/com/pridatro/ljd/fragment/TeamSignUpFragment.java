/*
 * Lists team battles of one status for sign-up, with paging, pull-to-refresh and a search box.
 * getTeamData() loads the normal list with status mDataType and a minId that is empty for page 1
 * and is the last loaded team's id after that. A search entered with the Enter key goes through
 * getSearchTeamData() instead. Both answers end in setData(), which replaces the list when page is
 * 1 and appends otherwise. mSearchInfo records whether a search is shown, which stops load-more,
 * and refresh() clears it together with the search box.
 */
package com.pridatro.ljd.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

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
import com.pridatro.ljd.widget.JumpDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class TeamSignUpFragment extends BaseFragment implements TeamBattleAdapter.OnItemClickListener, OnRefreshListener, OnLoadMoreListener {


    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    Unbinder unbinder;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mMSmartRefreshLayout;
    @BindView(R.id.mTeamBattleSearchEt)
    EditText mTeamBattleSearchEt;

    private TeamBattleAdapter teamBattleAdapter;
    /**
     * Backs teamBattleAdapter directly; it is cleared and refilled in place, so row positions
     * index into it.
     */
    private ArrayList<TeamListBean.DataBean> mData = new ArrayList<>();
    /**
     * Sent as the status filter of every normal list request; nothing in this class changes it
     * from 1.
     */
    private int mDataType = 1;
    private int page = 1;
    /**
     * Holds text while search results are shown; it is set from the search box on Enter and reset
     * by refresh().
     */
    private String mSearchInfo = "";

    private boolean isFragmentVisible;//界面可见标识
    private JumpDialog jumpDialog;


    @Override
    protected int onLayoutId() {
        return R.layout.fragment_team_sign_up;
    }

    @Override
    public void onInitView(View view) {

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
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
        isFragmentVisible = isVisibleToUser;
    }


    private void getTeamData(int type, String minid) {
        // For a minId of "" the server returns the first page; after a load-more it gets e.g.
        // "42", the id of the last team in mData.
        GetRequest request = OkGo.get(Api.TEAMLIST_URL).headers(LJHeaderUtils.getLoginRequiredApiHeaders(getContext()))
                .params("status", type)
                .params("minId", minid);

        request.execute(new BeanCallback<TeamListBean>(TeamListBean.class) {
            @Override
            public void onSuccess(TeamListBean teamListBean, Call call, Response response) {
                if (teamListBean != null) {
                    if ("success".equals(teamListBean.getMsg())) {


                        if (teamListBean.getNotice() != null) {
                            // The notice dialog is shown only while this fragment is the visible
                            // page; one JumpDialog is created on first use and then reused.
                            if (isFragmentVisible) {
                                Gson gson = new Gson();
                                if (jumpDialog == null) {

                                    jumpDialog = new JumpDialog(getContext());
                                }
                                jumpDialog.setNoticeBean(gson.toJson(teamListBean.getNotice()));
                                jumpDialog.show();
                            }
                        }
                        List<TeamListBean.DataBean> teamListBeans = teamListBean.getData();
                        setData(teamListBeans);
                    } else {
                        ToastView(teamListBean.getMsg());
                        finishFailedLoad();
                    }

                }


            }
        });


    }

    /**
     * A refused page is taken back and the refresh or load-more indicator is ended.
     */
    private void finishFailedLoad() {
        // page never drops below 1; e.g. a refused load-more at page 3 sets it back to 2, so the
        // next load-more asks again from the same last id.
        if (page > 1) {
            page -= 1;
        }
        if (null != mMSmartRefreshLayout) {
            mMSmartRefreshLayout.finishRefresh();
            mMSmartRefreshLayout.finishLoadMore();
        }
    }

    /**
     * 搜索队伍详情
     */
    public void getSearchTeamData(String searchInfo, int pages) {
        // Sends the typed text as searchInfo and the page number as pages; the answer has the same
        // shape as the team list and is shown through setData().
        GetRequest request = OkGo.get(Api.SEARCH_CHALLENGE_DETAIL).headers(LJHeaderUtils.getLoginRequiredApiHeaders(getContext()))
                .params("searchInfo", searchInfo)
                .params("pages", pages);

        request.execute(new BeanCallback<TeamListBean>(TeamListBean.class) {
            @Override
            public void onSuccess(TeamListBean teamListBean, Call call, Response response) {
                if (teamListBean != null) {
                    if ("success".equals(teamListBean.getMsg())) {


                        if (teamListBean.getNotice() != null) {
                            if (isFragmentVisible) {
                                Gson gson = new Gson();
                                if (jumpDialog == null) {
                                    jumpDialog = new JumpDialog(getContext());
                                }
                                jumpDialog.setNoticeBean(gson.toJson(teamListBean.getNotice()));
                                jumpDialog.show();
                            }
                        }
                        List<TeamListBean.DataBean> teamListBeans = teamListBean.getData();
                        // The key handler set page to 1 before searching, so setData() replaces
                        // the list with the results.
                        setData(teamListBeans);
                    } else {
                        ToastView(teamListBean.getMsg());
                        finishFailedLoad();
                    }

                }


            }
        });
    }

    private void setData(List<TeamListBean.DataBean> list) {
        // The answer may arrive while the screen is closing; the list is then left untouched.
        if (getActivity() == null || getActivity().isFinishing()){
            return;
        }
        // Activity.isDestroyed() exists only from API 17, so older devices rely on the
        // isFinishing() check alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && getActivity().isDestroyed()) {
            return;
        }

        // Page 1 replaces the list and ends the pull-to-refresh; later pages append, end the
        // load-more and keep load-more open with setNoMoreData(false).
        if (page == 1) {

            mData.clear();
            mData.addAll(list);

            if (null != mMSmartRefreshLayout)
                mMSmartRefreshLayout.finishRefresh();
        } else {
            mData.addAll(list);
            if (null != mMSmartRefreshLayout) {
                mMSmartRefreshLayout.finishLoadMore();
                mMSmartRefreshLayout.setNoMoreData(false);
            }
        }
        teamBattleAdapter.notifyDataSetChanged();

    }

    @Override
    public void initPresenter() {
        // Load-more is held back while the list does not fill the screen.
        mMSmartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        mMSmartRefreshLayout.setOnRefreshListener(this);
        mMSmartRefreshLayout.setOnLoadMoreListener(this);

        mTeamBattleSearchEt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                //回车键事件
                if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    //搜索逻辑
                    String searchInfo = mTeamBattleSearchEt.getText().toString();
                    // Stored before the empty check, so clearing the box and pressing Enter also
                    // resets mSearchInfo, which lets load-more page the normal list again.
                    mSearchInfo = searchInfo;
                    // An empty box means the normal list: page is reset, the first page of status
                    // mDataType is requested, and returning true consumes the key.
                    if (searchInfo.length() == 0) {
                        page = 1;
                        getTeamData(mDataType, "");
                        return true;
                    }
                    hideSoftKeyBoard();
                    // page 1 makes setData() replace the list with the search results instead of
                    // appending them.
                    page = 1;

                    getSearchTeamData(searchInfo, 1);


                }
                // Returning false lets the key event go on to the EditText's own handling, also
                // after a search.
                return false;
            }
        });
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
        // Resuming reloads page 1 of the normal list and clears any search text.
        refresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(getContext(), TeamBattleDetailsActivity.class);
        // position comes from teamBattleAdapter, which shows mData, so it indexes the same list.
        intent.putExtra("team_id", mData.get(position).getId());
        startActivity(intent);
    }

    @Override
    public void hideSoftKeyBoard() {
        super.hideSoftKeyBoard();


    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        refresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Search results are not paged on from here: the search answers the same first page
        // whatever "pages" says, so load-more only ends while a search is shown.
        if (mSearchInfo.length() > 0) {
            refreshLayout.finishLoadMore();
            return;
        }

        page += 1;

        // With nothing loaded there is no last id, so the first-page request with an empty minId
        // is sent while page still counts up.
        if (mData == null || mData.size() == 0) {
            getTeamData(mDataType, "");

        } else {
            // Takes the last shown team's id; e.g. with teams 48, 45, 42 loaded, the next request
            // is sent with minId "42".
            int id = mData.get(mData.size() - 1).getId();
            getTeamData(mDataType, id + "");


        }
    }


    private void refresh() {
        page = 1;
        mSearchInfo = "";
        // The box is cleared as well, so the shown text matches the emptied mSearchInfo.
        mTeamBattleSearchEt.setText("");
        getTeamData(mDataType, "");
    }

}
