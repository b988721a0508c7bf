/*
 * Shows one red packet for a shop and lets the user receive it, follow the shop, open related
 * screens and see the products on sale. initData reads a title and id and sends two presenter
 * requests; the public Success and Error methods take the replies, and loadRedPacketSuccess stores
 * the packet in mRedPacketInfo, which refreshUI draws. When the packet is not yet receivable,
 * refreshUI starts a Timer that lowers countdownMillis off the main thread and posts message 0 to
 * the handler, which updates the views. onClick allows a receive request once the flag is "1" or
 * the countdown has run out, and the receive reply picks the next screen by its result code.
 */
package com.ixrelin.multiartplatform.home.activity

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.home.adapter.RedPacketGoodsListAdapter
import com.ixrelin.multiartplatform.home.entity.PlatRedPacketNewsInfoBean
import com.ixrelin.multiartplatform.home.entity.RedPacketGoodsInfoBean
import com.ixrelin.multiartplatform.home.presenter.RedPacketDetailsPresenter
import com.ixrelin.multiartplatform.mine.activity.PandaRedCenterActivity
import com.ixrelin.multiartplatform.mine.activity.RedPacketTiChengDetailsListActivity
import com.ixrelin.multiartplatform.utils.ImageSizeDisposeUrlUtils
import com.ixrelin.multiartplatform.utils.ImageUtils
import com.ixrelin.multiartplatform.utils.MyVideoAsyncTask
import com.ixrelin.multiartplatform.utils.PreferenceProvider
import com.ixrelin.multiartplatform.utils.StringUtils
import com.ixrelin.multiartplatform.widget.LollipopFixedWebView
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse

import de.hdodenhof.circleimageview.CircleImageView

import java.util.Timer
import java.util.TimerTask

/**
 * @Description: 盼达红包
 */
class RedPacketDetailsActivity : BaseMvpActivity<RedPacketDetailsPresenter?>(), View.OnClickListener {
    /**
     * Scratch holder for the arguments of the next screen; each navigation path assigns a fresh
     * Bundle before it starts an activity.
     */
    var bundle: Bundle? = null
    var strTitle: String? = ""
    /**
     * Sent as "id" in the info, product list and receive requests and passed on to later screens;
     * if the extra is missing, toString() turns null into the text "null".
     */
    var strId: String? = ""
    /**
     * Stays null until loadRedPacketSuccess gets non-null data, so the map click does nothing and
     * follow and share send or carry no packet data before then.
     */
    var mRedPacketInfo: PlatRedPacketNewsInfoBean? = null //实体
    /**
     * Copied from max_distance in refreshUI and read only when the map screen is opened.
     */
    var strMaxDistance: String? = "" //最大距离
    var handler: Handler
    /**
     * Milliseconds left before receiving is allowed. It starts at 30000 and refreshUI replaces it
     * with the server countdown in seconds times 1000. The Timer thread lowers it, and both the
     * handler and onClick read it.
     */
    var countdownMillis = 30000
    /**
     * Created only in refreshUI, and only when is_receive is not "1"; the handler cancels it once
     * the countdown reaches zero.
     */
    var mTimer: Timer? = null
    /**
     * Rebuilt from scratch on every product list reply.
     */
    private var redPacketGoodsInfoBeanList: MutableList<RedPacketGoodsInfoBean?>? = null
    /**
     * Built on first use, which is the RecyclerView setup in initView.
     */
    private val redPacketGoodsListAdapter: RedPacketGoodsListAdapter by lazy {
        RedPacketGoodsListAdapter()
    }

    /**
     * Factory for the presenter that the base class stores in mPresenter.
     */
    override fun getPresenter(): RedPacketDetailsPresenter {
        return RedPacketDetailsPresenter()
    }

    /**
     * Runs while the activity is constructed, which happens on the main thread, so the no-argument
     * Handler binds to the main Looper and its handleMessage may touch views.
     */
    init { //这里写一个hadler
        handler = object : Handler() {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                // Only message 0 is used, and the TimerTask in refreshUI is what sends it.
                if (msg.what == 0) {
                    // countdownMillis is in milliseconds and is shown as whole seconds: 29000 shows "领取红包
                    // 29 s". At 0 or below, the countdown row is swapped for the receive image and
                    // the timer is cancelled, so messages stop.
                    if (countdownMillis > 0) {
                        (findViewById<View>(R.id.tvToReceiveRed) as TextView).text = "领取红包 " + countdownMillis / 1000 + " s"
                    } else {
                        (findViewById<View>(R.id.ivToReceiveRed) as ImageView).visibility = View.VISIBLE
                        (findViewById<View>(R.id.rlToReceiveRed) as RelativeLayout).visibility = View.GONE
                        if (mTimer != null) {
                            mTimer!!.cancel()
                        }
                    }
                }
            }
        }
    }

    override fun getResId(): Int {
        return R.layout.activity_red_packet_details
    }

    override fun initData() {
        // Reads the launch extras under "title" and "id".
        strTitle = mBundle.getString("title")
        strId = mBundle.getString("id")
        (findViewById<View>(R.id.tvTitle) as TextView).text = strTitle
        // Both requests go out together and their replies may arrive in either order, so the
        // product list does not depend on mRedPacketInfo.
        getRedPacketInfo()
        getRedPacketGoodsList()
    }

    /**
     * 等待领取的红包信息
     */
    private fun getRedPacketInfo() {
        // Position comes from PreferenceProvider as text, alongside the packet id.
        val map = HashMap<String, String?>()
        map["lat"] = PreferenceProvider.latitude.toString()
        map["lon"] = PreferenceProvider.longitude.toString()
        map["id"] = strId.toString()
        mPresenter!!.getRedPacketInfo(map)
    }

    /**
     * 正在出售的商品
     */
    private fun getRedPacketGoodsList() {
        val map = HashMap<String, String?>()
        map["id"] = strId.toString()
        mPresenter!!.getRedPacketProductList(map)
    }

    /**
     * 关注
     */
    private fun addRedPackFollow() {
        val map = HashMap<String, String?>()
        // If the packet has not loaded, the safe call yields null and toString() sends the text
        // "null" as shopId.
        map["shopId"] = mRedPacketInfo?.shop_id.toString()
        mPresenter!!.addRedPackFollow(map)
    }

    /**
     * 领取
     */
    private fun toReceiveRedPack() {
        // Same fields as the info request, so the receive request carries the stored position from
        // the moment of the click.
        val map = HashMap<String, String?>()
        map["id"] = strId.toString()
        map["lat"] = PreferenceProvider.latitude.toString()
        map["lon"] = PreferenceProvider.longitude.toString()
        mPresenter!!.toReceiveRedPack(map)
    }

    override fun initView() {
        (findViewById<View>(R.id.toolbar_back) as RelativeLayout).setOnClickListener { onBackPressed() }

        // Products are listed vertically in rvList.
        val manager = LinearLayoutManager(this)
        manager.orientation = LinearLayoutManager.VERTICAL
        (findViewById<View>(R.id.rvList) as RecyclerView).layoutManager = manager
        (findViewById<View>(R.id.rvList) as RecyclerView).adapter = redPacketGoodsListAdapter
        // Row taps do nothing here; only the adapter's onClickDetails callback below navigates.
        redPacketGoodsListAdapter?.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int -> }
        redPacketGoodsListAdapter?.clickListener = (object : RedPacketGoodsListAdapter.ClickListener {
            // Passes the tapped product under "content" to the order confirmation screen.
            override fun onClickDetails(v: RedPacketGoodsInfoBean) {
                bundle = Bundle()
                bundle?.putParcelable("content", v)
                //跳转确认订单
                startActivity(this@RedPacketDetailsActivity, bundle, RedPacketGoodsSureOrderActivity::class.java)
            }
        })
        (findViewById<View>(R.id.llOpenMap) as LinearLayout).setOnClickListener(this)
        (findViewById<View>(R.id.rlToReceiveRedPacket) as RelativeLayout).setOnClickListener(this)
        (findViewById<View>(R.id.ivFollow) as ImageView).setOnClickListener(this)
        (findViewById<View>(R.id.ivActiveGuide) as ImageView).setOnClickListener(this)
        (
                findViewById<View>(R.id.tvUserRedCenter) as TextView).setOnClickListener(
                this
            )
        (
                findViewById<View>(R.id.ivToReceiveMore) as ImageView).setOnClickListener(
                this
            )
        (
                findViewById<View>(R.id.tvEarningRecords) as TextView).setOnClickListener(
                this
            )
    }


    /**
     * Dispatches by view id; ids not listed here are ignored.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.llOpenMap -> {//地图
                // Opens the map with the packet id, its local_x and local_y as "local_X" and
                // "local_Y", and the max distance.
                if (mRedPacketInfo != null) {
                    bundle = Bundle()
                    bundle?.putString("maxDistance", strMaxDistance)
                    bundle?.putString("id", mRedPacketInfo!!.id)
                    bundle?.putString("local_X", mRedPacketInfo!!.local_x)
                    bundle?.putString("local_Y", mRedPacketInfo!!.local_y)
                    startActivity(this@RedPacketDetailsActivity, bundle, RedPacketMapActivity::class.java)
                }
            }
            R.id.rlToReceiveRedPacket -> { //领取红包
                // A flag of "1" allows receiving at once. Otherwise the countdown must be done:
                // with countdown "10", a click after about 3 s only shows the toast, and a click
                // after about 9.5 s sends the request.
                if ("1" == mRedPacketInfo?.is_receive) {
                    toReceiveRedPack()
                } else {
                    if (countdownMillis <= 0) {
                        toReceiveRedPack()
                    } else {
                        toast("红包将在倒计时结束后即可领取")
                    }
                }
            }
            R.id.ivFollow -> { //关注
                addRedPackFollow()
            }
            R.id.ivActiveGuide -> { //活动指南
                startActivity(this, null, RedPacketActiveGuideActivity::class.java)
            }
            R.id.tvUserRedCenter -> { //用户中心
                startActivity(this, null, PandaRedCenterActivity::class.java)
            }
            R.id.ivToReceiveMore -> { //分享
                bundle = Bundle()
                // Puts mRedPacketInfo as "content" even while it is still null.
                bundle?.putParcelable("content", mRedPacketInfo)
                startActivity(this, bundle, ShareRedPacketUrlActivity::class.java)
            }
            R.id.tvEarningRecords -> { //提成收益记录
                bundle = Bundle()
                bundle?.putString("id", strId)
                startActivity(this, bundle, RedPacketTiChengDetailsListActivity::class.java)
            }
        }
    }


    /**
     * 获取红包信息
     */
    fun loadRedPacketSuccess(v2GeneralResult: V2GeneralResult<*>?) {
        // Treats the reply's result as an OutLayerInfoBean and keeps its data; the two !! calls
        // need both the reply and its result to be non-null.
        mRedPacketInfo = (v2GeneralResult!!.result!! as OutLayerInfoBean<PlatRedPacketNewsInfoBean?>).data
        // A reply with null data leaves the screen as laid out.
        if (mRedPacketInfo != null) {
            refreshUI()
        }
    }

    fun loadRedPacketError(simpleResponse: V2SimpleResponse?) {}

    /**
     * 刷新界面
     */
    private fun refreshUI() {
        (findViewById<View>(R.id.tvStoreName) as TextView).text = mRedPacketInfo?.shop_name
        (findViewById<View>(R.id.tvStoreDesc) as TextView).text = mRedPacketInfo?.introduction
        // A follow flag of "1" shows the focus_off icon and any other value shows focus_on;
        // addRedPackFollowSuccess uses the same mapping.
        if ("1" == mRedPacketInfo?.is_follow) {
            (findViewById<View>(R.id.ivFollow) as ImageView).setImageResource(R.mipmap.icon_red_packet_focus_off)
        } else {
            (findViewById<View>(R.id.ivFollow) as ImageView).setImageResource(R.mipmap.icon_red_packet_focus_on)
        }

        /****等待领取倒计时控件样式****/
        if ("1" == mRedPacketInfo?.is_receive) {
            (findViewById<View>(R.id.ivToReceiveRed) as ImageView).visibility = View.VISIBLE
            (findViewById<View>(R.id.rlToReceiveRed) as RelativeLayout).visibility = View.GONE
        } else {
            (findViewById<View>(R.id.ivToReceiveRed) as ImageView).visibility = View.GONE
            (findViewById<View>(R.id.rlToReceiveRed) as RelativeLayout).visibility = View.VISIBLE
            // Parses countdown as whole seconds, so "45" gives 45000. A null value fails on !! and
            // text such as "abc" fails toInt(); both are caught and fall back to 30000.
            try {
                countdownMillis =
                    mRedPacketInfo?.countdown!!.toInt() * 1000
            } catch (e: Exception) {
                countdownMillis = 30000
            }
            // The TimerTask runs on the Timer's own thread, so it only changes countdownMillis and posts
            // message 0. Every view change happens in the handler on the main thread. After a 500
            // ms delay it ticks every 1000 ms, so a countdown of "30" shows 29 s at about 0.5 s
            // and reaches 0 at about 29.5 s.
            mTimer = Timer()
            // Starts after 500 ms and repeats every 1000 ms until the handler cancels it.
            mTimer!!.schedule(object : TimerTask() {
                override fun run() {
                    countdownMillis -= 1000
                    handler.sendEmptyMessage(0)
                }
            }, 500, 1000)
        }

        // The description is rendered as HTML; a null content becomes the text "null" through
        // toString().
        setWebViewContent(
            findViewById<View>(R.id.wvIntroduce) as LollipopFixedWebView,
            mRedPacketInfo?.content.toString()
        )

        (
                findViewById<View>(R.id.tvDistance) as TextView).text = mRedPacketInfo?.distance
        (
                findViewById<View>(R.id.tvRedNum) as TextView).text = mRedPacketInfo?.remain_count
        // Asks for a 150 by 150 version of the shop image for the round avatar, with the default
        // head image as a placeholder.
        val shopImgUrl: String = ImageSizeDisposeUrlUtils.getFixedSizeImageUrl(mRedPacketInfo?.shop_img, "150", "150")
        ImageUtils.getPic(
            shopImgUrl,
            findViewById<View>(R.id.ivUserPhoto) as CircleImageView, this, R.mipmap.icon_default_head
        )

        strMaxDistance = mRedPacketInfo?.max_distance
        // Wires the player with the packet's video URL, which may be null.
        playVideo(mRedPacketInfo?.video)
    }

    /**
     * 视频播放
     */
    private fun playVideo(videoUrl: String?) {
        //隐藏返回按钮
        (findViewById<View>(R.id.player) as StandardGSYVideoPlayer).backButton.visibility = View.GONE
        (findViewById<View>(R.id.player) as StandardGSYVideoPlayer).startButton.setOnClickListener {
            (findViewById<View>(R.id.rlCover) as RelativeLayout).visibility = View.GONE
            // The start button toggles on the shared GSYVideoManager state: when nothing is
            // playing, it sets up the URL and starts playback, and otherwise it pauses. The cover
            // layer is hidden on every press.
            if (!GSYVideoManager.instance().isPlaying) {
                (findViewById<View>(R.id.player) as StandardGSYVideoPlayer).setUp(
                    videoUrl,
                    true,
                    null
                )
                (findViewById<View>(R.id.player) as StandardGSYVideoPlayer).startPlayLogic()
            } else {
                (findViewById<View>(R.id.player) as StandardGSYVideoPlayer).onVideoPause()
            }
        }
        // Hands the video URL to MyVideoAsyncTask together with the cover ImageView.
        val executor: MyVideoAsyncTask = MyVideoAsyncTask((findViewById<View>(R.id.ivCover) as ImageView))
        executor.execute(videoUrl)
    }

    override fun onPause() {
        super.onPause()
        // Pauses the shared player whenever the screen leaves the foreground.
        GSYVideoManager.instance().pause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases every video held by the shared manager, then clears the player's callbacks.
        GSYVideoManager.releaseAllVideos()
        if ((findViewById<View>(R.id.player) as StandardGSYVideoPlayer) != null) {
            (findViewById<View>(R.id.player) as StandardGSYVideoPlayer).setVideoAllCallBack(null)
        }
    }

    /**
     * Clears the player callbacks before the default back handling finishes the screen.
     */
    override fun onBackPressed() {
        if ((findViewById<View>(R.id.player) as StandardGSYVideoPlayer) != null) {
            (findViewById<View>(R.id.player) as StandardGSYVideoPlayer).setVideoAllCallBack(null)
        }
        super.onBackPressed()
    }

    private fun setWebViewContent(webview: WebView?, description: String) {
        // Settings apply to the given WebView before content loads; file access and universal file
        // URL access are switched off, and JavaScript is on so the image script below can run.
        val webSettings = webview!!.settings
        webSettings.loadWithOverviewMode = true
        webview.isVerticalScrollBarEnabled = false
        webview.isHorizontalScrollBarEnabled = false
        webSettings.textSize = WebSettings.TextSize.NORMAL
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        webSettings.allowUniversalAccessFromFileURLs = false
        webSettings.allowFileAccess = false
        webSettings.allowFileAccessFromFileURLs = false
        //js交互
        webview.settings.javaScriptEnabled = true
        // A plain WebViewClient keeps links that the page loads inside this WebView.
        val webViewClient: WebViewClient = WebViewClient()
        webview.webViewClient = webViewClient
        /**网页进行排版处理一下，方便阅读 */
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        // Wraps the description in html and body tags, then puts an empty centred paragraph before
        // it. For "<p>Hi</p>" the result is the empty paragraph, then
        // "<html><body><p>Hi</p></body></html>", then the script.
        val strCont = "<html><body>$description</body></html>"
        val sCont = "<p style='font-size:18px;text-align:center;'></p>$strCont"
        // After the body is parsed, sets every img element to full width with auto height so
        // images fit the single-column layout.
        val imageScript =
            "<script type=\"text/javascript\">var imgs = document.getElementsByTagName('img');for(var i = 0; i<imgs.length; i++){imgs[i].style.width = '100%';imgs[i].style.height = 'auto';}</script>"
        // Loads with a null base URL as UTF-8 HTML.
        webview.loadDataWithBaseURL(null, sCont + imageScript, "text/html; charset=UTF-8", "utf-8", null)
    }

    fun getRedPacketProductListSuccess(outLayerInfoBean: OutLayerInfoBean<MutableList<RedPacketGoodsInfoBean>>) {
        // Copies each element of a non-empty data list into a new list.
        redPacketGoodsInfoBeanList = ArrayList()
        if (outLayerInfoBean.data != null && !outLayerInfoBean.data!!.isEmpty()) {
            for (i in 0 until outLayerInfoBean.data!!.size) {
                redPacketGoodsInfoBeanList!!.add(outLayerInfoBean.data!![i])
            }
        }
        // An empty or null reply skips setList, so the adapter keeps whatever it showed before;
        // nulls are filtered out before display.
        if (!(redPacketGoodsInfoBeanList == null || redPacketGoodsInfoBeanList!!.size == 0)) {
            redPacketGoodsListAdapter?.setList(
                redPacketGoodsInfoBeanList?.filterNotNull())
        }
    }

    fun getRedPacketProductListError(simpleResponse: V2SimpleResponse?) {
    }

    /**
     * Shows the server message if there is one, otherwise a fixed success text, then sets the
     * follow flag to "1" on the cached packet and redraws the icon.
     */
    fun addRedPackFollowSuccess(v2GeneralResult: V2GeneralResult<*>?) {
        if (v2GeneralResult != null && !StringUtils.isEmpty(v2GeneralResult.msg)) {
            toast(v2GeneralResult.msg)
        } else {
            toast("关注成功")
        }
        if (mRedPacketInfo != null) {
            mRedPacketInfo?.set_follow("1")
            if ("1" == mRedPacketInfo?.is_follow) {
                (findViewById<View>(R.id.ivFollow) as ImageView).setImageResource(R.mipmap.icon_red_packet_focus_off)
            } else {
                (findViewById<View>(R.id.ivFollow) as ImageView).setImageResource(R.mipmap.icon_red_packet_focus_on)
            }
        }
    }

    /**
     * Only a non-empty server message is shown; an error with no message gives no feedback.
     */
    fun addRedPackFollowError(simpleResponse: V2SimpleResponse?) {
        if (simpleResponse != null && !StringUtils.isEmpty(simpleResponse.msg)) {
            toast(simpleResponse.msg)
        }
    }

    /**
     * The reply data is passed on as "money" with the id and, when loaded, the packet info to the
     * receive result screen.
     */
    fun toReceiveRedPackSuccess(outLayerInfoBean: OutLayerInfoBean<String>) {
        val money = outLayerInfoBean.data
        bundle = Bundle()
        bundle?.putString("id", strId)
        bundle?.putString("money", money)
        if (mRedPacketInfo != null) {
            bundle?.putParcelable("redPacketInfo", mRedPacketInfo)
        }
        startActivity(this@RedPacketDetailsActivity, bundle, ToReceiveRedPacketActivity::class.java)
    }

    fun toReceiveRedPackError(simpleResponse: V2SimpleResponse?) {
        // Code 5001 opens ToReceiveRedPacketOverdueActivity with the id. Code 5002 opens
        // ToReceiveRedPacketNotScopeActivity with the id and the packet info. Any other code shows
        // the server message, or a fixed failure text when the message is empty or the response is
        // null.
        if (simpleResponse != null && simpleResponse.msgCode == 5001) {
            bundle = Bundle()
            bundle?.putString("id", strId)
            startActivity(
                this@RedPacketDetailsActivity,
               bundle, ToReceiveRedPacketOverdueActivity::class.java
            )
        } else if (simpleResponse != null && simpleResponse.msgCode == 5002) {
            bundle = Bundle()
            bundle?.putString("id", strId)
            bundle?.putParcelable("redPacketInfo", mRedPacketInfo)
            startActivity(
                this@RedPacketDetailsActivity,
                bundle,
                ToReceiveRedPacketNotScopeActivity::class.java
            )
        } else if (!StringUtils.isEmpty(simpleResponse?.msg)) {
            toast(simpleResponse?.msg)
        } else {
            toast("领取失败")
        }
    }
}
