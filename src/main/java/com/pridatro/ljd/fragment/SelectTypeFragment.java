/*
 * Shows a list of subjects in a three-column grid and, when an item's item_ll child is tapped,
 * highlights it and asks the server for that subject's offer template. On a "success" reply, it
 * sets result code 1002 on the host activity with the subject id, name and template data, then
 * finishes the activity. The activity finishes at once if the reply has no notice, or when the
 * notice dialog is dismissed. Any other reply message, or a null reply, is shown as a toast. Views
 * are bound in onCreateView and unbound in onDestroyView.
 */
package com.pridatro.ljd.fragment;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.pridatro.ljd.R;
import com.pridatro.ljd.adapter.TypeContentAdapter2;
import com.pridatro.ljd.model.SelectTypeBean;
import com.pridatro.ljd.model.SelectTypeTemplateBean;
import com.pridatro.ljd.utils.Api;
import com.pridatro.ljd.utils.BeanCallback;
import com.pridatro.ljd.utils.LJHeaderUtils;
import com.pridatro.ljd.widget.JumpDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 选择拍单类型
 */

@SuppressLint("ValidFragment")
public class SelectTypeFragment extends BaseFragment {

    Unbinder unbinder;
    List<SelectTypeBean.DataBean.SubjectListBean> subjectList;
    TypeContentAdapter2 adapter;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Created on first need and reused for later replies, so its dismiss listener is replaced on
     * each reply that has a notice.
     */
    private JumpDialog jumpDialog;

    public SelectTypeFragment() {
    }

    /**
     * The list arrives only through this constructor; the no-arg constructor leaves it null.
     */
    public SelectTypeFragment(List<SelectTypeBean.DataBean.SubjectListBean> dataBean) {
        subjectList = dataBean;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A null or empty list leaves the grid without a layout manager or adapter, and adapter
        // stays null, so the check below returns before any click listener is wired.
        if (subjectList != null && subjectList.size() != 0) {
            mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
            adapter = new TypeContentAdapter2(R.layout.item_type_content, subjectList);
            mRecyclerView.setAdapter(adapter);
        }
        if (adapter == null) {
            return;
        }
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, final View view, int i) {

                switch (view.getId()) {
                    case R.id.item_ll:
                        view.setBackground(getActivity().getResources().getDrawable(R.drawable.selecttype_bg));
                        // The adapter was built from subjectList, so position i indexes the same
                        // entry; its id and name are passed on.
                        getTypeTemplate(subjectList.get(i).getId(), subjectList.get(i).getName());
                        break;
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_selecttype, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void getTypeTemplate(final int id, final String subjectName) {
        // Sends a GET with login headers and the parameters type=1 and subjectName; the id is not
        // sent and is only carried through to the result intent.
        GetRequest getRequest = OkGo.get(Api.TEMPLATE_OFFER).headers(LJHeaderUtils.getLoginRequiredApiHeaders(getContext()));
        getRequest.params("type", 1).params("subjectName", subjectName).execute(new BeanCallback<SelectTypeTemplateBean>(SelectTypeTemplateBean.class) {
            @Override
            public void onSuccess(SelectTypeTemplateBean objectBean, Call call, Response response) {
                if (objectBean != null) {
                    // Only the exact message "success" counts as success; any other message goes
                    // to the toast branch.
                    if ("success".equals(objectBean.getMsg())) {
                        if (objectBean.getNotice() != null) {
                            Gson gson = new Gson();
                            if (jumpDialog == null) {
                                jumpDialog = new JumpDialog(getContext());
                            }
                            // The notice object is turned back into a JSON string for the dialog.
                            jumpDialog.setNoticeBean(gson.toJson(objectBean.getNotice()));
                            jumpDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    // When a notice is shown, closing it is what ends the
                                    // activity.
                                    getActivity().finish();
                                }
                            });
                            jumpDialog.show();

                        }
                        // The result is set whether or not a notice is shown, so it is already in
                        // place when either path finishes the activity.
                        Intent intent = new Intent();
                        intent.putExtra("id", id);
                        intent.putExtra("name", subjectName);
                        intent.putExtra("result", objectBean.getData());
                        // Returns result code 1002 with extras id, name and result, then finishes,
                        // once any notice is dismissed.
                        getActivity().setResult(1002, intent);
                        // Finishes at once only when no notice dialog was shown, since the
                        // dialog's dismiss finishes it otherwise.
                        if (objectBean.getNotice() == null) {
                            getActivity().finish();
                        }
                    } else {
                        ToastView(objectBean.getMsg());
                    }
                } else {
                    // A null parsed reply is reported as a network connection failure.
                    ToastView("网络连接失败");
                }
            }
        });
    }
}
