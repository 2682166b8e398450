/*
 * Handles the server reply to a pass or reject verdict sent from JobStateAdapter. When the reply
 * succeeds, it sends a JobEvent with the verdict and item, then removes that TaskBid from the
 * adapter if it is still listed. Otherwise it shows the server's message, and a request error
 * shows a toast naming the verdict.
 */
package com.pridatro.ljd.ui.parttimejob.adapter;

import com.pridatro.ljd.app.LJApp;
import com.pridatro.ljd.entity.TaskBid;
import com.pridatro.ljd.model.LJEvent;
import com.pridatro.ljd.network.response.LYResponse;
import com.pridatro.ljd.utils.LJObserver;

class TaskShenheObserver extends LJObserver<LYResponse<Boolean>> {
    final JobStateAdapter adapter;
    final boolean pass;
    final TaskBid item;

    TaskShenheObserver(JobStateAdapter adapter, boolean pass, TaskBid item) {
        this.adapter = adapter;
        this.pass = pass;
        this.item = item;
    }

    @Override
    public void onNext(LYResponse<Boolean> booleanLYResponse) {
        if (booleanLYResponse.isSuccess()) {
            LJEvent.JobEvent.obtion(2, pass,item).send();
            // The index is looked up when the reply arrives, because rows may have moved or been
            // removed since the request; -1 means the item is already gone.
            int index = adapter.getData().indexOf(item);
            if (index >= 0) {
                LJApp.runOnUiThread(() -> adapter.remove(index));
            }
        } else {
            LJApp.showToast(booleanLYResponse.getMessage());
        }
    }

    @Override
    public void onError(Throwable e) {
        // LJObserver's own error handling runs before the verdict-specific toast.
        super.onError(e);
        LJApp.showToast((pass ? "通过" : "不通过") + "失败");
    }
}
