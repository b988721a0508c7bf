/*
 * Shows a paged list of message rows for one course of the current teacher, and lets the teacher
 * check rows and send them a chosen Jp course. initData reads the course id and name from the
 * launch bundle and loads page one. The refresh layout then requests more pages through
 * getListData, and the presenter reports back through the Success and Error methods. Selection
 * lives in each bean's isChecked flag; syncingCheckAll keeps the select-all box in step with it.
 * The bottom button's label picks its action: open AddCourseActivity, or fetch the Jp course list,
 * show the bottom popup and send the picked course id with the checked row ids.
 */
package com.ixrelin.multiartplatform.live.activity

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.kongzue.dialog.util.BaseDialog
import com.kongzue.dialog.v3.CustomDialog
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.live.adapter.HaveClassAdapter
import com.ixrelin.multiartplatform.live.adapter.TeacherSubMessageAdapter
import com.ixrelin.multiartplatform.live.entity.CourseInfoBean
import com.ixrelin.multiartplatform.live.entity.OutLayerTeacherSubMessageBean
import com.ixrelin.multiartplatform.live.entity.TeacherMessageInfoBean
import com.ixrelin.multiartplatform.live.presenter.TeacherMessagePresenter
import com.ixrelin.multiartplatform.utils.DensityUtil
import com.ixrelin.multiartplatform.utils.PreferenceProvider
import com.ixrelin.multiartplatform.utils.StringUtils
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import kotlinx.android.synthetic.main.activity_teacher_message.*

class TeacherMessageActivity : BaseMvpActivity<TeacherMessagePresenter>() {

    // Course id and title come from the launch bundle. The id is sent with every list request and
    // again as msgCourse when sending.
    private var coureseId: String? = null
    private var className: String? = null
    // Holds the rows of all loaded pages: page one replaces it and later pages append. Each row's
    // isChecked flag is the selection state read by isCheckAll and selectUids.
    private var mDataList: MutableList<TeacherMessageInfoBean>? = null

    // Mode handed to the adapter: 0 before the manage box is touched, 1 while it is checked, 2
    // after it is unchecked.
    private var checkStatus = 0
    private var syncingCheckAll = false
    private val teacherSubMessageAdapter: TeacherSubMessageAdapter by lazy { TeacherSubMessageAdapter() }

    override fun getPresenter(): TeacherMessagePresenter = TeacherMessagePresenter()

    var bundle: Bundle? = null
    // Page to request next, starting at 1. Pull-to-refresh resets it and load-more increments it
    // before fetching.
    private var mCurrentPage = 1

    override fun initData() {

        coureseId = mBundle.getString("coureseId")
        className = mBundle.getString("className")
        tv_title.text = className
        tv_send_class.text = "添加精品预约课"

        // getListDataSuccess reads mCurrentPage to decide whether the returned records replace the
        // list or are appended to it.
        stfLayout.setOnRefreshListener { mCurrentPage = 1;getListData() }
        stfLayout.setOnLoadMoreListener { mCurrentPage++;getListData() }

        rvList.adapter = teacherSubMessageAdapter
        teacherSubMessageAdapter?.clickListener = (object : TeacherSubMessageAdapter.ClickListener {
            override fun onClickCheckBox(position: Int) {
                if (mDataList != null) {
                    // Flips the tapped row, then syncs the select-all box. syncingCheckAll keeps
                    // the box's change listener from rewriting every row while it is set here.
                    mDataList!![position].isChecked = !mDataList!![position].isChecked!!
                    teacherSubMessageAdapter?.notifyDataSetChanged()

                    syncingCheckAll = true
                    if (isCheckAll()) {
                        cb_all_check.isChecked = true
                    } else {
                        cb_all_check.isChecked = false
                    }
                    syncingCheckAll = false

                }
            }

        })

        // Loads the first page as soon as the screen opens.
        getListData()
    }

    // Returns true only when every loaded row is checked, and false before any page has loaded.
    // For example, flags true then false stop the loop at the second row and return false. A row
    // whose isChecked is null throws.
    private fun isCheckAll(): Boolean {

        if (mDataList == null) return false
        for (i in mDataList!!.indices) {
            if (!mDataList!![i].isChecked!!) {
                return false
            }
        }
        return true
    }

    override fun getResId(): Int = R.layout.activity_teacher_message

    override fun initView() {

        tv_send_class.setOnClickListener(this)
        // This sets every row to the box state. It runs on user taps and skips changes made while
        // onClickCheckBox syncs the box.
        cb_all_check.setOnCheckedChangeListener { buttonView, isChecked ->
            if (mDataList != null && !syncingCheckAll) {
                for (i in mDataList!!.indices) {
                    mDataList!![i].isChecked = isChecked
                }
                teacherSubMessageAdapter?.setList(mDataList)
            }
        }

        // The manage box switches selection mode. Checked shows the select-all row and gives the
        // bottom button the send label; unchecked hides it and restores the add label. onClick
        // compares exactly these label texts.
        cb_right.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                cb_right.text = "完成"
                checkStatus = 1
                teacherSubMessageAdapter?.checkStatus = checkStatus

                teacherSubMessageAdapter
                rlyt_all_check.visibility = View.VISIBLE
                tv_send_class.text = "发送精品预约课"

            } else {
                cb_right.text = "管理"
                checkStatus = 2
                teacherSubMessageAdapter?.checkStatus = checkStatus
                rlyt_all_check.visibility = View.GONE
                tv_send_class.text = "添加精品预约课"
            }
        }
    }

    override fun onClick(v: View?) {

        val viewId = v?.id
        if (viewId != null && viewId == R.id.tvCancel) {

        } else if (viewId != null && viewId == R.id.tv_send_class) {
            // The add label opens AddCourseActivity with courseType "1". Any other label fetches
            // the Jp course list, and the popup opens only when that fetch succeeds.
            if ("添加精品预约课" == tv_send_class.text.toString()) {

                // A fresh Bundle is stored in the public field on each tap.
                bundle = Bundle()
                bundle?.putString("courseType", "1")
                startActivity(this@TeacherMessageActivity, bundle, AddCourseActivity::class.java)

            } else {
                getJpCourseListData()
            }
        }
    }

    //获取消息
    private fun getListData() {
        val params = HashMap<String, String>()
        // Appending "" turns the ids into strings, so a null coureseId is sent as the text "null".
        params["teacherId"] = PreferenceProvider.teacherId + ""
        params["courseId"] = coureseId + ""
        params["current"] = mCurrentPage.toString()
        // Pages hold 10 rows each.
        params["size"] = "10"
        (mPresenter as TeacherMessagePresenter).getListData(params)
    }

    fun getListDataSuccess(outLayerTeacherSubMessageBean: OutLayerTeacherSubMessageBean) {
        llEmpty.visibility = View.GONE
        rvList.visibility = View.VISIBLE
        // A missing or empty page leaves mDataList unchanged. On page one the empty view is shown;
        // on later pages a toast reports that everything is loaded.
        if (outLayerTeacherSubMessageBean.records == null || outLayerTeacherSubMessageBean.records.isEmpty()) {
            if (mCurrentPage == 1) {
                showEmptyView()
            } else { //没有更多数据
                toast(R.string.strAlreayLoadComplete)
            }
        } else {
            if (mCurrentPage == 1) {
                // Page one keeps the records list itself, so later pages add into that same list
                // and the adapter keeps receiving it.
                mDataList = outLayerTeacherSubMessageBean.records
            } else {
                mDataList?.addAll(outLayerTeacherSubMessageBean.records)
            }
        }
        // Runs on every branch. Calling both finish methods stops whichever indicator, refresh or
        // load-more, is active.
        teacherSubMessageAdapter?.setList(mDataList)
        stfLayout.finishRefresh()
        stfLayout.finishLoadMore()
    }

    //获取消息失败
    fun getListDataError(simpleResponse: V2SimpleResponse?) {
        // On page one this hides the list behind the empty view; on later pages the list stays
        // visible.
        showEmptyView()
        stfLayout.finishRefresh()
        stfLayout.finishLoadMore()
    }


    /**
     * 获取精品课程列表
     */
    private fun getJpCourseListData() {
        val params = HashMap<String, String>()
        params["teacherId"] = PreferenceProvider.teacherId + ""
        (mPresenter as TeacherMessagePresenter).getJpCourseListData(params)
    }

    //精品课程列表
    internal var mJpCourseInfoEntityList: List<CourseInfoBean>? = null
    // Kept in a field so the popup, its click listener and selectJpCourseId all work on the same
    // beans.
    fun getJpCourseListDataSuccess(courseInfoBeanList: List<CourseInfoBean>) {
        mJpCourseInfoEntityList = courseInfoBeanList
        openSendPopup()
    }

    fun getJpCourseListDataError(simpleResponse: V2SimpleResponse?) {

    }

    /**
     * 发送精品课程
     *
     */
    private fun sendJpCourse(jpCourseId: String, uids: String) {
        // msgCourse is this screen's course, jpCourse is the course picked in the popup, and uids
        // is the comma-joined list of checked row ids.
        val params = HashMap<String, String>()
        params["teacherId"] = PreferenceProvider.teacherId + ""
        params["msgCourse"] = coureseId + ""
        params["jpCourse"] = jpCourseId
        params["uids"] = uids

        (mPresenter as TeacherMessagePresenter).sendJpCourse(params)
    }

    fun sendJpCourseSuccess(v2GeneralResult: V2GeneralResult<*>?) {
        // Leaves the screen once the presenter reports that the send succeeded.
        onBackPressed()
    }

    fun sendJpCourseError(simpleResponse: V2SimpleResponse?) {

    }

    //加载空布局
    private fun showEmptyView() {
        if (mCurrentPage == 1) {
            llEmpty.visibility = View.VISIBLE
            rvList.visibility = View.GONE
        } else { //没有更多数据
            llEmpty.visibility = View.GONE
            rvList.visibility = View.VISIBLE
        }
    }

    //精品课程列表PopupView
    internal val haveClassAdapter by lazy { HaveClassAdapter() }

    //打开发送精品课PopupView
    private fun openSendPopup() {
        // Builds a cancelable dialog aligned to the bottom, full width and 400 dp tall after
        // DensityUtil conversion.
        CustomDialog.build(
            this, R.layout.item_send_class_dialog
        ) { dialog, v ->
            val tvCancel = v.findViewById<TextView>(R.id.tv_cancel)
            val tvConfirm = v.findViewById<TextView>(R.id.tv_confirm)
            val rvTeacherHaveClass = v.findViewById<RecyclerView>(R.id.rlv_teacher_have_classs)

            rvTeacherHaveClass.layoutManager = LinearLayoutManager(this@TeacherMessageActivity)
            rvTeacherHaveClass.adapter = haveClassAdapter
            haveClassAdapter.setList(mJpCourseInfoEntityList)

            // Single choice: every course is unchecked first, so the toggle always leaves the
            // tapped course checked and no other.
            haveClassAdapter.clickListener = (object : HaveClassAdapter.ClickListener {
                override fun onClickCheckBox(position: Int) {
                    if (mJpCourseInfoEntityList != null) {
                        for (i in mJpCourseInfoEntityList!!.indices) {
                            mJpCourseInfoEntityList!![i].isChecked = false
                        }
                        mJpCourseInfoEntityList!![position].isChecked = !mJpCourseInfoEntityList!![position].isChecked!!
                        haveClassAdapter.setList(mJpCourseInfoEntityList)
                    }
                }

            })

            tvCancel.setOnClickListener { dialog.doDismiss() }

            // Both selections are read at tap time. An empty course id or empty uids shows a toast
            // and sends nothing.
            tvConfirm.setOnClickListener {
                val jpCourseId = selectJpCourseId
                val uids = selectUids

                if (StringUtils.isEmpty(jpCourseId)) {
                    toast("请选择精品课程")
                    return@setOnClickListener
                }

                if (StringUtils.isEmpty(uids)) {
                    toast("请选择邀约人员")
                    return@setOnClickListener
                }

                sendJpCourse(jpCourseId, uids)

            }

        }
            .setCustomLayoutParams(
                RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    DensityUtil.dip2px(this, 400f)
                )
            )
            .setAlign(BaseDialog.ALIGN.BOTTOM)
            .setCancelable(true)
            .setFullScreen(false)
            .show()
    }

    // Joins the ids of checked rows with commas. For example, rows with ids 3 and 7 checked build
    // "3,7,", and the final comma is cut to give "3,7". Returns "" when nothing has loaded.
    private val selectUids: String
        get() {
            if (mDataList == null) return ""
            val stringBuffer = StringBuffer()
            for (i in mDataList!!.indices) {
                if (mDataList!![i].isChecked!!) {
                    stringBuffer.append(mDataList!![i].id).append(",")
                }
            }

            val uids = stringBuffer.toString()
            // nothing selected: no trailing comma to cut
            if (uids.lastIndexOf(",") < 0) return uids
            return uids.substring(0, uids.lastIndexOf(","))
        }

    // Returns the id of the first checked course, or "" when none is checked or the list has not
    // loaded. Because the popup listener allows one choice, taps leave at most one course checked.
    private val selectJpCourseId: String
        get() {
            if (mJpCourseInfoEntityList == null) return ""

            for (i in mJpCourseInfoEntityList!!.indices) {
                if (mJpCourseInfoEntityList!![i].isChecked!!) {
                    return mJpCourseInfoEntityList!![i].id!!
                }
            }
            return ""
        }
}
