/*
 * Shows a paged list of followed users in a SmartRefreshLayout and RecyclerView. Pull-to-refresh
 * and load-more both send a request for the page held in mCurrentPage. The result comes back
 * through getDataListSuccess or getDataListError. Those two methods read the same mCurrentPage to
 * decide whether to replace or append the list, and whether to show the empty view or a "loaded
 * all" toast.
 */
package com.ixrelin.multiartplatform.mine.activity

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.mine.adapter.MyFocusListAdapter
import com.ixrelin.multiartplatform.mine.entity.FocusUserInfoBean
import com.ixrelin.multiartplatform.mine.presenter.MyFocusListPresenter
import com.mirinor.baselibrary.entity.V2SimpleResponse

class MyFocusListActivity: BaseMvpActivity<MyFocusListPresenter>() {
    override fun getPresenter(): MyFocusListPresenter? {
        return MyFocusListPresenter()
    }

    /**
     * Created lazily, on first use in initData.
     */
    private val myFocusListAdapter : MyFocusListAdapter by lazy {
        MyFocusListAdapter()
    }
    var bundle: Bundle? = null
    private var mDataList: MutableList<FocusUserInfoBean>? = null
    /**
     * Page number, starting at 1; page 1 means the next result replaces the list rather than
     * extending it.
     */
    private var mCurrentPage = 1
    override fun getResId() = R.layout.activity_my_focus_list
    override fun initView() {
        findViewById<TextView>(R.id.tvTitle).text = "关注列表"
        findViewById<RelativeLayout>(R.id.toolbar_back).setOnClickListener(this)
    }

    override fun initData() {
        // Refresh resets to page 1, so the response replaces the current list.
        findViewById<SmartRefreshLayout>(R.id.stfLayout).setOnRefreshListener {
            mCurrentPage = 1
            getListData()
        }
        // The page is advanced before the request: from page 2 this asks for pageIndex 3, and the
        // result is appended.
        findViewById<SmartRefreshLayout>(R.id.stfLayout).setOnLoadMoreListener {
            mCurrentPage++
            getListData()
        }
        findViewById<SmartRefreshLayout>(R.id.stfLayout).setEnableRefresh(true)
        findViewById<SmartRefreshLayout>(R.id.stfLayout).setEnableLoadMore(true)
        findViewById<RecyclerView>(R.id.rvList).adapter = myFocusListAdapter
        mCurrentPage = 1
        getListData()
    }

    override fun onClick(v: View?) {
        val id = v?.id
        if (id == R.id.toolbar_back) {
            onBackPressed()
        }
    }
    override fun onResume() {
        super.onResume()
    }

    /**
     * Asks the presenter for the current page, with a fixed size of 10.
     */
    private fun getListData() {
        val map = HashMap<String, String>()
        map["pageIndex"] = mCurrentPage.toString()
        map["pageSize"] = "10"
        mPresenter.getDataList(map)
    }

    /**
     * On page 1 there is nothing to show, so the placeholder replaces the list; on later pages the
     * earlier pages stay visible.
     */
    private fun showEmptyView() {
        if (mCurrentPage == 1) {
            findViewById<LinearLayout>(R.id.llEmpty).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.rvList).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.llEmpty).visibility = View.GONE
            findViewById<RecyclerView>(R.id.rvList).visibility = View.VISIBLE
        }
    }

    fun getDataListSuccess(outLayerInfoBean: OutLayerInfoBean<MutableList<FocusUserInfoBean>>) {
        findViewById<LinearLayout>(R.id.llEmpty).visibility = View.GONE
        findViewById<RecyclerView>(R.id.rvList).visibility = View.VISIBLE
        val data = outLayerInfoBean.data
        if (!data.isNullOrEmpty()) {
            // The first page replaces the list, later pages are appended to it
            if (mCurrentPage == 1) {
                mDataList = data
            } else {
                // If no first page was ever stored, mDataList is null and nothing is appended.
                mDataList?.addAll(data)
            }
        } else {
            if (mCurrentPage == 1) {
                showEmptyView()
            } else {
                toast(R.string.strAlreayLoadComplete)
            }
        }
        // Runs on every branch; an empty later page re-sets the unchanged list.
        myFocusListAdapter.setList(mDataList)
        // Both are finished because either refresh or load-more may have started this request.
        findViewById<SmartRefreshLayout>(R.id.stfLayout).finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.stfLayout).finishLoadMore()
    }

    /**
     * The response is not read; only the page number decides between the empty view and the list.
     */
    fun getDataListError(simpleResponse: V2SimpleResponse?) {
        showEmptyView()
        findViewById<SmartRefreshLayout>(R.id.stfLayout).finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.stfLayout).finishLoadMore()
    }
}
