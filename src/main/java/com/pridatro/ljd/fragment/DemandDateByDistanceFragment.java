/*
 * Shows the same demand list as its parent, but pages it through the nearby-by-distance endpoint
 * instead of the score one. Nearly every lifecycle and UI method just defers to the parent, so
 * binding, the adapter, result handling, events and the replace-or-append logic in
 * drawDemandActivity are all shared. Loading is redirected by overriding initActivityDate and
 * onLoadMore. The empty getDemandDateByScore override means no parent path can issue a score
 * request. The parent's page field still decides the mode: page 1 (set by onResume and onRefresh)
 * replaces the list and higher pages append.
 */
package com.pridatro.ljd.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.pridatro.ljd.model.DemandListBean;
import com.pridatro.ljd.model.LJEvent;
import com.pridatro.ljd.utils.Api;
import com.pridatro.ljd.utils.BeanCallback;
import com.pridatro.ljd.utils.LJHeaderUtils;
import com.pridatro.ljd.widget.JumpDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class DemandDateByDistanceFragment extends DemandDateByScoreFragment {

    @Override
    public void initPresenter() {
        super.initPresenter();
    }

    @Override
    protected int onLayoutId() {
        return super.onLayoutId();
    }

    @Override
    public void onInitView(View view) {
        super.onInitView(view);
    }

    @Override
    public void onInitData() {
        super.onInitData();
    }

    @Override
    public void drawDemandActivity(List<DemandListBean.DataBean> list) {
        super.drawDemandActivity(list);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void updateDemandAdapter(int position) {
        super.updateDemandAdapter(position);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Left empty so the parent's score request never runs here; every load in this class goes
     * through getDemandDateByDistance.
     */
    @Override
    protected void getDemandDateByScore(String distance) {
    }


    /**
     * The last loaded item's distance becomes the cursor for the next page: if the last row has
     * distance 1500, the request sends fromDistance=1500. page is bumped first so
     * drawDemandActivity appends rather than replaces, and an empty list sends an empty cursor.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        page++;
        if (mDemandDataBeans == null || mDemandDataBeans.size() == 0) {
            getDemandDateByDistance("");
        } else {
            getDemandDateByDistance(mDemandDataBeans.get(mDemandDataBeans.size() - 1).getDemand().getDistance() + "");
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
    }

    /**
     * The parent calls this from onInitView and onRefresh, so both the first load and
     * pull-to-refresh start from an empty distance cursor.
     */
    @Override
    public void initActivityDate() {
        getDemandDateByDistance("");
    }

    /**
     * Mirrors the parent's score request, except that the notice dialog is not gated by
     * isFragmentVisible and the headers are built from the activity rather than its application
     * context.
     */
    private void getDemandDateByDistance(String distance) {
        ((GetRequest) OkGo.get(Api.NEARBY_DEMAND_DISTANCE)
                .headers(LJHeaderUtils.getLoginRequiredApiHeaders(getActivity()))
                .params("fromDistance", distance, new boolean[0]))
                .execute(new BeanCallback<DemandListBean>(DemandListBean.class) {
                    @Override
                    public void onSuccess(DemandListBean demandListBean, Call call, Response response) {
                        // A null bean gives the fixed failure toast. A non-success msg is toasted
                        // and ends any pending load-more so the footer stops. Only a success
                        // response reaches drawDemandActivity.
                        if (demandListBean != null) {
                            if ("success".equals(demandListBean.getMsg())) {
                                if (demandListBean.getNotice() != null && getActivity() != null && !getActivity().isFinishing()) {
                                    Gson gson = new Gson();
                                    // One dialog is created lazily and reused, so later responses
                                    // that carry a notice refill the same instance.
                                    if (jumpDialog == null) {
                                        jumpDialog = new JumpDialog(getContext());
                                    }
                                    jumpDialog.setNoticeBean(gson.toJson(demandListBean.getNotice()));
                                    jumpDialog.show();
                                }
                                drawDemandActivity(demandListBean.getData());
                            } else {
                                ToastView(demandListBean.getMsg());
                                if (mSmartRefreshLayout != null) {
                                    mSmartRefreshLayout.finishLoadMore();
                                }
                            }
                        } else {
                            ToastView("网络连接失败");
                        }

                    }
                });
    }


    @Override
    public void onEventMainThread(LJEvent.PostEvent event) {
        super.onEventMainThread(event);
    }
}
