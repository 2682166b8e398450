/*
 * A list fragment that loads its first page through a pull-down as soon as its view exists, then
 * reloads on pull-down and loads more on pull-up. Both directions send the same api and
 * responseType through the shared CommonPresenter, with request parameters from the subclass's
 * onGetParams. Pull-down results are put at the top of the adapter and pull-up results at the end,
 * and each success then updates the no-data state. Because onViewCreated starts the first request,
 * setApi and setResponse have to be called before the view is created.
 */
package com.pridatro.ljd.ui.adapter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pridatro.ljd.fragment.ListFragment;
import com.pridatro.ljd.network.response.LYResponse;
import com.pridatro.ljd.presenter.CommonPresenter;
import com.pridatro.ljd.utils.Applog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.Type;
import java.util.Collection;
import java.util.List;

public abstract class BaseListFragment<Adapter extends BaseQuickAdapter, Data> extends ListFragment<Adapter> {

    /**
     * Passed to onGetParams so a subclass can build refresh parameters apart from load-more
     * parameters.
     */
    public static final int PULL_DOWN = 1;
    public static final int PULL_UP = 2;

    /**
     * Stays null until setApi is called, and is passed unchanged to CommonPresenter.request.
     */
    protected String api;
    protected Type responseType;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Returns this so calls can be chained, as in setApi(a).setResponse(t).
     */
    public BaseListFragment setApi(String api) {
        this.api = api;
        return this;
    }

    public BaseListFragment setResponse(Type type) {
        responseType = type;
        return this;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first load starts here, once the view and adapter exist to receive the results.
        initLoadData();
    }

    /**
     * Subclasses can override this to change or skip the first load, which by default is a
     * pull-down.
     */
    protected void initLoadData() {
        onPullDown();
    }

    /**
     * pag is always PULL_DOWN or PULL_UP here, and the returned object becomes the request
     * parameters.
     */
    protected abstract Object onGetParams(int pag);

    @Override
    public void onPullDown() {
        CommonPresenter.getInstance().<LYResponse<Data>>request(api, onGetParams(PULL_DOWN), responseType)
                .subscribe(new Observer<LYResponse<Data>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(LYResponse<Data> dataLYResponse) {
                        onDownResponse(dataLYResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Applog.e(e);
                        // The refresh indicator is ended on error as well as on completion, so it
                        // stops whether or not the request succeeds.
                        finishRefresh();
                    }

                    @Override
                    public void onComplete() {
                        finishRefresh();
                    }
                });
    }


    @Override
    public void onPullUp() {
        CommonPresenter.getInstance().<LYResponse<Data>>request(api, onGetParams(PULL_UP), responseType)
                .subscribe(new Observer<LYResponse<Data>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(LYResponse<Data> dataLYResponse) {
                        onUpResponse(dataLYResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Applog.e(e);
                        // The load-more indicator is ended on both error and completion, as with
                        // the refresh indicator.
                        finishLoadMore();
                    }

                    @Override
                    public void onComplete() {
                        finishLoadMore();
                    }
                });
    }

    /**
     * @param response 解析结果集
     */
    protected void onDownResponse(LYResponse<Data> response) {
        Adapter mAdapter = (Adapter) getAdapter();
        // A failed response adds nothing, but the empty view is still updated, so a failed first
        // load shows the no-data state.
        if (response.isSuccess()) {
            onDownData(mAdapter, response.getData());
        }
        onHandEmptyView(mAdapter);
    }

    /**
     * @param data 头部插入item
     */
    protected void onDownData(Adapter mAdapter, Data data) {
        if (data instanceof List) {
            // A List payload is added element by element at index 0 and keeps its order, so [a, b]
            // over [c] gives [a, b, c].
            mAdapter.addData(0, (List) data);
        } else {
            // Any other payload is inserted as one item at the top.
            mAdapter.addData(0, data);
        }
    }

    /**
     * @param response 解析结果集
     */
    protected void onUpResponse(LYResponse<Data> response) {
        Adapter mAdapter = (Adapter) getAdapter();
        if (response.isSuccess()) {
            // Unlike a pull-down, this casts the payload to Collection, so Data must be a
            // collection for load-more, and the items are appended at the end.
            mAdapter.addData((Collection) response.getData());
            onHandEmptyView(mAdapter);
        }
    }

    /**
     * 判断是否为空
     */
    protected boolean isEmpty(Adapter mAdapter) {
        return mAdapter.getItemCount() == 0;
    }

    /**
     * 显示空背景
     */
    protected void onHandEmptyView(Adapter adapter) {
        if (isEmpty(adapter)) {
            // setEmptyView runs only in the empty case, and its default does nothing.
            setEmptyView(true);
            showNoData(true);
        } else {
            showNoData(false);
        }
    }

    /**
     * An override hook for subclasses that is called before showNoData(true).
     */
    public void setEmptyView(boolean isEmptyView) {

    }

    @Override
    protected abstract Adapter onCreateAdapter();
}
