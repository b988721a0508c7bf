/*
 * Collects a course's chapters one at a time in a single form (title, live time, content), keeps
 * them in a list, and either caches the list per course or submits it through the presenter. The
 * field status is the 1-based number of the chapter on screen; saving, switching and advancing
 * compare it with each entry's zindex string and read or write list position status - 1. A bottom
 * dialog with a calendar and four scroll pickers fills shared fields, and confirming writes one
 * text "date start至end" that later saves split at its space. Save helpers only toast on blank
 * input and never report failure to callers.
 */
package com.ixrelin.multiartplatform.live.activity

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarLayout
import com.haibin.calendarview.CalendarView
import com.kongzue.dialog.v3.MessageDialog
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.live.adapter.ChapterIndexDialogAdapter
import com.ixrelin.multiartplatform.live.entity.ChapterEntity
import com.ixrelin.multiartplatform.live.presenter.AddChapterPresenter
import com.ixrelin.multiartplatform.utils.DensityUtil
import com.ixrelin.multiartplatform.utils.JSONUtils
import com.ixrelin.multiartplatform.utils.NumberUtils
import com.ixrelin.multiartplatform.utils.PopupWindowHelper
import com.ixrelin.multiartplatform.widget.pickerview.adapter.ScrollPickerAdapter
import com.ixrelin.multiartplatform.widget.pickerview.entity.CalendarData
import com.ixrelin.multiartplatform.widget.pickerview.entity.MyCalendarViewProvider
import com.ixrelin.multiartplatform.widget.pickerview.view.ScrollPickerView
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse
import com.mirinor.baselibrary.utils.ACache

class AddChapterActivity : BaseMvpActivity<AddChapterPresenter>(), CalendarView.OnYearChangeListener,
    CalendarView.OnCalendarSelectListener {
    /**
     * Number of the chapter currently shown in the form, starting at 1; it is also the zindex
     * given to the form's data when that data is stored.
     */
    private var status = 1
    /**
     * Chapters saved so far, in the order they were added; entries are read at position status -
     * 1, so the entry at index n - 1 is expected to carry zindex n.
     */
    private var chapterEntityList = mutableListOf<ChapterEntity>()
    private var strClassName: String? = null
    private var strCourseType: String? = null
    /**
     * The course id is both the cache key for the chapter list and the courseId parameter of the
     * submit request.
     */
    private var strCourseId: String? = null
    override fun getPresenter() = AddChapterPresenter()

    /**
     * Reads the extras and, when a course id is present, restores a previously cached chapter list
     * for that course.
     */
    override fun initData() {
        strClassName = mBundle.getString("className")
        strCourseType = mBundle.getString("courseType")
        // The extra is read under the key exactly as written here; a bundle that uses any other
        // key leaves the id null and skips the cache.
        strCourseId = mBundle.getString("coureseId")
        if (!TextUtils.isEmpty(strCourseId)) {
            var aCache: ACache? = null
            var courseCache: String? = null
            try {
                // A failure to open the cache is only logged, leaving aCache null so the read
                // below is skipped and the list stays empty.
                aCache = ACache.get(this)
            } catch (e: Exception) {
                Log.e("zjn", e.localizedMessage)
            }
            if (aCache != null) {
                courseCache = aCache.getAsString(strCourseId)
            }
            // Blank or missing cache text is not parsed; otherwise the JSON array replaces the
            // list wholesale.
            if (!courseCache.isNullOrBlank()) {
                //有缓存数据
                chapterEntityList = JSONUtils.jsonString2Beans(courseCache, ChapterEntity::class.java)
            }
            // Only the first cached chapter is put into the form while status keeps its initial 1,
            // so saving this form later matches the entry whose zindex is "1".
            if (chapterEntityList.size > 0) {
                //有缓存数据,将第一章数据展示在UI上
                findViewById<EditText>(R.id.et_chapter_title).setText(chapterEntityList[0].title)
                // The stored date and time are joined with one space, the same separator the save
                // helpers split on.
                findViewById<TextView>(R.id.tv_live_time).text = "${chapterEntityList[0].date} ${chapterEntityList[0].time}"
                findViewById<EditText>(R.id.et_chapter_content).setText(chapterEntityList[0].content)
                findViewById<TextView>(R.id.tv_turn_chapter).visibility = View.VISIBLE
            } else {
                chapterEntityList = ArrayList()
            }
        }
    }

    /**
     * Fills the shared toolbar and routes clicks on the back area, the submit area, the chapter
     * switcher, the next button and the live-time field to onClick.
     */
    override fun initView() {
        findViewById<TextView>(R.id.tvTitle).text = "添加章节"
        findViewById<TextView>(R.id.tvRight).text = "提交"
        findViewById<RelativeLayout>(R.id.rlytRight).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tvRight).setTextSize(14f)
        findViewById<TextView>(R.id.tvRight).setTextColor(Color.parseColor("#E83B4D"))
        findViewById<RelativeLayout>(R.id.toolbar_back).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_turn_chapter).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_add_next).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_live_time).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rlytRight).setOnClickListener(this)
    }

    /**
     * Created anew each time the chapter switcher opens; kept in a field so the item click can
     * dismiss it.
     */
    private var popupWindowHelper: PopupWindowHelper? = null
    private var popView: View? = null
    /**
     * Dispatches by view id. Back and submit first confirm in a dialog and then store the form
     * into the list before acting; the others open the time dialog, open the chapter switcher or
     * move on to the next chapter.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.toolbar_back -> {
                val d = MessageDialog.show(this as AppCompatActivity?, null, "是否保存本次添加课程章节?", "是", "否", "")
                    .setButtonOrientation(LinearLayout.HORIZONTAL)
                d.setOnOkButtonClickListener { dialog, v ->
                    //点击完确定后进行保存本次操作
                    dialog.doDismiss()
                    // Stores the form as a new entry when no entry has status as its zindex;
                    // otherwise it overwrites the entry at position status - 1. A failed
                    // validation only toasts, and the list below is still cached as it stands.
                    if (!isContainsCurrentChapter(status)) {
                        addCurrentChapter()
                    } else {
                        modifyCurrentChapter()
                    }
                    // The whole list is serialized and stored under the course id, so reopening
                    // this screen with the same id restores it in initData.
                    val jsonString = JSONUtils.toJsonString(chapterEntityList)
                    val aCache = ACache.get(this)
                    aCache.put(strCourseId, jsonString)
                    dialog.doDismiss()
                    onBackPressed()
                    true
                }
                // Leaving through this button discards unsaved edits in the form and leaves the
                // cache as it was.
                d.setOnCancelButtonClickListener { dialog, v ->
                    //点击取消后关闭当前页面
                    dialog.doDismiss()
                    onBackPressed()
                    true
                }
            }
            R.id.rlytRight -> {
                MessageDialog.show(this as AppCompatActivity?, null, "您确定要提交该课程吗？", "确定", "取消", "")
                    .setButtonOrientation(LinearLayout.HORIZONTAL)
                    .setOnOkButtonClickListener { dialog, v ->
                        dialog.doDismiss()
                        // Same add-or-modify step as on back, so the chapter on screen becomes
                        // part of the submitted list; a failed validation toasts, but the submit
                        // still goes ahead with the entries already stored.
                        if (isContainsCurrentChapter(status)) {
                            //当前章节数据已存在,此时应该更改章节
                            modifyCurrentChapter()
                        } else {
                            addCurrentChapter()
                        }
                        submitClassInfo()
                        true
                    }
            }
            R.id.tv_live_time -> {
                openLivePopup()
            }
            R.id.tv_turn_chapter -> {
                showTurnChapterPop(findViewById<TextView>(R.id.tv_turn_chapter))
            }
            R.id.tv_add_next -> {
                // When the current number is already stored, it is saved and status advances. The
                // next stored chapter is shown, or an empty form when the next number has no entry.
                if (isContainsCurrentChapter(status)) {
                    modifyCurrentChapter()
                    // returnSelectChapter sets status to the next number itself and loads that
                    // entry, so status is not incremented here. Example: status 2 with entries
                    // "1", "2", "3" saves entry 2 and then shows chapter 3.
                    if (isContainsCurrentChapter(status + 1)) {
                        returnSelectChapter("${status + 1}")
                    } else {
                        // There is no entry yet for the next number, so the form is cleared for a
                        // new chapter; it is stored only when a later next, switch, back or submit
                        // saves it.
                        status += 1
                        findViewById<TextView>(R.id.tv_chapter_number).text = "章节   第${status}讲"
                        findViewById<EditText>(R.id.et_chapter_title).setText("")
                        findViewById<TextView>(R.id.tv_live_time).text = ""
                        findViewById<EditText>(R.id.et_chapter_content).setText("")
                    }
                } else {
                    //当前章节数据未存在,此时应该添加
                    addNextChapter()
                }

            }
        }
    }

    /**
     * 提交课程信息
     * datas:多个章节的集合，json格式 ，提交格式：[{"zindex": 1, "title": "章节标题", "url": "", "content": "介绍", "urlname": "", "date": "2020-12-20", "time": "20:20-21:21"}, {"zindex": 2, "title": "章节标题", "url": "", "content": "", "urlname": "", "date": "", "time": ""}]
     * courseId:已经创建好的课程ID
     */
    private fun submitClassInfo() {
        val hashMap = hashMapOf<String, String>()
        // The "" + prefix turns a null JSON result into the text "null"; the same string
        // concatenation does this for a null class name or course type below.
        hashMap["datas"] = "" + JSONUtils.toJsonString(chapterEntityList)
        // strCourseId!! throws when the activity was opened without a course id.
        hashMap["courseId"] = strCourseId!!
        hashMap["courseName"] = strClassName + ""
        hashMap["type"] = strCourseType + ""
        mPresenter.submitClassInfo(hashMap)
    }


    /**
     * Views of the live-time dialog, bound again each time openLivePopup inflates it; the calendar
     * callbacks write into the most recent ones.
     */
    private var tv_date: TextView? = null
    private var tv_now_data_year_month: TextView? = null
    private var scroll_start_h_picker_view: ScrollPickerView? = null
    private var scroll_start_m_picker_view: ScrollPickerView? = null
    private var scroll_end_h_picker_view: ScrollPickerView? = null
    private var scroll_end_m_picker_view: ScrollPickerView? = null

    /**
     * Builds a bottom dialog 480dp tall with two tabs, one for the calendar date and one for the
     * start and end time pickers. Confirming writes the composed live-time text into the form.
     */
    private fun openLivePopup() {
        val mDialog = Dialog(this, R.style.StsyleForConfirmDialog)
        val inflate = LayoutInflater.from(this).inflate(R.layout.layout_live_time_dialog, null)
        mDialog.setContentView(inflate)
        val window = mDialog.window!!
        val layoutParams = window.attributes
        window.setGravity(Gravity.BOTTOM)
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = DensityUtil.dip2px(this, 480f)
        window.attributes = layoutParams
        val tv_cancel = inflate.findViewById<TextView>(R.id.tv_cancel)
        val tv_confirm = inflate.findViewById<TextView>(R.id.tv_confirm)
        val v1 = inflate.findViewById<LinearLayout>(R.id.v1)
        tv_date = inflate.findViewById(R.id.tv_date)
        val tv_1 = inflate.findViewById<View>(R.id.tv_1)

        val v2 = inflate.findViewById<LinearLayout>(R.id.v2)
        val tv_2 = inflate.findViewById<View>(R.id.tv_2)

        val llyt_live_date = inflate.findViewById<LinearLayout>(R.id.llyt_live_date)
        val calendar_layout = inflate.findViewById<CalendarLayout>(R.id.calendar_layout)
        mCalendarView = inflate.findViewById<CalendarView>(R.id.calendar_view)
        val rlyt_top_last_month = inflate.findViewById<RelativeLayout>(R.id.rlyt_top_last_month)
        val rlyt_top_next_month = inflate.findViewById<RelativeLayout>(R.id.rlyt_top_next_month)

        val llyt_start_end = inflate.findViewById<LinearLayout>(R.id.llyt_start_end)
        tv_now_data_year_month = inflate.findViewById(R.id.tv_now_data_year_month)
        scroll_start_h_picker_view = inflate.findViewById(R.id.scroll_start_h_picker_view)
        scroll_start_m_picker_view = inflate.findViewById(R.id.scroll_start_m_picker_view)
        scroll_end_h_picker_view = inflate.findViewById(R.id.scroll_end_h_picker_view)
        scroll_end_m_picker_view = inflate.findViewById(R.id.scroll_end_m_picker_view)
        scroll_start_h_picker_view?.layoutManager = LinearLayoutManager(this)
        scroll_start_m_picker_view?.layoutManager = LinearLayoutManager(this)
        scroll_end_h_picker_view?.layoutManager = LinearLayoutManager(this)
        scroll_end_m_picker_view?.layoutManager = LinearLayoutManager(this)
        // Resets the four time fields to empty strings and attaches the pickers, so a new dialog
        // carries over no earlier time selection.
        initTimeData()

        v1.isSelected
        // The two tabs switch between the date section and the start/end section only by swapping
        // visibility; no other state changes.
        v1.setOnClickListener {
            tv_1.setVisibility(View.VISIBLE)
            tv_2.setVisibility(View.GONE)
            llyt_live_date.setVisibility(View.VISIBLE)
            llyt_start_end.setVisibility(View.GONE)
        }
        v2.setOnClickListener {
            tv_1.setVisibility(View.GONE)
            tv_2.setVisibility(View.VISIBLE)
            llyt_live_date.setVisibility(View.GONE)
            llyt_start_end.setVisibility(View.VISIBLE)
        }

        val map = HashMap<String, Calendar>()
        // An empty scheme map means no dates are marked on the calendar.
        mCalendarView?.setSchemeDate(map)

        // When the layout starts collapsed, this call expands it and returns before the listeners,
        // the month arrows, the cancel and confirm handlers and mDialog.show() are set up.
        if (!calendar_layout.isExpand) {
            calendar_layout.expand()
            return
        }

        // Year changes and day selections update the header and the date text through onYearChange
        // and onCalendarSelect.
        mCalendarView?.setOnYearChangeListener(this)
        mCalendarView?.setOnCalendarSelectListener(this)
        mCalendarView!!.curYear
        mCalendarView?.scrollToCurrent()
        tv_now_data_year_month?.text = "${mCalendarView?.curYear}-${mCalendarView?.curMonth}"
        // The first date text uses the raw current year, month and day numbers, while the calendar
        // callbacks format each part through NumberUtils.numFrontZero.
        tv_date?.text = "${mCalendarView?.curYear}-${mCalendarView?.curMonth}-${mCalendarView?.curDay}"

        rlyt_top_last_month.setOnClickListener {
            mCalendarView?.scrollToPre()
        }
        rlyt_top_next_month.setOnClickListener {
            mCalendarView?.scrollToNext()
        }

        tv_cancel.setOnClickListener {
            mDialog.dismiss()
        }
        tv_confirm.setOnClickListener {
            mDialog.dismiss()
            val tv_live_time = findViewById<TextView>(R.id.tv_live_time)
            // Example: date text "2020-12-20" with startHTime "20", startMTime "20", endHTime "21"
            // and endMTime "21" gives "2020-12-20 20:20至21:21", which a later save splits into
            // date "2020-12-20" and time "20:20至21:21". If no picker was touched, the four parts
            // are still empty and the text ends in ":至:".
            tv_live_time.text = "${tv_date?.text.toString().trim()} $startHTime:${startMTime}至$endHTime:$endMTime"
        }

        mDialog.show()
    }

    /**
     * Last picked start and end hour and minute, as strings from NumberUtils.numFrontZero;
     * initTimeData resets them to "" each time the dialog opens.
     */
    private var startHTime: String? = null
    private var startMTime: String? = null
    private var endHTime: String? = null
    private var endMTime: String? = null
    /**
     * Builds four picker adapters over two data lists, hours and minutes. Each adapter writes its
     * own field both when the selected item is clicked and when scrolling settles on an item.
     */
    private fun initTimeData() {
        startHTime = ""
        startMTime = ""
        endHTime = ""
        endMTime = ""
        val hourData = arrayListOf<CalendarData>()
        // Hour ids run from 1 to 23, so hour 0 is not offered; minute ids cover all of 0 to 59.
        for (i in 1..23) {
            val myBean = CalendarData()
            myBean.id = "$i"
            myBean.text = "${i}时    "
            hourData.add(myBean)
        }
        val minuteData = arrayListOf<CalendarData>()
        for (i in 0..59) {
            val myBean = CalendarData()
            myBean.id = "$i"
            myBean.text = "${i}分    "
            minuteData.add(myBean)
        }

        val hstartBuilder = ScrollPickerAdapter.ScrollPickerAdapterBuilder<CalendarData>(this)
            .setDataList(hourData).selectedItemOffset(2)
            .visibleItemNumber(5).setDivideLineColor("#E6E6E6")
            .setItemViewProvider(MyCalendarViewProvider())
            .setOnClickListener(object : ScrollPickerAdapter.OnClickListener {
                override fun onSelectedItemClicked(v: View) {
                    // The cast relies on each item view's tag being its CalendarData; the id, not
                    // the display text, is what gets formatted.
                    val myBean = v.getTag() as CalendarData
                    startHTime = NumberUtils.numFrontZero(myBean.id) + ""
                }
            }).setOnScrolledListener(object : ScrollPickerAdapter.OnScrollListener {
                override fun onScrolled(currentItemView: View) {
                    val myBean = currentItemView.tag as CalendarData
                    startHTime = NumberUtils.numFrontZero(myBean.id) + ""
                }
            })
        val hstartAdapter = hstartBuilder.build()
        scroll_start_h_picker_view!!.setAdapter(hstartAdapter)

        val mstartBuilder = ScrollPickerAdapter.ScrollPickerAdapterBuilder<CalendarData>(this)
            .setDataList(minuteData).selectedItemOffset(2)
            .visibleItemNumber(5).setDivideLineColor("#E6E6E6")
            .setItemViewProvider(MyCalendarViewProvider())
            .setOnClickListener(object : ScrollPickerAdapter.OnClickListener {
                override fun onSelectedItemClicked(v: View) {
                    val myBean = v.getTag() as CalendarData
                    startMTime = NumberUtils.numFrontZero(myBean.id) + ""
                }
            }).setOnScrolledListener(object : ScrollPickerAdapter.OnScrollListener {
                override fun onScrolled(currentItemView: View) {
                    val myBean = currentItemView.tag as CalendarData
                    startMTime = NumberUtils.numFrontZero(myBean.id) + ""
                }
            })
        val mstartAdapter = mstartBuilder.build()
        scroll_start_m_picker_view!!.setAdapter(mstartAdapter)

        // The end-hour picker reuses hourData; only its callbacks differ, writing endHTime instead
        // of startHTime.
        val hendBuilder = ScrollPickerAdapter.ScrollPickerAdapterBuilder<CalendarData>(this)
            .setDataList(hourData).selectedItemOffset(2)
            .visibleItemNumber(5).setDivideLineColor("#E6E6E6")
            .setItemViewProvider(MyCalendarViewProvider())
            .setOnClickListener(object : ScrollPickerAdapter.OnClickListener {
                override fun onSelectedItemClicked(v: View) {
                    val myBean = v.getTag() as CalendarData
                    endHTime = NumberUtils.numFrontZero(myBean.id) + ""
                }
            }).setOnScrolledListener(object : ScrollPickerAdapter.OnScrollListener {
                override fun onScrolled(currentItemView: View) {
                    val myBean = currentItemView.tag as CalendarData
                    endHTime = NumberUtils.numFrontZero(myBean.id) + ""
                }
            })
        val hendAdapter = hendBuilder.build()
        scroll_end_h_picker_view!!.setAdapter(hendAdapter)

        val mendBuilder = ScrollPickerAdapter.ScrollPickerAdapterBuilder<CalendarData>(this)
            .setDataList(minuteData).selectedItemOffset(2)
            .visibleItemNumber(5).setDivideLineColor("#E6E6E6")
            .setItemViewProvider(MyCalendarViewProvider())
            .setOnClickListener(object : ScrollPickerAdapter.OnClickListener {
                override fun onSelectedItemClicked(v: View) {
                    val myBean = v.getTag() as CalendarData
                    endMTime = NumberUtils.numFrontZero(myBean.id) + ""
                }
            }).setOnScrolledListener(object : ScrollPickerAdapter.OnScrollListener {
                override fun onScrolled(currentItemView: View) {
                    val myBean = currentItemView.tag as CalendarData
                    endMTime = NumberUtils.numFrontZero(myBean.id) + ""
                }
            })
        val mendAdapter = mendBuilder.build()
        scroll_end_m_picker_view!!.setAdapter(mendAdapter)
    }

    /**
     * 添加下一章节
     */
    private fun addNextChapter() {
        // Stores the form as a new chapter numbered status and moves to an empty form for status +
        // 1. Each blank field stops it with a toast before anything is added or advanced.
        val chapterTitle = findViewById<EditText>(R.id.et_chapter_title).text.toString().trim()
        if (chapterTitle.isBlank()) {
            toast("添加的章节标题不能为空")
            return
        }
        val chapterLiveTime = findViewById<TextView>(R.id.tv_live_time).text.toString().trim()
        if (chapterLiveTime.isBlank()) {
            toast("直播时间不能为空")
            return
        }
        val chapterContent = findViewById<EditText>(R.id.et_chapter_content).text.toString().trim()
        if (chapterContent.isBlank()) {
            toast("章节内容不能为空")
            return
        }
        val chapterEntity = ChapterEntity()
        chapterEntity.zindex = status.toString()
        chapterEntity.title = chapterTitle
        chapterEntity.content = chapterContent
        // The date and time are taken from the shown live-time text, split on its single space.
        val liveTimeSplit = chapterLiveTime.split(" ")
        chapterEntity.date = liveTimeSplit[0]
        // Text without a space yields a single part, so reading index 1 throws
        // IndexOutOfBoundsException.
        chapterEntity.time = liveTimeSplit[1]
        chapterEntityList.add(chapterEntity)

        // Numbering advances only after a successful add, so in this flow status stays one past
        // the last added chapter.
        status += 1
        findViewById<TextView>(R.id.tv_chapter_number).text = "章节   第${status}讲"
        findViewById<EditText>(R.id.et_chapter_title).setText("")
        findViewById<TextView>(R.id.tv_live_time).text = ""
        findViewById<EditText>(R.id.et_chapter_content).setText("")
        // Because status is at least 2 after any add, this branch runs on every successful call.
        if (status >= 2) {
            //当总章节数大于1后,出现切换章节按钮
            findViewById<TextView>(R.id.tv_turn_chapter).visibility = View.VISIBLE
        }
    }

    /**
     * 弹窗展示章节排列
     */
    private fun showTurnChapterPop(anchor: View) {
        // Stores the form first so the chapter on screen appears in the popup's list; a blank
        // field only toasts, and the popup still opens.
        if (isContainsCurrentChapter(status)) {
            modifyCurrentChapter()
        } else {
            addCurrentChapter()
        }

        val context: Context = this
        popView = LayoutInflater.from(context).inflate(R.layout.layout_choose_chapter_popup, null)
        popupWindowHelper = PopupWindowHelper(popView!!)

        val rvChapter = popView!!.findViewById<RecyclerView>(R.id.rlv_list)
        val manager = LinearLayoutManager(context)
        manager.orientation = RecyclerView.VERTICAL
        rvChapter.layoutManager = manager
        val adapter = ChapterIndexDialogAdapter()
        // Labels are zindex strings in list order, so a clicked position maps back to the same
        // entry's number.
        val chapterList = getChapterList()
        adapter.setOnItemClickListener { adapter, view, position ->
            //返回当前所选章节
            returnSelectChapter(chapterList[position])
            popupWindowHelper!!.dismiss()
        }
        rvChapter.adapter = adapter
        adapter.setList(chapterList)
        popupWindowHelper!!.showAsPopUp(anchor)

    }

    /**
     * 对当前已存在的章节进行修改
     */
    private fun modifyCurrentChapter() {
        // Overwrites the entry at position status - 1 after the same three blank checks as
        // addCurrentChapter. Callers reach it only when some entry has zindex equal to status, and
        // the lookup by position relies on that entry sitting at index status - 1.
        val chapterTitle = findViewById<EditText>(R.id.et_chapter_title).text.toString().trim()
        if (chapterTitle.length == 0) {
            toast("添加的章节标题不能为空")
            return
        }
        val chapterLiveTime = findViewById<TextView>(R.id.tv_live_time).text.toString().trim()
        if (chapterLiveTime.length == 0) {
            toast("直播时间不能为空")
            return
        }
        val chapterContent = findViewById<EditText>(R.id.et_chapter_content).text.toString().trim()
        if (chapterContent.length == 0) {
            toast("章节内容不能为空")
            return
        }
        chapterEntityList[status - 1].zindex = status.toString()
        chapterEntityList[status - 1].title = chapterTitle
        chapterEntityList[status - 1].content = chapterContent
        // The regex split reads the raw text without the trim used by the check above; the date is
        // the first part and the time the second.
        chapterEntityList[status - 1].date = findViewById<TextView>(R.id.tv_live_time).text.toString().split(" ".toRegex()).toTypedArray()[0]
        chapterEntityList[status - 1].time = findViewById<TextView>(R.id.tv_live_time).text.toString().split(" ".toRegex()).toTypedArray()[1]
    }

    /**
     * 返回选中的章节
     */
    private fun returnSelectChapter(chapterIndex: String) {
        //预览效果
        status = chapterIndex.toInt()
        // status now holds the parsed chapter number, and the fields come from position status - 1
        // rather than from a search by zindex, so zindex "3" must sit at index 2.
        findViewById<TextView>(R.id.tv_chapter_number).text = "章节   第${status}讲"
        findViewById<EditText>(R.id.et_chapter_title).setText(chapterEntityList[status - 1].title)
        findViewById<TextView>(R.id.tv_live_time).text = "${chapterEntityList[status - 1].date} ${chapterEntityList[status - 1].time}"
        findViewById<EditText>(R.id.et_chapter_content).setText(chapterEntityList[status - 1].content)
    }

    /**
     * 获取当前已设置的章节
     */
    private fun getChapterList(): List<String> {
        // Collects each entry's zindex in list order; an empty list gives an empty result.
        val mList = mutableListOf<String>()
        val size = chapterEntityList.size
        for (i in 0 until size) {
            val zindex = chapterEntityList[i].zindex
            mList.add(zindex)
        }
        return mList
    }

    /**
     * 当前章节是否为已经存在数据中
     */
    private fun isContainsCurrentChapter(status: Int): Boolean {
        // Linear scan comparing the number's decimal text with each zindex. The parameter shadows
        // the field, so callers can also ask about status + 1; an empty list returns false.
        val size = chapterEntityList.size
        if (size > 0) {
            for (i in 0 until size) {
                if (status.toString() == chapterEntityList[i].zindex) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * 将当前添加的章节数据暂时保存到列表中
     */
    private fun addCurrentChapter() {
        // Appends a new entry numbered status without checking for an existing entry with that
        // zindex; callers check isContainsCurrentChapter first. A blank field only toasts and adds
        // nothing.
        val chapterTitle = findViewById<EditText>(R.id.et_chapter_title).text.toString().trim()
        if (chapterTitle.length == 0) {
            toast("添加的章节标题不能为空")
            return
        }
        val chapterLiveTime = findViewById<TextView>(R.id.tv_live_time).text.toString().trim()
        if (chapterLiveTime.length == 0) {
            toast("直播时间不能为空")
            return
        }
        val chapterContent = findViewById<EditText>(R.id.et_chapter_content).text.toString().trim()
        if (chapterContent.length == 0) {
            toast("章节内容不能为空")
            return
        }
        val mChapterEntity = ChapterEntity()
        mChapterEntity.zindex = status.toString()
        mChapterEntity.title = chapterTitle
        mChapterEntity.content = chapterContent
        // The trimmed text is split at spaces, with the date in part 0 and the time in part 1;
        // text with no space throws when part 1 is read.
        val split = findViewById<TextView>(R.id.tv_live_time).text.toString().trim().split(" ")
        mChapterEntity.date = split[0]
        mChapterEntity.time = split[1]
        chapterEntityList.add(mChapterEntity)
    }

    /**
     * Calendar of the most recently opened live-time dialog, shared with the calendar callbacks.
     */
    private var mCalendarView: CalendarView? = null
    /**
     * Last date text produced by the calendar callbacks; confirm reads tv_date rather than this
     * field.
     */
    private var selectLiveDate: String? = null

    /**
     * Keeps the header and the date text in step with a year change, pairing the new year with the
     * calendar's curMonth and curDay; the !! reads throw if no dialog has been opened yet.
     */
    override fun onYearChange(year: Int) {
        tv_now_data_year_month!!.text = "$year-${mCalendarView!!.curMonth}"
        selectLiveDate = "${NumberUtils.numFrontZero(year)}-${NumberUtils.numFrontZero(mCalendarView!!.curMonth)}-${NumberUtils.numFrontZero(mCalendarView!!.curDay)}"
        tv_date!!.text = selectLiveDate
    }
    /**
     * Shows the selected day in the header and as the date that confirm will use; a null calendar
     * throws at calendar!!.
     */
    override fun onCalendarSelect(calendar: Calendar?, isClick: Boolean) {
        tv_now_data_year_month!!.text = "${calendar!!.year}-${calendar.month}"
        selectLiveDate = "${NumberUtils.numFrontZero(calendar.year)}-${NumberUtils.numFrontZero(calendar.month)}-${NumberUtils.numFrontZero(calendar.day)}"
        tv_date!!.text = selectLiveDate
    }
    /**
     * Empty body: picks outside the calendar's range change nothing.
     */
    override fun onCalendarOutOfRange(calendar: Calendar?) {
    }

    override fun getResId() = R.layout.activity_add_chapter
    /**
     * 提交课程添加成功后回调方法
     */
    fun submitClassInfoSuccess(v2GeneralResult: V2GeneralResult<*>?) {
        // Shows the returned message and closes the screen; nothing here clears the cached list
        // for this course.
        toast(v2GeneralResult?.msg)
        finish()
    }

    fun submitClassInfoError(simpleResponse: V2SimpleResponse?) {
        // Only the message is shown; the list and the form stay as they are, so submitting again
        // resends the same chapters.
        toast(simpleResponse?.msg)
        // Status is not advanced anywhere in the submit path, so it stays as it is.
    }
}
