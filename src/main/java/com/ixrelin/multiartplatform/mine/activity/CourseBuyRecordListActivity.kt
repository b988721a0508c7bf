/*
 * Shows purchase records as a paged list with pull-to-refresh and load-more. Both gestures and the
 * first load call getListData, which sends pageIndex from mCurrentPage and a fixed pageSize of 10
 * to the presenter. The presenter answers with getDataListSuccess or getDataListError, and both
 * adjust mCurrentPage and the empty view. On page 1 a response replaces the list, while later
 * pages append to it. When a later page fails or comes back empty, mCurrentPage is stepped back so
 * the next load-more asks for that page again.
 */
package com.ixrelin.multiartplatform.mine.activity

import android.os.Bundle
import android.view.View

import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.mine.adapter.CourseBuyRecordListAdapter
import com.ixrelin.multiartplatform.mine.entity.SynthesisOrderInfoBean
import com.ixrelin.multiartplatform.mine.presenter.CourseBuyRecordListPresenter
import com.mirinor.baselibrary.entity.V2SimpleResponse
import kotlinx.android.synthetic.main.activity_course_buy_record_list.*

/**
 * description :课程购买记录
 */
class CourseBuyRecordListActivity : BaseMvpActivity<CourseBuyRecordListPresenter>() {

    var bundle: Bundle? = null
    var baseUrl: String? = null
    var synthesisOrderInfoBean: SynthesisOrderInfoBean? = null
    // Null until the first non-empty page 1 arrives; that response list becomes the backing list,
    // and later pages append into it.
    private var mDataList: MutableList<SynthesisOrderInfoBean>? = null

    override fun getPresenter(): CourseBuyRecordListPresenter {
        return CourseBuyRecordListPresenter()
    }

    private val courseBuyRecordListAdapter: CourseBuyRecordListAdapter by lazy {
        CourseBuyRecordListAdapter()
    }

    override fun getResId(): Int {
        return R.layout.activity_course_buy_record_list
    }

    override fun initData() {
        rlvList.adapter = courseBuyRecordListAdapter
        courseBuyRecordListAdapter.setList(mDataList)

        stfLayout.setOnRefreshListener {
            mCurrentPage = 1
            // Refresh re-enables load-more, which an earlier empty page may have switched off.
            stfLayout.setEnableLoadMore(true)
            getListData()
        }

        stfLayout.setOnLoadMoreListener {
            // The page is advanced before the request, and the callbacks undo this on failure or
            // an empty result.
            mCurrentPage++
            getListData()
        }
        mCurrentPage = 1
        getListData()
    }

    // A 1-based page counter shared by the listeners and callbacks; its initializer runs at
    // construction, before initData.
    private var mCurrentPage = 1
    /**
     * 获取列表数据
     */
    private fun getListData() {
        val map = HashMap<String, String>()
        map["pageIndex"] = mCurrentPage.toString()
        map["pageSize"] = "10"
        mPresenter.getDataList(map)
    }

    override fun initView() {
        tvTitle.setText("购买记录")
        toolbar_back.setOnClickListener { onBackPressed() }
    }

    fun getDataListSuccess(detailInfoBean: OutLayerInfoBean<MutableList<SynthesisOrderInfoBean>>) {
        stfLayout.finishRefresh()
        stfLayout.finishLoadMore()
        llEmpty.visibility = View.GONE
        rlvList.visibility = View.VISIBLE
        // Example: on page 3 an empty result turns load-more off, sets mCurrentPage back to 2 and
        // shows the "loaded all" toast, keeping the list as it was.
        if (detailInfoBean.data.isNullOrEmpty()) {
            if (mCurrentPage == 1) {
                showEmptyView()
            } else {
                stfLayout.setEnableLoadMore(false)
                mCurrentPage -= 1
                toast(R.string.strAlreayLoadComplete)
            }
        } else {
            if (mCurrentPage == 1) {
                mDataList = detailInfoBean.data
            } else {
                // The !! holds because this branch runs only when data is neither null nor empty.
                mDataList?.addAll(detailInfoBean.data!!)
            }
        }
        // Runs on every path, so the adapter is refreshed even when mDataList did not change.
        courseBuyRecordListAdapter.setList(mDataList)

    }

    fun getDataListError(simpleResponse: V2SimpleResponse?) {
        stfLayout.finishRefresh()
        stfLayout.finishLoadMore()
        // On page 1 this swaps the list for the empty view, while on later pages the list stays
        // visible.
        showEmptyView()
        if (mCurrentPage > 1) {
            mCurrentPage -= 1
        }
    }

    private fun showEmptyView() {
        if (mCurrentPage == 1) {
            llEmpty.visibility = View.VISIBLE
            rlvList.visibility = View.GONE
        } else {
            llEmpty.visibility = View.GONE
            rlvList.visibility = View.VISIBLE
        }
    }
}
