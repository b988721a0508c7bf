/*
 * Shows a paged list of the current teacher's courses, fetched through the presenter for the
 * teacher id held in PreferenceProvider, with state "2" and ten courses per page. Pull-to-refresh
 * and every onResume reset mCurrentPage to 1, and load-more raises it before asking again. The
 * presenter answers through getDataListSuccess or getDataListError. A first page replaces
 * mDataList, and later pages are appended to it. Tapping a row opens the outline screen with that
 * course passed as the parcelable "content".
 */
package com.ixrelin.multiartplatform.live.activity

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
import com.ixrelin.multiartplatform.live.adapter.MyTeacherCourseListAdapter
import com.ixrelin.multiartplatform.live.entity.CourseInfoBean
import com.ixrelin.multiartplatform.live.presenter.MyTeachLiveCourseListPresenter
import com.ixrelin.multiartplatform.utils.PreferenceProvider
import com.mirinor.baselibrary.entity.V2SimpleResponse

class MyTeachLiveCourseActivity : BaseMvpActivity<MyTeachLiveCourseListPresenter>() {


    var bundle: Bundle? = null
    /**
     * Shared by the success callback and the click handler. It stays null until a non-empty first
     * page arrives, so appends before then are dropped by the safe call.
     */
    private var mDataList: MutableList<CourseInfoBean>? = null

    private val myTeacherCourseListAdapter: MyTeacherCourseListAdapter by lazy { MyTeacherCourseListAdapter() }
    private var mCurrentPage = 1

    override fun getResId() = R.layout.activity_my_teach_live_course_list

    override fun getPresenter() = MyTeachLiveCourseListPresenter()

    override fun initData() {
        findViewById<RecyclerView>(R.id.rlvList).adapter = myTeacherCourseListAdapter
        myTeacherCourseListAdapter?.setList(mDataList)
        myTeacherCourseListAdapter?.setOnItemClickListener { _, _, i ->
            bundle = Bundle()
            // The click index is used directly into mDataList, so this relies on the adapter
            // always being given mDataList itself.
            bundle?.putParcelable("content", mDataList?.get(i))
            startActivity(this, bundle, MyTeacherLiveCourseOutLineListActivity::class.java)
        }

        findViewById<SmartRefreshLayout>(R.id.stfLayout).setOnRefreshListener {
            mCurrentPage = 1
            getListData()
        }
        findViewById<SmartRefreshLayout>(R.id.stfLayout).setOnLoadMoreListener {
            // The page is raised before the request is sent, so the next call asks for the page
            // after the last one requested.
            mCurrentPage++
            getListData()
        }
    }

    private fun getListData() {
        val teacherId = PreferenceProvider.teacherId

        val params = HashMap<String, String>()
        params["teacherId"] = "$teacherId"
        params["state"] = "2"
        params["current"] = "$mCurrentPage"
        // With a fixed size of 10, page N covers items (N-1)*10+1 to N*10. For example, page 3
        // holds items 21 to 30.
        params["size"] = "10"

        mPresenter.getDataList(params)
    }

    /**
     * Reloading on every resume resets mCurrentPage to the first page, so the list is replaced
     * rather than appended.
     */
    override fun onResume() {
        super.onResume()
        mCurrentPage = 1
        getListData()
    }

    override fun initView() {
        findViewById<TextView>(R.id.tvTitle).text = "我的课程"
        findViewById<RelativeLayout>(R.id.toolbar_back).setOnClickListener { onBackPressed() }
    }

    fun getDataListSuccess(detailInfoBean: OutLayerInfoBean<MutableList<CourseInfoBean>>) {
        // Both views are reset to show the list first, so that showEmptyView can then override
        // this on an empty first page.
        findViewById<LinearLayout>(R.id.llEmpty).visibility = View.GONE
        findViewById<RecyclerView>(R.id.rlvList).visibility = View.VISIBLE
        when {
            // If the result is empty on page 1, the empty layout is shown. If it is empty on a
            // later page, the list stays as it is and a toast reports that loading is complete.
            detailInfoBean.data.isNullOrEmpty() -> {
                if (mCurrentPage == 1) showEmptyView() else toast(R.string.strAlreayLoadComplete)
            }
            // On page 1 the returned list becomes mDataList itself rather than a copy, and the
            // following pages are added to it.
            mCurrentPage == 1 -> mDataList = detailInfoBean.data
            else -> mDataList?.addAll(detailInfoBean.data!!)
        }

        myTeacherCourseListAdapter?.setList(mDataList)
    }

    /**
     * The error response is not read. What the user sees depends only on whether the failed
     * request was for page 1.
     */
    fun getDataListError(simpleResponse: V2SimpleResponse) {showEmptyView()}

    private fun showEmptyView() {
        // Only a first-page failure or empty result hides the list. On later pages the items
        // already loaded stay visible.
        if (mCurrentPage == 1) {
            findViewById<LinearLayout>(R.id.llEmpty).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.rlvList).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.llEmpty).visibility = View.GONE
            findViewById<RecyclerView>(R.id.rlvList).visibility = View.VISIBLE
        }
    }

    override fun onClick(v: View?) {

    }
}
