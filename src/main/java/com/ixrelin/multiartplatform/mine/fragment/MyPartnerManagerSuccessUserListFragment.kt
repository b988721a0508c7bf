/*
 * Shows the user's successfully referred partners as a list, with a referral count and total
 * referral earnings above it. onResume asks the presenter for data. The outcome comes back through
 * the public getDataListSuccess or getDataListError. Those two methods and showEmptyView read
 * mCurrentPage to decide between three actions: replace or append the shared mDataList, show the
 * empty view, or show a "load complete" toast.
 */
package com.ixrelin.multiartplatform.mine.fragment

import android.view.View

import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.mine.adapter.MyPartnerManagerSuccessUserListAdapter
import com.ixrelin.multiartplatform.mine.entity.OutLayerRelationPartnerInfoBean
import com.ixrelin.multiartplatform.mine.entity.RelationPartnerInfoBean
import com.ixrelin.multiartplatform.mine.presenter.MyPartnerManagerSuccessListPresenter
import com.mirinor.baselibrary.base.BaseMvpFragment
import com.mirinor.baselibrary.entity.V2SimpleResponse
import kotlinx.android.synthetic.main.frag_my_partner_manager_success_user_list.*

/**
 * 我的合伙人-成功用户列表
 */
class MyPartnerManagerSuccessUserListFragment :
    BaseMvpFragment<MyPartnerManagerSuccessListPresenter>() {
    override fun getPresenter(): MyPartnerManagerSuccessListPresenter {
        return MyPartnerManagerSuccessListPresenter()
    }

    private val myPartnerManagerSuccessUserListAdapter by lazy {
        MyPartnerManagerSuccessUserListAdapter()
    }
    // Page 1 means the next result starts a fresh list. The refresh listener resets it to 1.
    private var mCurrentPage = 1

    override fun initData() {
        stfLayout.setOnRefreshListener {
            mCurrentPage = 1
            getListData()
        }
        stfLayout.setOnLoadMoreListener {
            getListData()
        }
        rvList.adapter = myPartnerManagerSuccessUserListAdapter
        myPartnerManagerSuccessUserListAdapter.setList(mDataList)
    }

    private fun getListData() {
        val map = HashMap<String, String>()
        mPresenter.getDataList(map)

    }

    private var mDataList: MutableList<RelationPartnerInfoBean>? = null

    override fun onResume() {
        super.onResume()
        getListData()
    }

    fun getDataListSuccess(layerRelationPartnerInfoBean: OutLayerRelationPartnerInfoBean) {
        // Visibility is first reset to the list. This clears an empty view left by an earlier
        // result, and showEmptyView can still switch it back below.
        llEmpty.visibility = View.GONE
        rvList.visibility = View.VISIBLE
        // A non-empty result on page 1 replaces mDataList. On later pages it is appended, but only
        // if mDataList already exists. An empty result on page 1 shows the empty view; on later
        // pages it only toasts.
        if (layerRelationPartnerInfoBean.list != null && !layerRelationPartnerInfoBean.list.isEmpty()) {
            if (mCurrentPage == 1) {
                mDataList = layerRelationPartnerInfoBean.list
            } else {
                if (mDataList != null)
                    mDataList!!.addAll(layerRelationPartnerInfoBean.list)
            }
        } else {
            if (mCurrentPage == 1) {
                showEmptyView()
            } else {
                toast(R.string.strAlreayLoadComplete)
            }
        }
        // Both summary texts are updated from the response even when its list is empty.
        tvQianZaiCount.text = "成功推荐人数：${layerRelationPartnerInfoBean.direct_num}"
        tvEarning.text = "获得推荐收益： ${layerRelationPartnerInfoBean.total_money} 元"
        myPartnerManagerSuccessUserListAdapter?.setList(mDataList)
    }


    fun getDataListError(simpleResponse: V2SimpleResponse) {
        showEmptyView()
    }

    // Beyond page 1 the list stays visible, so rows already loaded are not hidden by a failed or
    // empty later request.
    private fun showEmptyView() {
        if (mCurrentPage == 1) {
            llEmpty.visibility = View.VISIBLE
            rvList.visibility = View.GONE
        } else {
            llEmpty.visibility = View.GONE
            rvList.visibility = View.VISIBLE
        }
    }


    override fun getResId(): Int {
        return R.layout.frag_my_partner_manager_success_user_list
    }

    override fun initView(view: View) {

    }

    override fun initImmersionBar() {

    }
}
