/*
 * Shows a notice screen with a total assistance count, a total amount and a list of related
 * events. onCreate requests the notice once with argument 0. On a successful, non-null result
 * setdata fills both totals and installs a DonationNoticeAdapter on the RecyclerView, while
 * failures only show a toast. init, called from onCreateView after binding, places the top bar
 * under a translucent status bar.
 */
package com.pridatro.ljd.ui.publicwelfare;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pridatro.ljd.R;
import com.pridatro.ljd.app.LJApp;
import com.pridatro.ljd.entity.LjdPublicWelfareEvents;
import com.pridatro.ljd.fragment.BaseFragment;
import com.pridatro.ljd.model.PublicWelfareNoticeModel;
import com.pridatro.ljd.repertory.PublicWelfareRepertory;
import com.pridatro.ljd.ui.DelegateFragmentActivity;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class DonationNoticeFragment extends BaseFragment {
    @BindView(R.id.mtopbar)
    QMUITopBar mtopbar;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.number_of_times)
    TextView numberOfTimes;
    @BindView(R.id.money)
    TextView money;
    /**
     * Set in onCreateView and released in onDestroyView, which also nulls the bound views.
     */
    Unbinder unbinder;

    public static void launch(Context context) {
        DelegateFragmentActivity.launch(context, DonationNoticeFragment.class, new Bundle());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_donation_notice, container, false);
        unbinder = ButterKnife.bind(this, view);
        init();
        return view;
    }

    /**
     * 初始化
     */
    private void init() {
        // With a translucent status bar the content draws behind it, so the top bar gets a top
        // margin equal to the status bar height to stay below it; the cast requires the bar's
        // parent to be a FrameLayout.
        QMUIStatusBarHelper.translucent(getActivity());
        ((FrameLayout.LayoutParams) mtopbar.getLayoutParams()).setMargins(0, QMUIStatusBarHelper.getStatusbarHeight(getContext()), 0, 0);
        mtopbar.addLeftImageButton(R.mipmap.icon_welfare_return, R.id.left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        mtopbar.setBackgroundColor(Color.TRANSPARENT);
        mtopbar.setTitle("援助告示");
    }

    private void setdata(PublicWelfareNoticeModel data) {
        // The numberOfTimes check skips a reply that arrives while no view is bound; null totals
        // are shown as "0".
        if (data == null || numberOfTimes == null) {
            return;
        }
        String assistanceCount = data.getAssistanceCount();
        if (assistanceCount != null) {
            numberOfTimes.setText(assistanceCount + "");
        } else {
            numberOfTimes.setText("0");
        }
        String assistanceMoney = data.getAssistanceMoney();
        if (assistanceMoney != null) {
            money.setText(assistanceMoney + "");
        } else {
            money.setText("0");
        }
        // This first layout manager refuses vertical scrolling so the list itself does not scroll;
        // when events exist it is replaced by a plain LinearLayoutManager before the adapter is
        // set.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        //禁止滑动
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        //不获取焦点
        recyclerView.setFocusable(false);
        // The event list must be non-null here; an empty list leaves the RecyclerView without an
        // adapter.
        List<LjdPublicWelfareEvents> publicWelfareEvents = data.getPublicWelfareEvents();
        if (!publicWelfareEvents.isEmpty()) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            DonationNoticeAdapter donationNoticeAdapter=new DonationNoticeAdapter(R.layout.item_donation_notice,publicWelfareEvents);
            recyclerView.setAdapter(donationNoticeAdapter);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getinfo();
    }

    private void getinfo() {
        // Runs on an io thread and is handled on the main thread; a successful reply with null
        // data is ignored.
        PublicWelfareRepertory.getInstance().postPublicWelfareNotice(0L)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        PublicWelfareNoticeModel data = response.getData();
                        if (data != null) {
                            setdata(data);
                        }
                    } else {
                        LJApp.showToast(response.getMessage());
                    }
                }, throwable -> LJApp.showToast("获取失败"));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
