/*
 * Lets a signed-in user pick an industry from a server-provided list and save that choice back to
 * the server. initData starts the list request in getData, then builds the adapter over the shared
 * dataBean list; the request callback later fills that list and notifies the adapter. Tapping a
 * row passes that row's name and id to putData. Both requests send login headers and act only when
 * msg equals "success", and either may show a server notice through one lazily created JumpDialog
 * that the activity keeps.
 */
package com.pridatro.ljd.activity;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.pridatro.ljd.R;
import com.pridatro.ljd.adapter.IndustrySelectionAdapter;
import com.pridatro.ljd.model.IndustryBean;
import com.pridatro.ljd.model.MessageBean;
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

public class IndustrySelectionActivity extends BaseActivity {

    @BindView(R.id.mHeadView)
    QMUITopBar mMHeadView;

    @BindView(R.id.industry_st_rv)
    RecyclerView mIndustryStRv;
    /**
     * Built in initData over dataBean; getData's callback calls notifyDataSetChanged on it, so it
     * must be assigned before a successful list response is handled.
     */
    private IndustrySelectionAdapter          mIndustrySelectionAdapter;
    /**
     * Shared by reference with the adapter, so rows appended here appear without rebuilding the
     * adapter; it starts empty, so no rows show until the list request succeeds.
     */
    ArrayList<IndustryBean.DataBean> dataBean = new ArrayList<>();
    /**
     * Created on first need by either callback and then reused, so a list notice and a save notice
     * share one dialog instance.
     */
    private JumpDialog jumpDialog;

    @Override
    public int getResId() {
        return R.layout.activity_industry_selection;
    }


    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        mMHeadView.setTitle("行业选择");
        mMHeadView.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    @Override
    public void initData() {
        // The request is only started here; its callback touches mIndustrySelectionAdapter, which
        // the next lines assign.
        getData();
        mIndustrySelectionAdapter = new IndustrySelectionAdapter(R.layout.item_industry_layout, dataBean);
        mIndustryStRv.setLayoutManager(new LinearLayoutManager(this));
        mIndustryStRv.setAdapter(mIndustrySelectionAdapter);
        mIndustrySelectionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes dataBean directly, which holds because the adapter wraps
                // this same list.
                String industryName = dataBean.get(position).getIndustryName();
                int id = dataBean.get(position).getId();

                putData(industryName,id);


            }
        });
    }

    /**
     * Sends both the industry name and its id. The screen closes only when the server answers
     * "success", once any notice from the server has been dismissed. Any other message is shown as
     * a toast and the user can pick again.
     */
    private  void putData( String industryName ,int industryId){


        // POST with login headers; "industry" carries the row's display name and "industryId" its
        // numeric id.
        OkGo.<MessageBean>post(Api.AMEND_USER_INDUSTRY_URL)
                .headers(LJHeaderUtils.getLoginRequiredApiHeaders(this))
                .params("industry", industryName)
                .params("industryId", industryId)
                .execute(new BeanCallback<MessageBean>(MessageBean.class) {





                    @Override
                    public void onSuccess(MessageBean messageBean, Call call, Response response) {
                        // A null bean ends the callback silently, with no toast, and the screen
                        // stays open.
                        if (messageBean != null){
                            String msg = messageBean.getMsg();
                            if("success".equals(msg)){

                                if (messageBean.getNotice() != null) {
                                    Gson gson = new Gson();
                                    // Reuses a dialog that getData may have created; the dismiss
                                    // listener set next means any later dismissal of this dialog
                                    // also closes the screen.
                                    if (jumpDialog==null){
                                        jumpDialog = new JumpDialog(IndustrySelectionActivity.this);
                                    }
                                    jumpDialog.setNoticeBean(gson.toJson(messageBean.getNotice()));
                                    jumpDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                        @Override
                                        public void onDismiss(DialogInterface dialog) {
                                            finish();
                                        }
                                    });
                                    jumpDialog.show();
                                }
                                showToast("设置成功");
                                // Example: msg "success" with notice null gives the toast and
                                // finish() at once; with a notice it gives the toast and the
                                // dialog, and finish() waits for the dismiss listener.
                                if (messageBean.getNotice() == null) {
                                    finish();
                                }
                            }else {

                                // The server's message is shown as received.
                                showToast(messageBean.getMsg());
                            }

                        }

                    }




                });

    }
    private  void getData(){

        // GET with login headers; results are appended to dataBean rather than replacing it, so a
        // second successful call would list every row twice.
        OkGo.<IndustryBean>get(Api.GET_INDUSTRUES_URL)
                .headers(LJHeaderUtils.getLoginRequiredApiHeaders(this))
                .execute(new BeanCallback<IndustryBean>(IndustryBean.class) {

                    @Override
                    public void onSuccess(IndustryBean industryBean, Call call, Response response) {
                        // A null bean, or a msg other than "success", leaves the list empty.
                        if(industryBean != null){
                            String msg = industryBean.getMsg();
                            if ("success".equals(msg)){
                                // isDestroyed() exists only from API 17 on
                                if (IndustrySelectionActivity.this == null
                                        || IndustrySelectionActivity.this.isFinishing()
                                        || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                                        && IndustrySelectionActivity.this.isDestroyed()))
                                    return;

                                if (industryBean.getNotice() != null) {
                                    Gson gson = new Gson();
                                    if (jumpDialog==null){
                                        jumpDialog = new JumpDialog(IndustrySelectionActivity.this);
                                    }
                                    // The notice is serialized back to JSON because setNoticeBean
                                    // takes a string; no dismiss listener is set here, so
                                    // dismissing a list notice does not close the screen on its
                                    // own.
                                    jumpDialog.setNoticeBean(gson.toJson(industryBean.getNotice()));
                                    jumpDialog.show();
                                }
                                // The activity may have closed while the request was in flight.
                                // The check above skips the notice and touching the list and
                                // adapter in that case.
                                List<IndustryBean.DataBean> data = industryBean.getData();
                                // Appends to the list the adapter already wraps; the notify call
                                // below then redraws all rows.
                                dataBean.addAll(data);
                                mIndustrySelectionAdapter.notifyDataSetChanged();

                            }else {

                                showToast(industryBean.getMsg());
                            }
                        }

                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

}
