/*
 * Runs a student's side of a live course. A player shows the stream at the bundle's url, and an
 * RTC room carries signalling and, once a call is accepted, two-way audio or video. Startup goes
 * initData, then a room-token request, then getLiveRoomTokenSuccess, which builds the engine and
 * joins the room with the student's join message as user data. Custom room messages and engine
 * callbacks are turned into mHandler messages, so dialogs, call setup and hang-up run on the
 * handler's looper. mIsSubscribeTeacher and the visibility of rlyt_options mark an active call;
 * hanging up hides the call views and resumes the player.
 */
package com.ixrelin.multiartplatform.live.activity

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast

import com.pili.pldroid.player.AVOptions
import com.pili.pldroid.player.PLOnAudioFrameListener
import com.pili.pldroid.player.PLOnBufferingUpdateListener
import com.pili.pldroid.player.PLOnCompletionListener
import com.pili.pldroid.player.PLOnErrorListener
import com.pili.pldroid.player.PLOnInfoListener
import com.pili.pldroid.player.PLOnVideoFrameListener
import com.pili.pldroid.player.PLOnVideoSizeChangedListener
import com.qiniu.droid.rtc.QNCustomMessage
import com.qiniu.droid.rtc.QNRTCEngine
import com.qiniu.droid.rtc.QNRTCEngineEventListener
import com.qiniu.droid.rtc.QNRTCSetting
import com.qiniu.droid.rtc.QNRoomState
import com.qiniu.droid.rtc.QNSourceType
import com.qiniu.droid.rtc.QNStatisticsReport
import com.qiniu.droid.rtc.QNTrackInfo
import com.qiniu.droid.rtc.QNTrackKind
import com.qiniu.droid.rtc.QNVideoFormat
import com.qiniu.droid.rtc.model.QNAudioDevice
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.config.SystemDir
import com.ixrelin.multiartplatform.live.config.LiveMergeConfig
import com.ixrelin.multiartplatform.live.entity.LiveEndBean
import com.ixrelin.multiartplatform.live.entity.RoomTokenBean
import com.ixrelin.multiartplatform.live.entity.RoomUserList
import com.ixrelin.multiartplatform.live.entity.SocketBaseEntity
import com.ixrelin.multiartplatform.live.entity.SocketUserInfoEntity
import com.ixrelin.multiartplatform.live.presenter.ScourseLivePresenter
import com.ixrelin.multiartplatform.live.utils.SocketSendMessageUtils
import com.ixrelin.multiartplatform.live.utils.TrackWindowMgr
import com.ixrelin.multiartplatform.live.widget.DialogHelper
import com.ixrelin.multiartplatform.live.widget.UserTrackView
import com.ixrelin.multiartplatform.utils.BytesToHexUtils
import com.ixrelin.multiartplatform.utils.JSONUtils
import com.ixrelin.multiartplatform.utils.PopupWindowHelper
import com.ixrelin.multiartplatform.utils.PreferenceProvider
import com.mirinor.baselibrary.entity.V2SimpleResponse
import kotlinx.android.synthetic.main.activity_s_course_live.*

import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedList

/**
 * The activity is its own QNRTCEngineEventListener; initQNRTCEngine passes this to createEngine,
 * so the listener overrides below are engine callbacks.
 */
class ScourseLiveActivity : BaseMvpActivity<ScourseLivePresenter>(), QNRTCEngineEventListener {
    private val TAG = "ScourseLiveActivity"

    /**
     * Handler codes 1 to 9 are posted from onMessageReceived and onRoomStateChanged and handled in
     * mHandler; they must stay distinct from REFRESH_ROOM_PERSON_NUM, which is 0.
     */
    private val TEACHER_AGREE_VIDEO_ENTER_LIVE_ROOM = 1//老师同意学生申请视频
    private val TEACHER_REFUSE_VIDEO_ENTER_LIVE_ROOM = 2//老师拒绝学生申请视频
    private val TEACHER_AGREE_AUDIO_ENTER_LIVE_ROOM = 3//老师同意学生申请语音
    private val TEACHER_REFUSE_AUDIO_ENTER_LIVE_ROOM = 4//老师拒绝学生申请语音
    private val TEACHER_APPLY_VIDEO_CALLING = 5//老师邀请学生视频连麦
    private val TEACHER_APPLY_AUDIO_CALLING = 6//老师邀请学生语音连麦
    private val STUDENT_JOIN_LIVE_ROOM = 7//学生加入直播间
    private val TEACHER_LEAVE_LIVE_ROOM = 8//老师离开直播间
    private val TEACHER_HANG_UP = 9//挂断


    /**
     * Extras for ScourseLiveOverActivity, built only in liveEndSuccess.
     */
    var bundle: Bundle? = null
    /**
     * Null until getLiveRoomTokenSuccess leads to initQNRTCEngine, and set back to null in
     * onDestroy; the mEngine!! calls assume a token has already arrived.
     */
    private var mEngine: QNRTCEngine? = null

    /**
     * Filled in initWebRTC; initLocalTrackInfoList reads its density, so a call cannot start
     * before the engine setup has run.
     */
    private var mOutMetrics: DisplayMetrics? = null

    private var mScreenWidth = 0
    private var mScreenHeight = 0
    // track 操作
    private var mLocalAudioTrack: QNTrackInfo? = null
    private var mLocalVideoTrack: QNTrackInfo? = null
    private var mLocalScreenTrack: QNTrackInfo? = null
    /**
     * Rebuilt on every studentJoinedRoom call with one master audio track and one master camera
     * track.
     */
    private var mLocalTrackList: MutableList<QNTrackInfo>? = null
    /**
     * First set by onRemotePublished for publishers whose userType is not user, then replaced by
     * the list onSubscribed reports; studentJoinedRoom subscribes to it and hangUpVideoCall
     * unsubscribes it.
     */
    private var mRemoteTrackList: List<QNTrackInfo>? = null

    // 房间属性
    private var mUserId: String? = null
    private var mRoomId: String? = null
    /**
     * Kept so onError can rejoin with the same token.
     */
    private var mRoomToken: String? = null
    /**
     * Latched by reportError so that only the first fatal error opens the dialog.
     */
    private var mIsError = false
    private var mTrackWindowMgr: TrackWindowMgr? = null
    /**
     * Holds the single track_window_a view set up in initWebRTC; each entry is disposed in
     * onDestroy.
     */
    private var mTrackWindowsList: MutableList<UserTrackView>? = null
    private var mIsJoinedRoom = false
    private var mCaptureMode = 0
    private var mLogToast: Toast? = null
    private var mCurrentRoomPersonNum = 0 //当前房间人数

    /**
     * Tracks joined users, their user data and published tracks; onRemotePublished reads the user
     * data back from it to classify a publisher.
     */
    private var mRoomUserList: RoomUserList? = null // 当前订阅，视频排版数据
    private var mLiveMergeConfig: LiveMergeConfig? = null
    /**
     * Checked in initWebRTC before the engine exists; if any one is missing, the activity ends.
     */
    private val MANDATORY_PERMISSIONS = arrayOf(
            "android.permission.MODIFY_AUDIO_SETTINGS",
            "android.permission.RECORD_AUDIO",
            "android.permission.INTERNET"
    )
    /**
     * Stays 0, so its code never collides with the call codes 1 to 9.
     */
    private var REFRESH_ROOM_PERSON_NUM = 0
    /**
     * Reused for the two message codes that carry the data JSON in obj.
     */
    var mMessage: Message? = null
    private var mIsSubscribeTeacher = false//判断是否订阅了老师推流，已订阅则不再订阅

    private var popupWindowHelper: PopupWindowHelper? = null
    private var popView: View? = null

    private var mStrVideoPath: String? = null//视频地址
    /**
     * Sets the live-streaming player option and gates the cache and start-position options in
     * initVideoPlay.
     */
    private var mIsLiveStreaming = true
    /**
     * Supplies mPresenter, which getLiveRoomToken and liveEnd use for their server requests.
     */
    override fun getPresenter(): ScourseLivePresenter {
        return ScourseLivePresenter()
    }

    /*
    * 刷新在线人数及处理连麦消息
    * */
    @SuppressLint("HandlerLeak")
    private val mHandler: Handler = object : android.os.Handler() {
        // Dispatches on msg.what. Code 0 refreshes the viewer count from the engine's user list;
        // for example, three users in that list shows 3. Agree codes open the call in video ("1")
        // or audio ("0") mode. Invite codes parse msg.obj, the data JSON, into the user info the
        // dialog replies with.
        override fun handleMessage(msg: Message) {
            if (msg.what == REFRESH_ROOM_PERSON_NUM) {
                if (mEngine != null) {
                    mCurrentRoomPersonNum = mEngine!!.getUserList().size
                }
                tv_look_people_number.text = "观看人数：" + mCurrentRoomPersonNum + "人"
            } else if (msg.what == TEACHER_AGREE_VIDEO_ENTER_LIVE_ROOM) {
                studentJoinedRoom("1")
            } else if (msg.what == TEACHER_REFUSE_VIDEO_ENTER_LIVE_ROOM) {
                toast("您的视频申请被拒绝，请稍后再试")
            } else if (msg.what == TEACHER_AGREE_AUDIO_ENTER_LIVE_ROOM) {
                studentJoinedRoom("0")
            } else if (msg.what == TEACHER_REFUSE_AUDIO_ENTER_LIVE_ROOM) {
                toast("您的语音申请被拒绝，请稍后再试")
            } else if (msg.what == TEACHER_APPLY_AUDIO_CALLING) {
                val obj = msg.obj as String
                val socketUserInfoEntity = JSONUtils.jsonString2Bean(obj, SocketUserInfoEntity::class.java)
                showAudioApplyDialog(socketUserInfoEntity)
            } else if (msg.what == TEACHER_APPLY_VIDEO_CALLING) {
                val obj = msg.obj as String
                val socketUserInfoEntity = JSONUtils.jsonString2Bean(obj, SocketUserInfoEntity::class.java)
                showVideoApplyDialog(socketUserInfoEntity)
            } else if (msg.what == STUDENT_JOIN_LIVE_ROOM) {
                // Sent once the engine reports CONNECTED, announcing this user to the room with
                // the role argument "user".
                val sendUserJoinLiveRoom = SocketSendMessageUtils.sendUserJoinLiveRoom(PreferenceProvider.getUserName(), PreferenceProvider.getUid(), PreferenceProvider.getUserPhoto(), "user")
                sendMessage(sendUserJoinLiveRoom)
            } else if (msg.what == TEACHER_LEAVE_LIVE_ROOM) {
                // Asks the server to end the course; navigation waits for liveEndSuccess.
                liveEnd()
            } else if (msg.what == TEACHER_HANG_UP) {
                // Same teardown as tapping rlyt_options: leave the call, tell the room, hide the
                // call views and resume the player.
                hangUpVideoCall()
                val sendUserHangUpVideoCall = SocketSendMessageUtils.sendUserHangUpVideoCall(PreferenceProvider.getUserName(), PreferenceProvider.getUid(), PreferenceProvider.getUserPhoto(), "user")
                sendMessage(sendUserHangUpVideoCall)
                rlyt_options.visibility = View.GONE
                flyt_webrtc.visibility = View.GONE
                mVideoView.visibility = View.VISIBLE
                mVideoView.start()
            }
        }
    }

    /**
     * 课程结束
     * */
    @SuppressLint("CheckResult")
    private fun liveEnd() {
        // Only the room id is sent, under the key streamName.
        val map = HashMap<String, String>()
        map["streamName"] = mRoomId + ""
        mPresenter.liveEnd(map)
    }

    /**
     * 老师申请语音弹框
     */
    private fun showAudioApplyDialog(socketUserInfoEntity: SocketUserInfoEntity) {
        // The left button does nothing, so refusing sends no reply. Accepting replies with the
        // nickname, uid and photo carried in the invite, then joins the call in audio mode.
        DialogHelper.showCloseLiveDialog(this@ScourseLiveActivity, "老师邀请与您语音连麦，是否同意连麦", "拒绝", "同意",
                object : DialogHelper.LeftButtonClicked {
                    override fun onLeftButtonClicked(view: View?) {
                    }
                },
                object : DialogHelper.RightButtonClicked {
                    override fun onRightButtonClicked(view: View?) {
                        val sendUserLiveAudioAgree = SocketSendMessageUtils.sendUserLiveAudioAgree(socketUserInfoEntity.nickeName, socketUserInfoEntity.uid, socketUserInfoEntity.photo)
                        sendMessage(sendUserLiveAudioAgree)
                        studentJoinedRoom("0")
                    }
                })
    }

    private fun showVideoApplyDialog(socketUserInfoEntity: SocketUserInfoEntity) {
        // Video counterpart of showAudioApplyDialog: accepting sends the video agree message and
        // joins with type "1", so the camera is published unmuted.
        DialogHelper.showCloseLiveDialog(this@ScourseLiveActivity, "老师邀请与您视频连麦，是否同意连麦", "拒绝", "同意",
                object : DialogHelper.LeftButtonClicked {
                    override fun onLeftButtonClicked(view: View?) {
                    }
                },
                object : DialogHelper.RightButtonClicked {
                    override fun onRightButtonClicked(view: View?) {
                        //发送用户同意视频通话的socket
                        val sendUserLiveVideoAgree = SocketSendMessageUtils.sendUserLiveVideoAgree(socketUserInfoEntity.nickeName, socketUserInfoEntity.uid, socketUserInfoEntity.photo)
                        sendMessage(sendUserLiveVideoAgree)
                        studentJoinedRoom("1")
                    }
                })
    }

    /*
    * 学生加入直播间
    * type 1视频通话 0语音通话
    * */
    private fun studentJoinedRoom(joinedType: String) {
        // Rebuilds the local tracks and TrackWindowMgr even when a call is already running; it
        // needs mEngine and mOutMetrics from initWebRTC, because their !! reads throw while they
        // are null.
        initLocalTrackInfoList()
        // Resets the window manager and places this user's local tracks in it.
        addLocalTrackInfo()
        //本地已存在订阅老师的流则不重复订阅
        if (!mIsSubscribeTeacher) {
            //设置订阅老师推流标志为true
            mIsSubscribeTeacher = true
            //暂停播放，切换到连麦画面
            mVideoView.pause()
            // The player is paused rather than stopped, so hang-up can call start() to resume it.
            mVideoView.visibility = View.GONE
            flyt_webrtc.visibility = View.VISIBLE
            // Registers this user in mRoomUserList with empty user data; onLocalPublished then
            // records the published tracks under it.
            userJoinedForStreaming(mUserId!!, "")
            // Order: start capture, publish the local tracks, then subscribe to mRemoteTrackList.
            // With auto-subscribe off, this is the only subscribeTracks call in the class.
            mEngine!!.startCapture()
            mEngine!!.publishTracks(mLocalTrackList)
            mEngine!!.subscribeTracks(mRemoteTrackList)
            rlyt_options.visibility = View.VISIBLE
            tv_options.text = "挂断"
            val connectedToRoom = getString(R.string.connected_to_room)
            logAndToast(connectedToRoom)
            // Audio mode still publishes the camera track but mutes it; "0" gives audio with muted
            // video, and any other value leaves video on.
            if ("0" == joinedType) {
                mEngine!!.muteLocalVideo(true)
            } else {
                mEngine!!.muteLocalVideo(false)
            }
        }
    }

    override fun initData() {
        // The uid and the bundle's streamName and url are read before the player and the token
        // request use them; a missing key yields an empty string.
        mUserId = PreferenceProvider.getUid()
        mRoomId = mBundle.getString("streamName", "")
        mStrVideoPath = mBundle.getString("url", "")
        initVideoPlay()
        // Nothing RTC-related exists until getLiveRoomTokenSuccess stores the token and calls
        // initWebRTC.
        getLiveRoomToken()
    }

    /*
    * 获取直播间roomToken
    * */
    @SuppressLint("CheckResult")
    private fun getLiveRoomToken() {
        // Requests a room token for this stream with permission user.
        val map = HashMap<String, String>()
        map["streamName"] = mRoomId + ""
        map["permission"] = "user"
        mPresenter.getLiveRoomToken(map)
    }

    override fun initView() {
        // The activity is the click listener for all five views; iv_user_img and iv_logo_img have
        // empty branches in onClick.
        iv_back.setOnClickListener(this)
        iv_user_img.setOnClickListener(this)
        iv_logo_img.setOnClickListener(this)
        rlyt_options.setOnClickListener(this)
        iv_raise_hand.setOnClickListener(this)

    }

    override fun onClick(p0: View?) {
        when (p0?.id) {
            // With an engine, the leave message is sent and the room is left before finishing;
            // without one, the activity only finishes.
            R.id.iv_back -> {
                if (mEngine != null) {
                    val sendUserLeaveLiveRoom = SocketSendMessageUtils.sendUserLeaveLiveRoom(PreferenceProvider.getUserName(), PreferenceProvider.getUid(), PreferenceProvider.getUserPhoto(), "user")
                    sendMessage(sendUserLeaveLiveRoom)
                    mEngine!!.leaveRoom()
                }
                finish()
            }
            R.id.iv_user_img -> {
            }
            R.id.iv_logo_img -> {
            }
            R.id.iv_raise_hand -> {
                openPopup()
            }
            R.id.rlyt_options -> {
                //挂断
                hangUpVideoCall()
                // Manual hang-up mirrors the TEACHER_HANG_UP branch in mHandler.
                val sendUserHangUpVideoCall = SocketSendMessageUtils.sendUserHangUpVideoCall(PreferenceProvider.getUserName(), PreferenceProvider.getUid(), PreferenceProvider.getUserPhoto(), "user")
                sendMessage(sendUserHangUpVideoCall)
                rlyt_options.visibility = View.GONE
                flyt_webrtc.visibility = View.GONE
                mVideoView.visibility = View.VISIBLE
                mVideoView.start()
            }
        }
    }

    /**
     * Passes the end result and streamName to ScourseLiveOverActivity, then closes this screen.
     */
    fun liveEndSuccess(liveEndBean: LiveEndBean?) {
        bundle = Bundle()
        bundle?.putParcelable("liveEndEntity", liveEndBean)
        bundle?.putString("streamName", mRoomId)
        startActivity(this, bundle, ScourseLiveOverActivity::class.java)
        finish()
    }

    /**
     * Shows the server's message and leaves the activity open.
     */
    fun liveEndError(simpleResponse: V2SimpleResponse?) {
        toast(simpleResponse?.msg)
    }

    /**
     * Restarts whichever source is active: camera capture during a call, otherwise the player.
     */
    override fun onResume() {
        super.onResume()
        if (mIsSubscribeTeacher) {
            mEngine?.startCapture()
        } else {
            mVideoView.start()
        }
    }

    /**
     * Pauses both sources; stopCapture is skipped when no engine exists.
     */
    override fun onPause() {
        super.onPause()
        mVideoView.pause()
        mEngine?.stopCapture()
    }

    /**
     * Stops the player, destroys and nulls the engine, then disposes the full-screen view and
     * every track window.
     */
    override fun onDestroy() {
        super.onDestroy()
        mVideoView.stopPlayback()

        if (mEngine != null) {
            mEngine!!.destroy()
            mEngine = null
        }
        if (mTrackWindowFullScreen != null) {
            mTrackWindowFullScreen.dispose()
        }

        for (userTrackView in mTrackWindowsList.orEmpty()) {
            userTrackView.dispose()
        }
        mTrackWindowsList?.clear()
    }


    /*
    * 挂断视频等操作
    * */
    private fun hangUpVideoCall() {
        //本地已经推流则取消推流
        if (mLocalTrackList != null)
            // Both lists stay assigned after hang-up. studentJoinedRoom rebuilds the local list
            // and reuses mRemoteTrackList for the next subscribe.
            mEngine!!.unPublishTracks(mLocalTrackList)
        //已经订阅则取消订阅
        if (mRemoteTrackList != null)
            mEngine!!.unSubscribeTracks(mRemoteTrackList)
        //设置订阅标志为false
        mIsSubscribeTeacher = false
        if (mUserId != null) {
            // Removes this user from mRoomUserList, undoing the userJoinedForStreaming call in
            // studentJoinedRoom.
            userLeftForStreaming(mUserId!!)
        }
        // With the flag cleared, onResume resumes the player instead of restarting capture.
        mEngine!!.stopCapture()
    }

    /*
    * 打开popup
    * */
    private fun openPopup() {
        // The popup view and its PopupWindowHelper are recreated on each tap, replacing the
        // previous ones.
        val inflate = LayoutInflater.from(this).inflate(R.layout.layout_choose_hand_popup, null)
        popView = inflate
        popupWindowHelper = PopupWindowHelper(inflate)
        popView?.findViewById<TextView>(R.id.tv_wheat_question)?.setOnClickListener {
            popupWindowHelper?.dismiss()
            // rlyt_options is shown by studentJoinedRoom and hidden on hang-up, so it serves as
            // the in-call check.
            if (rlyt_options.visibility == View.VISIBLE) {
                toast("您已经在通话中，请不要重复申请")
            } else {
                val sendUserLiveAudioApply = SocketSendMessageUtils.sendUserLiveAudioApply(PreferenceProvider.getUserName(), PreferenceProvider.getUid(), PreferenceProvider.getUserPhoto())
                sendMessage(sendUserLiveAudioApply)
            }
        }
        popView?.findViewById<TextView>(R.id.tv_video_question)?.setOnClickListener {
            popupWindowHelper?.dismiss()
            if (rlyt_options.visibility == View.VISIBLE) {
                toast("您已经在通话中，请不要重复申请")
            } else {
                val sendUserLiveVideoApply = SocketSendMessageUtils.sendUserLiveVideoApply(PreferenceProvider.getUserName(), PreferenceProvider.getUid(), PreferenceProvider.getUserPhoto())
                sendMessage(sendUserLiveVideoApply)
            }
        }
        popupWindowHelper?.showAsPopUp(iv_raise_hand, -200, -5)
    }

    /*
    * 初始化播放器状态
    * */
    private fun initVideoPlay() {
        // Player options come from intent extras, falling back to defaults when an extra is
        // absent.
        mVideoView.setBufferingIndicator(loadingView)
        mVideoView.setDisplayAspectRatio(1)
        val mediaCodec = intent.getIntExtra("mediaCodec", 0)
        val options = AVOptions()
        // Some optimization with buffering mechanism when be set to 1
        val liveStreaming = if (mIsLiveStreaming) 1 else 0
        // the unit of timeout is ms
        options.setInteger("timeout", 10 * 1000)
        // mediaCodec defaults to 0 when the extra is missing.
        options.setInteger("mediacodec", mediaCodec)
        // This is 1 while mIsLiveStreaming is true.
        options.setInteger("live-streaming", liveStreaming)
        val disableLog = intent.getBooleanExtra("disable-log", false)
        val level = if (disableLog) 5 else 0
        // disable-log true gives level 5, otherwise 0.
        options.setInteger("log-level", level)
        val cache = intent.getBooleanExtra("cache", false)
        // The cache directory applies only to non-live playback with the cache extra set.
        if (!mIsLiveStreaming && cache) {
            options.setString("cache-dir", SystemDir.DIR_VIDEO_FILE)
        }
        if (intent.getBooleanExtra("video-data-callback", false)) {
            options.setInteger("video-data-callback", 1)
        }
        if (intent.getBooleanExtra("audio-data-callback", false)) {
            options.setInteger("audio-data-callback", 1)
        }

        if (!mIsLiveStreaming) {
            val startPos = intent.getIntExtra("start-pos", 0)
            // start-pos is given in seconds and the option takes milliseconds; for example, 30
            // becomes 30000.
            options.setInteger("start-position", startPos * 1000)
        }

        // Options and listeners are set before setVideoPath; playback itself starts in onResume.
        mVideoView.setAVOptions(options)
        mVideoView.setOnInfoListener(mOnInfoListener)
        mVideoView.setOnVideoSizeChangedListener(mOnVideoSizeChangedListener)
        mVideoView.setOnBufferingUpdateListener(mOnBufferingUpdateListener)
        mVideoView.setOnCompletionListener(mOnCompletionListener)
        mVideoView.setOnErrorListener(mOnErrorListener)
        mVideoView.setOnVideoFrameListener(mOnVideoFrameListener)
        mVideoView.setOnAudioFrameListener(mOnAudioFrameListener)

        // mStrVideoPath comes from the bundle's url and is empty if that key is absent.
        mVideoView.setVideoPath(mStrVideoPath)
        mVideoView.setLooping(intent.getBooleanExtra("loop", false))
    }

    private val mOnInfoListener = PLOnInfoListener { what, extra ->
        if (what == PLOnInfoListener.MEDIA_INFO_VIDEO_BITRATE || what == PLOnInfoListener.MEDIA_INFO_VIDEO_FPS) {
            // Only bitrate and frame-rate info trigger a stats read.
            updateStatInfo()
        }
    }

    private val mOnVideoSizeChangedListener = PLOnVideoSizeChangedListener { width, height -> Log.i(TAG, "onVideoSizeChanged: width = $width, height = $height") }

    private val mOnBufferingUpdateListener = PLOnBufferingUpdateListener { percent -> Log.i(TAG, "onBufferingUpdate: $percent") }

    private val mOnCompletionListener = PLOnCompletionListener {
        Log.i(TAG, "Play Completed !")
        toast("Play Completed !")
    }

    private val mOnErrorListener = PLOnErrorListener { errorCode ->
        Log.e(TAG, "Error happened, errorCode = $errorCode")
        // IO errors return false from the listener. Every other code shows a toast and falls
        // through to the final true, which is the value returned.
        when (errorCode) {
            PLOnErrorListener.ERROR_CODE_IO_ERROR -> {
                Log.e(TAG, "IO Error!")
                return@PLOnErrorListener false
            }
            PLOnErrorListener.ERROR_CODE_OPEN_FAILED -> toast("failed to open player !")
            PLOnErrorListener.ERROR_CODE_SEEK_FAILED -> {
                toast("failed to seek !")
                true
            }
            PLOnErrorListener.ERROR_CODE_CACHE_FAILED -> {
                toast("failed to cache url !")
            }
            else -> toast("unknown error !")
        }
        true
    }


    private val mOnAudioFrameListener = PLOnAudioFrameListener { data, size, sampleRate, channels, format, ts -> Log.i(TAG, "onAudioFrameAvailable: $size, $sampleRate, $channels, $format, $ts") }

    private val mOnVideoFrameListener = PLOnVideoFrameListener { data, size, width, height, format, ts ->
        Log.i(TAG, "onVideoFrameAvailable: $size, $width x $height, $format, $ts")
        // For frames of format 2, if bytes 19 to 22 match a fixed four-byte marker, the eight
        // bytes at 23 to 30 are logged in hex.
        if (format == 2 && BytesToHexUtils.bytesToHex(data.copyOfRange(19, 23)) == "74733634") { // ts64
            Log.i(TAG, " timestamp: " + BytesToHexUtils.bytesToHex(data.copyOfRange(23, 31)))
        }
    }

    private fun updateStatInfo() {
        val bitrate = mVideoView.getVideoBitrate() / 1024
        val fps = mVideoView.getVideoFps()
        runOnUiThread { }
    }


    override fun onRemoteStatisticsUpdated(reports: MutableList<QNStatisticsReport>?) {
        // Logs one line per remote track, using the video or audio loss rate according to the
        // track kind.
        for (report in reports!!) {
            var lostRate = 0
            lostRate = if (report.trackKind == QNTrackKind.VIDEO) {
                report.videoPacketLostRate
            } else {
                report.audioPacketLostRate
            }

            Log.i(TAG, "remote user ${report.userId} rtt ${report.rtt} grade ${report.networkGrade} track ${report.trackId} kind ${report.trackKind.name} lostRate $lostRate")
        }
    }

    override fun onKickedOut(userId: String?) {
        // Being kicked shows a toast, then ends the screen.
        toast(R.string.kicked_by_admin)
        finish()
    }

    override fun onLocalPublished(trackInfoList: MutableList<QNTrackInfo>?) {
        updateRemoteLogText("onLocalPublished")
        // Statistics are enabled once local tracks are published, and mLocalTrackList is recorded
        // under this user.
        mEngine!!.enableStatistics()
        mRoomUserList!!.onTracksPublished(mUserId, mLocalTrackList)

    }

    override fun onAudioRouteChanged(routing: QNAudioDevice?) {
        updateRemoteLogText("onAudioRouteChanged: " + routing?.name)
    }

    override fun onMessageReceived(qnCustomMessage: QNCustomMessage?) {
        // The content is a SocketBaseEntity whose data field is itself JSON for a
        // SocketUserInfoEntity; the uid parsed from it decides whether call messages apply to this
        // user.
        val recMessage = qnCustomMessage?.content
        val baseEntity = JSONUtils.jsonString2Bean(recMessage, SocketBaseEntity::class.java)
        val socketUserInfoEntity = JSONUtils.jsonString2Bean(baseEntity.data, SocketUserInfoEntity::class.java)
        val userUid = socketUserInfoEntity.uid
        // Call messages for other uids are ignored. Statuses 0, 3, 4 and 5 map to handler codes,
        // and 1 does nothing. For example, lianmai_audio with status 3 and this uid posts
        // TEACHER_AGREE_AUDIO_ENTER_LIVE_ROOM.
        if (userUid.equals(mUserId)) {
            if ("lianmai_audio" == baseEntity.messageType) {
                if ("0" == baseEntity.status) {//老师申请语音通话
                    // Status 0 passes the raw data JSON in obj, so the dialog can reply with the
                    // details it carries.
                    mMessage = Message.obtain()
                    mMessage?.what = TEACHER_APPLY_AUDIO_CALLING
                    mMessage?.obj = baseEntity.data
                    mHandler.sendMessage(mMessage)
                } else if ("1" == baseEntity.status) {//等待老师语音
                } else if ("3" == baseEntity.status) {//老师同意语音通话
                    mHandler.sendEmptyMessage(TEACHER_AGREE_AUDIO_ENTER_LIVE_ROOM)
                } else if ("4" == baseEntity.status) {//老师拒绝语音通话
                    mHandler.sendEmptyMessage(TEACHER_REFUSE_AUDIO_ENTER_LIVE_ROOM)
                } else if ("5" == baseEntity.status) {
                    mHandler.sendEmptyMessage(TEACHER_HANG_UP)
                }

            } else if ("lianmai_video" == baseEntity.messageType) {
                if ("0" == baseEntity.status) {//老师申请视频
                    mMessage = Message.obtain()
                    mMessage?.what = TEACHER_APPLY_VIDEO_CALLING
                    mMessage?.obj = baseEntity.data
                    mHandler.sendMessage(mMessage)
                } else if ("1" == baseEntity.status) {//等待老师视频通话
                } else if ("3" == baseEntity.status) {//老师同意视频
                    mHandler.sendEmptyMessage(TEACHER_AGREE_VIDEO_ENTER_LIVE_ROOM)
                } else if ("4" == baseEntity.status) {//老师拒绝视频
                    mHandler.sendEmptyMessage(TEACHER_REFUSE_VIDEO_ENTER_LIVE_ROOM)
                } else if ("5" == baseEntity.status) {
                    //老师挂断电话
                    mHandler.sendEmptyMessage(TEACHER_HANG_UP)
                }
            }
        }
        // Checked whatever the uid: a leaveLiveRoom from a user of type admin ends the course for
        // this student.
        if ("leaveLiveRoom" == baseEntity.messageType) {
            val leaveRoomInfo = JSONUtils.jsonString2Bean(baseEntity.data, SocketUserInfoEntity::class.java)
            if ("admin" == leaveRoomInfo.userType) {
                mHandler.sendEmptyMessage(TEACHER_LEAVE_LIVE_ROOM)
            }

        }
    }

    override fun onStatisticsUpdated(report: QNStatisticsReport) {
        // A null userId or this user's own id marks statistics for local tracks.
        if (report.userId == null || report.userId == mUserId) {
            if (QNTrackKind.AUDIO == report.trackKind) {
                ("\n                    音频码率:" + report.audioBitrate / 1000 + "kbps " +
                        "\n                    音频丢包率:" + report.audioPacketLostRate +
                        "\n                    ").trimIndent()
            } else if (QNTrackKind.VIDEO == report.trackKind) {
                val videoBitrate = report.videoBitrate / 1000
                val videoPacketLostRate = report.videoPacketLostRate
                val videoWidth = report.width
                val videoHeight = report.height
                val videoFrameRate = report.frameRate

            }
        }
    }

    override fun onRemoteUserLeft(remoteUserId: String?) {
        // The count refresh is posted, not done inline, so the TextView update runs on the
        // handler's looper.
        mHandler.sendEmptyMessage(REFRESH_ROOM_PERSON_NUM)
        updateRemoteLogText(String.format("onRemoteUserLeft:remoteUserId = %s", remoteUserId))

        // Drops the user from mRoomUserList.
        userLeftForStreaming(remoteUserId!!)

    }

    override fun onRoomStateChanged(state: QNRoomState?) {
        Log.e("dev", "onRoomStateChanged:${state!!.name}");
        Log.i(TAG, "onRoomStateChanged:${state.name}");
        when (state) {
            QNRoomState.CONNECTING -> {
                val connectingTo = getString(R.string.connecting_to, mRoomId)
                logAndToast(connectingTo)
            }
            QNRoomState.CONNECTED -> {
                // Joining is confirmed, and the join announcement goes out through the handler.
                mIsJoinedRoom = true
                mHandler.sendEmptyMessage(STUDENT_JOIN_LIVE_ROOM)
            }
            QNRoomState.RECONNECTED -> {
                // After reconnecting, this user is registered again in mRoomUserList with empty
                // user data.
                userJoinedForStreaming(mUserId!!, "")
            }
            QNRoomState.RECONNECTING -> {
                val reconnectingTo = getString(R.string.reconnecting_to_room)
                logAndToast(reconnectingTo)
            }
            else -> {}
        }

    }

    override fun onRemoteUnpublished(remoteUserId: String?, trackInfoList: MutableList<QNTrackInfo>?) {
        updateRemoteLogText(String.format("onRemoteUnpublished:remoteUserId = %s", remoteUserId))
        // Removes the windows for these tracks first, then the user's tracks in mRoomUserList.
        mTrackWindowMgr?.removeTrackInfo(remoteUserId, trackInfoList)
        mRoomUserList!!.onTracksUnPublished(remoteUserId, trackInfoList)

    }

    override fun onCreateMergeJobSuccess(mergeJobId: String?) {
    }

    override fun onRemoteUserMuted(remoteUserId: String?, trackInfoList: MutableList<QNTrackInfo>?) {
        updateRemoteLogText(String.format("onRemoteUserMuted:remoteUserId = %s", remoteUserId))
        if (mTrackWindowMgr != null) {
            // A mute only updates the window manager, and only once a call has created it.
            mTrackWindowMgr!!.onTrackInfoMuted(remoteUserId)
        }

    }

    override fun onRemoteUserJoined(remoteUserId: String?, userData: String?) {
        mHandler.sendEmptyMessage(REFRESH_ROOM_PERSON_NUM)
        updateRemoteLogText(String.format("onRemoteUserJoined:remoteUserId = %s ,userData = %s", remoteUserId, userData))
        // Stores the remote user's join data, which onRemotePublished later parses to read its
        // userType.
        userJoinedForStreaming(remoteUserId!!, userData!!)
    }


    override fun onRoomLeft() {
    }

    override fun onRemotePublished(remoteUserId: String?, trackInfoList: MutableList<QNTrackInfo>?) {
        // A call subscribes to the teacher's tracks, so another student's (joined as "user") are
        // not kept for it.
        val joined = JSONUtils.jsonString2Bean(mRoomUserList!!.getRoomUserById(remoteUserId)?.userData, SocketBaseEntity::class.java)
        // Two-level parse: the user data into SocketBaseEntity, then its data into
        // SocketUserInfoEntity. Any other userType, including a missing one, replaces
        // mRemoteTrackList; for example, an admin publishing audio and video makes both the tracks
        // the next call subscribes to.
        if ("user" != JSONUtils.jsonString2Bean(joined?.data, SocketUserInfoEntity::class.java)?.userType) {
            mRemoteTrackList = trackInfoList
        }
        updateRemoteLogText(String.format("onRemotePublished:remoteUserId = %s", remoteUserId))
        // Recorded in mRoomUserList for every publisher, whatever its type.
        mRoomUserList!!.onTracksPublished(remoteUserId, trackInfoList)

    }

    override fun onSubscribed(remoteUserId: String?, trackInfoList: MutableList<QNTrackInfo>?) {
        updateRemoteLogText(String.format("onSubscribed:remoteUserId = %s", remoteUserId))
        // The subscribed list replaces the one chosen in onRemotePublished; its windows are added
        // only when a call has built the manager.
        mRemoteTrackList = trackInfoList
        if (mTrackWindowMgr != null) {
            mTrackWindowMgr!!.addTrackInfo(remoteUserId, trackInfoList)
        }
    }

    private fun updateRemoteLogText(logText: String) {
        Log.i(TAG, logText)
    }

    override fun onError(errorCode: Int, description: String?) {
        // Captured for the delayed rejoin below.
        val handler = mHandler
        when (errorCode) {
            10001 -> logAndToast("roomToken 错误，请检查后重新生成，再加入房间")
            10002 -> {
                logAndToast("roomToken过期")
                // Rejoins at once with the stored token.
                mEngine!!.joinRoom(mRoomToken)
            }

            // 重连 token 错误或鉴权失败：重置本地画面后延时重新加入房间
            10004, 20111 -> {
                // Only when a call has built the window manager and local tracks: clear the
                // windows and re-add this user's tracks, without mLocalScreenTrack.
                if (mTrackWindowMgr != null && mLocalTrackList != null) {
                    mTrackWindowMgr!!.reset()

                    val localRemoveAudioVideoTrackInfo = ArrayList(mLocalTrackList!!)
                    localRemoveAudioVideoTrackInfo.remove(mLocalScreenTrack)
                    mTrackWindowMgr!!.addTrackInfo(mUserId, localRemoveAudioVideoTrackInfo)
                }

                if (errorCode == 10004) {
                    logAndToast("ERROR_RECONNECT_TOKEN_ERROR 即将重连，请注意网络质量！")
                }
                if (errorCode == 20111) {
                    logAndToast("ERROR_AUTH_FAIL 即将重连")
                }
                // Rejoins with the same stored token after 1000 ms.
                handler.postDelayed({
                    mEngine!!.joinRoom(mRoomToken)
                }, 1000)
            }

            10005 -> {
                // A closed room is fatal: reportError shows one non-cancelable dialog, and its OK
                // button finishes the activity.
                reportError("房间被关闭")
            }
            20503 -> {
                logAndToast("请检查摄像头权限，或者被占用")
            }
            10051 -> {
                logAndToast("请检查用户权限:$description")
            }

            10053 -> {
                logAndToast("请检查参数设置:$description")
            }

            10022 ->
                logAndToast("不允许同一用户重复加入")
            10011 ->
                logAndToast("房间人数已满!")
            20103 ->
                logAndToast("roomToken 错误，请检查后重新生成，再加入房间")

            20500 -> {
                // Outside the room, rejoin; inside it, publish mLocalTrackList again.
                if (mEngine!!.roomState != QNRoomState.CONNECTED && mEngine!!.roomState != QNRoomState.RECONNECTED) {
                    logAndToast("发布失败，请加入房间发布: $description")
                    mEngine!!.joinRoom(mRoomToken)
                } else {
                    logAndToast("发布失败: $description")
                    mEngine!!.publishTracks(mLocalTrackList)
                }
            }
            else -> {
                // Any other code is shown with its description.
                logAndToast("errorCode:$errorCode description:$description")
            }
        }
    }

    fun getLiveRoomTokenSuccess(roomTokenBean: RoomTokenBean) {
        // The token is stored for joinRoom and for every rejoin in onError.
        mRoomToken = roomTokenBean.token
        initWebRTC()
    }

    /**
     * 初始化连麦引擎
     * */
    private fun initWebRTC() {
        // Keeps the screen on and lets the window show over the lock screen during the class.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                or WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                or WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD)
        val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager

        mOutMetrics = DisplayMetrics()
        // Real metrics include the system bar areas; the width, height and density feed
        // TrackWindowMgr.
        wm.defaultDisplay.getRealMetrics(mOutMetrics)

        mScreenWidth = mOutMetrics!!.widthPixels

        mScreenHeight = mOutMetrics!!.heightPixels
        mTrackWindowsList = LinkedList(listOf(
                track_window_a
        ))

        for (permission in MANDATORY_PERMISSIONS) {
            // 0 is PackageManager.PERMISSION_GRANTED. On the first missing permission, the result
            // is RESULT_CANCELED, the activity finishes, and no engine is created.
            if (checkCallingOrSelfPermission(permission) != 0) {
                logAndToast("Permission $permission is not granted")
                setResult(RESULT_CANCELED)
                finish()
                return
            }
        }
        // The engine comes first, then mRoomUserList, which callbacks after joinRoom read with !!.
        initQNRTCEngine()
        initMergeLayoutConfig()

        val socketUserJoinEntity = SocketSendMessageUtils.sendUserJoinLiveRoom(PreferenceProvider.getUserName(), PreferenceProvider.getUid(), PreferenceProvider.getUserPhoto(), "user")

        // The join message is passed as this user's user data for the room.
        mEngine?.joinRoom(mRoomToken, socketUserJoinEntity)
    }

    fun getLiveRoomTokenError(simpleResponse: V2SimpleResponse?) {
        toast(simpleResponse?.msg)
    }

    private fun logAndToast(msg: String) {
        // Cancels the previous toast, so rapid messages replace each other instead of queuing.
        Log.d(TAG, msg)
        mLogToast?.cancel()
        mLogToast = Toast.makeText(this, msg, Toast.LENGTH_SHORT)
        mLogToast!!.show()
    }

    private fun initQNRTCEngine() {
        mCaptureMode = 0
        // 1280 by 720 at 25 fps, used for both encoding and preview, with an 800000 bps video
        // bitrate and the front camera.
        val videoFormat = QNVideoFormat(VIDEO_ENCODE_WIDTH, VIDEO_ENCODE_HEIGHT, 25)
        val setting = QNRTCSetting()
        setting.setCameraID(QNRTCSetting.CAMERA_FACING_ID.FRONT)
                .setHWCodecEnabled(true)
                .setMaintainResolution(false)
                .setVideoBitrate(800000)
                .setLowAudioSampleRateEnabled(false)
                .setAEC3Enabled(false)
                .setVideoEncodeFormat(videoFormat)
                .setVideoPreviewFormat(videoFormat)
        mEngine = QNRTCEngine.createEngine(applicationContext, setting, this)
        // With auto-subscribe off, remote tracks are subscribed only when studentJoinedRoom calls
        // subscribeTracks.
        mEngine?.setAutoSubscribe(false)
    }

    private fun initMergeLayoutConfig() {
        // Creates mRoomUserList, which userJoinedForStreaming, userLeftForStreaming and the
        // publish callbacks require.
        mLiveMergeConfig = LiveMergeConfig(this)
        mRoomUserList = RoomUserList()
    }

    private fun sendMessage(sendContent: String) {
        // Does nothing while the engine is null; otherwise it sends the content as a custom room
        // message with null as the first argument.
        mEngine?.sendMessage(null, mUserId, sendContent)
    }

    private fun userLeftForStreaming(userId: String) {
        mRoomUserList!!.onUserLeft(userId)
    }

    private fun userJoinedForStreaming(userId: String, userData: String) {
        mRoomUserList!!.onUserJoined(userId, userData)
    }

    private fun reportError(errorMessage: String) {
        // Later errors are ignored once the flag is set, so at most one dialog appears.
        if (!mIsError) {
            mIsError = true
            disconnectWithErrorMessage(errorMessage)
        }
    }

    @SuppressLint("StringFormatInvalid")
    private fun disconnectWithErrorMessage(errorMessage: String) {
        AlertDialog.Builder(this)
                .setTitle(getText(R.string.channel_error_title))
                .setMessage(errorMessage)
                .setCancelable(false)
                .setNeutralButton(R.string.ok) { di, _ ->
                    di.cancel()
                    finish()
                }
                .create()
                .show()
    }

    private fun initLocalTrackInfoList() {
        mLocalTrackList = ArrayList()

        // Both tracks are master tracks; the camera track carries VIDEO_CAMERA_TAG.
        mLocalAudioTrack = mEngine!!.createTrackInfoBuilder().setSourceType(QNSourceType.AUDIO).setMaster(true).create()
        mLocalTrackList?.add(mLocalAudioTrack!!)

        mLocalVideoTrack = mEngine!!
                .createTrackInfoBuilder()
                .setSourceType(QNSourceType.VIDEO_CAMERA)
                .setMaster(true)
                .setTag(VIDEO_CAMERA_TAG)
                .create()
        mLocalTrackList?.add(mLocalVideoTrack!!)

        val density = mOutMetrics!!.density

        // Creates a fresh manager for each call from this user, screen size, density, engine,
        // full-screen view and the single small window.
        mTrackWindowMgr = TrackWindowMgr(
                mUserId,
                mScreenWidth,
                mScreenHeight,
                density,
                mEngine,
                mTrackWindowFullScreen,
                mTrackWindowsList
        )
    }

    private fun addLocalTrackInfo() {
        // The copy lets mLocalScreenTrack be removed without changing mLocalTrackList, which is
        // still published.
        val localAudioVideoTrackInfo = ArrayList(mLocalTrackList!!)
        localAudioVideoTrackInfo.remove(mLocalScreenTrack)

        mTrackWindowMgr!!.reset()
        mTrackWindowMgr!!.addTrackInfo(mUserId, localAudioVideoTrackInfo)
    }

    override fun getResId(): Int {
        return R.layout.activity_s_course_live
    }

    companion object {
        /**
         * Also the video format size passed to the engine in initQNRTCEngine.
         */
        private const val VIDEO_ENCODE_WIDTH = 1280 // 给预览和推流使用
        private const val VIDEO_ENCODE_HEIGHT = 720
        private const val VIDEO_CAMERA_TAG = "camera"
    }
}
