/*
 * Shows one scheme item, looked up by an id, as a scrolling detail page with a media banner, text
 * fields and two HTML sections. initData reads the id, sets up the banner and asks the presenter
 * for details. The presenter's result arrives in getDetailsSuccess, which fills the page through
 * refreshUI. The banner's video player is captured on the first page change and then follows the
 * activity's pause, resume, back and destroy events.
 */
package com.ixrelin.multiartplatform.wisdom.activity

import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.home.adapter.MultipleTypesBannerAdapter
import com.ixrelin.multiartplatform.home.adapter.viewholder.VideoHolder
import com.ixrelin.multiartplatform.home.entity.BannerDataBean
import com.ixrelin.multiartplatform.utils.PreciseCompute
import com.ixrelin.multiartplatform.utils.StringUtils
import com.ixrelin.multiartplatform.widget.indicator.NumIndicator
import com.ixrelin.multiartplatform.wisdom.entity.SchemeBean
import com.ixrelin.multiartplatform.wisdom.presenter.WisdomShortVideoDetailPresenter
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.listener.OnPageChangeListener
import com.mirinor.baselibrary.entity.V2SimpleResponse
import kotlinx.android.synthetic.main.activity_wisdom_short_video_detail.*
import java.util.HashMap

/**
 * 智慧功能--短视频详情
 */
class WisdomShortVideoDetailActivity : BaseMvpActivity<WisdomShortVideoDetailPresenter>() {
    var bundle: Bundle? = null
    /**
     * Null until refreshUI runs. After that it holds the last loaded item, which the llShow click
     * passes on to the purchase screen.
     */
    var schemeBean: SchemeBean? = null
    var videoId: String? = null
    /**
     * Stays null until the banner first reports a page selection and its current view holder is a
     * VideoHolder.
     */
    var player: StandardGSYVideoPlayer? = null

    override fun getPresenter(): WisdomShortVideoDetailPresenter {
        return WisdomShortVideoDetailPresenter()
    }

    override fun getResId(): Int {
        return R.layout.activity_wisdom_short_video_detail
    }

    override fun initData() {
        // When the activity is opened through a URI, the id comes from its "id" query parameter.
        // Otherwise it comes from the "id" extra in mBundle.
        if (intent.data != null) { // 从外部访问
            videoId = intent.data!!.getQueryParameter("id")
        } else {
            videoId = mBundle.getString("id")
        }

        banner
                .addBannerLifecycleObserver(this)
                .setIndicator(NumIndicator(this))
                .setIndicatorGravity(IndicatorConfig.Direction.RIGHT)
                .setAdapter(multipleTypesBannerAdapter)
                .addOnPageChangeListener(object : OnPageChangeListener {
                    override fun onPageSelected(position: Int) {
                        Log.e("--", "position:$position")
                        // The first selection only captures the player and returns without
                        // resetting it. On later selections, leaving for any page other than 0
                        // resets the player. For example, swiping from page 0 to page 1 resets the
                        // video.
                        if (player == null) {
                            var viewHolder = banner.adapter.viewHolder
                            if (viewHolder is VideoHolder) { //判断不为空
                                player = viewHolder.player //拿到当前播放器
                            }
                            return
                        }
                        if (position != 0) {
                            player!!.onVideoReset()
                        }
                    }

                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
                    override fun onPageScrollStateChanged(state: Int) {}
                })
        getDetails()
    }

    /**
     * Created lazily on first access, which happens in initData's setAdapter call. It starts with
     * no data until refreshUI supplies the list.
     */
    private val multipleTypesBannerAdapter: MultipleTypesBannerAdapter by lazy { MultipleTypesBannerAdapter(this, null) }

    /**
     * 查询案例详情
     */
    private fun getDetails() {
        val param = HashMap<String, String>()
        // The string template turns a null id into the text "null" rather than omitting the key.
        param["id"] = "$videoId"
        mPresenter.getDetails(param)
    }

    var bannerDataBeanList: MutableList<BannerDataBean>? = null
    override fun initView() {
        // Toolbar opacity follows the scroll offset up to the toolbar height. For example, with a
        // 200px toolbar, y = 50 gives alpha 0.25, and anything past 200 stays fully opaque.
        svContent.setCallbacks { x, y, oldX, oldY ->
            val maxScrollPaddingTop = toolbar.height
            val alpha: Float
            alpha = if (y <= 0) {
                0f
            } else if (y > 0 && y <= maxScrollPaddingTop) {
                PreciseCompute.div(y.toDouble(), maxScrollPaddingTop.toDouble()).toFloat()
            } else {
                1f
            }
            toolbar.alpha = alpha
        }
        llShow.setOnClickListener(this)

        toolbar_back.setOnClickListener(this)
        rlTopBlack.setOnClickListener(View.OnClickListener {
            onBackPressed()
        })
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.llShow -> {
                bundle = Bundle()
                bundle!!.putString("type", "1")
                bundle!!.putParcelable("content", schemeBean)
                startActivity(this, bundle, BeneficialWisdomBuyActivity::class.java)
            }
            R.id.toolbar_back -> {
                onBackPressed()
                return
            }
        }
    }

    fun getDetailsSuccess(detailInfoBean: OutLayerInfoBean<SchemeBean>) {
        refreshUI(detailInfoBean.data)
    }

    private fun refreshUI(data: SchemeBean?) {
        schemeBean = data
        tvTitle.text = data?.scheme_name

        tvVideoTitle.text = data?.scheme_name
        try {
            // Only the part before the first space is shown. The try block keeps a malformed value
            // from breaking the rest of the refresh.
            if (!StringUtils.isEmpty(data?.store_entry_time)) {
                val split = data?.store_entry_time!!.split(" ")
                tvIntoPlatTime.text = split[0]
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        tvTurnover.text = data?.store_sales
        tvConvertTheNumber.text = data?.conversion_num

        setWebViewContent(wvIntroductionContent, data?.store_introduction)
        setWebViewContent(wvActiveCaseContent, data?.content)

        // A fresh list is built on each load. The video entry, type 2, is added first, so when a
        // video exists it occupies banner page 0, the page the reset logic in onPageSelected
        // treats specially.
        bannerDataBeanList = ArrayList<BannerDataBean>()
        if (!StringUtils.isEmpty(data?.video_url)) {
            bannerDataBeanList?.add(BannerDataBean(data?.video_url, "", 2))
        }
        // img holds comma-separated values, each becoming a type 1 entry. A null img yields no
        // entries.
        val split = data?.img?.split(",").orEmpty()

        for (i in split.indices) {
            bannerDataBeanList?.add(BannerDataBean(split[i], "", 1))
        }

        // The purchase entry is shown only when is_charge is exactly "1".
        if ("1" == data?.is_charge) {
            llShow.visibility = View.VISIBLE
        } else {
            llShow.visibility = View.GONE
        }

        multipleTypesBannerAdapter.setDatas(bannerDataBeanList)
        multipleTypesBannerAdapter.notifyDataSetChanged()
    }

    override fun onPause() {
        super.onPause()
        // player is null until a page has been selected, so pausing and resuming do nothing before
        // that.
        if (player != null) {

            player!!.onVideoPause()
        }
    }

    override fun onResume() {
        super.onResume()
        if (player != null) {
            player!!.onVideoResume()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases every video held by the shared GSYVideoManager, not only this screen's player.
        GSYVideoManager.releaseAllVideos()
    }

    override fun onBackPressed() {
        if (player != null) {
            // Callbacks are cleared before the default back handling so the player no longer
            // reports to this activity.
            player!!.setVideoAllCallBack(null)
        }
        super.onBackPressed()
    }

    /**
     * Applies the same settings to both content WebViews and loads the given HTML fragment inside
     * a minimal page. File access is turned off and JavaScript is turned on for the inline script.
     */
    private fun setWebViewContent(webview: WebView, description: String?) {
        val webSettings = webview.settings
        webSettings.loadWithOverviewMode = true
        webview.isVerticalScrollBarEnabled = false
        webview.isHorizontalScrollBarEnabled = false
        webSettings.textSize = WebSettings.TextSize.NORMAL
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        webSettings.allowUniversalAccessFromFileURLs = false
        webSettings.allowFileAccess = false
        webSettings.allowFileAccessFromFileURLs = false
        webview.settings.javaScriptEnabled = true
        webview.webViewClient = WebViewClient()
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN

        val html = "<html><body>$description</body></html>"
        // The appended script stretches every img to full width with automatic height so images
        // fit the single-column layout. A null description is inserted as the text "null".
        val data = "<p style='font-size:18px;text-align:center;'></p>$html<script type=\"text/javascript\">var imgs = document.getElementsByTagName('img');for(var i = 0; i<imgs.length; i++){imgs[i].style.width = '100%';imgs[i].style.height = 'auto';}</script>"
        webview.loadDataWithBaseURL(null, data, "text/html; charset=UTF-8", "utf-8", null)
    }

    fun getDetailsError(simpleResponse: V2SimpleResponse?) {

    }
}
