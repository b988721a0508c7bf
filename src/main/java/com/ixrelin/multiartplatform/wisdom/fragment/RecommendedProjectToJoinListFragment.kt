/*
 * Shows a paged list of recommended projects and opens a project's detail screen when an item is
 * tapped. Pull-to-refresh resets mCurrentPage to 1 and load-more raises it. Both then call
 * getListData, which hands the page query to the presenter. The result arrives in
 * getDataListSuccess or getDataListError. The success handler replaces mDataList on page 1 and
 * appends to it on later pages, so mCurrentPage and mDataList must move together.
 */
package com.ixrelin.multiartplatform.wisdom.fragment

import android.os.Bundle
import android.view.View

import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.wisdom.activity.WisdomProjectToJoinV2DetailActivity
import com.ixrelin.multiartplatform.wisdom.adapter.RecommendedProjectToJoinListAdapter
import com.ixrelin.multiartplatform.wisdom.entity.ProjectInfoBean
import com.ixrelin.multiartplatform.wisdom.presenter.RecommendedProjectToJoinListPresenter
import com.mirinor.baselibrary.base.BaseMvpFragment
import com.mirinor.baselibrary.entity.V2SimpleResponse
import kotlinx.android.synthetic.main.frag_recommended_project_to_join_list.*

/**
 * 描述：推荐项目
 */
class RecommendedProjectToJoinListFragment : BaseMvpFragment<RecommendedProjectToJoinListPresenter>() {
    // Holds every project loaded so far across pages, and is the list that item clicks index into.
    private var mDataList: MutableList<ProjectInfoBean>? = null

    //声明一个adapter对象
    private val recommendedProjectToJoinListAdapter: RecommendedProjectToJoinListAdapter by lazy {  RecommendedProjectToJoinListAdapter() }

    //定义当前查询的页码
    private var mCurrentPage = 1

    var bundle: Bundle? = null

    override fun initImmersionBar() {

    }

    override fun getResId(): Int = R.layout.frag_recommended_project_to_join_list

    override fun getPresenter(): RecommendedProjectToJoinListPresenter = RecommendedProjectToJoinListPresenter()

    override fun initView(view: View?) {}

    override fun initData() {

        //设置下拉刷新和加载数据的监听器
        stfLayout.setOnRefreshListener { mCurrentPage = 1;getListData() }
        // Each load-more request asks for the next page; the counter rises before the request and
        // is rolled back on error, so a failed page is asked for again.
        stfLayout.setOnLoadMoreListener { mCurrentPage ++;getListData() }

        //给recyclerView设置adapter
        rvList.adapter = recommendedProjectToJoinListAdapter

        recommendedProjectToJoinListAdapter?.setList(mDataList)

        recommendedProjectToJoinListAdapter?.setOnItemClickListener { adapter, view, position ->
            bundle = Bundle()
            bundle?.apply {
                // The clicked position is looked up in mDataList, so it must match the order of
                // the list last given to the adapter.
                putString("id", mDataList?.get(position)?.id)
            }
            startActivity(this, bundle, WisdomProjectToJoinV2DetailActivity::class.java)
        }

        // The first load always starts from page 1, whatever the counter held before.
        mCurrentPage = 1
        getListData()
    }

    /**
     * 获取项目列表
     */
    private fun getListData() {
        val map: MutableMap<String, String> = HashMap()
        map["name"] = ""
        map["pageIndex"] = mCurrentPage.toString()
        // Pages are fixed at 10 items, so after two load-mores the request asks for pageIndex 3,
        // that is items 21 to 30.
        map["pageSize"] = "10"
        mPresenter.getDataList(map)
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * 列表请求成功，刷新列表
     */
    fun getDataListSuccess(detailInfoBean: OutLayerInfoBean<MutableList<ProjectInfoBean>>) {
        // Both are finished because the same handler serves refresh and load-more results.
        stfLayout.finishRefresh()
        stfLayout.finishLoadMore()
        // The list is shown by default here; showEmptyView may hide it again for an empty first
        // page.
        llEmpty.visibility = View.GONE
        rvList.visibility = View.VISIBLE
        // An empty page turns off load-more. On page 1 it shows the empty view, and on a later
        // page it only tells the user everything has loaded.
        if (detailInfoBean.data.isNullOrEmpty()) {
            stfLayout.setEnableLoadMore(false)
            if (mCurrentPage == 1) {
                showEmptyView()
            } else {
                toast(R.string.strAlreayLoadComplete)
            }
        } else {
            stfLayout.setEnableLoadMore(true)
            if (mCurrentPage == 1) {
                // Page 1 replaces the whole list, and later pages append to it; after pages 1 and
                // 2 with 10 items each, mDataList holds 20.
                mDataList = detailInfoBean.data
            } else {
                mDataList?.addAll(detailInfoBean.data)
            }
        }
        recommendedProjectToJoinListAdapter?.setList(mDataList)
    }

    /**
     * 获取项目列表请求失败
     */
    fun getDataListError(simpleResponse: V2SimpleResponse) {
        stfLayout.finishRefresh()
        stfLayout.finishLoadMore()
        // On a later page showEmptyView keeps the loaded list visible, so a failed page 3 leaves
        // earlier items on screen.
        showEmptyView()
        if (mCurrentPage > 1) mCurrentPage--
    }

    private fun showEmptyView() {
        // The placeholder replaces the list only on page 1.
        if (mCurrentPage == 1) {
            llEmpty.visibility = View.VISIBLE
            rvList.visibility = View.GONE
        } else {
            llEmpty.visibility = View.GONE
            rvList.visibility = View.VISIBLE
        }
    }
}
