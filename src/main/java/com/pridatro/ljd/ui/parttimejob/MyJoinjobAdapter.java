package com.pridatro.ljd.ui.parttimejob;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatro.ljd.R;
import com.pridatro.ljd.activity.WebViewActivity;
import com.pridatro.ljd.entity.JobJoin;
import com.pridatro.ljd.utils.LJHeaderUtils;
import com.pridatro.ljd.utils.TimeUtils;

/**
 * 描述:我的报名的任务
 */

public class MyJoinjobAdapter extends BaseQuickAdapter<JobJoin, BaseViewHolder> {

    public MyJoinjobAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Returns the first row, or null when the list is empty. Used as a paging anchor.
     */
    public JobJoin getFristData() {
        int count = getItemCount();
        if (count <= 0) {
            return null;
        }
        return getItem(0);
    }

    /**
     * Returns the last row, or null when empty. count - 1 is only reached after the empty check.
     */
    public JobJoin getLastData() {
        int count = getItemCount();
        if (count <= 0) {
            return null;
        }
        return getItem(count - 1);
    }


    @Override
    protected void convert(BaseViewHolder helper, final JobJoin item) {
//报名状态码：0-未提交，1-审核中，2-通过，3-不通过
        int status = item.getStatus();

        TextView titleView = helper.getView(R.id.title);
        TextView leftView = helper.getView(R.id.left);
        TextView rightView = helper.getView(R.id.right);
        LinearLayout statusBgView = helper.getView(R.id.status_bg);
        TextView statusView = helper.getView(R.id.status);
        TextView remindView = helper.getView(R.id.remind);
        TextView leftTsView = helper.getView(R.id.left_ts);

        // Taps on R.id.massage go to the fragment's item-child listener, which opens the task
        // detail.
        helper.addOnClickListener(R.id.massage);

        String title = item.getTitle();
        // The title is written only when both the view and the text exist.
        if (titleView != null && title != null) {
            titleView.setText(title + "");
        }
        remindView.setText(item.getRejectReason() + "");
        // Holders are recycled across rows of different status, so the branches set visibility
        // explicitly. A status outside 0–3 changes nothing below.
        switch (status) {
            case 0:
                rightView.setVisibility(View.VISIBLE);
                leftView.setVisibility(View.VISIBLE);
                leftView.setText(item.getUnitPrice() + "元/任务");
                rightView.setText("剩余" + item.getNumLeft() + "个任务");
                statusView.setText("未提交");
                statusBgView.setBackgroundResource(R.drawable.shape_item_my_join_1);
                remindView.setVisibility(View.GONE);
                leftTsView.setVisibility(View.GONE);

                break;
            case 1:
                rightView.setVisibility(View.GONE);
                leftView.setVisibility(View.VISIBLE);
                leftView.setText("审核时间:" + TimeUtils.timeDateStyle3(item.getTaskCheckEndTime()));
                statusView.setText("审核中");
                statusBgView.setBackgroundResource(R.drawable.shape_item_my_join_2);
                remindView.setVisibility(View.GONE);
                leftTsView.setVisibility(View.GONE);

                break;
            case 2:
                rightView.setVisibility(View.VISIBLE);
                leftView.setVisibility(View.VISIBLE);
                leftView.setText(item.getUnitPrice() + "元/任务");
                rightView.setText("剩余" + item.getNumLeft() + "个任务");
                statusView.setText("通  过");
                statusBgView.setBackgroundResource(R.drawable.shape_item_my_join_3);
                remindView.setVisibility(View.GONE);
                leftTsView.setVisibility(View.GONE);

                break;
            case 3:
                //申述状态 false无申述，true 有申述
                if (item.isHasShenShu()) {
                    rightView.setVisibility(View.VISIBLE);
                    leftView.setVisibility(View.VISIBLE);
                    leftView.setText(item.getUnitPrice() + "元/任务");
                    rightView.setText("剩余" + item.getNumLeft() + "个任务");
                    leftTsView.setVisibility(View.GONE);
                    statusView.setText("不通过");
                    statusBgView.setBackgroundResource(R.drawable.shape_item_my_job_3);
                    remindView.setVisibility(View.VISIBLE);
                    remindView.setText(item.getRejectReason() + "");

                } else {
                    leftView.setText("审核时间:" + TimeUtils.timeDateStyle3(item.getTaskCheckEndTime()));
                    rightView.setVisibility(View.VISIBLE);
                    rightView.setText("剩余" + item.getNumLeft() + "个任务");
                    leftTsView.setVisibility(View.VISIBLE);
                    // This listener is attached only here. Every other branch hides leftTsView, so
                    // a listener left on a reused holder can't be reached.
                    leftTsView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            long id = item.getTaskId();
                            String s = LJHeaderUtils.headers2url();
                            // The task id goes in as demandId after the header query string.
                            String url = "https://h5.jobs.example/Complaint?" + s + "demandId=" + id;
                            WebViewActivity.launch(mContext, "投诉", url);

                        }
                    });

                    statusView.setText("不通过");
                    statusBgView.setBackgroundResource(R.drawable.shape_item_my_job_3);
                    remindView.setVisibility(View.VISIBLE);
                    remindView.setText(item.getRejectReason() + "");

                }

                break;
        }

    }

}
