/*
 * Lists demands for the user id passed to launch, under the title 我的任务, using the same endpoint
 * and DemandListAdapter as UIDemandListFragment. The first response's ext part is shown as one
 * group with an empty header, and convertHead hides that header. onGetParams builds paging
 * parameters from the adapter's first or last item. onUpResponse has an empty body, so later
 * responses add no rows.
 */
package com.pridatro.ljd.ui.demand;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.pridatro.ljd.R;
import com.pridatro.ljd.activity.DemandManagementActivity;
import com.pridatro.ljd.model.DemandItemModel;
import com.pridatro.ljd.network.response.DataExt;
import com.pridatro.ljd.network.response.LYResponse;
import com.pridatro.ljd.ui.DelegateFragmentActivity;
import com.pridatro.ljd.ui.adapter.BaseListFragment;
import com.pridatro.ljd.utils.Api;
import com.pridatro.ljd.utils.Applog;
import com.pridatro.ljd.utils.KValue;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.List;

public class UIMyDemandListFragment extends BaseListFragment<DemandListAdapter, DataExt<List<DemandItemModel>, List<DemandItemModel>>> implements BaseQuickAdapter.OnItemChildClickListener {
    /**
     * The id is stored under "userId" in the fragment arguments, and onCreate reads it back.
     */
    public static void launch(Context c, int userId) {
        Bundle args = new Bundle();
        args.putInt("userId", userId);
        DelegateFragmentActivity.launch(c, UIMyDemandListFragment.class, args);
    }

    /**
     * This is the adapter built in onCreateAdapter, and the click handler, onDownResponse and
     * onGetParams all read it.
     */
    DemandListAdapter demandListAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setApi(Api.USER_DEMAND);
        setResponse(new TypeToken<LYResponse<DataExt<List<DemandItemModel>, List<DemandItemModel>>>>() {
        }.getType());
        Bundle args = getArguments();
        if (args != null) {
            // If there are no arguments, userId stays 0.
            userId = args.getInt("userId", 0);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The list is nested in ui_template_second so that the topbar set up in onViewCreated sits
        // above it.
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.ui_template_second, container, false);
        root.addView(super.onCreateView(inflater, container, savedInstanceState));
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        topbar = view.findViewById(R.id.topbar);
        topbar.addLeftBackImageButton();
        // Back closes the whole hosting activity.
        topbar.findViewById(R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        topbar.setTitle("我的任务");
    }

    protected QMUITopBarLayout topbar;

    @Override
    protected DemandListAdapter onCreateAdapter() {
        demandListAdapter = new DemandListAdapter(this, R.layout.item_demand_by_user);
        demandListAdapter.setOnItemChildClickListener(this);
        return demandListAdapter;
    }

    @Override
    public void setEmptyView(boolean show) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int itemID = (view.getId());
        if (itemID == R.id.item) {
            try {
                // A lookup or launch failure is logged, and the tap does nothing more.
                DemandItemModel itemModel = demandListAdapter.getRealItem(position);
                DemandManagementActivity.launch(getActivity(), itemModel.getDemandId());
            } catch (Exception e) {
                Applog.e(e);
            }
        } else if (itemID == R.id.item_group_more) {
            // After the group's expansion flag is toggled, notifyGroupDataSetChanged rebuilds the
            // visible rows.
            demandListAdapter.getItem(position).getGroup().toggleExtend();
            demandListAdapter.notifyGroupDataSetChanged();
        }
    }

    @Override
    protected void setListAdapter(DemandListAdapter adapter) {
        // Without a RecyclerView the adapter is not attached.
        if (mRecyclerView == null) {
            return;
        }
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void onDownResponse(LYResponse<DataExt<List<DemandItemModel>, List<DemandItemModel>>> response) {
        // Filled only while the adapter is empty, so a repeated first response cannot duplicate
        // the group. The empty header string makes convertHead hide the header row.
        if (demandListAdapter.getItemCount() > 0) {
            return;
        }
        demandListAdapter.addGroup("", response.getExt(), true);
    }

    @Override
    protected void onUpResponse(LYResponse<DataExt<List<DemandItemModel>, List<DemandItemModel>>> response) {

    }

    @Override
    protected void onHandEmptyView(DemandListAdapter adapter) {

    }

    /**
     * Both branches fall back to 0L when the adapter has no item. For example, mode 1 with a first
     * demand id of 12 sends minDemandId 12 and type 1, along with beViewUid.
     */
    @Override
    protected Object onGetParams(int mode) {
        // mode 1 pages from the first item, any other mode from the last
        return KValue.of("minDemandId", mode == 1 ? (demandListAdapter.getFristData() == null ? 0L : demandListAdapter.getFristData().getDemandId()) : (demandListAdapter.getLastData() == null ? 0L : demandListAdapter.getLastData().getDemandId()))
                .append("beViewUid", userId)
                .append("type", mode)
                .value();
    }

    private int userId;
}
