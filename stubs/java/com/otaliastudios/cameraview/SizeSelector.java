/* Stand-in for CameraView 2.0.0-beta's SizeSelector, which no registry serves at this API. The
   real one picks a capture size from the camera's supported sizes; with no camera device there
   are no sizes, so the stand-in is only the type that CameraView.setVideoSize accepts. */
package com.otaliastudios.cameraview;

public interface SizeSelector {
}
