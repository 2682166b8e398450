/*
 * Searches challenges by keyword and pages through the results. The search bar stores the keyword
 * and calls onPullDown, which fetches the first page on the io scheduler, replaces the adapter
 * data on the main thread and switches between the list and the no-data view. onPullUp uses the
 * last item's id as the cursor and appends the next page. Clearing resets the keyword and empties
 * the list, and EventBus challenge events for joining or check-in state changes re-run the
 * first-page query.
 */
package com.pridatro.ljd.ui.challenge;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.pridatro.ljd.R;
import com.pridatro.ljd.app.LJApp;
import com.pridatro.ljd.entity.Challenge;
import com.pridatro.ljd.fragment.ListFragment;
import com.pridatro.ljd.model.LJEvent;
import com.pridatro.ljd.repertory.ChallengeRepertory;
import com.pridatro.ljd.ui.DelegateFragmentActivity;
import com.pridatro.ljd.utils.Applog;
import com.pridatro.ljd.widget.SearchBarView;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UIChallengeSearchFragment extends ListFragment<ChallengeSearchAdapter> {
    SearchBarView searchBarView;
    private String keyword;

    public static void launch(Context context) {
        DelegateFragmentActivity.launch(context, UIChallengeSearchFragment.class, new Bundle());
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QMUIStatusBarHelper.setStatusBarLightMode(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base list view is inflated with the FrameLayout as parent so it gets that
        // container's layout params, then it is added to the container.
        View view = inflater.inflate(R.layout.ui_challenge_search, container, false);
        FrameLayout content = view.findViewById(R.id.container);
        View contentView = super.onCreateView(inflater, content, savedInstanceState);
        content.addView(contentView);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        searchBarView = view.findViewById(R.id.search);
        searchBarView.setOnSearchListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The keyword is stored before the check, so a blank search leaves keyword blank
                // without reloading the list.
                keyword = searchBarView.getInputText();
                if (TextUtils.isEmpty(keyword)) {
                    return;
                }
                onPullDown();
            }
        });
        searchBarView.setOnClearClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is emptied here but no request is made, so the list stays empty until
                // the next search.
                keyword = null;
                ChallengeSearchAdapter adapter = getAdapter();
                if (adapter != null) {
                    adapter.setNewData(null);
                    adapter.notifyDataSetChanged();
                }

            }
        });
        searchBarView.setActionClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
    }

    @Override
    public void setNotingUi(int imgID, String text) {
        super.setNotingUi(imgID, text);
    }

    @Override
    public void onInitView(View mRootView) {
        super.onInitView(mRootView);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected ChallengeSearchAdapter onCreateAdapter() {
        return new ChallengeSearchAdapter(getActivity());
    }


    @Override
    public void onPullDown() {
        // The cursor 0 is used for the first page, the same value onPullUp sends when the list is
        // empty.
        ChallengeRepertory.getInstance().getSearchChallenges(keyword, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(lyResponse -> {
                    List<Challenge> challenges = lyResponse.getData();
                    // Unlike onPullUp, the success flag is not checked here; only whether the data
                    // list is empty decides between results and the no-data view.
                    if (!isEmpty(challenges)) {
                        ChallengeSearchAdapter adapter1 = getAdapter();
                        adapter1.setNewData(challenges);
                        adapter1.notifyDataSetChanged();
                        if (mRecyclerView != null && mNoData != null) {
                            mNoData.setVisibility(View.GONE);
                            mRecyclerView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        setNotingUi(R.mipmap.nothing_team, "没有搜索到挑战哦！");
                        if (mRecyclerView != null && mNoData != null) {
                            mNoData.setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.GONE);
                        }
                    }
                    // The refresh indicator is stopped in both branches and on error, so it never
                    // stays spinning.
                    finishRefresh();
                }, throwable -> {
                    Applog.e(throwable);
                    finishRefresh();
                });
    }

    @Override
    public void onPullUp() {
        ChallengeSearchAdapter adapter = getAdapter();
        if (adapter == null) return;
        int id = 0;
        // The last row's id is the cursor, so a last item with id 37 requests
        // getSearchChallenges(keyword, 37). A null last item ends load-more without making a
        // request.
        if (adapter.getItemCount() > 0) {
            Challenge item = adapter.getItem(adapter.getItemCount() - 1);
            if (item == null) {
                finishLoadMore();
                return;
            }
            id = item.getId();
        }
        ChallengeRepertory.getInstance().getSearchChallenges(keyword, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(lyResponse -> {
                    // On failure the server message is shown as a toast and the list is left
                    // unchanged.
                    if (lyResponse.isSuccess()) {
                        adapter.addLastData(lyResponse.getData());
                    } else
                        LJApp.showToast(lyResponse.getMessage());
                    finishLoadMore();
                }, throwable -> {
                    Applog.e(throwable);
                    finishLoadMore();
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LJEvent.ChallengeEvent event) {
        // Only join and check-in state changes reload the first page; other commands are ignored.
        switch (event.getCmd()) {
            case LJEvent.ChallengeEvent.CMD_JOINED:
            case LJEvent.ChallengeEvent.CMD_DAKA_STATE_CHANGE:
                onPullDown();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LJEvent.PayEvent event) {

    }
}
