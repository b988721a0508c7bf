/*
 * Receives the outcome of a teacher room connect. A failure finishes the screen through
 * CONNECT_FAIL. A success wires the socket: text frames are parsed on the socket thread and
 * forwarded to MHandler, and a close schedules a reconnect. Taking over the socket and swapping
 * the reconnect runnable for the heartbeat, and back again, happen on the main thread through the
 * screen's single PollingUtil. Both this callback and its handler hold the screen weakly.
 */
package com.ixrelin.multiartplatform.xmchat.activity

import com.koushikdutta.async.http.AsyncHttpClient
import com.koushikdutta.async.http.WebSocket
import com.ixrelin.multiartplatform.utils.JSONUtils
import com.ixrelin.multiartplatform.utils.PollingUtil
import com.ixrelin.multiartplatform.xmchat.entity.ChatMessageBean
import com.mirinor.baselibrary.utils.LogUtils
import java.lang.ref.WeakReference

/**
 * Connects the teacher chat room to the chat socket. Every text frame is a ChatMessageBean whose
 * type says what happened: "1" hands out this connection's client id (bound to the course),
 * "2" a new chat message, "3" the viewers changed, "4" a message was recalled (id = that
 * message), "5"/"6" the video live started/ended. The heartbeat runs while connected; a closed
 * socket starts the reconnect runnable. Socket threads only parse, the screen is changed on the
 * main thread through MHandler.
 */
class WebSocketCallback(activity: TeacherOnlineCourseChatActivity) : AsyncHttpClient.WebSocketConnectCallback {

    private val activityRef = WeakReference(activity)
    /**
     * A new handler comes with each callback instance; it also holds the screen weakly.
     */
    private val handler = MHandler(activity)

    override fun onCompleted(ex: Exception?, webSocket: WebSocket?) {
        // Any failure sends CONNECT_FAIL, and MHandler then finishes the screen; nothing here
        // retries.
        if (ex != null || webSocket == null) {
            ex?.printStackTrace()
            val act = activityRef.get() ?: return
            handler.sendEmptyMessage(act.CONNECT_FAIL)
            return
        }
        webSocket.setStringCallback { text -> onText(text) }
        // Only text frames carry chat data; the data callback just recycles what arrives.
        webSocket.setDataCallback { _, bb -> bb.recycle() }
        webSocket.setClosedCallback { closeEx ->
            LogUtils.e("chat socket closed: " + closeEx?.message)
            // The close callback runs off the main thread, so the reconnect is posted.
            handler.post { scheduleReconnect() }
        }
        handler.post {
            val act = activityRef.get()
            // The screen closed while connecting, so the new socket is closed and not stored.
            if (act == null || act.isFinishing || act.isDestroyed) {
                webSocket.close()
                return@post
            }
            act.mWebSocket = webSocket
            val polling = pollingOf(act)
            // Ends a pending reconnect before the pings start, so the two never run together.
            polling.endPolling(act.resetConnectRunnable)
            // Uses 10 s when the screen's interval is null.
            polling.startPolling(act.heartBeatRunnable, act.HEART_BEAT_INTERVAL ?: DEFAULT_HEART_BEAT, true)
        }
    }

    private fun onText(text: String?) {
        // Unparseable text or a collected screen ends here.
        val bean = JSONUtils.jsonString2Bean(text, ChatMessageBean::class.java) ?: return
        val act = activityRef.get() ?: return
        // Types other than these six are ignored.
        when (bean.type) {
            // Set and bound on the main thread, where the screen reads the id.
            TYPE_CLIENT_ID -> handler.post {
                val current = activityRef.get() ?: return@post
                current.strClientId = bean.client_id ?: ""
                current.bindUser(current.strClientId)
            }
            TYPE_MESSAGE -> handler.obtainMessage(act.REFRESH_MSG, bean).sendToTarget()
            TYPE_VIEWERS -> handler.sendEmptyMessage(act.REFRESH_ROOM_PEOPLE_COUNT)
            TYPE_RECALL -> handler.obtainMessage(act.REMOVE_REFRESH_MSG, bean.id).sendToTarget()
            TYPE_LIVE_START -> handler.sendEmptyMessage(act.VIDEO_LIVE_START)
            TYPE_LIVE_END -> handler.sendEmptyMessage(act.VIDEO_LIVE_END)
        }
    }

    /** Main thread. Not once the screen is closing: it ends the socket itself. */
    private fun scheduleReconnect() {
        val act = activityRef.get() ?: return
        if (act.isFinishing || act.isDestroyed) {
            return
        }
        val polling = pollingOf(act)
        // Stops pinging the dead socket, then starts the reconnect runnable with the screen's
        // interval, or 5 s when that is null.
        polling.endPolling(act.heartBeatRunnable)
        polling.startPolling(act.resetConnectRunnable, act.RESET_CONNECT_INTERVAL ?: DEFAULT_RESET_CONNECT)
    }

    private fun pollingOf(act: TeacherOnlineCourseChatActivity): PollingUtil {
        // Created on first use on the screen's handler and stored on the screen, so the connect
        // path and the close path end and start runnables on the same instance.
        return act.mPollingUtil ?: PollingUtil(act.handler).also { act.mPollingUtil = it }
    }

    private companion object {
        const val TYPE_CLIENT_ID = "1"
        const val TYPE_MESSAGE = "2"
        const val TYPE_VIEWERS = "3"
        const val TYPE_RECALL = "4"
        const val TYPE_LIVE_START = "5"
        const val TYPE_LIVE_END = "6"
        const val DEFAULT_HEART_BEAT = 10000L
        const val DEFAULT_RESET_CONNECT = 5000L
    }
}
