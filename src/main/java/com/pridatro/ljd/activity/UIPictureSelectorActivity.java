/*
 * Extends the picture selector so that both camera entry points first ask for storage, audio and
 * camera permissions. Video is recorded by a separate recorder activity rather than the system
 * camera. Once permission is granted, picture capture goes through the parent's own camera flow.
 * Video capture builds an intent with duration, aspect, quality and output-file extras and starts
 * the recorder with request code 909. For that code, onActivityResult takes the recorded path from
 * the returned intent before the parent handles the result; cameraPath and config are inherited
 * from the parent.
 */
package com.pridatro.ljd.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;

import com.pridatro.ljd.app.LJApp;
import com.pridatro.ljd.utils.FileUtils;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.EventEntity;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.rxbus2.Subscribe;
import com.luck.picture.lib.rxbus2.ThreadMode;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.tencent.liteav.demo.videorecord.TCVideoRecordActivity;

import java.io.File;

public class UIPictureSelectorActivity extends PictureSelectorActivity {

    /**
     * -1 means no recommended quality, so the explicit resolution, bit rate, fps and gop extras
     * are sent instead. Nothing in this class assigns another value.
     */
    private int mRecommendQuality = -1;
    private int mRecordResolution;
    private int mAspectRatio;
    private int mBiteRate = 2400;
    private int mFps = 25; //帧率，即1秒钟多少帧图像
    private int mGop = 3;   //关键帧间隔
    

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    
    @Override
    public void startOpenCameraVideo() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // Goes ahead only when some app can handle the system video-capture intent; otherwise the
        // tap does nothing.
        if (cameraIntent.resolveActivity(getPackageManager()) != null) {
            UIPictureSelectorActivity tmpThis = this;
            RxPermissions permissions = new RxPermissions(this);
            permissions
                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
                    .subscribe(aBoolean -> {
                        if (aBoolean) {
                            tmpThis.startCameraVideoActivity();
                        } else {
                            LJApp.showToast("权限不足,不能打开相机");
                        }
                    });
        }
    }


    @Override
    public void startOpenCamera() {
        UIPictureSelectorActivity tmpThis = this;
        RxPermissions permissions = new RxPermissions(this);
        permissions
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        tmpThis.startCameraPictureActivity();
                    } else {
                        LJApp.showToast("权限不足,不能打开相机");
                    }
                });

    }

    private void startCameraPictureActivity(){
        // Calls the parent's camera flow directly, skipping the permission-checking override
        // above.
        super.startOpenCamera();
    }
    
    private void startCameraVideoActivity(){
        startVideoRecordForTencentActivity();
    }

    private void startVideoRecordForTencentActivity(){
        int recordSecond = 15;
        // Bit rate is set to 2400 and fps to 20 before the range checks, so those checks leave
        // both values unchanged.
        mBiteRate = 2400;
        if (mBiteRate < 600) {
            mBiteRate = 600;
        } else if (mBiteRate > 12000) {
            mBiteRate = 12000;
        }

        mFps = 20;
        if (mFps < 15) {
            mFps = 15;
        } else if (mFps > 30) {
            mFps = 20;
        }

        mAspectRatio = 0;
        mRecordResolution = 1;

        // The parent config's recordVideoSecond sets the maximum length, and 0 falls back to 15
        // seconds. That gives a maximum of 15000 ms against the fixed 3000 ms minimum.
        recordSecond = config.recordVideoSecond;
        if(recordSecond == 0){
            recordSecond = 15;
        }

        Intent intent = new Intent(this, TCVideoRecordActivity.class);
        intent.putExtra("record_config_min_duration", 3 * 1000);
        intent.putExtra("record_config_max_duration", recordSecond * 1000);
        intent.putExtra("record_config_aspect_ratio", mAspectRatio);

        int mimeType = config.mimeType;
        if (mimeType == 0) {
            // fall back to the video mime type
            mimeType = 2;
        }

        // The output file is created under outputCameraPath with the configured suffix. Its
        // absolute path is kept in cameraPath for the parent's result handling.
        File videoFile = PictureFileUtils.createCameraFile(this, mimeType,
                outputCameraPath, config.suffixType);
        
        cameraPath = videoFile.getAbsolutePath();
        // The recorder gets a Uri built by FileUtils rather than the raw file path.
        intent.putExtra(MediaStore.EXTRA_OUTPUT,  FileUtils.toUri(mContext, videoFile));
        if (mRecommendQuality != -1) {
            intent.putExtra("record_config_recommend_quality", mRecommendQuality); //推荐视频质量
        } else {
            intent.putExtra("record_config_resolution", mRecordResolution);
            intent.putExtra("record_config_bite_rate", mBiteRate);
            intent.putExtra("record_config_fps", mFps);
            intent.putExtra("record_config_gop", mGop);
        }

        intent.putExtra("record_config_home_orientation", 1);
        intent.putExtra("record_config_touch_focus", false);
        intent.putExtra("record_config_go_editer", false);
        // 909 is the request code that onActivityResult matches to read back the recorded path.
        startActivityForResult(intent, 909);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for code 909 that carries data replaces cameraPath with the
        // path returned under EXTRA_OUTPUT. In every case the parent then processes the result.
        if(resultCode == RESULT_OK){
            if(requestCode == 909){
                if(data != null){
                    cameraPath = data.getStringExtra(MediaStore.EXTRA_OUTPUT);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBus(EventEntity obj) {
        super.eventBus(obj);
    }
}
