/*
 * Lists the user's points records in a paged list built on BaseListFragment. onCreate names the
 * API and the response type that the base class fetches and parses. onCreateView wraps the base
 * list inside a template layout that has the top bar. The adapter gets a header showing the stored
 * account's points total, and onGetParams supplies each page's request keys.
 */
package com.pridatro.ljd.ui.rank;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.pridatro.ljd.R;
import com.pridatro.ljd.entity.SiginDetail;
import com.pridatro.ljd.network.response.LYResponse;
import com.pridatro.ljd.storage.LJContextStorage;
import com.pridatro.ljd.ui.DelegateFragmentActivity;
import com.pridatro.ljd.ui.adapter.BaseListFragment;
import com.pridatro.ljd.utils.Api;
import com.pridatro.ljd.utils.KValue;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.List;

public class UISiginDetailFragment extends BaseListFragment<SiginDetailAdapter, List<SiginDetail>> {
    protected QMUITopBarLayout topbar;

    public static void launch(Activity activity) {
        Bundle bundle = new Bundle();
        DelegateFragmentActivity.launch(activity, UISiginDetailFragment.class, bundle);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The anonymous TypeToken subclass captures the full generic type
        // LYResponse<List<SiginDetail>>, which a plain class literal would lose to erasure.
        setApi(Api.USER_GET_SIGIN_DETAIL);
        setResponse(new TypeToken<LYResponse<List<SiginDetail>>>() {
        }.getType());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.ui_template_second, container, false);
        // The base class's own view is appended as the last child of the template layout.
        view.addView(super.onCreateView(inflater, container, savedInstanceState));
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        topbar = view.findViewById(R.id.topbar);
        topbar.addLeftBackImageButton();
        topbar.findViewById(R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        topbar.setTitle("积分明细");
    }

    @Override
    protected SiginDetailAdapter onCreateAdapter() {
        SiginDetailAdapter adapter = new SiginDetailAdapter();
        // The header value is read once from the stored account when the adapter is created, so it
        // stays the same while paging.
        View headView = inflate(R.layout.item_sigin_total_value, getRecyclerView(), false);
        TextView value = headView.findViewById(R.id.value);
        value.setText(String.valueOf(
                LJContextStorage.getInstance().getAccount().getUser().getIntegral()));
        adapter.addHeaderView(headView);
        return adapter;
    }

    @Override
    protected boolean isEmpty(SiginDetailAdapter adapter) {
        // Counts only data rows, so the header view added in onCreateAdapter does not keep the
        // list from being treated as empty.
        return adapter.getData() == null || adapter.getData().size() == 0;
    }

    @Override
    protected Object onGetParams(int page) {
        SiginDetailAdapter adapter = getAdapter();
        // Page 1 uses the first loaded record's id and later pages use the last record's, with 0
        // when there is none. For example, a first load with nothing shown sends minSignInInfoId 0
        // and type 1, and type carries the page number itself.
        return KValue.of("minSignInInfoId", page == 1 ? (adapter.getFristData() != null ? adapter.getFristData().getId() : 0L)
                : (adapter.getLastData() != null ? adapter.getLastData().getId() : 0L))
                .append("type", page)
                .value();
    }
}
