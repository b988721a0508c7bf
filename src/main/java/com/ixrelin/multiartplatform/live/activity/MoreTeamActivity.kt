/*
 * Shows a paged list of teams, ten per request through MoreTeamPresenter, with the same flow as
 * the course screen but without a grade filter. Refresh, every resume and load-more set
 * mCurrentPage and then call getListData. getTeamListSuccess and getTeamListError stop both
 * refresh animations first, then replace or extend mDataList and switch between the list and the
 * empty view. Whenever a later page fails or comes back empty, mCurrentPage is moved back, so the
 * next load-more asks for that page again.
 */
package com.ixrelin.multiartplatform.live.activity

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.live.adapter.MoreTeamAdapter
import com.ixrelin.multiartplatform.live.entity.OutLayerTeamInfoBean
import com.ixrelin.multiartplatform.live.entity.TeamInfoBean
import com.ixrelin.multiartplatform.live.presenter.MoreTeamPresenter
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse

class MoreTeamActivity : BaseMvpActivity<MoreTeamPresenter>() {
    /**
     * 团队适配器
     */
    private val moreTeamAdapter: MoreTeamAdapter by lazy {
        MoreTeamAdapter()
    }

    /**
     * 当前页数
     */
    private var mCurrentPage: Int = 1
    private var mDataList: MutableList<TeamInfoBean>? = null

    override fun getResId(): Int = R.layout.activity_more_team

    override fun initData() {
        findViewById<RecyclerView>(R.id.rvList).adapter = moreTeamAdapter
        moreTeamAdapter.setList(mDataList)
        moreTeamAdapter.setOnItemClickListener { adapter, view, position ->

        }

        findViewById<SmartRefreshLayout>(R.id.stfLayout).setOnRefreshListener {
            mCurrentPage = 1
            getListData()
        }

        findViewById<SmartRefreshLayout>(R.id.stfLayout).setOnLoadMoreListener {
            // The page number is raised before the request and is rolled back on error or on
            // an empty page.
            mCurrentPage++
            getListData()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume and reloads from the first page, replacing the list.
        mCurrentPage = 1
        getListData()
    }

    /**
     * Only the page number and the fixed size of ten are sent.
     */
    private fun getListData() {
        val map = HashMap<String, String>()
        map["current"] = mCurrentPage.toString()
        map["size"] = "10"
        mPresenter.getTeamListList(map)
    }

    override fun initView() {
        findViewById<TextView>(R.id.tvTitle).text = "团队"
    }

    override fun getPresenter(): MoreTeamPresenter = MoreTeamPresenter()

    override fun onClick(v: View?) {

    }

    /**
     *  getTeamListSuccess 获取团队列表成功
     *  @params: [v2GeneralResult]
     */
    fun getTeamListSuccess(v2GeneralResult: V2GeneralResult<*>?) {
        findViewById<SmartRefreshLayout>(R.id.stfLayout).finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.stfLayout).finishLoadMore()
        // The result must be a non-null OutLayerTeamInfoBean; a null argument or result fails this
        // cast.
        val bean = v2GeneralResult?.result as OutLayerTeamInfoBean
        findViewById<LinearLayout>(R.id.llEmpty).visibility = View.GONE
        findViewById<RecyclerView>(R.id.rvList).visibility = View.VISIBLE
        // An empty page leaves mDataList unchanged, so the setList call below shows the rows
        // already held.
        if (bean.records == null || bean.records.isEmpty()) {
            if (mCurrentPage == 1) {
                showEmptyView()
            } else {
                // Rolling back makes the next load-more request the same page again. For example,
                // if page 3 is empty, mCurrentPage returns to 2 and the next load-more asks for 3
                // once more.
                mCurrentPage--
                toast(R.string.strAlreayLoadComplete)
            }
        } else {
            if (mCurrentPage == 1) {
                // Page 1 replaces mDataList with the response's records, and later pages append to
                // that list.
                mDataList = bean.records
            } else {
                mDataList?.addAll(bean.records)
            }
        }
        moreTeamAdapter?.setList(mDataList)
    }


    /**
     * 网络返回数据错误
     * @params: [simpleResponse]
     */
    fun getTeamListError(simpleResponse: V2SimpleResponse?) {
        findViewById<SmartRefreshLayout>(R.id.stfLayout).finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.stfLayout).finishLoadMore()
        // This is called before the rollback, so it still sees the failed page number: a failed
        // first page shows the empty view, while a failed later page leaves the loaded rows
        // visible.
        showEmptyView()
        if (mCurrentPage > 1) {
            mCurrentPage--
        }

    }

    /**
     * 显示空数据图片
     * @params: []
     */
    private fun showEmptyView(){
        // Only page 1 swaps the list for the empty view.
        if (mCurrentPage == 1) {
            findViewById<LinearLayout>(R.id.llEmpty).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.rvList).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.llEmpty).visibility = View.GONE
            findViewById<RecyclerView>(R.id.rvList).visibility = View.VISIBLE
        }
    }
}
