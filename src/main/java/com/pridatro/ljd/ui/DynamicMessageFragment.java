/*
 * Paged list of dynamic messages of one kind, chosen by the commentOrLike argument: 1 titles the
 * screen for likes, any other value for comments. onCreate gives BaseListFragment the API and the
 * response type used to load pages. onGetParams builds each page request around the first or last
 * loaded item. Taps on an item's message or avatar open the post detail or the sender's profile.
 */
package com.pridatro.ljd.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.pridatro.ljd.R;
import com.pridatro.ljd.activity.DynamicDetilsActivity;
import com.pridatro.ljd.adapter.DynamicMassageAdapter;
import com.pridatro.ljd.entity.LjdMessageListExt;
import com.pridatro.ljd.network.response.LYResponse;
import com.pridatro.ljd.ui.adapter.BaseListFragment;
import com.pridatro.ljd.ui.user.UIUserDetailFragment;
import com.pridatro.ljd.utils.Api;
import com.pridatro.ljd.utils.KValue;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.List;

public class DynamicMessageFragment extends BaseListFragment<DynamicMassageAdapter, List<LjdMessageListExt>> {

    private int commentOrLike;
    protected QMUITopBarLayout topbar;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setApi(Api.USER_GET_DYNAMIC_MASSAGE);
        setResponse(new TypeToken<LYResponse<List<LjdMessageListExt>>>() {
        }.getType());
        // Needs non-null arguments; launch always supplies a bundle containing commentOrLike.
        commentOrLike = getArguments().getInt("commentOrLike");

    }

    public static void launch(Activity activity, int commentOrLike) {
        Bundle bundle = new Bundle();
        bundle.putInt("commentOrLike", commentOrLike);
        DelegateFragmentActivity.launch(activity, DynamicMessageFragment.class, bundle);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The template layout holds the top bar. The list view from BaseListFragment is added into
        // it, so onViewCreated can find topbar in the returned parent.
        ViewGroup parent = (ViewGroup) inflater.inflate(R.layout.ui_template_second, container, false);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        parent.addView(view);
        return parent;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        topbar = (QMUITopBarLayout) view.findViewById(R.id.topbar);
        topbar.addLeftBackImageButton();
        // The back button finishes the hosting activity as a whole.
        topbar.findViewById(R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        topbar.setTitle(commentOrLike == 1 ? "点赞" : "评论");
    }

    @Override
    protected DynamicMassageAdapter onCreateAdapter() {
        DynamicMassageAdapter adapter = new DynamicMassageAdapter(R.layout.item_dymassage);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter1, View view, int position) {
                // The item is read through getAdapter by position; if no item exists there, the
                // click is ignored.
                LjdMessageListExt ext = getAdapter().getItem(position);
                if (ext == null) return;
                int id = view.getId();
                if (id == R.id.massage) {
                    Intent intent = new Intent(mActivity, DynamicDetilsActivity.class);
                    intent.putExtra("dynamic_id", ext.getPostId());
                    mActivity.startActivity(intent);
                } else if (id == R.id.mUserIcon) {
                    UIUserDetailFragment.launch(mActivity, "", ext.getSendUid());
                }
            }
        });
        return adapter;
    }

    @Override
    protected Object onGetParams(int pageStatus) {
        DynamicMassageAdapter adapter = getAdapter();
        // pageStatus 1 loads messages newer than the first item, otherwise older than the last
        if (pageStatus == 1) {
            // An empty adapter sends id 0. For example, with first item id 50 and last item id 41,
            // pageStatus 1 sends id 50 and any other status sends 41, each with commentOrLike and
            // the status as type.
            return KValue.of("id", adapter.getFristData() != null ? adapter.getFristData().getId().longValue() : 0L).append("commentOrLike", commentOrLike).append("type", pageStatus).value();
        } else {
            return KValue.of("id", adapter.getLastData() != null ? adapter.getLastData().getId().longValue() : 0L).append("commentOrLike", commentOrLike).append("type", pageStatus).value();
        }
    }

    @Override
    public void setEmptyView(boolean isState) {
        // isState is ignored; the same icon and no-more-messages text are set every time.
        setNotingUi(R.mipmap.icon_details_comment, "没有更多消息！");
    }

    @Override
    protected void onHandEmptyView(DynamicMassageAdapter adapter) {
        // With no items the placeholder is set and shown. Otherwise it is hidden and the refresh
        // layout gets the window background color.
        if (adapter.getItemCount() == 0) {
            setEmptyView(adapter.getItemCount() == 0 ? true : false);
            showNoData(true);

        } else {
            showNoData(false);
            mSmartRefreshLayout.setBackgroundColor(getColor(R.color.windowBackground));
        }
    }


}
