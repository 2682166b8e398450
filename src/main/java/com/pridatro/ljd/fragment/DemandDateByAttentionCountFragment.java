/*
 * Loads nearby demands ordered by attention from NEARBY_DEMAND_ATTENTION, reusing the list,
 * refresh and dialog handling of DemandDateByScoreFragment. Most overrides only call super.
 * initActivityDate and onLoadMore both go through getDemandDateByAttentionCount, which sends
 * sortWay and the page counter, while the score-based fetch is overridden to do nothing. A
 * successful reply may first show a notice dialog, then its data goes to drawDemandActivity.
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
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 附近需求（关注度排序）
 */
public class DemandDateByAttentionCountFragment extends DemandDateByScoreFragment {


    @Override
    protected int onLayoutId() {
        return super.onLayoutId();
    }

    @Override
    public void onInitView(View container) {
        super.onInitView(container);
    }

    @Override
    public void onInitData() {
        super.onInitData();
    }

    @Override
    public void drawDemandActivity(List<DemandListBean.DataBean> bean) {
        super.drawDemandActivity(bean);
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
    }


    @Override
    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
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
     * Left empty; requests for this ordering go through getDemandDateByAttentionCount instead.
     */
    @Override
    protected void getDemandDateByScore(String score) {

    }


    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The inherited page counter is advanced before the request, so the next page is asked
        // for.
        page++;
        getDemandDateByAttentionCount();
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
    }

    @Override
    public void initActivityDate() {
        getDemandDateByAttentionCount();
    }

    /**
     * Sent as the sortWay parameter with each request; it starts at 1.
     */
    private int sortWay = 1; /// 根据排序方式获取咨询

    /**
     * Changing the order reloads at once, using whatever page value is current, because page is
     * not reset here.
     */
    public void setSortWay(int sortWay) {
        this.sortWay = sortWay;
        initActivityDate();
    }

    /**
     * 根据关注度排序获取咨询
     */
    private void getDemandDateByAttentionCount() {
        // The request carries the login headers and sends sortWay and the page as "pages".
        OkGo.<DemandListBean>get(Api.NEARBY_DEMAND_ATTENTION)
                .headers(LJHeaderUtils.getLoginRequiredApiHeaders(getActivity()))
                .params("sortWay", sortWay)
                .params("pages", page)
                .execute(new BeanCallback<DemandListBean>(DemandListBean.class) {
                    @Override
                    public void onSuccess(DemandListBean model, Call call, Response response) {
                        if (model != null) {
                            // Only an exact "success" message counts as success.
                            if ("success".equals(model.getMsg())) {
                                // The notice is shown only while the activity is alive. The dialog
                                // is created once and reused, and the notice object is passed to
                                // it as Gson JSON text.
                                if (model.getNotice() != null && getActivity() != null && !getActivity().isFinishing()) {
                                    Gson gson = new Gson();
                                    if (jumpDialog == null) {
                                        jumpDialog = new JumpDialog(getContext());
                                    }
                                    jumpDialog.setNoticeBean(gson.toJson(model.getNotice()));
                                    jumpDialog.show();
                                }

                                drawDemandActivity(model.getData());
                            } else {
                                // On a server-side failure the message is shown and the load-more
                                // indicator is stopped.
                                ToastView(model.getMsg());
                                if (mSmartRefreshLayout != null) {
                                    mSmartRefreshLayout.finishLoadMore();
                                }
                            }
                        } else {
                            // A null model is reported as a connection failure.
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
