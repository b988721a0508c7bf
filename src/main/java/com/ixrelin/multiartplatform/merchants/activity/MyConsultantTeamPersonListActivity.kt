/*
 * Shows a paged list of consultant team members, with a header holding the count and bonus passed
 * in the launching bundle. initData wires pull-to-refresh and load-more to getListData, which
 * sends the current page to the presenter. The presenter calls back getDataListSuccess or
 * getDataListError, and both stop the refresh and load-more indicators. mCurrentPage is the shared
 * state that decides whether a page replaces or extends mDataList and whether the empty view
 * shows.
 */
package com.ixrelin.multiartplatform.merchants.activity

import android.os.Bundle
import android.view.View

import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.merchants.adapter.MyConsultantTeamPersonListAdapter
import com.ixrelin.multiartplatform.merchants.entity.ConsultantTeamPersonInfoBean
import com.ixrelin.multiartplatform.merchants.presenter.MyConsultantTeamPersonListPresenter
import com.mirinor.baselibrary.entity.V2SimpleResponse
import kotlinx.android.synthetic.main.activity_my_consultant_team_person_list.*

class MyConsultantTeamPersonListActivity :BaseMvpActivity<MyConsultantTeamPersonListPresenter>(){

    var bundle: Bundle? = null

    private var mDataList: MutableList<ConsultantTeamPersonInfoBean>? = null
    private val myConsultantTeamPersonListAdapter: MyConsultantTeamPersonListAdapter by lazy {
        MyConsultantTeamPersonListAdapter()
    }

    // One-based page index. Refresh resets it to 1, and load-more increments it before each
    // request.
    private var mCurrentPage = 1

    private var mCount: String? = ""
    private  var mBonus: String? = ""

    override fun getResId(): Int {
        return R.layout.activity_my_consultant_team_person_list
    }

    override fun getPresenter(): MyConsultantTeamPersonListPresenter {
        return MyConsultantTeamPersonListPresenter()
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

        rvList.adapter = myConsultantTeamPersonListAdapter
        // mDataList is still null at this point, so the adapter has no rows until the first page
        // arrives.
        myConsultantTeamPersonListAdapter?.setList(mDataList)

        mCount = mBundle.getString("count")
        mBonus= mBundle.getString("bonus")

        tvPromotePersonCount.text = "${mCount}"
        tvPromoteEarning.text="￥${mBonus}"

        mCurrentPage = 1
        getListData()
    }

    private fun getListData() {
        val map = HashMap<String, String>()
        map["pageIndex"] = mCurrentPage.toString()
        // The page size is fixed at 10, so page 3 asks the server for items 21 to 30.
        map["pageSize"] = "10"
        mPresenter.getDataList(map)
    }

    override fun initView() {
        tvTitle.setText(R.string.strMyOrder)
        toolbar_back.setOnClickListener { onBackPressed() }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
        }
    }

    fun getDataListSuccess(outLayerInfoBean: OutLayerInfoBean<MutableList<ConsultantTeamPersonInfoBean>>) {
        stfLayout.finishRefresh()
        stfLayout.finishLoadMore()
        llEmpty.visibility = View.GONE
        rvList.visibility = View.VISIBLE
        val data = outLayerInfoBean.data
        if (data != null && data.isNotEmpty()) {
            // Page 1 replaces the list with the server's list object itself, so later pages are
            // appended into that same object.
            if (mCurrentPage == 1) {
                mDataList = data
            } else {
                mDataList?.addAll(data)
            }
        } else {
            if (mCurrentPage == 1) {
                showEmptyView()
            } else {
                // An empty later page means the end was reached, and the rows already shown stay
                // in place.
                toast(R.string.strAlreayLoadComplete)
            }
        }
        myConsultantTeamPersonListAdapter?.setList(mDataList)
    }

    fun getDataListError(simpleResponse: V2SimpleResponse?) {
        stfLayout.finishRefresh()
        stfLayout.finishLoadMore()
        showEmptyView()
    }

    private fun showEmptyView() {
        // Only a first-page failure or empty result hides the list. On later pages the loaded rows
        // stay visible.
        if (mCurrentPage == 1) {
            llEmpty.visibility = View.VISIBLE
            rvList.visibility = View.GONE
        } else {
            llEmpty.visibility = View.GONE
            rvList.visibility = View.VISIBLE
        }
    }
}
