package com.ixrelin.multiartplatform.xmchat.activity

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * When the chat list gets shorter (keyboard or emoji panel coming up), it scrolls to the newest
 * message so that stays in sight.
 */
class ChatLayoutChangeListener(private val activity: StudentOnlineCourseChatActivity) : View.OnLayoutChangeListener {

    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int,
                                oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        // Only a rise of the bottom edge counts. Growth, an unchanged size, or a non-list view is
        // ignored.
        if (bottom >= oldBottom || v !is RecyclerView) {
            return
        }
        val count = activity.mAdapter?.itemCount ?: 0
        if (count > 0) {
            // Posted so the scroll runs after this layout pass, against the new height.
            v.post { v.scrollToPosition(count - 1) }
        }
    }
}
