/*
 * Lists nearby users in pages, with pull-to-refresh and load-more. A bottom sheet lets the user
 * filter by a type value or clear their own position, and tapping a row opens either a profile or
 * a greeting screen. Paging is keyed by distance: each load-more sends the distance of the last
 * item already held. mPage only tells getData whether to replace the list (0) or append to it.
 * Once mType is chosen in the sheet, it is sent as "gender" on every later request, refreshes
 * included. Responses may carry a notice, which is shown in one reused JumpDialog. Clearing the
 * position closes the screen after that notice is dismissed, or at once if there is none.
 */
package com.pridatro.ljd.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.pridatro.ljd.R;
import com.pridatro.ljd.adapter.NearbyPeopleAdapter;
import com.pridatro.ljd.app.LJApp;
import com.pridatro.ljd.model.LJEvent;
import com.pridatro.ljd.model.MessageBean;
import com.pridatro.ljd.model.NearbyPeopleBean;
import com.pridatro.ljd.presenter.CommonPresenter;
import com.pridatro.ljd.ui.user.UIUserDetailFragment;
import com.pridatro.ljd.utils.Api;
import com.pridatro.ljd.utils.BeanCallback;
import com.pridatro.ljd.utils.LJHeaderUtils;
import com.pridatro.ljd.widget.JumpDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NearbyPeopleActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.nearby_people_recyclerView)
    RecyclerView mNearbyPeopleRecyclerView;
    @BindView(R.id.mHeadView)
    QMUITopBar mMHeadView;

    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mMSmartRefreshLayout;
    private NearbyPeopleAdapter mNearbyPeopleAdapter;
    /**
     * 0 means the next response replaces the list; any higher value means it is appended. The
     * value is never sent to the server.
     */
    private int mPage;
    /**
     * Row list handed to the adapter when it is built. This class changes it in place and then
     * calls notifyDataSetChanged.
     */
    ArrayList<NearbyPeopleBean.DataBean> dataBean = new ArrayList<>();
    /**
     * Distance cursor sent as "fromDistance". It is reset to 0 on refresh and whenever a filter is
     * chosen.
     */
    private double mDistance = 0;
    private Dialog typeDialog;
    /**
     * Value sent as "gender"; while it is null the parameter is left out. The sheet sets it to 2,
     * 1 or 3.
     */
    private Integer mType = null;
    private JumpDialog jumpDialog;

    @Override
    public void initView() {
        mMHeadView.setTitle("附近的人");
        mMHeadView.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mMHeadView.addRightImageButton(R.mipmap.icon_core_details, R.id.right_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTypeDialog();
            }
        });
    }

    /**
     * A new dialog and view are built each time the sheet opens. Each filter option resets paging
     * to the first page and refetches with the chosen type, which then stays in effect for later
     * refresh and load-more calls.
     */
    private void showTypeDialog(){
        typeDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View view_type = LayoutInflater.from(this).inflate(R.layout.bottom_dialog_layout, null);
        view_type.findViewById(R.id.choosePhoto).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // choosePhoto selects type 2, takePhoto selects type 1 and btn_cancel selects type
                // 3.
                mType = 2;
                mPage = 0;
                mDistance = 0;
                getData(mDistance, mType);
                typeDialog.dismiss();
            }
        });
        view_type.findViewById(R.id.takePhoto).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mType = 1;
                mDistance = 0;
                mPage = 0;
                getData(mDistance, mType);
                typeDialog.dismiss();
            }
        });
        view_type.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mType = 3;
                mPage = 0;
                mDistance = 0;
                getData(mDistance, mType);
                typeDialog.dismiss();
            }
        });
        view_type.findViewById(R.id.btn_nearbyhi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the greetings list, passes 8 to readMessage and then asks for the unread
                // count to be refreshed.
                getActivity().startActivity(new Intent(getActivity(), GreetingsPeopleActivity.class));
                CommonPresenter.getInstance().readMessage(Integer.parseInt("8"));
                NearbyPeopleActivity.notifyTabMyUnreadCountChanged();
                typeDialog.dismiss();
            }
        });
        view_type.findViewById(R.id.btn_clear_position).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                typeDialog.dismiss();
                clearPosition();
            }
        });
        typeDialog.setContentView(view_type);
        Window win_type = typeDialog.getWindow();
        // Without a window the sheet cannot be sized, so it is not shown.
        if (win_type == null) return;
        // Full width and content height, pinned to the bottom of the screen.
        win_type.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        win_type.setGravity(Gravity.BOTTOM);
        typeDialog.show();
    }

    private void clearPosition(){
        // POSTs the clear request. On "success" the screen closes, after the notice dialog is
        // dismissed if the response has a notice, otherwise immediately. A null bean shows a
        // generic network-error toast, and any other msg is shown as a toast.
        OkGo.post(Api.NEARBY_CLEAR_URL)
                .headers(LJHeaderUtils.getLoginRequiredApiHeaders(this))
                .execute(new BeanCallback<MessageBean>(MessageBean.class) {
                    @Override
                    public void onSuccess(MessageBean bean, Call call, Response response) {
                        if (bean != null) {
                            if ("success".equals(bean.getMsg())) {
                                if (bean.getNotice() != null) {
                                    Gson gson = new Gson();
                                    if (jumpDialog == null) {
                                        jumpDialog = new JumpDialog(NearbyPeopleActivity.this);
                                    }
                                    jumpDialog.setNoticeBean(gson.toJson(bean.getNotice()));
                                    jumpDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                        @Override
                                        public void onDismiss(DialogInterface dialog) {
                                            finish();
                                        }
                                    });
                                    jumpDialog.show();
                                } else {
                                    finish();
                                }
                            } else {
                                Toast.makeText(NearbyPeopleActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }else{
                            Toast.makeText(NearbyPeopleActivity.this, "网络请求错误", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @Override
    public void initData() {
        mNearbyPeopleAdapter = new NearbyPeopleAdapter(R.layout.nearby_people_item_layout,dataBean);
        mNearbyPeopleRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mNearbyPeopleRecyclerView.setAdapter(mNearbyPeopleAdapter);
        mNearbyPeopleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (dataBean.get(position).isFriend()) { //是否是好友关系，是则直接跳转用户详情页
                    try {
                        // Any exception thrown while launching the profile is caught, and the tap
                        // then has no effect.
                        UIUserDetailFragment.launch(NearbyPeopleActivity.this, "", Integer.valueOf(dataBean.get(position).getUid()));
                    } catch (Exception e) {

                    }
                }else{ //非好友关系，跳转打招呼页面
                    int uid = dataBean.get(position).getUid();
                    Intent intent = new Intent(NearbyPeopleActivity.this, GreetSbActivity.class);
                    intent.putExtra("uid",uid);
                    startActivity(intent);
                }
            }
        });

        // A tap on a child view inside a row always opens the profile, whether or not the user is
        // a friend.
        mNearbyPeopleAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    UIUserDetailFragment.launch(NearbyPeopleActivity.this, "", Integer.valueOf(dataBean.get(position).getUid()));
                } catch (Exception e) {

                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initPresenter() {
        // Loading starts with autoRefresh. Load-more stays disabled while the content does not
        // fill the screen, and it fires automatically when the list is scrolled to its end.
        mMSmartRefreshLayout.autoRefresh();
        mMSmartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        mMSmartRefreshLayout.setOnRefreshListener(this);
        mMSmartRefreshLayout.setOnLoadMoreListener(this);
        mMSmartRefreshLayout.setEnableAutoLoadMore(true);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting the cursor and the page makes the response replace the list; mType is kept.
        mDistance = 0;
        mPage = 0;
        getData(mDistance, mType);
    }



    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Example: with 20 rows whose last distance is 350.5, load-more sends fromDistance=350.5
        // and appends the result. With an empty list, the current mDistance is sent again.
        mPage++;
        if (dataBean.size() > 0){
            mDistance = dataBean.get(dataBean.size() - 1).getDistance();
            getData(mDistance, mType);
        }else {
            getData(mDistance, mType);
        }

    }

    /**
     * fromDistance is always sent; from is added as an integer "gender" only when it is not null.
     */
    private void getData(double fromDistance, Integer from){
        GetRequest mRequest = OkGo.get(Api.NEARBY_PEOPLE_URL)
                .headers(LJHeaderUtils.getLoginRequiredApiHeaders(this))
                .params("fromDistance", fromDistance);

        if (from != null) mRequest.params("gender", from.intValue());

        mRequest.execute(new BeanCallback<NearbyPeopleBean>(NearbyPeopleBean.class) {
                    @Override
                    public void onSuccess(NearbyPeopleBean bean, Call call, Response response) {
                        if (bean != null) {
                            if ("success".equals(bean.getMsg())) {
                                if (bean.getNotice() != null) {
                                    Gson gson = new Gson();
                                    if (jumpDialog == null) {
                                        jumpDialog = new JumpDialog(NearbyPeopleActivity.this);
                                    }
                                    jumpDialog.setNoticeBean(gson.toJson(bean.getNotice()));
                                    jumpDialog.show();
                                }
                                // These guards run after the notice dialog, so a response that
                                // arrives after the screen has closed leaves the list and the
                                // refresh layout untouched.
                                if (NearbyPeopleActivity.this == null || NearbyPeopleActivity.this.isFinishing()) {
                                    return;
                                }
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                                    if (NearbyPeopleActivity.this.isDestroyed()) {
                                        return;
                                    }
                                }
                                // A success response is expected to carry a data list, because
                                // addAll throws on null.
                                List<NearbyPeopleBean.DataBean> newdata = bean.getData();
                                // Page 0 replaces the list and ends the refresh animation. Later
                                // pages are appended, end load-more and reset the no-more-data
                                // flag so that further loads remain possible, even after a page
                                // with no rows.
                                if (mPage == 0) {
                                    dataBean.clear();
                                    dataBean.addAll(newdata);
                                    if (mMSmartRefreshLayout != null) {
                                        mMSmartRefreshLayout.finishRefresh();
                                    }
                                } else {
                                    dataBean.addAll(newdata);
                                    if (mMSmartRefreshLayout != null) {
                                        mMSmartRefreshLayout.finishLoadMore();
                                        mMSmartRefreshLayout.setNoMoreData(false);
                                    }
                                }
                                mNearbyPeopleAdapter.notifyDataSetChanged();


                            } else {
                                // A non-success msg, a null bean or a request error only stops
                                // both loading indicators; the list keeps its current content.
                                finishLoading();
                                showToast(bean.getMsg());
                            }
                        } else {
                            finishLoading();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        finishLoading();
                    }
                });
    }

    /**
     * Ends both the refresh and the load-more state, because either kind of load may be running.
     * The null check covers callbacks that arrive after unbind has cleared the field.
     */
    private void finishLoading() {
        if (mMSmartRefreshLayout != null) {
            mMSmartRefreshLayout.finishRefresh();
            mMSmartRefreshLayout.finishLoadMore();
        }
    }

    /**
     * Static, so callers need no instance; it delegates to the CommonPresenter singleton.
     */
    public static void notifyTabMyUnreadCountChanged() {
        CommonPresenter.getInstance().refreshUnreadMessageCount();
    }

    /**
     * Receives unread-count events on the main thread and returns early once the screen is
     * finishing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LJEvent.UnreadMessageCountEvent event) {
        if (getActivity().isFinishing()) {
            return;
        }
        LJApp.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });

    }

    @Override
    public int getResId() {
        return R.layout.activity_nearby_people;
    }

}
