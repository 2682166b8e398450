/* Stand-in for CameraView 2.0.0-beta's PictureResult, which no registry serves at this API: a
   captured picture as JPEG bytes. The stand-in CameraView never captures one. */
package com.otaliastudios.cameraview;

public class PictureResult {
    private final byte[] data;

    public PictureResult(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
