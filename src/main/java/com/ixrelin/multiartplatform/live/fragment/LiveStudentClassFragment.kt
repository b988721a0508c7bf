/*
 * Shows a student's course calendar: a month calendar on top and the list of courses for the
 * selected day below. Setup fills the header labels from the calendar's current date, stores today
 * as the selected date, and asks the presenter for both the month's course dates and that day's
 * course list. Picking a day updates the labels and reloads only the day list; moving past the
 * calendar's range reloads only the month's course dates. Presenter replies come back through the
 * public success methods: month data marks days on the calendar, and day data replaces the
 * adapter's list. strSelectDate is the state shared by every request.
 */
package com.ixrelin.multiartplatform.live.fragment

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.live.adapter.StudentClassAdapter
import com.ixrelin.multiartplatform.live.entity.StudentClassTableBean
import com.ixrelin.multiartplatform.live.entity.TeacherClassTableBean
import com.ixrelin.multiartplatform.live.presenter.LiveStudentClassPresenter
import com.ixrelin.multiartplatform.utils.DateUtils
import com.ixrelin.multiartplatform.utils.NumberUtils
import com.mirinor.baselibrary.base.BaseMvpFragment
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import kotlinx.android.synthetic.main.frag_live_student_class.*
import java.util.Date

class LiveStudentClassFragment : BaseMvpFragment<LiveStudentClassPresenter>(),
    CalendarView.OnCalendarSelectListener,
    CalendarView.OnYearChangeListener {

    /**
     * Holds the last non-empty day reply; set to null when a reply is empty so the adapter shows
     * nothing.
     */
    var mStudentClassTableEntityList: MutableList<StudentClassTableBean>? = null

    /**
     * Created on first access, which is in initView, so the same adapter instance is reused by
     * every later reply.
     */
    private val mStudentClassAdapter: StudentClassAdapter by lazy { StudentClassAdapter() }

    override fun getResId(): Int {
        return R.layout.frag_live_student_class
    }

    override fun getPresenter(): LiveStudentClassPresenter {
        return LiveStudentClassPresenter()
    }

    override fun initImmersionBar() {
    }


    /**
     * When the calendar layout is collapsed, this call only expands it and returns, so the
     * listeners, labels and both requests are set up only on a call made while the layout is
     * expanded.
     */
    override fun initData() {
        if (!calendarLayout.isExpand) {
            calendarLayout.expand()
            return
        }
        calendarView.setOnYearChangeListener(this)
        calendarView.setOnCalendarSelectListener(this)
        // Maps 0 to 6 onto the seven weekday labels, with 0 taking the first label; any other
        // value leaves the previous text in place.
        if (calendarView.curWeek == 0) {
            tv_week.text = "星期日"
        } else if (calendarView.curWeek == 1) {
            tv_week.text = "星期一"
        } else if (calendarView.curWeek == 2) {
            tv_week.text = "星期二"
        } else if (calendarView.curWeek == 3) {
            tv_week.text = "星期三"
        } else if (calendarView.curWeek == 4) {
            tv_week.text = "星期四"
        } else if (calendarView.curWeek == 5) {
            tv_week.text = "星期五"
        } else if (calendarView.curWeek == 6) {
            tv_week.text = "星期六"
        }
        // Built from the device clock as yyyy-MM-dd, the same layout that onCalendarSelect builds
        // from the picked day.
        strSelectDate = DateUtils.parseCustomFormat(Date(), "yyyy-MM-dd")
        // The header shows month before year with a dot, while tv_now_data_year_month shows year
        // before month with a dash, neither padded.
        tv_months_year.text = "${calendarView.curMonth}.${calendarView.curYear}"
        tv_day.text = calendarView.curDay.toString() + ""
        tv_now_data_year_month.text = "${calendarView.curYear}-${calendarView.curMonth}"
        getCourseTableData()
        getCourseListData()
    }


    /**
     * Sends the selected date under the key "date"; the + "" turns a null date into the text
     * "null" rather than failing.
     */
    private fun getCourseListData() {
        val map = HashMap<String, String>()
        map.put("date", strSelectDate + "")
        mPresenter!!.getCourseListData(map)
    }


    /**
     * Written by initData, onCalendarSelect and onCalendarOutOfRange and read by both request
     * builders, so it always carries the date of the latest request.
     */
    private var strSelectDate: String? = null

    private fun getCourseTableData() {
        val map = HashMap<String, String>()
        map.put("date", strSelectDate + "")
        mPresenter!!.getCourseTableData(map)
    }

    override fun onResume() {
        super.onResume()
        calendarView.scrollToCurrent()
    }

    override fun initView(view: View?) {
        val manager = LinearLayoutManager(activity)
        recyclerView.layoutManager = manager
        recyclerView.adapter = mStudentClassAdapter
        // Gives the adapter whatever list is held now; getCourseListDataSuccess replaces it once
        // the day reply arrives.
        mStudentClassAdapter.setList(mStudentClassTableEntityList)
        // The two arrows only scroll the calendar; any reloading follows from the calendar's own
        // listener callbacks.
        rlyt_last_month.setOnClickListener {
            calendarView.scrollToPre()
        }
        rlyt_next_month.setOnClickListener {
            calendarView.scrollToNext()
        }
    }

    /**
     * Only tv_meeting_data is handled, and it closes the host activity; every other id does
     * nothing beyond the base class.
     */
    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.tv_meeting_data -> {
                activity?.finish()
            }
            else -> {
            }
        }
    }

    /**
     * Keeps the calendar's current month and swaps in the new year, in the same two label formats
     * used by initData.
     */
    override fun onYearChange(year: Int) {
        tv_months_year.text = "${calendarView.curMonth}.$year"
        tv_now_data_year_month.text = "$year-${calendarView.curMonth}"
    }

    /**
     * The calendar argument is dereferenced with !!, so a null selection throws here.
     */
    override fun onCalendarSelect(calendar: Calendar?, isClick: Boolean) {
        tv_months_year.text = "${calendar!!.month}.${calendar.year}"
        tv_day.text = calendar.day.toString() + ""
        tv_now_data_year_month.text = "${calendar.year}-${calendar.month}"
        if (calendar.week == 0) {
            tv_week.text = "星期日"
        } else if (calendar.week == 1) {
            tv_week.text = "星期一"
        } else if (calendar.week == 2) {
            tv_week.text = "星期二"
        } else if (calendar.week == 3) {
            tv_week.text = "星期三"
        } else if (calendar.week == 4) {
            tv_week.text = "星期四"
        } else if (calendar.week == 5) {
            tv_week.text = "星期五"
        } else if (calendar.week == 6) {
            tv_week.text = "星期六"
        }
        strSelectDate =
            calendar.year.toString() + "-" + NumberUtils.numFrontZero(calendar.month) + "-" + NumberUtils.numFrontZero(
                calendar.day
            )
        // Empties the list before requesting, so the previous day's courses are not shown while
        // the new reply is pending.
        mStudentClassAdapter.setList(null)
        getCourseListData()
    }

    /**
     * Only the month's course dates are reloaded here; the day list is left as it was.
     */
    override fun onCalendarOutOfRange(calendar: Calendar?) {
        strSelectDate =
            calendar!!.year.toString() + "-" + NumberUtils.numFrontZero(calendar.month) + "-" + NumberUtils.numFrontZero(
                calendar.day
            )
        getCourseTableData()
    }

    /**
     * 获取月历数据成功
     * @param classTableBeanList MutableList<TeacherClassTableBean>
     */
    fun getCourseTableDataSuccess(classTableBeanList: MutableList<TeacherClassTableBean>) {
        // A null or empty reply leaves the existing day marks on the calendar untouched.
        if (!classTableBeanList.isNullOrEmpty()) {
            showExistDateTag(classTableBeanList)
        }
    }

    /**
     * 显示哪天有课
     * @param classTableBeanList MutableList<TeacherClassTableBean>
     */
    private fun showExistDateTag(classTableBeanList: MutableList<TeacherClassTableBean>) {
        // Each entry's date is split on "-" into year, month and day, so a null date throws at !!
        // and a non-numeric part throws at toInt; setSchemeDate then applies the whole map at
        // once.
        val map = HashMap<String, Calendar>()
        for (item in classTableBeanList.indices) {
            val schemeCalendar = getSchemeCalendar(
                classTableBeanList[item].date!!.split("-")[0].toInt(),
                classTableBeanList[item].date!!.split("-")[1].toInt(),
                classTableBeanList[item].date!!.split("-")[2].toInt(),
                0xFF13ACF0,
                "多"
            )
            if (schemeCalendar != null) {
                map[getSchemeCalendar(
                    classTableBeanList[item].date!!.split("-")[0].toInt(),
                    classTableBeanList[item].date!!.split("-")[1].toInt(),
                    classTableBeanList[item].date!!.split("-")[2].toInt(),
                    0xFF13ACF0,
                    "多"
                ).toString()] = schemeCalendar
            }
        }
        calendarView.setSchemeDate(map)
    }

    /**
     * 获取课程列表成功
     * @param v2GeneralResult v2GeneralResult
     */
    fun getCourseListDataSuccess(v2GeneralResult: V2GeneralResult<*>?) {
        // The result is cast unchecked; its elements are treated as StudentClassTableBean only
        // when the adapter reads them.
        val resultList = v2GeneralResult?.result as MutableList<StudentClassTableBean>
        // An empty reply clears the previous list, so the selected day shows no courses.
        if (!resultList.isNullOrEmpty()) {
            mStudentClassTableEntityList = resultList
        } else {
            mStudentClassTableEntityList = null
        }
        mStudentClassAdapter.setList(mStudentClassTableEntityList)
    }

    /**
     * Both error callbacks do nothing, so the calendar marks and the list keep their last state.
     */
    fun getCourseTableDataError(simpleResponse: V2SimpleResponse?) {}
    fun getCourseListDataError(simpleResponse: V2SimpleResponse?) {}

    private fun getSchemeCalendar(
        year: Int,
        month: Int,
        day: Int,
        color: Long,
        text: String
    ): Calendar {
        // Builds a calendar for the given day carrying the colour and text used to mark it, plus
        // three extra schemes, the first of them empty.
        val calendar = Calendar()
        calendar.year = year
        calendar.month = month
        calendar.day = day
        // toInt keeps the low 32 bits of the Long, which is how an ARGB value written as a Long
        // literal becomes the Int colour the calendar stores.
        calendar.schemeColor = color.toInt()//如果单独标记颜色、则会使用这个颜色
        calendar.scheme = text
        calendar.addScheme(Calendar.Scheme())
        calendar.addScheme(-0xff7800, "假")
        calendar.addScheme(-0xff7800, "节")
        return calendar
    }
}
