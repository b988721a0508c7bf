/*
 * Shows a paged list of fund records that the presenter fetches ten at a time, and shows an
 * empty-state layout instead of the list when there is nothing to display. mCurrentPage is the one
 * piece of state shared by the refresh and load-more listeners, onResume, getListData and both
 * callbacks. Each request sends it as pageIndex. The callbacks then read it to decide whether to
 * replace or append rows, and whether to show the empty layout or the list.
 */
package com.ixrelin.multiartplatform.mine.fragment

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.mine.adapter.MyDrawMoneyToWeChatRecordListAdapter
import com.ixrelin.multiartplatform.mine.entity.FundDetailBean
import com.ixrelin.multiartplatform.mine.entity.OutLayerFundDetailBean
import com.ixrelin.multiartplatform.mine.presenter.MyDrawMoneyToWeChatRecordListPresenter
import com.mirinor.baselibrary.base.BaseMvpFragment
import com.mirinor.baselibrary.entity.V2SimpleResponse

class MyDrawMoneyToWeChatRecordListFragment : BaseMvpFragment<MyDrawMoneyToWeChatRecordListPresenter>() {

    var bundle: Bundle? = null

    /**
     * Null until a non-empty page arrives; page 1 takes the response's list directly and later
     * pages are appended to it.
     */
    private var fundDetailBeanList: MutableList<FundDetailBean>? = null
    private val myDrawMoneyToWeChatRecordListAdapter: MyDrawMoneyToWeChatRecordListAdapter by lazy { MyDrawMoneyToWeChatRecordListAdapter() }

    //当前页数
    private var mCurrentPage: Int = 1

    override fun getPresenter(): MyDrawMoneyToWeChatRecordListPresenter {
        return MyDrawMoneyToWeChatRecordListPresenter()
    }

    override fun initImmersionBar() {
    }

    override fun getResId(): Int {
        return R.layout.frag_my_draw_money_to_wechat_record_list
    }

    override fun initData() {
        requireView().findViewById<SmartRefreshLayout>(R.id.stfLayout).setOnRefreshListener { //刷新事件
            // Refresh goes back to page 1 so that getDataListSuccess replaces the rows instead of
            // appending.
            mCurrentPage = 1
            getListData()
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.stfLayout).setOnLoadMoreListener { //加载
            // The page is bumped before the request, so load-more after pages 1 and 2 asks for
            // pageIndex 3.
            mCurrentPage++
            getListData()
        }
        requireView().findViewById<RecyclerView>(R.id.rvList).adapter = myDrawMoneyToWeChatRecordListAdapter
        // This hands the adapter the list as it stands, which may still be null before any
        // response.
        myDrawMoneyToWeChatRecordListAdapter?.setList(fundDetailBeanList)
    }

    override fun initView(rootView: View) {
    }

    override fun onResume() {
        super.onResume()
        // Resetting here means a return to this screen reloads from page 1 and drops any appended
        // pages.
        mCurrentPage = 1
        getListData()

    }

    private fun getListData() {
        val mParams: HashMap<String, String> = HashMap<String, String>()
        mParams["pageIndex"] = mCurrentPage.toString()
        // Page size is fixed at 10, and every parameter is sent as a string.
        mParams["pageSize"] = "10"
        mPresenter.getDataList(mParams)
    }

    fun getDataListSuccess(outLayerBean: OutLayerFundDetailBean) {
        requireView().findViewById<LinearLayout>(R.id.llEmpty).visibility = View.GONE
        requireView().findViewById<RecyclerView>(R.id.rvList).visibility = View.VISIBLE
        // A null or empty page 1 means there are no records at all, while an empty later page
        // means the end was reached.
        if (outLayerBean.data != null && outLayerBean.data.isNotEmpty()) {
            if (mCurrentPage == 1) {
                fundDetailBeanList = outLayerBean.data
            } else {
                fundDetailBeanList?.addAll(outLayerBean.data)
            }
        } else {
            if (mCurrentPage == 1) {
                showEmptyView()
            } else {
                toast(R.string.strAlreayLoadComplete)
            }

        }
        // This runs on every success, so the adapter shows fundDetailBeanList after each response.
        myDrawMoneyToWeChatRecordListAdapter?.setList(fundDetailBeanList)
    }

    /**
     * An error ignores the response and lets the current page number decide which view is shown.
     */
    fun getDataListError(simpleResponse: V2SimpleResponse?) {
        showEmptyView()

    }

    private fun showEmptyView() {
        // Page 1 hides the list behind the empty layout, while on later pages the rows already
        // loaded stay visible.
        if (mCurrentPage == 1) {
            requireView().findViewById<LinearLayout>(R.id.llEmpty).visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.rvList).visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.llEmpty).visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.rvList).visibility = View.VISIBLE
        }
    }

}
