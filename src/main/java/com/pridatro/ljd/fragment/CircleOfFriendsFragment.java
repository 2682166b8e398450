/*
 * Friends feed built on CircleOfBaseFragment: it keeps all the parent's item taps, like, comment,
 * delete and event sync, and changes only the data source. Pull-down and pull-up call
 * getCircleOfFriends instead of getCircleOfNearby, with the same cursor rules: 0 for the first
 * page, and the last post's id for the next one. A new-post event reloads the first page directly
 * instead of scrolling to the top and calling autoRefresh. Most of the other overrides simply
 * delegate to the parent.
 */
package com.pridatro.ljd.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pridatro.ljd.R;
import com.pridatro.ljd.entity.PostModel;
import com.pridatro.ljd.model.LJEvent;
import com.pridatro.ljd.network.response.LYResponse;
import com.pridatro.ljd.repertory.PostRepertory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 类名：朋友圈界面
 */
public class CircleOfFriendsFragment extends CircleOfBaseFragment {


    @Override
    protected int onLayoutId() {
        return super.onLayoutId();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onInitView(View view) {
        super.onInitView(view);

    }

    @Override
    protected RecyclerView.Adapter onCreateAdapter() {

        return super.onCreateAdapter();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setNotingUi(int imgId, String textMsg) {
        super.setNotingUi(imgId, textMsg);
    }

    @Override
    public void onPullDown() {
        // 下拉刷新朋友圈数据
        PostRepertory.getInstance()
                .getCircleOfFriends(0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LYResponse<List<PostModel>>>() {
                    @Override
                    public void accept(LYResponse<List<PostModel>> response) throws Exception {
                        List<PostModel> data = response.getData();
                        if (!isEmpty(data)) {
                            mDataBean.clear();
                            mDataBean.addAll(0, data);
                            circleOfFriendsAdapter.notifyDataSetChanged();
                            if (mRecyclerView != null && mNoData != null) {
                                mNoData.setVisibility(View.GONE);
                                mRecyclerView.setVisibility(View.VISIBLE);
                                mSmartRefreshLayout.setBackgroundColor(getColor(R.color.windowBackground));
                            }
                        } else {
                            setNotingUi(R.mipmap.there_is_nothing, "这儿空空如也！");
                            if (mRecyclerView != null && mNoData != null) {
                                mNoData.setVisibility(View.VISIBLE);
                                mRecyclerView.setVisibility(View.GONE);
                            }
                        }

                        finishRefresh();

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        finishRefresh();
                    }
                });
    }

    @Override
    public void onPullUp() {

        int id = 0;
        if (circleOfFriendsAdapter.getItemCount() > 0) {
            PostModel item = circleOfFriendsAdapter.getItem(circleOfFriendsAdapter.getItemCount() - 1);

            if (item.getPost() == null) {
                finishLoadMore();
                return;
            }
            id = item.getPost().getId();
        }
        // 上拉加载朋友圈数据
        PostRepertory.getInstance()
                .getCircleOfFriends(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LYResponse<List<PostModel>>>() {
                    @Override
                    public void accept(LYResponse<List<PostModel>> response) throws Exception {
                        List<PostModel> data = response.getData();
                        // An empty page adds nothing, but the load-more indicator is still
                        // finished so the control can be pulled again.
                        if (!isEmpty(data)) {
                            mDataBean.addAll(data);
                            circleOfFriendsAdapter.notifyDataSetChanged();
                        }
                        finishLoadMore();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        finishLoadMore();
                    }
                });
    }

    @Override
    protected void postlike(int position) {
        super.postlike(position);
    }
    @Override
    protected void unpostlike(int position) {

        super.unpostlike(position);
    }
    @Override
    protected void showCommentDiglog(int commentType, int replyIndex, int pos) {
        super.showCommentDiglog(commentType, replyIndex, pos);
    }

    @Override
    protected void comment(int position, String str) {
        super.comment(position, str);
    }
    @Override
    @Subscribe
    public void onEventMainThread(LJEvent.PostEvent postEvent) {
        if (!isAdded()) {
            return;
        }
        if (postEvent.cmd == LJEvent.PostEvent.CMD_ADD) {
            onPullDown();
        }
    }
}
