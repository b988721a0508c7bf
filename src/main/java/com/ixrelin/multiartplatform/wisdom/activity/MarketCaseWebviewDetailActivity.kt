/*
 * Shows one marketing case in detail. initData finds the case id, either in the "id" query
 * parameter of a deep-link URI or in the launch bundle, and asks the presenter for the details.
 * The presenter then calls getMarketingCourseInfoSuccess, which keeps the bean, fills the title,
 * view count and publish time, and renders the HTML description in a WebView. The share button
 * works only once that bean is stored. Its popup sends a web link built from the id and the case
 * name to the share SDK, and each outcome is reported by a toast.
 */
package com.ixrelin.multiartplatform.wisdom.activity

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.api.ShareInfoConstants.getMarketImageDetailShareUrl
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.widget.CommonSharePopupWindow
import com.ixrelin.multiartplatform.wisdom.entity.CaseInfoBean
import com.ixrelin.multiartplatform.wisdom.presenter.MarketCaseWebviewDetailPresenter
import com.mirinor.baselibrary.entity.V2SimpleResponse

/**
 * 营销案例详情
 */
class MarketCaseWebviewDetailActivity : BaseMvpActivity<MarketCaseWebviewDetailPresenter>(), View.OnClickListener {
    var bundle: Bundle? = null

    /**
     * Case id from the URI or the bundle. It is used both for the detail request and for the share
     * link.
     */
    var strId: String? = null

    /**
     * Stays null until the success callback stores the response data. onClick checks it so that
     * sharing is possible only after details have loaded, and shareToPlatform reads its name.
     */
    var caseInfoBean: CaseInfoBean? = null

    override fun initData() {
        // A deep-link launch carries the id in the intent's data URI. Any other launch reads it
        // from mBundle, which the base class provides.
        if (intent.data != null) {
            intent.data?.let {
                strId = it.getQueryParameter("id")
            }
        } else {
            strId = mBundle.getString("id")
        }
        // This must run after strId is set, because getDetails puts it into the request map.
        getDetails()
    }

    private fun getDetails() {
        val map: MutableMap<String, String> = HashMap()
        map["id"] = "$strId"
        mPresenter.getMarketingCourseInfo(map)
    }

    override fun getPresenter(): MarketCaseWebviewDetailPresenter {
        return MarketCaseWebviewDetailPresenter()
    }

    override fun getResId(): Int {
        return R.layout.activity_market_case_webview_detail
    }

    override fun initView() {
        // The right toolbar slot becomes the share button, with a share icon, and is made visible.
        findViewById<ImageView>(R.id.ivRight).setImageResource(R.mipmap.icon_share_gray_30_30)
        findViewById<RelativeLayout>(R.id.toolbar_back).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rlytRight).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rlytRight).visibility = View.VISIBLE
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.toolbar_back -> onBackPressed()
            // Taps made before the details arrive are ignored because caseInfoBean is still null.
            R.id.rlytRight -> { //分享
                if (caseInfoBean != null) {
                    openSelectSharePop()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * 营销课程详情成功
     * @param outLayerInfoBean OutLayerInfoBean<CaseInfoBean>
     */
    fun getMarketingCourseInfoSuccess(outLayerInfoBean: OutLayerInfoBean<CaseInfoBean>) {
        // The data is stored even when it is null. In that case the views keep their layout
        // defaults and sharing stays disabled.
        caseInfoBean = outLayerInfoBean.data
        if (caseInfoBean != null) {
            findViewById<TextView>(R.id.tv_web_title).text = caseInfoBean?.name
            findViewById<TextView>(R.id.tvLookNum).text = "浏览量:" + caseInfoBean?.count
            findViewById<TextView>(R.id.tvCreateTime).text =
                "发布时间：" + caseInfoBean?.create_time
            // The description is HTML that the WebView renders. It may be null, and it is passed
            // on unchanged.
            setWebViewContent(findViewById<WebView>(R.id.web_view), caseInfoBean?.desc)
        }
    }

    /**
     * 营销课程详情失败
     * @param simpleResponse V2SimpleResponse
     */
    fun getMarketingCourseInfoError(simpleResponse: V2SimpleResponse) {
        // do nothing
    }

    /**
     * 打开选择-分享的弹出框
     */
    private fun openSelectSharePop() {
        val popupWindow = CommonSharePopupWindow(this, null)
        // Both handlers ignore the bitmap the popup supplies, and only the target platform differs
        // between them.
        popupWindow.setOnButtonClickListener(object : CommonSharePopupWindow.OnButtonClickListener {
            override fun OnClickWeiXin(bmp: Bitmap?) {
                shareToPlatform(SHARE_MEDIA.WEIXIN)
            }

            override fun OnClickPengYouQuan(bmp: Bitmap?) {
                shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
            }
        })
        //显示窗口
        popupWindow.showWindow(window.decorView.rootView)
    }


    /**
     * share to platform
     * @param plat SHARE_MEDIA
     */
    private fun shareToPlatform(plat: SHARE_MEDIA) {
        // The app launcher icon is used as the link thumbnail.
        val image = UMImage(this, R.mipmap.ic_launcher)
        // The link depends only on the case id, while the title and description below come from
        // the loaded case name.
        val url: String = getMarketImageDetailShareUrl(
            strId
        )
        val web = UMWeb("" + url)
        web.description = "" + caseInfoBean?.name
        web.setThumb(image)
        web.title = "" + caseInfoBean?.name
        ShareAction(this).withMedia(web)
            .setPlatform(plat)
            .setCallback(object : UMShareListener {
                override fun onStart(share_media: SHARE_MEDIA) {

                }

                // Only the result, error and cancel callbacks show a toast; onStart does nothing.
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
     * 设置webView的内容
     * @param webview WebView
     * @param description String
     */
    private fun setWebViewContent(webview: WebView?, description: String?) {
        // The caller passes the WebView found in the layout.
        val setting: WebSettings = webview!!.settings
        //设置webview加载的页面的模式
        setting.loadWithOverviewMode = true

        webview.isVerticalScrollBarEnabled = false
        webview.isHorizontalScrollBarEnabled = false

        setting.textSize = WebSettings.TextSize.NORMAL
        setting.javaScriptCanOpenWindowsAutomatically = true
        // File access and universal file-URL access are turned off, while JavaScript is turned on
        // below so that the image-resizing script can run.
        setting.setAllowUniversalAccessFromFileURLs(false)
        setting.setAllowFileAccess(false)
        setting.setAllowFileAccessFromFileURLs(false)
        webview!!.settings.javaScriptEnabled =
            true
        // A plain WebViewClient keeps page navigation inside this WebView instead of handing links
        // to an external browser.
        webview.webViewClient = WebViewClient()

        //自适应屏幕
        setting.layoutAlgorithm =
            WebSettings.LayoutAlgorithm.SINGLE_COLUMN //1.LayoutAlgorithm.NARROW_COLUMNS：可能的话是每一列的宽度适应屏幕; 2. LayoutAlgorithm.SINGLE_COLUMN：所有的内容适应屏幕宽度。

        val header = "<html><body>"
        val footer = "</body></html>"
        // The stored HTML fragment is wrapped into a full document before it is loaded.
        val html = "$header$description$footer"
        // The script appended after the document runs on load and sets every img to 100% width and
        // automatic height, so images scale to the screen width. An empty centered paragraph is
        // placed before the content.
        webview.loadDataWithBaseURL(
            null,
            "<p style='font-size:18px;text-align:center;'></p>" + html + "<script type=\"text/javascript\">" +
                    "var imgs = document.getElementsByTagName('img');" + "for(var i = 0; i<imgs.length; i++){" +
                    "imgs[i].style.width = '100%';" + "imgs[i].style.height = 'auto';" + "}" + "</script>", "text/html; charset=UTF-8", "utf-8", null
        )
    }
}
