/* Stand-in for GSYVideoPlayer's OrientationUtils, which no registry serves: turns the activity
 * between portrait and landscape for a player. resolveByClick toggles; backToProtVideo returns to
 * portrait. While enabled, turning the device sideways during playback clicks the player's
 * fullscreen button, and turning it upright again leaves fullscreen. */
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class OrientationUtils {
    private final Activity activity;
    private final StandardGSYVideoPlayer videoPlayer;
    private final OrientationEventListener orientationListener;
    /** 0 while portrait, 1 while landscape. */
    private int isLand;
    /** After a click the sensor is ignored until the device agrees with the new orientation. */
    private boolean clickPending;

    public OrientationUtils(Activity activity, StandardGSYVideoPlayer videoPlayer) {
        this.activity = activity;
        this.videoPlayer = videoPlayer;
        this.orientationListener = new OrientationEventListener(activity.getApplicationContext()) {
            @Override
            public void onOrientationChanged(int angle) {
                if (angle == ORIENTATION_UNKNOWN) {
                    return;
                }
                boolean upright = angle <= 30 || angle >= 330;
                boolean sideways = (angle >= 60 && angle <= 120) || (angle >= 240 && angle <= 300);
                if (clickPending) {
                    if ((isLand == 0 && upright) || (isLand == 1 && sideways)) {
                        clickPending = false;
                    }
                    return;
                }
                if (sideways && isLand == 0
                        && videoPlayer.getCurrentState() == StandardGSYVideoPlayer.CURRENT_STATE_PLAYING
                        && videoPlayer.getFullscreenButton() != null) {
                    videoPlayer.getFullscreenButton().performClick();
                    clickPending = false;
                } else if (upright && isLand == 1) {
                    GSYVideoManager.backFromWindowFull(activity);
                    backToProtVideo();
                }
            }
        };
    }

    /** Toggles between portrait and landscape (a tall video with size-based fullscreen stays portrait). */
    public void resolveByClick() {
        if (isLand == 0 && videoPlayer.isVerticalFullByVideoSize()) {
            return;
        }
        clickPending = true;
        if (isLand == 0) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            isLand = 1;
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            isLand = 0;
        }
    }

    /** Back to portrait if landscape. */
    public void backToProtVideo() {
        if (isLand > 0) {
            isLand = 0;
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /** Turns following the device's rotation on or off. */
    public void setEnable(boolean enable) {
        if (enable) {
            orientationListener.enable();
        } else {
            orientationListener.disable();
        }
    }
}
