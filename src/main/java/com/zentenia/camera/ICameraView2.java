package com.zentenia.camera;

import android.support.annotation.NonNull;
import android.view.Surface;
import android.view.ViewGroup;

import com.google.android.cameraview.AspectRatio;
import com.google.android.cameraview.Size;

import java.io.File;
import java.util.Set;

/**
 * Camera control plus the sizing methods a View has, so one reference serves for both capture and
 * layout.
 */
public interface ICameraView2{

    /**
     * Open a camera device and start showing camera preview.
     */
    void start();

    /**
     * Stop camera preview and close the device.
     */
    void stop();

    /**
     * @return {@code true} if the camera is opened.
     */
    boolean isCameraOpened();

    /**
     * Add a new callback.
     *
     * @param callback The {@link Callback} to add.
     * @see #removeCallback(Callback)
     */
    void addCallback(@NonNull Callback callback);

    /**
     * Remove a callback.
     *
     * @param callback The {@link Callback} to remove.
     * @see #addCallback(Callback)
     */
    void removeCallback(@NonNull Callback callback);

    /**
     * @param ratio The {@link AspectRatio} to be set.
     */
    void setAspectRatio(AspectRatio ratio);

    /**
     * @return The {@link AspectRatio} currently in use.
     */
    AspectRatio getAspectRatio();

    /**
     * @param autoFocus {@code true} if auto-focusing should be enabled.
     */
    void setAutoFocus(boolean autoFocus);

    /**
     * @return {@code true} if auto-focusing is currently in use.
     */
    boolean getAutoFocus();

    /**
     * @return All the supported aspect ratios.
     */
    Set<AspectRatio> getSupportedAspectRatios();

    /**
     * Take a picture. The result will be returned to
     * {@link Callback#onPictureTaken(byte[])}.
     */
    void takePicture();

    /**
     * @param facing The camera facing.
     */
    void setCameraFacing(int facing);

    /**
     * @return The camera facing currently in use.
     */
    int getCameraFacing();

    /**
     * @return The JPEG orientation of the camera output.
     */
    int getJpegOrientation();

    /**
     * GoogleCameraView implements the video and orientation methods itself, by forwarding them to
     * mImpl.
     */
    void setVideoEncodingBitRate(int videoEncodingBitRate);

    int getVideoEncodingBitRate();


    void setAudioBitRate(int audioBitRate);

    int getAudioBitRate();

    void takeVideo();

    Size chooseOptimalSize();

    Surface getSurface();

    void stopVideo();

    Size chooseVideoSize();

    void setVideoOutputFile(File videoOutputFile);

    void setDurationMillis(int millis);

   void setCameraFlash(int flash);

     int getCameraFlash() ;

    /**
     * These match View's own signatures, so a View subclass satisfies them without extra code, as
     * GoogleCameraView does.
     */
    void setLayoutParams(ViewGroup.LayoutParams params);

   int getMeasuredHeight();

    int getMeasuredWidth();

    int getWidth();

    int getHeight();


}
