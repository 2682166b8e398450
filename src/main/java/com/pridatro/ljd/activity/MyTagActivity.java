/*
 * Lets the user pick interest labels for their profile and saves them to the server. initData
 * reads gender and the tags the user already holds from the intent, requests the labels for that
 * gender, and shows them in a list backed by the shared dataBean list. Taps toggle positions in
 * the adapter, with the total capped at five counting existing tags. The title bar's save button
 * maps the selected positions back to label strings, sends them as a JSON array, and closes the
 * screen on success.
 */
package com.pridatro.ljd.activity;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.pridatro.ljd.R;
import com.pridatro.ljd.adapter.MyTagAdapter;
import com.pridatro.ljd.model.LabelsBean;
import com.pridatro.ljd.model.MessageBean;
import com.pridatro.ljd.utils.Api;
import com.pridatro.ljd.utils.BeanCallback;
import com.pridatro.ljd.utils.LJHeaderUtils;
import com.pridatro.ljd.utils.Utils;
import com.pridatro.ljd.widget.AutoLineFeedLayoutManager;
import com.pridatro.ljd.widget.JumpDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.qmuiteam.qmui.widget.QMUITopBar;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MyTagActivity extends BaseActivity {
    /**
     * Intent extra holding the user's current tags as one string that Utils.strToList splits into
     * a list.
     */
    public static final String MY_TAG = "my_tag";
    /**
     * Intent extra for the gender sent to the label query; getIntExtra falls back to 0 when it is
     * absent.
     */
    public static final String USERSEXTYPE = "user_sex_type";
    @BindView(R.id.mHeadView)
    QMUITopBar mMHeadView;
    @BindView(R.id.my_tag_rv)
    RecyclerView mMyTagRv;
    private MyTagAdapter mMyTagAdapter;
    private JumpDialog jumpDialog;
    /**
     * Filled by getMyTag and handed to the adapter as its data, so adapter positions are indexes
     * into this list.
     */
    ArrayList<LabelsBean.DataBean> dataBean = new ArrayList<>();
    /**
     * Rebuilt from scratch on every save, so a retry never sends labels left over from an earlier
     * attempt.
     */
    ArrayList<String> putBean = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getResId() {
        return R.layout.activity_my_tag;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        mMHeadView.setTitle("标签选择");
        mMHeadView.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mMHeadView.addRightTextButton("保存", R.id.right_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each stored position indexes dataBean, and the labels are sent in selection
                // order. With no selection the screen just closes and nothing is sent.
                ArrayList<Integer> postionList = mMyTagAdapter.getPostionList();
                if (postionList != null && postionList.size() != 0) {
                    putBean.clear();
                    for (int i = 0; i < postionList.size(); i++) {
                        Integer integer = postionList.get(i);
                        putBean.add(dataBean.get(integer).getLabel());
                    }


                    // For example, selected labels a and b become the string ["a","b"], sent as
                    // the form parameter label.
                    String labelsJson = JSON.toJSONString(putBean);
                    putTag(labelsJson);
                } else {
                    finish();
                }
            }
        });
    }

    private void putTag(String labelsJson) {

        final PostRequest tag = OkGo.post(Api.AMEND_USER_LABEL_URL)
                .headers(LJHeaderUtils.getLoginRequiredApiHeaders(this))
                .params("label", labelsJson);
        tag.execute(new BeanCallback<MessageBean>(MessageBean.class) {

            @Override
            public void onSuccess(MessageBean messageBean, Call call, Response response) {

                // A null response does nothing and leaves the screen open; any msg other than
                // "success" is shown as a toast and the screen also stays open.
                if (messageBean != null) {
                    if ("success".equals(messageBean.getMsg())) {
                        // A server notice is shown in the JumpDialog, and the screen closes once
                        // it is dismissed. The dialog is created on first use and reused after
                        // that.
                        if (messageBean.getNotice() != null) {
                            Gson gson = new Gson();
                            if (jumpDialog == null) {
                                jumpDialog = new JumpDialog(MyTagActivity.this);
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
                        showToast("修改成功");
                        // Without a notice the screen closes straight after the toast; with one,
                        // closing waits for the dialog's dismiss listener set above.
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

    @Override
    public void initData() {
        int gender = getIntent().getIntExtra(USERSEXTYPE, 0);
        String str = getIntent().getStringExtra(MY_TAG);
        // The tags already held count against the selection limit in the click handler below.
        List<String> list = Utils.strToList(str);

        // The request is asynchronous. Its callback appends to dataBean and notifies
        // mMyTagAdapter, and the adapter built on the next line wraps that same list.
        getMyTag(gender);
        mMyTagAdapter = new MyTagAdapter(R.layout.item_dynamic_mytag_layout, dataBean);

        mMyTagAdapter.setMyTag(list);
        AutoLineFeedLayoutManager manager = new AutoLineFeedLayoutManager(this, true);
        mMyTagRv.setLayoutManager(manager);
        mMyTagRv.setAdapter(mMyTagAdapter);

        mMyTagAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ArrayList<Integer> postionList = mMyTagAdapter.getPostionList();
                // A position that is already selected skips the limit check, so a tap on a chosen
                // label always reaches setPostion.
                if (postionList.contains(position)) {
                    mMyTagAdapter.setPostion(position);
                    mMyTagAdapter.notifyDataSetChanged();
                } else {
                    // New picks are limited to 5 minus the number of existing tags. For example,
                    // with 2 existing tags and 3 picked, 3 >= 3 shows the toast. With 5 or more
                    // existing tags, no new label can be picked.
                    if (postionList.size() >= 5 - (list.size())) {
                        showToast("最多可以选择5个");
                    } else {
                        mMyTagAdapter.setPostion(position);
                        mMyTagAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    private void getMyTag(int gender) {
        final GetRequest label_url = OkGo.get(Api.GET_LABELS_URL)
                .headers(LJHeaderUtils.getLoginRequiredApiHeaders(this))
                .params("gender", gender);
        label_url.execute(new BeanCallback<LabelsBean>(LabelsBean.class) {
            @Override
            public void onSuccess(LabelsBean bean, Call call, Response response) {
                if (bean != null) {
                    if ("success".equals(bean.getMsg())) {
                        // Neither the notice nor the list is touched once the activity is
                        // finishing. isDestroyed only exists from API 17, hence the version check.
                        if (MyTagActivity.this == null || MyTagActivity.this.isFinishing()) {
                            return;
                        }
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                            if (MyTagActivity.this.isDestroyed()) {
                                return;
                            }
                        }
                        // Unlike putTag, this notice dialog gets no dismiss listener here, so
                        // dismissing it leaves the screen open.
                        if (bean.getNotice() != null) {
                            Gson gson = new Gson();
                            if (jumpDialog == null) {
                                jumpDialog = new JumpDialog(MyTagActivity.this);
                            }
                            jumpDialog.setNoticeBean(gson.toJson(bean.getNotice()));
                            jumpDialog.show();
                        }
                        List<LabelsBean.DataBean> data = bean.getData();
                        // Labels are appended rather than replacing the list. getMyTag runs once
                        // from initData, so the list holds one response.
                        dataBean.addAll(data);
                        mMyTagAdapter.notifyDataSetChanged();
                    } else {
                        showToast(bean.getMsg());
                    }
                }
            }
        });
    }
}
