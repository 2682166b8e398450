/*
 * Shows a two-level category picker, built from one authenticated GET response: a left list of
 * group names and a right list of each group's subjects. Tapping a group highlights it and scrolls
 * the right list. The mode comes from the TYPE extra. In mode 3, subject taps toggle a shared
 * id/name selection of up to five entries, which the header's save button returns. In any other
 * mode, a subject tap requests a template for that subject and returns it with result code 1002.
 * The isClick flag lets only one template request start until a failed reply re-enables it.
 */
package com.pridatro.ljd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.pridatro.ljd.R;
import com.pridatro.ljd.adapter.SelectTypeOneMenuAdapter;
import com.pridatro.ljd.adapter.SelectTypeTwoMenuAdapter;
import com.pridatro.ljd.model.SelectTypeBean;
import com.pridatro.ljd.model.SelectTypeTemplateBean;
import com.pridatro.ljd.utils.Api;
import com.pridatro.ljd.utils.BeanCallback;
import com.pridatro.ljd.utils.LJHeaderUtils;
import com.pridatro.ljd.utils.Utils;
import com.pridatro.ljd.widget.HeadTitleLinearView;
import com.pridatro.ljd.widget.JumpDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class SelectTypeActivity extends BaseActivity implements SelectTypeOneMenuAdapter.OnItemClickListener {
    /**
     * Intent extra key read in initData; its value decides between multi-select (3) and
     * single-pick behaviour.
     */
    public static final String TYPE = "type";
    @BindView(R.id.mHeadView)
    HeadTitleLinearView mHeadView;
    @BindView(R.id.mOneMenuRecyclerView)
    RecyclerView mOneMenuRecyclerView;

    private SelectTypeOneMenuAdapter selectTypeOneMenuAdapter;

    @BindView(R.id.mTwoMenuRecyclerView)
    RecyclerView mTwoMenuRecyclerView;
    private SelectTypeTwoMenuAdapter selectTypeTwoMenuAdapter;

    private JumpDialog jumpDialog;

    // 3: multi-select mode, results returned via the save button
    private int mType;
    /**
     * Group names in the same order as the response data, so a left-list position equals the
     * group's index; rebuilt on every setData call.
     */
    private ArrayList<String> mTypeName;
    /**
     * Selected subject ids in mode 3; this same list object is handed to the two-menu adapter, and
     * mNames is added to and removed from alongside it.
     */
    private ArrayList<Integer> mId = new ArrayList<>();
    private ArrayList<String> mNames = new ArrayList<>();
    /**
     * Cleared when a template request starts and set again only on a failed reply, so repeated
     * taps cannot start a second request.
     */
    private boolean isClick=true;

    @Override
    public int getResId() {
        return R.layout.activity_select_type;
    }

    @Override
    public void initView() {
        mHeadView.setTitle("选择类别");
        mHeadView.setRightName("保存");
        mHeadView.setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving does nothing outside mode 3 or with no selection.
                if (mType == 3) {
                    if (mId.size() > 0) {
                        // Prefixes a comma to every name, then drops the first character; for
                        // names A and B, ",A,B" becomes "A,B". The size check keeps
                        // deleteCharAt(0) from running on an empty buffer.
                        StringBuffer buffer = new StringBuffer();
                        for (String name : mNames) {
                            buffer.append("," + name);
                        }
                        buffer.deleteCharAt(0);
                        Intent intent = new Intent();
                        intent.putExtra("mId", mId);
                        intent.putExtra("mTypeName", buffer.toString());
                        // -1 is the value of Activity.RESULT_OK.
                        setResult(-1, intent);
                        finish();
                    }
                }
            }
        });
    }

    @Override
    public void initData() {
        isClick=true;
        // A missing extra gives 0, which takes the single-pick path.
        mType = getIntent().getIntExtra(TYPE, 0);
        getTypeData();
    }

    @Override
    public void initPresenter() {

    }

    /**
     * Only a "success" message builds the lists; any other message is shown as a toast, and a null
     * bean is ignored.
     */
    private void getTypeData() {
        ((GetRequest) OkGo.get(Api.SELECT_TYPE_URL)
                .headers(LJHeaderUtils.getLoginRequiredApiHeaders(SelectTypeActivity.this)))
                .execute(new BeanCallback<SelectTypeBean>(SelectTypeBean.class) {
                    @Override
                    public void onSuccess(SelectTypeBean bean, Call call, Response response) {
                        if (bean != null) {
                            if ("success".equals(bean.getMsg())) {
                                if(bean.getNotice() != null) {
                                    Gson gson = new Gson();
                                    // One dialog is created lazily and reused by both requests.
                                    if (jumpDialog == null) {
                                        jumpDialog = new JumpDialog(SelectTypeActivity.this);
                                    }
                                    jumpDialog.setNoticeBean(gson.toJson(bean.getNotice()));
                                    jumpDialog.show();
                                }

                                List<SelectTypeBean.DataBean> data = bean.getData();
                                setData(data);
                            } else {
                                ToastView(bean.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * Fills the left list with group names first, then the right list with the full groups and the
     * shared selection.
     */
    private void setData(final List<SelectTypeBean.DataBean> selectTypeBeanData) {
        mTypeName = new ArrayList<>();
        for (int i = 0; i < selectTypeBeanData.size(); i++) {
            mTypeName.add(selectTypeBeanData.get(i).getName());
        }
        setTypeNaemData();

        // The binding sets the views to null when cleared, so a response arriving after that stops
        // here.
        if (mTwoMenuRecyclerView == null) {
            return;
        }

        mTwoMenuRecyclerView.setLayoutManager(new LinearLayoutManager(SelectTypeActivity.this));
        selectTypeTwoMenuAdapter = new SelectTypeTwoMenuAdapter(SelectTypeActivity.this, selectTypeBeanData);
        selectTypeTwoMenuAdapter.setmId(mId);
        mTwoMenuRecyclerView.setAdapter(selectTypeTwoMenuAdapter);

        selectTypeTwoMenuAdapter.setOnItemClickListener(new SelectTypeTwoMenuAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int groupPosition, int childPosition) {
                try {

                    // A bad group or child index throws here, and the empty catch turns the tap
                    // into a no-op.
                    int id = selectTypeBeanData.get(groupPosition).getSubjectList().get(childPosition).getId();
                    if (mType != 3) {
                        String name = selectTypeBeanData.get(groupPosition).getSubjectList().get(childPosition).getName();
                        if(isClick){
                            isClick=false;
                            getTypeTemplate(id,name);
                        }
                    } else {
                        String name = selectTypeBeanData.get(groupPosition).getSubjectList().get(childPosition).getName();

                        // Toggles the subject. A selected id is removed, and a new one is added
                        // only while fewer than five are chosen, so a sixth tap shows a toast. new
                        // Integer(id) makes remove match by value instead of treating id as an
                        // index.
                        if (Utils.listContainsElement(mId,id)) {
                            mId.remove(new Integer(id));
                            mNames.remove(name);
                        } else {
                            if (mId.size() < 5) {
                                mId.add(id);
                                mNames.add(name);
                            } else {
                                ToastView("最多只能选择5个类别");
                            }
                        }
                    }

                } catch (Exception e) {

                }

            }
        });

    }

    /**
     * Sends the current mode and subject name. On success it returns id, name and the template
     * data, then finishes; any other reply re-enables taps and shows a toast.
     */
    private void getTypeTemplate(final int id, final String subjectName) {
        ((GetRequest) OkGo.get(Api.TEMPLATE_OFFER)
                .headers(LJHeaderUtils.getLoginRequiredApiHeaders(SelectTypeActivity.this))
                .params("type", mType, new boolean[0])
                .params("subjectName", subjectName, new boolean[0]))
                .execute(new BeanCallback<SelectTypeTemplateBean>(SelectTypeTemplateBean.class) {
                    @Override
                    public void onSuccess(SelectTypeTemplateBean bean, Call call, Response response) {
                        if (bean != null) {
                            if ("success".equals(bean.getMsg())) {
                                if(bean.getNotice() != null) {
                                    Gson gson = new Gson();
                                    if (jumpDialog == null) {
                                        jumpDialog = new JumpDialog(SelectTypeActivity.this);
                                    }
                                    jumpDialog.setNoticeBean(gson.toJson(bean.getNotice()));
                                    jumpDialog.show();
                                }
                                Intent intent = new Intent();
                                intent.putExtra("id", id);
                                intent.putExtra("name", subjectName);
                                intent.putExtra("result", bean.getData());
                                // 1002 is a custom result code that the calling screen must check
                                // for.
                                setResult(1002, intent);
                                finish();
                            } else {
                                isClick=true;
                                ToastView(bean.getMsg());
                            }
                        } else {
                            isClick=true;
                            ToastView("网络连接失败");
                        }
                    }
                });

    }

    /**
     * 类别名称
     */
    private void setTypeNaemData() {
        // Does nothing once the views are unbound; otherwise builds a fresh adapter for the
        // current mTypeName and routes its clicks to this activity.
        if (mOneMenuRecyclerView == null) {
            return;
        }
        mOneMenuRecyclerView.setLayoutManager(new LinearLayoutManager(SelectTypeActivity.this));
        selectTypeOneMenuAdapter = new SelectTypeOneMenuAdapter(SelectTypeActivity.this, mTypeName);
        selectTypeOneMenuAdapter.setOnItemClickListener(SelectTypeActivity.this);
        mOneMenuRecyclerView.setAdapter(selectTypeOneMenuAdapter);
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    /**
     * Uses the group position directly as the right list's scroll position.
     */
    @Override
    public void onItemClick(int position) {
        selectTypeOneMenuAdapter.setSelectedIndex(position);
        selectTypeOneMenuAdapter.notifyDataSetChanged();
        mTwoMenuRecyclerView.smoothScrollToPosition(position);
    }
}
