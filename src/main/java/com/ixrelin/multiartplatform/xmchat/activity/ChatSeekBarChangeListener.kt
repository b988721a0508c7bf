package com.ixrelin.multiartplatform.xmchat.activity

import com.ixrelin.multiartplatform.home.adapter.ClassChatAdapter
import com.ixrelin.multiartplatform.xmchat.widget.BubbleSeekBar
import com.ixrelin.multiartplatform.xmchat.widget.MediaManager

/**
 * Progress bar of the playing voice message: where the user lets go, the sound jumps to.
 */
class ChatSeekBarChangeListener : ClassChatAdapter.OnSeekBarChangeListener {

    override fun onProgressChanged(bubbleSeekBar: BubbleSeekBar?, i: Int, progress: Float, fromUser: Boolean) {
    }

    /**
     * Seeks once on release, not on every drag step. The bar's value is passed on as the percent.
     */
    override fun getProgressOnActionUp(bubbleSeekBar: BubbleSeekBar?, i: Int, progress: Float) {
        MediaManager.seekToPercent(progress)
    }

    override fun getProgressOnFinally(bubbleSeekBar: BubbleSeekBar?, i: Int, progress: Float, fromUser: Boolean) {
    }
}
