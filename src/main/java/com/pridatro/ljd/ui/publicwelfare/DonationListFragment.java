/*
 * Shows a paged list of donation orders in a RecyclerView with pull-to-refresh and load-more. The
 * first page is requested from onCreate with cursor 0. Each later page passes the id of the last
 * loaded order as the cursor, while the page counter only decides whether a result replaces the
 * list or is appended. getdata runs the repository call on an io thread and delivers on the main
 * thread, either to drawDemandActivity or, when the result is empty or failed, to finishSpinner,
 * so the active spinner is stopped on every path.
 */
package com.pridatro.ljd.ui.publicwelfare;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pridatro.ljd.R;
import com.pridatro.ljd.app.LJApp;
import com.pridatro.ljd.entity.LjdPublicWelfareJuankuanOrder;
import com.pridatro.ljd.fragment.BaseFragment;
import com.pridatro.ljd.repertory.PublicWelfareRepertory;
import com.pridatro.ljd.ui.DelegateFragmentActivity;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wx.wheelview.util.WheelUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class DonationListFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.mHeadView)
    QMUITopBar mHeadView;
    Unbinder unbinder;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Wraps mDataBean itself, so changes to that list appear only after notifyDataSetChanged.
     */
    DonationListAdapter donationListAdapter;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * The adapter holds this same instance, so the list is cleared and refilled in place and never
     * reassigned.
     */
    private List<LjdPublicWelfareJuankuanOrder> mDataBean = new ArrayList<>();

    public static void launch(Context context) {
        DelegateFragmentActivity.launch(context, DonationListFragment.class, new Bundle());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_records_of_contributions, container, false);
        // Binding must come before init, which uses the bound mHeadView and recyclerView; the
        // returned Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void init() {
        if (mHeadView != null) {
            mHeadView.setTitle("捐助公益榜");
            // The back button closes the hosting activity rather than only this fragment.
            mHeadView.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            });
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        donationListAdapter = new DonationListAdapter(R.layout.item_donation_list, mDataBean);
        // Inflated with the RecyclerView as parent but not attached, so it gets proper layout
        // params; the adapter shows it above the order rows.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.donation_list_header, recyclerView, false);
        donationListAdapter.addHeaderView(inflate);
        recyclerView.setAdapter(donationListAdapter);
    }

    /**
     * Page 1 means the next result replaces the list and stops the refresh spinner; any higher
     * value means it is appended and stops the load-more spinner.
     */
    private int page = 1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts loading the first page, cursor 0, as soon as the fragment is created.
        getdata(0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void initPresenter() {

        // Load-more does not trigger while the list is shorter than the screen; once it fills,
        // reaching the end fires onLoadMore automatically.
        smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        smartRefreshLayout.setEnableAutoLoadMore(true);

    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // The page is raised before the request so its result is appended. If the last row has id
        // 21, the request passes 21; an empty list falls back to cursor 0.
        ++page;
        if (mDataBean != null && mDataBean.size() != 0) {
            getdata(mDataBean.get(mDataBean.size() - 1).getId());
        } else {
            getdata(0);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Resets to page 1 and cursor 0 so the reply replaces the whole list.
        page = 1;
        getdata(0);
    }

    public void drawDemandActivity(List<LjdPublicWelfareJuankuanOrder> DrawDemandBean) {
        // Results that arrive after the activity is finishing or destroyed are dropped;
        // isDestroyed exists only from API 17, so older devices check only isFinishing.
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (getActivity().isDestroyed()) {
                    return;
                }
            }
        } else {
            return;
        }
        // On page 1 the list is replaced and the refresh finished; otherwise rows are appended,
        // load-more finished and the no-more-data flag cleared so further loads stay possible.
        if (page == 1) {
            mDataBean.clear();
            mDataBean.addAll(DrawDemandBean);
            if (smartRefreshLayout != null) {
                smartRefreshLayout.finishRefresh();
            }
        } else {
            mDataBean.addAll(DrawDemandBean);
            if (smartRefreshLayout != null) {
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.setNoMoreData(false);
            }
        }
        donationListAdapter.notifyDataSetChanged();
    }

    /**
     * Stops the spinner matching the current page without touching the data; the null check covers
     * a view already unbound.
     */
    private void finishSpinner() {
        if (smartRefreshLayout == null) {
            return;
        }
        if (page == 1) {
            smartRefreshLayout.finishRefresh();
        } else {
            smartRefreshLayout.finishLoadMore();
        }
    }

    /**
     * id is the paging cursor, 0 for the first page.
     */
    private void getdata(long id) {
        PublicWelfareRepertory.getInstance().postPublicWelfaremore(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        List<LjdPublicWelfareJuankuanOrder> mdialog = response.getData();
                        // Empty data, a failed response whose message is toasted, and an error
                        // with a generic toast all end in finishSpinner.
                        if (!WheelUtils.isEmpty(mdialog)) {
                            drawDemandActivity(mdialog);
                        } else {
                            finishSpinner();
                        }
                    } else {
                        LJApp.showToast(response.getMessage());
                        finishSpinner();
                    }
                }, throwable -> {
                    LJApp.showToast("获取失败");
                    finishSpinner();
                });

    }
}
