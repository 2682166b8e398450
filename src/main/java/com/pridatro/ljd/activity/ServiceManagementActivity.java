/*
 * Shows two tabbed lists of services, those the user joined and those the user published, loaded
 * from the server with pull-to-refresh and load-more. Tab clicks, onResume, onRefresh and
 * onLoadMore all set page and then call getParticipantService or getPublishService, chosen by
 * isPublish. Each request's success path shows any notice in a JumpDialog and hands the data to
 * drawJoinActivity or drawPublishActivity. Those methods refill the adapter lists and stop the
 * refresh layout's animation. The page field decides whether a response replaces the list (page 1)
 * or is appended, while the server itself is paged by the id of the last item shown.
 */
package com.pridatro.ljd.activity;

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
import com.pridatro.ljd.adapter.MyPublishServiceAdapter;
import com.pridatro.ljd.adapter.ServiceAdapter;
import com.pridatro.ljd.model.MyPublishService;
import com.pridatro.ljd.model.ServiceListBean;
import com.pridatro.ljd.utils.Api;
import com.pridatro.ljd.utils.BeanCallback;
import com.pridatro.ljd.utils.LJHeaderUtils;
import com.pridatro.ljd.widget.HeadTitleLinearView;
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

public class ServiceManagementActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener {

    /**
     * These fields are filled by ServiceManagementActivity_ViewBinding and set to null by its
     * unbind, which is why later code checks mSmartRefreshLayout for null.
     */
    @BindView(R.id.mHeadView)
    HeadTitleLinearView mMHeadView;
    @BindView(R.id.join_service_tv)
    TextView mJoinServiceTv;
    @BindView(R.id.issue_service_tv)
    TextView mIssueServiceTv;
    @BindView(R.id.mJoinRecyclerView)
    RecyclerView mJoinRecyclerView;
    @BindView(R.id.mPublishRecyclerView)
    RecyclerView mPublishRecyclerView;
    @BindView(R.id.join_service_iv)
    ImageView mJoinServiceIv;
    @BindView(R.id.issue_service_iv)
    ImageView mIssueServiceIv;
    @BindView(R.id.mNoData)
    LinearLayout mNoData;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    private ServiceAdapter serviceAdapter;
    /**
     * Backing list for the joined tab; drawJoinActivity clears or appends to this same list and
     * then notifies serviceAdapter.
     */
    private List<ServiceListBean.DataBean> mDataBeans = new ArrayList<>();
    private MyPublishServiceAdapter myPublishServiceAdapter;
    /**
     * Backing list for the published tab, refilled by drawPublishActivity; the id of its last
     * entry is the paging cursor in onLoadMore.
     */
    private List<MyPublishService.DataBean.ServicesBean> servicesBeans = new ArrayList<>();
    /**
     * Created when the first notice arrives and reused for later ones, so every notice goes
     * through one instance.
     */
    private JumpDialog jumpDialog;


    @Override
    public int getResId() {
        return R.layout.activity_service_management;
    }

    @Override
    public void initView() {
        mMHeadView.setTitle("服务管理");
    }

    @Override
    public void initData() {
        mJoinRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        serviceAdapter = new ServiceAdapter(this, mDataBeans);
        serviceAdapter.setJoin(false);
        serviceAdapter.setOnItemClickListener(new ServiceAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(ServiceManagementActivity.this, ServiceDetailActivity.class);
                // The id comes from the nested service object of the clicked entry and is passed
                // under the key serviceId, the same key the published tab uses.
                intent.putExtra("serviceId", mDataBeans.get(position).getService().getId());
                startActivity(intent);
            }
        });
        mJoinRecyclerView.setAdapter(serviceAdapter);

        mPublishRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        myPublishServiceAdapter = new MyPublishServiceAdapter(this, servicesBeans);
        myPublishServiceAdapter.setOnItemClickListener(new MyPublishServiceAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(ServiceManagementActivity.this, ServiceDetailActivity.class);
                // Published entries carry the id directly; it is boxed with Long.valueOf before
                // being put under serviceId.
                intent.putExtra("serviceId", Long.valueOf(servicesBeans.get(position).getId()));
                startActivity(intent);
            }
        });
        mPublishRecyclerView.setAdapter(myPublishServiceAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Every return to the foreground resets to the first page and reloads the current tab from
        // cursor 0, replacing whatever was appended before.
        page = 1;
        if (isPublish) {
            //我的服务
            getPublishService(0);
        } else {
            //参与的服务
            getParticipantService(0);
        }
    }

    @Override
    public void initPresenter() {
        // autoRefresh starts the refresh animation; the listeners set below route later pulls and
        // bottom scrolls to onRefresh and onLoadMore.
        mSmartRefreshLayout.autoRefresh();
        // With this off, load-more does not fire while the list is shorter than the screen.
        mSmartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        mSmartRefreshLayout.setOnRefreshListener(this);
        mSmartRefreshLayout.setOnLoadMoreListener(this);
        //滑到底部时自动加载更多
        mSmartRefreshLayout.setEnableAutoLoadMore(true);
    }

    @OnClick({R.id.join_service_tv, R.id.issue_service_tv})
    public void onViewClicked(View view) {
        // Each tab highlights its own text and underline in but_color, resets the other tab to
        // black and white, switches isPublish and reloads page 1 of the new tab.
        switch (view.getId()) {
            case R.id.join_service_tv:
                mJoinServiceTv.setTextColor(getActivity().getResources().getColor(R.color.but_color));
                mJoinServiceIv.setBackgroundColor(getActivity().getResources().getColor(R.color.but_color));
                mIssueServiceTv.setTextColor(Color.BLACK);
                mIssueServiceIv.setBackgroundColor(Color.WHITE);
                isPublish = false;
                page = 1;
                getParticipantService(0);

                break;
            case R.id.issue_service_tv:
                mIssueServiceTv.setTextColor(getActivity().getResources().getColor(R.color.but_color));
                mIssueServiceIv.setBackgroundColor(getActivity().getResources().getColor(R.color.but_color));
                mJoinServiceTv.setTextColor(Color.BLACK);
                mJoinServiceIv.setBackgroundColor(Color.WHITE);
                isPublish = true;
                page = 1;
                getPublishService(0);
                break;
        }
    }

    /**
     * Selects which tab's request every refresh, resume and load-more sends; false, the joined
     * tab, is the starting state.
     */
    private boolean isPublish = false;
    /**
     * Never sent to the server. A value of 1 means the next response replaces the list and stops
     * the refresh; any higher value means the response is appended and stops load-more.
     */
    int page = 1;


    /**
     * serviceBuyerId is the paging cursor: 0 for the first page, otherwise the service id of the
     * last joined entry, as passed by onLoadMore.
     */
    private void getParticipantService(long serviceBuyerId) {

        GetRequest request = OkGo.get(Api.SERVICE_JOIN)
                .headers(LJHeaderUtils.getLoginRequiredApiHeaders(getActivity()))
                .params("serviceBuyerId", serviceBuyerId);
        request.execute(new BeanCallback<ServiceListBean>(ServiceListBean.class) {
            @Override
            public void onSuccess(ServiceListBean serviceListBean, Call call, Response response) {
                if (serviceListBean != null) {
                    // Only the msg value success counts as a good response; any other msg is shown
                    // to the user unchanged.
                    if ("success".equals(serviceListBean.getMsg())) {
                        if (serviceListBean.getNotice() != null) {
                            // The notice object is serialized back to a JSON string, the form
                            // handed to JumpDialog.
                            Gson gson = new Gson();
                            if (jumpDialog == null) {
                                jumpDialog = new JumpDialog(ServiceManagementActivity.this);
                            }
                            jumpDialog.setNoticeBean(gson.toJson(serviceListBean.getNotice()));
                            jumpDialog.show();
                        }
                        // The list is drawn even when a notice was shown, so the dialog sits over
                        // the updated list.
                        drawJoinActivity(serviceListBean.getData());
                    } else {
                        showToast(serviceListBean.getMsg());
                        finishLoading();
                    }
                } else {
                    // A null bean is treated as a connection failure and gets the same cleanup as
                    // a bad msg.
                    showToast("网络连接失败");
                    finishLoading();
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Stops whichever animation page points to, so the layout does not keep spinning
                // after an error.
                finishLoading();
            }
        });
    }

    private void getPublishService(long serviceBuyerId) {
        // The cursor is sent under the parameter name serviceId, unlike the joined request, and
        // holds the id of the last published entry or 0.
        GetRequest request = OkGo.get(Api.SERVICE_PUBLISH)
                .headers(LJHeaderUtils.getLoginRequiredApiHeaders(getActivity()))
                .params("serviceId", serviceBuyerId);
        request.execute(new BeanCallback<MyPublishService>(MyPublishService.class) {
            @Override
            public void onSuccess(MyPublishService myPublishService, Call call, Response response) {
                if (myPublishService != null) {
                    if ("success".equals(myPublishService.getMsg())) {
                        if (myPublishService.getNotice() != null) {
                            Gson gson = new Gson();
                            if (jumpDialog == null) {
                                jumpDialog = new JumpDialog(ServiceManagementActivity.this);
                            }
                            jumpDialog.setNoticeBean(gson.toJson(myPublishService.getNotice()));
                            jumpDialog.show();
                        }
                        // drawPublishActivity receives the whole data object because it also needs
                        // the service user for the adapter.
                        drawPublishActivity(myPublishService.getData());
                    } else {
                        showToast(myPublishService.getMsg());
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


    private void finishLoading() {
        // The layout is null once the binding is released, so a response that arrives after unbind
        // stops here.
        if (mSmartRefreshLayout == null) return;
        // page tells which gesture is waiting: 1 for a refresh, tab switch or resume, higher for
        // load-more.
        if (page == 1) {
            mSmartRefreshLayout.finishRefresh();
        } else {
            mSmartRefreshLayout.finishLoadMore();
        }
    }

    private void drawJoinActivity(List<ServiceListBean.DataBean> dataList) {
        // A response can arrive while the activity is closing, and drawing then would touch views
        // being torn down. isDestroyed needs API 17, hence the version check.
        if (isFinishing()) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && isDestroyed()) return;
        // Hiding the other tab's list keeps only one list on screen, whichever request finished
        // last.
        mPublishRecyclerView.setVisibility(View.GONE);
        if (page == 1) {
            // On page 1, an empty or null result shows the mNoData placeholder instead of the
            // list; an empty later page leaves the visibility unchanged.
            if (dataList != null && dataList.size() != 0) {
                mJoinRecyclerView.setVisibility(View.VISIBLE);
                mNoData.setVisibility(View.GONE);
            } else {
                mJoinRecyclerView.setVisibility(View.GONE);
                mNoData.setVisibility(View.VISIBLE);
            }
            // Page 1 replaces the list, so entries from earlier pages are dropped before the new
            // ones are added.
            mDataBeans.clear();
            if (dataList != null) {
                mDataBeans.addAll(dataList);
            }
            if (mSmartRefreshLayout != null) {
                mSmartRefreshLayout.finishRefresh();//传入false表示刷新失败
            }
        } else {
            if (dataList != null) {
                mDataBeans.addAll(dataList);
            }
            if (mSmartRefreshLayout != null) {
                mSmartRefreshLayout.finishLoadMore();//传入false表示加载失败
                // Resetting no-more-data keeps load-more active. This code never marks the end of
                // the list, so each bottom scroll requests another page.
                mSmartRefreshLayout.setNoMoreData(false);
            }
        }
        serviceAdapter.notifyDataSetChanged();
    }

    private void drawPublishActivity(MyPublishService.DataBean myPublishService) {
        if (isFinishing()) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && isDestroyed()) return;
        mJoinRecyclerView.setVisibility(View.GONE);
        if (page == 1) {
            // Here a non-null data object with an empty services list also counts as empty and
            // shows mNoData.
            if (myPublishService != null && myPublishService.getServices().size() != 0) {
                mPublishRecyclerView.setVisibility(View.VISIBLE);
                mNoData.setVisibility(View.GONE);
            } else {
                mPublishRecyclerView.setVisibility(View.GONE);
                mNoData.setVisibility(View.VISIBLE);
            }
            servicesBeans.clear();
            if (myPublishService != null) {
                servicesBeans.addAll(myPublishService.getServices());
            }
            if (mSmartRefreshLayout != null) {
                mSmartRefreshLayout.finishRefresh();//传入false表示刷新失败
            }
        } else {
            if (myPublishService != null) {
                servicesBeans.addAll(myPublishService.getServices());
            }
            if (mSmartRefreshLayout != null) {
                mSmartRefreshLayout.finishLoadMore();//传入false表示加载失败
                mSmartRefreshLayout.setNoMoreData(false);
            }
        }
        if (myPublishService != null) {
            // The publisher data from the response is handed to the adapter alongside the list, on
            // every page.
            myPublishServiceAdapter.setUserBean(myPublishService.getServiceUser());
        }
        myPublishServiceAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // page is only raised here, so any value above 1 marks the coming response as an append.
        page = page + 1;
        if (isPublish) {
            // The cursor is the id of the last entry, but only when more than one entry is shown;
            // with 0 or 1 entries, 0 is sent. Example: 10 entries whose last id is 57 send 57, and
            // the reply is appended.
            if (servicesBeans != null && servicesBeans.size() > 1) {
                getPublishService(servicesBeans.get(servicesBeans.size() - 1).getId());
            } else {
                getPublishService(0);
            }
        } else {
            if (mDataBeans != null && mDataBeans.size() > 1) {
                getParticipantService(mDataBeans.get(mDataBeans.size() - 1).getService().getId());
            } else {
                getParticipantService(0);
            }
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A pull resets to page 1 and cursor 0, so the reply replaces the current tab's list.
        page = 1;
        if (isPublish) {
            getPublishService(0);
        } else {
            getParticipantService(0);
        }
    }
}
