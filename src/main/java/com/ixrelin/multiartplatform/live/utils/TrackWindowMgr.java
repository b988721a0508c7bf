package com.ixrelin.multiartplatform.live.utils;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.ixrelin.multiartplatform.live.widget.UserTrackView;
import com.qiniu.droid.rtc.QNRTCEngine;
import com.qiniu.droid.rtc.QNTrackInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands the live room's windows to users, like a video call: one full-screen window and a pool of
 * small ones, one user per window. A remote user gets the full screen first (the local user, who
 * holds it while alone, moves to a small window); further users take free small windows, which
 * are hidden while free. When the full-screen user
 * leaves, a small-window user moves up, remote users before the local one.
 */
public class TrackWindowMgr {

    private static final String TAG = "TrackWindowMgr";
    /** Small windows that the layout leaves unsized get this share of the screen width... */
    private static final float SMALL_WINDOW_WIDTH_SHARE = 1f / 3f;
    /** ...at most this many dp, with a 3:4 portrait frame. */
    private static final int SMALL_WINDOW_MAX_WIDTH_DP = 120;

    private final String mLocalUserId;
    private final UserTrackView mFullScreenWindow;
    /**
     * Null entries and the full-screen window are left out, so no window can be handed out twice.
     */
    private final List<UserTrackView> mSmallWindows = new ArrayList<>();

    /**
     * @param engine the engine whose tracks are shown; the SDK stand-in has no renderer, so the
     *               windows show the tracks' state and the engine is not needed here
     */
    public TrackWindowMgr(String localUserId, int screenWidth, int screenHeight, float density, QNRTCEngine engine,
                          UserTrackView fullScreenWindow, List<UserTrackView> smallWindows) {
        mLocalUserId = localUserId;
        mFullScreenWindow = fullScreenWindow;
        if (smallWindows != null) {
            for (UserTrackView window : smallWindows) {
                if (window != null && window != fullScreenWindow) {
                    mSmallWindows.add(window);
                }
            }
        }
        // For example, a 1080 px screen at density 3 gives min(360, 360) = 360 px wide and 480 px
        // high.
        int width = (int) Math.min(screenWidth * SMALL_WINDOW_WIDTH_SHARE, SMALL_WINDOW_MAX_WIDTH_DP * density);
        for (UserTrackView window : mSmallWindows) {
            ViewGroup.LayoutParams params = window.getLayoutParams();
            // Only small windows sized WRAP_CONTENT in the layout are resized. Fixed sizes stay,
            // and a zero width changes nothing.
            if (params != null && width > 0
                    && (params.width == ViewGroup.LayoutParams.WRAP_CONTENT || params.height == ViewGroup.LayoutParams.WRAP_CONTENT)) {
                params.width = width;
                // Never taller than the screen.
                params.height = Math.min(width * 4 / 3, screenHeight);
                window.setLayoutParams(params);
            }
            // Every small window starts hidden until a user is shown in it.
            window.setVisibility(View.GONE);
        }
    }

    /** Shows userId's tracks: in that user's window, or in a newly assigned one. */
    public void addTrackInfo(String userId, List<QNTrackInfo> trackInfoList) {
        // An empty list takes no window, so a user without tracks holds none.
        if (trackInfoList == null || trackInfoList.isEmpty()) {
            return;
        }
        // A user already shown keeps their window, and the new tracks join it.
        UserTrackView window = windowOf(userId);
        if (window != null) {
            window.addTracks(trackInfoList);
            return;
        }
        boolean local = isLocal(userId);
        // A free full-screen window goes to whoever comes first, local or remote.
        if (mFullScreenWindow != null && mFullScreenWindow.isFree()) {
            show(mFullScreenWindow, userId, trackInfoList);
        } else if (!local && mFullScreenWindow != null && isLocal(mFullScreenWindow.getUserId()) && freeSmallWindow() != null) {
            // the local user makes room for the remote one
            show(freeSmallWindow(), mFullScreenWindow.getUserId(), mFullScreenWindow.getTracks());
            // Order matters: the local user's tracks go to the small window before show puts the
            // remote user in the full-screen window.
            show(mFullScreenWindow, userId, trackInfoList);
        } else if (freeSmallWindow() != null) {
            // With no free window the user is not shown. Their next tracks try the assignment
            // again, since windowOf finds nothing for them.
            show(freeSmallWindow(), userId, trackInfoList);
        } else {
            Log.w(TAG, "no free window for " + userId);
        }
    }

    /** Takes the tracks away; a window left without tracks is freed. */
    public void removeTrackInfo(String userId, List<QNTrackInfo> trackInfoList) {
        UserTrackView window = windowOf(userId);
        // Only a window that removeTracks reports as emptied is freed. Otherwise the user keeps
        // the window.
        if (window == null || !window.removeTracks(trackInfoList)) {
            return;
        }
        // Freeing the full-screen window clears it but keeps it visible for the user who moves up.
        free(window);
        if (window == mFullScreenWindow) {
            UserTrackView next = nextForFullScreen();
            if (next != null) {
                // The user who moves up leaves their small window, which is freed and hidden, so
                // each user holds one window.
                show(mFullScreenWindow, next.getUserId(), next.getTracks());
                free(next);
            }
        }
    }

    /** A user (un)muted a track: their window shows the new state. */
    public void onTrackInfoMuted(String userId) {
        // Users without a window are ignored.
        UserTrackView window = windowOf(userId);
        if (window != null) {
            window.refresh();
        }
    }

    /** Frees every window. */
    public void reset() {
        // The full-screen window stays visible when freed. Small windows are hidden.
        if (mFullScreenWindow != null) {
            free(mFullScreenWindow);
        }
        for (UserTrackView window : mSmallWindows) {
            free(window);
        }
    }

    private void show(UserTrackView window, String userId, List<QNTrackInfo> tracks) {
        window.setUserTrackInfo(userId, tracks);
        window.setVisibility(View.VISIBLE);
    }

    private void free(UserTrackView window) {
        window.clear();
        // Hiding applies only to small windows. The full-screen window is never hidden here.
        if (window != mFullScreenWindow) {
            window.setVisibility(View.GONE);
        }
    }

    private UserTrackView windowOf(String userId) {
        // The full screen is checked first, and free windows never match, so a cleared window's
        // old id finds no one.
        if (mFullScreenWindow != null && !mFullScreenWindow.isFree() && same(mFullScreenWindow.getUserId(), userId)) {
            return mFullScreenWindow;
        }
        for (UserTrackView window : mSmallWindows) {
            if (!window.isFree() && same(window.getUserId(), userId)) {
                return window;
            }
        }
        return null;
    }

    private UserTrackView freeSmallWindow() {
        for (UserTrackView window : mSmallWindows) {
            if (window.isFree()) {
                return window;
            }
        }
        return null;
    }

    /**
     * The first remote user in window order, else the local user's window, else null when all
     * small windows are free.
     */
    private UserTrackView nextForFullScreen() {
        UserTrackView localWindow = null;
        for (UserTrackView window : mSmallWindows) {
            if (window.isFree()) {
                continue;
            }
            if (!isLocal(window.getUserId())) {
                return window;
            }
            localWindow = window;
        }
        return localWindow;
    }

    private boolean isLocal(String userId) {
        return same(mLocalUserId, userId);
    }

    /**
     * Null-tolerant: two nulls count as the same, so a null local id matches a null user id.
     */
    private static boolean same(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
