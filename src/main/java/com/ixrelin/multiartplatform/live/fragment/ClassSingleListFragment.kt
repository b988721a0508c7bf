/*
 * Shows a paged list of courses filtered by a grade id and a subject id, which are passed in
 * through the fragment arguments and can be replaced later with updateArguments. initData reads
 * the ids and wires pull-to-refresh (page reset to 1) and load-more (page incremented) to
 * getListData. getListData builds the query map and hands it to the presenter. onResume also
 * restarts at page 1, through a short delayed post. Results come back through getListSuccess,
 * which replaces the list for page 1 and appends for later pages, or through getListError. Both of
 * them end the refresh and load-more animations.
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
import com.ixrelin.multiartplatform.live.presenter.ClassSingleListPresenter
import com.mirinor.baselibrary.base.BaseMvpFragment
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse

class ClassSingleListFragment : BaseMvpFragment<ClassSingleListPresenter>() {

    /**
     * Holds every record loaded so far: page 1 replaces it, later pages append to it, and the
     * whole list goes to the adapter after each successful response.
     */
    private var mDataList: MutableList<CourseInfoBean>? = null
    private val classListItemAdapter: CourseRecommendAdapter by lazy { CourseRecommendAdapter() }
    /**
     * One-based page index sent as "current"; refresh and resume reset it to 1, and load-more
     * increments it before the request is made.
     */
    private var mCurrentPage = 1
    private var strCurrentGradeId: String = ""
    private var strSubjectId: String = ""

    companion object {
        /**
         * The ids are stored under the keys "grade" and "subjectId", the same keys that initData
         * reads and updateArguments rewrites.
         */
        fun newInstance(gradeId: String?, subjectId: String?): ClassSingleListFragment {
            val fragment = ClassSingleListFragment()
            val bundle = Bundle()
            bundle.putString("grade", gradeId)
            bundle.putString("subjectId", subjectId)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getResId(): Int {
        return R.layout.frag_class_single_list
    }

    override fun getPresenter(): ClassSingleListPresenter {
        return ClassSingleListPresenter()
    }

    override fun initData() {
        // The ids are taken from the arguments only here; after this, updateArguments is the only
        // way they change.
        strSubjectId = arguments?.getString("subjectId").toString()
        strCurrentGradeId = arguments?.getString("grade").toString()
        requireView().findViewById<SmartRefreshLayout>(R.id.stfLayout).setOnRefreshListener {
            mCurrentPage = 1
            getListData()
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.stfLayout).setOnLoadMoreListener {
            mCurrentPage++
            getListData()
        }
        requireView().findViewById<RecyclerView>(R.id.rvList).adapter = classListItemAdapter
        // Item clicks are accepted but currently trigger no action
        classListItemAdapter.setOnItemClickListener { adapter, view, position ->
        }
    }

    override fun initImmersionBar() {
    }

    override fun initView(view: View?) {
    }

    override fun onResume() {
        super.onResume()
        // The list is fetched again from page 1 each time the fragment resumes.
        mCurrentPage = 1
        refreshData()
    }

    /**
     * Posts the request 10 ms later on a Handler bound to the calling thread's looper, instead of
     * issuing it directly inside onResume.
     */
    private fun refreshData() {
        Handler().postDelayed({
            getListData()
        }, 10)
    }

    /**
     * After a refresh followed by two load-more gestures, this sends current=3 and size=10
     * together with the current subject and grade ids.
     */
    private fun getListData() {
        val map = hashMapOf<String, String>()
        map["subject"] = strSubjectId
        map["grade"] = strCurrentGradeId
        map["current"] = mCurrentPage.toString()
        map["size"] = "10"
        mPresenter.getList(map)
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.tvBack -> {
                activity?.finish()
            }
        }
    }

    fun getListSuccess(v2GeneralResult: V2GeneralResult<*>?) {
        val mData = v2GeneralResult?.result as OutLayerClassSingleBean
        requireView().findViewById<LinearLayout>(R.id.llEmpty).visibility = View.GONE
        requireView().findViewById<RecyclerView>(R.id.rvList).visibility = View.VISIBLE
        // An empty first page shows the placeholder, while an empty later page only shows a toast;
        // in both cases mDataList is left unchanged.
        if (mData.records == null || mData.records.isEmpty()) {
            if (mCurrentPage == 1) {
                showEmptyView()
            } else {
                toast(R.string.strAlreayLoadComplete)
            }
        } else {
            if (mCurrentPage == 1) {
                mDataList = mData.records
            } else {
                mDataList?.addAll(mData.records)
            }
        }
        classListItemAdapter.setList(mDataList)
        // Both finish calls run for every result, so whichever gesture started the request stops
        // its indicator.
        requireView().findViewById<SmartRefreshLayout>(R.id.stfLayout).finishRefresh()
        requireView().findViewById<SmartRefreshLayout>(R.id.stfLayout).finishLoadMore()
    }

    fun getListError(simpleResponse: V2SimpleResponse?) {
        showEmptyView()
        requireView().findViewById<SmartRefreshLayout>(R.id.stfLayout).finishRefresh()
        requireView().findViewById<SmartRefreshLayout>(R.id.stfLayout).finishLoadMore()
    }

    /**
     * The list is hidden only for page 1; a failure on a later page keeps the items already loaded
     * visible.
     */
    private fun showEmptyView() {
        if (mCurrentPage == 1) {
            requireView().findViewById<LinearLayout>(R.id.llEmpty).visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.rvList).visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.llEmpty).visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.rvList).visibility = View.VISIBLE
        }
    }

    /**
     * Updates both the fields and the bundle, so initData would read the new ids. It sends no
     * request itself; the next refresh or resume fetches with the new values.
     */
    fun updateArguments(gradeId: String, subjectId: String) {
        strCurrentGradeId = gradeId
        strSubjectId = subjectId
        arguments?.run {
            putString("grade", gradeId)
            putString("subjectId", subjectId)
        }
    }

}
