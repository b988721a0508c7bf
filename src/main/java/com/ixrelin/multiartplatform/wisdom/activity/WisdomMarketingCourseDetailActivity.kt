/*
 * Shows a marketing course's detail screen. It takes a course id from a deep-link query or from
 * the launch bundle, asks the presenter for the details, and fills the text views, the teacher
 * image and two WebViews when the presenter calls getDetailsSuccess. The collect button calls
 * addCollection or cancelCollection depending on isCollect. refreshUI sets isCollect from the
 * server's is_collect flag, and the collection success callbacks flip it. Sharing takes two steps:
 * the share icon first requests a share domain, and only that request's success callback opens the
 * channel popup, so baseUrl is set before shareToPlatform builds the link.
 */
package com.ixrelin.multiartplatform.wisdom.activity

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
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
import com.ixrelin.multiartplatform.utils.ImageUtils
import com.ixrelin.multiartplatform.utils.StringUtils
import com.ixrelin.multiartplatform.widget.CommonSharePopupWindow
import com.ixrelin.multiartplatform.wisdom.entity.MarketingCourseInfoBean
import com.ixrelin.multiartplatform.wisdom.presenter.WisdomMarketingCourseDetailPresenter
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import kotlinx.android.synthetic.main.activity_wisdom_marketing_course_detail.*

/**
 * 企业营销课程详情页
 */
class WisdomMarketingCourseDetailActivity : BaseMvpActivity<WisdomMarketingCourseDetailPresenter>(),
    View.OnClickListener {
    // Holds the senior field of the share-domain response; it stays null until
    // getClockInShareUrlSuccess runs.
    var baseUrl: String? = null
    var strId: String? = null
    var bundle: Bundle? = null
    var courseInfoBean: MarketingCourseInfoBean? = null
    // Only ever assigned true or false here, which is why onClick can unwrap it with !!.
    var isCollect: Boolean? = false

    override fun getPresenter() = WisdomMarketingCourseDetailPresenter()

    override fun getResId() = R.layout.activity_wisdom_marketing_course_detail

    override fun initData() {
        val uri = intent.data
        // A deep link carries the course id as its id query parameter; a normal launch carries it
        // in mBundle under the same key.
        if (uri != null) { // 完整的url信息
            strId = uri.getQueryParameter("id")
        } else { //正常逻辑
            strId = mBundle.getString("id")
        }
        // The detail request is sent once each time initData runs, and the screen stays empty
        // until the presenter calls back.
        getDetails()
    }

    private fun getDetails() {
        val map: HashMap<String, String> = hashMapOf()
        map.apply {
            put("id", "$strId")
        }
        mPresenter.getDetails(map)
    }

    override fun initView() {
        ///////*设置点击事件*///////
        tvCollect.setOnClickListener(this)
        rlytSignUp.setOnClickListener(this)
        rlytRight.setOnClickListener(this)
        toolbar_back.setOnClickListener(this)
        //设置右侧图片
        rlytRight.visibility = View.VISIBLE
        ivRight.setImageResource(R.mipmap.icon_black_share_v2)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.toolbar_back -> onBackPressed()
            R.id.tvCollect -> {
                // isCollect starts as false, so a tap before the details arrive sends an add
                // request.
                if (isCollect!!) {
                    cancelCollect()
                } else {
                    addCollect()
                }
            }
            R.id.rlytRight -> {
                // This does not open the share popup directly; the presenter's
                // getClockInShareUrlSuccess callback does, after baseUrl has been stored.
                mPresenter.getShareDomainUrl(HashMap())
            }
            R.id.rlytSignUp -> {
                bundle = Bundle()
                bundle?.putString("type", "3")
                // courseInfoBean is null if the details have not loaded yet, and it is passed on
                // as it is.
                bundle?.putParcelable("content", courseInfoBean)
                startActivity(
                    this@WisdomMarketingCourseDetailActivity,
                    bundle,
                    BeneficialWisdomBuyActivity::class.java
                )
            }
        }
    }

    private fun addCollect() {
        showDialogLoding()
        val map: HashMap<String, String> = hashMapOf()
        map.apply {
            // Adding and cancelling send the same map, type 4 plus the course id; only the
            // presenter method differs.
            put("type", "4")
            put("id", "$strId")
        }
        mPresenter.addCollection(map)
    }

    private fun cancelCollect() {
        showDialogLoding()
        val map: HashMap<String, String> = hashMapOf()
        map.apply {
            put("type", "4")
            put("id", "$strId")
        }
        mPresenter.cancelCollection(map)
    }

    fun getDetailsSuccess(detailInfoBean: OutLayerInfoBean<MarketingCourseInfoBean>) {
        refreshUI(detailInfoBean.data)
    }

    fun getDetailsError(simpleResponse: V2SimpleResponse?) {

    }

    // Stores the bean so that sign-up and sharing can use it later.
    private fun refreshUI(data: MarketingCourseInfoBean?) {
        courseInfoBean = data
        tvTitle.text = data?.title
        tvCourseTime.text = data?.start_time
        tvCourseAddress.text = data?.address
        ImageUtils.getPic(
            data?.teacher_img,
            rivPic,
            this@WisdomMarketingCourseDetailActivity,
            R.drawable.shape_gray_0radius_d4d4d4
        )
        tvTeacherName.text = data?.teacher_name
        tvTeacherIdentity.text = data?.teacher_level
        tvIntroductionContent.text = data?.teacher_introduction
        // Each WebView is shown only when its HTML field is not empty according to
        // StringUtils.isEmpty; GONE also frees the space it would take in the layout.
        if (!StringUtils.isEmpty(data?.enterprise_display)) {
            wvActiveCaseContent.visibility = View.VISIBLE
            setWebViewContent(wvActiveCaseContent, data?.enterprise_display!!)
        } else {
            wvActiveCaseContent.visibility = View.GONE
        }

        //课程详情
        if (!StringUtils.isEmpty(data?.desc)) {
            wvCourseDetail.visibility = View.VISIBLE
            setWebViewContent(wvCourseDetail, data?.desc!!)
        } else {
            wvCourseDetail.visibility = View.GONE
        }
        //收藏
        if ("1" == data?.is_collect) {
            isCollect = true
            tvCollect.text = "已收藏"
            tvCollect.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null,
                resources.getDrawable(R.mipmap.icon_yellow_collect_v2),
                null,
                null
            )
        } else {
            isCollect = false
            tvCollect.text = "收藏"
            tvCollect.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null,
                resources.getDrawable(R.mipmap.icon_black_collect_v2),
                null,
                null
            )
        }
    }

    // The collected state is updated locally and the details are not fetched again.
    fun addCollectionSuccess(v2GeneralResult: V2GeneralResult<*>) {
        disDialogLoding()
        isCollect = true
        tvCollect.setCompoundDrawablesRelativeWithIntrinsicBounds(
            null,
            resources.getDrawable(R.mipmap.icon_collect_red_35_33),
            null,
            null
        )
        tvCollect.text = "已收藏"
        toast("收藏成功")
    }

    fun addCollectionError(simpleResponse: V2SimpleResponse?) {
        disDialogLoding()
        toast(simpleResponse?.msg + "")
    }

    fun cancelCollectionSuccess(v2GeneralResult: V2GeneralResult<*>) {
        disDialogLoding()
        isCollect = false
        tvCollect.text = "收藏"
        tvCollect.setCompoundDrawablesRelativeWithIntrinsicBounds(
            null,
            resources.getDrawable(R.mipmap.icon_collect),
            null,
            null
        )
        toast("取消成功")
    }

    fun cancelCollectionError(simpleResponse: V2SimpleResponse?) {
        disDialogLoding()
        toast(simpleResponse?.msg + "")
    }

    // On a share-domain failure no popup opens; the method only closes the loading dialog.
    fun getClockInShareUrlError(simpleResponse: V2SimpleResponse?) {
        disDialogLoding()
    }

    /**
     * 分享地址
     */
    fun getClockInShareUrlSuccess(outLayerInfoBean: OutLayerInfoBean<ShareDomainInfoBean>) {
        // senior can be null and is passed unchanged to the share URL builder.
        baseUrl = outLayerInfoBean.data?.senior
        openSelectSharePop()
    }

    /**
     * 分享渠道弹窗
     */
    private fun openSelectSharePop() {
        // The bitmap arguments are ignored; both channels share the same web link, through WeChat
        // or WeChat Moments.
        val window = CommonSharePopupWindow(this@WisdomMarketingCourseDetailActivity, null)
        window.setOnButtonClickListener(object : CommonSharePopupWindow.OnButtonClickListener {
            override fun OnClickWeiXin(bmp: Bitmap?) {
                shareToPlatform(SHARE_MEDIA.WEIXIN)
            }

            override fun OnClickPengYouQuan(bmp: Bitmap?) {
                shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
            }
        })
        window.showWindow(this@WisdomMarketingCourseDetailActivity.window.decorView.rootView)
    }

    /**
     * 分享功能
     */
    private fun shareToPlatform(plat: SHARE_MEDIA) {
        val image = UMImage(
            this@WisdomMarketingCourseDetailActivity,
            R.mipmap.ic_launcher
        )//分享icon
        // The link is built from the share domain and the course id; the course title is used as
        // both title and description, with the launcher icon as the thumbnail.
        val url = ShareInfoConstants.getMarketDetailShareUrl(baseUrl, strId)
        val web = UMWeb("$url")
        web.setDescription("${courseInfoBean?.title}")
        web.setThumb(image)
        web.setTitle("${courseInfoBean?.title}")//标题
        ShareAction(this@WisdomMarketingCourseDetailActivity)
            .withMedia(web)
            .setPlatform(plat)//传入平台
            .setCallback(shareListener)//回调监听器
            .share()
    }

    //分享回调
    private var shareListener: UMShareListener = object : UMShareListener {
        // The Umeng callbacks only show toasts, and onStart does nothing.
        override fun onResult(p0: SHARE_MEDIA) {
            toast("分享成功")
        }

        override fun onCancel(p0: SHARE_MEDIA?) {
            toast("分享取消")
        }

        override fun onStart(p0: SHARE_MEDIA?) {

        }

        override fun onError(p0: SHARE_MEDIA?, p1: Throwable?) {
            toast("分享失败")
        }
    }

    /**
     * 设置web的排版样式
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun setWebViewContent(webview: WebView, description: String) {
        // The same settings are applied each time because both WebViews pass through this method.
        val webSettings = webview.settings
        webSettings.loadWithOverviewMode = true
        webview.isVerticalScrollBarEnabled = false
        webview.isHorizontalScrollBarEnabled = false
        webSettings.textSize = WebSettings.TextSize.NORMAL
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        // File access is turned off because the content is inline HTML with no base URL and needs
        // no local files.
        webSettings.allowUniversalAccessFromFileURLs = false
        webSettings.allowFileAccess = false
        webSettings.allowFileAccessFromFileURLs = false
        // JavaScript has to be on for the image-resizing script appended below to run.
        webview.settings.javaScriptEnabled = true
        // A plain WebViewClient keeps link navigation inside the WebView instead of handing it to
        // an external browser.
        webview.webViewClient = WebViewClient()
        // SINGLE_COLUMN lays the content out to fit the view's width.
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        val content = "<html><body>$description</body></html>"
        // The script comes after the body content, so the images exist when it runs; it sets each
        // one to 100% width and auto height so it fills the width and keeps its aspect ratio.
        val htmlText =
            "<p style='font-size:18px;text-align:center;'></p>$content<script type=\"text/javascript\">var imgs = document.getElementsByTagName('img');" + "for(var i = 0; i<imgs.length; i++){" + "imgs[i].style.width = '100%';" + "imgs[i].style.height = 'auto';" + "}" +
                    "</script>"
        // The base URL is null and the data is declared as UTF-8, so Chinese text in the course
        // fields renders correctly.
        webview.loadDataWithBaseURL(null, htmlText, "text/html; charset=UTF-8", "utf-8", null)
    }
}
