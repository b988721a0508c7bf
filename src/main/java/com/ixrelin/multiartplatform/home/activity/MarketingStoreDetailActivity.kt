/*
 * Shows a store or school detail screen, reading a shop id from a deep link or the launch bundle
 * and asking the presenter for that shop's details. initData wires the pager, tab bar, app bar
 * scroll listener and banner before the request goes out, so refreshUI can fill the header, tag
 * badges, banner and tab fragments once data arrives. Collecting, uncollecting and sharing send
 * requests through the presenter, and the public success and error methods update isCollect, the
 * collect icon and the loading dialog. The banner's video player is captured on the first page
 * change, reset when the banner leaves page 0, and paused or released with the activity lifecycle.
 * Sharing runs in two steps: the share domain is fetched first, and only its success callback
 * opens the share popup that reads baseUrl.
 */
package com.ixrelin.multiartplatform.home.activity

import android.graphics.Bitmap
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.AppBarLayout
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
import com.ixrelin.multiartplatform.home.presenter.MarketingStoreDetailPresenter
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
import kotlinx.android.synthetic.main.activity_marketing_store_detail.*

class MarketingStoreDetailActivity : BaseMvpActivity<MarketingStoreDetailPresenter>(
), View.OnClickListener {
    // Created on the first address click and reused for later navigation requests.
    var fakeNavUtils: FakeNavUtils? = null
    // Share domain stored by getClockInShareUrlSuccess; shareToPlatform combines it with strId
    // into the shared link.
    var baseUrl: String? = null
    // Pager adapter whose fragment list, set at the end of refreshUI, decides the order of the
    // pages.
    var smartPagerAdapter: com.ixrelin.multiartplatform.home.adapter.MainAdapter? = null

    //是否收藏
    var isCollect: Boolean? = false

    //店铺信息
    var shopInfoBean: ShopInfoBean? = null
    // Shop id sent as "id" in the detail, collect and uncollect requests and used to build the
    // share URL.
    var strId: String? = ""

    //视频播放器
    var player: StandardGSYVideoPlayer? = null

    //tab
    val tabLayoutList: MutableList<DslTabLayout> = ArrayList()

    //轮播图高度
    private var bannerHeight: Int = 0

    //轮播图
    var bannerDataBeanList: MutableList<BannerDataBean>? = null

    // Pages in tab order: home page, circle of friends and store info, plus a live course list
    // only for live shops.
    private val fragmentList:MutableList<Fragment> by lazy { ArrayList() }

    // Created with no data; refreshUI supplies the video and image entries after the detail loads.
    private val multipleTypesBannerAdapter: MultipleTypesBannerAdapter by lazy { MultipleTypesBannerAdapter(this, null) }

    override fun getResId(): Int {
        return R.layout.activity_marketing_store_detail
    }

    override fun getPresenter(): MarketingStoreDetailPresenter? {
        return MarketingStoreDetailPresenter()
    }

    // The order matters here: the adapter and tab binding must exist before getStoreDetail,
    // because refreshUI only swaps fragments and adds a tab view.
    override fun initData() {

        ImmersionBar.with(this)
                .titleBarMarginTop(R.id.rly_title)
                .statusBarDarkFont(true)
                .init()

        ImmersionBar.with(this)
                .init()

        //获取路由中的参数
        if (intent.data != null) {
            // A deep link's "id" query parameter takes precedence over the bundle's "id".
            strId = intent.data!!.getQueryParameter("id")

        } else if (mBundle != null) {
            strId = mBundle.getString("id")
        }
        if (StringUtils.isBlank(strId)) {
            finish()
        }

        //创建viewpage2适配器
        smartPagerAdapter = MainAdapter(this)

        vpContent.setAdapter(smartPagerAdapter)

        val dslTabLayout = findViewById<DslTabLayout>(R.id.dlTab)

        // Prevents dlTab from being added twice, which would install the pager delegate on it
        // twice.
        if (!tabLayoutList.contains(dslTabLayout)) {
            tabLayoutList.add(dslTabLayout)
        }

        // Each page change reapplies the dark status bar font and white navigation bar, the same
        // setup as initImmersionBar.
        vpContent.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                //初始化状态栏
                ImmersionBar.with(this@MarketingStoreDetailActivity).keyboardEnable(false)
                        .statusBarDarkFont(true, 0.2f)
                        .navigationBarColor(R.color.whiteBg)
                        .init()

            }
        })

        //判断当前滚动距离
        appbar.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
                // Gives the collapse fraction, from 0 when the app bar is fully expanded to 1 when
                // fully collapsed. Example: totalScrollRange 400 and verticalOffset -300 give
                // 0.75, so the second icon set is shown and the top title is drawn at alpha 0.75.
                val value = Math.abs(verticalOffset * 1.0f) / appBarLayout?.totalScrollRange!!
                Log.e("dev", "value =" + value)

                //滑动超过一半时切换标题栏图标；已收藏时收藏图标保持收藏状态
                if (value < 0.5) {

                    ivBack.setImageResource(R.mipmap.icon_chat_back)
                    ivShare.setImageResource(R.mipmap.icon_chat_share)
                    // A collected shop keeps the red icon on both sides of the halfway point; only
                    // the uncollected icon changes.
                    ivCollect.setImageResource(if (isCollect == true) R.mipmap.icon_collect_red_35_33 else R.mipmap.icon_uncollect)
                } else {

                    ivBack.setImageResource(R.mipmap.icon_arror_back_white)
                    ivShare.setImageResource(R.mipmap.icon_share_gray_30_30)
                    ivCollect.setImageResource(if (isCollect == true) R.mipmap.icon_collect_red_35_33 else R.mipmap.icon_collect)

                }

                // Fades the top title in as the header collapses, reaching full opacity when fully
                // collapsed.
                tvTopTitle.alpha = value
            }
        });


        // Links vpContent with each collected tab layout; only dlTab is collected, so the live tab
        // added later in refreshUI joins that same bar.
        for (tabLayout: DslTabLayout in tabLayoutList) {
            ViewPager2Delegate.install(vpContent, tabLayout)
        }

        //轮播图
        banner.addBannerLifecycleObserver(this)//添加生命周期观察者
                .setIndicator(NumIndicator(this))  //使用数字指示器
                .setIndicatorGravity(IndicatorConfig.Direction.RIGHT) //设置banner的指示器的位置，右下角
                .setAdapter(multipleTypesBannerAdapter) //设置多布局的适配器
                .addOnPageChangeListener(object : OnPageChangeListener {
                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {


                    }

                    override fun onPageSelected(position: Int) {
                        Log.e("--", "position:" + position)
                        // The first page change only captures the player from the banner's current
                        // view holder, and only if that holder is a VideoHolder. Nothing is reset
                        // on that first call.
                        if (player == null) {

                            val bannerAdapter = banner.adapter
                            val viewHolder = bannerAdapter.viewHolder
                            if (viewHolder is VideoHolder) {
                                player = viewHolder.player
                            }
                            return
                        }

                        // The video entry is added first in refreshUI, so leaving page 0 resets
                        // the playing video.
                        if (position != 0) {
                            player!!.onVideoReset()
                        }
                    }

                    override fun onPageScrollStateChanged(state: Int) {}
                })

        // Runs last, after every listener is attached, so the response always finds the views
        // ready.
        getStoreDetail()
    }

    /**
     * 获取商铺详情
     */
    private fun getStoreDetail() {
        // The dialog is dismissed by getStoreDetailError or at the end of refreshUI.
        showDialogLoding()
        val latitude: String? = PreferenceProvider.getLatitude()
        val longitude: String? = PreferenceProvider.getLongitude()
        val map = HashMap<String,String>()
        // Coordinates come from stored preferences and are sent as strings.
        map["lat"] = latitude.toString()
        map["lon"] = longitude.toString()
        map["id"] = strId + ""

        mPresenter.getStoreDetail(map)
    }

    // Registers this activity as the click handler; onClick sorts the clicks by view id.
    override fun initView() {
        //toolbar_back
        findViewById<RelativeLayout>(R.id.toolbar_back).setOnClickListener(this)
        findViewById<ImageView>(R.id.ivCollect).setOnClickListener(this)
        //分享
        findViewById<ImageView>(R.id.ivShare).setOnClickListener(this)
        //跳转到地图
        findViewById<LinearLayout>(R.id.llAddress).setOnClickListener(this)
    }

    override fun onClick(v: View?) {

        when (v?.id) {
            R.id.toolbar_back -> {
                onBackPressed()
            }

            R.id.ivCollect -> {

                // isCollect starts as false and is only ever set to true or false, so this toggle
                // sends the opposite of the current state.
                if (isCollect!!) {

                    //取消收藏
                    cancelCollect()
                } else {
                    //添加收藏
                    addCollect()
                }
            }

            //分享
            R.id.ivShare -> {

                //获取分享地址
                mPresenter.getShareDomainUrl(HashMap())
            }
            //跳转到地图
            R.id.llAddress -> {

                // Navigation runs only when the shop is loaded and its mobile field is non-empty;
                // otherwise the same toast as for missing coordinates is shown.
                if (shopInfoBean != null && !StringUtils.isEmpty(shopInfoBean?.mobile)) {
                    val latitude = shopInfoBean?.lat.toString() + ""
                    val longitude = shopInfoBean?.lon.toString() + ""


                    if (TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude)) {
                        toast("未设置经纬度坐标")
                        return
                    }

                    if (fakeNavUtils == null) {
                        fakeNavUtils = FakeNavUtils()
                    }
                    fakeNavUtils?.let { it.startNav(this, latitude, longitude) }
                } else {
                    toast("未设置经纬度坐标")
                }
            }
        }
    }

    /**
     * 打开分享弹窗
     */
    private fun openSelectSharePop() {
        // Both share buttons ignore the bitmap they receive and share the same web link, differing
        // only in the target platform.
        val popupWindow = CommonSharePopupWindow(this@MarketingStoreDetailActivity, null)
        popupWindow.setOnButtonClickListener(object : CommonSharePopupWindow.OnButtonClickListener {
            override fun OnClickWeiXin(bmp: Bitmap?) {

                shareToPlatform(SHARE_MEDIA.WEIXIN)
            }

            override fun OnClickPengYouQuan(bmp: Bitmap?): Unit {
                shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)

            }


        })

        // Anchored to the window's root view.
        popupWindow.showWindow(window.decorView.rootView)
    }

    /**
     * 进行分享
     * @param plat SHARE_MEDIA 分享的平台
     */
    private fun shareToPlatform(plat: SHARE_MEDIA) {
        // The launcher icon is used as the link thumbnail.
        val image = UMImage(this, R.mipmap.ic_launcher)

        //标题
        val title: String = "${shopInfoBean?.school_name}"
        // Needs baseUrl, which is set just before this popup opens in getClockInShareUrlSuccess.
        val shopShareUrl: String = ShareInfoConstants.getShopShareUrl(baseUrl, strId)
        val web = UMWeb("${shopShareUrl}")
        web.setDescription("${shopInfoBean?.school_name}")
        web.setThumb(image) //缩略图
        web.setTitle(title) //标题
        //分享
        ShareAction(this@MarketingStoreDetailActivity).withMedia(web)
                .setPlatform(plat)
                .setCallback(object : UMShareListener {
                    override fun onStart(share_media: SHARE_MEDIA) {

                    }

                    // Each share outcome only shows a toast and changes no state.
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

    /**
     * 添加收藏
     */
    private fun addCollect() {
        showDialogLoding()
        val map = HashMap<String, String>()

        // Type "0" is sent by both the collect and uncollect requests for this shop.
        map["type"] = "0"
        map["id"] = strId + ""

        mPresenter.addCollection(map)
    }

    /**
     * 取消收藏
     */
    private fun cancelCollect() {
        showDialogLoding()
        val map = HashMap<String, String>()

        map["type"] = "0"
        map["id"] = strId + ""

        mPresenter.cancelCollection(map)
    }

    /**
     * 店铺信息获取成功
     */
    fun getStoreDetailSuccess(detailInfoBean : OutLayerInfoBean<ShopInfoBean>) {
         // Hands the payload to refreshUI, which does nothing when the data is null.
         refreshUI(detailInfoBean?.data)
    }

    //刷新界面
    private fun refreshUI(data: ShopInfoBean?) {
        // All view updates and the dialog dismissal happen only when data is present.
        if (null != data) {
            shopInfoBean = data

            //标题
            tvTopTitle.text = data?.school_name

            tvSubTitle.text = data?.school_name

            // Each of the three tag badges is shown only when its tip text is non-empty and hidden
            // otherwise, so no badge stays blank.
            if (!TextUtils.isEmpty(data?.tip1)) {

                rlytTagOne.visibility = View.VISIBLE
                tvTagOne.text = data?.tip1
            } else {
                rlytTagOne.visibility = View.GONE
            }

            if (!TextUtils.isEmpty(data?.tip2)) {

                rlytTagTwo.visibility = View.VISIBLE
                tvTagTwo.text = data?.tip2
            } else {
                rlytTagTwo.visibility = View.GONE
            }

            if (!TextUtils.isEmpty(data?.tip3)) {

                rlytTagThree.visibility = View.VISIBLE
                tvTagThree.text = data?.tip3
            } else {
                rlytTagThree.visibility = View.GONE
            }


            //地址
            tvOrderAddress.text = data?.school_address
            // The literal is the receiver, so a null is_collect compares as not collected without
            // a null check.
            if ("1".equals(data.is_collect)) {

                isCollect = true
                ivCollect.setImageResource(R.mipmap.icon_collect_red_35_33)
            } else {
                isCollect = false
                ivCollect.setImageResource(R.mipmap.icon_gray_collect_32_32)
            }

            //视频和图片列表
            //初始化轮播图
            bannerDataBeanList = ArrayList()

            // Third argument: 2 for the video entry, 1 for image entries. The video comes first,
            // which is why the banner's page-change logic treats page 0 as the video.
            if (!StringUtils.isEmpty(data?.video)) {
                bannerDataBeanList?.add(BannerDataBean(data.video, "", 2))
            }

            val list = data?.school_photo?.split(",").orEmpty()
            // split on "," always yields at least one element, so an empty school_photo still adds
            // one image entry with an empty path. A null school_photo adds none.
            for (s in list.indices) {
                bannerDataBeanList?.add(BannerDataBean(list[s], "", 1))
            }

            // Replaces the adapter's data with the new list and redraws the banner.
            multipleTypesBannerAdapter.setDatas(bannerDataBeanList)
            multipleTypesBannerAdapter.notifyDataSetChanged()

            // A null trade counts as a shop, here and for the home page fragment below.
            if ("1".equals(data.trade)) {

                // Trade "1" labels the third tab as school info; any other value labels it as shop
                // info.
                tvTabThree.text = "学校信息"
            } else {
                tvTabThree.text = "商铺信息"
            }

            //Tab
            fragmentList!!.add(MarketingStoreDetailHomePageFragment.newInstance(data?.trade.orEmpty()))
            // Each call appends to fragmentList, giving three fixed pages plus the optional live
            // page.
            fragmentList!!.add((MarketingStoreDetailCircleFriendsFragment()))
            fragmentList!!.add((MarketingStoreDetailStoreInfoFragment()))
            if ("1".equals(data?.is_live)){

                // The live tab's TextView is added to dlTab in step with the fragment, so the tab
                // count matches the page count (four instead of three).
                fragmentList!!.add(MarketingStoreDetailLiveCouseListFragment.newInstance(data?.id!!))
                val dslTabLayout = findViewById<DslTabLayout>(R.id.dlTab)
                val tvLive = TextView(this)
                tvLive.text = "直播"
                tvLive.gravity = Gravity.CENTER
                tvLive.textSize = 14f
                dslTabLayout.addView(tvLive)
            }

            // The pager only receives its pages here, after the tabs are set.
            smartPagerAdapter?.fragments = fragmentList

            disDialogLoding()
        }

    }

    /**
     * 店铺信息获取失败
     */
    fun getStoreDetailError(simpleResponse : V2SimpleResponse?) {
        // Only closes the loading dialog; the screen stays with its empty views.
        disDialogLoding()
    }

    override fun onPause() {
        super.onPause()
        // Pauses whichever video the shared GSY manager is playing when the screen leaves the
        // foreground.
        GSYVideoManager.instance().pause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Releases every GSY video, then removes the player's callbacks so they no longer point to
        // this activity.
        GSYVideoManager.releaseAllVideos()
        if (player != null) {
            player!!.setVideoAllCallBack(null)
        }
    }

    override fun onBackPressed() {
        // Removes the player's callbacks before leaving, as onDestroy also does.
        if (player != null) {
            player!!.setVideoAllCallBack(null)
        }
        super.onBackPressed()

    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this).keyboardEnable(false)
                .statusBarDarkFont(true, 0.2f)
                .navigationBarColor(R.color.whiteBg)
                .init()
    }

    /**
     * 添加收藏成功
     */
    fun addCollectionSuccess(v2GeneralResult : V2GeneralResult<*>?) {
        disDialogLoding()
        // Updates the local state only after the server confirms, so a failed request leaves the
        // icon unchanged.
        isCollect = true
        ivCollect.setImageResource(R.mipmap.icon_collect_red_35_33)
        toast("收藏成功")
    }

    /**
     * 添加收藏失败
     */
    fun addCollectionError(simpleResponse: V2SimpleResponse?) {
        disDialogLoding()
        // Shows the server's message for the failed request.
        toast(simpleResponse?.msg + "")
    }

    /**
     * 取消收藏成功
     */
    fun cancelCollectionSuccess(v2GeneralResult : V2GeneralResult<*>?) {
        disDialogLoding()
        // Sets the gray icon used in refreshUI, not the scroll-dependent uncollected icons.
        isCollect = false
        ivCollect.setImageResource(R.mipmap.icon_gray_collect_32_32)
        toast("取消成功")
    }

    /**
     * 取消收藏失败
     */
    fun cancelCollectionError(simpleResponse: V2SimpleResponse?) {
        disDialogLoding()
        toast(simpleResponse?.msg + "")
    }

    /**
     * 获取分享地址失败
     */
    fun getClockInShareUrlError(simpleResponse : V2SimpleResponse?) {
        // Only closes the dialog; the share popup is not opened.
        disDialogLoding()
    }

    /**
     * 获取分享地址成功
     */
    fun getClockInShareUrlSuccess(outLayerInfoBean: OutLayerInfoBean<ShareDomainInfoBean>) {
        val data = outLayerInfoBean?.data
        // The senior field becomes the share domain read by shareToPlatform.
        baseUrl = data?.senior
        openSelectSharePop()
    }

}
