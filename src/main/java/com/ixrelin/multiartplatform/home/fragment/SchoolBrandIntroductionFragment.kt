/*
 * Shows an HTML introduction text inside a WebView. newInstance puts the text in the fragment
 * arguments under "content", and initData reads it back and passes it to setWebViewContent. That
 * method sets up the WebView, wraps the text in a page with a script that sizes its images, and
 * loads the result.
 */
package com.ixrelin.multiartplatform.home.fragment

import android.os.Bundle
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.home.presenter.SchoolBrandIntroductionPresenter
import com.mirinor.baselibrary.base.BaseMvpFragment

/**
 * 品牌介绍Fragment
 */
class SchoolBrandIntroductionFragment : BaseMvpFragment<SchoolBrandIntroductionPresenter>() {
    var content: String? = ""
    var bundle: Bundle? = null

    companion object {
        /**
         * The "content" key here must match the key initData reads, or the page loads empty.
         */
        fun newInstance(content: String?): SchoolBrandIntroductionFragment {
            val f = SchoolBrandIntroductionFragment()
            val bundle = Bundle()
            bundle.putString("content", content)
            f.arguments = bundle
            return f
        }
    }

    override fun initView(v: View) {

    }

    override fun initData() {
        // With no arguments or no stored key, content is null and the template below renders the
        // literal text "null".
        content = arguments?.getString("content")
        // requireView throws IllegalStateException if this runs before the fragment's view exists.
        setWebViewContent(requireView().findViewById(R.id.wvIntroduce), content)
    }

    /**
     * 加载提取activity的description的值到WebView中
     *
     * @param Description
     */
    private fun setWebViewContent(webview: WebView, Description: String?) {
        val settings: WebSettings = webview.getSettings()
        settings.setLoadWithOverviewMode(true)
        webview.setVerticalScrollBarEnabled(false);
        webview.setHorizontalScrollBarEnabled(false)
        settings.setTextSize(WebSettings.TextSize.NORMAL);//设置文本显示大小
        settings.javaScriptCanOpenWindowsAutomatically = true;
        settings.allowUniversalAccessFromFileURLs = false;
        settings.allowFileAccess = false
        settings.allowFileAccessFromFileURLs = false
        webview.getSettings().javaScriptEnabled = true;
        webview.setWebViewClient(WebViewClient());
        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN;
        val body = Description
        val html = "<html><body>$body</body></html>"

        // The script comes after the body so every img tag already exists when it runs; for
        // example, an 800x600 image in a 400px-wide view shows at 400x300.
        val final = "<p style='font-size:18px;text-align:center;'>" + "</p>" + html + "<script type=\"text/javascript\">" +
                "var imgs = document.getElementsByTagName('img');" + // 获取所有图片
                "for(var i = 0; i<imgs.length; i++){" +
                "imgs[i].style.width = '100%';" + // 宽度设置
                "imgs[i].style.height = 'auto';" + // 高度设置
                "}" +
                "</script>"
        // loadDataWithBaseURL takes the markup as-is, so '#' and '%' in the content need no
        // escaping, and UTF-8 keeps Chinese text intact.
        webview.loadDataWithBaseURL(null, final, "text/html; charset=UTF-8", "utf-8", null);
    }

    override fun getResId(): Int {
        return R.layout.frag_school_brand_introduction
    }

    override fun getPresenter(): SchoolBrandIntroductionPresenter = SchoolBrandIntroductionPresenter()
}
