/*
 * Shows a paged list of SchemeBean items loaded through the presenter, with pull-to-refresh,
 * load-more and a reload on every resume. mCurrentPage is the shared state. Refresh and onResume
 * reset it to 1, load-more raises it, and the presenter's callbacks read it to decide whether to
 * replace or append the data and whether to show the empty view. A failed load lowers the page
 * again. Tapping a row opens the detail activity with that row's SchemeBean as the "content"
 * parcelable.
 */
package com.ixrelin.multiartplatform.wisdom.fragment

import android.os.Bundle
import android.view.View
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.wisdom.activity.MyBeneficialWisdomVideoCaseOrderDetailActivity
import com.ixrelin.multiartplatform.wisdom.adapter.MyBeneficialWisdomOrderShortVideoListAdapter
import com.ixrelin.multiartplatform.wisdom.entity.SchemeBean
import com.ixrelin.multiartplatform.wisdom.presenter.MyBeneficialWisdomOrderShortVideoListPresenter
import com.mirinor.baselibrary.base.BaseMvpFragment
import com.mirinor.baselibrary.entity.V2SimpleResponse
import kotlinx.android.synthetic.main.frag_my_beneficial_wisdom_order_short_video_list.*
import java.util.HashMap

class MyBeneficialWisdomOrderShortVideoListFragment : BaseMvpFragment<MyBeneficialWisdomOrderShortVideoListPresenter>() {
    override fun getPresenter(): MyBeneficialWisdomOrderShortVideoListPresenter = MyBeneficialWisdomOrderShortVideoListPresenter()

    private val myBeneficialWisdomOrderShortVideoListAdapter: MyBeneficialWisdomOrderShortVideoListAdapter by lazy {
        MyBeneficialWisdomOrderShortVideoListAdapter()
    }
    /**
     * Sent as pageIndex; 1 means the response replaces the list, anything above 1 means it is
     * appended.
     */
    private var mCurrentPage: Int = 1
    /**
     * Stays null until page 1 first returns items, so the adapter is first given null.
     */
    private var mDataList: MutableList<SchemeBean>? = null

    var bundle: Bundle? = null

    override fun initData() {
        stfLayout.setOnRefreshListener {
            mCurrentPage = 1
            getListData()
        }
        stfLayout.setOnLoadMoreListener {
            // Raised before the request; getDataListError lowers it again so a failed page is
            // requested again on the next load-more.
            mCurrentPage++
            getListData()
        }
        rvList.adapter = myBeneficialWisdomOrderShortVideoListAdapter
        myBeneficialWisdomOrderShortVideoListAdapter.setList(mDataList)
        myBeneficialWisdomOrderShortVideoListAdapter.setOnItemClickListener { adapter, view, i ->
            bundle = Bundle()
            // i indexes mDataList, the same list last handed to the adapter, so the row and the
            // bean match.
            bundle?.putParcelable("content", mDataList?.get(i))
            startActivity(this, bundle, MyBeneficialWisdomVideoCaseOrderDetailActivity::class.java)
        }
    }

    private fun getListData() {
        val map = HashMap<String, String>()
        map["pageIndex"] = mCurrentPage.toString()
        map["pageSize"] = "10"
        mPresenter.getDataList(map)
    }

    override fun initView(view: View) {

    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first, and reloads from page 1.
        mCurrentPage = 1
        getListData()
    }

    override fun getResId(): Int {
        return R.layout.frag_my_beneficial_wisdom_order_short_video_list
    }

    /**
     * Both indicators are stopped because either a refresh or a load-more may be pending. An empty
     * page 3, for example, only toasts and leaves mDataList unchanged.
     */
    fun getDataListSuccess(detailInfoBean: OutLayerInfoBean<MutableList<SchemeBean>?>) {
        stfLayout.finishRefresh()
        stfLayout.finishLoadMore()
        llEmpty.visibility = View.GONE
        rvList.visibility = View.VISIBLE
        if (detailInfoBean.data == null || detailInfoBean.data!!.size == 0) {
            if (mCurrentPage == 1) {
                showEmptyView()
            } else {
                toast(R.string.strAlreayLoadComplete)
            }
        } else {
            if (mCurrentPage == 1) {
                // Keeps the response's list itself, so later pages are appended into that same
                // object.
                mDataList = detailInfoBean.data
            } else {
                mDataList?.addAll(detailInfoBean.data!!)
            }
        }
        // Runs on every branch; after an empty page 1, mDataList still holds the old rows, but
        // rvList is hidden by showEmptyView.
        myBeneficialWisdomOrderShortVideoListAdapter.setList(mDataList)

    }

    fun getDataListError(simpleResponse: V2SimpleResponse) {
        stfLayout.finishRefresh()
        stfLayout.finishLoadMore()
        // If page 2 fails, showEmptyView keeps the list visible and the page drops back to 1.
        showEmptyView()
        if (mCurrentPage > 1) mCurrentPage--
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

    override fun initImmersionBar() {

    }

}
