/*
 * Shows the detail screen for a limited-time purchase item and lets the user share it or call its
 * phone number. initData reads the id and sets up the banner, then asks mPresenter for the
 * details. getGoodsDetailsSuccess passes the result to refreshUI. That method stores goodsInfoBean
 * and fills the texts, the media banner, the HTML description and the countdown. The buy and share
 * buttons both fetch a share domain first. Its success callback stores baseUrl and shareId, then
 * opens the popup whose buttons call shareToPlatform, so sharing always follows a completed domain
 * request. The video player is taken from the banner on page selection and then follows the
 * activity lifecycle.
 */
package com.ixrelin.multiartplatform.home.activity

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout

import com.kongzue.dialog.v3.MessageDialog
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
import com.ixrelin.multiartplatform.home.adapter.MultipleTypesBannerAdapter
import com.ixrelin.multiartplatform.home.adapter.viewholder.VideoHolder
import com.ixrelin.multiartplatform.home.entity.BannerDataBean
import com.ixrelin.multiartplatform.home.entity.GoodsInfoBean
import com.ixrelin.multiartplatform.home.presenter.MarketingQiangGouGoodsDetailPresenter
import com.ixrelin.multiartplatform.utils.DateUtils
import com.ixrelin.multiartplatform.utils.MoneyDisposeUtils
import com.ixrelin.multiartplatform.utils.StringUtils
import com.ixrelin.multiartplatform.widget.CommonSharePopupWindow
import com.ixrelin.multiartplatform.widget.RushBuyCountDownTimerView
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnPageChangeListener
import com.mirinor.baselibrary.entity.V2SimpleResponse
import kotlinx.android.synthetic.main.activity_marketing_qianggou_goods_detail.*

import java.util.ArrayList
import java.util.Date
import java.util.HashMap

/**
 * The public success and error methods below receive the results of the details request and the
 * share-domain request that this class starts through mPresenter.
 */
class MarketingQiangGouGoodsDetailActivity : BaseMvpActivity<MarketingQiangGouGoodsDetailPresenter>() {
    override fun getPresenter() = MarketingQiangGouGoodsDetailPresenter()

    override fun getResId() = R.layout.activity_marketing_qianggou_goods_detail
    /**
     * Rebuilt on every refreshUI: the video entry, when present, comes first, so it sits at
     * position 0, followed by one entry per image.
     */
    var bannerDataBeanList: MutableList<BannerDataBean>? = null
    /**
     * Read from the bundle in initData and used both for the details request and the share URL.
     */
    var strId:String?=""
    /**
     * Created empty; refreshUI supplies its data once details arrive.
     */
    private val multipleTypesBannerAdapter: MultipleTypesBannerAdapter by lazy { MultipleTypesBannerAdapter(this, null) }

    /**
     * Stays null until a page selection finds a VideoHolder in the banner; until then the
     * lifecycle calls below do nothing.
     */
    var player: StandardGSYVideoPlayer? = null
    /**
     * Holds the last data passed to refreshUI and may be null; the call, share and domain requests
     * read it.
     */
    var goodsInfoBean: GoodsInfoBean?=null

    var bundle: Bundle? = null
    /**
     * Set only by getClockInShareUrlSuccess, so both stay null until a domain request succeeds.
     */
    var baseUrl: String? = null
    var shareId: String? = null

    override fun initData() {
        strId=mBundle.getString("id")
        val banner: Banner<BannerDataBean, MultipleTypesBannerAdapter> = findViewById(R.id.banner)
        banner.addBannerLifecycleObserver(this)//添加生命周期观察者
                .setIndicator(CircleIndicator(this))
                .setAdapter(multipleTypesBannerAdapter)
                .addOnPageChangeListener(object : OnPageChangeListener {
                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    }

                    // The first time the adapter's current holder is a VideoHolder, its player is
                    // kept. Later, selecting any page other than 0 resets that video, because the
                    // video entry is always placed at index 0.
                    override fun onPageSelected(position: Int) {
                        Log.e("--", "position:$position")
                        if(player==null){
                            // If the holder is an image holder, player stays null and the check
                            // repeats on the next selection.
                            when(banner.adapter.viewHolder){
                                is VideoHolder ->{
                                    player = (banner.adapter.viewHolder as VideoHolder).player
                                }
                            }

                        }else{
                            if (position != 0)
                                this@MarketingQiangGouGoodsDetailActivity.player?.onVideoReset()
                        }
                    }

                    override fun onPageScrollStateChanged(state: Int) {
                    }

                })
        getGoodsDetails()
    }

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
        // Releases every video held by the shared manager, not only this screen's player.
        GSYVideoManager.releaseAllVideos()
    }

    override fun onBackPressed() {
        // Detaches the player's callbacks before the activity finishes.
        player?.setVideoAllCallBack(null)
        super.onBackPressed()
    }



    /**
     * The id goes through a string template, so a null strId is sent as the text "null".
     */
    private fun getGoodsDetails(){
        val map = HashMap<String, String>()
        map["id"] = "${strId}"
        mPresenter?.getGoodsDetails(map)
    }

    /**
     * The loading dialog is dismissed by either getClockInShareUrlError or
     * getClockInShareUrlSuccess. A null school_id is sent as "null".
     */
    private fun getShareInfo(){
        showDialogLoding()
        val map = HashMap<String, String>()
        map["id"] = "${goodsInfoBean?.school_id}"
        mPresenter?.getShareDomainUrl(map)//获取域名
    }
    override fun initView() {
        rlBuynow.setOnClickListener(this)
        tvCall.setOnClickListener(this)
        toolbar_back.setOnClickListener(this)
        ivShare.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.toolbar_back -> {
                onBackPressed()
            }
            // Buying takes the same path as the share icon: fetch the domain, then open the share
            // popup.
            R.id.rlBuynow->{
                getShareInfo()
            }
            R.id.ivShare->{
                getShareInfo()
            }

            R.id.tvCall->{
                // A missing item or an empty mobile field only shows a toast; no dialog opens.
                if (goodsInfoBean == null || StringUtils.isEmpty(goodsInfoBean?.mobile)) {
                    toast("未找到对应电话号码")
                } else {
                    val phone = goodsInfoBean?.mobile
                    // The OK button closes the dialog and opens the dialer with the number filled
                    // in. ACTION_DIAL does not place the call itself.
                    val baseDialog = MessageDialog.show(this, null, "拨打$phone?","确定","取消","")
                    baseDialog.setButtonOrientation(LinearLayout.HORIZONTAL)
                    baseDialog.setOnOkButtonClickListener { baseDialog, v ->
                        baseDialog.doDismiss()
                        startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:${phone}")))
                        true
                    }
                }
            }
        }
    }

    fun getGoodsDetailsSuccess(detailInfoBean: OutLayerInfoBean<GoodsInfoBean>) {
        refreshUI(detailInfoBean.data)
    }
    /**
     * Stores the data even when it is null, so later clicks see the latest state. Nothing on
     * screen changes for null data.
     */
    private fun refreshUI(data: GoodsInfoBean?) {
        goodsInfoBean=data
        if (data != null) {
            //课程基本信息
            tvTopTitle.text = data.name
            tvSubTitle.text = data.name
            // An empty or null price clears the price text instead of formatting it.
            if (!goodsInfoBean?.price.isNullOrEmpty()) {
                val textPrice = MoneyDisposeUtils.disposeMoney(data.price)
                tvCoursePrice.text = textPrice
            }else{
                tvCoursePrice.text = ""
            }
            tvCourseJoinPeopleCount.text = "已报${data.sale}人"

            //课程详情介绍
            val webView: WebView = findViewById(R.id.wvIntroduce)
            setWebViewContent(webView, data.description)
            // The countdown is shown only when end_time parses and lies in the future. An empty
            // field, a past time or any parse exception hides the timer and shows the
            // activity-over label.
            if(!StringUtils.isEmpty(goodsInfoBean?.end_time)){
                try {
                    val now= Date()
                    if(DateUtils.YmdHmsToDate(goodsInfoBean?.end_time).time>now.time){
                        timerView.visibility=View.VISIBLE
                        tvActiveTip.text ="活动倒计时："
                        // Whole seconds left, truncated. For example, an end time 90,500 ms away
                        // gives 90 seconds.
                        val activeOverTime=(DateUtils.YmdHmsToDate(goodsInfoBean?.end_time).time.minus(System.currentTimeMillis()) / 1000).toInt()
                        timerView.addTime(activeOverTime)
                        timerView.start()
                        // When the timer runs out, the same hide-timer, show-over-label switch
                        // happens.
                        timerView.setTimeOverListener(object : RushBuyCountDownTimerView.TimeOverListener {
                            override fun onTimeOver() {
                                timerView.visibility=View.GONE
                                tvActiveOver.visibility=View.VISIBLE
                            }
                        })
                    }else{
                        timerView.visibility=View.GONE
                        tvActiveOver.visibility=View.VISIBLE
                    }
                }catch (e:Exception){
                    timerView.visibility=View.GONE
                    tvActiveOver.visibility=View.VISIBLE
                }
            }else{
                timerView.visibility=View.GONE
                tvActiveOver.visibility=View.VISIBLE
            }
            bannerDataBeanList = ArrayList<BannerDataBean>()
            // Type 2 marks the video entry and type 1 marks an image.
            if (!StringUtils.isEmpty(data.video)) {
                bannerDataBeanList!!.add(BannerDataBean(data.video, "", 2))
            }
            // course_photo is split on commas; a missing one adds no image. An empty string still
            // yields one element, so one image entry with an empty path is added.
            val imageList = data.course_photo?.split(",").orEmpty()
            imageList.forEachIndexed { index, s ->
                bannerDataBeanList!!.add(BannerDataBean(s, "", 1))
            }
            // The list is handed to the adapter and the adapter is told to redraw the banner.
            multipleTypesBannerAdapter.setDatas(bannerDataBeanList)
            multipleTypesBannerAdapter.notifyDataSetChanged()
            // A reward amount that is empty or null shows "--" instead of a number.
            if (!goodsInfoBean?.share_profit.isNullOrEmpty()) {
                val textPrice = MoneyDisposeUtils.disposeMoney(goodsInfoBean?.share_profit)
                tvKeJiangliMoney.text ="可得奖励¥"+ textPrice
            }else{
                tvKeJiangliMoney.text ="可得奖励¥--"
            }

            // The activity message row is shown only when there is a description to put in it.
            if(goodsInfoBean?.activity_desc.isNullOrEmpty()){
                rlActiveMessage.visibility=View.GONE
            }else{
                rlActiveMessage.visibility=View.VISIBLE
                tvActivieMsg.text=goodsInfoBean?.activity_desc
            }
        }

    }



    /**
     * Throws if webview is null. File access is turned off and JavaScript is turned on, because
     * the appended script needs it to run.
     */
    private fun setWebViewContent(webview: WebView?, description: String?) {
        val webSetting = webview!!.settings
        webSetting.loadWithOverviewMode = true
        webview.isVerticalScrollBarEnabled = false
        webview.isHorizontalScrollBarEnabled = false
        webSetting.textSize = WebSettings.TextSize.NORMAL
        webSetting.javaScriptCanOpenWindowsAutomatically = true
        webSetting.allowUniversalAccessFromFileURLs = false
        webSetting.allowFileAccess = false
        webSetting.allowFileAccessFromFileURLs = false

        webview.settings.javaScriptEnabled = true
        webview.webViewClient = WebViewClient()
        webSetting.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        // A null description is joined as the text "null" inside the body.
        val html = "<html><body>" + description + "</body></html>"
        val head ="<p style='font-size:18px;text-align:center;'></p>"
        // Placed after the body so that all images already exist when it runs. It stretches every
        // img to full width and keeps its aspect ratio.
        val css = "<script type=\"text/javascript\">var imgs = document.getElementsByTagName('img');for(var i = 0; i<imgs.length; i++){imgs[i].style.width = '100%';imgs[i].style.height = 'auto';}</script>"
        // A null base URL means relative links in the description have no origin to resolve
        // against.
        webview.loadDataWithBaseURL(null, head+html + css, "text/html; charset=UTF-8", "utf-8", null)
    }

    fun getGoodsDetailsError(simpleResponse: V2SimpleResponse?) {
        // A null response or message shows the toast text "null".
        toast("${simpleResponse?.msg}")
    }

    //获取动态分享地址失败
    fun getClockInShareUrlError(simpleResponse: V2SimpleResponse?){
        // Only closes the loading dialog; no popup opens and baseUrl and shareId keep their
        // earlier values.
        disDialogLoding()
    }

    //获取动态分享地址成功
    fun getClockInShareUrlSuccess(data: ShareDomainInfoBean) {
        disDialogLoding()
        // These must be set before the popup opens, because shareToPlatform builds the link from
        // them.
        baseUrl=data.senior
        shareId=data.share_id
        openSelectSharePop()
    }


    private fun openSelectSharePop() {
        val selectSharePopUtils =
                CommonSharePopupWindow(this, null)
        selectSharePopUtils.setOnButtonClickListener(object : CommonSharePopupWindow.OnButtonClickListener {
            // The bitmap passed by the popup is ignored; both buttons share the same web link.
            override fun OnClickWeiXin(bmp: Bitmap?) {
                shareToPlatform(SHARE_MEDIA.WEIXIN)
            }

            override fun OnClickPengYouQuan(bmp: Bitmap?) {
                shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
            }
        })
        selectSharePopUtils.showWindow(window.decorView.rootView)
    }


    /**
     * Uses the course logo as the thumbnail, falling back to the launcher icon when it is empty.
     * Title and description are both the item name, so a null item shows "null". Each share result
     * only produces a toast.
     */
    private fun shareToPlatform(plat: SHARE_MEDIA?) {
        //设置图标
        val image: UMImage = if (TextUtils.isEmpty(goodsInfoBean?.course_logo)) {
            UMImage(this, R.mipmap.ic_launcher)
        } else {
            UMImage(this, goodsInfoBean?.course_logo)
        }
        val shareUrl = ShareInfoConstants.getQiangGouCourseDetailShareUrl(baseUrl,strId,shareId)
        val web = UMWeb(shareUrl)
        web.description = "${goodsInfoBean?.name}"
        web.setThumb(image) //缩略图
        web.title = "${goodsInfoBean?.name}"//标题
        ShareAction(this)
                .withMedia(web)
                .setPlatform(plat)
                .setCallback(object : UMShareListener {
                    override fun onStart(share_media: SHARE_MEDIA) {}
                    override fun onResult(share_media: SHARE_MEDIA) {
                        toast("分享成功")
                    }

                    override fun onError(share_media: SHARE_MEDIA, throwable: Throwable) {
                        toast(("分享失败"))
                    }

                    override fun onCancel(share_media: SHARE_MEDIA) {
                        toast("分享取消")
                    }
                }).share()
    }

}
