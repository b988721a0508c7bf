/*
 * Shows the user's marketing-course orders as a paged list. initData wires refresh and load-more
 * on stfLayout, attaches the adapter and asks the presenter for page one. The presenter reports
 * back through getDataListSuccess or getDataListError, which replace or extend mDataList according
 * to mCurrentPage and toggle the empty view. Tapping a row sends that order bean as a Parcelable
 * under "content" to the order detail screen.
 */
package com.ixrelin.multiartplatform.wisdom.activity

import android.os.Bundle
import android.view.View

import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.wisdom.adapter.MyMarketingClassOrderListAdapter
import com.ixrelin.multiartplatform.wisdom.entity.MarketingCourseInfoBean
import com.ixrelin.multiartplatform.wisdom.presenter.MyMarketingClassOrderListPresenter
import com.mirinor.baselibrary.entity.V2SimpleResponse
import kotlinx.android.synthetic.main.activity_my_marketing_class_order_list.*

class MyMarketingClassOrderListActivity :
    BaseMvpActivity<MyMarketingClassOrderListPresenter>() {
    private val myMarketingClassOrderListAdapter by lazy { MyMarketingClassOrderListAdapter() }


    // Holds the loaded orders and stays null until the first non-empty response arrives. The row
    // click reads from it by adapter position and forces a non-null result, so a click while it is
    // null throws.
    private var mDataList: MutableList<MarketingCourseInfoBean>? = null

    var bundle: Bundle? = null

    private var mCurrentPage: Int = 1


    override fun getPresenter(): MyMarketingClassOrderListPresenter {
        return MyMarketingClassOrderListPresenter()
    }

    override fun getResId(): Int {
        return R.layout.activity_my_marketing_class_order_list
    }

    override fun initData() {
        // Pull-to-refresh resets to page one, so the next successful response replaces the list
        // instead of appending to it.
        stfLayout.setOnRefreshListener {
            mCurrentPage = 1
            getListData()
        }
        stfLayout.setOnLoadMoreListener {
            getListData()
        }
        // Load-more is switched off, so only a refresh and the initial call send requests.
        stfLayout.setEnableLoadMore(false)
        rvList.adapter = myMarketingClassOrderListAdapter
        getListData()
        myMarketingClassOrderListAdapter?.setOnItemClickListener { adapter, view, position ->
            val item = mDataList?.get(position)!!
            bundle = Bundle()
            bundle?.apply {
                putParcelable("content", item)
            }
            startActivity(this, bundle, MyBeneficialWisdomMarketingCourseOrderDetailActivity::class.java)
        }
    }

    private fun getListData() {
        val map = HashMap<String, String>()
        // Paging parameters are sent as strings: the page is mCurrentPage and the size is ten
        // items.
        map["pageIndex"] = mCurrentPage.toString()
        map["pageSize"] = "10"
        mPresenter.getDataList(map)
    }

    override fun initView() {
        tvTitle.text = "营销课订单"
        toolbar_back.setOnClickListener { onBackPressed() }
    }

    private fun showEmptyView() {
        if (mCurrentPage == 1) {
            llEmpty.visibility = View.VISIBLE
            rvList.visibility = View.GONE
        } else {
            llEmpty.visibility = View.GONE
            rvList.visibility = View.VISIBLE
        }
    }

    fun getDataListSuccess(detailInfoBean: OutLayerInfoBean<MutableList<MarketingCourseInfoBean>>) {
        llEmpty.visibility = View.GONE
        rvList.visibility = View.VISIBLE
        val data = detailInfoBean.data
        // A null or empty page shows the empty view only on page one. On later pages it just
        // toasts that loading is complete and keeps the existing rows.
        if (data == null || data.isEmpty()) {
            if (mCurrentPage == 1) {
                showEmptyView()
            } else {
                toast(R.string.strAlreayLoadComplete)
            }
        } else {
            if (mCurrentPage == 1) {
                mDataList = data
            } else {
                mDataList?.addAll(data)
            }
        }
        // This runs on every branch and pushes whatever mDataList holds at that point, including
        // null before any data has loaded.
        myMarketingClassOrderListAdapter?.setList(mDataList)
    }

    fun getDataListError(simpleResponse: V2SimpleResponse) {
        showEmptyView()
    }
}
