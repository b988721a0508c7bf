/*
 * Shows one teacher's courses as a paged list. initData reads the teacher id from the arguments,
 * requests page 1, and wires pull-to-refresh and load-more to the same request.
 * getCourseListSuccess and getCourseListError handle the result: they replace or extend mDataList,
 * pass it to the adapter, and toggle the empty view. mCurrentPage is the shared state behind each
 * of these choices. Tapping an item opens LiveClassDetailsActivity with that course's id and
 * chapter count.
 */
package com.ixrelin.multiartplatform.live.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.live.activity.LiveClassDetailsActivity
import com.ixrelin.multiartplatform.live.adapter.CourseRecommendAdapter
import com.ixrelin.multiartplatform.live.entity.CourseInfoBean
import com.ixrelin.multiartplatform.live.entity.OutLayerClassSingleBean
import com.ixrelin.multiartplatform.live.presenter.TeacherDetailsCourseListPresenter
import com.ixrelin.multiartplatform.utils.PreferenceProvider
import com.mirinor.baselibrary.base.BaseMvpFragment
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse

class TeacherDetailsCourseListFragment : BaseMvpFragment<TeacherDetailsCourseListPresenter>() {
    companion object {
        /**
         * The id is stored under "teacherId", which is the key initData reads back. A null id here
         * makes that read throw when the fragment initializes.
         */
        fun newInstance(teacherId: String?): TeacherDetailsCourseListFragment {
            val bundle = Bundle()
            val fragment = TeacherDetailsCourseListFragment()
            bundle.apply {
                putString("teacherId", teacherId)
            }
            fragment.arguments = bundle
            return fragment
        }
    }
    override fun getResId(): Int {
        return R.layout.frag_teacher_details_course_list
    }

    override fun getPresenter(): TeacherDetailsCourseListPresenter {
        return TeacherDetailsCourseListPresenter()
    }

    override fun initImmersionBar() {

    }

    override fun initData() {
        // The !! throws if the arguments are missing or the id was stored as null.
        strTeacherId = arguments?.getString("teacherId")!!
        getListData()
        requireView().findViewById<SmartRefreshLayout>(R.id.stfLayout).setOnRefreshListener {
            mCurrentPage = 1
            getListData()
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.stfLayout).setOnLoadMoreListener {
            // The page advances before the request is sent, so after pages 1 and 2 the next
            // load-more sends current=3.
            mCurrentPage++
            getListData()
        }
        requireView().findViewById<RecyclerView>(R.id.rvList).adapter = mClassRecommendAdapter
        mClassRecommendAdapter.setOnItemClickListener { _, _, i ->
            bundle = Bundle()
            // Position i indexes mDataList, the same list handed to the adapter in
            // getCourseListSuccess, so the indices line up.
            bundle?.putString("courseId",mDataList!![i].id)
            bundle?.putString("totalSize",mDataList!![i].chapCounts)
            startActivity(this, bundle, LiveClassDetailsActivity::class.java)
        }
    }

    var bundle: Bundle? = null
    private var strTeacherId = ""
    private val mClassRecommendAdapter by lazy { CourseRecommendAdapter() }
    private var mDataList: MutableList<CourseInfoBean>? = null
    private var mCurrentPage = 1
    private fun getListData() {
        val teacherId = PreferenceProvider.getTeacherId()
        val map = HashMap<String, String>()
        //如果是老师自己，查找的是所有状态课程，其余人查找的是上架的。
        map["teacherId"] = strTeacherId
        // An empty strTeacherId never counts as the viewer's own id, so it always falls through to
        // state "2".
        if (!TextUtils.isEmpty(strTeacherId) && strTeacherId == teacherId) {
            map["state"] = "-1"
        } else {
            map["state"] = "2"
        }
        map["current"] = mCurrentPage.toString()
        // The page size is fixed at 10 per request.
        map["size"] = "10"
        mPresenter.getCourseList(map)
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.iftLeft -> {
                activity?.finish()
            }
        }
    }

    override fun initView(view: View) {

    }

    /**
     * On page 1 there is nothing to show, so the empty layout replaces the list. On later pages
     * the earlier rows stay visible. The error handler also relies on this method.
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

    fun getCourseListSuccess(v2GeneralResult: V2GeneralResult<*>?) {
        // The cast is non-nullable, so it throws if the result is null or of another type.
        val bean = v2GeneralResult?.result as OutLayerClassSingleBean
        // Visibility is reset first so that an empty view from an earlier page-1 load is cleared.
        requireView().findViewById<LinearLayout>(R.id.llEmpty).visibility = View.GONE
        requireView().findViewById<RecyclerView>(R.id.rvList).visibility = View.VISIBLE
        if (bean.records == null || bean.records.isEmpty()) {
            if (mCurrentPage==1){
                showEmptyView()
            }else{
                // An empty later page leaves mDataList as it was.
                toast(R.string.strAlreayLoadComplete)
            }
        } else {
            if (mCurrentPage == 1) {
                // Page 1 replaces the list reference, and later pages append to it. For example,
                // 10 records followed by 4 gives 14 rows.
                mDataList = bean.records
            } else {
                mDataList?.addAll(bean.records)
            }
        }
        // This runs in every branch, so the adapter always reflects the current mDataList.
        mClassRecommendAdapter.setList(mDataList)
    }
    /**
     * Any failure is handled the same way as an empty page for the current page number.
     */
    fun getCourseListError(simpleResponse: V2SimpleResponse?) {
        showEmptyView()
    }
}
