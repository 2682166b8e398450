/*
 * Declares what a camera screen must do: reset or confirm a state by int type, handle a focus tap,
 * play or stop a video, and show a tip or picture.
 */
package com.cjt2325.cameralibrary.view;

import android.graphics.Bitmap;

public interface ICameraView {

    void resetState(int type);
    boolean handlerFoucs(float x,float y);
    void playVideo(Bitmap firstFrame, String url);
    void stopVideo();
    void setTip(String tip);
    void startPreviewCallback();
    void confirmState(int type);
    void showPicture(Bitmap bitmap,boolean isVertical);
}
