/* Stand-in for CameraView 2.0.0-beta's CameraOptions, which no registry serves at this API: the
   capabilities of an opened camera. The stand-in never opens a camera, so none is ever created by
   it; it only exists as the type of CameraListener.onCameraOpened's argument. */
package com.otaliastudios.cameraview;

public class CameraOptions {
}
