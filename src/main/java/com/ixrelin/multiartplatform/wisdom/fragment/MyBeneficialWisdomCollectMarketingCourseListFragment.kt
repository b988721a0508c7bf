/*
 * Shows a pull-to-refresh list of marketing course items and opens a detail screen for the tapped
 * item. Each onResume and each refresh builds a paging map from mCurrentPage and a fixed page size
 * and passes it to mPresenter.getDataList. getDataListSuccess either replaces mDataList (page 1)
 * or appends to it, then hands mDataList to the adapter. getDataListError and an empty first page
 * both switch to the empty view. Item clicks read the id from mDataList, so the adapter and
 * mDataList must hold the same items in the same order.
 */
package com.ixrelin.multiartplatform.wisdom.fragment

import android.os.Bundle
import android.view.View
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.wisdom.activity.WisdomMarketingCourseDetailActivity
import com.ixrelin.multiartplatform.wisdom.adapter.MyBeneficialWisdomCollectMarketingCourseListAdapter
import com.ixrelin.multiartplatform.wisdom.entity.MarketingCourseInfoBean
import com.ixrelin.multiartplatform.wisdom.presenter.MyBeneficialWisdomMarketingCourseListPresenter
import com.mirinor.baselibrary.base.BaseMvpFragment
import com.mirinor.baselibrary.entity.V2SimpleResponse
import kotlinx.android.synthetic.main.frag_my_beneficial_wisdom_collect_marketing_course_list.*

class MyBeneficialWisdomCollectMarketingCourseListFragment : BaseMvpFragment<MyBeneficialWisdomMarketingCourseListPresenter>(){
    override fun getResId(): Int {
        return R.layout.frag_my_beneficial_wisdom_collect_marketing_course_list
    }

    override fun getPresenter(): MyBeneficialWisdomMarketingCourseListPresenter {
        return MyBeneficialWisdomMarketingCourseListPresenter()
    }

    override fun initView(view: View?) {
    }

    override fun initData() {
        // Resetting to page 1 makes the success handler replace the list instead of appending to
        // it.
        stfLayout.setOnRefreshListener {
            mCurrentPage = 1
            getListData()
        }
        stfLayout.setOnLoadMoreListener {
            getListData()
        }
        // With load more turned off, requests come only from refresh and onResume.
        stfLayout.setEnableLoadMore(false)

        rvList.adapter = myBeneficialWisdomCollectMarketingCourseListAdapter
        myBeneficialWisdomCollectMarketingCourseListAdapter?.setList(mDataList)
        myBeneficialWisdomCollectMarketingCourseListAdapter?.setOnItemClickListener { adapter, view, position ->
            bundle= Bundle()
            // The id is taken from mDataList at the clicked position and passed to the detail
            // screen under the key "id".
            bundle?.putString("id",mDataList?.get(position)?.id)
            startActivity(this, bundle,WisdomMarketingCourseDetailActivity::class.java)
        }
    }

    var bundle : Bundle? =null
    private var mCurrentPage = 1
    private var mDataList : MutableList<MarketingCourseInfoBean>? = null
    // Example: with mCurrentPage 1 the map holds pageIndex "1" and pageSize "10".
    private fun getListData() {
        val map = hashMapOf<String, String>()
        map["pageIndex"] = mCurrentPage.toString()
        map["pageSize"] = "10"
        mPresenter.getDataList(map)
    }

    private val myBeneficialWisdomCollectMarketingCourseListAdapter: MyBeneficialWisdomCollectMarketingCourseListAdapter by lazy {
        MyBeneficialWisdomCollectMarketingCourseListAdapter()
    }


    override fun initImmersionBar() {

    }

    // Reloads on every resume, including when returning from the detail screen.
    override fun onResume() {
        super.onResume()
        getListData()
    }

    // Non-empty data replaces the list on page 1 and is appended on later pages. Null or empty
    // data shows the empty view on page 1 and a toast on later pages. mDataList is left as it was
    // in both empty cases.
    fun getDataListSuccess(detailInfoBean: OutLayerInfoBean<MutableList<MarketingCourseInfoBean>>) {
        llEmpty.visibility = View.GONE
        rvList.visibility = View.VISIBLE
        stfLayout.finishRefresh()

        val data = detailInfoBean.data
        if (data != null && data.isNotEmpty()) {
            if (mCurrentPage == 1) {
                mDataList = data
            } else {
                mDataList?.addAll(data)
            }
        }
        else if(mCurrentPage == 1){
            showEmptyView()
        }
        else {
            toast(R.string.strAlreayLoadComplete)
        }
        // The adapter is refreshed after every response, even when mDataList is unchanged.
        myBeneficialWisdomCollectMarketingCourseListAdapter?.setList(mDataList)
    }

    fun getDataListError(simpleResponse:V2SimpleResponse?) {
        stfLayout.finishRefresh()
        showEmptyView()
    }

    // Only page 1 hides the list, so items already loaded stay visible when a later page fails.
    private fun showEmptyView(){
        if(mCurrentPage == 1){
            llEmpty.visibility = View.VISIBLE
            rvList.visibility = View.GONE
        }
            else {
            llEmpty.visibility = View.GONE
            rvList.visibility = View.VISIBLE
        }
    }
}
