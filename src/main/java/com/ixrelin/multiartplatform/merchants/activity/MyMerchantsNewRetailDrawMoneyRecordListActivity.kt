/*
 * Shows a paged list of money withdrawal records with pull-to-refresh and load-more. Refresh,
 * load-more and every resume set mCurrentPage and then call getListData, which sends the page to
 * the presenter. The presenter answers through getDataListSuccess or getDataListError. Those
 * callbacks use the same mCurrentPage to choose between replacing the list, appending to it,
 * showing the empty view or showing a toast.
 */
package com.ixrelin.multiartplatform.merchants.activity

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.merchants.presenter.MyMerchantsNewRetailDrawMoneyRecordListPresenter
import com.ixrelin.multiartplatform.mine.adapter.MyDrawMoneyToWeChatRecordListAdapter
import com.ixrelin.multiartplatform.mine.entity.FundDetailBean
import com.ixrelin.multiartplatform.mine.entity.OutLayerFundDetailBean
import com.mirinor.baselibrary.entity.V2SimpleResponse

class MyMerchantsNewRetailDrawMoneyRecordListActivity : BaseMvpActivity<MyMerchantsNewRetailDrawMoneyRecordListPresenter>() {

    var bundle: Bundle? = null

    private val myDrawMoneyToWeChatRecordListAdapter by lazy { MyDrawMoneyToWeChatRecordListAdapter() }
    /**
     * Holds the rows loaded so far. Page 1 replaces it and later pages append to it.
     */
    private var fundDetailBeanList: MutableList<FundDetailBean>? = null
    /**
     * Page numbers start at 1. Page 1 means a fresh load, and any higher page means an append.
     */
    private var mCurrentPage: Int = 1 //当前页


    override fun initData() {
        findViewById<SmartRefreshLayout>(R.id.stfLayout).setOnRefreshListener {
            mCurrentPage = 1
            getListData()
        }

        findViewById<SmartRefreshLayout>(R.id.stfLayout).setOnLoadMoreListener {
            // The page number goes up before the request is sent, so the callbacks see the page
            // that was asked for.
            mCurrentPage += 1
            getListData()
        }

        findViewById<RecyclerView>(R.id.rvList).adapter = myDrawMoneyToWeChatRecordListAdapter
        myDrawMoneyToWeChatRecordListAdapter?.setList(fundDetailBeanList)
    }

    override fun initView() {
        findViewById<TextView>(R.id.tvTitle).setText(R.string.strDrawMoneyRecord)
        findViewById<RelativeLayout>(R.id.toolbar_back).setOnClickListener { onBackPressed() }
    }

    override fun onResume() {
        super.onResume()
        // Coming back to the screen always reloads from the first page.
        mCurrentPage = 1
        getListData()
    }

    private fun getListData() {
        val params = HashMap<String, String>()
        params["pageIndex"] = mCurrentPage.toString()
        // Each request asks for pages of 10 records.
        params["pageSize"] = "10"
        mPresenter.getDataList(params)
    }

    override fun onClick(v: View?) {
        when (v?.id) {}
    }

    override fun getPresenter(): MyMerchantsNewRetailDrawMoneyRecordListPresenter =
        MyMerchantsNewRetailDrawMoneyRecordListPresenter()

    override fun getResId(): Int {
        return R.layout.activity_my_merchants_new_retail_draw_money_record_list
    }

    fun getDataListSuccess(outLayerBean: OutLayerFundDetailBean) {
        findViewById<SmartRefreshLayout>(R.id.stfLayout).finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.stfLayout).finishLoadMore()
        // Hides the empty view and shows the list first, so an empty state left from an earlier
        // load is cleared before this result is applied.
        findViewById<LinearLayout>(R.id.llEmpty).visibility = View.GONE
        findViewById<RecyclerView>(R.id.rvList).visibility = View.VISIBLE

        if (outLayerBean.data.isNullOrEmpty()) {
            // An empty first page shows the empty view. An empty later page, for example page 3,
            // only shows a toast and keeps the rows already loaded.
            if (mCurrentPage == 1) {
                showEmptyView()
            } else {
                toast(R.string.strAlreayLoadComplete)
            }
        } else {
            if (mCurrentPage == 1) {
                // Takes the response's list object itself, so later pages append straight into it.
                fundDetailBeanList = outLayerBean.data
            } else {
                fundDetailBeanList?.addAll(outLayerBean.data!!)
            }
        }
        myDrawMoneyToWeChatRecordListAdapter?.setList(fundDetailBeanList)
    }

    fun getDataListError(simpleResponse: V2SimpleResponse?) {
        findViewById<SmartRefreshLayout>(R.id.stfLayout).finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.stfLayout).finishLoadMore()
        // On page 1 this hides the list. On later pages it keeps the rows already loaded visible.
        showEmptyView()
    }

    private fun showEmptyView() {
        if (mCurrentPage == 1) {
            findViewById<LinearLayout>(R.id.llEmpty).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.rvList)?.visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.llEmpty).visibility = View.GONE
            findViewById<RecyclerView>(R.id.rvList)?.visibility = View.VISIBLE
        }
    }

}
