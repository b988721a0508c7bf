/*
 * Collects a leave request for a chapter by taking a date from a calendar view and a start and end
 * hour and minute from four scroll pickers, then passing them to LeavePresenter. initData reads
 * the chapter id, and initView binds the pickers, attaches their adapters through initTimeData and
 * wires the date/time tabs and the month buttons. Picker scroll and click callbacks and calendar
 * callbacks write shared string fields, and goLeave assembles those fields into the request map.
 * goLeaveSuccess and goLeaveError are the public entry points for the outcome, and each one shows
 * a toast and then closes the screen.
 */
package com.ixrelin.multiartplatform.live.activity

import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView.OnCalendarSelectListener
import com.haibin.calendarview.CalendarView.OnYearChangeListener
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.live.presenter.LeavePresenter
import com.ixrelin.multiartplatform.utils.NumberUtils
import com.ixrelin.multiartplatform.utils.PreferenceProvider
import com.ixrelin.multiartplatform.widget.pickerview.adapter.ScrollPickerAdapter.OnClickListener
import com.ixrelin.multiartplatform.widget.pickerview.adapter.ScrollPickerAdapter.OnScrollListener
import com.ixrelin.multiartplatform.widget.pickerview.adapter.ScrollPickerAdapter.ScrollPickerAdapterBuilder
import com.ixrelin.multiartplatform.widget.pickerview.entity.CalendarData
import com.ixrelin.multiartplatform.widget.pickerview.entity.MyCalendarViewProvider
import com.ixrelin.multiartplatform.widget.pickerview.view.ScrollPickerView
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import kotlinx.android.synthetic.main.activity_leave.*

class LeaveActivity : BaseMvpActivity<LeavePresenter>(), OnYearChangeListener, OnCalendarSelectListener {
    override fun getPresenter(): LeavePresenter {
        return LeavePresenter()
    }

    override fun getResId(): Int {
        return R.layout.activity_leave
    }

    // Clicks are handled by the lambdas set in initView, not here.
    override fun onClick(v: View?) {}

    override fun initData() {
        // Falls back to an empty string when the bundle has no chapterId, and goLeave sends the
        // value unchanged.
        strChapterId = mBundle.getString("chapterId", "")
        // An empty scheme map leaves no calendar day marked.
        val map: MutableMap<String, Calendar> = HashMap()
        calendarView.setSchemeDate(map)
    }

    override fun initView() {
        // The pickers are kept in nullable fields, so the !! calls below throw if the layout lacks
        // any of these ids.
        scroll_start_h_picker_view = findViewById(R.id.scroll_start_h_picker_view)
        scroll_start_m_picker_view = findViewById(R.id.scroll_start_m_picker_view)
        scroll_end_h_picker_view = findViewById(R.id.scroll_end_h_picker_view)
        scroll_end_m_picker_view = findViewById(R.id.scroll_end_m_picker_view)
        // Layout managers are set before initTimeData attaches the adapters.
        scroll_start_h_picker_view!!.setLayoutManager(LinearLayoutManager(this))
        scroll_start_m_picker_view!!.setLayoutManager(LinearLayoutManager(this))
        scroll_end_h_picker_view!!.setLayoutManager(LinearLayoutManager(this))
        scroll_end_m_picker_view!!.setLayoutManager(LinearLayoutManager(this))
        initTimeData()
        // The date and time tabs exclude each other: each shows its own indicator view and panel
        // and hides the other pair.
        llyt_date.setOnClickListener {
            view_date.setVisibility(View.VISIBLE)
            view_time.setVisibility(View.GONE)
            llyt_calendar.setVisibility(View.VISIBLE)
            llyt_time_pinker.setVisibility(View.GONE)
        }
        llyt_time.setOnClickListener {
            view_date.setVisibility(View.GONE)
            view_time.setVisibility(View.VISIBLE)
            llyt_calendar.setVisibility(View.GONE)
            llyt_time_pinker.setVisibility(View.VISIBLE)
        }
        calendarView.setOnYearChangeListener(this)
        calendarView.setOnCalendarSelectListener(this)
        // The labels start at today's date, but selectLiveDate stays unset until a calendar
        // callback fires.
        calendarView.scrollToCurrent()
        // The month is shown unpadded here, so month 3 appears as 3, not 03.
        tv_now_data_year_month.setText(calendarView.curYear.toString() + "-" + calendarView.curMonth)
        tv_date.setText(calendarView.curYear.toString() + "年" + calendarView.curMonth + "月" + calendarView.curDay + "日")
        rlyt_last_month.setOnClickListener {
            calendarView.scrollToPre()
        }
        rlyt_next_month.setOnClickListener {
            calendarView.scrollToNext()
        }
        tv_confirm.setOnClickListener {
            goLeave()
        }
    }

    // A stored teacherId is required; without one the user sees a not-logged-in toast and no
    // request is made.
    private fun goLeave() {
        val teacherId = PreferenceProvider.teacherId
        if (TextUtils.isEmpty(teacherId)) {
            toast("您还未登陆")
            return
        }
        // Joins the four picker fields as H:M-H:M. Each field is empty until its picker reports,
        // so untouched pickers give ":-:".
        val time = "$startHTime:$startMTime-$endHTime:$endMTime"
        val paramMap = HashMap<String, String>()
        // Appending "" turns each value into a String for the map.
        paramMap["teacherId"] = teacherId + ""
        paramMap["chapterId"] = strChapterId + ""
        paramMap["time"] = time
        paramMap["date"] = selectLiveDate + ""
        mPresenter.goLeave(paramMap)
    }

    private fun initTimeData() {
        // Resetting to empty keeps unselected parts out of the time string as empty text rather
        // than null.
        startHTime = ""
        startMTime = ""
        endHTime = ""
        endMTime = ""
        val hourData: MutableList<CalendarData> = ArrayList()
        // Hours run from 1 to 23, so 0 is not offered. The id holds the bare number that the
        // callbacks format, and the text adds the 时 suffix and padding for display.
        for (i in 1..23) {
            val calendarData = CalendarData()
            calendarData.id = "" + i
            calendarData.text = "${i}时    "
            hourData.add(calendarData)
        }
        val minuteData: MutableList<CalendarData> = ArrayList()
        // Minutes cover 0 to 59, which is 60 entries.
        for (i in 0..59) {
            val calendarDateBean = CalendarData()
            calendarDateBean.id = "" + i
            calendarDateBean.text = "${i}分    "
            minuteData.add(calendarDateBean)
        }
        // Five rows are visible and the selection sits at offset 2, the middle row of indexes 0 to
        // 4.
        val adapter_start_h = ScrollPickerAdapterBuilder<CalendarData>(this)
                .setDataList(hourData)
                .selectedItemOffset(2)
                .visibleItemNumber(5)
                .setDivideLineColor("#E6E6E6")
                .setItemViewProvider(MyCalendarViewProvider())
                .setOnClickListener(object : OnClickListener {
                    // This click callback only reads the tag. The start hour changes only through
                    // the scroll callback below.
                    override fun onSelectedItemClicked(v: View) {
                        val calendarData = v.tag as CalendarData
                    }
                })
                .setOnScrolledListener(object : OnScrollListener {
                    override fun onScrolled(currentItemView: View) {
                        val calendarData = currentItemView.tag as CalendarData
                        // Stores the id of the item under the selection line, formatted by
                        // NumberUtils.numFrontZero.
                        startHTime = NumberUtils.numFrontZero(calendarData.id) + ""
                    }
                })
                .build()
        scroll_start_h_picker_view!!.setAdapter(adapter_start_h)
        val adapter_start_m = ScrollPickerAdapterBuilder<CalendarData>(this)
                .setDataList(minuteData)
                .selectedItemOffset(2)
                .visibleItemNumber(5)
                .setDivideLineColor("#E6E6E6")
                .setItemViewProvider(MyCalendarViewProvider())
                .setOnClickListener(object : OnClickListener {
                    override fun onSelectedItemClicked(v: View) {
                        val calendarData = v.tag as CalendarData
                    }
                })
                .setOnScrolledListener(object : OnScrollListener {
                    override fun onScrolled(currentItemView: View) {
                        val calendarData = currentItemView.tag as CalendarData
                        // The start minute likewise changes only on scroll.
                        startMTime = NumberUtils.numFrontZero(calendarData.id) + ""
                    }
                })
                .build()
        scroll_start_m_picker_view!!.setAdapter(adapter_start_m)
        // The same hourData list object backs both the start and end hour adapters, so a change to
        // it shows in both.
        val adapter_end_h = ScrollPickerAdapterBuilder<CalendarData>(this)
                .setDataList(hourData)
                .selectedItemOffset(2)
                .visibleItemNumber(5)
                .setDivideLineColor("#E6E6E6")
                .setItemViewProvider(MyCalendarViewProvider())
                .setOnClickListener(object : OnClickListener {
                    override fun onSelectedItemClicked(v: View) {
                        // The end pickers update their field on both a click and a scroll of the
                        // selected item.
                        endHTime = NumberUtils.numFrontZero((v.tag as CalendarData).id) + ""
                    }
                }).setOnScrolledListener(object : OnScrollListener {
                    override fun onScrolled(currentItemView: View) {
                        endHTime = NumberUtils.numFrontZero((currentItemView.tag as CalendarData).id) + ""
                    }
                })
                .build()
        scroll_end_h_picker_view!!.setAdapter(adapter_end_h)
        val adapter_end_m = ScrollPickerAdapterBuilder<CalendarData>(this)
                .setDataList(minuteData)
                .selectedItemOffset(2)
                .visibleItemNumber(5)
                .setDivideLineColor("#E6E6E6")
                .setItemViewProvider(MyCalendarViewProvider())
                .setOnClickListener(object : OnClickListener {
                    override fun onSelectedItemClicked(v: View) {
                        endMTime = NumberUtils.numFrontZero((v.tag as CalendarData).id) + ""
                    }
                }).setOnScrolledListener(object : OnScrollListener {
                    override fun onScrolled(currentItemView: View) {
                        endMTime = NumberUtils.numFrontZero((currentItemView.tag as CalendarData).id) + ""
                    }
                })
                .build()
        scroll_end_m_picker_view!!.setAdapter(adapter_end_m)
    }

    // The date is built from the new year together with the calendar's current month and day, not
    // the day the user selected.
    override fun onYearChange(year: Int) {
        tv_now_data_year_month.text = year.toString() + "-" + calendarView.curMonth
        // The parts are run through numFrontZero and joined with hyphens to form the date
        // parameter that goLeave sends. The labels keep the numbers unformatted.
        selectLiveDate = (NumberUtils.numFrontZero(year) + "-" + NumberUtils.numFrontZero(calendarView.curMonth)
                + "-" + NumberUtils.numFrontZero(calendarView.curDay))
        tv_date.text = year.toString() + "年" + calendarView.curMonth + "月" + calendarView.curDay + "日"
    }

    override fun onCalendarOutOfRange(calendar: Calendar?) {}
    // The calendar is force-unwrapped, so a null argument throws NullPointerException.
    override fun onCalendarSelect(calendar: Calendar?, isClick: Boolean) {
        tv_now_data_year_month.text = calendar!!.year.toString() + "-" + calendar.month
        // Same format as in onYearChange, but taken from the selected day.
        selectLiveDate = (NumberUtils.numFrontZero(calendar.year) + "-" + NumberUtils.numFrontZero(calendar.month)
                + "-" + NumberUtils.numFrontZero(calendar.day))
        tv_date.text = calendar.year.toString() + "年" + calendar.month + "月" + calendar.day + "日"
    }

    // The result object is not read. The toast confirms the submission and onBackPressed leaves
    // the screen.
    fun goLeaveSuccess(generalResult: V2GeneralResult<*>?) {
        toast("您的请假申请已提交")
        onBackPressed()
    }

    fun goLeaveError(data: V2SimpleResponse?) {
        // Shows the response's msg, or null when there is no response, and then closes the screen
        // as on success.
        toast(data?.msg)
        onBackPressed()
    }

    // Chapter id read from the bundle in initData.
    private var strChapterId: String? = null
    // The four time parts are written by the picker callbacks and read only by goLeave.
    private var startHTime: String? = null
    private var startMTime: String? = null
    private var endHTime: String? = null
    private var endMTime: String? = null
    // Null until onCalendarSelect or onYearChange runs.
    private var selectLiveDate: String? = null
    // Picker views are assigned in initView before any adapter is set.
    private var scroll_start_h_picker_view: ScrollPickerView? = null
    private var scroll_start_m_picker_view: ScrollPickerView? = null
    private var scroll_end_h_picker_view: ScrollPickerView? = null
    private var scroll_end_m_picker_view: ScrollPickerView? = null
}
