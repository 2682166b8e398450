/*
 * Shows the submissions (TaskBid) for one job, all in one review state fixed at construction. Rows
 * in state 1 offer fail and success buttons, state 2 shows a pass badge, and state 3 shows a
 * reject badge with the reason. Every row also shows the submitter's avatar, name, submission time
 * and text, plus a three-column picture grid whose items open ImageEnlargeActivity. Approving
 * calls success directly, while rejecting goes through fial, which first asks for a reason in a
 * BottomListPanel. Both send the verdict through PartTimeJobRepertory and hand the reply to
 * TaskShenheObserver, which removes the row when the server accepts it.
 */
package com.pridatro.ljd.ui.parttimejob.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatro.ljd.R;
import com.pridatro.ljd.activity.ImageEnlargeActivity;
import com.pridatro.ljd.adapter.DynamicDetilsPhotoAdapter;
import com.pridatro.ljd.entity.TaskBid;
import com.pridatro.ljd.repertory.PartTimeJobRepertory;
import com.pridatro.ljd.utils.GlideApp;
import com.pridatro.ljd.utils.TimeUtils;
import com.pridatro.ljd.widget.BottomListPanel;
import com.pridatro.ljd.widget.decoration.SpacesItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class JobStateAdapter extends BaseQuickAdapter<TaskBid, BaseViewHolder> {

    /**
     * Review state shared by every row; it picks the branch in convert, and any value other than
     * 1, 2 or 3 changes none of the button, badge or reason views.
     */
    private int status;

    public JobStateAdapter(int status) {
        super(R.layout.item_job_states);
        this.status = status;
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskBid item) {
        ImageView user_avatar = helper.getView(R.id.user_avatar);
        TextView user_name = helper.getView(R.id.user_name);
        TextView user_time = helper.getView(R.id.user_time);
        TextView content = helper.getView(R.id.content);
        View btn_state = helper.getView(R.id.btn_state);
        TextView fail = helper.getView(R.id.fail);
        TextView success = helper.getView(R.id.success);
        TextView fail_message = helper.getView(R.id.fail_message);
        ImageView state = helper.getView(R.id.state);

        // The user_icon drawable replaces the avatar when the load fails, and the placeholder
        // colour shows while it loads.
        GlideApp.with(mContext).load(item.getAvatar()).error(R.mipmap.user_icon)
                .placeholder(R.color.color_placeholder).into(user_avatar);
        user_name.setText(item.getNickName());
        user_time.setText("提交时间:" + TimeUtils.timeDateStyle6(item.getTijiaoDatetime()));
        content.setText(item.getTaskText());
        RecyclerView photoRv = helper.getView(R.id.photo_rv);
        List<String> pictures = item.getTaskPicList();
        // A null or empty picture list hides the grid in the else branch.
        if (pictures != null && !pictures.isEmpty()) {
            photoRv.setVisibility(View.VISIBLE);
            // A new adapter is built on every bind because each row carries its own picture list.
            DynamicDetilsPhotoAdapter photoAdapter = new DynamicDetilsPhotoAdapter(R.layout.item_dynamic_detils_photo_layout, pictures);
            photoRv.setLayoutManager(new GridLayoutManager(mContext, 3));
            // The same RecyclerView is reused when rows are recycled, so the 8dp spacing
            // decoration is added only once; adding it on every bind would stack the spacing.
            if (photoRv.getItemDecorationCount() == 0) {
                int px8 = helper.itemView.getResources().getDimensionPixelSize(R.dimen.dp_8);
                photoRv.addItemDecoration(new SpacesItemDecoration(px8, px8));
            }
            photoRv.setAdapter(photoAdapter);

            photoAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(mContext, ImageEnlargeActivity.class);
                    // The tapped position is sent as a string, so tapping the third picture sends
                    // "2".
                    intent.putExtra("position", position + "");
                    // The cast needs getTaskPicList to return an ArrayList; any other List type
                    // would throw ClassCastException on tap.
                    intent.putStringArrayListExtra("imgList", (ArrayList<String>) pictures);
                    mContext.startActivity(intent);
                }
            });
        } else {
            photoRv.setVisibility(View.GONE);
        }

        switch (status) {
            case 1:
                btn_state.setVisibility(View.VISIBLE);
                state.setVisibility(View.GONE);
                fail_message.setVisibility(View.GONE);
                // Listeners are replaced on each bind, so a recycled row's buttons act on the item
                // it currently shows.
                fail.setOnClickListener(v -> fial(item));
                success.setOnClickListener(v -> success(item));
                break;
            case 2:
                btn_state.setVisibility(View.GONE);
                state.setVisibility(View.VISIBLE);
                fail_message.setVisibility(View.GONE);
                state.setImageResource(R.drawable.ic_job_pass);
                break;
            case 3:
                btn_state.setVisibility(View.GONE);
                state.setVisibility(View.VISIBLE);
                fail_message.setVisibility(View.VISIBLE);
                state.setImageResource(R.drawable.ic_job_no_pass);
                fail_message.setText(item.getRejectReason());
                break;
        }
    }

    private void fial(TaskBid item) {
        // Four fixed rejection reasons; the chosen text, including the last catch-all entry, is
        // sent as the rejection message unchanged.
        List<String> list = Arrays.asList("没有完成任务要求!","重复提交相同截图!", "提交内容与要求不相符!", "其他");
        // The cast needs this adapter's context to be an Activity.
        BottomListPanel.of((Activity) mContext).data(list).listener((it, view, position, id) -> {
            // The panel is closed before the request is sent, so it does not stay open while the
            // request runs.
            it.dismiss();
            taskPublisherShenhe(item, false,list.get(position));
        }).show();
    }

    private void success(TaskBid item) {
        // An approval carries an empty message.
        taskPublisherShenhe(item, true,"");
    }

    /**
     * The request runs on an IO thread and its reply is observed on the main thread. The observer
     * gets this adapter and the item so it can remove the row once the server accepts the verdict.
     */
    private void taskPublisherShenhe(TaskBid item, boolean pass,String msg) {
        PartTimeJobRepertory.getInstance().taskPublisherShenhe(String.valueOf(item.getId()), pass,msg)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TaskShenheObserver(this, pass, item));
    }
}
