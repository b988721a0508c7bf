/*
 * Runs the teacher's chat screen for one online course. It loads the course's chat history page by
 * page and opens a websocket to the chat server. Text is sent to the presenter directly, while
 * images, videos and audio are first uploaded to OSS and their public URLs become the message
 * body. A top banner lists the course videos, then its images, and playing a voice message moves
 * the banner to the item whose create time is nearest that message. Replying to a message opens a
 * private-chat panel with its own adapter, page counter and target record id, and while that panel
 * is visible, sending and audio playback act on it instead of the main list. Server results return
 * through the paired Success/Error callbacks, and one upload batch at a time is carried across the
 * asynchronous OSS callbacks by mParams, iterator and the URL lists.
 */
package com.ixrelin.multiartplatform.xmchat.activity

import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider
import com.alibaba.sdk.android.oss.common.auth.OSSCustomSignerCredentialProvider
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.gyf.immersionbar.ImmersionBar
import com.koushikdutta.async.http.AsyncHttpClient
import com.koushikdutta.async.http.WebSocket
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.home.activity.EnlargePhotoActivity
import com.ixrelin.multiartplatform.home.activity.SingleVideoPlayActivity
import com.ixrelin.multiartplatform.home.adapter.viewholder.VideoHolder
import com.ixrelin.multiartplatform.live.entity.ChatBannerInfoBean
import com.ixrelin.multiartplatform.utils.DateUtils
import com.ixrelin.multiartplatform.utils.ImageUtils
import com.ixrelin.multiartplatform.utils.OnClickEventUtils
import com.ixrelin.multiartplatform.utils.PollingUtil
import com.ixrelin.multiartplatform.utils.StringUtils
import com.ixrelin.multiartplatform.wisdom.activity.OnLineMarketingCourseShareQCodeActivity
import com.ixrelin.multiartplatform.wisdom.entity.OnlineCourseInfoBean
import com.ixrelin.multiartplatform.home.adapter.ClassChatAdapter as ChatAdapter
import com.ixrelin.multiartplatform.xmchat.adapter.ViewPagerMultipleTypesBannerAdapter
import com.ixrelin.multiartplatform.xmchat.entity.ChatMessageBean
import com.ixrelin.multiartplatform.xmchat.entity.ChatRoomPeopleNumInfoBean
import com.ixrelin.multiartplatform.xmchat.entity.OutLayerChatBannerInfoBean
import com.ixrelin.multiartplatform.xmchat.fragment.ChatLookPeopleListFragment
import com.ixrelin.multiartplatform.xmchat.presenter.TeacherOnlineCourseChatPresenter
import com.ixrelin.multiartplatform.xmchat.utils.AnimationUtil
import com.ixrelin.multiartplatform.xmchat.utils.PrivateChatUiHelper as ChatUiHelper
import com.mirinor.baselibrary.utils.LogUtils as LogUtil
import com.ixrelin.multiartplatform.xmchat.utils.PictureFileUtil
import com.ixrelin.multiartplatform.xmchat.utils.SoftKeyBoardListener
import com.ixrelin.multiartplatform.xmchat.utils.UriFilePathUtils
import com.ixrelin.multiartplatform.xmchat.widget.MediaManager
import com.ixrelin.multiartplatform.xmchat.widget.OnItemEnterOrExitVisibleHelper
import com.ixrelin.multiartplatform.xmchat.widget.VideoPicNumIndicator
import com.youth.banner.Banner
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.listener.OnBannerListener
import com.youth.banner.listener.OnPageChangeListener
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import com.mirinor.baselibrary.utils.LogUtils
import com.mirinor.baselibrary.utils.NetworkUtils
import kotlinx.android.synthetic.main.activity_teacher_online_course_chat.*
import java.io.File
import java.util.ArrayList
import java.util.HashMap

/**
 * 线上课程聊天
 */
class TeacherOnlineCourseChatActivity : BaseMvpActivity<TeacherOnlineCourseChatPresenter>(), SwipeRefreshLayout.OnRefreshListener {
    /**
     * Built in initChatUi, which binds the input bar, emoji, add and audio views to it; touch
     * handlers use it to collapse the bottom panels and the soft keyboard.
     */
    var mUiHelper: ChatUiHelper? = null
    internal var REFRESH_MSG = 0
    /**
     * Message codes posted to mHandler: RESET_CONNECT comes from resetConnectRunnable, and
     * VIDEO_LIVE_RESET_PLAY comes from the live player's start and play error callbacks.
     */
    internal val REMOVE_REFRESH_MSG = 1
    internal val REFRESH_ROOM_PEOPLE_COUNT = 2
    internal val RESET_CONNECT = 3
    internal val CONNECT_FAIL = 4
    internal val VIDEO_LIVE_START = 5
    internal val VIDEO_LIVE_END = 6
    internal val VIDEO_LIVE_RESET_PLAY = 7
    /**
     * Heartbeats are sent only while this is non-null, and onDestroy ends it.
     */
    var mWebSocket: WebSocket? = null


    val handler: Handler = Handler()
    /**
     * Request codes passed to the gallery picker; onActivityResult routes the result to the image
     * or the video send path by these values.
     */
    val REQUEST_CODE_IMAGE = 1001
    val REQUEST_CODE_VIDEO = 1002
    /**
     * The banner's video player, taken lazily in onPageSelected from the banner's current
     * VideoHolder; it is paused when a voice message starts and follows onPause/onResume.
     */
    var player: StandardGSYVideoPlayer? = null
    var orientationUtils: OrientationUtils? = null
    var mPollingUtil: PollingUtil? = null
    /**
     * Compared with each message's client_id to mark the teacher's own messages, and sent as
     * clientId with every outgoing message.
     */
    var strClientId = ""//绑定已登陆用户的客户端id
    /**
     * Set by the send methods: "1" text, "2" image, "3" audio, "4" video.
     */
    var strMsgType = ""
    /**
     * Parameters of the media message being sent; filled before the upload starts, then completed
     * with "msg" once every file of the batch has a URL.
     */
    var mParams: HashMap<String?, String>? = null
    /**
     * Sent over the socket by heartBeatRunnable.
     */
    val strPingContent = "{\"type\":\"ping\"}"
    /**
     * Intervals in milliseconds: 10 * 1000 = 10 000 for the heartbeat and 5 * 1000 = 5 000 for
     * reconnecting.
     */
    val HEART_BEAT_INTERVAL: Long? = (10 * 1000).toLong()
    val RESET_CONNECT_INTERVAL: Long? = (5 * 1000).toLong()

    var strCourseId: String? = ""
    var oss: OSS? = null
    var credentialProvider: OSSCustomSignerCredentialProvider? = null
    /**
     * Collects uploaded file URLs in selection order; the last successful upload joins them with
     * commas into one message.
     */
    var imageUrlList: MutableList<String>? = null
    var videoUrlList: MutableList<String>? = null
    /**
     * Cursor over selectMainList shared by the chained upload callbacks; each onSuccess advances
     * it, and the batch ends when it has no next item.
     */
    var iterator: Iterator<LocalMedia>? = null
    /**
     * Replaced with the picker's list on every successful picker result.
     */
    private var selectMainList: List<LocalMedia> = ArrayList()
    var mAdapter: ChatAdapter? = null
    /**
     * Page index of the main history. Pull-to-refresh raises it, an error lowers it again, and
     * page 1 is the only page that scrolls the list to the bottom.
     */
    private var mCurrentPage = 1
    /**
     * Same rules as mCurrentPage for the private-chat history; reset to 1 each time the panel
     * opens.
     */
    private var mPrivateChatCurrentPage = 1
    private var strUserId: String? = ""//私信会话的用户id
    /**
     * Sent as toRecordId with every text, image, video and audio message, so messages sent while
     * the panel is open are tied to that record.
     */
    private var mStrToRecordId: String? = "0"//私信对应的消息id，"0"表示非私信
    /**
     * Set to true in onDestroy; both runnables check it and do nothing afterwards.
     */
    private var stopThread: Boolean? = false
    private var isFirstEnter: Boolean? = true
    /**
     * Cleared when the user collapses the banner with rlShow and set again when they expand it;
     * keyBoardHide reopens the banner only while it is true.
     */
    private var isHandleHideBanner: Boolean? = isFirstEnter//如果用户没有主动操作，轮播图 隐藏时候默认展开
    var bundle: Bundle? = null
    /**
     * Read when a main-list voice message finishes: true continues with the next incoming voice
     * message, false stops the chain.
     */
    private var isAutoPlay: Boolean? = isFirstEnter//用户没有主动留在消息下，自动播放下一条
    private var mIvAudio: ImageView? = null//当前播放发送的音频
    /**
     * Position of the main-list voice message started by a tap or by the auto-play chain.
     */
    var mCurrentPlayerIndex: Int? = -1//记录当前播放消息的position
    /**
     * Shown in ivEmpty when the course has no banner data.
     */
    private var imageBannerPath: String? = null//占位轮播图片
    private var videoPicNumIndicator: VideoPicNumIndicator? = null
    /**
     * Read in getBannerListSuccess: "1" scrolls the banner to its last item, "2" to its last
     * video, and empty to position 0.
     */
    private var mCurrentRefreshBannerType = ""

    override fun getPresenter(): TeacherOnlineCourseChatPresenter {
        return TeacherOnlineCourseChatPresenter()
    }

    /**
     * Handles taps in the main list. Voice messages go through onPlayVoice, images and videos open
     * viewer screens with the tapped message's URL, recall uses the position, and reply opens the
     * private panel for that message.
     */
    open inner class PlayVoiceListener : ChatAdapter.OnClickPlayVoiceListener {
        override fun onClickPlayVoice(view: View, position: Int) = onPlayVoice("3", null, position)
        override fun onClickImage(view: View, position: Int) = openImageFile(view, position)
        override fun onClickVideo(view: View, position: Int) = startActivity(this@TeacherOnlineCourseChatActivity, Bundle().apply { putString("videoUrl", mAdapter!!.data[position].msg) }, SingleVideoPlayActivity::class.java)
        override fun onClickReCall(view: View, position: Int) = doReCallMsg(position)
        override fun onClickReply(view: View, position: Int) = showPrivateChatFrame(mAdapter!!.data[position])
        override fun onClickTouchEvent() { mUiHelper?.hideBottomLayout(false); mUiHelper?.hideSoftInput() }
        /**
         * Type "11" opens the banner player full screen; type "3" pauses the banner video, turns
         * auto-play on, plays or stops the audio at position and records that position. Taps
         * always pass "3".
         */
        fun onPlayVoice(msgType: String?, iv: ImageView?, position: Int) {
            if ("11" == msgType) {
                if (player != null) {
                    player!!.startWindowFullscreen(this@TeacherOnlineCourseChatActivity, true, true)
                    Log.e("zjn", " position = " + bannerJumpRelativePosition(position))
                }
            } else if ("3" == msgType) {
                if (player != null) {
                    player!!.onVideoPause()
                }
                isAutoPlay = true
                playAudioFile(position)
                //滑动到对应banner位置
                mCurrentPlayerIndex = position
            }
        }
    }

    /**
     * Handles taps in the private-chat list. Recall is sent by message id rather than by position,
     * reply does nothing, and auto-play is turned off.
     */
    open inner class PrivatePlayVoiceListener : ChatAdapter.OnClickPlayVoiceListener {
        override fun onClickPlayVoice(view: View, position: Int) = onPlayVoice("3", null, position)
        override fun onClickImage(view: View, position: Int) = startActivity(this@TeacherOnlineCourseChatActivity, Bundle().apply { putStringArrayList("photos", arrayListOf(mPrivateChatAdapter!!.data[position].msg)); putInt("index", 0) }, EnlargePhotoActivity::class.java)
        override fun onClickVideo(view: View, position: Int) = startActivity(this@TeacherOnlineCourseChatActivity, Bundle().apply { putString("videoUrl", mPrivateChatAdapter!!.data[position].msg) }, SingleVideoPlayActivity::class.java)
        override fun onClickReCall(view: View, position: Int) = doReCallMsg(mPrivateChatAdapter!!.data[position].id)
        override fun onClickReply(view: View, position: Int) {}
        override fun onClickTouchEvent() { mUiHelper?.hideBottomLayout(false); mUiHelper?.hideSoftInput() }
        fun onPlayVoice(msgType: String?, iv: ImageView?, position: Int) {
            if ("11" == msgType) {
                if (player != null) {
                    player!!.startWindowFullscreen(this@TeacherOnlineCourseChatActivity, true, true)
                }
            } else if ("3" == msgType) {
                if (player != null) {
                    player!!.onVideoPause()
                }
                isAutoPlay = false
                playAudioFile(position)
            }
        }
    }

    /**
     * Asks mHandler to reconnect, but only before onDestroy and only while the device reports a
     * network connection.
     */
    var resetConnectRunnable: Runnable = object : Runnable {
        override fun run() {
            if (!stopThread!! && NetworkUtils.isConnected()) {
                mHandler.sendEmptyMessage(RESET_CONNECT)
                LogUtils.e("I got", "发送重连")
            }
        }
    }
    /**
     * Sends the ping text over the open socket until onDestroy sets stopThread.
     */
    var heartBeatRunnable: Runnable = object : Runnable {
        override fun run() {
            if (!stopThread!! && mWebSocket != null) {
                mWebSocket?.send(strPingContent)
                LogUtils.e("zjn", "发送心跳")
            }
        }
    }
    /**
     * Created with no data on first use in initView; getBannerListSuccess supplies the items
     * through setDatas.
     */
    private val multipleTypesBannerAdapter: ViewPagerMultipleTypesBannerAdapter by lazy { ViewPagerMultipleTypesBannerAdapter(this as Context, null) }
    /**
     * Banner items with videos first (viewType 2) and then images (viewType 1), so list indices
     * match banner positions. It is null until a non-empty banner list arrives.
     */
    var bannerDataBeanList: MutableList<ChatBannerInfoBean>? = null
    /**
     * Total viewer count from the last people-count reply; passed to the viewer list dialog.
     */
    var strTotalNum: String = ""

    /*
    *私信消息刷新，只添加与当前私信会话相关的消息
    * */
    fun refreshPrivateChatMsg(chatMsg: ChatMessageBean?) {
        // Messages sent from this client are marked self "1" so the adapter lays them out as the
        // teacher's own.
        if (strClientId == chatMsg?.client_id) {
            chatMsg?.self = "1"
        } else {
            chatMsg?.self = "0"
        }
        // Because && binds tighter than ||, a message is added when this client sent it, when the
        // conversation's user sent it, or when a teacher sent it to that user (is_teacher "1" and
        // to_uid equal to strUserId). All others are dropped.
        if (strClientId == chatMsg?.client_id || strUserId == chatMsg!!.uid || "1" == chatMsg.is_teacher && strUserId == chatMsg.to_uid) {
            mPrivateChatAdapter!!.addData(chatMsg!!)
            mPrivateChatAdapter!!.notifyDataSetChanged()
            updatePrivateChatMsg(chatMsg)
        }
    }

    /**
     * Created anew by initPrivateChatAdapterData each time the panel opens, so the previous
     * conversation's rows are not kept.
     */
    var mPrivateChatAdapter: ChatAdapter? = null
    private var mHandler: MHandler = MHandler(this)

    /**
     * Linear scan of the main list. It returns the index of the last message whose id equals s,
     * and 0 when none matches, so "not found" and "first row" give the same result.
     */
    fun getRemovePosition(s: String?): Int? {
        var removePosition = 0
        for (i in mAdapter!!.data.indices) {
            val chatMessage = mAdapter!!.data[i]
            if (s!! == chatMessage.id) {
                removePosition = i
            }
        }
        return removePosition
    }

    /**
     * Same scan over the private-chat list, with the same 0 result when no id matches.
     */
    fun getPrivateChatRemovePosition(s: String?): Int? {
        var removePosition = 0
        for (i in mPrivateChatAdapter!!.data.indices) {
            val chatMessage = mPrivateChatAdapter!!.data[i]
            if (s!! == chatMessage.id) {
                removePosition = i
            }
        }
        return removePosition
    }

    /**
     * The course id and placeholder image come from the deep link's query parameters when the
     * intent has data, and otherwise from the bundle. OSS must be ready before any upload, and
     * initWebSocket then starts the network calls.
     */
    override fun initData() {
        if (intent.data != null) {
            strCourseId = intent.data!!.getQueryParameter("courseId")
            imageBannerPath = intent.data!!.getQueryParameter("courcelogo")
        } else {
            strCourseId = mBundle.getString("courseId")
            imageBannerPath = mBundle.getString("imageBannerPath")
        }
        //初始化阿里云oss默认设置
        initOssData()
        initWebSocket()
    }

    /**
     * Shows the loading dialog, which bindUser, send and play-URL callbacks dismiss. It opens the
     * socket with the "xm-protocol" subprotocol at the address from the "multiart.ws" system
     * property or its default. It then requests history, viewer count, banner and course details
     * together, and prepares the live player.
     */
    fun initWebSocket() {
        showDialogLoding()
        AsyncHttpClient.getDefaultInstance().websocket(System.getProperty("multiart.ws", "ws://203.0.113.10:8282"), "xm-protocol", WebSocketCallback(this))
        /*
        *获取数据
        * */
        mCurrentPage = 1
        getHistoryDataList()
        getChatPeopleCount()
        getChatBanner()
        getDetails()
        initVideoView()
    }

    /**
     * Sets up the live player. The fullscreen button lets OrientationUtils handle rotation before
     * going full screen, and the callbacks only log, except the start and play errors, which post
     * VIDEO_LIVE_RESET_PLAY.
     */
    private fun initVideoView() {
        orientationUtils = OrientationUtils(this, gsyVideoView)
        gsyVideoView.fullscreenButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                orientationUtils?.resolveByClick()
                gsyVideoView.startWindowFullscreen(this@TeacherOnlineCourseChatActivity, true, true)
            }
        })
        gsyVideoView.setShowFullAnimation(false)
        gsyVideoView.setVideoAllCallBack(object : VideoAllCallBack {
            override fun onStartPrepared(url: String?, vararg objects: Any?) {
                LogUtils.e("gsyVideoView", "onStartPrepared")
            }

            override fun onPrepared(url: String?, vararg objects: Any?) {
                LogUtils.e("gsyVideoView", "onPrepared")
            }

            override fun onClickStartIcon(url: String?, vararg objects: Any?) {
                LogUtils.e("gsyVideoView", "onClickStartIcon")
            }

            override fun onClickStartError(url: String?, vararg objects: Any?) {
                LogUtils.e("gsyVideoView", "onClickStartError")
                mHandler.sendEmptyMessage(VIDEO_LIVE_RESET_PLAY)
            }

            override fun onClickStop(url: String?, vararg objects: Any?) {
                LogUtils.e("gsyVideoView", "onClickStop")
            }

            override fun onClickStopFullscreen(url: String?, vararg objects: Any?) {
                LogUtils.e("gsyVideoView", "onClickStopFullscreen")
            }

            override fun onClickResume(url: String?, vararg objects: Any?) {
                LogUtils.e("gsyVideoView", "onClickResume")
            }

            override fun onClickResumeFullscreen(url: String?, vararg objects: Any?) {
                LogUtils.e("gsyVideoView", "onClickResumeFullscreen")
            }

            override fun onClickSeekbar(url: String?, vararg objects: Any?) {
                LogUtils.e("gsyVideoView", "onClickSeekbar")
            }

            override fun onClickSeekbarFullscreen(url: String?, vararg objects: Any?) {
                LogUtils.e("gsyVideoView", "onClickSeekbarFullscreen")
            }

            override fun onAutoComplete(url: String?, vararg objects: Any?) {
                LogUtils.e("gsyVideoView", "onAutoComplete")
            }

            override fun onComplete(url: String?, vararg objects: Any?) {
                LogUtils.e("gsyVideoView", "onComplete")
            }

            override fun onEnterFullscreen(url: String?, vararg objects: Any?) {
                LogUtils.e("gsyVideoView", "onEnterFullscreen")
            }

            override fun onQuitFullscreen(url: String?, vararg objects: Any?) {
                LogUtils.e("gsyVideoView", "onQuitFullscreen")
            }

            override fun onQuitSmallWidget(url: String?, vararg objects: Any?) {
                LogUtils.e("gsyVideoView", "onQuitSmallWidget")
            }

            override fun onEnterSmallWidget(url: String?, vararg objects: Any?) {
                LogUtils.e("gsyVideoView", "onEnterSmallWidget")
            }

            override fun onTouchScreenSeekVolume(url: String?, vararg objects: Any?) {
                LogUtils.e("gsyVideoView", "onTouchScreenSeekVolume")
            }

            override fun onTouchScreenSeekPosition(url: String?, vararg objects: Any?) {
                LogUtils.e("gsyVideoView", "onTouchScreenSeekPosition")
            }

            override fun onTouchScreenSeekLight(url: String?, vararg objects: Any?) {
                LogUtils.e("gsyVideoView", "onTouchScreenSeekLight")
            }

            override fun onPlayError(url: String?, vararg objects: Any?) {
                LogUtils.e("gsyVideoView", "onPlayError")
                mHandler.sendEmptyMessage(VIDEO_LIVE_RESET_PLAY)
            }

            override fun onClickStartThumb(url: String?, vararg objects: Any?) {
                LogUtils.e("gsyVideoView", "onClickStartThumb")
            }

            override fun onClickBlank(url: String?, vararg objects: Any?) {
                LogUtils.e("gsyVideoView", "onClickBlank")
            }

            override fun onClickBlankFullscreen(url: String?, vararg objects: Any?) {
                LogUtils.e("gsyVideoView", "onClickBlankFullscreen")
            }
        })
        // No progress listener, and touch gestures for seeking, volume and brightness are off in
        // both normal and full-screen modes.
        gsyVideoView.setGSYVideoProgressListener(null)
        gsyVideoView.setIsTouchWigetFull(false)
        gsyVideoView.setIsTouchWiget(false)
    }

    /**
     * 获取banner
     */
    fun getChatBanner() {
        // The map is filled only with toString results, so every value is non-null before the
        // unchecked cast; a null course id is sent as the text "null".
        val map: HashMap<String?, String?> = HashMap()
        map["courseId"] = strCourseId.toString()
        mPresenter.getBannerList(map as Map<String, String>)
    }

    private fun initOssData() {
        // Every PutObjectRequest later goes through this client, which signs with the custom
        // credential provider.
        credentialProvider = CredentialProvider()
        oss = OSSClient(applicationContext, "http://oss-cn-hangzhou.aliyuncs.com", credentialProvider as OSSCredentialProvider)
    }

    /*
    * 获取线上课程详情接口
    * */
    fun getDetails() {
        val map: HashMap<String?, String?> = HashMap()
        // String concatenation turns a null course id into "null", the same as toString does in
        // the other requests.
        map["courseId"] = strCourseId + ""
        mPresenter.getCourseDetails(map as Map<String, String>)
    }

    /*
 *获取聊天人数接口
 * */
    fun getChatPeopleCount() {
        val map: HashMap<String?, String?> = HashMap()
        map["courseId"] = strCourseId.toString()
        mPresenter.getChatPeopleCount(map as Map<String, String>)
    }

    /**
     * 获取该房间内的历史聊天数据
     */
    private fun getHistoryDataList() {
        // Pages hold 10 messages; pageIndex starts at 1 and grows with each pull-to-refresh.
        val map: HashMap<String?, String?> = HashMap()
        map["courseId"] = strCourseId.toString()
        map["pageIndex"] = mCurrentPage.toString()
        map["pageSize"] = "10"
        mPresenter.getChatMsgRecord(map as Map<String, String>)
    }

    /**
     * 给用户绑定一个"唯一标识号"
     * 服务器用来发送文字，图片，音频，视频，
     */
    fun bindUser(clientId: String?) {
        // Sends the socket client id and the course id to the server; the result callbacks only
        // close the loading dialog.
        val map: HashMap<String?, String?> = HashMap()
        map["clientId"] = clientId.toString()
        map["courseId"] = strCourseId.toString()
        mPresenter.bindUser(map as Map<String, String>)
    }

    /**
     * 初始化界面
     */
    override fun initView() {
        // The main list adapter is flagged isTeacher "1", and its rows are filled by history pages
        // and by new messages.
        mAdapter = ChatAdapter(this, ArrayList())
        mAdapter?.isTeacher = "1"
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        rv_chat_list.layoutManager = linearLayoutManager
        rv_chat_list.adapter = mAdapter
        // After each scroll, the helper reports the visible range. The return-to-playing button is
        // shown only when some message is playing and its row is off screen, for example playing
        // index 25 with rows 10..20 visible.
        val onItemEnterOrExitVisibleHelper = OnItemEnterOrExitVisibleHelper()
        //添加滑动监听
        onItemEnterOrExitVisibleHelper
                .setRecyclerScrollListener(rv_chat_list)
        onItemEnterOrExitVisibleHelper
                .setOnScrollStatusListener(object : OnItemEnterOrExitVisibleHelper.OnScrollStatusListener {
                    override fun onDealScrollEventPosition(firstVisibleItemPosition: Int, lastVisibleItemPosition: Int) {
                        var isContains = isContainsPlay()
                        var containsIndex = isContainsPlayIndex()
                        Log.e("滚动", " 可见 开始 = " + firstVisibleItemPosition + " 结束可见 = " + lastVisibleItemPosition + " 播放index " + containsIndex)
                        if (!isContains!!) {
                            rlReturnPlayLocation.visibility = View.GONE
                        } else {
                            if (containsIndex!! in firstVisibleItemPosition..lastVisibleItemPosition) {
                                rlReturnPlayLocation.visibility = View.GONE
                            } else {
                                rlReturnPlayLocation.visibility = View.VISIBLE
                            }
                        }
                    }

                    override fun onSelectEnterPosition(postion: Int) {}
                    override fun onSelectExitPosition(postion: Int) {}
                })
        /*
        *  返回播放位置
        * */
        rlReturnPlayLocation.setOnClickListener(this)
        swipe_chat.setOnRefreshListener(this)
        initChatUi()
        mAdapter!!.onClickPlayVoiceListener = PlayVoiceListener()
        // Row taps are ignored; only the buttons inside a row act, through PlayVoiceListener.
        mAdapter!!.setOnItemClickListener(OnItemClickListener { _, _, _ -> })
        // Default, non-private state: the main photo and video buttons show and the private ones
        // hide. showPrivateChatFrame swaps them.
        rlPhoto.visibility = View.VISIBLE
        rlPic.visibility = View.GONE
        rlVideo.visibility = View.VISIBLE
        rlPrivateVideo.visibility = View.GONE
        rlVideo.setOnClickListener(this)
        rlPrivateVideo.setOnClickListener(this)
        btn_send.setOnClickListener(this)
        rlPhoto.setOnClickListener(this)
        rlPic.setOnClickListener(this)
        toolbar_back.setOnClickListener(this)
        rlChatBack.setOnClickListener(this)
        rlChatShare.setOnClickListener(this)
        rlLookNum.setOnClickListener(this)
        rlPrivateChatOutSide.setOnClickListener(this)
        rlPrivateClose.setOnClickListener(this)
        rlMsgTop.setOnClickListener(this)
        rlMsgBottom.setOnClickListener(this)
        // Toolbar share button; like rlChatShare, it opens the course share screen.
        rlytRight.setVisibility(View.VISIBLE)
        ivRight.setImageResource(R.mipmap.icon_share_gray_30_30)
        rlytRight.setOnClickListener(this)
        tvTitle.setText("聊天")
        rlShow.setOnClickListener(this)
        rlBannerPic.setOnClickListener(this)
        rlBannerVideo.setOnClickListener(this)
        // The indicator gets the banner item list in getBannerListSuccess; the pic and video tabs
        // invalidate it after jumping.
        videoPicNumIndicator = VideoPicNumIndicator(this@TeacherOnlineCourseChatActivity)
        // Auto-looping is off, so the banner moves only by swipes, the tabs and the jumps that
        // audio playback triggers.
        banner.addBannerLifecycleObserver(this) //添加生命周期观察者
                .setIndicator(videoPicNumIndicator) //设置自定义指示器
                .setIndicatorGravity(IndicatorConfig.Direction.RIGHT)
                .setAdapter(multipleTypesBannerAdapter)
                .isAutoLoop(false)
                .addOnPageChangeListener(object : OnPageChangeListener {
                    // Colors the tab that matches the page under the finger: viewType 1 (image)
                    // turns the pic tab red, viewType 2 (video) turns the video tab red.
                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                        Log.e("banner", "position = " + position)
                        if (bannerDataBeanList != null) {
                            if (bannerDataBeanList!![position].viewType != null && bannerDataBeanList!![position].viewType == 1) {
                                rlBannerVideo.setBackgroundResource(R.drawable.shape_halftrans_12radius_000000)
                                rlBannerPic.setBackgroundResource(R.drawable.shape_red_12radius_ff2d1a)
                            } else if (bannerDataBeanList!![position].viewType != null && bannerDataBeanList!![position].viewType == 2) {
                                rlBannerPic.setBackgroundResource(R.drawable.shape_halftrans_12radius_000000)
                                rlBannerVideo.setBackgroundResource(R.drawable.shape_red_12radius_ff2d1a)
                            }
                        }
                    }

                    // The first call only takes the player from the current holder, if it is a
                    // VideoHolder, and returns. Later calls reset the video whenever the banner
                    // leaves position 0.
                    override fun onPageSelected(position: Int) {
                        Log.e("--", "position:$position")
                        if (player == null) {
                            val holder = banner.adapter.viewHolder
                            if (holder is VideoHolder) {
                                player = holder.player
                            }
                            return
                        }

                        if (position != 0) {
                            player!!.onVideoReset()
                        }
                    }

                    override fun onPageScrollStateChanged(state: Int) {}
                })
        // Registered last, once the banner views it toggles have been set up.
        setSoftKeyBoardListener()
    }

    /*
   * 键盘弹起，隐藏banner
   * */
    private fun setSoftKeyBoardListener() {
        // When the keyboard opens, a visible banner collapses and the title bar shows. When it
        // closes, the banner reopens only if the user has not collapsed it with rlShow.
        SoftKeyBoardListener(this).setOnSoftKeyBoardChangeListener(object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
            override fun keyBoardShow(height: Int) {
                if (rlytBanner.visibility == View.VISIBLE) {
                    rlytBanner.visibility = View.GONE
                    ivArrow.setImageResource(R.mipmap.icon_gray_down_arrow_30_30)
                    viewTitle.visibility = View.VISIBLE
                }
            }

            override fun keyBoardHide(height: Int) {
                //如果用户没有主动操作，隐藏状态下，轮播图默认显示
                if (isHandleHideBanner!!) {
                    rlytBanner.visibility = View.VISIBLE
                    viewTitle.visibility = View.GONE
                    ivArrow.setImageResource(R.mipmap.icon_gray_up_arrow_30_30)
                }
            }

        })
    }

    /*
    * 检查是否有播放位置
    * */
    private fun isContainsPlay(): Boolean? {
        // True when any main-list message has isPlay set; an empty or missing list gives false.
        if (mAdapter?.data != null) {
            for (i in 0 until mAdapter!!.data.size) {
                val chatMessage = mAdapter!!.data[i]
                if (chatMessage.isPlay) {
                    return true
                }
            }
        }
        return false
    }

    /*
   * 检查返回播放位置
   * */
    private fun isContainsPlayIndex(): Int? {
        // Index of the first main-list message with isPlay set, or -1 when there is none.
        if (mAdapter?.data != null) {
            for (i in 0 until mAdapter!!.data.size) {
                val chatMessage = mAdapter!!.data[i]
                if (chatMessage.isPlay) {
                    return i
                }
            }
        }
        return -1
    }

    /**
     * Builds a new private-list adapter each time the panel opens. Pulling down raises the page
     * number and loads older messages, and taps go to PrivatePlayVoiceListener.
     */
    private fun initPrivateChatAdapterData() {
        mPrivateChatAdapter = ChatAdapter(this, ArrayList())
        mPrivateChatAdapter?.isTeacher = "1"
        mPrivateChatAdapter?.isPrivateChat = "0"
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        rv_private_chat_list.layoutManager = linearLayoutManager
        rv_private_chat_list.adapter = mPrivateChatAdapter
        swipe_private_chat.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                mPrivateChatCurrentPage++
                getPrivateChatHistoryDataList()
            }
        })
        mPrivateChatAdapter!!.onClickPlayVoiceListener = PrivatePlayVoiceListener()
    }

    /**
     * 获取私信历史聊天数据
     */
    private fun getPrivateChatHistoryDataList() {
        // Same paging as the main history, filtered to the conversation's user.
        val map: HashMap<String?, String?> = HashMap()
        map["courseId"] = strCourseId.toString()
        map["userId"] = strUserId.toString()
        map["pageIndex"] = mPrivateChatCurrentPage.toString()
        map["pageSize"] = "10"
        mPresenter.getPrivateChatMsgRecord(map as Map<String, String>)
    }

    /**
     * 撤回消息
     */
    private fun doReCallMsg(position: Int) {
        // Recalls a main-list message by its row; the server is asked with that row's id.
        val chatMessageBean = mAdapter!!.data[position]
        val map: HashMap<String?, String?> = HashMap()
        map["id"] = chatMessageBean?.id.toString()
        mPresenter.reCallChatMsg(map as Map<String, String>)
    }

    /**
     * Recalls by message id; the private list uses this because its rows are not the main list's
     * rows.
     */
    private fun doReCallMsg(msgId: String?) {
        val map: HashMap<String?, String?> = HashMap()
        map["id"] = msgId.toString()
        mPresenter.reCallChatMsg(map as Map<String, String>)
    }

    /**
     * Opens the photo viewer with just this message's image at index 0; mBundle is replaced, not
     * reused.
     */
    open fun openImageFile(view: View?, position: Int) {
        mBundle = Bundle()
        val photos = ArrayList<String?>()
        photos.add(mAdapter!!.data[position].msg)
        mBundle.putStringArrayList("photos", photos)
        mBundle.putInt("index", 0)
        startActivity(this, mBundle, EnlargePhotoActivity::class.java)
    }

    /**
     * Toggles playback in whichever list is visible, the private list when its panel shows.
     * Tapping an idle message stops any audio, clears every isPlay flag, flags this row, plays it
     * and moves the banner. Tapping the playing row stops it, clears the flags and redraws that
     * row.
     */
    open fun playAudioFile(position: Int) {
        LogUtils.e("zjn", position.toString() + "")
        if (llPrivateChatFrame.visibility == View.VISIBLE) {
            val chatMessageBean = if (mPrivateChatAdapter != null) mPrivateChatAdapter!!.data[position] else null
            if (!chatMessageBean!!.isPlay) {
                stopAudio()
                for (i in mPrivateChatAdapter!!.data.indices) {
                    val chatMessage = mPrivateChatAdapter!!.data[i]
                    chatMessage.isPlay = false
                }
                if (mPrivateChatAdapter != null) mPrivateChatAdapter!!.data[position].isPlay = true
                mPrivateChatAdapter?.notifyDataSetChanged()
                playAudio(position)
                bannerJumpRelativePosition(position)
            } else {
                stopAudio()
                for (i in mPrivateChatAdapter!!.data.indices) {
                    val chatMessage = mPrivateChatAdapter!!.data[i]
                    chatMessage.isPlay = false
                }
                updateSingleItemMsg(position)
            }
        } else {
            val chatMessageBean = if (mAdapter != null) mAdapter!!.data[position] else null
            if (!chatMessageBean!!.isPlay) {
                // In the main list, starting a message by hand resumes the auto-play chain.
                isAutoPlay = true
                stopAudio()
                for (i in mAdapter!!.data.indices) {
                    val chatMessage = mAdapter!!.data[i]
                    chatMessage.isPlay = false
                }
                if (mAdapter != null) mAdapter!!.data[position].isPlay = true
                mAdapter?.notifyDataSetChanged()
                playAudio(position)
                bannerJumpRelativePosition(position)
            } else {
                // Stopping the playing message by hand ends the auto-play chain and hides the
                // return-to-playing button.
                isAutoPlay = false
                if (!isAutoPlay!!) {
                    rlReturnPlayLocation.visibility = View.GONE
                }
                stopAudio()
                for (i in mAdapter!!.data.indices) {
                    val chatMessage = mAdapter!!.data[i]
                    chatMessage.isPlay = false
                }
                updateSingleItemMsg(position)
            }
        }
    }

    /*
    *banner 跳转相对位置
    * */
    private fun bannerJumpRelativePosition(position: Int) {
        // Takes the message at position from whichever list is visible and finds the banner item
        // created nearest to it. The banner scrolls there 200 ms later, for both image and video
        // items; nothing happens when the banner list is null or empty.
        if (bannerDataBeanList != null) {
            if (!bannerDataBeanList!!.isEmpty()) {
                var lastTimeIndex = getBannerlastTimeIndex((if (llPrivateChatFrame.visibility == View.VISIBLE && mPrivateChatAdapter != null) mPrivateChatAdapter else mAdapter)!!.data[position]?.create_time)
                if (bannerDataBeanList!![lastTimeIndex!!].viewType != null && 1 == bannerDataBeanList!![lastTimeIndex!!].viewType) {
                    mHandler.postDelayed(object : Runnable {
                        override fun run() {
                            findViewById<Banner<ChatBannerInfoBean, ViewPagerMultipleTypesBannerAdapter>>(R.id.banner).setCurrentItem(lastTimeIndex!!, true)
                        }
                    }, 200)
                } else if (bannerDataBeanList!![lastTimeIndex!!].viewType != null && 2 == bannerDataBeanList!![lastTimeIndex!!].viewType) {
                    if (getBannerlastVideoIndex() != -1) {
                        mHandler.postDelayed(object : Runnable {
                            override fun run() {
                                findViewById<Banner<ChatBannerInfoBean, ViewPagerMultipleTypesBannerAdapter>>(R.id.banner).setCurrentItem(lastTimeIndex!!, true)
                            }
                        }, 200)
                    }
                }
            }
        }
    }

    /*
    * 找出创建时间与消息时间最接近的轮播下标
    * */
    private fun getBannerlastTimeIndex(createTime: String?): Int? {
        // Returns the banner index whose create_time is nearest the message's. With banners at
        // 10:00, 10:05 and 10:20 and a message at 10:07, the gaps are 7, 2 and 13 minutes, so the
        // result is 1. Ties keep the earlier index because the test is strict. A message time that
        // cannot be parsed gives 0, and a banner time that cannot be parsed returns the best index
        // found so far.
        try {//最原始日期
            val createDate = DateUtils.YmdHmsToDate(createTime)
            var createTimeMilliSecond = createDate.time
            var minDiff = Math.abs(DateUtils.YmdHmsToDate(bannerDataBeanList!![0].create_time).time - createTimeMilliSecond)
            var finalIndex = 0
            for (i in bannerDataBeanList!!.indices) {
                try {//计算每个时间 与 最原始时间的差时
                    val bannerDate = DateUtils.YmdHmsToDate(bannerDataBeanList!![i].create_time)
                    val bannerTimeMilliSecond = bannerDate.time
                    var diffMilliSecond = Math.abs(bannerTimeMilliSecond - createTimeMilliSecond)
                    if (diffMilliSecond < minDiff) {
                        minDiff = diffMilliSecond
                        finalIndex = i
                    }
                } catch (e: Exception) {
                    return finalIndex
                }
            }
            return finalIndex
        } catch (e: Exception) {
            return 0
        }
    }

    /**
     * Stops whatever voice message MediaManager is playing.
     */
    private fun stopAudio() {
        MediaManager.reset()
    }

    /**
     * Plays the visible list's message at position. A voice message from someone else that is
     * unread is reported as read and redrawn with only the R.id.view_no_read payload. On
     * completion, the row's flag clears; in the main list with auto-play on, the next incoming
     * voice message starts, or the chain ends and the return button hides.
     */
    private fun playAudio(position: Int) {
        var msg = ""
        if (llPrivateChatFrame.visibility == View.VISIBLE && mPrivateChatAdapter != null) {
            msg = mPrivateChatAdapter!!.data[position].msg
            if ("1" != mPrivateChatAdapter!!.data[position].self && "1" != mPrivateChatAdapter!!.data[position].is_read) {
                val id = mPrivateChatAdapter!!.data[position].id
                getReadAudioMsg(id)
                mPrivateChatAdapter!!.data[position].is_read = "1"
                mPrivateChatAdapter?.notifyItemChanged(position, R.id.view_no_read)
            }
        } else {
            msg = mAdapter!!.data[position].msg
            if ("1" != mAdapter!!.data[position].self && "1" != mAdapter!!.data[position].is_read) {
                val id = mAdapter!!.data[position].id
                getReadAudioMsg(id)
                mAdapter!!.data[position].is_read = "1"
                mAdapter?.notifyItemChanged(position, R.id.view_no_read)
            }
        }
        MediaManager.reset()
        MediaManager.playSound(this, msg, MediaPlayer.OnCompletionListener { mp ->
            MediaManager.release()
            if (llPrivateChatFrame.visibility == View.VISIBLE) {
                if (mPrivateChatAdapter != null) mPrivateChatAdapter!!.data[position].isPlay = false
                updateSingleItemMsg(position)
            } else {
                if (mAdapter != null) mAdapter!!.data[position].isPlay = false
                updateSingleItemMsg(position)
                if (isAutoPlay!!) {//如果是自动播放，没有主动暂停，找到下一条播放
                    // Example: position 4, where row 5 is text, row 6 is the teacher's own voice
                    // message and row 7 is someone else's, gives row 7.
                    var nextPlayerPosition = getNextPlayerPosition(position)
                    if (nextPlayerPosition != -1) {
                        mCurrentPlayerIndex = nextPlayerPosition
                        isAutoPlay = true
                        playAudioFile(nextPlayerPosition!!)
                    } else {
                        isAutoPlay = false
                        if (!isAutoPlay!!) {
                            rlReturnPlayLocation.visibility = View.GONE
                        }
                    }
                }
            }
        }, PlayerPreparedListener(this, position))
    }

    /**
     * Tells the server the voice message with this id was heard.
     */
    private fun getReadAudioMsg(id: String?) {
        val map: HashMap<String?, String?> = HashMap()
        map["id"] = id.toString()
        mPresenter.getReadAudioMsg(map as Map<String, String>)
    }

    /**
     * Returns the first main-list row after position that is a voice message (msg_type "3") from
     * someone else and is not playing, or -1. Errors during the scan also give -1.
     */
    private fun getNextPlayerPosition(position: Int): Int? {
        try {
            for (i in 0 until mAdapter!!.data.size) {
                if (i > position) {
                    if (!mAdapter!!.data[i].isPlay && "3" == mAdapter!!.data[i].msg_type && "1" != mAdapter!!.data[i].self) {
                        return i
                    }
                }
            }
        } catch (e: Exception) {
        }
        return -1
    }

    /**
     * Keeps the banner video in step with the activity: paused here and resumed in onResume.
     */
    override fun onPause() {
        super.onPause()
        if (player != null) {
            player!!.onVideoPause()
        }
    }

    override fun onResume() {
        super.onResume()
        if (player != null) {
            player!!.onVideoResume()
        }
    }

    /**
     * Releases all GSY players, then sets stopThread before ending the polling, so a runnable that
     * is already queued does nothing. It also clears every play flag, ends the socket and resets
     * the audio.
     */
    override fun onDestroy() {
        super.onDestroy()
        GSYVideoManager.releaseAllVideos()
        stopThread = true
        if (mPollingUtil != null) {
            mPollingUtil!!.endPolling(heartBeatRunnable)
            mPollingUtil!!.endPolling(resetConnectRunnable)
        }
        isAutoPlay = false
        if (!isAutoPlay!!) rlReturnPlayLocation.visibility = View.GONE
        stopAudio()
        for (i in mAdapter!!.data.indices) {
            val chatMessage = mAdapter!!.data[i]
            chatMessage.isPlay = false
        }
        mAdapter?.notifyDataSetChanged()
        if (mWebSocket != null) mWebSocket!!.end()
        mIvAudio = null
        MediaManager.reset()
    }

    /**
     * Detaches the player's callbacks before the activity finishes, so player events stop posting
     * VIDEO_LIVE_RESET_PLAY.
     */
    override fun onBackPressed() {
        if (player != null) {
            player!!.setVideoAllCallBack(null)
        }
        super.onBackPressed()
    }

    /**
     * Binds the input views to the UI helper. Touching the chat list hides the panels and keyboard
     * and returns false, so the list still scrolls. A finished recording is sent only if its file
     * exists, and it goes to the current mStrToRecordId.
     */
    private fun initChatUi() {
        mUiHelper = ChatUiHelper.with(this)
        mUiHelper!!.bindContentLayout(llContent)
                .bindToSendButton(btn_send)
                .bindEditText(et_content)
                .bindBottomLayout(bottom_layout)
                .bindEmojiLayout(rlEmotion)
                .bindAddLayout(llAdd)
                .bindToAddButton(ivAdd)
                .bindToEmojiButton(ivEmo)
                .bindAudioIv(ivVoice)
                .bindAudioBtn(btnAudio)
                .bindEmojiData()
        rv_chat_list.addOnLayoutChangeListener(LayoutChangeListener(this))
        rv_chat_list.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                if (mUiHelper != null) {
                    mUiHelper!!.hideBottomLayout(false)
                }
                if (mUiHelper != null) {
                    mUiHelper!!.hideSoftInput()
                }
                et_content.clearFocus()
                return false
            }
        })
        btnAudio.setOnFinishedRecordListener { audioPath, time ->
            LogUtil.d("外面录音结束回调$audioPath")
            val file = File(audioPath)
            if (file.exists()) {
                sendAudioMessage(audioPath, time, mStrToRecordId.toString())
            }
        }
    }

    /**
     * Pulling down the main list asks for the next, older page; getChatMsgRecordSuccess puts it
     * above the rows already shown.
     */
    override fun onRefresh() {
        mCurrentPage++
        getHistoryDataList()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.rlChatBack, R.id.toolbar_back -> finish()
            R.id.rlChatShare, R.id.rlytRight -> {
                bundle = Bundle()
                bundle?.putString("courseId", strCourseId)
                startActivity(this, bundle, OnLineMarketingCourseShareQCodeActivity::class.java)
            }
            // Only non-empty text is sent, and the field is cleared at once, without waiting for
            // the server's reply.
            R.id.btn_send -> if (!TextUtils.isEmpty(et_content.text.toString())) {
                sendTextMsg(et_content.text.toString(), mStrToRecordId.toString())
                et_content.setText("")
            }
            // Both photo buttons open the gallery with REQUEST_CODE_IMAGE; which conversation the
            // images go to depends on mStrToRecordId when the result comes back.
            R.id.rlPhoto, R.id.rlPic -> PictureFileUtil.openGalleryPic(this, REQUEST_CODE_IMAGE)
            // Toggles the banner and records the user's choice in isHandleHideBanner, which the
            // keyboard listener respects.
            R.id.rlShow -> if (rlytBanner.visibility == View.VISIBLE) {
                isHandleHideBanner = false
                rlytBanner.visibility = View.GONE
                ivArrow.setImageResource(R.mipmap.icon_gray_down_arrow_30_30)
                viewTitle.visibility = View.VISIBLE
            } else {
                isHandleHideBanner = true
                rlytBanner.visibility = View.VISIBLE
                viewTitle.visibility = View.GONE
                ivArrow.setImageResource(R.mipmap.icon_gray_up_arrow_30_30)
            }
            R.id.rlLookNum -> ChatLookPeopleListFragment.newInstance(strCourseId, strTotalNum)
                    ?.show(supportFragmentManager, ChatLookPeopleListFragment::class.java.simpleName)
            R.id.rlPrivateClose, R.id.rlPrivateChatOutSide -> hidePrivateChatFrame()
            R.id.rlMsgBottom -> {
                // Repeated fast taps are ignored, so the scroll and toast happen once.
                if (OnClickEventUtils.isFastClick()) {
                    return
                }
                rv_chat_list.scrollToPosition(mAdapter!!.itemCount - 1)
                toast("已到达最后一条内容")
            }
            R.id.rlMsgTop -> {
                if (OnClickEventUtils.isFastClick()) {
                    return
                }
                rv_chat_list.scrollToPosition(0)
                toast("已回到第一条内容")
            }
            R.id.rlVideo, R.id.rlPrivateVideo -> PictureFileUtil.openGalleryVideo(this, REQUEST_CODE_VIDEO)
            // The first image sits right after the videos, so its index equals the video count.
            // For example, 2 videos and 3 images give index 2.
            R.id.rlBannerPic -> {
                val bannerPicIndex = getBannerPicIndex()
                Log.e("banner", " index " + bannerPicIndex!!)
                banner.setCurrentItem(bannerPicIndex, false)
                rlBannerVideo.setBackgroundResource(R.drawable.shape_halftrans_12radius_000000)
                rlBannerPic.setBackgroundResource(R.drawable.shape_red_12radius_ff2d1a)
                videoPicNumIndicator?.invalidate()
            }
            // Videos come first, so the video tab always jumps to position 0.
            R.id.rlBannerVideo -> {
                rlBannerVideo.setBackgroundResource(R.drawable.shape_red_12radius_ff2d1a)
                rlBannerPic.setBackgroundResource(R.drawable.shape_halftrans_12radius_000000)
                banner.setCurrentItem(0, true)
                videoPicNumIndicator?.invalidate()
                Log.e("banner", " index 1")
            }
            R.id.rlReturnPlayLocation -> {
                val currentPlayIndex = getCurrentPlayIndex()
                if (currentPlayIndex != -1) {
                    rv_chat_list.scrollToPosition(currentPlayIndex!!)
                }
            }
        }
    }

    /**
     * Main-list index of the playing row, or -1 when nothing plays or the scan fails.
     */
    private fun getCurrentPlayIndex(): Int? {
        try {
            if (mAdapter != null && mAdapter!!.data != null && !mAdapter!!.data.isEmpty()) {
                for (i in 0 until mAdapter!!.data.size) {
                    if (mAdapter!!.data[i].isPlay) {
                        return i
                    }
                }
            }
        } catch (e: Exception) {
        }
        return -1
    }

    /*
    * 第一张图片在轮播中的位置（视频排在图片前面）
    * */
    private fun getBannerPicIndex(): Int? {
        var count = 0
        for (i in bannerDataBeanList!!.indices) {
            if (bannerDataBeanList!![i].viewType != null && bannerDataBeanList!![i].viewType == 2) {
                count++
            }
        }
        return count
    }

    /**
     * Audio goes through OSS first: the parameters are stored in mParams, the file is named with
     * the current millisecond time and ".mp3", and the upload callback adds "msg" and sends.
     */
    private fun sendAudioMessage(path: String, time: Int, toRecordId: String) {
        strMsgType = "3"
        mParams = HashMap()
        mParams!!["clientId"] = strClientId.toString()
        mParams!!["type"] = strMsgType.toString()
        mParams!!["time"] = time.toString()
        mParams!!["toRecordId"] = toRecordId.toString()
        mParams!!["courseId"] = strCourseId.toString()
        val fileName = "audio_" + System.currentTimeMillis() + ".mp3"
        uploadSingleAudio(path, fileName)
    }

    /**
     * Text is emoji-encoded and sent with time "0", and without an upload.
     */
    private fun sendTextMsg(text: String, toRecordId: String) {
        strMsgType = "1"
        val map: HashMap<String?, String?> = HashMap()
        map["clientId"] = strClientId.toString()
        map["msg"] = StringUtils.emojiEncode(text).toString()
        map["type"] = strMsgType.toString()
        map["time"] = "0"
        map["toRecordId"] = toRecordId.toString()
        map["courseId"] = strCourseId.toString()
        mPresenter.sendChatMsg(map as Map<String, String>)
    }

    /*
    *更新单条数据
    * */
    fun updateMsg(message: ChatMessageBean) {
        rv_chat_list.scrollToPosition(mAdapter!!.itemCount - 1)
        var index = 0
        for (i in mAdapter!!.data.indices) {
            val chatMessage = mAdapter!!.data[i]
            if (message.id == chatMessage.id) {
                index = i
            }
        }
        mAdapter?.notifyItemChanged(index)
        mAdapter?.notifyDataSetChanged()
    }

    /**
     * Same as updateMsg for the private list, but the row search and redraw run 200 ms later on a
     * new Handler.
     */
    private fun updatePrivateChatMsg(message: ChatMessageBean) {
        rv_private_chat_list.scrollToPosition(mPrivateChatAdapter!!.itemCount - 1)
        Handler().postDelayed(object : Runnable {
            override fun run() {
                var index = 0
                for (i in mPrivateChatAdapter!!.data.indices) {
                    val chatMessage = mPrivateChatAdapter!!.data[i]
                    if (message.id == chatMessage.id) {
                        index = i
                    }
                }
                mPrivateChatAdapter?.notifyItemChanged(index)
                mPrivateChatAdapter?.notifyDataSetChanged()
            }
        }, 200)
    }

    /**
     * Redraws one row 200 ms later; which list it uses is decided when it runs, by whether the
     * private panel is visible then.
     */
    open fun updateSingleItemMsg(position: Int) {
        Handler().postDelayed(object : Runnable {
            override fun run() {
                if (llPrivateChatFrame.visibility == View.VISIBLE && mPrivateChatAdapter != null) {
                    mPrivateChatAdapter?.notifyItemChanged(position)
                } else {
                    mAdapter?.notifyItemChanged(position)
                }
            }
        }, 200)
    }

    /**
     * Uploads only the first selected image from its compressed path; later images are started one
     * by one from the upload's onSuccess. The extension comes after the last dot, so "photo.jpg"
     * gives "jpg"; a path without a dot makes the substring start at 0, so the whole path becomes
     * the extension.
     */
    private fun sendImageMessage(toRecordId: String) {
        strMsgType = "2"
        mParams = HashMap()
        mParams!!["clientId"] = strClientId.toString()
        mParams!!["type"] = strMsgType.toString()
        mParams!!["time"] = "0"
        mParams!!["toRecordId"] = toRecordId.toString()
        mParams!!["courseId"] = strCourseId.toString()
        iterator = selectMainList.iterator()
        imageUrlList = ArrayList()
        if (iterator!!.hasNext()) {
            val media = iterator!!.next()
            val i = media.compressPath.lastIndexOf(".")
            val fileName = "image_" + System.currentTimeMillis() + "." + media.compressPath.substring(i + 1)
            uploadSinglePic(media.compressPath, fileName)
        }
    }

    /**
     * Starts with the loading dialog and uploads the first selected video; the rest are chained
     * through the upload callback as with images.
     */
    private fun sendVideoMessage(toRecordId: String) {
        showDialogLoding()
        strMsgType = "4"
        mParams = HashMap()
        mParams!!["clientId"] = strClientId.toString()
        mParams!!["type"] = strMsgType.toString()
        mParams!!["time"] = "0"
        mParams!!["toRecordId"] = toRecordId.toString()
        mParams!!["courseId"] = strCourseId.toString()
        iterator = selectMainList.iterator()
        videoUrlList = ArrayList()
        if (iterator!!.hasNext()) {
            val media = iterator!!.next()
            //原视频地址
            val videoPath: String
            // Picker paths that are content URIs are turned into file paths before upload; plain
            // paths are used as they are.
            videoPath = if (media.path.contains("content://")) {
                UriFilePathUtils.getFilePathFromUri(this, Uri.parse(media.path))
            } else {
                media.path
            }
            val file = File(videoPath)
            Log.e("zjn", "原视频" + file.length() + " filepath = " + videoPath)
            val fileName = "video_" + System.currentTimeMillis() + ".mp4"
            uploadSingleVideo(videoPath, fileName)
        }
    }

    /**
     * Only RESULT_OK results are handled; the picked list replaces selectMainList and is sent to
     * whatever mStrToRecordId holds at that moment.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) { // 图片、视频、音频选择结果回调
            when (requestCode) {
                REQUEST_CODE_IMAGE -> {
                    selectMainList = PictureSelector.obtainSelectorList(data)
                    sendImageMessage(mStrToRecordId.toString())
                }
                REQUEST_CODE_VIDEO -> {
                    selectMainList = PictureSelector.obtainSelectorList(data)
                    sendVideoMessage(mStrToRecordId.toString())
                }
            }
            // 例如 LocalMedia 里面返回五种path
            // 1.media.getPath(); 为原图path
            // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
            // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
            // 4.media.getOriginalPath()); media.isOriginal());为true时此字段才有值
            // 5.如果同时开启裁剪和压缩，则取压缩路径为准因为是先裁剪后压缩
        }
    }

    /**
     * 绑定连接的服务器唯一标识
     */
    fun bindUserSuccess(v2GeneralResult: V2GeneralResult<*>?) {
        // Closes the loading dialog opened in initWebSocket, whether binding succeeded or failed.
        disDialogLoding()
    }

    fun bindUserError(simpleResponse: V2SimpleResponse?) {
        disDialogLoding()
    }

    /**
     * 获取聊天信息数据
     */
    fun getChatMsgRecordSuccess(v2GeneralResult: V2GeneralResult<*>?) {
        swipe_chat.isRefreshing = false
        val datas = (v2GeneralResult?.result as OutLayerInfoBean<MutableList<ChatMessageBean>?>).data
        if (datas == null || datas.isEmpty()) {
            return
        }
        val reversedDatas = datas.reversed()
        mAdapter!!.addData(0, reversedDatas)
        mAdapter?.notifyDataSetChanged()
        if (mCurrentPage == 1) {
            rv_chat_list.scrollToPosition(mAdapter!!.itemCount - 1)
        }
    }

    fun getChatMsgRecordError(simpleResponse: V2SimpleResponse?) {
        swipe_chat.isRefreshing = false
        // Steps the page back so the next pull asks for the same page again; it never goes below
        // 1.
        if (mCurrentPage > 1) mCurrentPage--
    }

    /*
  *Observer 监听房间人数返回，展示观看人数
  * */
    fun getChatPeopleCountSuccess(v2GeneralResult: V2GeneralResult<*>?) {
        val peopleNumInfo = v2GeneralResult?.result as ChatRoomPeopleNumInfoBean
        if (!peopleNumInfo.total.isNullOrEmpty()) { //总观看人数
            strTotalNum = peopleNumInfo.total!!
            tvLookNum.text = "总观看" + peopleNumInfo.total + "人"
        } else {
            tvLookNum.text = "总观看--人"
        }
        /*
        *虚拟人数
        * */
        if (!peopleNumInfo.virtue.isNullOrEmpty()) {
            tvVirtueNum.text = "虚拟" + peopleNumInfo.virtue + "人"
        } else {
            tvVirtueNum.text = "虚拟--人"
        }
        /*
             *查看在线人数
             * */
        if (!peopleNumInfo.real.isNullOrEmpty()) {
            tvOnLineNum.text = "在线" + peopleNumInfo.real + "人"
        } else {
            tvOnLineNum.text = "在线--人"
        }
    }

    fun getChatPeopleCountError(simpleResponse: V2SimpleResponse?) {}

    /*
    *发送消息成功
    * */
    fun sendChatMsgSuccess(v2GeneralResult: V2GeneralResult<*>?) {
        // Closes the loading dialog whatever the send result; this callback does not add rows to
        // the list.
        disDialogLoding()
    }

    fun sendChatMsgError(simpleResponse: V2SimpleResponse?) {
        disDialogLoding()
    }

    /*
   *撤回消息
   * */
    fun reCallChatMsgSuccess(v2GeneralResult: V2GeneralResult<*>?) {}
    fun reCallChatMsgError(simpleResponse: V2SimpleResponse?) {}

    /**
     * 获取私信聊天内容
     */
    fun getPrivateChatMsgRecordSuccess(v2GeneralResult: V2GeneralResult<*>?) {
        swipe_private_chat.isRefreshing = false
        val datas = (v2GeneralResult?.result as OutLayerInfoBean<MutableList<ChatMessageBean>?>).data
        if (datas == null || datas.isEmpty()) {
            return
        }
        val reversedDatas = datas.reversed()
        for (i in reversedDatas.indices) {
            reversedDatas[i].setTo_record_id("0")
        }
        mPrivateChatAdapter!!.addData(0, reversedDatas)
        if (mPrivateChatCurrentPage == 1) {
            rv_private_chat_list.scrollToPosition(mPrivateChatAdapter!!.itemCount - 1)
        }
        mPrivateChatAdapter?.notifyDataSetChanged()
    }

    fun getPrivateChatMsgRecordError(simpleResponse: V2SimpleResponse?) {
        swipe_private_chat.isRefreshing = false
        // Steps the private page back after a failed load, never below 1.
        if (mPrivateChatCurrentPage > 1) mPrivateChatCurrentPage--
    }

    /**
     * 上传图片到阿里OSS服务器，全部上传成功后发送消息
     */
    private fun uploadSinglePic(uploadFilePath: String, fileName: String) {
        val put = PutObjectRequest("mystar", "pando/chat/img/$fileName", uploadFilePath)
        // 异步上传时可以设置进度回调
        put.progressCallback = PicUploadProgressListener()
        oss!!.asyncPutObject(put, object : OSSCompletedCallback<PutObjectRequest?, PutObjectResult?> {
            override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
                Log.d("PutObject", "UploadSuccess")
                Log.d("ETag", result?.eTag)
                Log.d("RequestId", result?.requestId) // 上传成功后的url地址
                val imageUrl = "http://img.media.example/pando/chat/img/$fileName"
                Log.d("imageUrl", imageUrl)
                imageUrlList?.add(imageUrl)
                if (iterator!!.hasNext()) {
                    val next = iterator!!.next()
                    val i = next.compressPath.lastIndexOf(".")
                    uploadSinglePic(next.compressPath, "image_" + System.currentTimeMillis() + "." + next.compressPath.substring(i + 1))
                } else {
                    var mUrl = ""
                    for (i in imageUrlList!!.indices) {
                        mUrl += imageUrlList!![i]
                        mUrl += ","
                    }
                    // Drops the trailing comma: "u1,u2," becomes "u1,u2".
                    mUrl = mUrl.substring(0, mUrl.lastIndexOf(","))
                    mParams!!["msg"] = mUrl
                    mPresenter.sendChatMsg(mParams as Map<String, String>)
                }
            }

            override fun onFailure(request: PutObjectRequest?, clientExcepion: ClientException?, serviceException: ServiceException?) {
                disDialogLoding() // 请求异常
                clientExcepion?.printStackTrace()
                if (serviceException != null) { // 服务异常
                    Log.e("ErrorCode", serviceException.errorCode)
                    Log.e("RequestId", serviceException.requestId)
                    Log.e("HostId", serviceException.hostId)
                    Log.e("RawMessage", serviceException.getRawMessage())
                }
            }
        })
    }

    /**
     * 上传视频到阿里OSS服务器，全部上传成功后发送消息
     */
    private fun uploadSingleVideo(uploadFilePath: String, fileName: String) {
        val put = PutObjectRequest("mystar", "pando/chat/img/$fileName", uploadFilePath)
        // 异步上传时可以设置进度回调
        put.progressCallback = VideoUploadProgressListener()
        oss!!.asyncPutObject(put, object : OSSCompletedCallback<PutObjectRequest?, PutObjectResult?> {
            override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
                Log.d("PutObject", "UploadSuccess")
                Log.d("ETag", result?.eTag)
                Log.d("RequestId", result?.requestId) // 上传成功后的url地址
                val videoUrl = "http://img.media.example/pando/chat/img/$fileName"
                Log.d("videoUrl", videoUrl)
                videoUrlList?.add(videoUrl)
                if (iterator!!.hasNext()) {
                    val next = iterator!!.next()
                    //原视频地址
                    val videoPath: String
                    videoPath = if (next.path.contains("content://")) {
                        UriFilePathUtils.getFilePathFromUri(this@TeacherOnlineCourseChatActivity, Uri.parse(next.path))
                    } else {
                        next.path
                    }
                    val file = File(videoPath)
                    uploadSingleVideo(videoPath, "video_" + System.currentTimeMillis() + ".mp4")
                } else {
                    var mUrl = ""
                    for (i in videoUrlList!!.indices) {
                        mUrl += videoUrlList!![i]
                        mUrl += ","
                    }
                    mUrl = mUrl.substring(0, mUrl.lastIndexOf(","))
                    mParams!!["msg"] = mUrl
                    mPresenter.sendChatMsg(mParams as Map<String, String>)
                }
            }

            override fun onFailure(request: PutObjectRequest?, clientExcepion: ClientException?, serviceException: ServiceException?) {
                disDialogLoding() // 请求异常
                clientExcepion?.printStackTrace()
                if (serviceException != null) { // 服务异常
                    Log.e("ErrorCode", serviceException.errorCode)
                    Log.e("RequestId", serviceException.requestId)
                    Log.e("HostId", serviceException.hostId)
                    Log.e("RawMessage", serviceException.getRawMessage())
                }
            }
        })
    }

    /**
     * 上传音频到阿里OSS服务器，上传成功后发送消息
     */
    private fun uploadSingleAudio(uploadFilePath: String, fileName: String) {
        val put = PutObjectRequest("mystar", "pando/chat/audio/$fileName", uploadFilePath)
        // 异步上传时可以设置进度回调
        put.progressCallback = AudioUploadProgressListener()
        oss!!.asyncPutObject(put, object : OSSCompletedCallback<PutObjectRequest?, PutObjectResult?> {
            override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
                Log.d("PutObject", "UploadSuccess")
                Log.d("ETag", result?.eTag)
                Log.d("RequestId", result?.requestId) // 上传成功后的url地址
                val audioUrl = "http://img.media.example/pando/chat/audio/$fileName"
                Log.d("audioUrl", audioUrl)
                mParams!!["msg"] = audioUrl
                mPresenter.sendChatMsg(mParams as Map<String, String>)
            }

            override fun onFailure(request: PutObjectRequest?, clientExcepion: ClientException?, serviceException: ServiceException?) {
                disDialogLoding() // 请求异常
                clientExcepion?.printStackTrace()
                if (serviceException != null) { // 服务异常
                    Log.e("ErrorCode", serviceException.errorCode)
                    Log.e("RequestId", serviceException.requestId)
                    Log.e("HostId", serviceException.hostId)
                    Log.e("RawMessage", serviceException.getRawMessage())
                }
            }
        })
    }

    /*
    *获取轮播图列表
    * */
    fun getBannerListSuccess(outLayerInfoBean: OutLayerInfoBean<OutLayerChatBannerInfoBean?>) {
        val dataList = outLayerInfoBean.data
        if (dataList != null) {
            if ((dataList.video == null || dataList.video!!.isEmpty()) && (dataList.banner == null || dataList.banner!!.isEmpty())) { //没有banner数据，隐藏轮播
                findViewById<LinearLayout>(R.id.llBannerIndicator).visibility = View.GONE
                findViewById<Banner<ChatBannerInfoBean, ViewPagerMultipleTypesBannerAdapter>>(R.id.banner).visibility = View.GONE
                findViewById<ImageView>(R.id.ivEmpty).visibility = View.VISIBLE
                if (!StringUtils.isEmpty(imageBannerPath)) {
                    ImageUtils.getPic(imageBannerPath, findViewById(R.id.ivEmpty), this, R.mipmap.icon_image_rectangle_default)
                }
            } else {//有数据
                findViewById<Banner<ChatBannerInfoBean, ViewPagerMultipleTypesBannerAdapter>>(R.id.banner).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.ivEmpty).visibility = View.GONE
                bannerDataBeanList = ArrayList()
                //轮播数量
                var bannerFileTypeCount = getBannerFileTypeCount(dataList)
                // The pic/video tabs show only when both kinds exist; for example, videos with no
                // images give a count of 1 and hide them.
                if (bannerFileTypeCount!! > 1) {
                    findViewById<LinearLayout>(R.id.llBannerIndicator).visibility = View.VISIBLE
                } else {
                    findViewById<LinearLayout>(R.id.llBannerIndicator).visibility = View.GONE
                }
                if (dataList.video != null && !dataList.video!!.isEmpty()) {
                    for (i in 0 until dataList.video!!.size) {
                        // These assignments are where the viewType values 2 (video) and 1 (image)
                        // that the banner code reads are set.
                        dataList.video!![i].viewType = 2
                        bannerDataBeanList!!.add(dataList.video!![i])
                    }
                }
                if (!(dataList.banner == null || dataList.banner!!.isEmpty())) {
                    for (i in 0 until dataList.banner!!.size) {
                        dataList.banner!![i].viewType = 1
                        bannerDataBeanList!!.add(dataList.banner!![i])
                    }
                }
                multipleTypesBannerAdapter.setDatas(bannerDataBeanList)
                videoPicNumIndicator?.setChatBannerInfoList(bannerDataBeanList)
                multipleTypesBannerAdapter.notifyDataSetChanged()
                //如果需要停留在视频位置，根据轮播类型获取视频下标 最后一张视频开始播
                if (!StringUtils.isEmpty(mCurrentRefreshBannerType)) {
                    if (mCurrentRefreshBannerType == "1") {
                        mHandler.postDelayed(object : Runnable {
                            override fun run() {
                                Log.e("测试banner", "跳转位置" + bannerDataBeanList!!.size)
                                findViewById<Banner<ChatBannerInfoBean, ViewPagerMultipleTypesBannerAdapter>>(R.id.banner).setCurrentItem(bannerDataBeanList!!.size - 1, true)
                            }
                        }, 200)
                    } else if (mCurrentRefreshBannerType == "2") {
                        // The video count minus one is the last video's position; with no videos
                        // the count is 0 and no jump happens.
                        var index = getBannerlastVideoIndex()
                        if (index != 0) {
                            mHandler.postDelayed(object : Runnable {
                                override fun run() {
                                    Log.e("测试banner", "跳转位置" + index)
                                    findViewById<Banner<ChatBannerInfoBean, ViewPagerMultipleTypesBannerAdapter>>(R.id.banner).setCurrentItem(index!! - 1, true)
                                }
                            }, 200)
                        }
                    }
                } else {//普通请求刷新
                    mHandler.postDelayed(object : Runnable {
                        override fun run() {
                            Log.e("测试banner", "跳转位置0")
                            findViewById<Banner<ChatBannerInfoBean, ViewPagerMultipleTypesBannerAdapter>>(R.id.banner).setCurrentItem(0)
                        }
                    }, 200)
                }
            }
            findViewById<Banner<ChatBannerInfoBean, ViewPagerMultipleTypesBannerAdapter>>(R.id.banner).setOnBannerListener(object : OnBannerListener<ChatBannerInfoBean> {
                override fun OnBannerClick(data: ChatBannerInfoBean?, position: Int) {
                    // Tapping an image opens the viewer with only the images. The index skips the
                    // videos, so with 2 videos a tap at position 3 opens photo 1. Tapping a video
                    // does nothing.
                    if (bannerDataBeanList!![position].viewType != null && 1 == bannerDataBeanList!![position].viewType) {//图片
                        //点击图片全屏显示
                        mBundle = Bundle()
                        val photos = ArrayList<String?>()
                        var videoCount = 0
                        for (i in bannerDataBeanList!!.indices) {
                            Log.e("zjn", " index " + i)
                            if (bannerDataBeanList!![i].viewType != null && 1 == bannerDataBeanList!![i].viewType) {
                                photos.add(bannerDataBeanList!![i].msg!!)
                            }
                            if (bannerDataBeanList!![i].viewType != null && 2 == bannerDataBeanList!![i].viewType) {
                                videoCount = videoCount + 1
                            }
                        }
                        mBundle.putStringArrayList("photos", photos)
                        mBundle.putInt("index", position - videoCount)
                        startActivity(this@TeacherOnlineCourseChatActivity, mBundle, EnlargePhotoActivity::class.java)
                    } else if (bannerDataBeanList!![position].viewType != null && 2 == bannerDataBeanList!![position].viewType) {
                    }
                }
            })
        } else {
            // Null data hides the banner and shows the placeholder.
            findViewById<Banner<ChatBannerInfoBean, ViewPagerMultipleTypesBannerAdapter>>(R.id.banner).visibility = View.GONE
            findViewById<ImageView>(R.id.ivEmpty).visibility = View.VISIBLE
            if (!StringUtils.isEmpty(imageBannerPath)) {
                ImageUtils.getPic(imageBannerPath, findViewById(R.id.ivEmpty), this, R.mipmap.icon_image_rectangle_default)
            }
        }
    }

    /*
    *用于计算有几种类型轮播图
    * */
    private fun getBannerFileTypeCount(outLayerChatBannerInfoBean: OutLayerChatBannerInfoBean?): Int? {
        var typeNumber = 0
        if (outLayerChatBannerInfoBean != null) {
            try {
                if (outLayerChatBannerInfoBean.video != null && !outLayerChatBannerInfoBean.video!!.isEmpty()) {
                    typeNumber++
                }
                if (outLayerChatBannerInfoBean.banner != null && !outLayerChatBannerInfoBean.banner!!.isEmpty()) {
                    typeNumber++
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return typeNumber
    }

    /*
   *计算轮播中视频的数量
   * */
    private fun getBannerlastVideoIndex(): Int? {
        var count = 0
        for (i in bannerDataBeanList!!.indices) {
            if (bannerDataBeanList!![i].viewType != null && bannerDataBeanList!![i].viewType == 2) {
                count++
            }
        }
        return count
    }

    /**
     * A failed banner request hides the banner and shows the empty image, without loading the
     * placeholder picture.
     */
    fun getBannerListError(simpleResponse: V2SimpleResponse?) {
        findViewById<Banner<ChatBannerInfoBean, ViewPagerMultipleTypesBannerAdapter>>(R.id.banner).visibility = View.GONE
        findViewById<ImageView>(R.id.ivEmpty).visibility = View.VISIBLE
    }

    /**
     * 显示私信窗体
     */
    fun showPrivateChatFrame(chatMessageBean: ChatMessageBean?) {
        strUserId = chatMessageBean?.uid
        mStrToRecordId = chatMessageBean?.id
        llPrivateChatFrame.visibility = View.VISIBLE
        llPrivateChatContent.visibility = View.VISIBLE
        rlPhoto.visibility = View.GONE
        rlPic.visibility = View.VISIBLE
        rlPrivateVideo.visibility = View.VISIBLE
        rlVideo.visibility = View.GONE
        llPrivateChatContent.animation = AnimationUtil.moveToViewLocation() as Animation
        ImmersionBar.with(this).statusBarColor(R.color.transparent_6).init()
        initPrivateChatAdapterData()
        mPrivateChatCurrentPage = 1
        getPrivateChatHistoryDataList()
    }

    /*
    *退出私信框
    * */
    private fun hidePrivateChatFrame() {
        // Sends go back to the main chat (record id "0"); the frame itself hides only when the
        // slide-out animation ends, which also restores the white status bar.
        strUserId = ""
        mStrToRecordId = "0"
        rlPhoto.visibility = View.VISIBLE
        rlPic.visibility = View.GONE
        llPrivateChatContent.visibility = View.GONE
        llPrivateChatContent.animation = AnimationUtil.moveToViewBottom(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                LogUtils.e("测试动画开始")
            }

            override fun onAnimationEnd(animation: Animation?) {
                LogUtils.e("测试动画结束")
                ImmersionBar.with(this@TeacherOnlineCourseChatActivity).statusBarColor(R.color.white).init()
                llPrivateChatFrame.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        }) as Animation
    }

    /**
     * Course type "0" takes the audio path and "1" the video path; any other type or null data
     * changes nothing.
     */
    fun getCourseDetailsSuccess(detailInfoBean: OutLayerInfoBean<OnlineCourseInfoBean>) {
        val data = detailInfoBean.data
        if (data != null) {
            if ("0" == data.type) {
                audioLoadDataLogic(data) //音频
            } else if ("1" == data.type) {//视频
                videoLoadDataLogic(data)
            }
        }
    }

    /*
 * 加载直播间 视频根据是否直播加载 不是直播显示背景图
 */
    private fun videoLoadDataLogic(onlineCourseInfoBean: OnlineCourseInfoBean) {
        // State "1" means live, so the player shows and the play URL is fetched; "0" (not started)
        // and "2" (ended) show the background frame. Other states leave the views unchanged.
        if ("1" == onlineCourseInfoBean.state) {
            rlBannerFrame.visibility = View.GONE
            gsyVideoView.visibility = View.VISIBLE
            getPlayerUrl()
        } else if ("0" == onlineCourseInfoBean.state || "2" == onlineCourseInfoBean.state) { //否则展示直播状态	status  1 直播中  0未开始   2已结束
            //背景图
            rlBannerFrame.visibility = View.VISIBLE
            gsyVideoView.visibility = View.GONE
        }
    }

    /**
     * 加载直播间 音频根据是否直播加载 不是直播显示背景图
     */
    private fun audioLoadDataLogic(onlineCourseInfoBean: OnlineCourseInfoBean) {
        // Nothing changes before the course start time. After it, a course with is_over "0" and
        // type "1" shows the player; every other case shows the background frame. A start time
        // that cannot be parsed leaves the views as they are.
        try {
            val startDate = DateUtils.YmdHmsToDate(onlineCourseInfoBean.start_time)
            val startTimeMilliSecond = startDate.time
            if (System.currentTimeMillis() > startTimeMilliSecond) {
                if ("0" == onlineCourseInfoBean.is_over()) {
                    if ("1" == onlineCourseInfoBean.type) {
                        rlBannerFrame.visibility = View.GONE
                        gsyVideoView.visibility = View.VISIBLE
                        getPlayerUrl()
                    } else {//背景图
                        rlBannerFrame.visibility = View.VISIBLE
                        gsyVideoView.visibility = View.GONE
                    }
                } else {
                    rlBannerFrame.visibility = View.VISIBLE
                    gsyVideoView.visibility = View.GONE
                }
            }
        } catch (e: Exception) {
        }
    }

    fun getCourseDetailsError(simpleResponse: V2SimpleResponse?) {}
    private fun getPlayerUrl() {
        val map: HashMap<String?, String?> = HashMap()
        // The play URL is requested with the course id as hubName.
        map["hubName"] = strCourseId.toString()
        mPresenter.getPlayUrl(map as Map<String, String>)
    }

    private var mVideoUrl = ""
    /**
     * The result is used as the stream URL without caching and with an empty title; playback
     * starts at once, and play errors are handled by the player callbacks.
     */
    fun getPlayUrlSuccess(v2GeneralResult: V2GeneralResult<*>?) {
        disDialogLoding()
        mVideoUrl = v2GeneralResult?.result as String
        gsyVideoView.setUp(mVideoUrl, false, "")
        gsyVideoView.startPlayLogic()
    }

    fun getPlayUrlError(simpleResponse: V2SimpleResponse?) {
        disDialogLoding()
    }

    override fun getResId(): Int {
        return R.layout.activity_teacher_online_course_chat
    }
}
