/*
 * Shows a list of users in a fragment built on BaseListFragment; each row can open a user's detail
 * page or follow or unfollow that user. onCreate configures the base class with Api.USER_GET_FANS
 * and the response type, onCreateAdapter supplies the row adapter, and onGetParams builds request
 * parameters from the first or last row. Follow changes arrive as EventBus events. The matching
 * row is updated on an io thread and then redrawn on the UI thread.
 */
package com.pridatro.ljd.ui.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.pridatro.ljd.R;
import com.pridatro.ljd.app.LJApp;
import com.pridatro.ljd.model.LJEvent;
import com.pridatro.ljd.model.UserModel;
import com.pridatro.ljd.network.response.LYResponse;
import com.pridatro.ljd.presenter.UserPresenter;
import com.pridatro.ljd.storage.LJContextStorage;
import com.pridatro.ljd.ui.adapter.BaseListFragment;
import com.pridatro.ljd.ui.user.adapter.UserAdapter;
import com.pridatro.ljd.utils.Api;
import com.pridatro.ljd.utils.KValue;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registers itself as the adapter's child-click listener in onCreateAdapter, so onItemChildClick
 * receives clicks on row children.
 */
public class UserListFragment extends BaseListFragment<UserAdapter, List<UserModel>> implements BaseQuickAdapter.OnItemChildClickListener {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setApi(Api.USER_GET_FANS);
        // The empty anonymous TypeToken subclass captures the full generic type
        // LYResponse<List<UserModel>>, which a plain class literal would lose to erasure.
        setResponse(new TypeToken<LYResponse<List<UserModel>>>() {
        }.getType());
    }

    @Override
    protected UserAdapter onCreateAdapter() {
        UserAdapter adapter = new UserAdapter(this, R.layout.item_fans_base);
        adapter.setOnItemChildClickListener(this);
        return adapter;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Called once the view exists, so the no-data state matches the adapter's item count at
        // that point.
        onHandEmptyView(getAdapter());
    }

    @Override
    public void setEmptyView(boolean signal) {
    }

    @Override
    protected void onHandEmptyView(UserAdapter adapter) {
        // With zero items the no-data state is shown. Otherwise the refresh layout gets the window
        // background color and the no-data state is hidden.
        if (adapter.getItemCount() == 0) {
            setEmptyView(adapter.getItemCount() == 0);
            showNoData(true);
        } else {
            mSmartRefreshLayout.setBackgroundColor(getColor(R.color.windowBackground));
            showNoData(false);
        }
    }

    @Override
    protected Object onGetParams(int action) {
        UserAdapter mUserAdapter = getAdapter();
        // Action 1 anchors on the first row and any other action on the last, and an empty adapter
        // gives followId 0. With rows whose ids are 42 and then 17, action 1 sends followId 42 and
        // action 2 sends 17. Both also carry beViewUid set to the current account id and type set
        // to the action.
        if (action == 1) {
            return KValue.of("followId", mUserAdapter.getFristData() != null ?
                    mUserAdapter.getFristData().getId() : 0).append("beViewUid", LJContextStorage.getInstance().getAccountId()).append("type", action).value();
        } else {
            return KValue.of("followId", mUserAdapter.getLastData() != null ?
                    mUserAdapter.getLastData().getId() : 0).append("beViewUid", LJContextStorage.getInstance().getAccountId()).append("type", action).value();
        }
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // position comes from the adapter callback. The uid is read before the switch so that both
        // cases can use it.
        UserModel mUserModel = getAdapter().getItem(position);
        int uid = mUserModel.getUser().getUid();
        switch (view.getId()) {
            case R.id.item:
                UIUserDetailFragment.launch(getActivity(), uid);
                break;
            case R.id.state:
                int state = mUserModel.getState();
                // State 0 follows the user, states 1 and 2 unfollow, and any other state does
                // nothing.
                if (state == 0) {
                    follow(uid);
                } else if (state == 1 || state == 2) {
                    unfollow(uid);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Only delegates to UserPresenter and does not change the adapter.
     */
    public void follow(long userId) {
        UserPresenter.of().follow(userId);
    }

    public void unfollow(long userId) {
        UserPresenter.of().unfollow(userId);
    }


    /**
     * Runs on the main thread when a UserFollowEvent is posted. updateUserModel then runs on an io
     * thread, and notifyItemChanged is posted back to the UI thread, where RecyclerView adapters
     * must be notified. A negative position means no row matched, so nothing is redrawn. If the
     * adapter is null, the emitter sends nothing and the consumer never runs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActivityResult(LJEvent.UserFollowEvent event) {
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                UserAdapter mAdapter = getAdapter();
                if (mAdapter == null) return;
                emitter.onNext(mAdapter.updateUserModel((UserModel) event.getData()));
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer position) throws Exception {
                if (position >= 0 && getAdapter() != null) {
                    LJApp.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getAdapter().notifyItemChanged(position);
                        }
                    });
                }
            }
        });
    }
}
