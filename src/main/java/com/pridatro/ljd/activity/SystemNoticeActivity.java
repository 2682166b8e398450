/*
 * Shows a pull-to-refresh list of system notices fetched from the server, and sends a tap on a
 * notice to an in-app page, a chat, an in-app web page or an external viewer. The list and the
 * adapter share dataBean, which setData refills in place before telling the adapter to redraw.
 * getSystemNotice runs with id 0 on each onResume, and on each pull-to-refresh with the id of the
 * first listed notice once the list holds any. A response that also carries a popup notice shows
 * it in a JumpDialog, which is created once and then reused. setData uses the adapter, so initData
 * must have built it before any response arrives.
 */
package com.pridatro.ljd.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.pridatro.ljd.R;
import com.pridatro.ljd.adapter.SystemNoticeAdapter;
import com.pridatro.ljd.model.SystemNoticeBean;
import com.pridatro.ljd.utils.Api;
import com.pridatro.ljd.utils.BeanCallback;
import com.pridatro.ljd.utils.ChatUtils;
import com.pridatro.ljd.utils.LJHeaderUtils;
import com.pridatro.ljd.widget.JumpDialog;
import com.lzy.okgo.OkGo;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class SystemNoticeActivity extends BaseActivity implements OnRefreshListener {


    @BindView(R.id.mHeadView)
    QMUITopBar mHeadView;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.nearby_people_recyclerView)
    RecyclerView nearbyPeopleRecyclerView;
    /**
     * Handed to the adapter at construction and never reassigned; setData clears and refills this
     * same list instance.
     */
    private List<SystemNoticeBean.DataBean> dataBean = new ArrayList<>();
    /**
     * Created on the first response that carries a popup notice and reused for later ones.
     */
    private JumpDialog jumpDialog;
    private SystemNoticeAdapter adapter;

    @Override
    public void initView() {
        mHeadView.setTitle("系统通知");
        mHeadView.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });
    }

    @Override
    public void initData() {
        adapter = new SystemNoticeAdapter(R.layout.item_syatem_notice, dataBean);
        nearbyPeopleRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        nearbyPeopleRecyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Notices that are not marked clickable ignore taps entirely.
                if (!dataBean.get(position).getNotice().isCanClick()) {
                    return;
                }

                // destType picks the route: 1 opens the in-app page named by destUrl, 2 opens
                // destUrl in WebActivity, 3 hands it to an external app. Any other value does
                // nothing.
                int destType = dataBean.get(position).getNotice().getDestType();
                if (destType == 1) {
                    String destUrl = dataBean.get(position).getNotice().getDestUrl();
                    if ("demandDetailPage".equals(destUrl)) {
                        // For page routes, destAttach is a JSON object whose paramValue holds the
                        // target id. Long.valueOf throws if paramValue is missing or not numeric.
                        JSONObject parse = JSON.parseObject(dataBean.get(position).getNotice().getDestAttach());

                        Intent intent = new Intent(SystemNoticeActivity.this, DemandDetailActivity.class);
                        intent.putExtra(DemandDetailActivity.DEMAND_ID, Long.valueOf(parse.getString("paramValue")));
                        startActivity(intent);
                    } else if ("myWalletPage".equals(destUrl)) {
                        JSONObject parse = JSON.parseObject(dataBean.get(position).getNotice().getDestAttach());
                        startActivity(new Intent(SystemNoticeActivity.this, MyWalletActivity.class));

                    } else if ("serviceDetailPage".equals(destUrl)) {
                        JSONObject parse = JSON.parseObject(dataBean.get(position).getNotice().getDestAttach());
                        ////跳转到商品详情页
                        Intent intent = new Intent(SystemNoticeActivity.this, ServiceDetailActivity.class);
                        // The service id is sent as a long extra, while the team id below is sent
                        // as an Integer.
                        intent.putExtra("serviceId", Long.valueOf(parse.getString("paramValue")));
                        startActivity(intent);
                    } else if ("challengeDetailPage".equals(destUrl)) {
                        JSONObject parse = JSON.parseObject(dataBean.get(position).getNotice().getDestAttach());
                        ////跳转到组队详情页
                        Intent intent = new Intent(SystemNoticeActivity.this, TeamBattleDetailsActivity.class);
                        intent.putExtra("team_id", Integer.valueOf(parse.getString("paramValue")));
                        startActivity(intent);
                    } else if ("im-friend".equals(destUrl)) {
                        // For chat routes, destAttach is a JSON array of paramName/paramValue
                        // pairs, read through getValue.
                        JSONArray parse = JSON.parseArray(dataBean.get(position).getNotice().getDestAttach());

                        // Saves the peer's id, avatar and name to the local chat list before the
                        // private chat opens.
                        ChatUtils.saveChatListInfoForLocal(getValue(parse, "toRongCloudUid"), getValue(parse, "groupAvatar"),
                            getValue(parse, "toRongCloudName"), -1, -1);

                        RongIM.getInstance().startPrivateChat(SystemNoticeActivity.this, getValue(parse, "toRongCloudUid"),
                            getValue(parse, "toRongCloudName"));
                    } else if ("im-group".equals(destUrl)) {

                        JSONArray parse = JSON.parseArray(dataBean.get(position).getNotice().getDestAttach());

                        // Same as the private chat, but the group's id, avatar and name are saved
                        // and a GROUP conversation is opened.
                        ChatUtils.saveChatListInfoForLocal(getValue(parse, "groupId"), getValue(parse, "groupAvatar"),
                            getValue(parse, "groupName"), -1, -1);

                        RongIM.getInstance().startConversation(SystemNoticeActivity.this,
                            Conversation.ConversationType.GROUP, getValue(parse, "groupId"),
                            getValue(parse, "groupName"));
                    }
                } else if (destType == 2) {

                    String url = dataBean.get(position).getNotice().getDestUrl();

                    // Login headers are appended as extra query parameters only when the URL
                    // already has a query string. For example, a URL ending in p?x=1 becomes
                    // p?x=1&<headers>, while a URL without '?' is opened unchanged.
                    if (url.contains("?")) {
                        url = url + "&" + LJHeaderUtils.headers2url();
                    }

                    WebActivity.launch(SystemNoticeActivity.this, "网页", url);
                } else if (destType == 3) {
                    String url = dataBean.get(position).getNotice().getDestUrl();

                    if (url.contains("?")) {
                        url = url + "&" + LJHeaderUtils.headers2url();
                    }

                    Intent intent = new Intent();
                    // This action string is the platform's ACTION_VIEW, so the system picks an app
                    // that can show the URI.
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(url);
                    intent.setData(content_url);
                    startActivity(intent);
                }
            }
        });

    }

    /**
     * Scans the pairs in order and returns the paramValue of the first entry whose paramName
     * matches. A null array or no match gives an empty string.
     */
    private String getValue(JSONArray jsonArray, String paramName) {
        if (jsonArray == null) {
            return "";
        }
        for (int i = 0; i < jsonArray.size(); i++) {
            if (jsonArray.getJSONObject(i).getString("paramName").equals(paramName)) {
                return jsonArray.getJSONObject(i).getString("paramValue");
            }
        }
        return "";
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from id 0 whenever the screen returns to the foreground, for example after
        // coming back from a notice's destination.
        getSystemNotice(0);
    }

    @Override
    public void initPresenter() {
        // Load-more stays off when the list doesn't fill the screen; only the refresh listener is
        // registered.
        mSmartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        mSmartRefreshLayout.setOnRefreshListener(this);

    }

    /**
     * Posts with the login headers. maxNoticeId is 0 for a full fetch; otherwise it is the id of
     * the first notice in the current list.
     */
    private void getSystemNotice(int maxNoticeId) {
        OkGo.post(Api.GET_SYSTEM_NOTICE)
                .headers(LJHeaderUtils.getLoginRequiredApiHeaders(SystemNoticeActivity.this))
                .params("maxNoticeId", maxNoticeId)

                .execute(new BeanCallback<SystemNoticeBean>(SystemNoticeBean.class) {

                    @Override
                    public void onSuccess(SystemNoticeBean systemNoticeBean, Call call, Response response) {


                        // A null bean and a msg other than "success" both show a toast and stop
                        // the refresh spinner, leaving the list untouched.
                        if (systemNoticeBean != null) {
                            if ("success".equals(systemNoticeBean.getMsg())) {

                                // The popup is shown only while the activity is alive. isDestroyed
                                // exists only from API 17, so older devices check isFinishing
                                // alone.
                                if(systemNoticeBean.getNotice() != null && !isFinishing()
                                        && !(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && isDestroyed())){
                                    Gson gson = new Gson();

                                    if (jumpDialog == null) {
                                        jumpDialog = new JumpDialog(SystemNoticeActivity.this);
                                    }
                                    // The notice object is turned back into a JSON string with
                                    // Gson, because the dialog takes a string.
                                    jumpDialog.setNoticeBean(gson.toJson(systemNoticeBean.getNotice()));
                                    jumpDialog.show();
                                }

                                // setData also ends the refresh, so the success path needs no
                                // finishRefresh here.
                                setData(systemNoticeBean.getData());
                            } else {
                                showToast(systemNoticeBean.getMsg());
                                if (mSmartRefreshLayout != null) {
                                    mSmartRefreshLayout.finishRefresh();
                                }
                            }
                        } else {
                            showToast("网络出错");
                            if (mSmartRefreshLayout != null) {
                                mSmartRefreshLayout.finishRefresh();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // After the parent's error handling runs, the spinner is stopped so it
                        // doesn't keep spinning after a failed request.
                        super.onError(call, response, e);
                        if (mSmartRefreshLayout != null) {
                            mSmartRefreshLayout.finishRefresh();
                        }
                    }
                });
    }

    ////设置数据
    private void setData(List<SystemNoticeBean.DataBean> list) {
        // Same lifecycle guard as the popup. A response arriving after the screen closed is
        // dropped before it touches the list or the adapter.
        if (isFinishing()) {
            return;
        } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1 && isDestroyed()) {
            return;
        }
        // A null or empty result keeps the notices already shown instead of clearing them. For
        // example, a refresh that returns [] leaves three shown notices in place, though the
        // spinner still stops.
        if (list != null && list.size() != 0) {
            dataBean.clear();

            dataBean.addAll(list);
        }

        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.finishRefresh();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @BindView fields stay null until this bind runs.
        ButterKnife.bind(this);

    }

    @Override
    public int getResId() {
        // Uses the nearby-people layout, which supplies the three bound view ids.
        return R.layout.activity_nearby_people;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // With an empty list the refresh starts from id 0. Otherwise the first item's notice id is
        // sent; for example, a list headed by id 57 requests with maxNoticeId=57.
        if (dataBean == null || dataBean.size() == 0) {
            getSystemNotice(0);
        } else {
            getSystemNotice(dataBean.get(0).getNotice().getId());
        }
    }
}
