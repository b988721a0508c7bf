package com.ixrelin.multiartplatform.xmchat.activity

import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import com.ixrelin.multiartplatform.xmchat.widget.MediaManager
import java.lang.ref.WeakReference

/**
 * Starts a prepared voice message of the student chat list and moves its progress bar: every
 * PROGRESS_INTERVAL ms the row at position gets a partial update with the played percent, for as
 * long as this sound plays and the row is still marked as playing.
 */
class PlayAudioPreparedListener(activity: StudentOnlineCourseChatActivity, private val position: Int) :
    MediaPlayer.OnPreparedListener {

    /**
     * Weak, so the repeating tick doesn't keep a closed screen alive.
     */
    private val activityRef = WeakReference(activity)
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun onPrepared(mp: MediaPlayer) {
        // Started before the first tick is posted, so that tick sees the sound playing.
        mp.start()
        mainHandler.post(object : Runnable {
            override fun run() {
                val act = activityRef.get() ?: return
                val adapter = act.mAdapter ?: return
                // The loop ends once any check fails: the list changed under position, the row is
                // no longer playing, or the sound stopped.
                if (act.isFinishing || position !in adapter.data.indices || !adapter.data[position].isPlay
                    || !MediaManager.isPlaying(mp)) {
                    return
                }
                // The payload asks for a partial bind of the bar instead of a full rebind.
                adapter.notifyItemChanged(position, MediaManager.getProgressPercent())
                mainHandler.postDelayed(this, PROGRESS_INTERVAL)
            }
        })
    }

    private companion object {
        const val PROGRESS_INTERVAL = 200L
    }
}
