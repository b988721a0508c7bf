/*
 * Shows a paged list of red packet detail records for the id passed in the arguments, requesting
 * pages of ten with type 2 through the presenter. initData wires pull-to-refresh and load-more to
 * one shared page counter, then fetches page 1. The presenter answers through getDataListSuccess
 * or getDataListError, which stop the refresh and load-more animations, replace or extend the
 * cached list, and switch between the list and the empty placeholder. On success the
 * remaining-count and remaining-money labels of the host activity are also updated, so the
 * fragment expects to sit inside MyRedDetailsListActivity.
 */
package com.ixrelin.multiartplatform.mine.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.entity.OutLayerRedInfoBean
import com.ixrelin.multiartplatform.mine.activity.MyRedDetailsListActivity
import com.ixrelin.multiartplatform.mine.adapter.MyRedToReceiveListAdapter
import com.ixrelin.multiartplatform.mine.entity.RedDetailInfoBean
import com.ixrelin.multiartplatform.mine.presenter.MyRedIndirectlyToReceiveListPresenter
import com.ixrelin.multiartplatform.utils.StringUtils
import com.mirinor.baselibrary.base.BaseMvpFragment
import com.mirinor.baselibrary.entity.V2SimpleResponse
import kotlinx.android.synthetic.main.frag_my_red_to_receive_list.*

class MyRedIndirectlyToReciveListFragment : BaseMvpFragment<MyRedIndirectlyToReceiveListPresenter>() {
    private val myRedToReceiveListAdapter by lazy { MyRedToReceiveListAdapter() }
    // Holds every page loaded since the last page-1 reply: a page-1 reply replaces it with the
    // returned list, and later pages are appended to it.
    private var mDataList: MutableList<RedDetailInfoBean>? = null
    private var strId: String? = ""
    // Sent as pageIndex and starting at 1; both presenter callbacks read it to choose between
    // replacing and appending.
    private var mCurrentPage =1
    companion object {
        /**
         * Stores the id under the "id" key, and initData reads it back from that same key, so the
         * two keys must match.
         */
        fun newInstance(strIds: String?): MyRedIndirectlyToReciveListFragment {
            val fragment = MyRedIndirectlyToReciveListFragment()
            val args = Bundle()
            args.putString("id", strIds)
            fragment.arguments = args
            return fragment
        }
    }
    override fun getResId(): Int {
        return R.layout.frag_my_red_to_receive_list
    }

    override fun initImmersionBar() {
    }

    override fun initView(rootView: View) {
    }
    override fun getPresenter(): MyRedIndirectlyToReceiveListPresenter {
        return MyRedIndirectlyToReceiveListPresenter()
    }
    override fun initData() {
        strId = arguments?.getString("id")
        stfLayout.setOnRefreshListener{
            mCurrentPage = 1
            getListData()
        }
        // The page number is raised before the request; it is lowered again if the request
        // fails, and is not lowered if the page comes back empty.
        stfLayout.setOnLoadMoreListener {
            mCurrentPage++
            getListData()
        }
        rvList.adapter = myRedToReceiveListAdapter
        myRedToReceiveListAdapter.setList(mDataList)

        mCurrentPage =1
        getListData()
    }

    private fun getListData() {
        val param = HashMap<String, String>()
        // Every request carries the same id, type and page size; only pageIndex changes between
        // calls.
        param["id"] = strId.toString()
        param["type"] = "2"
        param["pageIndex"] = mCurrentPage.toString()
        param["pageSize"] = "10"
        mPresenter.getDataList(param)
    }

    override fun onResume() {
        super.onResume()

    }


    fun getDataListSuccess(outLayerInfoBean: OutLayerRedInfoBean<MutableList<RedDetailInfoBean>>) {
        stfLayout.finishRefresh()
        stfLayout.finishLoadMore()
        val dataList = outLayerInfoBean.data
        var strCount ="0"
        // total_count falls back to "0" when it is empty, so with a remain_count of 3 the label
        // reads "3/0" rather than "3/".
        if (!StringUtils.isEmpty(outLayerInfoBean.total_count)){
            strCount = outLayerInfoBean.total_count
        }
        (activity as MyRedDetailsListActivity).findViewById<TextView>(R.id. tvRemainCount).text =  outLayerInfoBean.remain_count.toString()+"/"+strCount
        (activity as MyRedDetailsListActivity).findViewById<TextView>(R.id. tvRemainMoney).text =  outLayerInfoBean.remain_money.toString()


        llEmpty.visibility = View.GONE
        rvList.visibility = View.VISIBLE
        stfLayout.setEnableLoadMore(true)

        // Load more is re-enabled on every success and is switched off only when a page comes back
        // empty or null.
        if (dataList?.isNotEmpty() == true) {
            if (mCurrentPage == 1) {
                mDataList = dataList
            } else {
                mDataList?.addAll(dataList)
            }
        } else {
            stfLayout.setEnableLoadMore(false)
            if (mCurrentPage == 1) {
                showEmptyView()
            } else {
                toast(R.string.strAlreayLoadComplete)
            }
        }
        myRedToReceiveListAdapter.setList(mDataList)
    }

    fun getDataListError( baseBean: V2SimpleResponse?) {
        stfLayout.finishRefresh()
        stfLayout.finishLoadMore()
        // showEmptyView runs before the page is rolled back, so a failed page 3 keeps the list
        // visible and then resets the counter to 2, while a failed page 1 shows the placeholder.
        showEmptyView()
        if (mCurrentPage > 1) {
            mCurrentPage--
        }
    }

    /**
     * 空的时候占位图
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
