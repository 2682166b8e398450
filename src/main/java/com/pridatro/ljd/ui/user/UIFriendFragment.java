/*
 * Contacts screen: a friend list with a search bar that lays search results over it. ButterKnife
 * binds ui_friend, a FriendFragment is placed in R.id.container unless one was restored, and the
 * top bar's back button finishes the activity. Submitting non-empty text adds a single reused
 * FriendSearchFragment on top of the list in the same container and reruns its search. The clear
 * button empties and removes that fragment, uncovering the friend list.
 */
package com.pridatro.ljd.ui.user;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pridatro.ljd.R;
import com.pridatro.ljd.app.LJApp;
import com.pridatro.ljd.fragment.BaseFragment;
import com.pridatro.ljd.fragment.FriendFragment;
import com.pridatro.ljd.ui.DelegateFragmentActivity;
import com.pridatro.ljd.utils.Applog;
import com.pridatro.ljd.widget.SearchBarView2;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class UIFriendFragment extends BaseFragment {
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    Unbinder unbinder;
    @BindView(R.id.search_bar)
    SearchBarView2 searchBar;
    /**
     * Created on the first search and kept for later searches, even after it has been removed.
     */
    private FriendSearchFragment mFriendSearchFragment;

    public static void launch(Context context) {
        DelegateFragmentActivity.launch(context, UIFriendFragment.class);
    }

    /**
     * Uses add, so fragments stack in the container instead of replacing one another; transaction
     * errors are logged, not thrown.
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

    /**
     * Errors are logged rather than raised, and the fragment object stays available for the next
     * search.
     */
    public void removeFragment(Fragment fragment) {
        try {
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.remove(fragment).commitAllowingStateLoss();
        } catch (Throwable e) {
            Applog.e(e);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ui_friend, container, false);

        // The Unbinder is kept so onDestroyView can null topbar and searchBar.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A FriendFragment is added only when the container does not hold a restored one.
        if (getChildFragmentManager().findFragmentById(R.id.container) == null) {
            FriendFragment friendFragment = new FriendFragment();
            addFragment(friendFragment, R.id.container);
        }

        topbar = (QMUITopBarLayout) view.findViewById(R.id.topbar);
        topbar.addLeftBackImageButton();
        topbar.findViewById(R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        topbar.setTitle("联系人");
        searchBar.setOnSearchListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input is ignored and leaves any shown results in place.
                if (TextUtils.isEmpty(searchBar.getInputText()))
                    return;
                if (mFriendSearchFragment == null) {
                    mFriendSearchFragment = new FriendSearchFragment();
                }
                // Stops a second add of the same instance; after a clear removes it, the next
                // search adds it again.
                if (!mFriendSearchFragment.isAdded()) {
                    addFragment(mFriendSearchFragment, R.id.container);
                }
                LJApp.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Each search starts from an empty result list.
                        mFriendSearchFragment.clear();
                        mFriendSearchFragment.search(searchBar.getInputText());

                    }
                });
            }
        });
        searchBar.setOnClearClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the first search there is no fragment to clear or remove.
                if (mFriendSearchFragment != null) {
                    mFriendSearchFragment.clear();
                    removeFragment(mFriendSearchFragment);
                }
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call, topbar and searchBar are null until the next onCreateView.
        unbinder.unbind();
    }


}
