/*
 * Shows the user's collected clock-in shops as a paged list of ten items per page and opens a
 * shop's detail screen when an item is tapped. initData connects pull-to-refresh, load-more and
 * the first load to getListData, which sends the page number and size to the presenter. Results
 * come back through the public getDataListSuccess and getDataListError methods. mCurrentPage is
 * shared by all of these. The success path uses it to decide whether to replace or append
 * mDataList, and showEmptyView uses it to choose between the empty layout and the list.
 */
package com.ixrelin.multiartplatform.mine.fragment

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.home.activity.DirectlySchoolDetailActivity
import com.ixrelin.multiartplatform.home.entity.ShopInfoBean
import com.ixrelin.multiartplatform.mine.adapter.MyClockInShopCollectListAdapter
import com.ixrelin.multiartplatform.mine.presenter.MyClockInShopCollectListPresenter
import com.mirinor.baselibrary.base.BaseMvpFragment
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse

/**
 * 我的打卡收藏门店列表
 */
class MyClockInShopCollectListFragment : BaseMvpFragment<MyClockInShopCollectListPresenter>() {
    private val myClockInShopCollectListAdapter: MyClockInShopCollectListAdapter by lazy {
        MyClockInShopCollectListAdapter()
    }

    /**
     * Stays null until the first non-empty page arrives, so the adapter starts out with no rows.
     */
    private var mDataList: MutableList<ShopInfoBean>? = null
    /**
     * Pages count from 1, and page 1 is the value that means the list should be replaced rather
     * than extended.
     */
    private var mCurrentPage: Int = 1


    override fun initImmersionBar() {
    }

    override fun getResId(): Int = R.layout.frag_my_clock_in_shop_collect_list

    override fun getPresenter(): MyClockInShopCollectListPresenter = MyClockInShopCollectListPresenter()

    override fun initView(view: View) {
    }

    override fun initData() {

        //自定义下拉刷新监听器
        view!!.findViewById<SmartRefreshLayout>(R.id.stfLayout).setOnRefreshListener {
            // Resetting to page 1 before the request makes the success callback replace the list
            // instead of appending to it.
            mCurrentPage = 1
            getListData()
        }

        view!!.findViewById<SmartRefreshLayout>(R.id.stfLayout).setOnLoadMoreListener {
            // The page number is raised before the request is sent. For example, going from 2 to 3
            // asks for page 3, and a successful result is appended to the current list.
            mCurrentPage++
            getListData()
        }

        view!!.findViewById<RecyclerView>(R.id.rvList).apply {
            adapter = myClockInShopCollectListAdapter
        }

        // Binds the list as it stands before the first request, which is null on a fresh view.
        myClockInShopCollectListAdapter.setList(mDataList)

        myClockInShopCollectListAdapter.setOnItemClickListener { adapter, view, i ->
            bundle = Bundle()
            // The tapped position indexes mDataList, and that entry's id is passed to the detail
            // screen under the key "id".
            bundle?.putString("id", mDataList?.get(i)?.id)
            startActivity(this,bundle,DirectlySchoolDetailActivity::class.java)
        }

        mCurrentPage = 1
        getListData()
    }

    var bundle: Bundle? = null

    private fun getListData() {
        val map = HashMap<String, String>()
        map["pageIndex"] = mCurrentPage.toString()
        map["pageSize"] = "10"
        mPresenter.getDataList(map)
    }


    override fun onResume() {
        super.onResume()
    }

    //数据列表成功返回
    fun getDataListSuccess(v2GeneralResult: V2GeneralResult<*>?) {
        // The result must be a non-null OutLayerInfoBean, otherwise this cast throws.
        val outLayerInfoBean: OutLayerInfoBean<MutableList<ShopInfoBean>> = v2GeneralResult?.result as OutLayerInfoBean<MutableList<ShopInfoBean>>

        // The list is made visible first, and the empty branch below can then switch it back to
        // the placeholder.
        view!!.findViewById<LinearLayout>(R.id.llEmpty).visibility = View.GONE
        view!!.findViewById<RecyclerView>(R.id.rvList).visibility = View.VISIBLE

        // An empty page 1 shows the empty layout. An empty later page only shows a toast saying
        // everything is loaded, and the items already shown stay in place.
        if (outLayerInfoBean.data == null || outLayerInfoBean.data?.isEmpty()!!) {
            if (mCurrentPage == 1) {
                showEmptyView()
            } else {
                toast(R.string.strAlreayLoadComplete)
            }
        } else {
            if (mCurrentPage == 1) {
                mDataList = outLayerInfoBean.data!!
            } else {
                mDataList?.addAll(outLayerInfoBean.data!!)
            }
        }

        // Runs in every branch, so the adapter is refreshed even when mDataList did not change.
        myClockInShopCollectListAdapter.setList(mDataList)
    }

    fun getDataListError(simpleResponse: V2SimpleResponse?) {
        showEmptyView()
    }


    /**
     * The placeholder only replaces the list on page 1. On later pages the list stays visible so
     * items that were already loaded are not hidden.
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
