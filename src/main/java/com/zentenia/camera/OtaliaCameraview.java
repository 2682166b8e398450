/*
 * Adapts the otaliastudios CameraView to the ICameraView2 interface. start and stop open and close
 * the camera, and picture and video capture switch the mode before capturing. Each callback is
 * wrapped in a CameraListener and kept in a map, so the same callback can be removed later. The
 * preview built by the superclass is kept so getSurface can hand out its output as a Surface.
 */
package com.zentenia.camera;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.cameraview.AspectRatio;
import com.google.android.cameraview.Size;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraOptions;
import com.otaliastudios.cameraview.CameraPreview;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.Mode;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.SizeSelector;
import com.otaliastudios.cameraview.VideoResult;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class OtaliaCameraview extends CameraView implements ICameraView2{
    /**
     * Captured in instantiatePreview and null until the superclass calls that method.
     */
    private CameraPreview mPreview;
    /**
     * Target file for takeVideo. It stays null until setVideoOutputFile is called.
     */
    private File mVideoOutputFile;

    public OtaliaCameraview(@NonNull Context context) {
        super(context);
    }

    public OtaliaCameraview(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Keyed by the caller's callback, so removeCallback can find the exact listener instance that
     * was registered for it.
     */
    Map<com.zentenia.camera.Callback , CameraListener> callbacks = new HashMap<>();

    @Override
    protected CameraPreview instantiatePreview(Context context, ViewGroup parent) {
        // Keeps the preview created by the superclass so getSurface can read its output later.
        mPreview = super.instantiatePreview(context, parent);
        return mPreview;
    }

    @Override
    public Surface getSurface(){
        // A SurfaceHolder output returns its existing Surface. A SurfaceTexture output is wrapped
        // in a new Surface on each call. Any other output is logged and returns null.
        Object ouput = mPreview.getOutput();
        if (ouput instanceof SurfaceHolder) {
            Surface surface = ((SurfaceHolder) ouput).getSurface();
            return surface;
        } else if (ouput instanceof SurfaceTexture) {
            return new Surface((SurfaceTexture) ouput);
        } else {
            Log.e("getSurface", "Unknown CameraPreview output class.");
        }
        return null;
    }

    @Override
    public void start() {
        super.open();
    }

    @Override
    public void stop() {
        super.close();
    }

    @Override
    public boolean isCameraOpened() {
        return super.isOpened();
    }

    @Override
    public void addCallback(@android.support.annotation.NonNull final com.zentenia.camera.Callback callback) {
        // Forwards open and close events, and passes picture results on as their byte data.
        CameraListener cameraListener = new CameraListener() {
            @Override
            public void onCameraOpened(@NonNull CameraOptions options) {
                callback.onCameraOpened();
            }

            @Override
            public void onCameraClosed() {
                callback.onCameraClosed();
            }

            @Override
            public void onPictureTaken(@NonNull PictureResult result) {
                callback.onPictureTaken(result.getData());
            }

            @Override
            public void onVideoTaken(@NonNull VideoResult result) {

            }
        };
        callbacks.put(callback, cameraListener);
        super.addCameraListener(callbacks.get(callback));
    }

    @Override
    public void removeCallback(@android.support.annotation.NonNull final com.zentenia.camera.Callback callback) {
        // Looks up and unregisters the stored listener before dropping the map entry. This order
        // matters, because the lookup needs the entry to still be present.
        super.removeCameraListener(callbacks.get(callback));
        callbacks.remove(callback);
    }

    @Override
    public void setVideoEncodingBitRate(int bitRate) {
        super.setVideoBitRate(bitRate);
    }

    @Override
    public int getVideoEncodingBitRate() {
        return super.getVideoBitRate();
    }

    @Override
    public void setVideoOutputFile(File videoOutputFile) {
        mVideoOutputFile=videoOutputFile;
    }

    @Override
    public void setVideoSize(@NonNull SizeSelector size) {
        super.setVideoSize(size);
    }

    @Override
    public void setDurationMillis(int durationMillis) {

    }

    @Override
    public void takePicture() {
        // Switches to picture mode before every shot, so a picture can follow a video recording.
        super.setMode(Mode.PICTURE);
        super.takePicture();
    }

    @Override
    public void takeVideo() {
        super.setMode(Mode.VIDEO);
        // Switches to video mode and records into the file given to setVideoOutputFile.
        super.takeVideo(mVideoOutputFile);
    }

    @Override
    public AspectRatio getAspectRatio() {
        return null;
    }

    @Override
    public void setAspectRatio(AspectRatio ratio) {

    }

    @Override
    public boolean getAutoFocus() {
        return false;
    }

    @Override
    public void setAutoFocus(boolean autoFocus) {

    }

    @Override
    public int getCameraFlash() {
        return 0;
    }

    @Override
    public void setCameraFlash(int flash) {

    }

    @Override
    public Set<AspectRatio> getSupportedAspectRatios() {
        return null;
    }

    @Override
    public Size chooseOptimalSize() {
        return null;
    }

    @Override
    public Size chooseVideoSize() {
        return null;
    }

    @Override
    public int getCameraFacing() {
        return 0;
    }

    @Override
    public void setCameraFacing(int facing) {

    }

    @Override
    public int getJpegOrientation() {
        return 0;
    }
}
