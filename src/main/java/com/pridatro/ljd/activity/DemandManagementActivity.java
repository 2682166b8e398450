/*
 * Shows the logged-in user's demands under two tabs, one for demands joined and one for demands
 * published, both inside one SmartRefreshLayout. The isPublish flag picks the active tab, and page
 * decides whether the next response replaces the list (page 1) or is appended to it. onResume, tab
 * clicks and pull-to-refresh reset page to 1 and request from cursor 0, while load-more increments
 * page and sends the last shown item's id as the cursor. Each OkGo response may pop a shared
 * JumpDialog when it carries a notice, then goes to a draw method that toggles list and empty-view
 * visibility and notifies the adapter. Failure paths call finishLoading so the refresh indicators
 * stop.
 */
package com.pridatro.ljd.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.pridatro.ljd.R;
import com.pridatro.ljd.adapter.DemandAdapter;
import com.pridatro.ljd.adapter.MyPublishDemandAdapter;
import com.pridatro.ljd.model.DemandListBean;
import com.pridatro.ljd.model.MyPublishDemand;
import com.pridatro.ljd.utils.Api;
import com.pridatro.ljd.utils.BeanCallback;
import com.pridatro.ljd.utils.LJHeaderUtils;
import com.pridatro.ljd.widget.JumpDialog;
import com.lzy.okgo.OkGo;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 需求管理
 */
public class DemandManagementActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener {

    /**
     * These views are assigned by DemandManagementActivity_ViewBinding and set back to null by its
     * unbind, which is why mSmartRefreshLayout is null-checked wherever it is used.
     */
    @BindView(R.id.mHeadView)
    QMUITopBar mMHeadView;
    @BindView(R.id.join_demend_tv)
    TextView mJoinDemendTv;
    @BindView(R.id.issue_demend_tv)
    TextView mIssueDemendTv;
    @BindView(R.id.mJoinRecyclerView)
    RecyclerView mJoinRecyclerView;
    @BindView(R.id.mPublishRecyclerView)
    RecyclerView mPublishRecyclerView;
    @BindView(R.id.join_demend_iv)
    ImageView mJoinDemendIv;
    @BindView(R.id.issue_demend_iv)
    ImageView mIssueDemendIv;
    @BindView(R.id.mNoData)
    LinearLayout mNoData;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Backing list for the joined tab; initData passes this same instance to DemandAdapter, and
     * the draw method only clears and refills it before calling notifyDataSetChanged.
     */
    private List<DemandListBean.DataBean> mDataBeans = new ArrayList<>();
    /**
     * Backing list for the published tab, filled from the demands inside MyPublishDemand.DataBean
     * and passed to MyPublishDemandAdapter in the same way.
     */
    private List<MyPublishDemand.DataBean.DemandsBean> mDataBean = new ArrayList<>();
    private DemandAdapter demandAdapter;
    private MyPublishDemandAdapter myPublishDemandAdapter;
    @Override
    public int getResId() {
        return R.layout.activity_demand_management;
    }

    /**
     * Opens DemandDetailActivity for demandId, under the same DEMAND_ID extra key that both list
     * click handlers use.
     */
    @SuppressWarnings("unused")
    public static void launch(Context context, long demandId){
        Intent i=new Intent(context, DemandDetailActivity.class);
        i.putExtra(DemandDetailActivity.DEMAND_ID, demandId);
        context.startActivity(i);
    }
    @Override
    public void initView() {
        mMHeadView.setTitle("我的参与");
        mMHeadView.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        // Both RecyclerViews get their adapters once here; switching tabs later only changes which
        // list is visible and never re-creates an adapter.
        mJoinRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        demandAdapter=new DemandAdapter(this,mDataBeans);
        demandAdapter.setOnItemClickListener(new DemandAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent=new Intent(DemandManagementActivity.this,DemandDetailActivity.class);
                // Joined items hold the demand nested in getDemand(), so the id is read from
                // there, while published items expose getId() directly.
                intent.putExtra(DemandDetailActivity.DEMAND_ID,mDataBeans.get(position).getDemand().getId());
                startActivity(intent);
            }
        });
        mJoinRecyclerView.setAdapter(demandAdapter);
        mPublishRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        myPublishDemandAdapter=new MyPublishDemandAdapter(this,mDataBean);
        myPublishDemandAdapter.setOnItemClickListener(new MyPublishDemandAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent=new Intent(DemandManagementActivity.this,DemandDetailActivity.class);
                intent.putExtra(DemandDetailActivity.DEMAND_ID,Long.valueOf(mDataBean.get(position).getId()));
                startActivity(intent);
            }
        });
        mPublishRecyclerView.setAdapter(myPublishDemandAdapter);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    /** Dialog 的显示隐藏由此进行控制 */
    private JumpDialog jumpDialog;
    @Override
    protected void onResume() {
        super.onResume();
        page=1;
        if (isPublish){
            getPublishDemand(0);
        }else{
        getParticipantDemand(0);}
    }

    @Override
    public void initPresenter() {
        mSmartRefreshLayout.autoRefresh();
        // Load-more only triggers once the content fills the screen, so a short first page never
        // starts a page-2 request.
        mSmartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        mSmartRefreshLayout.setOnRefreshListener(this);
        mSmartRefreshLayout.setOnLoadMoreListener(this);
        // The next page is requested automatically as the user scrolls to the bottom, through
        // onLoadMore.
        mSmartRefreshLayout.setEnableAutoLoadMore(true);
    }
    /**
     * false selects the joined tab and true the published tab; onResume, onRefresh and onLoadMore
     * read it to choose the endpoint.
     */
    private boolean isPublish = false;
    /**
     * Each tab click gives the chosen label primary text and the underline shape, gives the other
     * label tertiary text on white, sets isPublish, and reloads page 1 of that tab from cursor 0.
     */
    @OnClick({R.id.join_demend_tv, R.id.issue_demend_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.join_demend_tv:
                mJoinDemendTv.setTextColor(getActivity().getResources().getColor(R.color.text_color_primary));
                mJoinDemendIv.setBackgroundResource(R.drawable.shape_team_line_tab);
                mIssueDemendTv.setTextColor(getActivity().getResources().getColor(R.color.text_color_tertiary));
                mIssueDemendIv.setBackgroundColor(Color.WHITE);
                isPublish = false;
                page = 1;
                getParticipantDemand(0);
                break;
            case R.id.issue_demend_tv:
                mIssueDemendTv.setTextColor(getActivity().getResources().getColor(R.color.text_color_primary));
                mIssueDemendIv.setBackgroundResource(R.drawable.shape_team_line_tab);
                mJoinDemendTv.setTextColor(getActivity().getResources().getColor(R.color.text_color_tertiary));
                mJoinDemendIv.setBackgroundColor(Color.WHITE);
                isPublish = true;
                page = 1;
                getPublishDemand(0);
                break;
        }
    }
    /**
     * 1 means the next response replaces the list and any higher value means it is appended;
     * onLoadMore increments it before requesting, and only onResume, onRefresh and tab clicks set
     * it back to 1.
     */
    int page = 1;
    /**
     *demandBidId : 0
     * 我的参与需求单
     * @param demandId
     */
    private void getParticipantDemand(long demandId) {
        OkGo.<DemandListBean>get(Api.DEMAND_JOIN)
                .headers(LJHeaderUtils.getLoginRequiredApiHeaders(getActivity()))
                .params("demandBidId", demandId)
                .execute(new BeanCallback<DemandListBean>(DemandListBean.class) {
                    @Override
                    public void onSuccess(DemandListBean resultBean, Call call, Response response) {
                        if (resultBean != null) {
                            if ("success".equals(resultBean.getMsg())) {
                                // The notice is turned back into JSON for JumpDialog; the
                                // isFinishing check keeps show() from running on an activity that
                                // is closing.
                                if (resultBean.getNotice() != null && !isFinishing()) {
                                    Gson gson = new Gson();
                                    if (jumpDialog == null) {
                                        jumpDialog = new JumpDialog(DemandManagementActivity.this);
                                    }
                                    jumpDialog.setNoticeBean(gson.toJson(resultBean.getNotice()));
                                    jumpDialog.show();
                                }
                                // Runs whether or not a notice was shown, so the list updates
                                // behind the dialog.
                                drawJoinActivity(resultBean.getData());
                            } else {
                                showToast(resultBean.getMsg());
                                finishLoading();
                            }
                        } else {
                            showToast("网络连接失败");
                            finishLoading();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        finishLoading();
                    }
                });
    }

    /**
     * "msg":"success",
     * demandId : 0
     */
    private void getPublishDemand(long demandId) {
        OkGo.<MyPublishDemand>get(Api.DEMAND_MY_PUBLISH)
                .headers(LJHeaderUtils.getLoginRequiredApiHeaders(getActivity()))
                .params("demandId", demandId)
                .execute(new BeanCallback<MyPublishDemand>(MyPublishDemand.class) {
                    @Override
                    public void onSuccess(MyPublishDemand resultBean, Call call, Response response) {
                        if (resultBean != null) {
                            if ("success".equals(resultBean.getMsg())) {
                                if (resultBean.getNotice() != null && !isFinishing()) {
                                    Gson gson = new Gson();
                                    if (jumpDialog == null) {
                                        jumpDialog = new JumpDialog(DemandManagementActivity.this);
                                    }
                                    jumpDialog.setNoticeBean(gson.toJson(resultBean.getNotice()));
                                    jumpDialog.show();
                                }
                                drawPublishActivity(resultBean.getData());
                            } else {
                                showToast(resultBean.getMsg());
                                finishLoading();
                            }
                        } else {
                            showToast("网络连接失败");
                            finishLoading();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        finishLoading();
                    }
                });
    }

    /**
     * Stops both the refresh header and the load-more footer, because failure callbacks do not
     * know which of them started the request.
     */
    private void finishLoading() {
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.finishRefresh();
            mSmartRefreshLayout.finishLoadMore();
        }
    }

    /**
     * 布局视图 我参与的需求
     *
     * @param resultBeans
     */
    private void drawJoinActivity(List<DemandListBean.DataBean> resultBeans) {
        // Skips all UI work when the response arrives after the activity began finishing or, on
        // API 17 and later where isDestroyed exists, after it was destroyed.
        if (isFinishing()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (isDestroyed()) {
                return;
            }
        }
        // Hides the other tab's list; this list's own visibility is set only on page 1, so later
        // pages leave it as the first page set it.
        mPublishRecyclerView.setVisibility(View.GONE);
        // Page 1 replaces the contents and shows mNoData when nothing came back; an empty reply on
        // page 3, by contrast, appends nothing and leaves the view as it was.
        if (page == 1) {
            if (resultBeans==null||resultBeans.size()==0) {
                mJoinRecyclerView.setVisibility(View.GONE);
                mNoData.setVisibility(View.VISIBLE);
            } else {
                mJoinRecyclerView.setVisibility(View.VISIBLE);
                mNoData.setVisibility(View.GONE);
            }
            mDataBeans.clear();
            if (resultBeans != null) {
                mDataBeans.addAll(resultBeans);
            }
            if (mSmartRefreshLayout != null) {// 刷新
                mSmartRefreshLayout.finishRefresh();
            }
        } else {
            // 分页
            if (resultBeans != null) {
                mDataBeans.addAll(resultBeans);
            }
            if (mSmartRefreshLayout != null) {
                mSmartRefreshLayout.finishLoadMore();
                // Keeps the footer able to load again, so an empty later page does not mark the
                // list as finished.
                mSmartRefreshLayout.setNoMoreData(false);
            }
        }
        demandAdapter.notifyDataSetChanged();
    }

    /**
     * 布局视图 我发布的需求
     *
     * @param resultBeans
     */
    private void drawPublishActivity(MyPublishDemand.DataBean resultBeans) {
        if (isFinishing()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (isDestroyed()) {
                return;
            }
        }
        mJoinRecyclerView.setVisibility(View.GONE);
        if (page == 1) {
            // Emptiness is judged by getDemands().size(), so a non-null DataBean is expected to
            // carry a non-null demands list.
            if (resultBeans==null||resultBeans.getDemands().size()==0) {
                mPublishRecyclerView.setVisibility(View.GONE);
                mNoData.setVisibility(View.VISIBLE);
            } else {
                mPublishRecyclerView.setVisibility(View.VISIBLE);
                mNoData.setVisibility(View.GONE);
            }
            mDataBean.clear();
            if (resultBeans != null) {
                mDataBean.addAll(resultBeans.getDemands());
            }
            if (mSmartRefreshLayout != null) {// 刷新
                mSmartRefreshLayout.finishRefresh();
            }
        } else {
            // 分页
            if (resultBeans != null) {
                mDataBean.addAll(resultBeans.getDemands());
            }
            if (mSmartRefreshLayout != null) {
                mSmartRefreshLayout.finishLoadMore();
                mSmartRefreshLayout.setNoMoreData(false);
            }
        }
        if (resultBeans != null) {
            // The user from the response is handed to the adapter on every page, before the
            // notify, so rows are bound with it.
            myPublishDemandAdapter.setUserBean(resultBeans.getLjdUser());
        }
        myPublishDemandAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        page++;
        if (isPublish) {
            if (mDataBean != null && mDataBean.size() > 1) {
                getPublishDemand(mDataBean.get(mDataBean.size() - 1).getId());
            } else {
                getPublishDemand(0);
            }
        } else {
            if (mDataBeans != null && mDataBeans.size() > 1) {
                getParticipantDemand(mDataBeans.get(mDataBeans.size() - 1).getDemand().getId());
            } else {
                getParticipantDemand(0);
            }
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page=1;
        if (isPublish){
            getPublishDemand(0);
        }else{
            getParticipantDemand(0);}
    }
}
