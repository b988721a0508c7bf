/*
 * Shows a paged list of courses from the presenter, filtered by a search term read from shared
 * preferences. onResume, pull-to-refresh and load-more all set the page number and then call
 * getListData, which sends name, current and size to the presenter. The presenter answers through
 * getListSuccess or getListError, which replace the list on page one, append to it on later pages,
 * and switch between the empty view and the list. mCurrentPage is the shared state that decides
 * which of these happens.
 */
package com.ixrelin.multiartplatform.live.fragment

import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.live.adapter.CourseRecommendAdapter
import com.ixrelin.multiartplatform.live.entity.CourseInfoBean
import com.ixrelin.multiartplatform.live.entity.OutLayerClassSingleBean
import com.ixrelin.multiartplatform.live.presenter.TeacherTeachPresenter
import com.ixrelin.multiartplatform.live.utils.SharePreUtils
import com.mirinor.baselibrary.base.BaseMvpFragment
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import kotlinx.android.synthetic.main.frag_teacher_teach.*
import java.util.HashMap

class TeacherTeachFragment : BaseMvpFragment<TeacherTeachPresenter>() {

    private val classListItemAdapter: CourseRecommendAdapter by lazy { CourseRecommendAdapter() }

    companion object {
        fun newInstance(): TeacherTeachFragment {
            val fragment = TeacherTeachFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Holds every page loaded so far; page-one results replace it and later pages are appended, so
     * it stays null until a non-empty first page arrives.
     */
    private var mDataList : MutableList<CourseInfoBean> ?= null

    private var mSearch: String? = null
    /**
     * One-based page index sent as "current"; the callbacks read it when the response arrives to
     * choose between replacing and appending.
     */
    private var mCurrentPage = 1

    override fun getPresenter(): TeacherTeachPresenter {
        return TeacherTeachPresenter()
    }

    override fun getResId(): Int {
        return R.layout.frag_teacher_teach
    }

    override fun initView(view: View?) {

    }

    override fun initData() {

        stfLayout.setOnRefreshListener {
            mCurrentPage = 1
            getListData()
        }
        stfLayout.setOnLoadMoreListener {
            mCurrentPage++
            getListData()
        }


        rvList.adapter = classListItemAdapter
        classListItemAdapter?.setOnItemClickListener { adapter, view, position ->
        }

    }

    override fun onResume() {
        super.onResume()
        // Reread on every resume, so a newly stored search term applies when the fragment returns
        // to view.
        mSearch = SharePreUtils.getUserSearchInfo("mSearch",context)
        mCurrentPage = 1
        refreshData()
    }

    override fun initImmersionBar() {

    }

    private fun refreshData() {
        // Defers the fetch by 10 ms on the current thread's looper instead of calling it inside
        // onResume.
        Handler().postDelayed({
            getListData()
        }, 10)
    }

    private fun getListData() {
        val map : HashMap<String, String> = HashMap()

        map["name"] = "$mSearch"
        map["current"] = "$mCurrentPage"
        // Fixed page size of 10 records per request.
        map["size"] = "10"

        mPresenter.getList(map)
    }

    fun getListSuccess(v2GeneralResult: V2GeneralResult<*>?) {
        val outLayerClassSingleBean = v2GeneralResult?.result as OutLayerClassSingleBean

        llEmpty.visibility = View.GONE
        rvList.visibility = View.VISIBLE

        // For example, page 3 with no records keeps the list and shows the load-complete toast,
        // while page 1 with none shows the empty view.
        if (outLayerClassSingleBean.records.isNullOrEmpty()) {
            if (mCurrentPage == 1) {
                showEmptyView()
            } else {
                toast(R.string.strAlreayLoadComplete)
            }
        } else {
            if (mCurrentPage == 1) {
                mDataList = outLayerClassSingleBean.records
            } else {
                mDataList?.addAll(outLayerClassSingleBean.records)
            }
        }
        // Runs after every success, including empty pages, handing the accumulated list to the
        // adapter.
        classListItemAdapter?.setList(mDataList)
    }

    fun getListError(v2SimpleResponse: V2SimpleResponse?) {
        showEmptyView()
    }

    private fun showEmptyView() {
        // On later pages a failure keeps the loaded list visible rather than showing the empty
        // view.
        if (mCurrentPage == 1) {
            llEmpty.visibility = View.VISIBLE
            rvList.visibility = View.GONE
        } else {
            llEmpty.visibility = View.GONE
            rvList.visibility = View.VISIBLE
        }
    }

}
