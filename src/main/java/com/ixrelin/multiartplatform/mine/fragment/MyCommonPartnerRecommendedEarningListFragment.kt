/*
 * Shows a paged list of partner earnings, filtered by month, year, type and bill state.
 * Pull-to-refresh, load-more, each resume and each matching PartnerSelectEvent on RxBus set
 * mCurrentPage and then call getListData, which sends the filters and the page to the presenter.
 * getDataListSuccess and getDataListError handle the reply: a first page replaces mDataList and
 * later pages append to it. The RxBus subscription lasts from initData until onDestroyView.
 */
package com.ixrelin.multiartplatform.mine.fragment

import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.mine.adapter.MyCommonPartnerRecommendedEarningListAdapter
import com.ixrelin.multiartplatform.mine.entity.OutLayerPartnerEarningInfoBean
import com.ixrelin.multiartplatform.mine.entity.PartnerEarningInfoBean
import com.ixrelin.multiartplatform.mine.entity.PartnerSelectEvent
import com.ixrelin.multiartplatform.mine.presenter.MyCommonPartnerRecommendedEarningListPresenter
import com.ixrelin.multiartplatform.utils.RxBus
import com.ixrelin.multiartplatform.utils.StringUtils
import com.mirinor.baselibrary.base.BaseMvpFragment
import com.mirinor.baselibrary.entity.V2SimpleResponse
import io.reactivex.rxjava3.disposables.Disposable

class MyCommonPartnerRecommendedEarningListFragment : BaseMvpFragment<MyCommonPartnerRecommendedEarningListPresenter>() {
    /**
     * Stays null until a first page with items arrives; while it is null, items from later pages
     * are dropped because addAll is skipped.
     */
    private var mDataList: MutableList<PartnerEarningInfoBean>? = null;

    private val myCommonPartnerRecommendedEarningListAdapter by lazy { MyCommonPartnerRecommendedEarningListAdapter() }

    private var mCurrentPage = 1; // 当前页
    /**
     * Request filter defaults; an event replaces a value only when its own field is non-empty.
     */
    private var billState = "2"

    private var type = "0"
    private var month = "0"
    private var year = "0"

    private var selectDisposable: Disposable? = null

    override fun getPresenter(): MyCommonPartnerRecommendedEarningListPresenter {
        return MyCommonPartnerRecommendedEarningListPresenter()
    }

    override fun getResId(): Int {
        return R.layout.frag_my_common_partner_recommended_earning_list
    }

    override fun initData() {
        // Refresh restarts at page 1 so the reply replaces the list instead of being appended.
        requireView().findViewById<SmartRefreshLayout>(R.id.stfLayout).setOnRefreshListener {
            mCurrentPage = 1
            getListData()
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.stfLayout).setOnLoadMoreListener {
            // The reply to this request is appended, because mCurrentPage is then above 1.
            mCurrentPage++
            getListData()
        }

        requireView().findViewById<RecyclerView>(R.id.rvList).adapter= myCommonPartnerRecommendedEarningListAdapter
        myCommonPartnerRecommendedEarningListAdapter?.setList(mDataList)
        selectDisposable = RxBus.getDefault().toObservable(PartnerSelectEvent::class.java)
                .subscribe { o ->
                    val t = o as PartnerSelectEvent
                    // Only events with eventType "1" affect this list; all others are ignored.
                    if (t.eventType == "1") {
                        // Month and year change only as a pair, so an event that carries only one
                        // of them leaves both unchanged.
                        if (!StringUtils.isEmpty(t.month) && !StringUtils.isEmpty(t.year)) {
                            month = t.month
                            year = t.year
                        }
                        if (!StringUtils.isEmpty(t.bill_state)) {
                            billState = t.bill_state
                        }
                        if (!StringUtils.isEmpty(t.type)) {
                            type = t.type
                        }
                        // A new filter starts again from the top: after two load-mores (page 3),
                        // the next request asks for pageIndex 1.
                        mCurrentPage = 1
                        getListData()
                    }
                }
    }

    override fun onDestroyView() {
        // Disposing first stops filter events from starting requests once the view is gone.
        selectDisposable?.dispose()
        super.onDestroyView()
    }

    private fun getListData() {
        // pageSize is fixed at "10", and pageIndex is the 1-based mCurrentPage.
        val maps = HashMap<String, String>()
        maps["month"] = month + ""
        maps["year"] = year + ""
        maps["type"] = type
        maps["bill_state"] = billState + ""
        maps["pageIndex"] = mCurrentPage.toString()
        maps["pageSize"] = "10"
        mPresenter.getDataList(maps)
    }

    override fun initImmersionBar() {

    }

    override fun initView(view: View?) {
        
    }

    /**
     * Every resume reloads from the first page. This also loads the first page, since initData
     * starts no request of its own.
     */
    override fun onResume() {
        super.onResume()
        mCurrentPage = 1
        getListData()
    }

    fun getDataListSuccess(layerPartnerEarningInfoBean: OutLayerPartnerEarningInfoBean) {
        requireView().findViewById<LinearLayout>(R.id.llEmpty).visibility = View.GONE
        requireView().findViewById<RecyclerView>(R.id.rvList).visibility = View.VISIBLE
        // The list is made visible before the data is checked, so an empty first page relies on
        // showEmptyView below to hide it again.
        if (null != layerPartnerEarningInfoBean.list && !layerPartnerEarningInfoBean.list.isEmpty()) {
            if (mCurrentPage == 1) {
                mDataList = layerPartnerEarningInfoBean.list
            } else {
                mDataList?.addAll(layerPartnerEarningInfoBean.list)
            }
        } else {
            if (mCurrentPage == 1) {
                showEmptyView()
            } else {
                toast(R.string.strAlreayLoadComplete)
            }
        }
        myCommonPartnerRecommendedEarningListAdapter?.setList(mDataList)
    }

    fun getDataListError(simpleResponse: V2SimpleResponse?) {
        // Unlike the success path, this changes neither mDataList nor mCurrentPage; showEmptyView
        // decides what to show from the page that was requested.
        showEmptyView();
    }

    private fun showEmptyView() {
        // On page 1 the empty layout replaces the list; past page 1 the list stays visible, so
        // items already loaded remain on screen.
        if (mCurrentPage == 1) {
            requireView().findViewById<LinearLayout>(R.id.llEmpty).visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.rvList).visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.llEmpty).visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.rvList).visibility = View.VISIBLE
        }
    }
}
