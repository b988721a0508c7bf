/*
 * Shows a paged list of bound users, ten per page, inside a SmartRefreshLayout backed by
 * MyRedFansBindUserListAdapter. initData wires pull-to-refresh to reload page 1 and load-more to
 * advance the page, then requests page 1. getListData passes pageIndex and pageSize to the
 * presenter, which reports back through getDataListSuccess or getDataListError. On success the
 * total count goes into the host activity's tvAlreadyBindUser label, page 1 replaces the held list
 * and later pages are appended to it. mCurrentPage is shared by the request, the merge and the
 * empty-view choice, so it must still name the requested page when the callback arrives.
 */
package com.ixrelin.multiartplatform.mine.fragment

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.mine.activity.MyRedFansListActivity
import com.ixrelin.multiartplatform.mine.adapter.MyRedFansBindUserListAdapter
import com.ixrelin.multiartplatform.mine.entity.RedBindUserInfoBean
import com.ixrelin.multiartplatform.mine.presenter.MyRedFansBindUserListPresenter
import com.ixrelin.multiartplatform.utils.NumberUtils
import com.mirinor.baselibrary.base.BaseMvpFragment
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.util.HashMap

/**
 * The public callbacks getDataListSuccess and getDataListError are not called from inside this
 * class; the presenter is expected to call them.
 */
class MyRedFansBindUserListFragment : BaseMvpFragment<MyRedFansBindUserListPresenter>() {
    private val myRedFansBindUserListAdapter by lazy { MyRedFansBindUserListAdapter() }
    /**
     * Null until the first non-empty page arrives; from then on it is the list object from the
     * page-1 response, and later pages are added to it in place.
     */
    private var mDataList: MutableList<RedBindUserInfoBean>? = null
    /**
     * The 1-based page number sent as pageIndex.
     */
    private var mCurrentPage = 1

    companion object {
        fun newInstance(): MyRedFansBindUserListFragment {
            return MyRedFansBindUserListFragment()
        }
    }

    /**
     * 初始化ImmersionBar
     */
    override fun initImmersionBar() {
    }

    /**
     * 初始化View
     */
    override fun initView(view: View?) {
    }

    /**
     * 初始化数据
     */
    override fun initData() {
        // A refresh goes back to page 1 so the response replaces mDataList instead of being
        // appended to it.
        view!!.findViewById<SmartRefreshLayout>(R.id.stfLayout).setOnRefreshListener {
            mCurrentPage = 1
            getListData()
        }
        view!!.findViewById<SmartRefreshLayout>(R.id.stfLayout).setOnLoadMoreListener {
            mCurrentPage++
            getListData()
        }

        view!!.findViewById<RecyclerView>(R.id.rvList).adapter = myRedFansBindUserListAdapter
        // On a first start mDataList is still null, so the adapter stays empty until page 1
        // arrives.
        myRedFansBindUserListAdapter.setList(mDataList)
        mCurrentPage = 1
        getListData()
    }

    /**
     * 获取当前布局的资源ID
     */
    override fun getResId(): Int = R.layout.frag_my_red_fans_bind_user_list

    /**
     * 创建Presenter
     */
    override fun getPresenter() = MyRedFansBindUserListPresenter()

    private fun getListData() {
        val map: HashMap<String, String> = HashMap()
        map["pageIndex"] = mCurrentPage.toString()
        // The page size is a fixed string because the request map holds only strings.
        map["pageSize"] = "10"
        mPresenter.getDataList(map)
    }

    override fun onResume() {
        super.onResume()
    }

    fun getDataListSuccess(outLayerInfoBean: OutLayerInfoBean<MutableList<RedBindUserInfoBean>>) {
        val dataList = outLayerInfoBean.data
        // count must be non-null or the !! throws. Both branches write the same text and differ
        // only in how the activity is reached: a hard cast to MyRedFansListActivity when the
        // formatted count contains "+", and a null-safe call otherwise.
        if (NumberUtils.numThousand(outLayerInfoBean.count!!.toInt()).contains("+")) {
            (activity as MyRedFansListActivity).findViewById<TextView>(R.id.tvAlreadyBindUser)?.text =
                "已绑用户（${NumberUtils.numThousand(outLayerInfoBean.count!!.toInt())}）"
        } else {
            activity?.findViewById<TextView>(R.id.tvAlreadyBindUser)?.text =
                "已绑用户（${NumberUtils.numThousand(outLayerInfoBean.count!!.toInt())}）"
        }

        // The list is shown and load-more is turned on first; an empty result below may undo both.
        view!!.findViewById<LinearLayout>(R.id.llEmpty).visibility = View.GONE
        view!!.findViewById<RecyclerView>(R.id.rvList).visibility = View.VISIBLE
        view!!.findViewById<SmartRefreshLayout>(R.id.stfLayout).setEnableLoadMore(true)

        // Example: after page 2, a load-more requests page 3. If that page comes back empty,
        // load-more is switched off and a toast says loading is complete, while the rows from the
        // first two pages stay on screen.
        if (!dataList.isNullOrEmpty()) {
            if (mCurrentPage == 1) {
                mDataList = dataList
            } else {
                mDataList?.addAll(dataList)
            }
        } else {
            view!!.findViewById<SmartRefreshLayout>(R.id.stfLayout).setEnableLoadMore(false)
            if (mCurrentPage == 1) {
                showEmptyView()
            } else {
                toast(R.string.strAlreayLoadComplete)
            }
        }
        // The adapter always gets the whole accumulated list, not just the new page.
        myRedFansBindUserListAdapter.setList(mDataList)
    }

    fun getDataListError(v2SimpleResponse: V2SimpleResponse) {
        // Because showEmptyView checks mCurrentPage, a failed page 1 shows the empty view, while a
        // failed later page keeps the loaded rows visible.
        showEmptyView()
    }

    private fun showEmptyView() {
        if (mCurrentPage == 1) {
            view!!.findViewById<LinearLayout>(R.id.llEmpty).visibility = View.VISIBLE
            view!!.findViewById<RecyclerView>(R.id.rvList).visibility = View.GONE
        } else {
            view!!.findViewById<LinearLayout>(R.id.llEmpty).visibility = View.GONE
            view!!.findViewById<RecyclerView>(R.id.rvList).visibility = View.VISIBLE
        }
    }
}
