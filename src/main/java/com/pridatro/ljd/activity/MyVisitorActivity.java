/*
 * Shows the user's visitors as a paged list with pull to refresh and load more. initPresenter
 * starts a refresh and routes both gestures to this activity. onRefresh resets page to 1,
 * onLoadMore advances it, and both call getData. A successful response goes to drawActivity, which
 * replaces the list for page 1 and appends for later pages. Any failure goes to endFailedLoad,
 * which stops the spinner and steps page back so the same page is requested next time.
 */
package com.pridatro.ljd.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.pridatro.ljd.R;
import com.pridatro.ljd.adapter.MyVisitorAdapter;
import com.pridatro.ljd.model.MyVisitorBean;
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

public class MyVisitorActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.mHeadView)
    QMUITopBar mHeadView;
    @BindView(R.id.nearby_people_recyclerView)
    RecyclerView mNearbyPeopleRecyclerView;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    private MyVisitorAdapter myVisitorAdapter;
    public static final String VISITOR_PEOPLE = "visitor_people";
    ArrayList<MyVisitorBean.DataBean> dataBean = new ArrayList<>();

    /**
     * One-based page number sent with each request. It is advanced before a load-more request and
     * stepped back when that request fails.
     */
    private int page = 1;
    private JumpDialog jumpDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    public int getResId() {
        return R.layout.activity_my_visitor;
    }

    @Override
    public void initPresenter() {
        // Loading begins here through autoRefresh. The listeners set below send refresh and
        // load-more gestures to onRefresh and onLoadMore.
        mSmartRefreshLayout.autoRefresh();
        // Load more stays off while the list is too short to fill the screen.
        mSmartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        mSmartRefreshLayout.setOnRefreshListener(this);
        mSmartRefreshLayout.setOnLoadMoreListener(this);
        mSmartRefreshLayout.setEnableAutoLoadMore(true);
    }


    @Override
    public void initView() {

        mHeadView.setTitle("我的访客");
        mHeadView.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        getIntent().getIntExtra(VISITOR_PEOPLE, 0);
        // The adapter wraps dataBean itself, so drawActivity changes the list in place and then
        // notifies the adapter.
        myVisitorAdapter = new MyVisitorAdapter(this, dataBean);
        mNearbyPeopleRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mNearbyPeopleRecyclerView.setAdapter(myVisitorAdapter);
    }


    private void getData() {
       // 我的访客
        final GetRequest myVisitorBeanGetRequest = OkGo.get(Api.USER_VISITORS)
                .headers(LJHeaderUtils.getLoginRequiredApiHeaders(this))
                .params("pages",page);
        myVisitorBeanGetRequest.execute(new BeanCallback<MyVisitorBean>(MyVisitorBean.class) {

            @Override
            public void onSuccess(MyVisitorBean bean, Call call, Response response) {
                if (bean != null) {
                    if ("success".equals(bean.getMsg())) {
                        if (bean.getNotice() != null) {
                            Gson gson = new Gson();
                            if (jumpDialog == null) {
                                jumpDialog = new JumpDialog(MyVisitorActivity.this);
                            }
                            jumpDialog.setNoticeBean(gson.toJson(bean.getNotice()));
                            jumpDialog.show();
                        }
                        drawActivity(bean.getData());
                    } else {
                        Toast.makeText(MyVisitorActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                        endFailedLoad();
                    }
                } else {
                    // A null bean is treated as a network failure and rolls back the same way as
                    // an error response.
                    Toast.makeText(MyVisitorActivity.this, "网络请求错误", Toast.LENGTH_SHORT).show();
                    endFailedLoad();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Transport errors also call endFailedLoad, so the refresh or load-more spinner
                // always stops.
                endFailedLoad();
            }
        });

    }

    /**
     * Page 1 only ends the refresh. A later page is stepped back, for example a failed load of
     * page 3 sets page to 2, so the next load more asks for page 3 again.
     */
    private void endFailedLoad() {
        if (page == 1) {
            if (mSmartRefreshLayout != null) {
                mSmartRefreshLayout.finishRefresh();
            }
        } else {
            page--;
            if (mSmartRefreshLayout != null) {
                mSmartRefreshLayout.finishLoadMore();
            }
        }
    }

    private void drawActivity(List<MyVisitorBean.DataBean> data) {
        // Page 1 replaces the whole list, and later pages are appended after what is already
        // shown.
        if (page == 1) {
            dataBean.clear();
            dataBean.addAll(data);

            // The layout field is null-checked before use, since a response can still arrive after
            // the binding cleared it.
            if (mSmartRefreshLayout != null) {
                mSmartRefreshLayout.finishRefresh();
            }
        } else {
            dataBean.addAll(data);

            if (mSmartRefreshLayout != null) {
                mSmartRefreshLayout.finishLoadMore();
                // No-more-data is always reset to false, so an empty page never marks the end of
                // the list and load more keeps firing.
                mSmartRefreshLayout.setNoMoreData(false);
            }
        }

        myVisitorAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh(final RefreshLayout refreshLayout) {
        page = 1;
        getData();
    }

    @Override
    public void onLoadMore(final RefreshLayout refreshLayout) {
        // Both branches below make the same request; page is advanced first so the request asks
        // for the next page.
        page++;
        if (dataBean.size() > 0) {
            getData();
        } else {
            getData();
        }
    }

}
