package com.ixrelin.multiartplatform.xmchat.activity

import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import com.ixrelin.multiartplatform.xmchat.widget.MediaManager
import java.lang.ref.WeakReference

/**
 * Starts a prepared voice message of the teacher chat (room list or private chat, whichever has
 * the row at position playing) and moves its progress bar: every PROGRESS_INTERVAL ms the row
 * gets a partial update with the played percent, while this sound plays and the row is playing.
 */
class PlayerPreparedListener(activity: TeacherOnlineCourseChatActivity, private val position: Int) :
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
                if (act.isFinishing || !MediaManager.isPlaying(mp)) {
                    return
                }
                val privateAdapter = act.mPrivateChatAdapter
                // The same position is tried in both lists. The private chat wins when its row
                // there is playing; otherwise the room list is used.
                val adapter = if (privateAdapter != null && privateAdapter.data.getOrNull(position)?.isPlay == true) {
                    privateAdapter
                } else {
                    act.mAdapter
                } ?: return
                // The room list's row must be playing too, or the loop stops here.
                if (adapter.data.getOrNull(position)?.isPlay != true) {
                    return
                }
                adapter.notifyItemChanged(position, MediaManager.getProgressPercent())
                // Reposts itself; the loop stops only when a check above fails.
                mainHandler.postDelayed(this, PROGRESS_INTERVAL)
            }
        })
    }

    private companion object {
        const val PROGRESS_INTERVAL = 200L
    }
}
