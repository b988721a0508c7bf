/*
 * Shows a paged list of province and city agent earnings for one month. The presenter reports back
 * through getDataListSuccess or getDataListError. mCurrentPage is shared by all the paths: refresh
 * sets it to 1, load-more raises it, a success replaces the rows on page 1 and appends them on
 * later pages, and an error steps it back. The month starts as the current "yyyy-MM" and is
 * replaced by the year and month from a ProvinceCityAgentSelectEvent on RxBus, which also reloads
 * page 1. initData only wires the views, so the first request comes from onResume.
 */
package com.ixrelin.multiartplatform.live.fragment

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.live.adapter.MyMcnProvinceCityAgentTurnOverEarningListAdapter
import com.ixrelin.multiartplatform.live.entity.McnProvinceCityAgentEarningInfoBean
import com.ixrelin.multiartplatform.live.presenter.MyMcnProvinceCityAgentTurnOverEarningListPresenter
import com.ixrelin.multiartplatform.mine.entity.ProvinceCityAgentSelectEvent
import com.ixrelin.multiartplatform.utils.DateUtils
import com.ixrelin.multiartplatform.utils.RxBus
import com.ixrelin.multiartplatform.utils.StringUtils
import com.mirinor.baselibrary.base.BaseMvpFragment
import com.mirinor.baselibrary.entity.V2SimpleResponse
import io.reactivex.rxjava3.disposables.Disposable
import java.util.Date

/**
 *
 *MCN机构省区代理成交查询列表
 **/
class MyMcnProvinceCityAgentTurnOverEarningListFragment :
    BaseMvpFragment<MyMcnProvinceCityAgentTurnOverEarningListPresenter?>() {
    /**
     * Rows given to the adapter. Page 1 replaces this list, and later pages are appended to it in
     * place, so it must hold the mutable list from the response.
     */
    private var mDataList: List<McnProvinceCityAgentEarningInfoBean>? = null

    private val mcnProvinceCityAgentTurnOverEarningListAdapter: MyMcnProvinceCityAgentTurnOverEarningListAdapter? by lazy {  MyMcnProvinceCityAgentTurnOverEarningListAdapter() }
    /**
     * 1-based page number sent as "current". Load-more raises it before the request, and an error
     * lowers it again.
     */
    private var mCurrentPage = 1
    /**
     * Month filter. An event sets it to the event's year and month joined with "-", exactly as the
     * event holds them.
     */
    private var yearMonth = ""
    private var mSelectDisposable: Disposable? = null
    override fun getPresenter(): MyMcnProvinceCityAgentTurnOverEarningListPresenter {
        return MyMcnProvinceCityAgentTurnOverEarningListPresenter()
    }

    override fun getResId(): Int {
        return R.layout.frag_my_province_city_agent_turn_over_earning_list
    }

    override fun initImmersionBar() {}
    override fun initView(view: View?) {}
    /**
     * Sets the month and listeners and attaches the adapter with mDataList, which is still null on
     * first creation. No request is sent here.
     */
    override fun initData() {
        yearMonth = DateUtils.parseCustomFormat(Date(), "yyyy-MM")
        requireView().findViewById<SmartRefreshLayout>(R.id.stfLayout).setOnRefreshListener(
            OnRefreshListener {
                // Going back to page 1 makes the success handler replace the rows instead of
                // appending to them.
                mCurrentPage = 1
                getListData()
            })
        // The page is raised before the request, and getDataListError undoes this if the request
        // fails.
        requireView().findViewById<SmartRefreshLayout>(R.id.stfLayout)
            .setOnLoadMoreListener { mCurrentPage++
                getListData()
            }
        requireView().findViewById<RecyclerView>(R.id.rvList).setAdapter(mcnProvinceCityAgentTurnOverEarningListAdapter)
        mcnProvinceCityAgentTurnOverEarningListAdapter?.setList(mDataList)
    }



    /**
     * Sends the month, a fixed state of "-1", the page and a page size of 10. The presenter must
     * already be set, or the !! throws.
     */
    private fun getListData() {
        val map =HashMap<String, String>()
        map["month"] = yearMonth + ""
        map["state"]="-1"
        map["current"] = mCurrentPage.toString()
        map["size"]="10"
        mPresenter!!.getDataList(map)
    }

    override fun onResume() {
        super.onResume()
        // This subscribes on every resume after disposing the previous subscription, so only one
        // listener is active; the last one is disposed with the view.
        mSelectDisposable?.dispose()
        mSelectDisposable = RxBus.getDefault().toObservable(ProvinceCityAgentSelectEvent::class.java).subscribe {
                    // The month changes only if the event has both a year and a month, but the
                    // list reloads from page 1 in every case.
                    if (!StringUtils.isEmpty(it.month) && !StringUtils.isEmpty(it.year)) {
                        yearMonth = it.year + "-" + it.month
                    }
                    StringUtils.isEmpty( it.bill_state)
                    mCurrentPage = 1
                    getListData()
        }

        // Each resume requests page 1 again, which drops any pages appended earlier.
        mCurrentPage = 1
        getListData()
    }

    override fun onDestroyView() {
        mSelectDisposable?.dispose()
        super.onDestroyView()
    }


    /**
     * Example: if page 3 comes back empty, a toast is shown and mDataList stays as it was. If page
     * 1 comes back empty, the empty view is shown but the old rows stay in mDataList.
     */
    fun getDataListSuccess(infoBean: OutLayerInfoBean<MutableList<McnProvinceCityAgentEarningInfoBean>>) {
        requireView().findViewById<LinearLayout>(R.id.llEmpty).visibility=(View.GONE)
        requireView().findViewById<RecyclerView>(R.id.rvList).visibility=(View.VISIBLE)
        val dataList = infoBean.getData()
        if (dataList.isNullOrEmpty()) {
            if (mCurrentPage == 1) {
                showEmptyView()
            } else {
                toast(R.string.strAlreayLoadComplete)
            }
        } else {
            if (mCurrentPage == 1) {
                mDataList = dataList
            } else {
                // Appends in place. This needs the stored list to be the mutable list kept from
                // page 1.
                if (null != mDataList) {
                    (mDataList as MutableList<McnProvinceCityAgentEarningInfoBean>).addAll(dataList!!)
                }
            }
        }
        // Runs on every branch, so the adapter always gets the current mDataList.
        mcnProvinceCityAgentTurnOverEarningListAdapter?.setList(mDataList)
    }

    /**
     * showEmptyView reads the page before it is lowered. For example, a failure on page 2 keeps
     * the list visible, the page goes back to 1, and the next load-more asks for page 2 again.
     */
    fun getDataListError(simpleResponse: V2SimpleResponse?) {
        showEmptyView()
        if (mCurrentPage > 1) {
            mCurrentPage--
        }
    }

    /**
     * The empty placeholder replaces the list only on page 1. On later pages the list stays
     * visible.
     */
    private fun showEmptyView() {
        if (mCurrentPage == 1) {
            requireView().findViewById<LinearLayout>(R.id.llEmpty).visibility=(View.VISIBLE)
            requireView().findViewById<RecyclerView>(R.id.rvList).visibility=(View.GONE)
        } else {
            requireView().findViewById<LinearLayout>(R.id.llEmpty).visibility=(View.GONE)
            requireView().findViewById<RecyclerView>(R.id.rvList).visibility=(View.VISIBLE)
        }
    }
}
