/*
 * Applies chat socket events to the teacher chat screen on the main thread. Each what value is
 * compared with the screen's constants, so senders must use those same fields. A screen that has
 * been collected, is finishing or is destroyed gets nothing. New messages go to the room list and
 * to an open private chat, a recall marks rows in both lists, and live start, live end and player
 * failure all lead to reloading the course details.
 */
package com.ixrelin.multiartplatform.xmchat.activity

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.ixrelin.multiartplatform.xmchat.entity.ChatMessageBean
import java.lang.ref.WeakReference

/**
 * Main-thread handler of the teacher chat room. The socket callback and the screen's own
 * runnables post here: a new message (obj = ChatMessageBean), a recalled message (obj = its id),
 * a viewer count change, reconnect, connect failure and the video live starting, ending or
 * failing to play. what values are the screen's constants.
 */
class MHandler(activity: TeacherOnlineCourseChatActivity) : Handler(Looper.getMainLooper()) {

    /**
     * Weak, so queued or delayed messages do not keep a closed screen alive.
     */
    private val activityRef = WeakReference(activity)

    override fun handleMessage(msg: Message) {
        val act = activityRef.get() ?: return
        if (act.isFinishing || act.isDestroyed) {
            return
        }
        when (msg.what) {
            // A message whose obj is not a ChatMessageBean is dropped.
            act.REFRESH_MSG -> (msg.obj as? ChatMessageBean)?.let { showNewMessage(act, it) }
            act.REMOVE_REFRESH_MSG -> showRecalled(act, msg.obj as? String)
            act.REFRESH_ROOM_PEOPLE_COUNT -> act.getChatPeopleCount()
            act.RESET_CONNECT -> {
                act.toast("您已断开，正在重连")
                // initWebSocket loads the first history page again
                act.mAdapter?.setList(null)
                act.initWebSocket()
            }
            act.CONNECT_FAIL -> {
                act.disDialogLoding()
                act.toast("连接异常，退出重连")
                act.finish()
            }
            // The course details say whether the video live runs; loading them starts or stops
            // the player.
            act.VIDEO_LIVE_START, act.VIDEO_LIVE_END -> act.getDetails()
            // Waits 3 s and then checks the screen again, because it may have finished during the
            // wait.
            act.VIDEO_LIVE_RESET_PLAY -> postDelayed({
                val current = activityRef.get()
                if (current != null && !current.isFinishing) {
                    current.getDetails()
                }
            }, RESET_PLAY_DELAY)
        }
    }

    /** Into the room's list, and into the open private chat when it belongs to that talk. */
    private fun showNewMessage(act: TeacherOnlineCourseChatActivity, bean: ChatMessageBean) {
        val adapter = act.mAdapter ?: return
        val clientId = bean.client_id
        // "1" only for a non-empty client id that equals this connection's, so a message without a
        // client id never counts as the user's own.
        bean.self = if (!clientId.isNullOrEmpty() && clientId == act.strClientId) "1" else "0"
        adapter.addData(bean)
        act.updateMsg(bean)
        // A null private adapter means no private chat is open.
        if (act.mPrivateChatAdapter != null) {
            act.refreshPrivateChatMsg(bean)
        }
    }

    private fun showRecalled(act: TeacherOnlineCourseChatActivity, msgId: String?) {
        if (msgId.isNullOrEmpty()) {
            return
        }
        // The position lookups answer 0 for an unknown id, so the id is checked again.
        act.mAdapter?.let { adapter ->
            val position = act.getRemovePosition(msgId) ?: -1
            if (position in adapter.data.indices && adapter.data[position].id == msgId) {
                adapter.data[position].is_recall = "1"
                adapter.notifyItemChanged(position)
            }
        }
        // The private chat list has its own positions, so the id is looked up there separately.
        act.mPrivateChatAdapter?.let { adapter ->
            val position = act.getPrivateChatRemovePosition(msgId) ?: -1
            if (position in adapter.data.indices && adapter.data[position].id == msgId) {
                adapter.data[position].is_recall = "1"
                adapter.notifyItemChanged(position)
            }
        }
    }

    private companion object {
        /** Wait before asking for the live state again after the player failed. */
        const val RESET_PLAY_DELAY = 3000L
    }
}
