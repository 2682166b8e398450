/*
 * Shows the signed-in user's donation records as a paged list with pull-to-refresh and load-more.
 * onCreate sends the first request before any view exists, and onCreateView binds the views and
 * builds the adapter over mDataBean. Each request goes through getdata, whose argument is 0 for a
 * first page or the id of the last record shown. On the main thread the response either goes to
 * drawDemandActivity or switches to the empty placeholder. The page field, changed by onRefresh
 * and onLoadMore, decides whether a batch replaces or extends the list and which spinner is
 * stopped.
 */
package com.pridatro.ljd.ui.publicwelfare;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

//公益记录
public class RecordsofcontributionsFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {
    /**
     * Holds the ButterKnife binding made in onCreateView; onDestroyView unbinds it, which sets the
     * bound view fields back to null, so late network callbacks check those fields before touching
     * them.
     */
    Unbinder unbinder;
    @BindView(R.id.mHeadView)
    QMUITopBar mHeadView;
    RecordsofcontributionsAdapter donationNoticeAdapter;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.notthing_text)
    TextView notthingText;
    @BindView(R.id.nothing)
    RelativeLayout nothing;
    /**
     * A value of 1 means the next successful batch replaces the list and ends the refresh; any
     * higher value means it is appended and ends the load-more.
     */
    private int page = 1;
    /**
     * The list instance given to the adapter; drawDemandActivity clears and extends this same
     * object rather than assigning a new one, then calls notifyDataSetChanged.
     */
    private List<LjdPublicWelfareJuankuanOrder> mDataBean = new ArrayList<>();

    public static void launch(Context context) {
        // No arguments are read by this fragment, so an empty bundle is enough.
        DelegateFragmentActivity.launch(context, RecordsofcontributionsFragment.class, new Bundle());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_records_of_contributions, container, false);
        // Binding must come before init, which reads mHeadView and recyclerView.
        unbinder = ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void init() {
        if (mHeadView != null) {
            mHeadView.setTitle("捐助记录");
            mHeadView.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            });
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        donationNoticeAdapter = new RecordsofcontributionsAdapter(R.layout.item_donation_notice,mDataBean);
        recyclerView.setAdapter(donationNoticeAdapter);


    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateView; page is still 1 here, so the answer replaces the list and only
        // finishRefresh is called.
        getdata(0);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void initPresenter() {
        // With this off, load-more is not offered while the records fit on one screen.
        smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        smartRefreshLayout.setEnableAutoLoadMore(true);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // Incremented before the request so its answer is treated as an append. Example: after a
        // first page whose last record has id 57, page becomes 2 and getdata(57) is sent.
        ++page;
        if (mDataBean == null || mDataBean.size() == 0) {
            // With nothing shown yet there is no last id, so 0 is sent again while page stays
            // above 1 and the result is appended to the empty list.
            getdata(0);
        } else {
            getdata(mDataBean.get(mDataBean.size() - 1).getId());
        }

    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        page = 1;
        getdata(0);
    }
    public void drawDemandActivity(List<LjdPublicWelfareJuankuanOrder> datas) {
        // Drops the batch if the screen is already going away.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        // Activity.isDestroyed exists only from API 17, so older devices skip this check.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (getActivity().isDestroyed()) {
                return;
            }
        }
        if (page == 1) {
            mDataBean.clear();
            mDataBean.addAll(datas);
            if (smartRefreshLayout != null) {
                smartRefreshLayout.finishRefresh();
            }
        } else {
            mDataBean.addAll(datas);
            if (smartRefreshLayout != null) {
                smartRefreshLayout.finishLoadMore();
                // Lets the footer trigger another load-more after this one.
                smartRefreshLayout.setNoMoreData(false);
            }
        }
        donationNoticeAdapter.notifyDataSetChanged();
    }
    //获取数据
    private void getdata(long donate){
        // donate is the cursor described above. Work runs on the io scheduler and results come
        // back on the main thread, where the views may be touched.
        PublicWelfareRepertory.getInstance().postPublicWelfareJuankuanOrder(donate).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(response -> {
            if (response.isSuccess()) {

                List<LjdPublicWelfareJuankuanOrder> data = response.getData();
                // A null or empty first page hides the whole list and shows the placeholder text;
                // during load-more the records shown stay. On page 1 finishRefresh stops the header
                // spinner, otherwise finishLoadMore stops the footer spinner.
                if (!WheelUtils.isEmpty(data)) {
                    drawDemandActivity(data);
                    if (recyclerView != null && nothing != null) {
                        recyclerView.setVisibility(View.VISIBLE);
                        nothing.setVisibility(View.GONE);
                    }
                } else {
                    // The placeholder is shown only for an empty first page; an empty later page
                    // leaves the existing rows visible.
                    if (recyclerView != null && nothing != null && page == 1) {
                        recyclerView.setVisibility(View.GONE);
                        nothing.setVisibility(View.VISIBLE);
                        notthingText.setText("当前没有捐助记录");
                    }
                    if (smartRefreshLayout != null) {
                        if (page == 1) {
                            smartRefreshLayout.finishRefresh();
                        } else {
                            smartRefreshLayout.finishLoadMore();
                        }
                    }
                }

            } else {
                // A reply that is not a success shows the server's message.
                LJApp.showToast(response.getMessage());
                finishFailedLoad();
            }

        }, e -> {
            // A transport or parse error shows a generic failure toast.
            LJApp.showToast("获取失败");
            finishFailedLoad();
        });

    }

    /**
     * A refused or failed request ends the refresh or load-more indicator; the records shown stay.
     */
    private void finishFailedLoad() {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
            // page is not consulted here, so both indicators are told to finish.
            smartRefreshLayout.finishLoadMore();
        }
    }

}
