/*
 * Shows a paged list of award records for one activity, whose id comes from the "id" entry of the
 * opening bundle, requesting ten rows at a time through the presenter. mCurrentPage is sent with
 * each request. The success callback uses it to replace rows on page 1 and append them on later
 * pages. Refresh and onResume restart at page 1, and load-more moves it forward by one. The screen
 * reuses the recharge history layout, so its view ids match that screen's.
 */
package com.ixrelin.multiartplatform.merchants.activity

import android.os.Bundle
import android.view.View

import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.merchants.adapter.MyMerchantsMallActivityHuoJiangDetailListAdapter
import com.ixrelin.multiartplatform.merchants.entity.HuoJiangInfoBean
import com.ixrelin.multiartplatform.merchants.presenter.MyMerchantsMallActivityHuoJiangDetialListPresenter
import com.mirinor.baselibrary.entity.V2SimpleResponse
import kotlinx.android.synthetic.main.activity_my_merchants_mall_activity_charge_history_list.*

import java.text.SimpleDateFormat
import java.util.Date

/**
 * @description 商家活动-获奖明细列表
 */
class MyMerchantsMallActivityHuoJiangDetailListActivity :
    BaseMvpActivity<MyMerchantsMallActivityHuoJiangDetialListPresenter>() {

    var bundle: Bundle? = null
    private var mDataList: MutableList<HuoJiangInfoBean>? = null
    private val huoJiangDetailListAdapter by lazy {
        MyMerchantsMallActivityHuoJiangDetailListAdapter()
    }
    private var mCurrentPage: Int = 1
    /**
     * Activity id filled from the bundle in initData and sent as active_id with every page
     * request.
     */
    private var activeId: String? = ""

    override fun getPresenter() = MyMerchantsMallActivityHuoJiangDetialListPresenter()

    override fun initData() {
        activeId = mBundle.getString("id")
        rlvList.adapter = huoJiangDetailListAdapter
        huoJiangDetailListAdapter.setList(mDataList)

        stfLayout.setOnRefreshListener {
            mCurrentPage = 1
            getListData()
        }
        stfLayout.setOnLoadMoreListener {
            mCurrentPage++
            getListData()
        }


    }


    /**
     * The request carries the activity id, the current page and a fixed size of 10. For example,
     * refreshing sends pageIndex=1 and pageSize=10.
     */
    private fun getListData() {
        val map = hashMapOf<String, String>().apply {
            // toString() on a null activeId sends the text "null" rather than omitting the key.
            put("active_id", activeId.toString())
            put("pageIndex", mCurrentPage.toString())
            put("pageSize", "10")
        }
        mPresenter.getZhongJiangRecordsList(map)
    }


    override fun onResume() {
        super.onResume()
        // Runs on every resume and reloads from page 1, replacing the rows loaded before.
        mCurrentPage = 1
        getListData()
    }

    override fun initView() {
        tvTitle.text = "结算明细"
        toolbar_back.setOnClickListener { onBackPressed() }

        llDate.setOnClickListener {
            llDate.visibility = View.GONE
        }
    }

    fun getZhongJiangRecordsListSuccess(detailInfoBean: OutLayerInfoBean<MutableList<HuoJiangInfoBean>>) {
        stfLayout.finishRefresh()
        stfLayout.finishLoadMore()
        llEmpty.visibility = View.GONE
        rlvList.visibility = View.VISIBLE
        val mTempList = detailInfoBean.data
        // A non-empty reply keeps load-more on. Page 1 replaces the shown list and later pages add
        // to it, so pages 1 and 2 of ten rows give 20.
        if (!mTempList.isNullOrEmpty()) {
            stfLayout.setEnableLoadMore(true)
            if (mCurrentPage == 1) {
                mDataList = mTempList
            } else {
                mDataList?.addAll(mTempList)
            }
        } else {
            // An empty reply turns load-more off. Page 1 gets the empty placeholder, and later
            // pages only show a toast while keeping the earlier rows.
            stfLayout.setEnableLoadMore(false)
            if (mCurrentPage == 1) {
                showEmptyView()
            } else {
                toast(R.string.strAlreayLoadComplete)
            }
        }
        huoJiangDetailListAdapter.setList(mDataList)


    }

    /**
     * Stops both refresh indicators, then lets the page number pick the view: page 1 hides the
     * list and later pages keep the loaded rows visible.
     */
    fun getZhongJiangRecordsListError(simpleResponse: V2SimpleResponse?) {
        stfLayout.finishRefresh()
        stfLayout.finishLoadMore()
        showEmptyView()
    }


    /**
     * Visibility depends only on mCurrentPage. Page 1 swaps the list for the placeholder, and any
     * later page keeps the list showing.
     */
    private fun showEmptyView() {
        if (mCurrentPage == 1) {
            llEmpty.visibility = View.VISIBLE
            rlvList.visibility = View.GONE
        } else {
            llEmpty.visibility = View.GONE
            rlvList.visibility = View.VISIBLE
        }
    }

    private fun getTime(date: Date): String {
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        return format.format(date)
    }

    override fun getResId(): Int {
        return R.layout.activity_my_merchants_mall_activity_charge_history_list
    }

}
