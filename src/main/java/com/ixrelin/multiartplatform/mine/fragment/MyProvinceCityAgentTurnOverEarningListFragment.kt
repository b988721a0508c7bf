/*
 * Shows a paged list of agent turnover earnings, filtered by month, year and bill state taken from
 * ProvinceCityAgentSelectEvent posts on RxBus. Pull-to-refresh resets to page 1 and load-more
 * advances the page, and each request sends the current filters through the presenter. Results
 * arrive via getDataListSuccess or getDataListError. The shared mCurrentPage decides the outcome:
 * page 1 replaces mDataList and drives the empty view, while later pages append. The event
 * subscription starts in onResume and is disposed on the next onResume or in onDestroyView.
 */
package com.ixrelin.multiartplatform.mine.fragment

import android.view.View
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.mine.adapter.MyProvinceCityAgentTurnOverEarningListAdapter
import com.ixrelin.multiartplatform.mine.entity.OutLayerProvinceCityAgentEarningInfoBean
import com.ixrelin.multiartplatform.mine.entity.ProvinceCityAgentEarningInfoBean
import com.ixrelin.multiartplatform.mine.entity.ProvinceCityAgentSelectEvent
import com.ixrelin.multiartplatform.mine.presenter.MyProvinceCityAgentTurnOverEarningListPresenter
import com.ixrelin.multiartplatform.utils.RxBus
import com.ixrelin.multiartplatform.utils.StringUtils
import com.mirinor.baselibrary.base.BaseMvpFragment
import com.mirinor.baselibrary.entity.V2SimpleResponse
import kotlinx.android.synthetic.main.frag_my_province_city_agent_turn_over_earning_list.*
import io.reactivex.rxjava3.disposables.Disposable

class MyProvinceCityAgentTurnOverEarningListFragment :
    BaseMvpFragment<MyProvinceCityAgentTurnOverEarningListPresenter>() {
    override fun getPresenter() = MyProvinceCityAgentTurnOverEarningListPresenter()

    /**
     * Null until page 1 returns rows; later pages are appended to this same list in place.
     */
    private var mDataList: MutableList<ProvinceCityAgentEarningInfoBean>? = null
    private val provinceCityAgentTurnOverEarningListAdapter by lazy { MyProvinceCityAgentTurnOverEarningListAdapter() }
    private var mCurrentPage = 1
    /**
     * Sent with every request; it starts as "2" and changes only when an event carries a non-empty
     * bill_state.
     */
    private var billState = "2"

    /**
     * Both stay empty until an event supplies them, so earlier requests send empty strings.
     */
    private var month = ""//月份
    private var year = ""//年份
    private var selectEventDisposable: Disposable? = null

    override fun getResId(): Int {
        return R.layout.frag_my_province_city_agent_turn_over_earning_list
    }

    override fun initView(view: View?) {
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
        rvList.adapter = provinceCityAgentTurnOverEarningListAdapter
        provinceCityAgentTurnOverEarningListAdapter?.setList(mDataList)
    }

    private fun getListData() {
        val map = HashMap<String, String>()
        map["month"] = month!!
        map["year"] = year!!
        map["type"] = "0"
        map["bill_state"] = billState
        map["pageIndex"] = mCurrentPage.toString() + ""
        map["pageSize"] = "10"
        mPresenter.getDataList(map)
    }

    override fun initImmersionBar() {
    }

    override fun onResume() {
        super.onResume()
        // Disposing first keeps a single subscription, so one event triggers one request even
        // after several resumes.
        selectEventDisposable?.dispose()
        selectEventDisposable = RxBus.getDefault().toObservable(ProvinceCityAgentSelectEvent::class.java)
            .subscribe {
                // Month and year are only replaced as a pair; an event with just one of them keeps
                // the previous pair but still reloads page 1.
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
        // Every resume reloads page 1 with whatever filters are current.
        mCurrentPage = 1
        getListData()
    }

    override fun onDestroyView() {
        selectEventDisposable?.dispose()
        super.onDestroyView()
    }

    fun getDataListSuccess(outLayerProvinceCityAgentEarningInfoBean: OutLayerProvinceCityAgentEarningInfoBean) {
        llEmpty.visibility = View.GONE
        rvList.visibility = View.VISIBLE
        if (outLayerProvinceCityAgentEarningInfoBean.list != null && !outLayerProvinceCityAgentEarningInfoBean.list.isEmpty()) {
            if (mCurrentPage == 1) {
                mDataList = outLayerProvinceCityAgentEarningInfoBean.list
            } else {
                mDataList?.addAll(outLayerProvinceCityAgentEarningInfoBean.list)
            }
        } else {
            // An empty page 1 shows the empty view; an empty later page keeps the loaded rows and
            // only shows a toast.
            if (mCurrentPage == 1) {
                showEmptyView()
            } else {
                toast(R.string.strAlreayLoadComplete)
            }
        }
        provinceCityAgentTurnOverEarningListAdapter?.setList(mDataList)
    }

    fun getDataListError(simpleResponse: V2SimpleResponse) {
        showEmptyView()
    }

    private fun showEmptyView() {
        // After an error on page 2 or above, the rows already loaded stay visible.
        if (mCurrentPage == 1) {
            llEmpty.visibility = View.VISIBLE
            rvList.visibility = View.GONE
        } else {
            llEmpty.visibility = View.GONE
            rvList.visibility = View.VISIBLE
        }
    }
}
