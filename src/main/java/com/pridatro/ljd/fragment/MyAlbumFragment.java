/*
 * Shows one user's posts in a single-column list and loads further pages when the user scrolls to
 * the end. The uid set on the fragment selects which user's posts are fetched. When uid matches
 * the signed-in account, a header is added whose camera action lets the user publish a post or a
 * video. Fetching goes through getPost, which calls setPostData; that method uses the shared page
 * counter to choose between replacing the list and appending to it. Activity results remove a
 * deleted post (request 101) or pass a picked video on to the publish screen (request 102), and an
 * add event from the event bus reloads the first page.
 */
package com.pridatro.ljd.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;

import com.apkfuns.logutils.LogUtils;
import com.google.gson.Gson;
import com.pridatro.ljd.R;
import com.pridatro.ljd.activity.PublishDynamicActivity;
import com.pridatro.ljd.activity.PublishVideoActivity;
import com.pridatro.ljd.adapter.DynamicAdapter;
import com.pridatro.ljd.model.LJEvent;
import com.pridatro.ljd.model.PostsBean;
import com.pridatro.ljd.model.UserModel;
import com.pridatro.ljd.storage.LJContextStorage;
import com.pridatro.ljd.ui.common.PictureSelectorExt;
import com.pridatro.ljd.utils.Api;
import com.pridatro.ljd.utils.BeanCallback;
import com.pridatro.ljd.utils.LJHeaderUtils;
import com.pridatro.ljd.widget.JumpDialog;
import com.pridatro.ljd.widget.decoration.SpacesItemDecoration;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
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
 * 我的相册界面
 */

public class MyAlbumFragment extends BaseFragment implements OnLoadMoreListener,OnRefreshListener {

    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    protected DynamicAdapter dynamicAdapter;
    public SmartRefreshLayout mRefreshLayout;
    /**
     * Must be set through setUid before onInitView runs, because both the header check and every
     * request read it.
     */
    protected long uid;
    /**
     * The adapter is built on this same list, so changes to it appear only after
     * notifyDataSetChanged.
     */
    private List<PostsBean.DataBean> dynamicData =new ArrayList<>();
    private JumpDialog jumpDialog;
    /**
     * A value of 1 makes setPostData replace the list; any larger value makes it append.
     */
    private int page = 1;

    public void setUid(long uid) {
        this.uid = uid;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The refresh layout is optional in the inflated view, so every later use checks it for
        // null. Only the load-more listener is registered here.
        mRefreshLayout = view.findViewById(R.id.mSmartRefreshLayout);
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnableRefresh(false);
            mRefreshLayout.setOnLoadMoreListener(this);
            mRefreshLayout.setEnableAutoLoadMore(true);//开启自动加载功能（非必须）
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onInitView(View root) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The one-column grid manager replaces the linear manager set on the line above, so items
        // are laid out one per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(),1));
        // The check stops a second spacing decoration from stacking up if the view is initialized
        // again.
        if (mRecyclerView.getItemDecorationCount() == 0)
            mRecyclerView.addItemDecoration(new SpacesItemDecoration(0,60,0));
        dynamicAdapter = new DynamicAdapter(getContext(), dynamicData);
        // When no account is stored, the header is never added.
        UserModel account = LJContextStorage.getInstance().getAccount();
        //自己的信息+头部->他人不显示
        if(account!=null && uid == account.getUser().getUid()){
            onHeaderView();
        }

        mRecyclerView.setAdapter(dynamicAdapter);
    }

    protected void onHeaderView() {
        // attachToRoot is false because the adapter inserts the header itself.
        View headView = LayoutInflater.from(getContext()).inflate(R.layout.item_myalbumrv_head, mRecyclerView, false);

        dynamicAdapter.setOpenCameraListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                publishDynamicDialog();
            }
        });

        dynamicAdapter.addHeaderView(headView);
    }

    private void publishDynamicDialog() {
        // Offers two choices: the text option opens the post editor directly, while the video
        // option opens a picker whose result comes back through onActivityResult with code 102.
        Dialog replydialog = new Dialog(getActivity(), R.style.DialogStyle);
        View replyView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_publish_dynamic, null);
        TextView mPublishDynamic = replyView.findViewById(R.id.mPublishDynamic);
        mPublishDynamic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), PublishDynamicActivity.class));
                replydialog.dismiss();
            }
        });
        TextView mPublishVideo = replyView.findViewById(R.id.mPublishVideo);
        mPublishVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PictureSelectorExt.create(MyAlbumFragment.this)
                        .openGallery(PictureMimeType.ofVideo())
                        .selectionMode(1)
                        .compress(true)
                        .videoQuality(0)// 视频录制质量 0 or 1
                        .isZoomAnim(true)// 图片列表点击 缩放效果
                        .videoMaxSecond(180)// 显示多少秒以内的视频
                        .setOutputCameraPath("/CustomPath")// 自定义拍照保存路径
                        .rotateEnabled(true)// 裁剪是否可旋转图片
                        .enablePreviewAudio(true) // 是否可播放音频
                        .recordVideoSecond(15)//视频秒数录制
                        .forResult(102);
                replydialog.dismiss();
            }
        });
        replydialog.setContentView(replyView);

        // If the dialog has no window, the method returns before show, so nothing appears.
        Window window = replydialog.getWindow();
        if (window == null) {
            return;
        }
        window.setGravity(Gravity.CENTER);

        replydialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both branches below read extras from data, so a result without data is ignored.
        if (data == null) {
            return;
        }

        // This branch runs whatever the result code is. A missing extra defaults to position 0 and
        // removes the first post, and a position outside the list throws.
        if(requestCode==101){
            //有删除
            int position = data.getIntExtra("position",0);
            dynamicData.remove(position);
            dynamicAdapter.notifyDataSetChanged();
        }
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case 102:
                        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                        // Only the first picked item's path is passed on to the publish screen.
                        String path = selectList.get(0).getPath();
                        LogUtils.e("--------视频地址-------->" + path);
                        Intent intent = new Intent(getActivity(),PublishVideoActivity.class);
                        intent.putExtra("video_url",path);
                        startActivity(intent);
                        break;
                }
                break;

        }

    }

    @Override
    public void onInitData() {
        super.onInitData();
        // The first request sends postId 0; later pages send the id of the last post already
        // loaded.
        getPost(0);
    }

    protected void getPost(int postId) {
        // The request carries the login headers and asks for the posts of uid.
        OkGo.<PostsBean>get(Api.GET_MY_DYNAMIC)
                .headers(LJHeaderUtils.getLoginRequiredApiHeaders(getContext()))
                .params("lookUserId", uid)
                .params("postId", postId)
                .execute(new BeanCallback<PostsBean>(PostsBean.class) {
                    @Override
                    public void onSuccess(PostsBean bean, Call call, Response response) {
                        if (bean != null) {
                            if ("success".equals(bean.getMsg())) {
                                // The notice dialog is shown only while the fragment is attached.
                                // It is created once and reused, and the notice is passed to it as
                                // JSON.
                                if(bean.getNotice()!=null && isAdded()){
                                    Gson gson = new Gson();
                                    if(jumpDialog==null){
                                        jumpDialog = new JumpDialog(getContext());
                                    }
                                    jumpDialog.setNoticeBean(gson.toJson(bean.getNotice()));
                                    jumpDialog.show();
                                }
                                // The posts are still applied when a notice dialog was shown.
                                setPostData(bean.getData());

                            } else {
                                ToastView(bean.getMsg());
                                // On failure the load-more spinner is stopped and the list is left
                                // unchanged.
                                if(mRefreshLayout!=null) mRefreshLayout.finishLoadMore();
                            }
                        } else {
                            ToastView("网络连接失败");
                            if(mRefreshLayout!=null) mRefreshLayout.finishLoadMore();
                        }
                    }

                });
    }

    protected void setPostData(List<PostsBean.DataBean> data) {
        // When data is null the list is kept and finishRefresh is not called.
        if(page == 1){
            if(data!=null){
                dynamicData.clear();
                dynamicData.addAll(data);
                if(mRefreshLayout!=null){
                    mRefreshLayout.finishRefresh();
                }
            }
        }else{
            // Example: with 10 posts loaded and page 2, a reply of 10 gives 20. finishLoadMore
            // runs even when data is null, and setNoMoreData(false) keeps loading more enabled
            // after an empty page.
            if(data!=null){
                dynamicData.addAll(data);
            }
            if(mRefreshLayout!=null){
                mRefreshLayout.finishLoadMore();
                mRefreshLayout.setNoMoreData(false);
            }
        }
        // Runs on every call, including when data is null and nothing changed.
        dynamicAdapter.notifyDataSetChanged();
    }


    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // page is raised before the request so that setPostData sees a value above 1 and appends.
        // After the first load page is 1, so the first scroll to the end sets it to 2.
        page++;
        // With an empty list the request falls back to postId 0, but page is already above 1, so
        // the result is appended rather than replacing the list.
        if(dynamicData==null||dynamicData.size()<1){
            getPost(0);
        }else{
            // The id of the last loaded post serves as the cursor for the next page.
            getPost(dynamicData.get(dynamicData.size()-1).getId());
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting page to 1 makes the response replace the list instead of extending it.
        page = 1;
        getPost(0);
    }


    @Subscribe
    public void onEventMainThread(LJEvent.PostEvent event){
        // Events that arrive while the fragment is detached are dropped; only CMD_ADD triggers a
        // reload and any other cmd does nothing.
        if (!isAdded())return;
        switch (event.cmd){
            case LJEvent.PostEvent.CMD_ADD:
                // reload from the first page so the list is replaced, not appended
                page = 1;
                getPost(0);
                break;
        }
    }


    @Override
    protected int onLayoutId() {
        // This layout must contain mRecyclerView for the bound field; mSmartRefreshLayout is
        // looked up separately and may be absent.
        return R.layout.fragment_myalbum;
    }
}
