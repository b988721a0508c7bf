// Stand-in for GSYVideoPlayer (com.shuyu:gsyVideoPlayer-java, not served here): the single playback
// manager. The stand-in renders no video; the manager tracks which StandardGSYVideoPlayer is
// "playing" (only one at a time, as in the library) and which one is in full screen.
package com.shuyu.gsyvideoplayer;

import android.content.Context;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.lang.ref.WeakReference;

public class GSYVideoManager {

    private static GSYVideoManager instance;

    private WeakReference<StandardGSYVideoPlayer> current = new WeakReference<>(null);
    private WeakReference<StandardGSYVideoPlayer> fullscreen = new WeakReference<>(null);

    public static synchronized GSYVideoManager instance() {
        if (instance == null) {
            instance = new GSYVideoManager();
        }
        return instance;
    }

    /** Pauses the current player. */
    public void pause() {
        StandardGSYVideoPlayer p = current.get();
        if (p != null) {
            p.onVideoPause();
        }
    }

    public boolean isPlaying() {
        StandardGSYVideoPlayer p = current.get();
        return p != null && p.isInPlayingState();
    }

    /** Stops and resets the current player. */
    public static void releaseAllVideos() {
        GSYVideoManager m = instance();
        StandardGSYVideoPlayer p = m.current.get();
        m.current = new WeakReference<>(null);
        if (p != null) {
            p.onVideoReset();
        }
    }

    /** Pauses the current player (call from the activity's onPause). */
    public static void onPause() {
        instance().pause();
    }

    /**
     * Leaves full screen if a player of this context is in it.
     *
     * @return true when full screen was left (the back press is then consumed)
     */
    public static boolean backFromWindowFull(Context context) {
        GSYVideoManager m = instance();
        StandardGSYVideoPlayer p = m.fullscreen.get();
        if (p != null && p.isIfCurrentIsFullscreen() && (context == null || p.getContext() == context)) {
            p.quitFullscreen();
            return true;
        }
        return false;
    }

    /** Called by a player that starts: the one playing before is reset. */
    public void setCurrent(StandardGSYVideoPlayer player) {
        StandardGSYVideoPlayer old = current.get();
        current = new WeakReference<>(player);
        if (old != null && old != player) {
            old.onVideoReset();
        }
    }

    /** Called by a player that stops or resets. */
    public void clearCurrent(StandardGSYVideoPlayer player) {
        if (current.get() == player) {
            current = new WeakReference<>(null);
        }
    }

    /** Called by a player entering (player) or leaving (null) full screen. */
    public void setFullscreen(StandardGSYVideoPlayer player) {
        fullscreen = new WeakReference<>(player);
    }
}
