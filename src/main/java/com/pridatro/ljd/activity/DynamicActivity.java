package com.pridatro.ljd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pridatro.ljd.R;
import com.pridatro.ljd.adapter.DynamicAdapter;
import com.pridatro.ljd.adapter.DynamicMyTagAdapter;
import com.pridatro.ljd.model.PostsBean;
import com.pridatro.ljd.widget.AutoLineFeedLayoutManager;
import com.pridatro.ljd.widget.HeadTitleLinearView;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

public class DynamicActivity extends BaseActivity {

    @BindView(R.id.mHeadView)
    HeadTitleLinearView mHeadView;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.dynamic_grade_ll)
    LinearLayout mDynamicGradeLl;
    @BindView(R.id.dynamic_service_muntio_tv)
    TextView mDynamicServiceMuntioTv;
    @BindView(R.id.mUserName)
    TextView mMUserName;
    @BindView(R.id.dynamic_myinfodata_tv)
    TextView mDynamicMyinfodataTv;
    @BindView(R.id.dynamic_myinfo_tv)
    TextView mDynamicMyinfoTv;
    @BindView(R.id.dynamic_mytag_rv)
    RecyclerView mDynamicMytagRv;
    @BindView(R.id.dynamic_industry_tv)
    TextView mDynamicIndustryTv;
    @BindView(R.id.dynamic_workdomin_tv)
    TextView mDynamicWorkdominTv;
    @BindView(R.id.dynamic_tody_iv)
    ImageView mDynamicTodyIv;


    private DynamicAdapter dynamicAdapter;
    /**
     * This same list instance is handed to the adapter in initView.
     */
    private List<PostsBean.DataBean> data = new ArrayList<>();


    @Override
    public int getResId() {
        return R.layout.activity_dynamic;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are looked up in the window's decor view, so the layout must be in place before
        // this call. Every @BindView field is null until it runs.
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        mHeadView.setTitle("");
        mHeadView.setRightName("发消息");
        mHeadView.setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RongIM.getInstance().startPrivateChat(getActivity(), "1", "标题");
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        dynamicAdapter = new DynamicAdapter(this, data);
        mRecyclerView.setAdapter(dynamicAdapter);
        // The list hands no nested-scroll events to a scrolling parent.
        mRecyclerView.setNestedScrollingEnabled(false);
        // Not focusable, so it cannot take focus and make the screen jump to it when it lays out.
        mRecyclerView.setFocusable(false);


    }

    @Override
    public void initData() {
        // Click handlers are attached here, so the bound views must already exist when initData
        // runs.
        initEvent();
        ArrayList<String> dataBean = new ArrayList<>();
        dataBean.add("1");
        dataBean.add("1");
        dataBean.add("1");
        dataBean.add("1");
        dataBean.add("1");
        dataBean.add("1");
        dataBean.add("1");

        // The manager wraps tags onto new lines. With vertical scrolling turned off, the tag list
        // never scrolls on its own.
        AutoLineFeedLayoutManager autoLineFeedLayoutManagers = new AutoLineFeedLayoutManager(this, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        DynamicMyTagAdapter dynamicMyTagAdapter = new DynamicMyTagAdapter(R.layout.item_dynamic_mytag_layout, dataBean);
        mDynamicMytagRv.setLayoutManager(autoLineFeedLayoutManagers);
        mDynamicMytagRv.setAdapter(dynamicMyTagAdapter);

    }

    private void initEvent() {
        mDynamicTodyIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(DynamicActivity.this, PublishDynamicActivity.class));
            }
        });

    }

    @Override
    public void initPresenter() {

    }
}
