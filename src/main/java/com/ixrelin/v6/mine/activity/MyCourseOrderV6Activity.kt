/*
 * Shows the user's course orders as a paged list. The list reloads from page 1 on refresh and on
 * every resume, and load-more appends further pages. One page counter is shared by the refresh
 * listeners, getListData (which builds the request) and the presenter's two callbacks. The success
 * callback reads the counter to choose between replacing the list and appending to it, and the
 * error callback steps it back. An empty or failed first page swaps the list for the empty layout.
 */
package com.ixrelin.v6.mine.activity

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
import com.ixrelin.v6.mine.adapter.MyCourseOrderDetailsListAdapter
import com.ixrelin.v6.mine.entity.CourseOrderDetailBean
import com.ixrelin.v6.mine.presenter.MyCourseOrderV6Presenter
import com.mirinor.baselibrary.entity.V2SimpleResponse

/**
 * description:  我的订单
 */
class MyCourseOrderV6Activity : BaseMvpActivity<MyCourseOrderV6Presenter>() {
    var bundle: Bundle? = null

    /**
     * Holds the list given to the adapter; a page-1 response replaces it with the response's own
     * list, and later pages are appended into that same list object.
     */
    private var mDataList: List<CourseOrderDetailBean>? = null
    private val myCourseOrderDetailsListAdapter by lazy { MyCourseOrderDetailsListAdapter() }

    /**
     * One-based index of the last page requested; 1 means the list is being rebuilt from scratch.
     */
    private var mCurrentPage = 1
    override fun getResId(): Int = R.layout.activity_my_course_order_v6

    override fun getPresenter(): MyCourseOrderV6Presenter = MyCourseOrderV6Presenter()

    override fun initData() {
        findViewById<RecyclerView>(R.id.rlvList).adapter = myCourseOrderDetailsListAdapter
        myCourseOrderDetailsListAdapter.setList(mDataList)
        findViewById<SmartRefreshLayout>(R.id.stfLayout).setOnRefreshListener {
            mCurrentPage = 1
            getListData()
        }
        findViewById<SmartRefreshLayout>(R.id.stfLayout).setOnLoadMoreListener {
            // The page is advanced before the request; a failed load-more steps it back.
            ++mCurrentPage
            getListData()
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads page 1 on every resume, replacing any pages loaded before.
        mCurrentPage = 1
        getListData()
    }

    private fun getListData() {
        val map = hashMapOf<String, String>()
        map["syn_id"] = ""
        map["pageIndex"] = mCurrentPage.toString()
        // The page size is fixed at 10; after pages 1 and 2 have loaded, a load-more sends
        // pageIndex 3.
        map["pageSize"] = "10"
        mPresenter.getMyCourseOrderDataList(map)
    }

    override fun initView() {
        findViewById<TextView>(R.id.tvTitle).text = "我的订单"
        findViewById<RelativeLayout>(R.id.toolbar_back).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rlytRight).visibility = View.GONE
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.toolbar_back -> {
                onBackPressed()
            }
        }

    }

    /**
     * 获取订单列表成功
     **/
    fun getMyCourseOrderDataListSuccess(detailInfoBean: OutLayerInfoBean<MutableList<CourseOrderDetailBean>>) {
        // Shows the list by default; an empty first page reverses this through showEmptyView.
        findViewById<LinearLayout>(R.id.llEmpty).visibility = View.GONE
        findViewById<RecyclerView>(R.id.rlvList).visibility = View.VISIBLE
        if (detailInfoBean.data == null || detailInfoBean.data.isNullOrEmpty()) {
            if (mCurrentPage == 1) {
                showEmptyView()
            } else {
                toast(R.string.strAlreayLoadComplete)
            }
        } else {
            if (mCurrentPage == 1) {
                mDataList = detailInfoBean!!.data
            } else {
                (mDataList as? MutableList<CourseOrderDetailBean>)?.addAll(detailInfoBean.data!!)
            }
        }
        myCourseOrderDetailsListAdapter.setList(mDataList)
    }

    /**
     * 获取订单列表数据失败
     **/
    fun getMyCourseOrderDataListError(simpleResponse: V2SimpleResponse?) {
        showEmptyView()
        // Runs after showEmptyView so that a failed load-more, say at page 3, still sees page 3
        // and keeps the list visible. It then drops the counter to 2, so the next load-more asks
        // for page 3 again.
        if (mCurrentPage > 1) mCurrentPage--
    }

    private fun showEmptyView() {

        if (mCurrentPage == 1) {
            findViewById<LinearLayout>(R.id.llEmpty).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.rlvList).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.llEmpty).visibility = View.GONE
            findViewById<RecyclerView>(R.id.rlvList).visibility = View.VISIBLE
        }
    }
}
