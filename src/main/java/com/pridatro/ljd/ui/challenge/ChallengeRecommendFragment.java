/*
 * Recommended-challenges tab. Its adapter is a MultiRecyclerViewAdapter that stitches together
 * four sections: a totals header, the official-challenge carousel, a section title and the event
 * challenge list. onPullDown fetches the recommendation model, clears the composite and re-adds
 * the sections in that order with fresh data. Pull-up only ends the loading indicator, because
 * this list has no paging. A new-challenge push message or a join event triggers a reload.
 */
package com.pridatro.ljd.ui.challenge;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pridatro.ljd.R;
import com.pridatro.ljd.adapter.MultiRecyclerViewAdapter;
import com.pridatro.ljd.app.LJApp;
import com.pridatro.ljd.entity.Challenge;
import com.pridatro.ljd.fragment.ListFragment;
import com.pridatro.ljd.model.ChallengeRecommendModel;
import com.pridatro.ljd.model.LJEvent;
import com.pridatro.ljd.repertory.ChallengeRepertory;
import com.pridatro.ljd.service.LYPushMessage;
import com.pridatro.ljd.service.LYPushMessageType;
import com.pridatro.ljd.ui.challenge.adapter.ChallengeAdapter;
import com.pridatro.ljd.utils.Applog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChallengeRecommendFragment extends ListFragment {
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
        mSmartRefreshLayout.setBackgroundColor(Color.WHITE);
        // The initial load runs as soon as the inherited list views exist.
        onPullDown();
    }

    @Override
    public void onInitView(View view) {
        super.onInitView(view);
    }

    @Override
    public void setNotingUi(int id, String title) {
        super.setNotingUi(id, title);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * onCreateAdapter creates all three adapters together. The official and event adapters are
     * reused on every refresh; only their data is replaced.
     */
    protected MultiRecyclerViewAdapter multiAdapter;
    protected ChallengeOfficialAdapter mOfficialAdapter;
    protected ChallengeAdapter mEventAdapter;

    @Override
    protected MultiRecyclerViewAdapter
    onCreateAdapter() {
        multiAdapter = new MultiRecyclerViewAdapter();
        mOfficialAdapter = new ChallengeOfficialAdapter(getActivity());
        mEventAdapter = new ChallengeAdapter(getActivity());
        return multiAdapter;
    }


    @Override
    public void onPullDown() {
        ChallengeRecommendFragment fragment = ChallengeRecommendFragment.this;
        ChallengeRepertory.getInstance()
                .getChallengeRecommends()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // An unsuccessful response keeps the current sections and just stops the
                    // spinner.
                    if (!response.isSuccess()) {
                        fragment.finishRefresh();
                        return;
                    }
                    fragment.multiAdapter.clear();
                    // sections are only added once the adapter has been emptied
                    boolean is1stPage = fragment.multiAdapter.getAdapterCount() == 0;
                    ChallengeRecommendModel data = response.getData();

                    // The header is inflated fresh on each refresh. It takes its layout params
                    // from the recycler view but is not attached to it.
                    View header = getLayoutInflater().inflate(R.layout.challengealldata, fragment.getRecyclerView(), false);
                    if (header != null && data != null) {
                        TextView AllJoinPeopleCount = header.findViewById(R.id.AllJoinPeopleCount);
                        TextView CumulativeAmount = header.findViewById(R.id.CumulativeAmount);
                        // Concatenating with "" turns the number into text. Passing a bare int to
                        // setText would be treated as a string resource id.
                        AllJoinPeopleCount.setText("" + data.getAllJoinPeopleCount());
                        CumulativeAmount.setText("" + data.getCumulativeAmount());
                        RecyclerView.Adapter simpleAdapter = MultiRecyclerViewAdapter.simpleAdapter(header);
                        if (is1stPage) {
                            fragment.multiAdapter.addAdapter(simpleAdapter);
                        }
                    }


                    List<Challenge> officials = data.getOfficials();
                    // Official challenges become carousel pages through
                    // ChallengeOfficialAdapter.setNewData.
                    fragment.mOfficialAdapter.setNewData(officials);
                    if (is1stPage) {
                        fragment.multiAdapter.addAdapter(fragment.mOfficialAdapter);
                    }

                    List<Challenge> events = data.getEvents();
                    fragment.mEventAdapter.setNewData(events);
                    if (is1stPage) {
                        // A section title is placed between the carousel and the event list.
                        View headerView = getLayoutInflater().inflate(R.layout.item_challenge_header, fragment.getRecyclerView(), false);
                        RecyclerView.Adapter simpleAdapter = MultiRecyclerViewAdapter.simpleAdapter(headerView);
                        fragment.multiAdapter.addAdapter(simpleAdapter);
                        fragment.multiAdapter.addAdapter(fragment.mEventAdapter);
                    }

                    // The empty state is used only when both lists are empty. With 0 officials and
                    // 2 events, for example, the list stays visible.
                    if (events.size() == 0 && officials.size() == 0) {
                        fragment.setNotingUi(R.mipmap.nothing_team, "没有可加入挑战！");
                        if (fragment.mRecyclerView != null && fragment.mNoData != null) {
                            fragment.mNoData.setVisibility(View.VISIBLE);
                            fragment.mRecyclerView.setVisibility(View.GONE);
                        }
                    } else if (fragment.mRecyclerView != null && fragment.mNoData != null) {
                        fragment.mNoData.setVisibility(View.GONE);
                        fragment.mSmartRefreshLayout.setBackgroundColor(Color.WHITE);
                        fragment.mRecyclerView.setVisibility(View.VISIBLE);
                    }
                    // The composite adapter is set on the recycler view again after every
                    // successful refresh.
                    fragment.getRecyclerView().setAdapter(fragment.multiAdapter);
                    fragment.finishRefresh();
                }, throwable -> {
                    Applog.e(throwable);
                    fragment.finishRefresh();
                });
    }

    @Override
    public void onPullUp() {
        // There is no paging, so load-more ends immediately.
        finishLoadMore();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LJEvent.PushMessageEvent event) {
        int cmd = event.cmd;
        // LYPushMessageType.valueOf(int) maps the command number to a push type. Only
        // NEW_CHALLENGE_PUBLISHED with an LYPushMessage payload triggers a reload.
        LYPushMessageType type = LYPushMessageType.valueOf(cmd);
        switch (type) {
            case NEW_CHALLENGE_PUBLISHED:
                if (event.getData() instanceof LYPushMessage) {
                    LYPushMessage message = (LYPushMessage) event.getData();
                    LJApp.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            onPullDown();
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LJEvent.ChallengeEvent event) {
        // Only join events reload this tab.
        switch (event.getCmd()) {
            case LJEvent.ChallengeEvent.CMD_JOINED:
                onPullDown();
                break;
        }
    }
}
