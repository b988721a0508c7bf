/*
 * Shows the user's red-packet purchase records as a paged list with pull-to-refresh and load-more.
 * Both gestures and the first load set mCurrentPage and then call getListData, which sends the
 * page number and a fixed size of 10 to the presenter. Results come back through
 * getRedInfoListSuccess or getRedInfoListError, which read mCurrentPage to tell a first page from
 * a later one. A first page replaces mDataList and a later page is appended to it, and the adapter
 * is always fed that list.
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
import com.ixrelin.multiartplatform.home.entity.RedPacketGoodsOrderInfoBean
import com.ixrelin.multiartplatform.mine.adapter.MyPandaRedBuyRecordListAdapter
import com.ixrelin.multiartplatform.mine.entity.RedInfoBean
import com.ixrelin.multiartplatform.mine.presenter.MyPandaRedBuyRecordListPresenter
import com.mirinor.baselibrary.entity.V2SimpleResponse

/**
 * 我的红包购买记录列表
 */
class MyPandaRedBuyRecordListActivity :
    BaseMvpActivity<MyPandaRedBuyRecordListPresenter>() {

    /**
     * Records gathered across pages; null until a first page with data arrives, then replaced on
     * page 1 and extended on later pages.
     */
    private var mDataList: MutableList<RedPacketGoodsOrderInfoBean>? = null
    private val mListAdapter: MyPandaRedBuyRecordListAdapter by lazy { MyPandaRedBuyRecordListAdapter() }
    /**
     * 1-based page index sent as pageIndex; the callbacks compare it with 1 to pick between
     * replacing and appending.
     */
    private var mCurrentPage: Int = 1
    override fun getResId(): Int {
        return R.layout.activity_my_panda_red_buy_record_list
    }

    var bundle: Bundle? = null

    override fun initData() {
        findViewById<SmartRefreshLayout>(R.id.stfLayout).setOnRefreshListener {
            //刷新监听
            mCurrentPage = 1
            //请求参数
            getListData()
        }

        findViewById<SmartRefreshLayout>(R.id.stfLayout).setOnLoadMoreListener {
            //加载更多
            mCurrentPage += 1
            //请求参数
            getListData()
        }
        findViewById<SmartRefreshLayout>(R.id.stfLayout).setEnableRefresh(true)
        findViewById<SmartRefreshLayout>(R.id.stfLayout).setEnableLoadMore(true)
        findViewById<RecyclerView>(R.id.rvList).adapter = mListAdapter

        // Tapping a row opens MyRedDetailsListActivity and passes the item's id as a string under
        // the key "id".
        mListAdapter.clickListener = (object : MyPandaRedBuyRecordListAdapter.ClickListener{
            override fun onClickDrawMoney(v: RedInfoBean, index: Int) {
                bundle = Bundle()
                bundle?.putString("id",v.id.toString())
                startActivity(this@MyPandaRedBuyRecordListActivity, bundle, MyRedDetailsListActivity::class.java)
            }
        })
        //加载数据
        mCurrentPage = 1
        //请求参数
        getListData()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * For example, after one refresh and two load-mores the request carries pageIndex "3" and
     * pageSize "10".
     */
    private fun getListData() {
        val params = HashMap<String, String>()
        params["pageIndex"] = "$mCurrentPage"
        params["pageSize"] = "10"
        mPresenter.getRedInfoList(params)
    }

    override fun initView() {
        //标题栏
        findViewById<TextView>(R.id.tvTitle).text = "购买记录"
        findViewById<RelativeLayout>(R.id.toolbar_back).setOnClickListener(this);

    }

    override fun getPresenter(): MyPandaRedBuyRecordListPresenter {
        return MyPandaRedBuyRecordListPresenter()
    }

    override fun onClick(v: View?) {
        val id = v?.id
        if (id == R.id.toolbar_back) {
            onBackPressed()
        }
    }

    /**
     * On page 1 the placeholder replaces the list; on a later page the list stays visible because
     * earlier pages are still shown.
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
     * An empty or null page 1 shows the placeholder, while an empty later page only shows the
     * all-loaded toast and keeps the earlier records.
     */
    fun getRedInfoListSuccess(outLayerInfoBean: OutLayerInfoBean<MutableList<RedPacketGoodsOrderInfoBean>>) {
        findViewById<LinearLayout>(R.id.llEmpty).visibility = View.GONE
        findViewById<RecyclerView>(R.id.rvList).visibility = View.VISIBLE
        val infoData = outLayerInfoBean.data
        if (infoData == null || infoData.isEmpty()) {
            if (mCurrentPage == 1) {
                showEmptyView()
            } else {
                toast(R.string.strAlreayLoadComplete)
            }
        } else {
            if (mCurrentPage == 1) {
                mDataList = outLayerInfoBean.data
            } else {
                mDataList?.addAll(infoData)
            }
        }
        // Runs on every success, including empty pages, and both finish calls stop whichever
        // refresh or load-more indicator is running.
        mListAdapter.setList(mDataList)
        findViewById<SmartRefreshLayout>(R.id.stfLayout).finishRefresh().finishLoadMore()
    }

    /**
     * After a failure, page 1 shows the placeholder and a later page keeps the list; mCurrentPage
     * stays at the value that was requested.
     */
    fun getRedInfoListError(simpleResponse: V2SimpleResponse?) {
        findViewById<SmartRefreshLayout>(R.id.stfLayout).finishRefresh().finishLoadMore()
        showEmptyView()
    }

}
