/*
 * Shows a paged buy-record list for the pre-sale item whose "id" arrives in the bundle. Refresh
 * and pull-up change mCurrentPage and call getListData, and the presenter reports back through
 * getDataListSuccess or getDataListError. Success keeps page 1 as mDataList and appends later
 * pages, turning load-more off when a page comes back empty. A failure on a later page steps
 * mCurrentPage back so the next pull-up asks for the same page.
 */
package com.ixrelin.multiartplatform.mine.activity

import android.os.Bundle
import android.view.View
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.mine.adapter.MyPreSaleGoodsBuyRecordListAdapter
import com.ixrelin.multiartplatform.mine.entity.PreSaleGoodsOrderInfoBean
import com.ixrelin.multiartplatform.mine.presenter.MyPreSaleGoodsBuyRecordListPresenter
import com.mirinor.baselibrary.entity.V2SimpleResponse
import kotlinx.android.synthetic.main.activity_my_pre_sale_goods_buy_record_list.*
import java.util.HashMap

class MyPreSaleGoodsBuyRecordListActivity :
    BaseMvpActivity<MyPreSaleGoodsBuyRecordListPresenter>() {
    //商品Adapter
    private val myPreSaleGoodsBuyRecordListAdapter by lazy {
        MyPreSaleGoodsBuyRecordListAdapter()
    }
    private var mDataList: MutableList<PreSaleGoodsOrderInfoBean>? = null
    private var mCurrentPage = 1
    var strId:String? = ""
    var bundle:Bundle? = null
    override fun getResId(): Int {
        return R.layout.activity_my_pre_sale_goods_buy_record_list
    }

    override fun getPresenter(): MyPreSaleGoodsBuyRecordListPresenter {
        return MyPreSaleGoodsBuyRecordListPresenter()
    }

    override fun initData() {
        strId = mBundle.getString("id")
        stfLayout.setOnRefreshListener {
            mCurrentPage = 1
            getListData()
        }
        stfLayout.setOnLoadMoreListener {
            // The page is raised before the request is sent; a failed request lowers it again.
            mCurrentPage++
            getListData()
        }
        rvPreSaleList.adapter = myPreSaleGoodsBuyRecordListAdapter
        // mDataList is still null at this point, so the adapter starts with no rows until the
        // first response.
        myPreSaleGoodsBuyRecordListAdapter.setList(mDataList)
        mCurrentPage = 1
        getListData()
    }

    /**
     * 获取列表数据
     */
    private fun getListData() {
        val map = HashMap<String, String>()
        map["id"] = strId.toString()
        map["pageIndex"] = mCurrentPage.toString()
        map["pageSize"] = "10"
        mPresenter.getDataList(map)
    }

    override fun initView() {
        tvTitle.setText(R.string.strMyOrder)
        toolbar_back.setOnClickListener {
            onBackPressed()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {

        }
    }

    fun getDataListSuccess(outLayerOrderInfoBean: OutLayerInfoBean<MutableList<PreSaleGoodsOrderInfoBean>>) {
        stfLayout.finishRefresh()
        stfLayout.finishLoadMore()
        llEmpty.visibility = View.GONE
        rvPreSaleList.visibility = View.VISIBLE
        val data = outLayerOrderInfoBean.data
        // Load-more is switched on again on every success and switched off below only when the
        // page is empty, so an empty page blocks pull-up until a later success, such as a refresh,
        // brings rows.
        stfLayout.setEnableLoadMore(true)
        if (data == null || data.isEmpty()) {
            stfLayout.setEnableLoadMore(false)
            if (mCurrentPage == 1) {
                showEmptyView()
            } else {
                toast(R.string.strAlreayLoadComplete)
            }
        } else {
            if (mCurrentPage == 1) {
                // The parsed list is kept; later pages are appended to this
                // same object.
                mDataList = data
            } else {
                mDataList?.addAll(data)
            }
        }
        myPreSaleGoodsBuyRecordListAdapter.setList(mDataList)
    }

    fun getDataListError(simpleResponse: V2SimpleResponse) {
        stfLayout.finishRefresh()
        stfLayout.finishLoadMore()
        // showEmptyView runs before the page is lowered: when page 2 fails, it still sees 2 and
        // keeps the loaded rows visible, and only then does mCurrentPage drop to 1, so the next
        // pull-up requests page 2 again.
        showEmptyView()
        if (mCurrentPage > 1) {
            mCurrentPage--
        }
    }


    /**
     * Called while on page 1 it swaps the list for the empty view; any later page keeps the list
     * shown.
     */
    private fun showEmptyView() {
        if (mCurrentPage == 1) {
            llEmpty.visibility = View.VISIBLE
            rvPreSaleList.visibility = View.GONE
        } else {
            llEmpty.visibility = View.GONE
            rvPreSaleList.visibility = View.VISIBLE
        }
    }

}
