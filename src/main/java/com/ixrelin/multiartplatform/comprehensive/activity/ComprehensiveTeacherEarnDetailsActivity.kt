/*
 * Shows one month of a teacher's income totals and a preview of up to three commission entries and
 * three other-support entries. initData reads strType and id from mBundle, wires both adapters and
 * the navigation clicks, sets strTime to the current month and calls getListData. getListData
 * sends id and time to one of two presenter requests, chosen by strType.
 * getTeacherIncomeDetailSuccess fills the amount labels and both lists. Picking a month in pvTime
 * rewrites strTime and fetches again, and the two "more" rows pass strType, id and strTime on to
 * the full list screens.
 */
package com.ixrelin.multiartplatform.comprehensive.activity

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.comprehensive.adapter.TeacherEarnCommissionDetailsListAdapter
import com.ixrelin.multiartplatform.comprehensive.adapter.TeacherEarnOtherSupportListAdapter
import com.ixrelin.multiartplatform.comprehensive.entity.CourseTimeEarnInfoBean
import com.ixrelin.multiartplatform.comprehensive.entity.OutLayerTeacherEarnInfoBean
import com.ixrelin.multiartplatform.comprehensive.entity.TeacherOtherEarnInfoBean
import com.ixrelin.multiartplatform.comprehensive.presenter.ComprehensiveTeacherEarnDetailsPresenter
import com.ixrelin.multiartplatform.home.activity.EnlargePhotoActivity
import com.ixrelin.multiartplatform.utils.DateUtils
import com.mirinor.baselibrary.entity.V2SimpleResponse
import kotlinx.android.synthetic.main.activity_comprehensive_teacher_earn_details.*

import java.util.Calendar
import java.util.Date

class ComprehensiveTeacherEarnDetailsActivity: BaseMvpActivity<ComprehensiveTeacherEarnDetailsPresenter>() {

    override fun getPresenter(): ComprehensiveTeacherEarnDetailsPresenter {
        return ComprehensiveTeacherEarnDetailsPresenter()
    }

    /**
     * Every click handler replaces this with a fresh Bundle before starting a screen, so extras
     * from an earlier click are never carried into the next one.
     */
    var bundle: Bundle? = null
    private var mCourseTimeEarnInfoBeanList: MutableList<CourseTimeEarnInfoBean>? = null
    private var mTeacherOtherEarnInfoBeanList: MutableList<TeacherOtherEarnInfoBean>? = null
    private var pvTime: TimePickerView? = null
    private val mAdapter by lazy { TeacherEarnCommissionDetailsListAdapter() }
    private val mAdapter2 by lazy { TeacherEarnOtherSupportListAdapter() }
    /**
     * The refresh and load-more listeners change this counter, but getListData never sends it.
     * Both gestures are turned off in initData.
     */
    private var mCurrentPage = 1
    /**
     * "0" selects the teacher income request. Any other value, null included, selects the school
     * query request.
     */
    private var strType: String? = ""
    private var strTime: String? = ""
    private var strId: String? = ""

    override fun initData() {
        // If a key is missing the field becomes null, and the later toString calls then send the
        // text "null" as the value.
        strType = mBundle.getString("strType")
        strId = mBundle.getString("id")

        rlvList.adapter = mAdapter
        rlv2List.adapter = mAdapter2

        stfLayout.setEnableLoadMore(false)
        stfLayout.setEnableRefresh(false)

        stfLayout.setOnRefreshListener {
            mCurrentPage = 1
            getListData()
        }

        stfLayout.setOnLoadMoreListener {
            mCurrentPage += 1
            getListData()
        }

        mAdapter.clickListener = (object : TeacherEarnCommissionDetailsListAdapter.ClickListener{
            override fun onClickDetails(v: CourseTimeEarnInfoBean) {
                bundle = Bundle()
                bundle?.putString("id", v.id)
                startActivity(
                    this@ComprehensiveTeacherEarnDetailsActivity,
                    bundle,
                    ComprehensiveSignedInOrderListActivity::class.java
                )
            }
        })

        mAdapter2.clickListener = (object : TeacherEarnOtherSupportListAdapter.ClickListener{
            override fun onClickDetails(v: TeacherOtherEarnInfoBean) {
                bundle = Bundle()
                val list = ArrayList<String>()
                // Throws if the tapped entry has no image. The photo viewer gets a one-item list
                // that opens at index 0.
                list.add(v.img!!)
                bundle?.putStringArrayList("photos", list)
                bundle?.putInt("index", 0)
                startActivity(
                    this@ComprehensiveTeacherEarnDetailsActivity,
                    bundle,
                    EnlargePhotoActivity::class.java
                )
            }
        })

        rlCommissionDetails.setOnClickListener {
            bundle = Bundle()
            bundle?.putString("strType", strType)
            bundle?.putString("id", strId)
            bundle?.putString("time", strTime)
            startActivity(
                this@ComprehensiveTeacherEarnDetailsActivity,
                bundle,
                TeacherEarnCommissionDetailsListActivity::class.java
            )
        }

        rlOtherSupport.setOnClickListener {
            bundle = Bundle()
            bundle?.putString("strType", strType)
            bundle?.putString("id", strId)
            bundle?.putString("time", strTime)
            startActivity(
                this@ComprehensiveTeacherEarnDetailsActivity,
                bundle,
                TeacherEarnOtherSupportListActivity::class.java
            )
        }

        // Formats the current month as year and month only, so a day in March gives the year
        // followed by "-03". This is the default period until the picker changes it.
        strTime = DateUtils.parseCustomFormat(Date(), "yyyy-MM")
        tvTime.text = strTime

        getListData()
    }

    private fun getListData() {
        // Both branches build the same id/time map and differ only in which presenter request they
        // call.
        if ("0" == strType) {
            val map = HashMap<String, String>()
            map["time"] = strTime.toString()
            map["id"] = strId.toString()
            mPresenter!!.getTeacherIncomeDetail(map)
        } else {
            val map = HashMap<String, String>()
            map["id"] = strId.toString()
            map["time"] = strTime.toString()
            mPresenter!!.getSchoolQueryTeacherIncomeDetail(map)
        }
    }

    override fun initView() {
        tvTitle.setText("教师收益")
        toolbar_back.setOnClickListener { onBackPressed() }

        initTimePicker()

        tvTime.setOnClickListener { pvTime?.show(tvTime) }
    }

    private fun initTimePicker() {
        val selectedDate = Calendar.getInstance()//系统当前时间
        val startDate = Calendar.getInstance()
        // Calendar months are zero-based, so the month argument 0 means January.
        startDate.set(2016, 0, 25)
        val endDate = Calendar.getInstance()
        // Runs when a month is confirmed. It stores the new month, shows it and fetches that
        // month's data again.
        pvTime = TimePickerBuilder(
            this
        ) { date, v ->
            strTime = DateUtils.parseCustomFormat(date, "yyyy-MM")
            tvTime.text = strTime.toString()
            getListData()
        }
            .setDate(selectedDate)
            .setRangDate(startDate, selectedDate)
            .setType(booleanArrayOf(true, true, false, false, false, false))
            .build()
        // Makes the back key ignore the open picker instead of dismissing it.
        pvTime?.setKeyBackCancelable(false)
    }

    fun getTeacherIncomeDetailSuccess(outLayerTeacherEarnInfoBean: OutLayerTeacherEarnInfoBean) {
        tvMoney.text = "¥" + outLayerTeacherEarnInfoBean.total_money
        tvOtherMoney.text = "¥" + outLayerTeacherEarnInfoBean.other_income
        tvBaseMoney.text = "¥" + outLayerTeacherEarnInfoBean.base_money
        tvClassEarn.text = "¥" + outLayerTeacherEarnInfoBean.time_income

        // Only the first three entries are shown as a preview
        mCourseTimeEarnInfoBeanList = mutableListOf()
        // Copies at most three entries. With five entries, only indices 0 to 2 are added. A null
        // or empty list leaves the preview empty, so the rows from the previous month are cleared.
        if (!outLayerTeacherEarnInfoBean.time_data.isNullOrEmpty()) {
            for (i in 0 until outLayerTeacherEarnInfoBean.time_data!!.size) {
                if (i < 3) {
                    mCourseTimeEarnInfoBeanList?.add(outLayerTeacherEarnInfoBean.time_data!![i])
                }
            }
        }

        mTeacherOtherEarnInfoBeanList = mutableListOf()
        if (!outLayerTeacherEarnInfoBean.other_data.isNullOrEmpty()) {
            for (i in 0 until outLayerTeacherEarnInfoBean.other_data!!.size) {
                if (i < 3) {
                    mTeacherOtherEarnInfoBeanList?.add(outLayerTeacherEarnInfoBean.other_data!![i])
                }
            }
        }
        // Both adapters get the new lists even when they are empty, which replaces whatever was
        // shown before.
        mAdapter.setList(mCourseTimeEarnInfoBeanList)
        mAdapter2.setList(mTeacherOtherEarnInfoBeanList)
    }

    /**
     * Does nothing, so on failure the labels and lists keep their previous values.
     */
    fun getTeacherIncomeDetailError(simpleResponse: V2SimpleResponse?) {

    }

    override fun getResId(): Int = R.layout.activity_comprehensive_teacher_earn_details

}
