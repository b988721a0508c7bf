/*
 * Runs a course chat room screen: it takes the course id from a deep link or the launch bundle,
 * then opens a WebSocket, asks the presenter for the viewer count, banner items and course
 * details, and sets up the live video player. The course-details callbacks decide whether the
 * course is live, not started or ended (stored in isAsc), and only then load the paged message
 * history, because the paging direction depends on that flag. Text goes straight to the presenter,
 * while images and voice are first uploaded to OSS and then sent with their resulting URLs in the
 * shared mParams map. Voice messages play through MediaManager and chain to the next incoming
 * voice message, while the banner jumps to the item closest in time. Timed work such as
 * heartbeats, reconnects and player retries goes through mHandler as the numeric message codes
 * declared at the top.
 */
package com.ixrelin.multiartplatform.xmchat.activity

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.common.auth.OSSCustomSignerCredentialProvider
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.koushikdutta.async.http.AsyncHttpClient
import com.koushikdutta.async.http.WebSocket
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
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
import com.ixrelin.multiartplatform.utils.PreferenceProvider
import com.ixrelin.multiartplatform.utils.StringUtils
import com.ixrelin.multiartplatform.wisdom.activity.OnLineMarketingCourseShareQCodeActivity
import com.ixrelin.multiartplatform.wisdom.entity.OnlineCourseInfoBean
import com.ixrelin.multiartplatform.home.adapter.ClassChatAdapter as ChatAdapter
import com.ixrelin.multiartplatform.xmchat.adapter.ViewPagerMultipleTypesBannerAdapter
import com.ixrelin.multiartplatform.xmchat.entity.ChatMessageBean
import com.ixrelin.multiartplatform.xmchat.entity.OutLayerChatBannerInfoBean
import com.ixrelin.multiartplatform.xmchat.presenter.StudentOnlineCourseChatPresenter
import com.ixrelin.multiartplatform.xmchat.utils.PictureFileUtil
import com.ixrelin.multiartplatform.xmchat.utils.SoftKeyBoardListener
import com.ixrelin.multiartplatform.xmchat.utils.PrivateChatUiHelper as StudentChatUiHelper
import com.ixrelin.multiartplatform.xmchat.widget.MediaManager
import com.ixrelin.multiartplatform.xmchat.widget.OnItemEnterOrExitVisibleHelper
import com.ixrelin.multiartplatform.xmchat.widget.VideoPicNumIndicator
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.listener.OnBannerListener
import com.youth.banner.listener.OnPageChangeListener
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import com.mirinor.baselibrary.utils.ACache
import com.mirinor.baselibrary.utils.LogUtils
import com.mirinor.baselibrary.utils.NetworkUtils
import kotlinx.android.synthetic.main.activity_student_online_course_chat.*

/**
 * 直播聊天室
 */
class StudentOnlineCourseChatActivity : BaseMvpActivity<StudentOnlineCourseChatPresenter>(),
        OnRefreshLoadMoreListener {

    // Message codes (the `what` values) posted to mHandler; for example, both player error
    // callbacks post VIDEO_LIVE_RESET_PLAY and resetConnectRunnable posts RESET_CONNECT, so any
    // new code must not reuse an existing number.
    private val REFRESH_MSG = 0
    // Internal rather than private so that other classes in this module, such as the handler built
    // from this activity, can match on these codes.
    internal val REMOVE_REFRESH_MSG = 1
    internal val REFRESH_ROOM_PEOPLE_COUNT = 2
    internal val RESET_CONNECT = 3
    internal val CONNECT_FAIL = 4
    internal val VIDEO_LIVE_START = 5
    internal val VIDEO_LIVE_END = 6
    internal val VIDEO_LIVE_RESET_PLAY = 7
    val handler = Handler()

    // Request code passed to the gallery picker and matched again in onActivityResult; the two
    // must stay equal or picked images are ignored.
    val REQUEST_CODE_IMAGE: Int = 1001           //图片选择

    // Chat input helper bound in initChatUi; the touch listeners use it to close the emoji panel
    // and the soft keyboard.
    var mUiHelper: StudentChatUiHelper? = null
    var bundle: Bundle? = null
    var mAdapter: ChatAdapter? = null
    var oss: OSS? = null
    // Collects the URLs of images uploaded so far, in upload order; sendImageMessage replaces it
    // with a new list for each batch, and the last upload callback joins it into one
    // comma-separated msg value.
    var imageUrlList: MutableList<String>? = null
    // Runner for the heartbeat and reconnect runnables; onDestroy ends polling for both of them.
    var mPollingUtil: PollingUtil? = null
    var orientationUtils: OrientationUtils? = null
    // Video player taken from the banner's current VideoHolder the first time a page is selected;
    // it follows the activity's pause and resume, and later page changes reset it.
    var player: StandardGSYVideoPlayer? = null

    // Live stream address received in getPlayUrlSuccess and handed to gsyVideoView.setUp.
    private var mVideoUrl = ""
    /**
     * OSS鉴权
     */
    var credentialProvider: OSSCustomSignerCredentialProvider? = null

    // Cursor over selectMainList while images upload one after another; sendImageMessage takes the
    // first item, and every successful upload takes the next item until hasNext() is false.
    var iterator: Iterator<LocalMedia>? = null
    // Media picked in the gallery; onActivityResult replaces it, and sendImageMessage iterates
    // over it.
    private var selectMainList: List<LocalMedia> = ArrayList()

    //发送消息接口参数
    var mParams: HashMap<String, String>? = null


    /******socket连接需要的参数******/
    var mWebSocket: WebSocket? = null
    // JSON body that heartBeatRunnable sends over the socket as a keep-alive.
    val strPingContent = "{\"type\":\"ping\"}"
    // Socket client id sent as clientId with every text, image and voice message; it stays empty
    // until something assigns it.
    var strClientId: String = ""
    // Message type of the send in progress: sendTextMsg sets "1", sendImageMessage sets "2" and
    // sendAudioMessage sets "3", and the value is copied into the request's "type" field.
    var strMsgType: String = ""
    // One-based history page index; loadHistoryDataList sets its start value, onRefresh and
    // onLoadMore move it, and the history callbacks step it back when a page comes back empty or
    // fails.
    private var mCurrentPage: Int = 1
    // Heartbeat period of 10 000 ms, that is 10 s; the reconnect period below is 5 000 ms, that is
    // 5 s.
    val HEART_BEAT_INTERVAL: Long? = 10000L
    val RESET_CONNECT_INTERVAL: Long? = 5000L
    // Set once in onDestroy so that a heartbeat or reconnect tick that still fires after teardown
    // does nothing.
    private var stopThread = false //是否停掉线程标识符
    // False after the user collapses the banner with the arrow, so a closing keyboard does not
    // open the banner again; the arrow sets it back to true when the banner is reopened.
    private var isHandleHideBanner = true
    // True only for an ended course; it selects history order "2", where the screen resumes from a
    // cached page and appends newer pages below, instead of order "1", where each page is reversed
    // and older pages are added above.
    private var isAsc = false

    /****** 直播间基本信息 *****/
    var strCourseId: String? = ""

    // Ended flag from the launch data; it is used only when the course details fail or the start
    // time cannot be parsed, and "0" is treated as live.
    var strIsOver: String? = ""

    override fun getResId(): Int {
        return R.layout.activity_student_online_course_chat
    }

    override fun getPresenter(): StudentOnlineCourseChatPresenter {
        return StudentOnlineCourseChatPresenter()
    }

    // Link query parameters take priority over the bundle; the history load is absent from this
    // list because it waits for the course-details callback, which has to set isAsc first.
    override fun initData() {
        //从链接参数读取
        val data: Uri? = intent.data
        // intent.data is non-null when the screen is opened from a URI, in which case the bundle
        // values are ignored completely.
        if (data != null) {
            strCourseId = data.getQueryParameter("courseId")
            imageBannerPath = data.getQueryParameter("courcelogo")
            strIsOver = data.getQueryParameter("isOver")
        } else {
            strCourseId = mBundle.getString("courseId")
            imageBannerPath = mBundle.getString("imageBannerPath")
            strIsOver = mBundle.getString("isOver")
        }
        /*************初始化*************/
        //oss初始化
        initOssData()
        //套接字初始化
        initWebSocket()
        //获取行为数
        getChatPeopleCount()
        //获取banner 消息列表
        getChatBanner()
        //获取课程详细信息
        getDetails()
        //初始化视频播放器
        initVideoView()
    }

    /**
     * 初始化视频播放器
     */
    private fun initVideoView() {
        // OrientationUtils links the player to the screen orientation; onBackPressed and
        // onConfigurationChanged both pass this same instance back to the player.
        orientationUtils = OrientationUtils(this, gsyVideoView)
        //设置全屏按钮功能,这是使用的是选择屏幕，而不是全屏
        gsyVideoView.fullscreenButton.setOnClickListener {
            // Rotates the screen first and then opens window full screen with the action bar and
            // status bar hidden, so full screen here also changes orientation.
            orientationUtils?.resolveByClick()
            gsyVideoView.startWindowFullscreen(this, true, true)
        }
        //关闭全屏动画
        gsyVideoView.setShowFullAnimation(false)
        //画面比例
        GSYVideoType.setShowType(1)
        //播放器回调
        gsyVideoView.setVideoAllCallBack(object : VideoAllCallBack {
            // Except for the two error callbacks below, every callback only writes a log line, so
            // player behaviour can be changed here without affecting the chat.
            override fun onStartPrepared(url: String?, vararg objects: Any?) {
                LogUtils.e("gsyVideoView", "onStartPrepared")
            }

            override fun onPrepared(url: String?, vararg objects: Any?) {
                LogUtils.e("gsyVideoView", "onPrepared")
            }

            //点击了开始按钮播放
            override fun onClickStartIcon(url: String?, vararg objects: Any?) {
                LogUtils.e("gsyVideoView", "onClickStartIcon")
            }

            //点击了开始按钮播放失败
            override fun onClickStartError(url: String?, vararg objects: Any?) {
                // When a tap on start fails, the retry goes to mHandler through
                // VIDEO_LIVE_RESET_PLAY instead of restarting the player inside this callback.
                LogUtils.e("gsyVideoView", "onClickStartError")
                //播放失败重新播放
                mHandler.sendEmptyMessage(VIDEO_LIVE_RESET_PLAY)
            }

            //点击了开始按钮暂停
            override fun onClickStop(url: String?, vararg objects: Any?) {
                LogUtils.e("gsyVideoView", "onClickStop")
            }

            //点击了开始全屏按钮设置停止
            override fun onClickStopFullscreen(url: String?, vararg objects: Any?) {
                LogUtils.e("gsyVideoView", "onClickStopFullscreen")
            }

            //点击了开始按钮重新开始
            override fun onClickResume(url: String?, vararg objects: Any?) {
                LogUtils.e("gsyVideoView", "onClickResume")
            }

            //点击了全屏按钮重新开始
            override fun onClickResumeFullscreen(url: String?, vararg objects: Any?) {
                LogUtils.e("gsyVideoView", "onClickResumeFullscreen")
            }

            //点击bar重新按钮开始
            override fun onClickSeekbar(url: String?, vararg objects: Any?) {
                LogUtils.e("gsyVideoView", "onClickSeekbar")
            }

            //点击bar全屏重新按钮开始
            override fun onClickSeekbarFullscreen(url: String?, vararg objects: Any?) {
                LogUtils.e("gsyVideoView", "onClickSeekbarFullscreen")
            }

            //播放结束
            override fun onAutoComplete(url: String?, vararg objects: Any?) {
                LogUtils.e("gsyVideoView", "onAutoComplete")
            }

            override fun onComplete(url: String?, vararg objects: Any?) {
                LogUtils.e("gsyVideoView", "onComplete")
            }

            //进入全屏
            override fun onEnterFullscreen(url: String?, vararg objects: Any?) {
                LogUtils.e("gsyVideoView", "onEnterFullscreen")
            }

            //退出全屏
            override fun onQuitFullscreen(url: String?, vararg objects: Any?) {
                LogUtils.e("gsyVideoView", "onQuitFullscreen")
            }

            //退出小窗口
            override fun onQuitSmallWidget(url: String?, vararg objects: Any?) {
                LogUtils.e("gsyVideoView", "onQuitSmallWidget")
            }

            //进入小窗口
            override fun onEnterSmallWidget(url: String?, vararg objects: Any?) {
                LogUtils.e("gsyVideoView", "onEnterSmallWidget")
            }

            //调整音量监听
            override fun onTouchScreenSeekVolume(url: String?, vararg objects: Any?) {
                LogUtils.e("gsyVideoView", "onTouchScreenSeekVolume")
            }

            //调整进度监听
            override fun onTouchScreenSeekPosition(url: String?, vararg objects: Any?) {
                LogUtils.e("gsyVideoView", "onTouchScreenSeekPosition")
            }

            //调整亮度监听
            override fun onTouchScreenSeekLight(url: String?, vararg objects: Any?) {
                LogUtils.e("gsyVideoView", "onTouchScreenSeekLight")
            }

            //播放器出错
            override fun onPlayError(url: String?, vararg objects: Any?) {
                // Playback errors take the same retry path as a failed start, so a dropped stream
                // is handed to mHandler again.
                LogUtils.e("gsyVideoView", "onPlayError")
                //播放失败重新播放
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

        // Clears any progress listener and turns off touch gestures (volume, brightness and
        // seeking) in both normal and full-screen mode, which suits a live stream.
        gsyVideoView.setGSYVideoProgressListener(null)

        gsyVideoView.setIsTouchWigetFull(false)

        gsyVideoView.setIsTouchWiget(false)
    }

    /**
     * 加载历史数据并且分页
     */
    private fun loadHistoryDataList() {
        // Always starts from an empty list, so calling it again (for example after sending text in
        // ended mode) rebuilds the history from scratch.
        mAdapter?.data?.clear()
        mCurrentPage = 1
        // Ended course: resume at the cached page. For example, a cached "4" loads page 4 with
        // pull-down enabled to reach pages 3 to 1 and load-more enabled for page 5; with no cache
        // the page is 1 and pull-down is disabled.
        if (isAsc) {
            val key = PreferenceProvider.getUid() + "-" + strCourseId
            val asString = ACache.get(this).getAsString(key)
            if (!StringUtils.isEmpty(asString)) {
                // cachePage keeps the restored page as the boundary that getChatMsgRecordSuccess
                // uses to decide whether a page is prepended or appended.
                cachePage = asString.toInt()
                mCurrentPage = cachePage!!
            }
            if (mCurrentPage > 1) {
                swipe_chat.setEnableRefresh(true)
            } else {
                swipe_chat.setEnableRefresh(false)
            }
            swipe_chat.setEnableLoadMore(true)
            getHistoryDataList("2")
        } else {
            // Live or not-started course: only pull-down is enabled, and it fetches older pages
            // that are inserted above the current ones.
            swipe_chat.setEnableRefresh(true)
            swipe_chat.setEnableLoadMore(false)
            getHistoryDataList("1")
        }
    }


    // The response arrives in getCourseDetailsSuccess or getCourseDetailsError, and both of them
    // end by loading the history.
    internal fun getDetails() {
        val hashMap = HashMap<String, String>();
        hashMap["courseId"] = "$strCourseId"
        mPresenter.getCourseDetails(hashMap)
    }

    internal fun initWebSocket() {
        // The loading dialog stays up until bindUserSuccess or bindUserError dismisses it; the
        // socket address comes from a system property with a built-in default, and
        // WebSocketConnectCallback handles the outcome.
        showDialogLoding()
        AsyncHttpClient.getDefaultInstance().websocket(System.getProperty("multiart.ws", "ws://203.0.113.10:8282"), "my-protocol", WebSocketConnectCallback(this))
    }

    // Banner items in page order: every video (viewType 2) first and then every image (viewType
    // 1), as built in getBannerListSuccess, so an index here is also a banner page index.
    var bannerDataBeanList: MutableList<ChatBannerInfoBean>? = null

    // Created with no data; getBannerListSuccess supplies the items later through setDatas.
    private val multipleTypesBannerAdapter: ViewPagerMultipleTypesBannerAdapter by lazy {
        ViewPagerMultipleTypesBannerAdapter(this, null)
    }
    // Course cover image loaded into ivEmpty when there are no banner items or the banner data is
    // null.
    private var imageBannerPath: String? = null

    private var videoPicNumIndicator: VideoPicNumIndicator? = null

    /**
     * 获取直播间banner
     */
    internal fun getChatBanner() {
        val hashMap = HashMap<String, String>()
        hashMap["courseId"] = "$strCourseId"
        mPresenter.getBannerList(hashMap)
    }

    /**
     * 获取删除的索引位置
     */
    internal fun getRemovePosition(deletedMsgId: String?): Int {
        // Scans the whole list so that the last matching id wins; it returns 0 both when the list
        // is empty and when no id matches, and it needs a non-null id and an initialised adapter.
        var removePosition = 0
        for (index in 0 until mAdapter!!.data.size) {
            if (deletedMsgId!! == mAdapter!!.data[index].id) {
                removePosition = index
            }
        }
        return removePosition
    }

    private fun initOssData() {
        // OssCustomSigner signs each OSS request on the client; uploadSinglePic and
        // uploadSingleAudio both depend on this client, so it must be built before any upload
        // starts.
        credentialProvider = OssCustomSigner()
        oss = OSSClient(applicationContext, "http://oss-cn-hangzhou.aliyuncs.com", credentialProvider)
    }

    /**
     * 获取浏览行为消息数量
     */
    internal fun getChatPeopleCount() {
        // The response arrives in getChatPeopleCountSuccess, which shows the count; the error
        // callback does nothing.
        val hashMap = HashMap<String, String>()
        hashMap["courseId"] = "$strCourseId"
        //课程Id,对应直播间id
        mPresenter.getChatPeopleCount(hashMap)
    }

    // Page restored from the cache in ended mode: pages below it are prepended and pages at or
    // above it are appended, and the item list of this exact page gets the last-viewed marker.
    var cachePage: Int? = 1

    // Page size is fixed at 10, and getChatMsgRecordSuccess treats fewer than 10 items as the last
    // page, so both numbers must change together.
    private fun getHistoryDataList(order: String) {
        val hashMap = HashMap<String, String>()
        hashMap["courseId"] = "$strCourseId"
        hashMap["pageIndex"] = mCurrentPage.toString()
        hashMap["pageSize"] = "10"
        hashMap["order"] = order
        mPresenter.getChatMsgRecord(hashMap)
    }

    /**
     * 绑定用户id
     */
    internal fun bindUser(strClientId: String) {
        // Links the socket client id to the course on the server; either result dismisses the
        // loading dialog that initWebSocket opened.
        val hashMap = HashMap<String, String>()
        hashMap["clientId"] = "$strClientId"
        hashMap["courseId"] = "$strCourseId"
        mPresenter.bindUser(hashMap)
    }

    // The adapter starts with an empty mutable list that the history callbacks fill; every click
    // is routed to onClick through the listener registrations below.
    override fun initView() {
        mAdapter = ChatAdapter(this@StudentOnlineCourseChatActivity, mutableListOf())
        val chatListManager = LinearLayoutManager(this@StudentOnlineCourseChatActivity)
        chatListManager.orientation = LinearLayoutManager.VERTICAL
        rv_chat_list.layoutManager = chatListManager
        rv_chat_list.adapter = mAdapter
        swipe_chat.setOnRefreshLoadMoreListener(this)
        initChatUi()

        // Reply and recall taps are ignored on this screen; voice, image and video taps each open
        // their own player or viewer.
        mAdapter!!.onClickPlayVoiceListener = object : ChatAdapter.OnClickPlayVoiceListener {
            override fun onClickReply(view: View?, i: Int) {
            }

            override fun onClickReCall(view: View?, i: Int) {
            }

            override fun onClickPlayVoice(view: View, i: Int) {
                playAudioFile(i)
            }

            override fun onClickImage(view: View?, i: Int) {
                openImageFile(view, i)
            }

            override fun onClickVideo(view: View?, i: Int) {
                // For a video message, msg holds the video address that SingleVideoPlayActivity
                // receives as "videoUrl".
                bundle = Bundle();
                bundle?.putString("videoUrl", mAdapter!!.data[i].msg)
                startActivity(this@StudentOnlineCourseChatActivity, bundle, SingleVideoPlayActivity::class.java)
            }

            override fun onClickTouchEvent() {
                //点击列表时
                mUiHelper?.hideBottomLayout(false)
                mUiHelper?.hideSoftInput()
                et_content.clearFocus()
            }
        }
        mAdapter!!.onSeekBarChangeListener = ChatSeekBarChangeListener()
        mAdapter!!.setOnItemClickListener(ChatItemClickListener())


        // Each of these views sends its clicks to onClick, which tells them apart by view id, so a
        // new clickable view also needs a branch there.
        btn_send.setOnClickListener(this@StudentOnlineCourseChatActivity);
        ivPhoto.setOnClickListener(this@StudentOnlineCourseChatActivity)

        toolbar_back.setOnClickListener(this@StudentOnlineCourseChatActivity)
        rlChatBack.setOnClickListener(this@StudentOnlineCourseChatActivity)
        rlChatShare.setOnClickListener(this@StudentOnlineCourseChatActivity)
        rlMsgTop.setOnClickListener(this@StudentOnlineCourseChatActivity)
        rlMsgBottom.setOnClickListener(this@StudentOnlineCourseChatActivity)

        rlytRight.visibility = View.VISIBLE
        ivRight.setImageResource(R.mipmap.icon_share_gray_30_30)
        rlytRight.setOnClickListener(this@StudentOnlineCourseChatActivity)
        tvTitle.text = "聊天"
        rlShow.setOnClickListener(this@StudentOnlineCourseChatActivity)

        rlBannerPic.setOnClickListener(this@StudentOnlineCourseChatActivity)
        rlBannerVideo.setOnClickListener(this@StudentOnlineCourseChatActivity)

        /* 设置指示器位置 */
        videoPicNumIndicator = VideoPicNumIndicator(this@StudentOnlineCourseChatActivity)
        // Auto-loop is off, so the banner changes only on a swipe or a programmatic
        // setCurrentItem, such as the voice-time sync or the tab buttons.
        banner.addBannerLifecycleObserver(this@StudentOnlineCourseChatActivity)//添加生命周期观察者
                .setIndicator(videoPicNumIndicator)
                .setIndicatorGravity(2)//右下方
                .setAdapter(multipleTypesBannerAdapter).isAutoLoop(false)
                .addOnPageChangeListener(object : OnPageChangeListener {
                    // Highlights the tab that matches the page type: an image page (viewType 1)
                    // turns the picture tab red, and a video page (viewType 2) turns the video tab
                    // red.
                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                        Log.e("banner", "position = $position")
                        if (bannerDataBeanList != null) {
                            if (bannerDataBeanList!![position].viewType?.equals(1) == true) {
                                rlBannerVideo.setBackgroundResource(R.drawable.shape_halftrans_12radius_000000)
                                rlBannerPic.setBackgroundResource(R.drawable.shape_red_12radius_ff2d1a)
                            } else if (bannerDataBeanList!![position].viewType?.equals(2) == true) {
                                rlBannerPic.setBackgroundResource(R.drawable.shape_halftrans_12radius_000000)
                                rlBannerVideo.setBackgroundResource(R.drawable.shape_red_12radius_ff2d1a)
                            }
                        }

                    }

                    // The first selection only captures the player from the current VideoHolder
                    // and returns without resetting it; after that, moving to any page other than
                    // 0 (the first video) resets that player.
                    override fun onPageSelected(position: Int) {
                        Log.e("--", "position:$position")

                        /**当前播放 player 为空 依赖于 当前广告加载item position强制加载*/
                            if (player == null) {
                                if ((banner.adapter as BannerAdapter).viewHolder is VideoHolder) {
                                    val holder = (banner.adapter as BannerAdapter).viewHolder as VideoHolder
                                    player = holder.player
                                }
                                return
                            }

                            //切换视频轮播重置
                            if (position != 0) {
                                player?.onVideoReset()
                            }

                    }

                    override fun onPageScrollStateChanged(state: Int) {
                    }
                })

        /**
         * 滚动事件处理，处理当前可见最后一个item ,对应时间 可播放内容
         */
        val onItemEnterOrExitVisibleHelper = OnItemEnterOrExitVisibleHelper()
        // Shows the return-to-playing button only while a voice message plays outside the visible
        // range; for example, if index 12 plays while rows 3 to 9 are visible, the button appears,
        // and it hides once 12 is back in view.
        onItemEnterOrExitVisibleHelper.setRecyclerScrollListener(rv_chat_list)
        onItemEnterOrExitVisibleHelper.setOnScrollStatusListener(object : OnItemEnterOrExitVisibleHelper.OnScrollStatusListener{
            override fun onDealScrollEventPosition(firstVisible: Int, lastVisible: Int) {
                val playing = isContainsPlay()
                val playPosition = isContainsPlayIndex()
                Log.e("滚动", " 可见 开始 = $firstVisible 结束可见 = $lastVisible 播放index $playPosition")
                if (!playing) {
                    //不含播放恢复state
                    rlReturnPlayLocation.visibility = View.GONE
                    return
                }
                //当前含有播放
                if (playPosition >= firstVisible && playPosition <= lastVisible) {
                    rlReturnPlayLocation.visibility = View.GONE
                } else {
                    rlReturnPlayLocation.visibility = View.VISIBLE
                }
            }

            override fun onSelectEnterPosition(postion: Int) {
            }

            override fun onSelectExitPosition(postion: Int) {
            }
        })


        rlReturnPlayLocation.setOnClickListener(this@StudentOnlineCourseChatActivity)

        //聊天弹出键盘使用一体化刷新banner区域
        setSoftKeyBoardListener()
    }

    //聊天弹出键盘使用一体化刷新banner区域
    private fun setSoftKeyBoardListener() {
        // Opening the keyboard always collapses the banner to leave room for typing; closing it
        // reopens the banner only when the user had not collapsed it with the arrow.
        val softKeyBoardListener = SoftKeyBoardListener(this)
        softKeyBoardListener.setOnSoftKeyBoardChangeListener(object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
            override fun keyBoardShow(height: Int) {
                //隐藏banner
                if (rlytBanner.visibility == View.VISIBLE) {
                    rlytBanner.visibility = View.GONE
                    ivArrow.setImageResource(R.mipmap.icon_gray_down_arrow_30_30)
                    viewTitle.visibility = View.VISIBLE
                }
            }

            override fun keyBoardHide(height: Int) {
                //是否处理点击箭头隐藏banner逻辑
                if (isHandleHideBanner) {
                    rlytBanner.visibility = View.VISIBLE
                    viewTitle.visibility = View.GONE
                    ivArrow.setImageResource(R.mipmap.icon_gray_up_arrow_30_30)
                }
            }

        })
    }

    //返回初始播放位置
    private fun isContainsPlayIndex(): Int {
        // Returns the first index whose isPlay flag is set, or -1 when nothing is playing or the
        // data is null; the scroll listener compares it with the visible range.
        mAdapter?.data?.let {
            for (index in 0 until mAdapter!!.data.size) {
                if (mAdapter!!.data[index].isPlay) {
                    return index
                }
            }
        }
        return -1
    }

    private fun isContainsPlay(): Boolean {
        // true when any message has isPlay set; the scroll listener uses it to hide the return
        // button when nothing is playing.
        mAdapter?.data?.let {
            for (index in 0 until mAdapter!!.data.size) {
                if (mAdapter!!.data[index].isPlay) {
                    return true
                }
            }
        }
        return false
    }

    private fun openImageFile(view: View?, position: Int) {
        // Opens the image viewer with a one-item list built from the message's msg, so the index
        // is always 0; it replaces the shared mBundle on every call.
        mBundle = Bundle()
        var photosList = ArrayList<String>()
        photosList.add(mAdapter!!.data[position].msg)
        mBundle.putStringArrayList("photos", photosList)
        mBundle.putInt("index", 0)
        startActivity(this@StudentOnlineCourseChatActivity, mBundle, EnlargePhotoActivity::class.java)
    }

    //语音自动连播全局标识符
    private var isAutoPlay = true

    //点击播放语音文件
    private fun playAudioFile(position: Int) {
        // Acts as a toggle: tapping an idle voice message stops any audio, clears every isPlay
        // flag, marks this item and plays it, while tapping the one already playing stops it and
        // turns off auto-play.
        val item = mAdapter!!.data[position]
        if (!item.isPlay) {
            // Turning auto-play on here is what lets the completion listener in playAudio move on
            // to the next unheard incoming voice message.
            isAutoPlay = true
            //先暂停，再播放
            stopAudio()
            //如果正在播放，并且是本身的那么播放状态可以切换为false
            for (index in 0 until mAdapter!!.data.size) {
                mAdapter!!.data[index].isPlay = false
            }
            //更新全部UI
            mAdapter!!.data[position].isPlay = true
            mAdapter!!.notifyDataSetChanged()
            playAudio(position)

            //相对位置跳转等待 列表dataset 刷新后调用
            bannerJumpRelativePosition(position)

        } else {
            // Auto-play is turned off before stopping, so a completion event for the stopped item
            // does not start the next message.
            isAutoPlay = false
            rlReturnPlayLocation.visibility = View.GONE
            stopAudio()
            //更新全部UI
            for (index in 0 until mAdapter!!.data.size) {
                mAdapter!!.data[index].isPlay = false
            }
            updateSingleItemMsg(position)
        }
    }

    /**
     * banner 相对 语音 时间跳转
     */
    private fun bannerJumpRelativePosition(position: Int) {
        // Moves the banner to the item whose create_time is closest to the voice message's time,
        // after a 200 ms delay; nothing happens when the banner list is null or empty.
        bannerDataBeanList?.let {
            if (it.isNotEmpty()) {
                val mMessageBean = mAdapter!!.data[position]
                //当前语音文件时间
                var createTime = mMessageBean.create_time
                // Image items jump straight to the closest index, while video items first check
                // the video count from getBannerlastVideoIndex.
                val lastTimeBannerIndex = getBannerlastTimeIndex(createTime)
                //banner是图片,跳转至位置,最近时间
                if (1 == bannerDataBeanList!![lastTimeBannerIndex].viewType) {
                    mHandler.postDelayed({
                        banner.setCurrentItem(lastTimeBannerIndex, true)
                    }, 200)
                } else if (2 == bannerDataBeanList!![lastTimeBannerIndex].viewType) {
                    //参照banner视频时间锁定
                    var lastVideoIndex = getBannerlastVideoIndex()
                    if (lastVideoIndex != -1) {
                        mHandler.postDelayed({
                            banner.setCurrentItem(lastTimeBannerIndex, true)
                        }, 200)
                    }
                }
            }
        }
    }

    private fun getBannerlastTimeIndex(createTime: String): Int {
        // Nearest-time search: for a message at 10:05 and banners at 10:00, 10:04 and 10:30 the
        // differences are 5, 1 and 25 minutes, so index 1 wins; the strict comparison keeps the
        // earlier index on ties, and if the first banner time cannot be parsed the result is 0.
        var lastIndex = 0
        try {
            val date = DateUtils.YmdHmsToDate(createTime)
            var createTimeMilliSecond = date.time
            //找到banner 对比出最相邻的 消息发送时间
            var minDiffMilliSecond: Long = 0
            minDiffMilliSecond = Math.abs(DateUtils.YmdHmsToDate(bannerDataBeanList!![0].create_time).time - createTimeMilliSecond)
            for (index in 0 until bannerDataBeanList!!.size) {
                var diffMilliSecond: Long = 0
                diffMilliSecond = Math.abs(DateUtils.YmdHmsToDate(bannerDataBeanList!![index].create_time).time - createTimeMilliSecond)
                if (diffMilliSecond < minDiffMilliSecond) {
                    lastIndex = index
                    minDiffMilliSecond = diffMilliSecond
                }
            }
            //返回指定图片index
            return lastIndex
        } catch (e: Exception) {
        }
        //解析失败时返回已找到的位置
        return lastIndex
    }

    private fun stopAudio() {
        // Resetting MediaManager stops the current clip before another one is prepared.
        MediaManager.reset()
    }

    private fun playAudio(position: Int) {


        //未读的展示标记
        val mBean = mAdapter!!.data[position]
        // Marks a voice message as read only if it came from someone else and is not already read:
        // the server is told, the local flag is set, and only the unread dot is redrawn through
        // the partial-update payload.
        if ("1" != mBean.self && "1" != mBean.is_read) {
            //刷新当前item
            val id = mAdapter!!.data[position].id
            getReadAudioMsg(id)
            mAdapter!!.data[position].is_read = "1"
            mAdapter!!.notifyItemChanged(position, R.id.view_no_read)
        }

        // The reset before playSound stops any clip already playing, so only one voice message
        // sounds at a time.
        MediaManager.reset()
        MediaManager.playSound(this@StudentOnlineCourseChatActivity, mAdapter!!.data[position].msg, MediaPlayer.OnCompletionListener {
            // On completion the player is released and the item's flag cleared; with auto-play on,
            // the next unheard incoming voice plays, for example finishing index 3 with the next
            // match at 7 calls playAudioFile(7), and with no match auto-play stops and the return
            // button hides.
            MediaManager.release()
            mAdapter!!.data[position].isPlay = false
            updateSingleItemMsg(position)
            if (isAutoPlay) {
                var nextPlayerPosition = getNextPlayerPosition(position)
                if (nextPlayerPosition != -1) {
                    isAutoPlay = true
                    playAudioFile(nextPlayerPosition)
                } else {
                    isAutoPlay = false
                    rlReturnPlayLocation.visibility = View.GONE
                }
            }

        }, PlayAudioPreparedListener(this@StudentOnlineCourseChatActivity, position))

    }

    //已读标记
    //获取已读语音id
    private fun getReadAudioMsg(strId: String) {
        // Reports the message id to the server as heard; the presenter handles the response.
        val hashMap = HashMap<String, String>();
        hashMap["id"] = "$strId"
        mPresenter.getReadAudioMsg(hashMap)
    }

    private fun getNextPlayerPosition(position: Int): Int {
        // Returns the first index after position that is a voice message (msg_type "3") from
        // someone else and is not playing, or -1; any exception during the scan also gives -1.
        try {
            for (index in 0 until mAdapter!!.data.size) {
                if (index > position && !mAdapter!!.data[index].isPlay && "3" == mAdapter!!.data[index].msg_type && "1" != mAdapter!!.data[index].self) {
                    return index
                }
            }
        } catch (e: Exception) {
        }
        return -1
    }


    override fun onPause() {
        // Both the banner player and the live player pause with the activity and resume in
        // onResume.
        super.onPause()
        //播放
        player?.onVideoPause()
        gsyVideoView.onVideoPause()
    }

    override fun onResume() {
        super.onResume()
        //播放
        player?.onVideoResume()
        gsyVideoView.onVideoResume()
    }

    override fun onDestroy() {
        // Teardown order: release every player, stop both polling runnables, stop voice playback
        // and clear its flags, close the socket, and then save the page. For example, an ended
        // course closed on page 3 saves "3" under the key "<uid>-<courseId>", and the next visit
        // resumes there; page 1 is never saved.
        super.onDestroy()
        //GSY播放回收销毁
        GSYVideoManager.releaseAllVideos()
        stopThread = true
        mPollingUtil?.endPolling(heartBeatRunnable)
        mPollingUtil?.endPolling(resetConnectRunnable)

        isAutoPlay = false
        rlReturnPlayLocation.visibility = View.GONE
        //停止语音播放
        stopAudio()
        for (index in 0 until mAdapter!!.data.size) {
            mAdapter!!.data[index].isPlay = false
        }
        mAdapter!!.notifyDataSetChanged()
        mWebSocket?.close()

        //缓存页码
        if (isAsc && mCurrentPage != 1) {
            val key = PreferenceProvider.getUid() + "-" + strCourseId
            ACache.get(this).put(key, mCurrentPage.toString())
        }

        gsyVideoView.release()
    }

    /******发送心跳消息*******/
    var heartBeatRunnable = Runnable {
        // Sends a ping only while the screen is alive and a socket exists; each tick does nothing
        // else.
        if (!stopThread && null != mWebSocket) {
            mWebSocket?.send(strPingContent)
            LogUtils.e("zjn", "发送心跳")
        }
    }


    /******发送重连接消息*******/
    var resetConnectRunnable = Runnable {
        // Posts RESET_CONNECT to mHandler only when the network is up, so the reconnect itself
        // runs in that handler's message handling.
        if (!stopThread && NetworkUtils.isConnected()) {
            mHandler.sendEmptyMessage(RESET_CONNECT)
            LogUtils.e("I got", "发送重连")
        }
    }

    // A single click handler for every view registered in initView, matched by view id; unknown
    // ids do nothing.
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.toolbar_back -> {
                finish()
            }
            R.id.rlChatBack -> {
                finish()
            }
            // The share button in the chat bar and the toolbar share icon open the same course
            // QR-code screen with the same courseId.
            R.id.rlChatShare -> {
                bundle = Bundle()
                bundle?.putString("courseId", strCourseId)
                startActivity(this, bundle, OnLineMarketingCourseShareQCodeActivity::class.java)
            }
            R.id.rlytRight -> {
                bundle = Bundle()
                bundle?.putString("courseId", strCourseId)
                startActivity(this, bundle, OnLineMarketingCourseShareQCodeActivity::class.java)
            }
            R.id.btn_send -> {
                //发送消息
                if (!TextUtils.isEmpty(et_content.text.toString())) {
                    if (isAsc) {
                        isAsc = false
                        loadHistoryDataList()
                    }
                    sendTextMsg(et_content.text.toString())
                    et_content.setText("")
                }
            }
            R.id.ivPhoto -> {
                //发送图片
                PictureFileUtil.openGalleryPic(this@StudentOnlineCourseChatActivity, REQUEST_CODE_IMAGE);
            }
            // The arrow toggles the banner and records the user's choice in isHandleHideBanner,
            // which the keyboard listener then respects.
            R.id.rlShow -> {
                //是否处理点击箭头隐藏banner逻辑
                if (rlytBanner.visibility == View.VISIBLE) {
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
            }
            R.id.rlMsgBottom -> {
                //点击到达底部
                if (OnClickEventUtils.isFastClick())return
                rv_chat_list.scrollToPosition(mAdapter!!.itemCount - 1)
                toast("已到达最后一条内容")
            }
            R.id.rlMsgTop -> {
                //点击回到第一条
                if (OnClickEventUtils.isFastClick())return
                rv_chat_list.scrollToPosition(0)
                toast("已回到第一条内容")
            }
            // Because videos come first, the number of video items equals the index of the first
            // image; for example, 2 videos followed by 3 images jump to index 2.
            R.id.rlBannerPic -> {
                var currentBannerIndex = getBannerPicIndex()
                Log.e("banner", " index ${currentBannerIndex}")
                banner.setCurrentItem(currentBannerIndex, false)
                rlBannerVideo.setBackgroundResource(R.drawable.shape_halftrans_12radius_000000)
                rlBannerPic.setBackgroundResource(R.drawable.shape_red_12radius_ff2d1a)
            }
            // Index 0 is the first video, since getBannerListSuccess adds videos before images.
            R.id.rlBannerVideo -> {
                rlBannerVideo.setBackgroundResource(R.drawable.shape_red_12radius_ff2d1a)
                rlBannerPic.setBackgroundResource(R.drawable.shape_halftrans_12radius_000000)
                banner.setCurrentItem(0,true)
                Log.e("banner"," index 1")
            }
            R.id.rlReturnPlayLocation -> {
                // Scrolls back to the voice message that is playing; nothing happens when none is
                // playing.
                var currentPlayIndex = getCurrentPlayIndex()
                if (currentPlayIndex != -1) {
                    rv_chat_list.scrollToPosition(currentPlayIndex)
                }
            }
        }
    }

    private fun getCurrentPlayIndex(): Int {
        // Returns the first playing index or -1, and also returns -1 if the scan throws.
        try {
            mAdapter?.data?.let {
                if (!it.isEmpty()) {
                    for (index in 0 until mAdapter!!.data.size) {
                        if (mAdapter!!.data[index].isPlay) {
                            return index;
                        }
                    }
                }
            }
        } catch (e: Exception) {
        }
        return -1;
    }

    private fun getBannerPicIndex(): Int {
        // Counts the video entries, which is also the index of the first image in the banner list;
        // it needs a non-null banner list.
        var currentIndex = 0
        for (item in bannerDataBeanList!!) {
            if (item.viewType != null && item.viewType == 2) {
                currentIndex += 1
            }
        }
        return currentIndex
    }


    /**
     * 获取相对banner的最后视频对应的index
     */
    private fun getBannerlastVideoIndex(): Int {
        // Counts the video entries, so the result is never negative; getBannerListSuccess
        // subtracts 1 from it to land on the last video, for example 2 videos give index 1.
        var currentIndex = 0
        for (item in bannerDataBeanList!!) {
            if (item.viewType != null && item.viewType == 2) {
                currentIndex += 1
            }
        }
        return currentIndex
    }


    private fun initChatUi() {
        // Binds the content area, input box, bottom panel and emoji panel to the helper so it can
        // switch between keyboard and emoji input.
        mUiHelper = StudentChatUiHelper.with(this)
        mUiHelper!!.bindContentLayout(llContent)
                .bindEditText(et_content)
                .bindBottomLayout(bottom_layout)
                .bindEmojiLayout(rlEmotion)
                .bindToEmojiButton(ivEmo)
                .bindEmojiData()

        //聊天rv列表
        rv_chat_list.addOnLayoutChangeListener(ChatLayoutChangeListener(this))
        // Both touch listeners return false, so closing the panels and keyboard does not consume
        // the event and the list still scrolls and refreshes.
        rv_chat_list.setOnTouchListener(View.OnTouchListener { v, event ->  //点击列表时
            mUiHelper?.hideBottomLayout(false)
            mUiHelper?.hideSoftInput()
            et_content.clearFocus()
            false
        })

        //下拉刷新滚动列表
        swipe_chat.setOnTouchListener(View.OnTouchListener { v, event ->  //点击列表时
            mUiHelper?.hideBottomLayout(false)
            mUiHelper?.hideSoftInput()
            et_content.clearFocus()
            false
        })

    }

    // Pull-down: in ended mode it goes back one page (never below 1) with order "2"; in live mode
    // it goes forward one page with order "1", for example from page 2 to page 3, which holds
    // older messages that are placed above.
    override fun onRefresh(refreshLayout: RefreshLayout) {
        if (isAsc) {
            if (mCurrentPage > 1) {
                mCurrentPage--
            }
            getHistoryDataList("2")
        } else {
            mCurrentPage++
            getHistoryDataList("1")
        }
    }

    // Load-more: in ended mode it fetches the next newer page; in live mode it requests page 1
    // again without clearing the list.
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        if (isAsc) {
            mCurrentPage++
            getHistoryDataList("2")
        } else {
            mCurrentPage = 1
            getHistoryDataList("1")
        }
    }


    /**
     * 发送音频信息
     */
    private fun sendAudioMessage(path: String, duration: Int) {
        // The msg field is filled in only after the upload succeeds; toRecordId is sent as "0",
        // and the object name gets ".wav" appended inside uploadSingleAudio.
        strMsgType = "3"        //消息类型
        mParams = HashMap<String, String>()
        mParams?.put("clientId", "" + strClientId)
        mParams?.put("type", "" + strMsgType)
        mParams?.put("time", "" + duration)
        mParams?.put("toRecordId", "0")
        mParams?.put("courseId", "$strCourseId")
        uploadSingleAudio(path, "audio_" + System.currentTimeMillis())
    }

    /**
     * 发送文本
     */
    private fun sendTextMsg(text: String) {
        // The text is emoji-encoded before sending, and the list is not updated here.
        strMsgType = "1"        //消息类型
        val encodedText = StringUtils.emojiEncode(text)
        val hashMap = HashMap<String, String>()
        hashMap["clientId"] = "" + strClientId
        hashMap["msg"] = "" + encodedText
        hashMap["type"] = "" + strMsgType
        hashMap["courseId"] = "$strCourseId"
        mPresenter.sendChatMsg(hashMap)
    }

    /**
     * 更新消息
     */
    internal fun updateMsg(message: ChatMessageBean) {
        // Scrolls to the end first, then 200 ms later finds the row whose id matches (the last
        // match, or 0 when none) and redraws it along with the whole list.
        rv_chat_list.scrollToPosition(mAdapter!!.itemCount - 1)
        var handler = Handler()
        handler.postDelayed({
            //更新对应消息
            val dataList = mAdapter!!.data
            var index = 0
            for (messageIndex in 0 until dataList.size) {
                if (message.id == mAdapter!!.data[messageIndex].id) {
                    index = messageIndex
                }
            }
            mAdapter!!.notifyItemChanged(index);
            mAdapter!!.notifyDataSetChanged()
        }, 200)
    }

    /**
     * 更新单个item消息
     */
    internal fun updateSingleItemMsg(position: Int) {
        // The 200 ms delay lets the current layout pass finish before the item is redrawn, which
        // helps when this is called from a playback callback.
        var handler = Handler()
        handler.postDelayed({
            //更新指定位置消息
            mAdapter!!.notifyItemChanged(position);
            mAdapter!!.notifyDataSetChanged()
        }, 200)
    }

    /**
     * 发送图片信息
     */
    private fun sendImageMessage(selectList: List<LocalMedia>) {
        // Reads selectMainList rather than its parameter, and both hold the same picked list; only
        // the first image is uploaded here, and each success uploads the next. The extension is
        // the text after the last dot, so "a/b.jpg" gives "jpg".
        strMsgType = "2"        //消息类型
        mParams = HashMap<String, String>()
        mParams?.put("clientId", "" + strClientId)
        mParams?.put("type", "" + strMsgType)
        mParams?.put("courseId", "$strCourseId")
        iterator = selectMainList.iterator()
        imageUrlList = ArrayList<String>()
        if (iterator!!.hasNext()) {
            var item = iterator!!.next()
            val imagePath: String = item.compressPath
            val picPostfix = imagePath.substring(imagePath.lastIndexOf(".") + 1)
            uploadSinglePic(imagePath, "image_" + System.currentTimeMillis() + "." + picPostfix)
        }
    }


    // Only a successful result for the image request code is handled; a cancelled pick sends
    // nothing.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
            //图片
                REQUEST_CODE_IMAGE -> {
                    selectMainList = PictureSelector.obtainSelectorList(data)
                    //发送图片消息
                    sendImageMessage(selectMainList)
                }

            }
        }
    }

    // Bind results only close the loading dialog; the bind outcome is not checked.
    fun bindUserSuccess(result: V2GeneralResult<*>?) {
        disDialogLoding()
    }

    fun bindUserError(error: V2SimpleResponse?) {
        disDialogLoding()
    }

    //获取历史数据
    fun getChatMsgRecordSuccess(result: V2GeneralResult<*>?) {
        swipe_chat.finishRefresh()
        swipe_chat.finishLoadMore()
        // The result must be an OutLayerInfoBean holding a message list; any other type makes this
        // unchecked cast throw.
        val outLayerInfoBean = result?.result as OutLayerInfoBean<MutableList<ChatMessageBean>>
        val list = outLayerInfoBean.data
        if (list != null && list.isNotEmpty()) {
            // Ended mode with cachePage 3: page 3 is appended and its first item flagged as last
            // viewed, pull-down adds page 2 and then page 1 above, and reaching page 1 disables
            // pull-down; appended pages under 10 items disable load-more.
            if (isAsc) {
                if (mCurrentPage < cachePage!!) {
                    if (mCurrentPage == 1) {
                        swipe_chat.setEnableRefresh(false)
                    }

                    mAdapter!!.addData(0, list)
                } else {
                    if(list.size<10){
                        swipe_chat.setEnableLoadMore(false)
                    }
                    if(mCurrentPage==cachePage){
                        list[0].isLastLookPosition = true
                    }
                    mAdapter!!.addData(list)
                }
                mAdapter!!.notifyDataSetChanged()
            } else {
                // Live mode: each page is reversed and inserted at the top, so a page that arrives
                // as [newest..oldest] reads top to bottom in time order; the first page also
                // scrolls to the end, and a short page means no older pages.
                mAdapter!!.addData(0, list.reversed())
                mAdapter!!.notifyDataSetChanged()
                //判断是否第一页
                if (mCurrentPage == 1) {
                    //第一页定位rv到尾部
                    rv_chat_list.scrollToPosition(mAdapter!!.itemCount - 1)
                }
                if (list.size < 10) {
                    //不足一页关闭下拉
                    swipe_chat.setEnableRefresh(false)
                }
            }

        } else {
            // An empty page undoes the page step. In ended mode, an empty result while stepping
            // back to page 1 disables pull-down, and any other empty result disables load-more; in
            // live mode pull-down is disabled.
            if (mCurrentPage > 1) {
                mCurrentPage--
            }
            if (isAsc) {
                if (cachePage!! > mCurrentPage && mCurrentPage == 1) {
                    swipe_chat.setEnableRefresh(false)
                } else {
                    swipe_chat.setEnableLoadMore(false)
                }
            } else {
                swipe_chat.setEnableRefresh(false)
            }
        }
    }

    //获取历史数据 没有更多 recovery mCurrentPage
    fun getChatMsgRecordError(error: V2SimpleResponse?) {
        // On error both spinners stop and the page counter steps back (never below 1), so the same
        // page is requested again on the next gesture.
        swipe_chat.finishRefresh()
        swipe_chat.finishLoadMore()
        if (mCurrentPage > 1) {
            mCurrentPage--
        }
    }

    fun getChatPeopleCountSuccess(result: V2GeneralResult<*>?) {
        // Shows the count field of the response followed by a views suffix; the cast throws if the
        // result is of another type.
        val outLayerInfoBean = result?.result as OutLayerInfoBean<String>
        val number = outLayerInfoBean.count
        tvLookNum.text = "$number" + "人次观看"
    }

    fun getChatPeopleCountError(error: V2SimpleResponse?) {

    }

    /**
     * 发送消息成功，服务器转发消息给客户端
     * 这个消息会接受的，包括自己
     */
    fun sendChatMsgSuccess(result: V2GeneralResult<*>?) {

    }

    fun sendChatMsgError(error: V2SimpleResponse?) {

    }

    private fun uploadSinglePic(uploadFilePath: String, fileName: String) {
        // The object key is the chat image folder plus the generated file name, and the public URL
        // below is built from the same name, so both must change together.
        var put = PutObjectRequest("mystar", "pando/chat/img/$fileName", uploadFilePath)

        // 异步上传时可以设置进度回调
        put.progressCallback = PicProgressCallback();


        oss!!.asyncPutObject(put, object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
            override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
                Log.d("PutObject", "UploadSuccess")
                Log.d("ETag", result?.eTag)
                Log.d("RequestId", result?.requestId)

                // Each success records the URL and uploads the next item; after the last one the
                // URLs are joined and the comma is cut, so ["u1","u2"] becomes "u1,u2", and the
                // message is sent with the mParams built in sendImageMessage.
                var imageUrl = "http://img.media-host.example/pando/chat/img/$fileName"
                Log.d("imageUrl", imageUrl)
                imageUrlList?.add(imageUrl)
                //下一张图
                if (iterator!!.hasNext()) {
                    var nextItem = iterator?.next()
                    val nextPath: String = nextItem!!.compressPath
                    uploadSinglePic(nextPath, "xmzh_" + System.currentTimeMillis() + "." + nextPath.substring(nextPath.lastIndexOf(".") + 1))
                } else {
                    //图片已上传完成
                    var imageBatch = StringBuilder()
                    for (index in imageUrlList!!.indices) {
                        imageBatch.append(imageUrlList?.get(index)).append(",")
                    }
                    var imageBatchStr = imageBatch.toString()
                    imageBatchStr = imageBatchStr.substring(0, imageBatch.lastIndexOf(","))
                    mParams?.put("msg", "" + imageBatchStr)
                    mPresenter.sendChatMsg(mParams!!)
                }
            }

            // A failure only dismisses the dialog and logs; the remaining images are not uploaded
            // and no message is sent for the batch.
            override fun onFailure(request: PutObjectRequest?, clientExcepion: ClientException?, serviceException: ServiceException?) {
                disDialogLoding()
                // 请求异常。
                clientExcepion?.printStackTrace()
                if (serviceException != null) {
                    // 服务异常。
                    Log.e("ErrorCode", serviceException.errorCode)
                    Log.e("RequestId", serviceException.requestId)
                    Log.e("HostId", serviceException.hostId)
                    Log.e("RawMessage", serviceException.rawMessage)
                }
            }
        })
    }

    private fun uploadSingleAudio(uploadFilePath: String, fileName: String) {
        // The key and the public URL both append ".wav" to the same file name; the message is sent
        // only after the upload succeeds.
        var put = PutObjectRequest("mystar", "pando/chat/audio/${fileName}.wav", uploadFilePath)

        // 异步上传时可以设置进度回调
        put.progressCallback = AudioProgressCallback();


        oss!!.asyncPutObject(put, object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
            override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
                Log.d("PutObject", "UploadSuccess")
                Log.d("ETag", result?.eTag)
                Log.d("RequestId", result?.requestId)
                var audioUrl = "http://img.media-host.example/pando/chat/audio/$fileName" + ".wav"
                Log.d("audioUrl", audioUrl)
                mParams?.put("msg", audioUrl)
                mPresenter.sendChatMsg(mParams!!)
            }

            override fun onFailure(request: PutObjectRequest?, clientExcepion: ClientException?, serviceException: ServiceException?) {
                disDialogLoding()
                // 请求异常。
                clientExcepion?.printStackTrace()
                if (serviceException != null) {
                    // 服务异常。
                    Log.e("ErrorCode", serviceException.errorCode)
                    Log.e("RequestId", serviceException.requestId)
                    Log.e("HostId", serviceException.hostId)
                    Log.e("RawMessage", serviceException.rawMessage)
                }
            }
        })
    }


    /******获取直播间banner*******/
    private var mCurrentRefreshBannerType = ""        //当前刷新banner列表模式,require 为刷新类型  null为普通加载banner


    // Builds the page list with videos first and images second, tagging them with viewType 2 or 1,
    // and shows the type tabs only when both kinds exist. For example, with 2 videos and 3 images,
    // refresh type "1" lands on index 4, type "2" lands on index 1, and no type lands on index 0.
    fun getBannerListSuccess(outLayerInfoBean: OutLayerInfoBean<OutLayerChatBannerInfoBean>) {
        val bannerInfo = outLayerInfoBean.data
        if (bannerInfo != null) {
            bannerInfo.also {
                val videoList = it.video
                val imgList = it.banner
                // With neither videos nor images, the banner is hidden and the course cover is
                // shown instead.
                if ((videoList != null && videoList.isNotEmpty()) || (imgList != null && imgList.isNotEmpty())) {
                    banner.visibility = View.VISIBLE
                    ivEmpty.visibility = View.GONE
                    bannerDataBeanList = ArrayList<ChatBannerInfoBean>()
                    val bannerFileTypeCount = getBannerFileTypeCount(it)
                    if (bannerFileTypeCount > 1) {
                        llBannerIndicator.visibility = View.VISIBLE
                    } else {
                        llBannerIndicator.visibility = View.GONE
                    }
                    if (videoList != null && !videoList.isEmpty()) {
                        for (seqIndex in 0 until it.video!!.size) {
                            it.video!![seqIndex].viewType = 2;
                            bannerDataBeanList!!.add(it.video!![seqIndex])
                        }
                    }
                    if (imgList != null && !imgList.isEmpty()) {
                        for (seqIndex in 0 until it.banner!!.size) {
                            it.banner!![seqIndex].viewType = 1
                            bannerDataBeanList!!.add(it.banner!![seqIndex])
                        }
                    }
                    multipleTypesBannerAdapter.setDatas(bannerDataBeanList)
                    videoPicNumIndicator?.setChatBannerInfoList(bannerDataBeanList)
                    multipleTypesBannerAdapter.notifyDataSetChanged()
                    //到达对应位置
                    if (!StringUtils.isEmpty(mCurrentRefreshBannerType)) {
                        //发送新消息类型
                        if (mCurrentRefreshBannerType == "1") {
                            mHandler.postDelayed({
                                Log.e("测试banner", "跳转位置" + (bannerDataBeanList!!.size));
                                banner.setCurrentItem(bannerDataBeanList!!.size - 1, true)
                            }, 200)
                        } else if (mCurrentRefreshBannerType == "2") {
                            val lastVideoIndex = getBannerlastVideoIndex()
                            if (lastVideoIndex != -1) {
                                mHandler.postDelayed({
                                    Log.e("测试banner", "跳转位置" + (lastVideoIndex));
                                    banner.setCurrentItem(lastVideoIndex - 1, true)
                                }, 200)
                            }
                        }
                    } else {
                        mHandler.postDelayed({
                            Log.e("测试banner", "跳转位置1");
                            banner.setCurrentItem(0)
                        }, 200)
                    }

                } else {
                    llBannerIndicator.visibility = View.GONE
                    banner.visibility = View.GONE
                    ivEmpty.visibility = View.VISIBLE
                    //加载直播间图片banner
                    if (!StringUtils.isEmpty(imageBannerPath))
                        ImageUtils.getPic(imageBannerPath, ivEmpty, this@StudentOnlineCourseChatActivity, R.mipmap.icon_image_rectangle_default)
                }
            }
            (banner as Banner<Any, *>).setOnBannerListener(object : OnBannerListener<Any> {
                // For an image page, the viewer gets every image URL, and the index is position
                // minus the number of videos; for example, position 3 with 2 videos opens image 1.
                // Taps on video pages do nothing.
                override fun OnBannerClick(data: Any?, position: Int) {
                    //点击image or video
                    val bannerItem = bannerDataBeanList!![position]

                    if (bannerItem.viewType?.equals(1) == true) {
                        mBundle = Bundle()
                        var photosList = ArrayList<String>()
                        var lastVideoIndex = 0
                        for (index in 0 until bannerDataBeanList!!.size) {
                            //找到指定image 显示
                            Log.e("zjn", " index $index")
                            if (bannerDataBeanList!![index].viewType?.equals(1) == true) {
                                photosList.add(bannerDataBeanList!![index].msg!!)
                            }
                            //获取图片对应video的index,目的显示的图像banner index
                            if (bannerDataBeanList!![index].viewType == 2) {
                                lastVideoIndex++
                            }
                        }
                        mBundle.putStringArrayList("photos", photosList)
                        mBundle.putInt("index", position - lastVideoIndex)
                        startActivity(this@StudentOnlineCourseChatActivity, mBundle, EnlargePhotoActivity::class.java)
                    } else if (2 == bannerItem.viewType?.toInt()) {
                    }
                }
            })
        } else {
            // Null banner data is handled like an empty banner: the pager is hidden and the course
            // cover, if any, is loaded.
            banner.visibility = View.GONE
            ivEmpty.visibility = View.VISIBLE
            //加载直播间图片banner
            if (!StringUtils.isEmpty(imageBannerPath))
                ImageUtils.getPic(imageBannerPath, ivEmpty, this@StudentOnlineCourseChatActivity, R.mipmap.icon_image_rectangle_default)
        }
    }

    private fun getBannerFileTypeCount(bannerInfoBean: OutLayerChatBannerInfoBean?): Int {
        // Returns how many kinds of media are present: 0 for none, 1 for only videos or only
        // images, and 2 for both; a null bean gives 0.
        var result = 0;
        try {
            if (bannerInfoBean != null) {
                if (bannerInfoBean!!.video != null && !bannerInfoBean!!.video!!.isEmpty()) {
                    result++
                }
                if (bannerInfoBean!!.banner != null && !bannerInfoBean!!.banner!!.isEmpty()) {
                    result++
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    fun getBannerListError(error: V2SimpleResponse?) {
        // On error the banner and its tabs are hidden and the empty placeholder is shown, without
        // loading the cover image.
        banner.visibility = View.GONE
        ivEmpty.visibility = View.VISIBLE
        llBannerIndicator.visibility = View.GONE
    }

    /**
     * 获取课程详情
     * type: 0 语音 1 视频
     */
    fun getCourseDetailsSuccess(outLayerInfoBean: OutLayerInfoBean<OnlineCourseInfoBean>) {
        // Type "0" takes the voice path and "1" the video path; any other type calls neither, so
        // no history is loaded in that case.
        outLayerInfoBean.data?.let {
            if ("0"==it.type)
                //语音
                audioLoadDataLogic(it)
            else if ("1"==it.type){
                //视频
                videoLoadDataLogic(it)
            }
        }
    }

    /**
     * 0 未开播 1.正在直播 2.结束
     */
    private fun videoLoadDataLogic(courseInfoBean: OnlineCourseInfoBean) {
            // State "1" (live) shows the player and requests the stream URL, "2" (ended) switches
            // to ended-mode paging, and "0" (not started) shows the banner. isAsc is set before
            // loadHistoryDataList runs, and an unknown state keeps the earlier value.
            if ("1" == courseInfoBean!!.state) {
                isAsc = false
                viewDot.visibility = View.VISIBLE
                tvVoiceLiveState.setTextColor(resources.getColor(R.color.text33C500))
                tvVoiceLiveState.text = "正在视频直播"
                ivAudioPlayBack.visibility = View.GONE
                rlBannerFrame.visibility = View.GONE
                gsyVideoView.visibility = View.VISIBLE
                //开始播放
                getPlayerUrl()
            } else if ("2" == courseInfoBean!!.state) {
                isAsc = true
                viewDot.visibility = View.GONE
                tvVoiceLiveState.setTextColor(resources.getColor(R.color.mainTextColor))
                tvVoiceLiveState.text = "已结束"
                ivAudioPlayBack.visibility = View.GONE
                rlBannerFrame.visibility = View.VISIBLE
                gsyVideoView.visibility = View.GONE
            } else if ("0" == courseInfoBean!!.state) {
                isAsc = false
                viewDot.visibility = View.GONE
                tvVoiceLiveState.setTextColor(resources.getColor(R.color.bgFFA628))
                tvVoiceLiveState.text = "未开播"
                ivAudioPlayBack.visibility = View.GONE
                rlBannerFrame.visibility = View.VISIBLE
                gsyVideoView.visibility = View.GONE
            }
            loadHistoryDataList()
    }


    private fun audioLoadDataLogic(courseInfoBean: OnlineCourseInfoBean) {
        //判断开播时间以及是否结束状态
        try {
            // The course counts as started once the current time passes start_time; after that,
            // is_over() "0" means live and anything else means ended, and before the start the
            // course is not started and uses live-mode paging.
            val date = DateUtils.YmdHmsToDate(courseInfoBean.start_time)
            var startTimeMilliSecond = date.time
            if (System.currentTimeMillis() > startTimeMilliSecond) {
                //直播已开
                if ("0" == courseInfoBean!!.is_over()) {
                    isAsc = false
                    viewDot.visibility = View.VISIBLE
                    tvVoiceLiveState.setTextColor(resources.getColor(R.color.text33C500))
                    tvVoiceLiveState.text = "正在语音直播"
                    ivAudioPlayBack.visibility = View.GONE
                    // Inside the voice path, type "1" also shows and starts the video player;
                    // otherwise the banner area stays visible.
                    if ("1" == courseInfoBean!!.type) {
                        //视频播放
                        rlBannerFrame.visibility = View.GONE
                        gsyVideoView.visibility = View.VISIBLE
                        getPlayerUrl()
                    } else {
                        rlBannerFrame.visibility = View.VISIBLE
                        gsyVideoView.visibility = View.GONE
                    }
                } else {
                    isAsc = true
                    viewDot.visibility = View.GONE
                    tvVoiceLiveState.setTextColor(resources.getColor(R.color.mainTextColor))
                    tvVoiceLiveState.text = "已结束"
                    ivAudioPlayBack.visibility = View.GONE
                }
            } else {
                isAsc = false
                viewDot.visibility = View.GONE
                tvVoiceLiveState.setTextColor(resources.getColor(R.color.bgFFA628))
                tvVoiceLiveState.text = "未开播"
                ivAudioPlayBack.visibility = View.GONE
            }
        } catch (e: Exception) {
            //解析失败时使用传入的结束状态
            if ("0" == strIsOver) {
                // Parse-failure fallback: strIsOver "0" means live mode, and anything else,
                // including null, means ended mode.
                isAsc = false;
                viewDot.visibility = View.VISIBLE
                tvVoiceLiveState.setTextColor(resources.getColor(R.color.text33C500))
                tvVoiceLiveState.text = "正在语音直播"
            } else {
                isAsc = true;
                viewDot.visibility = View.GONE
                tvVoiceLiveState.setTextColor(resources.getColor(R.color.mainTextColor))
                tvVoiceLiveState.text = "已结束"
            }
        }

        // Runs after every branch, including the fallback, so the history always loads once isAsc
        // is decided.
        loadHistoryDataList()
    }

    private fun getPlayerUrl() {
        // The course id is sent as the hub name; the reply goes to getPlayUrlSuccess or
        // getPlayUrlError.
        val hashMap = HashMap<String, String>()
        hashMap["hubName"] = "$strCourseId"
        mPresenter.getPlayUrl(hashMap)
    }


    // Without course details the screen relies on the launch flag alone and does not change the
    // player or banner visibility.
    fun getCourseDetailsError(error: V2SimpleResponse?) {
        if ("0" == strIsOver) {
            isAsc = false;
            viewDot.visibility = View.VISIBLE
            tvVoiceLiveState.setTextColor(resources.getColor(R.color.text33C500))
            tvVoiceLiveState.text = "正在语音直播"
        } else {
            isAsc = true;
            viewDot.visibility = View.GONE
            tvVoiceLiveState.setTextColor(resources.getColor(R.color.mainTextColor))
            tvVoiceLiveState.text = "已结束"
        }
        loadHistoryDataList()
    }

    // The result must be a String address; it is set up with caching off and an empty title and
    // started immediately.
    fun getPlayUrlSuccess(result: V2GeneralResult<*>?) {
        disDialogLoding()
        val playUrl = result?.result as String
        mVideoUrl = playUrl
        //初始化播放路径信息
        gsyVideoView.setUp(mVideoUrl, false, "")
        gsyVideoView.startPlayLogic()
    }

    fun getPlayUrlError(error: V2SimpleResponse?) {
        disDialogLoding()
    }

    override fun onBackPressed() {
        // Restores portrait orientation first; when the player was in window full screen, leaving
        // it consumes the back press instead of closing the screen.
        orientationUtils?.backToProtVideo()
        //退出全屏
        if (GSYVideoManager.backFromWindowFull(this)) {
            return
        }
        super.onBackPressed()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Passes configuration changes to the player together with the shared OrientationUtils so
        // full-screen layout follows rotation.
        gsyVideoView.onConfigurationChanged(this, newConfig, orientationUtils, true, true)
    }

    // Built during construction, so it already exists when initData, initView and the player
    // callbacks post to it; it processes the message codes declared at the top of the class.
    private var mHandler: Handler = StudentOnlineCourseChatHandler(this)
}
