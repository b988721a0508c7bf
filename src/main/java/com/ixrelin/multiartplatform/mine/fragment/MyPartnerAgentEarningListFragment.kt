/*
 * Shows the partner agent's earning orders as one list, loaded by the getListData call in
 * initData, with refresh and load-more both switched off. initData attaches the adapter and its
 * details click handler, then makes the request. The presenter replies through getListSuccess or
 * getListError, which fill the list or swap in the empty layout. Tapping an item's details opens
 * the earnings details screen for that row's order_id. mDataList backs both the adapter and the
 * click handler, so adapter positions index into it.
 */
package com.ixrelin.multiartplatform.mine.fragment

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.mine.activity.MyPartnerAgentEarningDetailsListActivity
import com.ixrelin.multiartplatform.mine.adapter.MyPartnerAgentEarningListAdapter
import com.ixrelin.multiartplatform.mine.entity.PartnerAgentInfoBean
import com.ixrelin.multiartplatform.mine.entity.PartnerAgentOrderInfoBean
import com.ixrelin.multiartplatform.mine.presenter.MyPartnerAgentEarningListPresenter
import com.mirinor.baselibrary.base.BaseMvpFragment
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse

/**
 * @说明:合伙人 -我代理的收益明细
 **/
class MyPartnerAgentEarningListFragment : BaseMvpFragment<MyPartnerAgentEarningListPresenter>() {

    var bundle: Bundle? = null
    /**
     * Backing list for the adapter; onClickDetails positions index into it, so it must match what
     * the adapter shows.
     */
    private var mDataList: MutableList<PartnerAgentOrderInfoBean>? = null
    private val myPartnerAgentEarningListAdapter: MyPartnerAgentEarningListAdapter by lazy { MyPartnerAgentEarningListAdapter() }

    //当前页数
    private var mCurrentPage: Int = 1

    override fun getPresenter(): MyPartnerAgentEarningListPresenter {
        return MyPartnerAgentEarningListPresenter()
    }

    override fun initImmersionBar() {
    }

    override fun getResId(): Int {
        return R.layout.frag_my_partner_agent_earning_list
    }

    override fun initData() {
        // With both gestures disabled, this screen's data comes only from the getListData call at
        // the end of initData.
        requireView().findViewById<SmartRefreshLayout>(R.id.stfLayout).setEnableLoadMore(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.stfLayout).setEnableRefresh(false)
        requireView().findViewById<RecyclerView>(R.id.rvList).adapter = myPartnerAgentEarningListAdapter
        myPartnerAgentEarningListAdapter?.setList(mDataList)

        myPartnerAgentEarningListAdapter?.clickListener = (object : MyPartnerAgentEarningListAdapter.ClickListener {

            override fun onClickDetails(position: Int) {
                bundle = Bundle()
                // The order_id extra tells the details screen which order to list; if mDataList is
                // null, the safe calls put a null string.
                bundle?.putString("order_id", mDataList?.get(position)?.order_id)
                startActivity(this@MyPartnerAgentEarningListFragment, bundle, MyPartnerAgentEarningDetailsListActivity::class.java)
            }

        })
        getListData()
    }

    override fun initView(rootView: View) {
    }

    private fun getListData() {
        val mParams: HashMap<String, String> = HashMap<String, String>()
        // The map stays empty, so no page index or page size is sent for this list.
        mPresenter.getDataList(mParams)
    }

    fun getListSuccess(v2GeneralResult: V2GeneralResult<*>?) {
        // The generic result is cast to PartnerAgentInfoBean, and its order_list supplies the
        // rows.
        val partnerAgentInfo = v2GeneralResult?.result as PartnerAgentInfoBean
        requireView().findViewById<LinearLayout>(R.id.llEmpty).visibility = View.GONE
        requireView().findViewById<RecyclerView>(R.id.rvList).visibility = View.VISIBLE
        val orderList = partnerAgentInfo.order_list
        if (orderList != null && orderList.isNotEmpty()) {
            if (mCurrentPage == 1) {
                // toMutableList builds a new list, so a later addAll changes mDataList and leaves
                // the response's order_list untouched.
                mDataList = orderList.toMutableList()
            } else {
                mDataList?.addAll(orderList)
            }
        } else {
            // An empty or null order_list on page 1 switches to the empty layout.
            if (mCurrentPage == 1) {
                showEmptyView()
            } else {
                toast(R.string.strAlreayLoadComplete)
            }

        }
        // This runs after either branch, so the adapter is handed mDataList even when nothing new
        // arrived.
        myPartnerAgentEarningListAdapter?.setList(mDataList)
    }

    /**
     * Any failure falls back to showEmptyView, whatever the response holds.
     */
    fun getListError(simpleResponse: V2SimpleResponse?) {
        showEmptyView()

    }

    private fun showEmptyView() {
        // At page 1 this shows the empty layout and hides the list; otherwise the list stays
        // visible.
        if (mCurrentPage == 1) {
            requireView().findViewById<LinearLayout>(R.id.llEmpty).visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.rvList).visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.llEmpty).visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.rvList).visibility = View.VISIBLE
        }
    }

}
