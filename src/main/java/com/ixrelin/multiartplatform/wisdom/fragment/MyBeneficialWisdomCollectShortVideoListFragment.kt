/*
 * Shows a three-column grid of collected short-video items, loaded through the presenter, and
 * opens PlayListActivity when an item is tapped. initData sets up the refresh layout and the grid.
 * onResume and pull-to-refresh then call getListData, and results come back through
 * getDataListSuccess or getDataListError. mDataList and mCurrentPage hold the state these steps
 * share: the page number decides whether a result replaces the list and whether an empty result
 * shows the empty view or a toast.
 */
package com.ixrelin.multiartplatform.wisdom.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.wisdom.activity.PlayListActivity
import com.ixrelin.multiartplatform.wisdom.adapter.MyBeneficialWisdomCollectShortVideoListAdapter
import com.ixrelin.multiartplatform.wisdom.entity.SchemeBean
import com.ixrelin.multiartplatform.wisdom.presenter.MyBeneficialWisdomCollectShortVideoListPresenter
import com.mirinor.baselibrary.base.BaseMvpFragment
import com.mirinor.baselibrary.entity.V2SimpleResponse
import kotlinx.android.synthetic.main.frag_my_beneficial_wisdom_collect_short_video_list.*
import java.util.HashMap

/**
 * 我的有益智慧我的短视频列表收藏
 */
class MyBeneficialWisdomCollectShortVideoListFragment() :
    BaseMvpFragment<MyBeneficialWisdomCollectShortVideoListPresenter>() {
    /**
     * Created on first access, so initData and the result handlers all use the same adapter
     * instance.
     */
    private val myBeneficialWisdomCollectShortVideoListAdapter: MyBeneficialWisdomCollectShortVideoListAdapter by lazy {
        MyBeneficialWisdomCollectShortVideoListAdapter()
    }
    /**
     * Stays null until a non-empty page arrives, so setList receives null before that.
     */
    private var mDataList: MutableList<SchemeBean>? = null
    /**
     * Only the refresh listener assigns it, always to 1, so requests ask for page 1 and a
     * non-empty result replaces mDataList.
     */
    private var mCurrentPage: Int = 1
    /**
     * Rebuilt on each item click and passed to PlayListActivity.
     */
    var bundle: Bundle? = null
    override fun getPresenter(): MyBeneficialWisdomCollectShortVideoListPresenter {
        return MyBeneficialWisdomCollectShortVideoListPresenter()
    }

    override fun getResId(): Int {
        return R.layout.frag_my_beneficial_wisdom_collect_short_video_list
    }

    override fun initView(view: View?) {
    }

    override fun initData() {
        stfLayout.setOnRefreshListener {
            mCurrentPage = 1
            getListData()
        }
        stfLayout.setOnLoadMoreListener {
            getListData()
        }
        // Load-more is switched off, so only refresh and onResume send requests.
        stfLayout.setEnableLoadMore(false)

        // Three items per row, scrolling vertically.
        rvList.layoutManager = GridLayoutManager(activity, 3,RecyclerView.VERTICAL,false)
        rvList.adapter = myBeneficialWisdomCollectShortVideoListAdapter
        myBeneficialWisdomCollectShortVideoListAdapter?.setList(mDataList)
        // Sends the tapped position as "index" with "type" "1", so the play screen receives which
        // item was chosen.
        myBeneficialWisdomCollectShortVideoListAdapter?.setOnItemClickListener { adapter, view, position ->
            bundle = Bundle()
            bundle?.putInt("index", position)
            bundle?.putString("type", "1")
            startActivity(this, bundle, PlayListActivity::class.java)
        }
    }

    /**
     * Requests the current page with a fixed page size of 10.
     */
    private fun getListData() {
        val param: MutableMap<String, String> = HashMap()
        param["pageIndex"] = mCurrentPage.toString()
        param["pageSize"] = "10"
        mPresenter.getDataList(param)
    }

    override fun initImmersionBar() {
    }

    /**
     * Reloads on every resume, including the first one after initData has wired the views.
     */
    override fun onResume() {
        super.onResume()
        getListData()
    }

    /**
     * The grid is shown first. A null or empty result on page 1 then switches to the empty view,
     * while on a later page it only shows a toast. A non-empty page 1 replaces mDataList, and
     * later pages append to it.
     */
    fun getDataListSuccess(detailInfoBean: OutLayerInfoBean<MutableList<SchemeBean>>) {
        stfLayout.finishRefresh()
        llEmpty.visibility = View.GONE
        rvList.visibility = View.VISIBLE
        if (detailInfoBean.data.isNullOrEmpty()) {
            if (mCurrentPage == 1) {
                showEmptyView()
            } else {
                toast(R.string.strAlreayLoadComplete)
            }
        } else {
            if (mCurrentPage == 1) {
                mDataList = detailInfoBean.data
            } else {
                mDataList?.addAll(detailInfoBean.data!!)
            }
        }
        // Runs in every branch, so after an empty result the adapter keeps whatever mDataList
        // already held.
        myBeneficialWisdomCollectShortVideoListAdapter?.setList(mDataList)
    }

    /**
     * Any error while on page 1 hides the grid behind the empty view.
     */
    fun getDataListError(simpleResponse: V2SimpleResponse) {
        stfLayout.finishRefresh()
        showEmptyView()
    }

    /**
     * The empty view is used only for the first page; on later pages the existing grid stays
     * visible.
     */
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
