/*
 * Lists joinable project items with pull-to-refresh and opens a detail screen when one is tapped.
 * Every onResume and every refresh sends the current page index and a page size of 10 through
 * mPresenter.getDataList. getDataListSuccess merges the returned page into mDataList and passes
 * that list to the adapter, while getDataListError falls back to the empty view. The click handler
 * reads the id from mDataList, which relies on the adapter being set from mDataList after each
 * change.
 */
package com.ixrelin.multiartplatform.wisdom.fragment

import android.os.Bundle
import android.view.View
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.wisdom.activity.WisdomProjectToJoinV2DetailActivity
import com.ixrelin.multiartplatform.wisdom.adapter.MyBeneficialWisdomCollectProjectToJoinListAdapter
import com.ixrelin.multiartplatform.wisdom.entity.ProjectInfoBean
import com.ixrelin.multiartplatform.wisdom.presenter.MyBeneficialWisdomCollectProjectToJoinListPresenter
import com.mirinor.baselibrary.base.BaseMvpFragment
import com.mirinor.baselibrary.entity.V2SimpleResponse
import kotlinx.android.synthetic.main.frag_my_beneficial_wisdom_collect_project_to_join_list.*

/**
 * 可参与项目列表
 */
class MyBeneficialWisdomCollectProjectToJoinListFragment : BaseMvpFragment<MyBeneficialWisdomCollectProjectToJoinListPresenter>(){
    override fun getResId(): Int = R.layout.frag_my_beneficial_wisdom_collect_project_to_join_list

    override fun getPresenter(): MyBeneficialWisdomCollectProjectToJoinListPresenter = MyBeneficialWisdomCollectProjectToJoinListPresenter()

    override fun initView(view: View?) {
    }

    override fun initData() {
        stfLayout.setOnRefreshListener {
            // Page 1 tells getDataListSuccess to replace rather than append.
            mCurrentPage = 1
            getListData()
        }
        stfLayout.setOnLoadMoreListener {
            getListData()
        }
        // Load more is disabled, so data is requested only by refresh and onResume.
        stfLayout.setEnableLoadMore(false)

        rvList.adapter = myBeneficialWisdomCollectProjectToJoinListAdapter
        myBeneficialWisdomCollectProjectToJoinListAdapter?.setList(mDataList)
        myBeneficialWisdomCollectProjectToJoinListAdapter?.setOnItemClickListener { adapter, view, position ->
            bundle= Bundle()
            // The id is taken from mDataList at the tapped position and sent under the key "id".
            bundle?.putString("id",mDataList?.get(position)?.id)
            startActivity(this, bundle,WisdomProjectToJoinV2DetailActivity::class.java)
        }
    }

    var bundle : Bundle? =null
    private var mCurrentPage = 1
    private var mDataList : MutableList<ProjectInfoBean>? = null
    // Example: with mCurrentPage 1, the request carries pageIndex "1" and pageSize "10".
    private fun getListData() {
        val map = hashMapOf<String, String>()
        map["pageIndex"] = mCurrentPage.toString()
        map["pageSize"] = "10"
        mPresenter.getDataList(map)
    }

    private val myBeneficialWisdomCollectProjectToJoinListAdapter: MyBeneficialWisdomCollectProjectToJoinListAdapter by lazy {
        MyBeneficialWisdomCollectProjectToJoinListAdapter()
    }


    override fun initImmersionBar() {

    }

    // Fetches on every resume, so the list is reloaded after returning from the detail screen.
    override fun onResume() {
        super.onResume()
        getListData()
    }

    // The list is made visible first, which clears any earlier empty state. Non-empty data becomes
    // mDataList on page 1 or is appended to it after that. Null or empty data shows the empty view
    // on page 1 and a toast on later pages.
    fun getDataListSuccess(detailInfoBean: OutLayerInfoBean<MutableList<ProjectInfoBean>?>) {
        stfLayout.finishRefresh()
        llEmpty.visibility = View.GONE
        rvList.visibility = View.VISIBLE

        val data = detailInfoBean.data
        if (data != null && data.isNotEmpty()) {
            if (mCurrentPage == 1) {
                // The returned list itself becomes mDataList, so later appends write into it.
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
        myBeneficialWisdomCollectProjectToJoinListAdapter?.setList(mDataList)
    }

    // Any error ends the refresh animation, and the empty view appears only on page 1.
    fun getDataListError(simpleResponse: V2SimpleResponse?) {
        stfLayout.finishRefresh()
        showEmptyView()
    }

    // On later pages the loaded items stay visible rather than being replaced by the empty view.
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
