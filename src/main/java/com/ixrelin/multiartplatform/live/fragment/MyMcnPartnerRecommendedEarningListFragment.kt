/*
 * Shows a paged list of partner earnings, filtered by month, bill state and earning type.
 * Pull-to-refresh, load-more, resume and filter events all set mCurrentPage and then call
 * getListData, which sends the current filters to the presenter. getDataListSuccess and
 * getDataListError take the result: page 1 replaces the rows and later pages append to them.
 * Filters arrive as PartnerSelectEvent on RxBus through a subscription made in initData and
 * disposed in onDestroyView.
 */
package com.ixrelin.multiartplatform.live.fragment

import android.view.View
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.live.adapter.MyMcnPartnerRecommendedEarningListAdapter
import com.ixrelin.multiartplatform.live.entity.McnPartnerEarningInfoBean
import com.ixrelin.multiartplatform.live.presenter.MyMcnPartnerRecommendedEarningListPresenter
import com.ixrelin.multiartplatform.mine.entity.PartnerSelectEvent
import com.ixrelin.multiartplatform.utils.DateUtils
import com.ixrelin.multiartplatform.utils.RxBus
import com.ixrelin.multiartplatform.utils.StringUtils
import com.mirinor.baselibrary.base.BaseMvpFragment
import com.mirinor.baselibrary.entity.V2SimpleResponse
import io.reactivex.rxjava3.disposables.Disposable
import kotlinx.android.synthetic.main.frag_my_mcn_partner_recommended_earning_list.*
import java.util.Date
import java.util.HashMap

/**
 * MCN推荐的合伙人收益
 */
class MyMcnPartnerRecommendedEarningListFragment : BaseMvpFragment<MyMcnPartnerRecommendedEarningListPresenter>() {
    /**
     * Created on first access; the same adapter stays bound to rvList and gets the whole list
     * after each result.
     */
    private val myMcnPartnerRecommendedEarningListAdapter: MyMcnPartnerRecommendedEarningListAdapter by lazy {
        MyMcnPartnerRecommendedEarningListAdapter()
    }
    /**
     * Rows shown so far: null until a non-empty page 1 arrives, then replaced on page 1 and
     * appended to on later pages.
     */
    private var mDataList: MutableList<McnPartnerEarningInfoBean>? = null
    /**
     * 1-based page sent as "current"; refresh, resume and filter events reset it to 1, and
     * load-more raises it.
     */
    private var mCurrentPage = 1

    //账单状态
    private var billState = "-1"

    //收益类型
    private var type = "-1"

    //日期 yyyy-MM
    private var yearMonth = ""
    /**
     * Kept so onDestroyView can end the filter event subscription.
     */
    private var selectDisposable: Disposable? = null

    override fun initImmersionBar() {
    }

    override fun getResId()=R.layout.frag_my_mcn_partner_recommended_earning_list

    override fun getPresenter()=MyMcnPartnerRecommendedEarningListPresenter()

    override fun initView(view: View?) {
    }

    override fun initData() {
        yearMonth= DateUtils.parseCustomFormat(Date(),"yyyy-MM")
        stfLayout.setOnRefreshListener {
            mCurrentPage = 1
            getListData()
        }

        stfLayout.setOnLoadMoreListener {
            // The page is raised before the request, and the result handlers read it to choose
            // between appending and replacing.
            mCurrentPage++
            getListData()
        }

        rvList.adapter = myMcnPartnerRecommendedEarningListAdapter
        myMcnPartnerRecommendedEarningListAdapter.setList(mDataList)

        //事件监听
        selectDisposable = RxBus.getDefault().toObservable(PartnerSelectEvent::class.java)
                .subscribe { o ->
                    val selectEvent = o as PartnerSelectEvent
                    // Only eventType "1" changes the filters; other event types are ignored here.
                    if (selectEvent.eventType == "1") {
                        // Month changes only when both year and month are present; they are joined
                        // with "-" as given, with no zero padding added.
                        if (!StringUtils.isEmpty(selectEvent.month) && !StringUtils.isEmpty(selectEvent.year)) {
                            yearMonth = selectEvent.year + "-" + selectEvent.month
                        }
                        // An empty field keeps the previous value, so one event can change a
                        // single filter.
                        if (!StringUtils.isEmpty(selectEvent.bill_state)) {
                            billState = selectEvent.bill_state!!
                        }
                        if (!StringUtils.isEmpty(selectEvent.type)) {
                            type = selectEvent.type!!
                        }
                        // A filter change starts again from page 1 so the new result replaces the
                        // old rows.
                        mCurrentPage = 1
                        getListData()
                    }
                }
    }

    private fun getListData() {
        // State and type default to "-1" and are sent as they are; size is fixed at 10 rows per
        // page.
        val params = HashMap<String, String>()
        params["month"] = yearMonth + ""
        params["type"] = type
        params["state"] = billState + ""
        params["current"] = mCurrentPage.toString()
        params["size"] = "10"
        mPresenter.getDataList(params)
    }

    override fun onResume() {
        super.onResume()

        // The list is requested on every resume from page 1, so the reload replaces the old rows.
        mCurrentPage = 1
        getListData()
    }

    override fun onDestroyView() {
        // After this, events no longer call getListData once the view and its widgets are gone.
        selectDisposable?.dispose()
        selectDisposable = null
        super.onDestroyView()
    }

    fun getDataListSuccess(layerPartnerEarningInfoBean: OutLayerInfoBean<MutableList<McnPartnerEarningInfoBean>>) {
        llEmpty.visibility =View.GONE
        rvList.visibility =View.VISIBLE
        val havePartnerEarningInfoBeanList: MutableList<McnPartnerEarningInfoBean>? = layerPartnerEarningInfoBean.data
        // Null or empty data ends the list: on page 1 it shows the empty view, and on later pages
        // it shows a toast and keeps the loaded rows.
        if (havePartnerEarningInfoBeanList != null && havePartnerEarningInfoBeanList.isNotEmpty()) {
            if (mCurrentPage == 1) {
                // Page 1 keeps the returned list object itself, so later pages are appended to
                // that same list.
                mDataList = havePartnerEarningInfoBeanList
            } else {
                //累加
                mDataList?.addAll(havePartnerEarningInfoBeanList)
            }
        } else {
            if (mCurrentPage == 1) {
                showEmptyView()
            } else {
                toast(R.string.strAlreayLoadComplete)
            }
        }

        // The adapter gets the whole list each time, so an empty later page leaves the rows
        // unchanged.
        myMcnPartnerRecommendedEarningListAdapter.setList(mDataList)
    }

    fun getDataListError(simpleResponse: V2SimpleResponse?) {
        showEmptyView()
    }

    private fun showEmptyView() {
        // The empty state replaces the list only on page 1; a failed or empty later page keeps the
        // loaded rows visible.
        if (mCurrentPage == 1) {
            llEmpty.visibility =View.VISIBLE
            rvList.visibility =View.GONE
        } else {
            llEmpty.visibility =View.GONE
            rvList.visibility =View.VISIBLE
        }
    }
}
