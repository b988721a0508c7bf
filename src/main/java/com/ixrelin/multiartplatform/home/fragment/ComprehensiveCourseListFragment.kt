/*
 * Shows a paged course list filtered by the id and category passed in through newInstance, with
 * pull-to-refresh and load-more. Refresh resets the page to 1, and load-more advances it; both
 * then call getListData, which sends the query through the presenter. getDataListSuccess replaces
 * the list on page 1 and appends on later pages, and getDataListError shows the empty state. Both
 * handlers end the refresh and load-more indicators. Clicking an item opens the course detail
 * activity with that course's id.
 */
package com.ixrelin.multiartplatform.home.fragment

import android.os.Bundle
import android.view.View

import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.comprehensive.entity.ComprehensiveCourseInfoBean
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.home.activity.ComprehensiveCourseDetailActivity
import com.ixrelin.multiartplatform.home.adapter.ComprehensiveMoreCourseListAdapter
import com.ixrelin.multiartplatform.home.presenter.ComprehensiveCourseListPresenter
import com.mirinor.baselibrary.base.BaseMvpFragment
import com.mirinor.baselibrary.entity.V2SimpleResponse
import kotlinx.android.synthetic.main.frag_comprehensive_course_list.*

/**
 * 综合课程列表界面
 * */
class ComprehensiveCourseListFragment : BaseMvpFragment<ComprehensiveCourseListPresenter>() {
   var strCate: String? = ""
    var strId: String? = ""
    var bundle: Bundle? = null
    private var mAllDataList: MutableList<ComprehensiveCourseInfoBean>? = null
    private val courseListAdapter: ComprehensiveMoreCourseListAdapter by lazy { ComprehensiveMoreCourseListAdapter() }
    private var mCurrentPage = 1
    override fun getPresenter(): ComprehensiveCourseListPresenter {
        return ComprehensiveCourseListPresenter()
    }

    override fun getResId(): Int {
        return R.layout.frag_comprehensive_course_list
    }

    override fun initView(view: View) {
    }

    override fun initData() {
        // Both values come from the arguments set in newInstance; if they are missing they are
        // null, and getListData then sends "null".
        strCate = arguments?.getString("cate")
        strId = arguments?.getString("id")
        stfLayout.setEnableRefresh(true)
        stfLayout.setEnableLoadMore(true)
        // Resetting to page 1 makes the next success replace the list instead of appending to it.
        stfLayout.setOnRefreshListener { refreshLayout ->
            mCurrentPage = 1
            getListData()
        }
        // The page is advanced before the request and stays advanced even if the request fails or
        // returns nothing.
        stfLayout.setOnLoadMoreListener { refreshLayout ->
            mCurrentPage++
            getListData()
        }
        rlvList.adapter = courseListAdapter
        courseListAdapter?.setList(mAllDataList)
        courseListAdapter?.setOnItemClickListener { adapter, view, position ->
            bundle = Bundle()
            // The id is read from mAllDataList at the clicked adapter position.
            bundle?.putString("id", mAllDataList?.get(position)?.id)
            startActivity(this@ComprehensiveCourseListFragment, bundle, ComprehensiveCourseDetailActivity::class.java)
        }
        mCurrentPage = 1
        getListData()
    }

    /**获取课程列表数据*/
    private fun getListData() {
        val mMap = java.util.HashMap<String, String?>()
        mMap["id"] = strId.toString()
        mMap["type"] = strCate.toString()
        mMap["pageIndex"] = mCurrentPage.toString()
        // Ten items per page, so the third load-more after a refresh sends pageIndex "4".
        mMap["pageSize"] = "10"
        mPresenter.getCourseDataList(mMap)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            else -> {}
        }
    }

    /**课程列表数据获取成功*/
    fun getDataListSuccess(detailInfoBean: OutLayerInfoBean<MutableList<ComprehensiveCourseInfoBean>>) {
        val detailsBeanList: List<ComprehensiveCourseInfoBean>? = detailInfoBean.data
        rlvList.visibility=View.VISIBLE
        if (detailsBeanList != null && detailsBeanList.isNotEmpty()) {
            if (mCurrentPage == 1) {
                this.mAllDataList = detailsBeanList as MutableList<ComprehensiveCourseInfoBean>
                if (mAllDataList!!.isEmpty() && mCurrentPage == 1) {
                    showEmptyView()
                }
            } else {
                // The page is appended to the existing list; if no first page was ever stored, the
                // list stays null.
                this.mAllDataList?.let { mAllDataList -> mAllDataList.addAll(detailsBeanList) }
            }
        } else {
            if (mCurrentPage == 1) {
                showEmptyView()
            } else {
                toast(R.string.strAlreayLoadComplete)
            }
        }
        courseListAdapter?.setList(mAllDataList)
        // Both finish calls are made because either the refresh or the load-more indicator may be
        // the one running.
        stfLayout.finishRefresh()
        stfLayout.finishLoadMore()
    }

    fun getDataListError(simpleResponse: V2SimpleResponse?) {
        // On page 1 only the empty layout shows; on later pages the loaded list stays visible.
        showEmptyView()
        stfLayout.finishRefresh()
        stfLayout.finishLoadMore()
    }

    private fun showEmptyView() {
        when (mCurrentPage) {
            1 -> {
                llEmpty.visibility = View.VISIBLE
                rlvList.visibility = View.GONE
            }
            else -> {
                llEmpty.visibility = View.GONE
                rlvList.visibility = View.VISIBLE
            }
        }
    }

    companion object {
        //创建带课程id和分类参数的实例
        fun newInstance(id:String,cate: String): ComprehensiveCourseListFragment {
            val tabFragment = ComprehensiveCourseListFragment()
            val bundle = Bundle()
            bundle.putString("cate",cate)
            bundle.putString("id",id)
            tabFragment.arguments = bundle
            return tabFragment
        }
    }
}
