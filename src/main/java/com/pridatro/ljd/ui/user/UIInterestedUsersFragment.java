/*
 * Shows a list of suggested users and lets the user follow or unfollow one, or follow the whole
 * shown list at once. onCreate starts the first fetch from PostRepertory with id 0 before any view
 * exists. If the reply arrives first, it waits in datas and onViewCreated hands it to the adapter;
 * if the view already exists, the reply goes straight to the adapter. The "more" button fetches
 * again keyed by the last row's user id. Follow and unfollow go through UserPresenter, and a
 * UserFollowEvent refreshes only the affected row.
 */
package com.pridatro.ljd.ui.user;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pridatro.ljd.R;
import com.pridatro.ljd.app.LJApp;
import com.pridatro.ljd.fragment.DefaultFragment;
import com.pridatro.ljd.model.LJEvent;
import com.pridatro.ljd.model.UserModel;
import com.pridatro.ljd.network.response.LYResponse;
import com.pridatro.ljd.presenter.UserPresenter;
import com.pridatro.ljd.repertory.PostRepertory;
import com.pridatro.ljd.ui.DelegateFragmentActivity;
import com.pridatro.ljd.ui.user.adapter.UserFansAdapter;
import com.qmuiteam.qmui.widget.QMUITopBar;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Listens for clicks on child views inside list rows, registered in onViewCreated, besides the two
 * button clicks wired by the binding class.
 */
public class UIInterestedUsersFragment extends DefaultFragment implements BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.top_view)
    QMUITopBar topView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    Unbinder unbinder;
    @BindView(R.id.more)
    TextView more;
    @BindView(R.id.followall)
    TextView followall;

    /**
     * Rows last taken from a server reply, shared by both fetch callbacks, onViewCreated and the
     * follow-all button; null until a callback sets it.
     */
    List<UserModel> datas;

    /**
     * Made only in onViewCreated, so the network callbacks, which may run earlier, check it for
     * null before use.
     */
    UserFansAdapter userFansAdapter;

    public UIInterestedUsersFragment() {
    }


    /**
     * Opens this screen inside DelegateFragmentActivity, given only the fragment class, so it
     * takes no user or list arguments.
     */
    public static void launch(Context context) {
        DelegateFragmentActivity.launch(context, UIInterestedUsersFragment.class);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ui_interested_users, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        topView.setTitle("你关注的用户太少了");
        // The left button finishes the whole hosting activity, not just this fragment.
        topView.addLeftImageButton(R.mipmap.icon_register_delete, R.id.left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        userFansAdapter = new UserFansAdapter(this, R.layout.item_fans_hov);


        recyclerView.setAdapter(userFansAdapter);
        // Shows a reply that came back before the view was made; otherwise the list starts empty
        // and the fetch callback fills it later.
        if (!isEmpty(datas)) {
            userFansAdapter.setNewData(datas);
        }

        userFansAdapter.setOnItemChildClickListener(this);


    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The first fetch starts before the view exists and uses id 0; the "more" button later
        // passes a real user id.
        getmore(0);
    }

    /**
     * Runs the request on an IO thread and handles the reply on the main thread, where the adapter
     * may be touched. A failed request reaches the empty error consumer and leaves the screen
     * unchanged.
     */
    private void getmore(int userId) {
        PostRepertory.getInstance().getinterestedusers(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LYResponse<List<UserModel>>>() {
                    @Override
                    public void accept(LYResponse<List<UserModel>> lyResponse) throws Exception {
                        // datas is assigned after the empty check, so an empty or null reply
                        // keeps the list that is shown. "Follow all" then acts on that list.
                        List<UserModel> data = lyResponse.getData();
                        if (isEmpty(data)) {
                            return;
                        }
                        datas = data;
                        if (userFansAdapter != null) {
                            userFansAdapter.setNewData(datas);
                            userFansAdapter.notifyDataSetChanged();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });

    }

    /**
     * Sends every given id in one request. The reply is a new user list that replaces the shown
     * rows.
     */
    private void postfollowall(List<String> strings) {
        PostRepertory.getInstance().postfollowall(strings)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LYResponse<List<UserModel>>>() {
                    @Override
                    public void accept(LYResponse<List<UserModel>> lyResponse) throws Exception {
                        // Here the reply is stored before the empty check. An empty reply keeps
                        // the old rows on screen, but datas then holds the empty list or null.
                        // Follow-all then sends an empty id list or returns at its null check.
                        datas = lyResponse.getData();
                        if (isEmpty(datas)) {
                            return;
                        }
                        if (userFansAdapter != null) {
                            userFansAdapter.setNewData(datas);
                            userFansAdapter.notifyDataSetChanged();
                            // The add command goes out on EventBus only when the adapter exists
                            // and the reply held rows.
                            EventBus.getDefault().post(LJEvent.PostEvent.obtion(LJEvent.PostEvent.CMD_ADD));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields and click listeners; datas and the adapter stay on the
        // fragment.
        unbinder.unbind();
    }

    /**
     * Both buttons reach this one handler through the binding class, and it branches on the
     * clicked view's id.
     */
    @OnClick({R.id.followall, R.id.more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.followall:
                // Does nothing before any reply has set datas.
                if (datas == null) {
                    return;
                }
                // Collects the user id of each row in list order; rows with ids "3" and "7" give
                // ["3", "7"].
                List<String> strings = new ArrayList<>();
                for (int i = 0; i < datas.size(); i++) {
                    strings.add(datas.get(i).getUserId());
                }
                postfollowall(strings);
                break;
            case R.id.more:
                // With no last row there is no id to fetch from, so the click is ignored.
                if (userFansAdapter.getLastData() == null) {
                    return;
                }
                // The last row's user id text must be numeric; Integer.valueOf parses it, for
                // example "42" gives getmore(42).
                int pos = Integer.valueOf(userFansAdapter.getLastData().getUserId());
                getmore(pos);
                break;
        }
    }

    /**
     * Receives follow changes on the main thread and matches the changed user to a row off the
     * main thread. Only that row's refresh is then posted back to the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActivityResult(LJEvent.UserFollowEvent followEvent) {
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                // Before the adapter exists nothing is emitted, so the consumer never runs.
                if (userFansAdapter == null) {
                    return;
                }
                // updateUserModel returns the index of the row it changed; a negative index means
                // no row matched and is skipped below.
                int position = userFansAdapter.updateUserModel((UserModel) followEvent.getData());
                emitter.onNext(position);
                emitter.onComplete();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer position) throws Exception {
                        if (position < 0 || userFansAdapter == null) {
                            return;
                        }
                        // The consumer runs on an IO thread, but adapter notifications must happen
                        // on the UI thread, so the row refresh is posted there.
                        LJApp.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                userFansAdapter.notifyItemChanged(position);
                            }
                        });
                    }
                });
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The row's model supplies the uid used both to open the detail page and for the follow
        // calls.
        UserModel userFans = userFansAdapter.getItem(position);

        int followUserId = userFans.getUser().getUid();

        switch (view.getId()) {
            case R.id.item:
                UIUserDetailFragment.launch(getActivity(), followUserId);
                break;
            case R.id.state:
                // State 0 follows; states 1 and 2 unfollow; any other state leaves the click
                // without effect.
                int currentState = userFans.getState();
                if (currentState == 0) {
                    follow(followUserId);
                } else if (currentState == 1 || currentState == 2) {
                    unfollow(followUserId);
                }
                break;
        }
    }

    /**
     * Changes no row itself; rows update only when a UserFollowEvent reaches onActivityResult.
     */
    public void follow(long userId) {
        UserPresenter.of().follow(userId);
    }

    public void unfollow(long userId) {
        UserPresenter.of().unfollow(userId);
    }
}
