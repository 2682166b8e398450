/* Stand-in for CameraView 2.0.0-beta's CameraListener, which no registry serves at this API:
   callbacks with empty defaults. The stand-in CameraView has no camera device, so it never calls
   them. */
package com.otaliastudios.cameraview;

public abstract class CameraListener {
    public void onCameraOpened(CameraOptions options) {
    }

    public void onCameraClosed() {
    }

    public void onPictureTaken(PictureResult result) {
    }

    public void onVideoTaken(VideoResult result) {
    }
}
