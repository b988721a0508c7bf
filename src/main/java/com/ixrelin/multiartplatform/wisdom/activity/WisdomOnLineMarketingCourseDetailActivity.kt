/*
 * Shows one online course's detail page and routes the user into its voice or video live screens.
 * The course id comes from a deep-link query parameter or the start bundle; initPageInfo then asks
 * the presenter for details, chat user count, chat avatars, recommended courses and the paged case
 * list. The presenter answers through the public Success and Error methods, which fill the views.
 * refreshUI stores onlineCourseInfoBean and writes one of NO_START, START or PLAY_BACK into
 * tvEnterCourse, and onClick and enterCourseLive later branch on that text. Tapping a recommended
 * course swaps strId and reloads the page in place, while the banner's video player is captured
 * lazily and follows the activity lifecycle.
 */
package com.ixrelin.multiartplatform.wisdom.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.api.ShareInfoConstants
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.entity.ShareDomainInfoBean
import com.ixrelin.multiartplatform.home.adapter.viewholder.VideoHolder
import com.ixrelin.multiartplatform.home.entity.BannerDataBean
import com.ixrelin.multiartplatform.utils.DateUtils
import com.ixrelin.multiartplatform.utils.DensityUtil
import com.ixrelin.multiartplatform.utils.ImageSizeDisposeUrlUtils
import com.ixrelin.multiartplatform.utils.ImageUtils
import com.ixrelin.multiartplatform.widget.CommonSharePopupWindow
import com.ixrelin.multiartplatform.widget.FullyGridLayoutManager
import com.ixrelin.multiartplatform.widget.LiveCountDownTimerView
import com.ixrelin.multiartplatform.wisdom.adapter.ChatAvatarListAdapter
import com.ixrelin.multiartplatform.wisdom.adapter.ImageTitleBannerAdapter
import com.ixrelin.multiartplatform.wisdom.adapter.MarketCaseListAdapter
import com.ixrelin.multiartplatform.wisdom.adapter.MultipleTypesOnLineMarketingCourseDetailBannerAdapter
import com.ixrelin.multiartplatform.wisdom.entity.CaseInfoBean
import com.ixrelin.multiartplatform.home.entity.RecommendChatCourseBean
import com.ixrelin.multiartplatform.wisdom.entity.OnlineCourseInfoBean
import com.ixrelin.multiartplatform.wisdom.presenter.WisdomOnLineMarketingCourseDetailPresenter
import com.ixrelin.multiartplatform.xmchat.activity.StudentOnlineCourseChatActivity
import com.ixrelin.multiartplatform.xmchat.activity.TeacherOnlineCourseChatActivity
import com.ixrelin.multiartplatform.xmchat.activity.TeacherOnlineCourseLiveActivity
import com.ixrelin.multiartplatform.xmchat.entity.ChatAvatarBean
import com.youth.banner.Banner
import com.youth.banner.config.BannerConfig
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnPageChangeListener
import com.youth.banner.util.BannerUtils
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import com.mirinor.baselibrary.utils.TimeTools
import kotlinx.android.synthetic.main.activity_wisdom_online_marketing_course_detail.*
import java.util.ArrayList
import java.util.HashMap

class WisdomOnLineMarketingCourseDetailActivity : BaseMvpActivity<WisdomOnLineMarketingCourseDetailPresenter>() {
    /**
     * The three labels are written into tvEnterCourse by refreshUI and compared back against its
     * text in onClick and enterCourseLive, so editing one string changes both the display and
     * which screen opens.
     */
    val NO_START = "未开播"
    val START = "进入课程"
    val PLAY_BACK = "进入回放"
    /**
     * Set in initData to 200dp in pixels minus the status bar height; for example 600 px at
     * density 3 with a 72 px status bar gives 528.
     */
    private var bannerHeight = 0
    var mScrollY: Int? = 0
    private val multipleTypesBannerAdapter by lazy { MultipleTypesOnLineMarketingCourseDetailBannerAdapter(this, null) }
    private val chatAvatarListAdapter by lazy { ChatAvatarListAdapter() }
    private val marketCaseListAdapter by lazy { MarketCaseListAdapter() }
    private val imageTitleBannerAdapter by lazy { ImageTitleBannerAdapter(this, null) }
    /**
     * Every case loaded so far: page 1 replaces it with the response list and later pages append
     * to that same list, and case clicks index into it by adapter position.
     */
    private var mCaseInfoList: MutableList<CaseInfoBean>? = null
    /**
     * Recommended courses from the last response; banner clicks read the tapped item's id from it
     * by position.
     */
    private var bannerBeanList: MutableList<RecommendChatCourseBean>? = null
    /**
     * Rebuilt on every refreshUI from the course's img field; the first entry's imageUrl is passed
     * as imageBannerPath to the chat screens.
     */
    var bannerDataBeanList: MutableList<BannerDataBean>? = null
    /**
     * Null until the first details response arrives; while it is null every comparison in
     * enterCourseLive fails, so entering the course does nothing.
     */
    var onlineCourseInfoBean: OnlineCourseInfoBean? = null
    /**
     * A fresh Bundle is assigned before each navigation, so no extras carry over from one screen
     * launch to the next.
     */
    var bundle: Bundle? = null
    /**
     * The course id sent with every request; building it with strId + "" turns a null id into the
     * text "null".
     */
    var strId: String? = null
    var baseUrl: String? = null
    /**
     * One-based index of the case page being requested; getCaseCourseListSuccess reads it to
     * choose between replacing and appending.
     */
    private var mCurrentPage = 1

    override fun getPresenter(): WisdomOnLineMarketingCourseDetailPresenter {
        return WisdomOnLineMarketingCourseDetailPresenter()
    }

    /**
     * A deep-link URI takes priority over the start bundle, so an id in the URI query is used even
     * when the bundle also carries one.
     */
    override fun initData() {
        if (intent.data != null) {
            val uri = intent.data
            strId = uri!!.getQueryParameter("id")
        } else {
            strId = mBundle.getString("id")
        }

        //初始化沉浸式状态栏
        ImmersionBar.with(this).titleBar(R.id.rlTopTitle).init()

        // Worked with the banner's 200dp height, so the value shrinks as the status bar grows.
        bannerHeight = DensityUtil.dip2px(this, 200f) - ImmersionBar.getStatusBarHeight(this)
        // The lifecycle observer lets the banner follow the activity's start and stop, and the
        // page listener below is what finds the video player.
        banner.addBannerLifecycleObserver(this)//添加生命周期观察者
            .setIndicator(CircleIndicator(this))
            .setAdapter(multipleTypesBannerAdapter)
            .addOnPageChangeListener(object : OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {

                }

                // On the first selection the player is only looked up from the current view
                // holder, taken when that holder is a VideoHolder, and nothing is reset. After
                // that, any page other than 0 resets the video, so swiping away from the first
                // item stops playback.
                override fun onPageSelected(position: Int) {
                    Log.e("--", "position:$position")
                    if (player == null) {
                        val viewHolder = banner.adapter.viewHolder
                        if (viewHolder is VideoHolder) {
                            player = viewHolder.player
                        }
                        return
                    }
                    if (position != 0) {
                        player!!.onVideoReset()
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {

                }

            })

        initPageInfo()
    }

    /**
     * Runs on first load and again when a recommended course is tapped. It re-sends every request
     * for the current strId and registers the refresh and load-more listeners again.
     */
    private fun initPageInfo() {
        getDetails()
        // The count is fetched here and again from getDetailsSuccess, so one page load asks for it
        // twice.
        getChatPeopleCount()
        getChatAvatarList()
        getRecommendCourseList()

        // The case list request carries no course id, so reloading for another course just shows
        // page 1 of the same list again.
        mCurrentPage = 1
        getCaseCourseList()

        // Pull-to-refresh reloads only the case list, not the course details.
        stfLayout.setOnRefreshListener {
            mCurrentPage = 1
            getCaseCourseList()
        }
        // The page is advanced before the request so that the success handler sees a number above
        // 1 and appends.
        stfLayout.setOnLoadMoreListener {
            mCurrentPage++
            getCaseCourseList()
        }
    }

    /**
     * The result arrives in getDetailsSuccess or getDetailsError. This is also the reload path
     * after returning from the live page.
     */
    private fun getDetails() {
        val map = HashMap<String, String>()
        map["courseId"] = strId + ""
        mPresenter.getDetails(map)
    }

    private fun getChatAvatarList() {
        val map = HashMap<String, String>()
        map["courseId"] = strId + ""
        mPresenter.getChatAvatarList(map)
    }

    private fun getRecommendCourseList() {
        val map = HashMap<String, String>()
        map["courseId"] = strId + ""
        mPresenter.getRecommendCourseList(map)
    }

    /**
     * Requests ten cases per page at mCurrentPage; results go to getCaseCourseListSuccess.
     */
    private fun getCaseCourseList() {
        val map = HashMap<String, String>()
        map["pageIndex"] = mCurrentPage.toString()
        map["pageSize"] = "10"
        mPresenter.getCaseCourseList(map)
    }

    /**
     * Wires the click targets and the three list or banner views; data arrives later through the
     * presenter callbacks.
     */
    override fun initView() {
        toolbar_back.setOnClickListener(this)
        ivShare.setOnClickListener(this)
        rlEnterCourse.setOnClickListener(this)
        tvHotRecommendedMore.setOnClickListener(this)

        val mLinearLayoutManager = LinearLayoutManager(this)
        mLinearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        // The avatar row scrolls horizontally.
        rlvUserPhotoList.layoutManager = mLinearLayoutManager
        rlvUserPhotoList.adapter = chatAvatarListAdapter

        (findBanner as Banner<RecommendChatCourseBean, ImageTitleBannerAdapter>).setAdapter(imageTitleBannerAdapter)
        // The recommendation banner's indicator sits on the right, with a bottom margin of 12dp
        // converted to pixels.
        findBanner.setIndicator(CircleIndicator(this))
        findBanner.setIndicatorGravity(IndicatorConfig.Direction.RIGHT)
        findBanner.setIndicatorMargins(
            IndicatorConfig.Margins(
                0, 0,
                BannerConfig.INDICATOR_MARGIN, BannerUtils.dp2px(12f).toInt()
            )
        )

        // A two-column vertical grid for the case list.
        val mLayoutManager = FullyGridLayoutManager(
            this,
            2, GridLayoutManager.VERTICAL, false
        )
        rlvCaseList.layoutManager = mLayoutManager
        rlvCaseList.adapter = marketCaseListAdapter
        // The bean is read from mCaseInfoList by position rather than from v. Type "1" opens the
        // single-video screen with the whole bean as a Parcelable; any other type opens the web
        // detail screen with only the id.
        marketCaseListAdapter.clickListener = (object : MarketCaseListAdapter.ClickListener {
            override fun onClickDetails(v: CaseInfoBean, position: Int) {
                val bean = mCaseInfoList?.get(position)
                if ("1" == bean?.type) {
                    bundle = Bundle()
                    bundle!!.putParcelable("case", bean)
                    startActivity(
                        this@WisdomOnLineMarketingCourseDetailActivity,
                        bundle,
                        MarketCaseSingleVideoPlayActivity::class.java
                    )
                } else {
                    bundle = Bundle()
                    bundle!!.putString("id", bean?.id + "")
                    startActivity(
                        this@WisdomOnLineMarketingCourseDetailActivity,
                        bundle,
                        MarketCaseWebviewDetailActivity::class.java
                    )
                }
            }
        })
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.toolbar_back -> onBackPressed()
            // Sharing from the toolbar opens the QR-code share screen. The popup share path is
            // reached only through getClockInShareUrlSuccess.
            R.id.ivShare -> {
                bundle = Bundle()
                bundle!!.putString("courseId", onlineCourseInfoBean?.id)
                startActivity(this, bundle, OnLineMarketingCourseShareQCodeActivity::class.java)
            }
            R.id.rlEnterCourse -> {
                // Only the exact NO_START label blocks entry. Any other text, including the
                // layout's initial text before details arrive, falls through to enterCourseLive.
                if (NO_START == tvEnterCourse.text.toString()) {
                    toast("直播还未开始")
                } else {
                    enterCourseLive()
                }
            }
            R.id.tvHotRecommendedMore -> {
                startActivity(this, null, RecommendOnLineCourseListActivity::class.java)
            }
        }
    }

    /**
     * Decides by type and is_teacher. Voice ("0"): is_teacher "1" or "2" opens the assistant chat
     * and "0" opens the student chat. Video ("1"): "1" opens the assistant chat, "0" opens the
     * student chat, and "2" depends on the label. For example, type "1", is_teacher "2" and label
     * START shows the loading dialog and requests a publish URL. Other values do nothing.
     */
    private fun enterCourseLive() {
        if ("0" == onlineCourseInfoBean?.type) { // 语音直播
            if ("1" == onlineCourseInfoBean?.is_teacher() || "2" == onlineCourseInfoBean?.is_teacher()) {
                enterAssistantCourseLive()
            } else if ("0" == onlineCourseInfoBean?.is_teacher()) {  //学生
                enterStudentCourseLive()
            }
        } else if ("1" == onlineCourseInfoBean?.type) { // 视频直播
            if ("1" == onlineCourseInfoBean?.is_teacher()) { //进入助教视频直播页面
                enterAssistantCourseLive()
            } else if ("2" == onlineCourseInfoBean?.is_teacher()) { //进入讲师视频直播页面
                if (START == tvEnterCourse.text.toString()) {
                    // The dialog is dismissed in both getPublishUrlSuccess and getPublishUrlError.
                    showDialogLoding()
                    getPublishUrl()
                } else if (PLAY_BACK == tvEnterCourse.text.toString()) {
                    enterAssistantCourseLive()
                }
            } else if ("0" == onlineCourseInfoBean?.is_teacher()) { // 直播学员
                enterStudentCourseLive()
            }
        }
    }

    /**
     * Teachers and assistants need no enrolment check; only the course id and, when present, the
     * first banner image are passed.
     */
    private fun enterAssistantCourseLive() {
        bundle = Bundle()
        bundle!!.putString("courseId", onlineCourseInfoBean?.id)
        // Sent only when img produced at least one entry.
        if (bannerDataBeanList.isNullOrEmpty().not()) {
            bundle!!.putString("imageBannerPath", bannerDataBeanList!![0]?.imageUrl)
        }

        startActivity(this, bundle, TeacherOnlineCourseChatActivity::class.java)
    }

    private fun enterStudentCourseLive() {
        // Entry requires is_enter "1"; the student chat also receives the virtue count and the
        // is_over flag.
        if ("1" == onlineCourseInfoBean?.is_enter()) { // 学员已经报名
            bundle = Bundle()
            bundle!!.putString("courseId", onlineCourseInfoBean?.id)
            bundle!!.putString("virtueCount", onlineCourseInfoBean?.virtru)
            if (bannerDataBeanList.isNullOrEmpty().not()) {
                bundle!!.putString("imageBannerPath", bannerDataBeanList!![0]?.imageUrl)
            }
            bundle!!.putString("isOver", onlineCourseInfoBean?.is_over())
            startActivity(this, bundle, StudentOnlineCourseChatActivity::class.java)
        } else { // 未报名 暂时不能参与
            toast("您没有权限进入此课堂！")
        }
    }

    /**
     * The course id is used as the hub name when asking for the stream publish URL.
     */
    private fun getPublishUrl() {
        val map = HashMap<String, String>()
        map["hubName"] = "${onlineCourseInfoBean?.id}"
        mPresenter.getPublishUrl(map)
    }

    /**
     * Expects result to hold the publish URL as a String. Request code 10001 is the one
     * onActivityResult checks before reloading the details.
     */
    fun getPublishUrlSuccess(infoBean: V2GeneralResult<*>?) {
        disDialogLoding()
        val publishUrl = infoBean?.result as String
        bundle = Bundle()
        bundle!!.putString("courseId", "${onlineCourseInfoBean?.id}")
        bundle!!.putString("publishUrl", publishUrl)
        startActivityForResult(
            this,
            10001,
            bundle,
            TeacherOnlineCourseLiveActivity::class.java
        )
    }

    fun getPublishUrlError(simpleResponse: V2SimpleResponse?) {
        disDialogLoding()
    }

    /**
     * player stays null until onPageSelected finds a VideoHolder, so these lifecycle calls are
     * skipped until then.
     */
    override fun onPause() {
        super.onPause()
        player?.onVideoPause()
    }

    override fun onResume() {
        super.onResume()
        player?.onVideoResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases every video GSYVideoManager holds, not just this page's player.
        GSYVideoManager.releaseAllVideos()
    }

    override fun onBackPressed() {
        // The player's callbacks are cleared before the activity is finished by the back press.
        player?.setVideoAllCallBack(null)
        super.onBackPressed()
    }

    /**
     * Redraws the page from the new data, then refreshes the chat count.
     */
    fun getDetailsSuccess(detailInfoBean: OutLayerInfoBean<OnlineCourseInfoBean>) {
        refreshUI(detailInfoBean.data) // 刷新页面UI
        getChatPeopleCount()
    }

    private fun getChatPeopleCount() {
        val map = HashMap<String, String>()
        map["courseId"] = strId + ""
        mPresenter.getChatUserCount(map)
    }

    /**
     * Any non-"1" type, including null, is labelled as voice.
     */
    private fun refreshUI(courseInfo: OnlineCourseInfoBean?) {
        onlineCourseInfoBean = courseInfo
        tvTopTitle.text = courseInfo?.title
        tvTitle.text = courseInfo?.title
        tvSubTitle.text = courseInfo?.desc
        try {
            if ("1" == courseInfo?.type) { // 视频直播
                tvYingxiaokeTag.text = "#视频直播"
            } else {
                tvYingxiaokeTag.text = "#语音直播"
            }
        } catch (e: Exception) {
        }
        try {
            // Start and end are parsed as yyyy-MM-dd HH:mm:ss. A start at 09:00 and an end at
            // 10:30 show the start day, two spaces, then 09:00-10:30. If formatting throws, the
            // raw start_time is shown instead.
            tvCourseTime.text = "开课时间：" +
                    TimeTools.formatDateTime(
                        courseInfo?.start_time,
                        "yyyy-MM-dd HH:mm:ss",
                        "yyyy-MM-dd"
                    ) + "  " +
                    TimeTools.formatDateTime(
                        courseInfo?.start_time,
                        "yyyy-MM-dd HH:mm:ss",
                        "HH:mm"
                    ) +
                    "-" +
                    TimeTools.formatDateTime(
                        courseInfo?.end_time,
                        "yyyy-MM-dd HH:mm:ss",
                        "HH:mm"
                    )
        } catch (e: Exception) {
            e.printStackTrace()
            tvCourseTime.text = courseInfo?.start_time
        }

        // 头像
        ImageUtils.getPic(
            ImageSizeDisposeUrlUtils.getFixedSizeImageUrl(
                courseInfo?.teacher_avatar,
                "100",
                "100"
            ), ivUserPhoto, this, R.mipmap.icon_default_head
        )
        tvTeacherName.text = courseInfo?.teacher_name
        // The web view always gets the fixed text "暂无介绍", not any course field.
        setWebViewContent(wvActiveCaseContent, "暂无介绍")

        // The price is always shown as free, whatever the course data says.
        tvPrice.text = "免费"

        bannerDataBeanList = ArrayList()

        // img is a comma-separated list, one banner item per entry, for example "a.jpg,b.jpg"
        // gives two items. A null img gives no items.
        val mLinePicList = courseInfo?.img?.split(",")
        for (item in mLinePicList.orEmpty()) {
            bannerDataBeanList?.add(BannerDataBean(item, "", 1))
        }

        // The adapter gets the new list and is told to redraw.
        multipleTypesBannerAdapter.setDatas(bannerDataBeanList)
        multipleTypesBannerAdapter.notifyDataSetChanged()
        // Compares the parsed start time with now. A start in the future shows the countdown and
        // NO_START; otherwise the label is chosen from state or is_over.
        try {
            val currentTime = System.currentTimeMillis()
            val startTime = DateUtils.YmdHmsToDate(onlineCourseInfoBean?.start_time).time
            if (startTime > currentTime) { // 未开始
                tvEnterCourse.text = NO_START
                llTopHeader.visibility = View.GONE
                llTopTimerView.visibility = View.VISIBLE
                // The countdown is in whole seconds with the remainder dropped; a gap of 90,999 ms
                // starts the timer at 90.
                val timerTime = ((startTime - currentTime) / 1000).toInt()
                timerView.addTime(timerTime)
                timerView.start()
                timerView.setTimeOverListener(object : LiveCountDownTimerView.TimeOverListener {
                    // When the countdown ends, video state "1" or "0" gives START and any other
                    // state switches to playback. The chat count is fetched again after 500 ms.
                    override fun onTimeOver() {
                        llTopHeader.visibility = View.VISIBLE
                        llTopTimerView.visibility = View.GONE
                        if ("1" == courseInfo?.state) {
                            tvEnterCourse.text = START
                        } else if ("0" == courseInfo?.state) {
                            tvEnterCourse.text = START
                        } else {
                            liveStopRefreshUI()
                        }
                        Handler().postDelayed({
                            this@WisdomOnLineMarketingCourseDetailActivity.runOnUiThread {
                                getChatPeopleCount()
                            }
                        }, 500)
                    }
                })

            } else {
                // The start time has passed. Video courses use state, with "1" and "0" both giving
                // START, while voice courses use is_over, where only "0" gives START.
                llTopHeader.visibility = View.VISIBLE
                llTopTimerView.visibility = View.GONE
                if ("1" == courseInfo?.type) { // 视频直播
                    if ("1" == courseInfo?.state) { // 直播中
                        tvEnterCourse.text = START
                    } else if ("0" == courseInfo?.state) { // 未开始
                        tvEnterCourse.text = START
                    } else {
                        liveStopRefreshUI()
                    }
                    // The tag is set again here, overwriting the one chosen at the top of
                    // refreshUI.
                    tvYingxiaokeTag.text = "#视频直播"
                } else {
                    if ("0" == courseInfo?.is_over()) { // 未结束
                        tvEnterCourse.text = START
                    } else { // 已结束
                        liveStopRefreshUI()
                    }
                }
            }

        } catch (e: Exception) {
            // If anything in the timing block throws, the header is shown and the label keeps
            // whatever value it already had.
            llTopHeader.visibility = View.VISIBLE
            llTopTimerView.visibility = View.GONE
        }

    }

    fun getLiveStateSuccess(detailInfoBean: OutLayerInfoBean<OnlineCourseInfoBean>) {
    }

    fun getLiveStateError(simpleResponse: V2SimpleResponse?) {

    }

    /**
     * Switches to the playback label and restyles the button with the red background and white
     * text.
     */
    private fun liveStopRefreshUI() {
        tvEnterCourse.text = PLAY_BACK
        rlEnterCourse.setBackgroundResource(R.mipmap.icon_default_red_button_bg)
        tvEnterCourse.setTextColor(resources.getColor(R.color.whiteText))
    }

    fun getClockInShareUrlError(simpleResponse: V2SimpleResponse?) {
        disDialogLoding()
    }

    /**
     * The share base URL comes from the senior field; the share popup opens only after that URL is
     * stored.
     */
    fun getClockInShareUrlSuccess(outLayerInfoBean: OutLayerInfoBean<ShareDomainInfoBean>) {
        val infoBean = outLayerInfoBean.data
        baseUrl = infoBean?.senior
        openSelectSharePop()
    }

    /**
     * The two popup buttons map to SHARE_MEDIA.WEIXIN and WEIXIN_CIRCLE, and the bitmap they pass
     * is ignored.
     */
    private fun openSelectSharePop() {
        val mCommonSharePopupWindow = CommonSharePopupWindow(this, null)
        mCommonSharePopupWindow.setOnButtonClickListener(object :
            CommonSharePopupWindow.OnButtonClickListener {
            override fun OnClickWeiXin(bmp: Bitmap?) {
                shareToPlatform(SHARE_MEDIA.WEIXIN)
            }

            override fun OnClickPengYouQuan(bmp: Bitmap?) {
                shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
            }
        })
        mCommonSharePopupWindow.showWindow(window.decorView.rootView)
    }

    /**
     * The link is built from baseUrl and strId. The title and description are both the course
     * title, so a null course gives the text "null", and the thumbnail is the launcher icon.
     */
    private fun shareToPlatform(plat: SHARE_MEDIA) {
        val image = UMImage(this, R.mipmap.ic_launcher)
        val share_url: String = ShareInfoConstants.getMarketDetailShareUrl(
            baseUrl,
            strId
        )
        val web = UMWeb("$share_url")
        web.setDescription("${onlineCourseInfoBean?.title}")
        web.setThumb(image)
        web.setTitle("${onlineCourseInfoBean?.title}")
        ShareAction(this).withMedia(web)
            .setPlatform(plat)
            .setCallback(object : UMShareListener {
                override fun onStart(share_media: SHARE_MEDIA) {
                }

                override fun onResult(share_media: SHARE_MEDIA) {
                    toast("分享成功")
                }

                override fun onError(share_media: SHARE_MEDIA, throwable: Throwable) {
                    toast("分享失败")
                }

                override fun onCancel(share_media: SHARE_MEDIA) {
                    toast("分享取消")
                }
            }).share()
    }

    /**
     * A null response shows the text "null" as the count.
     */
    fun getChatUserCountSuccess(outLayerInfoBean: OutLayerInfoBean<String>?) {
        val count = outLayerInfoBean?.count
        tvPeopleCount.text = "$count"
    }

    fun getChatPeopleCountError(simpleResponse: V2SimpleResponse?) {
    }

    /**
     * An empty or null list leaves the avatars already shown in place.
     */
    fun getChatAvatarListSuccess(outLayerInfoBean: OutLayerInfoBean<MutableList<ChatAvatarBean>>) {
        val dataList = outLayerInfoBean.data
        if (!dataList.isNullOrEmpty()) {
            chatAvatarListAdapter.setList(dataList)
        }
    }

    fun getDetailsError(simpleResponse: V2SimpleResponse?) {
    }

    /**
     * An empty list hides the recommendation section and its "more" link. Otherwise the banner is
     * filled and started, and a tap replaces strId and reloads the whole page for that course.
     */
    fun getRecommendCourseListSuccess(outLayerInfoBean: OutLayerInfoBean<MutableList<RecommendChatCourseBean>>) {

        bannerBeanList = outLayerInfoBean.data
        if (bannerBeanList.isNullOrEmpty()) {
            tvHotRecommendedMore.visibility = View.GONE
            findBanner.visibility = View.GONE // 隐藏热门推荐部分
        } else {
            tvHotRecommendedMore.visibility = View.VISIBLE
            findBanner.visibility = View.VISIBLE // 显示
            imageTitleBannerAdapter.setDatas(bannerBeanList)
            imageTitleBannerAdapter.notifyDataSetChanged()
            findBanner.start()
            findBanner.setOnBannerListener { data, position ->
                if (bannerBeanList != null) {
                    // 重新获取课程详情
                    strId = bannerBeanList!![position].id
                    initPageInfo()
                }
            }
        }
    }

    fun getRecommendCourseListError(simpleResponse: V2SimpleResponse?) {
        // Only the banner is hidden on error; the "more" link keeps its current visibility.
        findBanner.visibility = View.GONE
    }


    /**
     * Null or empty data changes nothing, even on page 1, so a refresh that returns no cases keeps
     * the old list. For example, pages of 10 and then 4 items show 14, and the adapter is reset to
     * the list every time.
     */
    fun getCaseCourseListSuccess(outLayerInfoBean: OutLayerInfoBean<MutableList<CaseInfoBean>>) {
        val data = outLayerInfoBean.data
        if (!data.isNullOrEmpty()) {
            if (mCurrentPage == 1) {
                mCaseInfoList = data
            } else {
                mCaseInfoList?.addAll(data)
            }
        }
        marketCaseListAdapter.setList(mCaseInfoList)
    }

    fun getCaseCourseListError(simpleResponse: V2SimpleResponse?) {
    }

    /**
     * 返回元素是否可见*/
    fun getLocalVisibleRect(
        context: Context,
        view: View,
        offsetY: Int
    ): Boolean {
        // The rect starts at full display size, and getLocationInWindow fills location with the
        // view's window coordinates. The tag then receives the view's top y, and the result is
        // true when any part of the view is visible.
        val point = Point()
        (context as Activity).windowManager.defaultDisplay.getSize(point)
        val rect = Rect(0, 0, point.x, point.y)
        val location = intArrayOf(0, 0)
        location[1] += DensityUtil.dip2px(context, offsetY.toFloat())
        view.getLocationInWindow(location)
        view.tag = location[1]
        return view.getLocalVisibleRect(rect)
    }

    /**
     * Set once from the first VideoHolder found in onPageSelected and used by the lifecycle
     * methods.
     */
    var player: StandardGSYVideoPlayer? = null

    /**
     * 从直播页面返回时刷新页面状态
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The reload goes through getDetailsSuccess, so refreshUI recomputes the entry label.
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful return from the live page, started with code 10001, triggers the
        // reload.
        if (Activity.RESULT_OK == resultCode && requestCode == 10001) {
            //刷新页面
            getDetails()
        }
    }

    /**
     * Configures the web view for single-column layout with scroll bars hidden and JavaScript on,
     * then loads the given text as HTML.
     */
    private fun setWebViewContent(webview: WebView, description: String) {
        val settings = webview.settings
        settings.loadWithOverviewMode = true//将图片调整到适合webview的大小
        webview.isVerticalScrollBarEnabled = false
        webview.isHorizontalScrollBarEnabled = false
        settings.textSize = WebSettings.TextSize.NORMAL
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.allowUniversalAccessFromFileURLs = true
        settings.allowFileAccess = true
        settings.allowFileAccessFromFileURLs = true
        webview.settings.javaScriptEnabled = true //支持js
        webview.webViewClient = WebViewClient()
        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN

        // The final document is an empty styled paragraph, the description wrapped in html and
        // body, and a script that makes every image 100% wide with auto height.
        val html =
            "<html><body>$description</body></html>"
        val head =
            "<p style='font-size:14px;text-align:left;'></p>"
        // 图片宽度铺满，高度自适应
        val laststr =
            "<script type=\"text/javascript\">" +
                    "var imgs = document.getElementsByTagName('img');" +
                    "for(var i = 0; i<imgs.length; i++){" +
                    "imgs[i].style.width = '100%';imgs[i].style.height = 'auto';" +
                    "}" +
                    "</script>"
        // With a null base URL, any relative links in the content have no base to resolve against.
        webview.loadDataWithBaseURL(
            null,
            head + html + laststr, "text/html; charset=UTF-8", "utf-8", null
        )
    }

    /**
     * The layout resource the base activity inflates for this screen.
     */
    override fun getResId(): Int {
        return R.layout.activity_wisdom_online_marketing_course_detail
    }
}
