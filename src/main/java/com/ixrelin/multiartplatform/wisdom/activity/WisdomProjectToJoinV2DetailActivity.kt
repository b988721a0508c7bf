/*
 * Shows a project detail page: it reads a project id from a deep-link URI or the launch bundle,
 * asks the presenter for details, and fills a media banner, three tab fragments and the collect,
 * share and address controls from the result. The public Success and Error methods take the
 * results of the presenter requests. refreshUI stores the loaded bean, and address navigation and
 * sharing read it later. Sharing takes two steps: the share button fetches a domain,
 * getClockInShareUrlSuccess stores it in baseUrl and opens the popup, and shareToPlatform builds
 * the link from baseUrl and strId. The banner's video player is picked up on the first page
 * selection and then follows the activity lifecycle.
 */
package com.ixrelin.multiartplatform.wisdom.activity

import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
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
import com.ixrelin.multiartplatform.utils.FakeNavUtils
import com.ixrelin.multiartplatform.utils.StringUtils
import com.ixrelin.multiartplatform.widget.CommonSharePopupWindow
import com.ixrelin.multiartplatform.widget.indicator.NumIndicator
import com.ixrelin.multiartplatform.widget.tablayout.DslTabLayout
import com.ixrelin.multiartplatform.widget.tablayout.ViewPager2Delegate
import com.ixrelin.multiartplatform.wisdom.entity.ProjectInfoBean
import com.ixrelin.multiartplatform.wisdom.fragment.ProjectToJoinBrandIntroductionFragment
import com.ixrelin.multiartplatform.wisdom.fragment.ProjectToJoinIndustryOutlookFragment
import com.ixrelin.multiartplatform.wisdom.fragment.ProjectToJoinProjectInformationFragment
import com.ixrelin.multiartplatform.wisdom.presenter.WisdomProjectToJoinDetailPresenter
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.listener.OnPageChangeListener
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import kotlinx.android.synthetic.main.activity_wisdom_project_to_join_detail_v2.*
import java.util.ArrayList
import java.util.HashMap

/**
 * 项目招商
 *
 * 智慧-项目招商
 */
class WisdomProjectToJoinV2DetailActivity : BaseMvpActivity<WisdomProjectToJoinDetailPresenter>() {

    /**
     * Rebuilt on every refreshUI call: an optional video item (type 2) comes first, then one image
     * item (type 1) for each comma-separated img entry.
     */
    var bannerDataBeanList: MutableList<BannerDataBean>? = null
    /**
     * Project id taken from the deep-link "id" query parameter or from the bundle's "id". It is
     * sent in the detail and collect requests and used in the share URL; when null, the
     * concatenation with "" sends the text "null".
     */
    var strId: String? = null
    /**
     * Holds the senior field of the share-domain response and stays null until that response
     * arrives.
     */
    var baseUrl: String? = null
    var bundle: Bundle? = null
    /**
     * Created on the first address tap and reused after that.
     */
    var fakeNavUtils: FakeNavUtils? = null
    /**
     * Taken from the banner's VideoHolder on the first page selection. It stays null when no page
     * is selected or the holder is not a VideoHolder, and the lifecycle methods then skip it.
     */
    var player: StandardGSYVideoPlayer? = null
    /**
     * Last loaded detail bean. It is null until details arrive, so the address and share code must
     * handle a missing bean.
     */
    var projectInfoBean: ProjectInfoBean? = null
    var smartPagerAdapter: MainAdapter? = null
    /**
     * Declared nullable, but every assignment here gives it a non-null value, so the !! reads
     * hold. It is false until details load, then follows is_collect == "1", and the collect
     * callbacks flip it. onClick uses it to choose between adding and cancelling.
     */
    var isCollect: Boolean? = false
    val tabLayoutList: MutableList<DslTabLayout> = mutableListOf()

    /**
     * Lazy, so the adapter is created with no data on first use in initData; refreshUI supplies
     * the list later.
     */
    private val multipleTypesBannerAdapter by lazy {
        MultipleTypesBannerAdapter(this, null)
    }

    /**
     * refreshUI appends three fragments on each call and never clears this list.
     */
    private val fragmentList: MutableList<Fragment> by lazy {
        mutableListOf<Fragment>()
    }


    override fun getPresenter(): WisdomProjectToJoinDetailPresenter {
        return WisdomProjectToJoinDetailPresenter()
    }

    override fun getResId(): Int {
        return R.layout.activity_wisdom_project_to_join_detail_v2
    }

    /**
     * An id from intent data takes precedence over the bundle. The banner, pager and tabs are set
     * up before the detail request, so the views exist when the response is applied.
     */
    override fun initData() {
        if (intent.data != null) {
            val uri = intent.data
            strId = uri!!.getQueryParameter("id")
        } else {
            strId = mBundle.getString("id")
        }
        // 轮播图
        banner
            .addBannerLifecycleObserver(this as LifecycleOwner?)
            .setIndicator(NumIndicator(this))
            .setIndicatorGravity(IndicatorConfig.Direction.RIGHT)
            .setAdapter(multipleTypesBannerAdapter)
            .addOnPageChangeListener(object : OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

                }

                // The first selection only captures the player and returns without resetting.
                // After that, any page other than 0 resets the video, which matches the video item
                // being added first. Example: once the player is captured, selecting page 1 calls
                // onVideoReset.
                override fun onPageSelected(position: Int) {
                    Log.e("--", "position:$position")
                    // 首次切换时取出视频页的播放器
                    if (player == null) {
                        val viewHolder = banner.adapter.viewHolder
                        if (viewHolder is VideoHolder) {
                            player = viewHolder.player
                        }
                        return
                    }
                    if (position != 0) {
                        player!!.onVideoReset()
                    }


                }

                override fun onPageScrollStateChanged(state: Int) {

                }
            })
        // With auto loop off, banner pages change only when the user swipes.
        banner.isAutoLoop(false)
        // 设置viewpager2
        smartPagerAdapter = MainAdapter(this)
        vpContent.adapter = smartPagerAdapter
        vpContent.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Reapplies the same status and navigation bar styling as initImmersionBar each time a
            // tab page is selected.
            override fun onPageSelected(position: Int) {
                ImmersionBar.with(this@WisdomProjectToJoinV2DetailActivity)
                    .keyboardEnable(false)
                    .statusBarDarkFont(true, 0.2f)
                    .navigationBarColor(R.color.whiteBg)
                    .init()
            }
        })
        val layout = findViewById<DslTabLayout>(R.id.dlTab)
        // The contains check keeps dlTab from being listed twice, so the loop installs the
        // delegate once for it.
        if (!tabLayoutList.contains(layout)) {
            tabLayoutList.add(layout)
        }
        for (layout in tabLayoutList) {
            ViewPager2Delegate.install(vpContent, layout)
        }

        getDetails()
    }

    private fun getDetails() {
        // strId + "" turns a null id into the text "null" instead of failing.
        val params: MutableMap<String, String> = HashMap()
        params["id"] = strId + ""
        mPresenter.getDetails(params)
    }

    override fun initView() {
        tvTopTitle.text = "项目详情"
        ivShare.setOnClickListener(this)
        ivBack.setOnClickListener(this)
        ivCollect.setOnClickListener(this)
        llAddress.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivShare -> {
                run {
                    mPresenter.getShareDomainUrl(HashMap())
                }
            }
            R.id.ivBack -> {
                run { finish() }
            }

            // The loading dialog is shown inside addCollect and cancelCollect and dismissed in the
            // matching Success or Error callback.
            R.id.ivCollect -> {
                run {
                    if (isCollect!!) {
                        cancelCollect()
                    } else {
                        addCollect()
                    }
                }

            }


            R.id.llAddress -> {
                run {
                    // Returns early when no bean has loaded or lat is empty, so the code below
                    // runs only with a loaded bean and a non-empty lat.
                    if (projectInfoBean == null || StringUtils.isEmpty(projectInfoBean!!.lat)) {
                        toast("未设置经纬度坐标")
                        return
                    }
                    if (!StringUtils.isEmpty(projectInfoBean?.lat)) {
                        // toString on a null value yields the text "null", not an empty string.
                        val lat = projectInfoBean?.lat.toString() + ""
                        val lon = projectInfoBean?.lon.toString() + ""
                        if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lon)) {
                            toast("未设置经纬度坐标")
                            return
                        }
                        if (fakeNavUtils == null) {
                            fakeNavUtils = FakeNavUtils()
                        }
                        if (fakeNavUtils == null) {
                            return
                        }
                        // Passes the coordinate strings to the single FakeNavUtils instance
                        // together with this activity.
                        fakeNavUtils!!.startNav(this, lat, lon)
                    } else {
                        toast("未设置经纬度坐标")
                    }

                }

            }
        }
    }

    private fun addCollect() {
        showDialogLoding()
        val params: MutableMap<String, String> = HashMap()
        // Add and cancel send the same "type" and "id" parameters and differ only in the presenter
        // method they call.
        params["type"] = "3"
        params["id"] = strId + ""
        mPresenter.addCollection(params)
    }

    private fun cancelCollect() {
        showDialogLoding()
        val params: MutableMap<String, String> = HashMap()
        params["type"] = "3"
        params["id"] = strId + ""
        mPresenter.cancelCollection(params)
    }

    /**
     * data may be null; refreshUI accepts that and falls back to "null" texts.
     */
    fun getDetailsSuccess(detailInfoBean: OutLayerInfoBean<ProjectInfoBean>) {
        refreshUI(detailInfoBean.data)
    }

    fun getDetailsError(simpleResponse: V2SimpleResponse?) {

    }


    private fun refreshUI(data: ProjectInfoBean?) {
        projectInfoBean = data
        tvTitle.text = data?.project_name
        // Example: intention_count 12 renders "有12人关注过". A missing value renders as "null" inside
        // the template.
        tvTime.text = "有${data?.intention_count}人关注过"
        tvSubTitle.text = "现有${data?.join_count}家联盟店铺"

        // Any value other than "1", including null, counts as not collected.
        isCollect = "1" == data?.is_collect

        if ("1" == data?.has_meeting) {
            llAddress.visibility = View.VISIBLE
        } else {
            llAddress.visibility = View.GONE
        }
        // toString makes a missing meeting address show as "null".
        tvAddress.text = data?.meeting_address.toString()
        if (isCollect!!) {
            ivCollect.setImageResource(R.mipmap.icon_yellow_collect_v2)
        } else {
            ivCollect.setImageResource(R.mipmap.icon_black_collect_v2)
        }

        // Example: video_url "v.mp4" and img "a.jpg,b.jpg" give three items, [video, a.jpg,
        // b.jpg], with the video at index 0.
        bannerDataBeanList = ArrayList()
        if (!StringUtils.isEmpty(data?.video_url)) {
            bannerDataBeanList?.add(BannerDataBean(data?.video_url, "", 2))
        }

        // No image items are added when data or img is null; an empty img string still
        // yields one empty-string image item, since split returns a single element.
        data?.img?.split(",")?.forEach {
            bannerDataBeanList?.add(BannerDataBean(it, "", 1))
        }
        // The adapter gets the new list and a full refresh before the delayed jump to item 0.
        multipleTypesBannerAdapter.setDatas(bannerDataBeanList)
        multipleTypesBannerAdapter.notifyDataSetChanged()
        // 延时0.2s切换第一个
        Handler().postDelayed(Runnable { banner.setCurrentItem(0) }, 200)

        // 设置fragment
        fragmentList.add(ProjectToJoinBrandIntroductionFragment.newInstance("0", data?.brand_introduction, strId))
        fragmentList.add(ProjectToJoinProjectInformationFragment.newInstance("1", data?.content, strId))
        fragmentList.add(ProjectToJoinIndustryOutlookFragment.newInstance("2", data?.industry_show, strId))

        // The pager shows these three fragments in the order added: brand introduction, project
        // information, industry outlook.
        smartPagerAdapter?.fragments = fragmentList

    }

    /**
     * Sets the collected state, switches to the yellow icon used by refreshUI, and dismisses the
     * loading dialog.
     */
    fun addCollectionSuccess(v2GeneralResult: V2GeneralResult<*>?) {
        disDialogLoding()
        isCollect = true
        if (isCollect!!) {
            ivCollect.setImageResource(R.mipmap.icon_yellow_collect_v2)
        } else {
            ivCollect.setImageResource(R.mipmap.icon_black_collect_v2)
        }
        toast("收藏成功")
    }

    fun addCollectionError(simpleResponse: V2SimpleResponse?) {
        disDialogLoding()
        // msg + "" shows the text "null" when the response or its msg is missing.
        toast(simpleResponse?.msg + "")
    }

    /**
     * Mirrors addCollectionSuccess, but clears the state and shows the black icon.
     */
    fun cancelCollectionSuccess(v2GeneralResult: V2GeneralResult<*>?) {
        disDialogLoding()
        isCollect = false
        if (isCollect!!) {
            ivCollect.setImageResource(R.mipmap.icon_yellow_collect_v2)
        } else {
            ivCollect.setImageResource(R.mipmap.icon_black_collect_v2)
        }
        toast("取消成功")
    }

    fun cancelCollectionError(simpleResponse: V2SimpleResponse?) {
        disDialogLoding()
        toast(simpleResponse?.msg + "")
    }

    override fun onPause() {
        super.onPause()
        // Only a player already captured from the banner is paused.
        if (player != null) {
            player!!.onVideoPause()
        }

    }

    override fun onResume() {
        super.onResume()
        // Resumes the same captured player; nothing happens if none was captured.
        if (player != null) {
            player!!.onVideoResume()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases every video held by GSYVideoManager, not only this page's player.
        GSYVideoManager.releaseAllVideos()
    }

    override fun onBackPressed() {
        if (player != null) {
            // Clears the player's callbacks before the normal back handling finishes the activity.
            player!!.setVideoAllCallBack(null)
        }
        super.onBackPressed()
    }

    /**
     * Only dismisses the loading dialog; the popup is not opened and baseUrl is left unchanged.
     */
    fun getClockInShareUrlError(simpleResponse: V2SimpleResponse?) {
        disDialogLoding()
    }

    fun getClockInShareUrlSuccess(outLayerInfoBean: OutLayerInfoBean<ShareDomainInfoBean>) {
        // baseUrl is set before the popup opens, so shareToPlatform reads the newly fetched
        // domain.
        val data = outLayerInfoBean.data
        baseUrl = data?.senior
        openSelectSharePop()
    }

    private fun openSelectSharePop() {
        val commonPopupWindow = CommonSharePopupWindow(this, null)
        // Only the two button callbacks are handled here, and their bitmap argument is ignored.
        commonPopupWindow.setOnButtonClickListener(object : CommonSharePopupWindow.OnButtonClickListener {
            override fun OnClickWeiXin(bmp: Bitmap?) {
                shareToPlatform(SHARE_MEDIA.WEIXIN)
            }

            override fun OnClickPengYouQuan(bmp: Bitmap?) {
                shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
            }

        })
        val rootView = window.decorView.rootView
        commonPopupWindow.showWindow(rootView)
    }

    /**
     * 分享平台
     *
     * @param plat
     */
    private fun shareToPlatform(plat: SHARE_MEDIA) {
        val image = UMImage(this@WisdomProjectToJoinV2DetailActivity, R.mipmap.ic_launcher) //资源文件
        // Builds the share link from the stored domain and project id; both may still be null at
        // this point.
        val shareUrl = ShareInfoConstants.getProjectDetailShareUrl(baseUrl, strId)
        val web = UMWeb("$shareUrl")
        // Title and description both use the project name; "" + null yields "null" when no bean
        // has loaded.
        web.description = "" + projectInfoBean?.project_name
        web.setThumb(image)
        web.title = "" + projectInfoBean?.project_name
        // Each share outcome (result, error or cancel) shows its own toast.
        ShareAction(this).withMedia(web).setPlatform(plat).setCallback(object : UMShareListener {
            override fun onStart(share_media: SHARE_MEDIA) {}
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

    override fun initImmersionBar() {
        super.initImmersionBar()
        // Uses the same bar settings as the pager's page-change callback, so the styling stays the
        // same across tabs.
        ImmersionBar.with(this).keyboardEnable(false).statusBarDarkFont(true, 0.2f).navigationBarColor(R.color.whiteBg).init()
    }

}
