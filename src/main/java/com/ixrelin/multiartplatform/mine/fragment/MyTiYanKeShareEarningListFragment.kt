/*
 * Shows the user's share-earning list ten rows per page, using the same refresh and load-more
 * flow. The listeners set mCurrentPage and call getListData, which passes the page parameters to
 * the presenter. The presenter answers through getListSuccess or getListError. Both handlers read
 * mCurrentPage to decide between showing the placeholder, replacing the list and appending to it,
 * and on a failed or empty later page they step it back.
 */
package com.ixrelin.multiartplatform.mine.fragment

import android.view.View
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.mine.adapter.MyTiYanKeShareEarningListAdapter
import com.ixrelin.multiartplatform.mine.entity.TiYanKeShareEarningListBean
import com.ixrelin.multiartplatform.mine.presenter.MyTiYanKeShareEarningListPresenter
import com.mirinor.baselibrary.base.BaseMvpFragment
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import kotlinx.android.synthetic.main.frag_my_tiyanke_share_earning_list.*

class MyTiYanKeShareEarningListFragment : BaseMvpFragment<MyTiYanKeShareEarningListPresenter>() {

    private var mDataList: MutableList<TiYanKeShareEarningListBean>? = null
    private val myTiYanKeShareEarningListAdapter by lazy {
        MyTiYanKeShareEarningListAdapter()
    }
    // The page is 1-based. Only the refresh listener resets it, so the first load relies on its
    // starting value.
    private var mCurrentPage = 1

    override fun getPresenter(): MyTiYanKeShareEarningListPresenter {
        return MyTiYanKeShareEarningListPresenter()
    }

    override fun initView(view: View) {
    }

    override fun initData() {
        stfLayout.setOnRefreshListener {
            mCurrentPage = 1
            getListData()
        }
        stfLayout.setOnLoadMoreListener {
            mCurrentPage += 1
            getListData()
        }
        rvList.adapter = myTiYanKeShareEarningListAdapter
        myTiYanKeShareEarningListAdapter?.setList(mDataList)
        // Unlike the red-packet list, mCurrentPage is not reset here before the first request.
        getListData()
    }

    private fun getListData() {
        val params = HashMap<String, String>()
        params["pageIndex"] = mCurrentPage.toString()
        params["pageSize"] = "10"
        mPresenter.getDataList(params)
    }

    override fun getResId(): Int {
        return R.layout.frag_my_tiyanke_share_earning_list
    }

    override fun initImmersionBar() {
    }


    fun getListSuccess(v2GeneralResult: V2GeneralResult<*>?) {
        stfLayout.finishRefresh()
        stfLayout.finishLoadMore()
        // Only the wrapper type is checked at runtime. Because of erasure, the element type of the
        // list is not checked.
        val info = v2GeneralResult?.result as OutLayerInfoBean<MutableList<TiYanKeShareEarningListBean>>
        llEmpty.visibility = View.GONE
        rvList.visibility = View.VISIBLE
        val data = info.data
        // Unlike the red-packet list, load-more is never disabled. Each pull past the end
        // asks for the same next page again and shows the toast again.
        if (data.isNullOrEmpty()) {
            if (mCurrentPage == 1) {
                showEmptyView()
            } else {
                // For example, if page 3 is empty it goes back to 2, and the next pull asks for
                // page 3 again.
                mCurrentPage -= 1
                toast(R.string.strAlreayLoadComplete)
            }
        } else {
            if (mCurrentPage == 1) {
                mDataList = data
            } else {
                // Appends into the list the adapter already holds. Page 1 replaced the reference
                // with the response list.
                mDataList?.addAll(data)
            }
        }
        myTiYanKeShareEarningListAdapter?.setList(mDataList)
    }


    // A failed page 1 shows the placeholder. On a failed later page the list stays visible and the
    // page number is stepped back, so the next pull retries it.
    fun getListError(simpleResponse: V2SimpleResponse?) {
        stfLayout.finishRefresh()
        stfLayout.finishLoadMore()
        showEmptyView()
        if (mCurrentPage > 1) {
            mCurrentPage -= 1
        }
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
