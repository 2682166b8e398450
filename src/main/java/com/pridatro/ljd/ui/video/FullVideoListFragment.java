/*
 * Hosts a vertical ViewPager2 of full-screen videos that opens on the post passed in the arguments
 * and keeps extending the list from a paged endpoint. onViewCreated builds the adapter, seeds it
 * with that post and starts the first load. Later loads start when the selected page comes within
 * two of the end, each anchored on the last post's id. Playback follows page selection, except for
 * the first page, which starts once the first load returns. Like, follow and comment actions
 * become server requests or a comment sheet, and all videos are released on pause, stop and view
 * destruction.
 */
package com.pridatro.ljd.ui.video;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.reflect.TypeToken;
import com.pridatro.ljd.R;
import com.pridatro.ljd.app.LJApp;
import com.pridatro.ljd.entity.PostModel;
import com.pridatro.ljd.fragment.DefaultFragment;
import com.pridatro.ljd.network.response.LYResponse;
import com.pridatro.ljd.presenter.CommonPresenter;
import com.pridatro.ljd.presenter.PostPresenter;
import com.pridatro.ljd.presenter.UserPresenter;
import com.pridatro.ljd.ui.DelegateFragmentActivity;
import com.pridatro.ljd.ui.adapter.BaseAdapterX;
import com.pridatro.ljd.ui.user.UIUserDetailFragment;
import com.pridatro.ljd.utils.Api;
import com.pridatro.ljd.utils.Applog;
import com.pridatro.ljd.utils.KValue;
import com.pridatro.ljd.utils.LJObserver;
import com.pridatro.ljd.widget.AVPlayer;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.List;

public class FullVideoListFragment extends DefaultFragment
        implements BaseAdapterX.OnItemChildClickListener, FullVideoListAdapter.OnLJLikeListener {
    /**
     * Sent as the request's type parameter; they also choose which end of the list supplies
     * minPostId.
     */
    public static final int PULL_DOWN = 1;
    public static final int PULL_UP = 2;

    /**
     * api and responseType are assigned in onCreate and used by both load requests.
     */
    protected String api;
    protected Type responseType;
    protected PostModel postModel;
    protected FullVideoListAdapter adapter;
    protected ViewPager2 mViewPager2;

    /**
     * Stays -1 until the pager's first onPageSelected; this tells the initial selection apart from
     * later page changes.
     */
    int mPageSelectedPosition = -1;


    /**
     * The post travels as a Parcelable under the key that onCreate reads back.
     */
    public static void launch(Context context, PostModel postModel) {
        Bundle data = new Bundle();
        data.putParcelable("postModel", postModel);
        DelegateFragmentActivity.launch(context, FullVideoListFragment.class, data);
    }

    public FullVideoListFragment setApi(String api) {
        this.api = api;
        return this;
    }

    public FullVideoListFragment setResponse(Type responseType) {
        this.responseType = responseType;
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fixed on every creation, replacing any api or response type set before onCreate.
        this.setApi(Api.POST_NEARBY_VIDEO).setResponse(new TypeToken<LYResponse<List<PostModel>>>() {
        }.getType());
        Bundle arguments = getArguments();
        if (arguments != null) {
            postModel = arguments.getParcelable("postModel");
        }

        // Uses the activity without a null check to make the status bar translucent with dark
        // mode, lock portrait orientation and pan the window for the soft keyboard.
        final Activity activity = getActivity();
        QMUIStatusBarHelper.translucent(activity);
        QMUIStatusBarHelper.setStatusBarDarkMode(activity);
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ui_full_video_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mViewPager2 = view.findViewById(R.id.view_page_2);
        mViewPager2.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        // Listeners are set and the launch post added before setAdapter, so the pager's first
        // selection already sees that item.
        adapter = new FullVideoListAdapter(this, R.layout.item_full_video);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnLJLikeListener(this);
        if (postModel != null) {
            adapter.addData(postModel);
        }
        // Keeps up to 5 pages bound on either side of the current one.
        mViewPager2.setOffscreenPageLimit(5);
        mViewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                // the first selection happens on setup; playback of the first item starts after loading
                boolean isFirst = mPageSelectedPosition == -1;
                mPageSelectedPosition = position;
                if (!isFirst) {
                    adapter.play(position);

                    // Loads more when the selection reaches one of the last two items: with 10
                    // items, selecting position 8 or 9 calls onPullUp.
                    if (position >= adapter.getItemCount() - 2) {
                        onPullUp();
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });
        mViewPager2.setAdapter(adapter);
        findViewById(R.id.av_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Releases every player before the activity finishes.
                AVPlayer.releaseAllVideos();
                getActivity().finish();
            }
        });
        // First load; with a launch post present, the anchor is that post's own id, since it is
        // both first and last item.
        onPullUp();
    }

    /**
     * minPostId is the first item's post id for PULL_DOWN and the last item's for PULL_UP. An
     * empty adapter falls back to the launch post's id, or 0 without one. With items holding ids
     * 42, 40 and 37, a pull-up sends minPostId 37 with type 2.
     */
    protected Object onGetParams(int type) {
        int id = postModel == null ? 0 : postModel.getPost().getId();
        if (type == PULL_DOWN) {
            PostModel countryModel = adapter.getFristData();
            return KValue.of("minPostId", adapter.getFristData() == null ? id : countryModel.getPost().getId())
                    .append("type", type)
                    .value();
        }
        PostModel countryModel = adapter.getLastData();
        return KValue.of("minPostId", adapter.getLastData() == null ? id : countryModel.getPost().getId())
                .append("type", type)
                .value();
    }

    /**
     * Requests with the PULL_DOWN anchor. A response goes to onDownResponse and an error is
     * logged. finishRefresh runs only on completion, not after an error.
     */
    public void onPullDown() {
        CommonPresenter.getInstance()
                .<LYResponse<List<PostModel>>>request(this.api, onGetParams(PULL_DOWN), this.responseType)
                .subscribe(new Observer<LYResponse<List<PostModel>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(LYResponse<List<PostModel>> response) {
                        onDownResponse(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Applog.e(e);
                    }

                    @Override
                    public void onComplete() {
                        finishRefresh();
                    }
                });
    }

    /**
     * Requests with the PULL_UP anchor. An error ends the call with no log and no finishLoadMore.
     */
    public void onPullUp() {
        CommonPresenter.getInstance()
                .<LYResponse<List<PostModel>>>request(this.api, onGetParams(PULL_UP), this.responseType)
                .subscribe(new Observer<LYResponse<List<PostModel>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(LYResponse<List<PostModel>> response) {
                        onUpResponse(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        finishLoadMore();
                    }

                });
    }

    /**
     * An empty hook here, like finishRefresh and onHandEmptyView, for subclasses to fill.
     */
    protected void finishLoadMore() {
    }

    protected void finishRefresh() {
    }

    public FullVideoListAdapter getAdapter() {
        return adapter;
    }

    /**
     * Prepends only when the response succeeds; onHandEmptyView runs either way.
     */
    protected void onDownResponse(LYResponse<List<PostModel>> response) {
        FullVideoListAdapter adapter = getAdapter();

        if (response.isSuccess()) {
            List<PostModel> data = response.getData();
            onDownData(adapter, data);
        }
        onHandEmptyView(adapter);
    }

    protected void onDownData(FullVideoListAdapter adapter, List<PostModel> data) {
        // Inserting at index 0 shifts every existing item's position by the batch size.
        adapter.addData(0, data);
    }

    protected void onUpResponse(LYResponse<List<PostModel>> response) {
        FullVideoListAdapter adapter = getAdapter();
        // Counted before appending, so the check below can tell a first load (0 items, or only the
        // launch post) from later pages.
        int countBefore = adapter == null ? 0 : adapter.getItemCount();

        if (response.isSuccess()) {
            List<PostModel> data = response.getData();
            // Appends at the end. On a failed response nothing is added and onHandEmptyView is not
            // called, unlike the pull-down path.
            adapter.addData(data);
            onHandEmptyView(adapter);
        }

        // The first page gets no play from onPageSelected, so it is started here when at most one
        // item was present before this load. The 200 ms delay gives the pager time to lay out its
        // holder before play looks it up.
        if (adapter != null && countBefore <= 1 && adapter.getItemCount() >= 1) {
            LJApp.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adapter.play(0);
                }
            }, 200);
        }
    }

    protected void onHandEmptyView(FullVideoListAdapter adapter) {
    }


    @Override
    public void onPause() {
        super.onPause();
        // onPause, onStop and onDestroyView each release all players. Nothing here restarts
        // playback on return; play runs only on page selection or after the first load.
        AVPlayer.releaseAllVideos();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AVPlayer.releaseAllVideos();
    }

    @Override
    public void onStop() {
        super.onStop();
        AVPlayer.releaseAllVideos();
    }

    @Override
    public void onItemChildClick(BaseAdapterX baseAdapter, View view, int position) {
        PostModel postModel = adapter.getItem(position);
        if (postModel == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.user_avatar:
                if (postModel.getUser() != null) {
                    UIUserDetailFragment.launch(getActivity(), postModel.getUser().getUid());
                }
                break;
            case R.id.user_follow:
                if (postModel.getUser() != null) {
                    // The local follow state changes to 1 for all of the author's loaded posts
                    // before the follow request is sent.
                    adapter.notifyFollowStateChange(position, 1);
                    UserPresenter.of().follow(postModel.getUser().getUid());
                }
                break;
            case R.id.comment:
                showCommentPan(position);
                break;
        }
    }


    @Override
    public void onLike(int position, boolean isLiked) {
        PostModel postModel = adapter.getItem(position);
        if (postModel == null) {
            return;
        }
        if (isLiked) {
            postlike(postModel.getPostId());
        } else {
            unpostlike(postModel.getPostId());
        }
    }

    /**
     * Opens the comment sheet for the post. When the sheet is dismissed, only that position's
     * comment count is rebound from the PostModel the adapter holds.
     */
    private void showCommentPan(int position) {
        PostModel postModel = adapter.getItem(position);
        if (postModel == null) {
            return;
        }
        CommentBottomSheetFragment fragment = new CommentBottomSheetFragment();
        fragment.setArguments(postModel);
        fragment.show(getChildFragmentManager(), "");
        fragment.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                adapter.notifyCommentChange(position);
            }
        });
    }


    /**
     * The like request runs on the io scheduler and its result is handled on the main thread. A
     * failed response only shows the server message as a toast and leaves the local like state as
     * set.
     */
    protected void postlike(int postId) {
        PostPresenter.of().postLike(postId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LJObserver<LYResponse<PostModel>>() {
                    @Override
                    public void onNext(LYResponse<PostModel> response) {
                        if (!response.isSuccess()) {
                            LJApp.showToast(response.getMessage());
                        }
                    }
                });
    }

    /**
     * The unlike counterpart of postlike, with the same threading and failure toast.
     */
    protected void unpostlike(int postId) {
        PostPresenter.of().postUnlike(postId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LJObserver<LYResponse<PostModel>>() {
                    @Override
                    public void onNext(LYResponse<PostModel> response) {
                        if (!response.isSuccess()) {
                            LJApp.showToast(response.getMessage());
                        }
                    }
                });
    }
}
