/*
 * Shows a paged list of partner earnings, ten per page, filtered by month, year, type and bill
 * state. The filters start at fixed defaults and are replaced by values from PartnerSelectEvent
 * messages on RxBus whose eventType is "0". Each such event, each pull-to-refresh and each
 * onResume restarts at page 1, while load-more moves to the next page. getListData packs the
 * filters and paging into the request map for the presenter. getDataListSuccess uses mCurrentPage
 * to replace or append the list, and getDataListError falls back to showEmptyView. The bus
 * subscription is created in initData and disposed in onDestroyView.
 */
package com.ixrelin.multiartplatform.mine.fragment

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.mine.adapter.MyCommonPartnerEarningListAdapter
import com.ixrelin.multiartplatform.mine.entity.OutLayerPartnerEarningInfoBean
import com.ixrelin.multiartplatform.mine.entity.PartnerEarningInfoBean
import com.ixrelin.multiartplatform.mine.entity.PartnerSelectEvent
import com.ixrelin.multiartplatform.mine.presenter.MyCommonPartnerEarningListPresenter
import com.ixrelin.multiartplatform.utils.RxBus
import com.ixrelin.multiartplatform.utils.StringUtils
import com.mirinor.baselibrary.base.BaseMvpFragment
import com.mirinor.baselibrary.entity.V2SimpleResponse
import io.reactivex.rxjava3.disposables.Disposable

/**
 * 我的(普通) 伙伴收益 列表
 */
class MyCommonPartnerEarningListFragment : BaseMvpFragment<MyCommonPartnerEarningListPresenter>() {
    private val myCommonPartnerEarningListAdapter: MyCommonPartnerEarningListAdapter by lazy {
        MyCommonPartnerEarningListAdapter()
    }

    private var mDataList: MutableList<PartnerEarningInfoBean>? = null
    private var mCurrentPage: Int = 1
    /**
     * These four filter defaults are sent with every request until a select event supplies other
     * values.
     */
    private var billState = "2"
    private var type: String = "0"
    private var month: String = "0"
    private var year: String = "0"
    /**
     * Kept so that onDestroyView can end the bus subscription.
     */
    private var selectDisposable: Disposable? = null


    override fun initImmersionBar() {
    }

    override fun getResId(): Int = R.layout.frag_my_common_partner_earning_list

    override fun getPresenter(): MyCommonPartnerEarningListPresenter = MyCommonPartnerEarningListPresenter()

    override fun initView(view: View) {
    }

    override fun initData() {

        //自定义下拉刷新监听器
        view!!.findViewById<SmartRefreshLayout>(R.id.stfLayout).setOnRefreshListener {
            mCurrentPage = 1
            getListData()
        }

        view!!.findViewById<SmartRefreshLayout>(R.id.stfLayout).setOnLoadMoreListener {
            mCurrentPage++
            getListData()
        }

        view!!.findViewById<RecyclerView>(R.id.rvList).apply {
            adapter = myCommonPartnerEarningListAdapter
        }

        myCommonPartnerEarningListAdapter.setList(mDataList)

        // The subscription lives from initData until onDestroyView. Every matching event triggers
        // a fresh page-1 request with the updated filters.
        selectDisposable = RxBus.getDefault().toObservable(PartnerSelectEvent::class.java)
            .subscribe { o ->
                val spe = o as PartnerSelectEvent
                // Events with any other eventType are ignored, and they trigger no reload.
                if ("0" == spe.eventType) {
                    // Month and year are only updated together. If either one is empty, both keep
                    // their previous values.
                    if (!StringUtils.isEmpty(spe.month) && !StringUtils.isEmpty(spe.year)) {
                        month = spe.month
                        year = spe.year
                    }

                    // An empty value here leaves the previous bill state in effect. The same
                    // applies to type below.
                    if (!StringUtils.isEmpty(spe.bill_state)) {
                        billState = spe.bill_state
                    }

                    if (!StringUtils.isEmpty(spe.type)) {
                        type = spe.type
                    }

                    // A filter change restarts paging, so the result replaces the list instead of
                    // being appended to the old filter's items.
                    mCurrentPage = 1
                    getListData()
                }
            }
    }

    private fun getListData() {
        val params = HashMap<String, String>()
        params["month"] = month + ""
        params["year"] = year + ""
        params["type"] = type.toString()
        params["bill_state"] = billState+""
        // For example, after two load-more calls from a fresh start this sends "3", together with
        // pageSize "10".
        params["pageIndex"] = "$mCurrentPage"
        params["pageSize"] = "10"
        mPresenter.getDataList(params)
    }


    override fun onResume() {
        super.onResume()
        // Reloads on every resume from page 1 with the current filters, so the list is replaced
        // rather than appended to.
        mCurrentPage = 1
        getListData()
    }

    override fun onDestroyView() {
        // Disposed before the view is destroyed so that later events no longer call getListData.
        selectDisposable?.dispose()
        super.onDestroyView()
    }

    //数据列表成功返回
    fun getDataListSuccess(layerPartnerEarningInfoBean: OutLayerPartnerEarningInfoBean) {
        view!!.findViewById<LinearLayout>(R.id.llEmpty).visibility = View.GONE
        view!!.findViewById<RecyclerView>(R.id.rvList).visibility = View.VISIBLE

        // An empty page 1 shows the empty layout. An empty later page shows a toast that
        // everything is loaded and keeps the current items.
        if (layerPartnerEarningInfoBean.list == null || layerPartnerEarningInfoBean.list.isEmpty()) {
            if (mCurrentPage == 1) {
                showEmptyView()
            } else {
                toast(R.string.strAlreayLoadComplete)
            }
        } else {
            if (mCurrentPage == 1) {
                // Page 1 takes the returned list as the whole data set. Later pages add to it.
                mDataList = layerPartnerEarningInfoBean.list
            } else {
                mDataList?.addAll(layerPartnerEarningInfoBean.list)
            }
        }

        myCommonPartnerEarningListAdapter.setList(mDataList)
    }

    fun getDataListError(simpleResponse: V2SimpleResponse?) {
        showEmptyView()
    }


    /**
     * On page 1 the list is swapped for the empty layout. On later pages, including after an
     * error, the items already loaded stay visible.
     */
    private fun showEmptyView() {
        if (mCurrentPage == 1) {
            view!!.findViewById<LinearLayout>(R.id.llEmpty).visibility = View.VISIBLE
            view!!.findViewById<RecyclerView>(R.id.rvList).visibility = View.GONE
        } else {
            view!!.findViewById<LinearLayout>(R.id.llEmpty).visibility = View.GONE
            view!!.findViewById<RecyclerView>(R.id.rvList).visibility = View.VISIBLE
        }

    }


}
