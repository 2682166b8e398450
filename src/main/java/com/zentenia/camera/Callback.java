/*
 * Camera event hooks with empty defaults; subclasses override only the events they need.
 */
package com.zentenia.camera;

public abstract class Callback {
    public void onCameraOpened(){};
    public void onCameraClosed(){};
    public void onPictureTaken(byte[] data){}
    public void onVideoTaken(String path){}
}
