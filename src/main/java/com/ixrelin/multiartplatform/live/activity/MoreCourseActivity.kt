/*
 * Shows a paged list of courses for one grade, ten per request through MoreCoursePresenter.
 * Refresh, every resume and load-more set mCurrentPage and then call getListData, which builds the
 * query from that page and strCurrentGradeId. Results are handled by getCourseListSuccess and
 * getCourseListError. These replace mDataList on page 1 or append to it on later pages, switch
 * between the list and the empty view, and end both refresh animations.
 */
package com.ixrelin.multiartplatform.live.activity

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.live.adapter.CourseRecommendAdapter
import com.ixrelin.multiartplatform.live.entity.CourseInfoBean
import com.ixrelin.multiartplatform.live.entity.OutLayerClassSingleBean
import com.ixrelin.multiartplatform.live.presenter.MoreCoursePresenter
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse

class MoreCourseActivity : BaseMvpActivity<MoreCoursePresenter>() {
    /**
     * 当前年级
     */
    private var strCurrentGradeId: String? = null

    /**
     * 当前页数
     */
    private var mCurrentPage: Int = 1

    /**
     * 课程适配器
     */
    private val courseRecommendAdapter: CourseRecommendAdapter by lazy {
        CourseRecommendAdapter()
    }

    /**
     * 数据集合
     */
    private var mDataList: MutableList<CourseInfoBean>? = null


    override fun getResId(): Int = R.layout.activity_more_team

    override fun initData() {
        // Read once here; getListData force-unwraps it, so it must be set before any request. A
        // missing key yields the empty default.
        strCurrentGradeId = mBundle.getString("gradeId", "")
        findViewById<RecyclerView>(R.id.rvList).adapter = courseRecommendAdapter
        courseRecommendAdapter.setList(mDataList)
        courseRecommendAdapter.setOnItemClickListener { adapter, view, position ->

        }

        findViewById<SmartRefreshLayout>(R.id.stfLayout).setOnRefreshListener {
            // Resetting to page 1 makes the success callback replace mDataList rather than append
            // to it.
            mCurrentPage = 1
            getListData()
        }

        findViewById<SmartRefreshLayout>(R.id.stfLayout).setOnLoadMoreListener {
            // The page number is raised before the request; it is rolled back on error but not on
            // an empty page.
            mCurrentPage++
            getListData()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume and reloads from the first page, so returning to the screen
        // rebuilds the list instead of appending the current page again.
        mCurrentPage = 1
        getListData()
    }

    private fun getListData() {
        // Query for one page: the grade comes from the bundle, current is the page from
        // mCurrentPage starting at 1, size fixes ten rows per page, and state is sent as a fixed
        // value.
        val map = HashMap<String, String>()
        map["state"] = "2"
        map["grade"] = strCurrentGradeId!!
        map["current"] = mCurrentPage.toString()
        map["size"] = "10"
        mPresenter.getCourseList(map)
    }

    override fun initView() {
        findViewById<TextView>(R.id.tvTitle).text = "课程"
    }

    override fun getPresenter(): MoreCoursePresenter = MoreCoursePresenter()

    override fun onClick(v: View?) {

    }

    /**
     *  getCourseListSuccess 获取推荐课程列表成功
     *  @params: [v2GeneralResult]
     */
    fun getCourseListSuccess(v2GeneralResult: V2GeneralResult<*>?) {
        // The result must be a non-null OutLayerClassSingleBean; a null argument or result fails
        // this cast.
        val bean = v2GeneralResult?.result as OutLayerClassSingleBean
        findViewById<LinearLayout>(R.id.llEmpty).visibility = View.GONE
        findViewById<RecyclerView>(R.id.rvList).visibility = View.VISIBLE
        if (bean.records == null || bean.records.isEmpty()) {
            // An empty first page means there is nothing to show, while an empty later page means
            // the end was reached. In both cases mDataList keeps its earlier rows.
            if (mCurrentPage == 1) {
                showEmptyView()
            } else {
                toast(R.string.strAlreayLoadComplete)
            }
        } else {
            if (mCurrentPage == 1) {
                // Page 1 takes the response's records as the list, and later pages are added into
                // it; for example, two pages of ten give twenty rows.
                mDataList = bean.records
            } else {
                mDataList?.addAll(bean.records)
            }
        }
        courseRecommendAdapter.setList(mDataList)
        findViewById<SmartRefreshLayout>(R.id.stfLayout).finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.stfLayout).finishLoadMore()
    }



    /**
     * 网络返回数据错误
     * @params: [simpleResponse]
     */
    fun getCourseListError(simpleResponse: V2SimpleResponse?) {
        // This runs before the rollback, so it still sees the failed page number. For example, if
        // load-more on page 2 fails, the rows already loaded stay visible and mCurrentPage drops
        // back to 1.
        showEmptyView()
        if (mCurrentPage > 1) {
            mCurrentPage--
        }
        findViewById<SmartRefreshLayout>(R.id.stfLayout).finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.stfLayout).finishLoadMore()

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
