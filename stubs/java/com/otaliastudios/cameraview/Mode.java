/* Stand-in for CameraView 2.0.0-beta's Mode (com.otaliastudios.cameraview), which no registry
   serves at this API: whether the view captures pictures or videos. */
package com.otaliastudios.cameraview;

public enum Mode {
    PICTURE,
    VIDEO
}
