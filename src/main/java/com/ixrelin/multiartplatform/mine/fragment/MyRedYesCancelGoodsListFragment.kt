/*
 * Shows a paged list of red-packet goods orders, requested with type "1" and ten per page, inside
 * a refresh and load-more layout. initData hooks pull-to-refresh and load-more to getListData,
 * which hands the page parameters to the presenter. Results come back through getDataListSuccess
 * or getDataListError. mCurrentPage is the state they share: the success handler reads it to
 * choose between replacing and appending, and the error handler steps it back.
 */
package com.ixrelin.multiartplatform.mine.fragment

import android.view.View
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.home.entity.RedPacketGoodsOrderInfoBean
import com.ixrelin.multiartplatform.mine.adapter.MyRedCancelGoodsListAdapter
import com.ixrelin.multiartplatform.mine.presenter.MyRedYesCancelGoodsListPresenter
import com.mirinor.baselibrary.base.BaseMvpFragment
import com.mirinor.baselibrary.entity.V2SimpleResponse
import kotlinx.android.synthetic.main.frag_common_list.*

class MyRedYesCancelGoodsListFragment : BaseMvpFragment<MyRedYesCancelGoodsListPresenter>() {

    companion object {

        fun newInstance(): MyRedYesCancelGoodsListFragment {
            return MyRedYesCancelGoodsListFragment()
        }
    }

    // Stays null until the first page succeeds. Page 1 replaces it with the response list itself,
    // and later pages append into that same list.
    private var mDataList: MutableList<RedPacketGoodsOrderInfoBean>? = null
    private val mListAdapter by lazy {
        MyRedCancelGoodsListAdapter()
    }
    // The page is 1-based, and load-more raises it before the request is sent.
    private var mCurrentPage = 1
    override fun getPresenter(): MyRedYesCancelGoodsListPresenter {
        return MyRedYesCancelGoodsListPresenter()
    }

    override fun initView(view: View) {
    }

    override fun getResId(): Int {
        return R.layout.frag_common_list
    }

    override fun initData() {
        stfLayout.setOnRefreshListener {
            mCurrentPage = 1
            getListData()
        }
        stfLayout.setOnLoadMoreListener {
            // Raised before the request so getListData sends the new number. If that page fails,
            // getDataListError steps it back so the same page is asked for next time.
            mCurrentPage += 1
            getListData()
        }
        rvList.adapter = mListAdapter
        mListAdapter?.setList(mDataList)

        // A fresh load always starts at page 1, whatever page an earlier session reached.
        mCurrentPage = 1
        getListData()
    }

    override fun initImmersionBar() {
    }

    private fun getListData() {
        val params = HashMap<String, String>()
        params["type"] = "1"
        params["pageIndex"] = mCurrentPage.toString()
        params["pageSize"] = "10"
        mPresenter.getDataList(params)
    }

    override fun onResume() {
        super.onResume()

    }

    fun getDataListSuccess(outLayerInfoBean: OutLayerInfoBean<MutableList<RedPacketGoodsOrderInfoBean>>) {
        stfLayout.finishRefresh()
        stfLayout.finishLoadMore()
        val data = outLayerInfoBean.data
        llEmpty.visibility = View.GONE
        rvList.visibility = View.VISIBLE
        // 先打开可以刷新的命令
        stfLayout.setEnableLoadMore(true)
        // If page 3 comes back empty, the list keeps pages 1 and 2, a toast appears, and load-more
        // stays off until a later success, such as a refresh, turns it on again.
        if (data.isNullOrEmpty()) {
            // 关闭可以刷新的命令
            stfLayout.setEnableLoadMore(false)
            if (mCurrentPage == 1) {
                showEmptyView()
            } else {
                toast(R.string.strAlreayLoadComplete)
            }
        } else {
            if (mCurrentPage == 1) {
                mDataList = data
            } else {
                mDataList?.addAll(data)
            }
        }
        // This runs on every branch, so an empty later page just re-sets the unchanged list.
        mListAdapter?.setList(mDataList)
    }


    // The error is ignored. On page 1 the list is hidden, and a failed load-more page is
    // requested again next time.
    fun getDataListError(simpleResponse: V2SimpleResponse?) {
        stfLayout.finishRefresh()
        stfLayout.finishLoadMore()
        showEmptyView()
        if (mCurrentPage > 1) {
            mCurrentPage -= 1
        }
    }

    // The placeholder is shown only on page 1. On later pages the rows already loaded stay
    // visible.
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
