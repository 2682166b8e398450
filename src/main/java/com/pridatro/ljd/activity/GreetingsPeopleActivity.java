/*
 * Lists the people who have said hello to the current user. initData starts an authenticated GET
 * for the greeting list, then builds a RecyclerView adapter over the shared dataBean list, which
 * the response callback later fills and refreshes. A notice in the response is shown in a reused
 * JumpDialog. Tapping a row opens GreetSbMessageActivity with that sender's uid and friend flag,
 * and tapping a child view inside a row opens the sender's profile. An empty-state block, found by
 * hand in onCreate rather than through bindings, replaces the list when the adapter has no rows.
 */
package com.pridatro.ljd.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.pridatro.ljd.R;
import com.pridatro.ljd.adapter.GreetingsPeopleAdapter;
import com.pridatro.ljd.model.SayHelloBodyBean;
import com.pridatro.ljd.ui.user.UIUserDetailFragment;
import com.pridatro.ljd.utils.Api;
import com.pridatro.ljd.utils.BeanCallback;
import com.pridatro.ljd.utils.LJHeaderUtils;
import com.pridatro.ljd.widget.JumpDialog;
import com.lzy.okgo.OkGo;
import com.qmuiteam.qmui.widget.QMUITopBar;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class GreetingsPeopleActivity extends BaseActivity {


    /**
     * Empty-state views looked up in onCreate; showNoData switches the first three, and
     * mNoData_more is not touched there.
     */
    protected LinearLayout mNoData;
    public ImageView mNoData_img;
    public TextView mNoData_text;
    public LinearLayout mNoData_more;
    @BindView(R.id.mHeadView)
    QMUITopBar mMHeadView;
    @BindView(R.id.greetings_people_recyclerView)
    RecyclerView mGreetingsPeopleRecyclerView;
    private GreetingsPeopleAdapter mGreetingsPeopleAdapter;

    /**
     * Handed to the adapter by reference; the network callback appends to it and then notifies the
     * adapter, so both must keep using this same instance.
     */
    ArrayList<SayHelloBodyBean.DataBean> dataBean = new ArrayList<SayHelloBodyBean.DataBean>();
    private JumpDialog jumpDialog;

    @Override
    public int getResId() {
        return R.layout.activity_greetings_people;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        mMHeadView.setTitle("打招呼的人");
        mMHeadView.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        // The request is asynchronous; its callback calls mGreetingsPeopleAdapter, which is
        // assigned just below.
        getData();
        mGreetingsPeopleAdapter = new GreetingsPeopleAdapter(R.layout.greetings_people_item_layout, dataBean);
        mGreetingsPeopleRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mGreetingsPeopleRecyclerView.setAdapter(mGreetingsPeopleAdapter);
        mGreetingsPeopleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the sender uid and friend flag of the tapped row from dataBean and passes
                // them as the message_uid and is_friend extras.
                int uid = dataBean.get(position).getUser().getUid();
                Intent intent = new Intent(GreetingsPeopleActivity.this, GreetSbMessageActivity.class);
                intent.putExtra("message_uid",uid);
                boolean isFriend = dataBean.get(position).isFriend();
                intent.putExtra("is_friend",isFriend);
                startActivity(intent);
            }
        });
        mGreetingsPeopleAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Any exception while reading the row or opening the profile is caught and
                // ignored, so such a tap does nothing; an empty string is passed as launch's
                // second argument.
                try {
                    int targetId = dataBean.get(position).getUser().getUid();
                    UIUserDetailFragment.launch(GreetingsPeopleActivity.this, "",Integer.valueOf(targetId).intValue());
                } catch (Exception e) {
                }
            }
        });
    }

    private void getData() {
        // Sends the request with the login-required headers, and BeanCallback parses the body into
        // SayHelloBodyBean. A null bean is ignored, and any msg other than success is shown as a
        // toast without touching the list.
        OkGo.<SayHelloBodyBean>get(Api.SAY_HELLO_BODY_URL)
                .headers(LJHeaderUtils.getLoginRequiredApiHeaders(this))
                .execute(new BeanCallback<SayHelloBodyBean>(SayHelloBodyBean.class) {
                    @Override
                    public void onSuccess(SayHelloBodyBean sayHelloBodyBean, Call call, Response response) {
                        if (sayHelloBodyBean != null) {
                            if ("success".equals(sayHelloBodyBean.getMsg())) {
                                // The notice is turned back into JSON for JumpDialog, while the screen
                                // is still open. One dialog instance is reused across responses.
                                if (sayHelloBodyBean.getNotice() != null && !isFinishing()) {
                                    Gson gson = new Gson();
                                    if (jumpDialog == null) {
                                        jumpDialog = new JumpDialog(GreetingsPeopleActivity.this);
                                    }
                                    jumpDialog.setNoticeBean(gson.toJson(sayHelloBodyBean.getNotice()));
                                    jumpDialog.show();
                                }
                                // Views are touched only while the activity is alive: a finishing
                                // activity returns here, and on API 17 and up, where isDestroyed
                                // exists, a destroyed one returns too.
                                if (GreetingsPeopleActivity.this == null || GreetingsPeopleActivity.this.isFinishing())
                                    return;
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                                    if (GreetingsPeopleActivity.this.isDestroyed()) {
                                        return;
                                    }
                                }
                                List<SayHelloBodyBean.DataBean> list = sayHelloBodyBean.getData();
                                // Rows are appended rather than replaced, so the list holds the
                                // rows of every successful response since the screen opened.
                                dataBean.addAll(list);
                                mGreetingsPeopleAdapter.notifyDataSetChanged();
                                // Example: an empty data list on first load leaves getItemCount at
                                // 0, so the empty state is shown and the RecyclerView is hidden.
                                showNoData(mGreetingsPeopleAdapter.getItemCount() == 0);
                            } else {
                                showToast(sayHelloBodyBean.getMsg());
                            }
                        }
                    }
                });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These lookups need the layout to be in place once super.onCreate returns; otherwise they
        // yield null and showNoData would throw.
        mNoData = (LinearLayout) findViewById(R.id.mNoData);
        mNoData_img = (ImageView) findViewById(R.id.mNoData_img);
        mNoData_text = (TextView) findViewById(R.id.mNoData_text);
        mNoData_more = (LinearLayout) findViewById(R.id.more);
    }


    /**
     * True shows the empty-state image and text and hides the list; false does the reverse.
     */
    public void showNoData(boolean shouldShow) {
        if (shouldShow) {
            mNoData.setVisibility(View.VISIBLE);
            mNoData_img.setVisibility(View.VISIBLE);
            mNoData_text.setVisibility(View.VISIBLE);
            mGreetingsPeopleRecyclerView.setVisibility(View.GONE);
        } else {
            mNoData.setVisibility(View.GONE);
            mNoData_img.setVisibility(View.GONE);
            mNoData_text.setVisibility(View.GONE);
            mGreetingsPeopleRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    public static void startGreetingsPeople(Activity activity) {
        // Adds no extras, since this screen reads none from its intent.
        activity.startActivity(new Intent(activity, GreetingsPeopleActivity.class));
    }
}
