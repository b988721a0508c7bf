/*
 * Shows one category of search results (campuses, goods, activities, short videos, join projects
 * or marketing courses), picked by the index passed to newInstance. initData reads the index,
 * binds that category's adapter and item click, and wires pull-to-refresh and load-more. Each load
 * goes through getListData to the presenter, which answers through getDataListSuccess or
 * getDataListError with the same index. Those callbacks put the page into the matching list field,
 * and page 1 replaces the list while later pages append. onResume takes the current keywords from
 * the host activity, reloads from page 1, and listens for keyword events until onPause.
 */
package com.ixrelin.multiartplatform.home.fragment

import android.os.Bundle
import android.view.View
import com.gyf.immersionbar.ImmersionBar
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.home.activity.DirectlySchoolDetailActivity
import com.ixrelin.multiartplatform.home.activity.MainSearchContentActivity
import com.ixrelin.multiartplatform.home.activity.MarketingGoodsDetailActivity
import com.ixrelin.multiartplatform.home.adapter.MarketingStoreDetailGoodGoodsListAdapter
import com.ixrelin.multiartplatform.home.adapter.SchoolListAdapter
import com.ixrelin.multiartplatform.home.adapter.SearchShortVideoListAdapter
import com.ixrelin.multiartplatform.home.entity.GoodsInfoBean
import com.ixrelin.multiartplatform.home.entity.SearchKeyWordsEvent
import com.ixrelin.multiartplatform.home.entity.ShopInfoBean
import com.ixrelin.multiartplatform.home.presenter.MainSearchContentPresenter
import com.ixrelin.multiartplatform.utils.PreferenceProvider
import com.ixrelin.multiartplatform.utils.RxBus
import com.ixrelin.multiartplatform.utils.StringUtils
import com.ixrelin.multiartplatform.wisdom.activity.PlayListActivity
import com.ixrelin.multiartplatform.wisdom.activity.WisdomMarketingCourseDetailActivity
import com.ixrelin.multiartplatform.wisdom.activity.WisdomProjectToJoinV2DetailActivity
import com.ixrelin.multiartplatform.wisdom.adapter.RecommendedMarketingCourseListAdapter
import com.ixrelin.multiartplatform.wisdom.adapter.RecommendedProjectToJoinListAdapter
import com.ixrelin.multiartplatform.wisdom.entity.MarketingCourseInfoBean
import com.ixrelin.multiartplatform.wisdom.entity.ProjectInfoBean
import com.ixrelin.multiartplatform.wisdom.entity.VideoCaseInfoBean
import com.mirinor.baselibrary.base.BaseMvpFragment
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import io.reactivex.rxjava3.disposables.Disposable
import kotlinx.android.synthetic.main.frag_main_search_content.*

/**
 * 主页搜索结果
 */

class MainSearchContentFragment : BaseMvpFragment<MainSearchContentPresenter>(){

    // Each list is null until that category's first non-empty page 1 arrives. It is the same
    // object handed to its adapter, so click positions index into what is on screen.
    private var mShopInfoBeanList: MutableList<ShopInfoBean>? = null
    private var mShopGoodsInfoList: MutableList<GoodsInfoBean>? = null
    private var mProjectToJoinDataList: MutableList<ProjectInfoBean>? = null
    // Adapters are created lazily, so only the one bound for this fragment's index is normally
    // built.
    private val schoolListAdapter by lazy { SchoolListAdapter() }
    private val goodGoodsListAdapter by lazy { MarketingStoreDetailGoodGoodsListAdapter() }
    private val recommendedProjectToJoinListAdapter by lazy { RecommendedProjectToJoinListAdapter() }
    private var mMarketingCourseDataList: MutableList<MarketingCourseInfoBean>? = null
    private val marketingCourseListAdapter by lazy { RecommendedMarketingCourseListAdapter() }
    private var mVideoCaseInfoDataList: MutableList<VideoCaseInfoBean>? = null
    // A fresh Bundle is put here on every item click, and it carries the extras for the detail
    // screen being opened.
    var bundle: Bundle? = null
    private val searchShortVideoListAdapter by lazy { SearchShortVideoListAdapter() }
    // Page counter shared by every load path. The setters and showEmptyView read it to choose
    // between replacing and appending, and between showing the empty view and a toast.
    private var mCurrentPage = 1
    // Subscription made in onResume and disposed in onPause.
    private var keyWordsDisposable: Disposable? = null

    companion object {
        /**
         * The index picks the category branch in initData, getListData and getDataListSuccess.
         * keyWords is the first search text, and onResume replaces it with the host activity's
         * value.
         */
        fun newInstance(index: Int, keyWords: String): MainSearchContentFragment {
            val fragment = MainSearchContentFragment()

            //数据传递
            val bundle = Bundle()
            bundle.putInt("index", index)
            bundle.putString("keyWords", keyWords)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getPresenter() = MainSearchContentPresenter()

    // Category code from 0 to 5. It becomes null when the fragment has no arguments, and then
    // every when falls to its empty else branch and nothing loads.
    var index: Int? = 0

    var keyWords: String? = ""

    override fun getResId() = R.layout.frag_main_search_content

    override fun initView(view: View?) {

    }

    override fun initData() {

        ImmersionBar.with(this).apply {
            statusBarDarkFont(true)
            init()
        }.init()

        // getInt returns 0 when the key is missing but arguments exist, so such a fragment acts as
        // the campus tab.
        index = arguments?.getInt("index")

        keyWords = arguments?.getString("keyWords")

        // Only the adapter and click handling are set up here. The first request is made by
        // onResume, which runs after this setup.
        when (index) {
            0 -> {//校区
                rlvList.adapter = schoolListAdapter

                // The position maps to the campus list by index, and its id is passed to the
                // detail screen.
                schoolListAdapter?.setOnItemClickListener { _, _, position ->
                    bundle = Bundle()
                    bundle?.putString("id", mShopInfoBeanList?.get(position)?.id)
                    startActivity(this, bundle, DirectlySchoolDetailActivity::class.java)
                }
            }
            1 -> {//商品
                rlvList.adapter = goodGoodsListAdapter

                goodGoodsListAdapter?.setOnItemClickListener { _, _, position ->
                    bundle = Bundle()
                    // Goods details need both the id and the trade value of the tapped item.
                    bundle?.putString("id", mShopGoodsInfoList?.get(position)?.id)
                    bundle?.putString("trade", mShopGoodsInfoList?.get(position)?.trade)
                    startActivity(this, bundle, MarketingGoodsDetailActivity::class.java)
                }
            }
            // The activity tab reuses the campus adapter, sets no click handler and never sends a
            // request.
            2//活动
            -> rlvList.adapter = schoolListAdapter
            3 -> {//短视频
                rlvList.adapter = searchShortVideoListAdapter

                searchShortVideoListAdapter?.setOnItemClickListener { _, _, position ->
                    bundle = Bundle()

                    // The player gets the tapped position and the search text under the key
                    // "keywords", not an item id.
                    bundle?.putInt("index", position)
                    bundle?.putString("keywords", keyWords)
                    startActivity(this, bundle, PlayListActivity::class.java)
                }
            }
            4 -> {//加盟项目
                rlvList.adapter = recommendedProjectToJoinListAdapter

                recommendedProjectToJoinListAdapter?.setOnItemClickListener { _, _, position ->
                    bundle = Bundle()
                    bundle?.putString("id", mProjectToJoinDataList?.get(position)?.id)
                    startActivity(
                        this,
                        bundle,
                        WisdomProjectToJoinV2DetailActivity::class.java
                    )
                }
            }
            5 -> {//营销课程
                rlvList.adapter = marketingCourseListAdapter

                marketingCourseListAdapter?.setOnItemClickListener { _, _, position ->
                    bundle = Bundle()
                    bundle?.putString("id", mMarketingCourseDataList?.get(position)?.id)
                    startActivity(this, bundle, WisdomMarketingCourseDetailActivity::class.java)
                }
            }
            else -> {

            }
        }

        // Refresh resets to page 1, so the setter replaces the list instead of appending to it.
        stfLayout.setOnRefreshListener {
            mCurrentPage = 1
            getListData()
        }

        // The page is raised before the request. For example, after page 2, load-more asks for
        // page 3, which holds items 21 to 30 at a page size of 10.
        stfLayout.setOnLoadMoreListener {
            mCurrentPage += 1
            getListData()
        }
    }

    /**
     * 根据类型获取数据列表
     */
    private fun getListData() {
        // Builds the query for the current category from keyWords and mCurrentPage, and hands the
        // index to the presenter so the reply is routed back to the right setter.
        when (index) {
            0 -> {//校区
                // Campus search also sends the stored location, sent as its string form in the lat
                // and lon fields.
                val lat = PreferenceProvider.latitude

                val lng = PreferenceProvider.longitude

                val params = HashMap<String, String>()
                params["name"] = "$keyWords"
                params["lat"] = "$lat"
                params["lon"] = "$lng"
                params["pageIndex"] = "$mCurrentPage"
                params["pageSize"] = "10"
                mPresenter.getShopDataList(params, index!!)
            }
            1 -> {//商品
                val params = HashMap<String, String>()
                // The goods query always sends an id of "0" along with the name filter.
                params["id"] = "0"
                params["name"] = "$keyWords"
                params["pageIndex"] = "$mCurrentPage"
                params["pageSize"] = "10"

                mPresenter.getShopGoodsDataList(params, index!!)
            }
            2 -> {//活动
                // The activity category shows the empty view right away and sends no request.
                rlvList.visibility = View.GONE
                llEmpty.visibility = View.VISIBLE
            }

            3 -> {//短视频
                val params = HashMap<String, String>()
                params["name"] = "$keyWords"
                params["pageIndex"] = "$mCurrentPage"
                params["pageSize"] = "10"
                mPresenter.getShortVideoDataList(params, index!!)
            }

            4 -> {//加盟项目
                val params = HashMap<String, String>()
                params["name"] = "$keyWords"
                params["pageIndex"] = "$mCurrentPage"
                params["pageSize"] = "10"
                mPresenter.getProjectToJoinDataList(params, index!!)
            }
            5 -> {//营销课程
                val params = HashMap<String, String>()
                params["name"] = "$keyWords"
                params["pageIndex"] = "$mCurrentPage"
                params["pageSize"] = "10"
                mPresenter.getMarketingCourseDataList(params, index!!)
            }
            else -> {

            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Assumes the host is a MainSearchContentActivity, so the cast throws under any other
        // activity. The activity's current text replaces the value from the arguments.
        keyWords = (activity as MainSearchContentActivity).keyWords

        // Data is loaded on every resume from page 1, so returning after paging replaces the list
        // rather than appending to it.
        mCurrentPage = 1
        getListData()

        // A subscription is made on every resume and disposed in onPause, so only one listener
        // reloads on a keyword event.
        keyWordsDisposable = RxBus.getDefault().toObservable(SearchKeyWordsEvent::class.java).subscribe {
            // Blank keywords are ignored, so the list keeps its current results. Otherwise the new
            // text reloads from page 1.
            val event = it as SearchKeyWordsEvent
            if (!StringUtils.isEmpty(event.keyWords)) {
                keyWords = event.keyWords
                mCurrentPage = 1
                getListData()
            }
        }
    }

    override fun onPause() {
        // Disposing before super.onPause stops a paused fragment from reloading on keyword events,
        // and it keeps subscriptions from stacking across resumes.
        keyWordsDisposable?.dispose()
        super.onPause()
    }

    // Presenter callback for any category. Hiding the empty view first means an earlier empty
    // state clears before the setter decides again.
    fun getDataListSuccess(v2GeneralResult: V2GeneralResult<*>?, index: Int) {
        llEmpty.visibility = View.GONE

        rlvList.visibility = View.VISIBLE

        when (index) {
            0 -> {//校区
                setShopInfoData(v2GeneralResult)
            }
            1 -> {//商品
                setShopGoodsInfoData(v2GeneralResult)
            }
            2//活动
            -> {
                // Index 2 replies are read as goods data and go to the goods adapter, though the
                // activity tab's bound adapter is the campus one.
                setShopGoodsInfoData(v2GeneralResult)
            }
            3 -> {//短视频
                setShortVideoData(v2GeneralResult)
            }

            4 -> {//加盟项目
                setProjectToJoinData(v2GeneralResult)
            }

            5 -> {//营销课程
                setMarketingCourseData(v2GeneralResult)
            }
            else -> {

            }
        }
    }

    /**
     * 适配短视频数据
     */
    private fun setShortVideoData(v2GeneralResult: V2GeneralResult<*>?) {
        // The result is cast to a wrapper holding a list of this category's items. The other four
        // setters follow the same pattern with their own list field and adapter.
        val outLayerInfoBean = v2GeneralResult?.result as OutLayerInfoBean<MutableList<VideoCaseInfoBean>>
        val data = outLayerInfoBean.data

        if (data != null && data.isNotEmpty()) {
            // Page 1 takes the new list object itself. Later pages append into it, so a missing
            // page 1 list means appends do nothing.
            if (mCurrentPage == 1) {
                mVideoCaseInfoDataList = data
            } else {
                mVideoCaseInfoDataList?.addAll(data)
            }
        } else {
            // An empty page 1 shows the empty view. An empty later page means there is no more
            // data, so a toast says loading is complete and the loaded items stay.
            if (mCurrentPage == 1) {
                showEmptyView()
            } else {
                toast(R.string.strAlreayLoadComplete)
            }
        }
        // The adapter is given the list even when nothing changed, so an empty later page re-sets
        // the same items.
        searchShortVideoListAdapter?.setList(mVideoCaseInfoDataList)
    }

    /**
     * 适配营销课程数据
     */
    private fun setMarketingCourseData(v2GeneralResult: V2GeneralResult<*>?) {
        // Same flow as the short-video setter, for marketing courses.
        val outLayerInfoBean = v2GeneralResult?.result as OutLayerInfoBean<MutableList<MarketingCourseInfoBean>>
        val data = outLayerInfoBean.data

        if (data != null && data.isNotEmpty()) {
            if (mCurrentPage == 1) {
                mMarketingCourseDataList = data
            } else {
                mMarketingCourseDataList?.addAll(data)
            }
        } else {
            if (mCurrentPage == 1) {
                showEmptyView()
            } else {
                toast(R.string.strAlreayLoadComplete)
            }
        }
        marketingCourseListAdapter?.setList(mMarketingCourseDataList)
    }

    /**
     * 适配加盟项目数据
     */
    private fun setProjectToJoinData(v2GeneralResult: V2GeneralResult<*>?) {
        // Same flow as the short-video setter, for join projects.
        val outLayerInfoBean = v2GeneralResult?.result as OutLayerInfoBean<MutableList<ProjectInfoBean>>
        val data = outLayerInfoBean.data

        if (data != null && data.isNotEmpty()) {
            if (mCurrentPage == 1) {
                mProjectToJoinDataList = data
            } else {
                mProjectToJoinDataList?.addAll(data)
            }
        } else {
            if (mCurrentPage == 1) {
                showEmptyView()
            } else {
                toast(R.string.strAlreayLoadComplete)
            }
        }
        recommendedProjectToJoinListAdapter?.setList(mProjectToJoinDataList)
    }

    /**
     * 适配商品数据
     */
    private fun setShopGoodsInfoData(v2GeneralResult: V2GeneralResult<*>?) {
        // Same flow as the short-video setter, for goods. It is also used for index 2 replies.
        val outLayerInfoBean = v2GeneralResult?.result as OutLayerInfoBean<MutableList<GoodsInfoBean>>
        val data = outLayerInfoBean.data

        if (data != null && data.isNotEmpty()) {
            if (mCurrentPage == 1) {
                mShopGoodsInfoList = data
            } else {
                mShopGoodsInfoList?.addAll(data)
            }
        } else {
            if (mCurrentPage == 1) {
                showEmptyView()
            } else {
                toast(R.string.strAlreayLoadComplete)
            }
        }
        goodGoodsListAdapter?.setList(mShopGoodsInfoList)
    }

    /**
     * 适配校区数据
     */
    private fun setShopInfoData(v2GeneralResult: V2GeneralResult<*>?) {
        // Same flow as the short-video setter, for campuses.
        val outLayerInfoBean = v2GeneralResult?.result as OutLayerInfoBean<MutableList<ShopInfoBean>>
        val data = outLayerInfoBean.data

        if (data != null && data.isNotEmpty()) {
            if (mCurrentPage == 1) {
                mShopInfoBeanList = data
            } else {
                mShopInfoBeanList?.addAll(data)
            }
        } else {
            if (mCurrentPage == 1) {
                showEmptyView()
            } else {
                toast(R.string.strAlreayLoadComplete)
            }
        }
        schoolListAdapter?.setList(mShopInfoBeanList)
    }

    fun getDataListError(simpleResponse: V2SimpleResponse?, index: Int) {
        // Any failure reuses the empty-state logic, so on a later page the loaded list stays
        // visible.
        showEmptyView()
    }

    private fun showEmptyView() {
        // On page 1 the empty layout replaces the list. On later pages the list stays shown, so
        // pages loaded earlier are not hidden.
        if (mCurrentPage == 1) {
            llEmpty.visibility = View.VISIBLE
            rlvList.visibility = View.GONE
        } else {
            llEmpty.visibility = View.GONE
            rlvList.visibility = View.VISIBLE
        }
    }

}
