/*
 * Screen listing public-welfare application records from PublicWelfareRepertory in a
 * pull-to-refresh RecyclerView, with an empty-state view when there are none. The request starts
 * in onCreate and runs again on each pull to refresh. Its result arrives on the main thread and
 * goes through drawDemandActivity, which fills mDataBean, the list the adapter was built over, and
 * then notifies the adapter. ButterKnife binds the views in onCreateView and clears them in
 * onDestroyView, so the response code checks views for null before touching them.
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
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pridatro.ljd.R;
import com.pridatro.ljd.app.LJApp;
import com.pridatro.ljd.entity.LjdPublicWelfareApply;
import com.pridatro.ljd.fragment.BaseFragment;
import com.pridatro.ljd.repertory.PublicWelfareRepertory;
import com.pridatro.ljd.ui.DelegateFragmentActivity;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wx.wheelview.util.WheelUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ApplicationRecordFragment extends BaseFragment implements OnRefreshListener {
    @BindView(R.id.mHeadView)
    QMUITopBar mHeadView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.nothing)
    RelativeLayout nothing;
    Unbinder unbinder;
    ApplicationRecordAdapter applicationRecordAdapter;
    /**
     * Page being shown: drawDemandActivity replaces the list when this is 1 and appends to it
     * otherwise.
     */
    private int page = 1;
    /**
     * List handed to the adapter in init; it is cleared and refilled in place and not reassigned,
     * so the adapter sees each change.
     */
    private List<LjdPublicWelfareApply> mDataBean = new ArrayList<>();

    /**
     * Opens this fragment inside DelegateFragmentActivity with an empty argument bundle.
     */
    public static void launch(Context context) {
        DelegateFragmentActivity.launch(context, ApplicationRecordFragment.class, new Bundle());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_records_of_contributions, container, false);
        // Binding fills the @BindView fields and must come before init, which reads them.
        unbinder = ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void init() {
        if (mHeadView != null) {
            mHeadView.setTitle("申请记录");
            // The back button closes the hosting activity.
            mHeadView.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            });
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        applicationRecordAdapter = new ApplicationRecordAdapter(R.layout.item_application_record, mDataBean);
        recyclerView.setAdapter(applicationRecordAdapter);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loading starts as soon as the fragment is created, before onCreateView has run.
        getdata();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound view fields back to null, which is why the response code checks
        // them.
        unbinder.unbind();
    }

    @Override
    public void initPresenter() {
        // Load-more is not offered while the list does not fill the screen, and each pull-down
        // gesture calls onRefresh.
        smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        smartRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        getdata();
    }

    public void drawDemandActivity(List<LjdPublicWelfareApply> result) {
        // Skip the update when the host activity is gone or closing; isDestroyed exists only from
        // API 17, hence the version check.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && getActivity().isDestroyed()) {
            return;
        }
        // Page 1 replaces the whole list and ends the refresh animation; any other page appends
        // and ends load-more with no-more-data cleared.
        if (page == 1) {
            mDataBean.clear();
            mDataBean.addAll(result);
            if (smartRefreshLayout != null) {
                smartRefreshLayout.finishRefresh();
            }
        } else {
            mDataBean.addAll(result);
            if (smartRefreshLayout != null) {
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.setNoMoreData(false);
            }
        }
        applicationRecordAdapter.notifyDataSetChanged();
    }

    private void getdata() {
        PublicWelfareRepertory.getInstance().postPublicWelfareApply()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Runs on the main thread because of observeOn; an error in the stream goes to
                    // the second lambda, which shows a fixed failure toast.
                    if (result.isSuccess()) {
                        List<LjdPublicWelfareApply> mDataBean = (List<LjdPublicWelfareApply>) result.getData();
                        // Records present: draw them and show the list in place of the empty view.
                        // No records: show the empty view and still stop the refresh spinner.
                        if (!WheelUtils.isEmpty(mDataBean)) {
                            drawDemandActivity(mDataBean);
                            if (recyclerView != null && nothing != null) {
                                recyclerView.setVisibility(View.VISIBLE);
                                nothing.setVisibility(View.GONE);
                            }
                        } else {
                            if (recyclerView != null && nothing != null) {
                                recyclerView.setVisibility(View.GONE);
                                nothing.setVisibility(View.VISIBLE);
                            }
                            if (smartRefreshLayout != null) {
                                smartRefreshLayout.finishRefresh();
                            }
                        }
                    } else {
                        // A failed response shows the message it carries.
                        LJApp.showToast(result.getMessage());
                    }
                }, e -> LJApp.showToast("获取失败"));
    }
}
