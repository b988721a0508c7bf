package com.ixrelin.multiartplatform.live.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.live.adapter.TeacherScheduleAdapter
import com.ixrelin.multiartplatform.live.entity.ChapterInfoBean
import com.ixrelin.multiartplatform.live.entity.TeacherClassTableBean
import com.ixrelin.multiartplatform.live.presenter.TeacherClassSchedulePresenter
import com.ixrelin.multiartplatform.utils.DateUtils
import com.ixrelin.multiartplatform.utils.NumberUtils
import com.ixrelin.multiartplatform.utils.PreferenceProvider
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import kotlinx.android.synthetic.main.activity_teacher_class_schedule.*

import java.util.Date

/**
 * 老师班级课程表
 */
class TeacherClassScheduleActivity : BaseMvpActivity<TeacherClassSchedulePresenter>(),
    CalendarView.OnYearChangeListener,
    CalendarView.OnCalendarSelectListener {

    /**
     * Created on first use; initView attaches it to rlv_list, and the success callbacks replace
     * its rows.
     */
    private val teacherScheduleAdapter by lazy { TeacherScheduleAdapter() }
    /**
     * Holds the last course list delivered by getCourseListDataSuccess and stays null until the
     * first response, so initView hands the adapter that null value.
     */
    var mChapterInfoBeanList: MutableList<ChapterInfoBean>? = null
    /**
     * The selected day, sent as the date parameter of both requests; it is set from today in
     * initData and from the chosen day in onCalendarSelect and onCalendarOutOfRange.
     */
    private var strSelectDate: String? = null
    /**
     * A new Bundle is created on every leave tap to carry that row's chapterId to LeaveActivity.
     */
    var bundle: Bundle? = null

    override fun getPresenter(): TeacherClassSchedulePresenter {
        return TeacherClassSchedulePresenter()
    }

    override fun getResId(): Int {
        return R.layout.activity_teacher_class_schedule
    }

    /**
     * Listeners are registered, headers filled from today and data requested only when
     * calendarLayout is already expanded; otherwise it calls expand and returns.
     */
    override fun initData() {
        if (!calendarLayout.isExpand) {
            calendarLayout.expand()
            return
        }
        calendarView.setOnYearChangeListener(this)
        calendarView.setOnCalendarSelectListener(this)
        // curWeek is read as 0 to 6, with 0 shown as Sunday; each value sets one Chinese weekday
        // label, and any other value leaves tv_week unchanged.
        if (calendarView.curWeek == 0) {
            tv_week?.text = "星期日"
        } else if (calendarView.curWeek == 1) {
            tv_week?.text = "星期一"
        } else if (calendarView.curWeek == 2) {
            tv_week?.text = "星期二"
        } else if (calendarView.curWeek == 3) {
            tv_week?.text = "星期三"
        } else if (calendarView.curWeek == 4) {
            tv_week?.text = "星期四"
        } else if (calendarView.curWeek == 5) {
            tv_week?.text = "星期五"
        } else if (calendarView.curWeek == 6) {
            tv_week?.text = "星期六"
        }
        // This must be set before the two requests below, because both put it into their date
        // parameter.
        strSelectDate = DateUtils.parseCustomFormat(Date(), "yyyy-MM-dd")
        // The header shows month.year, for example 3.2024 for March 2024, while
        // tv_now_data_year_month shows 2024-3 with no zero padding.
        tv_months_year?.text = "${calendarView.curMonth}.${calendarView.curYear}"
        tv_day?.text = "${calendarView.curDay}"
        tv_now_data_year_month?.text = "${calendarView.curYear}-${calendarView.curMonth}"
        // Passing an empty map removes any scheme marks before the table response marks its days.
        val map: MutableMap<String, Calendar> = HashMap()
        calendarView?.setSchemeDate(map)
        getCourseTableData()
        getCourseListData()
    }


    override fun initView() {
        val linearLayoutManager = LinearLayoutManager(this)
        rlv_list?.layoutManager = linearLayoutManager
        rlv_list.adapter = teacherScheduleAdapter
        teacherScheduleAdapter.setList(mChapterInfoBeanList)
        // A leave tap starts LeaveActivity with the tapped row's chapterId under the key
        // chapterId.
        teacherScheduleAdapter.clickListener = (object :TeacherScheduleAdapter.ClickListener{
            override fun onClickLeave(chapterId: String) {
                bundle = Bundle()
                bundle?.putString("chapterId",chapterId)
                this@TeacherClassScheduleActivity.startActivity(
                    this@TeacherClassScheduleActivity, bundle,
                    LeaveActivity::class.java)
            }
        })
        // Paging only asks the calendar to scroll; the header text is updated through the
        // calendar's own callbacks.
        rlyt_last_month?.setOnClickListener {
            //点击上个月
            calendarView.scrollToPre()
        }
        rlyt_next_month?.setOnClickListener {
            //点击下个月
            calendarView.scrollToNext()
        }
    }

    override fun onClick(v: View) {

    }


    /**
     * 获取课程列表数据
     */
    private fun getCourseListData() {
        // An empty teacherId stops here with a not-logged-in toast and sends no request;
        // getCourseTableData uses the same check.
        val teacherId = PreferenceProvider.teacherId
        if (TextUtils.isEmpty(teacherId)) {
            toast("您还未登陆")
            return
        }
        val map: MutableMap<String, String> = HashMap()
        // Appending an empty string turns a null into the text null instead of failing;
        // strSelectDate below is handled the same way.
        map["teacherId"] = teacherId + ""
        map["date"] = strSelectDate + ""
        mPresenter.getCourseListData(map)
    }

    /**
     * 获取老师课程表数据
     */
    private fun getCourseTableData() {
        val teacherId = PreferenceProvider.teacherId
        if (TextUtils.isEmpty(teacherId)) {
            toast("您还未登陆")
            return
        }
        val map: MutableMap<String, String> = HashMap()
        map["teacherId"] = teacherId + ""
        map["date"] = strSelectDate + ""
        mPresenter.getCourseTableData(map)
    }

    /**
     * The result is cast to the chapter list. An empty list calls showEmptyView, but it is still
     * handed to the adapter, so the previous rows are replaced either way.
     */
    fun getCourseListDataSuccess(v2GeneralResult: V2GeneralResult<*>?) {
        mChapterInfoBeanList = v2GeneralResult?.result as MutableList<ChapterInfoBean>
        if(mChapterInfoBeanList.isNullOrEmpty()){
            showEmptyView()
        }
        teacherScheduleAdapter.setNewInstance(mChapterInfoBeanList)
    }
    fun getCourseListDataError(v2SimpleResponse: V2SimpleResponse?) {
        showEmptyView()
    }

    /**
     * Only a non-empty table reaches showExistDateTag, so an empty response leaves the current
     * marks in place.
     */
    fun getCourseTableDataSuccess(classTableBeanList: List<TeacherClassTableBean>) {
        if (!classTableBeanList.isEmpty()) {
            showExistDateTag(classTableBeanList)
        }
    }

    fun getCourseTableDataError(v2SimpleResponse: V2SimpleResponse?) {

    }


    /**
     * The year comes from the callback, but the month shown is still taken from
     * calendarView.curMonth.
     */
    override fun onYearChange(year: Int) {
        tv_months_year.text = "${calendarView.curMonth}${year}"
        tv_now_data_year_month.text = "${year}-${calendarView.curMonth}"
    }

    /**
     * This runs on each day selection. It rewrites the headers, rebuilds strSelectDate and clears
     * the list before requesting courses for that day.
     */
    override fun onCalendarSelect(calendar: Calendar?, isClick: Boolean) {
        tv_months_year.text = "${calendar!!.month}.${calendar.year}"
        tv_day.text = "${calendar?.day}"
        tv_now_data_year_month.text = "${calendar?.year}-${calendar?.month}"
        if (calendar?.week == 0) {
            tv_week?.text = "星期日"
        } else if (calendar?.week == 1) {
            tv_week?.text = "星期一"
        } else if (calendar?.week == 2) {
            tv_week?.text = "星期二"
        } else if (calendar?.week == 3) {
            tv_week?.text = "星期三"
        } else if (calendar?.week == 4) {
            tv_week?.text = "星期四"
        } else if (calendar?.week == 5) {
            tv_week?.text = "星期五"
        } else if (calendar?.week == 6) {
            tv_week?.text = "星期六"
        }
        // The date is built in the same year-month-day order as the initData value, with month and
        // day passed through numFrontZero.
        strSelectDate = "${calendar?.year}-${
            NumberUtils.numFrontZero(
                calendar?.month ?: 0
            )
        }-${NumberUtils.numFrontZero(calendar?.day ?: 0)}"
        // Clearing the list first keeps the previous day's rows from showing while the new request
        // is pending.
        teacherScheduleAdapter.setList(null)
        getCourseListData()
    }

    /**
     * A day outside the calendar range refreshes the course table for that date rather than the
     * course list, and the headers are left unchanged.
     */
    override fun onCalendarOutOfRange(calendar: Calendar?) {
        strSelectDate = "${calendar!!.year}-${
            NumberUtils.numFrontZero(
                calendar?.month ?: 0
            )
        }-${NumberUtils.numFrontZero(calendar?.day ?: 0)}"
        getCourseTableData()
    }

    /**
     * Each bean date must be year-month-day joined by dashes, so 2024-03-07 splits into 2024, 3
     * and 7; a null date or a non-numeric part throws.
     */
    private fun showExistDateTag(teacherClassTableBeanList: List<TeacherClassTableBean>) {
        val mapCalendar = HashMap<String, Calendar>()
        // Each entry becomes a Calendar keyed by its toString, and the whole map replaces any
        // marks set earlier.
        teacherClassTableBeanList.indices.forEach { index ->
            val split = teacherClassTableBeanList[index].date!!.split("-")
            val calendar = getSchemeCalendar(split[0].toInt(), split[1].toInt(), split[2].toInt(), 0xFF13ACF0, "多")
            mapCalendar[getSchemeCalendar(split[0].toInt(), split[1].toInt(), split[2].toInt(), 0xFF13ACF0, "多").toString()] =
                calendar
        }
        calendarView?.setSchemeDate(mapCalendar)
    }

    /**
     * Builds a marked day with the given colour and text, plus three extra schemes: one empty, and
     * two labelled 假 and 节.
     */
    private fun getSchemeCalendar(
        year: Int,
        month: Int,
        day: Int,
        color: Long,
        text: String?
    ): Calendar {
        val calendar = Calendar()
        calendar.year = year
        calendar.month = month
        calendar.day = day
        // The Long colour is converted with toInt, which keeps its low 32 bits as the Int colour
        // value.
        calendar.schemeColor = color.toInt()
        calendar.scheme = text
        calendar.addScheme(Calendar.Scheme())
        calendar.addScheme(-0xff7800, "假")
        calendar.addScheme(-0xff7800, "节")
        return calendar
    }

    private fun showEmptyView() {
    }

}
