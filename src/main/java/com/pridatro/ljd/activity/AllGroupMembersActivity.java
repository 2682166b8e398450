/*
 * Lists the members of one team challenge in a five-column grid with pull-to-refresh and
 * load-more. The challenge id comes from the TEAM_POPLE_ID extra. Each request sends it with
 * maxChallengeUserId, which is 0 for the first page or the id of the last loaded member for later
 * pages. Responses go to setTeamData, which replaces the list on page 1 and appends otherwise, or
 * to finishLoadFailed, which closes the indicator and undoes the page increment. A notice in a
 * successful response is shown in one reused JumpDialog, and tapping a member opens that user's
 * detail page.
 */
package com.pridatro.ljd.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.pridatro.ljd.R;
import com.pridatro.ljd.adapter.TeamGroupMembersAdapters;
import com.pridatro.ljd.model.TeamUserBean;
import com.pridatro.ljd.ui.user.UIUserDetailFragment;
import com.pridatro.ljd.utils.Api;
import com.pridatro.ljd.utils.BeanCallback;
import com.pridatro.ljd.utils.LJHeaderUtils;
import com.pridatro.ljd.widget.JumpDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class AllGroupMembersActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.mHeadView)
    QMUITopBar mHeadView;
    @BindView(R.id.mAllGroupMembersRecyclerView)
    RecyclerView mAllGroupMembersRecyclerView;

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;

    /**
     * mData is the list the adapter holds and is changed in place; data only keeps the last page
     * received.
     */
    private List<TeamUserBean.DataBean> mData = new ArrayList<>();
    List<TeamUserBean.DataBean> data = new ArrayList<>();
    private TeamGroupMembersAdapters teamGroupMembersAdapter;
    public static final String  TEAM_POPLE_ID = "team_pople_id";
    /**
     * A value of 1 means the next result replaces the list. onLoadMore raises it, and a failed
     * load lowers it again.
     */
    private int page = 1;
    private int challengeId;
    private JumpDialog jumpDialog;

    @Override
    public int getResId() {
        return R.layout.activity_all_group_members;
    }

    @Override
    public void initView() {
        mHeadView.setTitle("团战成员");
        mHeadView.addLeftBackImageButton().setOnClickListener(view -> finish());
        GridLayoutManager manager = new GridLayoutManager(this, 5);
        mAllGroupMembersRecyclerView.setLayoutManager(manager);
        teamGroupMembersAdapter = new TeamGroupMembersAdapters(this, mData);
        mAllGroupMembersRecyclerView.setAdapter(teamGroupMembersAdapter);
        teamGroupMembersAdapter.setOnItemClickListener(new TeamGroupMembersAdapters.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                try {
                    // A uid that does not parse as an integer, or a stale position, throws an
                    // exception, and the tap is then ignored.
                    UIUserDetailFragment.launch(AllGroupMembersActivity.this, "", Integer.valueOf(mData.get(position).getUid()));
                } catch (Exception e) {
                }

            }
        });
    }

    @Override
    public void initData() {
        //获取团战Id

        challengeId = getIntent().getIntExtra(TEAM_POPLE_ID, 0);
        //调用获取团战人员
        getTeamUserData(challengeId, 0);
    }

    private void getTeamUserData(int challengeId, int maxChallengeUserId) {
        ((GetRequest) OkGo.get(Api.TEAM_USER_URL)
                .headers(LJHeaderUtils.getLoginRequiredApiHeaders(this))
                .params("challengeId", challengeId)
                .params("maxChallengeUserId", maxChallengeUserId))
                .execute(new BeanCallback<TeamUserBean>(TeamUserBean.class) {
                    @Override
                    public void onSuccess(TeamUserBean teamUserBean, Call call, Response response) {
                        // On a null bean or a non-success msg the list is left unchanged and the
                        // refresh or load indicator is finished without new data.
                        if (teamUserBean != null) {
                            // Only a msg equal to "success" counts. Any other msg is shown as a
                            // toast and treated as a failed load.
                            if("success".equals(teamUserBean.getMsg())) {
                                if (teamUserBean.getNotice() != null) {
                                    Gson gson = new Gson();
                                    // The dialog is created once and reused; each time it receives
                                    // the notice re-serialised to JSON by Gson.
                                    if (jumpDialog == null) {
                                        jumpDialog = new JumpDialog(AllGroupMembersActivity.this);
                                    }
                                    jumpDialog.setNoticeBean(gson.toJson(teamUserBean.getNotice()));
                                    jumpDialog.show();
                                }
                                data = teamUserBean.getData();
                                setTeamData(data);
                            } else {
                                showToast(teamUserBean.getMsg());
                                finishLoadFailed();
                            }
                        } else {
                            finishLoadFailed();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        finishLoadFailed();
                    }
                });
    }

    /**
     * On page 1 only the refresh indicator is closed. On later pages the counter is rolled back as
     * well, so page keeps matching the pages actually loaded.
     */
    private void finishLoadFailed() {
        if (page == 1) {
            if (null != mSmartRefreshLayout) {
                mSmartRefreshLayout.finishRefresh();
            }
        } else {
            page--;
            if (null != mSmartRefreshLayout) {
                mSmartRefreshLayout.finishLoadMore();
            }
        }
    }

    private void setTeamData(List<TeamUserBean.DataBean> data) {
        // Returns early when the activity is finishing or, from API 17 where isDestroyed exists,
        // destroyed, so a late response does not touch the views. In that case the indicator is
        // left open.
        if (isFinishing()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (isDestroyed()) {
                return;
            }
        }
        if (page == 1) {
            mData.clear();
            mData.addAll(data);
            if (null != mSmartRefreshLayout) {
                mSmartRefreshLayout.finishRefresh();
            }
        } else {
            // Later pages are appended. setNoMoreData(false) keeps load-more available, so an
            // empty page does not end loading.
            mData.addAll(data);
            if (null != mSmartRefreshLayout) {
                mSmartRefreshLayout.finishLoadMore();
                mSmartRefreshLayout.setNoMoreData(false);
            }
        }
        teamGroupMembersAdapter.notifyDataSetChanged();
    }

    @Override
    public void initPresenter() {
        // autoRefresh is called before the refresh and load-more listeners are attached below, and
        // initData has already requested the first page.
        mSmartRefreshLayout.autoRefresh();
        // 内容不满一页时是否可以上拉加载更多
        mSmartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        mSmartRefreshLayout.setOnRefreshListener(this);
        mSmartRefreshLayout.setOnLoadMoreListener(this);
        //是否在滚动到底部时自动加载更多
        mSmartRefreshLayout.setEnableAutoLoadMore(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        page++;
        // The cursor is the id, not the uid, of the last member loaded. For example, if the last
        // member's id is 57, the request sends maxChallengeUserId 57. With zero or one member it
        // falls back to 0, so the first page is requested again and appended.
        if (mData != null && mData.size() > 1) {
            int max = mData.get(mData.size() - 1).getId();
            getTeamUserData(challengeId, max);
        } else {
            getTeamUserData(challengeId,0);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Resetting page to 1 makes setTeamData replace the list rather than append to it.
        page = 1;
        getTeamUserData(challengeId,0);
    }


}
