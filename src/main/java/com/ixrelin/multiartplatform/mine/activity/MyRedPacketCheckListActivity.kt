/*
 * Shows a paged list of RedPacketUserInfoBean entries for the id passed in the launch extras,
 * together with total, used and unused money figures from the same response. initData reads the
 * id, wires refresh and load-more, and requests page 1, and every request sends that id with the
 * page index and a size of 10. The success callback replaces the list on page 1, appends on later
 * pages, and steps the page back when a later page is empty. The error callback steps it back too,
 * so the next load-more asks for the same page again.
 */
package com.ixrelin.multiartplatform.mine.activity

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
import com.ixrelin.multiartplatform.mine.adapter.MyRedPacketCheckListAdapter
import com.ixrelin.multiartplatform.mine.entity.RedPacketUserInfoBean
import com.ixrelin.multiartplatform.mine.presenter.MyRedPacketCheckListPresenter
import com.ixrelin.multiartplatform.utils.MoneyDisposeUtils
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.util.HashMap

class MyRedPacketCheckListActivity : BaseMvpActivity<MyRedPacketCheckListPresenter>() {

    /**
     * Sent with every page request; toString turns a missing id into the text "null".
     */
    var strId: String? = ""

    private val myRedPacketCheckListAdapter by lazy {
        MyRedPacketCheckListAdapter()
    }

    var bundle: Bundle? = null

    /**
     * Page 1 means the response replaces mDataList, and higher values mean it is appended.
     */
    private var mCurrentPage = 1

    /**
     * Null until a non-empty page arrives, and after that it holds every page loaded so far.
     */
    private var mDataList: MutableList<RedPacketUserInfoBean>?=null

    override fun getResId(): Int {
        return R.layout.activity_my_red_packet_check_list
    }

    override fun getPresenter(): MyRedPacketCheckListPresenter = MyRedPacketCheckListPresenter()

    override fun initView() {
        findViewById<TextView>(R.id.tvTitle).text = "查看名单"

        findViewById<RelativeLayout>(R.id.toolbar_back).setOnClickListener(this)
    }

    override fun initData() {
        strId = mBundle.getString("id")

        findViewById<SmartRefreshLayout>(R.id.stfLayout).setOnRefreshListener {
            mCurrentPage = 1
            getListData()
        }
        findViewById<SmartRefreshLayout>(R.id.stfLayout).setOnLoadMoreListener {
            // Incremented before the request and reverted on error or on an empty page.
            mCurrentPage++
            getListData()
        }
        findViewById<SmartRefreshLayout>(R.id.stfLayout).setEnableRefresh(true)
        findViewById<SmartRefreshLayout>(R.id.stfLayout).setEnableLoadMore(true)

        findViewById<RecyclerView>(R.id.rvList).adapter = myRedPacketCheckListAdapter

        // Initial load starts at page 1 so the first response replaces the list.
        mCurrentPage = 1
        getListData()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Example: the first load sends the id, pageIndex=1 and pageSize=10.
     */
    private fun getListData() {
        val mParams = HashMap<String, String>()
        mParams.put("id", strId.toString())
        mParams.put("pageIndex", mCurrentPage.toString())
        mParams.put("pageSize", "10")
        mPresenter.getRedGoodsInfoList(mParams)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.toolbar_back -> onBackPressed()
        }
    }

    /**
     * Reads mCurrentPage, so it must run before the page is stepped back. On page 1 it shows the
     * empty state, and on later pages it keeps the loaded list visible.
     */
    private fun showEmptyView() {
        if (mCurrentPage == 1) {
            findViewById<LinearLayout>(R.id.llEmpty).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.rvList).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.llEmpty).visibility = View.GONE
            findViewById<RecyclerView>(R.id.rvList).visibility = View.VISIBLE
        }
    }

    /**
     * Example: page 1 with 10 rows sets mDataList, load-more to page 2 with 3 rows makes 13, and
     * an empty page 3 shows the toast and moves back to 2, so the next load-more asks for page 3
     * again.
     */
    fun getRedGoodsInfoListSuccess(outLayerInfoBean: OutLayerInfoBean<MutableList<RedPacketUserInfoBean>>) {
        findViewById<SmartRefreshLayout>(R.id.stfLayout).finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.stfLayout).finishLoadMore()
        findViewById<LinearLayout>(R.id.llEmpty).visibility = View.GONE
        findViewById<RecyclerView>(R.id.rvList).visibility = View.VISIBLE

        if (!outLayerInfoBean.data.isNullOrEmpty()) {
            if (mCurrentPage == 1) {
                mDataList = outLayerInfoBean.data
            } else {
                mDataList?.addAll(outLayerInfoBean.data!!)
            }
        } else {
            if (mCurrentPage == 1) {
                showEmptyView()
            } else {
                toast(R.string.strAlreayLoadComplete)
                mCurrentPage--
            }
        }
        if (myRedPacketCheckListAdapter != null) {
            myRedPacketCheckListAdapter!!.setList(mDataList)
        }

        // The money figures are refreshed on every response, including empty pages, each shown as
        // ¥ followed by the MoneyDisposeUtils format of the response field.
        findViewById<TextView>(R.id.tvTotalMoney).text="¥"+MoneyDisposeUtils.disposeMoney(outLayerInfoBean.total)
        findViewById<TextView>(R.id.tvYesCancelMoney).text="¥"+MoneyDisposeUtils.disposeMoney(outLayerInfoBean.use)
        findViewById<TextView>(R.id.tvNoCancelMoney).text="¥"+MoneyDisposeUtils.disposeMoney(outLayerInfoBean.not_used)
    }

    /**
     * showEmptyView runs before the decrement, so a failed page-2 load keeps the existing list,
     * and only a failed page-1 load shows the empty state.
     */
    fun getRedGoodsInfoListError(simpleResponse: V2SimpleResponse) {
        showEmptyView()
        if (mCurrentPage > 1) mCurrentPage--
        findViewById<SmartRefreshLayout>(R.id.stfLayout).finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.stfLayout).finishLoadMore()
    }
}
