/* Stand-in for CameraView 2.0.0-beta's CameraView (com.otaliastudios.cameraview, flat package),
   which no registry serves at this API (only 2.7.x, with moved classes). A FrameLayout with no
   camera device: when attached it creates its preview surface (instantiatePreview), but open()
   and close() do nothing, isOpened() is always false, and takePicture()/takeVideo() capture
   nothing, so no CameraListener callback is ever called. Settings (mode, bit rates, video size)
   are only stored. */
package com.otaliastudios.cameraview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CameraView extends FrameLayout {
    private final List<CameraListener> listeners = new ArrayList<>();
    private CameraPreview preview;
    private Mode mode = Mode.PICTURE;
    private int videoBitRate;
    private int audioBitRate;
    private SizeSelector videoSize;

    public CameraView(Context context) {
        super(context);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (preview == null) {
            preview = instantiatePreview(getContext(), this);
        }
    }

    /** Creates the preview surface inside parent; subclasses may wrap it. */
    protected CameraPreview instantiatePreview(Context context, ViewGroup parent) {
        return new CameraPreview(context, parent);
    }

    /** No camera device: nothing is opened. */
    public void open() {
    }

    public void close() {
    }

    public boolean isOpened() {
        return false;
    }

    public void addCameraListener(CameraListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void removeCameraListener(CameraListener listener) {
        listeners.remove(listener);
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setVideoBitRate(int bitRate) {
        this.videoBitRate = bitRate;
    }

    public int getVideoBitRate() {
        return videoBitRate;
    }

    public void setAudioBitRate(int bitRate) {
        this.audioBitRate = bitRate;
    }

    public int getAudioBitRate() {
        return audioBitRate;
    }

    public void setVideoSize(SizeSelector selector) {
        this.videoSize = selector;
    }

    /** No camera device: nothing is captured and no listener is called. */
    public void takePicture() {
    }

    /** No camera device: nothing is recorded and no listener is called. */
    public void takeVideo(File file) {
    }

    public void stopVideo() {
    }
}
