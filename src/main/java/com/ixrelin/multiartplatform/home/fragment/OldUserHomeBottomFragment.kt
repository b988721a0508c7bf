/*
 * Shows three home-screen sections for returning users: a paged list of hot video cases, a
 * horizontal list of marketing courses and a banner of hot projects. initData wires the banner,
 * then loadAllData asks OldUserHomeBottomPresenter for all three lists. The public Success and
 * Error methods take the responses and show or hide each section. mCurrentPage is shared by
 * refresh events, the video request and the video success method, and it decides whether video
 * results replace or extend the list. Taps on items and on the "more" links open detail or list
 * activities, with ids or indexes passed in a Bundle.
 */
package com.ixrelin.multiartplatform.home.fragment

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.entity.StfRefreshEvent
import com.ixrelin.multiartplatform.home.activity.PlatformDynamicListActivity
import com.ixrelin.multiartplatform.home.adapter.HomeHotProjectAdapter
import com.ixrelin.multiartplatform.home.adapter.HomeHotRecommendedAdapter
import com.ixrelin.multiartplatform.home.adapter.HomeMarketingCourseAdapter
import com.ixrelin.multiartplatform.home.entity.SignMessageInfoBean
import com.ixrelin.multiartplatform.home.presenter.OldUserHomeBottomPresenter
import com.ixrelin.multiartplatform.mine.activity.MyMessageActivity
import com.ixrelin.multiartplatform.utils.RxBus
import com.ixrelin.multiartplatform.utils.StringUtils
import com.ixrelin.multiartplatform.wisdom.activity.MarketingClassMainActivity
import com.ixrelin.multiartplatform.wisdom.activity.PlayListActivity
import com.ixrelin.multiartplatform.wisdom.activity.ProjectRecommendedActivity
import com.ixrelin.multiartplatform.wisdom.activity.WisdomOnLineMarketingCourseDetailActivity
import com.ixrelin.multiartplatform.wisdom.activity.WisdomProjectToJoinV2DetailActivity
import com.ixrelin.multiartplatform.wisdom.entity.OnlineCourseInfoBean
import com.ixrelin.multiartplatform.wisdom.entity.ProjectInfoBean
import com.ixrelin.multiartplatform.wisdom.entity.VideoCaseInfoBean
import com.youth.banner.Banner
import com.mirinor.baselibrary.base.BaseMvpFragment
import com.mirinor.baselibrary.entity.V2SimpleResponse

/**
 * 老用户
 */
class OldUserHomeBottomFragment : BaseMvpFragment<OldUserHomeBottomPresenter>() {


    /**
     * 资源id
     */
    private var mResIdList: MutableList<Int>? = null
    private var videoCaseInfoBeanList: List<VideoCaseInfoBean>? = null
    private val homeHotRecommendedAdapter by lazy {
        HomeHotRecommendedAdapter()
    }
    private var projectInfoBeanList: List<ProjectInfoBean>? = null
    private val homeHotProjectAdapter by lazy {
        // Built once, on first access, with the host activity. If there is no activity at that
        // moment, the cached value stays null, which is why later calls use ?.
        activity?.let {
            HomeHotProjectAdapter(
                it, null
            )
        }
    }
    private var courseInfoBeanList: List<OnlineCourseInfoBean>? = null
    private val homeMarketingCourseAdapter by lazy {
        HomeMarketingCourseAdapter()
    }
    /**
     * Shared scratch Bundle: each click handler replaces it before starting an activity, so no
     * extras carry over from one navigation to the next.
     */
    var bundle: Bundle? = null

    var isAutoScrollClockIn: Boolean? = false

    var signMessageInfoBeanList: List<SignMessageInfoBean>? = null

    override fun getPresenter(): OldUserHomeBottomPresenter {
        return OldUserHomeBottomPresenter()
    }

    override fun getResId(): Int {
        return R.layout.frag_old_user_home_bottom
    }

    override fun initData() {

        initListData()

        loadAllData()

        // The subscription is created each time initData runs and is disposed when the view is
        // destroyed.
        val refreshDisposable = RxBus.getDefault().toObservable(
            StfRefreshEvent::class.java
        ).subscribe { o ->
            val stfRefreshEvent = o as StfRefreshEvent
            // Events with an empty refreshType are ignored. "1" reloads every section, and
            // loadAllData then resets the page taken from the event back to 1. "2" keeps the
            // event's page and reloads only videos, so a page above 1 appends to the current list.
            if (!StringUtils.isEmpty(stfRefreshEvent.refreshType)) {
                if ("1" == stfRefreshEvent.refreshType) {
                    mCurrentPage = stfRefreshEvent.getmCurrentPage()
                    loadAllData()
                } else if ("2" == stfRefreshEvent.refreshType) {
                    mCurrentPage = stfRefreshEvent.getmCurrentPage()
                    getHotVideoList()
                }
            }
        }
        // The observer is registered on the view lifecycle rather than the fragment lifecycle,
        // which matches initData running once per created view.
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                refreshDisposable.dispose()
            }
        })

    }

    override fun onResume() {
        super.onResume()
    }


    private fun initListData() {
        // The banner is found again for each setup step. The lifecycle observer ties its playback
        // to this fragment, and no page indicator is shown.
        requireView().findViewById<Banner<ProjectInfoBean, HomeHotProjectAdapter>>(R.id.bHotProjectView)
            .setAdapter(homeHotProjectAdapter)
        requireView().findViewById<Banner<*, *>>(R.id.bHotProjectView)
            .addBannerLifecycleObserver(this)
            .removeIndicator()
        requireView().findViewById<Banner<*, *>>(R.id.bHotProjectView)
            .start()

        requireView().findViewById<Banner<*, *>>(R.id.bHotProjectView)
            .setOnBannerListener { data, position ->
                bundle = Bundle()
                // position indexes projectInfoBeanList, which getHotProjectListSuccess fills. If
                // no list has arrived yet, the "id" extra is null.
                bundle?.putString("id", if (projectInfoBeanList?.get(position) != null) {
                    projectInfoBeanList?.get(position)?.id
                } else {
                    null
                })
                startActivity(this@OldUserHomeBottomFragment, bundle, WisdomProjectToJoinV2DetailActivity::class.java)
            }
    }

    /**
     * 上拉加载 页数
     */
    private var mCurrentPage = 1   //当前页

    private fun loadAllData() {
        // Resetting to page 1 makes getHotVideoListSuccess replace the video list instead of
        // appending to it.
        mCurrentPage = 1
        // 获取热门业务列表
        getHotBusinessList()
        // 获取热门案例列表
        getHotVideoList()
        //获取 热门项目列表
        getHotProjectList()
    }


    private fun getHotProjectList() {
        // Sent with no paging keys, so the project request carries no page parameters.
        var params = HashMap<String, String>()
        mPresenter.getHotProjectList(params)
    }

    /**
     * 获取热门案例视频列表
     */
    private fun getHotVideoList() {
        var params = HashMap<String, String>()
        // Videos are fetched four per page. For example, mCurrentPage 2 sends pageIndex "2" and
        // pageSize "4".
        params["pageIndex"] = mCurrentPage.toString()
        params["pageSize"] = 4.toString()
        mPresenter.getHotVideoList(params)
    }

    /**
     * 获取热门课程列表
     */
    private fun getHotBusinessList() {
        var params = HashMap<String, String>()
        // Courses always request only the first page of 10, whatever mCurrentPage holds.
        params["pageIndex"] = 1.toString()
        params["pageSize"] = 10.toString()
        mPresenter.getHotBusinessList(params)
    }

    override fun initView(view: View?) {


        requireView().findViewById<RecyclerView>(R.id.rlvHotRecommended).adapter =
            homeHotRecommendedAdapter


        mResIdList = ArrayList()
        mResIdList?.add(R.mipmap.icon_become_a_partner)

        homeHotRecommendedAdapter?.setList(videoCaseInfoBeanList)

        // The tapped position goes to PlayListActivity as "index". The "more" link in onClick
        // passes index 0.
        homeHotRecommendedAdapter?.setOnItemClickListener { adapter, view, position ->
            bundle = Bundle()
            bundle?.putInt("index", position)
            startActivity(this@OldUserHomeBottomFragment, bundle, PlayListActivity::class.java)
        }

        // The marketing courses scroll sideways in a single row.
        var linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        requireView().findViewById<RecyclerView>(R.id.rlvMarketingCourse).layoutManager =
            linearLayoutManager
        requireView().findViewById<RecyclerView>(R.id.rlvMarketingCourse).adapter =
            homeMarketingCourseAdapter
        homeMarketingCourseAdapter?.setOnItemClickListener { adapter, view, position ->
            bundle = Bundle()
            // Like the banner click, this reads the id from courseInfoBeanList at the tapped
            // position, or null if no course list has been received.
            bundle?.putString("id", if (courseInfoBeanList?.get(position) != null) {
                courseInfoBeanList?.get(position)?.id
            } else {
                null
            })
            startActivity(
                this@OldUserHomeBottomFragment,
                bundle,
                WisdomOnLineMarketingCourseDetailActivity::class.java
            )
        }

        // 短视频 查看更多
        requireView().findViewById<TextView>(R.id.tvShortVideoMore).setOnClickListener(this)
        // 热门项目 查看更多
        requireView().findViewById<TextView>(R.id.tvHotProjectMore).setOnClickListener(this)
        // 营销课程 查看更多
        requireView().findViewById<TextView>(R.id.tvMarketingCourseMore).setOnClickListener(
            this
        )
    }


    override fun onStart() {
        super.onStart()

    }


    override fun onPause() {
        super.onPause()
        Log.e("test", "home onPause")
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onClick(v: View?) {
        // Ids without a branch here fall through the when and do nothing.
        when (v?.id) {
            // 热门项目
            R.id.tvHotProjectMore -> {
                startActivity(
                    this@OldUserHomeBottomFragment,
                    null,
                    ProjectRecommendedActivity::class.java
                )
            }
            // 热门案例  查看更多 跳转
            R.id.tvShortVideoMore -> {
                bundle = Bundle()
                bundle?.putInt("index", 0)
                startActivity(
                    this@OldUserHomeBottomFragment,
                    bundle,
                    PlayListActivity::class.java
                )
            }

            // 营销课程 查看更多
            R.id.tvMarketingCourseMore -> {
                startActivity(
                    this@OldUserHomeBottomFragment,
                    null,
                    MarketingClassMainActivity::class.java
                )
            }


            // 我的消息
            R.id.ivMessage -> {
                startActivity(this@OldUserHomeBottomFragment, null, MyMessageActivity::class.java)
            }
            // 平台动态
            R.id.llPlatformDynamicMore -> {
                startActivity(
                    this@OldUserHomeBottomFragment,
                    null,
                    PlatformDynamicListActivity::class.java
                )
            }
        }
    }


    /**
     * 请求热门业务 数据回调
     */
    fun getHotBusinessListSuccess(outLayerInfoBean: OutLayerInfoBean<MutableList<OnlineCourseInfoBean>>) {
        courseInfoBeanList = outLayerInfoBean.data
        // A non-null size means the response had a list. A null list and an empty list both hide
        // the whole course block.
        if (courseInfoBeanList?.size != null) {
            if (courseInfoBeanList?.size == 0) {
                requireView().findViewById<LinearLayout>(R.id.llMarketingCourse).visibility =
                    View.GONE
            } else {
                requireView().findViewById<LinearLayout>(R.id.llMarketingCourse).visibility =
                    View.VISIBLE
                homeMarketingCourseAdapter.setList(courseInfoBeanList)
            }

        } else {
            requireView().findViewById<LinearLayout>(R.id.llMarketingCourse).visibility = View.GONE
        }

    }

    /**
     * A failed course request leaves the section in whatever state it already had.
     */
    fun getHotBusinessListError(simpleResponse: V2SimpleResponse?) {

    }

    /**
     * Page 1 replaces this with the response's list object. Later pages cast it to MutableList and
     * add to it in place. For example, two full pages give 8 items.
     */
    var mHotVideoList: List<VideoCaseInfoBean>? = ArrayList()

    /**
     * 请求热门视频列表数据
     */
    fun getHotVideoListSuccess(outLayerInfoBean: OutLayerInfoBean<MutableList<VideoCaseInfoBean>>) {
        // The list is shown and the placeholder hidden up front. An empty first page switches them
        // back below.
        requireView().findViewById<RecyclerView>(R.id.rlvHotRecommended).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.viewHotRecommended).visibility = View.GONE
        if (outLayerInfoBean.data != null && outLayerInfoBean.data!!.isNotEmpty()) {
            if (mCurrentPage == 1) {
                mHotVideoList = outLayerInfoBean.data
            } else {
                (mHotVideoList as MutableList<VideoCaseInfoBean>?)?.addAll(outLayerInfoBean.data!!)
            }
        } else {
            // An empty first page means there are no videos, so the placeholder is shown. An empty
            // later page only shows a "loaded all" toast and keeps the existing items.
            if (mCurrentPage == 1) {//第一页
                requireView().findViewById<RecyclerView>(R.id.rlvHotRecommended).visibility =
                    View.GONE
                requireView().findViewById<View>(R.id.viewHotRecommended).visibility = View.VISIBLE
            } else {
                toast(R.string.strAlreayLoadComplete)
            }
        }
        // Runs for every response, including empty ones, so the adapter always mirrors
        // mHotVideoList.
        homeHotRecommendedAdapter.setList(mHotVideoList)
    }

    fun getHotVideoListError(simpleResponse: V2SimpleResponse?) {
        // Any failure, on any page, hides the video list and shows the placeholder.
        requireView().findViewById<RecyclerView>(R.id.rlvHotRecommended).visibility = View.GONE
        requireView().findViewById<View>(R.id.viewHotRecommended).visibility = View.VISIBLE
    }

    fun getHotProjectListError(simpleResponse: V2SimpleResponse?) {
        Log.e("test", " 没有热门项目")
        requireView().findViewById<LinearLayout>(R.id.llHotProject).visibility = View.GONE
    }

    fun getHotProjectListSuccess(outLayerInfoBean: OutLayerInfoBean<MutableList<ProjectInfoBean>>) {
        projectInfoBeanList = outLayerInfoBean.data
        // A null or empty list hides the project section, the same as a failed request does.
        if (projectInfoBeanList == null || projectInfoBeanList?.size == 0) {
            Log.e("test", " 没有热门项目")
            requireView().findViewById<LinearLayout>(R.id.llHotProject).visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.llHotProject).visibility = View.VISIBLE
            // The banner gets the new data and is then told to redraw, since the list reference
            // was replaced.
            homeHotProjectAdapter?.setDatas(projectInfoBeanList)
            homeHotProjectAdapter?.notifyDataSetChanged()
        }

    }
}
