/*
 * Shows a web page passed in through mBundle inside a WebView and lets the user share that page to
 * WeChat. initView wires the back and share buttons and turns on JavaScript and DOM storage, and
 * initData reads url, title and shareImage into fields, sets the toolbar title and loads the page.
 * The share popup's two choices both go to shareToPlatform, which differs only in the SHARE_MEDIA
 * target. shareToPlatform reads the fields set in initData, so a share made before initData ran
 * would use null values. Back presses walk the web history before leaving the screen.
 */
package com.ixrelin.multiartplatform.mine.activity

import android.graphics.Bitmap
import android.view.View
import android.webkit.WebViewClient
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.mine.presenter.ConsultantTeamShopDetailPresenter
import com.ixrelin.multiartplatform.utils.StringUtils
import com.ixrelin.multiartplatform.widget.CommonSharePopupWindow
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import kotlinx.android.synthetic.main.activity_consultant_team_shop_detail.*

/**
 * 顾问团-店铺详情: the shop's adviser H5 page ("url", the shop name as "title") with a share button
 * ("isShowShare") that shares the page to WeChat with the shop logo ("shareImage").
 */
class ConsultantTeamShopDetailActivity : BaseMvpActivity<ConsultantTeamShopDetailPresenter>() {

    private var strUrl: String? = null
    private var strTitle: String? = null
    private var strShareImage: String? = null

    override fun getResId(): Int {
        return R.layout.activity_consultant_team_shop_detail
    }

    override fun getPresenter(): ConsultantTeamShopDetailPresenter {
        return ConsultantTeamShopDetailPresenter()
    }

    override fun initView() {
        toolbar_back.setOnClickListener(this)
        rlytRight.setOnClickListener(this)
        web_view.settings.javaScriptEnabled = true
        web_view.settings.domStorageEnabled = true
        // A plain WebViewClient makes links open inside this WebView instead of in an outside
        // browser.
        web_view.webViewClient = WebViewClient()
    }

    override fun initData() {
        strUrl = mBundle.getString("url")
        strTitle = mBundle.getString("title")
        strShareImage = mBundle.getString("shareImage")
        tvTitle.text = strTitle
        // The share button stays hidden unless the caller passes isShowShare as true, because the
        // default is false.
        rlytRight.visibility = if (mBundle.getBoolean("isShowShare", false)) View.VISIBLE else View.GONE
        // Only a non-empty url is loaded, and the !! below relies on this check. Otherwise the
        // WebView stays blank while the title is still shown.
        if (!StringUtils.isEmpty(strUrl)) {
            web_view.loadUrl(strUrl!!)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.toolbar_back -> onBackPressed()
            R.id.rlytRight -> openSelectSharePop()
        }
    }

    override fun onBackPressed() {
        // Both the toolbar arrow and the system back key come here. Each press goes back one web
        // page, and the activity closes only when the WebView has no earlier page.
        if (web_view.canGoBack()) {
            web_view.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        // The WebView is destroyed before the activity's own teardown so it does not outlive the
        // screen.
        web_view.destroy()
        super.onDestroy()
    }

    private fun openSelectSharePop() {
        // The Bitmap that the popup hands to each callback is ignored, so what is shared is always
        // the page link and not an image.
        val popupWindow = CommonSharePopupWindow(this, null)
        popupWindow.setOnButtonClickListener(object : CommonSharePopupWindow.OnButtonClickListener {
            override fun OnClickWeiXin(bmp: Bitmap?) {
                shareToPlatform(SHARE_MEDIA.WEIXIN)
            }

            override fun OnClickPengYouQuan(bmp: Bitmap?) {
                shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
            }
        })
        popupWindow.showWindow(window.decorView.rootView)
    }

    private fun shareToPlatform(plat: SHARE_MEDIA) {
        // The caller passes a missing logo as the text "null".
        val image = if (StringUtils.isEmpty(strShareImage) || "null" == strShareImage) {
            // With no usable logo, the launcher icon becomes the share thumbnail.
            UMImage(this, R.mipmap.ic_launcher)
        } else {
            UMImage(this, strShareImage)
        }
        // An empty title falls back to the app name, and that one text is used as both the title
        // and the description of the shared link.
        val title = if (StringUtils.isEmpty(strTitle)) resources.getString(R.string.app_name) else strTitle
        // The string template turns a null strUrl into the text "null" instead of throwing.
        val web = UMWeb("$strUrl")
        web.title = title
        web.description = title
        web.setThumb(image)
        ShareAction(this).withMedia(web)
            .setPlatform(plat)
            .setCallback(object : UMShareListener {
                override fun onStart(share_media: SHARE_MEDIA) {
                }

                // Only the result, the error and the cancel callbacks show a toast, and onStart
                // does nothing.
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
