/*
 * Shows a paged list of province and city agent earnings, filtered by month and bill state.
 * Refresh, load-more, resume and ProvinceCityAgentSelectEvent all set mCurrentPage and call
 * getListData. The result handlers replace the rows on page 1 and append them on later pages. The
 * event subscription is made again on each onResume after the old one is disposed. An empty page 1
 * turns off load-more until the next refresh, and a failed later page moves the page number back.
 */
package com.ixrelin.multiartplatform.live.fragment

import android.view.View
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.live.adapter.MyMcnProvinceCityAgentRecommendedEarningListAdapter
import com.ixrelin.multiartplatform.live.entity.McnProvinceCityAgentEarningInfoBean
import com.ixrelin.multiartplatform.live.presenter.MyMcnProvinceCityAgentRecommendedEarningListPresenter
import com.ixrelin.multiartplatform.mine.entity.ProvinceCityAgentSelectEvent
import com.ixrelin.multiartplatform.utils.DateUtils
import com.ixrelin.multiartplatform.utils.RxBus
import com.ixrelin.multiartplatform.utils.StringUtils
import com.mirinor.baselibrary.base.BaseMvpFragment
import com.mirinor.baselibrary.entity.V2SimpleResponse
import io.reactivex.rxjava3.disposables.Disposable
import kotlinx.android.synthetic.main.frag_my_province_city_agent_recommended_earning_list.*
import java.util.Date
import java.util.HashMap

/**
 * MCN推荐的省市代理收益
 */
class MyMcnProvinceCityAgentRecommendedEarningListFragment : BaseMvpFragment<MyMcnProvinceCityAgentRecommendedEarningListPresenter>() {
    /**
     * Created on first access; it stays bound to rvList and gets the whole list after each result.
     */
    private val cityAgentRecommendedEarningListAdapter: MyMcnProvinceCityAgentRecommendedEarningListAdapter by lazy {
        MyMcnProvinceCityAgentRecommendedEarningListAdapter()
    }
    /**
     * Rows shown so far: null until a non-empty page 1 arrives, then replaced on page 1 and
     * appended to on later pages.
     */
    private var mDataList: MutableList<McnProvinceCityAgentEarningInfoBean>? = null
    private var mCurrentPage = 1

    //账单状态
    private var billState = "-1"

    //日期 yyyy-MM
    private var yearMonth = ""
    /**
     * Replaced on each onResume, and the old one is disposed first, so this fragment holds at most
     * one active filter subscription.
     */
    private var selectEventDisposable: Disposable? = null

    override fun initImmersionBar() {
    }

    override fun getResId()=R.layout.frag_my_province_city_agent_recommended_earning_list

    override fun getPresenter()=MyMcnProvinceCityAgentRecommendedEarningListPresenter()

    /**
     * Disposes the subscription made by the last onResume.
     */
    override fun onDestroyView() {
        selectEventDisposable?.dispose()
        super.onDestroyView()
    }

    override fun initView(view: View?) {
    }

    override fun initData() {
        yearMonth= DateUtils.parseCustomFormat(Date(),"yyyy-MM")
        stfLayout.setOnRefreshListener {
            mCurrentPage = 1
            // Load-more is turned back on here because an empty page 1 turns it off.
            stfLayout.setEnableLoadMore(true)
            getListData()
        }

        stfLayout.setOnLoadMoreListener {
            // The page is raised before the request; on failure getDataListError moves it back.
            mCurrentPage++
            getListData()
        }

        rvList.adapter = cityAgentRecommendedEarningListAdapter
        cityAgentRecommendedEarningListAdapter.setList(mDataList)
    }

    /**
     * Same request shape as the partner list, but with no type key; size is fixed at 10.
     */
    private fun getListData() {
        val params = HashMap<String, String>()
        params["month"] = yearMonth + ""
        params["state"] = billState + ""
        params["current"] = mCurrentPage.toString()
        params["size"] = "10"
        mPresenter.getDataList(params)
    }

    override fun onResume() {
        super.onResume()

        //事件监听
        selectEventDisposable?.dispose()
        // Disposing first means repeated resumes do not pile up handlers that would each reload
        // the list for a single event.
        selectEventDisposable = RxBus.getDefault().toObservable(ProvinceCityAgentSelectEvent::class.java)
            .subscribe { o ->
                val selectEvent = o as ProvinceCityAgentSelectEvent
                // Every event applies, with no eventType check; month changes only when both year
                // and month are present and are joined with "-" as given.
                if (!StringUtils.isEmpty(selectEvent.month) && !StringUtils.isEmpty(selectEvent.year)) {
                    yearMonth = selectEvent.year + "-" + selectEvent.month
                }
                if (!StringUtils.isEmpty(selectEvent.bill_state)) {
                    billState = selectEvent.bill_state!!
                }
                // A filter change starts again from page 1 so the result replaces the rows.
                mCurrentPage = 1
                getListData()

            }

        // Each resume reloads from page 1, after the subscription is ready.
        mCurrentPage = 1
        getListData()
    }

    fun getDataListSuccess(infoBean: OutLayerInfoBean<MutableList<McnProvinceCityAgentEarningInfoBean>>) {
        llEmpty.visibility = View.GONE
        rvList.visibility = View.VISIBLE
        val dataListBeans: MutableList<McnProvinceCityAgentEarningInfoBean>? = infoBean.data
        if (dataListBeans != null && dataListBeans.isNotEmpty()) {
            if (mCurrentPage == 1) {
                mDataList = dataListBeans
            } else {
                //累加
                mDataList?.addAll(dataListBeans)
            }
        } else {
            // With nothing on page 1, load-more stays off until a refresh turns it back on.
            if (mCurrentPage == 1) {
                //返回数据为空
                stfLayout.setEnableLoadMore(false)
                showEmptyView()
            } else {
                //没有更多数据了
                toast(R.string.strAlreayLoadComplete)
            }
        }

        cityAgentRecommendedEarningListAdapter.setList(mDataList)
    }

    fun getDataListError(simpleResponse: V2SimpleResponse?) {
        showEmptyView()
        // The page number moves back only after showEmptyView has used the failed page; for
        // example, a failed page 3 sets it to 2, so the next load-more asks for page 3 again,
        // while page 1 stays 1.
        if (mCurrentPage > 1) {
            mCurrentPage--
        }
    }

    private fun showEmptyView() {
        // The empty state replaces the list only on page 1; otherwise the loaded rows stay
        // visible.
        if (mCurrentPage == 1) {
            llEmpty.visibility = View.VISIBLE
            rvList.visibility = View.GONE
        } else {
            llEmpty.visibility = View.GONE
            rvList.visibility = View.VISIBLE
        }
    }
}
