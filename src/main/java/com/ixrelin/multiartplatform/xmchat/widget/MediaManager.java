package com.ixrelin.multiartplatform.xmchat.widget;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;

/**
 * Plays one voice message at a time through a single shared MediaPlayer (main thread only).
 * playSound prepares asynchronously; the caller's OnPreparedListener starts playback.
 */
public class MediaManager {

    private static final String TAG = "MediaManager";

    private static MediaPlayer sMediaPlayer;

    private MediaManager() {
    }

    /**
     * Stops whatever is playing and prepares path (a local file or an http(s)/content url).
     * On a bad source the completion listener is called at once, so the caller's "stopped"
     * handling still runs.
     */
    public static void playSound(Context context, String path, MediaPlayer.OnCompletionListener onCompletionListener,
                                 MediaPlayer.OnPreparedListener onPreparedListener) {
        if (sMediaPlayer == null) {
            sMediaPlayer = new MediaPlayer();
        } else {
            sMediaPlayer.reset();
        }
        final MediaPlayer player = sMediaPlayer;
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Log.e(TAG, "play error " + what + "/" + extra);
                return false; // the completion listener runs next
            }
        });
        player.setOnCompletionListener(onCompletionListener);
        player.setOnPreparedListener(onPreparedListener);
        try {
            player.setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build());
            if (path != null && path.contains("://")) {
                player.setDataSource(context, Uri.parse(path));
            } else {
                player.setDataSource(path);
            }
            player.prepareAsync();
        } catch (Exception e) {
            Log.e(TAG, "cannot play " + path, e);
            player.reset();
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion(player);
            }
        }
    }

    /** Stops playback and keeps the player for the next sound. */
    public static void reset() {
        if (sMediaPlayer != null) {
            sMediaPlayer.reset();
        }
    }

    /** Frees the player; the next playSound makes a new one. */
    public static void release() {
        if (sMediaPlayer != null) {
            sMediaPlayer.release();
            sMediaPlayer = null;
        }
    }

    /** True while the shared player is playing mp (the player a prepared listener got). */
    public static boolean isPlaying(MediaPlayer mp) {
        if (sMediaPlayer == null || sMediaPlayer != mp) {
            return false;
        }
        try {
            return mp.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    /** Played share of the current sound, 0..100; 0 when nothing is loaded. */
    public static float getProgressPercent() {
        if (sMediaPlayer == null) {
            return 0f;
        }
        try {
            int duration = sMediaPlayer.getDuration();
            if (duration <= 0) {
                return 0f;
            }
            return Math.min(100f, sMediaPlayer.getCurrentPosition() * 100f / duration);
        } catch (IllegalStateException e) {
            return 0f;
        }
    }

    /** Seeks the current sound to percent (0..100) of its length; ignored when nothing plays. */
    public static void seekToPercent(float percent) {
        if (sMediaPlayer == null) {
            return;
        }
        try {
            int duration = sMediaPlayer.getDuration();
            if (duration > 0) {
                float clamped = Math.max(0f, Math.min(100f, percent));
                sMediaPlayer.seekTo((int) (duration * clamped / 100f));
            }
        } catch (IllegalStateException e) {
            Log.w(TAG, "seek ignored: " + e.getMessage());
        }
    }
}
