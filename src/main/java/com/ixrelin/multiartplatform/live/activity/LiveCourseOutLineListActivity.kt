/*
 * Lists a live course's chapters page by page and opens either the live stream or a replay request
 * when a chapter is tapped. Each list request goes through the presenter, which reports back
 * through getChapterListSuccess or getChapterListError. These callbacks compare mCurrentPage with
 * 1 to decide whether to replace or append the data. Refresh and resume reset the page to 1, and
 * load-more advances it. Live info is requested the same way, and a successful result launches
 * ScourseLiveActivity.
 */
package com.ixrelin.multiartplatform.live.activity

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.kongzue.dialog.util.BaseDialog
import com.kongzue.dialog.v3.MessageDialog
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.live.adapter.ChapterIntroduceListAdapter
import com.ixrelin.multiartplatform.live.entity.ChapterInfoBean
import com.ixrelin.multiartplatform.live.entity.CourseInfoBean
import com.ixrelin.multiartplatform.live.entity.LivePlayBackBean
import com.ixrelin.multiartplatform.live.entity.OutLayerChapterInfoBean
import com.ixrelin.multiartplatform.live.presenter.LiveCourseOutLineListPresenter
import com.ixrelin.multiartplatform.utils.PreferenceProvider
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.util.HashMap

class LiveCourseOutLineListActivity : BaseMvpActivity<LiveCourseOutLineListPresenter>()  {
    /**
     * Rebuilt before each navigation, so extras from one launch never carry into the next.
     */
    var bundle:Bundle?= null;
    private var mCurrentPage = 1
    /**
     * Stays null until a non-empty first page arrives. After that it is the same list the adapter
     * displays, so later pages are appended to it in place.
     */
    private var mDataList:MutableList<ChapterInfoBean>?=null
    private var courseInfoBean:CourseInfoBean?=null
    private var strCourseId:String?=null
    private var strCourseName:String?=null
    private var strTeacherName:String?=null
    /**
     * Set when a replay is requested, so the chapter is still known when the buy dialog builds its
     * extras.
     */
    private var selectChapterInfoBean:ChapterInfoBean?=null
    private val chapterIntroduceListAdapter: ChapterIntroduceListAdapter by lazy {
        ChapterIntroduceListAdapter()
    }
    override fun getResId(): Int {
        return R.layout.activity_live_course_out_line_list
    }

    override fun getPresenter() = LiveCourseOutLineListPresenter()

    override fun initData() {
        strCourseId = mBundle.getString("courseId", "")
        courseInfoBean = mBundle.getParcelable("ResultBean")
        // finish() does not end this method, so the lines below still run and read through safe
        // calls to tolerate the null bean.
        if(courseInfoBean == null){
            finish()
        }
        strCourseName = courseInfoBean?.name
        strTeacherName = courseInfoBean?.teacherName
        findViewById<TextView>(R.id.tvTitle).text = "课程大纲"
    }

    override fun initView() {
        findViewById<RecyclerView>(R.id.rvList).adapter = chapterIntroduceListAdapter
        // On first display mDataList is still null here, and the rows only appear once
        // getChapterListSuccess runs.
        chapterIntroduceListAdapter.setList(mDataList)
        // Tap handling depends on the chapter state. "0" shows a not-started toast, "1" requests
        // live info, "2" shows a teacher-on-leave toast and "3" requests replay info. Any other
        // value, or a null state, does nothing.
        chapterIntroduceListAdapter.setOnItemClickListener { _, _, i ->
            val mChapterInfoBean = mDataList?.get(i)
            if("0" == mChapterInfoBean?.state){
                toast("课程还未开始")
            }else if("1" == mChapterInfoBean?.state){
                //观看直播
               getLookLiveInfo(mDataList?.get(i)?.id)
            }else if("2" == mChapterInfoBean?.state){
                toast("老师已请假")
            }else if("3" == mChapterInfoBean?.state){
                //回放
                getCourseReplayInfo(mDataList?.get(i))
            }
        }
        findViewById<SmartRefreshLayout>(R.id.stfLayout)
            .setOnRefreshListener { _: RefreshLayout? ->
                mCurrentPage = 1
                getListData()
            }
        findViewById<SmartRefreshLayout>(R.id.stfLayout)
            .setOnLoadMoreListener { _: RefreshLayout? ->
                mCurrentPage += 1
                getListData()
            }
        findViewById<RelativeLayout>(R.id.toolbar_back).setOnClickListener {
            onBackPressed()
        }
    }

    override fun onClick(v: View) {

    }

    override fun onResume() {
        super.onResume()
        // The list is requested on every resume, including the first display, starting again
        // from page 1.
        mCurrentPage = 1
        getListData()
    }

    private fun getCourseReplayInfo(chapterInfoBean: ChapterInfoBean?) {
        selectChapterInfoBean = chapterInfoBean
        val uid = PreferenceProvider.uid
        val map = HashMap<String, String>()
        // If the bean or its id is null, the chapterId sent is the text "null".
        map["chapterId"] = chapterInfoBean?.id.toString() + ""
        map["uid"] = uid.toString() + ""
        mPresenter.getCourseReplayInfo(map)
    }

    private fun getLookLiveInfo(id: String?) {
        val uid = PreferenceProvider.uid
        val map = HashMap<String, String>()
        map["chapterId"] = id.toString() + ""
        map["uid"] = uid.toString() + ""
        mPresenter.getLookLiveInfo(map)
    }

    /**
     * Asks for page mCurrentPage with 10 items. For example, the third load-more after a refresh
     * sends current=4, size=10.
     */
    private fun getListData() {
        val map = HashMap<String, String>()
        map["courseId"] = strCourseId.toString() + ""
        map["current"] = (mCurrentPage).toString()
        map["size"] = 10.toString()
        mPresenter.getCourseChapterListData(map)
    }

    /**
     * On the first page the empty placeholder replaces the list. On later pages the list stays
     * visible, so an error while loading more keeps the items already shown.
     */
    private fun showEmptyView() {
        if (mCurrentPage == 1) {
            findViewById<LinearLayout>(R.id.llEmpty).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.rvList).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.llEmpty).visibility = View.GONE
            findViewById<RecyclerView>(R.id.rvList).visibility = View.VISIBLE
        }
    }

    /**
     * Both views are made visible first, and only an empty first page hides the list again. An
     * empty later page, such as page 3, only shows the all-loaded toast. mCurrentPage stays at 3,
     * so the next load-more requests page 4.
     */
    fun getChapterListSuccess(outLayerChapterInfoBean: OutLayerChapterInfoBean) {
        findViewById<LinearLayout>(R.id.llEmpty).visibility = View.GONE
        findViewById<RecyclerView>(R.id.rvList).visibility = View.VISIBLE
        if (outLayerChapterInfoBean.records == null || outLayerChapterInfoBean.records.isEmpty()) {
            if (mCurrentPage == 1) {
                showEmptyView()
            } else {
                toast(R.string.strAlreayLoadComplete)
            }
        } else { // 加载下一页，将数据添加到列表中
            if (mCurrentPage == 1) {
                // If the first page comes back empty, this assignment is skipped and mDataList
                // keeps its earlier contents behind the empty placeholder.
                mDataList = outLayerChapterInfoBean.records
            } else {
                // This append is skipped when no first page has been stored yet.
                mDataList?.addAll(outLayerChapterInfoBean.records)
            }
        }
        chapterIntroduceListAdapter.setList(mDataList)
        // Both are finished whichever gesture started the request, so neither indicator is left
        // spinning.
        findViewById<SmartRefreshLayout>(R.id.stfLayout).finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.stfLayout).finishLoadMore()
    }

    fun getChapterListError(simpleResponse: V2SimpleResponse?) {
        // mCurrentPage is not rolled back on failure, so the next load-more skips the failed page.
        showEmptyView()
        findViewById<SmartRefreshLayout>(R.id.stfLayout).finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.stfLayout).finishLoadMore()
    }

    fun getLookLiveInfoSuccess(livePlayBackBean: LivePlayBackBean) {
        bundle = Bundle()
        bundle?.putString("streamName", livePlayBackBean.streamName)
        bundle?.putString("url",livePlayBackBean.url)
        startActivity(this,bundle,ScourseLiveActivity::class.java)
    }

    /**
     * Whatever the msgCode (203, 202 or any other), the server message is shown as a toast.
     */
    fun getLookLiveInfoError(simpleResponse: V2SimpleResponse?) {
        if ("203" == simpleResponse?.msgCode.toString()) {
            toast(simpleResponse?.msg)
        } else if ("202" == simpleResponse?.msgCode.toString()) {
            toast(simpleResponse?.msg)
        } else {
            toast(simpleResponse?.msg)
        }
    }



    fun getCourseReplayInfoSuccess(livePlayBackBean: LivePlayBackBean) {
        livePlayBackBean.url
    }

    private fun showBuyDialog(price: String?) {

        // The dialog tells the user the subject's free replays are used up and must be bought.
        // Confirming dismisses it and opens the purchase screen with the selected chapter, the
        // given price, order type "3" and the course bean.
        MessageDialog.show(this,null,"对不起，您的科目免费回放次数已用完，需要购买后才能观看","去购买","取消","").setButtonOrientation(LinearLayout.HORIZONTAL)
            .setOnOkButtonClickListener { baseDialog: BaseDialog?, v: View? -> //去购买
                baseDialog!!.doDismiss()
                bundle = Bundle()
                bundle?.putParcelable("chapterInfo", selectChapterInfoBean)
                bundle?.putString("ordermoney", price)
                bundle?.putString("ordertype", 3.toString()+"")
                bundle?.putParcelable("courseInfo", courseInfoBean)
                startActivity(this, bundle, PlaybackAndZybClassBuyActivity::class.java)
                true
            }
    }

    fun getCourseReplayInfoError(simpleResponse: V2SimpleResponse?) {
    }
}
