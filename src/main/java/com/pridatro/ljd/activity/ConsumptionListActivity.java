/*
 * Shows the wallet's consumption and recharge records as a paged list inside a pull-to-refresh
 * layout. A refresh sets page to 1 and requests with id 0. A load-more increments page and passes
 * the last loaded record's id instead. Both go through getWalletDetail. On success it may show a
 * notice dialog and then hands the records to setData; on failure it shows a toast and closes the
 * spinner through finishLoading. The shared page field decides whether results replace or extend
 * mDataBean and which indicator to close. The adapter holds mDataBean itself, so the list is
 * changed in place and then notifyDataSetChanged is called.
 */
package com.pridatro.ljd.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.pridatro.ljd.R;
import com.pridatro.ljd.adapter.ConsumptionListAdapter;
import com.pridatro.ljd.model.WalletDetailBean;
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

public class ConsumptionListActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.mHeadView)
    QMUITopBar mMHeadView;
    @BindView(R.id.consumption_rv)
    RecyclerView mConsumptionRv;
    @BindView(R.id.mNoData)
    LinearLayout mNoData;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    private ConsumptionListAdapter consumptionListAdapter;
    /**
     * Page 1 means the next response replaces the list; any higher value means it is appended.
     */
    private int page = 1;
    /**
     * This is the adapter's backing list: it is only cleared and refilled, never reassigned, so
     * the adapter keeps seeing the same instance.
     */
    private  ArrayList<WalletDetailBean.DataBean> mDataBean=new ArrayList<>();
    /**
     * Created on the first response that carries a notice and reused for later ones.
     */
    private JumpDialog jumpDialog;

    @Override
    public void initView() {
        mMHeadView.setTitle("消费充值记录");
        mMHeadView.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConsumptionListActivity.this.finish();
            }
        });
    }

    @Override
    public void initData() {
        // The adapter gets mDataBean directly, so setData only mutates that list and then
        // notifies.
        consumptionListAdapter = new ConsumptionListAdapter(R.layout.item_consumptionlist_layout, mDataBean);
        mConsumptionRv.setLayoutManager(new LinearLayoutManager(this));
        mConsumptionRv.setAdapter(consumptionListAdapter);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initPresenter() {
        // Starts the initial refresh that fetches the first page.
        mSmartRefreshLayout.autoRefresh();
        mSmartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);//内容不满一页时是否可以上拉加载更多
        mSmartRefreshLayout.setOnRefreshListener(this);//刷新监听
        mSmartRefreshLayout.setOnLoadMoreListener(this);//加载更多监听
        mSmartRefreshLayout.setEnableAutoLoadMore(true);//启用滚动到底部自动加载更多

    }

    @Override
    public int getResId() {
        return R.layout.activity_consumption_list;
    }

    /**
     * walletDetailId is 0 for the first batch, or the id of the last loaded record when loading
     * more; the request carries the login headers.
     */
    private void getWalletDetail(long walletDetailId)
    {
        GetRequest getRequest = OkGo.get(Api.GET_WALLET_DETAIL)
            .headers(LJHeaderUtils.getLoginRequiredApiHeaders(this));
            getRequest.params("walletDetailId", walletDetailId);
            getRequest.execute(new BeanCallback<WalletDetailBean>(WalletDetailBean.class)
            {
                @Override
                public void onSuccess(WalletDetailBean body, Call call, Response response) {
                    // A null body is handled as a network error.
                    if (body != null) {
                        if ("success".equals(body.getMsg())) {
                            // A notice on a successful response is turned back into JSON for the
                            // dialog and shown before the records are applied.
                            if (body.getNotice()!=null) {
                                Gson gson = new Gson();
                                if (jumpDialog==null) {
                                    jumpDialog = new JumpDialog(ConsumptionListActivity.this);
                                }
                                jumpDialog.setNoticeBean(gson.toJson(body.getNotice()));
                                jumpDialog.show();
                            }
                            setData(body.getData());
                        } else {
                            // On a non-success message the list is left unchanged; only the active
                            // indicator is closed.
                            showToast(body.getMsg());
                            finishLoading();
                        }
                    }else {
                        showToast("网络出错");
                        finishLoading();
                    }
                }
            });
    }

    /**
     * Closes the indicator that matches the current page: refresh for page 1, load-more otherwise.
     * The null check covers views already cleared by unbind.
     */
    private void finishLoading() {
        if (mSmartRefreshLayout!=null) {
            if (page == 1) {
                mSmartRefreshLayout.finishRefresh();
            } else {
                mSmartRefreshLayout.finishLoadMore();
            }
        }
    }

    private void setData(List<WalletDetailBean.DataBean> data) {
        // A response can arrive while the activity is closing, and touching its views then is
        // skipped. isDestroyed exists only from API 17, which is why it sits behind the version
        // check.
        if (isFinishing()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (isDestroyed()) {
                return;
            }
        }
        // A first page replaces the contents and switches between list and empty view; for
        // example, a null or empty first page hides the RecyclerView and shows mNoData.
        if (page == 1) {
            if (data==null||data.size()==0) {
                mConsumptionRv.setVisibility(View.GONE);
                mNoData.setVisibility(View.VISIBLE);
            }else {
                mConsumptionRv.setVisibility(View.VISIBLE);
                mNoData.setVisibility(View.GONE);
            }
            mDataBean.clear();
            if (data!=null) {
                mDataBean.addAll(data);
            }
            if (mSmartRefreshLayout!=null) {
                mSmartRefreshLayout.finishRefresh();
            }
        } else {
            // Later pages append. A null batch adds nothing but still closes the load-more
            // indicator.
            if (data!=null) {
                mDataBean.addAll(data);
            }
            if (mSmartRefreshLayout!=null) {
                mSmartRefreshLayout.finishLoadMore();
                mSmartRefreshLayout.setNoMoreData(false);//重置为仍有更多数据
            }
        }
        consumptionListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // page is advanced before the request so that setData appends the result. The last
        // record's id becomes the cursor only when more than one record is loaded; with zero or
        // one record, 0 is sent.
        page++;
        if (mDataBean!=null && mDataBean.size()>1) {
            getWalletDetail(mDataBean.get(mDataBean.size()-1).getId());
        }else {
            getWalletDetail(0);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Resetting to page 1 makes the response replace the list and close the refresh indicator.
        page =1;
        getWalletDetail(0);
    }
}
