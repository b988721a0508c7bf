/*
 * Shows a paged list of online courses from the presenter and sends a tap on an item to either the
 * group-chat screen or the live-broadcast screen. initData wires pull-to-refresh and load-more to
 * getListData, which passes the current page to the presenter. The presenter answers through
 * getOnlineCourseDataListSuccess or getOnlineCourseDataListError, which merge pages into mDataList
 * and toggle the empty view. mCurrentPage is shared state: it picks which page is requested and,
 * when results return, whether they replace or extend the list. Tapping a live course as a guest
 * first requests a publish URL, and getPublishUrlSuccess then opens the live screen with the
 * courseId stored beforehand.
 */
package com.ixrelin.multiartplatform.mine.activity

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
import com.ixrelin.multiartplatform.mine.adapter.MyYingXiaoKeListAdapter
import com.ixrelin.multiartplatform.mine.presenter.MyYingXiaoKeListPresenter
import com.ixrelin.multiartplatform.utils.DateUtils
import com.ixrelin.multiartplatform.utils.StringUtils
import com.ixrelin.multiartplatform.wisdom.entity.OnlineCourseInfoBean
import com.ixrelin.multiartplatform.xmchat.activity.TeacherOnlineCourseChatActivity
import com.ixrelin.multiartplatform.xmchat.activity.TeacherOnlineCourseLiveActivity
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse

class MyYingXiaoKeListActivity : BaseMvpActivity<MyYingXiaoKeListPresenter>() {
    /**
     * Null until the first non-empty page arrives; page 1 replaces the reference with the returned
     * list, and later pages are appended to it.
     */
    private var mDataList: MutableList<OnlineCourseInfoBean>? = null
    private val yingXiaoKeListAdapter by lazy {
        MyYingXiaoKeListAdapter()
    }
    private var mCurrentPage = 1
    /**
     * Set just before getPublishUrl so that getPublishUrlSuccess can put the same course id into
     * the live screen's bundle.
     */
    var courseId: String? = ""
    var bundle:Bundle ?= null
    override fun getPresenter(): MyYingXiaoKeListPresenter {
        return MyYingXiaoKeListPresenter()
    }


    override fun initData() {

        findViewById<SmartRefreshLayout>(R.id.stfLayout).setOnRefreshListener {
            mCurrentPage = 1
            getListData()
        }
        findViewById<SmartRefreshLayout>(R.id.stfLayout).setOnLoadMoreListener {
            // The page is advanced before fetching, so getOnlineCourseDataListSuccess sees a value
            // above 1 and appends rather than replaces.
            mCurrentPage++
            getListData()
        }

        findViewById<RecyclerView>(R.id.rvList).adapter = yingXiaoKeListAdapter
        yingXiaoKeListAdapter.setList(mDataList)
        yingXiaoKeListAdapter.clickListener = (object : MyYingXiaoKeListAdapter.ClickListener {
            override fun onClickDetails(bean: OnlineCourseInfoBean) {
                val systemTime = System.currentTimeMillis()
                val dateStart = DateUtils.YmdHmsToDate(bean.start_time)
                val startTimeMillis = dateStart.time
                val dateEnd = DateUtils.YmdHmsToDate(bean.end_time)
                val endTimeMillis = dateEnd.time
                // Before start_time only a toast is shown. After end_time every user goes to the
                // chat screen. Between the two times, the choice depends on type and is_teacher.
                if (startTimeMillis > systemTime) {
                    toast("还没到开播时间")
                } else {
                    if (systemTime > endTimeMillis) {
                        //直播结束进群聊
                        enterAssistantCourseLive(bean)
                    } else {
                        if ("0" == bean.type) {//直播类型 0=群聊 1=直播
                            if ("1" == bean.is_teacher || "2" == bean.is_teacher) {//1老师 0 不是老师 2 嘉宾
                                enterAssistantCourseLive(bean)
                            }
                        } else if ("1" == bean.type) {
                            if ("1" == bean.is_teacher) {//1老师 0 不是老师 2 嘉宾
                                enterAssistantCourseLive(bean)
                            } else if ("2" == bean.is_teacher) {
                                // A guest on a live-type course in state 0 or 1 has a publish URL
                                // fetched first, and the live screen opens from
                                // getPublishUrlSuccess. Other states go to the chat screen.
                                // Combinations not matched here, such as is_teacher 0 within the
                                // time window, do nothing.
                                if ("1" == bean.state || "0" == bean.state) {
//                        检测到是嘉宾直播时需先拉取推流地址在进行直播
                                    courseId = bean.id
                                    showDialogLoding()
                                    getPublishUrl()
                                } else {
                                    enterAssistantCourseLive(bean)
                                }
                            }
                        }
                    }
                }
            }
        })
        mCurrentPage = 1
        getListData()
    }

    /**
     * Opens the chat screen with the course id and adds the banner image only when img is not
     * empty.
     */
    private fun enterAssistantCourseLive(bean: OnlineCourseInfoBean?) {
        bundle = Bundle()
        bundle?.putString("courseId", bean?.id)
        if (bean != null) {
            if (!StringUtils.isEmpty(bean.img)){
                bundle?.putString("imageBannerPath", bean.img)
            }
        }
        startActivity(this, bundle, TeacherOnlineCourseChatActivity::class.java)
    }

    private fun getPublishUrl() {
        val params = HashMap<String, String>()
        // The stored course id is sent as hubName.
        params["hubName"] = courseId.toString()
        mPresenter.getPublishUrl(params)
    }


    fun getPublishUrlSuccess(v2GeneralResult: V2GeneralResult<*>?) {
        disDialogLoding()
        // The result is cast to String and passed on as the live screen's publish URL.
        var result = v2GeneralResult?.result as String
        bundle = Bundle()
        bundle?.putString("courseId",courseId)
        bundle?.putString("publishUrl",result)
        startActivity(this,bundle,TeacherOnlineCourseLiveActivity::class.java)
    }
    fun getPublishUrlError(simpleResponse: V2SimpleResponse?) {
        disDialogLoding()
    }

    private fun getListData() {
        val params = HashMap<String, String>()
        params["pageIndex"] = mCurrentPage.toString()
        // Fixed page size of 10. Page numbers start at 1, matching the reset in the refresh
        // listener and in initData.
        params["pageSize"] = "10"
        mPresenter.getOnlineCourseDataList(params)
    }

    override fun initView() {
        findViewById<TextView>(R.id.tvTitle).text = "营销课程"
        findViewById<RelativeLayout>(R.id.toolbar_back).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.toolbar_back -> {
                onBackPressed()
            }
        }
    }

    /**
     * Only the first page switches to the empty layout; for later pages the list stays visible, so
     * rows already loaded remain on screen.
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

    fun getOnlineCourseDataListSuccess(detailInfoBean: OutLayerInfoBean<MutableList<OnlineCourseInfoBean>>) {
        findViewById<SmartRefreshLayout>(R.id.stfLayout).finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.stfLayout).finishLoadMore()
        // Visibility is reset first, and showEmptyView below flips it back only when page 1 comes
        // back empty.
        findViewById<LinearLayout>(R.id.llEmpty).visibility = View.GONE
        findViewById<RecyclerView>(R.id.rvList).visibility = View.VISIBLE
        val tempDataList = detailInfoBean.data
        if (tempDataList != null && tempDataList.isNotEmpty()) {
            if (mCurrentPage == 1) {
                mDataList = tempDataList
            } else {
                mDataList?.addAll(tempDataList)
            }
        } else {
            if (mCurrentPage == 1) {
                showEmptyView()
            } else {
                toast(R.string.strAlreayLoadComplete)

            }
        }
        // mDataList is pushed to the adapter even when the page was empty, so the list is re-bound
        // on every response.
        yingXiaoKeListAdapter.setList(mDataList)
    }

    fun getOnlineCourseDataListError(simpleResponse: V2SimpleResponse?) {
        findViewById<SmartRefreshLayout>(R.id.stfLayout).finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.stfLayout).finishLoadMore()
        showEmptyView()
    }

    override fun getResId(): Int {
        return R.layout.activity_my_yingxiaoke_list
    }
}
