/*
 * Wraps one MediaRecorder that records camera video and microphone audio to an MP4 file.
 * setVideoOutPath must be called before setupMediaRecorder. That method resets and configures the
 * recorder from the camera view's optimal size and facing, prepares it, and then sets the opened
 * flag. startRecord checks that flag before starting, and stopRecord stops and releases the
 * recorder.
 */
package com.google.android.cameraview;

import android.media.MediaRecorder;

public class CameraRecorder {

    MediaRecorder mMediaRecorder;
    private CameraViewImpl mCameraViewImpl;
    private String mVideoOutPath;
    private boolean isCameraOpened;
    boolean isRecording;

    public CameraRecorder(CameraViewImpl cameraViewImpl){
        mCameraViewImpl = cameraViewImpl;
        mMediaRecorder = new MediaRecorder();
    }

    public void setVideoOutPath(String videoPath){
        mVideoOutPath = videoPath;
    }

    public boolean isCameraOpened(){
        return isCameraOpened;
    }

    /**
     * Any setup failure is only printed and leaves isCameraOpened false, so this throws whenever
     * setupMediaRecorder has never completed.
     */
    public void startRecord(){
        if (!isCameraOpened()) {
            throw new IllegalStateException(
                    "Camera is not ready. Call start() before takePicture().");
        }
        mMediaRecorder.start();
        isRecording = true;
    }

    public void stopRecord(){
        // Detaches the preview surface before stopping. After release, this MediaRecorder object
        // cannot be configured again.
        mMediaRecorder.setPreviewDisplay(null);
        mMediaRecorder.stop();
        mMediaRecorder.release();
        isRecording = false;
    }

    /**
     * Configuration runs in the order MediaRecorder requires: sources, then output format, then
     * encoders and their parameters, then the file, then prepare. Any exception is caught and
     * printed, so the opened flag stays as it was.
     */
    void setupMediaRecorder(){
        try {
            Size size = mCameraViewImpl.chooseOptimalSize();
            mMediaRecorder.reset();
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mMediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mMediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mMediaRecorder.setVideoEncodingBitRate(2500000);
            mMediaRecorder.setVideoFrameRate(20);
            mMediaRecorder.setVideoSize(size.getWidth(), size.getHeight());
            mMediaRecorder.setOutputFile(mVideoOutPath);
            // The front camera gets a 270-degree orientation hint and every other facing gets 90.
            // The hint is written into the MP4 so players rotate the video upright.
            if (mCameraViewImpl.getFacing() == Constants.FACING_FRONT) {
                mMediaRecorder.setOrientationHint(270);
            } else {
                mMediaRecorder.setOrientationHint(90);
            }
            mMediaRecorder.prepare();
            isCameraOpened = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
