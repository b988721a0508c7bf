/*
 * Shows a web page in a WebView. initData reads the extras and loads the url. The chrome client
 * set up in initView checks strType whenever the page reports a title, so the fixed title of type
 * "2" is never replaced. Back first walks through the page history before leaving the screen.
 */
package com.ixrelin.multiartplatform.live.activity

import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.live.presenter.WebPresenter
import com.ixrelin.multiartplatform.utils.StringUtils
import kotlinx.android.synthetic.main.activity_web.*

/**
 * 网页 of the live module. Unlike the other pages it is started with plain intent extras: "url"
 * and "type", where type "2" is the paid-service agreement (its title is fixed); any other page
 * shows its own title.
 */
class WebActivity : BaseMvpActivity<WebPresenter>() {

    // Null until initData reads it, and a null or any other type lets page titles through.
    private var strType: String? = null

    override fun getResId(): Int {
        return R.layout.activity_web
    }

    override fun getPresenter(): WebPresenter {
        return WebPresenter()
    }

    override fun initView() {
        toolbar_back.setOnClickListener(this)
        web_view.settings.javaScriptEnabled = true
        web_view.settings.domStorageEnabled = true
        // A plain WebViewClient keeps followed links loading in this WebView instead of handing
        // them to another app.
        web_view.webViewClient = WebViewClient()
        web_view.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                if ("2" != strType && !StringUtils.isEmpty(title)) {
                    tvTitle.text = title
                }
            }
        }
    }

    override fun initData() {
        strType = intent.getStringExtra("type")
        if ("2" == strType) {
            tvTitle.text = "用户付费协议"
        }
        val url = intent.getStringExtra("url")
        // With an empty or missing url nothing is loaded.
        if (!StringUtils.isEmpty(url)) {
            web_view.loadUrl(url!!)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.toolbar_back -> onBackPressed()
        }
    }

    override fun onBackPressed() {
        // The toolbar button ends here too, so both go back one page while there is history and
        // close the screen only from the first page.
        if (web_view.canGoBack()) {
            web_view.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        web_view.destroy()
        super.onDestroy()
    }
}
