/* Stand-in for GSYVideoPlayer's GSYVideoManager, which no registry serves: the one shared
 * android.media.MediaPlayer, the view currently playing through it (its listener) and the view in
 * window fullscreen, if any. Starting a video in one view resets the view that played before. */
package com.shuyu.gsyvideoplayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Surface;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;

import java.util.Map;

public class GSYVideoManager {
    private static GSYVideoManager instance;

    private MediaPlayer mediaPlayer;
    private boolean prepared;
    private int videoWidth;
    private int videoHeight;
    private Surface surface;
    private GSYMediaPlayerListener listener;
    private GSYMediaPlayerListener fullscreenListener;
    private Context fullscreenContext;

    public static synchronized GSYVideoManager instance() {
        if (instance == null) {
            instance = new GSYVideoManager();
        }
        return instance;
    }

    /** Stops playback and resets the playing view. */
    public static void releaseAllVideos() {
        GSYVideoManager manager = instance();
        GSYMediaPlayerListener old = manager.listener;
        manager.releaseMediaPlayer();
        manager.listener = null;
        manager.surface = null;
        if (old != null) {
            old.onCompletion();
        }
    }

    /**
     * Leaves window fullscreen if a view of context's activity (or, for a context that is no
     * activity, any view) is in it. Returns whether it was.
     */
    public static boolean backFromWindowFull(Context context) {
        GSYVideoManager manager = instance();
        if (manager.fullscreenListener == null) {
            return false;
        }
        if (context instanceof android.app.Activity && manager.fullscreenContext != null
                && manager.fullscreenContext != context) {
            return false;
        }
        manager.fullscreenListener.onBackFullscreen();
        return true;
    }

    public GSYMediaPlayerListener listener() {
        return listener;
    }

    /** Makes listener the playing view; the previous one is reset. */
    public void setListener(GSYMediaPlayerListener listener) {
        GSYMediaPlayerListener old = this.listener;
        this.listener = listener;
        if (old != listener) {
            // The old view's surface is about to go away; the new view hands in its own.
            surface = null;
        }
        if (old != null && old != listener) {
            releaseMediaPlayer();
            old.onCompletion();
        }
    }

    /** Records which view is in window fullscreen (null when none) and in which activity. */
    public void setFullscreenListener(GSYMediaPlayerListener listener, Context activity) {
        this.fullscreenListener = listener;
        this.fullscreenContext = activity;
    }

    public void prepare(Context context, String url, Map<String, String> headers, boolean looping) {
        releaseMediaPlayer();
        final MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        player.setLooping(looping);
        player.setOnPreparedListener(mp -> {
            if (mp == mediaPlayer) {
                prepared = true;
                if (listener != null) listener.onPrepared();
            }
        });
        player.setOnCompletionListener(mp -> {
            if (mp == mediaPlayer && listener != null) listener.onAutoCompletion();
        });
        player.setOnErrorListener((mp, what, extra) -> {
            if (mp == mediaPlayer && listener != null) listener.onError(what, extra);
            return true;
        });
        player.setOnVideoSizeChangedListener((mp, width, height) -> {
            if (mp == mediaPlayer) {
                videoWidth = width;
                videoHeight = height;
                if (listener != null) listener.onVideoSizeChanged();
            }
        });
        try {
            if (url.startsWith("/")) {
                player.setDataSource(url);
            } else {
                player.setDataSource(context.getApplicationContext(), Uri.parse(url), headers);
            }
            if (surface != null) {
                player.setSurface(surface);
            }
            player.prepareAsync();
        } catch (Exception e) {
            if (listener != null) listener.onError(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    /** The surface to draw the video on; null when the view's surface went away. */
    public void setSurface(Surface surface) {
        this.surface = surface;
        if (mediaPlayer != null) {
            try {
                mediaPlayer.setSurface(surface);
            } catch (IllegalStateException ignored) {
                // the player was released meanwhile
            }
        }
    }

    public void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            MediaPlayer player = mediaPlayer;
            mediaPlayer = null;
            prepared = false;
            videoWidth = 0;
            videoHeight = 0;
            player.release();
        }
    }

    /** Stops playback and resets the playing view. */
    public void stop() {
        releaseAllVideos();
    }

    public void start() {
        if (mediaPlayer != null && prepared) mediaPlayer.start();
    }

    public void pause() {
        if (mediaPlayer != null && prepared) mediaPlayer.pause();
    }

    public void seekTo(long time) {
        if (mediaPlayer != null && prepared) mediaPlayer.seekTo((int) time);
    }

    public void setLooping(boolean looping) {
        if (mediaPlayer != null) mediaPlayer.setLooping(looping);
    }

    public boolean isPlaying() {
        return mediaPlayer != null && prepared && mediaPlayer.isPlaying();
    }

    public long getCurrentPosition() {
        return mediaPlayer != null && prepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    public long getDuration() {
        return mediaPlayer != null && prepared ? mediaPlayer.getDuration() : 0;
    }

    public int getCurrentVideoWidth() {
        return videoWidth;
    }

    public int getCurrentVideoHeight() {
        return videoHeight;
    }
}
