/*
 * Shows a paged, pull-to-refresh list of RedInfoBean items, requesting ten per page through the
 * presenter and gathering the pages in mDataList. initData reads the "type" extra, wires refresh
 * (back to page 1) and load-more (next page), then requests page 1. getRedInfoListSuccess replaces
 * the list on page 1 and appends on later pages, and both callbacks stop the refresh and load-more
 * indicators. A row tap or the adapter's draw-money action opens the goods-selection screen with
 * the item id when type is "1", and otherwise opens the details screen with the whole item as a
 * parcelable.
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
import com.ixrelin.multiartplatform.mine.adapter.MyRedListAdapter
import com.ixrelin.multiartplatform.mine.entity.RedInfoBean
import com.ixrelin.multiartplatform.mine.presenter.MyRedListPresenter
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.util.HashMap

class MyRedListActivity : BaseMvpActivity<MyRedListPresenter>() {

    private val myRedListAdapter by lazy {
        MyRedListAdapter()
    }
    /**
     * Replaced with a new Bundle on each tap, so it holds only the extras of the screen being
     * opened.
     */
    var bundle:Bundle? = null

    /**
     * "1" takes the goods-selection route; any other value, including null from missing extras,
     * takes the details route.
     */
    var type: String? = ""

    /**
     * Sent as pageIndex; 1 means the response replaces mDataList, and higher values mean it is
     * appended.
     */
    private var mCurrentPage = 1

    /**
     * Null until a non-empty page arrives; row taps look items up here by position, so it must
     * match what the adapter was last given.
     */
    private var mDataList: MutableList<RedInfoBean>?=null

    override fun getResId(): Int {
        return R.layout.activity_my_red_list
    }

    override fun getPresenter(): MyRedListPresenter = MyRedListPresenter()

    override fun initView() {
        findViewById<TextView>(R.id.tvTitle).text = "查看红包"

        findViewById<RelativeLayout>(R.id.toolbar_back).setOnClickListener(this)
    }

    override fun initData() {
        type = mBundle.getString("type")

        findViewById<SmartRefreshLayout>(R.id.stfLayout).setOnRefreshListener {
            mCurrentPage = 1
            getListData()
        }
        findViewById<SmartRefreshLayout>(R.id.stfLayout).setOnLoadMoreListener {
            // Advanced before the request so the success callback sees a page above 1 and appends
            // instead of replacing.
            mCurrentPage++
            getListData()
        }
        findViewById<SmartRefreshLayout>(R.id.stfLayout).setEnableRefresh(true)
        findViewById<SmartRefreshLayout>(R.id.stfLayout).setEnableLoadMore(true)

        findViewById<RecyclerView>(R.id.rvList).adapter = myRedListAdapter

        // Same routing as a row tap, but it uses the item the adapter passes in instead of looking
        // it up by position.
        myRedListAdapter?.setClickListener(object : MyRedListAdapter.ClickListener {
            override fun onClickDrawMoney(v: RedInfoBean, index: Int) {
                if ("1" == type) {//如果是进入选择红包
                    bundle = Bundle()
                    bundle?.putString("id",v.id.toString())
                    startActivity(this@MyRedListActivity, bundle, MyRedPacketSelectGoodsListActivity::class.java)
                } else {
                    bundle = Bundle()
                    bundle?.putParcelable("content", v)
                    startActivity(this@MyRedListActivity, bundle, MyRedDetailsListActivity::class.java)
                }
            }
        })
        myRedListAdapter?.setOnItemClickListener { adapter, view, position ->
            if ("1" == type) { //如果是进入选择红包
                bundle = Bundle()
                bundle?.putString("id",mDataList?.get(position)?.id.toString())
                startActivity(this, bundle, MyRedPacketSelectGoodsListActivity::class.java)
            } else {
                bundle = Bundle()
                bundle?.putParcelable("content", mDataList?.get(position))
                startActivity(this, bundle, MyRedDetailsListActivity::class.java)
            }
        }

        // Initial load starts at page 1 so the first response replaces the list.
        mCurrentPage = 1
        getListData()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Example: after two load-mores, the request carries pageIndex=3 and pageSize=10.
     */
    private fun getListData() {
        val mParams = HashMap<String, String>()
        mParams.put("pageIndex", mCurrentPage.toString())
        mParams.put("pageSize", "10")
        mPresenter.getRedInfoList(mParams)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.toolbar_back -> onBackPressed()
        }
    }

    private fun showEmptyView() {
        findViewById<LinearLayout>(R.id.llEmpty).visibility = View.VISIBLE
        findViewById<RecyclerView>(R.id.rvList).visibility = View.GONE
    }

    /**
     * The list is made visible first so that showEmptyView can hide it again for an empty first
     * page. Example: page 1 with 10 items sets mDataList, page 2 with 4 items appends to make 14,
     * and an empty page 2 leaves the 10 and shows the load-complete toast.
     */
    fun getRedInfoListSuccess(outLayerInfoBean: OutLayerInfoBean<MutableList<RedInfoBean>>) {
        findViewById<SmartRefreshLayout>(R.id.stfLayout).finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.stfLayout).finishLoadMore()
        findViewById<LinearLayout>(R.id.llEmpty).visibility = View.GONE
        findViewById<RecyclerView>(R.id.rvList).visibility = View.VISIBLE

        if (!outLayerInfoBean.data.isNullOrEmpty()) {
            if (mCurrentPage == 1) {
                mDataList = outLayerInfoBean.data
            } else {
                mDataList?.addAll(outLayerInfoBean.data!!)
            }
        } else {
            if (mCurrentPage == 1) {
                showEmptyView()
            } else {
                toast(R.string.strAlreayLoadComplete)
            }
        }
        // The whole accumulated list is handed over on every response, not just the new page.
        if (myRedListAdapter != null) {
            myRedListAdapter!!.setList(mDataList)
        }
    }

    /**
     * Any failure hides the list and shows the empty view, whatever page was requested.
     */
    fun getRedInfoListError(simpleResponse: V2SimpleResponse) {
        findViewById<SmartRefreshLayout>(R.id.stfLayout).finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.stfLayout).finishLoadMore()
        showEmptyView()
    }
}
