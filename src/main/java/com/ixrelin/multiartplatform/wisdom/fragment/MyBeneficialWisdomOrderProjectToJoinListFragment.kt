/*
 * Shows a paged list of project items and opens a detail screen for the tapped one. Refresh,
 * resume and load-more set mCurrentPage and then call getListData, which requests that page with a
 * size of 10 from the presenter. getDataListSuccess and getDataListError take the outcome. Each
 * one ends both pull indicators. The success callback then replaces mDataList for page 1 and
 * appends to it for later pages before handing it to the adapter. mCurrentPage is read by both
 * callbacks, so it must match the request whose result is being handled.
 */
package com.ixrelin.multiartplatform.wisdom.fragment

import android.os.Bundle
import android.view.View
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.wisdom.activity.MyBeneficialWisdomProjectToJoinOrderDetailActivity
import com.ixrelin.multiartplatform.wisdom.adapter.MyBeneficialWisdomOrderProjectToJoinListAdapter
import com.ixrelin.multiartplatform.wisdom.entity.ProjectInfoBean
import com.ixrelin.multiartplatform.wisdom.presenter.MyBeneficialWisdomOrderProjectToJoinListPresenter
import com.mirinor.baselibrary.base.BaseMvpFragment
import com.mirinor.baselibrary.entity.V2SimpleResponse
import kotlinx.android.synthetic.main.frag_my_beneficial_wisdom_order_project_to_join_list.*

class MyBeneficialWisdomOrderProjectToJoinListFragment :
    BaseMvpFragment<MyBeneficialWisdomOrderProjectToJoinListPresenter>() {

    override fun initView(view: View) {
    }

    // A new Bundle per tap, holding the tapped item under "content" for the detail activity.
    var bundle: Bundle? = null

    // Null until a non-empty first page loads; page 1 replaces it, later pages extend it, and the
    // adapter always shows this list.
    private var mDataList: MutableList<ProjectInfoBean>? = null
    private val myBeneficialWisdomOrderProjectToJoinListAdapter
            by lazy {
                MyBeneficialWisdomOrderProjectToJoinListAdapter()
            }
    // One-based page index sent as pageIndex and compared with 1 by the callbacks.
    private var mCurrentPage = 1

    override fun getPresenter(): MyBeneficialWisdomOrderProjectToJoinListPresenter {
        return MyBeneficialWisdomOrderProjectToJoinListPresenter()
    }

    override fun getResId(): Int =
        R.layout.frag_my_beneficial_wisdom_order_project_to_join_list

    override fun initData() {
        stfLayout.setOnRefreshListener {
            mCurrentPage = 1
            getListData()
        }

        stfLayout.setOnLoadMoreListener {
            // The page counter is advanced before the request and is rolled back on error, but not
            // on an empty page.
            mCurrentPage++
            getListData()
        }
        rvList.adapter = myBeneficialWisdomOrderProjectToJoinListAdapter
        myBeneficialWisdomOrderProjectToJoinListAdapter.setList(mDataList)
        myBeneficialWisdomOrderProjectToJoinListAdapter.setOnItemClickListener { adapter, view, position ->
            bundle = Bundle()
            // The tapped position indexes mDataList, the same list the adapter was given.
            bundle?.putParcelable("content", mDataList?.get(position))
            startActivity(
                this,
                bundle,
                MyBeneficialWisdomProjectToJoinOrderDetailActivity::class.java
            )
        }
    }

    // For example, page 2 sends pageIndex "2" and pageSize "10".
    private fun getListData() {
        val params = HashMap<String, String>()
        params["pageIndex"] = mCurrentPage.toString()
        params["pageSize"] = "10"
        mPresenter.getDataList(params)
    }

    override fun initImmersionBar() {
    }

    override fun onResume() {
        super.onResume()
        // Reloads from the first page on each resume, replacing the list.
        mCurrentPage = 1
        getListData()
    }

    // Page 1 with items replaces the list; page 2 with 10 items makes 10 into 20; an empty page 1
    // shows the empty view; an empty later page only shows a toast.
    fun getDataListSuccess(detailInfoBean: OutLayerInfoBean<MutableList<ProjectInfoBean>>) {
        stfLayout.finishRefresh()
        stfLayout.finishLoadMore()
        // The list is made visible first, so a list hidden by an earlier empty view returns unless
        // this page is an empty page 1.
        llEmpty.visibility = View.GONE
        rvList.visibility = View.VISIBLE
        val dataList = detailInfoBean.data
        if (dataList == null || dataList.isEmpty()) {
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
        // Called on all branches, so the adapter gets the same list even when nothing changed.
        myBeneficialWisdomOrderProjectToJoinListAdapter.setList(mDataList)
    }

    // On page 1 the empty view replaces the list; on a later page the loaded items stay and the
    // counter drops by one so the same page is requested again.
    fun getDataListError(simpleResponse: V2SimpleResponse?) {
        stfLayout.finishRefresh()
        stfLayout.finishLoadMore()
        showEmptyView()
        if (mCurrentPage > 1) mCurrentPage--
    }

    // Only page 1 hides the list; later pages keep showing what was already loaded.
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
