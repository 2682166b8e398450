/*
 * Shows the nearby section's feed from getCircleOfNearbyHot on top of the list, adapter and
 * refresh layout in CircleOfBaseFragment. Pull-down replaces the list with the first page, and
 * pull-up appends the page keyed by the last post's id. An empty first page swaps the list for a
 * no-data panel with a picture and a message. Every pause releases all videos through AVPlayer.
 */
package com.pridatro.ljd.ui.nearby;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.pridatro.ljd.R;
import com.pridatro.ljd.entity.PostModel;
import com.pridatro.ljd.fragment.CircleOfBaseFragment;
import com.pridatro.ljd.network.response.LYResponse;
import com.pridatro.ljd.repertory.PostRepertory;
import com.pridatro.ljd.widget.AVPlayer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/*
* 附近子页_热度
* */
public class CircleOfNearbyHotFragment extends CircleOfBaseFragment {


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    /**
     * Videos are released on each pause, so none remain open while the fragment is not in the
     * foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        // 释放所有播放
        AVPlayer.releaseAllVideos();
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onPullDown() {

        // Pull-down always asks for the first page, keyed by id 0.
        PostRepertory.getInstance().getCircleOfNearbyHot(0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LYResponse<List<PostModel>>>() {
                    @Override
                    public void accept(LYResponse<List<PostModel>> listLYResponse) throws Exception {
                        List<PostModel> postModelList = listLYResponse.getData();
                        if (!isEmpty(postModelList)) {
                            // Clearing first makes this a full replacement of the list with the
                            // new page.
                            mDataBean.clear();
                            mDataBean.addAll(0, postModelList);
                            circleOfFriendsAdapter.notifyDataSetChanged();
                            // The null checks skip view changes when the views are no longer
                            // there.
                            if (null != mRecyclerView && null != mNoData) {
                                mNoData.setVisibility(View.GONE);
                                mRecyclerView.setVisibility(View.VISIBLE);
                                mSmartRefreshLayout.setBackgroundColor(getColor(R.color.windowBackground));
                            }
                        } else {

                            // An empty first page sets the empty picture and message before the
                            // panel is shown in place of the list.
                            setNotingUi(R.mipmap.there_is_nothing, "这儿空空如也！");

                            if (null != mRecyclerView && null != mNoData) {
                                mNoData.setVisibility(View.VISIBLE);
                                mRecyclerView.setVisibility(View.GONE);
                            }
                        }
                        // finishRefresh runs in both branches and in the error consumer, so the
                        // refresh indicator stops whichever way the request ends.
                        finishRefresh();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        finishRefresh();
                    }
                });
    }

    /**
     * 上拉加载
     */
    @Override
    public void onPullUp() {

        // An empty adapter keeps id 0, which makes the request the same as the first page from
        // pull-down.
        int lastPostId = 0;
        if (circleOfFriendsAdapter.getItemCount() > 0) {
            PostModel lastData = circleOfFriendsAdapter.getItem(circleOfFriendsAdapter.getItemCount() - 1);
            // A last item without a post gives no id to page from, so loading stops without a
            // request.
            if (lastData.getPost() == null) {
                finishLoadMore();
                return;
            }
            // If the last post's id is 57, for example, the next request is
            // getCircleOfNearbyHot(57).
            lastPostId = lastData.getPost().getId();
        }

        PostRepertory.getInstance().getCircleOfNearbyHot(lastPostId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LYResponse<List<PostModel>>>() {
                    @Override
                    public void accept(LYResponse<List<PostModel>> listLYResponse) throws Exception {
                        List<PostModel> postModelList = listLYResponse.getData();
                        if (!isEmpty(postModelList)) {
                            // New posts are appended; an empty page leaves the list unchanged.
                            mDataBean.addAll(postModelList);
                            circleOfFriendsAdapter.notifyDataSetChanged();
                        }
                        finishLoadMore();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The load-more indicator is stopped on failure as well as on success.
                        finishLoadMore();
                    }
                });
    }

}
