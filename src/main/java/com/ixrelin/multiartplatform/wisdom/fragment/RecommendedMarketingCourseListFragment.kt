/*
 * Shows a paged list of marketing courses under two tabs, online and offline, and each tab has its
 * own adapter and data list. initView makes the tab clicks call resetDataList. initData sets up
 * pull-to-refresh and load-more, then requests the first page of the current tab through the
 * presenter, 10 items per page. The public success and error methods take the results: they end
 * the refresh or load-more, replace or extend the tab's list, and switch between the list and the
 * empty view. mCurrentPage and isOnLineCourse are shared by every path, so each result is handled
 * against whichever page and tab are current when it arrives.
 */
package com.ixrelin.multiartplatform.wisdom.fragment

import android.os.Bundle
import android.view.View
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.wisdom.activity.WisdomMarketingCourseDetailActivity
import com.ixrelin.multiartplatform.wisdom.activity.WisdomOnLineMarketingCourseDetailActivity
import com.ixrelin.multiartplatform.wisdom.adapter.OnlineYingXiaoKeListAdapter
import com.ixrelin.multiartplatform.wisdom.adapter.RecommendedMarketingCourseListAdapter
import com.ixrelin.multiartplatform.wisdom.entity.MarketingCourseInfoBean
import com.ixrelin.multiartplatform.wisdom.entity.OnlineCourseInfoBean
import com.ixrelin.multiartplatform.wisdom.presenter.RecommendedMarketingCourseListPresenter
import com.mirinor.baselibrary.base.BaseMvpFragment
import com.mirinor.baselibrary.entity.V2SimpleResponse
import kotlinx.android.synthetic.main.frag_recommended_marketing_course_list.*

/**
 * 推荐的营销课程
 */
class RecommendedMarketingCourseListFragment :
    BaseMvpFragment<RecommendedMarketingCourseListPresenter>() {
    private var bundle: Bundle? = null
    // Stays null until a page-1 result arrives. Page 1 replaces it with the response list itself,
    // and later pages append to it. Item clicks index into it by adapter position.
    private var mDataList: MutableList<MarketingCourseInfoBean>? = null
    private var mOnlineDataList: MutableList<OnlineCourseInfoBean>? = null
    private val marketingCourseListAdapter by lazy { RecommendedMarketingCourseListAdapter() }
    private val onlineYingXiaoKeListAdapter by lazy { OnlineYingXiaoKeListAdapter() }
    // One-based page index, sent as pageIndex.
    private var mCurrentPage = 1
    // Starts as true, so the first load and highlight are for the online tab.
    private var isOnLineCourse=true

    override fun getResId(): Int=R.layout.frag_recommended_marketing_course_list

    override fun initData() {
        //下拉刷新与加载更多
        stfLayout.setOnRefreshListener {
            // A refresh restarts at page 1, so the success method replaces the list instead of
            // appending to it.
            mCurrentPage = 1
            if (isOnLineCourse){
                rvList.adapter=onlineYingXiaoKeListAdapter
                onlineYingXiaoKeListAdapter?.setList(mOnlineDataList)
                getOnLineDataList()
            }else{
                rvList.adapter=marketingCourseListAdapter
                marketingCourseListAdapter?.setList(mDataList)
                getListData()
            }
        }
        stfLayout.setOnLoadMoreListener {
            // Raised before the request. If the request fails, the error method lowers it again
            // when it is above 1. For example, a failed page 3 sets it back to 2, so the next
            // load-more asks for page 3 again.
            mCurrentPage++
            if (isOnLineCourse){
                getOnLineDataList()
            }else{
                getListData()
            }
        }

        marketingCourseListAdapter?.setOnItemClickListener { _, _, position ->
            bundle= Bundle()
            // The position is looked up in mDataList, the same list last given to the adapter. If
            // mDataList is null, the id stored is null.
            bundle?.putString("id",mDataList?.get(position)?.id)
            startActivity(this, bundle, WisdomMarketingCourseDetailActivity::class.java)
        }

        onlineYingXiaoKeListAdapter?.setOnItemClickListener { adapter, view, position ->
            bundle=Bundle()
            bundle?.putString("id",mOnlineDataList?.get(position)?.id)
            startActivity(this, bundle, WisdomOnLineMarketingCourseDetailActivity::class.java)
        }

        // Highlights the starting tab before the first request.
        initTopTableStyle(isOnLineCourse)
        mCurrentPage = 1
        if (isOnLineCourse){
            rvList.adapter=onlineYingXiaoKeListAdapter
            onlineYingXiaoKeListAdapter?.setList(mOnlineDataList)
            getOnLineDataList()
        }else{
            rvList.adapter=marketingCourseListAdapter
            marketingCourseListAdapter?.setList(mDataList)
            getListData()
        }

    }

    /**
     * 获取线上营销课程的信息
     */
    private fun getOnLineDataList() {
        val tempMap= HashMap<String, String>()
        tempMap["pageIndex"]=mCurrentPage.toString()
        // Page size is fixed at 10 for both tabs.
        tempMap["pageSize"]="10"
        mPresenter.getOnlineCourseDataList(tempMap)
    }

    /**
     * 初始化顶部表格显示样式
     * @param isOnLine Boolean  是否为在线课程
     */
    private fun initTopTableStyle(isOnLine: Boolean){
        // The selected tab gets the select background and textDC1F25. The other tab loses its
        // background and gets text666666.
        if (isOnLine){
            rlOnLineCourse.setBackgroundResource(R.mipmap.icon_hengtiao_select_bg)
            tvOnlineCourse.setTextColor(resources.getColor(R.color.textDC1F25))

            rlOffLineCourse.background=null
            tvOfflineCourse.setTextColor(resources.getColor(R.color.text666666))
        }else{
            rlOffLineCourse.setBackgroundResource(R.mipmap.icon_hengtiao_select_bg)
            tvOfflineCourse.setTextColor(resources.getColor(R.color.textDC1F25))

            rlOnLineCourse.background=null
            tvOnlineCourse.setTextColor(resources.getColor(R.color.text666666))
        }
    }

    /**
     * 获取当前页面数据
     */
    private fun getListData() {
        val tempMap= HashMap<String, String>()
        tempMap["name"]=""
        tempMap["pageIndex"]=mCurrentPage.toString()
        tempMap["pageSize"]="10"
        mPresenter.getDataList(tempMap)
    }

    override fun getPresenter(): RecommendedMarketingCourseListPresenter=RecommendedMarketingCourseListPresenter()

    override fun onResume() {
        super.onResume()
    }

    override fun initView(view: View) {
        //线上
        rlOnLineCourse.setOnClickListener {
            isOnLineCourse=true
            resetDataList()
        }

        //线下
        rlOffLineCourse.setOnClickListener {
            isOnLineCourse=false
            resetDataList()
        }
    }

    //重新获取数据
    private fun resetDataList(){
        initTopTableStyle(isOnLineCourse)
        mCurrentPage=1
        // Both tabs' lists are cleared in place, not just the active one. Page 1 stored the
        // response list itself, so that list is emptied too, and returning to a tab fetches again
        // from page 1.
        onlineYingXiaoKeListAdapter?.apply {
            mOnlineDataList?.clear()
            setList(mOnlineDataList)
        }
        marketingCourseListAdapter?.apply {
            mDataList?.clear()
            setList(mDataList)
        }

        if (isOnLineCourse){
            rvList.adapter=onlineYingXiaoKeListAdapter
            onlineYingXiaoKeListAdapter?.setList(mOnlineDataList)
            getOnLineDataList()
        }else{
            rvList.adapter=marketingCourseListAdapter
            marketingCourseListAdapter?.setList(mDataList)
            getListData()
        }
    }

    /**
     * 获取数据列表成功
     * @param detailInfoBean OutLayerInfoBean<List<MarketingCourseInfoBean>>
     */
    fun getDataListSuccess(detailInfoBean: OutLayerInfoBean<MutableList<MarketingCourseInfoBean>>) {
        // The result is cast to a mutable list so that it can be stored and appended to directly.
        val list= detailInfoBean.data as MutableList<MarketingCourseInfoBean>
        stfLayout.finishRefresh()
        stfLayout.finishLoadMore()
        // The empty view is hidden first. It comes back below only when page 1 returns no items.
        llEmpty.visibility= View.GONE
        rvList.visibility=View.VISIBLE
        list?.let {
            if (it.isNotEmpty()){
                // Load-more is turned off only by an empty page, not by a short one. For example,
                // if page 2 returns 4 items, load-more stays on. Page 3 then returns 0 items,
                // which turns it off and shows the load-complete toast.
                stfLayout.setEnableLoadMore(true)
                if (mCurrentPage==1){
                    // Page 1 keeps the response list by reference. Later pages append to it.
                    mDataList=it
                }else{
                    mDataList?.addAll(it)
                }
            }else{
                stfLayout.setEnableLoadMore(false)
                if (mCurrentPage==1){
                    showEmptyView()
                }else{
                    toast(R.string.strAlreayLoadComplete)
                }
            }
        }
        // The adapter is always refreshed, even when the page came back empty.
        marketingCourseListAdapter?.setList(mDataList)
    }

    /**
     * 获取数据列表失败
     * @param simpleResponse V2SimpleResponse?
     */
    fun getDataListError(simpleResponse: V2SimpleResponse?){
        // On page 1 this shows the empty view. On later pages the list that is already loaded
        // stays visible.
        showEmptyView()
        if (mCurrentPage>1) mCurrentPage--
        stfLayout.finishRefresh()
        stfLayout.finishLoadMore()
    }

    /**
     * 显示空数据视图
     */
    private fun showEmptyView() {
        // Decides by page alone: only a page-1 failure or empty page 1 hides the list.
        if (mCurrentPage==1){
            llEmpty.visibility= View.VISIBLE
            rvList.visibility=View.GONE
        }else{
            llEmpty.visibility=View.GONE
            rvList.visibility=View.VISIBLE
        }
    }

    /**
     * 获取线上课程信息列表出错
     * @param simpleResponse V2SimpleResponse?
     */
    fun getOnlineCourseDataListError(simpleResponse: V2SimpleResponse?){
        showEmptyView()
        if (mCurrentPage>1) mCurrentPage--
        stfLayout.finishRefresh()
        stfLayout.finishLoadMore()
    }

    // Online counterpart of getDataListSuccess. It follows the same page-1 replace, append, and
    // load-more rules, using mOnlineDataList.
    fun getOnlineCourseDataListSuccess(detailInfoBean: OutLayerInfoBean<MutableList<OnlineCourseInfoBean>>){
        val list= detailInfoBean.data as MutableList<OnlineCourseInfoBean>
        stfLayout.finishRefresh()
        stfLayout.finishLoadMore()
        llEmpty.visibility= View.GONE
        rvList.visibility=View.VISIBLE
        list?.let {
            if (it.isNotEmpty()){
                stfLayout.setEnableLoadMore(true)
                if (mCurrentPage==1){
                    mOnlineDataList=it
                }else{
                    mOnlineDataList?.addAll(it)
                }
            }else{
                stfLayout.setEnableLoadMore(false)
                if (mCurrentPage==1){
                    showEmptyView()
                }else{
                    toast(R.string.strAlreayLoadComplete)
                }
            }
        }
        // Pushes the online list to its adapter whether or not the page had items.
        onlineYingXiaoKeListAdapter?.setList(mOnlineDataList)
    }

    //沉浸式状态栏
    override fun initImmersionBar() {
    }
}
