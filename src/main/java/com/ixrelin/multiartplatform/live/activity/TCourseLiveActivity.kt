/*
 * Runs a teacher's live class on the Qiniu RTC engine. It captures camera and microphone, joins a
 * room with a server-issued token, publishes local tracks and keeps a merged stream layout updated
 * as members publish or leave. Start-up is a chain: initData creates the engine and asks the
 * presenter for a token, getLiveRoomTokenSuccess runs initWebRTC to build tracks and join, and the
 * CONNECTED room state publishes them. Custom room messages from students (join, leave, audio or
 * video call requests and status changes) update mCurrentStudentList. The popup adapter and viewer
 * count are then redrawn through mHandler. Closing the room goes through a confirm dialog and the
 * presenter's liveEnd, and only liveEndSuccess leaves the room and opens the summary screen.
 */
package com.ixrelin.multiartplatform.live.activity

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.qiniu.droid.rtc.QNBeautySetting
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
import com.qiniu.droid.rtc.model.QNMergeJob
import com.qiniu.droid.rtc.model.QNMergeTrackOption
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.live.adapter.StudentListAdapter
import com.ixrelin.multiartplatform.live.config.LiveMergeConfig
import com.ixrelin.multiartplatform.live.entity.LiveEndBean
import com.ixrelin.multiartplatform.live.entity.RTCUser
import com.ixrelin.multiartplatform.live.entity.RoomTokenBean
import com.ixrelin.multiartplatform.live.entity.RoomUserList
import com.ixrelin.multiartplatform.live.entity.SocketBaseEntity
import com.ixrelin.multiartplatform.live.entity.SocketUserInfoEntity
import com.ixrelin.multiartplatform.live.entity.StudentListBean
import com.ixrelin.multiartplatform.live.presenter.TCourseLivePresenter
import com.ixrelin.multiartplatform.live.utils.SocketSendMessageUtils
import com.ixrelin.multiartplatform.live.utils.SplitUtils
import com.ixrelin.multiartplatform.live.utils.TrackWindowMgr
import com.ixrelin.multiartplatform.live.widget.DialogHelper
import com.ixrelin.multiartplatform.live.widget.UserTrackView
import com.ixrelin.multiartplatform.live.widget.UserTrackViewFullScreen
import com.ixrelin.multiartplatform.utils.JSONUtils
import com.ixrelin.multiartplatform.utils.PopupWindowHelper
import com.ixrelin.multiartplatform.utils.PreferenceProvider
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse

import java.util.LinkedList

/**
 * Serves as the screen and as the engine's event listener, so engine events arrive as the
 * overridden on* methods below. Presenter results come back through the public ...Success and
 * ...Error methods.
 */
class TCourseLiveActivity : BaseMvpActivity<TCourseLivePresenter>(), QNRTCEngineEventListener {
    /**
     * The message codes declared next (0 for the viewer count, 0x1, 0x2, 0x3) are the `what`
     * values mHandler switches on, so they must stay distinct.
     */
    private val TAG = "TCourseLiveActivity"
    //学生申请视频通话
    private val STUDENT_APPLY_VIDEO_ENTER_LIVE_ROOM = 0x1
    //学生申请语音通话
    private val STUDENT_APPLY_AUDIO_ENTER_LIVE_ROOM = 0x2
    //刷新房间人数
    private var REFRESH_ROOM_PERSON_NUM = 0
    //刷新房间学生列表
    internal val REFRESH_ROOM_STUDENT_LIST = 0x3
    /**
     * Set only by getLiveRoomTokenSuccess. The first joinRoom and every rejoin in onError reuse
     * this same token, and it is null until the presenter answers.
     */
    private var mRoomToken: String? = null

    /**
     * Created in initQNRTCEngine, then destroyed and nulled in onDestroy. Button handlers
     * null-check it, but most engine callbacks dereference it with !!.
     */
    private var mEngine: QNRTCEngine? = null
    /**
     * Holds the nine small views filled in initData, in order a to i, which is the order
     * TrackWindowMgr receives them. They are disposed and the list is cleared in onDestroy.
     */
    private var mTrackWindowsList: MutableList<UserTrackView>? = null
    /**
     * Built in initWebRTC, so it stays null until the token arrives; the null checks in
     * onSubscribed and the other track callbacks depend on that.
     */
    private var mTrackWindowMgr: TrackWindowMgr? = null

    /**
     * Starts false, so the first tap on the effects button turns beauty on.
     */
    private var mBeautyEnabled = false

    /**
     * Holds every local track to publish, built in initLocalTrackInfoList. Staying null until the
     * token arrives lets onResume skip startCapture before initWebRTC has run.
     */
    private var mLocalTrackList: MutableList<QNTrackInfo>? = null
    private var mLocalAudioTrack: QNTrackInfo? = null
    private var mLocalVideoTrack: QNTrackInfo? = null
    /**
     * Only created for capture modes 1 and 3. Lists given to TrackWindowMgr drop it, so the screen
     * track is published but not previewed.
     */
    private var mLocalScreenTrack: QNTrackInfo? = null

    /**
     * 采集模式：0 摄像头，1 屏幕，3 屏幕与摄像头
     */
    private var mCaptureMode: Int = 0

    /**
     * Set in startPublishLive when the merge config supplies a custom job. Its id is passed to
     * every merge call and its size to resetMergeStream; while it is null, a null job id and
     * 1280x720 are used.
     */
    private var mCurrentMergeJob: QNMergeJob? = null

    /**
     * Real display size from initData. It sizes TrackWindowMgr and the half-size format for screen
     * tracks.
     */
    private var mScreenWidth: Int = 0
    private var mScreenHeight: Int = 0

    /**
     * Keeps the last toast from logAndToast so it can be cancelled before the next one is shown.
     */
    private var mLogToast: Toast? = null
    /**
     * One-shot latch in reportError, so a repeated fatal error opens only one dialog.
     */
    private var mIsError: Boolean = false

    /**
     * Built in initMergeLayoutConfig during initWebRTC. startPublishLive dereferences it with !!.
     */
    private var mLiveMergeConfig: LiveMergeConfig? = null

    private var mRoomId: String? = null

    /**
     * Per-user track bookkeeping that feeds the merge layout. It is updated on member join, leave,
     * publish, unpublish and reconnect.
     */
    private var mRoomUserList: RoomUserList? = null
    /**
     * Set to the first room user when publishing starts, and handed to the merge config.
     */
    private var mChooseUser: RTCUser? = null

    /**
     * Recomputed from the engine's user list each time REFRESH_ROOM_PERSON_NUM is handled.
     */
    private var mCurrentRoomPersonNum = 0//当前房间内观看人数

    /**
     * Replaced each time the popup opens and null before the first open. Until then,
     * REFRESH_ROOM_STUDENT_LIST messages have no effect.
     */
    private var studentListAdapter: StudentListAdapter? = null
    /**
     * 1,500,000 bits per second, i.e. 1500 kbps, applied to screen-capture tracks only.
     */
    private val BITRATE_FOR_SCREEN_VIDEO = 1500000
    /**
     * Checked in initData. A single missing permission finishes the activity with RESULT_CANCELED
     * before the engine is created.
     */
    private val MANDATORY_PERMISSIONS = arrayOf("android.permission.MODIFY_AUDIO_SETTINGS", "android.permission.RECORD_AUDIO", "android.permission.INTERNET")
    /**
     * Becomes true in the CONNECTED room state. initWebRTC joins only while it is false.
     */
    private var mIsJoinedRoom: Boolean = false
    /**
     * Never reassigned in this class. It gates all merge-layout work and the self-registration in
     * onRoomStateChanged.
     */
    private var mIsAdmin: Boolean = true
    @Volatile
    private var mIsStreaming: Boolean = false

    /**
     * Student roster built from enterLiveRoom join data and trimmed on leaveLiveRoom messages. The
     * flags isApply, isCalling, isAudioCall and isVideoCall track call state, and the adapter
     * receives this same list object.
     */
    val mCurrentStudentList = ArrayList<StudentListBean>()

    private var popupWindowHelper: PopupWindowHelper? = null
    private var popView: View? = null

    /**
     * Assigned in initData. initWebRTC reads its density, so initData must run first.
     */
    private lateinit var moutMetrics: DisplayMetrics
    /**
     * Read from PreferenceProvider.uid. It is compared against message senders and statistics
     * reports to ignore the teacher's own traffic.
     */
    private var mUserId: String? = null
    private var mStrChapterId: String? = null
    private var mPublishUrl: String? = null
    var bundle: Bundle? = null
    fun startLiveSuccess(v2GeneralResult: V2GeneralResult<*>?) {
    }

    fun startLiveError(simpleResponse: V2SimpleResponse?) {
    }

    /**
     * Reassigned with a pooled Message for each call request received in onMessageReceived.
     */
    var mMessage: Message? = null
    /**
     * Handler() binds to the Looper of the thread that constructs the activity. Room callbacks
     * post here to touch the student list adapter and the viewer count text.
     */
    internal val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            // Example: with three entries in the engine's userList the label reads 观看人数：3人.
            // Without an engine, the previous count is shown again.
            if (msg.what == REFRESH_ROOM_PERSON_NUM) {
                if (mEngine != null) {
                    mCurrentRoomPersonNum = mEngine!!.userList.size
                }
                val mTvLookNum = findViewById<TextView>(R.id.tv_look_live_num)
                mTvLookNum.text = "观看人数：" + mCurrentRoomPersonNum + "人"
            } else if (msg.what == STUDENT_APPLY_AUDIO_ENTER_LIVE_ROOM) {
                // obj carries the raw data JSON from the room message. It is parsed here again,
                // and !! throws if parsing yields null.
                val data = msg.obj as String
                val socketUserInfoEntity = JSONUtils.jsonString2Bean<SocketUserInfoEntity>(data, SocketUserInfoEntity::class.java)
                showAudioApplyDialog(socketUserInfoEntity!!)
            } else if (msg.what == STUDENT_APPLY_VIDEO_ENTER_LIVE_ROOM) {
                val data = msg.obj as String
                val socketUserInfoEntity = JSONUtils.jsonString2Bean<SocketUserInfoEntity>(data, SocketUserInfoEntity::class.java)
                showVideoApplyDialog(socketUserInfoEntity!!)
            } else if (msg.what == REFRESH_ROOM_STUDENT_LIST) {
                // Passes the shared list object again so the adapter redraws the flags changed in
                // onMessageReceived.
                if (studentListAdapter != null) {
                    studentListAdapter!!.setList(mCurrentStudentList)
                }
            }
        }
    }


    override fun getPresenter() = TCourseLivePresenter()
    /**
     * The left button rejects and the right accepts. Both listener classes are given the applicant
     * so they can reply to that user.
     */
    private fun showAudioApplyDialog(socketUserInfoEntity: SocketUserInfoEntity) {
        DialogHelper.showCloseLiveDialog(this, socketUserInfoEntity.nickeName + "邀请与您语音连麦，是否同意连麦", "拒绝", "同意", AudioApplyCancelListener(), AudioApplyAgreeListener(socketUserInfoEntity, this))
    }

    private fun showVideoApplyDialog(socketUserInfoEntity: SocketUserInfoEntity) {
        DialogHelper.showCloseLiveDialog(this, socketUserInfoEntity.nickeName + "邀请与您视频连麦，是否同意连麦", "拒绝", "同意"
                , VideoApplyCancelListener(), VideoApplyAgreeListener(socketUserInfoEntity, this))
    }

    /**
     * The order matters: window flags, real metrics, track windows, permission check, engine
     * creation, bundle values and finally the asynchronous token request. A failed permission
     * returns before initQNRTCEngine, so mEngine stays null.
     */
    override fun initData() {
        // Wakes the screen, shows over the lock screen, hides the status bar and keeps the screen
        // on while streaming.
        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or WindowManager.LayoutParams.FLAG_FULLSCREEN or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        val mWindowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        moutMetrics = DisplayMetrics()
        // getRealMetrics reports the full display size, including areas used by system bars.
        mWindowManager.defaultDisplay.getRealMetrics(moutMetrics)
        mScreenWidth = moutMetrics.widthPixels
        mScreenHeight = moutMetrics.heightPixels
        this.mTrackWindowsList = LinkedList()
        if (mTrackWindowsList != null) {
            mTrackWindowsList!!.add(findViewById<UserTrackView>(R.id.track_window_a))
        }
        if (mTrackWindowsList != null) {
            mTrackWindowsList!!.add(findViewById<UserTrackView>(R.id.track_window_b))
        }
        if (mTrackWindowsList != null) {
            mTrackWindowsList!!.add(findViewById<UserTrackView>(R.id.track_window_c))
        }
        if (mTrackWindowsList != null) {
            mTrackWindowsList!!.add(findViewById<UserTrackView>(R.id.track_window_d))
        }
        if (mTrackWindowsList != null) {
            mTrackWindowsList!!.add(findViewById<UserTrackView>(R.id.track_window_e))
        }
        if (mTrackWindowsList != null) {
            mTrackWindowsList!!.add(findViewById<UserTrackView>(R.id.track_window_f))
        }
        if (mTrackWindowsList != null) {
            mTrackWindowsList!!.add(findViewById<UserTrackView>(R.id.track_window_g))
        }
        if (mTrackWindowsList != null) {
            mTrackWindowsList!!.add(findViewById<UserTrackView>(R.id.track_window_h))
        }
        if (mTrackWindowsList != null) {
            mTrackWindowsList!!.add(findViewById<UserTrackView>(R.id.track_window_i))
        }
        // Any single ungranted permission ends the screen. The track window list is already filled
        // at this point, so onDestroy can still iterate it.
        for (permission in MANDATORY_PERMISSIONS) {
            if (checkCallingOrSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                logAndToast("Permission " + permission + " is not granted")
                setResult(Activity.RESULT_CANCELED)
                finish()
                return
            }
        }
        initQNRTCEngine()
        mUserId = PreferenceProvider.uid
        // A missing key yields "" rather than null.
        mRoomId = mBundle.getString("streamName", "")
        mStrChapterId = mBundle.getString("chapterId", "")
        mPublishUrl = mBundle.getString("publishUrl", "")
        // Continues asynchronously in getLiveRoomTokenSuccess or getLiveRoomTokenError.
        getLiveRoomToken()

    }
    /**
     * Requests a token with admin permission for the stream name. `mRoomId + ""` turns a null id
     * into the text "null".
     */
    private fun getLiveRoomToken() {
        val map = HashMap<String, String>()
        map.put("streamName", mRoomId + "")
        map.put("permission", "admin")
        mPresenter.getLiveRoomToken(map)

    }

    /**
     * The activity is the click listener for each control, and onClick routes by view id.
     */
    override fun initView() {
        findViewById<ImageView>(R.id.iv_user_img).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_start_live).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_switch_camera).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_manager_student).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_special_effects).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_exit).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rlyt_options).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.rlyt_options -> {
                // The hang-up bar targets the student marked as calling, or the first list entry
                // when none is marked; with an empty list this throws IndexOutOfBoundsException.
                val mStudentListBean = mCurrentStudentList.firstOrNull { it.isCalling } ?: mCurrentStudentList.get(0)
                val message = SocketSendMessageUtils.sendUserHangUpVideoCall(
                    mStudentListBean.nickName,
                    mStudentListBean.uid, mStudentListBean.photo, "user"
                )
                sendMessage(message)
                findViewById<RelativeLayout>(R.id.rlyt_options).visibility = View.GONE
            }


            // The outcome of the switch is reported to CameraSwitchResultListener, not returned.
            R.id.iv_switch_camera -> {
                if (mEngine != null) {
                    mEngine!!.switchCamera(CameraSwitchResultListener())
                }
            }
            R.id.iv_manager_student -> openPopup(findViewById<ImageView>(R.id.iv_manager_student))
            // Each tap flips the flag and resends the same fixed 0.5 preset. The enable flag alone
            // decides whether beauty is on.
            R.id.iv_special_effects -> {
                if (mEngine != null) {
                    mBeautyEnabled = !mBeautyEnabled
                    val setting = QNBeautySetting(0.5f, 0.5f, 0.5f)
                    setting.setEnable(mBeautyEnabled)
                    mEngine!!.setBeauty(setting)
                }
            }
            R.id.tv_start_live -> {
                startPublishLive()
            }
            // Only asks for confirmation; the room is left later in liveEndSuccess.
            R.id.iv_exit -> closeLiveRoom()
        }
    }

    /**
     * 弹出学生管理窗口
     */
    private fun openPopup(view: View) {
        // Inflates a fresh popup and a new adapter on each open. studentListAdapter then points at
        // the newest one, which later handler refreshes update.
        val inflater = LayoutInflater.from(this)
        popView = inflater.inflate(R.layout.layout_manager_student_popup, null)
        popupWindowHelper = PopupWindowHelper(popView)
        var rlv_student_list: RecyclerView? = null
        if (popView != null) {
            rlv_student_list = popView!!.findViewById(R.id.rlv_student_list)
            if (rlv_student_list != null) {
                rlv_student_list.setHasFixedSize(false)
            }
            //禁用嵌套滑动
            if (rlv_student_list != null) {
                rlv_student_list.setNestedScrollingEnabled(false)
            }
            val layoutManager = LinearLayoutManager(this)
            if (rlv_student_list != null) {
                rlv_student_list.layoutManager = layoutManager
            }

            studentListAdapter = StudentListAdapter()
            studentListAdapter?.clickListener = (object : StudentListAdapter.ClickListener {
                override fun setOnClickVideoListener(position: Int) {
                    // isCalling scans the whole roster, so any ongoing call blocks a new request.
                    // This student's own flag only chooses which refusal text is shown.
                    if (isCalling()) {
                        if (mCurrentStudentList[position].isVideoCall) {
                            toast("您已经在视频通话中，请不要重复申请")
                        } else {
                            toast("您同时只能和一个人进行语音或者视频通话")
                        }
                    } else {
                        // Sends the invitation to the room carrying this student's name, uid and
                        // photo. The student list changes only when a reply message arrives.
                        val message = SocketSendMessageUtils.sendUserLiveVideoApply(
                                mCurrentStudentList[position].nickName, mCurrentStudentList[position].uid, mCurrentStudentList[position].photo)
                        sendMessage(message)
                    }
                }

                override fun setOnClickVoiceListener(position: Int) {
                    if (isCalling()) {
                        if (mCurrentStudentList[position].isAudioCall) {
                            toast("您已经在语音通话中，请不要重复申请")
                        } else {
                            toast("您同时只能和一个人进行语音或者视频通话")
                        }
                    } else {
                        val message = SocketSendMessageUtils.sendUserLiveAudioApply(
                                mCurrentStudentList[position].nickName, mCurrentStudentList[position].uid, mCurrentStudentList[position].photo)
                        sendMessage(message)
                    }
                }
                // Accepting shows the hang-up bar before the agree message is sent, so the bar is
                // visible even if sendMessage does nothing because the engine is null. A video
                // application is answered with a video agree, an audio one with an audio agree.
                override fun setOnClickAcceptListener(position: Int) {
                    findViewById<RelativeLayout>(R.id.rlyt_options).visibility = View.VISIBLE
                    val message = if (mCurrentStudentList[position].isVideoCall) SocketSendMessageUtils.sendUserLiveVideoAgree(
                            mCurrentStudentList[position].nickName, mCurrentStudentList[position].uid, mCurrentStudentList[position].photo)
                    else SocketSendMessageUtils.sendUserLiveAudioAgree(
                            mCurrentStudentList[position].nickName, mCurrentStudentList[position].uid, mCurrentStudentList[position].photo)
                    sendMessage(message)
                }
            })
        }
        rlv_student_list?.adapter = studentListAdapter
        studentListAdapter?.setList(mCurrentStudentList)
        // Anchored to the manage-students button, offset by -50 and -20.
        popupWindowHelper?.showAsPopUp(findViewById<ImageView>(R.id.iv_manager_student), -50, -20)
    }

    //是否有学生正在通话中
    private fun isCalling(): Boolean {
        // Returns true as soon as any roster entry is calling, and false for an empty roster.
        for (i in mCurrentStudentList.indices) {
            if (mCurrentStudentList[i].isCalling) {
                return true
            }
        }
        return false
    }

    /**
     * Cancelling closes the dialog. Confirming starts the server call, and the room stays joined
     * until that call succeeds.
     */
    private fun closeLiveRoom() {
        DialogHelper.showCloseLiveDialog(this, "您确定要关闭直播吗？", "取消", "确定", CloseLiveRoomLeftListener(), object : DialogHelper.RightButtonClicked {
            override fun onRightButtonClicked(view: View?) {
                liveEnd()
            }

        })

    }

    /**
     * The `!!` throws if no teacher id is stored. Chapter id and stream name are sent as text,
     * with null becoming "null".
     */
    private fun liveEnd() {
        val teacherId = PreferenceProvider.teacherId!!
        val map = HashMap<String, String>()
        map.put("teacherId", teacherId)
        map.put("chapterId", mStrChapterId + "")
        map.put("streamName", mRoomId + "")
        mPresenter.liveEnd(map)
    }

    /**
     * The leave notice is sent before leaveRoom, while the engine is still in the room to deliver
     * it. Then the summary screen opens with overType "0" and this one finishes.
     */
    fun liveEndSuccess(liveEndBean: LiveEndBean) {
        if (mEngine != null) {
            val message = SocketSendMessageUtils.sendUserLeaveLiveRoom(PreferenceProvider.userName, PreferenceProvider.uid, PreferenceProvider.userPhoto, "admin")
            sendMessage(message)
            mEngine!!.leaveRoom()
        }
        bundle = Bundle()
        bundle!!.putParcelable("liveEndEntity", liveEndBean)
        bundle!!.putString("overType", "0")
        startActivity(this@TCourseLiveActivity, bundle, TCourseLiveOverActivity::class.java)
        finish()
    }
    /**
     * Only shows the server message; the room and stream keep running.
     */
    fun liveEndError(simpleResponse: V2SimpleResponse?) {
        toast(simpleResponse?.msg)
    }
    /**
     * Capture stops whenever the screen is hidden. onResume restarts it only once local tracks
     * exist, so the first capture always starts in initWebRTC.
     */
    override fun onPause() {
        super.onPause()
        if (this.mEngine != null) {
            this.mEngine!!.stopCapture()
        }
    }

    override fun onResume() {
        super.onResume()
        if (this.mEngine != null && this.mLocalTrackList != null) {
            this.mEngine!!.startCapture()
        }
    }

    /**
     * A running merge job is stopped before the engine is destroyed, because it needs a live
     * engine. Track views are disposed afterwards.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (this.mEngine != null) {
            if (mIsAdmin && this.mIsStreaming) {
                this.mEngine!!.stopMergeStream(if (this.mCurrentMergeJob == null) null else this.mCurrentMergeJob!!.mergeJobId)
                mIsStreaming = false
            }
            this.mEngine!!.destroy()
            this.mEngine = null
        }
        val fullScreenTrackWindow = findViewById<UserTrackViewFullScreen>(R.id.mTrackWindowFullScreen)
        fullScreenTrackWindow?.dispose()
        for (window in this.mTrackWindowsList!!) {
            window.dispose()
        }
        mTrackWindowsList!!.clear()
    }

    override fun onBackPressed() {
        closeLiveRoom()
    }

    /**
     * 点击此按钮，生成合流参数，发送合流成功后开始直播显示。
     */
    private fun startPublishLive() {
        // Silently does nothing before the token arrives or while mRoomUserList is empty.
        if (this.mEngine == null) {
            return
        }
        if (this.mRoomUserList == null || this.mRoomUserList!!.size() == 0) {
            return
        }
        mChooseUser = mRoomUserList!!.getRoomUserByPosition(0)
        mLiveMergeConfig!!.updateConfigInfo(mChooseUser)
        val customMergeJob = mLiveMergeConfig!!.customMergeJob
        // A running merge job is stopped before the new custom job is created. Its id is then used
        // by every later merge call.
        if (customMergeJob != null) {
            if (mIsStreaming) {
                mEngine!!.stopMergeStream(if (this.mCurrentMergeJob == null) null else this.mCurrentMergeJob!!.mergeJobId)
            }
            this.mCurrentMergeJob = customMergeJob
            mEngine!!.createMergeJob(this.mCurrentMergeJob)
        }
        val mergeTrackOptions = mLiveMergeConfig!!.updateMergeOptions()
        Log.i("mergeLog", JSONUtils.toJsonString(mergeTrackOptions))

        var setLayoutStreamList: MutableList<QNMergeTrackOption> = ArrayList()
        var removeLayoutStreamList: MutableList<QNMergeTrackOption> = ArrayList()
        // Splits the options returned by the config: included tracks get a layout and excluded
        // ones are removed from the merge. Each list is sent only when it is non-empty.
        for (trackOption in mergeTrackOptions) {
            if (trackOption.isTrackInclude) {
                setLayoutStreamList.add(trackOption.qnMergeTrackOption)
            } else {
                removeLayoutStreamList.add(trackOption.qnMergeTrackOption)
            }
        }
        if (!setLayoutStreamList!!.isEmpty()) {
            mEngine!!.setMergeStreamLayouts(setLayoutStreamList, if (this.mCurrentMergeJob == null) null else this.mCurrentMergeJob!!.mergeJobId)
        }
        if (!removeLayoutStreamList!!.isEmpty()) {
            mEngine!!.removeMergeStreamLayouts(removeLayoutStreamList, if (this.mCurrentMergeJob == null) null else this.mCurrentMergeJob!!.mergeJobId)
        }
        // Set right after the layout calls, without waiting for any engine callback. From then on
        // resetMergeStream pushes its layouts.
        mIsStreaming = true
        toast("已发送合流配置，请等待合流画面生效")
        if (mIsStreaming) {
            toast("开始直播")
            // Hiding the button prevents a second tap. startLive then notifies the server that the
            // class has begun.
            findViewById<TextView>(R.id.tv_start_live).visibility = View.GONE
            startLive()
        } else {
            toast("开播失败")
        }
    }

    /**
     * Reads the chapter id from the bundle again, and a null teacher id is sent as the text
     * "null".
     */
    private fun startLive() {
        val chapterId = mBundle.getString("chapterId", "")
        val teacherId = PreferenceProvider.teacherId
        val map = HashMap<String, String>()
        map.put("chapterId", chapterId + "")
        map.put("teacherId", teacherId + "")
        mPresenter.startLive(map)
    }

    /**
     * The token is kept for all later joins. initWebRTC can only run from here, because joining
     * needs the token.
     */
    fun getLiveRoomTokenSuccess(roomTokenBean: RoomTokenBean) {
        mRoomToken = roomTokenBean.token
        initWebRTC()
    }

    fun getLiveRoomTokenError(simpleResponse: V2SimpleResponse?) {
        toast(simpleResponse?.msg)
    }

    /**
     * Order: local tracks, then merge config, then TrackWindowMgr (needs the engine and views),
     * then local preview, capture, room join and finally a viewer count refresh.
     */
    private fun initWebRTC() {
        initLocalTrackInfoList()
        initMergeLayoutConfig()
        this.mTrackWindowMgr = TrackWindowMgr(this.mUserId, this.mScreenWidth, this.mScreenHeight,
            moutMetrics.density, this.mEngine, findViewById<UserTrackView>(R.id.mTrackWindowFullScreen), this.mTrackWindowsList)
        val localTrackList = ArrayList<QNTrackInfo>()
        if (this.mLocalTrackList != null) {
            localTrackList.addAll(this.mLocalTrackList!!)
        }
        // Leaves the screen track out of the preview list; the camera and audio tracks are still
        // shown locally.
        if (this.mLocalScreenTrack != null) {
            localTrackList.remove(this.mLocalScreenTrack)
        }
        if (this.mTrackWindowMgr != null) {
            this.mTrackWindowMgr!!.addTrackInfo(this.mUserId, localTrackList)
        }
        if (this.mEngine != null) {
            this.mEngine!!.startCapture()
        }
        // The join payload is the JSON from sendUserJoinLiveRoom with role "admin". Other members
        // receive it as userData in onRemoteUserJoined.
        if (!this.mIsJoinedRoom) {
            val userName = PreferenceProvider.userName
            val userPhoto = PreferenceProvider.userPhoto
            val uid = PreferenceProvider.uid
            //发送发起直播房间招呼
            if (this.mEngine != null) {
                this.mEngine!!.joinRoom(this.mRoomToken, SocketSendMessageUtils.sendUserJoinLiveRoom(userName, uid, userPhoto, "admin"))
            }
        }
        this.mHandler.sendEmptyMessage(REFRESH_ROOM_PERSON_NUM)
    }
    /**
     * Mode is fixed to 0 (camera). Encode and preview use 1280x720 at 25 fps, and 800*1000 gives a
     * video bitrate of 800,000 bps (800 kbps). The settings also select the front camera and
     * hardware codecs.
     */
    private fun initQNRTCEngine() {
        mCaptureMode = 0
        val videoFormat = QNVideoFormat(1280, 720, 25)

        val setting = QNRTCSetting()
        setting.setCameraID(QNRTCSetting.CAMERA_FACING_ID.FRONT).setHWCodecEnabled(true)
            .setMaintainResolution(false).setVideoBitrate(800*1000).setLowAudioSampleRateEnabled(false)
            .setAEC3Enabled(false).setVideoEncodeFormat(videoFormat).setVideoPreviewFormat(videoFormat)
        // Passing this registers the activity as the listener, so every engine callback lands in
        // the overrides below.
        mEngine = QNRTCEngine.createEngine(applicationContext, setting, this)
    }

    /**
     * The audio track is always first and master, and the rest depends on mCaptureMode. Mode 0
     * gives [audio, camera], mode 1 gives [audio, screen], and mode 3 gives [audio, screen,
     * camera] with the screen track as master. Any other mode leaves only audio.
     */
    private fun initLocalTrackInfoList() {
        /**
         * 创建自定义音频 track
         */
        mLocalTrackList = ArrayList()
        mLocalAudioTrack = this.mEngine!!.createTrackInfoBuilder().setSourceType(QNSourceType.AUDIO).setMaster(true).create()
        if (this.mLocalTrackList != null) {
            mLocalTrackList!!.add(mLocalAudioTrack!!)
        }

        // Half the display size, e.g. 1080x2340 gives 540x1170 at 25 fps. Only screen tracks use
        // it.
        val videoFormat = QNVideoFormat(mScreenWidth / 2, mScreenHeight / 2, 25)
        when (mCaptureMode) {
            0 -> {
                //创建摄像头视频 track
                mLocalVideoTrack = this.mEngine!!.createTrackInfoBuilder().setSourceType(QNSourceType.VIDEO_CAMERA).setMaster(true).setTag("camera").create()
                if (this.mLocalTrackList != null) {
                    mLocalTrackList!!.add(mLocalVideoTrack!!)
                }
            }
            1 -> {
                //创建屏幕内容自定义视频采集 track
                mLocalScreenTrack = this.mEngine!!.createTrackInfoBuilder().setVideoPreviewFormat(videoFormat).setBitrate(BITRATE_FOR_SCREEN_VIDEO).setSourceType(QNSourceType.VIDEO_SCREEN).setMaster(true).setTag("screen").create()
                if (this.mLocalTrackList != null) {
                    mLocalTrackList!!.add(mLocalScreenTrack!!)
                }
            }
            3 -> {
                //创建自定义视频屏幕采集 track
                mLocalScreenTrack = this.mEngine!!.createTrackInfoBuilder().setSourceType(QNSourceType.VIDEO_SCREEN).setVideoPreviewFormat(videoFormat).setBitrate(BITRATE_FOR_SCREEN_VIDEO).setMaster(true).setTag("screen").create()
                mLocalVideoTrack = this.mEngine!!.createTrackInfoBuilder().setSourceType(QNSourceType.VIDEO_CAMERA).setTag("camera").create()
                if (this.mLocalTrackList != null) {
                    this.mLocalTrackList!!.add(mLocalScreenTrack!!)
                }
                if (this.mLocalTrackList != null) {
                    this.mLocalTrackList!!.add(mLocalVideoTrack!!)
                }
            }
        }
    }

    /**
     * 合流参数配置初始化
     */
    private fun initMergeLayoutConfig() {
        // Also replaces mRoomUserList, so any earlier per-user track state is dropped.
        this.mLiveMergeConfig = LiveMergeConfig(this)
        if (this.mLiveMergeConfig != null) {
            this.mLiveMergeConfig!!.setRoomId(this.mPublishUrl, this.mRoomId)
        }
        this.mRoomUserList = RoomUserList()
    }

    /**
     * Enables statistics once the tracks are live. Records the teacher's own tracks so the next
     * layout includes them.
     */
    override fun onLocalPublished(trackInfoList: List<QNTrackInfo>?) {
        updateRemoteLogText("onLocalPublished")
        this.mEngine!!.enableStatistics()
        if (this.mIsAdmin) {
            this.mRoomUserList!!.onTracksPublished(this.mUserId, this.mLocalTrackList)
            resetMergeStream()
        }
    }

    override fun onKickedOut(kickedOutUserId: String?) {
        toast(R.string.kicked_by_admin)
        finish()
    }

    /**
     * Reports for other users are ignored; a report with a null userId is still processed.
     */
    override fun onStatisticsUpdated(reports: QNStatisticsReport?) {
        if (reports!!.userId != null && reports.userId != this.mUserId) {
            return
        }

        val info: String

        if (QNTrackKind.AUDIO == reports.trackKind) {
            info = (("\n                    音频码率:" + (reports.audioBitrate / 1000) + "kbps "
                    + "\n                    音频丢包率:" + reports.audioPacketLostRate
                    + "\n                    ").trimIndent())
        } else if (QNTrackKind.VIDEO == reports.trackKind) {
            val videoBitrate = reports.videoBitrate / 1000
            val videoPacketLostRate = reports.videoPacketLostRate
            val width = reports.width
            val height = reports.height
            val frameRate = reports.frameRate
        }
    }

    /**
     * Hands the remote tracks to TrackWindowMgr, which places them into the available windows.
     */
    override fun onSubscribed(remoteUserId: String?, trackInfoList: MutableList<QNTrackInfo>?) {
        updateRemoteLogText("onSubscribed:remoteUserId = " + remoteUserId)
        if (this.mTrackWindowMgr != null) {
            this.mTrackWindowMgr!!.addTrackInfo(remoteUserId, trackInfoList)
        }
    }

    override fun onCreateMergeJobSuccess(mergeJobId: String?) {
        toast("合流任务 $mergeJobId 创建成功！")
    }

    /**
     * Picks the video or audio loss rate by track kind and only logs it.
     */
    override fun onRemoteStatisticsUpdated(reports: MutableList<QNStatisticsReport>?) {
        var lostRate: Int
        for (report in reports!!) {
            lostRate = if (report.trackKind == QNTrackKind.VIDEO) {
                report.videoPacketLostRate
            } else {
                report.audioPacketLostRate
            }
            Log.i(TAG, "remote user " + report.userId + " rtt " + report.rtt + " grade " + report.networkGrade + " track " + report.trackId + " kind " + report.trackKind.name + " lostRate " + lostRate)
        }
    }

    /**
     * Removes the windows first, then the merge entries, then lays the merge out again without
     * those tracks.
     */
    override fun onRemoteUnpublished(remoteUserId: String?, trackInfoList: MutableList<QNTrackInfo>?) {
        updateRemoteLogText("onRemoteUnpublished:remoteUserId = " + remoteUserId)
        if (this.mTrackWindowMgr != null) {
            this.mTrackWindowMgr!!.removeTrackInfo(remoteUserId, trackInfoList)
        }
        this.mRoomUserList!!.onTracksUnPublished(remoteUserId, trackInfoList)
        if (this.mIsAdmin) {
            resetMergeStream()
        }
    }

    /**
     * The content is parsed twice: the envelope gives messageType and status, and its data gives
     * the sender. Messages whose sender uid equals mUserId are dropped. Status "0" opens the
     * request dialog and marks the student as applying, "3" marks the call as active and shows the
     * hang-up bar, and "5" clears all flags and hides the bar. Other statuses are ignored.
     */
    override fun onMessageReceived(qnCustomMessageInfo: QNCustomMessage?) {
        val socketBaseEntity = JSONUtils.jsonString2Bean<SocketBaseEntity>(qnCustomMessageInfo!!.content, SocketBaseEntity::class.java)

        val socketUserInfoEntity = JSONUtils.jsonString2Bean<SocketUserInfoEntity>(socketBaseEntity.data, SocketUserInfoEntity::class.java)
        if (socketUserInfoEntity!!.uid == mUserId) {
            return
        }
        if ("lianmai_audio" == socketBaseEntity.messageType) {
            if ("0" == socketBaseEntity.status) {

                // The dialog is shown through the handler, while the roster flags below change
                // directly. The REFRESH_ROOM_STUDENT_LIST message then redraws them.
                mMessage = Message.obtain()
                if(mMessage!=null){
                    mMessage!!.what = STUDENT_APPLY_AUDIO_ENTER_LIVE_ROOM
                }

                if(mMessage!=null){
                    mMessage!!.obj = socketBaseEntity.data
                }
                mHandler.sendMessage(mMessage!!)

                val mSocketUserInfoEntity = JSONUtils.jsonString2Bean<SocketUserInfoEntity>(socketBaseEntity.data, SocketUserInfoEntity::class.java)
                // Every roster entry with the sender's uid is updated, not only the first.
                for (i in mCurrentStudentList.indices) {
                    if (mSocketUserInfoEntity!!.uid == mCurrentStudentList[i].uid) {
                        mCurrentStudentList[i].isVideoCall = false
                        mCurrentStudentList[i].isCalling = false
                        mCurrentStudentList[i].isApply = true
                        mCurrentStudentList[i].isAudioCall = true
                    }
                }
                this.mHandler.sendEmptyMessage(REFRESH_ROOM_STUDENT_LIST)
            } else if ("1" == socketBaseEntity.status) {

            } else if ("3" == socketBaseEntity.status) {

                // An accepted audio call sets isCalling together with isAudioCall, which
                // isCalling() then uses to block further requests.
                val mSocketUserInfoEntity = JSONUtils.jsonString2Bean<SocketUserInfoEntity>(socketBaseEntity.data, SocketUserInfoEntity::class.java)
                for (i in mCurrentStudentList.indices) {
                    if (mSocketUserInfoEntity!!.uid == mCurrentStudentList[i].uid) {
                        mCurrentStudentList[i].isAudioCall = true
                        mCurrentStudentList[i].isCalling = true
                        mCurrentStudentList[i].isApply = true
                        mCurrentStudentList[i].isVideoCall = false
                    }
                }
                this.mHandler.sendEmptyMessage(REFRESH_ROOM_STUDENT_LIST)
                findViewById<RelativeLayout>(R.id.rlyt_options).visibility = View.VISIBLE
            } else if ("5" == socketBaseEntity.status) {

                val mSocketUserInfoEntity = JSONUtils.jsonString2Bean<SocketUserInfoEntity>(socketBaseEntity.data, SocketUserInfoEntity::class.java)
                for (i in mCurrentStudentList.indices) {
                    if (mSocketUserInfoEntity!!.uid == mCurrentStudentList[i].uid) {
                        mCurrentStudentList[i].isAudioCall = false
                        mCurrentStudentList[i].isCalling = false
                        mCurrentStudentList[i].isApply = false
                        mCurrentStudentList[i].isVideoCall = false
                    }
                }
                this.mHandler.sendEmptyMessage(REFRESH_ROOM_STUDENT_LIST)
                findViewById<RelativeLayout>(R.id.rlyt_options).visibility = View.GONE
            } else {

            }
        } else if ("lianmai_video" == socketBaseEntity.messageType) {
            // The video branch mirrors the audio one, but sets isVideoCall instead of isAudioCall.
            if ("0" == socketBaseEntity.status) {

                mMessage = Message.obtain()
                if(mMessage!=null){
                    mMessage!!.what = STUDENT_APPLY_VIDEO_ENTER_LIVE_ROOM
                }

                if(mMessage!=null){
                    mMessage!!.obj = socketBaseEntity.data
                }
                mHandler.sendMessage(mMessage!!)

                val mSocketUserInfoEntity = JSONUtils.jsonString2Bean<SocketUserInfoEntity>(socketBaseEntity.data, SocketUserInfoEntity::class.java)
                for (i in mCurrentStudentList.indices) {
                    if (mSocketUserInfoEntity!!.uid == mCurrentStudentList[i].uid) {
                        mCurrentStudentList[i].isAudioCall = false
                        mCurrentStudentList[i].isCalling = false
                        mCurrentStudentList[i].isApply = true
                        mCurrentStudentList[i].isVideoCall = true
                    }
                }
                this.mHandler.sendEmptyMessage(REFRESH_ROOM_STUDENT_LIST)
            } else if ("1" == socketBaseEntity.status) {

            } else if ("3" == socketBaseEntity.status) {

                val mSocketUserInfoEntity = JSONUtils.jsonString2Bean<SocketUserInfoEntity>(socketBaseEntity.data, SocketUserInfoEntity::class.java)
                for (i in mCurrentStudentList.indices) {
                    if (mSocketUserInfoEntity!!.uid == mCurrentStudentList[i].uid) {
                        mCurrentStudentList[i].isAudioCall = false
                        mCurrentStudentList[i].isCalling = true
                        mCurrentStudentList[i].isApply = true
                        mCurrentStudentList[i].isVideoCall = true
                    }
                }
                this.mHandler.sendEmptyMessage(REFRESH_ROOM_STUDENT_LIST)
                findViewById<RelativeLayout>(R.id.rlyt_options).visibility = View.VISIBLE
            } else if ("5" == socketBaseEntity.status) {

                val mSocketUserInfoEntity = JSONUtils.jsonString2Bean<SocketUserInfoEntity>(socketBaseEntity.data, SocketUserInfoEntity::class.java)
                for (i in mCurrentStudentList.indices) {
                    if (mSocketUserInfoEntity!!.uid == mCurrentStudentList[i].uid) {
                        mCurrentStudentList[i].isAudioCall = false
                        mCurrentStudentList[i].isCalling = false
                        mCurrentStudentList[i].isApply = false
                        mCurrentStudentList[i].isVideoCall = false
                    }
                }
                this.mHandler.sendEmptyMessage(REFRESH_ROOM_STUDENT_LIST)
                findViewById<RelativeLayout>(R.id.rlyt_options).visibility = View.GONE
            } else {

            }
        } else if ("enterLiveRoom" == socketBaseEntity.messageType) {

        } else if ("leaveLiveRoom" == socketBaseEntity.messageType) {
            val mSocketUserInfoEntity = JSONUtils.jsonString2Bean<SocketUserInfoEntity>(socketBaseEntity.data, SocketUserInfoEntity::class.java)
            // Removes through the iterator, since removing from the list inside a for loop would
            // throw ConcurrentModificationException. All entries with the uid are removed.
            val it = mCurrentStudentList.iterator()
            while (it.hasNext()) {
                val studentListBean = it.next()
                if (studentListBean.uid == mSocketUserInfoEntity!!.uid) {
                    it.remove()
                }
            }
            this.mHandler.sendEmptyMessage(REFRESH_ROOM_STUDENT_LIST)
        }
    }

    override fun onAudioRouteChanged(routing: QNAudioDevice?) {
        updateRemoteLogText("onAudioRouteChanged: " + routing!!.name)
    }

    override fun onRoomLeft() {

    }

    /**
     * userData must be the envelope JSON a joiner passed to joinRoom, or the !! dereferences
     * throw. Only an enterLiveRoom joiner that is not the teacher and not already listed by uid is
     * added to the roster. Every joiner is also registered for the merge layout.
     */
    override fun onRemoteUserJoined(remoteUserId: String?, userData: String?) {
        mHandler.sendEmptyMessage(REFRESH_ROOM_PERSON_NUM)
        val mBaseEntity = JSONUtils.jsonString2Bean<SocketBaseEntity>(userData, SocketBaseEntity::class.java)
        val socketUserInfoEntity = JSONUtils.jsonString2Bean<SocketUserInfoEntity>(mBaseEntity!!.data, SocketUserInfoEntity::class.java)
        if (socketUserInfoEntity!!.uid != mUserId && "enterLiveRoom" == mBaseEntity.messageType) {
            if (!isContainsUser(socketUserInfoEntity)) {
                val studentListBean = StudentListBean()
                studentListBean.uid = socketUserInfoEntity.uid
                studentListBean.nickName = socketUserInfoEntity.nickeName
                mCurrentStudentList.add(studentListBean)
            }
            this.mHandler.sendEmptyMessage(REFRESH_ROOM_STUDENT_LIST)
        }
        updateRemoteLogText("onRemoteUserJoined:remoteUserId = "
            + remoteUserId + " ,userData = " + userData)
        userJoinedForStreaming(remoteUserId!!, userData!!)
    }

    /**
     * Updates the viewer count and merge bookkeeping only. The roster entry is removed separately,
     * by the leaveLiveRoom message.
     */
    override fun onRemoteUserLeft(remoteUserId: String?) {
        mHandler.sendEmptyMessage(REFRESH_ROOM_PERSON_NUM)
        updateRemoteLogText("onRemoteUserLeft:remoteUserId = $remoteUserId")
        if (remoteUserId != null) {
            userLeftForStreaming(remoteUserId)
        }
    }

    override fun onRoomStateChanged(state: QNRoomState?) {
        Log.i(TAG, "onRoomStateChanged:" + state!!.name)
        when (state) {
            QNRoomState.IDLE -> {

            }

            QNRoomState.CONNECTING -> {
                logAndToast(getString(R.string.connecting_to, mRoomId))
            }

            // The teacher is registered in mRoomUserList before the local tracks are published.
            // mIsJoinedRoom is set last.
            QNRoomState.CONNECTED -> {
                if (this.mIsAdmin) {
                    userJoinedForStreaming(this.mUserId!!, "")
                }
                this.mEngine!!.publishTracks(this.mLocalTrackList)
                logAndToast(getString(R.string.connected_to_room))
                mIsJoinedRoom = true
            }

            // While reconnecting, the teacher's tracks and membership are removed from the merge
            // bookkeeping. RECONNECTED re-adds the membership only.
            QNRoomState.RECONNECTING -> {
                logAndToast(getString(R.string.reconnecting_to_room))
                if (this.mIsAdmin) {
                    this.mRoomUserList!!.onTracksUnPublished(this.mUserId, this.mLocalTrackList)
                    userLeftForStreaming(this.mUserId!!)
                }
            }

            QNRoomState.RECONNECTED -> {
                logAndToast(getString(R.string.connected_to_room))
                if (this.mIsAdmin) {
                    userJoinedForStreaming(this.mUserId!!, "")
                }
            }

            else -> {

            }
        }
    }

    override fun onError(errorCode: Int, description: String?) {
        when (errorCode) {
            20503 -> logAndToast("请检查摄像头权限，或者被占用")
            // The local preview is rebuilt, and after 1000 ms the room is rejoined with the same
            // token and the same admin join payload.
            10004, 20111 -> {
                this.mTrackWindowMgr!!.reset()
                val localTrackList = ArrayList(this.mLocalTrackList!!)
                if (this.mLocalScreenTrack != null) {
                    localTrackList.remove(mLocalScreenTrack)
                }
                this.mTrackWindowMgr!!.addTrackInfo(this.mUserId, localTrackList)
                if (errorCode == 10004) {
                    logAndToast("ERROR_RECONNECT_TOKEN_ERROR 即将重连，请注意网络质量！")
                }
                if (errorCode == 20111) {
                    logAndToast("ERROR_AUTH_FAIL 即将重连")
                }
                mHandler.postDelayed({
                    val userName = PreferenceProvider.userName
                    val userPhoto = PreferenceProvider.userPhoto
                    val uid = PreferenceProvider.uid
                    if (mEngine != null) {
                        mEngine!!.joinRoom(mRoomToken, SocketSendMessageUtils.sendUserJoinLiveRoom(userName, uid, userPhoto, "admin"))
                    }
                }, 1000)
            }
            // Outside a joined room it rejoins with no user data; inside one it publishes the
            // local tracks again.
            20500 -> if (this.mEngine!!.roomState != QNRoomState.CONNECTED
                && this.mEngine!!.roomState != QNRoomState.RECONNECTED) {
                logAndToast("发布失败，请加入房间发布: $description")
                this.mEngine!!.joinRoom(mRoomToken)
            } else {
                logAndToast("发布失败: $description")
                this.mEngine!!.publishTracks(this.mLocalTrackList)
            }
            10002 -> {
                logAndToast("roomToken过期")
                this.mEngine!!.joinRoom(mRoomToken)
            }
            10053 -> logAndToast("请检查参数设置:$description")
            10051 -> logAndToast("请检查用户权限:$description")
            10011 -> logAndToast("房间人数已满!")
            // Routed through reportError, so the user sees one blocking dialog that ends the
            // screen.
            10005 -> reportError("房间被关闭")
            10001, 20103 -> logAndToast("roomToken 错误，请检查后重新生成，再加入房间")
            10022 -> {
                logAndToast("不允许同一用户重复加入")
            }
            else -> logAndToast("errorCode:$errorCode description:$description")
        }
    }

    /**
     * Cancelling the previous toast first lets rapid messages replace each other instead of
     * queueing.
     */
    private fun logAndToast(msg: String) {
        Log.d(TAG, msg)
        if (mLogToast != null && mLogToast != null) {
            mLogToast!!.cancel()
        }
        mLogToast = Toast.makeText(this, msg, Toast.LENGTH_SHORT)
        if (mLogToast != null) {
            mLogToast!!.show()
        }
    }

    /**
     * Messages are dropped when the engine is null, i.e. before initData creates it or after
     * onDestroy.
     */
    internal fun sendMessage(sendContent: String) {
        if (mEngine != null) {
            mEngine!!.sendMessage(null, mUserId, sendContent)
        }
    }

    /**
     * Records the new remote tracks, then redoes the merge layout so they appear in the stream.
     */
    override fun onRemotePublished(remoteUserId: String?, trackInfoList: MutableList<QNTrackInfo>?) {
        updateRemoteLogText("onRemotePublished:remoteUserId = " + remoteUserId)
        this.mRoomUserList!!.onTracksPublished(remoteUserId, trackInfoList)
        if (this.mIsAdmin) {
            resetMergeStream()
        }
    }

    override fun onRemoteUserMuted(remoteUserId: String?, trackInfoList: MutableList<QNTrackInfo>?) {
        updateRemoteLogText("onRemoteUserMuted:remoteUserId = " + remoteUserId)
        if (this.mTrackWindowMgr != null) {
            this.mTrackWindowMgr!!.onTrackInfoMuted(remoteUserId)
        }
    }

    private fun updateRemoteLogText(logText: String) {
        Log.i(TAG, logText)
    }

    /**
     * 当给定源（source）有更新时，调用混合 API 重新设置合流
     */
    private fun resetMergeStream() {
        // Example: three video tracks and no custom job give split(3, 1280, 720). Each included
        // track takes the option at its index, excluded tracks skip their slot, and included audio
        // tracks are appended. The list is sent only while mIsStreaming; otherwise it is
        // discarded.
        Log.d(TAG, "resetMergeStream()")
        val mTrackOptionList = ArrayList<QNMergeTrackOption>()
        val videoList = this.mRoomUserList!!.rtcVideoTracks
        if (!videoList.isEmpty()) {
            val trackCount = videoList.size
            val streamWidth = if (this.mCurrentMergeJob == null) 1280 else this.mCurrentMergeJob!!.width
            val streamHeight = if (this.mCurrentMergeJob == null) 720 else this.mCurrentMergeJob!!.height

            val optionList = SplitUtils.split(trackCount, streamWidth, streamHeight)
            // A count mismatch aborts the whole update, including the audio part.
            if (optionList.size != videoList.size) {
                Log.e(TAG, "split option error.")
                return
            }

            for (i in optionList.indices) {
                val rtcTrack = videoList[i]
                if (rtcTrack.isTrackInclude) {
                    rtcTrack.updateQNMergeTrackOption(optionList[i])
                    mTrackOptionList.add(rtcTrack.qnMergeTrackOption)
                }
            }
        }

        val audioList = this.mRoomUserList!!.rtcAudioTracks
        if (!audioList.isEmpty()) {
            for (rtcTrack in audioList) {
                if (!rtcTrack.isTrackInclude) {
                    continue
                }
                mTrackOptionList.add(rtcTrack.qnMergeTrackOption)
            }
        }

        if (this.mIsStreaming) {

            this.mEngine!!.setMergeStreamLayouts(mTrackOptionList, if (this.mCurrentMergeJob == null) null else this.mCurrentMergeJob!!.mergeJobId)
        }
    }

    /**
     * 通知成员离开合流画面
     */
    private fun userLeftForStreaming(userId: String) {
        // Removes the user from the merge bookkeeping kept by mRoomUserList.
        this.mRoomUserList!!.onUserLeft(userId)
    }

    /**
     * 通知成员加入合流画面
     */
    private fun userJoinedForStreaming(userId: String, userData: String) {
        this.mRoomUserList!!.onUserJoined(userId, userData)
    }

    //本次获得的uid是否存在
    private fun isContainsUser(socketUserInfoEntity: SocketUserInfoEntity?): Boolean {
        // Matches by uid only, and a null argument throws through the `!!`.
        for (i in mCurrentStudentList.indices) {
            if (socketUserInfoEntity!!.uid == mCurrentStudentList[i].uid) {
                return true
            }
        }
        return false
    }

    /**
     * Only the first fatal error opens the disconnect dialog.
     */
    private fun reportError(description: String) {
        if (!mIsError) {
            mIsError = true
            disconnectWithErrorMessage(description)
        }
    }

    /**
     * The dialog cannot be dismissed by back or an outside tap; its OK button is the only way out
     * and finishes the activity.
     */
    private fun disconnectWithErrorMessage(errorMessage: String) {
        AlertDialog.Builder(this)
            .setTitle(this.getText(R.string.channel_error_title)).setMessage(errorMessage)
            .setCancelable(false)
            .setNeutralButton(R.string.ok) { dialog, i ->
                dialog.cancel()
                finish()
            }.create().show()
    }
    override fun getResId() = R.layout.activity_t_course_live
}
