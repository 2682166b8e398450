/*
 * Lets a new user pick and crop one avatar image, shows it, compresses it, uploads it to Qiniu
 * storage, and posts the resulting URL to the server. The upload uses a token fetched when the
 * view is set up. The picker result goes through onActivityResult to setImage and
 * compressionImage. The compression callback starts a thread for getUpimg, which on success calls
 * putUserIcon and signals the handler to close the loading dialog. The next button opens
 * HomeActivity only after putUserIcon's success has set tag to 1.
 */
package com.pridatro.ljd.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.pridatro.ljd.R;
import com.pridatro.ljd.model.MessageBean;
import com.pridatro.ljd.model.QNYTokenBean;
import com.pridatro.ljd.model.UserModel;
import com.pridatro.ljd.presenter.UserPresenter;
import com.pridatro.ljd.utils.Api;
import com.pridatro.ljd.utils.BeanCallback;
import com.pridatro.ljd.utils.LJHeaderUtils;
import com.pridatro.ljd.view.UserView;
import com.pridatro.ljd.widget.CircleImageView;
import com.pridatro.ljd.widget.JumpDialog;
import com.pridatro.ljd.widget.LoadingView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 上传头像
 */
public class NewuserheadiconActivity extends BaseActivity implements UserView.OwnUserView {
    /**
     * Assigned by the generated binding class. Tapping it opens the picker, and it then displays
     * the chosen image.
     */
    @BindView(R.id.img_add)
    CircleImageView IconHeadadd;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.btn_next)
    Button btnnext;

    /**
     * Created lazily on first use and shared by the token and avatar requests to show any notice
     * returned by the server.
     */
    private JumpDialog jumpDialog;
    /**
     * Sent to HomeActivity as the "noticeBean" extra. This class only reads it.
     */
    private String noticeBean = null;
    private UserPresenter userPresenter;
    /**
     * Holds the picker result. It is also passed back to the picker as the preselection.
     */
    private List<LocalMedia> selectImageList = new ArrayList<>();//图片
    /**
     * Stays 0 until the server accepts the avatar URL, then becomes 1. The next button checks it.
     */
    private int tag = 0;
    @Override
    public int getResId() {
        return R.layout.activity_newuserheadicon;
    }

    @Override
    public void initView() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Starts the token request early. getUpimg uses whatever mQnyToken holds at the moment it
        // runs.
        getQNYToken();
        btnnext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
             if(tag == 0){
                 showToast("请设置头像");
             }else {
                 Intent intent = new Intent(NewuserheadiconActivity.this,HomeActivity.class);
                 // NEW_TASK together with CLEAR_TASK discards the current back stack, so Back from
                 // HomeActivity does not return to this signup screen.
                 intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                 intent.setClass(NewuserheadiconActivity.this, HomeActivity.class);
                 intent.putExtra("noticeBean",noticeBean);
                 startActivity(intent);
             }
            }
        });
        IconHeadadd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setUserIcon();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initData() {
        if (isFinishing()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (isDestroyed()) {
                return;
            }
        }
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * Upload token written by getQNYToken's success callback and read by getUpimg.
     */
    private String mQnyToken;
    private void getQNYToken() {
        OkGo.<QNYTokenBean>get(Api.GET_QNY_TOKEN)
                .headers(LJHeaderUtils.getLoginRequiredApiHeaders(this))
                .execute(new BeanCallback<QNYTokenBean>(QNYTokenBean.class) {
                    @Override
                    public void onSuccess(QNYTokenBean dataResponseBean , Call call, Response response) {
                        // A null bean is ignored. A "success" msg first shows any notice as JSON
                        // in jumpDialog and then stores the token. Any other msg is shown as a
                        // toast.
                        if (null != dataResponseBean) {
                            if ("success".equals(dataResponseBean.getMsg())) {
                                if(dataResponseBean.getNotice() != null)
                                {
                                    Gson gson = new Gson();
                                    if (jumpDialog == null) {
                                        jumpDialog = new JumpDialog(NewuserheadiconActivity.this);
                                    }
                                    jumpDialog.setNoticeBean(gson.toJson(dataResponseBean.getNotice()));
                                    jumpDialog.show();
                                }
                                mQnyToken = dataResponseBean.getData();
                            } else {
                                showToast(dataResponseBean.getMsg());
                            }
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with request code 909 is handled, which is the code passed to forResult
        // in setUserIcon. A cancelled pick changes nothing.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case 909://图片选择结果回调
                        selectImageList = PictureSelector.obtainMultipleResult(data);
                        // Single selection mode gives at most one item. It is shown at once and
                        // then compressed and uploaded.
                        if (selectImageList.size() != 0) {
                            setImage(selectImageList.get(0));
                            compressionImage(selectImageList.get(0));
                        }
                        break;
                }
                break;
        }
    }

    //头像弹窗区域
    private void setUserIcon() {
        // Cleared so the picker opens with nothing preselected, because this list is passed to
        // selectionMedia.
        selectImageList.clear();
        // Opens an image-only gallery in single selection mode, with a camera option and
        // free-style cropping. The result returns to onActivityResult with code 909.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageSpanCount(3)
                .previewImage(true)
                .isCamera(true)
                .enableCrop(true)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(false)
                .showCropFrame(true)
                .showCropGrid(true) //是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .selectionMode(PictureConfig.SINGLE)
                .sizeMultiplier(0.5f)
                .isZoomAnim(true)
                .sizeMultiplier(0.5f)
                .setOutputCameraPath("/CustomPath")
                .selectionMedia(selectImageList)
                .previewEggs(true)
                .forResult(909);
    }

    /**
     * Chooses which file to show. A cropped, uncompressed image uses the crop output. Any
     * compressed image uses the compressed file. Otherwise the original path is used. For example,
     * isCut true and isCompressed false gives getCutPath, while isCut true and isCompressed true
     * gives getCompressPath.
     */
    public void setImage(LocalMedia media) {
        RequestOptions options = null;
        String pictureType = media.getMimeType();
        String path = "";
        if (media.isCut() && !media.isCompressed()) {// 裁剪过
            path = media.getCutPath();
        } else if (media.isCompressed() || media.isCut() && media.isCompressed()) {// 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
            path = media.getCompressPath();
        } else {// 原图
            path = media.getPath();
        }
        // centerCrop fills the circular view, the color placeholder shows while loading, and ALL
        // caches both the source and the transformed image on disk.
        options = new RequestOptions()
                .centerCrop()
                .placeholder(R.color.color_f6)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(this).load(path).apply(options).into(IconHeadadd);

    }

    /**
     * Loading dialog shared by the compression listener and the handler, which both close it.
     */
    private Dialog loading;
    /**
     * 进行图片压缩
     */
    private void compressionImage(LocalMedia media) {
        String path = "";
        // The dialog is closed by handler message 2 or 3 after the upload. If compression
        // fails, onError closes it.
        loading = LoadingView.showLoading(NewuserheadiconActivity.this,"图片上传中...");
        // Same path priority as setImage, so the file that gets uploaded is the one that was
        // shown.
        if (media.isCut() && !media.isCompressed()) {// 裁剪过
            path = media.getCutPath();
        } else if (media.isCompressed() || media.isCut() && media.isCompressed()) {// 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
            path = media.getCompressPath();
        } else {// 原图
            path = media.getPath();
        }
        File file = new File(path);
        // ignoreBy(100) sets Luban's size threshold below which a file is passed through without
        // compression. The result arrives in the listener below.
        Luban.with(this)
                .load(file)
                .ignoreBy(100)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        showTAG("压缩开始前调用，可以在方法内启动 loading UI");
                    }

                    @Override
                    public void onSuccess(File file) {
                        // Stops without uploading if the activity is finishing or, on API 17 and
                        // above where isDestroyed exists, already destroyed.
                        if (isFinishing()) {
                            return;
                        }
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                            if (isDestroyed()) {
                                return;
                            }
                        }
                        showTAG("压缩成功后调用，返回压缩后的图片文件");
                        // Runs the upload on a new thread. getUpimg reports back to the UI only
                        // through handler messages 2 and 3.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                getUpimg(file);
                            }
                        }).start();
                    }

                    @Override
                    public void onError(Throwable e) {
                        showTAG("当压缩过程出现问题时调用");
                        if (loading != null) {
                            LoadingView.dismissLoading(loading);
                        }
                        showToast("图片处理失败");
                    }
                }).launch();

    }

    /**
     * Created with the activity on the main thread, so its messages run there. Message 2 closes
     * the loading dialog after a successful upload. Message 3 closes it and shows a network error
     * toast.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 2:
                    if (loading != null) {
                    LoadingView.dismissLoading(loading);
                    }
                    break;
                case 3:
                    if (loading != null) {
                    LoadingView.dismissLoading(loading);
                    }
                    showToast("网络错误");
                    break;
            }
            String path = (String) msg.obj;
        }
    };
    /**
     * 上传七牛云，成功后提交完整的图片地址
     */
    public void getUpimg(File file) {
        // A random UUID is the storage key, so each upload gets a fresh name. The public URL is
        // the fixed prefix followed by that key.
        String key = "" + UUID.randomUUID();
        String tokens = mQnyToken;
        UploadManager uploadManager = new UploadManager();
        uploadManager.put(file, key, tokens,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info,
                                         JSONObject res) {
                        // On success the URL is sent to the server, and message 2 closes the
                        // dialog right away without waiting for putUserIcon's reply. On failure,
                        // message 3 closes the dialog and reports a network error.
                        if (info.isOK()) {
                            String url = "http://img.cdn.example/" + key;
                            putUserIcon(url);
                            showTAG("图片地址" + url);
                            handler.sendEmptyMessage(2);
                        } else {
                            handler.sendEmptyMessage(3);
                            showTAG("上传图片出错：" + info.error);
                        }
                    }
                }, null);
    }


    //修改头像
    private void putUserIcon(String url) {
        // Posts the URL as the "avatar" parameter. A "success" reply shows any notice and then
        // unlocks the next button. Any other msg is shown as a toast.
        OkGo.<MessageBean>post(Api.AMEND_USER_ICON_URL)
                .headers(LJHeaderUtils.getLoginRequiredApiHeaders(this))
                .params("avatar", url)
                .execute(new BeanCallback<MessageBean>(MessageBean.class) {
                    @Override
                    public void onSuccess(MessageBean dataResponseBean, Call call, Response response) {
                        if (null != dataResponseBean) {
                            if ("success".equals(dataResponseBean.getMsg())) {
                                if(dataResponseBean.getNotice() != null)
                                {
                                    Gson gson = new Gson();
                                    if (jumpDialog == null) {
                                        jumpDialog = new JumpDialog(NewuserheadiconActivity.this);
                                    }
                                    jumpDialog.setNoticeBean(gson.toJson(dataResponseBean.getNotice()));
                                    jumpDialog.show();
                                }
                        // Set only after the server accepts the URL. This is the flag that lets
                        // the next button open HomeActivity.
                        tag = 1;
                            } else {
                                showToast(dataResponseBean.getMsg());
                            }
                        }
                    }
                });
    }


    @Override
    public void onRefreshOwnUser(UserModel userModel) {

    }
}
