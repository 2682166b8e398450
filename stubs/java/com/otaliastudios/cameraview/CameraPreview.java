/* Stand-in for CameraView 2.0.0-beta's CameraPreview, which no registry serves at this API: the
   view a camera would draw its preview into. Here it is a SurfaceView added to the CameraView,
   and getOutput() returns its SurfaceHolder. No camera ever draws into it. */
package com.otaliastudios.cameraview;

import android.content.Context;
import android.view.SurfaceView;
import android.view.ViewGroup;

public class CameraPreview {
    private final SurfaceView view;

    public CameraPreview(Context context, ViewGroup parent) {
        view = new SurfaceView(context);
        parent.addView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** The SurfaceHolder of the preview surface. */
    public Object getOutput() {
        return view.getHolder();
    }
}
