/*
 * Lets the user write feedback and pick up to three images from a gallery picker. The add tile in
 * the image grid opens the picker with request code 909. onActivityResult takes the chosen media,
 * shows it in the grid, and starts one compression job per image. A loading dialog tied to that
 * batch closes when every job has reported success or error. The submit click handler has an empty
 * body.
 */
package com.pridatro.ljd.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pridatro.ljd.R;
import com.pridatro.ljd.adapter.GridImageAdapter;
import com.pridatro.ljd.ui.common.PictureSelectorExt;
import com.pridatro.ljd.widget.LoadingView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qmuiteam.qmui.widget.QMUITopBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class FeedbackActivity extends BaseActivity {

    private GridImageAdapter adapter;//适配器

    private Dialog loading;//加载框


    /**
     * This list is replaced by the picker result on each return. It is also passed back into the
     * picker so that earlier choices come up preselected.
     */
    private List<LocalMedia> selectImageList = new ArrayList<>();
    private ArrayList<String> mImageURL = new ArrayList<>();
    @BindView(R.id.mHeadView)
    QMUITopBar mHeadView;
    @BindView(R.id.mInfoET)
    EditText mInfoET;
    @BindView(R.id.mRecyclerViewImage)
    RecyclerView mRecyclerViewImage;
    @BindView(R.id.mSubmit)
    TextView mSubmit;
    @BindView(R.id.mFeedbackPhone)
    EditText mFeedbackPhone;

    /**
     * The listener is given to the adapter, and the adapter calls it when its add-image tile is
     * tapped.
     */
    private GridImageAdapter.onAddPicClickListener onAddImagePicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            PictureSelectorExt.create(FeedbackActivity.this)
                    .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .maxSelectNum(3)// 最大图片选择数量
                    .minSelectNum(1)// 最小选择数量
                    .imageSpanCount(4)// 每行显示个数
                    .previewImage(true)// 是否可预览图片
                    .isCamera(true)// 是否显示拍照按钮
                    .selectionMode(2)// 多选
                    .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 如设置 .glideOverride()无效
                    .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                    .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 如设置 .glideOverride()无效
                    .setOutputCameraPath("/CustomPath")// 自定义拍照保存路径
                    .selectionMedia(selectImageList)// 是否传入已选图片 List<LocalMedia> list
                    .previewEggs(true)// 预览图片 长按保存 true可以长按保存照片
                    .forResult(909);//结果回调onActivityResult code
        }
    };

    @Override
    public int getResId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initView() {
        mHeadView.setTitle("意见反馈");//设置标题
        mHeadView.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FeedbackActivity.this.finish();
            }
        });//设置返回事件
        // The grid is a horizontal single row, and the adapter caps the number of images at 3,
        // matching maxSelectNum in the picker.
        mRecyclerViewImage.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        adapter = new GridImageAdapter(this, onAddImagePicClickListener);
        // The adapter is given the current list instance. Because selectImageList is later
        // reassigned, setList has to be called again whenever it changes.
        adapter.setList(selectImageList);
        adapter.setSelectMax(3);
        mRecyclerViewImage.setAdapter(adapter);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * 选择照片回来压缩
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled picker leaves the previous selection and grid
        // unchanged.
        switch (resultCode) {
            case RESULT_OK:// onResult Callback
                if (requestCode == 909) {
                    // 图片选择结果回调
                    selectImageList = PictureSelector.obtainMultipleResult(data);
                    // 例如 LocalMedia 里面返回三种path
                    // 1.media.getPath(); 为原图path
                    // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
                    // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
                    // 如果裁剪并压缩了，以取压缩路径为准，因为是先裁剪后压缩的
                    //压缩图片
                    adapter.setList(selectImageList);
                    adapter.notifyDataSetChanged();

                    // An empty selection starts no compression, which means no loading dialog is
                    // shown for it.
                    if (selectImageList.size() != 0) {
                        mImageURL.clear();
                        compressionImage();
                    }
                }
                break;
        }
    }


    /**
     * 用 Luban 逐张压缩已选图片
     */
    private void compressionImage() {
        // If an earlier batch is still showing its dialog, that dialog is closed before a new one
        // opens, so at most one is visible.
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
        loading = LoadingView.showLoading(this, "图片上传中...");
        // Each callback captures this batch's dialog, not the loading field. That way, a late
        // callback from an older batch cannot close a newer batch's dialog.
        final Dialog batchLoading = loading;
        // This is a one-element array, so the anonymous callbacks can decrement it. For example,
        // picking 3 images sets it to 3, each success or error lowers it by one, and the dialog
        // closes when it reaches 0.
        final int[] remaining = {selectImageList.size()};
        for (int i = 0; i < selectImageList.size(); i++) {
            //获取要压缩的图片路径
            String path = selectImageList.get(i).getPath();
            //将我们的图片转化成文件
            File file = new File(path);
            //使用的是Luban进行图片压缩
            Luban.with(this)
                    .load(file) //传入要压缩的图片
                    .ignoreBy(100)  //忽略不压缩图片的大小
                    .setCompressListener(new OnCompressListener() { //设置回调
                        @Override
                        public void onStart() {
                            showTAG("压缩开始前调用，可以在方法内启动 loading UI");
                        }

                        @Override
                        public void onSuccess(File file) {
                            // When the activity is finishing, the callback returns before
                            // counting, so it does nothing further with this activity.
                            if (isFinishing()) {
                                return;
                            }
                            // isDestroyed is only available from API 17, so the version check must
                            // come first.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && isDestroyed()) {
                                return;
                            }
                            showTAG("压缩成功后调用，返回压缩后的图片文件");
                            finishOneCompression(batchLoading, remaining);
                        }
                        @Override
                        public void onError(Throwable e) {
                            // A failed compression still counts as done, so one bad image does not
                            // keep the dialog open.
                            showTAG("当压缩过程出现问题时调用");
                            finishOneCompression(batchLoading, remaining);
                        }
                    }).launch();
        }
    }
    /**
     * 一张图片压缩结束，全部结束后关闭该批次的加载框
     */
    private void finishOneCompression(Dialog batchLoading, int[] remaining) {
        remaining[0]--;
        // Using <= 0 rather than == 0 keeps the check true if the count drops below zero. The
        // isShowing check avoids dismissing a dialog that is already closed, and the dialog is
        // only dismissed while the activity is not finishing.
        if (remaining[0] <= 0 && batchLoading.isShowing() && !isFinishing()) {
            batchLoading.dismiss();
        }
    }

    @OnClick(R.id.mSubmit)
    public void onViewClicked() {
    }
}
