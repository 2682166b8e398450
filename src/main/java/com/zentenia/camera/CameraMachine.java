/*
 * Holds a Context and an ICameraView, returned by plain getters, and implements each State
 * operation as an empty body, so start, capture, focus, zoom and the rest have no effect and the
 * focus callback passed in is never invoked.
 */
package com.zentenia.camera;

import android.content.Context;

import com.cjt2325.cameralibrary.view.ICameraView;

public class CameraMachine implements State {
    private Context context;

    private ICameraView view;


    /**
     * Stores both references as given, without null checks; inside this class only the getters
     * read them.
     */
    public CameraMachine(Context context, ICameraView view) {
        this.context = context;
        this.view = view;

    }


    public ICameraView getView() {
        return view;
    }


    public Context getContext() {
        return context;
    }

    @Override
    public void start() {

    }

    @Override
    public void capture() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void foucs(float x, float y, FocusCallback callback) {

    }

    @Override
    public void swtich(float y) {

    }

    @Override
    public void flash(String mode) {

    }

    @Override
    public void record(float y) {

    }

    @Override
    public void stopRecord(boolean isShort, long time) {

    }

    @Override
    public void cancle(float y) {

    }

    @Override
    public void confirm() {

    }

    @Override
    public void zoom(float y, int f) {

    }

    @Override
    public void restart() {

    }

}
