package com.pridatro.ljd.ui.parttimejob;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.pridatro.ljd.R;
import com.pridatro.ljd.entity.JobJoin;
import com.pridatro.ljd.entity.UnreadMessageCount;
import com.pridatro.ljd.network.response.LYResponse;
import com.pridatro.ljd.presenter.CommonPresenter;
import com.pridatro.ljd.storage.LJContextStorage;
import com.pridatro.ljd.ui.adapter.BaseListFragment;
import com.pridatro.ljd.utils.Api;
import com.pridatro.ljd.utils.KValue;

import java.util.List;

/**
 * List of the tasks the user signed up for, filtered by a row of status tabs. Each tab's tag
 * carries the status code that every request sends as "status".
 */
public class MyJoinJobListFragment extends BaseListFragment<MyJoinjobAdapter, List<JobJoin>> {


    LinearLayout topBar;
    private Integer[] statuList;
    private int status = 4;

    private int userId;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setApi(Api.PART_TIME_MY_PARTICIPATED);
        setResponse(new TypeToken<LYResponse<List<JobJoin>>>() {
        }.getType());
        // userId must be set through userId(...) before onCreate runs, since it decides the tab
        // set here. The owner gets a fifth tab for status 3; other viewers get four.
        if (LJContextStorage.getInstance().isMe(userId)) {
           statuList =  new Integer[]{4, 0, 1, 2, 3};
        } else {
            statuList =  new Integer[]{4, 0, 1, 2};
        }
        // Starts on the first entry, 4, which the tab row shows as "全部".
        status = statuList[0];

    }

    /**
     * Chainable setter. Call it before the fragment is created so that onCreate and the tab row
     * see the right id.
     */
    public MyJoinJobListFragment userId(int userid) {
        this.userId = userid;
        return this;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle bundle) {
        // The base list view is nested under the tab row layout, so that layout's root has to be a
        // ViewGroup.
        ViewGroup rollView = (ViewGroup) inflater.inflate(R.layout.ui_my_pubilesh_top, container, false);
        rollView.addView(super.onCreateView(inflater, container, bundle));
        return rollView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        topBar = view.findViewById(R.id.top_bar);
        setTopBar();
    }

    private void setTopBar() {
        topBar.removeAllViews();
        // titles is indexed by the same i as statuList, so both must keep the same order
        // (4,0,1,2,3). statuList must never hold more than these five entries.
        String[] titles = {"全部", "未提交", "审核中", "通过", "不通过"};
        for (int i = 0; i < statuList.length; i++) {
            String title = titles[i];
            View itemView = createTextView();
            TextView textView = itemView.findViewById(R.id.text);
            // Unread badges and read calls apply only when viewing one's own list.
            if (LJContextStorage.getInstance().isMe(userId)) {
                View badgeView = itemView.findViewById(R.id.badge);
                switch (title) {
                    case "未提交":
                        UnreadMessageCount.badge(badgeView, LJContextStorage.getUnreadMessageCount().getTaskCanjiadeWeitijiaoCount());
                        break;
                    case "审核中":
                        UnreadMessageCount.badge(badgeView, LJContextStorage.getUnreadMessageCount().getTaskCanjiadeShenhezhongCount());
                        break;
                    case "通过":
                        UnreadMessageCount.badge(badgeView, LJContextStorage.getUnreadMessageCount().getTaskCanjiadePassedCount());
                        break;
                    case "不通过":
                        UnreadMessageCount.badge(badgeView, LJContextStorage.getUnreadMessageCount().getTaskCanjiadeNotpassedCount());
                        break;
                }
            }

            textView.setText(title);
            // Only the first tab starts highlighted, matching status = statuList[0].
            if (i == 0) {
                textView.setTextColor(getColor(R.color.colorAccent));
                textView.setBackgroundResource(R.drawable.shape_round_grayceent_12);
            }
            topBar.addView(itemView);
            // The tag holds the status code, not the tab index. doOnClick reads it back into
            // status.
            itemView.setTag(R.id.tag_position, statuList[i]);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doOnClick(v);
                    if(LJContextStorage.getInstance().isMe(userId)){
                        TextView textView = itemView.findViewById(R.id.text);
                        View badgeView = itemView.findViewById(R.id.badge);
                        String title = textView.getText().toString();
                        // The tab's badge is cleared as soon as it is tapped.
                        UnreadMessageCount.badge(badgeView, -1);
                        int messageType = -1;
                        switch (title) {
                            case "未提交":
                                messageType = 27;
                                break;
                            case "审核中":
                                messageType = 28;
                                break;
                            case "通过":
                                messageType = 29;
                                break;
                            case "不通过":
                                messageType = 30;
                                break;
                        }
                        // "全部" maps to no message type, so tapping it makes no read call.
                        if (messageType > 0) {
                            CommonPresenter.getInstance().readMessage(messageType);
                        }

                    }

                }
            });
        }
    }

    private void doOnClick(View v) {
        try {
            // If the tag is not an Integer, status, the highlight and the list all stay unchanged.
            status = (int) v.getTag(R.id.tag_position);
        } catch (Exception e) {
            return;
//报名状态码：0-未提交，1-审核中，2-通过，3-不通过      4-全部
        }
        // Every tab is reset to the unselected style first, then the tapped one is marked.
        for (int i = 0; i < topBar.getChildCount(); i++) {
            View view = topBar.getChildAt(i);
            TextView textView = view.findViewById(R.id.text);
            textView.setTextColor(getColor(R.color.text_color_tertiary));
            textView.setBackgroundResource(R.drawable.shape_round_gray_12);

        }
        TextView textView = v.findViewById(R.id.text);
        textView.setTextColor(getColor(R.color.colorAccent));
        textView.setBackgroundResource(R.drawable.shape_round_grayceent_12);

        // A fresh adapter drops the previous status's rows. getFristData/getLastData then return
        // null, so the refresh starts from taskBidId 0.
        setListAdapter(onCreateAdapter());
        autoRefresh();
    }

    private View createTextView() {
        // The layout is inflated with no parent, so the params set below are the ones the tab row
        // uses.
        View inflate = getLayoutInflater().inflate(R.layout.item_job_text_view_reddot, null, false);
        TextView view = inflate.findViewById(R.id.text);
        view.setTextColor(0xffb5b5b5);
        view.setBackgroundResource(R.drawable.shape_round_gray_12);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // WRAP_CONTENT with weight 1 splits the row's leftover width equally among the tabs.
        params.weight = 1;
        int dimension = (int) getActivity().getResources().getDimension(R.dimen.dp_8);
        params.setMargins(dimension, 0, dimension, 0);
        inflate.setLayoutParams(params);
        return inflate;
    }


    @Override
    protected MyJoinjobAdapter onCreateAdapter() {
        MyJoinjobAdapter myJoinjobAdapter = new MyJoinjobAdapter( R.layout.item_my_jobs_join);
        myJoinjobAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data. Only the massage child is handled.
                JobJoin joinJob = getAdapter().getData().get(position);
                switch (view.getId()) {
                    case R.id.massage:
                        JobdetailsFragment.launch(getContext(), String.valueOf(joinJob.getTaskId()), 1);
                        break;

                }
            }
        });
        return myJoinjobAdapter;
    }

    @Override
    protected Object onGetParams(int mode) {
        MyJoinjobAdapter adapter = getAdapter();
        if (mode == 1) {
            return KValue.of("taskBidId", adapter.getFristData() != null ? adapter.getFristData().getTaskBidId() : 0)
                    .append("type", mode)
                    .append("status", status)
                    .append("targetUid", userId)
                    .value();
        } else
            return KValue.of("taskBidId", adapter.getLastData() != null ? adapter.getLastData().getTaskBidId() : 0)
                    .append("type", mode)
                    .append("status", status)
                    .append("targetUid", userId)
                    .value();
    }

    @Override
    protected void onDownData(MyJoinjobAdapter adapter, List<JobJoin> data) {
        super.onDownData(adapter, data);
    }

    @Override
    public void setEmptyView(boolean isEmpty) {
        setNotingUi(R.mipmap.fans_nothing, "这里空空如野！");
    }

    @Override
    protected void onHandEmptyView(MyJoinjobAdapter adapter) {
        setEmptyView(adapter.getItemCount() == 0);
    }

}
