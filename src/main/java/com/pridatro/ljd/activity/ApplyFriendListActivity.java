/*
 * Lists incoming friend requests and lets the user open an applicant's profile, accept a request
 * or ignore it. getData fetches the list, and setData copies it into the list the adapter already
 * holds and wires the item buttons. putData posts the decision and then calls getData again, so
 * the list refreshes. Every reply with msg "success" and a notice also shows that notice in one
 * shared JumpDialog; other reply messages appear as toasts.
 */
package com.pridatro.ljd.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.pridatro.ljd.R;
import com.pridatro.ljd.adapter.ApplyFriendListAdapter;
import com.pridatro.ljd.model.FriendApplyListBean;
import com.pridatro.ljd.model.MessageBean;
import com.pridatro.ljd.ui.user.UIUserDetailFragment;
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

public class ApplyFriendListActivity extends BaseActivity {
    @BindView(R.id.mHeadView)
    QMUITopBar mMHeadView;
    @BindView(R.id.applyfriendlist_rv)
    RecyclerView mApplyfriendlistRv;
    /**
     * The adapter holds this same list object, so setData changes it in place rather than
     * replacing it.
     */
    ArrayList<FriendApplyListBean.DataBean> dataBean = new ArrayList<>();
    /**
     * Set by the item clicks before each putData call; the reply handler reads the putData
     * parameter of the same name, not this field.
     */
    boolean isOK;
    private ApplyFriendListAdapter mApplyFriendListAdapter;
    private JumpDialog jumpDialog;

    @Override
    public int getResId() {
        return R.layout.activity_apply_friend_list;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        mMHeadView.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mMHeadView.setTitle("好友申请");
    }

    @Override
    public void initData() {
        // The request starts before the adapter is created; setData needs mApplyFriendListAdapter
        // to be assigned by the time the reply is handled.
        getData();
        mApplyFriendListAdapter = new ApplyFriendListAdapter(R.layout.item_applyfriendlist_layout, dataBean);
        mApplyfriendlistRv.setLayoutManager(new LinearLayoutManager(this));
        mApplyfriendlistRv.setAdapter(mApplyFriendListAdapter);
    }

    private void getData() {
        OkGo.<FriendApplyListBean>get(Api.FRIEND_APPLY_lIST_URL)
                .headers(LJHeaderUtils.getLoginRequiredApiHeaders(this))
                .execute(new BeanCallback<FriendApplyListBean>(FriendApplyListBean.class) {
                    @Override
                    public void onSuccess(FriendApplyListBean bean, Call call, Response response) {
                        if (bean != null) {
                            if ("success".equals(bean.getMsg())) {
                                if (bean.getNotice() != null) {
                                    Gson gson = new Gson();
                                    if (jumpDialog == null) {
                                        jumpDialog = new JumpDialog(ApplyFriendListActivity.this);
                                    }
                                    jumpDialog.setNoticeBean(gson.toJson(bean.getNotice()));
                                    jumpDialog.show();
                                }
                                List<FriendApplyListBean.DataBean> data = bean.getData();
                                setData(data);
                            } else {
                                showToast(bean.getMsg());
                            }
                        }
                    }
                });
    }

    private void setData(List<FriendApplyListBean.DataBean> data) {
        // The reply can arrive after the screen has closed; in that case the list and adapter are
        // left untouched. isDestroyed exists only from API 17, so older versions rely on the
        // isFinishing check alone.
        if (isFinishing()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && isDestroyed()) {
            return;
        }
        dataBean.clear();
        // data must not be null here, because addAll would throw.
        dataBean.addAll(data);
        mApplyFriendListAdapter.notifyDataSetChanged();
        // The listener is set again on every refresh; the new one replaces the old one and reads
        // positions from the refreshed list.
        mApplyFriendListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                switch (view.getId()) {
                    case R.id.item_apply_icon_cv:
                        // Any exception while reading the applicant or opening the profile, such
                        // as a missing apply info, is caught, and the tap does nothing.
                        try {
                            UIUserDetailFragment.launch(ApplyFriendListActivity.this, "", dataBean.get(position).getApplyInfo().getUid());
                        } catch (Exception e) {

                        }
                        break;
                    case R.id.item_apply_ok_bt:
                        // Accept is sent only for a request whose status is "0"; the ignore case
                        // below sends for any status.
                        if ("0".equals(dataBean.get(position).getApplyInfo().getStatus())) {
                            isOK = true;
                            int id = dataBean.get(position).getApplyInfo().getId();
                            putData(isOK, id);
                        }
                        break;
                    case R.id.item_apply_no_tv:
                        isOK = false;
                        int id = dataBean.get(position).getApplyInfo().getId();
                        putData(isOK, id);
                        break;
                }
            }
        });
    }

    private void putData(boolean isOK, int id) {
        // The request id goes in a header, so id 7 becomes "7", and the choice goes as the accept
        // parameter.
        OkGo.<MessageBean>post(Api.FRIEND_APPLY_HANDLE_URL)
                .headers(LJHeaderUtils.getFriendOKLoginRequiredApiHeaders(this, "" + id))
                .params("accept", isOK)
                .execute(new BeanCallback<MessageBean>(MessageBean.class) {
                    @Override
                    public void onSuccess(MessageBean bean, Call call, Response response) {
                        if (bean != null) {
                            if ("success".equals(bean.getMsg())) {
                                if (bean.getNotice() != null) {
                                    Gson gson = new Gson();
                                    if (jumpDialog == null) {
                                        jumpDialog = new JumpDialog(ApplyFriendListActivity.this);
                                    }
                                    jumpDialog.setNoticeBean(gson.toJson(bean.getNotice()));
                                    jumpDialog.show();
                                }
                                // isOK here is the method parameter, so the toast matches the
                                // choice sent with this request.
                                if (isOK) {
                                    showToast("添加好友成功");
                                } else {
                                    showToast("已忽略消息");
                                }
                                // Refetching rebuilds the list from the server after each request
                                // is handled.
                                getData();
                            } else {
                                showToast(bean.getMsg());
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
