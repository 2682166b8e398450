/*
 * Shows the nearby section's follow feed, built on the list, adapter and refresh layout that
 * CircleOfBaseFragment provides. Pull-down replaces the list with the first page from
 * getCircleOfNearbyFollow(0), and pull-up appends the page keyed by the last post's id. When the
 * first page is empty, the list is hidden and a no-data panel appears. getmore then fetches
 * interested users to fill the panel's two user cards, and it wires a button that opens
 * UIInterestedUsersFragment.
 */
package com.pridatro.ljd.ui.nearby;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pridatro.ljd.R;
import com.pridatro.ljd.entity.PostModel;
import com.pridatro.ljd.entity.User;
import com.pridatro.ljd.fragment.CircleOfBaseFragment;
import com.pridatro.ljd.model.UserModel;
import com.pridatro.ljd.network.response.LYResponse;
import com.pridatro.ljd.repertory.PostRepertory;
import com.pridatro.ljd.ui.user.UIInterestedUsersFragment;
import com.pridatro.ljd.utils.GlideApp;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/*
* 附近的人 —> 关注 界面
* */
public class CircleOfNearbyFollowsFragment extends CircleOfBaseFragment {

    /**
     * Views of the two user cards in the no-data panel: the unsuffixed set shows the first user
     * and the 0-suffixed set shows the second.
     */
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.fans)
    TextView fans;
    @BindView(R.id.change)
    TextView change;
    @BindView(R.id.name0)
    TextView name0;
    @BindView(R.id.content0)
    TextView content0;
    @BindView(R.id.fans0)
    TextView fans0;
    @BindView(R.id.change0)
    TextView change0;
    /**
     * Container in the no-data panel that becomes visible when the first feed page is empty.
     */
    @BindView(R.id.more)
    LinearLayout more;
    @BindView(R.id.gofor)
    TextView gofor;
    /**
     * Shown in place of mRecyclerView when the feed is empty, and hidden again once posts arrive.
     */
    @BindView(R.id.mNoData)
    LinearLayout mNoData;

    Unbinder unbinder;

    @BindView(R.id.icon)
    QMUIRadiusImageView icon;
    @BindView(R.id.icon0)
    QMUIRadiusImageView icon0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /*
    * 发现页-有趣的人为空
    * */
    private void setmNoData(List<UserModel> list) {

        // Both cards are filled, so fewer than two users leaves the panel untouched; a one-user
        // list, for example, returns here.
        if (list.size() < 2) {
            return;
        }

        // The first user fills the unsuffixed card.
        User interestedusers = list.get(0).getUser();

        // Any exception from the image load is swallowed, so the text fields below are still set.
        try {
            GlideApp.with(getContext())
                    .load(interestedusers.getAvatar())
                    .placeholder(R.color.color_placeholder)
                    .into(icon);
        } catch (Exception E) {
        }
        // Concatenating with "" turns a null value into the text "null" instead of throwing.
        name.setText("" + interestedusers.getNickName());
        content.setText("" + interestedusers.getIntroduceMyself());
        // Each label is followed by its count; a fans count of 12 shows the label followed by " :
        // 12".
        fans.setText("粉丝 : " + interestedusers.getFansCount());
        change.setText("挑战 : " + interestedusers.getChallengeCount());

        // The second user fills the 0-suffixed card.
        User interestedusers_2 = list.get(1).getUser();
        try {
            GlideApp.with(getContext())
                    .load(interestedusers_2.getAvatar())
                    .placeholder(R.color.color_placeholder)
                    .into(icon0);
        } catch (Exception E) {
        }


        name0.setText("" + interestedusers_2.getNickName());
        content0.setText("" + interestedusers_2.getIntroduceMyself());
        fans0.setText("粉丝 : " + interestedusers_2.getFansCount());
        change0.setText("挑战 : " + interestedusers_2.getChallengeCount());

        // Each fill sets a new listener that replaces any earlier one.
        gofor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIInterestedUsersFragment.launch(CircleOfNearbyFollowsFragment.this.getContext());
            }
        });
    }

    /**
     * Fetches page 0 of interested users on the io scheduler and handles the result on the main
     * thread; only a non-empty list reaches setmNoData, and errors are ignored.
     */
    private void getmore() {

        PostRepertory.getInstance().getinterestedusers(0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LYResponse<List<UserModel>>>() {
                    @Override
                    public void accept(LYResponse<List<UserModel>> listLYResponse) throws Exception {

                        List<UserModel> interestedusers = listLYResponse.getData();

                        if (!isEmpty(interestedusers)) {
                            setmNoData(interestedusers);
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onPullDown() {


        // Pull-down always asks for the first page, keyed by id 0.
        PostRepertory.getInstance().getCircleOfNearbyFollow(0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LYResponse<List<PostModel>>>() {
                    @Override
                    public void accept(LYResponse<List<PostModel>> listLYResponse) throws Exception {
                        List<PostModel> postModelList = listLYResponse.getData();
                        if (!isEmpty(postModelList)) {
                            // Clearing first makes this a full replacement of the list, so
                            // insertion at index 0 yields just the new page.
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

                            //没有数据的话，这里执行获取发现页-有趣的人
                            getmore();

                            setNotingUi(R.mipmap.nothing_dy, "");

                            if (null != mRecyclerView && null != mNoData) {
                                mNoData.setVisibility(View.VISIBLE);
                                mRecyclerView.setVisibility(View.GONE);
                                more.setVisibility(View.VISIBLE);
                            }
                        }
                        // finishRefresh is called in both branches and in the error consumer, so
                        // the refresh indicator stops whichever way the request ends.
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
            // If the last post's id is 120, for example, the next request is
            // getCircleOfNearbyFollow(120).
            lastPostId = lastData.getPost().getId();
        }

        PostRepertory.getInstance().getCircleOfNearbyFollow(lastPostId)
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
                        finishLoadMore();
                    }
                });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The base class inflates the layout, and ButterKnife then binds this class's fields into
        // that view.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        unbinder = ButterKnife.bind(this, view);

        return view;
    }
}
