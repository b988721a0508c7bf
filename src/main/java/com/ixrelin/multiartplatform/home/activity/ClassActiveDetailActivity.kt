/*
 * Shows the detail of one class activity: initData reads an id from the launch bundle and asks the
 * presenter for the detail. The presenter then calls back getActiveDetailsSuccess or
 * getActiveDetailsError, and both of them call disDialogLoding. On success, refreshUI stores the
 * bean, fills the title and time views and renders the HTML content in the WebView, with a script
 * appended so that images fit the page width.
 */
package com.ixrelin.multiartplatform.home.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.home.entity.ClassActiveInfoBean
import com.ixrelin.multiartplatform.home.presenter.ClassActiveDetailPresenter
import com.mirinor.baselibrary.entity.V2SimpleResponse
import kotlinx.android.synthetic.main.activity_class_active_detail.*

class ClassActiveDetailActivity : BaseMvpActivity<ClassActiveDetailPresenter>() {
    // Set from the bundle's "id" in initData, just before the request that sends it.
    var strId: String? = ""
    var classActiveInfoBean: ClassActiveInfoBean? = null
    var bundle: Bundle? = null
    override fun getPresenter(): ClassActiveDetailPresenter {
        return ClassActiveDetailPresenter()
    }

    override fun initData() {
        strId = mBundle.getString("id")
        getGoodsDetails()
    }

    private fun getGoodsDetails() {
        val map: MutableMap<String, String> = HashMap()
        // Appending an empty string makes the value non-null, so a null id is sent as the text
        // "null".
        map["id"] = strId + ""
        mPresenter.getActiveDetails(map)
    }

    override fun initView() {
        toolbar_back.setOnClickListener(this)
    }

    override fun getResId(): Int {
        return R.layout.activity_class_active_detail
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.toolbar_back -> {
                onBackPressed()
            }
        }
    }

    // A null data object leaves every text view showing null. Its content is then placed in the
    // page as the word "null".
    fun getActiveDetailsSuccess(detailInfoBean: OutLayerInfoBean<ClassActiveInfoBean>) {
        disDialogLoding()
        refreshUI(detailInfoBean.data)
    }

    private fun refreshUI(data: ClassActiveInfoBean?) {
        classActiveInfoBean = data
        // The same title fills both the toolbar and the heading inside the page.
        tvTitle.text = data?.title
        tvActiveTitle.text = data?.title
        tvTime.text = data?.create_time
        setWebViewContent(wvIntroduce, data?.content)
    }

    fun getActiveDetailsError(simpleResponse: V2SimpleResponse?) {
        // The toast appears only for a non-empty message, but the dialog is dismissed in every
        // case.
        if (simpleResponse != null && !TextUtils.isEmpty(simpleResponse.msg)) {
            toast(simpleResponse.msg + "")
        }
        disDialogLoding()
    }


    fun isDestroy(mActivity: Activity?): Boolean {
        // isDestroyed exists only from API 17, so the version check has to run before that call.
        return mActivity == null || mActivity.isFinishing || Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && mActivity.isDestroyed
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setWebViewContent(webview: WebView?, description: String?) {
        webview?.settings?.loadWithOverviewMode = true
        webview!!.isVerticalScrollBarEnabled = false
        webview.isHorizontalScrollBarEnabled = false
        webview.settings.textSize =
            WebSettings.TextSize.NORMAL
        webview.settings.javaScriptCanOpenWindowsAutomatically = true
        // File access from the page is turned off, while JavaScript stays on so that the appended
        // image script can run.
        webview.settings.allowUniversalAccessFromFileURLs = false
        webview.settings.allowFileAccess = false
        webview.settings.allowFileAccessFromFileURLs = false
        webview.settings.javaScriptEnabled = true
        // With a plain WebViewClient set, links open inside this WebView instead of being handed
        // to another app.
        webview.webViewClient = WebViewClient()
        webview.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN //适应内容大小
        val detail = "<html><body>$description</body></html>"

        var result = "<p style='font-size:18px;text-align:center;'></p>" + detail
        // Scale every image to the page width
        val imageScript =
            "<script type=\"text/javascript\">" +
                    "var imgs = document.getElementsByTagName('img');" +
                    "for(var i = 0; i<imgs.length; i++){" +
                    "imgs[i].style.width = '100%';" +
                    "imgs[i].style.height = 'auto';" +
                    "}" +
                    "</script>"
        // The script sits after the body, so the img elements already exist when it runs. For
        // example, a 1200px-wide image in a 360px view becomes 360px wide, and its height scales
        // to keep the ratio.
        result += imageScript
        // With a null base URL, relative links in the content have nothing to resolve against.
        webview.loadDataWithBaseURL(
            null,
            result,
            "text/html; charset=UTF-8",
            "utf-8",
            null
        )
    }

}
