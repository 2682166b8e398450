/*
 * Builds a friend list and an overlaid "nothing found" text in code. search runs an Rx chain that
 * loads the stored friendships and filters them by keyword; on the main thread it copies the
 * matches into results, the list the adapter shows, and calls showResults. Each new search or
 * clear disposes the previous subscription, and onDestroy disposes the last one. The view fields
 * are nulled in onDestroyView, so a result arriving without a view only updates results, and that
 * is drawn when onCreateView runs again.
 */
package com.pridatro.ljd.ui.user;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.pridatro.ljd.R;
import com.pridatro.ljd.adapter.FriendListAdapter;
import com.pridatro.ljd.model.UserModel;
import com.pridatro.ljd.presenter.UserPresenter;
import com.pridatro.ljd.repertory.UserRepertory;
import com.pridatro.ljd.utils.Applog;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Friend search results, shown by UIFriendFragment above the friend list. search(keyword) filters
 * the stored friend list (UserRepertory.getFriendship, loaded from the server when none is
 * stored) by nickname, remark or their pinyin (UserPresenter.filterFriends); clear() empties
 * it. Tapping a friend opens the profile. search may be called before the view exists: the
 * results are kept and shown when it is created.
 */
public class FriendSearchFragment extends Fragment {

    /**
     * Final and only changed in place; it is the list given to FriendListAdapter, which
     * showResults notifies after each change.
     */
    private final List<UserModel> results = new ArrayList<>();
    private FriendListAdapter adapter;
    private TextView emptyView;
    /**
     * Subscription of the running search; null before the first search and after clear or
     * onDestroy.
     */
    private Disposable searching;
    /** Whether a search has finished since the last clear, so "nothing found" may show. */
    private boolean searched;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(ContextCompat.getColor(context, R.color.windowBackground));
        // Clickable so touches do not reach the friend list drawn underneath in the same
        // container.
        root.setClickable(true);

        ListView listView = new ListView(context);
        adapter = new FriendListAdapter(context, results);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Drops positions outside results, e.g. a tap handled after results changed.
                if (position < 0 || position >= results.size()) {
                    return;
                }
                UserModel user = results.get(position);
                // Entries without a user, and taps after the fragment left its activity, open
                // nothing.
                if (user != null && user.getUser() != null && getActivity() != null) {
                    UIUserDetailFragment.launch(getActivity(), user.getUser().getUid());
                }
            }
        });
        root.addView(listView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        emptyView = new TextView(context);
        emptyView.setText("没有找到相关好友");
        emptyView.setTextColor(ContextCompat.getColor(context, R.color.text_color_tertiary));
        emptyView.setGravity(Gravity.CENTER);
        // Added after the list so it is drawn on top; showResults toggles it.
        root.addView(emptyView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Shows results and the empty state left by searches made before this view existed.
        showResults();
        return root;
    }

    /** Shows the friends matching keyword, replacing earlier results. */
    public void search(final String keyword) {
        // Disposing the earlier search keeps its later result from overwriting this one.
        if (searching != null) {
            searching.dispose();
        }
        // subscribeOn starts the load off the main thread, and observeOn brings the filtered list
        // back to the main thread, where results and views may be touched. Each search filters by
        // the keyword it was called with.
        searching = UserRepertory.getInstance().getFriendship()
                .map(friends -> UserPresenter.of().filterFriends(friends, keyword))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    // Replaces the earlier results instead of appending to them.
                    results.clear();
                    results.addAll(list);
                    searched = true;
                    showResults();
                }, throwable -> {
                    // On failure the earlier results stay, so the empty text shows only when there
                    // are none.
                    Applog.e(throwable);
                    searched = true;
                    showResults();
                });
    }

    /** Empties the results and cancels a running search. */
    public void clear() {
        if (searching != null) {
            searching.dispose();
            searching = null;
        }
        results.clear();
        // Resetting searched hides the "nothing found" text until the next search finishes.
        searched = false;
        showResults();
    }

    private void showResults() {
        // Both views are null before onCreateView and after onDestroyView, while results may still
        // change.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (emptyView != null) {
            // Hidden before any search and whenever there are results; a finished search with 0
            // matches shows it.
            emptyView.setVisibility(searched && results.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops references to the destroyed view. The subscription is kept until onDestroy, so a
        // search in progress still fills results for the next view.
        adapter = null;
        emptyView = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes the running search, so its callback no longer runs after the fragment is gone.
        if (searching != null) {
            searching.dispose();
            searching = null;
        }
    }
}
