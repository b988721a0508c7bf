/*
 * Builds and drives the app's home screen. initData turns on pull-to-refresh, subscribes to RxBus
 * events for the city label and the publish button, then calls changePageData. changePageData
 * builds the shortcut grid for the stored user version, mounts a bottom child fragment, and asks
 * the presenter for banners, headlines and platform red-packet news. The presenter answers through
 * the public ...Success and ...Error methods, which fill the banner, the scrolling headline strip
 * and the news list. Click handlers look up list fields by position and reuse the shared bundle
 * field. The headline scroll follows onStart and onStop, and the subscriptions end in
 * onDestroyView.
 */
package com.ixrelin.multiartplatform.home.fragment

import android.os.Bundle
import android.text.TextPaint
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.entity.AddressRefreshEvent
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.entity.StfRefreshEvent
import com.ixrelin.multiartplatform.home.activity.ClassSendCircleFriendsActivity
import com.ixrelin.multiartplatform.home.activity.ClockInGuideActivity
import com.ixrelin.multiartplatform.home.activity.ClockInMainActivity
import com.ixrelin.multiartplatform.home.activity.ComprehensiveSchoolListActivity
import com.ixrelin.multiartplatform.home.activity.DirectlySchoolListActivity
import com.ixrelin.multiartplatform.home.activity.MainSearchActivity
import com.ixrelin.multiartplatform.home.activity.NearbySuperMarketListActivity
import com.ixrelin.multiartplatform.home.activity.PartnerClockInShareActivity
import com.ixrelin.multiartplatform.home.activity.PlatformDynamicListActivity
import com.ixrelin.multiartplatform.home.activity.RedPacketDetailsActivity
import com.ixrelin.multiartplatform.home.activity.UserClockInShareActivity
import com.ixrelin.multiartplatform.home.adapter.HomePlatformRedDynamicAdapter
import com.ixrelin.multiartplatform.home.adapter.ImageBannerAdapter
import com.ixrelin.multiartplatform.home.adapter.KingKongAreaItemAdapter
import com.ixrelin.multiartplatform.home.entity.FabuImageButtonEvent
import com.ixrelin.multiartplatform.home.entity.HeadLineInfoBean
import com.ixrelin.multiartplatform.home.entity.MyClockInShopBean
import com.ixrelin.multiartplatform.home.entity.PlatRedPacketNewsInfoBean
import com.ixrelin.multiartplatform.home.entity.SignMessageInfoBean
import com.ixrelin.multiartplatform.home.presenter.HomePresenter
import com.ixrelin.multiartplatform.live.entity.BannerInfoBean
import com.ixrelin.multiartplatform.mine.activity.MyMessageActivity
import com.ixrelin.multiartplatform.mine.entity.MineItemInfoBean
import com.ixrelin.multiartplatform.utils.ImageUtils
import com.ixrelin.multiartplatform.utils.MessageJumpActivityUtils
import com.ixrelin.multiartplatform.utils.PreferenceProvider
import com.ixrelin.multiartplatform.utils.RxBus
import com.ixrelin.multiartplatform.utils.StringUtils
import com.ixrelin.multiartplatform.wisdom.activity.MarketingClassMainActivity
import com.ixrelin.multiartplatform.wisdom.activity.PlayListActivity
import com.ixrelin.multiartplatform.wisdom.activity.ProjectRecommendedActivity
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnPageChangeListener
import com.mirinor.baselibrary.base.BaseMvpFragment
import com.mirinor.baselibrary.entity.V2SimpleResponse
import com.mirinor.baselibrary.utils.ActivityManageUtils
import com.mirinor.baselibrary.widget.layoutscroll.EasyLayoutScroll
import de.hdodenhof.circleimageview.CircleImageView
import io.reactivex.rxjava3.disposables.Disposable
import java.util.ArrayList
import java.util.HashMap

class HomeV2Fragment : BaseMvpFragment<HomePresenter>() {


    /**
     * Gives a new HomePresenter on each call. The request methods below reach it through
     * mPresenter, and its results come back through the Success and Error callbacks further down.
     */
    override fun getPresenter(): HomePresenter {
        return HomePresenter()
    }

    private val TAG = "HomeFragment"

    /**
     * Each label constant does two jobs. It is the title put into a shortcut item, and it is the
     * key the grid click listener compares mainTitle against. Changing a value changes both the
     * text shown and which screen a tap opens.
     */
    private val PANDA_CLOCK_IN = "熊猫打卡"
    private val MARKETING_CLASS = "营销课程"
    private val SHORT_VIDEO = "短视频"
    private val WISDOM_SUPER_MARKET = "智汇超市"
    private val NEW_SALE = "新零售"
    private val DIRECTLY_SCHOOL = "直营校"
    private val PROJECT_INTRODUCTION = "项目推荐"
    private val WISDOM_STORE = "智汇店铺"
    /**
     * Holds the latest platform news result. The news list click handler reads from it by adapter
     * position, so it must stay in step with what was last passed to homePlatformDynamicAdapter.
     */
    private var platformDynamicInfoBeanList: MutableList<PlatRedPacketNewsInfoBean>? = null

    private var mResIdList: MutableList<Int>? = null

    /**
     * Built lazily from the host activity on first access, which is the setAdapter call in
     * initView. It is null if the fragment has no activity at that moment, which is why every use
     * below goes through ?.
     */
    private val imageBannerAdapter: ImageBannerAdapter? by lazy {
        activity?.let {
            ImageBannerAdapter(
                it,
                null
            )
        }
    }
    var isAutoScrollClockIn: Boolean? = false


    /**
     * Scratch extras for the next screen launch. Each navigation path assigns a new Bundle before
     * filling it, so extras from an earlier launch never carry over.
     */
    var bundle: Bundle? = null

    /**
     * Rebuilt by setViews on each headline response. onStart restarts the scroll only when this
     * list holds at least one view.
     */
    var mHeadlineViewList: MutableList<View>? = null


    /**
     * The grid click listener reads items from this list by position. initListData assigns this
     * list and the adapter data from the same list, so the positions match.
     */
    private var mKingKongAreaList: MutableList<MineItemInfoBean>? = null


    var signMessageInfoBeanList: List<SignMessageInfoBean>? = null


    private val kingKongAreaItemAdapter: KingKongAreaItemAdapter by lazy {
        KingKongAreaItemAdapter()
    }
    private val homePlatformDynamicAdapter: HomePlatformRedDynamicAdapter by lazy {
        HomePlatformRedDynamicAdapter()
    }

    /**
     * Page number posted with refresh events. loadAllData resets it to 1.
     */
    private var mCurrentPage = 1
    private var addressRefreshDisposable: Disposable? = null
    private var fabuImageButtonDisposable: Disposable? = null

    /**
     * The refresh and load-more listeners do not reload anything in this fragment. They only post
     * a StfRefreshEvent with "1" (refresh) or "2" (load more) and the page number, and subscribers
     * act on it.
     */
    override fun initData() {
        requireView().findViewById<SmartRefreshLayout>(R.id.stfLayout).setEnableLoadMore(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.stfLayout).setOnRefreshListener {
            // A refresh posts ("1", 0). A load more after it would add 1 and post ("2", 1).
            mCurrentPage = 0
            RxBus.getDefault().post(StfRefreshEvent("1", mCurrentPage))
        }

        // This listener is registered, but load more is turned off above and again in
        // changePageData, so it fires only if load more is turned on later.
        requireView().findViewById<SmartRefreshLayout>(R.id.stfLayout).setOnLoadMoreListener {
            mCurrentPage += 1
            RxBus.getDefault().post(StfRefreshEvent("2", mCurrentPage))
        }

        // Both subscriptions are disposed with the view, since requireView() throws once the view is
        // destroyed.
        addressRefreshDisposable = RxBus.getDefault().toObservable(AddressRefreshEvent::class.java).subscribe { event ->
            if (!StringUtils.isEmpty((event as AddressRefreshEvent).cityName)) {
                // Only a non-empty city name replaces the label, so an event with an empty name
                // leaves the previous city on screen.
                requireView().findViewById<TextView>(R.id.tvCity).setText(event.cityName)
            }
        }
        // Runs after the address subscription is in place, using the user version saved in
        // preferences, so the shortcut grid and data requests start on the first initData.
        changePageData(PreferenceProvider.getUserVersion())

        // Each event that shows the publish button installs a new click listener that captures
        // that event's id. The most recent show event therefore decides which id
        // ClassSendCircleFriendsActivity receives.
        fabuImageButtonDisposable = RxBus.getDefault().toObservable(FabuImageButtonEvent::class.java).subscribe { event ->
            if ((event as FabuImageButtonEvent).isShow) {
                requireView().findViewById<ImageView>(R.id.ivAddAlbum)
                    .setVisibility(View.VISIBLE)
                requireView().findViewById<ImageView>(R.id.ivAddAlbum).setOnClickListener {
                    bundle = Bundle()
                    bundle?.putString("id", event.id)
                    startActivity(this, bundle, ClassSendCircleFriendsActivity::class.java)
                }
            } else {
                requireView().findViewById<ImageView>(R.id.ivAddAlbum).setVisibility(View.GONE)
            }
        }
    }


    /**
     * Resets the refresh flags and shows the headline and shortcut sections. It builds the grid
     * for the given version, then puts OldUserHomeBottomFragment in flContainer through the child
     * fragment manager. Last, it requests banners and the other lists. All results arrive later
     * through the Success callbacks, not as return values.
     */
    private fun changePageData(version: String?) {
        requireView().findViewById<SmartRefreshLayout>(R.id.stfLayout).setEnableRefresh(true)
        requireView().findViewById<SmartRefreshLayout>(R.id.stfLayout).setEnableLoadMore(false)

        requireView().findViewById<LinearLayout>(R.id.llHeadLine).setVisibility(View.VISIBLE)
        requireView().findViewById<LinearLayout>(R.id.llKingKongArea).setVisibility(View.VISIBLE)
        initListData(version)
        ActivityManageUtils.addOrShowFragmentToActivity(
            childFragmentManager,
            OldUserHomeBottomFragment(), R.id.flContainer
        )

        getBannerList()
        loadAllData()
    }

    /**
     * Panda clock-in is always the first item. Version "0" adds seven more, eight in all. Versions
     * "2" and "3" add only the directly-run school item, and "4" and "5" add only the store item.
     * Any other value, null included, leaves Panda alone. For example, version "3" gives two
     * items.
     */
    private fun initListData(version: String?) {
        mKingKongAreaList = ArrayList()
        mKingKongAreaList?.add(
            MineItemInfoBean(
                PANDA_CLOCK_IN,
                PANDA_CLOCK_IN,
                R.mipmap.icon_panda_clock_in,
                0
            )
        )
        if (version == "0") {
            mKingKongAreaList?.add(
                MineItemInfoBean(
                    MARKETING_CLASS,
                    MARKETING_CLASS,
                    R.mipmap.icon_marketing_class,
                    0
                )
            )
            mKingKongAreaList?.add(
                MineItemInfoBean(
                    SHORT_VIDEO,
                    SHORT_VIDEO,
                    R.mipmap.icon_short_video,
                    0
                )
            )
            mKingKongAreaList?.add(
                MineItemInfoBean(
                    WISDOM_SUPER_MARKET,
                    WISDOM_SUPER_MARKET,
                    R.mipmap.icon_wisdom_super_market,
                    0
                )
            )
            mKingKongAreaList?.add(
                MineItemInfoBean(
                    NEW_SALE,
                    NEW_SALE,
                    R.mipmap.icon_new_sale,
                    0
                )
            )
            mKingKongAreaList?.add(
                MineItemInfoBean(
                    PROJECT_INTRODUCTION,
                    PROJECT_INTRODUCTION,
                    R.mipmap.icon_project_introduction,
                    0
                )
            )
            mKingKongAreaList?.add(
                MineItemInfoBean(
                    WISDOM_STORE,
                    WISDOM_STORE,
                    R.mipmap.icon_wisdom_store,
                    0
                )
            )

            mKingKongAreaList?.add(
                MineItemInfoBean(
                    DIRECTLY_SCHOOL,
                    DIRECTLY_SCHOOL,
                    R.mipmap.icon_directly_school,
                    0
                )
            )
        } else if (version == "2" || version == "3") {
            mKingKongAreaList?.add(
                MineItemInfoBean(
                    DIRECTLY_SCHOOL,
                    DIRECTLY_SCHOOL,
                    R.mipmap.icon_directly_school,
                    0
                )
            )
        } else if (version == "4" || version == "5") {
            mKingKongAreaList?.add(
                MineItemInfoBean(
                    WISDOM_STORE,
                    WISDOM_STORE,
                    R.mipmap.icon_wisdom_store,
                    0
                )
            )
        }
        // Four columns with vertical rows, so the eight items for version "0" fill two full rows.
        requireView().findViewById<RecyclerView>(R.id.rlvKingKongArea)
            .setLayoutManager(GridLayoutManager(activity, 4, LinearLayoutManager.VERTICAL, false))
        requireView().findViewById<RecyclerView>(R.id.rlvKingKongArea)
            .setAdapter(kingKongAreaItemAdapter)
        kingKongAreaItemAdapter.setList(mKingKongAreaList)
        // Taps are routed by comparing the item title with the label constants, not by position,
        // so reordering the list above does not change the routing. Each call of initListData
        // registers this listener again.
        kingKongAreaItemAdapter.setOnItemClickListener { adapter, view, i ->
            val bean: MineItemInfoBean = mKingKongAreaList?.get(i)!!
            if (PANDA_CLOCK_IN == bean.mainTitle) {//熊猫打卡
                // Comparing with true means only an explicit true from preferences opens the
                // guide. Any other result goes to the main clock-in screen.
                if (true == PreferenceProvider.isFirstShowClockInGuide()) {
                    startActivity(this, null, ClockInGuideActivity::class.java)
                } else {
                    startActivity(this, null, ClockInMainActivity::class.java)
                }
            } else if (MARKETING_CLASS == bean.mainTitle) {//营销课程
                startActivity(this, null, MarketingClassMainActivity::class.java)
            } else if (SHORT_VIDEO == bean.mainTitle) {//短视频
                bundle = Bundle()
                bundle?.putInt("index", 0)
                startActivity(this, bundle, PlayListActivity::class.java)
            } else if (WISDOM_SUPER_MARKET == bean.mainTitle) {//智汇超市
                startActivity(this, null, NearbySuperMarketListActivity::class.java)
            } else if (NEW_SALE == bean.mainTitle) {//新零售
                toast(R.string.strTheFunctionIsNotOpenYet)
            } else if (DIRECTLY_SCHOOL == bean.mainTitle) {//直营校
                // The target screen depends on the user version read from preferences at tap time,
                // not on the version the grid was built with. Both branches pass type 1. The store
                // item below follows the same pattern with type 0.
                bundle = Bundle()
                if ("0" == PreferenceProvider.getUserVersion()) {
                    bundle?.putInt("type", 1)
                    startActivity(this, bundle, DirectlySchoolListActivity::class.java)
                } else {
                    bundle?.putInt("type", 1)
                    startActivity(this, bundle, ComprehensiveSchoolListActivity::class.java)
                }
            } else if (PROJECT_INTRODUCTION == bean.mainTitle) {//项目推荐
                startActivity(this, null, ProjectRecommendedActivity::class.java)
            } else if (WISDOM_STORE == bean.mainTitle) {//智汇店铺
                // Store taps open the same two list screens as the school item, only with type 0.
                // For example, version "0" opens DirectlySchoolListActivity with type 0.
                var userVersion = PreferenceProvider.getUserVersion()
                bundle = Bundle()
                if ("0" == userVersion) {
                    bundle?.putInt("type", 0)
                    startActivity(this, bundle, DirectlySchoolListActivity::class.java)
                } else {
                    bundle?.putInt("type", 0)
                    startActivity(this, bundle, ComprehensiveSchoolListActivity::class.java)
                }

            }
        }

    }


    /**
     * Sets the page back to 1 and requests headlines and platform news. Banners are not requested
     * here; changePageData requests them separately.
     */
    private fun loadAllData() {
        mCurrentPage = 1
        getHeadlineList()
        getPlatNewsList()

    }

    /**
     * Sends the saved latitude and longitude as strings and asks for the first page of four items.
     * The reply goes to getPlatRedPacketNewsListSuccess or getPlatRedPacketNewsListError.
     */
    private fun getPlatNewsList() {
        var map = HashMap<String, String>()
        map["lat"] = PreferenceProvider.getLatitude().toString()
        map["lon"] = PreferenceProvider.getLongitude().toString()
        map["pageIndex"] = "1"
        map["pageSize"] = "4"
        mPresenter.getPlatRedPacketNewsList(map)
    }

    /**
     * Sends no parameters. The reply arrives in getHeadlineListSuccess or getHeadlineListError.
     */
    private fun getHeadlineList() {
        var map = HashMap<String, String>()
        mPresenter.getHeadlineList(map)
    }


    /**
     *  获取banner列表
     */
    private fun getBannerList() {
        // The reply arrives in getBannerListSuccess, which fills the shared imageBannerAdapter.
        var map = HashMap<String, String>()
        map["type"] = "1"
        mPresenter.getBannerList(map)
    }
    /**
     *  获取综合banner列表
     */
    private fun getSynthesisBannerList() {
        // Sends no parameters. The reply goes to getSynthesisBannerListSuccess, which reuses the
        // same banner view and adapter as the type "1" list.
        var map = HashMap<String, String>()
        mPresenter.getSynthesisBannerList(map)
    }

    /**
     * Gives the banner its adapter, which also creates the lazy adapter. It makes this fragment
     * the click handler for the search card and the platform news title, so taps on them go to
     * onClick.
     */
    override fun initView(view: View) {
        requireView().findViewById<Banner<String, ImageBannerAdapter>>(R.id.banner).setAdapter(imageBannerAdapter)
        mResIdList = ArrayList()
        mResIdList?.add(R.mipmap.icon_become_a_partner)
        LinearLayoutManager(context).setOrientation(LinearLayoutManager.HORIZONTAL)
        requireView().findViewById<CardView>(R.id.cvSearch).setOnClickListener(this)


        requireView().findViewById<RecyclerView>(R.id.rlvPlatformDynamic)
            .setAdapter(homePlatformDynamicAdapter)
        // Reads title and id from platformDynamicInfoBeanList at the tapped position. If that list
        // has not been loaded, both extras are null.
        homePlatformDynamicAdapter.setOnItemClickListener { adapter, view, i ->
            bundle = Bundle()
            bundle?.putString("title", platformDynamicInfoBeanList?.get(i)?.title)
            bundle?.putString("id", platformDynamicInfoBeanList?.get(i)?.id)
            startActivity(this, bundle, RedPacketDetailsActivity::class.java)
        }
        requireView().findViewById<TextView>(R.id.tvPlatformDynamic).setOnClickListener(this)
    }

    /**
     * Paired with stopScroll in onStop, so the headline strip scrolls only while the fragment is
     * started and has views to show.
     */
    override fun onStart() {
        super.onStart()
        if (requireView().findViewById<EasyLayoutScroll>(R.id.scrollHeadLine) != null) {
            if (mHeadlineViewList?.isNotEmpty() == true) {
                requireView().findViewById<EasyLayoutScroll>(R.id.scrollHeadLine).startScroll()
            }
        }
    }


    override fun onPause() {
        super.onPause()
        Log.e("test", "home onPause")
    }

    override fun onStop() {
        super.onStop()
        // The scroller is looked up again on every stop rather than kept in a field.
        if (requireView().findViewById<EasyLayoutScroll>(R.id.scrollHeadLine) != null) {
            requireView().findViewById<EasyLayoutScroll>(R.id.scrollHeadLine).stopScroll()
        }

    }

    /**
     * Disposing before super.onDestroyView means no RxBus event reaches the handlers that call
     * requireView once teardown begins.
     */
    override fun onDestroyView() {
        addressRefreshDisposable?.dispose()
        fabuImageButtonDisposable?.dispose()
        super.onDestroyView()
    }

    override fun getResId(): Int {
        return R.layout.frag_home_v2
    }

    /**
     * Routes taps by view id, and ids not listed here are ignored. ivPlaySmall opens the video
     * list at index 0, the same as the short video shortcut.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.cvSearch -> {//主页搜索
                startActivity(this, null, MainSearchActivity::class.java)
            }
            R.id.ivPlaySmall -> {//短视频
                bundle = Bundle()
                bundle?.putInt("index", 0)
                startActivity(this, bundle, PlayListActivity::class.java)
            }
            R.id.tvBecomeAPartner -> {//项目推荐
                startActivity(this, null, ProjectRecommendedActivity::class.java)
            }
            R.id.tvPlatformDynamic -> {//平台动态
                startActivity(this, null, PlatformDynamicListActivity::class.java)
            }
            R.id.tvHeadLine -> {//营销课程
                startActivity(this, null, MarketingClassMainActivity::class.java)
            }

            R.id.ivMessage -> {//消息中心
                startActivity(this, null, MyMessageActivity::class.java)
            }
        }
    }

    /**
     * Clock-in types "1" and "3" open the partner share screen. All other types open the user
     * share screen, with a type mapped from trade_id: "1" gives "1", "10" gives "2", "11" gives
     * "3", and anything else gives "0". For example, trade_id "10" with type "2" opens
     * UserClockInShareActivity with type "2" and the logo as well.
     */
    private fun goClockIn(myClockInShopBean: MyClockInShopBean) {
        if ("1" == myClockInShopBean.type || "3" == myClockInShopBean.type) {
            bundle = Bundle()
            bundle?.putString("clockInType", myClockInShopBean.type)
            bundle?.putString("schoolName", myClockInShopBean.name)
            bundle?.putString("id", myClockInShopBean.school_id.toString() + "")
            bundle?.putString("tradeId", myClockInShopBean.trade_id.toString() + "")

            startActivity(this, bundle, PartnerClockInShareActivity::class.java)
        } else {
            bundle = Bundle()
            if ("1" == myClockInShopBean.trade_id) {
                bundle?.putString("type", "1")
            } else if ("10" == myClockInShopBean.trade_id) {
                bundle?.putString("type", "2")
            } else if ("11" == myClockInShopBean.trade_id) {
                bundle?.putString("type", "3")
            } else {
                bundle?.putString("type", "0")
            }
            bundle?.putString("clockInType", myClockInShopBean.type)
            bundle?.putString("schoolName", myClockInShopBean.name)
            bundle?.putString("id", myClockInShopBean.school_id.toString() + "")
            bundle?.putString("logo", myClockInShopBean.logo.toString() + "")
            bundle?.putString("tradeId", myClockInShopBean.trade_id.toString() + "")

            startActivity(this, bundle, UserClockInShareActivity::class.java)
        }


    }

    //////////////////////////////////////////////banner列表///////////////////////////////////
    fun getBannerListSuccess(outLayerInfoBean: OutLayerInfoBean<MutableList<BannerInfoBean>>) {
        // Only entries with a non-null img become banner pages. A null data list leaves the banner
        // with no pages.
        var pics: MutableList<String> = ArrayList()
        var bannerBeanList = outLayerInfoBean.data
        if (bannerBeanList != null) {
            for (bean in bannerBeanList) {
                if (bean.img == null) {
                    continue
                }
                pics.add(bean.img!!)
            }
        }
        imageBannerAdapter?.setDatas(pics)
        imageBannerAdapter?.notifyDataSetChanged()
        // Ties the banner to this fragment's lifecycle, sets a circle indicator and starts it. The
        // same calls run again on every response.
        requireView().findViewById<Banner<String, ImageBannerAdapter>>(R.id.banner).addBannerLifecycleObserver(this)
            .setIndicator(CircleIndicator(context)).start()
        requireView().findViewById<Banner<String, ImageBannerAdapter>>(R.id.banner)
            .setOnBannerListener { data, position ->
                var bean = bannerBeanList?.get(position)
                // Passes the banner entry at the tapped position to MessageJumpActivityUtils,
                // which picks the screen to open.
                MessageJumpActivityUtils.jumpActivity(activity, bean!!)
            }
    }

    /**
     * Errors are ignored, so the banner keeps whatever pages it already had.
     */
    fun getBannerListError(simpleResponse: V2SimpleResponse) {
    }
    //////////////////////////////////////////////头条列表///////////////////////////////////

    fun getHeadlineListSuccess(outLayerInfoBean: OutLayerInfoBean<List<HeadLineInfoBean>>) {
        // All headline rendering happens in setViews.
        setViews(outLayerInfoBean)
    }

    fun getHeadlineListError(simpleResponse: V2SimpleResponse) {
    }

    /**
     * Inflates one row per headline, with its image (default head icon as placeholder) and text.
     * Size and bold come from the outer response and apply to every row. For example, size "14"
     * with bold "1" gives 14sp fake-bold text. Inside the try, a missing or non-numeric size skips
     * the bold setting for that row, but the row is still added.
     */
    private fun setViews(outLayerInfoBean: OutLayerInfoBean<List<HeadLineInfoBean>>) {
        mHeadlineViewList = ArrayList()
        var infoList = outLayerInfoBean.data
        if (infoList != null && infoList.isNotEmpty()) {
            for (i in infoList.indices) {
                val view: View = LayoutInflater.from(context).inflate(R.layout.view_head_line, null)
                val ivHeadLinePic: CircleImageView = view.findViewById<CircleImageView>(R.id.ivHeadLinePic)
                val tvHeadLine: TextView = view.findViewById<TextView>(R.id.tvHeadLine)
                ImageUtils.getPic(infoList?.get(i)?.img, ivHeadLinePic, context, R.mipmap.icon_default_head)
                tvHeadLine.setText(infoList?.get(i)?.content)
                try {
                    tvHeadLine.setTextSize(outLayerInfoBean.size!!.toFloat())
                    var paint: TextPaint = tvHeadLine.getPaint()
                    if ("1" == outLayerInfoBean?.bold) {
                        paint.setFakeBoldText(true)
                    } else {
                        paint.setFakeBoldText(false)
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }

                mHeadlineViewList?.add(view)
            }
        }
        // An empty or null response passes an empty list here, which clears the strip. Scrolling
        // is still started below.
        requireView().findViewById<EasyLayoutScroll>(R.id.scrollHeadLine).setEasyViews(mHeadlineViewList)
        try {
            // The interval is speed times 10000. For example, speed "2" gives 20000. A missing or
            // non-numeric speed makes the catch skip setInterval, so only the duration of 1000 is
            // applied.
            requireView().findViewById<EasyLayoutScroll>(R.id.scrollHeadLine).setDuration(1000)
            var speed = outLayerInfoBean?.speed
            requireView().findViewById<EasyLayoutScroll>(R.id.scrollHeadLine).setInterval(speed!!.toInt() * 10000)
        } catch (e: Exception) {

        }
        requireView().findViewById<EasyLayoutScroll>(R.id.scrollHeadLine).startScroll()
        requireView().findViewById<EasyLayoutScroll>(R.id.scrollHeadLine)
            .setOnItemClickListener { position, view ->
            }
    }
//////////////////////////////////////////////平台动态///////////////////////////////////

    fun getPlatRedPacketNewsListSuccess(out: OutLayerInfoBean<MutableList<PlatRedPacketNewsInfoBean>>) {
        // Copies the data into a new list so that the click handler's positions match what the
        // adapter shows.
        platformDynamicInfoBeanList = ArrayList()
        var data = out.data
        if (data != null && data.isNotEmpty()) {
            for (i in 0 until data.size) {
                platformDynamicInfoBeanList?.add(data.get(i))
            }
        }
        // A non-empty list shows the section and updates the adapter. An empty list only hides the
        // section and leaves the adapter's earlier items in place.
        if (!platformDynamicInfoBeanList.isNullOrEmpty()) {
            Log.e("HomeLog", "平台动态 有")
            requireView().findViewById<LinearLayout>(R.id.llPlatformDynamic).setVisibility(View.VISIBLE)
            homePlatformDynamicAdapter?.setList(platformDynamicInfoBeanList)
        } else {
            Log.e("HomeLog", "平台动态 无")
            requireView().findViewById<LinearLayout>(R.id.llPlatformDynamic).setVisibility(View.GONE)
        }
    }

    /**
     * On error the section is hidden and platformDynamicInfoBeanList keeps its earlier contents.
     */
    fun getPlatRedPacketNewsListError(simpleResponse: V2SimpleResponse) {
        Log.e("HomeLog", " Error 平台动态 无")

        requireView().findViewById<LinearLayout>(R.id.llPlatformDynamic).setVisibility(View.GONE)
    }


    //////////////////////////////////////////////综合 banner///////////////////////////////////
    var strCurrentSynthesisId: String? = ""


    /**
     * Fills the same banner as getBannerListSuccess, but without auto-looping and starting at page
     * 0. Paging through it sets strCurrentSynthesisId and shows NewUserHomeBottomFragment. The
     * method then rebuilds the shortcut grid and mounts NewUserHomeBottomFragment right away.
     */
    fun getSynthesisBannerListSuccess(outLayerInfoBean: OutLayerInfoBean<MutableList<BannerInfoBean>>) {
        var pics: MutableList<String> = ArrayList()
        var bannerBeanList = outLayerInfoBean.data
        if (bannerBeanList != null && bannerBeanList.isNotEmpty()) {
            for (bean in bannerBeanList) {
                if (bean.img == null) {
                    continue
                }
                pics.add(bean.img!!)
            }
            // For example, entries with ids a, b and c leave "c" here until a page is selected.
            strCurrentSynthesisId = bannerBeanList?.get(bannerBeanList!!.size - 1)?.id
        }
        imageBannerAdapter?.setDatas(pics)
        imageBannerAdapter?.notifyDataSetChanged()
        requireView().findViewById<Banner<String, ImageBannerAdapter>>(R.id.banner).addBannerLifecycleObserver(this)
            .setIndicator(CircleIndicator(context)).isAutoLoop(false)
        requireView().findViewById<Banner<String, ImageBannerAdapter>>(R.id.banner).setStartPosition(0)


        requireView().findViewById<Banner<String, ImageBannerAdapter>>(R.id.banner).start()
        requireView().findViewById<Banner<String, ImageBannerAdapter>>(R.id.banner)
            .addOnPageChangeListener(object : OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                // Each selection indexes bannerBeanList directly by page position and hands a new
                // NewUserHomeBottomFragment instance to addOrShowFragmentToActivity.
                override fun onPageSelected(position: Int) {
                    Log.e("xxxxxxxx", "position = $position")
                    strCurrentSynthesisId = bannerBeanList!![position].id
                    ActivityManageUtils.addOrShowFragmentToActivity(
                        childFragmentManager,
                        NewUserHomeBottomFragment(), R.id.flContainer
                    )
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            })


        // Rebuilds the grid from the version currently saved in preferences, which also registers
        // the grid click listener again.
        initListData(PreferenceProvider.getUserVersion())
        ActivityManageUtils.addOrShowFragmentToActivity(
            childFragmentManager,
            NewUserHomeBottomFragment(), R.id.flContainer
        )
    }


    /**
     * Errors are ignored, so the banner and bottom fragment stay as they were.
     */
    fun getSynthesisBannerListError(simpleResponse: V2SimpleResponse) {
    }
}
