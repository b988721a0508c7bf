/*
 * Shows a paged history of recharge records in a refreshable list, requesting ten rows at a time
 * through the presenter. The page number in mCurrentPage is sent with each request, and the
 * presenter's reply arrives at getRechargeListSuccess or getRechargeListError. Both read that same
 * field to decide whether to replace or append rows. Pull-to-refresh and onResume restart at page
 * 1, and load-more moves it forward by one.
 */
package com.ixrelin.multiartplatform.merchants.activity

import android.os.Bundle
import android.view.View

import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.merchants.adapter.MyMerchantsMallActivityChargeHistoryListAdapter
import com.ixrelin.multiartplatform.merchants.entity.RechargeInfoBean
import com.ixrelin.multiartplatform.merchants.presenter.MyMerchantsMallActivityChargeHIstoryListPresenter
import com.mirinor.baselibrary.entity.V2SimpleResponse
import kotlinx.android.synthetic.main.activity_my_merchants_mall_activity_charge_history_list.*

import java.text.SimpleDateFormat
import java.util.Date

/**
 * @description 充值历史
 */
class MyMerchantsMallActivityChargeHistoryListActivity :
    BaseMvpActivity<MyMerchantsMallActivityChargeHIstoryListPresenter>() {

    var bundle: Bundle? = null
    /**
     * Rows now shown. It stays null until a first page arrives, and after each success the adapter
     * is handed this list.
     */
    private var mDataList: MutableList<RechargeInfoBean>? = null
    private val chargeHistoryListAdapter by lazy {
        MyMerchantsMallActivityChargeHistoryListAdapter()
    }
    /**
     * 1-based page of the latest request. The callbacks assume it still matches the page whose
     * reply they receive.
     */
    private var mCurrentPage: Int = 1

    override fun getPresenter() = MyMerchantsMallActivityChargeHIstoryListPresenter()

    override fun initData() {

        rlvList.adapter = chargeHistoryListAdapter
        chargeHistoryListAdapter.setList(mDataList)

        stfLayout.setOnRefreshListener {
            mCurrentPage = 1
            getListData()
        }
        stfLayout.setOnLoadMoreListener {
            mCurrentPage++
            getListData()
        }


    }


    /**
     * Builds the query from the current page and a fixed size of 10. For example, one load-more
     * from page 1 sends pageIndex=2 and pageSize=10.
     */
    private fun getListData() {
        val map = hashMapOf<String, String>().apply {
            put("pageIndex", mCurrentPage.toString())
            put("pageSize", "10")
        }
        mPresenter.getRechargeList(map)
    }


    override fun onResume() {
        super.onResume()
        // Runs on every resume and starts again from page 1, so returning after paging
        // reloads the list from the first page.
        mCurrentPage = 1
        getListData()
    }

    override fun initView() {
        tvTitle.text = "充值历史"
        toolbar_back.setOnClickListener { onBackPressed() }

        llDate.setOnClickListener {
            llDate.visibility = View.GONE
        }
    }

    fun getRechargeListSuccess(detailInfoBean: OutLayerInfoBean<MutableList<RechargeInfoBean>>) {
        stfLayout.finishRefresh()
        stfLayout.finishLoadMore()
        llEmpty.visibility = View.GONE
        rlvList.visibility = View.VISIBLE
        val mTempList = detailInfoBean.data
        // A non-empty reply keeps load-more enabled. Page 1 replaces the list and later pages
        // append to it, so two pages of ten rows leave 20 in the adapter.
        if (!mTempList.isNullOrEmpty()) {
            stfLayout.setEnableLoadMore(true)
            if (mCurrentPage == 1) {
                mDataList = mTempList
            } else {
                mDataList?.addAll(mTempList)
            }
        } else {
            // An empty reply turns load-more off. On page 1 it shows the empty view, and on later
            // pages it only shows a toast and keeps the earlier rows.
            stfLayout.setEnableLoadMore(false)
            if (mCurrentPage == 1) {
                showEmptyView()
            } else {
                toast(R.string.strAlreayLoadComplete)
            }
        }
        chargeHistoryListAdapter.setList(mDataList)


    }

    /**
     * The empty view is chosen before the page is rolled back. A failed page 1 hides the list. A
     * failed page 3 keeps the list and sets the counter to 2, so the next load-more asks for page
     * 3 again.
     */
    fun getRechargeListError(simpleResponse: V2SimpleResponse?) {
        stfLayout.finishRefresh()
        stfLayout.finishLoadMore()
        showEmptyView()
        if (mCurrentPage > 1) {
            mCurrentPage--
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

    private fun getTime(date: Date): String {
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        return format.format(date)
    }

    override fun getResId(): Int {
        return R.layout.activity_my_merchants_mall_activity_charge_history_list
    }

}
