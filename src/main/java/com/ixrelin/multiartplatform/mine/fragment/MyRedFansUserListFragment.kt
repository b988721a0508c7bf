/*
 * Shows a paged list of fan users, ten per page, with pull-to-refresh and load-more from a
 * SmartRefreshLayout. Rows are shown by MyRedFansBindUserListAdapter. initData sets up both
 * gestures and requests page 1. getListData sends pageIndex and pageSize to
 * MyRedFansUserListPresenter, which answers through getDataListSuccess or getDataListError. Both
 * callbacks first stop the refresh and load-more indicators. On success the total count goes into
 * the activity's tvFansUser label, and the page either replaces or extends mDataList. On failure
 * the page counter is moved back so paging stays in step with what is actually shown.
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
import com.ixrelin.multiartplatform.mine.presenter.MyRedFansUserListPresenter
import com.ixrelin.multiartplatform.utils.NumberUtils
import com.mirinor.baselibrary.base.BaseMvpFragment
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.util.HashMap

/**
 * The presenter reports results through the public getDataListSuccess and getDataListError
 * methods.
 */
class MyRedFansUserListFragment : BaseMvpFragment<MyRedFansUserListPresenter>() {
    private val myRedFansBindUserListAdapter by lazy { MyRedFansBindUserListAdapter() }
    /**
     * Null until a non-empty page 1 arrives; later pages are appended to that same list object.
     */
    private var mDataList: MutableList<RedBindUserInfoBean>? = null
    /**
     * Page number sent as pageIndex. It is reset to 1 by refresh and raised by load-more.
     */
    private var mCurrentPage = 1

    companion object {
        fun newInstance(): MyRedFansUserListFragment {
            return MyRedFansUserListFragment()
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
        view!!.findViewById<SmartRefreshLayout>(R.id.stfLayout).setOnRefreshListener {
            mCurrentPage = 1
            getListData()
        }
        view!!.findViewById<SmartRefreshLayout>(R.id.stfLayout).setOnLoadMoreListener {
            // Incremented before the request and restored on failure, so the next load-more
            // asks for the failed page again.
            mCurrentPage++
            getListData()
        }

        view!!.findViewById<RecyclerView>(R.id.rvList).adapter = myRedFansBindUserListAdapter
        // mDataList is null on a first start, so the list starts empty.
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
    override fun getPresenter() = MyRedFansUserListPresenter()

    private fun getListData() {
        val map: HashMap<String, String> = HashMap()
        map["pageIndex"] = mCurrentPage.toString()
        // Ten rows per page, sent as a string like every value in the map.
        map["pageSize"] = "10"
        mPresenter.getDataList(map)
    }

    override fun onResume() {
        super.onResume()
    }

    fun getDataListSuccess(outLayerInfoBean: OutLayerInfoBean<MutableList<RedBindUserInfoBean>>) {
        val dataList = outLayerInfoBean.data
        // Both indicators are stopped whichever gesture started the request; stopping one that is
        // not running is part of every response path here.
        view!!.findViewById<SmartRefreshLayout>(R.id.stfLayout).finishRefresh()
        view!!.findViewById<SmartRefreshLayout>(R.id.stfLayout).finishLoadMore()
        // The !! on count throws if the response has no count. Both branches set the same label
        // text. The "+" branch reaches the activity through a hard cast to MyRedFansListActivity,
        // and the other branch uses a null-safe call.
        if (NumberUtils.numThousand(outLayerInfoBean.count!!.toInt()).contains("+")) {
            (activity as MyRedFansListActivity).findViewById<TextView>(R.id.tvFansUser)?.text =
                "我的粉丝（${NumberUtils.numThousand(outLayerInfoBean.count!!.toInt())}）"
        } else {
            activity?.findViewById<TextView>(R.id.tvFansUser)?.text =
                "我的粉丝（${NumberUtils.numThousand(outLayerInfoBean.count!!.toInt())}）"
        }

        // Assume results first; the empty-result branch below can switch load-more off and show
        // the empty view.
        view!!.findViewById<LinearLayout>(R.id.llEmpty).visibility = View.GONE
        view!!.findViewById<RecyclerView>(R.id.rvList).visibility = View.VISIBLE
        view!!.findViewById<SmartRefreshLayout>(R.id.stfLayout).setEnableLoadMore(true)

        // Example: the user is on page 2 and triggers a load-more. If page 3 returns rows, they
        // are appended. If it returns none, load-more is disabled and a toast replaces any change
        // to the list.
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
        // The adapter is always given the full accumulated list.
        myRedFansBindUserListAdapter.setList(mDataList)
    }

    fun getDataListError(v2SimpleResponse: V2SimpleResponse) {
        view!!.findViewById<SmartRefreshLayout>(R.id.stfLayout).finishRefresh()
        view!!.findViewById<SmartRefreshLayout>(R.id.stfLayout).finishLoadMore()
        // showEmptyView runs before the decrement on purpose. For a failed page 2, mCurrentPage is
        // still 2, so the rows stay visible; if the decrement ran first, the counter would read 1
        // and the empty view would cover data already loaded.
        showEmptyView()
        // Page 1 is never decremented, so the counter cannot drop below 1.
        if (mCurrentPage > 1) {
            mCurrentPage--
        }
    }

    /**
     * The result depends only on mCurrentPage: page 1 means nothing is loaded, so the empty view
     * is shown; any later page keeps the list visible.
     */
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
