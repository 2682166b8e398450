/*
 * Shows the work areas for an industry and saves the one the user taps. initData reads the
 * industry id from the intent, starts the GET request and binds the adapter to the shared dataBean
 * list. When the response arrives, setData appends to that list. A row tap posts that row's work
 * area. After a successful save the screen finishes, either at once or when the notice dialog is
 * dismissed. Both requests reuse one lazily created JumpDialog.
 */
package com.pridatro.ljd.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.pridatro.ljd.R;
import com.pridatro.ljd.adapter.WorkDomainAdapter;
import com.pridatro.ljd.model.MessageBean;
import com.pridatro.ljd.model.WorkAreaBean;
import com.pridatro.ljd.utils.Api;
import com.pridatro.ljd.utils.BeanCallback;
import com.pridatro.ljd.utils.LJHeaderUtils;
import com.pridatro.ljd.widget.JumpDialog;
import com.lzy.okgo.OkGo;
import com.qmuiteam.qmui.widget.QMUITopBar;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class WorkDomainActivity extends BaseActivity {

    /**
     * Intent extra key for the industry id; initData reads it with a default of 0.
     */
    public static final String INDUSTRY_ID = "industry_id";
    @BindView(R.id.mHeadView)
    QMUITopBar mMHeadView;
    @BindView(R.id.work_domain_rv)
    RecyclerView mWorkDomainRv;
    /**
     * List that the adapter is built on; setData appends to it in place, so the adapter shows new
     * rows without being replaced.
     */
    ArrayList<WorkAreaBean.DataBean> dataBean = new ArrayList<>();
    private WorkDomainAdapter mWorkDomainAdapter;
    /**
     * Holds the fetched rows between the GET callback and setData.
     */
    private List<WorkAreaBean.DataBean> mWorkAreaBeanData;
    /**
     * Created on the first notice and reused by both requests, so a later notice sets new content
     * on the same dialog.
     */
    private JumpDialog jumpDialog;

    @Override
    public void initView() {
        mMHeadView.setTitle("工作领域");
        mMHeadView.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getResId() {
        return R.layout.activity_work_domain;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // A missing extra yields 0, and 0 is still sent as industryId.
        int industry_id = intent.getIntExtra(INDUSTRY_ID, 0);
        // The response is handled through setData, which uses mWorkDomainAdapter, so the adapter
        // has to be assigned before the callback runs.
        getdata(industry_id);
        mWorkDomainAdapter = new WorkDomainAdapter(R.layout.item_workdmain_layout, dataBean);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mWorkDomainRv.setLayoutManager(mLinearLayoutManager);
        mWorkDomainRv.setAdapter(mWorkDomainAdapter);
        mWorkDomainAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Indexing dataBean by the clicked position matches the screen because the adapter
                // was built on this same list.
                String workArea =dataBean.get(position).getWorkArea();
                putData(workArea);
            }
        });
    }

    /**
     * Posts the chosen work area. On "success" it shows any notice, toasts and finishes, once the
     * notice is dismissed when there is one. Any other msg is shown as a toast. A null response
     * does nothing.
     */
    private void putData(String workArea) {
        OkGo.<MessageBean>post(Api.AMEND_USER_WORKAREA_URL)
                .headers(LJHeaderUtils.getLoginRequiredApiHeaders(this))
                .params("workArea", workArea)
                .execute(new BeanCallback<MessageBean>(MessageBean.class) {
                    @Override
                    public void onSuccess(MessageBean messageBean, Call call, Response response) {
                        if (messageBean != null) {
                            if ("success".equals(messageBean.getMsg())) {
                                if (messageBean.getNotice() != null) {
                                    Gson gson = new Gson();
                                    if (jumpDialog == null) {
                                        jumpDialog = new JumpDialog(WorkDomainActivity.this);
                                    }
                                    // The notice object is turned back into JSON because the
                                    // dialog takes the notice as a string.
                                    jumpDialog.setNoticeBean(gson.toJson(messageBean.getNotice()));
                                    // Replaces any earlier listener on the shared dialog, so after
                                    // a save, dismissing the notice closes the screen.
                                    jumpDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                        @Override
                                        public void onDismiss(DialogInterface dialog) {
                                            finish();
                                        }
                                    });
                                    jumpDialog.show();
                                }
                                // The toast appears in both cases. Finishing is immediate only
                                // when there is no notice; otherwise the dismiss listener
                                // finishes.
                                showToast("设置成功");
                                if (messageBean.getNotice() == null) {
                                    finish();
                                }
                            } else {
                                showToast(messageBean.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * Loads the work areas for the industry. On "success" it shows any notice unless the screen
     * is closing, then fills the list. Any other msg is only toasted.
     */
    private void getdata(int industry_id) {
        OkGo.<WorkAreaBean>get(Api.GET_WORKAREA_URL)
                .headers(LJHeaderUtils.getLoginRequiredApiHeaders(this))
                .params("industryId", industry_id)
                .execute(new BeanCallback<WorkAreaBean>(WorkAreaBean.class) {
                    @Override
                    public void onSuccess(WorkAreaBean workAreaBean, Call call, Response response) {

                        if (workAreaBean != null) {
                            if ("success".equals(workAreaBean.getMsg())) {
                                // Unlike putData, the notice is shown only while the activity is
                                // alive. isDestroyed exists only from API 17, so older devices
                                // rely on isFinishing alone.
                                if (workAreaBean.getNotice() != null && !isFinishing()
                                        && !(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && isDestroyed())) {
                                    Gson gson = new Gson();
                                    if (jumpDialog == null) {
                                        jumpDialog = new JumpDialog(WorkDomainActivity.this);
                                    }
                                    jumpDialog.setNoticeBean(gson.toJson(workAreaBean.getNotice()));
                                    jumpDialog.show();
                                }
                                // Stored in a field rather than passed, and setData checks the
                                // lifecycle again before touching the list.
                                mWorkAreaBeanData = workAreaBean.getData();
                                setData();
                            } else {
                                showToast(workAreaBean.getMsg());
                            }
                        }
                    }
                })
        ;
    }

    /**
     * Returns early once the activity is finishing or destroyed, so a late response does not
     * update a closed screen's list; the API 17 check guards the isDestroyed call.
     */
    private void setData() {
        if (isFinishing()) {
            return;
        }
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES. JELLY_BEAN_MR1) {
            if (isDestroyed()) {
                return;
            }
        }

        // Appends rather than replaces, so each call adds the fetched rows after any already
        // shown.
        dataBean.addAll(mWorkAreaBeanData);
        mWorkDomainAdapter.notifyDataSetChanged();
    }

    @Override
    public void initPresenter() {

    }
}
