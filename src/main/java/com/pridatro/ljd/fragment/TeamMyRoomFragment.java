/*
 * Shows the signed-in user's own team battles as a list that is paged by the last item's id, with
 * pull-to-refresh and load-more from a SmartRefreshLayout. refresh() resets page to 1 and asks the
 * team endpoint with an empty minChallengeId. onLoadMore() raises page and passes the id of the
 * last loaded item, so the server continues after it. Each good answer reaches setMyTeamData(),
 * which replaces the list on page 1 and appends otherwise, then ends the matching indicator;
 * refusals and errors go to finishFailedLoad() instead. A tap on a row opens the details screen
 * with that row's id.
 */
package com.pridatro.ljd.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import com.pridatro.ljd.adapter.MyTeamBattleAdapter;
import com.pridatro.ljd.adapter.TeamBattleAdapter;
import com.pridatro.ljd.model.MyTeamBean;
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

public class TeamMyRoomFragment extends BaseFragment implements TeamBattleAdapter.OnItemClickListener, OnRefreshListener, OnLoadMoreListener {


    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Bound in onCreateView and set to null by unbind() in onDestroyView, so network callbacks
     * that arrive later check this field for null before use.
     */
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mMSmartRefreshLayout;
    @BindView(R.id.my_team_rv)
    RecyclerView mMyTeamRv;
    Unbinder unbinder;

    private MyTeamBattleAdapter mMyTeamBattleAdapter;
    /**
     * Is 1 for a fresh list and above 1 once load-more has run; finishFailedLoad() lowers it again
     * when a later page fails.
     */
    private int page = 1;
    /**
     * Backs the adapter directly: it is cleared and refilled in place and never reassigned, so the
     * adapter keeps seeing the same list object.
     */
    private ArrayList<MyTeamBean.DataBean> mMyTeamData = new ArrayList<>();
    private boolean isFragmentVisible;//界面可见标识
    private JumpDialog jumpDialog;


    @Override
    protected int onLayoutId() {
        return R.layout.fragment_team_started;
    }

    @Override
    public void onInitView(View view) {
        // The shared layout holds two lists; this screen hides the general one and shows
        // my_team_rv.
        mRecyclerView.setVisibility(View.GONE);
        mMyTeamRv.setVisibility(View.VISIBLE);
        mMyTeamRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mMyTeamBattleAdapter = new MyTeamBattleAdapter(getContext(), mMyTeamData);
        mMyTeamRv.setAdapter(mMyTeamBattleAdapter);
        mMyTeamBattleAdapter.setOnItemClickListener(new MyTeamBattleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(getContext(), TeamBattleDetailsActivity.class);
                // position indexes mMyTeamData because the adapter was built on that same list.
                intent.putExtra("team_id", mMyTeamData.get(position).getId());
                startActivity(intent);
            }
        });
    }


    @Override
    public void onInitData() {
        refresh();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Read when a notice arrives, to decide whether the notice dialog may be shown.
        isFragmentVisible = isVisibleToUser;
    }

    @Override
    public void onItemClick(int position) {


    }

    private void getMyteamData(String minid) {
        // minid is empty for the first page; for later pages it is the id of the last loaded team,
        // e.g. "57", sent as minChallengeId.
        GetRequest request = OkGo.get(Api.MY_TEAM_URL).headers(LJHeaderUtils.getLoginRequiredApiHeaders(getContext())).params("minChallengeId", minid);
        request.execute(new BeanCallback<MyTeamBean>(MyTeamBean.class) {
            @Override
            public void onSuccess(MyTeamBean myTeamBean, Call call, Response response) {
                if (myTeamBean != null) {
                    // Only the message "success" counts as a good answer; any other message is
                    // shown as a toast and the page is rolled back.
                    if ("success".equals(myTeamBean.getMsg())) {

                        if (myTeamBean.getNotice() != null) {
                            // The notice dialog is shown only while this fragment is the visible
                            // page, as reported to setUserVisibleHint, and its screen is still open.
                            // One JumpDialog is reused and given the notice as JSON.
                            if (isFragmentVisible && getActivity() != null && !getActivity().isFinishing()) {
                                Gson gson = new Gson();
                                if (jumpDialog == null) {

                                    jumpDialog = new JumpDialog(getContext());
                                }
                                jumpDialog.setNoticeBean(gson.toJson(myTeamBean.getNotice()));
                                jumpDialog.show();
                            }
                        }
                        List<MyTeamBean.DataBean> teamListBeans = myTeamBean.getData();
                        setMyTeamData(teamListBeans);
                    } else {
                        ToastView(myTeamBean.getMsg());
                        finishFailedLoad();
                    }

                }


            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Network or parse failures take the same path as a refused answer, so the refresh
                // or load-more indicator is ended here too.
                finishFailedLoad();
            }
        });
    }

    /**
     * A refused or failed page is taken back and the refresh or load-more indicator is ended.
     */
    private void finishFailedLoad() {
        // Page 1 is the floor: a failed refresh leaves page at 1, while a failed load-more from
        // page 2 returns it to 1, so the next load-more asks for page 2 again.
        if (page > 1) {
            page--;
        }
        if (mMSmartRefreshLayout != null) {
            mMSmartRefreshLayout.finishRefresh();
            mMSmartRefreshLayout.finishLoadMore();
        }
    }

    private void setMyTeamData(List<MyTeamBean.DataBean> list) {
        // The answer may arrive while the screen is closing; the list is then left untouched.
        if (getActivity() == null || getActivity().isFinishing()){
            return;
        }
        // Activity.isDestroyed() exists only from API 17, so older devices rely on the
        // isFinishing() check alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && getActivity().isDestroyed()) {
            return;
        }

        // Page 1 replaces the whole list and ends the pull-to-refresh. Any later page appends and
        // ends the load-more, with setNoMoreData(false) keeping load-more open for another try.
        if (page == 1) {
            mMyTeamData.clear();
            mMyTeamData.addAll(list);
            if (null != mMSmartRefreshLayout)
                mMSmartRefreshLayout.finishRefresh();
        } else {
            mMyTeamData.addAll(list);
            if (null != mMSmartRefreshLayout) {
                mMSmartRefreshLayout.finishLoadMore();
                mMSmartRefreshLayout.setNoMoreData(false);
            }
        }
        mMyTeamBattleAdapter.notifyDataSetChanged();

    }

    @Override
    public void initPresenter() {
        // Load-more is not offered while the list does not fill the screen, so a short first page
        // does not trigger a second request.
        mMSmartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        mMSmartRefreshLayout.setOnRefreshListener(this);
        mMSmartRefreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Fills the @BindView fields from the view the base class inflated; the returned Unbinder
        // is kept so onDestroyView() can clear them.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is reloaded from page 1 each time the fragment resumes, in addition to the
        // refresh from onInitData().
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

        // With an empty list there is no last id to continue from, so the request goes out with an
        // empty minChallengeId as on a refresh, while page still counts up.
        if (mMyTeamData == null || mMyTeamData.size() == 0) {
            getMyteamData("");

        } else {
            // Takes the id of the last shown team; e.g. with items 61, 59, 57 loaded, the next
            // request is sent with minChallengeId "57".
            int id = mMyTeamData.get(mMyTeamData.size() - 1).getId();
            getMyteamData(id+"");


        }
    }


    private void refresh() {
        page = 1;
        getMyteamData("");
    }
}
