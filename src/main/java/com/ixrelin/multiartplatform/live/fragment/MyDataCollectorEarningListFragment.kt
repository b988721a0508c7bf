/*
 * Shows a paged, filtered list of data collector earnings. Every request sends the current month,
 * type and bill state filters along with the page number and a page size of 10. A filter event
 * from RxBus can change those filters and reload from page 1, and so can returning to the
 * fragment. Results follow the same rules as the other list: page 1 replaces the held list, later
 * pages append to it, and an empty page 1 shows a placeholder. The event subscription opened in
 * initData lasts until onDestroyView disposes it.
 */
package com.ixrelin.multiartplatform.live.fragment

import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.live.adapter.MyDataCollectorEarningListAdapter
import com.ixrelin.multiartplatform.live.entity.DataCollectorEarningListInfoBean
import com.ixrelin.multiartplatform.live.presenter.MyDataCollectorEarningListPresenter
import com.ixrelin.multiartplatform.mine.entity.PartnerSelectEvent
import com.ixrelin.multiartplatform.utils.DateUtils
import com.ixrelin.multiartplatform.utils.RxBus
import com.ixrelin.multiartplatform.utils.StringUtils
import com.mirinor.baselibrary.base.BaseMvpFragment
import com.mirinor.baselibrary.entity.V2SimpleResponse
import io.reactivex.rxjava3.disposables.Disposable

import java.util.Date

class MyDataCollectorEarningListFragment: BaseMvpFragment<MyDataCollectorEarningListPresenter>() {

    private var mCurrentPage = 1
    private var mDataList: MutableList<DataCollectorEarningListInfoBean>? = null
    private val myDataCollectorEarningListAdapter by lazy { MyDataCollectorEarningListAdapter() }
    /**
     * The default bill state and type are sent until a filter event supplies non-empty values that
     * replace them.
     */
    private var billState = "2"
    private var type = "-1"
    /**
     * This is filled in initData with the current month in yyyy-MM form, so the first request
     * filters to the current month.
     */
    private var yearMonth: String = ""
    /**
     * The subscription is kept here so that onDestroyView can dispose it.
     */
    private var selectDisposable: Disposable? = null

    override fun getResId(): Int {
        return R.layout.frag_my_common_partner_earning_list
    }

    override fun initView(view: View?) {

    }

    override fun initData() {
        // initData itself issues no request. The loads here come from the refresh, load-more and
        // filter callbacks, and from onResume.
        yearMonth = DateUtils.parseCustomFormat(Date(), "yyyy-MM")
        view!!.findViewById<SmartRefreshLayout>(R.id.stfLayout).setOnRefreshListener {
            mCurrentPage = 1
            getListData()
        }
        view!!.findViewById<SmartRefreshLayout>(R.id.stfLayout).setOnLoadMoreListener {
            mCurrentPage++
            getListData()
        }
        view!!.findViewById<RecyclerView>(R.id.rvList).adapter = myDataCollectorEarningListAdapter
        myDataCollectorEarningListAdapter.setList(mDataList)
        // Only events whose eventType is "0" are acted on. Each filter is overwritten only when
        // the event's value is non-empty, so an event that sets only the type keeps the current
        // month and bill state.
        selectDisposable = RxBus.getDefault().toObservable(PartnerSelectEvent::class.java)
            .subscribe { event: PartnerSelectEvent? ->
                if ("0" == event!!.eventType){
                    // The month changes only when both year and month are present. They are joined
                    // with a hyphen to match the yyyy-MM default, and if either is missing the
                    // previous month stays.
                    if (!StringUtils.isEmpty(event.month) && !StringUtils.isEmpty(event.year)){
                        yearMonth = event.year + "-" + event.month
                    }
                    if (!StringUtils.isEmpty(event.bill_state)){
                        billState = event.bill_state
                    }
                    if (!StringUtils.isEmpty(event.type)){
                        type = event.type
                    }
                    // The page goes back to 1 so that the filtered result replaces the list rather
                    // than being appended to rows from the old filter.
                    mCurrentPage = 1
                    getListData()
                }
            }
    }

    private fun getListData() {
        val map = HashMap<String, String>()
        // The month, type and bill state filters are sent with every page request, so load-more
        // pages use the same filter as page 1.
        map["month"] = "$yearMonth"
        map["type"] = type
        map["bill_state"] = billState

        map["current"] = mCurrentPage.toString()
        map["size"] = "10"
        mPresenter.getDataList(map)
    }

    /**
     * Returning to the fragment reloads the list from page 1.
     */
    override fun onResume() {
        super.onResume()
        mCurrentPage = 1
        getListData()
    }

    override fun onDestroyView() {
        // Disposing here stops filter events that arrive after the view is gone from triggering a
        // reload.
        selectDisposable?.dispose()
        selectDisposable = null
        super.onDestroyView()
    }

    fun getDataListSuccess(infoBean: OutLayerInfoBean<MutableList<DataCollectorEarningListInfoBean>>){
        view!!.findViewById<LinearLayout>(R.id.llEmpty).visibility = View.GONE
        view!!.findViewById<RecyclerView>(R.id.rvList).visibility = View.VISIBLE
        // A null or empty page 1 shows the placeholder. A later empty page only produces the
        // notice that loading is complete.
        if (infoBean.data.isNullOrEmpty()){
            if (mCurrentPage == 1){
                showEmptyView()
            }else{
                toast(R.string.strAlreayLoadComplete)
            }
        }else{
            if (mCurrentPage == 1){
                // Page 1 keeps the response's list, and later pages add into it through a safe
                // call, which does nothing if no first page has been stored.
                mDataList = infoBean.data
            }else{
                mDataList?.addAll(infoBean.data)
            }
        }
        myDataCollectorEarningListAdapter.setList(mDataList)
    }

    fun getDataListError(simpleResponse: V2SimpleResponse){
        showEmptyView()
    }

    private fun showEmptyView() {
        // On page 1 the placeholder replaces the list. On later pages the loaded rows stay
        // visible, so a failed load-more does not blank the screen.
        if (mCurrentPage == 1){
            view!!.findViewById<LinearLayout>(R.id.llEmpty).visibility = View.VISIBLE
            view!!.findViewById<RecyclerView>(R.id.rvList).visibility = View.GONE
        }else{
            view!!.findViewById<LinearLayout>(R.id.llEmpty).visibility = View.GONE
            view!!.findViewById<RecyclerView>(R.id.rvList).visibility = View.VISIBLE
        }
    }

    override fun getPresenter(): MyDataCollectorEarningListPresenter {
        return MyDataCollectorEarningListPresenter()
    }


    override fun initImmersionBar() {

    }
}
