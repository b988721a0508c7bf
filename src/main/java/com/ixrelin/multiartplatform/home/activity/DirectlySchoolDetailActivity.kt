/*
 * Shows the detail page of one school or shop, picked by an id, with a media banner, tag labels, a
 * collect toggle, sharing, navigation to its coordinates, and tabbed fragment pages. initData
 * resolves the id, binds the pager to the tab layouts, sets up the banner and asks the presenter
 * for details. The presenter answers through the public *Success and *Error methods, which fill
 * the screen and close the loading dialog. Collecting and sharing also go out through the
 * presenter and come back through those callbacks. Sharing fetches baseUrl first, and the share
 * popup opens only once it has arrived.
 */
package com.ixrelin.multiartplatform.home.activity

import android.graphics.Bitmap
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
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
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.entity.ShareDomainInfoBean
import com.ixrelin.multiartplatform.home.adapter.MainAdapter
import com.ixrelin.multiartplatform.home.adapter.MultipleTypesBannerAdapter
import com.ixrelin.multiartplatform.home.adapter.viewholder.VideoHolder
import com.ixrelin.multiartplatform.home.entity.BannerDataBean
import com.ixrelin.multiartplatform.home.entity.ShopInfoBean
import com.ixrelin.multiartplatform.home.fragment.MarketingStoreDetailCircleFriendsFragment
import com.ixrelin.multiartplatform.home.fragment.MarketingStoreDetailHomePageFragment
import com.ixrelin.multiartplatform.home.fragment.MarketingStoreDetailLiveCouseListFragment
import com.ixrelin.multiartplatform.home.fragment.MarketingStoreDetailStoreInfoFragment
import com.ixrelin.multiartplatform.home.fragment.SchoolBrandIntroductionFragment
import com.ixrelin.multiartplatform.home.presenter.DirectlySchoolDetailPresenter
import com.ixrelin.multiartplatform.utils.FakeNavUtils
import com.ixrelin.multiartplatform.utils.PreferenceProvider
import com.ixrelin.multiartplatform.utils.StringUtils
import com.ixrelin.multiartplatform.widget.CommonSharePopupWindow
import com.ixrelin.multiartplatform.widget.indicator.NumIndicator
import com.ixrelin.multiartplatform.widget.tablayout.DslTabLayout
import com.ixrelin.multiartplatform.widget.tablayout.ViewPager2Delegate
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.listener.OnPageChangeListener
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import kotlinx.android.synthetic.main.activity_directly_school_detail.*

import java.util.HashMap

/**
 * The presenter calls back into the public getStoreDetail*, addCollection*, cancelCollection* and
 * getClockInShareUrl* methods, so their names must stay in step with
 * DirectlySchoolDetailPresenter.
 */
class DirectlySchoolDetailActivity : BaseMvpActivity<DirectlySchoolDetailPresenter>() {

    /**
     * Holds the id sent in every request map and in the share url; it is filled in initData from
     * preferences or from the bundle.
     */
    var strId: String? = ""
    var smartPagerAdapter: MainAdapter? = null
    /**
     * refreshUI only appends to this list and then hands it to smartPagerAdapter as its fragments.
     */
    private val fragmentList: MutableList<Fragment> by lazy { mutableListOf<Fragment>() }
    /**
     * Captured from the banner's VideoHolder the first time a banner page is selected; it is then
     * used to reset playback and to clear its callbacks on back and destroy.
     */
    var player: StandardGSYVideoPlayer? = null
    private val multipleTypesBannerAdapter: MultipleTypesBannerAdapter by lazy { MultipleTypesBannerAdapter(this, null) }
    var shopInfoBean: ShopInfoBean? = null
    /**
     * Each layout in this list is bound to vpContent in initData; the contains check stops dlTab
     * from being added twice.
     */
    val tabLayoutList: MutableList<DslTabLayout> = mutableListOf()
    /**
     * Rebuilt on each refreshUI: an optional type 2 video entry first, then type 1 image entries.
     */
    var bannerDataBeanList: MutableList<BannerDataBean>? = null

    var fakeNavUtils: FakeNavUtils?=null
    override fun getPresenter() = DirectlySchoolDetailPresenter()
    override fun getResId() = R.layout.activity_directly_school_detail

    override fun initData() {
        // A non-null intent.data means the screen was opened from a URI; the id then comes from
        // PreferenceProvider, not from the URI itself.
        if (intent.data != null) {
            strId = PreferenceProvider.getCurrentSynId()
        } else if (mBundle != null) {
            strId = mBundle.getString("id")
        }
        // finish() only schedules closing, so the rest of initData still runs with the blank id.
        if (StringUtils.isBlank(strId)) {
            finish()
        }
        smartPagerAdapter = MainAdapter(this)
        vpContent.adapter = smartPagerAdapter
        if (!tabLayoutList.contains(dlTab)) {
            tabLayoutList.add(dlTab)
        }
        // Re-applies the same immersion bar style on every page change: dark status bar font and a
        // whiteBg navigation bar.
        vpContent.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                ImmersionBar.with(this@DirectlySchoolDetailActivity)
                    .keyboardEnable(false)
                    .statusBarDarkFont(true, 0.2f)
                    .navigationBarColor(R.color.whiteBg)
                    .init()
            }
        })
        // ViewPager2Delegate.install links tab clicks and pager swipes for each registered tab
        // layout.
        tabLayoutList.forEach {
            ViewPager2Delegate.install(vpContent, it)
        }

        //banner
        banner.addBannerLifecycleObserver(this)
            .setIndicator(NumIndicator(this))
            .setIndicatorGravity(IndicatorConfig.Direction.RIGHT)
            .setAdapter(multipleTypesBannerAdapter)
            .addOnPageChangeListener(object : OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int,
                ) {
                }

                // Only the first selection captures the player. Later selections to any page other
                // than 0 reset the video, since a video, when present, is always added first and
                // sits at position 0.
                override fun onPageSelected(position: Int) {
                    //页码切换后的回调，position表示当前位置
                    Log.e("--", "position:$position")
                    if (null == player) {
                        val viewHolder = banner.adapter.viewHolder
                        if (viewHolder is VideoHolder) {
                            player = viewHolder.player
                        }
                    } else {
                        if (position != 0) {
                            player!!.onVideoReset()
                        }
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {

                }
            })
        getStoreDetail()
    }

    /**
     * Builds the detail request from the stored location and the id. With strId null, strId + ""
     * sends the text "null".
     */
    private fun getStoreDetail() {
        // The dialog shown here is closed at the end of refreshUI or in getStoreDetailError.
        showDialogLoding()
        val latitude = PreferenceProvider.getLatitude()
        val longitude = PreferenceProvider.getLongitude()
        val map: MutableMap<String, String> = HashMap()
        map["lat"] = latitude.toString()
        map["lon"] = longitude.toString()
        map["id"] = strId + ""
        mPresenter.getStoreDetail(map)
    }


    /**
     * All four views use this activity as their click listener and are told apart by id in
     * onClick.
     */
    override fun initView() {
        toolbar_back.setOnClickListener(this)
        ivCollect.setOnClickListener(this)
        ivShare.setOnClickListener(this)
        llAddress.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.toolbar_back -> {//返回
                onBackPressed()
            }
            R.id.ivShare -> {
                // Share does not open the popup directly; getClockInShareUrlSuccess opens it once
                // baseUrl is known.
                mPresenter.getShareDomainUrl(mutableMapOf())
            }
            R.id.ivCollect -> {//收藏
                // isCollect comes from is_collect in refreshUI and is flipped by the collection
                // success callbacks; it decides whether a tap adds or cancels.
                if (isCollect!!) {
                    cancelCollect()
                } else {
                    addCollect()
                }
            }
            R.id.llAddress -> {//导航
                // Navigation needs both coordinates; a missing shopInfoBean, meaning details have
                // not loaded, gives the same toast.
                if (shopInfoBean == null || StringUtils.isEmpty(shopInfoBean!!.lat) || StringUtils.isEmpty(
                        shopInfoBean?.lon)){
                    toast("未设置经纬度坐标")
                    return
                }
                val latitude = shopInfoBean!!.lat.toString() + ""
                val longitude = shopInfoBean!!.lon.toString() + ""
                if (TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude)) {
                    toast("未设置经纬度坐标")
                    return
                }
                // One FakeNavUtils is created on the first address tap and reused after that.
                if (fakeNavUtils == null) {
                    fakeNavUtils = FakeNavUtils()
                }
                if (fakeNavUtils == null) return
                fakeNavUtils!!.startNav(this, latitude, longitude)
            }
        }
    }

    /**
     * Both buttons ignore the bitmap they receive and share the same web card, differing only in
     * the SHARE_MEDIA target.
     */
    private fun openSelectSharePop() {
        val commonSharePopupWindow = CommonSharePopupWindow(this, null)
        commonSharePopupWindow.setOnButtonClickListener(object : CommonSharePopupWindow.OnButtonClickListener {
            override fun OnClickPengYouQuan(bmp: Bitmap?) {
                shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
            }

            override fun OnClickWeiXin(bmp: Bitmap?) {
                shareToPlatform(SHARE_MEDIA.WEIXIN)
            }
        })
        commonSharePopupWindow.showWindow(this.window.decorView.rootView)
    }

    /**
     * The card's link comes from baseUrl and strId, its title and description are the school name,
     * and its thumbnail is the launcher icon; a null shopInfoBean shows as the text "null".
     */
    private fun shareToPlatform(plat: SHARE_MEDIA) {//plat 分享类型
        val image = UMImage(this, R.mipmap.ic_launcher)
        val shareUrl = ShareInfoConstants.getShopShareUrl(baseUrl, strId)
        val web = UMWeb(shareUrl + "")
        web.description = shopInfoBean?.school_name + ""
        web.setThumb(image)
        web.title = shopInfoBean?.school_name + ""
        ShareAction(this)
            .withMedia(web)
            .setPlatform(plat)
            .setCallback(object : UMShareListener {
                override fun onStart(share_media: SHARE_MEDIA) {}
                // Each share outcome is reported only by a toast; onStart does nothing.
                override fun onResult(share_media: SHARE_MEDIA) {
                    toast("分享成功")
                }

                override fun onError(share_media: SHARE_MEDIA, throwable: Throwable) {
                    toast("分享失败")
                }

                override fun onCancel(share_media: SHARE_MEDIA) {
                    toast("分享取消")
                }
            })
            .share()
    }

    //添加收藏
    var isCollect: Boolean? = false
    /**
     * Sends type "0" with the id; the result arrives in addCollectionSuccess or
     * addCollectionError.
     */
    private fun addCollect() {
        showDialogLoding()
        val map: MutableMap<String, String> = HashMap()
        map["type"] = "0"
        map["id"] = strId + ""
        mPresenter.addCollection(map)
    }

    //取消收藏
    private fun cancelCollect() {
        // Same map as addCollect, but sent to cancelCollection; the result arrives in the
        // cancelCollection callbacks.
        showDialogLoding()
        val map: MutableMap<String, String> = HashMap()
        map["type"] = "0"
        map["id"] = strId + ""
        mPresenter.cancelCollection(map)
    }

    /**
     * data may be null, in which case refreshUI changes nothing.
     */
    fun getStoreDetailSuccess(detailInfoBean: OutLayerInfoBean<ShopInfoBean>) {
        val shopInfoBean = detailInfoBean.data
        refreshUI(shopInfoBean)
    }

    private fun refreshUI(shopInfoBean: ShopInfoBean?) {
        shopInfoBean?.let {
            //学校昵称
            this.shopInfoBean = it
            tvTopTitle.text = it.school_name
            tvSubTitle.text = it.school_name
            //tag
            if (!TextUtils.isEmpty(it.tip1)) {
                rlytTagOne.visibility = View.VISIBLE
                tvTagOne.text = it.tip1
            } else {
                rlytTagOne.visibility = View.GONE
            }
            if (it.tip2.isNullOrEmpty()) {
                rlytTagTwo.visibility = View.GONE
            } else {
                rlytTagTwo.visibility = View.VISIBLE
                tvTagTwo.text = it.tip2
            }
            if (it.tip3.isNullOrEmpty()) {
                rlytTagThree.visibility = View.GONE
            } else {
                rlytTagThree.visibility = View.VISIBLE
                tvTagThree.text = it.tip3
            }
            //地址
            tvOrderAddress.text = it.school_address
            //是否收藏
            if ("1" == it.is_collect) {
                isCollect = true
                ivCollect.setImageResource(R.mipmap.icon_yellow_collect_v2)
            } else {
                isCollect = false
                ivCollect.setImageResource(R.mipmap.icon_black_collect_v2)
            }
            //头图
            bannerDataBeanList = mutableListOf()
            // The video goes in before the photos so that it lands on banner page 0.
            if (!StringUtils.isEmpty(it.video)) {
                if (bannerDataBeanList != null) {
                    bannerDataBeanList!!.add(BannerDataBean(it.video, "", 2))
                }
            }
            // school_photo is split on commas with no blank filter, so an empty string still
            // yields one image entry with an empty url; a null school_photo adds none.
            for (url in it.school_photo?.split(",").orEmpty()) {
                if (bannerDataBeanList != null) {
                    bannerDataBeanList!!.add(BannerDataBean(url, "", 1))
                }
            }
            // The banner adapter gets the list 500 ms later through a Handler on the current
            // thread; no tabs wait for it.
            Handler().postDelayed({
                multipleTypesBannerAdapter.setDatas(bannerDataBeanList)
                multipleTypesBannerAdapter.notifyDataSetChanged()
            }, 500)

            //tab
            /*是否有直播*/
            if ("1" == it.is_live) {
                tvTabOne.text = "主页"
                // A detail response without trade counts as a shop.
                fragmentList.add(MarketingStoreDetailHomePageFragment.newInstance(it.trade.orEmpty()))
                //tab1
                if ("1" == it.trade) {
                    tvTabTwo.text = "学校信息"
                } else {
                    tvTabTwo.text = "商铺信息"
                }
                fragmentList.add(MarketingStoreDetailStoreInfoFragment())
                //品牌
                tvTabThree.text = "品牌"
                fragmentList.add(SchoolBrandIntroductionFragment.newInstance("国际大牌子，纯正英英国风，一对一指导，让你\n成为第二个浪浪"))
                //动态
                dlTab.addView(TextView(this).apply {
                    text = "动态"
                    gravity = Gravity.CENTER
                    textSize = 14f
                })
                fragmentList.add(MarketingStoreDetailCircleFriendsFragment())
                //直播
                dlTab.addView(TextView(this).apply {
                    text = "直播"
                    gravity = Gravity.CENTER
                    textSize = 14f
                })
                // it.id!! throws when the response has no id.
                fragmentList.add(MarketingStoreDetailLiveCouseListFragment.newInstance(it.id!!))
            } else {
                tvTabOne.text = "主页"
                tvTabTwo.text = "动态"
                if ("1" == it.trade) {
                    tvTabThree.text = "学校信息"
                } else {
                    tvTabThree.text = "商铺信息"
                }
                fragmentList.add(MarketingStoreDetailHomePageFragment.newInstance(it.trade.orEmpty()))
                fragmentList.add(MarketingStoreDetailCircleFriendsFragment())
                fragmentList.add(MarketingStoreDetailStoreInfoFragment())
            }
            // The adapter gets the filled list, and only here does a successful load close the
            // loading dialog.
            smartPagerAdapter?.fragments = fragmentList
            disDialogLoding()
        }
    }

    /**
     * A failed detail load only closes the dialog; the tabs and banner stay empty.
     */
    fun getStoreDetailError(simpleResponse: V2SimpleResponse?) {
        disDialogLoding()
    }

    override fun onPause() {
        super.onPause()
        // Pauses whatever the shared GSY manager is playing whenever the screen leaves the
        // foreground.
        GSYVideoManager.instance().pause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        //GSY
        GSYVideoManager.releaseAllVideos()
        if (player != null) {
            //移除监听
            player!!.setVideoAllCallBack(null)
        }
    }

    override fun onBackPressed() {
        // Clears the player's callbacks before the default back handling closes the screen.
        if (player != null) {
            player!!.setVideoAllCallBack(null)
        }
        super.onBackPressed()
    }

    /**
     * Keeps the flag and icon in step with the server after a successful add.
     */
    fun addCollectionSuccess(v2GeneralResult: V2GeneralResult<*>?) {
        disDialogLoding()
        isCollect = true
        ivCollect.setImageResource(R.mipmap.icon_yellow_collect_v2)
        toast("收藏成功")
    }

    fun addCollectionError(simpleResponse: V2SimpleResponse?) {
        disDialogLoding()
        // msg.toString() + "" shows "null" when the response or its msg is null.
        toast(simpleResponse?.msg.toString() + "")
    }

    fun cancelCollectionSuccess(v2GeneralResult: V2GeneralResult<*>?) {
        disDialogLoding()
        isCollect = false
        ivCollect.setImageResource(R.mipmap.icon_black_collect_v2)
        toast("取消成功")
    }

    fun cancelCollectionError(simpleResponse: V2SimpleResponse?) {
        disDialogLoding()
        toast(simpleResponse?.msg.toString() + "")
    }

    /*获取分享本页的地址*/
    var baseUrl: String? = null
    /**
     * A failed share url lookup only closes the dialog, so no popup opens.
     */
    fun getClockInShareUrlError(simpleResponse: V2SimpleResponse?) {
        disDialogLoding()
    }

    /**
     * Stores the senior domain as baseUrl before opening the popup, because shareToPlatform builds
     * the link from it.
     */
    fun getClockInShareUrlSuccess(outLayerInfoBean: OutLayerInfoBean<ShareDomainInfoBean>) {
        val shareDomainInfoBean = outLayerInfoBean.data
        baseUrl = shareDomainInfoBean?.senior
        openSelectSharePop()
    }
}
