/*
 * Shows a paged list of marketing course items and opens a detail screen for a tapped item.
 * Refresh, resume and load-more set mCurrentPage and then call getListData, which passes the page
 * index and a fixed page size of 10 to the presenter. Results come in through getDataListSuccess
 * or getDataListError. These stop both pull indicators, then replace or extend mDataList and hand
 * it to the adapter. Both callbacks read mCurrentPage to tell a first page from a later one, so it
 * must still hold the requested page when the result arrives.
 */
package com.ixrelin.multiartplatform.wisdom.fragment

import android.os.Bundle
import android.view.View
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.wisdom.activity.MyBeneficialWisdomMarketingCourseOrderDetailActivity
import com.ixrelin.multiartplatform.wisdom.adapter.MyBeneficialWisdomOrderMarketingCourseListAdapter
import com.ixrelin.multiartplatform.wisdom.entity.MarketingCourseInfoBean
import com.ixrelin.multiartplatform.wisdom.presenter.MyBeneficialWisdomOrderMarketingCourseListPresenter
import com.mirinor.baselibrary.base.BaseMvpFragment
import com.mirinor.baselibrary.entity.V2SimpleResponse
import kotlinx.android.synthetic.main.frag_my_beneficial_wisdom_order_marketing_course_list.*

class MyBeneficialWisdomOrderMarketingCourseListFragment :
    BaseMvpFragment<MyBeneficialWisdomOrderMarketingCourseListPresenter>() {

    // Rebuilt on each item tap to carry the tapped bean under the key "content" to the detail
    // activity.
    var bundle: Bundle? = null

    override fun initView(view: View) {
    }

    // Null until a non-empty first page arrives; a page-1 result replaces it, later pages append
    // to it, and the adapter is always given this same list.
    private var mDataList: MutableList<MarketingCourseInfoBean>? = null
    private val myBeneficialWisdomOrderMarketingCourseListAdapter
            by lazy {
                MyBeneficialWisdomOrderMarketingCourseListAdapter()
            }
    // One-based page index sent as pageIndex; the result callbacks also read it to choose between
    // replacing and appending.
    private var mCurrentPage = 1

    override fun getPresenter(): MyBeneficialWisdomOrderMarketingCourseListPresenter {
        return MyBeneficialWisdomOrderMarketingCourseListPresenter()
    }

    override fun getResId(): Int {
        return R.layout.frag_my_beneficial_wisdom_order_marketing_course_list
    }

    override fun initData() {
        stfLayout.setOnRefreshListener {
            mCurrentPage = 1
            getListData()
        }

        stfLayout.setOnLoadMoreListener {
            // The page counter is advanced before the request and is rolled back on error, but not
            // on an empty page, so a later load-more after an empty page skips ahead.
            mCurrentPage++
            getListData()
        }

        rvList.adapter = myBeneficialWisdomOrderMarketingCourseListAdapter
        // Before any page has loaded, this hands the adapter a null list.
        myBeneficialWisdomOrderMarketingCourseListAdapter.setList(mDataList)
        myBeneficialWisdomOrderMarketingCourseListAdapter.setOnItemClickListener { adapter, view, position ->
            val bean = mDataList?.get(position)!!
            bundle = Bundle()
            bundle?.putParcelable("content", bean)
            startActivity(
                this,
                bundle,
                MyBeneficialWisdomMarketingCourseOrderDetailActivity::class.java
            )
        }
    }

    // For page 3 this sends pageIndex "3" with pageSize "10".
    private fun getListData() {
        val params = HashMap<String, String>()
        params["pageIndex"] = mCurrentPage.toString()
        params["pageSize"] = "10"
        mPresenter.getDataList(params)
    }

    override fun onResume() {
        super.onResume()
        // Reloads from page 1 on every resume, so returning from the detail screen replaces the
        // list with a fresh first page.
        mCurrentPage = 1
        getListData()
    }

    // A non-empty page 1 replaces the list; a page 3 of 10 items grows 20 loaded items to 30; an
    // empty page 1 shows the empty view; an empty later page shows a toast and keeps the list.
    fun getDataListSuccess(detailInfoBean: OutLayerInfoBean<MutableList<MarketingCourseInfoBean>>) {
        stfLayout.finishRefresh()
        stfLayout.finishLoadMore()
        // The list is shown first, so one hidden by an earlier empty view reappears; an empty
        // first page hides it again through showEmptyView.
        llEmpty.visibility = View.GONE
        rvList.visibility = View.VISIBLE
        val dataList = detailInfoBean.data
        if (dataList == null || dataList.isEmpty()) {
            if (mCurrentPage == 1) {
                showEmptyView()
            } else {
                toast(R.string.strAlreayLoadComplete)
            }
        } else {
            if (mCurrentPage == 1) {
                mDataList = dataList
            } else {
                mDataList?.addAll(dataList)
            }
        }
        // Runs on every branch, so an empty later page re-sets the unchanged list.
        myBeneficialWisdomOrderMarketingCourseListAdapter.setList(mDataList)
    }

    // A failed page 4 steps the counter back to 3, so the next load-more asks for page 4 again
    // while the loaded items stay visible.
    fun getDataListError(simpleResponse: V2SimpleResponse?) {
        stfLayout.finishRefresh()
        stfLayout.finishLoadMore()
        showEmptyView()
        if (mCurrentPage > 1) mCurrentPage--
    }

    override fun initImmersionBar() {
    }

    // Only page 1 swaps the list for the empty view; on later pages the items already loaded stay
    // on screen.
    private fun showEmptyView() {
        if (mCurrentPage == 1) {
            llEmpty.visibility = View.VISIBLE
            rvList.visibility = View.GONE
        } else {
            llEmpty.visibility = View.GONE
            rvList.visibility = View.VISIBLE
        }
    }
}
