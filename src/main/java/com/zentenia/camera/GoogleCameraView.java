/*
 * Adapts the CameraView widget to the ICameraView2 interface. Each package Callback is wrapped in
 * a CameraView.Callback that forwards opened, closed and picture events, and the map keeps that
 * wrapper so the same object can be unregistered later. The JPEG orientation, bitrate and video
 * methods each pass straight through to the inherited mImpl.
 */
package com.zentenia.camera;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;

import com.google.android.cameraview.CameraView;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class GoogleCameraView extends CameraView implements ICameraView2 {
    // Maps each package callback to the CameraView callback that forwards to it
    Map<com.zentenia.camera.Callback,CameraView.Callback> callbacks = new HashMap<>();
    public GoogleCameraView(Context context) {
        super(context);
    }

    public GoogleCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoogleCameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void addCallback(@NonNull com.zentenia.camera.Callback callback) {
        // Adding the same callback twice replaces its map entry, so the earlier wrapper stays
        // registered with CameraView and only the newer one can later be removed.
        callbacks.put(callback, new CameraView.Callback() {
            @Override
            public void onCameraOpened(CameraView cameraView) {
                callback.onCameraOpened();
            }

            @Override
            public void onCameraClosed(CameraView cameraView) {
                callback.onCameraClosed();
            }

            @Override
            public void onPictureTaken(CameraView cameraView, byte[] data) {
                callback.onPictureTaken(data);
            }
        });
        // Reads the wrapper back from the map, so the put above must run first; this same object
        // is what removeCallback later unregisters.
        super.addCallback(callbacks.get(callback));
    }

    @Override
    public void removeCallback(@NonNull com.zentenia.camera.Callback callback) {
        // The superclass must be given the stored wrapper, not the callback itself, and this must
        // come before the map entry is dropped; for a callback never added, get yields null and
        // null is passed on.
        super.removeCallback(callbacks.get(callback));
        callbacks.remove(callback);
    }

    @Override
    public int getJpegOrientation() {
        return mImpl.getJpegOrientation();
    }

    @Override
    public void setVideoEncodingBitRate(int videoEncodingBitRate) {
        mImpl.setVideoEncodingBitRate(videoEncodingBitRate);
    }

    @Override
    public int getVideoEncodingBitRate() {
        return mImpl.getVideoEncodingBitRate();
    }

    @Override
    public void setAudioBitRate(int audioBitRate) {
        mImpl.setAudioBitRate(audioBitRate);
    }

    @Override
    public int getAudioBitRate() {
        return mImpl.getAudioBitRate();
    }

    @Override
    public void stopVideo() {
        mImpl.stopVideo();
    }

    @Override
    public void setVideoOutputFile(File videoOutputFile) {
        mImpl.setVideoOutputFile(videoOutputFile);
    }

    @Override
    public void setDurationMillis(int millis) {
        mImpl.setDurationMillis(millis);
    }

    @Override
    public void takeVideo() {
        mImpl.takeVideo();
    }
}
