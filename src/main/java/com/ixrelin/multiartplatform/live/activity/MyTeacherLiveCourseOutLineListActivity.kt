/*
 * Shows the paged chapter outline of one course taken from the launch bundle, and opens the
 * matching live screen when a chapter is tapped. Loading goes through the presenter, which answers
 * by calling the public success and error methods here. mCurrentPage is the shared paging state:
 * it is reset to 1 on refresh and on every resume, and raised by one on load-more.
 * getChapterListSuccess uses it to decide whether to replace or extend mDataList. Tapping a
 * chapter branches on its state string, and a successful live lookup starts ScourseLiveActivity
 * with the stream name and URL.
 */
package com.ixrelin.multiartplatform.live.activity

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.kongzue.dialog.v3.MessageDialog
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.live.adapter.ChapterIntroduceListAdapter
import com.ixrelin.multiartplatform.live.entity.ChapterInfoBean
import com.ixrelin.multiartplatform.live.entity.CourseInfoBean
import com.ixrelin.multiartplatform.live.entity.LivePlayBackBean
import com.ixrelin.multiartplatform.live.entity.OutLayerChapterInfoBean
import com.ixrelin.multiartplatform.live.presenter.MyTeacherLiveCourseOutLineListPresenter
import com.ixrelin.multiartplatform.utils.PreferenceProvider
import com.mirinor.baselibrary.entity.V2SimpleResponse

import androidx.recyclerview.widget.RecyclerView

class MyTeacherLiveCourseOutLineListActivity :
    BaseMvpActivity<MyTeacherLiveCourseOutLineListPresenter>() {

    /**
     * Replaced by a fresh Bundle before each screen this activity starts, so values from an
     * earlier launch are not carried over.
     */
    var bundle: Bundle? = null

    private var courseInfoBean: CourseInfoBean? = null
    /**
     * 1-based page number, sent to the server as "current".
     */
    private var mCurrentPage = 1
    private val chapterIntroduceListAdapter: ChapterIntroduceListAdapter by lazy { ChapterIntroduceListAdapter() }
    /**
     * Page 1 results replace this list and later pages are appended in place; the adapter is
     * handed this same list.
     */
    private var mDataList: MutableList<ChapterInfoBean>? = null
    private var strCourseId: String? = null
    private var strCourseName: String? = null
    private var strTeacherName: String? = null
    /**
     * Remembered by getCourseReplayInfo so the chapter stays available after the asynchronous
     * replay request.
     */
    private var selectChapterInfoBean: ChapterInfoBean? = null
    override fun getPresenter(): MyTeacherLiveCourseOutLineListPresenter {
        return MyTeacherLiveCourseOutLineListPresenter()
    }

    override fun getResId(): Int {
        return R.layout.activity_live_course_out_line_list
    }

    override fun onClick(v: View?) {
    }

    override fun initData() {
        // The `!!` throws if the activity was started without an extras bundle; the course is read
        // from the "content" key.
        courseInfoBean = mBundle!!.getParcelable("content")
        if (courseInfoBean == null) {
            finish()
        }
        strCourseId = courseInfoBean?.id
        strCourseName = courseInfoBean?.name
        strTeacherName = courseInfoBean?.teacherName
        findViewById<TextView>(R.id.tvTitle).text = "课程大纲"
    }

    override fun initView() {
        val rvList = findViewById<RecyclerView>(R.id.rvList)
        rvList.adapter = chapterIntroduceListAdapter
        // Binds whatever mDataList holds at this point; getChapterListSuccess calls setList again
        // after each page arrives.
        chapterIntroduceListAdapter.setList(mDataList)
        // state: 0 not started, 1 live, 2 teacher on leave, 3 replay
        chapterIntroduceListAdapter.setOnItemClickListener { adapter, view, position ->
            if (("0") == mDataList?.get(position)?.state) {
                toast("课程还未开始")
            } else if (("1") == mDataList?.get(position)?.state) {
                getLookLiveInfo(mDataList?.get(position)?.id)
            } else if (("2") == mDataList?.get(position)?.state) {
                toast("老师已请假")
            } else if (("3") == mDataList?.get(position)?.state) {
                getCourseReplayInfo(mDataList?.get(position))
            }
        }

        findViewById<SmartRefreshLayout>(R.id.stfLayout).setOnRefreshListener {
            // Going back to page 1 makes the next response replace the list instead of appending
            // to it.
            mCurrentPage = 1
            getListData()
        }
        findViewById<SmartRefreshLayout>(R.id.stfLayout).setOnLoadMoreListener {
            // The page is raised before the request so that getChapterListSuccess treats the
            // response as a later page and appends it.
            mCurrentPage++
            getListData()
        }

    }

    override fun onResume() {
        super.onResume()
        // Reloads from page 1 each time the screen returns to the foreground, for example after
        // leaving the live screen, so chapter states are refreshed.
        mCurrentPage = 1
        getListData()
    }

    private fun getCourseReplayInfo(mData: ChapterInfoBean?) {
        selectChapterInfoBean = mData
        val map = HashMap<String, String>()
        // A string template turns a null id into the literal text "null".
        map.put("chapterId", "${mData?.id}")
        mPresenter.getCourseReplayInfo(map)
    }

    private fun getLookLiveInfo(chapterId: String?) {
        // The uid is inserted with the same template, so a null uid is also sent as "null".
        val strUid = PreferenceProvider.getUid()
        val map = HashMap<String, String>()
        map.put("chapterId", "${chapterId}")
        map.put("uid", "${strUid}")
        mPresenter.getLookLiveInfo(map)
    }

    private fun getListData() {
        val map = HashMap<String, String>()
        map.put("courseId", "${strCourseId}")
        map.put("current", mCurrentPage.toString())
        map.put("size", "10")
        mPresenter.getCourseChapterListData(map)
    }

    private fun showEmptyView() {
        // Only an empty first page shows the placeholder; on later pages the list stays visible so
        // the rows already loaded remain.
        if (mCurrentPage == 1) {
            findViewById<LinearLayout>(R.id.llEmpty).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.rvList).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.llEmpty).visibility = View.GONE
            findViewById<RecyclerView>(R.id.rvList).visibility = View.VISIBLE
        }
    }

    fun getChapterListSuccess(outLayerChapterInfoBean: OutLayerChapterInfoBean) {
        // Shown up front; only the empty-first-page path below hides the list again.
        findViewById<LinearLayout>(R.id.llEmpty).visibility = View.GONE
        findViewById<RecyclerView>(R.id.rvList).visibility = View.VISIBLE
        val dataList = outLayerChapterInfoBean.records
        // Example: page 1 with 10 records replaces the list, page 2 with 4 records grows it to 14,
        // and an empty page 3 leaves 14 rows and shows the load-complete toast.
        if (null != dataList && dataList.size > 0) {
            if (mCurrentPage == 1) {
                mDataList = dataList
            } else {
                mDataList?.addAll(dataList)
            }
        } else {
            if (mCurrentPage == 1) {
                showEmptyView()
            } else {
                toast(R.string.strAlreayLoadComplete)
            }
        }
        // Runs on every branch, so the adapter always reflects mDataList.
        chapterIntroduceListAdapter.setList(mDataList)
    }

    fun getChapterListError(simpleResponse: V2SimpleResponse?) {
        // The same page rule as showEmptyView applies, so an error on a later page keeps the
        // loaded rows visible.
        showEmptyView()
    }

    fun getLookLiveInfoSuccess(livePlayBackBean: LivePlayBackBean) {
        bundle = Bundle()
        bundle!!.putString("streamName", livePlayBackBean.streamName)
        bundle!!.putString("url", livePlayBackBean.url)
        // The live screen gets only the stream name and URL from the response.
        startActivity(this, bundle, ScourseLiveActivity::class.java)

    }

    fun getLookLiveInfoError(simpleResponse: V2SimpleResponse?) {
        // toString on a null code gives "null", which falls through to the last branch; every
        // branch shows the server message.
        val msgCode = simpleResponse?.msgCode.toString()
        if (("203") == msgCode) {
            toast(simpleResponse?.msg)
        } else if (("202") == msgCode) {
            toast(simpleResponse?.msg)
        } else {
            toast(simpleResponse?.msg)
        }
    }


    fun getCourseReplayInfoSuccess(livePlayBackBean: LivePlayBackBean) {
        livePlayBackBean.url
    }

    fun getCourseReplayInfoError(simpleResponse: V2SimpleResponse?) {

    }

    private fun showBuyDialog(price: String?) {
        MessageDialog.show(
            this,
            null,
            "对不起，您的科目免费回放次数已用完，需要购买后才能观看",
            "去购买",
            "取消",
            ""
        )
            .setButtonOrientation(LinearLayout.HORIZONTAL)
            .setOnOkButtonClickListener { baseDialog, v ->
                baseDialog.doDismiss()
                bundle = Bundle()
                bundle!!.putParcelable("chapterInfo",selectChapterInfoBean)
                bundle!!.putString("ordermoney",price)
                bundle!!.putString("ordertype","3")
                bundle!!.putParcelable("courseInfo",courseInfoBean)
                startActivity(this, bundle, PlaybackAndZybClassBuyActivity::class.java)
                true
            }

    }
}
