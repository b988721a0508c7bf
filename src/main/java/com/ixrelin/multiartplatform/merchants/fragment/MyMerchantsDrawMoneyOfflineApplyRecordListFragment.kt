/*
 * Shows a paged list of MerchantsFundDetailBean records with pull-to-refresh and load-more.
 * mCurrentPage decides both which page is requested and how the answer is merged: page 1 replaces
 * fundDetailBeanList and later pages append to it. After each success the adapter is given the
 * whole merged list. An empty or failed page 1 shows the empty view, while an empty later page
 * only shows a toast.
 */
package com.ixrelin.multiartplatform.merchants.fragment

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.merchants.adapter.MyMerchantsDrawMoneyOfflineApplyRecordListAdapter
import com.ixrelin.multiartplatform.merchants.entity.MerchantsFundDetailBean
import com.ixrelin.multiartplatform.merchants.presenter.MyMerchantsDrawMoneyOfflineApplyRecordListPresenter
import com.mirinor.baselibrary.base.BaseMvpFragment
import com.mirinor.baselibrary.entity.V2SimpleResponse

class MyMerchantsDrawMoneyOfflineApplyRecordListFragment :
    BaseMvpFragment<MyMerchantsDrawMoneyOfflineApplyRecordListPresenter>() {

    private val merchantsRecordListAdapter: MyMerchantsDrawMoneyOfflineApplyRecordListAdapter by lazy { MyMerchantsDrawMoneyOfflineApplyRecordListAdapter() }

    /**
     * Null until the first non-empty page 1 arrives; initData hands this null list to the adapter
     * at setup.
     */
    private var fundDetailBeanList: MutableList<MerchantsFundDetailBean>? = null
    /**
     * 1-based; it is reset to 1 by refresh and by onResume, and raised by load-more.
     */
    private var mCurrentPage: Int = 1
    var bundle: Bundle? = null


    override fun initImmersionBar() {

    }

    override fun getPresenter(): MyMerchantsDrawMoneyOfflineApplyRecordListPresenter {
        return MyMerchantsDrawMoneyOfflineApplyRecordListPresenter()
    }

    override fun getResId(): Int {
        return R.layout.frag_my_draw_money_offline_apply_record_list
    }

    override fun initView(view: View) {
    }

    override fun initData() {
        requireView().findViewById<SmartRefreshLayout>(R.id.stfLayout).setOnRefreshListener {
            mCurrentPage = 1
            getListData()
        }
        // The page number goes up before the request is sent, and a failed or empty answer does
        // not lower it again.
        requireView().findViewById<SmartRefreshLayout>(R.id.stfLayout).setOnLoadMoreListener {
            mCurrentPage += 1
            getListData()
        }
        requireView().findViewById<RecyclerView>(R.id.rvList).adapter = merchantsRecordListAdapter
        merchantsRecordListAdapter?.setList(fundDetailBeanList)
    }

    override fun onResume() {
        super.onResume()
        // Each resume starts again from page 1, so earlier loaded pages are replaced when the
        // answer arrives.
        mCurrentPage = 1
        getListData()
    }

    private fun getListData() {
        val map = HashMap<String, String>()
        map["pageIndex"] = mCurrentPage.toString()
        // Ten records per page, so after page 2 has loaded in full the list holds 20 items.
        map["pageSize"] = 10.toString()
        mPresenter.getDataList(map)
    }

    fun getDataListSuccess(outLayerBean: OutLayerInfoBean<MutableList<MerchantsFundDetailBean>>) {
        // Shows the list first; an empty page 1 below switches back to the empty view.
        requireView().findViewById<LinearLayout>(R.id.llEmpty).visibility = View.GONE
        requireView().findViewById<RecyclerView>(R.id.rvList).visibility = View.VISIBLE
        val data = outLayerBean.data
        if (data != null && data.isNotEmpty()) {
            if (mCurrentPage == 1) {
                this.fundDetailBeanList = data
            } else {
                // If page 1 came back empty, the list is still null and this append does nothing.
                this.fundDetailBeanList?.addAll(data)
            }
        } else if (mCurrentPage == 1) {
            showEmptyView()
        } else {
            // An empty later page leaves the list as it was and only shows the toast.
            toast(R.string.strAlreayLoadComplete)
        }
        // Runs for every response, so the adapter is given the full merged list even when nothing
        // changed.
        merchantsRecordListAdapter?.setList(this.fundDetailBeanList)
    }

    fun getDataListError(bean: V2SimpleResponse?) {
        // On page 1 this shows the empty view; on later pages showEmptyView keeps the already
        // loaded list visible.
        showEmptyView()
    }

    private fun showEmptyView() {
        if (mCurrentPage == 1) {
            requireView().findViewById<LinearLayout>(R.id.llEmpty).visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.rvList).visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.llEmpty).visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.rvList).visibility = View.VISIBLE
        }
    }
}
