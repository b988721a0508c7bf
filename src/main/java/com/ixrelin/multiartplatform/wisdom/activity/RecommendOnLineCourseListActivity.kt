/*
 * Shows recommended online courses in a paged list with pull-to-refresh and load-more. initData
 * attaches the adapter, opens the course detail page with the tapped item's "id", and requests
 * page 1. Each request sends pageIndex and a fixed pageSize of 10. The success callback replaces
 * or extends mOnlineDataList and hands it to the adapter again. mCurrentPage is shared between the
 * listeners and callbacks: it is advanced before a load-more request and stepped back when that
 * page comes back empty or fails.
 */
package com.ixrelin.multiartplatform.wisdom.activity

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.wisdom.adapter.OnlineYingXiaoKeListAdapter
import com.ixrelin.multiartplatform.wisdom.entity.OnlineCourseInfoBean
import com.ixrelin.multiartplatform.wisdom.presenter.RecommendedOnLineCourseListPresenter
import com.mirinor.baselibrary.entity.V2SimpleResponse

class RecommendOnLineCourseListActivity:BaseMvpActivity<RecommendedOnLineCourseListPresenter>() {
    /**
     * Stays null until a non-empty first page arrives, so the first setList call passes null.
     */
    private var mOnlineDataList: MutableList<OnlineCourseInfoBean>?=null
    private var mCurrentPage=1
    /**
     * Created on first use in initData and reused for every page.
     */
    private val onlineYingXiaoKeListAdapter by lazy { OnlineYingXiaoKeListAdapter() }
    var bundle:Bundle?=null
    override fun getResId(): Int {
        return R.layout.activity_recommend_online_course_list
    }

    override fun getPresenter(): RecommendedOnLineCourseListPresenter {
        return RecommendedOnLineCourseListPresenter()
    }

    override fun initData() {
        findViewById<RecyclerView>(R.id.rlvList).adapter=onlineYingXiaoKeListAdapter
        onlineYingXiaoKeListAdapter?.setList(mOnlineDataList)
        onlineYingXiaoKeListAdapter?.setOnItemClickListener { adapter, view, position ->
            bundle= Bundle()
            // position indexes mOnlineDataList, which matches the adapter because the same list is
            // handed to it after each response.
            bundle?.putString("id",mOnlineDataList?.get(position)?.id)
            startActivity(this,bundle,WisdomOnLineMarketingCourseDetailActivity::class.java)
        }

        findViewById<SmartRefreshLayout>(R.id.stfLayout).setOnRefreshListener {
            mCurrentPage=1
            // Refresh re-enables load-more, which an empty later page turns off.
            findViewById<SmartRefreshLayout>(R.id.stfLayout).setEnableLoadMore(true)
            getListData()
        }

        findViewById<SmartRefreshLayout>(R.id.stfLayout).setOnLoadMoreListener {
            // Advanced before the request; the callbacks step it back if this page is empty or
            // fails.
            mCurrentPage++
            getListData()
        }
        mCurrentPage=1
        getListData()
    }

    private fun getListData(){
        val map= HashMap<String,String>()
        // Pages count from 1, as set on refresh and at start.
        map["pageIndex"]=mCurrentPage.toString()
        map["pageSize"]="10"
        mPresenter.getOnlineCourseDataList(map)
    }

    override fun initView() {
        findViewById<TextView>(R.id.tvTitle).setText("更多课程")
        findViewById<RelativeLayout>(R.id.toolbar_back).setOnClickListener {
            onBackPressed()
        }

    }

    /**
     * On page 1 the empty view replaces the list; on later pages the list stays visible.
     */
    private fun showEmptyView(){
        if (mCurrentPage==1){
            findViewById<LinearLayout>(R.id.llEmpty).visibility=View.VISIBLE
            findViewById<RecyclerView>(R.id.rlvList).visibility=View.GONE
        }else{
            findViewById<LinearLayout>(R.id.llEmpty).visibility=View.GONE
            findViewById<RecyclerView>(R.id.rlvList).visibility=View.VISIBLE
        }

    }

    fun getOnlineCourseDataListSuccess(detailInfoBean: OutLayerInfoBean<MutableList<OnlineCourseInfoBean>>){
        findViewById<LinearLayout>(R.id.llEmpty).visibility=View.GONE
        findViewById<RecyclerView>(R.id.rlvList).visibility=View.VISIBLE
        // Only a non-null, non-empty page changes the list.
        if (detailInfoBean.data!=null&&!detailInfoBean.data!!.isEmpty()){
            if(mCurrentPage==1){
                // Page 1 takes the response's own list, so later pages are appended to that list
                // by addAll.
                mOnlineDataList=detailInfoBean.data
            }else{
                mOnlineDataList?.addAll(detailInfoBean.data!!)
            }
        }else {
            if(mCurrentPage==1){
                showEmptyView()
            }else{
                // An empty later page ends paging, e.g. an empty page 4 turns load-more off and
                // sets mCurrentPage back to 3 until the next refresh.
                findViewById<SmartRefreshLayout>(R.id.stfLayout).setEnableLoadMore(false)
                mCurrentPage--
                toast(R.string.strAlreayLoadComplete)
            }
        }
        // Refresh and load-more indicators are finished here once the page has been handled.
        findViewById<SmartRefreshLayout>(R.id.stfLayout).finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.stfLayout).finishLoadMore()
        // Runs for every outcome, so an empty first page leaves any earlier list in the adapter
        // behind the empty view.
        onlineYingXiaoKeListAdapter?.setList(mOnlineDataList)
    }

    fun getOnlineCourseDataListError(simpleResponse: V2SimpleResponse){
        // An error on a later page keeps the list visible and steps the page counter back.
        showEmptyView()
        // A failed load-more from page 2 returns the counter to 1, so the next load-more asks for
        // page 2 again.
        if (mCurrentPage>1){
            mCurrentPage--
        }
        // Both indicators are finished whichever of refresh or load-more started the request.
        findViewById<SmartRefreshLayout>(R.id.stfLayout).finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.stfLayout).finishLoadMore()
    }
}
