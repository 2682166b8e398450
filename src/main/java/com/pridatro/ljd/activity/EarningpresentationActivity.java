/*
 * Shows a list of bonus withdrawal records fetched through UserRepertory. initView sets the title
 * bar and back button, then creates an empty list that it shares with the adapter, and then starts
 * the request. When a successful response arrives, the shared list is refilled in place and the
 * adapter is notified, so the adapter and the activity never hold different lists.
 */
package com.pridatro.ljd.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pridatro.ljd.R;
import com.pridatro.ljd.adapter.EarningpresentationAdapter;
import com.pridatro.ljd.entity.LjdBonusTixianApplyWithBLOBs;
import com.pridatro.ljd.network.response.LYResponse;
import com.pridatro.ljd.repertory.UserRepertory;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.wx.wheelview.util.WheelUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class EarningpresentationActivity extends BaseActivity {

    @BindView(R.id.top_view)
    QMUITopBar topView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private EarningpresentationAdapter earningpresentationAdapter;
    /**
     * This is the same list instance that the adapter displays, so it is updated in place and
     * never reassigned.
     */
    private List<LjdBonusTixianApplyWithBLOBs> data;


    @Override
    public int getResId() {
        return R.layout.activity_earningpresentation;
    }

    @Override
    public void initView() {
        super.initView();

        topView.setTitle("提现记录");
        topView.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The list has to exist before the adapter is built, because the adapter receives this
        // exact list.
        data = new ArrayList<>();

        earningpresentationAdapter = new EarningpresentationAdapter(R.layout.item_earningpresentation, data);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(earningpresentationAdapter);

        getLjdBonusTixianRecord();
    }

    public void getLjdBonusTixianRecord() {
        // The request runs on the io scheduler, and the result is delivered on the main thread,
        // where touching the adapter is allowed.
        UserRepertory.getInstance().getLjdBonusTixianRecord()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LYResponse<List<LjdBonusTixianApplyWithBLOBs>>>() {
                    @Override
                    public void accept(LYResponse<List<LjdBonusTixianApplyWithBLOBs>> response) throws Exception {
                        if (response.isSuccess()) {
                            List<LjdBonusTixianApplyWithBLOBs> list = response.getData();
                            // A null or empty result leaves the rows already shown untouched
                            // rather than clearing them.
                            if (!WheelUtils.isEmpty(list)) {
                                data.clear();
                                data.addAll(list);
                            }
                            // The adapter is notified for every successful response, including an
                            // empty one.
                            earningpresentationAdapter.notifyDataSetChanged();
                        }
                    }
                }, new Consumer<Throwable>() {
                    // An error is consumed without any change, so the list keeps whatever it
                    // showed before.
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields on this activity from the current layout.
        ButterKnife.bind(this);
    }
}
