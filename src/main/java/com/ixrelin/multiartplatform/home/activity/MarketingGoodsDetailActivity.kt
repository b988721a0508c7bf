package com.ixrelin.multiartplatform.home.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.kongzue.dialog.util.BaseDialog
import com.kongzue.dialog.v3.CustomDialog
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
import com.ixrelin.multiartplatform.config.SystemDir
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.entity.ShareDomainInfoBean
import com.ixrelin.multiartplatform.home.adapter.GoodsMessageShowListAdapter
import com.ixrelin.multiartplatform.home.adapter.MultipleTypesBannerAdapter
import com.ixrelin.multiartplatform.home.adapter.viewholder.VideoHolder
import com.ixrelin.multiartplatform.home.entity.BannerDataBean
import com.ixrelin.multiartplatform.home.entity.GoodsInfoBean
import com.ixrelin.multiartplatform.home.entity.GoodsMessageKeyValueBean
import com.ixrelin.multiartplatform.home.entity.TradeInfoBean
import com.ixrelin.multiartplatform.home.presenter.MarketingGoodsDetailPresenter
import com.ixrelin.multiartplatform.utils.BitmapUtils
import com.ixrelin.multiartplatform.utils.ImageUtils
import com.ixrelin.multiartplatform.utils.QRCodeUtil
import com.ixrelin.multiartplatform.utils.StringUtils
import com.ixrelin.multiartplatform.widget.CommonSharePopupWindow
import com.ixrelin.multiartplatform.widget.LollipopFixedWebView
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnPageChangeListener
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse

/**
 * The activity is the click listener for the views wired in initView, and the presenter calls back
 * into it after each request.
 */
class MarketingGoodsDetailActivity : BaseMvpActivity<MarketingGoodsDetailPresenter>() {
    /**
     * Rebuilt from scratch on every refreshUI call, so the video item, when there is one, always
     * sits at index 0.
     */
    var bannerDataBeanList: MutableList<BannerDataBean>? = null
    /**
     * Stays null until the product details arrive; every click action except back checks this
     * field first.
     */
    var goodsInfoBean: GoodsInfoBean? = null
    /**
     * Stays null when the trade request fails, and then disposeGoodsMessage leaves
     * keyValueBeanList untouched.
     */
    var tradeInfoBean: TradeInfoBean? = null
    /**
     * Label/value rows shown in rlvMessageShow; built only by disposeGoodsMessage.
     */
    var keyValueBeanList: MutableList<GoodsMessageKeyValueBean>? = null
    private val messageShowListAdapter: GoodsMessageShowListAdapter by lazy { GoodsMessageShowListAdapter() }
    var bundle: Bundle? = null
    /**
     * Nullable in type, but the code only ever assigns true or false, so the !! in onClick holds.
     */
    var isCollect: Boolean? = false
    /**
     * A missing value becomes null, and a string template such as "$strId" turns null into the
     * text "null" in the request map.
     */
    var strId: String? = ""
    var strTrade: String? = ""
    /**
     * Filled on the first banner page change that finds a VideoHolder, then paused, resumed and
     * reset by the lifecycle and page callbacks.
     */
    var player: StandardGSYVideoPlayer? = null
    /**
     * Share domain taken from the presenter's share-domain result; both the share URL and the
     * QR-code URL are built from it.
     */
    var baseUrl: String? = null
    /**
     * Created on first access in initData with no data; refreshUI supplies the items later.
     */
    private val multipleTypesBannerAdapter by lazy {
        MultipleTypesBannerAdapter(this, null)
    }

    override fun getPresenter(): MarketingGoodsDetailPresenter {
        return MarketingGoodsDetailPresenter()
    }

    override fun getResId(): Int {
        return R.layout.activity_marketing_goods_detail
    }

    /**
     * A launch URI takes priority: its id and trade query parameters are used, and the extras
     * bundle is read only when the intent has no data.
     */
    override fun initData() {
        if (intent.data != null) {
            strId = intent.data!!.getQueryParameter("id")
            strTrade = intent.data!!.getQueryParameter("trade")
        } else {
            strId = mBundle.getString("id")
            strTrade = mBundle.getString("trade")
        }
        findViewById<RecyclerView>(R.id.rlvMessageShow).adapter = messageShowListAdapter
        // The banner is bound to the activity lifecycle, draws a circle indicator, and uses the
        // shared adapter so that refreshUI can swap its items.
        findViewById<Banner<BannerDataBean, MultipleTypesBannerAdapter>>(R.id.banner)
            .addBannerLifecycleObserver(this)
            .setIndicator(CircleIndicator(this))
            .setAdapter(multipleTypesBannerAdapter)
            .addOnPageChangeListener(object : OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                // While player is null, each selection only tries to capture the player from the
                // adapter's current holder and returns. After that, moving to any page other than
                // 0 resets the video. For example, with items [video, a.jpg], swiping from 0 to 1
                // calls onVideoReset.
                override fun onPageSelected(position: Int) {
                    Log.e("--", "position:$position")
                    if (player == null) {
                        val viewHolder =
                            findViewById<Banner<BannerDataBean, MultipleTypesBannerAdapter>>(R.id.banner).adapter.viewHolder
                        if (viewHolder is VideoHolder) {
                            player = viewHolder.player
                        }
                        return
                    }
                    if (position != 0) {
                        player?.onVideoReset()
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {}
            })
        // Only the trade request starts here; the product request is chained from the trade
        // callbacks.
        getTradeDetails()
        // An empty type means the success callback only stores baseUrl and opens no dialog.
        mPresenter.getShareDomainUrl(hashMapOf(), "")
    }

    /**
     * The loading dialog shown here is dismissed later by the product callbacks, or earlier by
     * getTradeDetailsError.
     */
    private fun getTradeDetails() {
        showDialogLoding()
        hashMapOf<String, String>().apply {
            put("id", "$strTrade")
        }.also { mPresenter.getTradeDetails(it) }
    }

    /**
     * Shows no dialog of its own and relies on the one opened by getTradeDetails.
     */
    private fun getGoodsDetails() {
        hashMapOf<String, String>().apply {
            put("id", "$strId")
        }.also { mPresenter.getGoodsDetails(it) }
    }

    /**
     * Every listener points to this activity, so all six views go through onClick.
     */
    override fun initView() {
        findViewById<RelativeLayout>(R.id.rlytBuynow).setOnClickListener(this)
        findViewById<TextView>(R.id.tvCall).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.toolbar_back).setOnClickListener(this)
        findViewById<ImageView>(R.id.ivCollect).setOnClickListener(this)
        findViewById<TextView>(R.id.tvMall).setOnClickListener(this)
        findViewById<ImageView>(R.id.ivShare).setOnClickListener(this)
    }

    /**
     * Pauses and resumes only the captured banner player; before it is captured these calls do
     * nothing.
     */
    override fun onPause() {
        super.onPause()
        player?.onVideoPause()
    }

    override fun onResume() {
        super.onResume()
        player?.onVideoResume()
    }

    /**
     * Releases every player managed by GSYVideoManager, not only the banner's, then detaches the
     * callbacks from the captured player.
     */
    override fun onDestroy() {
        super.onDestroy()
        GSYVideoManager.releaseAllVideos()
        player?.setVideoAllCallBack(null)
    }

    override fun onBackPressed() {
        player?.setVideoAllCallBack(null)
        super.onBackPressed()
    }

    /**
     * Each product action first requires loaded details with the field it needs (id, school_id or
     * mobile); if that is missing it shows a toast and sends no request.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.rlytBuynow -> {
                if (goodsInfoBean != null && !TextUtils.isEmpty(goodsInfoBean?.id)) {
                    // The result arrives in checkOrderCourseIsServiceSuccess, which picks between
                    // the service QR code and the order confirmation screen.
                    checkOrderCourseIsService(goodsInfoBean?.id)
                } else {
                    toast("获取商品信息失败")
                }
            }
            R.id.ivCollect -> {
                if (goodsInfoBean != null && !TextUtils.isEmpty(goodsInfoBean?.id)) {
                    // The current icon state decides the request; isCollect changes only in the
                    // success callbacks, so a failed request leaves the toggle as it was.
                    if (isCollect!!) {
                        cancelCollect()
                    } else {
                        addCollect()
                    }
                } else {
                    toast("获取商品信息失败")
                }
            }
            R.id.tvMall -> {
                // Opens the school detail screen, passing the product's school_id under the key
                // "id".
                if (goodsInfoBean != null && !TextUtils.isEmpty(goodsInfoBean?.school_id)) {
                    bundle = Bundle()
                    bundle?.apply {
                        putString("id", "${goodsInfoBean?.school_id}")
                    }
                    startActivity(this, bundle, DirectlySchoolDetailActivity::class.java)
                } else {
                    toast("获取商品信息失败")
                }
            }
            R.id.toolbar_back -> {
                onBackPressed()
            }
            R.id.tvCall -> {
                if (goodsInfoBean != null && !StringUtils.isEmpty(goodsInfoBean?.mobile)) {
                    val phone: String? = goodsInfoBean?.mobile
                    // The confirm button opens the dialer with a tel: URI; ACTION_DIAL only fills
                    // in the number and does not place the call.
                    MessageDialog.show(
                        this, null, "拨打$phone?",
                        "确定", "取消", ""
                    ).setButtonOrientation(LinearLayout.HORIZONTAL).setOnOkButtonClickListener { baseDialog, _ ->
                        baseDialog.doDismiss()
                        startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")))
                        true
                    }
                } else {
                    toast("未找到对应电话号码")
                }
            }
            R.id.ivShare -> {
                if (goodsInfoBean != null && !TextUtils.isEmpty(goodsInfoBean?.id)) {
                    openSelectSharePop()
                } else {
                    toast("获取商品信息失败")
                }
            }
        }
    }

    /**
     * Sends the product id under the key courseId and keeps the loading dialog open until either
     * checkOrderCourseIsService callback runs.
     */
    private fun checkOrderCourseIsService(id: String?) {
        showDialogLoding()
        hashMapOf<String, String>().apply {
            put("courseId", "$id")
        }.also { mPresenter.checkOrderCourseIsService(it) }
    }

    /**
     * The button checks goodsInfoBean.id, but the request sends the launch id strId; type "1" is
     * sent for both add and cancel.
     */
    private fun addCollect() {
        showDialogLoding()
        hashMapOf<String, String>().apply {
            put("type", "1")
            put("id", "$strId")
        }.also { mPresenter.addCollection(it) }
    }

    private fun cancelCollect() {
        showDialogLoding()
        hashMapOf<String, String>().apply {
            put("type", "1")
            put("id", "$strId")
        }.also { mPresenter.cancelCollection(it) }
    }

    /**
     * Closes the dialog opened by getTradeDetails, which stayed open through the chained product
     * request.
     */
    fun getGoodsDetailsSuccess(detailInfoBean: OutLayerInfoBean<GoodsInfoBean>) {
        disDialogLoding()
        refreshUI(detailInfoBean.data)
    }

    /**
     * goodsInfoBean has to be set before disposeGoodsMessage and resetCollectBtn run, because both
     * read it.
     */
    private fun refreshUI(data: GoodsInfoBean?) {
        goodsInfoBean = data
        disposeGoodsMessage()
        // If the trade request failed on first load, keyValueBeanList is still null when it is
        // passed here.
        messageShowListAdapter?.setList(keyValueBeanList)
        findViewById<TextView>(R.id.tvTopTitle).text = data?.name
        findViewById<TextView>(R.id.tvSubTitle).text = data?.name
        findViewById<TextView>(R.id.tvCoursePrice).text = data?.real_price
        // String concatenation writes a null price as "null"; the strike-through flag marks this
        // as the old price.
        findViewById<TextView>(R.id.tvCourseOldPrice).text =
            "原价：\u00a5" + data?.price
        findViewById<TextView>(R.id.tvCourseOldPrice).paint.flags =
            Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        findViewById<TextView>(R.id.tvCourseJoinPeopleCount).text =
            "已报" + data?.sale + "人"
        findViewById<TextView>(R.id.tvDescOne).text = data?.tip1
        findViewById<TextView>(R.id.tvDescTwo).text = data?.tip2
        findViewById<TextView>(R.id.tvDescThree).text = data?.tip3
        if (!StringUtils.isEmpty(data?.addition)) {
            findViewById<LinearLayout>(R.id.llOtherDesc).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvContentSupplement).text = data?.addition
        } else {
            findViewById<LinearLayout>(R.id.llOtherDesc).visibility = View.GONE
        }
        setWebViewContent(
            findViewById<LollipopFixedWebView>(R.id.wvIntroduce),
            data?.description
        )
        resetCollectBtn()
        // A new list each time, so repeated refreshes do not pile up duplicate banner items.
        bannerDataBeanList = ArrayList()
        // Type 2 marks a video item and type 1 marks a photo item for the multi-type adapter.
        if (!StringUtils.isEmpty(data?.video)) {
            bannerDataBeanList?.add(BannerDataBean(data?.video, "", 2))
        }
        // Splits the comma-separated photo list into banner items of type 1, after any video item.
        // For example, a video plus "a.jpg,b.jpg" gives three items, with the video at 0.
        // A missing course_photo adds no photo items.
        for (item in data?.course_photo?.split(",").orEmpty()) {
            bannerDataBeanList?.add(BannerDataBean(item, "", 1))
        }
        // Replaces the adapter data and then forces a full rebind.
        multipleTypesBannerAdapter?.setDatas(bannerDataBeanList)
        multipleTypesBannerAdapter?.notifyDataSetChanged()
    }

    /**
     * Turns the description HTML fragment into a full page and loads it with file access turned
     * off and JavaScript on, which the appended image script needs.
     */
    private fun setWebViewContent(webview: WebView, description: String?) {
        val settings = webview.settings
        settings.loadWithOverviewMode = true
        webview.isVerticalScrollBarEnabled = false
        webview.isHorizontalScrollBarEnabled = false
        settings.textSize = WebSettings.TextSize.NORMAL
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.allowUniversalAccessFromFileURLs = false
        settings.allowFileAccess = false
        settings.allowFileAccessFromFileURLs = false
        webview.settings.javaScriptEnabled = true
        webview.webViewClient = WebViewClient()
        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        // A null description becomes the literal text "null" here through concatenation.
        val webContent = "<html><body>" + description + "</body></html>"
        // The trailing script sets every img to 100% width and auto height, so large images fit
        // the screen width.
        val html =
            "<p style='font-size:18px;text-align:center;'></p>$webContent<script type=\"text/javascript\">var imgs = document.getElementsByTagName('img');for(var i = 0; i<imgs.length; i++){imgs[i].style.width = '100%';imgs[i].style.height = 'auto';}</script>"
        // With a null base URL, relative links in the description have no origin to resolve
        // against.
        webview.loadDataWithBaseURL(null, html, "text/html; charset=UTF-8", "utf-8", null)
    }

    /**
     * Only the exact string "1" counts as collected; null or any other value shows the black icon.
     */
    private fun resetCollectBtn() {
        if ("1" == goodsInfoBean?.is_collect) {
            isCollect = true
            findViewById<ImageView>(R.id.ivCollect).setImageResource(R.mipmap.icon_yellow_collect_v2)
        } else {
            isCollect = false
            findViewById<ImageView>(R.id.ivCollect).setImageResource(R.mipmap.icon_black_collect_v2)
        }
    }

    /**
     * Shows the server message only when there is one, then closes the loading dialog in either
     * case.
     */
    fun getGoodsDetailsError(simpleResponse: V2SimpleResponse?) {
        if (simpleResponse != null && !TextUtils.isEmpty(simpleResponse?.msg)) {
            toast("${simpleResponse?.msg}")
        }
        disDialogLoding()
    }

    /**
     * Does not close the loading dialog, so it stays up through the product request.
     */
    fun getTradeDetailsSuccess(detailInfoBean: OutLayerInfoBean<TradeInfoBean>) {
        tradeInfoBean = detailInfoBean.data
        getGoodsDetails()
    }

    /**
     * The product details still load after a trade failure, but without the message rows, and the
     * dialog closes before that request.
     */
    fun getTradeDetailsError(simpleResponse: V2SimpleResponse?) {
        disDialogLoding()
        getGoodsDetails()
    }

    /**
     * Updates isCollect and the icon together so the next tap sends the opposite request.
     */
    fun addCollectionSuccess(v2GeneralResult: V2GeneralResult<*>?) {
        disDialogLoding()
        isCollect = true
        findViewById<ImageView>(R.id.ivCollect).setImageResource(R.mipmap.icon_yellow_collect_v2)
        toast("收藏成功")
    }

    /**
     * isCollect and the icon stay unchanged, and the server message is shown as a toast.
     */
    fun addCollectionError(simpleResponse: V2SimpleResponse?) {
        disDialogLoding()
        toast("${simpleResponse?.msg}")
    }

    fun cancelCollectionSuccess(v2GeneralResult: V2GeneralResult<*>?) {
        disDialogLoding()
        isCollect = false
        findViewById<ImageView>(R.id.ivCollect).setImageResource(R.mipmap.icon_black_collect_v2)
        toast("取消成功")
    }

    fun cancelCollectionError(simpleResponse: V2SimpleResponse?) {
        disDialogLoding()
        toast("${simpleResponse?.msg}")
    }

    /**
     * Adds one row for each non-empty tradeInfoBean.messageN, paired with goodsInfoBean.msgN. For
     * example, message1="Size" and message3="Color" with message2 empty give two rows: (Size,
     * msg1) and (Color, msg3). With no trade record the list is not rebuilt.
     */
    private fun disposeGoodsMessage() {
        if (tradeInfoBean != null) {
            keyValueBeanList = ArrayList()
            if (!StringUtils.isEmpty(tradeInfoBean?.message1) && goodsInfoBean != null) {
                keyValueBeanList?.add(
                    GoodsMessageKeyValueBean(
                        tradeInfoBean?.message1,
                        goodsInfoBean?.msg1
                    )
                )
            }
            if (!StringUtils.isEmpty(tradeInfoBean?.message2) && goodsInfoBean != null) {
                keyValueBeanList?.add(
                    GoodsMessageKeyValueBean(
                        tradeInfoBean?.message2,
                        goodsInfoBean?.msg2
                    )
                )
            }
            if (!StringUtils.isEmpty(tradeInfoBean?.message3) && goodsInfoBean != null) {
                keyValueBeanList?.add(
                    GoodsMessageKeyValueBean(
                        tradeInfoBean?.message3,
                        goodsInfoBean?.msg3
                    )
                )
            }
            if (!StringUtils.isEmpty(tradeInfoBean?.message4) && goodsInfoBean != null) {
                keyValueBeanList?.add(
                    GoodsMessageKeyValueBean(
                        tradeInfoBean?.message4,
                        goodsInfoBean?.msg4
                    )
                )
            }
            if (!StringUtils.isEmpty(tradeInfoBean?.message5) && goodsInfoBean != null) {
                keyValueBeanList?.add(
                    GoodsMessageKeyValueBean(
                        tradeInfoBean?.message5,
                        goodsInfoBean?.msg5
                    )
                )
            }
            if (!StringUtils.isEmpty(tradeInfoBean?.message6) && goodsInfoBean != null) {
                keyValueBeanList?.add(
                    GoodsMessageKeyValueBean(
                        tradeInfoBean?.message6,
                        goodsInfoBean?.msg6
                    )
                )
            }
            if (!StringUtils.isEmpty(tradeInfoBean?.message7) && goodsInfoBean != null) {
                keyValueBeanList?.add(
                    GoodsMessageKeyValueBean(
                        tradeInfoBean?.message7,
                        goodsInfoBean?.msg7
                    )
                )
            }
            if (!StringUtils.isEmpty(tradeInfoBean?.message8) && goodsInfoBean != null) {
                keyValueBeanList?.add(
                    GoodsMessageKeyValueBean(
                        tradeInfoBean?.message8,
                        goodsInfoBean?.msg8
                    )
                )
            }
        }
    }

    /**
     * Only closes the loading dialog; baseUrl keeps its previous value.
     */
    fun getClockInShareUrlError(simpleResponse: V2SimpleResponse?) {
        disDialogLoding()
    }

    /**
     * type "" (the call from initData) only stores baseUrl; type "1" (from the purchase check)
     * then opens the QR dialog, or shows a toast if the domain is still empty.
     */
    fun getClockInShareUrlSuccess(
        outLayerInfoBean: OutLayerInfoBean<ShareDomainInfoBean>,
        type: String
    ) {
        baseUrl = outLayerInfoBean.data?.senior
        if (!StringUtils.isEmpty(type)) {
            if (!StringUtils.isEmpty(baseUrl)) {
                showServiceQCodePop()
            } else {
                toast("获取基础信息失败，请退出重新获取")
            }
        }
    }

    /**
     * Only the WeChat moments and WeChat chat callbacks are set, and the bitmap they receive is
     * not used.
     */
    private fun openSelectSharePop() {
        CommonSharePopupWindow(this, null).apply {
            setOnButtonClickListener(object : CommonSharePopupWindow.OnButtonClickListener {
                override fun OnClickPengYouQuan(bmp: Bitmap?) {
                    shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                }

                override fun OnClickWeiXin(bmp: Bitmap?) {
                    shareToPlatform(SHARE_MEDIA.WEIXIN)
                }
            })
        }.showWindow(window.decorView.rootView)
    }

    /**
     * The share link is built from whatever baseUrl holds at this moment; prefixing "" makes null
     * values into "null" text rather than passing null.
     */
    private fun shareToPlatform(plat: SHARE_MEDIA) {
        val image = UMImage(this, R.mipmap.ic_launcher)
        val webUrl: String =
            ShareInfoConstants.getCourseDetailShareUrl(baseUrl, strId, strTrade)
        val web = UMWeb("" + webUrl)
        web.setDescription("" + goodsInfoBean?.name)
        web.setThumb(image)
        web.setTitle("" + goodsInfoBean?.name)
        // The listener only shows toasts for result, error and cancel; onStart does nothing.
        ShareAction(this).withMedia(web).setPlatform(plat)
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

    //判断Activity是否Destroy
    fun isDestroy(mActivity: Activity?): Boolean {
        // isDestroyed is called only on API 17 and above, where it exists; a null or finishing
        // activity counts as destroyed on any version.
        if (mActivity == null || mActivity.isFinishing || Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && mActivity.isDestroyed) {
            return true
        } else {
            return false
        }
    }

    /**
     * A data value of "1" leads to the service QR code, and any other value opens order
     * confirmation with the parcelled product and type "1".
     */
    fun checkOrderCourseIsServiceSuccess(v2GeneralResult: V2GeneralResult<*>?) {
        disDialogLoding()
        (v2GeneralResult?.result as OutLayerInfoBean<String>).apply {
            if ("1" == data) {
                if (!StringUtils.isEmpty(baseUrl)) {
                    showServiceQCodePop()
                } else {
                    // Passing type "1" makes getClockInShareUrlSuccess open the QR dialog once the
                    // domain arrives.
                    mPresenter.getShareDomainUrl(hashMapOf(), "1")
                }
            } else {
                bundle = Bundle()
                bundle?.apply {
                    putParcelable("content", goodsInfoBean)
                }
                bundle?.apply {
                    putString("type", "1")
                }
                startActivity(this@MarketingGoodsDetailActivity, bundle, MarketingSureOrderActivity::class.java)
            }
        }
    }

    /**
     * Builds a dialog that can only be closed by its save or cancel buttons, with a QR code
     * encoding the same course URL used for sharing.
     */
    private fun showServiceQCodePop() {

        CustomDialog.build(this, R.layout.layout_show_service_q_code_dialog){dialog, v->

            var tvSavePic:TextView=v.findViewById(R.id.tvSavePic)
            var rlQCodeContent: RelativeLayout=v.findViewById(R.id.rlQCodeContent)
            var rlCancle:RelativeLayout=v.findViewById(R.id.rlCancle)
            var ivQCode:ImageView=v.findViewById(R.id.ivQCode)

            // The same three parts as in shareToPlatform, so the QR code and the shared link point
            // to the same page.
            var strURL= ShareInfoConstants.getCourseDetailShareUrl(baseUrl, strId, strTrade)

            tvSavePic.paint.flags = Paint.UNDERLINE_TEXT_FLAG //下划线
            tvSavePic.paint.isAntiAlias = true//是否使用抗锯齿功能


            // 二维码logo
            if (goodsInfoBean==null||StringUtils.isEmpty(goodsInfoBean?.school_logo)){
                // Without a school logo, the launcher icon becomes the QR centre image right away,
                // assuming that drawable is a BitmapDrawable.
                val srcBitMap=resources.getDrawable(R.mipmap.ic_launcher) as BitmapDrawable
                val bitmap = srcBitMap.getBitmap()
                val mbitmap = QRCodeUtil.createQRCodeWithLogo(strURL, bitmap)
                ivQCode.setImageBitmap(mbitmap)
            }else{
                // The school logo loads asynchronously, so ivQCode stays empty until
                // onResourceReady builds the QR image.
                ImageUtils.getBitmapPic(
                    goodsInfoBean?.school_logo, this,
                    object : SimpleTarget<Bitmap?>() {
                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap?>?
                        ) {
                            val mbitmap = QRCodeUtil.createQRCodeWithLogo(strURL, resource)
                            ivQCode.setImageBitmap(mbitmap)
                        }
                    })
            }

            // Renders the whole rlQCodeContent layout to a bitmap and saves it as a PNG named by
            // the current milliseconds, for example DIR_IMAGE + "/12345.png". The success toast is
            // shown whatever the save call does.
            tvSavePic.setOnClickListener {
                dialog.doDismiss()

                BitmapUtils.saveImageToGallery(
                    this,
                    CommonSharePopupWindow.loadBitmapFromView(rlQCodeContent),
                    SystemDir.DIR_IMAGE +"/" + System.currentTimeMillis() + ".png")
                toast("保存成功")
            }

            rlCancle.setOnClickListener {
                dialog.doDismiss()
            }
        }.setCustomLayoutParams(
            RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT)
        ).setAlign(BaseDialog.ALIGN.DEFAULT).setCancelable(false).setFullScreen(false).show()

    }

    /**
     * Only closes the loading dialog, so a failed check neither opens the order screen nor shows
     * the QR dialog.
     */
    fun checkOrderCourseIsServiceError(simpleResponse: V2SimpleResponse?) {
        disDialogLoding()
    }
}
