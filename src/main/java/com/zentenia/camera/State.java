/*
 * Declares the camera actions a state must handle, from start and stop through capture, recording,
 * focus and zoom to cancel and confirm. FocusCallback reports a successful focus.
 */
package com.zentenia.camera;

public interface State {

    void start();

    void stop();

    void restart();

    void swtich(float ratio);

    void capture();

    void flash(String mode);

    void record(float ratio);

    void foucs(float x, float y, FocusCallback callback);

    void zoom(float zoom, int type);

    void stopRecord(boolean isShort, long time);

    void cancle(float ratio);

    void confirm();

    interface FocusCallback {
        void focusSuccess();
    }
}
