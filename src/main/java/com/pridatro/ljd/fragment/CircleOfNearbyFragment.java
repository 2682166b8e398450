/*
 * Shows a feed of nearby posts, loaded from PostRepertory.getCircleOfNearby and paged by the id of
 * the last loaded post. Pull-down replaces the list, and pull-up appends the next page. Each row
 * supports follow, like and unlike, commenting through a bottom input dialog that tracks the soft
 * keyboard, and deletion after a confirmation dialog. Every change is made to the shared list
 * mDataBean, which backs the adapter, and the adapter is then notified on the main thread.
 * EventBus handlers refresh the list after a new post, release video players, and redraw rows
 * whose author's follow state changed.
 */
package com.pridatro.ljd.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.jzvd.JZVideoPlayer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pridatro.ljd.R;
import com.pridatro.ljd.activity.DynamicDetilsActivity;
import com.pridatro.ljd.adapter.CircleOfXAdapter;
import com.pridatro.ljd.app.LJApp;
import com.pridatro.ljd.entity.CircleOfX;
import com.pridatro.ljd.entity.PostComment;
import com.pridatro.ljd.model.LJEvent;
import com.pridatro.ljd.model.MessageBean;
import com.pridatro.ljd.model.UserModel;
import com.pridatro.ljd.network.response.LYResponse;
import com.pridatro.ljd.presenter.UserPresenter;
import com.pridatro.ljd.repertory.PostRepertory;
import com.pridatro.ljd.utils.Api;
import com.pridatro.ljd.utils.BeanCallback;
import com.pridatro.ljd.utils.LJHeaderUtils;
import com.pridatro.ljd.widget.InputTextMsgDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;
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
 * Acts as its own refresh and load-more listener, and builds its adapter on mDataBean so that list
 * edits and adapter notifications stay paired.
 */
public class CircleOfNearbyFragment extends ListFragment implements OnRefreshListener, OnLoadMoreListener {
    /**
     * Backing list handed to the adapter when it is built. Every position passed to the click
     * handlers and network callbacks is an index into this list.
     */
    public List<CircleOfX> mDataBean = new ArrayList<>();
    public CircleOfXAdapter circleOfFriendsAdapter;
    /**
     * Read by onCreateAdapter to choose the row layout and whether a row tap opens post details.
     */
    public int state = 0;//1：代表查看朋友圈  0：代表查看X圈
    public View vi;
    private EditText mBootomEt;
    private TextView mBootomTv;
    /**
     * Set on each global layout to the window height minus the visible frame height. For example,
     * a 2000px window with a 1200px visible frame stores 800.
     */
    int keyboardHeight;
    /**
     * Replaced by a new dialog on each comment tap; the layout and keyboard listeners dismiss
     * whichever instance is current.
     */
    InputTextMsgDialog inputTextMsgDialog;
    /**
     * Kept so that at most one global-layout listener from this fragment sits on the decor view,
     * and so that onDestroyView can detach it.
     */
    private ViewTreeObserver.OnGlobalLayoutListener mLayoutListener;

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onInitView(View rootView) {
        super.onInitView(rootView);
        // Relies on onCreateAdapter having already built circleOfFriendsAdapter, since the
        // listener below is attached to that same instance.
        setListAdapter(circleOfFriendsAdapter);
        // Inflated without a parent, so mBootomEt and mBootomTv refer to views inside this
        // detached layout.
        vi = View.inflate(getActivity(), R.layout.eidt_text, null);
        mBootomEt = vi.findViewById(R.id.bootom_et);
        mBootomTv = vi.findViewById(R.id.bootom_tv);
        circleOfFriendsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Dispatches on the id of the tapped child view; position indexes both the adapter
                // and mDataBean.
                switch (view.getId()) {
                    case R.id.state:
                        // Hands the author's uid to UserPresenter; the row is not changed here.
                        UserPresenter.of().follow(mDataBean.get(position).getUser().getUid());
                        break;
                    case R.id.user_like_tv://点赞
                        // The cached hasLiked flag chooses the request, so an unliked post sends a
                        // like and a liked post sends an unlike.
                        if (!mDataBean.get(position).isHasLiked()) {
                            postlike(position);
                        } else {
                            unpostlike(position);
                        }
                        break;
                    case R.id.user_comment_input://评论
                        // The dialog is shown before the layout listener is installed, so the
                        // listener's first layout pass already has a dialog to dismiss.
                        showInputComment(view, position);
                        ViewTreeObserver observer = getActivity().getWindow().getDecorView().getViewTreeObserver();
                        // Removing the previous listener first keeps repeated comment taps from
                        // stacking listeners on the decor view.
                        if (mLayoutListener != null) {
                            observer.removeOnGlobalLayoutListener(mLayoutListener);
                        }
                        observer.addOnGlobalLayoutListener(mLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                                    @Override
                                    public void onGlobalLayout() {
                                        //判断窗口可见区域大小
                                        Rect r = new Rect();
                                        View decorView = getActivity().getWindow().getDecorView();
                                        decorView.getWindowVisibleDisplayFrame(r);
                                        //可见区域超过窗口高度的80%时认为软键盘已收起，关闭评论输入框
                                        int height = decorView.getHeight();
                                        keyboardHeight = height - (r.bottom - r.top);
                                        // Worked case: with a 1700px visible height in a 2000px
                                        // window the ratio is 0.85, so the dialog is dismissed;
                                        // with 1200px it is 0.6, so the dialog stays open above
                                        // the keyboard.
                                        if ((double) (r.bottom - r.top) / decorView.getHeight() > 0.8) {
                                            inputTextMsgDialog.dismiss();
                                        }
                                    }
                                });
                        break;
                    case R.id.user_delete_tv:
                        // Deletion is not requested directly; it goes through a confirmation
                        // dialog first.
                        showDialog(position);
                        break;
                }
            }
        });
    }

    /**
     * 显示评论输入框
     *
     * @param view     评论输入按钮
     * @param position 当前item的位置
     */
    private void showInputComment(View view, int position) {
        //得到点击view的坐标，用于滚动到评论框上方
        int rvInputY = getY(view);
        view.getHeight();
        // A fresh dialog is created on each call, and the callback below captures this position so
        // the text goes to the tapped post.
        inputTextMsgDialog = new InputTextMsgDialog(getContext());
        inputTextMsgDialog.show();
        inputTextMsgDialog.setmItemClickListener(new InputTextMsgDialog.OnItemClickListener() {
            @Override
            public void onItemClick(boolean isSuccess, String content) {
                // Only a successful submit sends the comment, and the content is passed through
                // unchanged.
                if (isSuccess) {
                    comment(position, content);
                }
            }
        });
        // This keyboard listener handles the scroll alignment, while the global-layout listener in
        // onInitView handles closing by height ratio.
        QMUIKeyboardHelper.setVisibilityEventListener(getActivity(), new QMUIKeyboardHelper.KeyboardVisibilityEventListener() {
            @Override
            public boolean onVisibilityChanged(boolean isVisible, int height) {
                //如果是键盘显示的状态，要将点击的item顶到评论框的上边
                if (isVisible) {
                    // Scrolls by the gap between the button's screen Y and the dialog area's
                    // screen Y. For example, a button at 1500 and an input area at 900 scroll the
                    // list by 600, so the tapped row ends up just above the input.
                    int inputViewY = getY(inputTextMsgDialog.findViewById(R.id.rl_outside_view));
                    getRecyclerView().smoothScrollBy(0, rvInputY - inputViewY);
                } else {
                    inputTextMsgDialog.dismiss();
                }
                // Returning true once the keyboard hides removes the listener; while the keyboard
                // stays open it remains registered.
                return !isVisible;
            }
        });
    }

    /**
     * Returns the view's top edge in screen coordinates, so the two values compared in
     * showInputComment share one coordinate system.
     */
    private int getY(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location[1];
    }

    @Override
    public void setNotingUi(int icon, String message) {
        super.setNotingUi(icon, message);
    }

    /**
     * Builds the adapter lazily on mDataBean. State 1 uses the friend row layout with no row click
     * handler, and any other value uses the X row layout with a tap that opens post details.
     */
    @Override
    protected RecyclerView.Adapter onCreateAdapter() {
        if (state == 1) {
            if (circleOfFriendsAdapter == null) {
                circleOfFriendsAdapter = new CircleOfXAdapter(R.layout.item_circle_of_friend, mDataBean, state, getRecyclerView());
            }
            return circleOfFriendsAdapter;
        }
        if (circleOfFriendsAdapter == null) {
            circleOfFriendsAdapter = new CircleOfXAdapter(R.layout.item_circle_of_x, mDataBean, state, getRecyclerView());
        }
        // Set on every call for the non-friend path, so a later call replaces the earlier
        // listener.
        circleOfFriendsAdapter.setOnItemClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                default:
                    // The tapped row's post id travels to the detail screen under the extra key
                    // dynamic_id.
                    int dynamic_id = mDataBean.get(position).getPost().getId();
                    Intent intent = new Intent(getActivity(), DynamicDetilsActivity.class);
                    intent.putExtra("dynamic_id", dynamic_id);
                    startActivity(intent);
                    break;
            }
        });
        return circleOfFriendsAdapter;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When items are already held it calls autoRefresh; with an empty list it requests the
        // first page itself through onPullDown.
        if (!isEmpty(mDataBean)) {
            autoRefresh();
        } else {
            onPullDown();
        }
    }

    @Override
    public void onDestroyView() {
        // Detaches the layout listener so it does not outlive the view; the getActivity check
        // covers a fragment that has already lost its activity.
        if (mLayoutListener != null && getActivity() != null) {
            getActivity().getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(mLayoutListener);
            mLayoutListener = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onInitData() {
    }

    @Override
    protected int onLayoutId() {
        return R.layout.recycler_view;
    }

    @Override
    public void onPullDown() {
        // Cursor 0 requests the first page. The request runs on the io scheduler and the result
        // arrives on the main thread, where mDataBean and the adapter may be touched.
        PostRepertory.getInstance().getCircleOfNearby(0).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LYResponse<List<CircleOfX>>>() {
                    @Override
                    public void accept(LYResponse<List<CircleOfX>> listLYResponse) throws Exception {
                        List<CircleOfX> list = listLYResponse.getData();
                        // A non-empty page replaces the whole list. An empty page leaves the old
                        // items in mDataBean but hides the list behind the empty view.
                        if (!isEmpty(list)) {
                            mDataBean.clear();
                            mDataBean.addAll(0, list);
                            circleOfFriendsAdapter.notifyDataSetChanged();
                            //有数据
                            if (mRecyclerView != null && mNoData != null) {
                                mNoData.setVisibility(View.GONE);
                                mRecyclerView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            setNotingUi(R.mipmap.there_is_nothing, "这儿空空如也！");
                            if (mRecyclerView != null && mNoData != null) {
                                mNoData.setVisibility(View.VISIBLE);
                                mRecyclerView.setVisibility(View.GONE);
                            }
                        }
                        // The refresh indicator is finished on the data path, the empty path and
                        // the error path alike.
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
        int postId = 0;
        // The cursor is the id of the last row's post; with no rows it stays 0, which requests the
        // same first page as a refresh.
        if (circleOfFriendsAdapter.getItemCount() > 0) {
            CircleOfX circleOfX = circleOfFriendsAdapter.getItem(circleOfFriendsAdapter.getItemCount() - 1);
            // A last row without a post gives no cursor, so loading ends without a request.
            if (circleOfX.getPost() == null) {
                finishLoadMore();
                return;
            }
            postId = circleOfX.getPost().getId();
        }
        PostRepertory.getInstance().getCircleOfNearby(postId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LYResponse<List<CircleOfX>>>() {
                    @Override
                    public void accept(LYResponse<List<CircleOfX>> listLYResponse) throws Exception {
                        List<CircleOfX> list = listLYResponse.getData();
                        // Pages are appended, and an empty page just ends loading with the list
                        // unchanged.
                        if (!isEmpty(list)) {
                            mDataBean.addAll(list);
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

    protected void postlike(int position) {
        // Reads the post id before the request, so the position must still be valid in mDataBean
        // when the row is tapped.
        int postId = mDataBean.get(position).getPost().getId();
        // Sends like flag 1. On success it copies hasLiked from the returned post, appends that
        // post's first like entry to the local like list, and redraws only this row.
        PostRepertory.getInstance().postlike(postId, 1).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<LYResponse<CircleOfX>>() {
            @Override
            public void accept(LYResponse<CircleOfX> circleOfLYResponse) throws Exception {
                if (circleOfLYResponse.isSuccess()) {
                    CircleOfX data = circleOfLYResponse.getData();
                    mDataBean.get(position).setHasLiked(data.isHasLiked());
                    mDataBean.get(position).getPostLike().add(data.getPostLike().get(0));
                    circleOfFriendsAdapter.notifyItemChanged(position);
                } else {
                    Toast.makeText(getActivity(), circleOfLYResponse.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }, new Consumer<Throwable>() {
            // Failures leave the row unchanged.
            @Override
            public void accept(Throwable throwable) throws Exception {
            }
        });
    }

    protected void unpostlike(final int position) {
        CircleOfX rs = mDataBean.get(position);
        // Returns early when the row or its post is absent, so no request is made.
        if (rs == null || rs.getPost() == null) {
            return;
        }
        int postId = rs.getPost().getId();
        // Uses the same call as postlike with flag 0, and on success first shows a confirmation
        // toast.
        PostRepertory.getInstance().postlike(postId, 0).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<LYResponse<CircleOfX>>() {
            @Override
            public void accept(LYResponse<CircleOfX> circleOfLYResponse) throws Exception {
                if (circleOfLYResponse.isSuccess()) {
                    Toast.makeText(mActivity, "取消点赞成功", Toast.LENGTH_SHORT).show();
                    CircleOfX data = circleOfLYResponse.getData();
                    mDataBean.get(position).setHasLiked(data.isHasLiked());
                    // Drops local like entries whose sender uid equals the sender uid of the first
                    // like entry in the response.
                    for (int i = 0; i < mDataBean.get(position).getPostLike().size(); i++) {
                        if (((PostComment) mDataBean.get(position).getPostLike().get(i)).getSender().getUid() == ((PostComment) data.getPostLike().get(0)).getSender().getUid()) {
                            mDataBean.get(position).getPostLike().remove(i);
                        }
                    }
                    // Only this row is redrawn, since the like list and flag changed on this item
                    // alone.
                    circleOfFriendsAdapter.notifyItemChanged(position);
                } else {
                    Toast.makeText(getActivity(), circleOfLYResponse.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
            }
        });
    }

    /**
     * 显示评论框
     *
     * @param dynamicId 动态编号
     * @param commentId 评论编号
     * @param pos       当前item的位置
     */
    protected void showCommentDiglog(final int dynamicId, final int commentId, final int pos) {
        final Dialog replydialog = new Dialog(getActivity(), R.style.DialogStyle);
        final View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_user_name_layout,
                null);
        final TextView mTipTitle = (TextView) inflate.findViewById(R.id.mTipTitle);
        mTipTitle.setText("评论");
        final EditText info = (EditText) inflate.findViewById(R.id.info);
        // Plain single-line text input.
        info.setInputType(InputType.TYPE_CLASS_TEXT);
        info.setHint("输入您的评论消息");
        TextView btn_no = (TextView) inflate.findViewById(R.id.btn_no);
        btn_no.setText("取消");
        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                replydialog.dismiss();
            }
        });
        TextView btn_ok = (TextView) inflate.findViewById(R.id.btn_ok);
        btn_ok.setText("确定");
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entered text is sent as-is for the item at pos, and the dialog closes at
                // once without waiting for the server.
                String content = info.getText().toString();
                comment(pos,content);
                replydialog.dismiss();
            }
        });
        replydialog.setContentView(inflate);
        Window window = replydialog.getWindow();
        // If the dialog has no window, it is never shown.
        if (window == null) return;
        window.setGravity(Gravity.CENTER);
        replydialog.show();
    }

    protected void comment(int position, String content) {
        CircleOfX rs = mDataBean.get(position);
        // Returns early when the row or its post is absent, so no request is made.
        if (rs == null || rs.getPost() == null) {
            return;
        }
        int postId = rs.getPost().getId();
        // Sends the post id, 0 as the second argument, and the text. On success the first comment
        // of the returned post is appended locally and only this row is redrawn.
        PostRepertory.getInstance().postComment(postId, 0, content).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<LYResponse<CircleOfX>>() {
            @Override
            public void accept(LYResponse<CircleOfX> circleOfLYResponse) throws Exception {
                if (circleOfLYResponse.isSuccess()) {
                    CircleOfX data = circleOfLYResponse.getData();
                    mDataBean.get(position).getPostComment().add(data.getPostComment().get(0));
                    circleOfFriendsAdapter.notifyItemChanged(position);
                } else {
                    Toast.makeText(getActivity(), circleOfLYResponse.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }, new Consumer<Throwable>() {
            // Failures leave the comment list unchanged.
            @Override
            public void accept(Throwable throwable) throws Exception {
            }
        });
    }

    /**
     * 删除动态的确认框
     *
     * @param position 当前item的位置
     */
    public void showDialog(final int position) {
        QMUIDialog.MessageDialogBuilder builder1 = new QMUIDialog.MessageDialogBuilder(getContext())
                .setTitle("删除提醒")
                .setMessage("你确定删除这个动态吗");
        builder1.addAction("取消", new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(QMUIDialog dialog, int index) {
                dialog.dismiss();
            }
        });
        builder1.addAction("确定", new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(QMUIDialog dialog, int index) {
                // Deletion starts only on confirm, and the dialog closes right away while the
                // request is in flight.
                putDdelet(position);
                dialog.dismiss();
            }
        });
        builder1.show();
    }

    private void putDdelet(final int position) {
        // A position at or past the current list size is ignored.
        if (mDataBean == null || position >= mDataBean.size()) {
            return;
        }
        // Sends the delete through OkGo directly with login headers, reading postId from the row
        // when the request is built.
        PostRequest postRequest = OkGo.post(Api.DYNAMIC_DETILS_DELETE_URL)
                .headers(LJHeaderUtils.getLoginRequiredApiHeaders(getContext()))
                .params("postId", mDataBean.get(position).getPost().getId());
        postRequest.execute(new BeanCallback<MessageBean>(MessageBean.class) {
            @Override
            public void onSuccess(MessageBean bean, Call call, Response response) {
                if (bean != null) {
                    // Only a message equal to "success" removes the row; any other message is
                    // shown in a toast and the list is kept.
                    if ("success".equals(bean.getMsg())) {
                        Toast.makeText(getContext(), "删除成功", Toast.LENGTH_SHORT).show();
                        // Removes by the position captured when the dialog opened, then redraws
                        // the whole list because every later row shifts by one.
                        mDataBean.remove(position);
                        circleOfFriendsAdapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(getContext(), bean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    @Subscribe
    public void onEventMainThread(LJEvent.PostEvent event) {
        // Ignored when the fragment is not attached.
        if (!isAdded()) {
            return;
        }
        // Only CMD_ADD reacts: once posted, it scrolls to the top and calls autoRefresh so the new
        // post can appear first.
        if (event.cmd == LJEvent.PostEvent.CMD_ADD) {
            post(() -> {
                if (getRecyclerView() != null) {
                    getRecyclerView().scrollToPosition(0);
                    autoRefresh();
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LJEvent.PauseEvent event) {
        // The video command releases all players, but only while the fragment is still attached
        // when the posted work runs.
        if (event.getCmd() == LJEvent.PauseEvent.CMD_VIDEO) {
            post(() -> {
                if (isAdded()) {
                    JZVideoPlayer.releaseAllVideos();
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActivityResult(LJEvent.UserFollowEvent event) {
        if (event.getCmd() == LJEvent.UserFollowEvent.CMD_FOLLOW) {
            Observable.create(new ObservableOnSubscribe<List<Integer>>() {

                @Override
                public void subscribe(ObservableEmitter<List<Integer>> e) throws Exception {
                    // Without an adapter the source emits nothing, so no rows are redrawn.
                    if (circleOfFriendsAdapter == null) {
                        return;
                    }
                    // Casts the event payload to UserModel; the returned integers are adapter
                    // positions to redraw.
                    List<Integer> update = circleOfFriendsAdapter.updateUserModel((UserModel) event.getData());
                    e.onNext(update);
                    e.onComplete();
                }
            }).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new Consumer<List<Integer>>() {
                @Override
                public void accept(List<Integer> integers) throws Exception {
                    // Stops on a null result, or when the adapter is no longer available.
                    if (integers == null || getAdapter() == null) {
                        return;
                    }
                    // Adapter notifications must run on the UI thread, so the loop is posted
                    // through LJApp.runOnUiThread.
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


        }
    }
}
