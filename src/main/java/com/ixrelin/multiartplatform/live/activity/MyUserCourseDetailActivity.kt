/*
 * Shows one course's summary and a paged list of its chapters for the current user. initData reads
 * the course id from the launch bundle, hooks refresh and load-more on stfLayout, and sends both
 * the summary request and the first-page request through the presenter. The public Success and
 * Error methods take the results and update the views. mCurrentPage is shared state: refresh sets
 * it to 1 and load-more raises it, and the list callback reads it to choose between replacing and
 * appending, and between an empty view and an end-of-data toast.
 */
package com.ixrelin.multiartplatform.live.activity

import android.os.Bundle
import android.view.View

import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.live.adapter.MyUserCourseDetailAdapter
import com.ixrelin.multiartplatform.live.entity.ChapterInfoBean
import com.ixrelin.multiartplatform.live.entity.MyCourseInfoBean
import com.ixrelin.multiartplatform.live.entity.ZhiboUserInfoBean
import com.ixrelin.multiartplatform.live.presenter.MyUserCourseDetailPresenter
import com.ixrelin.multiartplatform.utils.LoginCheckUtils
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import kotlinx.android.synthetic.main.activity_my_user_course_detail.*

class MyUserCourseDetailActivity : BaseMvpActivity<MyUserCourseDetailPresenter>() {
    var zhiboUserInfoBean: ZhiboUserInfoBean? = null
    private val myUserCourseDetailAdapter by lazy {
        MyUserCourseDetailAdapter()
    }

    // Stays null until a first page with data arrives. While it is null, the append in
    // getDataListSuccess does nothing because of the safe call.
    private var mDataList: MutableList<ChapterInfoBean>? = null
    private var mCurrentPage = 1
    var bundle: Bundle? = null
    override fun getPresenter(): MyUserCourseDetailPresenter {
        return MyUserCourseDetailPresenter()
    }

    override fun initData() {
        // Must be set before the two requests below, because both put it into their parameter
        // maps.
        courseId = mBundle.getString("id")
        rlvChapterList.adapter = myUserCourseDetailAdapter
        myUserCourseDetailAdapter?.setList(mDataList)
        // Resetting the page to 1 makes the list callback replace the list instead of appending to
        // it. The course summary is fetched again too.
        stfLayout.setOnRefreshListener {
            mCurrentPage = 1
            getCourseDetail()
            getListData()
        }
        stfLayout.setOnLoadMoreListener {
            // The page number is raised before the request, so the callback sees the page it asked
            // for.
            mCurrentPage++
            getListData()
        }
        getCourseDetail()
        getListData()
    }

    private var courseId: String? = ""

    private fun getCourseDetail() {
        val map = HashMap<String, String>()
        // If no id was in the bundle, toString on the null value sends the text "null".
        map["courseId"] = courseId.toString()
        mPresenter.getCourseDetailInfo(map)
    }


    private fun getListData() {
        val map = HashMap<String, String>()
        map["courseId"] = courseId.toString()
        map["current"] = mCurrentPage.toString()
        // The page size is fixed at 10 per request.
        map["size"] = "10"
        mPresenter.getDataList(map)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun initView() {
        tvTitle.text = "我的课程"
        toolbar_back.setOnClickListener { onBackPressed() }
    }

    fun getDataListSuccess(detailInfoBean: OutLayerInfoBean<MutableList<ChapterInfoBean>>) {
        rlvChapterList.visibility = View.VISIBLE
        // An empty page is handled by its number. For example, an empty page 1 hides the list,
        // while an empty page 3 only shows the all-loaded toast and leaves the chapters already
        // shown.
        if (detailInfoBean.data == null || detailInfoBean.data!!.isEmpty()) {
            if (mCurrentPage == 1) {
                showEmptyView()
            } else {
                toast(R.string.strAlreayLoadComplete)
            }
        } else {
            if (mCurrentPage == 1) {
                mDataList = detailInfoBean.data
            } else {
                mDataList?.addAll(detailInfoBean.data!!)
            }
        }
        // Runs on every path, so the adapter always matches mDataList. Both finish calls end
        // whichever indicator, refresh or load-more, started this request.
        myUserCourseDetailAdapter?.setList(mDataList)
        stfLayout.finishRefresh()
        stfLayout.finishLoadMore()
    }

    fun getDataListError(simpleResponse: V2SimpleResponse?) {
        stfLayout.finishRefresh()
        stfLayout.finishLoadMore()
        showEmptyView()
    }

    // Only the first page hides the list. On later pages the list stays visible, so an empty or
    // failed load-more keeps the chapters already loaded on screen.
    private fun showEmptyView() {
        if (mCurrentPage == 1) {
            rlvChapterList.visibility = View.GONE
        } else {
            rlvChapterList.visibility = View.VISIBLE
        }
    }

    fun loadUserInfoSuccess(v2GeneralResult: V2GeneralResult<*>?) {
        disDialogLoding()
        // The generic result is cast to ZhiboUserInfoBean and then saved through LoginCheckUtils.
        zhiboUserInfoBean = v2GeneralResult?.result as ZhiboUserInfoBean
        LoginCheckUtils.saveZhiboInfo(zhiboUserInfoBean!!)
    }

    fun loadUserInfoError(simpleResponse: V2SimpleResponse?) {
        disDialogLoding()
    }

    fun getCourseDetailInfoSuccess(v2GeneralResult: V2GeneralResult<*>?) {
        val courseInfoBean = v2GeneralResult?.result as MyCourseInfoBean
        tvTeacherInfo.text = "${courseInfoBean.teacherName}/${courseInfoBean.subject}"
        tvTeamInfo.text = courseInfoBean.teamName
        tvNoUseChapter.text = "${courseInfoBean.leftCount}节"
        tvNoLearningChapter.text = "${courseInfoBean.noUse}节"
        // A chapter id of "0" means no upcoming chapter is scheduled
        if ("0" != courseInfoBean.chapterId) {
            llNextChapter.visibility = View.VISIBLE
            tvChapterInfo.text =
                "第 ${courseInfoBean.chapterIndex} 讲  ${courseInfoBean.chapterName}"
            tvLearningTime.text = "${courseInfoBean.date} ${courseInfoBean.week} ${courseInfoBean.time}"
        } else {
            llNextChapter.visibility = View.GONE
        }
        tvChapterCount.text = "${courseInfoBean.used}"
    }

    fun getCourseDetailInfoError(simpleResponse: V2SimpleResponse?) {
    }

    override fun getResId(): Int {
        return R.layout.activity_my_user_course_detail
    }
}
