/*
 * Runs a landscape live-broadcast screen for a teacher. It publishes the camera through the Qiniu
 * streaming SDK and keeps a WebSocket open for chat-room events. initData reads the course id and
 * publish URL from the bundle, builds camera settings, the encoding profile and the streaming
 * manager in that order, then opens the socket. Socket messages bind the server-assigned client id
 * to the course and refresh the viewer count. A polling helper sends a heartbeat every 10 s and
 * schedules a reconnect after a close, and both routes end on the main-thread mHandler. Streaming
 * starts on a background HandlerThread and posts its UI changes back, while presenter results come
 * back through the public Success and Error methods.
 */
package com.ixrelin.multiartplatform.xmchat.activity

import android.content.pm.ActivityInfo
import android.hardware.Camera
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.kongzue.dialog.v3.MessageDialog
import com.koushikdutta.async.http.AsyncHttpClient
import com.koushikdutta.async.http.WebSocket
import com.qiniu.pili.droid.streaming.AVCodecType
import com.qiniu.pili.droid.streaming.CameraStreamingSetting
import com.qiniu.pili.droid.streaming.MediaStreamingManager
import com.qiniu.pili.droid.streaming.StreamingPreviewCallback
import com.qiniu.pili.droid.streaming.StreamingProfile
import com.qiniu.pili.droid.streaming.StreamingSessionListener
import com.qiniu.pili.droid.streaming.StreamingState
import com.qiniu.pili.droid.streaming.StreamingStateChangedListener
import com.qiniu.pili.droid.streaming.av.common.PLFourCC
import com.qiniu.pili.droid.streaming.microphone.AudioMixer
import com.qiniu.pili.droid.streaming.microphone.OnAudioMixListener
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.utils.JSONUtils
import com.ixrelin.multiartplatform.utils.PollingUtil
import com.ixrelin.multiartplatform.utils.StringUtils
import com.ixrelin.multiartplatform.xmchat.entity.ChatMessageBean
import com.ixrelin.multiartplatform.xmchat.entity.ChatRoomPeopleNumInfoBean
import com.ixrelin.multiartplatform.xmchat.presenter.TeacherOnlineCourseLivePresenter
import com.ixrelin.multiartplatform.xmchat.widget.CameraPreviewFrameView
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import com.mirinor.baselibrary.utils.LogUtils
import com.mirinor.baselibrary.utils.NetworkUtils

import java.net.URISyntaxException

/**
 * Acts as the click listener for every control wired in initView and as the CameraPreviewFrameView
 * listener, whose tap and zoom callbacks both return false here.
 */
class TeacherOnlineCourseLiveActivity :
    BaseMvpActivity<TeacherOnlineCourseLivePresenter>(),
    CameraPreviewFrameView.Listener {
    /**
     * Created during construction, so it is bound to the main looper. WebSocket callbacks and
     * resetConnectRunnable run on other threads and send only message codes here, which keeps
     * toasts, finish() and socket re-creation on the UI thread. The code constants are declared
     * after this handler but are read only when a message arrives, so the declaration order does
     * no harm.
     */
    private var mHandler: Handler? = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                REFRESH_ROOM_PEOPLE_COUNT -> getChatPeopleCount()
                RESET_CONNECT -> {
                    toast("您已断开，正在重连")
                    initWebSocket()
                }
                CONNECT_FAIL -> {
                    toast("连接异常，退出重连")
                    finish()
                }
            }
        }
    }
    private val REFRESH_ROOM_PEOPLE_COUNT = 2
    private val RESET_CONNECT = 3
    private val CONNECT_FAIL = 4
    /**
     * Created lazily with the main-thread handler field on first connect or close. One instance
     * schedules both heartBeatRunnable and resetConnectRunnable.
     */
    var mPollingUtil: PollingUtil? = null
    var mWebSocket: WebSocket? = null
    private val mStatusMsgContent: String? = null
    private var mSubThreadHandler: Handler? = null
    private var mProfile: StreamingProfile? = null
    private var mMediaStreamingManager: MediaStreamingManager? = null
    private var mCameraStreamingSetting: CameraStreamingSetting? = null
    private var mAudioMixer: AudioMixer? = null
    /**
     * Used as the initial camera id in initCameraStreamingSetting and cycled modulo the device
     * camera count by onCameraSwitchClicked.
     */
    private var mCurrentCamFacingIndex: Int = 0
    private var mIsEncodingMirror = false
    private var isEncOrientationPort = true
    /**
     * Overwritten by every preview frame with the upright frame size; the 100 values last only
     * until the first frame arrives.
     */
    private var mFrameWidth = 100
    private var mFrameHeight = 100
    private var mCurrentZoom: Int = 0
    private var mMaxZoom: Int = 0
    private var mOrientationChanged: Boolean = false
    /**
     * Set to the negation of startStreaming's result after each start, and to stopStreaming's
     * result after a stop.
     */
    private var isNeedStart = true
    /**
     * Cleared by the first onResume so that only later resumes try to restart the stream.
     */
    private var isFirstEnter = true
    /**
     * Driven only by the state listener: set on STREAMING and cleared on SHUTDOWN or IOERROR.
     */
    private var mIsStreaming: Boolean = false
    private var mIsReady: Boolean = false
    private var mIsPreviewMirror = false
    /**
     * Starts true to match the beauty filter enabled in initCameraStreamingSetting; the beauty
     * button flips it before applying it.
     */
    private var mIsNeedFB = true
    private var mPublishUrl: String? = ""
    private var strCourseId: String? = ""
    /**
     * JSON ping sent by heartBeatRunnable on every heartbeat tick.
     */
    val strPingContent: String = "{\"type\":\"ping\"}"
    /**
     * Filled from a type "1" socket message and later sent with bindUser and chatEndLive. A null
     * value is sent as the text "null" because the code calls toString on it.
     */
    var strClientId: String? = ""

    override fun getPresenter(): TeacherOnlineCourseLivePresenter =
        TeacherOnlineCourseLivePresenter()

    /**
     * Android accepts requestWindowFeature only before the window content is set. Keeping it
     * beside the layout id relies on this method being called before inflation. The forced
     * landscape orientation matches the LAND encoding orientation set in initEncodingProfile.
     */
    override fun getResId(): Int {
        requestWindowFeature(Window.FEATURE_NO_TITLE)// 去掉标题栏
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        return R.layout.activity_teacher_online_course_live
    }


    override fun initView() {

        // A dedicated looper thread so that the blocking startStreaming calls in onResume and
        // startStreamingInternal never run on the UI thread.
        val playHandlerThread = HandlerThread("qrt")
        playHandlerThread.start()
        mSubThreadHandler = Handler(playHandlerThread.looper)
        //  开始直播按钮
        findViewById<RelativeLayout>(R.id.rlStartLive).setOnClickListener(this)
        //  切换摄像头
        findViewById<RelativeLayout>(R.id.rlSwitchCamera).setOnClickListener(this)
        //  结束直播
        findViewById<RelativeLayout>(R.id.rlLiveEnd).setOnClickListener(this)
        //  关闭整个页面
        findViewById<RelativeLayout>(R.id.rlClose).setOnClickListener(this)
        //  美颜
        findViewById<RelativeLayout>(R.id.rlLiveMeiYan).setOnClickListener(this)

    }

    /**
     * An empty course id only shows a toast; setup continues, and later requests then carry an
     * empty or "null" id. The streaming widgets are built before the socket opens.
     */
    override fun initData() {
        strCourseId = mBundle.getString("courseId")
        mPublishUrl = mBundle.getString("publishUrl")

        if (StringUtils.isEmpty(strCourseId)) {
            toast("课程ID不能为空")
        }

        initLiveWidget()

        initWebSocket()
    }

    /**
     * Shows the loading dialog, which is dismissed by a connect failure here or by bindUserSuccess
     * or bindUserError. RESET_CONNECT calls this again, so each reconnect repeats the whole
     * handshake and a fresh viewer-count request.
     */
    private fun initWebSocket() {
        showDialogLoding()
        AsyncHttpClient.getDefaultInstance()
            .websocket(System.getProperty("multiart.ws", "ws://203.0.113.10:8282"), "xm-protocol", AsyncHttpClient.WebSocketConnectCallback { ex, webSocket ->
                if (ex != null) {
                    // On failure the dialog is dismissed and CONNECT_FAIL is posted, so the
                    // activity finishes instead of retrying.
                    ex.printStackTrace()
                    disDialogLoding()
                    mHandler!!.sendEmptyMessage(CONNECT_FAIL)
                    return@WebSocketConnectCallback
                } else {
                    // Stored so that heartbeats and onDestroy act on the current connection.
                    mWebSocket = webSocket
                    //设置心跳包
                    if (mPollingUtil == null) {
                        mPollingUtil = PollingUtil(handler)
                    }
                    // Both runnables are cancelled before the heartbeat is rescheduled. Without
                    // this, repeated reconnects would stack heartbeats, and a pending reconnect
                    // could fire while a live connection exists.
                    mPollingUtil!!.endPolling(heartBeatRunnable);
                    mPollingUtil!!.endPolling(resetConnectRunnable);
                    // HEART_BEAT_INTERVAL is a non-null val set to 10000, so this branch runs on
                    // every connect.
                    if (HEART_BEAT_INTERVAL != null) {
                        mPollingUtil!!.startPolling(
                            heartBeatRunnable,
                            HEART_BEAT_INTERVAL!!,
                            true
                        );//开始轮询, 会不间断执行runnable内容
                    }
                    //接收信息
                    webSocket.setStringCallback {
                        //服务器返回消息

                        LogUtils.e("I got a string: $it")
                        // Frames that do not parse into a bean are ignored.
                        val chatBean =
                            JSONUtils.jsonString2Bean(
                                it,
                                ChatMessageBean::class.java
                            )
                        if (chatBean != null) {
                            val strType = chatBean.getType()
                            // Type "1" delivers the client id and triggers bindUser. Type "3" asks
                            // the main handler to refresh the viewer count. Types "2", "4", "5"
                            // and "6" are accepted but do nothing.
                            if (("1".equals(strType))) {
                                //绑定id
                                strClientId = chatBean.getClient_id()
                                bindUser(strClientId)
                            } else if ("2".equals(strType) || "4".equals(strType)) {
                            } else if ("3".equals(strType)) {
//                            刷新观看人数   请求网络
                                mHandler!!.sendEmptyMessage(REFRESH_ROOM_PEOPLE_COUNT)
                            } else if ("5".equals(strType)) {
                            } else if ("6".equals(strType)) {
                            }
                        }
                    }
                    // Binary frames are logged and their buffer is recycled without being read.
                    webSocket.setDataCallback { dataEmitter, bb ->
                        LogUtils.e("I got some bytes!")
                        // note that this data has been read
                        bb.recycle()
                    }
                    //关闭监听
                    webSocket.setClosedCallback { ex ->
                        LogUtils.e("I got 关闭close")
                        // A close cancels any pending reconnect and schedules resetConnectRunnable
                        // with the 5000 ms interval. onDestroy clears this callback before closing
                        // the socket, so a deliberate close never schedules a reconnect.
                        if (mPollingUtil == null) {
                            mPollingUtil = PollingUtil(handler)
                        }
                        mPollingUtil!!.endPolling(resetConnectRunnable)
                        if (RESET_CONNECT_INTERVAL != null) {
                            mPollingUtil!!.startPolling(
                                resetConnectRunnable,
                                RESET_CONNECT_INTERVAL!!
                            )
                        }
                    }
                }
            })

        // Runs right after the connect request, without waiting for the socket, so the viewer
        // count loads even if the connection is slow.
        getChatPeopleCount()
    }

    /**
     * Sends the course id; the presenter answers through getChatPeopleCountSuccess or
     * getChatPeopleCountError.
     */
    private fun getChatPeopleCount() {
        val map = hashMapOf<String, String>()

        map.put("courseId", strCourseId.toString())
        mPresenter.getChatPeopleCount(map)
    }

    /**
     * Links the socket client id to the course on the server. Either presenter answer dismisses
     * the loading dialog.
     */
    private fun bindUser(strClientId: String?) {
        val map = hashMapOf<String, String>()
        map.put("clientId", strClientId.toString())
        map.put("courseId", strCourseId.toString())
        mPresenter.bindUser(map)
    }

    /**
     * Uses the course id as hubName; getPublishUrlSuccess stores the URL and rebuilds the
     * streaming widgets.
     */
    private fun getPublishUrl() {
        val map = hashMapOf<String, String>()
        map.put("hubName", strCourseId.toString())
        mPresenter.getPublishUrl(map)
    }

    /**
     * On the first resume this only clears isFirstEnter. On a later resume while not streaming it
     * restarts the stream after 1 s on the worker thread. Unlike startStreamingInternal, this path
     * does not call updateCourseVideo.
     */
    override fun onResume() {
        super.onResume()

        /**
         * 当且仅当从其他页面回到此页面才会执行
         */
        if (!isFirstEnter && !mIsStreaming) {
            if (null == mMediaStreamingManager) {
                return
            }

            mSubThreadHandler?.postDelayed({

                val result = mMediaStreamingManager!!.startStreaming()
                isNeedStart = !result
                // startStreaming ran on the worker thread, so view changes and toasts are posted
                // back to the UI thread.
                runOnUiThread(Runnable {
                    if (result) {
                        findViewById<RelativeLayout>(R.id.rlStartLive).setVisibility(View.GONE)
                        findViewById<RelativeLayout>(R.id.rlLiveEnd).setVisibility(View.VISIBLE)

                        toast("开播成功")
                    } else {
                        toast("开始失败")

                    }

                })
            }, 1000)


        } else {
            isFirstEnter = false
        }

    }

    override fun onPause() {
        super.onPause()
    }




    override fun onClick(v: View?) {
        // rlLiveEnd and rlClose both lead to the same confirm-and-end flow.
        when (v?.id) {
            //   开始直播按钮
            R.id.rlStartLive -> startStreamingInternal()
            //  切换摄像头
            R.id.rlSwitchCamera -> onCameraSwitchClicked()
            //  结束直播
            R.id.rlLiveEnd -> endLive()
            //  关闭整个页面
            R.id.rlClose -> endLive()
            //  美颜
            R.id.rlLiveMeiYan -> {
                // The flag is flipped before being applied, so the first tap turns the beauty
                // filter off.
                mIsNeedFB = !mIsNeedFB
                onFaceBeautyClicked(mIsNeedFB)

            }
        }
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        // Back is caught on key-up and routed to the end-live confirmation, so the page never
        // closes without that dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_UP) {
            endLive()
            return true
        }

        return super.onKeyUp(keyCode, event)
    }

    /**
     * 结束直播
     */
    private fun endLive() {
        // Only the OK button does anything. It dismisses the dialog and asks the server to end the
        // live session for the course and client id; the activity closes only in
        // chatEndLiveSuccess.
        MessageDialog.show(
            this, null, "您确定要关闭直播吗？", "确定", "取消", ""
        ).setButtonOrientation(LinearLayout.HORIZONTAL)
            .setOnOkButtonClickListener { baseDialog, _ ->
                baseDialog.doDismiss()
                val map = hashMapOf<String, String>()
                map.put("id", strCourseId.toString())
                map.put("clientId", strClientId.toString())
                mPresenter.chatEndLive(map)

                true
            }

    }

    /**
     * Switches the manager between the beauty filter and no filter; the manager must already be
     * built by initStreamingManager.
     */
    private fun onFaceBeautyClicked(need: Boolean) {
        if (need) {
            mMediaStreamingManager!!.setVideoFilterType(CameraStreamingSetting.VIDEO_FILTER_TYPE.VIDEO_FILTER_BEAUTY)
        } else {
            mMediaStreamingManager!!.setVideoFilterType(CameraStreamingSetting.VIDEO_FILTER_TYPE.VIDEO_FILTER_NONE)
        }
    }

    private fun onCameraSwitchClicked() {
        // Cycles through every camera and wraps to 0. With two cameras the index goes 0 → 1 → 0.
        // With three cameras, index 2 matches neither the BACK nor the FRONT ordinal and selects
        // CAMERA_FACING_3RD.
        mCurrentCamFacingIndex = (mCurrentCamFacingIndex + 1) % CameraStreamingSetting.getNumberOfCameras()
        val facing = when (mCurrentCamFacingIndex) {
            CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK.ordinal -> {
                CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK
            }
            CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT.ordinal -> {
                CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT
            }
            else -> {
                CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_3RD
            }
        }
        Log.i("qrt", "switchCamera:$facing")
        mMediaStreamingManager!!.switchCamera(facing)
        // Both mirror flags go back to false after each switch.
        mIsEncodingMirror = false
        mIsPreviewMirror = false
    }


    /********----------------开始直播----------------------**************/

    private val mStreamingSessionListener =
        object : StreamingSessionListener {
            // Returns the first size, in the list's own order, that is at least the profile's 16:9
            // encoding size in both dimensions. For example, against an encoding size of 960x544,
            // a 1280x720 entry qualifies but 800x480 does not.
            override fun onPreviewSizeSelected(list: List<Camera.Size>): Camera.Size {
                val previewSizeRatio =
                    mProfile!!.getVideoEncodingSize(CameraStreamingSetting.PREVIEW_SIZE_RATIO.RATIO_16_9)
                var optimalSize: Camera.Size? = null
                for (size in list) {
                    if (size.width >= previewSizeRatio.width && size.height >= previewSizeRatio.height) {
                        optimalSize = size
                        Log.d("qrt", "selected size :" + size.width + "x" + size.height)
                        break
                    }
                }
                return optimalSize!!
            }

            override fun onPreviewFpsSelected(list: List<IntArray>): Int {
                return -1
            }

            override fun onRestartStreamingHandled(code: Int): Boolean {
                Log.i("qrt", "onRestartStreamingHandled")
                return false
            }

            override fun onRecordAudioFailedHandled(code: Int): Boolean {
                return false
            }
        }


    /**
     * Starts with no delay; the delay overload does the actual work.
     */
    private fun startStreamingInternal() {
        startStreamingInternal(0)
    }


    private val mStreamingStateChangedListener =
        object : StreamingStateChangedListener {

            // Only READY, STREAMING, SHUTDOWN and IOERROR change state here; every other state is
            // logged or ignored.
            override fun onStateChanged(state: StreamingState?, extra: Any?) {
                Log.i("qrt", "onStateChanged : ${state?.name} state ${state}")
                when (state) {
                    StreamingState.PREPARING -> {

                    }
                    StreamingState.DISCONNECTED -> {

                    }
                    StreamingState.CONNECTING -> {

                    }
                    StreamingState.READY -> {
                        // The zoom limit is read only once the manager reports READY.
                        mIsReady = true
                        mMaxZoom = mMediaStreamingManager!!.maxZoom
                    }
                    StreamingState.STREAMING -> {
                        mIsStreaming = true
                    }
                    StreamingState.SHUTDOWN -> {
                        if (mOrientationChanged && mIsStreaming) {
                            mOrientationChanged = false
                        }
                        mIsStreaming = false
                    }
                    StreamingState.IOERROR -> {
                        mIsStreaming = false
                    }
                    StreamingState.TORCH_INFO -> {
                    }

                    StreamingState.CAMERA_SWITCHED -> {
                        if (extra != null) {
                            Log.i("qrt", "current camera id:" + extra as Int)
                        }
                        Log.i("qrt", "camera switched")

                    }

                    StreamingState.SENDING_BUFFER_EMPTY,
                    StreamingState.SENDING_BUFFER_FULL,
                    StreamingState.AUDIO_RECORDING_FAIL,
                    StreamingState.INVALID_STREAMING_URL -> {
                        Log.e("qrt", "Invalid streaming url:" + extra)
                    }

                    StreamingState.OPEN_CAMERA_FAIL -> {
                        Log.e("qrt", "Open Camera Fail. id:" + extra)
                    }
                    StreamingState.UNAUTHORIZED_STREAMING_URL -> {
                        Log.e("qrt", "Unauthorized streaming url:" + extra)
                    }
                    else -> {
                    }

                }
            }
        }

    private val mStreamingPreviewCallback =
        StreamingPreviewCallback { bytes, width, height, rotation, fmt, ts ->
            Log.i(
                "qrt",
                "onPreviewFrame " + width + 'x'.toString() + height + ",fmt:" + (if (fmt == PLFourCC.FOURCC_I420) "I420" else "NV21") + ",ts:" + ts + ",rotation:" + rotation
            )
            // For a frame rotated 90 or 270 degrees the sides are swapped to give the upright
            // size. For example, 1280x720 at rotation 90 is stored as width 720 and height 1280.
            if (rotation == 90 || rotation == 270) {
                mFrameWidth = height
                mFrameHeight = width
            } else {
                mFrameWidth = width
                mFrameHeight = height
            }
            true
        }



    /**
     * Does nothing before the manager exists; a successful stop sets isNeedStart.
     */
    private fun stopStreamingInternal() {
        if (null == mMediaStreamingManager) {
            return
        }
        val result = mMediaStreamingManager!!.stopStreaming()
        isNeedStart = result
    }

    /**
     * Shows the start and close controls while the audio mixer is absent or idle, and the viewer
     * count and end controls while it runs. It is called when the mixer status changes.
     */
    private fun updateMixBtnText() {
        if (mAudioMixer == null || !mAudioMixer!!.isRunning) {
            findViewById<RelativeLayout>(R.id.rlStartLive).setVisibility(View.VISIBLE)
            findViewById<TextView>(R.id.tvLookNum).setVisibility(View.GONE)

            findViewById<RelativeLayout>(R.id.rlClose).setVisibility(View.VISIBLE)
            findViewById<RelativeLayout>(R.id.rlLiveEnd).setVisibility(View.GONE)
        } else {
            findViewById<RelativeLayout>(R.id.rlStartLive).setVisibility(View.GONE)
            findViewById<TextView>(R.id.tvLookNum).setVisibility(View.VISIBLE)

            findViewById<RelativeLayout>(R.id.rlClose).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.rlLiveEnd).setVisibility(View.VISIBLE)
        }
    }

    override fun onSingleTapUp(e: MotionEvent?): Boolean {
        return false
    }

    /**
     * Resumes the manager's camera and streaming with the activity, and does nothing before the
     * manager is built.
     */
    override fun onStart() {
        super.onStart()
        mMediaStreamingManager?.resume()
    }

    override fun onStop() {
        super.onStop()
        // mIsReady is cleared on stop and is set again only by the next READY state.
        mIsReady = false
        mMediaStreamingManager?.pause()
        Toast.makeText(this, "推流已停止！！！", Toast.LENGTH_SHORT).show()

    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops queued heartbeat and reconnect runs from acting. The closed callback is removed
        // before close so the close does not schedule a reconnect. Pending handler messages are
        // then dropped and the streaming manager is released.
        stopThread = true
        mWebSocket?.setClosedCallback(null)
        mWebSocket?.close()
        mPollingUtil?.endPolling(heartBeatRunnable)
        mPollingUtil?.endPolling(resetConnectRunnable)
        mHandler?.removeCallbacksAndMessages(null)
        mMediaStreamingManager?.destroy()
    }

    /**
     * Needs mCameraStreamingSetting and mProfile to exist already, which initLiveWidget ensures by
     * building them first.
     */
    private fun initStreamingManager() {
        val cameraPreviewFrameView = findViewById<CameraPreviewFrameView>(R.id.cameraPreview_surfaceView)

        mMediaStreamingManager = MediaStreamingManager(this@TeacherOnlineCourseLiveActivity, cameraPreviewFrameView,
            AVCodecType.HW_VIDEO_SURFACE_AS_INPUT_WITH_HW_AUDIO_CODEC) // hw codec

        mMediaStreamingManager?.prepare(mCameraStreamingSetting, null, null, mProfile);

        mMediaStreamingManager?.setAutoRefreshOverlay(true)
        // Routes preview taps and zoom to this activity's listener methods.
        cameraPreviewFrameView.setListener(this)
        mMediaStreamingManager?.setStreamingSessionListener(mStreamingSessionListener)

        mMediaStreamingManager?.setStreamingStateListener(mStreamingStateChangedListener)
        mMediaStreamingManager?.setStreamingPreviewCallback(mStreamingPreviewCallback)

        // The mixer comes from the prepared manager, and its status callback updates the button
        // visibility.
        mAudioMixer = mMediaStreamingManager?.audioMixer

        mAudioMixer?.setOnAudioMixListener(object : OnAudioMixListener {
            override fun onProgress(progress: Long, duration: Long) {
            }

            override fun onStatusChanged(mixStatus: OnAudioMixListener.MixStatus) {
                // The mix listener may run on another thread, so the toast and visibility changes
                // are posted to the UI thread.
                runOnUiThread(Runnable {
                    Toast.makeText(
                        this@TeacherOnlineCourseLiveActivity, "mix finished",
                        Toast.LENGTH_LONG
                    ).show()
                    updateMixBtnText()
                })
            }
        })
    }







    /**
     * Posts the start to the worker thread after the given delay. It reports the course as live to
     * the server whether or not startStreaming succeeded, then shows the result on the UI thread.
     */
    private fun startStreamingInternal(delay: Long) {
        if (null == mMediaStreamingManager) {
            return
        }
        mSubThreadHandler?.postDelayed({
            val result = mMediaStreamingManager!!.startStreaming()
            isNeedStart = !result


            //调后台修改状态
            val map = hashMapOf<String, String>()
            map.put("id", strCourseId.toString())
            mPresenter.updateCourseVideo(map)

            runOnUiThread(Runnable {
                if (result) {
                    findViewById<RelativeLayout>(R.id.rlStartLive).setVisibility(View.GONE)
                    findViewById<RelativeLayout>(R.id.rlLiveEnd).setVisibility(View.VISIBLE)

                    toast("开播成功")
                } else {
                    toast("开始失败")

                }

            })
        }, delay)
    }

    fun getChatPeopleCountError(simpleResponse: V2SimpleResponse?) {


    }

    fun getPublishUrlError(simpleResponse: V2SimpleResponse?) {

    }

    /**
     * Acts only while the activity is alive and the network is connected. It asks the main handler
     * to reconnect, and the handler calls initWebSocket.
     */
    var resetConnectRunnable: Runnable = object : Runnable  {
        override fun run() {
            //当没有断开网络时重连
            if (!stopThread && NetworkUtils.isConnected()) {
                mHandler!!.sendEmptyMessage(RESET_CONNECT)
                LogUtils.e("I got", "发送重连")
            }
        }
    }
    /**
     * Built during construction on the main thread and handed to PollingUtil as the thread on
     * which the polling runnables run.
     */
    val handler: Handler = Handler()
    /**
     * Heartbeat and reconnect intervals in milliseconds: 10 s and 5 s.
     */
    val HEART_BEAT_INTERVAL: Long? = 10000
    val RESET_CONNECT_INTERVAL: Long? = 5000
    /**
     * Set only in onDestroy so that runnables already queued do nothing.
     */
    private var stopThread = false
    /**
     * Sends the ping only while the activity is alive and a socket has been stored.
     */
    var heartBeatRunnable: Runnable = object : Runnable {
        override fun run() {
            //发送心跳
            if (!stopThread && mWebSocket != null) {
                mWebSocket?.send(strPingContent)
                LogUtils.e("qrt", "发送心跳")
            }
        }
    }

    /**
     * 更新聊天人数
     */
    fun getChatPeopleCountSuccess(bean: V2GeneralResult<*>?) {
    // The result is cast to the viewer-count bean. An empty total shows "--"; otherwise the label
    // shows the real field.
    val entity  = bean?.result as ChatRoomPeopleNumInfoBean
        if (entity.total.isNullOrEmpty()){
            findViewById<TextView>(R.id.tvLookNum).setText("观看人数："+"--"+"人")
        }else{
            findViewById<TextView>(R.id.tvLookNum).setText("观看人数："+entity.real+"人")
        }

    }


    fun getPublishUrlSuccess(bean: V2GeneralResult<*>?) {
        // Replaces the URL and rebuilds the settings, profile and manager around it.
        mPublishUrl = bean?.result as String
        initLiveWidget()
    }


    /**
     * Runs in a fixed order because initStreamingManager reads both the camera setting and the
     * profile built in the earlier steps.
     */
    private fun initLiveWidget() {
        /*配置Camera Streaming Setting*/
        initCameraStreamingSetting()

        /**
         * 水印设置
         */
        initWatermarkSetting()

        /**
         * 配置推流参数
         */
        initEncodingProfile()

        /*初始化推流管理模块*/
        initStreamingManager()
    }

    private fun initEncodingProfile() {
        mProfile = StreamingProfile()
        try {
            // A malformed URL throws URISyntaxException; it is only printed, and the profile is
            // still configured without it.
            mProfile!!.setPublishUrl(mPublishUrl)
        } catch (e: URISyntaxException) {
            e.printStackTrace()
        }

        mProfile!!.setQuicEnable(false)
        mProfile!!.setVideoQuality(20)
        mProfile!!.setEncodingSizeLevel(1) //视频分辨率
        mProfile!!.setEncodingOrientation(StreamingProfile.ENCODING_ORIENTATION.LAND) //视频显示方向，需要跟现在的放向保持一致
        mProfile!!.setEncoderRCMode(StreamingProfile.EncoderRCModes.QUALITY_PRIORITY) //码控制 优先保证画质
        mProfile!!.setFpsControllerEnable(true) //动态帧率
        mProfile!!.setYuvFilterMode(StreamingProfile.YuvFilterMode.Linear) //视频过滤器
        mProfile!!.setBitrateAdjustMode(StreamingProfile.BitrateAdjustMode.Auto) //码率控制 自动
        // The adaptive bitrate range is 1024*800 = 819200 to 1024*1500 = 1536000.
        mProfile!!.setVideoAdaptiveBitrateRange(1024*800, 1024*1500) //码率控制 范围
        mProfile!!.setAudioQuality(11) //音频质量
        mProfile!!.setPictureStreamingResourceId(R.drawable.pause_publish)
        mProfile!!.setStreamStatusConfig(StreamingProfile.StreamStatusConfig(3))
        // The last argument is 20 * 1000 = 20000.
        mProfile!!.setSendingBufferProfile(StreamingProfile.SendingBufferProfile(0.2f, 0.8f, 3.0f, 20 * 1000.toLong()))
    }

    private fun initWatermarkSetting() {

    }

    private fun initCameraStreamingSetting() {
        mCameraStreamingSetting = CameraStreamingSetting()

        // Opens the camera at mCurrentCamFacingIndex with 16:9 medium preview and continuous
        // focus. Built-in face beauty is set at 0.6 for all three values.
        mCameraStreamingSetting!!.setCameraId(mCurrentCamFacingIndex)
            .setCameraPrvSizeLevel(CameraStreamingSetting.PREVIEW_SIZE_LEVEL.MEDIUM)
            .setCameraPrvSizeRatio(CameraStreamingSetting.PREVIEW_SIZE_RATIO.RATIO_16_9)
            .setFocusMode(CameraStreamingSetting.FOCUS_MODE_CONTINUOUS_PICTURE)
            .setContinuousFocusModeEnabled(true)
            .setFrontCameraPreviewMirror(false).setFrontCameraMirror(false)
            .setRecordingHint(false).setResetTouchFocusDelayInMs(3000)
            .setBuiltInFaceBeautyEnabled(true)
            .setFaceBeautySetting(CameraStreamingSetting.FaceBeautySetting(0.6f, 0.6f, 0.6f))

        mCameraStreamingSetting!!.setVideoFilter(
            CameraStreamingSetting.VIDEO_FILTER_TYPE.VIDEO_FILTER_BEAUTY
        )
    }


    /**
     * 关闭直播
     */
    fun chatEndLiveSuccess(bean: V2GeneralResult<*>?) {
        // Reports RESULT_OK to the caller before closing the page.
        setResult(RESULT_OK)
        finish()

    }
    fun chatEndLiveError(bean: V2SimpleResponse?) {
        // Shows the server message, or a fallback text when it is empty; a null response shows
        // nothing.
        if (bean != null) {
            if (!TextUtils.isEmpty(bean.msg)) {
                toast(bean.msg)
            } else {
                toast("关闭失败")
            }
        }


    }


    fun bindUserError(bean: V2SimpleResponse?) {
        // Both bind answers close the loading dialog opened in initWebSocket.
        disDialogLoding()
    }

    fun bindUserSuccess(bean: V2GeneralResult<*>?) {
        disDialogLoding()
    }

    fun updateCourseVideoError(bean: V2SimpleResponse?) {

    }

    fun updateCourseVideoSuccess(bean: V2GeneralResult<*>?) {

    }


    override fun onZoomValueChanged(factor: Float): Boolean {
        return false
    }


}
