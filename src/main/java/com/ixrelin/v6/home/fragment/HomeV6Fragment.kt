package com.ixrelin.v6.home.fragment

import android.content.Context
import android.os.Bundle
import android.text.TextPaint
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.kongzue.dialog.util.BaseDialog
import com.kongzue.dialog.v3.CustomDialog
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.entity.ContentRefreshEvent
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.entity.ShareDomainInfoBean
import com.ixrelin.multiartplatform.home.activity.MainActivity
import com.ixrelin.multiartplatform.home.activity.PlatformDynamicListActivity
import com.ixrelin.multiartplatform.home.adapter.HomePlatformRedDynamicAdapter
import com.ixrelin.multiartplatform.home.adapter.ImageBannerAdapter
import com.ixrelin.multiartplatform.home.entity.PlatRedPacketNewsInfoBean
import com.ixrelin.multiartplatform.live.entity.BannerInfoBean
import com.ixrelin.multiartplatform.utils.DensityUtil
import com.ixrelin.multiartplatform.utils.PreferenceProvider
import com.ixrelin.multiartplatform.utils.RxBus
import com.ixrelin.multiartplatform.utils.StringUtils
import com.ixrelin.v6.api.MessageJumpV6ActivityUtils
import com.ixrelin.v6.entity.OutLayerInfoV6Bean
import com.ixrelin.v6.home.adapter.HomeHotRecommendedV6Adapter
import com.ixrelin.v6.home.adapter.KingKongAreaItemV6Adapter
import com.ixrelin.v6.home.adapter.SynListAdapter
import com.ixrelin.v6.home.entity.HeadLineInfoV6Bean
import com.ixrelin.v6.home.entity.HomeMenuListV6Bean
import com.ixrelin.v6.home.entity.ListSynDataBean
import com.ixrelin.v6.home.entity.SynDataBean
import com.ixrelin.v6.home.entity.VideoCaseInfoV6Bean
import com.ixrelin.v6.home.presenter.HomeV6Presenter
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnPageChangeListener
import com.mirinor.baselibrary.base.BaseMvpFragment
import com.mirinor.baselibrary.entity.V2SimpleResponse
import com.mirinor.baselibrary.widget.layoutscroll.EasyLayoutScroll
import kotlinx.android.synthetic.main.frag_home_v6.*
import java.io.Serializable

/**
 * 首页界面
 */
class HomeV6Fragment : BaseMvpFragment<HomeV6Presenter>() {

    /**
     * 1-based page index for the hot video list. Refresh and loadPageData reset it to 1, load-more
     * raises it before requesting, and getHotVideoListError lowers it again when a later page
     * fails.
     */
    private var mCurrentPage = 1

    /**
     * Headline views are rebuilt by setViews on every headline response. onStart restarts
     * scrolling only when this list is non-null and non-empty.
     */
    var mHeadlineViewList: MutableList<View>? = null
    // 头条列表
    private var headLineInfoV6BeanList: List<HeadLineInfoV6Bean>? = null

    // 快捷功能列表
    private var mKingKongAreaList: List<HomeMenuListV6Bean>?  = null

    // 视频作品集合
    var mHotVideoList: MutableList<VideoCaseInfoV6Bean>? = ArrayList()

    // 轮播图自定义Adapter
    private val imageBannerAdapter by lazy {
        // The lazy block yields null if no activity is attached on first access, and that null is
        // then kept. Every use goes through ?., so in that case the banner simply receives no
        // data.
        activity?.let { ImageBannerAdapter(it, null) }
    }

    // 知识问答轮播图自定义Adapter
    private val knowledgeBannerAdapter by lazy {
        activity?.let { ImageBannerAdapter(it, null) }
    }

    // 推荐视频 Adapter
    private val homeHotRecommendedAdapter: HomeHotRecommendedV6Adapter by lazy { HomeHotRecommendedV6Adapter() }

    // 综合体 Adapter
    private val synListAdapter: SynListAdapter by lazy { SynListAdapter() }

    // 首页功能区 Adapter
    private val kingKongAreaItemAdapter: KingKongAreaItemV6Adapter by lazy { KingKongAreaItemV6Adapter() }

    // 平台动态 Adapter
    private val homePlatformDynamicAdapter: HomePlatformRedDynamicAdapter by lazy { HomePlatformRedDynamicAdapter() }

    // 平台动态 数据实例
    private var platformDynamicInfoBeanList: MutableList<PlatRedPacketNewsInfoBean>? = null

    // 综合体 数据实例
    var syn_list: List<SynDataBean>? = null

    override fun getResId(): Int = R.layout.frag_home_v6

    override fun getPresenter(): HomeV6Presenter = HomeV6Presenter()

    override fun initView(view: View?) {

    }

    /**
     * syn_list starts as the host MainActivity's list. getUserVersionSuccess may later replace it
     * with the server's list.
     */
    override fun initData() {
        stfLayout.setEnableRefresh(true)
        stfLayout.setEnableLoadMore(true)
        tvSchoolName.text = PreferenceProvider.getCurrentSynName()
        syn_list = (activity as MainActivity).syn_list

        // Load-more is switched back on here because an empty later page turns it off in
        // getHotVideoListSuccess.
        stfLayout.setOnRefreshListener {
            mCurrentPage = 1
            stfLayout.setEnableLoadMore(true)
            loadPageData()
        }
        // The page is raised before the request so that getHotVideoListSuccess sees a value above
        // 1 and appends instead of replacing.
        stfLayout.setOnLoadMoreListener {
            mCurrentPage ++
            getHotVideoList()
        }




        llKingKongArea.visibility = View.VISIBLE
        //推荐视频
        rlvHotRecommended.adapter = homeHotRecommendedAdapter
        // position indexes mHotVideoList, the same list object that getHotVideoListSuccess hands
        // to the adapter, so rows and entries line up.
        homeHotRecommendedAdapter?.setOnItemClickListener { _, _, position ->
            MessageJumpV6ActivityUtils.jumpActivity(activity as Context?,mHotVideoList?.get(position)?.url.toString(),"")
        }

        //快捷功能区
        kingKongAreaItemAdapter.setOnItemClickListener { _, _, position ->
            MessageJumpV6ActivityUtils.jumpActivity(activity as Context?,mKingKongAreaList?.get(position)?.url!!,mKingKongAreaList?.get(position)?.mname!!)
        }


        //获取外层识别标识
        (mPresenter as HomeV6Presenter).getShareDomainUrl(HashMap())

        //更新轮播图
        (banner as Banner<String, ImageBannerAdapter?>).setAdapter(imageBannerAdapter)
        // Tying the banner to the fragment lifecycle lets the library pause and resume
        // auto-looping together with the fragment.
        banner.addBannerLifecycleObserver(this).setIndicator(CircleIndicator(context))
                .isAutoLoop(true)
        banner.start()
        banner.addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })

        rlvPlatformDynamic.setAdapter(homePlatformDynamicAdapter)

        // Fills the banner from cached syn images at once, before any network response arrives.
        showSynBanners()

        loadPageData()

        llSchoolList.setOnClickListener {
            // The switch dialog opens only when at least one syn is known; otherwise a toast is
            // shown.
            if (syn_list == null || syn_list!!.isEmpty()) {
                toast("当前只有一个综合体!")
            } else {
                showSelectSynPop()
            }
        }

        tvPlatformDynamic.setOnClickListener {
            startActivity(this, null, PlatformDynamicListActivity::class.java)
        }

    }

    /**
     * 获取平台动态列表
     */
    private fun getPlatNewsList() {
        // Platform news is not tied to a syn. It always asks for the first page of 4 items near
        // the stored coordinates.
        val map = HashMap<String, String>()
        map["lat"] = PreferenceProvider.getLatitude().toString()
        map["lon"] = PreferenceProvider.getLongitude().toString()
        map["pageIndex"] = "1"
        map["pageSize"] = "4"
        (mPresenter as HomeV6Presenter).getPlatRedPacketNewsList(map)
    }

    /**
     * Turns the stored comma-separated image string into banner entries, e.g. "a.jpg,b.jpg"
     * becomes ["a.jpg", "b.jpg"]. A null or empty string returns early and leaves the banner's
     * previous data in place.
     */
    private fun showSynBanners() {
        val synImgs = PreferenceProvider.getCurrentSynImgs()
        if (synImgs == null || synImgs.isEmpty()) {
            return
        }
        val imgs = ArrayList<String>()
        val parts = synImgs.split(",")
        val size = parts.size
        if (size>0) {
            for (part in parts) {
                imgs.add(part)
            }
        }

        // The data is set first and the adapter is then told to redraw, so the new images show
        // without rebuilding the banner.
        imageBannerAdapter?.setDatas(imgs)
        imageBannerAdapter?.notifyDataSetChanged()
    }


    /**
     * 获取头条列表
     */
    private fun getHeadlineList(syn_id: String?) {
        val map = HashMap<String, String>()
        // A null id goes into the map as the text "null", because Kotlin's toString on a null
        // receiver returns that string.
        map["synId"] = syn_id.toString()
        (mPresenter as HomeV6Presenter).getHeadlineList(map)
    }

    /**
     * 获取快捷功能区列表
     */
    private fun getMenuList(syn_id: String?) {
        val map = HashMap<String, String>()
        map["synId"] = syn_id.toString()
        (mPresenter as HomeV6Presenter).getMenuList(map)
    }


    /**
     * 获取推荐视频列表
     */
    private fun getHotVideoList() {
        val map = HashMap<String, String>()
        // The syn id is read from preferences at call time, so a switch made in the dialog takes
        // effect on the very next page request.
        map["synId"] = PreferenceProvider.getCurrentSynId().toString()
        map["pageIndex"] = mCurrentPage.toString()
        map["pageSize"] = "10"
        map["lat"] = PreferenceProvider.getLatitude().toString()
        map["lon"] = PreferenceProvider.getLongitude().toString()
        (mPresenter as HomeV6Presenter).getHotVideoList(map)
    }

    /**
     * 获取 共享用户信息
     */
    fun getUserVersion() {
        // The result arrives in getUserVersionSuccess, which may overwrite the current syn and the
        // banner images.
        var map: MutableMap<String, String> = HashMap()
        map["synId"] = PreferenceProvider.getCurrentSynId().toString()
        (mPresenter as HomeV6Presenter).getUserVersion(map)
    }

    override fun onStart() {
        super.onStart()
        // Pairs with onStop: scrolling pauses while the fragment is hidden and resumes only when
        // there are headline views to show.
        if (scrollHeadLine != null && mHeadlineViewList != null && mHeadlineViewList?.size != 0) {
            scrollHeadLine.startScroll()
        }
    }

    override fun onPause() {
        super.onPause()
        Log.e("test","home onPause")
    }
    override fun onStop() {
        super.onStop()
        if (scrollHeadLine != null) {
            scrollHeadLine.stopScroll()
        }
    }

    /**
     * 获取头条列表成功
     */
    fun getHeadlineListSuccess(outLayerInfoBean: OutLayerInfoBean<List<HeadLineInfoV6Bean>>) {
        // Success and error are split so that only success rebuilds the headline views.
        setViews(outLayerInfoBean)
    }

    /**
     * 获取头条列表失败
     */
    fun getHeadlineListError(simpleResponse: V2SimpleResponse?) {

    }

    /**
     * 获取快捷功能区列表成功
     */
    fun getMenuListSuccess(outLayerInfoBean: OutLayerInfoBean<MutableList<HomeMenuListV6Bean>>) {
        // The list is kept because the menu click listener set in initData looks up url and mname
        // by position here. The adapter is reattached on each response.
        mKingKongAreaList = outLayerInfoBean.data!!
        rlvKingKongArea.adapter = kingKongAreaItemAdapter
        kingKongAreaItemAdapter.setList(mKingKongAreaList)
    }
    /**
     *  设置头条
     */
    private fun setViews(out: OutLayerInfoBean<List<HeadLineInfoV6Bean>>) {
        // The view list is rebuilt on every call. With no data the section is hidden, yet the
        // empty list is still handed to the scroller and started.
        mHeadlineViewList = ArrayList()
        val size=out.data?.size
        if (out.data != null && out.data!!.isNotEmpty()) {
            headLineInfoV6BeanList = out.data
            llHeadLine.visibility= View.VISIBLE
            for (i in 0 until size!!) {
                val view: View = LayoutInflater.from(context).inflate(R.layout.view_head_line_v6,null)
                val tv: TextView = view.findViewById(R.id.tvHeadLine)
                tv.text=out.data!![i].title
                try {
                    // out.size is applied as a text size in sp. A null or non-numeric value
                    // throws, is caught, and leaves the layout's default size and weight.
                    tv.textSize = out.size!!.toFloat()
                    val paint: TextPaint = tv.paint
                    // Only the exact string "1" turns on fake bold; any other value clears it.
                    if ("1" == out.bold) {
                        paint.isFakeBoldText = true
                    } else {
                        paint.isFakeBoldText = false
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                mHeadlineViewList?.add(view)
            }
        } else {
            llHeadLine.visibility= View.GONE
        }
        scrollHeadLine.setEasyViews(mHeadlineViewList)
        try {
            scrollHeadLine.setDuration(1000)
            // The interval is speed × 10000 ms, e.g. speed "3" gives 30000 ms between items. A bad
            // value is caught, and the scroller keeps its own default.
            scrollHeadLine.setInterval(out.speed!!.toInt() * 10000)
        } catch (e: Exception) {

        }
        scrollHeadLine.startScroll()

        // Views were added in the same order as headLineInfoV6BeanList, so the clicked index maps
        // straight to its headline.
        scrollHeadLine.setOnItemClickListener { postion, _ ->
            MessageJumpV6ActivityUtils.jumpActivity(
                activity as Context?,
                headLineInfoV6BeanList?.get(postion)?.url!!,
                headLineInfoV6BeanList?.get(postion)?.title!!
            )
        }
    }


    /**
     * 加载数据
     */
    private fun loadPageData() {
        // Resets paging, then issues four independent requests. Their responses may arrive in any
        // order, since each callback updates only its own section.
        mCurrentPage = 1
        getHeadlineList(PreferenceProvider.getCurrentSynId())
        getMenuList(PreferenceProvider.getCurrentSynId())
        getHotVideoList()
        getPlatNewsList()
    }


    /**
     * 获取快捷功能区列表失败
     */
    fun getMenuListError(simpleResponse: V2SimpleResponse?) {

    }

    /**
     * 获取首页轮播图成功
     */
    fun getSynthesisBannerListSuccess(outLayerInfoBean: OutLayerInfoBean<List<BannerInfoBean>>) {

    }

    /**
     * 获取首页轮播图失败
     */
    fun getSynthesisBannerListError(simpleResponse: V2SimpleResponse?) {

    }

    /**
     * 获取轮播图域名，域名查询识别成功
     */
    fun getClockInShareUrlSuccess(outLayerInfoBean: OutLayerInfoBean<ShareDomainInfoBean>) {
        // The senior domain is always overwritten, even with null. mini_wx_app is saved only when
        // non-empty, so an earlier value survives a blank response.
        baseUrl = outLayerInfoBean.data?.senior
        if (!StringUtils.isEmpty(outLayerInfoBean.data?.mini_wx_app)) {
            PreferenceProvider.setMiniWxApp(outLayerInfoBean.data?.mini_wx_app)
        }
    }

    var baseUrl: String? = null
    var bundle: Bundle? = null

    /**
     * 获取轮播图域名，域名查询识别失败
     */
    fun getClockInShareUrlError(simpleResponse: V2SimpleResponse?) {
        // Closes a loading dialog that may still be showing.
        disDialogLoding()
    }

    /**
     * 显示选择综合体
     */
    private fun showSelectSynPop() {
        // Opens a dialog that lists syn_list; choosing an entry makes it the current syn and
        // reloads the screen.
        CustomDialog.build(
            activity as AppCompatActivity,
            R.layout.layout_select_syn_pop,
            object : CustomDialog.OnBindView {
                override fun onBind(dialog:CustomDialog?, v: View?) {
                    val rlvSynList: RecyclerView = v!!.findViewById(R.id.rlvSynList)
                    var rlytClose: RelativeLayout = v.findViewById(R.id.rlytClose)
                    rlvSynList.adapter = synListAdapter
                    rlvSynList.visibility = View.VISIBLE
                    synListAdapter.setList(syn_list)
                    synListAdapter.setOnItemClickListener { _, _, position ->
                       dialog?.doDismiss()
                        // The choice is stored before loadPageData runs, because every request
                        // reads the syn id from PreferenceProvider.
                        PreferenceProvider.setCurrentSynId(syn_list?.get(position)?.id)
                        PreferenceProvider.setCurrentSynName(syn_list?.get(position)?.name)

                        // Unlike initData, this label gets a trailing " >" after the name.
                        tvSchoolName.text = PreferenceProvider.getCurrentSynName() + " >"

                        // Notifies other RxBus subscribers that content tied to the current syn
                        // must refresh.
                        RxBus.getDefault().post(ContentRefreshEvent(true))

                        // The user version response may replace the syn id, name and images and
                        // redraw the banner. It runs alongside the reload, not before it.
                        getUserVersion()
                        loadPageData()
                    }

                    rlytClose.setOnClickListener{
                        dialog?.doDismiss()
                    }
                }
            })
            .setCustomLayoutParams(RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT - DensityUtil.dip2px(context,40f), RelativeLayout.LayoutParams.WRAP_CONTENT))
            .setAlign(BaseDialog.ALIGN.DEFAULT)
            .setCancelable(true)
            .setFullScreen(false)
            .show()

    }

    /**
     *  获取 共享用户信息
     */
    fun getUserVersionSuccess(outLayerInfoBean: OutLayerInfoV6Bean<ListSynDataBean>) {
        // The server's "current" syn replaces the stored id, name and images only when present.
        // syn_list is replaced only when the response carries one.
        PreferenceProvider.setUserVersion(outLayerInfoBean.version)
        if (outLayerInfoBean.data?.current != null) {
            val current = outLayerInfoBean.data!!.current
            PreferenceProvider.setCurrentSynId(current?.syn_id)
            PreferenceProvider.setCurrentSynName(current?.syn_name)
            PreferenceProvider.setCurrentSynImgs(current?.imgs)
        }
        if (outLayerInfoBean.data?.syn_list != null) {
            syn_list = outLayerInfoBean.data?.syn_list
        }
        // Rebuilds the banner in case the current syn's images changed.
        showSynBanners()
    }

    /**
     * 获取 共享用户信息 失败
     */
    fun getUserVersionError(simpleResponse: V2SimpleResponse?) {

    }

    /**
     * 获取 平台动态 成功
     */
    fun getPlatRedPacketNewsListSuccess(out: OutLayerInfoBean<MutableList<PlatRedPacketNewsInfoBean>>) {
        // A fresh list is built on every response, so old news never mixes with new. The section
        // is shown only when at least one item arrived.
        platformDynamicInfoBeanList = ArrayList()
        if (out.data != null && out.data!!.isNotEmpty()) {
            val size = out.data!!.size
            for (i in 0 until size) {
                platformDynamicInfoBeanList?.add(out.data!![i])
            }
        }
        if (platformDynamicInfoBeanList != null && platformDynamicInfoBeanList?.size != 0) {
            Log.e("zjn","平台动态 有")
            llPlatformDynamic.visibility = View.VISIBLE
            homePlatformDynamicAdapter
                .setList(platformDynamicInfoBeanList)
        } else {
            Log.e("zjn","平台动态 无")
            llPlatformDynamic.visibility = View.GONE
        }

    }

    /**
     * 获取 平台动态 失败
     */
    fun getPlatRedPacketNewsListError(simpleResponse: V2SimpleResponse?) {
        Log.e("zjn"," Error 平台动态 无")
        // On failure the news section is hidden instead of keeping stale items.
        llPlatformDynamic.visibility = View.GONE
    }

    /**
     * 获取推荐视频列表成功
     */
    fun getHotVideoListSuccess(outLayerInfoBean: OutLayerInfoBean<MutableList<VideoCaseInfoV6Bean>>) {
        // Page 1 replaces the list with the response's own list, and later pages append to it. An
        // empty page 1 hides the section. An empty later page shows a toast and turns off
        // load-more until the next refresh, without lowering mCurrentPage. Example: with 10 per
        // page, pages 1 and 2 full and page 3 empty leaves 20 items and load-more disabled.
        rlvHotRecommended.visibility = View.VISIBLE
        if (outLayerInfoBean.data != null && outLayerInfoBean.data!!.isNotEmpty()) {
            if (mCurrentPage == 1) {
                mHotVideoList = outLayerInfoBean.data
            } else {
                mHotVideoList?.addAll(outLayerInfoBean.data!!)
            }
        } else {
            if (mCurrentPage == 1) {
                rlvHotRecommended.visibility = View.GONE
            } else {
                toast(R.string.strAlreayLoadComplete)
                stfLayout.setEnableLoadMore(false)
            }
        }
        // setList runs even after an empty response, so the adapter always reflects mHotVideoList.
        homeHotRecommendedAdapter.setList(mHotVideoList)
    }

    /**
     * 获取推荐视频列表失败
     */
    fun getHotVideoListError(simpleResponse: V2SimpleResponse?) {
        // A failed later page rolls the index back so the next load-more asks for the same page
        // again, e.g. page 3 fails → 2, and the next pull requests 3 once more. A failed first
        // page hides the list.
        if (mCurrentPage > 1) {
            mCurrentPage --
        } else {
            rlvHotRecommended.visibility = View.GONE
        }
    }

}
