/*
 * Shows a red packet balance above a paged list of ShareRedPacketDetailsInfoBean rows, both loaded
 * through RedPacketBalanceDetailsListPresenter. initData reads the id extra, sets up the list with
 * refresh and load-more handlers, then requests the balance and page 1. The presenter answers
 * through the public success and error callbacks. mCurrentPage is shared by the request builder,
 * the handlers and the callbacks: it rises before a load-more request and falls back when that
 * page is empty or fails.
 */
package com.ixrelin.multiartplatform.mine.activity

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.home.adapter.RedPacketBalanceDetailsListAdapter
import com.ixrelin.multiartplatform.home.entity.ShareRedPacketDetailsInfoBean
import com.ixrelin.multiartplatform.mine.entity.RedPacketBalanceInfoBean
import com.ixrelin.multiartplatform.mine.presenter.RedPacketBalanceDetailsListPresenter
import com.ixrelin.multiartplatform.utils.MoneyDisposeUtils
import com.ixrelin.multiartplatform.widget.AutoScrollRecyclerView
import com.mirinor.baselibrary.entity.V2SimpleResponse

class RedPacketBalanceDetailsListActivity : BaseMvpActivity<RedPacketBalanceDetailsListPresenter>() {
    private val redPacketBalanceDetailsListAdapter: RedPacketBalanceDetailsListAdapter by lazy { RedPacketBalanceDetailsListAdapter() }
    private var mDataList: MutableList<ShareRedPacketDetailsInfoBean>? = null
    private var strId: String? = ""

    override fun getPresenter(): RedPacketBalanceDetailsListPresenter {
        return RedPacketBalanceDetailsListPresenter()
    }

    override fun initData() {
        // Read before the first requests because getBalanceInfo sends it; a missing extra leaves
        // strId null.
        strId = mBundle.getString("id")
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        findViewById<AutoScrollRecyclerView>(R.id.rvList).layoutManager = linearLayoutManager
        findViewById<AutoScrollRecyclerView>(R.id.rvList).adapter = redPacketBalanceDetailsListAdapter

        // Refresh restarts at page 1 and turns load-more back on before requesting it.
        findViewById<SmartRefreshLayout>(R.id.stfLayout).setOnRefreshListener {
            mCurrentPage = 1
            findViewById<SmartRefreshLayout>(R.id.stfLayout).setEnableLoadMore(true)
            getListData()
        }
        findViewById<SmartRefreshLayout>(R.id.stfLayout).setOnLoadMoreListener {
            // The page number rises before the request; it is lowered again when a later page
            // comes back empty or fails.
            mCurrentPage++
            getListData()
        }
        // The list request sends only paging values; the id goes with the balance request alone.
        mCurrentPage = 1
        getBalanceInfo()
        getListData()
    }

    private var mCurrentPage = 1

    private fun getBalanceInfo() {
        val map = HashMap<String, String>()
        // A null strId becomes the text "null" here.
        map["id"] = strId.toString()
        mPresenter.getBalanceInfo(map)
    }

    private fun getListData() {
        val map = HashMap<String, String>()
        map["pageIndex"] = mCurrentPage.toString()
        // Every page asks for 10 rows, with pageIndex counted from 1.
        map["pageSize"] = "10"
        mPresenter.getDataList(map)
    }

    override fun initView() {
        findViewById<TextView>(R.id.tvTitle).text = "查看余额"
        findViewById<RelativeLayout>(R.id.toolbar_back).setOnClickListener {
            onBackPressed()
        }
        findViewById<RelativeLayout>(R.id.rlGoToReceive).setOnClickListener {
            startActivity(this, null, MyWalletListActivity::class.java)
        }
    }

    override fun onClick(v: View?) {
        v?.let {
            when (it.id) {
            }
        }
    }

    override fun getResId(): Int {
        return R.layout.activity_red_packet_balance_details_list
    }


    /**
     * Page 1 makes the reply list itself mDataList; later pages are appended to it. Example: with
     * 20 rows shown, load-more asks for page 3, and an empty reply sets the page back to 2 and
     * shows a toast while the 20 rows stay.
     */
    fun getDataListSuccess(detailInfoBean: OutLayerInfoBean<MutableList<ShareRedPacketDetailsInfoBean>>) {
        findViewById<AutoScrollRecyclerView>(R.id.rvList).visibility = View.VISIBLE
        if (detailInfoBean!!.data != null && detailInfoBean!!.data!!.isNotEmpty()) {
            if (mCurrentPage == 1) mDataList = detailInfoBean!!.data
            else mDataList?.addAll(detailInfoBean!!.data!!)
        } else {
            if (mCurrentPage == 1) {
                showEmptyView()
            } else {
                // No more pages: undo the page increment
                mCurrentPage--
                toast(R.string.strAlreayLoadComplete)
            }
        }
        // Both finish calls run because the callback cannot tell whether refresh or load-more
        // started the request.
        redPacketBalanceDetailsListAdapter.setList(mDataList)
        findViewById<SmartRefreshLayout>(R.id.stfLayout).finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.stfLayout).finishLoadMore()
    }

    /**
     * showEmptyView checks the page before it is lowered: a failed page 1 hides the list, while a
     * failed page 3 keeps it visible and returns to page 2, so the next load-more asks for page 3
     * again.
     */
    fun getDataListError(simpleResponse: V2SimpleResponse) {
        showEmptyView()
        if (mCurrentPage > 1) mCurrentPage--
        findViewById<SmartRefreshLayout>(R.id.stfLayout).finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.stfLayout).finishLoadMore()
    }

    private fun showEmptyView() {
        if (mCurrentPage == 1) {
            findViewById<AutoScrollRecyclerView>(R.id.rvList).visibility = View.GONE
        } else {
            findViewById<AutoScrollRecyclerView>(R.id.rvList).visibility = View.VISIBLE
        }
    }

    fun getBalanceInfoSuccess(outLayerInfoBean: OutLayerInfoBean<RedPacketBalanceInfoBean>) {
        // A reply without data leaves the balance text unchanged.
        outLayerInfoBean.data?.let {
            findViewById<TextView>(R.id.tvBalance).text = "¥" + MoneyDisposeUtils.disposeMoney(it.surplus)
        }
    }

    fun getBalanceInfoError(simpleResponse: V2SimpleResponse) {
    }
}
