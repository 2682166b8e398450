/*
 * Searches users by id or nickname while a recommended-user list stays underneath. The base
 * UserListFragment list uses the USER_RECOMMEND API, has pull refresh and load more turned off,
 * and sits in the container of ui_challenge_search beside a remind view. Submitting non-empty text
 * adds a single reused FollowSearchFragment over that container, hides the remind view, and then
 * clears and reruns its search. The clear button empties and removes that fragment and shows the
 * remind view again, and the search bar's action button closes the hosting activity.
 */
package com.pridatro.ljd.ui.user;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.pridatro.ljd.R;
import com.pridatro.ljd.app.LJApp;
import com.pridatro.ljd.ui.DelegateFragmentActivity;
import com.pridatro.ljd.ui.user.adapter.UserAdapter;
import com.pridatro.ljd.ui.user.adapter.UserFansAdapter;
import com.pridatro.ljd.utils.Api;
import com.pridatro.ljd.utils.Applog;
import com.pridatro.ljd.widget.SearchBarView;

public class UIFollowSearchFragment extends UserListFragment {


    /**
     * Created on the first search and reused afterwards, including after it has been removed.
     */
    FollowSearchFragment mfollowSearchFragment;
    SearchBarView searchBarView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setApi(Api.USER_RECOMMEND);
    }

    public static void launch(Context context) {

        DelegateFragmentActivity.launch(context, UIFollowSearchFragment.class, new Bundle());
    }

    /**
     * Adds rather than replaces, so the recommended list stays in the container beneath the added
     * fragment; transaction failures are logged, not thrown.
     */
    public void addFragment(Fragment fragment, @IdRes int id) {
        try {
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(id, fragment);
            fragmentTransaction.commitAllowingStateLoss();
        } catch (Throwable e) {
            Applog.e(e);
        }
    }

    public void removeFragment(Fragment fragment) {
        try {
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.remove(fragment).commitAllowingStateLoss();
        } catch (Throwable e) {
            Applog.e(e);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ui_challenge_search, container, false);
        // The remind view starts visible and is hidden while search results are shown.
        view.findViewById(R.id.remind).setVisibility(View.VISIBLE);
        FrameLayout flayout = (FrameLayout) view.findViewById(R.id.container);
        // The container FrameLayout is passed as the parent, so the list is inflated against it
        // before being added to it.
        flayout.addView(super.onCreateView(inflater, flayout, savedInstanceState));
        return view;
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        searchBarView = (SearchBarView) view.findViewById(R.id.search);
        searchBarView.setInputHint("搜索用户ID或昵称");
        // The recommended list can be neither pulled to refresh nor paged; onGetParams below
        // returns null for every type.
        getRefreshLayout().setEnableRefresh(false);
        getRefreshLayout().setEnableLoadMore(false);
        searchBarView.setOnSearchListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input does nothing and leaves any earlier results in place.
                if (TextUtils.isEmpty(searchBarView.getInputText())) return;
                if (mfollowSearchFragment == null) {
                    mfollowSearchFragment = new FollowSearchFragment();
                }
                // isAdded stops the same instance from being added twice across repeated searches;
                // after a clear removes it, the next search adds it again.
                if (!mfollowSearchFragment.isAdded()) {
                    addFragment(mfollowSearchFragment, R.id.container);
                    view.findViewById(R.id.remind).setVisibility(View.GONE);
                }
                LJApp.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Results are cleared before each search, so a new query does not append
                        // to the old list.
                        mfollowSearchFragment.clear();
                        mfollowSearchFragment.search(searchBarView.getInputText());

                    }
                });
            }
        });
        searchBarView.setOnClearClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing before the first search, when no result fragment exists.
                if (mfollowSearchFragment != null) {
                    mfollowSearchFragment.clear();
                    removeFragment(mfollowSearchFragment);
                    view.findViewById(R.id.remind).setVisibility(View.VISIBLE);
                }
            }
        });

        searchBarView.setActionClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }


    @Override
    protected UserAdapter onCreateAdapter() {
        // Uses the same row layout and adapter as the fans lists, with this fragment receiving
        // child clicks.
        UserFansAdapter adapter = new UserFansAdapter(this, R.layout.item_fans);
        adapter.setOnItemChildClickListener(this);
        return adapter;
    }

    @Override
    protected Object onGetParams(int type) {
        return null;
    }
}
