/*
 * Shows a paged, pull-to-refresh list of JieSuanInfoBean records, ten per page, fetched through
 * the presenter. Refresh and onResume reset mCurrentPage to 1, and load-more advances it;
 * getListData then sends that page to the presenter. The presenter answers through
 * getJieSuanListSuccess or getJieSuanListError, which update mDataList, the adapter and the empty
 * view. mCurrentPage is the shared state that decides whether a response replaces the list or
 * extends it. Tapping a row's detail action opens
 * MyMerchantsMallActivityHuoJiangDetailListActivity with that row's active_id.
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
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.merchants.adapter.MyMerchantsMallActivityJieSuanDetailListAdapter
import com.ixrelin.multiartplatform.merchants.entity.JieSuanInfoBean
import com.ixrelin.multiartplatform.merchants.presenter.MyMerchantsMallActivityJieSuanDetialListPresenter
import com.mirinor.baselibrary.entity.V2SimpleResponse

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date

class MyMerchantsMallActivityJieSuanDetailListActivity : BaseMvpActivity<MyMerchantsMallActivityJieSuanDetialListPresenter>() {
    var bundle: Bundle? = null
    /**
     * Stays null until a non-empty response arrives. Page 1 replaces it with the response's own
     * list, and later pages append to that same list object.
     */
    private var mDataList: MutableList<JieSuanInfoBean>? = null
    private val jieSuanDetailListAdapter by lazy { MyMerchantsMallActivityJieSuanDetailListAdapter() }
    /**
     * A 1-based page index. It must be set before getListData runs, because the success and error
     * callbacks read it to choose between replacing and appending.
     */
    private var mCurrentPage: Int = 1

    override fun getResId(): Int {
        return R.layout.activity_my_merchants_mall_activity_charge_history_list
    }
    override fun getPresenter(): MyMerchantsMallActivityJieSuanDetialListPresenter {
        return MyMerchantsMallActivityJieSuanDetialListPresenter()
    }

    override fun initData() {
        findViewById<RecyclerView>(R.id.rlvList).adapter = jieSuanDetailListAdapter
        jieSuanDetailListAdapter?.setList(mDataList)
        findViewById<SmartRefreshLayout>(R.id.stfLayout).setOnRefreshListener {
            mCurrentPage = 1
            getListData()
        }
        findViewById<SmartRefreshLayout>(R.id.stfLayout).setOnLoadMoreListener {
            // Advanced before the request, so the success callback sees a page above 1 and appends
            // the new rows.
            mCurrentPage++
            getListData()
        }
        jieSuanDetailListAdapter?.clickListener = (object : MyMerchantsMallActivityJieSuanDetailListAdapter.ClickListener {
            override fun onClickHuoJiangDetails(v: JieSuanInfoBean) {
                bundle = Bundle()
                // The row's active_id is converted to a string and passed under the key "id".
                bundle?.putString("id", "${v.active_id}")
                startActivity(this@MyMerchantsMallActivityJieSuanDetailListActivity, bundle, MyMerchantsMallActivityHuoJiangDetailListActivity::class.java)
            }
        })
    }

    private fun getListData() {
        // For example, the second load-more after a refresh sends pageIndex "3" with pageSize
        // "10".
        val map: MutableMap<String, String> = HashMap()
        map["pageIndex"] = mCurrentPage.toString()
        map["pageSize"] = "10"
        mPresenter.getJieSuanList(map)
    }

    override fun onResume() {
        super.onResume()
        // The list is fetched again from the first page on every resume, replacing the rows
        // loaded earlier.
        mCurrentPage = 1
        getListData()
    }

    override fun initView() {
        findViewById<TextView>(R.id.tvTitle).text = "结算明细"
        findViewById<RelativeLayout>(R.id.toolbar_back).setOnClickListener {
            this.onBackPressed()
        }
        findViewById<LinearLayout>(R.id.llDate).setOnClickListener {
            // Tapping the date bar hides the bar itself.
            findViewById<LinearLayout>(R.id.llDate).visibility = View.GONE
        }
    }

    fun getJieSuanListSuccess(detailInfoBean: OutLayerInfoBean<MutableList<JieSuanInfoBean>>) {
        findViewById<SmartRefreshLayout>(R.id.stfLayout).finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.stfLayout).finishLoadMore()
        findViewById<LinearLayout>(R.id.llEmpty).visibility = View.GONE
        findViewById<RecyclerView>(R.id.rlvList).visibility = View.VISIBLE
        // A page with rows keeps load-more enabled. A null or empty page disables it, then shows
        // the empty view on page 1 or a toast on later pages.
        if (detailInfoBean.data != null && detailInfoBean.data?.isNotEmpty() == true) {
            findViewById<SmartRefreshLayout>(R.id.stfLayout).setEnableLoadMore(true)
            if (mCurrentPage == 1) {
                this.mDataList = detailInfoBean.data
            } else {
                if (mDataList != null) {
                    // Appending happens only if page 1 has already set mDataList.
                    detailInfoBean.data?.let { mDataList!!.addAll(it) }
                }
            }
        } else {
            findViewById<SmartRefreshLayout>(R.id.stfLayout).setEnableLoadMore(false)
            if (mCurrentPage == 1) {
                showEmptyView()
            } else {
                toast(R.string.strAlreayLoadComplete)
            }
        }
        // The adapter is given the whole list after every response, even when no rows were added.
        jieSuanDetailListAdapter?.setList(mDataList)
    }

    fun getJieSuanListError(simpleResponse: V2SimpleResponse?) {
        findViewById<SmartRefreshLayout>(R.id.stfLayout).finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.stfLayout).finishLoadMore()
        // On a first-page failure the list is hidden. On a later-page failure the rows already
        // shown stay visible.
        showEmptyView()
    }

    /**
     * The visibility chosen here depends only on mCurrentPage, not on how many rows are loaded.
     */
    private fun showEmptyView() {
        if (mCurrentPage == 1) {
            findViewById<LinearLayout>(R.id.llEmpty).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.rlvList).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.llEmpty).visibility = View.GONE
            findViewById<RecyclerView>(R.id.rlvList).visibility = View.VISIBLE
        }
    }

    private fun getTime(date: Date): String {
        // Produces year-month-day with 24-hour time to the second, using the default locale and
        // time zone.
        val format: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        return format.format(date)
    }

}
