// Stand-in for GSYVideoPlayer (com.shuyu:gsyVideoPlayer-java, not served here): turns the
// activity between portrait and landscape for the full-screen button and back press.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.lang.ref.WeakReference;

public class OrientationUtils {

    private final WeakReference<Activity> activity;
    private boolean landscape;

    /**
     * No device rotation is followed here, unlike GSYVideoPlayer's, which turns with the sensor.
     */
    public OrientationUtils(Activity activity, StandardGSYVideoPlayer player) {
        // The player is not needed: the stand-in only turns the activity.
        this.activity = new WeakReference<>(activity);
    }

    /** Switches to landscape, or back to portrait when already in landscape. */
    public void resolveByClick() {
        setLandscape(!landscape);
    }

    /**
     * Returns to portrait if the activity was turned to landscape.
     *
     * @return a delay in ms to wait for the turn before leaving full screen (0 when nothing turned)
     */
    public int backToProtVideo() {
        if (!landscape) {
            return 0;
        }
        setLandscape(false);
        return 500;
    }

    private void setLandscape(boolean toLandscape) {
        Activity a = activity.get();
        if (a == null) {
            return;
        }
        landscape = toLandscape;
        a.setRequestedOrientation(toLandscape ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}
