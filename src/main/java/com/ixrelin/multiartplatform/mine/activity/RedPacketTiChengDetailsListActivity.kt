/*
 * Shows a paged list of ShareRedPacketDetailsInfoBean rows for the id passed in the launch bundle,
 * loaded through RedPacketTiChengDetailsListPresenter. initData wires refresh and load-more and
 * requests page 1, and the presenter answers through getDataListSuccess or getDataListError.
 * mCurrentPage rises before each load-more request and falls back when that page is empty or
 * fails.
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
import com.ixrelin.multiartplatform.home.adapter.ShareRedPacketDetailsListAdapter
import com.ixrelin.multiartplatform.home.entity.ShareRedPacketDetailsInfoBean
import com.ixrelin.multiartplatform.mine.presenter.RedPacketTiChengDetailsListPresenter
import com.ixrelin.multiartplatform.widget.AutoScrollRecyclerView
import com.mirinor.baselibrary.entity.V2SimpleResponse

class RedPacketTiChengDetailsListActivity :
    BaseMvpActivity<RedPacketTiChengDetailsListPresenter>() {
    private val shareRedPacketDetailsListAdapter: ShareRedPacketDetailsListAdapter by lazy { ShareRedPacketDetailsListAdapter() }
    private var mDataList: MutableList<ShareRedPacketDetailsInfoBean>? = null
    private var strId: String? = ""

    override fun getPresenter(): RedPacketTiChengDetailsListPresenter {
        return RedPacketTiChengDetailsListPresenter()
    }

    override fun initData() {
        // Read before the first request because every page request carries this id; a missing
        // extra leaves it null, which getListData sends as "null".
        strId = mBundle.getString("id")
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        findViewById<AutoScrollRecyclerView>(R.id.rvList).layoutManager = linearLayoutManager
        findViewById<AutoScrollRecyclerView>(R.id.rvList).adapter = shareRedPacketDetailsListAdapter

        // Pull-to-refresh restarts at page 1 and turns load-more back on.
        findViewById<SmartRefreshLayout>(R.id.stfLayout).setOnRefreshListener {
            mCurrentPage = 1
            findViewById<SmartRefreshLayout>(R.id.stfLayout).setEnableLoadMore(true)
            getListData()
        }
        findViewById<SmartRefreshLayout>(R.id.stfLayout).setOnLoadMoreListener {
            // The page number rises before the request and is lowered again when that page
            // comes back empty or fails.
            mCurrentPage++
            getListData()
        }
        mCurrentPage = 1
        getListData()
    }

    private var mCurrentPage = 1

    private fun getListData() {
        val map = HashMap<String, String>()
        // Each request sends the id with a 1-based pageIndex and a fixed page size of 10.
        map["id"] = strId.toString()
        map["pageIndex"] = mCurrentPage.toString()
        map["pageSize"] = "10"
        mPresenter.getDataList(map)
    }

    override fun initView() {
        findViewById<TextView>(R.id.tvTitle).text = "提成记录"
        findViewById<RelativeLayout>(R.id.toolbar_back).setOnClickListener {
            onBackPressed()
        }
    }

    override fun onClick(v: View?) {
        v?.let {
            when (it.id) {
            }
        }
    }

    override fun getResId(): Int {
        return R.layout.activity_share_red_packet_details_list
    }


    /**
     * On page 1 the reply list itself becomes mDataList, and later pages are appended to it; an
     * empty page 1 hides the list, while an empty later page keeps the rows already shown.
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
        // The adapter is refilled in every branch, and both finish calls run since either gesture
        // may have started the request.
        shareRedPacketDetailsListAdapter.setList(mDataList)
        findViewById<SmartRefreshLayout>(R.id.stfLayout).finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.stfLayout).finishLoadMore()
    }

    /**
     * The page is lowered only after showEmptyView has checked it: a failure on page 2 keeps the
     * list visible and returns to page 1, so the next load-more asks for page 2 again.
     */
    fun getDataListError(simpleResponse: V2SimpleResponse) {
        findViewById<SmartRefreshLayout>(R.id.stfLayout).finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.stfLayout).finishLoadMore()
        showEmptyView()
        if (mCurrentPage > 1) mCurrentPage--
    }

    private fun showEmptyView() {
        // Only a first page with no rows hides the list; later pages keep what is already loaded.
        if (mCurrentPage == 1) {
            findViewById<AutoScrollRecyclerView>(R.id.rvList).visibility = View.GONE
        } else {
            findViewById<AutoScrollRecyclerView>(R.id.rvList).visibility = View.VISIBLE
        }
    }
}
