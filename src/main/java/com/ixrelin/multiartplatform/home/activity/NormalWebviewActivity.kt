/*
 * Shows a web address or an inline HTML string in a WebView beneath a title bar set up from the
 * launching bundle, and can share the address to WeChat chat or Moments. initWebView sets up the
 * view, its cookies and a title callback; initData copies the bundle into fields, arranges the bar
 * and loads the content, and the title callback and shareToPlatform read those fields again later.
 * A share tap shows a loading dialog and asks the presenter for the share domain.
 * getClockInShareUrlSuccess closes the dialog and opens the platform popup, while
 * getClockInShareUrlError closes it and toasts the message.
 */
package com.ixrelin.multiartplatform.home.activity

import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.RelativeLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.entity.ShareDomainInfoBean
import com.ixrelin.multiartplatform.home.presenter.BaseWebPresenter
import com.ixrelin.multiartplatform.utils.StringUtils
import com.ixrelin.multiartplatform.widget.CommonSharePopupWindow
import com.mirinor.baselibrary.entity.V2SimpleResponse
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import kotlinx.android.synthetic.main.activity_base_web.*

/**
 * 网页 (H5 pages, agreements, messages, the lottery ...). Bundle extras:
 * - "url": the page address, or the HTML itself when "isHtmlText" is true;
 * - "title": the bar title (without it the page's own title is shown);
 * - "isShowTitle" (default true): show the title bar; "isTitlePhoto": the bar lies transparent
 *   over the top of the page;
 * - "isShowShare": a share button, sharing the url with "title", "shareDesc" and the
 *   "shareImage" thumbnail to WeChat.
 * Cookies are accepted, so a token cookie synced for the url before opening (the V6 jumps do for
 * the app's own host) goes with the requests.
 */
class NormalWebviewActivity : BaseMvpActivity<BaseWebPresenter>() {

    // Holds the page address, or the HTML markup itself when isHtmlText is set; shareToPlatform
    // also uses it as the shared link.
    private var strUrl: String? = null
    // A non-empty value pins the bar title, so page titles are ignored, and it becomes the share
    // title; when it is empty the share title falls back to the app name.
    private var strTitle: String? = null
    private var strShareImage: String? = null
    private var strShareDesc: String? = null
    // The title callback reads this later, so inline HTML never puts its own title in the bar.
    private var isHtmlText = false

    override fun getResId(): Int {
        return R.layout.activity_base_web
    }

    override fun getPresenter(): BaseWebPresenter {
        return BaseWebPresenter()
    }

    override fun initView() {
        toolbar_back.setOnClickListener(this)
        rlytRight.setOnClickListener(this)
        initWebView()
    }

    override fun initData() {
        strUrl = mBundle.getString("url")
        strTitle = mBundle.getString("title")
        strShareImage = mBundle.getString("shareImage")
        strShareDesc = mBundle.getString("shareDesc")
        isHtmlText = mBundle.getBoolean("isHtmlText", false)

        tvTitle.text = strTitle
        // Absent extras give the defaults: the bar is shown, there is no overlay and there is no
        // share button.
        toolbar.visibility = if (mBundle.getBoolean("isShowTitle", true)) View.VISIBLE else View.GONE
        if (mBundle.getBoolean("isTitlePhoto", false)) {
            setPhotoTitle()
        }
        rlytRight.visibility = if (mBundle.getBoolean("isShowShare", false)) View.VISIBLE else View.GONE

        if (isHtmlText) {
            // A missing HTML extra loads an empty document rather than failing; the null base URL
            // leaves relative links in the markup with no site to resolve against.
            web_view.loadDataWithBaseURL(null, strUrl ?: "", "text/html", "utf-8", null)
        } else if (!StringUtils.isEmpty(strUrl)) {
            web_view.loadUrl(strUrl!!)
        }
    }

    private fun initWebView() {
        val settings = web_view.settings
        settings.javaScriptEnabled = true
        // Lets page script open windows without a user gesture.
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.domStorageEnabled = true
        // Together with loadWithOverviewMode, a page is laid out at its viewport width and zoomed
        // out to fit the screen.
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        settings.allowFileAccess = false
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        // Third-party cookies are enabled per WebView, so frames from other hosts inside the page
        // keep their cookies too.
        cookieManager.setAcceptThirdPartyCookies(web_view, true)
        // Links open in this page, not in a browser.
        web_view.webViewClient = WebViewClient()
        web_view.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                // The page title is used only when no title extra was given, the content is a real
                // address and the page reports a non-empty title; for example, a page opened with
                // the title 抽奖 keeps 抽奖 whatever the page calls itself.
                if (StringUtils.isEmpty(strTitle) && !isHtmlText && !StringUtils.isEmpty(title)) {
                    tvTitle.text = title
                }
            }
        }
    }

    /**
     * Transparent bar with white back mark and title over the top of the page.
     */
    private fun setPhotoTitle() {
        toolbar.setBackgroundColor(Color.TRANSPARENT)
        ivBack.setImageResource(R.mipmap.icon_white_back)
        tvTitle.setTextColor(Color.WHITE)
        // The cast requires the web view to sit in a RelativeLayout. Dropping its BELOW rule moves
        // it up to the parent's top, so the now transparent bar lies over the page, and assigning
        // the params back requests the new layout.
        val params = web_view.layoutParams as RelativeLayout.LayoutParams
        params.removeRule(RelativeLayout.BELOW)
        web_view.layoutParams = params
    }

    override fun onClick(v: View?) {
        // A null view matches no branch, and the click is ignored.
        when (v?.id) {
            R.id.toolbar_back -> onBackPressed()
            R.id.rlytRight -> {
                // The share domain is looked up before every share, as everywhere in the app.
                showDialogLoding()
                // The lookup is sent with no parameters.
                mPresenter.getShareDomainUrl(HashMap())
            }
        }
    }

    override fun onBackPressed() {
        // Back first walks the page history; the activity closes only once no earlier page is
        // left.
        if (web_view.canGoBack()) {
            web_view.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        // The WebView is paused and resumed along with the activity, so its page work stops while
        // the screen is hidden.
        web_view.onResume()
    }

    override fun onPause() {
        web_view.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        // Loading stops before destroy, and both run before super.onDestroy while the activity is
        // still alive.
        web_view.stopLoading()
        web_view.destroy()
        super.onDestroy()
    }

    fun getClockInShareUrlSuccess(outLayerInfoBean: OutLayerInfoBean<ShareDomainInfoBean>) {
        // Both outcomes dismiss the loading dialog opened in onClick, so it never outlives the
        // lookup.
        disDialogLoding()
        openSelectSharePop()
    }

    fun getClockInShareUrlError(simpleResponse: V2SimpleResponse?) {
        disDialogLoding()
        toast(simpleResponse?.msg)
    }

    private fun openSelectSharePop() {
        val popupWindow = CommonSharePopupWindow(this, null)
        popupWindow.setOnButtonClickListener(object : CommonSharePopupWindow.OnButtonClickListener {
            override fun OnClickWeiXin(bmp: Bitmap?) {
                // The two popup buttons differ only in the platform they pass on.
                shareToPlatform(SHARE_MEDIA.WEIXIN)
            }

            override fun OnClickPengYouQuan(bmp: Bitmap?) {
                shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
            }
        })
        popupWindow.showWindow(window.decorView.rootView)
    }

    private fun shareToPlatform(plat: SHARE_MEDIA) {
        // Without a shareImage extra, the launcher icon becomes the thumbnail.
        val image = if (StringUtils.isEmpty(strShareImage)) {
            UMImage(this, R.mipmap.ic_launcher)
        } else {
            UMImage(this, strShareImage)
        }
        // The fallbacks chain: the title extra, else the app name; the description extra, else
        // that title. With the title 抽奖 and no shareDesc, both title and description are 抽奖.
        val title = if (StringUtils.isEmpty(strTitle)) resources.getString(R.string.app_name) else strTitle
        val web = UMWeb("$strUrl")
        web.title = title
        web.description = if (StringUtils.isEmpty(strShareDesc)) title else strShareDesc
        web.setThumb(image)
        // Each outcome of the share only shows a toast; the start callback does nothing.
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
}
