/*
 * UserListFragment subclass that changes the endpoint, adapter and parameters. search stores the
 * keyword and starts a pull-down load, and onGetParams sends that keyword with each request.
 * initLoadData keeps the first automatic load from firing without a keyword. clear only empties
 * the adapter: the keyword stays, so a recreated view searches it again.
 */
package com.pridatro.ljd.ui.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;

import com.pridatro.ljd.R;
import com.pridatro.ljd.ui.user.adapter.UserAdapter;
import com.pridatro.ljd.ui.user.adapter.UserFansAdapter;
import com.pridatro.ljd.utils.Api;
import com.pridatro.ljd.utils.KValue;

/**
 * Results of a user search (by user id or nickname, Api.USER_GET_SEARCH), shown by
 * UIFollowSearchFragment above its recommendation list. search(keyword) runs a query, clear()
 * empties the list. Rows behave as in UserListFragment: a tap opens the user, the state button
 * follows or unfollows. One request returns all matches, so refresh and load-more are off.
 */
public class FollowSearchFragment extends UserListFragment {

    /**
     * Set by search, read by initLoadData and onGetParams; null until the first search.
     */
    private String keyword;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setApi(Api.USER_GET_SEARCH);
    }

    @Override
    protected UserAdapter onCreateAdapter() {
        UserFansAdapter adapter = new UserFansAdapter(this, R.layout.item_fans);
        // The fragment handles child clicks itself, as UserListFragment does.
        adapter.setOnItemChildClickListener(this);
        return adapter;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Drawn above the recommendation list in the same container, so it must hide it and take
        // its touches.
        view.setBackgroundColor(ContextCompat.getColor(view.getContext(), R.color.windowBackground));
        view.setClickable(true);
        // Null check, since the refresh layout comes from UserListFragment's view.
        if (getRefreshLayout() != null) {
            getRefreshLayout().setEnableRefresh(false);
            getRefreshLayout().setEnableLoadMore(false);
        }
    }

    /** The first load waits for a keyword; a search made before the view existed runs now. */
    @Override
    protected void initLoadData() {
        if (!TextUtils.isEmpty(keyword)) {
            onPullDown();
        }
    }

    /**
     * Searches for keyword. Before the fragment's view exists the keyword is kept and the query
     * runs once the view is created.
     */
    public void search(String keyword) {
        // Stored even when empty, so an empty search also stops initLoadData from loading an older
        // keyword.
        this.keyword = keyword;
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        // Before the view and adapter exist nothing can be filled yet; initLoadData runs the
        // stored keyword once they do.
        if (isAdded() && getView() != null && getAdapter() != null) {
            onPullDown();
        }
    }

    /** Drops the shown results. */
    public void clear() {
        UserAdapter adapter = getAdapter();
        if (adapter != null) {
            // notifyDataSetChanged makes the list redraw empty at once.
            adapter.setNewData(null);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setEmptyView(boolean empty) {
        setNotingUi(R.mipmap.fans_nothing, "没有找到相关用户");
    }

    @Override
    protected Object onGetParams(int type) {
        // A null keyword is sent as "" rather than the text "null".
        return KValue.of("searchInfo", keyword == null ? "" : keyword).append("type", type).value();
    }
}
