/*
 * Shows subject categories as swipeable tabs and can hand a chosen subject and its template back
 * to the caller. initData stores the "type" extra in mType and starts a category request; its
 * success callback passes the list to setData, which builds one SelectTypeFragment page per
 * category and links the tab segment to the view pager. getTypeTemplate sends mType and a subject
 * name, and on success returns id, name and template data through setResult before closing. Both
 * requests show any server notice in one JumpDialog shared through the jumpDialog field.
 */
package com.pridatro.ljd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.pridatro.ljd.R;
import com.pridatro.ljd.adapter.FragmentAdapter;
import com.pridatro.ljd.adapter.SelectTypeOneMenuAdapter;
import com.pridatro.ljd.adapter.SelectTypeTwoMenuAdapter;
import com.pridatro.ljd.fragment.SelectTypeFragment;
import com.pridatro.ljd.model.SelectTypeBean;
import com.pridatro.ljd.model.SelectTypeTemplateBean;
import com.pridatro.ljd.utils.Api;
import com.pridatro.ljd.utils.BeanCallback;
import com.pridatro.ljd.utils.LJHeaderUtils;
import com.pridatro.ljd.widget.JumpDialog;
import com.lzy.okgo.OkGo;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.QMUIViewPager;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class SelectTypeActivity2 extends BaseActivity implements SelectTypeOneMenuAdapter.OnItemClickListener {


    @BindView(R.id.mHeadView)
    QMUITopBar mHeadView;
    @BindView(R.id.tab)
    QMUITabSegment tab;
    @BindView(R.id.view_page)
    QMUIViewPager viewPage;

    /**
     * Read from the TYPE intent extra, 0 when absent, and sent as the "type" parameter of the
     * template request.
     */
    private int mType;

    private ArrayList<Integer> mId = new ArrayList<>();

    private ArrayList<String> mNames = new ArrayList<>();


    /**
     * A null parsed bean is ignored here with no message, while a non-"success" msg is shown as a
     * toast and builds no tabs.
     */
    private void getTypeData() {
        OkGo.get(Api.SELECT_TYPE_URL)
                .headers(LJHeaderUtils.getLoginRequiredApiHeaders(this))//
                .execute(new BeanCallback<SelectTypeBean>(SelectTypeBean.class) {
                    @Override
                    public void onSuccess(SelectTypeBean selectTypeBean, Call call, Response response) {
                        if (selectTypeBean != null) {
                            if ("success".equals(selectTypeBean.getMsg())) {
                                // The notice does not stop the flow: the dialog is shown and the
                                // categories are still applied below.
                                if (selectTypeBean.getNotice() != null) {
                                    Gson gson = new Gson();
                                    // Created lazily on first use and reused afterwards, so a
                                    // later notice from either request replaces the content of the
                                    // same dialog.
                                    if (jumpDialog == null) {
                                        jumpDialog = new JumpDialog(SelectTypeActivity2.this);
                                    }
                                    jumpDialog.setNoticeBean(gson.toJson(selectTypeBean.getNotice()));
                                    jumpDialog.show();
                                }
                                List<SelectTypeBean.DataBean> data = selectTypeBean.getData();
                                setData(data);
                            } else
                                showToast(selectTypeBean.getMsg());
                        }
                    }
                });

    }

    private void setData(List<SelectTypeBean.DataBean> data) {
        // The bound views are null until ButterKnife.bind has run and again after unbind, so a
        // late callback does nothing instead of failing.
        if (tab == null || viewPage == null || data == null) return;
        // Holds the category names in response order, for example ["A", null, "B"] for three
        // categories.
        mTypeName = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            mTypeName.add(data.get(i).getName());
        }

        for (String name : mTypeName) {
            // Null names get no tab, so ["A", null, "B"] yields two tabs.
            if (name != null)
                tab.addTab(new QMUITabSegment.Tab(name));
        }

        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager());

        for (int i = 0; i < data.size(); i++) {
            // Page i is built from entry i's subject list, so pages follow the order of the
            // response.
            adapter.addFragment(new SelectTypeFragment(data.get(i).getSubjectList()));
        }

        // The adapter must be set on the pager before setupWithViewPager so the tab segment can
        // read its pages.
        viewPage.setAdapter(adapter);
        tab.setupWithViewPager(viewPage, false);

        tab.setMode(0);
        tab.setHasIndicator(true);

        tab.setDefaultSelectedColor(getResources().getColor(R.color.colorAccent));
        tab.setDrawingCacheBackgroundColor(getResources().getColor(R.color.colorAccent));
        tab.setItemSpaceInScrollMode(80);
    }

    @Override
    public int getResId() {
        return R.layout.activity_select_type2;
    }

    public static final String TYPE = "type";

    /**
     * Null until the first successful setData call.
     */
    private ArrayList<String> mTypeName;

    @Override
    public void initView() {

        mHeadView.setTitle("选择类别");
        mHeadView.addLeftBackImageButton()
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

    private boolean isClick = true;

    @Override
    public void initData() {
        isClick = true;
        mType = getIntent().getIntExtra(TYPE, 0);
        getTypeData();
    }

    private SelectTypeOneMenuAdapter selectTypeOneMenuAdapter;
    private SelectTypeTwoMenuAdapter selectTypeTwoMenuAdapter;



    /**
     * Runs the request with login-required headers and the current mType; id and subjectName are
     * final because the callback copies them into the result Intent.
     */
    private void getTypeTemplate(final int id, final String subjectName) {

        OkGo.get(Api.TEMPLATE_OFFER)
                .headers(LJHeaderUtils.getLoginRequiredApiHeaders(this))
                .params("type", mType)
                .params("subjectName", subjectName)
                .execute(new BeanCallback<SelectTypeTemplateBean>(SelectTypeTemplateBean.class) {
                    @Override
                    public void onSuccess(SelectTypeTemplateBean selectTypeTemplateBean, Call call, Response response) {
                        // Unlike getTypeData, a null parsed bean shows a generic network-failure
                        // toast here.
                        if (selectTypeTemplateBean != null) {
                            if ("success".equals(selectTypeTemplateBean.getMsg())) {
                                if (selectTypeTemplateBean.getNotice() != null) {
                                    Gson gson = new Gson();
                                    if (jumpDialog == null) {
                                        jumpDialog = new JumpDialog(SelectTypeActivity2.this);
                                    }
                                    jumpDialog.setNoticeBean(gson.toJson(selectTypeTemplateBean.getNotice()));
                                    jumpDialog.show();
                                }
                                // Return the chosen subject and its template to the caller
                                Intent intent = new Intent();
                                intent.putExtra("id", id);
                                intent.putExtra("name", subjectName);
                                intent.putExtra("result", selectTypeTemplateBean.getData());
                                // The caller receives result code 1002 with the "id", "name" and
                                // "result" extras; the activity only closes on a "success"
                                // response.
                                setResult(1002, intent);
                                finish();

                            } else
                                showToast(selectTypeTemplateBean.getMsg());
                        } else
                            showToast("网络连接失败");
                    }
                });
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void onItemClick(int position) {

    }

    private JumpDialog jumpDialog;

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills mHeadView, tab and viewPage; setData checks tab and viewPage for null in case its
        // callback arrives when they are not bound.
        ButterKnife.bind(this);
    }
}
