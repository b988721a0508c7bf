/*
 * Shows a paged list of red packet details for one id, and also fills summary views that belong to
 * the hosting MyRedDetailsListActivity. The id comes from the "id" argument set by newInstance.
 * initData wires refresh and load-more, then loads page 1 at once. Results arrive via
 * getDataListSuccess or getDataListError: page 1 replaces mDataList and drives the empty view,
 * later pages append, and an empty page turns load-more off until the next success.
 */
package com.ixrelin.multiartplatform.mine.fragment

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.entity.OutLayerRedInfoBean
import com.ixrelin.multiartplatform.mine.activity.MyRedDetailsListActivity
import com.ixrelin.multiartplatform.mine.adapter.MyRedToReceiveListAdapter
import com.ixrelin.multiartplatform.mine.entity.RedDetailInfoBean
import com.ixrelin.multiartplatform.mine.presenter.MyRedDirectlyToReceiveListPresenter
import com.ixrelin.multiartplatform.utils.StringUtils
import com.mirinor.baselibrary.base.BaseMvpFragment
import com.mirinor.baselibrary.entity.V2SimpleResponse
import kotlinx.android.synthetic.main.frag_my_red_to_receive_list.*

class MyRedDirectlyToReceiveListFragment() :
    BaseMvpFragment<MyRedDirectlyToReceiveListPresenter>() {
    override fun getPresenter() = MyRedDirectlyToReceiveListPresenter()

    private var mDataList: MutableList<RedDetailInfoBean>? = null
    private val myRedToReceiveListAdapter by lazy { MyRedToReceiveListAdapter() }
    private var mCurrentPage = 1
    // Read from the arguments in initData before the first request is made.
    var strId: String = ""

    companion object {
        /**
         * The id is stored in the arguments bundle so it comes back with the fragment when the
         * system recreates it.
         */
        fun newInstance(id: String?): MyRedDirectlyToReceiveListFragment {
            val fragment = MyRedDirectlyToReceiveListFragment()
            var bundle = Bundle()
            bundle.putString("id", id)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getResId(): Int {
        return R.layout.frag_my_red_to_receive_list
    }

    override fun initView(view: View?) {
    }

    override fun initData() {
        strId = arguments?.getString("id").toString()
        stfLayout.setOnRefreshListener {
            mCurrentPage = 1
            getListData()
        }
        stfLayout.setOnLoadMoreListener {
            mCurrentPage++
            getListData()
        }
        rvList.adapter = myRedToReceiveListAdapter
        myRedToReceiveListAdapter?.setList(mDataList)
        mCurrentPage = 1
        getListData()
    }

    private fun getListData() {
        val map = HashMap<String, String>()
        map["id"] = strId!!
        // Only the id, the fixed type "1" and a page window of 10 rows are sent.
        map["type"] = "1"
        map["pageIndex"] = mCurrentPage.toString() + ""
        map["pageSize"] = "10"
        mPresenter.getDataList(map)
    }

    override fun initImmersionBar() {
    }

    override fun onResume() {
        super.onResume()
    }

    fun getDataListSuccess(outLayerInfoBean: OutLayerRedInfoBean<MutableList<RedDetailInfoBean>>) {
        val data = outLayerInfoBean.data
        // total_count falls back to "0", so the header reads remain/total, e.g. remain_count "3"
        // with an empty total_count shows "3/0". The header views are reached through a cast to
        // MyRedDetailsListActivity, so any other host throws ClassCastException.
        var total_count = "0"
        if (!StringUtils.isEmpty(outLayerInfoBean.total_count)) {
            total_count = outLayerInfoBean.total_count
        }
        (activity as MyRedDetailsListActivity).findViewById<TextView>(R.id.tvRemainCount).text =
            outLayerInfoBean.remain_count + "/" + total_count
        (activity as MyRedDetailsListActivity).findViewById<TextView>(R.id.tvRemainMoney).text =
            outLayerInfoBean.remain_money + ""
        // The URL text is written only when a URL is present; the tips row is hidden in both
        // cases.
        if (!StringUtils.isEmpty(outLayerInfoBean.url)) {
            (activity as MyRedDetailsListActivity).findViewById<LinearLayout>(R.id.llBottomTips).visibility = View.GONE
            (activity as MyRedDetailsListActivity).findViewById<TextView>(R.id.tvActionUrl).text = outLayerInfoBean.url + ""
        } else {
            (activity as MyRedDetailsListActivity).findViewById<LinearLayout>(R.id.llBottomTips).visibility = View.GONE
        }
        llEmpty.visibility = View.GONE
        rvList.visibility = View.VISIBLE
        // Load-more is switched back on with each success, so a refresh after reaching the end
        // allows paging again.
        stfLayout.setEnableLoadMore(true)
        if (data != null && !data.isEmpty()) {
            if (mCurrentPage == 1) {
                // The returned list is kept, because later pages are appended to it in place.
                mDataList = data
            } else {
                mDataList?.addAll(data)
            }
        } else {
            // An empty page means there are no more rows, so load-more is turned off. On page 1
            // the empty view is shown; on later pages only a toast appears.
            stfLayout.setEnableLoadMore(false)
            if (mCurrentPage == 1) {
                showEmptyView()
            } else {
                toast(R.string.strAlreayLoadComplete)
            }
        }
        myRedToReceiveListAdapter?.setList(mDataList)
    }

    fun getDataListError(simpleResponse: V2SimpleResponse) {
        showEmptyView()
    }

    private fun showEmptyView() {
        // After an error on page 2 or above, the rows already loaded stay visible.
        if (mCurrentPage == 1) {
            llEmpty.visibility = View.VISIBLE
            rvList.visibility = View.GONE
        } else {
            llEmpty.visibility = View.GONE
            rvList.visibility = View.VISIBLE
        }
    }
}
