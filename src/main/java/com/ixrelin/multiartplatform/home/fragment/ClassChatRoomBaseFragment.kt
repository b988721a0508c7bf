/*
 * Runs one class chat room inside a fragment. initData builds the list adapter, asks for the first
 * history page and opens the chat socket. Socket frames arrive on the library's thread and are
 * posted to the main-thread handler, which turns them into a bound client id, a withdrawn mark or
 * a new row. Outgoing text, history paging, binding and withdrawal leave through the abstract
 * request hooks, and answers come back through the public success and error callbacks. stopSocket
 * and the view checks drop whatever arrives after onDestroyView, which also clears every runnable
 * posted to mHandler.
 */
package com.ixrelin.multiartplatform.home.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixrelin.multiartplatform.api.UrlConstants
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.home.activity.EnlargePhotoActivity
import com.ixrelin.multiartplatform.home.activity.SingleVideoPlayActivity
import com.ixrelin.multiartplatform.home.adapter.ClassChatAdapter
import com.ixrelin.multiartplatform.utils.JSONUtils
import com.ixrelin.multiartplatform.utils.StringUtils
import com.ixrelin.multiartplatform.xmchat.entity.ChatMessageBean
import com.ixrelin.multiartplatform.xmchat.widget.MediaManager
import com.koushikdutta.async.http.AsyncHttpClient
import com.koushikdutta.async.http.WebSocket
import com.mirinor.baselibrary.base.BaseMvpFragment
import com.mirinor.baselibrary.base.BasePresenter
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import com.mirinor.baselibrary.utils.ActivityManageUtils
import kotlinx.android.synthetic.main.frag_class_student_chat_room.*

/**
 * What the class chat rooms (student, teacher, teacher's private chat) share: the chat socket, the
 * history list, sending text and withdrawing messages. A room sets strClassId before initData runs
 * here, and sends its requests through its own presenter. The views are looked up by the ids
 * all three room layouts share.
 */
abstract class ClassChatRoomBaseFragment<P : BasePresenter<*>>(
    private val isTeacher: String,
    private val isPrivateChat: String
) : BaseMvpFragment<P>() {

    // Read by every request, so a room must set it before initData. Because it goes through a
    // string template, a null is sent as the text "null".
    protected var strClassId: String? = ""
    // Filled by the socket's type "1" frame. It is empty until then, and sendTextMsg refuses to
    // send while it is.
    private var strClientId: String = ""
    // History page number. A pull raises it before asking, and the result callbacks lower it again
    // when a page fails or comes back empty, so the next pull asks for the same page.
    private var mCurrentPage = 1
    // Id whose withdrawal is waiting for the server, read by reCallChatMsgSuccess. A second
    // withdrawal before the first answer replaces it.
    private var mReCallMsgId: String? = null
    private val pageSize = 10
    private var chatAdapter: ClassChatAdapter? = null
    var bundle: Bundle? = null

    /******socket******/
    private var mWebSocket: WebSocket? = null
    // Set in onDestroyView and checked by both runnables and every socket callback, so nothing
    // pings or reconnects once the view is gone.
    private var stopSocket = false
    private val strPingContent = "{\"type\":\"ping\"}"
    private val HEART_BEAT_INTERVAL = 10000L
    private val RESET_CONNECT_INTERVAL = 5000L
    private val mHandler = Handler(Looper.getMainLooper())
    // Reposts itself every 10 s and ends its own chain when stopSocket is set or no socket is
    // stored.
    private val heartBeatRunnable: Runnable = object : Runnable {
        override fun run() {
            if (!stopSocket && mWebSocket != null) {
                mWebSocket?.send(strPingContent)
                mHandler.postDelayed(this, HEART_BEAT_INTERVAL)
            }
        }
    }
    // Runs 5 s after a close and checks stopSocket again, because the view may have gone during
    // the wait.
    private val resetConnectRunnable = Runnable {
        if (!stopSocket) {
            initWebSocket()
        }
    }

    // The matching answers are getChatMsgRecordSuccess and getChatMsgRecordError.
    protected abstract fun requestChatMsgRecord(map: HashMap<String, String>)

    protected abstract fun requestBindUser(map: HashMap<String, String>)

    protected abstract fun requestSendChatMsg(map: HashMap<String, String>)

    /**
     * Only the teacher's rooms withdraw messages.
     */
    protected open fun requestReCallChatMsg(map: HashMap<String, String>) {
    }

    /**
     * Adds what the room sends besides the class id with history and message requests.
     */
    protected open fun putRoomParams(map: HashMap<String, String>) {
    }

    // Filter for pushed messages. The default accepts every one; history pages do not pass through
    // it.
    protected open fun isRoomMessage(chatBean: ChatMessageBean): Boolean {
        return true
    }

    override fun initView(view: View) {
    }

    // The adapter must exist before history or socket frames arrive, because addMessage,
    // markRecalled and the record callback do nothing while it is null.
    override fun initData() {
        chatAdapter = ClassChatAdapter(requireContext(), ArrayList())
        chatAdapter?.isTeacher = isTeacher
        chatAdapter?.isPrivateChat = isPrivateChat
        rv_chat_list.layoutManager = LinearLayoutManager(activity)
        rv_chat_list.adapter = chatAdapter
        chatAdapter?.onClickPlayVoiceListener = object : ClassChatAdapter.OnClickPlayVoiceListener {
            override fun onClickPlayVoice(view: View?, position: Int) {
                playVoice(position)
            }

            override fun onClickImage(view: View?, position: Int) {
                openImage(position)
            }

            override fun onClickVideo(view: View?, position: Int) {
                openVideo(position)
            }

            override fun onClickReCall(view: View?, position: Int) {
                reCallMsg(position)
            }

            override fun onClickReply(view: View?, position: Int) {
            }

            override fun onClickTouchEvent() {
                ActivityManageUtils.getInstance().hideSoftKeyBoard(activity)
            }
        }

        // Older pages load by pulling down at the top, not by loading more at the bottom.
        swipe_chat.setEnableLoadMore(false)
        swipe_chat.setOnRefreshListener {
            mCurrentPage++
            getHistoryDataList()
        }
        btn_send.setOnClickListener { sendTextMsg() }

        // Reset so that a view created again after onDestroyView starts from page 1 with a fresh
        // socket.
        stopSocket = false
        mCurrentPage = 1
        getHistoryDataList()
        initWebSocket()
    }

    private fun getHistoryDataList() {
        val map = HashMap<String, String>()
        map["classId"] = "$strClassId"
        // Runs after classId is set, so a room can replace classId but not the paging keys that
        // follow.
        putRoomParams(map)
        map["pageIndex"] = mCurrentPage.toString()
        map["pageSize"] = pageSize.toString()
        requestChatMsgRecord(map)
    }

    private fun initWebSocket() {
        // A "multiart.ws" system property replaces the default endpoint when set. The callback
        // runs off the main thread, so everything that touches views or mHandler's runnables is
        // posted.
        AsyncHttpClient.getDefaultInstance()
            .websocket(System.getProperty("multiart.ws", UrlConstants.WS_SOCKET), "my-protocol", AsyncHttpClient.WebSocketConnectCallback { ex, webSocket ->
                if (ex != null) {
                    // A failed connect is not retried; only a socket that was open reconnects.
                    mHandler.post { toast("聊天室连接异常") }
                    return@WebSocketConnectCallback
                }
                // The view went away while connecting, so the new socket is closed and never
                // stored.
                if (stopSocket) {
                    webSocket.close()
                    return@WebSocketConnectCallback
                }
                mWebSocket = webSocket
                // Frames are handled on the main thread in the order they arrived.
                webSocket.setStringCallback { text -> mHandler.post { onSocketMessage(text) } }
                // A close stops the pings and, unless the view is gone, schedules a reconnect 5 s
                // later, which builds a new socket with new callbacks.
                webSocket.setClosedCallback {
                    mHandler.post {
                        mHandler.removeCallbacks(heartBeatRunnable)
                        if (!stopSocket) {
                            mHandler.postDelayed(resetConnectRunnable, RESET_CONNECT_INTERVAL)
                        }
                    }
                }
                // Removing first means a reconnect never leaves two heartbeat chains running.
                mHandler.post {
                    mHandler.removeCallbacks(heartBeatRunnable)
                    mHandler.postDelayed(heartBeatRunnable, HEART_BEAT_INTERVAL)
                }
            })
    }

    /**
     * Frame type "1" carries this connection's client id; a frame of type "4" (or with is_recall "1") withdraws
     * the message of that id; any other frame with a message type is a new message.
     */
    private fun onSocketMessage(text: String?) {
        // Frames already queued when the view was destroyed are dropped here.
        if (stopSocket || view == null) {
            return
        }
        // Text that does not parse is ignored.
        val chatBean = JSONUtils.jsonString2Bean(text, ChatMessageBean::class.java) ?: return
        when {
            "1" == chatBean.type -> {
                strClientId = chatBean.client_id ?: ""
                // Every new client id is bound, so a reconnect binds the new id.
                bindUser(strClientId)
            }
            "4" == chatBean.type || "1" == chatBean.is_recall -> markRecalled(chatBean.id)
            // Frames with an empty msg_type match no branch and are ignored.
            !StringUtils.isEmpty(chatBean.msg_type) -> addMessage(chatBean)
        }
    }

    private fun bindUser(clientId: String) {
        val map = HashMap<String, String>()
        map["clientId"] = clientId
        map["classId"] = "$strClassId"
        requestBindUser(map)
    }

    private fun addMessage(chatBean: ChatMessageBean) {
        val data = chatAdapter?.data ?: return
        if (!isRoomMessage(chatBean)) {
            return
        }
        // Skips an id that is already shown, for example one that arrived both in a history page
        // and over the socket. Messages without an id are always added.
        if (!StringUtils.isEmpty(chatBean.id) && data.any { it.id == chatBean.id }) {
            return
        }
        // "1" when the frame's client id equals the one this connection received.
        chatBean.self = if (strClientId == chatBean.client_id) "1" else "0"
        chatAdapter?.addData(chatBean)
        // Keeps the newest message in view.
        rv_chat_list.scrollToPosition(chatAdapter!!.itemCount - 1)
    }

    private fun markRecalled(msgId: String?) {
        val data = chatAdapter?.data ?: return
        // Walks the whole list, so every row with that id is marked.
        for (i in data.indices) {
            if (data[i].id == msgId) {
                data[i].is_recall = "1"
                chatAdapter?.notifyItemChanged(i)
            }
        }
    }

    private fun sendTextMsg() {
        val text = et_content.text.toString()
        // Whitespace-only input is not sent; any other text is sent untrimmed.
        if (text.trim().isEmpty()) {
            return
        }
        // No client id means the socket has not sent its type "1" frame yet.
        if (StringUtils.isEmpty(strClientId)) {
            toast("正在连接聊天室，请稍后")
            return
        }
        val map = HashMap<String, String>()
        map["clientId"] = strClientId
        map["classId"] = "$strClassId"
        putRoomParams(map)
        map["msg"] = StringUtils.emojiEncode(text)
        map["type"] = "1"
        map["time"] = "0"
        // The box is cleared only in sendChatMsgSuccess, so text that failed to send stays for
        // another try.
        requestSendChatMsg(map)
    }

    /**
     * 撤回消息 (the teacher's own); shown as withdrawn once the server agrees.
     */
    private fun reCallMsg(position: Int) {
        // getOrNull makes a stale position end the call instead of throwing.
        val item = chatAdapter?.data?.getOrNull(position) ?: return
        mReCallMsgId = item.id
        val map = HashMap<String, String>()
        map["id"] = "${item.id}"
        requestReCallChatMsg(map)
    }

    // Tapping the row that is playing only stops it. Tapping another row stops every playing row
    // first and then starts the tapped one.
    private fun playVoice(position: Int) {
        val data = chatAdapter?.data ?: return
        if (position !in data.indices) {
            return
        }
        val item = data[position]
        // Read before stopVoice clears every flag.
        val wasPlaying = item.isPlay
        stopVoice()
        if (wasPlaying) {
            return
        }
        item.isPlay = true
        chatAdapter?.notifyItemChanged(position)
        // The first callback goes back through stopVoice, which resets the flags and redraws the
        // rows.
        MediaManager.playSound(context, item.msg, { stopVoice() }, { mp -> mp.start() })
    }

    private fun stopVoice() {
        MediaManager.reset()
        val data = chatAdapter?.data ?: return
        for (i in data.indices) {
            if (data[i].isPlay) {
                data[i].isPlay = false
                chatAdapter?.notifyItemChanged(i)
            }
        }
    }

    private fun openImage(position: Int) {
        val item = chatAdapter?.data?.getOrNull(position) ?: return
        // A new Bundle for each tap; the field keeps only the last one.
        bundle = Bundle()
        // A one-item list with index 0 shows the tapped picture alone.
        bundle?.putStringArrayList("photos", arrayListOf(item.msg))
        bundle?.putInt("index", 0)
        startActivity(this, bundle, EnlargePhotoActivity::class.java)
    }

    private fun openVideo(position: Int) {
        val item = chatAdapter?.data?.getOrNull(position) ?: return
        bundle = Bundle()
        bundle?.putString("videoUrl", item.msg)
        startActivity(this, bundle, SingleVideoPlayActivity::class.java)
    }

    // stopSocket is set first so that the close callback and frames still queued see it.
    // removeCallbacksAndMessages(null) drops the heartbeat, the reconnect and every posted frame.
    override fun onDestroyView() {
        stopSocket = true
        mHandler.removeCallbacksAndMessages(null)
        mWebSocket?.close()
        mWebSocket = null
        MediaManager.release()
        super.onDestroyView()
    }

    fun bindUserSuccess(result: V2GeneralResult<*>?) {
    }

    fun bindUserError(error: V2SimpleResponse?) {
        toast(error?.msg)
    }

    /**
     * Records come newest first; a page is put in front of what is shown, and the first page
     * scrolls to the newest message. A short page ends the paging.
     */
    fun getChatMsgRecordSuccess(result: V2GeneralResult<*>?) {
        // Answers can arrive after the view is destroyed, and the synthetic view lookups need a
        // live view.
        if (view == null) {
            return
        }
        swipe_chat.finishRefresh()
        // A result of another shape gives a null list and is treated as an empty page.
        val list = (result?.result as? OutLayerInfoBean<MutableList<ChatMessageBean>>)?.data
        if (!list.isNullOrEmpty()) {
            // Example: a page with ids 30 down to 21 is reversed to 21…30 and inserted at index 0,
            // above the rows already shown.
            chatAdapter?.addData(0, list.reversed())
            if (mCurrentPage == 1) {
                rv_chat_list.scrollToPosition(chatAdapter!!.itemCount - 1)
            }
            // For example, 7 records with a pageSize of 10 means there is no older page, so
            // pulling is turned off.
            if (list.size < pageSize) {
                swipe_chat.setEnableRefresh(false)
            }
        } else {
            // Undoes the increment so the counter stays on the last page that had data.
            if (mCurrentPage > 1) {
                mCurrentPage--
            }
            swipe_chat.setEnableRefresh(false)
        }
    }

    fun getChatMsgRecordError(error: V2SimpleResponse?) {
        if (view == null) {
            return
        }
        swipe_chat.finishRefresh()
        // The failed page is asked for again on the next pull.
        if (mCurrentPage > 1) {
            mCurrentPage--
        }
    }

    /**
     * The server pushes the sent message back over the socket, which shows it.
     */
    fun sendChatMsgSuccess(result: V2GeneralResult<*>?) {
        // Safe call because the view may already be gone.
        et_content?.setText("")
    }

    fun sendChatMsgError(error: V2SimpleResponse?) {
        toast(error?.msg ?: "发送失败")
    }

    fun reCallChatMsgSuccess(result: V2GeneralResult<*>?) {
        if (view != null) {
            // Marks the row only after the server agreed, using the id saved by reCallMsg.
            markRecalled(mReCallMsgId)
        }
    }

    fun reCallChatMsgError(error: V2SimpleResponse?) {
        toast(error?.msg ?: "撤回失败")
    }
}
