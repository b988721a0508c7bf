/*
 * Shows a paged, pull-to-refresh list of teachers for one fixed grade and subject, plus a popup
 * that lists homework teams. On startup, initData asks the presenter for the team list and the
 * first teacher page. The presenter's replies come back through the public success and error
 * methods here. mCurrentPage is shared state: refresh resets it to 1, load-more raises it, and the
 * success callback reads it to choose between replacing mDataList and appending to it. The team
 * popup opens only after a non-empty team list has arrived.
 */
package com.ixrelin.multiartplatform.live.activity

import android.app.Dialog
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.live.adapter.MoreTeacherAdapter
import com.ixrelin.multiartplatform.live.adapter.TeamListAdapter
import com.ixrelin.multiartplatform.live.entity.OutLayerTeacherInfoBean
import com.ixrelin.multiartplatform.live.entity.TeacherInfoBean
import com.ixrelin.multiartplatform.live.entity.TeamInfoBean
import com.ixrelin.multiartplatform.live.presenter.HomeWorkHallPresenter
import com.ixrelin.multiartplatform.utils.SubjectInfoUtils
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse

class HomeWorkHallActivity : BaseMvpActivity<HomeWorkHallPresenter>() {
    /**
     * Null until a first page succeeds; page 1 then takes the returned records list itself, and
     * later pages are appended into that same list.
     */
    private var mDataList: MutableList<TeacherInfoBean>? = null
    private var mTeamList: MutableList<TeamInfoBean>? = null
    private val moreTeacherAdapter: MoreTeacherAdapter by lazy {
        MoreTeacherAdapter()
    }
    private val teamListAdapter: TeamListAdapter by lazy {
        TeamListAdapter()
    }

    /**
     * One-based page number sent as "current"; after two load-more gestures it is 3.
     */
    private var mCurrentPage: Int = 1
    override fun getPresenter(): HomeWorkHallPresenter {
        return HomeWorkHallPresenter()
    }

    override fun getResId(): Int {
        return R.layout.activity_home_work_hall
    }

    override fun initData() {
        findViewById<TextView>(R.id.tv_title).text="作业吧"
        findViewById<RelativeLayout>(R.id.right).visibility=View.GONE
        findViewById<TextView>(R.id.tv_team).visibility=View.VISIBLE
        // The two requests are independent, so their replies may arrive in either order.
        getHomeworkTeamList()
        getListData()

    }

    private fun getHomeworkTeamList() {
        val map = HashMap<String, String>()
        mPresenter.getHomeworkTeamList(map)
    }

    override fun initView() {
        findViewById<RecyclerView>(R.id.rvList).adapter = moreTeacherAdapter
        // Hands the adapter whatever mDataList holds at this moment, which is null if no page has
        // arrived yet.
        moreTeacherAdapter.setList(mDataList)
        findViewById<SmartRefreshLayout>(R.id.stfLayout).setOnRefreshListener {
            mCurrentPage = 1
            getListData()
        }
        findViewById<SmartRefreshLayout>(R.id.stfLayout).setOnLoadMoreListener {
            // Raised before the request so that getListData sends the next page, for example 1
            // becomes 2.
            ++mCurrentPage
            getListData()
        }
        findViewById<ImageButton>(R.id.back).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_team).setOnClickListener(this)
    }

    private fun getListData() {
        val map = HashMap<String, String>()
        map["grade"] = "1"
        map["subject"] = SubjectInfoUtils.getSubjectId("语文")
        map["current"] = mCurrentPage.toString()
        map["size"] = "10"
        // Page size is fixed at 10, grade at "1", and the subject id is looked up from the
        // subject's name.
        mPresenter.getTeacherList(map)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.back -> {
                onBackPressed()
            }
            R.id.tv_team -> {
                // Clicks do nothing while the team list is null or empty, such as before the team
                // reply arrives.
                if (null != mTeamList && mTeamList!!.size > 0) {
                    openTeamPopup()
                }
            }
        }
    }

    private fun openTeamPopup() {
        // Every click builds a new Dialog, but all of them share the one teamListAdapter.
        val dialog = Dialog(this, R.style.StsyleForConfirmDialog)
        val dialogLayout = LayoutInflater.from(this)
            .inflate(R.layout.layout_choose_team_dialog, null)
        dialog.setContentView(dialogLayout)
        val window = dialog.window!!
        window.attributes
        //设置窗体的位置
        window.setGravity(Gravity.CENTER)
        //设置窗体的动画
        window.setWindowAnimations(R.style.dialogWindowAnim)
        val ivCancel: ImageView = dialogLayout.findViewById(R.id.iv_cancel)
        val rlv_team_list: RecyclerView = dialogLayout.findViewById(R.id.rlv_team_list)
        rlv_team_list.setHasFixedSize(false)
        rlv_team_list.isNestedScrollingEnabled = false
        rlv_team_list.layoutManager = LinearLayoutManager(this)
        rlv_team_list.adapter = teamListAdapter
        teamListAdapter.setList(mTeamList)

        ivCancel.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()

    }

    fun getTeacherListSuccess(result: V2GeneralResult<*>?) {
        // The result must hold an OutLayerTeacherInfoBean, because the as cast throws on null or
        // any other type.
        val teacherInfoBean = result?.result as OutLayerTeacherInfoBean
        findViewById<LinearLayout>(R.id.llEmpty).visibility = View.GONE
        findViewById<RecyclerView>(R.id.rvList).visibility = View.VISIBLE

        // An empty page means different things by page: on page 1 there is no data, and on later
        // pages everything is already loaded.
        if (null == teacherInfoBean.records || teacherInfoBean.records.isEmpty()) {
            if (mCurrentPage == 1) {
                showEmptyView()
            } else {
                toast(R.string.strAlreayLoadComplete)
            }
        } else {
            if (mCurrentPage == 1) {
                mDataList = teacherInfoBean.records
            } else {
                mDataList?.addAll(teacherInfoBean.records)
            }
        }
        // Runs in every branch, so the adapter always mirrors mDataList after a reply.
        moreTeacherAdapter.setList(mDataList)
    }

    /**
     * Branches on mCurrentPage: on page 1 the placeholder replaces the list, while on later pages
     * the rows already loaded stay visible.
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
     * Only a failure on page 1 swaps in the empty placeholder; on later pages showEmptyView keeps
     * the list.
     */
    fun getTeacherListError(response: V2SimpleResponse?) {
        showEmptyView()
    }

    /**
     * Keeps the list so the onClick gate and later popups can use it, and fills the shared adapter
     * now.
     */
    fun getHomeworkTeamListSuccess(teamInfoBeanList: MutableList<TeamInfoBean>) {
        mTeamList = teamInfoBeanList
        teamListAdapter.setList(teamInfoBeanList)
    }

    fun getHomeworkTeamListError(simpleResponse: V2SimpleResponse?) {

    }
}
