/*
 * Shows a list of the current user's challenges from ChallengeRepertory.getChallengesBySelf. The
 * first load starts as soon as the view exists, and a pull-down refresh repeats it. Each fetch
 * runs on the io scheduler and its result is handled on the main thread, where it either fills the
 * adapter or shows an empty-state placeholder. Load-more requests the same whole list again. A
 * ChallengeEvent for a join or a CMD_DAKA_STATE_CHANGE triggers a fresh pull-down, so the list
 * follows changes made on other screens.
 */
package com.pridatro.ljd.ui.challenge;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pridatro.ljd.R;
import com.pridatro.ljd.entity.Challenge;
import com.pridatro.ljd.fragment.ListFragment;
import com.pridatro.ljd.model.LJEvent;
import com.pridatro.ljd.network.response.LYResponse;
import com.pridatro.ljd.repertory.ChallengeRepertory;
import com.pridatro.ljd.utils.Applog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChallengeSelfFragment extends ListFragment<ChallengeUserAdapter> {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loads immediately, without waiting for a pull gesture, so the list is filled the first
        // time the screen appears.
        onPullDown();
    }

    @Override
    public void setNotingUi(int noteId, String noteText) {
        super.setNotingUi(noteId, noteText);
    }

    @Override
    public void onInitView(View root) {
        super.onInitView(root);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected ChallengeUserAdapter onCreateAdapter() {
        return new ChallengeUserAdapter(getActivity());
    }

    @Override
    public void onPullDown() {
        ChallengeRepertory.getInstance()
                .getChallengesBySelf().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LYResponse<List<Challenge>>>() {
                    @Override
                    public void accept(LYResponse<List<Challenge>> listLYResponse) throws Exception {
                        List<Challenge> data = listLYResponse.getData();
                        if (!isEmpty(data)) {
                            ChallengeUserAdapter adapter = getAdapter();
                            adapter.setNewData(data);
                            adapter.notifyDataSetChanged();
                            // The views are checked because the response can arrive after the view
                            // has been torn down; when either is null, only the adapter is
                            // updated.
                            if (mRecyclerView != null && mNoData != null) {
                                mNoData.setVisibility(View.GONE);
                                mRecyclerView.setVisibility(View.VISIBLE);
                                // Switches the refresh layout to the normal window background once
                                // there is data to show.
                                mSmartRefreshLayout.setBackgroundColor(getResources().getColor(R.color.windowBackground));
                            }
                        } else {
                            // Sets the placeholder image and the "haven't joined a challenge yet"
                            // message before the placeholder is made visible.
                            setNotingUi(R.mipmap.nothing_team, "还没有加入挑战哦！");
                            if (mRecyclerView != null && mNoData != null) {
                                mNoData.setVisibility(View.VISIBLE);
                                mRecyclerView.setVisibility(View.GONE);
                            }
                        }
                        finishRefresh();
                    }
                }, throwable -> {
                    Applog.e(throwable);
                    finishRefresh();
                });
    }

    @Override
    public void onPullUp() {
        ChallengeRepertory.getInstance()
                .getChallengesBySelf().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LYResponse<List<Challenge>>>() {
                    @Override
                    public void accept(LYResponse<List<Challenge>> listLYResponse) throws Exception {
                        List<Challenge> data = listLYResponse.getData();
                        if (!isEmpty(data)) {
                            getAdapter().setNewData(data);
                        }
                        finishLoadMore();
                    }
                }, throwable -> {
                    Applog.e(throwable);
                    finishLoadMore();
                });
    }

    /**
     * Delivered on the main thread, so onPullDown starts from the UI thread as it does elsewhere.
     * Commands other than the two listed are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LJEvent.ChallengeEvent event) {
        switch (event.getCmd()) {
            case LJEvent.ChallengeEvent.CMD_JOINED:
            case LJEvent.ChallengeEvent.CMD_DAKA_STATE_CHANGE:
                onPullDown();// 刷新UI
                break;
        }
    }
}
