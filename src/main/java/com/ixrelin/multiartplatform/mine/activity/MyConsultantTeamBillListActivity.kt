/*
 * Lists a team member's earnings entries for a date range, ten per page, with pull-to-refresh,
 * load-more and a year-month picker that narrows the range. The fields strId, startTime, endTime
 * and mCurrentPage hold the filter state. Each trigger resets or advances the page and then calls
 * getListData, which hands the request map to the presenter. The presenter answers through
 * getTotalBillListSuccess or getTotalBillListError, which replace or append mDataList, update the
 * total and the empty view, and stop both refresh indicators.
 */
package com.ixrelin.multiartplatform.mine.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.mine.adapter.MyConsultantTeamBillListAdapter
import com.ixrelin.multiartplatform.mine.entity.FundDetailBean
import com.ixrelin.multiartplatform.mine.presenter.MyConsultantTeamBillListPresenter
import com.ixrelin.multiartplatform.utils.DateUtils
import com.mirinor.baselibrary.entity.V2SimpleResponse

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.HashMap

/**
 * @description 我的-我的团队-账单收益
 */
class MyConsultantTeamBillListActivity : BaseMvpActivity<MyConsultantTeamBillListPresenter>() {
    override fun getResId(): Int {
        return R.layout.activity_my_consultant_team_bill_list
    }

    var bundle: Bundle? = null
    /**
     * Stays null until a first page with rows arrives. Page 1 replaces it and later pages append
     * to it.
     */
    private var mDataList: MutableList<FundDetailBean>? = null// 当前显示的列表
    private var pvTime: TimePickerView? = null // 时间选择器
    private val myConsultantTeamBillListAdapter: MyConsultantTeamBillListAdapter by lazy { MyConsultantTeamBillListAdapter() } // 账单列表的适配器
    /**
     * The page number is 1-based. A value of 1 is what the success handler and showEmptyView treat
     * as a refresh rather than a load-more.
     */
    private var mCurrentPage = 1 // 当前页码
    /**
     * Both bounds are sent as plain strings. initData sets the default range, and the picker
     * callback either narrows it to one month or restores the default.
     */
    private var startTime = ""
    private var endTime = ""
    private var strId: String? = ""
    /**
     * Set to true by the "all" row just before returnData and back to false when the date panel is
     * opened. The picker callback reads it to choose between a single month and the full range.
     */
    private var isClickAll = false

    override fun getPresenter(): MyConsultantTeamBillListPresenter {
        return MyConsultantTeamBillListPresenter()
    }

    override fun initData() {
        strId = mBundle.getString("id")
        startTime = "2000-01-01"
        // The default range runs from the fixed start to the current moment, formatted by
        // DateUtils.parseYmdHms.
        endTime = DateUtils.parseYmdHms(Date())
        findViewById<RecyclerView>(R.id.rlvList).adapter = myConsultantTeamBillListAdapter
        myConsultantTeamBillListAdapter.setList(mDataList)
        findViewById<SmartRefreshLayout>(R.id.stfLayout).setOnRefreshListener {
            // Going back to page 1 makes the success handler replace the list instead of appending
            // to it.
            mCurrentPage = 1
            getListData()
        }

        findViewById<SmartRefreshLayout>(R.id.stfLayout).setOnLoadMoreListener {
            // The page is advanced before the request; the error handler steps it back if the
            // request fails.
            mCurrentPage += 1
            getListData()
        }

        // The picker is built first, and then the first page is requested.
        initTimePicker()
        mCurrentPage = 1
        getListData()
    }

    /**
     * 获取总收益明细列表的数据
     */
    private fun getListData() {
        val map = HashMap<String, String>()
        // A null strId is sent as the text "null".
        map["id"] = "$strId"
        map["startTime"] = startTime
        map["endTime"] = endTime
        map["pageIndex"] = "$mCurrentPage"
        map["pageSize"] = "10"
        mPresenter.getTotalBillList(map)
    }

    /**
     * 时间选择
     */
    private fun initTimePicker() {
        val selectedDate = Calendar.getInstance()// 系统当前时间
        val startDate = Calendar.getInstance()
        // Calendar months are zero-based, so this is 25 January 2016. It is the earliest date that
        // setRangDate below allows.
        startDate.set(2016, 0, 25)
        val endDate = Calendar.getInstance()
        endDate.set(2019, 11, 28)
        pvTime = TimePickerBuilder(this,
                // 选中事件回调
                OnTimeSelectListener { date, _ ->

                    val year = DateUtils.parseCustomFormat(date, "yyyy")
                    // The "yyyy" and "MM" patterns give zero-padded strings, so the dates built
                    // below have the form yyyy-MM-dd.
                    val month = DateUtils.parseCustomFormat(date, "MM")
                    if (!isClickAll) {
                        findViewById<TextView>(R.id.tvSelectMonth).text = "$month"
                        // Example: year Y and month 04 give startTime "Y-04-01" and endTime
                        // "Y-04-30 23:59:59", provided getMonthLastDay returns 30. Only the end
                        // bound carries a time.
                        startTime = "$year-$month-01"
                        endTime = "$year-$month-" + DateUtils.getMonthLastDay(year.toInt(), month.toInt()) + " 23:59:59"
                    } else {
                        // "All" restores the same default range that initData sets.
                        findViewById<TextView>(R.id.tvSelectMonth).text = "全部"
                        startTime = "2000-01-01"
                        endTime = DateUtils.parseYmdHms(Date())
                    }
                    // Any new range starts again from page 1.
                    mCurrentPage = 1
                    getListData()

                })
                .setLayoutRes(R.layout.popup_top_date_select) {// 自定义布局
                    val btnSubmit = it.findViewById<Button>(R.id.btnSubmit)
                    val btnCancel = it.findViewById<Button>(R.id.btnCancel)
                    val llAll = it.findViewById<LinearLayout>(R.id.llAll)
                    // In this screen the "all" row is shown on the picker's custom layout.
                    llAll.visibility = View.VISIBLE
                    llAll.setOnClickListener {
                        isClickAll = true
                        findViewById<LinearLayout>(R.id.llDate).visibility = View.GONE
                        // returnData makes the picker fire the select callback above with the
                        // wheel's current date, after the panel has been hidden.
                        pvTime?.returnData()
                    }

                    btnSubmit.setOnClickListener {
                        findViewById<LinearLayout>(R.id.llDate).visibility = View.GONE
                        pvTime?.returnData()
                    }

                    // Cancel only hides the panel and leaves the current range as it is.
                    btnCancel.setOnClickListener {
                        findViewById<LinearLayout>(R.id.llDate).visibility = View.GONE
                    }

                }
                .setType(booleanArrayOf(true, true, false, false, false, false))// 分别对应年月日时分秒，默认全部显示
                .setLabel("", "", "", "", "", "")
                .setDividerColor(resources.getColor(R.color.bgE5E5E5))
                .setContentTextSize(20)
                .setDate(selectedDate)
                .setRangDate(startDate, selectedDate)
                .setDecorView(findViewById<FrameLayout>(R.id.fl_content))
                .setOutSideColor(0x66000000)
                .setOutSideCancelable(false)
                .build()
        // Neither an outside tap nor the back key dismisses the picker.
        pvTime?.setKeyBackCancelable(false)

        // The picker is shown only once, here. After that, the screen opens and closes it by
        // toggling llDate's visibility instead of calling show again.
        pvTime?.show(findViewById<RelativeLayout>(R.id.rlTop), false)
    }

    override fun initView() {
        findViewById<TextView>(R.id.tvTitle).text = "收益明细"
        // 左上方的箭头
        findViewById<RelativeLayout>(R.id.toolbar_back).setOnClickListener {
            onBackPressed()
        }
        findViewById<RelativeLayout>(R.id.rlytSelectMonth).setOnClickListener {
            // The selector works as a toggle. Opening the panel clears isClickAll, so that Submit
            // applies the chosen month.
            if (findViewById<LinearLayout>(R.id.llDate).visibility == View.VISIBLE) {
                findViewById<LinearLayout>(R.id.llDate).visibility = View.GONE
            } else {
                isClickAll = false
                findViewById<LinearLayout>(R.id.llDate).visibility = View.VISIBLE
            }
        }
        findViewById<LinearLayout>(R.id.llDate).setOnClickListener {
            findViewById<LinearLayout>(R.id.llDate).visibility = View.GONE
        }
    }

    /**
     * 请求数据成功之后执行
     */
    @SuppressLint("SetTextI18n")
    fun getTotalBillListSuccess(detailInfoBean: OutLayerInfoBean<List<FundDetailBean>>) {
        // The list is made visible first, and the empty branches below may hide it again through
        // showEmptyView.
        findViewById<LinearLayout>(R.id.llEmpty).visibility = View.GONE
        findViewById<RecyclerView>(R.id.rlvList).visibility = View.VISIBLE
        val dataList = detailInfoBean.data
        // An empty first page updates the total and shows the empty view. An empty later page only
        // shows a toast and leaves mDataList unchanged.
        if (dataList == null || dataList.isEmpty()) { // 没数据了
            if (mCurrentPage == 1) { // 刷新
                findViewById<TextView>(R.id.tvEarning).text = "¥${detailInfoBean.total}"
                showEmptyView()
            } else {
                toast(R.string.strAlreayLoadComplete)
            }
        } else { //有数据
            // The total is refreshed when the page has rows, and also for an empty first page.
            findViewById<TextView>(R.id.tvEarning).text = "¥${detailInfoBean.total}"
            if (mCurrentPage == 1) { // 刷新
                // The response list itself becomes mDataList, and later pages append into that
                // same list.
                mDataList = dataList as MutableList<FundDetailBean>
            } else {// 加载
                mDataList?.addAll(dataList)
            }
        }
        // The adapter gets mDataList in every branch, so an empty response passes the list
        // unchanged.
        myConsultantTeamBillListAdapter.setList(mDataList)
        // Both indicators are stopped because this one handler serves both refresh and load-more.
        findViewById<SmartRefreshLayout>(R.id.stfLayout).finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.stfLayout).finishLoadMore()
    }

    /**
     * 请求接口失败执行的方法
     */
    fun getTotalBillListError(simpleResponse: V2SimpleResponse) {
        // This runs before the page is stepped back. So when a load-more fails on page 2 or above,
        // the existing rows stay visible, while a failed page 1 shows the empty view. Example:
        // load-more from page 2 to 3 fails, the rows stay, and mCurrentPage returns to 2.
        showEmptyView()
        if (mCurrentPage > 1) {
            mCurrentPage -= 1
        }
        findViewById<SmartRefreshLayout>(R.id.stfLayout).finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.stfLayout).finishLoadMore()
    }

    /**
     * 显示列表的emptyView
     */
    private fun showEmptyView() {
        // Only page 1 swaps the list for the empty view. Later pages keep the list showing.
        if (mCurrentPage == 1) {
            findViewById<LinearLayout>(R.id.llEmpty).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.rlvList).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.llEmpty).visibility = View.GONE
            findViewById<RecyclerView>(R.id.rlvList).visibility = View.VISIBLE
        }
    }

    /**
     * date转string类型
     */
    @SuppressLint("SimpleDateFormat")
    private fun getTime(date: Date): String {
        // Formats the date with the device's default locale and time zone.
        return SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date)
    }
}
