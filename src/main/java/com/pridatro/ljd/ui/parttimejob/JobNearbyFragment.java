/*
 * Lists nearby part-time jobs from PART_TIME_JOB_LIST through the loading and paging of
 * BaseListFragment. This class supplies the endpoint, the response type, the adapter and the
 * request parameters. A tap on an item's icon opens the poster's profile, and a tap on its message
 * view opens the job detail. After the first page, each page is requested using the id of the last
 * job already loaded.
 */
package com.pridatro.ljd.ui.parttimejob;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.pridatro.ljd.R;
import com.pridatro.ljd.entity.PartTimeJob;
import com.pridatro.ljd.network.response.LYResponse;
import com.pridatro.ljd.ui.adapter.BaseListFragment;
import com.pridatro.ljd.ui.parttimejob.adapter.JobNeabyAdapter;
import com.pridatro.ljd.ui.user.UIUserDetailFragment;
import com.pridatro.ljd.utils.Api;
import com.pridatro.ljd.utils.KValue;

import java.util.List;

public class JobNearbyFragment extends BaseListFragment<JobNeabyAdapter, List<PartTimeJob>> {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setApi(Api.PART_TIME_JOB_LIST);
        // The anonymous TypeToken subclass keeps the full generic type, so Gson can parse the list
        // of jobs wrapped in LYResponse.
        setResponse(new TypeToken<LYResponse<List<PartTimeJob>>>() {
        }.getType());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected JobNeabyAdapter onCreateAdapter() {
        JobNeabyAdapter adapter = new JobNeabyAdapter(R.layout.item_partjoblist);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                PartTimeJob data = getAdapter().getItem(position);
                // The item is null for a position outside the data, and the tap is then ignored.
                if (data == null) return;
                switch (view.getId()) {
                    case R.id.icon:
                        UIUserDetailFragment.launch(mActivity, "", data.getUid());
                        break;
                    case R.id.massage:
                        // The job id is sent as a string, and the 1 is passed to
                        // JobdetailsFragment unchanged.
                        JobdetailsFragment.launch(getContext(), data.getId() + "", 1);
                        break;
                }
            }
        });
        return adapter;
    }

    @Override
    protected Object onGetParams(int page) {
        JobNeabyAdapter adapter = getAdapter();
        // type 1 reloads from the start, otherwise continue after the last loaded job
        if (page == 1)
            return KValue.of("taskId", 0).append("type", page).value();
        // Example: page 3, with a last loaded job of id 57, sends taskId 57 and type 3. An adapter
        // with no last item sends taskId 0.
        return KValue.of("taskId", adapter.getLastData() == null ? 0 : adapter.getLastData().getId()).append("type", page).value();
    }

    @Override
    protected void onDownData(JobNeabyAdapter adapter, @Nullable List<PartTimeJob> data) {
        // setNewData replaces the adapter's list with this batch instead of adding the batch to
        // it.
        adapter.setNewData(data);
    }
}
