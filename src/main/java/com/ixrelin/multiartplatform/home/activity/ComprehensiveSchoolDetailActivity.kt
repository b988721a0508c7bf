/*
 * Shows the detail page for one item chosen by id and wires its header, image and video banner,
 * category tabs, collect toggle, sharing and navigation. initData reads the id, sets up the pager,
 * tabs and banner, then asks the presenter for the detail using the stored latitude and longitude.
 * The detail result flows into refreshUI, which fills the views and then requests the category
 * list. That result builds one tab and one content fragment per category. Collecting and sharing
 * each send a presenter request and act only in the matching public Success method.
 */
package com.ixrelin.multiartplatform.home.activity

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

import com.gyf.immersionbar.ImmersionBar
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
import com.ixrelin.multiartplatform.comprehensive.entity.ComprehensiveSchoolInfoBean
import com.ixrelin.multiartplatform.comprehensive.entity.SynthesisCateBean
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.entity.ShareDomainInfoBean
import com.ixrelin.multiartplatform.home.adapter.MainAdapter
import com.ixrelin.multiartplatform.home.adapter.MultipleTypesBannerAdapter
import com.ixrelin.multiartplatform.home.adapter.viewholder.VideoHolder
import com.ixrelin.multiartplatform.home.entity.BannerDataBean
import com.ixrelin.multiartplatform.home.fragment.ComprehensiveSchoolContentFragment
import com.ixrelin.multiartplatform.home.presenter.ComprehensiveSchoolDetailPresenter
import com.ixrelin.multiartplatform.utils.DensityUtil
import com.ixrelin.multiartplatform.utils.FakeNavUtils
import com.ixrelin.multiartplatform.utils.PreferenceProvider
import com.ixrelin.multiartplatform.utils.StringUtils
import com.ixrelin.multiartplatform.widget.CommonSharePopupWindow
import com.ixrelin.multiartplatform.widget.indicator.NumIndicator
import com.ixrelin.multiartplatform.widget.tablayout.DslTabLayout
import com.ixrelin.multiartplatform.widget.tablayout.ViewPager2Delegate
import com.youth.banner.Banner
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.listener.OnPageChangeListener
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse

/**
 * The public methods ending in Success or Error receive the presenter's results. Each one that
 * follows a request showing the loading dialog hides that dialog again.
 */
class ComprehensiveSchoolDetailActivity :
    BaseMvpActivity<ComprehensiveSchoolDetailPresenter>() {
    /**
     * Id sent under "id" in every request. It is read from preferences when the intent carries
     * data, otherwise from the bundle key "id".
     */
    var strId: String? = ""
    /**
     * Taken from the share-domain response's senior field and passed with strId to
     * ShareInfoConstants.getShopShareUrl when building the shared link.
     */
    var baseUrl: String? = null
    /**
     * Every entry is bound to vpContent by ViewPager2Delegate in initData. Only dlTab is ever
     * added.
     */
    val tabLayoutList: MutableList<DslTabLayout> = ArrayList()
    /**
     * Filled by tabAddView in category order, so fragment i belongs to tab view i. The whole list
     * is handed to smartPagerAdapter once all categories are added.
     */
    private val fragmentList: MutableList<Fragment> by lazy { arrayListOf() }
    /**
     * Null until the first non-null detail arrives. It supplies the name used for share title and
     * description, and the lat/lon used for navigation.
     */
    var shopInfoBean: ComprehensiveSchoolInfoBean? = null
    /**
     * Captured from the banner's current VideoHolder on a page selection while still null. After
     * that it is reset on banner changes and has its callbacks cleared on back and destroy.
     */
    var player: StandardGSYVideoPlayer? = null
    var bannerDataBeanList: MutableList<BannerDataBean>? = null
    /**
     * Created with no data; refreshUI supplies the banner list later.
     */
    private val multipleTypesBannerAdapter: MultipleTypesBannerAdapter by lazy { MultipleTypesBannerAdapter(this@ComprehensiveSchoolDetailActivity, null) }
    var fakeNavUtils: FakeNavUtils? = null
    var smartPagerAdapter: MainAdapter? = null
    var cateList: List<SynthesisCateBean>? = null
    /**
     * Shared across the recursive tabAddView calls so each call takes the next category.
     */
    var iterator: Iterator<SynthesisCateBean>? = null
    /**
     * Mirrors the server's collect flag. It decides whether a click on ivCollect cancels or adds.
     */
    var isCollect: Boolean? = false

    var handler: Handler = @SuppressLint("HandlerLeak")
    object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
            }
        }
    }

    override fun getResId(): Int {
        return R.layout.activity_comprehensive_school_detail
    }

    override fun getPresenter(): ComprehensiveSchoolDetailPresenter {
        return ComprehensiveSchoolDetailPresenter()
    }

    /**
     * Each of these views routes its click to onClick, which dispatches by view id.
     */
    override fun initView() {
        findViewById<View>(R.id.toolbar_back).setOnClickListener(this)
        // 收藏
        findViewById<View>(R.id.ivCollect).setOnClickListener(this)
        // 分享
        findViewById<View>(R.id.ivShare).setOnClickListener(this)
        // 导航
        findViewById<View>(R.id.llAddress).setOnClickListener(this)
    }

    override fun initData() {
        if (null != intent.data) {
            strId = PreferenceProvider.getCurrentSynId()
        } else {
            if (null != mBundle) {
                strId = mBundle.getString("id")
            }
        }
        if (StringUtils.isBlank(strId)) {
            finish()
        }

        // The adapter is attached before any fragment exists. The fragments arrive only after the
        // category request succeeds.
        smartPagerAdapter = MainAdapter(this)
        // 设置适配器

        val viewPager2 = findViewById<ViewPager2>(R.id.vpContent)

        viewPager2.adapter = smartPagerAdapter

        // 将TabLayout添加到列表中
        val tabLayout1 = findViewById<DslTabLayout>(R.id.dlTab)
        // The contains check keeps dlTab from being bound to the pager twice.
        if (!tabLayoutList.contains(tabLayout1)) {
            tabLayoutList.add(tabLayout1)
        }
        // 当ViewPager2页面变化时，同时设置沉浸式与导航栏颜色
        viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Re-applies the status bar setup on every page change: dark font at 0.2 alpha and the
            // whiteBg navigation bar colour.
            override fun onPageSelected(position: Int) {
                ImmersionBar.with(this@ComprehensiveSchoolDetailActivity)
                    .keyboardEnable(false)
                    .statusBarDarkFont(true, 0.2f)
                    .navigationBarColor(R.color.whiteBg)
                    .init()
            }
        })

        // 通过ViewPager2管理器来管理所有TabLayout
        for (tl in tabLayoutList) {
            ViewPager2Delegate.install(findViewById(R.id.vpContent), tl)
        }

        findViewById<Banner<BannerDataBean, MultipleTypesBannerAdapter>>(R.id.banner)
            .addBannerLifecycleObserver(this) //添加生命周期观察者
            .setIndicator(NumIndicator(this)) //设置当前页和所有页
            .setIndicatorGravity(IndicatorConfig.Direction.RIGHT) //指定指示器位置
            .setAdapter(multipleTypesBannerAdapter)
            .addOnPageChangeListener(object : OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                // While player is null, a selection only tries to capture the player, and only if
                // the adapter's current holder is a VideoHolder. Once captured, selecting any page
                // other than 0 resets it. Page 0 is the video whenever one exists, because
                // refreshUI adds the video entry first.
                override fun onPageSelected(position: Int) {
                    Log.e("--", "position:" + position)
                    if (null == player) {
                        val viewHolder =
                            findViewById<Banner<BannerDataBean, MultipleTypesBannerAdapter>>(R.id.banner).adapter.viewHolder
                        if (viewHolder is VideoHolder) {
                            player = viewHolder.player
                        }
                    } else {
                        //当播放视频是如果切换banner时暂停播放
                        if (position != 0) {
                            player!!.onVideoReset()
                        }
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            })


        // Starts the request chain: detail, then refreshUI, then category list, then tabs.
        this.getStoreDetail()
    }

    /**
     * 获取门店详情
     */
    private fun getStoreDetail() {
        // Coordinates come from preferences and are sent as strings with the id.
        val latitude = PreferenceProvider.getLatitude()
        val longitude = PreferenceProvider.getLongitude()

        val map: MutableMap<String, String> = HashMap()
        map["lat"] = latitude.toString()
        map["lon"] = longitude.toString()
        map["id"] = strId + ""
        mPresenter.getStoreDetail(map)
    }

    /**
     * Called only from refreshUI, so tabs are requested after a non-null detail has been shown.
     */
    private fun getComprehensiveCateList() {
        val map: MutableMap<String, String> = HashMap()
        map["id"] = strId + ""
        mPresenter.getComprehensiveCateList(map)
    }

    /**
     * 设置Tab文字样式
     */
    private fun setTextView(tv: TextView, str: String) {
        // Dip values become pixels through DensityUtil: left 0, top 4, right 15, bottom 8.
        tv.text = str
        tv.setTextColor(resources.getColor(R.color.text666666))
        tv.gravity = Gravity.CENTER
        tv.textSize = 16f
        tv.isSingleLine = true
        tv.setPadding(
            0,
            DensityUtil.dip2px(this,4f),
            DensityUtil.dip2px(this,15f),
            DensityUtil.dip2px(this,8f)
        )
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.toolbar_back -> {
                onBackPressed()
            }

            R.id.ivCollect -> {
                // Only the Success callbacks flip the flag and icon. A failed add or cancel leaves
                // both unchanged.
                if (isCollect!!) {
                    this.cancelCollect()
                } else {
                    this.addCollect()
                }

            }

            R.id.ivShare -> {
                // Sharing first fetches the share domain with no parameters. The popup opens only
                // from getClockInShareUrlSuccess, once baseUrl is set.
                mPresenter.getShareDomainUrl(HashMap())
            }

            R.id.llAddress -> {
                // Navigation needs a loaded detail with both lat and lon non-empty. Otherwise the
                // user sees the coordinate-not-set toast.
                if (shopInfoBean == null || StringUtils.isEmpty(shopInfoBean?.lat) || StringUtils.isEmpty(
                        shopInfoBean?.lon
                    )
                ) {
                    toast("未设置经纬度坐标")
                    return
                }


                val lat = "" + shopInfoBean?.lat
                val lon = "" + shopInfoBean?.lon
                if (!lat.isEmpty() && !lon.isEmpty()) {
                    if (null == fakeNavUtils) {
                        // Created on the first navigation click and reused afterwards.
                        fakeNavUtils = FakeNavUtils()
                    }
                    fakeNavUtils!!.startNav(this, lat, lon)
                } else {
                    toast("未设置经纬度坐标")
                }
            }

        }
    }

    /**
     * The two popup buttons map to WEIXIN_CIRCLE and WEIXIN. The bitmap each button passes is not
     * used.
     */
    private fun openSelectSharePop() {

        val commonSharePopupWindow =
            CommonSharePopupWindow(this@ComprehensiveSchoolDetailActivity, null)

        commonSharePopupWindow.setOnButtonClickListener(object : CommonSharePopupWindow.OnButtonClickListener {
            override fun OnClickPengYouQuan(bmp: Bitmap?) {
                this@ComprehensiveSchoolDetailActivity.shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
            }

            override fun OnClickWeiXin(bmp: Bitmap?) {
                this@ComprehensiveSchoolDetailActivity.shareToPlatform(SHARE_MEDIA.WEIXIN)
            }
        })
        commonSharePopupWindow.showWindow(this@ComprehensiveSchoolDetailActivity.window.decorView.rootView)
    }

    private fun shareToPlatform(plat: SHARE_MEDIA) {
        // 微信分享
        val image = UMImage(this, R.mipmap.ic_launcher)
        // The link combines baseUrl from the share-domain response with the current strId. Title
        // and description are both the loaded name, and the thumbnail is the launcher icon.
        val shopShareUrl = ShareInfoConstants.getShopShareUrl(baseUrl, strId)

        //声明网页分享对象
        val web = UMWeb("" + shopShareUrl)
        //设置描述
        web.setDescription("" + shopInfoBean?.name)
        //设置缩略图
        web.setThumb(image)
        //设置标题
        web.title = "" + shopInfoBean?.name
        // Success, failure and cancel are each reported only by a toast; onStart does nothing.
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

    private fun addCollect() {
        showDialogLoding()
        val map: MutableMap<String, String> = HashMap()
        // Add and cancel both send type "0" with the same id. The loading dialog shown here is
        // hidden by the matching Success or Error callback.
        map["type"] = "0"
        map["id"] = strId + ""
        mPresenter.addCollection(map)
    }

    private fun cancelCollect() {
        showDialogLoding()
        val map: MutableMap<String, String> = HashMap()
        map["type"] = "0"
        map["id"] = strId + ""
        mPresenter.cancelCollection(map)
    }

    fun getStoreDetailSuccess(detailInfoBean: OutLayerInfoBean<ComprehensiveSchoolInfoBean>) {
        // Null data makes refreshUI return at once, so no views change and no category request is
        // sent.
        this.refreshUI(detailInfoBean.data)
    }

    private fun refreshUI(data: ComprehensiveSchoolInfoBean?) {
        if (null == data) {
            return
        }
        shopInfoBean = data
        findViewById<TextView>(R.id.tvTopTitle).text = data.name
        findViewById<TextView>(R.id.tvSubTitle).text = data.name

        // Only the first tag slot is ever used. The second and third slots are hidden on every
        // refresh.
        val tag: String? = data.tag

        if (!TextUtils.isEmpty(tag)) {
            findViewById<RelativeLayout>(R.id.rlytTagOne).visibility =
                View.VISIBLE
            findViewById<TextView>(R.id.tvTagOne).text =
                tag
        } else {
            findViewById<RelativeLayout>(R.id.rlytTagOne).visibility =
                View.GONE
        }
        findViewById<RelativeLayout>(R.id.rlytTagTwo).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.rlytTagThree).visibility = View.GONE
        findViewById<TextView>(R.id.tvOrderAddress).text = data.address
        // Only the exact string "1" counts as collected; any other value, including null, shows
        // the uncollected icon.
        if ("1" == data.is_collect) {
            isCollect = true
            findViewById<ImageView>(R.id.ivCollect).setImageResource(R.mipmap.icon_yellow_collect_v2)
        } else {
            isCollect = false
            findViewById<ImageView>(R.id.ivCollect).setImageResource(R.mipmap.icon_black_collect_v2)
        }

        // banner
        bannerDataBeanList = ArrayList()
        //添加视频和图片混合数据
        if (!StringUtils.isEmpty(data.video)) {
            bannerDataBeanList?.add(BannerDataBean(data.video, "", 2))
        }
        // A missing image adds no entry. An empty string still splits into one empty entry, so
        // the banner gets one blank image.
        val strings = data.image?.split(",").orEmpty()
        for (i in strings.indices) {
            bannerDataBeanList?.add(BannerDataBean(strings[i], "", 1))
        }

        // The banner data is applied 500 ms later. The category request on the last line goes out
        // before this delayed block runs.
        Handler().postDelayed({
            // 传入banner标签内容
            if (multipleTypesBannerAdapter != null) {
                multipleTypesBannerAdapter.setDatas(bannerDataBeanList)
            }
            // 刷新
            if (multipleTypesBannerAdapter != null) {
                multipleTypesBannerAdapter.notifyDataSetChanged()
            }
        }, 500)

        // Chains the category request so tabs are built only after the detail has been applied.
        getComprehensiveCateList()
    }

    fun getStoreDetailError(simpleResponse: V2SimpleResponse?) {
        disDialogLoding()
    }

    override fun onPause() {
        super.onPause()
        // Pauses the shared video manager whenever the page leaves the foreground.
        GSYVideoManager.instance().pause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases all videos first, then detaches the captured player's callbacks.
        GSYVideoManager.releaseAllVideos()
        if (null != player) {
            player!!.setVideoAllCallBack(null)
        }
    }

    override fun onBackPressed() {
        if (null != player) {
            // Detaches player callbacks before leaving by back navigation.
            player!!.setVideoAllCallBack(null)
        }
        super.onBackPressed()
    }

    fun addCollectionSuccess(v2GeneralResult: V2GeneralResult<*>?) {
        disDialogLoding()
        isCollect = true
        findViewById<ImageView>(R.id.ivCollect).setImageResource(R.mipmap.icon_yellow_collect_v2)
        toast("收藏成功")
    }

    fun addCollectionError(simpleResponse: V2SimpleResponse?) {
        disDialogLoding()
        toast(simpleResponse?.msg + "")
    }

    fun cancelCollectionSuccess(v2GeneralResult: V2GeneralResult<*>?) {
        disDialogLoding()
        isCollect = false
        findViewById<ImageView>(R.id.ivCollect).setImageResource(R.mipmap.icon_black_collect_v2)
        toast("取消成功")
    }

    fun cancelCollectionError(simpleResponse: V2SimpleResponse?) {
        disDialogLoding()
        toast(simpleResponse?.msg + "")
    }

    fun getClockInShareUrlError(simpleResponse: V2SimpleResponse?) {
        disDialogLoding()
    }

    fun getClockInShareUrlSuccess(outLayerInfoBean: OutLayerInfoBean<ShareDomainInfoBean>) {
        val shareDomainInfoBean = outLayerInfoBean.data
        // baseUrl must be stored before the popup opens, because shareToPlatform reads it when a
        // platform button is pressed.
        baseUrl = shareDomainInfoBean?.senior
        this@ComprehensiveSchoolDetailActivity.openSelectSharePop()
    }

    /**
     * Tabs are built only for a non-null, non-empty list. Example: three categories give three
     * text tabs and three fragments, then the adapter receives the three-item list.
     */
    fun getComprehensiveCateListSuccess(detailInfoBean: OutLayerInfoBean<MutableList<SynthesisCateBean>>) {
        cateList = detailInfoBean.data
        if (null != cateList) {
            if (cateList!!.isNotEmpty()) {
                // A fresh iterator feeds the recursive tabAddView chain; the first item starts it.
                iterator = cateList!!.iterator()
                if (iterator!!.hasNext()) {
                    this.tabAddView(iterator!!.next())
                }
                smartPagerAdapter?.fragments = fragmentList
            }
        }
    }

    /**
     * tab添加TextView
     */
    private fun tabAddView(cate: SynthesisCateBean) {
        // Each call adds one tab view and one fragment, then recurses on the next category from
        // the shared iterator. The recursion depth therefore equals the number of categories.
        val tabLayout = findViewById<DslTabLayout>(R.id.dlTab)
        val textView = TextView(this)
        // Category name and id must be non-null; the !! operators throw otherwise.
        this.setTextView(textView, cate.name!!)
        tabLayout.addView(textView)

        fragmentList.add(
            ComprehensiveSchoolContentFragment.newInstance(
                strId!!,
                cate.id!!
            )
        )

        if (iterator != null && iterator?.hasNext()!!) {
            this.tabAddView(iterator?.next()!!)
        }
    }

    /**
     * On failure nothing is built, so the tab strip and pager stay empty.
     */
    fun getComprehensiveCateListError(simpleResponse: V2SimpleResponse?) {
    }
}
