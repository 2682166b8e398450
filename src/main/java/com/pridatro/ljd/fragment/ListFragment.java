package com.pridatro.ljd.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridatro.ljd.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Base for list screens: a RecyclerView inside a SmartRefreshLayout, plus an empty-state view
 * (mNoData) with an image and a text set through setNotingUi.
 * <p>
 * The view comes from onLayoutId() (R.layout.recycler_view unless overridden); subclasses may wrap
 * the view returned by onCreateView in their own template. onInitView sets a vertical
 * LinearLayoutManager, hooks pull-down to onPullDown() and pull-up to onPullUp(), and installs
 * the adapter from onCreateAdapter() through setListAdapter. Nothing is loaded here: subclasses
 * start their first load themselves.
 */
public abstract class ListFragment<Adapter extends RecyclerView.Adapter> extends DefaultFragment
        implements OnRefreshListener, OnLoadMoreListener {

    /** The host activity, set in onAttach. */
    protected Activity mActivity;

    protected SmartRefreshLayout mSmartRefreshLayout;
    protected RecyclerView mRecyclerView;
    protected View mNoData;
    protected ImageView mNoDataImg;
    protected TextView mNoDataText;

    private Adapter mAdapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        }
    }

    @Override
    protected int onLayoutId() {
        return R.layout.recycler_view;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (view != null) {
            mSmartRefreshLayout = view.findViewById(R.id.mSmartRefreshLayout);
            mRecyclerView = view.findViewById(R.id.mRecyclerView);
            mNoData = view.findViewById(R.id.mNoData);
            mNoDataImg = view.findViewById(R.id.mNoData_img);
            mNoDataText = view.findViewById(R.id.mNoData_text);
        }
        return view;
    }

    @Override
    public void onInitView(View view) {
        super.onInitView(view);
        if (mRecyclerView != null && mRecyclerView.getLayoutManager() == null) {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        }
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.setOnRefreshListener(this);
            mSmartRefreshLayout.setOnLoadMoreListener(this);
        }
        Adapter adapter = onCreateAdapter();
        // Kept here too, so getAdapter() works when a subclass's setListAdapter does not call super.
        mAdapter = adapter;
        setListAdapter(adapter);
    }

    /**
     * The adapter for the list; called from onInitView each time the view is created.
     */
    protected abstract Adapter onCreateAdapter();

    /**
     * Makes adapter the list's adapter (the one getAdapter() returns).
     */
    protected void setListAdapter(Adapter adapter) {
        mAdapter = adapter;
        if (mRecyclerView != null) {
            mRecyclerView.setAdapter(adapter);
        }
    }

    public Adapter getAdapter() {
        return mAdapter;
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public SmartRefreshLayout getRefreshLayout() {
        return mSmartRefreshLayout;
    }

    /** Pull-down: load the first page. Subclasses end it with finishRefresh(). */
    public void onPullDown() {
    }

    /** Pull-up: load the next page. Subclasses end it with finishLoadMore(). */
    public void onPullUp() {
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        onPullDown();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        onPullUp();
    }

    public void finishRefresh() {
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.finishRefresh();
        }
    }

    public void finishLoadMore() {
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.finishLoadMore();
        }
    }

    /**
     * Shows the refresh indicator and reloads through onPullDown(); without a refresh layout it
     * calls onPullDown() directly.
     */
    public void autoRefresh() {
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.autoRefresh();
        } else {
            onPullDown();
        }
    }

    /**
     * Sets the empty-state image and text (it does not show the empty view; see showNoData).
     */
    public void setNotingUi(int imgId, String textMsg) {
        if (mNoDataImg != null) {
            if (imgId != 0) {
                mNoDataImg.setImageResource(imgId);
                mNoDataImg.setVisibility(View.VISIBLE);
            } else {
                mNoDataImg.setVisibility(View.GONE);
            }
        }
        if (mNoDataText != null) {
            mNoDataText.setText(textMsg);
        }
    }

    /**
     * true shows the empty view in place of the list, false shows the list.
     */
    public void showNoData(boolean show) {
        if (mNoData != null) {
            mNoData.setVisibility(show ? View.VISIBLE : View.GONE);
        }
        if (mRecyclerView != null) {
            mRecyclerView.setVisibility(show ? View.GONE : View.VISIBLE);
        }
    }
}
