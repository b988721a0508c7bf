/*
 * Shows one project's detail page and lets the user collect it, share it, buy it or send an intent
 * application. The project id comes from the launching deep link's "id" query parameter or,
 * failing that, from the bundle. initData asks the presenter for details, and getDetailsSuccess
 * hands the data to refreshUI, which fills the banner, subtitle, three WebViews and the optional
 * sections. A scroll listener and a tab listener keep the toolbar fade, selected tab and scroll
 * position in step, using section heights measured in onWindowFocusChanged. The public *Success
 * and *Error methods are the presenter's callbacks and close the loading dialog that the request
 * methods open.
 */
package com.ixrelin.multiartplatform.wisdom.activity

import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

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
import com.ixrelin.multiartplatform.utils.PreciseCompute
import com.ixrelin.multiartplatform.utils.StringUtils
import com.ixrelin.multiartplatform.widget.CommonSharePopupWindow
import com.ixrelin.multiartplatform.widget.LollipopFixedWebView
import com.ixrelin.multiartplatform.widget.SlidingTabScrollView
import com.ixrelin.multiartplatform.widget.indicator.NumIndicator
import com.ixrelin.multiartplatform.widget.tablayout.DslTabLayout
import com.ixrelin.multiartplatform.wisdom.entity.ProjectInfoBean
import com.ixrelin.multiartplatform.wisdom.presenter.WisdomProjectToJoinDetailPresenter
import com.youth.banner.Banner
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.listener.OnPageChangeListener
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse

import java.util.ArrayList
import java.util.HashMap

import kotlin.text.split

class WisdomProjectToJoinDetailActivity : BaseMvpActivity<WisdomProjectToJoinDetailPresenter>(), View.OnClickListener {
    /**
     * Project id sent with every request. It is null if neither the deep link nor the bundle
     * supplies one, and the strId + "" concatenations then send the text "null".
     */
    var strId: String? = null
    /**
     * Taken from the banner's VideoHolder on the first page selection while it is still null. The
     * lifecycle overrides only touch it after that.
     */
    var player: StandardGSYVideoPlayer? = null
    var projectInfoBean: ProjectInfoBean? = null
    /**
     * True only while the scroll callback is setting the tab itself. The tab listener checks it so
     * that this change does not scroll the view back.
     */
    private var IsSlide = false
    var bannerDataBeanList: MutableList<BannerDataBean>? = null
    private val multipleTypesBannerAdapter: MultipleTypesBannerAdapter by lazy {
        MultipleTypesBannerAdapter(this, null)
    }
    /**
     * These are cumulative bottoms of the first one, two and three content sections. They stay 0
     * until onWindowFocusChanged measures them.
     */
    private var height1: Int = 0
    private var height2: Int = 0
    private var height3 = 0
    /**
     * Index of the last tab reported by the tab listener, whether the user picked it or the scroll
     * callback set it.
     */
    var position = -1
    /**
     * "0" means woman and "1" means man. The default "0" matches cbWoman being checked in
     * initData.
     */
    var sex: String = "0"
    /**
     * Mirrors the server's is_collect flag. onClick unwraps it with !!, so it must stay non-null.
     */
    var isCollect: Boolean? = false
    override fun getPresenter(): WisdomProjectToJoinDetailPresenter {
        return WisdomProjectToJoinDetailPresenter()
    }

    override fun getResId(): Int {
        return R.layout.activity_wisdom_project_to_join_detail
    }


    override fun initData() {

        // A deep-link URI takes precedence over the extras bundle.
        if (getIntent().getData() != null) {
            strId = getIntent().getData()!!
                .getQueryParameter("id")

        } else {
            strId = mBundle.getString("id")
        }
        // The two checkboxes act as a radio pair. Each click handler unchecks the other, and these
        // defaults must agree with sex = "0".
        val cbWoman = findViewById<CheckBox>(R.id.cbWoman)
        cbWoman.setChecked(true)
        val cbMan = findViewById<CheckBox>(R.id.cbMan)
        cbMan.setChecked(false)
        findViewById<Banner<*, *>>(R.id.banner).addBannerLifecycleObserver(this)//添加生命周期观察者
            .setIndicator(NumIndicator(this))
            .setIndicatorGravity(IndicatorConfig.Direction.RIGHT)
            .setAdapter(multipleTypesBannerAdapter)
            .addOnPageChangeListener(object : OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {

                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                // On the first selection the player is still null, so this only grabs it if the
                // adapter's current holder is a VideoHolder. Later selections reset the video
                // whenever the user leaves page 0.
                override fun onPageSelected(position: Int) {

                    Log.e("--", "position:" + position)
                    if (player == null) {
                        var bannerTmp = findViewById<Banner<*, *>>(R.id.banner)
                        val adapter = bannerTmp.getAdapter()
                        var viewHolder = adapter.getViewHolder()
                        if (viewHolder is VideoHolder) {//判断是否需要获取ViewHolder
                            player = viewHolder.player
                        }
                    } else {
                        // When video_url is present, page 0 is the video entry, because refreshUI
                        // adds it before the images.
                        if (position != 0) {
                            player!!.onVideoReset()//判断是否要暂停以及回收所有的视频资源
                        }
                    }
                }

            })
        findViewById<Banner<*, *>>(R.id.banner).isAutoLoop(false)

        getDetails()
    }

    /**
     * Also runs again after a successful intent submission, so that has_intend is re-read and the
     * form can hide.
     */
    private fun getDetails() {
        var map: HashMap<String, String> = HashMap()
        map["id"] = strId + ""

        mPresenter.getDetails(map)
    }

    override fun initView() {
        findViewById<RelativeLayout>(R.id.rlytPromotedSubmit).setOnClickListener(this)
        findViewById<CheckBox>(R.id.cbWoman).setOnClickListener(this)
        findViewById<CheckBox>(R.id.cbMan).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rlytSubmit).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rlytCollect).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rlytRight).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.toolbar_back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onBackPressed()
            }
        })
        findViewById<RelativeLayout>(R.id.rlTopBlack).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onBackPressed()
            }
        })
        findViewById<SlidingTabScrollView>(R.id.svContent).setCallbacks(object : SlidingTabScrollView.Callbacks {
            override fun onScrollChanged(x: Int, y: Int, oldx: Int, oldy: Int) {

                //滑动顶部toolbar变色透明度渐变
                val toolDis: Int = findViewById<Toolbar>(R.id.toolbar).height
                // Alpha rises linearly over the toolbar's height. With a 100 px toolbar, y = 40
                // gives 0.4, and y = 150 stays at 1.
                val alpha: Float = if (y <= 0) {
                    0F
                } else if (y > 0 && y <= toolDis) {
                    PreciseCompute.div(y.toDouble(), toolDis.toDouble()).toFloat()
                } else {
                    1f
                }
                findViewById<Toolbar>(R.id.toolbar).alpha = alpha

                // Maps scroll y to a tab. With heights 500, 1200 and 1800, y = 700 selects tab 1,
                // while y ≥ 1800 leaves the tab unchanged.
                IsSlide = true
                if (y < height1) {
                    findViewById<DslTabLayout>(R.id.dlTab).setCurrentItem(0)
                } else if (y >= height1 && y < height2) {
                    findViewById<DslTabLayout>(R.id.dlTab).setCurrentItem(1)
                } else if (y >= height2 && y < height3) {
                    findViewById<DslTabLayout>(R.id.dlTab).setCurrentItem(2)
                }
                IsSlide = false
            }
        })
        findViewById<DslTabLayout>(R.id.dlTab)?.configTabLayoutConfig {
            onSelectIndexChange = { fromIndex, selectIndexList, select, fromUser ->
                position = selectIndexList.first()
                if (!IsSlide && !select && fromUser) {
                    Log.e("tabSelect", "我的执行位置 index = " + selectIndexList.first())
                    if (selectIndexList.first() == 0) {//找到对应位置的条目
                        // Tab 0 goes to the top, tab 1 to height1 and tab 2 to height2, which are
                        // the tops of the second and third sections.
                        findViewById<SlidingTabScrollView>(R.id.svContent).smoothScrollTo(0, 0)
                    } else if (selectIndexList.first() == 1) {//找到对应位置的条目
                        findViewById<SlidingTabScrollView>(R.id.svContent).smoothScrollTo(0, height1)
                    } else if (selectIndexList.first() == 2) {//找到对应位置的条目
                        findViewById<SlidingTabScrollView>(R.id.svContent).smoothScrollTo(0, height2)
                    }
                }
            }
            onSelectViewChange = { fromView, selectViewList, select, fromUser ->

            }

        }
    }

    var bundle: Bundle? = null

    override fun onClick(v: View?) {
        when (v?.id) {
            // Passes type "2" and the whole loaded bean. If details have not arrived yet, the bean
            // is null.
            R.id.rlytPromotedSubmit -> {//立即购买

                bundle = Bundle()
                bundle?.putString("type", "2")
                bundle?.putParcelable("content", projectInfoBean)
                startActivity(
                    this,
                    bundle,
                    BeneficialWisdomBuyActivity::class.java
                )

            }
            R.id.cbWoman -> {
                sex = "0"
                findViewById<CheckBox>(R.id.cbMan).setChecked(false)
                findViewById<CheckBox>(R.id.cbWoman).setChecked(true)

            }
            R.id.cbMan -> {
                sex = "1"
                findViewById<CheckBox>(R.id.cbMan).setChecked(true)
                findViewById<CheckBox>(R.id.cbWoman).setChecked(false)
            }
            R.id.rlytSubmit -> {//提交意向申请

                submitIntendApply()
            }
            // The flag and label change only in the success callbacks, not here, so a failed
            // request leaves the state unchanged.
            R.id.rlytCollect -> {
                if (isCollect!!) {
                    cancelCollect()
                } else {
                    addCollect()
                }
            }
            // Both share entries first fetch the share domain. The popup opens only once that
            // result is handled in getClockInShareUrlSuccess.
            R.id.rlTopRight -> {
                mPresenter.getShareDomainUrl(HashMap<String, String>())
            }
            R.id.rlytRight -> {
                mPresenter.getShareDomainUrl(HashMap<String, String>())
            }
        }
    }

    /**
     * Type "3" is sent with the project id. The loading dialog opened here is closed by
     * addCollectionSuccess or addCollectionError.
     */
    private fun addCollect() {
        showDialogLoding()
        var map: HashMap<String, String> = HashMap()
        map["type"] = "3"
        map["id"] = strId + ""

        mPresenter.addCollection(map)
    }

    private fun cancelCollect() {
        showDialogLoding()
        var map: HashMap<String, String> = HashMap()
        map["type"] = "3"
        map["id"] = strId + ""

        mPresenter.cancelCollection(map)
    }

    /**
     * Only checks that each field is non-empty, in the order name, phone, message. It stops with a
     * toast at the first empty one.
     */
    private fun submitIntendApply() {
        val edtName = findViewById<EditText>(R.id.edtName).text.toString()
        val edtPhoneNum = findViewById<EditText>(R.id.edtPhoneNum).text.toString()
        val edtLeaveMsg = findViewById<EditText>(R.id.edtLeaveMsg).text.toString()

        if (edtName.length <= 0) {
            toast("请输入姓名")
        } else {
            if (edtPhoneNum.length <= 0) {
                toast("请输入手机号")
            } else {
                if (edtLeaveMsg.length <= 0) {
                    toast("请输入留言信息")
                } else {
                    var map: HashMap<String, String> = HashMap()
                    map["projectId"] = strId + ""
                    map["sex"] = sex
                    map["mobile"] = edtPhoneNum + ""
                    map["msg"] = edtLeaveMsg + ""
                    map["realName"] = edtName + ""

                    // The loading dialog is shown only once all three fields pass. It is closed by
                    // submitIntendApplySuccess or submitIntendApplyError.
                    showDialogLoding()
                    mPresenter.submitIntendApply(map)
                }
            }
        }
    }

    /**
     * Re-measures on every focus change, so the offsets follow layout changes such as WebViews
     * finishing loading. Example: sections 500, 700 and 600 tall give 500, 1200 and 1800.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        //选项卡跳转到对应位置
        height1 = findViewById<LinearLayout>(R.id.llBrandIntroduce).getMeasuredHeight()//项目介绍距离顶部距离

        height2 = (findViewById<LinearLayout>(R.id.llBrandIntroduce).getMeasuredHeight()
                + findViewById<LinearLayout>(R.id.llProjectIntroduce).getMeasuredHeight())//所属行业距离顶部

        height3 = findViewById<LinearLayout>(R.id.llBrandIntroduce).getMeasuredHeight() + findViewById<LinearLayout>(R.id.llProjectIntroduce).getMeasuredHeight() + findViewById<LinearLayout>(
            R.id.llIndustryIntroduce
        ).getMeasuredHeight()
    }

    fun getDetailsSuccess(detailInfoBean: OutLayerInfoBean<ProjectInfoBean>) {
        refreshUI(detailInfoBean.data)
    }

    fun getDetailsError(error: V2SimpleResponse?) {

    }

    /**
     * Stores the bean for buying and sharing, then rebuilds every data-driven view. It also runs
     * again after each intent submission.
     */
    private fun refreshUI(data: ProjectInfoBean?) {

        projectInfoBean = data
        findViewById<TextView>(R.id.tvVideoTitle).text = data?.project_name

        // join_count must be non-null, because the !! at the setSpan call throws otherwise.
        val join_count = data?.join_count
        val intention_count = data?.intention_count


        // Builds "全国" + join count in red + "家加盟店铺 | " + intention count in red + "人有意向". For
        // example, 120 and 35 produce "全国120家加盟店铺 | 35人有意向" with both numbers colored.
        val ssb = SpannableStringBuilder()
        ssb.append("全国");

        val span0 = SpannableString(join_count)
        // A span object can be attached to only one range, so the second number gets its own
        // ForegroundColorSpan.
        val span = ForegroundColorSpan(getResources().getColor(R.color.textFF2D1A))//需要重复！
        span0.setSpan(span, 0, join_count!!.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssb.append(span0);

        ssb.append("家加盟店铺  |  ");

        val span1 = SpannableString(intention_count)
        span1.setSpan(ForegroundColorSpan(getResources().getColor(R.color.textFF2D1A)), 0, span1.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssb.append(span1);
        ssb.append("人有意向");

        findViewById<TextView>(R.id.tvSubTitle).text = (ssb)

        setWebViewContent(findViewById<LollipopFixedWebView>(R.id.wvIntroduce), data?.brand_introduction)
        setWebViewContent(findViewById<LollipopFixedWebView>(R.id.wvProjectIntroduce), data?.content)
        setWebViewContent(findViewById<LollipopFixedWebView>(R.id.wvIndustryShow), data?.industry_show)


        // The list is rebuilt from scratch on each refresh. The video, with type 2, comes first
        // when present, followed by images with type 1.
        bannerDataBeanList = ArrayList()
        if (!StringUtils.isEmpty(data?.video_url)) {
            bannerDataBeanList?.add(BannerDataBean(data?.video_url, "", 2))
        }
        // img is a comma-separated list of image URLs. A null img adds none. An empty string
        // still yields one entry, an empty URL.
        val urls: List<String> = data?.img?.split(",").orEmpty()
        // Adds one type 1 entry per URL, in split order. For "a.jpg,b.jpg" that gives two entries.
        for (x in 0..(urls.size - 1) step (1)) {
            bannerDataBeanList?.add(BannerDataBean(urls.get(x), "", 1))
        }
        multipleTypesBannerAdapter?.setDatas(bannerDataBeanList)
        multipleTypesBannerAdapter?.notifyDataSetChanged()

        // The no-argument Handler posts to the current thread's looper. Item 1 is selected 200 ms
        // later.
        Handler().postDelayed(Runnable {
            findViewById<Banner<*, *>>(R.id.banner).setCurrentItem(1)
        }, 200)
        // When has_intend is "1", the intent form is hidden.
        if ("1" == data?.has_intend) {
            findViewById<LinearLayout>(R.id.llytYiXiang).setVisibility(View.GONE)
        } else {
            findViewById<LinearLayout>(R.id.llytYiXiang).setVisibility(View.VISIBLE)
        }

        // Only the exact string "1" counts as collected. Null or any other value resets the flag
        // and label.
        if ("1" == data?.is_collect) {
            isCollect = true
            findViewById<TextView>(R.id.tvCollect).setText("已收藏")
        } else {
            isCollect = false
            findViewById<TextView>(R.id.tvCollect).setText("收藏")
        }

        // The meeting block is shown and filled only when has_meeting is "1". Otherwise it is
        // hidden, and its texts keep whatever they held before.
        if ("1" == data?.has_meeting) {
            findViewById<LinearLayout>(R.id.llytTGh).setVisibility(View.VISIBLE)

            findViewById<TextView>(R.id.tvTghTitle).text = data?.project_name
            findViewById<TextView>(R.id.tvTime).text = data?.meeting_start_time
            findViewById<TextView>(R.id.tvAddress).text = data?.meeting_address
            findViewById<TextView>(R.id.tvPhone).text = data?.mobile
            findViewById<TextView>(R.id.tvLeaderName).text = data?.contact
        } else {
            findViewById<LinearLayout>(R.id.llytTGh).setVisibility(View.GONE)
        }

    }

    /**
     * Re-fetches the details so that refreshUI re-reads has_intend and can hide the form.
     */
    fun submitIntendApplySuccess(v2GeneralResult: V2GeneralResult<out Any>?) {
        disDialogLoding()
        toast("提交成功")
        getDetails()
    }

    fun submitIntendApplyError(error: V2SimpleResponse?) {
        disDialogLoding()
    }

    /**
     * Updates the flag and label to match the server only after the request succeeds.
     */
    fun addCollectionSuccess(v2GeneralResult: V2GeneralResult<out Any>?) {
        disDialogLoding()
        isCollect = true
        findViewById<TextView>(R.id.tvCollect).setText("已收藏")
        toast("收藏成功")
    }

    fun addCollectionError(error: V2SimpleResponse?) {
        disDialogLoding()
        toast(error?.msg + "")
    }

    /**
     * Mirrors addCollectionSuccess: the flag returns to false and the label to "收藏".
     */
    fun cancelCollectionSuccess(v2GeneralResult: V2GeneralResult<out Any>?) {
        disDialogLoding()
        isCollect = false
        findViewById<TextView>(R.id.tvCollect).setText("收藏")
        toast("取消成功")
    }

    fun cancelCollectionError(error: V2SimpleResponse?) {
        disDialogLoding()
        toast(error?.msg + "")
    }

    /**
     * Both lifecycle hooks act only if a player was captured from the banner.
     */
    override fun onPause() {
        super.onPause()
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

    /**
     * Releases every video held by the shared GSYVideoManager, not just this page's player.
     */
    override fun onDestroy() {
        super.onDestroy()
        GSYVideoManager.releaseAllVideos()
    }

    /**
     * Clears the player's callbacks before finishing, so no video callback reaches this activity
     * after it leaves.
     */
    override fun onBackPressed() {

        if (player != null) {
            player!!.setVideoAllCallBack(null)
        }
        super.onBackPressed()
    }


    fun getClockInShareUrlError(error: V2SimpleResponse?) {
        disDialogLoding()
    }

    var baseUrl: String? = null
    /**
     * Keeps the "senior" domain for building the share link, then opens the share popup.
     */
    fun getClockInShareUrlSuccess(out: OutLayerInfoBean<ShareDomainInfoBean>) {
        baseUrl = out.data?.senior
        openSelectSharePop()
    }

    /**
     * 打开选择分享途径弹窗
     *
     */
    private fun openSelectSharePop() {
        // Offers two buttons, WeChat chat and WeChat Moments. Both ignore the bitmap and share the
        // same web link.
        var window = CommonSharePopupWindow(this, null)
        window.setOnButtonClickListener(object : CommonSharePopupWindow.OnButtonClickListener {
            override fun OnClickWeiXin(bmp: Bitmap?) {
                shareToPlatform(SHARE_MEDIA.WEIXIN)
            }

            override fun OnClickPengYouQuan(bmp: Bitmap?) {
                shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
            }

        })
        window.showWindow(this.getWindow().getDecorView().getRootView())
    }

    /**
     * 分享到指定平台
     *
     */
    private fun shareToPlatform(plat: SHARE_MEDIA) {
        val image = UMImage(this, R.mipmap.ic_launcher)

        val projectDetailShareUrl = ShareInfoConstants.getProjectDetailShareUrl(baseUrl, strId)
        val web = UMWeb("" + projectDetailShareUrl)
        web.setDescription("" + projectInfoBean?.project_name)
        web.setThumb(image)  //缩略图
        web.setTitle("" + projectInfoBean?.project_name)

        ShareAction(this).withMedia(web).setPlatform(plat).setCallback(object : UMShareListener {
            override fun onStart(share_media: SHARE_MEDIA?) {

            }

            override fun onResult(share_media: SHARE_MEDIA) {
                toast("分享成功")
            }

            override fun onError(
                share_media: SHARE_MEDIA,
                throwable: Throwable
            ) {
                toast("分享失败")
            }

            override fun onCancel(share_media: SHARE_MEDIA) {
                toast("分享取消")
            }
        }).share()
    }

    /**
     * Configures the WebView for inline HTML with JavaScript on and file access off, then loads
     * the description. The three content WebViews all use it.
     */
    private fun setWebViewContent(webview: WebView, description: String?) {
        val webSettings = webview.getSettings()
        webSettings.setLoadWithOverviewMode(true)
        webview.setVerticalScrollBarEnabled(false)
        webview.setHorizontalScrollBarEnabled(false)

        webSettings.setTextSize(WebSettings.TextSize.NORMAL)

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true)
        webSettings.setAllowUniversalAccessFromFileURLs(false)
        webSettings.setAllowFileAccess(false)
        webSettings.setAllowFileAccessFromFileURLs(false)
        webview.getSettings().setJavaScriptEnabled(true)
        webview.setWebViewClient(WebViewClient())

        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN)

        // Inserts the description raw into the body and adds a script that sets every img to full
        // width and auto height. This stops wide images from overflowing the single-column layout.
        val data = "<p style='font-size:18px;text-align:center;'></p>" + "<html><body>" + description + "</body></html>" + "<script type=\"text/javascript\">" + "var imgs = document.getElementsByTagName('img');" + "for(var i = 0; i<imgs.length; i++){" + "imgs[i].style.width = '100%';" + "imgs[i].style.height = 'auto';" + "}" + "</script>"

        // Loads with a null base URL and UTF-8 encoding so that the Chinese text renders
        // correctly.
        webview.loadDataWithBaseURL(null, data, "text/html; charset=UTF-8", "utf-8", null)
    }
}
