/*
 * Shows a pageable feed of posts in a list kept in mDataBean and drawn by a CircleOfXAdapter built
 * over that list. Posts load from PostRepertory on an IO thread and are applied on the main
 * thread: a pull-down asks for cursor 0 and replaces the list, and a pull-up passes the last
 * post's id as the cursor and appends. Taps on an item's child views open images or video, follow
 * the author, toggle a like, or confirm and delete the post. Event-bus handlers keep rows in step
 * with likes, comments and follow changes, redrawing only the affected rows. onInitView relies on
 * onCreateAdapter having already built the adapter.
 */
package com.pridatro.ljd.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pridatro.ljd.R;
import com.pridatro.ljd.activity.ImageEnlargeActivity;
import com.pridatro.ljd.adapter.CircleOfXAdapter;
import com.pridatro.ljd.app.LJApp;
import com.pridatro.ljd.entity.PostModel;
import com.pridatro.ljd.model.LJEvent;
import com.pridatro.ljd.model.MessageBean;
import com.pridatro.ljd.model.UserModel;
import com.pridatro.ljd.network.response.LYResponse;
import com.pridatro.ljd.presenter.UserPresenter;
import com.pridatro.ljd.repertory.PostRepertory;
import com.pridatro.ljd.ui.video.FullVideoListFragment;
import com.pridatro.ljd.utils.Api;
import com.pridatro.ljd.utils.BeanCallback;
import com.pridatro.ljd.utils.LJHeaderUtils;
import com.pridatro.ljd.utils.Utils;
import com.pridatro.ljd.widget.AVPlayer;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Subclasses override onPullDown and onPullUp to change the data source, and reuse the item
 * handling, like, comment, delete and event sync defined here.
 */
public class CircleOfBaseFragment extends ListFragment implements OnRefreshListener, OnLoadMoreListener {


    /**
     * Passed to the adapter's constructor; the handlers index into this list with adapter
     * positions, so they depend on the two staying aligned.
     */
    public List<PostModel> mDataBean = new ArrayList<>();
    /**
     * Created lazily in onCreateAdapter and reused afterwards, so items loaded earlier are kept
     * when the view is rebuilt.
     */
    public CircleOfXAdapter circleOfFriendsAdapter;

    public View vi;

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int onLayoutId() {
        return R.layout.recycler_view;
    }

    @Override
    public void onInitData() {
    }

    @Override
    public void onInitView(View view) {
        super.onInitView(view);
        // circleOfFriendsAdapter must already exist from onCreateAdapter, otherwise this call and
        // the listener registration below would act on null.
        setListAdapter(circleOfFriendsAdapter);

        vi = View.inflate(getActivity(), R.layout.input_comment_eidt_text, null);
        // Dispatches on the tapped child view's id; the position serves both to fetch the adapter
        // item and to index mDataBean directly.
        circleOfFriendsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                final PostModel t = circleOfFriendsAdapter.getItem(position);
                switch (view.getId()) {
                    // The three image slots map to indexes 0 to 2 of the post's picture list, and
                    // startImageActivity ignores an index past the end of that list.
                    case R.id.image1:
                        startImageActivity(t, 0);
                        break;
                    case R.id.image2:
                        startImageActivity(t, 1);
                        break;
                    case R.id.image3:
                        startImageActivity(t, 2);
                        break;
                    case R.id.player:
                        startVideoActivity(t);
                        break;
                    case R.id.state:
                        // Only the follow request is sent here; the rows change later, when a
                        // UserFollowEvent reaches the handler further down.
                        UserPresenter.of().follow(mDataBean.get(position).getUser().getUid()
                        );
                        break;
                    case R.id.user_like_tv:
                        // Chooses the request from the locally cached isHasLiked flag: a post not
                        // yet liked gets a like, otherwise an unlike.
                        if (!mDataBean.get(position).isHasLiked()) {
                            postlike(position);
                        } else {
                            unpostlike(position);
                        }
                        break;
                    case R.id.user_delete_tv:
                        // Deletion is not sent directly; it waits for the confirm button in the
                        // dialog.
                        showDialog(position);
                        break;
                    default:
                            break;
                }

            }
        });

    }
    private void startVideoActivity( PostModel t) {
        FullVideoListFragment.launch(getActivity(), t);
    }

    /**
     * Opens the enlarged-image screen at slot i, passing the index as a string extra with the full
     * picture list. Example: a post with two pictures tapped on image3 (i = 2) opens nothing,
     * because 2 is not below size 2.
     */
    private void startImageActivity(PostModel t, int i) {
        if (t == null) {
            return;
        }
        ArrayList<String> imgList = Utils.strToList(t.getPost().getPics());
        if (imgList != null && i < imgList.size()) {
            Intent in = new Intent(getActivity(), ImageEnlargeActivity.class);
            in.putExtra("position", "" + i);
            in.putStringArrayListExtra("imgList", imgList);
            startActivity(in);
        }
    }

    /**
     * Returns the view's top edge in screen coordinates, taken from index 1 of the x/y pair filled
     * in by getLocationOnScreen.
     */
    private int getY(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location[1];
    }

    @Override
    public void setNotingUi(int imgId, String textMsg) {
        super.setNotingUi(imgId, textMsg);
    }

    @Override
    protected RecyclerView.Adapter onCreateAdapter() {
        // The adapter is built only on the first call, over mDataBean and the recycler view; every
        // later call returns the same instance.
        if (circleOfFriendsAdapter == null) {
            circleOfFriendsAdapter = new CircleOfXAdapter(mDataBean, getRecyclerView());
        }

        return circleOfFriendsAdapter;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A list that already holds posts, as after the view is recreated, calls autoRefresh; an
        // empty list loads the first page at once through onPullDown.
        if (!isEmpty(mDataBean)) {
            autoRefresh();
        } else {
            onPullDown();
        }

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
    public void onPullDown() {


        // Cursor 0 requests the first page of the nearby feed. A non-empty page replaces the list
        // and reveals the recycler view. A page that isEmpty rejects shows the empty-state view
        // instead. The success and error paths both end the refresh indicator.
        PostRepertory.getInstance()
                .getCircleOfNearby(0).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LYResponse<List<PostModel>>>() {
                    @Override
                    public void accept(LYResponse<List<PostModel>> response) throws Exception {
                        List<PostModel> data = response.getData();
                        if (!isEmpty(data)) {
                            mDataBean.clear();
                            // Clearing first and then inserting at index 0 leaves the list in the
                            // same order as the page the server returned.
                            mDataBean.addAll(0, data);
                            circleOfFriendsAdapter.notifyDataSetChanged();
                            if (mRecyclerView != null && mNoData != null) {
                                mNoData.setVisibility(View.GONE);
                                mRecyclerView.setVisibility(View.VISIBLE);
                                mSmartRefreshLayout.setBackgroundColor(getResources().getColor(R.color.windowBackground));
                            }

                        } else {
                            // Posts from an earlier load stay in mDataBean; only the recycler view
                            // is hidden behind the empty-state message.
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


        // Paging cursor: the id of the last loaded post, or 0 when the adapter is empty, which
        // repeats the pull-down request. Example: with 20 items whose last post id is 981, the
        // request passes 981 and the returned page is appended after item 20.
        int id = 0;
        if (circleOfFriendsAdapter.getItemCount() > 0) {
            PostModel item = circleOfFriendsAdapter.getItem(circleOfFriendsAdapter.getItemCount() - 1);

            // A last item with no post body gives no cursor, so loading stops without a request.
            if (item.getPost() == null) {
                finishLoadMore();
                return;
            }
            id = item.getPost().getId();
        }

        PostRepertory.getInstance()
                .getCircleOfNearby(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LYResponse<List<PostModel>>>() {
                    @Override
                    public void accept(LYResponse<List<PostModel>> response) throws Exception {
                        List<PostModel> data = response.getData();
                        if (!isEmpty(data)) {
                            // An empty page leaves the list as it is, and the load-more indicator
                            // is stopped either way.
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

    /**
     * Sends a like (flag 1) for the post at position. On success the adapter applies the PostModel
     * the server returns and redraws only that row's like and comment area. On failure the
     * server's message is shown as a toast, and network errors are dropped.
     */
    protected void postlike(final int position) {
        PostRepertory.getInstance()
                .postlike(mDataBean.get(position).getPost().getId(), 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LYResponse<PostModel>>() {
                    @Override
                    public void accept(LYResponse<PostModel> response) throws Exception {
                        if (response.isSuccess()) {
                            PostModel data = response.getData();
                            circleOfFriendsAdapter.updatePostLike(data);
                            circleOfFriendsAdapter.notifyLikeAndCommentChanged(position);
                        } else {

                            Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });

    }
    /**
     * Same request as postlike with flag 0 to remove the like, and it returns early when the item
     * or its post body is null. On success a confirmation toast is shown before the row is
     * updated.
     */
    protected void unpostlike(final int position) {
        PostModel t = mDataBean.get(position);
        if (t == null || t.getPost() == null) {
            return;
        }
        PostRepertory.getInstance()
                .postlike(t.getPost().getId() ,0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LYResponse<PostModel>>() {
                    @Override
                    public void accept(LYResponse<PostModel> response) throws Exception {
                        if (response.isSuccess()) {
                            Toast.makeText(mActivity,"取消点赞成功",Toast.LENGTH_SHORT).show();
                            PostModel data = response.getData();
                            circleOfFriendsAdapter.updatePostLike(data);
                            circleOfFriendsAdapter.notifyLikeAndCommentChanged(position);
                        } else {

                            Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }

    /**
     * Builds a centred dialog with a one-line text field. Cancel only closes it; OK passes the
     * typed text, even when empty, to comment for pos and then closes.
     */
    protected void showCommentDiglog(final int commentType, int replyIndex, final int pos) {
        final Dialog replydialog = new Dialog(getActivity(), R.style.DialogStyle);
        View diyLayout = LayoutInflater.from(getActivity())
                .inflate(R.layout.dialog_user_name_layout, null);
        TextView titleEdit = (TextView) diyLayout.findViewById(R.id.mTipTitle);
        titleEdit.setText("评论");
        final EditText mTextEdittext = (EditText) diyLayout.findViewById(R.id.info);
        mTextEdittext.setInputType(InputType.TYPE_CLASS_TEXT);
        mTextEdittext.setHint("输入您的评论消息");
        final TextView btnCancel = (TextView) diyLayout.findViewById(R.id.btn_no);
        btnCancel.setText("取消");
        btnCancel.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                replydialog.dismiss();

            }
        });
        final TextView btnOk = (TextView) diyLayout.findViewById(R.id.btn_ok);
        btnOk.setText("确定");
        btnOk.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                String temp = mTextEdittext.getText().toString();
                comment(pos, temp);
                replydialog.dismiss();
            }
        });

        replydialog.setContentView(diyLayout);
        Window window = replydialog.getWindow();
        // Without a window the dialog is built but never shown.
        if (window == null) {
            return;
        }
        window.setGravity(Gravity.CENTER);
        replydialog.show();
    }

    /**
     * Posts a top-level comment (second argument 0) on the post at position. Returns early when
     * the item or its post body is null.
     */
    protected void comment(final int position, String str) {
        PostModel t = mDataBean.get(position);
        if (t == null || t.getPost() == null) {
            return;
        }

        PostRepertory.getInstance()
                .postComment(t.getPost().getId(), 0, str)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LYResponse<PostModel>>() {
                    @Override
                    public void accept(LYResponse<PostModel> response) throws Exception {
                        if (response.isSuccess()) {
                            PostModel data = response.getData();
                            // Only the first comment in the server's reply is appended to the
                            // local item's comment list, and then that single row is redrawn.
                            mDataBean.get(position).getPostComment().add(data.getPostComment().get(0));
                            circleOfFriendsAdapter.notifyItemChanged(position);
                        } else {
                            Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });


    }
    /**
     * Confirmation before deleting: only the confirm action calls putDdelet, while cancel just
     * dismisses the dialog.
     */
    public void showDialog(int position) {
        new QMUIDialog.MessageDialogBuilder(getContext())
                .setTitle("删除提醒")
                .setMessage("你确定删除这个动态吗")
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction("确定", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        putDdelet(position);
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Sends the delete request with login headers and the post id as postId; positions at or past
     * the list size are ignored. A null reply bean does nothing. A msg equal to the literal
     * "success" removes the item and redraws the whole list, and any other msg is shown as a
     * toast.
     */
    private void putDdelet(int position) {
        if (mDataBean==null || (position >= mDataBean.size())){
            return;
        }
        PostRequest request = (PostRequest) OkGo.post(Api.DYNAMIC_DETILS_DELETE_URL)
                .headers(LJHeaderUtils.getLoginRequiredApiHeaders(getContext()))
                .params("postId", mDataBean.get(position).getPost().getId());
        request.execute(new BeanCallback<MessageBean>(MessageBean.class) {
            @Override
            public void onSuccess(MessageBean bean, Call call, Response response) {
                if (bean == null) {
                    return;
                }
                if ("success".equals(bean.getMsg())) {
                    Toast.makeText(getContext(), "删除成功", Toast.LENGTH_SHORT).show();
                    // Removes by the position captured when the dialog was confirmed, so it
                    // assumes the list has not shifted while the request was running.
                    mDataBean.remove(position);
                    circleOfFriendsAdapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(getContext(), bean.getMsg(), Toast.LENGTH_SHORT).show();

                }
            }
        });
    }

    /**
     * A CMD_ADD event (a new post) is ignored when the fragment is not added. Otherwise a task is
     * posted that scrolls to the top and calls autoRefresh, but only when the recycler view still
     * exists.
     */
    @Subscribe
    public void onEventMainThread(LJEvent.PostEvent postEvent) {
        if (!isAdded()) {
            return;
        }
        if (postEvent.cmd == LJEvent.PostEvent.CMD_ADD) {
            post(()->{
                if (getRecyclerView() != null) {
                    getRecyclerView().scrollToPosition(0);
                    autoRefresh();
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LJEvent.PauseEvent event) {
        if (event.getCmd() == LJEvent.PauseEvent.CMD_VIDEO) {
           post(()->{
               if (isAdded()) {
                   AVPlayer.releaseAllVideos();
               }
           });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActivityResult(LJEvent.UserFollowEvent event) {
        switch (event.getCmd()) {
            case LJEvent.UserFollowEvent.CMD_FOLLOW:
            case LJEvent.UserFollowEvent.CMD_UNFOLLOW:
                Observable.create(new ObservableOnSubscribe<List<Integer>>() {
                    @Override
                    public void subscribe(ObservableEmitter<List<Integer>> emitter) throws Exception {
                        // With no adapter or a null result nothing is emitted, so no row is
                        // redrawn.
                        if (circleOfFriendsAdapter == null) {
                            return;
                        }
                        List<Integer> list = circleOfFriendsAdapter.updateUserModel((UserModel) event.getData());
                        if (list != null) {
                            emitter.onNext(list);
                        }
                        emitter.onComplete();
                    }

                }).subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(new Consumer<List<Integer>>() {
                            @Override
                            public void accept(final List<Integer> integers) throws Exception {
                                if (integers == null || getAdapter() == null) {
                                    return;
                                }
                                LJApp.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        for (int i = 0; i < integers.size(); i++) {
                                            getAdapter().notifyItemChanged(integers.get(i));
                                        }
                                    }
                                });
                            }
                        });
                break;
                default:
                    break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActivityResult(LJEvent.PostEvent event) {
        switch (event.getCmd()) {
            case LJEvent.PostEvent.CMD_POST_LIKE:
            case LJEvent.PostEvent.CMD_POST_UNLIKE:
                Observable.create(new ObservableOnSubscribe<Integer>() {
                    @Override
                    public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                        if (circleOfFriendsAdapter == null) {
                            return;
                        }
                        int position = circleOfFriendsAdapter.updatePostLike((PostModel) event.getData());

                        emitter.onNext(position);
                        emitter.onComplete();
                    }

                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Integer>() {
                            @Override
                            public void accept(final Integer position) throws Exception {
                                if (position < 0 || getAdapter() == null) {
                                    return;
                                }
                                LJApp.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        getAdapter().notifyItemChanged(position);
                                    }
                                });
                            }
                        });
                break;
            case LJEvent.PostEvent.CMD_POST_COMMENT:
                // Comment events follow the same pattern through updatePostComment, but a matching
                // row gets the narrower like-and-comment redraw instead of a full item change.
                Observable.create(new ObservableOnSubscribe<Integer>() {
                    @Override
                    public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                        if (circleOfFriendsAdapter == null) {
                            return;
                        }
                        int position = circleOfFriendsAdapter.updatePostComment((PostModel) event.getData());

                        emitter.onNext(position);
                        emitter.onComplete();
                    }

                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Integer>() {
                            @Override
                            public void accept(final Integer position) throws Exception {
                                if (position < 0 || circleOfFriendsAdapter == null) {
                                    return;
                                }
                                LJApp.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        circleOfFriendsAdapter.notifyLikeAndCommentChanged(position);
                                    }
                                });
                            }
                        });
                break;
                default:
                    break;
        }
    }
}
