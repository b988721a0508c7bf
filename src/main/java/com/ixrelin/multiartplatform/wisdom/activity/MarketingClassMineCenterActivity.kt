/*
 * Shows the user's marketing courses in a paged, pull-to-refresh list and sends a tapped course
 * either to the course chat screen or, after fetching a publish URL, to the live screen. Refresh
 * and load-more set mCurrentPage and call getListData, which asks the presenter for that page. The
 * presenter answers through getOnlineCourseDataListSuccess or getOnlineCourseDataListError, and
 * these replace or append rows depending on mCurrentPage. The publish-URL path stores courseId and
 * shows a loading dialog before the request, then reads courseId back in getPublishUrlSuccess.
 */
package com.ixrelin.multiartplatform.wisdom.activity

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
import com.ixrelin.multiartplatform.utils.DateUtils
import com.ixrelin.multiartplatform.utils.StringUtils
import com.ixrelin.multiartplatform.wisdom.entity.OnlineCourseInfoBean
import com.ixrelin.multiartplatform.wisdom.presenter.MarketingClassMineCenterPresenter
import com.ixrelin.multiartplatform.xmchat.activity.TeacherOnlineCourseChatActivity
import com.ixrelin.multiartplatform.xmchat.activity.TeacherOnlineCourseLiveActivity
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse

/**
 * 营销课-我的
 */
class MarketingClassMineCenterActivity : BaseMvpActivity<MarketingClassMineCenterPresenter>() {

    var bundle: Bundle? = null
    /**
     * Loaded rows. This is null until the first page arrives, so the setList call in initData
     * passes null. Page 1 replaces the reference with the returned list, and later pages are
     * appended into it.
     */
    private var mDataList: MutableList<OnlineCourseInfoBean>? = null
    private val yingXiaoKeListAdapter by lazy { MyYingXiaoKeListAdapter() }
    /**
     * One-based page index sent as pageIndex. Refresh resets it to 1 and load-more increments it
     * before requesting. The success and error callbacks read it to choose between replacing and
     * appending, and between the empty view and a toast.
     */
    private var mCurrentPage = 1
    /**
     * Set from the tapped course before getPublishUrl, because the asynchronous success callback
     * needs it to build the live screen's bundle.
     */
    var courseId = ""

    override fun getResId(): Int = R.layout.activity_marketing_class_mine_center

    override fun getPresenter(): MarketingClassMineCenterPresenter = MarketingClassMineCenterPresenter()

    override fun initData() {

        findViewById<SmartRefreshLayout>(R.id.stfLayout).setOnRefreshListener { //下拉刷新
            mCurrentPage = 1
            getListData()
        }
        findViewById<SmartRefreshLayout>(R.id.stfLayout).setOnLoadMoreListener { //上拉加载
            mCurrentPage++
            getListData()
        }

        findViewById<RecyclerView>(R.id.rlvList).adapter = yingXiaoKeListAdapter
        yingXiaoKeListAdapter?.setList(mDataList)
        yingXiaoKeListAdapter?.clickListener = (object : MyYingXiaoKeListAdapter.ClickListener {
            override fun onClickDetails(bean: OnlineCourseInfoBean) {
                // Current wall-clock time in milliseconds, compared against the course's start and
                // end parsed by DateUtils.YmdHmsToDate.
                val startTime = System.currentTimeMillis()
                val beginTime = DateUtils.YmdHmsToDate(bean.start_time)
                val endTime = DateUtils.YmdHmsToDate(bean.end_time)

                val startTimeMillis = beginTime.time

                val endTimeMillis = endTime.time
                // Three windows. Before the start, only a toast is shown. From start to end
                // inclusive, the choice depends on type, is_teacher and state. After the end, the
                // chat screen opens. Example: start 10:00, end 11:00, tapped at 10:30, takes the
                // middle branch.
                if (startTimeMillis > startTime) {
                    toast("还没到开播时间")
                } else if (startTime in startTimeMillis..endTimeMillis) {
                    //如果处于当前直播时间
                    //可进入直播页面

                    if ("0" == bean.type) {
                        // For type "0", is_teacher "1" or "2" opens the chat screen, and any other
                        // value does nothing.
                        if ("1" == bean.is_teacher() || "2" == bean.is_teacher()) {
                            enterAssistantCourseLive(bean)
                        }
                    } else if ("1" == bean.type) {
                        // For type "1", is_teacher "1" opens the chat screen directly, while "2"
                        // depends on state.
                        if ("1" == bean.is_teacher()) {
                            enterAssistantCourseLive(bean)
                        } else if ("2" == bean.is_teacher()) {
                            //状态为"1"或"0"时先获取推流地址再开播
                            if ("1" == bean.state || "0" == bean.state) {
                                courseId = bean.id
                                // The loading dialog is closed in both getPublishUrlSuccess and
                                // getPublishUrlError.
                                showDialogLoding()
                                getPublishUrl()
                            } else {
                                enterAssistantCourseLive(bean)
                            }
                        }
                    }


                } else {
                    //直播已结束
                    enterAssistantCourseLive(bean)
                }
            }
        })

        mCurrentPage = 1
        getListData()  //获取营销课数据

    }

    /**
     * Opens TeacherOnlineCourseChatActivity with courseId, and adds imageBannerPath only when img
     * is non-empty.
     */
    private fun enterAssistantCourseLive(bean: OnlineCourseInfoBean?) {
        bundle = Bundle()
        bundle?.putString("courseId", bean?.id)
        if (bean != null && !StringUtils.isEmpty(bean.img))
            bundle?.putString("imageBannerPath", bean.img)
        startActivity(this, bundle, TeacherOnlineCourseChatActivity::class.java)
    }

    /**
     * 获取直播推流地址
     */
    private fun getPublishUrl() {
        val map = HashMap<String, String>()
        // The course id is sent under the hubName key.
        map["hubName"] = courseId.toString()
        mPresenter.getPublishUrl(map)
    }

    /**
     * 获取营销课数据
     */
    private fun getListData() {
        val map = HashMap<String, String>()
        map["pageIndex"] = mCurrentPage.toString()
        // Page size is fixed at 10, and the server pages by pageIndex.
        map["pageSize"] = "10"
        mPresenter.getOnlineCourseDataList(map)
    }

    override fun initView() {
        findViewById<RelativeLayout>(R.id.rlytRight).visibility = View.GONE
        findViewById<TextView>(R.id.tvTitle).text = resources.getString(R.string.strMyCourses)

        //返回按钮
        findViewById<RelativeLayout>(R.id.toolbar_back).setOnClickListener { onBackPressed() }
        //授课记录
        findViewById<RelativeLayout>(R.id.rlTeachClass).setOnClickListener {
            startActivity(this, null, MyMarketingClassRecordListActivity::class.java)
        }
        //我的收藏
        findViewById<LinearLayout>(R.id.llCollect).setOnClickListener { startActivity(this, null, MyMarketingClassCollectActivity::class.java) }
        //我的卡券
        findViewById<LinearLayout>(R.id.llTickets).setOnClickListener { startActivity(this, null, MyMarketingClassCollectActivity::class.java) }
        //我的订单
        findViewById<LinearLayout>(R.id.llOrder).setOnClickListener { startActivity(this, null, MyMarketingClassCollectActivity::class.java) }
    }

    /**
     * 展示空页面
     */
    private fun showEmptyView() {
        // On page 1 the empty layout replaces the list. On later pages the list stays visible so
        // rows already loaded remain on screen.
        if (mCurrentPage == 1) {
            findViewById<LinearLayout>(R.id.llEmpty).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.rlvList).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.llEmpty).visibility = View.GONE
            findViewById<RecyclerView>(R.id.rlvList).visibility = View.VISIBLE
        }
    }

    fun getOnlineCourseDataListSuccess(detailInfoBean: OutLayerInfoBean<MutableList<OnlineCourseInfoBean>>) {
        // Visibility is reset to the list first. An empty first page then flips it back through
        // showEmptyView.
        findViewById<LinearLayout>(R.id.llEmpty).visibility = View.GONE
        findViewById<RecyclerView>(R.id.rlvList).visibility = View.VISIBLE

        val list = detailInfoBean.data
        // Null or empty data on page 1 shows the empty view, and on later pages shows an "all
        // loaded" toast without changing mDataList.
        if (null == list || list.isEmpty()) {
            if (mCurrentPage == 1) { //显示空数据
                showEmptyView()
            } else {
                toast(R.string.strAlreayLoadComplete)
            }
        } else {
            if (mCurrentPage == 1)
                mDataList = list
            else
                mDataList?.addAll(list)
        }
        yingXiaoKeListAdapter?.setList(mDataList)
    }

    fun getOnlineCourseDataListError(simpleResponse: V2SimpleResponse) {
        // Any failure goes through showEmptyView, which hides the list only when the failed
        // request was for page 1.
        showEmptyView()
    }

    /**
     * 获取直播推流地址
     */
    fun getPublishUrlSuccess(v2GeneralResult: V2GeneralResult<*>?) {
        disDialogLoding()
        // The response's result is cast to String and used as the push address.
        val publishUrl = v2GeneralResult?.result as String
        bundle = Bundle()
        bundle?.putString("courseId", courseId)
        bundle?.putString("publishUrl", publishUrl)
        startActivity(this, bundle, TeacherOnlineCourseLiveActivity::class.java)
    }

    fun getPublishUrlError(simpleResponse: V2SimpleResponse) {
        disDialogLoding()
    }

}
