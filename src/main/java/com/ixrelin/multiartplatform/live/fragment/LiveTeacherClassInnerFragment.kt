/*
 * Shows the signed-in teacher's courses as a paged list with pull-to-refresh and load-more, and
 * opens a different screen on tap depending on each item's state. Every fetch goes through
 * getListData, which builds the request from mCurrentPage and the stored teacher id. The presenter
 * answers through getCourseListSuccess or getCourseListError, which replace or extend mDataList
 * and pass it to the adapter. mCurrentPage is the shared state: refresh, onResume and a successful
 * delete reset it to 1, load-more increments it, and the result handlers read it to choose between
 * replacing and appending.
 */
package com.ixrelin.multiartplatform.live.fragment

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.live.activity.AddCourseActivity
import com.ixrelin.multiartplatform.live.activity.LiveClassDetailsActivity
import com.ixrelin.multiartplatform.live.adapter.TeacherClassAdapter
import com.ixrelin.multiartplatform.live.entity.CourseInfoBean
import com.ixrelin.multiartplatform.live.entity.OutLayerClassSingleBean
import com.ixrelin.multiartplatform.live.presenter.LiveTeacherClassInnerPresenter
import com.ixrelin.multiartplatform.utils.PreferenceProvider
import com.mirinor.baselibrary.base.BaseMvpFragment
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse

/**
 * 类注释: 教师端内层页面
 */

class LiveTeacherClassInnerFragment: BaseMvpFragment<LiveTeacherClassInnerPresenter>(){
    override fun getResId(): Int {
        return R.layout.frag_live_teacher_class_inner
    }

    /**
     * A new Bundle is built before each navigation, so extras from an earlier tap never reach the
     * next screen.
     */
    var bundle: Bundle? = null

    /**
     * Stays null until the first non-empty page arrives. The item click indexes it by adapter
     * position, which lines up because the adapter is always given this same list.
     */
    private var mDataList: MutableList<CourseInfoBean>?= null

    private val teacherClassAdapter: TeacherClassAdapter by lazy { TeacherClassAdapter() }
    /**
     * One-based page number sent as "current"; it must be set before getListData runs.
     */
    private var mCurrentPage: Int = 1

    override fun getPresenter(): LiveTeacherClassInnerPresenter {
        return LiveTeacherClassInnerPresenter()
    }

    override fun initImmersionBar() {

    }

    override fun initView(view: View?) {
        // The fragment itself is the click listener, so this tap is handled in onClick.
        requireView().findViewById<LinearLayout>(R.id.llyt_add_class).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.llyt_add_class).visibility = View.VISIBLE
    }

    override fun initData() {
        requireView().findViewById<SmartRefreshLayout>(R.id.stfLayout).setOnRefreshListener {
            mCurrentPage = 1
            getListData()
        }
        // Incrementing before the fetch means that after pages 1 and 2 are loaded, the next
        // load-more asks for page 3.
        requireView().findViewById<SmartRefreshLayout>(R.id.stfLayout).setOnLoadMoreListener {
            mCurrentPage++
            getListData()
        }
        requireView().findViewById<RecyclerView>(R.id.rvList).adapter = teacherClassAdapter
        teacherClassAdapter.setOnItemClickListener { adapter, view, position ->
            val itemBean = mDataList!![position]
            // States "0" and "3" both open AddCourseActivity with the same five extras, and "2"
            // opens the details screen with the id and chapter count. Any other value does
            // nothing.
            if (itemBean.state == "0"){
//                重传课   类型
                bundle = Bundle()
                bundle!!.putString("courseType", itemBean.type)
                bundle!!.putString("couresId", itemBean.id)
                bundle!!.putString("biaoti", itemBean.name)
                bundle!!.putString("gradeId", itemBean.grade)
                bundle!!.putString("subjectId", itemBean.subject)
                startActivity(this, bundle, AddCourseActivity::class.java)
            }else if (itemBean.state == "1"){  //审核中
                toast("您的课程正在审核中")
            }else if (itemBean.state == "2"){
                bundle = Bundle()
                bundle!!.putString("courseId", itemBean.id)
                bundle!!.putString("totalSize", itemBean.chapCounts)
                startActivity(this, bundle, LiveClassDetailsActivity::class.java)
            }else if (itemBean.state == "3"){
//                重传课   类型
                bundle = Bundle()
                bundle!!.putString("courseType", itemBean.type)
                bundle!!.putString("couresId", itemBean.id)
                bundle!!.putString("biaoti", itemBean.name)
                bundle!!.putString("gradeId", itemBean.grade)
                bundle!!.putString("subjectId", itemBean.subject)
                startActivity(this, bundle, AddCourseActivity::class.java)
            }
        }
        teacherClassAdapter.clickListener = (object : TeacherClassAdapter.ClickListener {
            override fun onClickDeleteClass(item: CourseInfoBean, position: Int) {
                // Only the course id is forwarded; the row position is ignored because the list is
                // reloaded after deletion.
                deleteClass(item.id)
            }

        })
    }

    private fun deleteClass(id: String?) {
        val map = HashMap<String, String>()
        // The string template turns a null id into the text "null" rather than omitting the key.
        map["courseId"] = "$id"
        mPresenter.deleteClass(map)
    }

    private fun getListData() {
        val teacherId = PreferenceProvider.teacherId
        val map = HashMap<String, String>()
        map["teacherId"] = "$teacherId"
        // Every request carries the fixed state "-1" and a page size of 10, so each load-more adds
        // at most ten rows.
        map["state"] = "-1"
        map["current"] = mCurrentPage.toString()
        map["size"] = "10"
        mPresenter.getCourseList(map)
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when(v?.id){
            R.id.llyt_add_class -> {
//                添加课程   类型
                bundle = Bundle()
                // Adding a new course passes only courseType "0". Taps on items instead pass the
                // item's own type plus its id, name, grade and subject.
                bundle!!.putString("courseType", "0")
                startActivity(this, bundle, AddCourseActivity::class.java)
            }
        }
    }

    override fun onResume() {
        super.onResume()
//        刷新数据
        mCurrentPage = 1
        getListData()
    }

    fun getCourseListSuccess(result: V2GeneralResult<*>?) {
        // The generic result is cast to OutLayerClassSingleBean, and result must be non-null.
        val mResult = result!!.result as OutLayerClassSingleBean
        // The list is shown up front, and only an empty first page switches back to the empty
        // view.
        requireView().findViewById<LinearLayout>(R.id.llEmpty).visibility = View.GONE
        requireView().findViewById<RecyclerView>(R.id.rvList).visibility = View.VISIBLE
        val dataBeans = mResult.records
        if (dataBeans != null && !dataBeans.isEmpty()) {
            if (mCurrentPage == 1) {
                // Page 1 replaces the list reference with the response's records, and later pages
                // are appended to it. An empty later page only shows a toast and keeps the rows
                // already loaded.
                mDataList = dataBeans
            } else {
                mDataList?.addAll(dataBeans)
            }

        } else {
            if (mCurrentPage == 1) {
                showEmptyView()
            } else {
                toast(R.string.strAlreayLoadComplete)
            }
        }
        teacherClassAdapter.setList(mDataList)
    }

    fun getCourseListError(response: V2SimpleResponse?) {
        // A failed request hides the list only when it was for page 1; a failed load-more keeps
        // the rows already shown and steps back, so the next load-more asks for the same page.
        showEmptyView()
        if (mCurrentPage > 1) mCurrentPage--
    }

    private fun showEmptyView() {
        if (mCurrentPage == 1) {
            requireView().findViewById<LinearLayout>(R.id.llEmpty).visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.rvList).visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.llEmpty).visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.rvList).visibility = View.VISIBLE
        }
    }

    fun deleteClassSuccess(result: V2GeneralResult<*>?) {
        toast(result?.msg)
//        刷新列表
        mCurrentPage = 1
        getListData()
    }

    fun deleteClassError(response: V2SimpleResponse?) {
        toast(response?.msg)
    }
}
