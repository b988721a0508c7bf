/*
 * Shows a paged list of partner agent income entries for one order, taken from the "order_id"
 * extra, with two formatted money totals above it. Pull-to-refresh resets mCurrentPage to 1 and
 * pull-up raises it, and both go through getListData, which hands the page to the presenter; the
 * presenter answers through getAgentInfoSuccess or getAgentInfoError. On success page 1 replaces
 * incomeList and later pages are appended to it, while mCurrentPage also decides whether an empty
 * or failed answer shows the empty view or leaves the list in place.
 */
package com.ixrelin.multiartplatform.mine.activity

import android.os.Bundle
import android.view.View
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.mine.adapter.MyPartnerAgentEarningDetailsListAdapter
import com.ixrelin.multiartplatform.mine.entity.PartnerAgentIncomeInfoBean
import com.ixrelin.multiartplatform.mine.entity.PartnerAgentIncomeListInfoBean
import com.ixrelin.multiartplatform.mine.presenter.MyPartnerAgentEarningDetailsListPresenter
import com.ixrelin.multiartplatform.utils.MoneyDisposeUtils
import com.mirinor.baselibrary.entity.V2SimpleResponse
import kotlinx.android.synthetic.main.activity_my_partner_agent_earning_details_list.*
import java.util.HashMap

class MyPartnerAgentEarningDetailsListActivity :
    BaseMvpActivity<MyPartnerAgentEarningDetailsListPresenter>() {
    /**
     * Starts null and is given to the adapter before any response arrives; a non-empty page 1 then
     * replaces it with a new mutable copy of the response list.
     */
    private var incomeList: MutableList<PartnerAgentIncomeListInfoBean>? = null

    //收益明细Adapter
    private val myPartnerAgentEarningDetailsListAdapter by lazy {
        MyPartnerAgentEarningDetailsListAdapter()
    }
    private var mCurrentPage = 1
    private var order_id: String? = ""
    var bundle: Bundle? = null
    override fun getResId(): Int {
        return R.layout.activity_my_partner_agent_earning_details_list
    }

    override fun getPresenter(): MyPartnerAgentEarningDetailsListPresenter {
        return MyPartnerAgentEarningDetailsListPresenter()
    }

    override fun initData() {
        order_id = mBundle.getString("order_id")
        stfLayout.setOnRefreshListener {
            mCurrentPage = 1
            getListData()
        }
        //加载监听
        stfLayout.setOnLoadMoreListener {
            mCurrentPage++
            getListData()
        }
        rvList.adapter = myPartnerAgentEarningDetailsListAdapter
        myPartnerAgentEarningDetailsListAdapter.setList(incomeList)
        mCurrentPage = 1
        getListData()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * 获取收益明细列表
     */
    private fun getListData(){
        val map = HashMap<String, String>()
        // A null order_id is sent as the text "null", because toString on a null Kotlin reference
        // returns that string.
        map["order_id"] = order_id.toString()
        map["pageIndex"] = mCurrentPage.toString()
        // Fixed page size: after a refresh and two pull-ups, the third request asks for pageIndex
        // 3 with 10 rows.
        map["pageSize"] = "10"
        mPresenter.getAgentInfo(map)
    }

    override fun initView() {
        tvTitle.text = "明细"
        toolbar_back.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.toolbar_back -> {
                onBackPressed()
            }
        }
    }


    fun getAgentInfoSuccess(partnerAgentIncomeInfoBean: PartnerAgentIncomeInfoBean){
        stfLayout.finishRefresh()
        stfLayout.finishLoadMore()
        llEmpty.visibility = View.GONE
        rvList.visibility = View.VISIBLE
        // An empty or missing list on page 1 shows the empty view; on a later page it only tells
        // the user that everything is loaded, and incomeList is left as it was.
        if (partnerAgentIncomeInfoBean.list == null || partnerAgentIncomeInfoBean.list!!.isEmpty()){
            if (mCurrentPage == 1){
                showEmptyView()
            }else{
                toast(R.string.strAlreayLoadComplete)
            }
        }else{
            if (mCurrentPage==1){
                incomeList = partnerAgentIncomeInfoBean.list?.toMutableList()
            }else{
                incomeList?.addAll(partnerAgentIncomeInfoBean.list!!)
            }
        }
        // The totals are written on every success, including empty pages, each formatted by
        // MoneyDisposeUtils and prefixed with the yuan sign.
        tvPassiveEarning.text = "￥"+ MoneyDisposeUtils.disposeMoney(partnerAgentIncomeInfoBean.income_money)
        tvPassiveBills.text = "￥"+ MoneyDisposeUtils.disposeMoney(partnerAgentIncomeInfoBean.total_money)
        myPartnerAgentEarningDetailsListAdapter.setList(incomeList)
    }

    fun getAgentInfoError(simpleResponse: V2SimpleResponse){
        stfLayout.finishRefresh()
        stfLayout.finishLoadMore()
        showEmptyView()
    }

    private fun showEmptyView(){
        if (mCurrentPage == 1){
            llEmpty.visibility = View.VISIBLE
            rvList.visibility = View.GONE
        }else{
            llEmpty.visibility = View.GONE
            rvList.visibility = View.VISIBLE
        }
    }
}
