/*
 * Shows a paged list of earning records filtered by month, type and bill state inside the
 * SmartRefresh layout stfLayout. Refresh, load-more, resume and a PartnerSelectEvent with
 * eventType "1" from RxBus all update the shared filter fields and mCurrentPage, then call
 * getListData, which passes a query map to the presenter. getDataListSuccess and getDataListError
 * handle the outcome: they stop both indicators and use mCurrentPage to choose between the list
 * and the llEmpty placeholder. The RxBus subscription is created in initData and has to be
 * disposed in onDestroyView.
 */
package com.ixrelin.multiartplatform.live.fragment

import android.view.View

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.live.adapter.MyDataCollectorRecommendedEarningListAdapter
import com.ixrelin.multiartplatform.live.entity.DataCollectorEarningListInfoBean
import com.ixrelin.multiartplatform.live.presenter.MyDataCollectorRecommendedEarningListPresenter
import com.ixrelin.multiartplatform.mine.entity.PartnerSelectEvent
import com.ixrelin.multiartplatform.utils.DateUtils
import com.ixrelin.multiartplatform.utils.RxBus
import com.ixrelin.multiartplatform.utils.StringUtils
import com.mirinor.baselibrary.base.BaseMvpFragment
import com.mirinor.baselibrary.entity.V2SimpleResponse
import io.reactivex.rxjava3.disposables.Disposable
import kotlinx.android.synthetic.main.frag_my_common_partner_recommended_earning_list.*

import java.util.Date

class MyDataCollectorRecommendedEarningListFragment :
    BaseMvpFragment<MyDataCollectorRecommendedEarningListPresenter>() {
    private val myDataCollectorRecommendedEarningListAdapter: MyDataCollectorRecommendedEarningListAdapter by lazy {
        MyDataCollectorRecommendedEarningListAdapter()
    }

    /**
     * Holds every loaded row. It is null until the first non-empty page 1 arrives, and it is
     * replaced rather than extended whenever page 1 loads again.
     */
    private var mDataList: MutableList<DataCollectorEarningListInfoBean>? = null
    /**
     * Page asked for by the next getListData call. Refresh, resume and filter events reset it to
     * 1, and load-more raises it by one, so the success handler can tell a fresh load from an
     * appended page.
     */
    private var mCurrentPage: Int = 1
    /**
     * billState, type and yearMonth are the filters sent with every request. Each keeps its value
     * until a filter event carries a non-empty replacement.
     */
    private var billState: String = "2"
    private var type: String = "0"
    private var yearMonth: String = ""
    private var selectEventDisposable: Disposable? = null

    override fun getResId(): Int = R.layout.frag_my_common_partner_recommended_earning_list

    override fun initView(view: View?) {
    }


    override fun initImmersionBar() {
    }

    override fun initData() {
        // Starts the month filter at the current month in "yyyy-MM" form, which is the same
        // year-dash-month shape that filter events build.
        yearMonth = DateUtils.parseCustomFormat(Date(), "yyyy-MM")
        stfLayout.setOnRefreshListener(OnRefreshListener {
            mCurrentPage = 1
            getListData()
        })
        stfLayout.setOnLoadMoreListener(OnLoadMoreListener {
            // Asks for the next page. Because mCurrentPage is no longer 1, getDataListSuccess
            // appends the response instead of replacing the list.
            mCurrentPage += 1
            getListData()
        })
        rvList.adapter = myDataCollectorRecommendedEarningListAdapter
        // On the first pass mDataList is still null, so the adapter starts with nothing to show.
        myDataCollectorRecommendedEarningListAdapter?.setList(mDataList)
        // Only events with eventType "1" change this list's filters; events with any other type
        // are ignored.
        selectEventDisposable = RxBus.getDefault().toObservable(PartnerSelectEvent::class.java)
            .subscribe { o ->
                val event = o as PartnerSelectEvent
                if (event.eventType == "1") {
                    // The month is taken only when both year and month are non-empty. The two
                    // parts are joined with a dash exactly as given, with no padding.
                    if (!StringUtils.isEmpty(event.month) && !StringUtils.isEmpty(event.year)) {
                        val monthStr =
                            "${event.year}-${event.month}"
                        yearMonth = monthStr
                    }
                    if (!StringUtils.isEmpty(event.bill_state)) {
                        billState = event.bill_state!!
                    }
                    if (!StringUtils.isEmpty(event.type)) {
                        type = event.type!!
                    }
                    // A filter change always restarts from page 1, so the new result replaces the
                    // old rows.
                    mCurrentPage = 1
                    getListData()
                }
            }
    }

    private fun getListData() {
        var map = HashMap<String, String>()
        map["month"] = yearMonth + ""
        map["type"] = type
        map["bill_state"] = billState + ""
        map["pageIndex"] = mCurrentPage.toString()
        // Pages are requested ten rows at a time.
        map["pageSize"] = "10"
        mPresenter.getDataList(map)
    }


    override fun onDestroyView() {
        // Disposing the subscription here stops later filter events from triggering requests for a
        // view that no longer exists.
        selectEventDisposable?.dispose()
        super.onDestroyView()
    }

    override fun getPresenter(): MyDataCollectorRecommendedEarningListPresenter =
        MyDataCollectorRecommendedEarningListPresenter()

    override fun onResume() {
        super.onResume()
        // Refetches from page 1 with the current filters each time the fragment resumes.
        mCurrentPage = 1
        getListData()
    }

    fun getDataListSuccess(infoBean: OutLayerInfoBean<MutableList<DataCollectorEarningListInfoBean>>) {
        // Both indicators are finished because this one handler serves refresh and load-more
        // alike.
        stfLayout.finishRefresh()
        stfLayout.finishLoadMore()
        llEmpty.visibility = View.GONE
        rvList.visibility = View.VISIBLE
        var data = infoBean.data
        // An empty page 1 shows the placeholder. An empty later page only shows a toast and keeps
        // the rows already on screen.
        if (data == null || data.isEmpty()) {
            if (mCurrentPage == 1) {
                showEmptyView()
            } else {
                toast(R.string.strAlreayLoadComplete)
            }
        } else {
            if (mCurrentPage == 1) {
                // Page 1 replaces mDataList with the response's own list, and later pages then
                // extend that list in place.
                mDataList = data
            } else {
                mDataList?.addAll(data)
            }
        }
        // The adapter is reset with the full list after every response, including empty ones.
        myDataCollectorRecommendedEarningListAdapter?.setList(mDataList)
    }

    fun getDataListError(simpleResponse: V2SimpleResponse) {
        stfLayout.finishRefresh()
        stfLayout.finishLoadMore()
        showEmptyView()
    }

    /**
     * Only on page 1 does this hide the list. For later pages it makes the list visible again and
     * hides the placeholder, so rows already loaded stay on screen.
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
}
