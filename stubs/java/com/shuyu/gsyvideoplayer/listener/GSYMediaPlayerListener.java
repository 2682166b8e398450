/* Stand-in for GSYVideoPlayer's GSYMediaPlayerListener, which no registry serves: how
 * GSYVideoManager reports the shared media player's events to the view that owns it. */
package com.shuyu.gsyvideoplayer.listener;

public interface GSYMediaPlayerListener {
    void onPrepared();

    void onAutoCompletion();

    /** Playback was taken over by another view or released: go back to the idle state. */
    void onCompletion();

    void onError(int what, int extra);

    void onVideoSizeChanged();

    /** Leave the window fullscreen mode. */
    void onBackFullscreen();
}
