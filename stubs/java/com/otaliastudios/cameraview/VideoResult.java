/* Stand-in for CameraView 2.0.0-beta's VideoResult, which no registry serves at this API: a
   recorded video. The stand-in CameraView never records one. */
package com.otaliastudios.cameraview;

public class VideoResult {
}
