/*
 * Shows a paged list of successfully referred users, headed by their count and earned income. The
 * presenter receives page requests from getListData and replies through getDataListSuccess or
 * getDataListError. mCurrentPage decides whether a reply starts mDataList over or appends to it,
 * and the adapter then gets the whole list. Pull to refresh and onResume go back to page 1, and
 * load more steps to the next page.
 */
package com.ixrelin.multiartplatform.live.fragment

import android.view.View

import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.live.adapter.MyMcnPartnerManagerSuccessUserListAdapter
import com.ixrelin.multiartplatform.live.entity.McnRelationPartnerInfoBean
import com.ixrelin.multiartplatform.live.entity.OutLayerMcnPartnerInfoBean
import com.ixrelin.multiartplatform.live.presenter.MyMcnPartnerManagerSuccessListPresenter
import com.mirinor.baselibrary.base.BaseMvpFragment
import com.mirinor.baselibrary.entity.V2SimpleResponse
import kotlinx.android.synthetic.main.frag_my_partner_manager_success_user_list.*

import java.util.HashMap

/**
 * 合伙人-成功推荐用户列表
 */
class MyMcnPartnerManagerSuccessUserListFragment : BaseMvpFragment<MyMcnPartnerManagerSuccessListPresenter>() {

    private val myMcnPartnerManagerSuccessUserListAdapter: MyMcnPartnerManagerSuccessUserListAdapter by lazy {
        MyMcnPartnerManagerSuccessUserListAdapter()
    }

    override fun getPresenter(): MyMcnPartnerManagerSuccessListPresenter {
        return MyMcnPartnerManagerSuccessListPresenter()
    }

    override fun getResId(): Int {
        return R.layout.frag_my_partner_manager_success_user_list
    }

    override fun initImmersionBar() {

    }

    /**
     * This 1-based page is sent as "current". It is also checked on each reply to choose between
     * replacing and appending.
     */
    private var mCurrentPage: Int = 1

    override fun initView(view: View?) {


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
        rvList.adapter = myMcnPartnerManagerSuccessUserListAdapter
        // The list is null here until the first page with items has arrived.
        myMcnPartnerManagerSuccessUserListAdapter?.setList(mDataList)
    }

    private fun getListData() {
        val hashMap = HashMap<String, String>()
        hashMap["current"] = mCurrentPage.toString()
        // Each request asks for 10 items, and only the page number varies between calls.
        hashMap["size"] = "10"
        mPresenter.getDataList(hashMap)
    }

    private var mDataList: MutableList<McnRelationPartnerInfoBean>? = null

    override fun onResume() {
        super.onResume()
        // Reloads from page 1 on each resume, replacing any pages loaded before.
        mCurrentPage = 1
        getListData()
    }

    fun getDataListSuccess(infoBean: OutLayerMcnPartnerInfoBean) {
        llEmpty.visibility = View.GONE
        rvList.visibility = View.VISIBLE
        val dataList = infoBean.datas
        // No items on page 1 means the empty view is shown. No items on a later page means the end
        // was reached. For example, 20 shown items stay and a toast appears.
        if (dataList.isNullOrEmpty()) {
            if (mCurrentPage == 1) {
                showEmptyView()
            } else {
                toast(R.string.strAlreayLoadComplete)
            }
        } else {
            if (mCurrentPage == 1) {
                mDataList = dataList
            } else {
                mDataList?.addAll(dataList)
            }
        }
        // The header counts come from the reply's totals, not from the number of items loaded.
        tvQianZaiCount.text = "成功推荐人数:${infoBean.total}"
        tvEarning.text = "获得推荐收益： ${infoBean.totalMoney} 元"
        myMcnPartnerManagerSuccessUserListAdapter?.setList(mDataList)
    }

    fun getDataListError(simpleResponse: V2SimpleResponse?) {
        // An error on a later page keeps the items already loaded on screen.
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
