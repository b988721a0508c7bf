/*
 * Shows a list of earning records filtered by month and type, loaded by a request that carries no
 * page parameters. Refresh, load-more, resume and a PartnerSelectEvent with eventType "0" from
 * RxBus all call getListData, which passes the month and type filters to the presenter.
 * getDataListSuccess and getDataListError then stop both indicators and choose between the list
 * and the llEmpty placeholder. The RxBus subscription created in initData is disposed and cleared
 * in onDestroyView.
 */
package com.ixrelin.multiartplatform.live.fragment

import android.view.View

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.live.adapter.MyMcnPartnerEarningListAdapter
import com.ixrelin.multiartplatform.live.entity.McnPartnerEarningInfoBean
import com.ixrelin.multiartplatform.live.presenter.MyMcnPartnerEarningListPresenter
import com.ixrelin.multiartplatform.mine.entity.PartnerSelectEvent
import com.ixrelin.multiartplatform.utils.DateUtils
import com.ixrelin.multiartplatform.utils.RxBus
import com.ixrelin.multiartplatform.utils.StringUtils
import com.mirinor.baselibrary.base.BaseMvpFragment
import com.mirinor.baselibrary.entity.V2SimpleResponse
import io.reactivex.rxjava3.disposables.Disposable
import kotlinx.android.synthetic.main.frag_my_mcn_partner_earning_list.*

import java.util.Date

class MyMcnPartnerEarningListFragment : BaseMvpFragment<MyMcnPartnerEarningListPresenter>() {
    /**
     * Month filter. initData sets it to the current month, and filter events that carry both a
     * year and a month overwrite it.
     */
    private var yearMonth: String = ""
    private val myMcnPartnerEarningListAdapter: MyMcnPartnerEarningListAdapter by lazy {
        MyMcnPartnerEarningListAdapter()
    }

    /**
     * Every assignment in this class sets it to 1, so getDataListSuccess and showEmptyView always
     * take their page-1 path.
     */
    private var mCurrentPage: Int = 1
    private var mDataList: MutableList<McnPartnerEarningInfoBean>? = null
    /**
     * Sent as the type filter. It stays "-1" until a filter event carries a non-empty value.
     */
    private var type: String = "-1"
    private var selectDisposable: Disposable? = null

    override fun getResId(): Int = R.layout.frag_my_mcn_partner_earning_list

    override fun initView(view: View?) {
    }

    override fun initImmersionBar() {
    }


    override fun initData() {
        yearMonth = DateUtils.parseCustomFormat(Date(), "yyyy-MM")
        stfLayout.setOnRefreshListener(OnRefreshListener {
            mCurrentPage = 1
            getListData()
        })
        stfLayout.setOnLoadMoreListener(OnLoadMoreListener {
            // No page number is sent, so load-more reloads the full result in place of the list.
            mCurrentPage = 1
            getListData()
        })
        rvList.adapter = myMcnPartnerEarningListAdapter
        myMcnPartnerEarningListAdapter?.setList(mDataList)
        selectDisposable = RxBus.getDefault().toObservable(PartnerSelectEvent::class.java)
            .subscribe { o ->
                val event = o as PartnerSelectEvent
                // Events with any eventType other than "0" are ignored.
                if (event.eventType == "0") {
                    if (!StringUtils.isEmpty(event.month) && !StringUtils.isEmpty(event.year)) {
                        // The year and month are joined with a dash exactly as given, with no
                        // padding, and only when both parts are non-empty.
                        yearMonth = "${event.year}-${event.month}"
                    }
                    // bill_state is not used by this list
                    StringUtils.isEmpty(event.bill_state)
                    if (!StringUtils.isEmpty(event.type)) {
                        type = event.type!!
                    }
                    mCurrentPage = 1
                    getListData()
                }
            }
    }

    override fun getPresenter(): MyMcnPartnerEarningListPresenter =
        MyMcnPartnerEarningListPresenter()

    private fun getListData() {
        var map = HashMap<String, String>()
        map["month"] = yearMonth + ""
        map["type"] = type
        // Only month and type are sent; the map includes no page index or page size.
        mPresenter.getDataList(map)
    }

    override fun onResume() {
        super.onResume()
        // Unlike refresh and filter events, resume leaves mCurrentPage alone, which is fine
        // because it is already 1 in every case.
        getListData()
    }

    override fun onDestroyView() {
        selectDisposable?.dispose()
        // Cleared after disposal so the field no longer points at a finished subscription.
        selectDisposable = null
        super.onDestroyView()
    }

    fun getDataListSuccess(layerPartnerEarningInfoBean: OutLayerInfoBean<MutableList<McnPartnerEarningInfoBean>>) {
        stfLayout.finishRefresh()
        stfLayout.finishLoadMore()
        llEmpty.visibility = View.GONE
        rvList.visibility = View.VISIBLE
        var data = layerPartnerEarningInfoBean.data
        // Since mCurrentPage is always 1, an empty response shows the placeholder and a non-empty
        // one replaces mDataList.
        if (data == null || data.isEmpty()) {
            if (mCurrentPage == 1) {
                showEmptyView()
            } else {
                toast(R.string.strAlreayLoadComplete)
            }
        } else {
            if (mCurrentPage == 1) {
                mDataList = data
            } else {
                mDataList?.addAll(data)
            }
        }
        // The adapter receives mDataList even after an empty response, so the previous rows stay
        // bound behind the placeholder.
        myMcnPartnerEarningListAdapter?.setList(mDataList)
    }

    fun getDataListError(simpleResponse: V2SimpleResponse) {
        stfLayout.finishRefresh()
        stfLayout.finishLoadMore()
        // A failure is handled like an empty first page: the placeholder is shown and the list is
        // hidden.
        showEmptyView()
    }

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
