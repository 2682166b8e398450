/*
 * Shows friend requests through NewFriendListAdapter once the device is online; the button and
 * click callbacks it implements do nothing.
 */
package com.pridatro.ljd.im.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.pridatro.ljd.R;
import com.pridatro.ljd.activity.BaseActivity;
import com.pridatro.ljd.im.adapter.NewFriendListAdapter;
import com.pridatro.ljd.utils.CommonUtils;

public class NewFriendListActivity extends BaseActivity implements NewFriendListAdapter.OnItemButtonClick, View.OnClickListener {

    private NewFriendListAdapter adapter;
    private ListView shipListView;
    private TextView isData;



    @Override
    public void initView() {
        // Without a network, the toast is shown and setup stops, leaving shipListView, isData and
        // adapter unset.
        if (!CommonUtils.isNetworkConnected( this)) {
            showToast("请检查网络");
            return;
        }

        shipListView = (ListView) findViewById(R.id.shiplistview);
        isData = (TextView) findViewById(R.id.isData);
        adapter = new NewFriendListAdapter(this);
        shipListView.setAdapter(adapter);

    }

    @Override
    protected void onDestroy() {
        // Drops the adapter reference before the base teardown; the null check keeps this harmless
        // when initView returned early.
        if (adapter != null) {
            adapter = null;
        }
        super.onDestroy();
    }

    @Override
    public int getResId() {
        return R.layout.activity_new_friendlist;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initPresenter() {

    }

    @Override
    public boolean onButtonClick(int messageId, View view, int status) {
        // Returning false reports the button click as not handled.
        return false;
    }

    @Override
    public void onClick(View view) {

    }
}
