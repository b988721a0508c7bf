/*
 * Shows the user's offline withdrawal application records in pages of ten. The first request comes
 * from onResume, so the list goes back to page 1 each time the fragment is resumed. Refresh and
 * load-more, set up in initData, also change mCurrentPage before each request. Each reply either
 * replaces fundDetailBeanList on page 1 or adds to it on later pages, and the list is then handed
 * to the adapter.
 */
package com.ixrelin.multiartplatform.mine.fragment

import android.os.Bundle
import android.view.View

import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.mine.adapter.MyDrawMoneyOfflineApplyRecordListAdapter
import com.ixrelin.multiartplatform.mine.entity.FundDetailBean
import com.ixrelin.multiartplatform.mine.entity.OutLayerFundDetailBean
import com.ixrelin.multiartplatform.mine.presenter.MyDrawMoneyOfflineApplyRecordListPresenter
import com.mirinor.baselibrary.base.BaseMvpFragment
import com.mirinor.baselibrary.entity.V2SimpleResponse
import kotlinx.android.synthetic.main.frag_my_draw_money_offline_apply_record_list.*

/**
 * des 我的钱包--钱包提现申请--线下账户--申请明细（申请记录）列表
 */
class MyDrawMoneyOfflineApplyRecordListFragment :
    BaseMvpFragment<MyDrawMoneyOfflineApplyRecordListPresenter>() {
    override fun getResId(): Int {
        return R.layout.frag_my_draw_money_offline_apply_record_list
    }

    override fun initImmersionBar() {
    }

    override fun initView(view: View?) {

    }

    var bundle: Bundle? = null                        //传递参数的Bundle

    private var mCurrentPage = 1//当前页码
    private var fundDetailBeanList: MutableList<FundDetailBean>? = null

    override fun getPresenter(): MyDrawMoneyOfflineApplyRecordListPresenter {
        return MyDrawMoneyOfflineApplyRecordListPresenter()
    }

    private val myDrawMoneyOfflineApplyRecordListAdapter by lazy {
        MyDrawMoneyOfflineApplyRecordListAdapter()
    }

    override fun initData() {
        stfLayout.setOnRefreshListener {
            mCurrentPage = 1
            getListData()
        }
        stfLayout.setOnLoadMoreListener {
            mCurrentPage++
            getListData()
        }

        rvList.adapter = myDrawMoneyOfflineApplyRecordListAdapter
        // Runs before any request is made, so the adapter starts with a null list.
        myDrawMoneyOfflineApplyRecordListAdapter?.setList(fundDetailBeanList)
    }

    /**
     * 刷新页面
     */
    override fun onResume() {
        super.onResume()
        // Resuming resets to page 1, so any pages loaded earlier are replaced by the next reply.
        mCurrentPage = 1
        getListData()
    }

    private fun getListData() {
        val map = HashMap<String, String>()
        map["pageIndex"] = mCurrentPage.toString()
        map["pageSize"] = "10"
        mPresenter!!.getDataList(map)
    }

    /**
     * 获取列表数据
     */
    fun getDataListSuccess(outLayerBean: OutLayerFundDetailBean) {
        llEmpty.visibility = View.GONE
        rvList.visibility = View.VISIBLE

        // An empty page 1 shows the empty view, while an empty later page only shows a toast and
        // keeps the rows already loaded.
        if (outLayerBean.data == null || outLayerBean.data.isEmpty()) {
            if (mCurrentPage == 1) {
                showEmptyView()
            } else {
                toast(R.string.strAlreayLoadComplete)
            }
        } else {
            if (mCurrentPage == 1) {
                // Keeps the reply's own list object, so later pages are added straight into it.
                fundDetailBeanList = outLayerBean.data
            } else {
                fundDetailBeanList?.addAll(outLayerBean.data)
            }
        }
        myDrawMoneyOfflineApplyRecordListAdapter?.setList(fundDetailBeanList)
    }

    // On failure the empty view appears only on page 1; later pages keep the list visible.
    fun getDataListError(simpleResponse: V2SimpleResponse?) {
        showEmptyView()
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

}
