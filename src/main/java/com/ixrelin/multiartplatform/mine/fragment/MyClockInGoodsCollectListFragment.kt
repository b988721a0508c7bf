/*
 * Shows the user's collected goods in a pull-to-refresh list, and tapping a row opens that item's
 * detail screen. Each request goes through the presenter with an empty parameter map and asks for
 * no page or size. getDataListSuccess and getDataListError first stop both the refresh and
 * load-more animations, then update the list or the empty view. mCurrentPage, set to 1 before each
 * request here, chooses the replace branch and the empty-view branch.
 */
package com.ixrelin.multiartplatform.mine.fragment

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.home.activity.MarketingGoodsDetailActivity
import com.ixrelin.multiartplatform.home.entity.GoodsInfoBean
import com.ixrelin.multiartplatform.mine.adapter.MyClockInGoodsCollectListAdapter
import com.ixrelin.multiartplatform.mine.presenter.MyClockInGoodsCollectListPresenter
import com.mirinor.baselibrary.base.BaseMvpFragment
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse

/**
 * 商品收藏
 */
class MyClockInGoodsCollectListFragment : BaseMvpFragment<MyClockInGoodsCollectListPresenter>() {
    private var mDataList: MutableList<GoodsInfoBean>? = null
    private val myClockInGoodsCollectListAdapter: MyClockInGoodsCollectListAdapter by lazy {
        MyClockInGoodsCollectListAdapter()
    }
    /**
     * Set to 1 before each load, so a result replaces the list and an empty result shows the
     * placeholder.
     */
    private var mCurrentPage = 1
    override fun getResId(): Int = R.layout.frag_my_clock_in_goods_collect_list

    var bundle: Bundle? = null
    override fun getPresenter(): MyClockInGoodsCollectListPresenter =
        MyClockInGoodsCollectListPresenter()

    override fun initImmersionBar() {
    }

    override fun initView(view: View?) {
    }

    override fun initData() {
        requireView().findViewById<SmartRefreshLayout>(R.id.stfLayout).setOnRefreshListener {
            // Pull-to-refresh reloads the whole collection.
            mCurrentPage = 1
            getListData()
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.stfLayout).setOnLoadMoreListener {
            // No page number is sent, so load-more reloads the full list in place of the current one.
            mCurrentPage = 1
            getListData()
        }
        requireView().findViewById<RecyclerView>(R.id.rvList).adapter = myClockInGoodsCollectListAdapter
        myClockInGoodsCollectListAdapter.setList(mDataList)
        // i is the tapped position, used to read the row from mDataList; the detail screen gets
        // the goods id under "id" and trade_id under "trade".
        myClockInGoodsCollectListAdapter.setOnItemClickListener { _, _, i ->
            bundle = Bundle()
            bundle?.let {
                it.apply {
                    putString("id", mDataList?.get(i)?.id)
                    putString("trade", mDataList?.get(i)?.trade_id)
                }
            }
            startActivity(this, bundle, MarketingGoodsDetailActivity::class.java)
        }
        // First load of the collection when the fragment sets up its data.
        mCurrentPage = 1
        getListData()
    }

    /**
     * 获取数据列表
     */
    private fun getListData() {
        // The empty map carries no page index or size.
        mPresenter.getDataList(HashMap())
    }

    override fun onResume() {
        super.onResume()
    }

    fun getDataListSuccess(v2GeneralResult: V2GeneralResult<*>?) {
        // Both are finished because either the refresh or the load-more gesture may have started
        // this request.
        requireView().findViewById<SmartRefreshLayout>(R.id.stfLayout).finishRefresh()
        requireView().findViewById<SmartRefreshLayout>(R.id.stfLayout).finishLoadMore()
        val bean = v2GeneralResult?.result as OutLayerInfoBean<MutableList<GoodsInfoBean>>
        requireView().findViewById<LinearLayout>(R.id.llEmpty).visibility = View.GONE
        requireView().findViewById<RecyclerView>(R.id.rvList).visibility = View.VISIBLE
        val data = bean.data
        // With mCurrentPage at 1, a non-empty result replaces mDataList and an empty or null one
        // shows the placeholder.
        if (data != null && data.isNotEmpty()) {
            if (mCurrentPage == 1) {
                mDataList = data
            } else {
                mDataList?.addAll(data)
            }
        } else {
            if (mCurrentPage == 1) {
                showEmptyView()
            } else {
                toast(R.string.strAlreayLoadComplete)
            }
        }
        // Called in every branch so the adapter always reflects mDataList after a response.
        myClockInGoodsCollectListAdapter.setList(mDataList)
    }

    fun getDataListError(simpleResponse: V2SimpleResponse?) {
        requireView().findViewById<SmartRefreshLayout>(R.id.stfLayout).finishRefresh()
        requireView().findViewById<SmartRefreshLayout>(R.id.stfLayout).finishLoadMore()
        // A failed request is shown the same way as an empty page 1: the placeholder instead of
        // the list.
        showEmptyView()
    }

    private fun showEmptyView() {
        // On page 1 the placeholder replaces the list; otherwise the list stays visible.
        if (mCurrentPage == 1) {
            requireView().findViewById<LinearLayout>(R.id.llEmpty).visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.rvList).visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.llEmpty).visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.rvList).visibility = View.VISIBLE
        }
    }


}
