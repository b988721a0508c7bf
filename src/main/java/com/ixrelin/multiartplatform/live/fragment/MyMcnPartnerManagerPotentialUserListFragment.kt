/*
 * Shows a paged list of potential referral users, headed by their count and expected earnings.
 * getListData sends page requests to the presenter, which answers through getDataListSuccess or
 * getDataListError. mCurrentPage decides whether a reply replaces or extends mDataList, which is
 * then passed to the adapter. Refresh and onResume restart at page 1, and load more asks for the
 * next page.
 */
package com.ixrelin.multiartplatform.live.fragment

import android.view.View

import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.live.adapter.MyMcnPartnerManagerPotentialUserListAdapter
import com.ixrelin.multiartplatform.live.entity.McnRelationPartnerInfoBean
import com.ixrelin.multiartplatform.live.entity.OutLayerMcnPartnerInfoBean
import com.ixrelin.multiartplatform.live.presenter.MyMcnPartnerManagerPotentialListPresenter
import com.mirinor.baselibrary.base.BaseMvpFragment
import com.mirinor.baselibrary.entity.V2SimpleResponse
import kotlinx.android.synthetic.main.frag_my_partner_manager_potential_user_list.*

import java.util.HashMap

/**
 * 合伙人-潜在用户列表
 */
class MyMcnPartnerManagerPotentialUserListFragment : BaseMvpFragment<MyMcnPartnerManagerPotentialListPresenter>() {

    private val myPartnerManagerPotentialUserListAdapter: MyMcnPartnerManagerPotentialUserListAdapter by lazy {
        MyMcnPartnerManagerPotentialUserListAdapter()
    }

    override fun getPresenter(): MyMcnPartnerManagerPotentialListPresenter {
        return MyMcnPartnerManagerPotentialListPresenter()
    }

    override fun getResId(): Int {
        return R.layout.frag_my_partner_manager_potential_user_list
    }

    override fun initImmersionBar() {

    }

    /**
     * The page number starts at 1 and is sent as "current". The callbacks also read it to tell the
     * first page from later ones.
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
        rvList.adapter = myPartnerManagerPotentialUserListAdapter
        // mDataList stays null until a page with items arrives, and it is handed to the adapter
        // again after each reply.
        myPartnerManagerPotentialUserListAdapter?.setList(mDataList)
    }

    private fun getListData() {
        val hashMap = HashMap<String, String>()
        hashMap["current"] = mCurrentPage.toString()
        hashMap["size"] = "10"
        mPresenter.getDataList(hashMap)
    }

    private var mDataList: MutableList<McnRelationPartnerInfoBean>? = null
    override fun onResume() {
        super.onResume()
        // Reloads from page 1 on every resume, so the list is replaced rather than appended to.
        mCurrentPage = 1
        getListData()
    }

    fun getDataListSuccess(infoBean: OutLayerMcnPartnerInfoBean) {
        llEmpty.visibility = View.GONE
        rvList.visibility = View.VISIBLE
        val dataList = infoBean.datas
        // An empty first page shows the empty view. An empty later page means the end was reached,
        // so shown items stay. For example, after two pages of 10 the list holds 20, and an empty
        // page 3 only shows a toast.
        if (dataList.isNullOrEmpty()) {
            if (mCurrentPage == 1) {
                showEmptyView()
            } else {
                toast(R.string.strAlreayLoadComplete)
            }
        } else {
            if (mCurrentPage == 1) {
                // Page 1 takes the reply's own list, and later pages append to that same list.
                mDataList = dataList
            } else {
                mDataList?.addAll(dataList)
            }
        }
        // The header totals are refreshed from every successful reply, even one without items.
        tvQianZaiCount.text = "潜在推荐人数：${infoBean.total}"
        tvEarning.text = "预计获得推荐收益： ${infoBean.totalMoney} 元"
        myPartnerManagerPotentialUserListAdapter?.setList(mDataList)
    }

    fun getDataListError(simpleResponse: V2SimpleResponse?) {
        // On page 1 this hides the list, but on later pages the loaded items stay visible.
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
