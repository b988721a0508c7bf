/*
 * Shows a paged list of province/city agent recommendation earnings, filtered by year, month and
 * bill state. Those filters arrive as ProvinceCityAgentSelectEvent on RxBus. onResume subscribes
 * to the event and immediately loads page 1. Refresh resets to page 1, and load-more advances
 * mCurrentPage before requesting. getDataListSuccess replaces or appends mDataList and disables
 * load-more when the first page is empty. The bus subscription is disposed on every resume and in
 * onDestroyView.
 */
package com.ixrelin.multiartplatform.mine.fragment

import android.view.View

import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.mine.adapter.MyProvinceCityAgentRecommendedEarningListAdapter
import com.ixrelin.multiartplatform.mine.entity.OutLayerProvinceCityAgentEarningInfoBean
import com.ixrelin.multiartplatform.mine.entity.ProvinceCityAgentEarningInfoBean
import com.ixrelin.multiartplatform.mine.entity.ProvinceCityAgentSelectEvent
import com.ixrelin.multiartplatform.mine.presenter.MyProvinceCityAgentRecommendedEarningListPresenter
import com.ixrelin.multiartplatform.utils.RxBus
import com.ixrelin.multiartplatform.utils.StringUtils
import com.mirinor.baselibrary.base.BaseMvpFragment
import com.mirinor.baselibrary.entity.V2SimpleResponse
import kotlinx.android.synthetic.main.frag_my_province_city_agent_recommended_earning_list.*
import io.reactivex.rxjava3.disposables.Disposable

class MyProvinceCityAgentRecommendedEarningListFragment :
    BaseMvpFragment<MyProvinceCityAgentRecommendedEarningListPresenter>() {
    override fun getPresenter(): MyProvinceCityAgentRecommendedEarningListPresenter {
        return MyProvinceCityAgentRecommendedEarningListPresenter()
    }

    private val cityAgentRecommendedEarningListAdapter by lazy {
        MyProvinceCityAgentRecommendedEarningListAdapter()
    }
    private var mCurrentPage = 1
    private var mDataList: MutableList<ProvinceCityAgentEarningInfoBean>? = null

    /**
     * Until an event sets them, requests carry bill_state "2" and empty month and year strings.
     */
    private var billState = "2"
    private var month: String = ""
    private var year: String = ""
    private var selectEventDisposable: Disposable? = null

    override fun initData() {
        stfLayout.setOnRefreshListener {
            mCurrentPage = 1
            // Load-more is re-enabled on refresh because an empty first page turns it off in
            // getDataListSuccess.
            stfLayout.setEnableLoadMore(true)
            getListData()
        }
        stfLayout.setOnLoadMoreListener {
            // The page is advanced before the request. For example, after page 1, load-more sends
            // pageIndex "2".
            mCurrentPage++
            getListData()
        }
        rvList.adapter = cityAgentRecommendedEarningListAdapter
        cityAgentRecommendedEarningListAdapter.setList(mDataList)
    }

    private fun getListData() {
        val map = HashMap<String, String>()
        map["month"] = "$month"
        map["year"] = "$year"
        map["type"] = "0"
        map["bill_state"] = "$billState"
        // The request sends pageIndex from mCurrentPage, a fixed pageSize of 10 and a fixed type
        // "0".
        map["pageIndex"] = mCurrentPage.toString()
        map["pageSize"] = "10"
        mPresenter.getDataList(map)

    }

    override fun onResume() {
        super.onResume()
        // Reload from page 1 whenever the period or bill state filter changes
        selectEventDisposable?.dispose()
        // The dispose call just above ensures repeated resumes keep only one subscription, so one
        // event does not trigger several reloads.
        selectEventDisposable = RxBus.getDefault().toObservable(ProvinceCityAgentSelectEvent::class.java)
            .subscribe {
                // Month and year are replaced only together, when both are non-empty; otherwise
                // the previous period is kept. The bill state is updated independently.
                if (!StringUtils.isEmpty(it.month) && !StringUtils.isEmpty(it.year)) {
                    month = it.month
                    year = it.year
                }
                if (!StringUtils.isEmpty(it.bill_state)) {
                    billState = it.bill_state
                }
                mCurrentPage = 1
                getListData()
            }
        // Every resume reloads page 1 with the current filters, whether or not an event has
        // arrived.
        mCurrentPage = 1
        getListData()
    }

    fun getDataListSuccess(cityAgentEarningInfoBean: OutLayerProvinceCityAgentEarningInfoBean) {
        llEmpty.visibility = View.GONE
        rvList.visibility = View.VISIBLE
        // A non-empty result on page 1 replaces mDataList, and on later pages is appended if
        // mDataList exists. An empty page 1 disables load-more and shows the empty view; an empty
        // later page only toasts.
        if (cityAgentEarningInfoBean.list != null && !cityAgentEarningInfoBean.list.isEmpty()) {
            if (mCurrentPage == 1) {
                mDataList = cityAgentEarningInfoBean.list
            } else {
                if (mDataList != null)
                    mDataList!!.addAll(cityAgentEarningInfoBean.list)
            }
        } else {
            if (mCurrentPage == 1) {
                stfLayout.setEnableLoadMore(false)
                showEmptyView()
            } else {
                toast(R.string.strAlreayLoadComplete)
            }
        }
        // The adapter always receives the accumulated list, or null if no page has yet returned
        // rows.
        cityAgentRecommendedEarningListAdapter?.setList(mDataList)
    }


    fun getDataListError(simpleResponse: V2SimpleResponse) {
        showEmptyView()
    }

    /**
     * Only on page 1 does the empty view replace the list. On later pages, rows already shown stay
     * visible.
     */
    private fun showEmptyView() {
        if (mCurrentPage == 1) {
            llEmpty.visibility = View.VISIBLE
            rvList.visibility = View.GONE
        } else {
            llEmpty.visibility = View.GONE
            rvList.visibility = View.VISIBLE
        }
    }

    override fun onDestroyView() {
        // Disposal happens before the view is destroyed, so an event cannot call getListData and
        // update views that no longer exist.
        selectEventDisposable?.dispose()
        super.onDestroyView()
    }

    override fun getResId(): Int {
        return R.layout.frag_my_province_city_agent_recommended_earning_list
    }

    override fun initView(view: View) {

    }

    override fun initImmersionBar() {

    }
}
