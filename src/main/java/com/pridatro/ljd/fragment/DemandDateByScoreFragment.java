/*
 * Displays a paged list of nearby demands ordered by score, with pull-to-refresh, load-more and a
 * detail screen for each item. A load starts at initActivityDate or onLoadMore and runs an OkGo
 * GET whose callback hands the returned rows to drawDemandActivity. That method replaces or
 * extends mDemandDataBeans, depending on the shared page counter, and then notifies the adapter. A
 * result from the detail screen or an EventBus event marks a row as bid on or removes it, and a
 * bid from the detail screen also plays the full-height PressLikeView animation. View fields are
 * bound in onCreateView and nulled in onDestroyView, so the async callbacks check them for null.
 */
package com.pridatro.ljd.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.pridatro.ljd.R;
import com.pridatro.ljd.activity.DemandDetailActivity;
import com.pridatro.ljd.adapter.DemandAdapter;
import com.pridatro.ljd.app.LJApp;
import com.pridatro.ljd.model.DemandListBean;
import com.pridatro.ljd.model.LJEvent;
import com.pridatro.ljd.utils.Api;
import com.pridatro.ljd.utils.BeanCallback;
import com.pridatro.ljd.utils.LJHeaderUtils;
import com.pridatro.ljd.utils.SPUtil;
import com.pridatro.ljd.widget.GuideView;
import com.pridatro.ljd.widget.JumpDialog;
import com.pridatro.ljd.widget.PressLikeView;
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

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DemandDateByScoreFragment extends BaseFragment implements OnLoadMoreListener, OnRefreshListener {

    Unbinder unbinder;
    @BindView(R.id.mDemandRecyclerView)
    RecyclerView mDemandRecyclerView;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.mNoData)
    LinearLayout mNoData;
    @BindView(R.id.mPressLikeView)
    PressLikeView mPressLikeView;
    @BindView(R.id.main_msg)
    LinearLayout mainMsg;
    public DemandAdapter demandAdapter;
    public JumpDialog jumpDialog;

    /**
     * Gates the notice dialog shown after a successful score request; it starts true.
     */
    public boolean isFragmentVisible = true;  // 是否可见

    private GuideView guideView;

    /**
     * Rows handed to the adapter. Paging, detail results and events change this list in place, and
     * each change is followed by an adapter notify call.
     */
    public List<DemandListBean.DataBean> mDemandDataBeans = new ArrayList<>();

    /**
     * 1 means the next response replaces the list and anything higher means it appends. onResume
     * and onRefresh reset it to 1, and it is incremented before each load-more request.
     */
    public int page = 1;

    @Override
    protected int onLayoutId() {
        return R.layout.fragment_demand_by;
    }


    @Override
    public void onInitView(View view) {
        mDemandRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        demandAdapter = new DemandAdapter(getContext(), mDemandDataBeans);
        demandAdapter.setDemandDateByScoreFragment(this);
        // Tapping a row opens the detail screen with the row's id and position under request code
        // 1001, and onActivityResult handles the result.
        demandAdapter.setOnItemClickListener(new DemandAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(getContext(), DemandDetailActivity.class);
                intent.putExtra(DemandDetailActivity.DEMAND_ID, mDemandDataBeans.get(position).getDemand().getId());
                intent.putExtra(DemandDetailActivity.POSITION, position);
                startActivityForResult(intent, 1001);
            }
        });
        mDemandRecyclerView.setAdapter(demandAdapter);
        // The first load is triggered only after the adapter is set, so drawDemandActivity always
        // has an adapter to notify.
        initActivityDate();
    }

    /**
     * Screen height in pixels, set in onInitData and used by updateDemandAdapter to stretch the
     * PressLikeView over the screen.
     */
    public int height;

    @Override
    public void onInitData() {
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        height = wm.getDefaultDisplay().getHeight();
        // When the like animation ends, the view is collapsed to height 0 so it no longer covers
        // the list. The cast assumes its layout params are RelativeLayout ones.
        mPressLikeView.setOnFinishListener(new PressLikeView.OnFinishListener() {
            @Override
            public void onFinish() {
                if (mPressLikeView != null) {
                    ViewGroup.LayoutParams layoutParams = mPressLikeView.getLayoutParams();
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) layoutParams;
                    lp.height = 0;
                    mPressLikeView.setLayoutParams(lp);
                }
            }
        });
    }

    /**
     * The score argument is the paging cursor: empty for a first page, otherwise the last loaded
     * item's score.
     */
    protected void getDemandDateByScore(String score) {
        ((GetRequest) OkGo.get(Api.NEARBY_DEMAND_SCORE)
                .headers(LJHeaderUtils.getLoginRequiredApiHeaders(getActivity().getApplicationContext()))
                .params("score", score, new boolean[0]))
                .execute(new BeanCallback<DemandListBean>(DemandListBean.class) {
                    @Override
                    public void onSuccess(DemandListBean demandListBean, Call call, Response response) {
                        if (demandListBean != null) {
                            if ("success".equals(demandListBean.getMsg())) {
                                // A dialog needs a live window, so the notice is shown only when
                                // the response carries one, the fragment is flagged visible and
                                // the activity is not finishing.
                                if (demandListBean.getNotice() != null && isFragmentVisible && getActivity() != null && !getActivity().isFinishing()) {
                                    Gson gson = new Gson();
                                    if (jumpDialog == null) {
                                        jumpDialog = new JumpDialog(getContext());
                                    }

                                    jumpDialog.setNoticeBean(gson.toJson(demandListBean.getNotice()));
                                    jumpDialog.show();
                                }
                                drawDemandActivity(demandListBean.getData());
                            } else {
                                ToastView(demandListBean.getMsg());
                                if (mSmartRefreshLayout != null) {
                                    mSmartRefreshLayout.finishLoadMore();
                                }
                            }
                        } else {
                            ToastView("网络连接失败");
                        }
                    }
                });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    public void drawDemandActivity(List<DemandListBean.DataBean> dataBeans) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        // isDestroyed is checked only from API 17, where it exists; older devices rely on the
        // finishing check above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && getActivity().isDestroyed()) {
            return;
        }

        // Page 1 replaces the rows and switches the placeholder: zero rows shows mNoData and hides
        // mainMsg, and one or more rows does the reverse.
        if (page == 1) {      // 第一页
            mDemandDataBeans.clear();
            mDemandDataBeans.addAll(dataBeans);
            if (mNoData != null && mainMsg != null) {
                if (dataBeans.size() == 0) {
                    mNoData.setVisibility(View.VISIBLE);
                    mainMsg.setVisibility(View.GONE);
                } else {
                    mNoData.setVisibility(View.GONE);
                    mainMsg.setVisibility(View.VISIBLE);
                }
            }
            if (mSmartRefreshLayout != null) {
                mSmartRefreshLayout.finishRefresh();
            }
        } else {               // 其他页数
            // Later pages append, end the load-more footer and reset the no-more-data flag.
            mDemandDataBeans.addAll(dataBeans);
            if (mSmartRefreshLayout != null) {
                mSmartRefreshLayout.finishLoadMore();
                mSmartRefreshLayout.setNoMoreData(false);
            }
        }

        demandAdapter.notifyDataSetChanged();
    }


    @Override
    public void initPresenter() {
        // Load-more waits until the content fills the screen and then fires automatically at the
        // bottom. mSmartRefreshLayout must already be bound here.
        mSmartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        mSmartRefreshLayout.setOnRefreshListener(this);
        mSmartRefreshLayout.setOnLoadMoreListener(this);
        mSmartRefreshLayout.setEnableAutoLoadMore(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume resets to the first page, so the next response replaces the list.
        page = 1;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        // A missing position extra falls back to 0. Under request 1001, result 1005 marks that row
        // as bid on and 1006 removes it.
        int position = data.getIntExtra("position", 0);
        if (requestCode == 1001 && resultCode == 1005) {
            updateDemandAdapter(position);
        } else if (requestCode == 1001 && resultCode == 1006) {
            mDemandDataBeans.remove(position);
            demandAdapter.notifyDataSetChanged();
        }
    }

    //对指定位置数据进行更新
    public void updateDemandAdapter(int position) {
        // Only an upper bound is checked: position 4 in a 4-row list returns without changing
        // anything.
        if (position >= mDemandDataBeans.size()) {
            return;
        }
        // The like view is stretched to the screen height saved in onInitData before its animation
        // plays, and its finish listener shrinks it back to 0.
        ViewGroup.LayoutParams layoutParams = mPressLikeView.getLayoutParams();
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) layoutParams;
        lp.height = height;
        mPressLikeView.setLayoutParams(lp);
        mPressLikeView.show();
        List<String> newestBidAvatars = mDemandDataBeans.get(position).getDemand().getNewestBidAvatars();
        String userAvatar = SPUtil.getString("user_avatar", "");
        showTAG("**************userAvatar:" + userAvatar);
        // The stored avatar goes to the front of the row's recent-bidder list, which is changed in
        // place, and the row is then flagged as bid on.
        newestBidAvatars.add(0, userAvatar);
        mDemandDataBeans.get(position).setHasBid(true);
        demandAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // page is bumped before the request so the response is appended, and the last row's score
        // becomes the cursor: a last score of 87 sends score=87.
        page++;
        if (mDemandDataBeans == null || mDemandDataBeans.size() == 0) {
            getDemandDateByScore("");
        } else {
            getDemandDateByScore(mDemandDataBeans.get(mDemandDataBeans.size() - 1).getDemand().getScore() + "");
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Reloads page 1 and also ends the refresh indicator after 3000 ms, so it stops even when
        // no successful page-1 response calls finishRefresh.
        page = 1;
        initActivityDate();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mSmartRefreshLayout != null) {
                    mSmartRefreshLayout.finishRefresh();
                }
            }
        }, 3000);
    }

    /**
     * Entry point for a first-page load that subclasses override to change the endpoint.
     */
    public void initActivityDate() {
        getDemandDateByScore("");
    }

    @Subscribe
    public void onEventMainThread(LJEvent.PostEvent event) {
        // Events that arrive while the fragment is not attached are ignored.
        if (!isAdded()) {
            return;
        }
        // CMD_ADD scrolls to the top and starts the layout's refresh, whose listener is this
        // fragment's onRefresh, so page 1 is reloaded.
        if (event.cmd == LJEvent.PostEvent.CMD_ADD) {                   // 刷新
            LJApp.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mDemandRecyclerView != null && mSmartRefreshLayout != null) {
                        mDemandRecyclerView.scrollToPosition(0);
                        mSmartRefreshLayout.autoRefresh();
                    }
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LJEvent.DemandEvent event) {
        // CMD_JOINED carries the row position as an Integer, and only that row is redrawn.
        if (event.getCmd() == LJEvent.DemandEvent.CMD_JOINED) {
            if (event.getData() != null) {
                int position = (Integer) event.getData();
                mDemandDataBeans.get(position).setHasBid(true);
                demandAdapter.notifyItemChanged(position);
            }
        }
    }
}
