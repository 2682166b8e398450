/*
 * Lists the bids on one task that have one status, as a page inside JobAuditFragment. The parent
 * creates it and calls setData with itself, the task id and a status from 1 to 3; until then
 * taskId and status are 0. Each response reports the adapter's item count to the parent's tab at
 * index status minus one. A JobEvent pass command makes pages with status 2 or 3 reload, while the
 * status 1 page re-reports its count.
 */
package com.pridatro.ljd.ui.parttimejob;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.pridatro.ljd.app.LJApp;
import com.pridatro.ljd.entity.TaskBid;
import com.pridatro.ljd.model.LJEvent;
import com.pridatro.ljd.network.response.LYResponse;
import com.pridatro.ljd.ui.adapter.BaseListFragment;
import com.pridatro.ljd.ui.parttimejob.adapter.JobStateAdapter;
import com.pridatro.ljd.utils.Api;
import com.pridatro.ljd.utils.KValue;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class JobStateFragment extends BaseListFragment<JobStateAdapter, List<TaskBid>> {
    private Fragment parent;
    private int status;
    private int taskId;

    public void setData(Fragment parent, int taskId, int status) {
        this.parent = parent;
        this.taskId = taskId;
        this.status = status;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setApi(Api.TASK_BIDS_OF_TASK);
        setResponse(new TypeToken<LYResponse<List<TaskBid>>>() {
        }.getType());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pull-to-refresh and load-more are both turned off, so the list reloads only through
        // onPullDown, which the JobEvent handler below calls.
        if (getRefreshLayout() != null) {
            getRefreshLayout().setEnableRefresh(false);
            getRefreshLayout().setEnableLoadMore(false);
        }
    }

    @Override
    protected void onHandEmptyView(JobStateAdapter adapter) {
        if (adapter.getItemCount() == 0) {
            // setEmptyView is overridden below to do nothing, so only showNoData changes what is
            // shown for an empty list.
            setEmptyView(adapter.getItemCount() == 0 ? true : false);
            showNoData(true);
        } else showNoData(false);
    }

    @Override
    protected void onDownResponse(LYResponse<List<TaskBid>> response) {
        super.onDownResponse(response);
        // Example: a status 2 page holding 5 items sets the second tab's count to 5. A parent of
        // any other type gets no report.
        if (getAdapter() != null && parent instanceof JobAuditFragment) {
            ((JobAuditFragment) parent).setTitleNumber(status - 1, getAdapter().getItemCount());
        }

    }

    @Override
    protected JobStateAdapter onCreateAdapter() {
        return new JobStateAdapter(status);
    }

    @Override
    protected Object onGetParams(int page) {
        // The page number is ignored, so every request asks for the same task and status; this
        // matches load-more being disabled.
        return KValue.of("taskId", taskId).append("status", status).value();
    }

    @Override
    protected void onDownData(JobStateAdapter adapter, @Nullable List<TaskBid> data) {
        adapter.setNewData(data);
    }

    @Override
    public void setEmptyView(boolean isShowUnLoad) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LJEvent.JobEvent event) {
        // Acts only on the pass command when it carries data; any other JobEvent is ignored.
        if (event.getCmd() == LJEvent.JobEvent.CMD_JOB_STATE_PASS && event.getData() != null) {
            // Statuses 2 and 3 reload from the server. Status 1 does not reload; it hands
            // LJApp.runOnUiThread a task, with 100 as the second argument, that sends its current
            // item count to the parent.
            if (status == 2 || status == 3)
                onPullDown();
            else {
                LJApp.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (getAdapter() != null && parent instanceof JobAuditFragment) {
                            ((JobAuditFragment) parent).setTitleNumber(status - 1
                                    , getAdapter().getItemCount());
                        }
                    }
                }, 100);
            }
        }
    }
}
