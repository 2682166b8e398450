/*
 * Runs the friends feed screen: a refreshable, pageable list of posts from the server, with like,
 * unlike and comment actions on each post, and a top-bar button that opens a chooser for
 * publishing a text post or a video. A refresh sets the page counter to 1 and requests post id 0.
 * Load-more raises the counter and passes the id of the last loaded post. The shared response
 * callback uses the counter to decide whether to replace or append to the list behind the adapter.
 * Every successful like, unlike or comment resets to page 1 and reloads, so each row's like state
 * comes back from the server. Notices carried in responses go through one JumpDialog, created the
 * first time it is needed and reused.
 */
package com.pridatro.ljd.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.pridatro.ljd.R;
import com.pridatro.ljd.adapter.CircleOfFriendsAdapter;
import com.pridatro.ljd.fragment.CircleOfFriendsFragment;
import com.pridatro.ljd.model.CircleOfFriendsBean;
import com.pridatro.ljd.model.LJEvent;
import com.pridatro.ljd.model.MessageBean;
import com.pridatro.ljd.ui.common.PictureSelectorExt;
import com.pridatro.ljd.utils.Api;
import com.pridatro.ljd.utils.BeanCallback;
import com.pridatro.ljd.utils.LJHeaderUtils;
import com.pridatro.ljd.widget.JumpDialog;
import com.pridatro.ljd.widget.PressLikeView;
import com.pridatro.ljd.widget.decoration.SpacesItemDecoration;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;

/**
 * 朋友圈
 */
public class CircleOfFriendsActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.mHeadView)
    QMUITopBar mHeadView;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.bootom_et)
    EditText mBootomEt;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.mPressLikeView)
    PressLikeView mPressLikeView;
    /**
     * Renders mDataBean by reference, so the list is changed in place and then announced with
     * notifyDataSetChanged.
     */
    private CircleOfFriendsAdapter circleOfFriendsAdapter;
    /**
     * Shared with the adapter, so it is only cleared and appended to, never reassigned; a new list
     * would leave the adapter showing the old one.
     */
    private List<CircleOfFriendsBean.DataBean> mDataBean = new ArrayList<>();
    /**
     * Placed into the mfragment container in initView.
     */
    private CircleOfFriendsFragment circleOfFriendsFragment = new CircleOfFriendsFragment();
    /**
     * Page counter; 1 means the next feed response replaces the list, and anything higher means it
     * is appended.
     */
    private int page = 1;
    /**
     * Created on the first response that carries a notice, then reused for later notices.
     */
    private JumpDialog jumpDialog;
    /**
     * Screen height in pixels, used to stretch the like animation overlay over the whole screen
     * while it plays.
     */
    private int height;


    @Override
    public void initView() {
        // Committed without a back stack entry, so the back button finishes the activity rather
        // than removing the fragment.
        getSupportFragmentManager().beginTransaction().add(R.id.mfragment, circleOfFriendsFragment).commit();
        mHeadView.setTitle("朋友圈");
        mHeadView.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mHeadView.addRightImageButton(R.mipmap.friends_release_icon, R.id.right_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                publishDynamicDialog();
            }
        });

        WindowManager mWm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

        // getDefaultDisplay().getHeight() returns the display height in pixels. It is read once
        // here, not on each like.
        height = mWm.getDefaultDisplay().getHeight();


    }

    /**
     * 发布动态的弹窗
     */
    private void publishDynamicDialog() {
        // Both choices dismiss the dialog after starting their flow. The text option opens
        // PublishDynamicActivity. The video option hands control to the picker and continues in
        // onActivityResult.
        Dialog replydialog;
        replydialog = new Dialog(this, R.style.DialogStyle);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_publish_dynamic, null);
        TextView mPublishDynamic = view.findViewById(R.id.mPublishDynamic);
        TextView mPublishVideo = view.findViewById(R.id.mPublishVideo);

        mPublishDynamic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(CircleOfFriendsActivity.this, PublishDynamicActivity.class));
                replydialog.dismiss();
            }
        });
        mPublishVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the picker filtered to videos in single selection mode: up to 180 seconds
                // when choosing and 15 seconds when recording. The result comes back under request
                // code 102.
                PictureSelectorExt.create(CircleOfFriendsActivity.this)
                        .openGallery(PictureMimeType.ofVideo())
                        .selectionMode(PictureConfig.SINGLE)
                        .compress(true)
                        .videoQuality(0)
                        .isZoomAnim(true)
                        .videoMaxSecond(180)
                        .setOutputCameraPath("/CustomPath")
                        .rotateEnabled(true)
                        .enablePreviewAudio(true)
                        .recordVideoSecond(15)
                        .forResult(102);
                replydialog.dismiss();
            }
        });
        replydialog.setContentView(view);
        Window mWindow = replydialog.getWindow();
        // Without a window the dialog is never shown.
        if (mWindow == null) {
            return;
        }
        mWindow.setGravity(Gravity.CENTER);
        replydialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result intent is needed to read the picked media, so a null one ends handling here.
        if (data == null) return;
        // 102 matches forResult(102) in publishDynamicDialog. A result code of 101 is accepted
        // alongside RESULT_OK.
        if ((resultCode == RESULT_OK || resultCode == 101) &&
                requestCode == 102) {//录制视频
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // Single selection mode returns the chosen video as the first entry; its path is
            // passed on to PublishVideoActivity.
            String url = selectList.get(0).getPath();//视频地址
            LogUtils.e("--------视频地址-------->" + url);
            Intent vintent = new Intent(this, PublishVideoActivity.class);
            vintent.putExtra("video_url", url);
            startActivity(vintent);
        }
    }

    @Override
    public void initData() {
        circleOfFriendsAdapter = new CircleOfFriendsAdapter(R.layout.item_circle_of_friends, mDataBean);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Adds a 1-pixel divider between rows in a translucent grey.
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(0, 1, 0x70999999));
        mRecyclerView.setAdapter(circleOfFriendsAdapter);

        circleOfFriendsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked position indexes straight into mDataBean, the list the adapter
                // renders; the post id is what the detail screen receives.
                int id = mDataBean.get(position).getPost().getId();
                Intent intent = new Intent(CircleOfFriendsActivity.this, DynamicDetilsActivity.class);
                intent.putExtra("dynamic_id", id);
                startActivity(intent);
            }
        });
        circleOfFriendsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.user_like_tv:
                        // The current like state decides between unlike and like, and the reload
                        // after either call brings back the new state.
                        if (mDataBean.get(position).isHasLiked()) {
                            putNoLike(position);
                        } else {
                            LogUtils.e("-----" + height);
                            // Stretches the overlay to the full screen height before playing it;
                            // the cast needs the overlay's parent to be a RelativeLayout. The like
                            // request is sent at the same moment, not after the animation.
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mPressLikeView.getLayoutParams();
                            layoutParams.height = height;
                            mPressLikeView.setLayoutParams(layoutParams);
                            mPressLikeView.show();
                            putLike(position);
                        }
                        break;
                    case R.id.user_comment_tv:
                        // Passes 0 as the receiver id to the comment dialog.
                        showReplyDiglog(0, position);
                        break;
                }
            }
        });


        mPressLikeView.setOnFinishListener(new PressLikeView.OnFinishListener() {
            @Override
            public void onFinish() {
                // The binding's unbind sets this field to null, so it is checked before the
                // overlay is collapsed back to zero height and stops covering the list.
                if (mPressLikeView != null) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mPressLikeView.getLayoutParams();
                    layoutParams.height = 0;
                    mPressLikeView.setLayoutParams(layoutParams);
                }
            }
        });


    }

    /**
     * 回复评论的弹窗
     */
    public void showReplyDiglog(final int uid, final int position) {
        // Builds a comment dialog; confirming sends the typed text together with uid and the post
        // at position through putData, and cancelling only dismisses.
        Dialog replydialog;
        replydialog = new Dialog(this, R.style.DialogStyle);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_user_name_layout, null);
        TextView mTipTitle = view.findViewById(R.id.mTipTitle);
        mTipTitle.setText("评论");
        final EditText info = view.findViewById(R.id.info);
        info.setInputType(InputType.TYPE_CLASS_TEXT);
        info.setHint("输入您的评论消息");
        TextView btn_no = view.findViewById(R.id.btn_no);
        btn_no.setText("取消");
        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                replydialog.dismiss();
            }
        });
        TextView btn_ok = view.findViewById(R.id.btn_ok);
        btn_ok.setText("确定");
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is sent as typed. This dialog does not reject empty input.
                String value = info.getText().toString();
                putData(value, uid, position);//评论数据的上传
                replydialog.dismiss();
            }
        });
        replydialog.setContentView(view);
        Window mWindow = replydialog.getWindow();
        if (mWindow == null) {
            return;
        }
        mWindow.setGravity(Gravity.CENTER);
        replydialog.show();
    }

    /**
     * 评论数据的上传
     */
    private void putData(String value, int receiver, int position) {
        // Posts the comment on the post at position, using the login headers. On success it shows
        // any notice, then reloads page 1.
        PostRequest postRequest = OkGo.post(Api.DYNAMIC_DETILS_COMMENT_URL);
        postRequest.headers(LJHeaderUtils.getLoginRequiredApiHeaders(this));
        postRequest.params("postId", mDataBean.get(position).getPost().getId())
                .params("content", value)
                .params("receiver", receiver);
        postRequest.execute(new BeanCallback<MessageBean>(MessageBean.class) {
            @Override
            public void onSuccess(MessageBean bean, Call call, Response response) {
                if (bean != null) {
                    if ("success".equals(bean.getMsg())) {
                        if (bean.getNotice() != null) {
                            Gson gson = new Gson();
                            // Made only once and reused for later notices.
                            if (jumpDialog == null)
                                jumpDialog = new JumpDialog(CircleOfFriendsActivity.this);
                            jumpDialog.setNoticeBean(gson.toJson(bean.getNotice()));
                            jumpDialog.show();
                        }
                        Toast.makeText(CircleOfFriendsActivity.this, "评论成功", Toast.LENGTH_SHORT).show();
                        // Resets paging so the reload replaces the whole list with fresh server
                        // data, including counts.
                        page = 1;
                        getFriendDynamicData(0);
                    }
                }
            }
        });

    }

    /**
     * 点赞
     */
    private void putLike(int position) {
        // Likes the post at position. On success it reloads page 1; any other server message is
        // shown as a toast.
        PostRequest postRequest = OkGo.post(Api.DYNAMIC_DETILS_LIKE_URL);
        postRequest.headers(LJHeaderUtils.getLoginRequiredApiHeaders(this));
        postRequest.params("postId", mDataBean.get(position).getPost().getId());
        postRequest.execute(new BeanCallback<MessageBean>(MessageBean.class) {
            @Override
            public void onSuccess(MessageBean bean, Call call, Response response) {
                if (bean != null) {
                    if ("success".equals(bean.getMsg())) {
                        if (bean.getNotice() != null) {
                            Gson gson = new Gson();
                            if (jumpDialog == null)
                                jumpDialog = new JumpDialog(CircleOfFriendsActivity.this);
                            jumpDialog.setNoticeBean(gson.toJson(bean.getNotice()));
                            jumpDialog.show();
                        }
                        Toast.makeText(CircleOfFriendsActivity.this, "点赞成功", Toast.LENGTH_SHORT).show();
                        page = 1;
                        getFriendDynamicData(0);
                    } else {

                        Toast.makeText(CircleOfFriendsActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }


    /**
     * 取消点赞
     */
    private void putNoLike(int position) {
        // Removes the like from the post at position, with the same success and failure handling
        // as putLike.
        PostRequest postRequest = OkGo.post(Api.DYNAMIC_DETILS_NO_LIKE_URL);
        postRequest.headers(LJHeaderUtils.getLoginRequiredApiHeaders(this));
        postRequest.params("postId", mDataBean.get(position).getPost().getId());
        postRequest.execute(new BeanCallback<MessageBean>(MessageBean.class) {
            @Override
            public void onSuccess(MessageBean bean, Call call, Response response) {
                if (bean != null) {
                    if ("success".equals(bean.getMsg())) {
                        if (bean.getNotice() != null) {
                            Gson gson = new Gson();
                            if (jumpDialog == null)
                                jumpDialog = new JumpDialog(CircleOfFriendsActivity.this);
                            jumpDialog.setNoticeBean(gson.toJson(bean.getNotice()));
                            jumpDialog.show();
                        }
                        Toast.makeText(CircleOfFriendsActivity.this, "取消点赞成功", Toast.LENGTH_SHORT).show();
                        page = 1;
                        getFriendDynamicData(0);
                    } else {
                        Toast.makeText(CircleOfFriendsActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the first page each time the screen returns to the foreground, for example after
        // publishing a post or video.
        page = 1;
        getFriendDynamicData(0);
    }

    @Override
    public int getResId() {
        return R.layout.activity_circle_of_friends;
    }

    @Override
    public void initPresenter() {
        // Starts a refresh when the screen opens.
        mSmartRefreshLayout.autoRefresh();/*自动刷新*/
        // Load-more stays off while the list is shorter than one screen.
        mSmartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);/*是否在列表不满一页时候开启上拉加载功能*/
        mSmartRefreshLayout.setOnRefreshListener(this);
        mSmartRefreshLayout.setOnLoadMoreListener(this);
        // Triggers load-more by itself when the list is scrolled to the bottom.
        mSmartRefreshLayout.setEnableAutoLoadMore(true);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the annotated view fields and attaches the bootom_tv click to onViewClicked.
        ButterKnife.bind(this);
    }


    @OnClick(R.id.bootom_tv)
    public void onViewClicked() {
        String content = mBootomEt.getText().toString();
        // Empty input only shows a toast. Otherwise the field is cleared and the soft keyboard is
        // hidden.
        if (content == null || "".equals(content)) {
            Toast.makeText(this, "请输入评论内容", Toast.LENGTH_SHORT).show();
        } else {
            mBootomEt.setText("");
            hideSoftInputMethod(mBootomEt);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Post id 0 requests the first page, and page 1 makes the callback replace the list.
        page = 1;
        getFriendDynamicData(0);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // The counter is raised before the request so the callback appends. For example, after the
        // first page the counter becomes 2, and the request carries the id of the last loaded post
        // as its cursor.
        page++;
        if (mDataBean.size() > 0) {//有数据的时候
            getFriendDynamicData(mDataBean.get(mDataBean.size() - 1).getPost().getId());
        } else {
            // With no posts loaded there is no cursor, so the first page is requested instead,
            // though the counter stays above 1 and the result is appended.
            getFriendDynamicData(0);
        }
    }

    /**
     * Fetches feed posts after the given post id, where 0 means from the top, and merges them into
     * mDataBean according to page.
     */
    private void getFriendDynamicData(int id) {
        GetRequest request = OkGo.get(Api.FRIEND_POST_INFO);
        request.headers(LJHeaderUtils.getLoginRequiredApiHeaders(this));
        request.params("postId", id);
        request.execute(new BeanCallback<CircleOfFriendsBean>(CircleOfFriendsBean.class) {
            @Override
            public void onSuccess(CircleOfFriendsBean bean, Call call, Response response) {
                if (bean != null) {
                    if ("success".equals(bean.getMsg())) {
                        // Drops the response if the activity is finishing, so no dialog or list
                        // change is applied to a closing screen.
                        if (CircleOfFriendsActivity.this == null || CircleOfFriendsActivity.this.isFinishing()) {
                            return;
                        }
                        // isDestroyed exists only from API 17, hence the version check.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && CircleOfFriendsActivity.this.isDestroyed()) {
                            return;
                        }
                        if (bean.getNotice() != null) {
                            Gson gson = new Gson();
                            if (jumpDialog == null)
                                jumpDialog = new JumpDialog(CircleOfFriendsActivity.this);
                            jumpDialog.setNoticeBean(gson.toJson(bean.getNotice()));
                            jumpDialog.show();
                        }
                        // On page 1 the list is replaced and the refresh header closed. Otherwise
                        // the rows are appended and the load-more footer closed.
                        // setNoMoreData(false) keeps load-more available for the next scroll.
                        if (page == 1) {
                            mDataBean.clear();
                            mDataBean.addAll(bean.getData());
                            if (mSmartRefreshLayout != null) {
                                mSmartRefreshLayout.finishRefresh();
                            }
                        } else {
                            mDataBean.addAll(bean.getData());
                            if (mSmartRefreshLayout != null) {
                                mSmartRefreshLayout.finishLoadMore();
                                mSmartRefreshLayout.setNoMoreData(false);
                            }
                        }
                        // One full notify covers both the replace case and the append case.
                        circleOfFriendsAdapter.notifyDataSetChanged();
                    } else {
                        // Both the refresh and load-more indicators are closed because either
                        // could be running; then the server message is shown.
                        if (mSmartRefreshLayout != null) {
                            mSmartRefreshLayout.finishRefresh();
                            mSmartRefreshLayout.finishLoadMore();
                        }
                        showToast(bean.getMsg());
                    }
                } else {
                    // A null bean is reported as a network error after the same indicator cleanup.
                    if (mSmartRefreshLayout != null) {
                        mSmartRefreshLayout.finishRefresh();
                        mSmartRefreshLayout.finishLoadMore();
                    }
                    showToast("网络错误");
                }
            }
        });
    }


    //消息同步
    @Subscribe
    public void onEventMainThread(LJEvent.PostEvent event) {
        // Only CMD_ADD is handled; it reruns the pull-to-refresh path so a newly added post shows
        // at the top. Without a thread mode, EventBus calls this on the thread that posted the
        // event.
        switch (event.cmd) {
            case LJEvent.PostEvent.CMD_ADD:
                if (mSmartRefreshLayout != null) {
                    onRefresh(mSmartRefreshLayout);
                }
                break;
        }
    }
}
