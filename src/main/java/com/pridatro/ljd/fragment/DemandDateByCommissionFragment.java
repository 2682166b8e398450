/*
 * Loads nearby demands ordered by commission from NEARBY_DEMAND_COMMISSION, on top of
 * DemandDateByScoreFragment's list and refresh handling. Paging uses a cursor instead of a page
 * number. The first load sends no commission, and each load-more sends the commission of the last
 * loaded item. Replies are handled like the other sorts: an optional notice dialog, then
 * drawDemandActivity, or a toast on failure.
 */
package com.pridatro.ljd.fragment;

import android.text.TextUtils;
import android.view.View;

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

import okhttp3.Call;
import okhttp3.Response;

/**
 * 按悬赏金额
 */
public class DemandDateByCommissionFragment extends DemandDateByScoreFragment {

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
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Left empty; this ordering fetches through getDemandDateByCommission.
     */
    @Override
    protected void getDemandDateByScore(String score) {

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // page is advanced, but only the commission cursor is sent. For example, if the last
        // item's commission is 500, the request carries commission=500. With an empty list the
        // first page is requested again.
        page++;
        if (mDemandDataBeans == null || mDemandDataBeans.size() == 0) {
            getDemandDateByCommission(null);
        } else {
            int lastIndex = mDemandDataBeans.size() - 1;
            getDemandDateByCommission("" + mDemandDataBeans.get(lastIndex).getDemand().getCommission());
        }
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
    }

    @Override
    public void initActivityDate() {
        // A null cursor asks for the first page.
        getDemandDateByCommission(null);
    }

    /**
     * 按悬赏金额进行排序获取数据
     */
    private void getDemandDateByCommission(String commissionStr) {
        GetRequest okGo = OkGo.get(Api.NEARBY_DEMAND_COMMISSION)
                .headers(LJHeaderUtils.getLoginRequiredApiHeaders(getActivity()));

        // A null or empty string skips the parameter. Otherwise Integer.valueOf parses it and
        // throws NumberFormatException on text that is not a whole number.
        if (!TextUtils.isEmpty(commissionStr)) {
            okGo.params("commission", Integer.valueOf(commissionStr));
        }

        okGo.execute(new BeanCallback<DemandListBean>(DemandListBean.class) {
            @Override
            public void onSuccess(DemandListBean model, Call call, Response response) {
                if (model != null) {
                    if ("success".equals(model.getMsg())) {
                        // The notice dialog is created once, reused, and shown only while the
                        // activity is alive.
                        if(model.getNotice()!=null && getActivity() != null && !getActivity().isFinishing()) {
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
