/*
 * Shows the user's bill list: income and withdrawal totals on top and a paged list of fund details
 * that can be filtered by a year and month picked in a top panel. Every load goes through
 * getListData, which sends the current year, month and page to the presenter, and the presenter
 * reports back through getTotalBillListSuccess or getTotalBillListError. Loads start on resume, on
 * pull-to-refresh and on picking a date, and each of these resets mCurrentPage to 1; load-more
 * increments it instead. The page number decides whether a response replaces the list, is
 * appended, or shows the empty view.
 */
package com.ixrelin.multiartplatform.mine.activity

import android.os.Bundle
import android.view.View
import android.widget.Button

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.view.TimePickerView
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.mine.adapter.MyBillListAdapter
import com.ixrelin.multiartplatform.mine.entity.FundDetailBean
import com.ixrelin.multiartplatform.mine.presenter.MyBillListPresenter
import com.ixrelin.multiartplatform.utils.DateUtils
import com.mirinor.baselibrary.entity.V2SimpleResponse
import kotlinx.android.synthetic.main.activity_my_bill_list.*

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.HashMap

/**
 * 总账单界面
 */
class MyBillListActivity : BaseMvpActivity<MyBillListPresenter>() {

    /**
     * Backing list for the adapter; it is replaced by the response list on page 1 and extended in
     * place for later pages.
     */
    private var mDataList: MutableList<FundDetailBean>? = null
    private val myBillListAdapter by lazy { MyBillListAdapter() }

    /**
     * One-based page index sent as pageIndex; it is reset to 1 before every fresh load and
     * incremented only by load-more.
     */
    private var mCurrentPage = 1
    /**
     * Sent as "0" until the user picks a date in the picker, then holds the two-digit month text.
     */
    private var month = "0"
    private var year = "0"
    private var pvTime: TimePickerView? = null


    var bundle: Bundle? = null

    override fun getPresenter(): MyBillListPresenter {
        return MyBillListPresenter()
    }

    override fun getResId(): Int {
        return R.layout.activity_my_bill_list
    }

    override fun initData() {
        rlvList.adapter = myBillListAdapter
        // Hands the adapter the current list, which is still null here; the first real data
        // arrives in getTotalBillListSuccess.
        myBillListAdapter.setList(mDataList)

        /*下拉刷新*/
        stfLayout.setOnRefreshListener {
            mCurrentPage = 1
            getListData()
        }
        /*加载更多*/
        stfLayout.setOnLoadMoreListener {
            // Incremented before the request, so the success handler sees the new page number and
            // appends instead of replacing.
            mCurrentPage++
            getListData()
        }
        initTimePicker()
    }

    private fun getListData() {
        val map = HashMap<String, String>()
        // Year and month are sent as strings together with a fixed page size of 10.
        map["month"] = month + ""
        map["year"] = year + ""
        map["pageIndex"] = mCurrentPage.toString()
        map["pageSize"] = "10"
        mPresenter.getTotalBillList(map)
    }

    override fun onResume() {
        super.onResume()
        // Reloads from page 1 each time the screen resumes, so the list is replaced rather than
        // appended.
        mCurrentPage = 1
        getListData()

    }


    private fun initTimePicker() {
        //时间选择器
        val selectedDate = Calendar.getInstance()
        val startDate = Calendar.getInstance()
        // Calendar months are zero-based, so this sets 25 January 2016 as the earliest selectable
        // date.
        startDate[2016, 0] = 25
        val endDate = Calendar.getInstance()
        endDate[2019, 11] = 28
        //时间选择器 ，自定义布局
        pvTime = TimePickerBuilder(this, { date, v -> //选中事件回调
            year = DateUtils.parseCustomFormat(date, "yyyy")
            month = DateUtils.parseCustomFormat(date, "MM")

            mCurrentPage = 1
            getListData()
        }) //年月日时分秒 的显示与否，不设置则默认全部显示
            .setLayoutRes(R.layout.popup_top_date_select, object : CustomListener {

                override fun customLayout(v: View) {
                    val btnSubmit = v.findViewById(R.id.btnSubmit) as Button
                    val btnCancel = v.findViewById(R.id.btnCancel) as Button
                    btnSubmit.setOnClickListener {
                        // Submit first hides the date panel, then returnData hands the wheel date
                        // to the select callback above.
                        llDate.visibility = View.GONE
                        pvTime?.returnData()
                    }
                    btnCancel.setOnClickListener { llDate.visibility = View.GONE }
                }
            }).setType(booleanArrayOf(true, true, false, false, false, false))
            .setLabel("", "", "", "", "", "")
            .setDividerColor(resources.getColor(R.color.bgE5E5E5))
            .setContentTextSize(20)
            .setDate(selectedDate)
            .setRangDate(startDate, selectedDate)//起始终止年月日设定
            .setDecorView(fl_content)
            .setOutSideColor(0x66000000)
            .setOutSideCancelable(false)
            .build()


        pvTime?.setKeyBackCancelable(false)
        // The picker is shown once at setup, without animation; back-key and outside-tap
        // cancelling are turned off.
        pvTime?.show(rlTop, false)
    }


    override fun initView() {
        tvTitle.text = "\u8d26\u5355"

        toolbar_back.setOnClickListener {
            onBackPressed()
        }

        rlytSelectMonth.setOnClickListener {
            // Tapping the month selector toggles the date panel between shown and hidden.
            if (llDate.visibility == View.VISIBLE) {
                llDate.visibility = View.GONE
            } else {
                llDate.visibility = View.VISIBLE
            }


        }

        // A tap on the panel itself also closes it.
        llDate.setOnClickListener {
            llDate.visibility = View.GONE
        }


    }

    fun getTotalBillListSuccess(detailInfoBean: OutLayerInfoBean<MutableList<FundDetailBean>>) {
        llEmpty.visibility = View.GONE
        rlvList.visibility = View.VISIBLE
        // Income and withdraw totals are updated on every response, including an empty month.
        tvEarning.text = "\u00a5" + detailInfoBean.income
        tvDrawMoney.text = "\u00a5" + detailInfoBean.withdraw
        detailInfoBean.data?.let {
            if (it.isNotEmpty()) {
                // The page number picks the branch: page 1 replaces the list, later pages append.
                // An empty or null result on page 1 shows the empty view, and on later pages it
                // shows a "load complete" toast.
                if (mCurrentPage == 1) {
                    // Keeps the response list so later pages can addAll into it.
                    mDataList = detailInfoBean.data
                } else {
                    // If mDataList is still null, the appended items are dropped by the safe call.
                    mDataList?.addAll(it)
                }
            } else {
                if (mCurrentPage == 1) {
                    showEmptyView()
                } else {
                    toast(R.string.strAlreayLoadComplete)
                }

            }

        } ?: kotlin.run {
            if (mCurrentPage == 1) {
                showEmptyView()
            } else {
                toast(R.string.strAlreayLoadComplete)
            }

        }

        // The adapter is given the same list object after every response, whether it was replaced
        // or appended.
        myBillListAdapter?.setList(mDataList)

    }

    fun getTotalBillListError(simpleResponse: V2SimpleResponse?) {
        // After a failed load the empty view appears only when page 1 was requested; on later
        // pages the existing list stays visible.
        showEmptyView()
    }

    private fun showEmptyView() {
        if (mCurrentPage == 1) {
            llEmpty.visibility = View.VISIBLE
            rlvList.visibility = View.GONE
        } else {

            llEmpty.visibility = View.GONE
            rlvList.visibility = View.VISIBLE
        }
    }

    private fun getTime(date: Date?): String {//可根据需要自行截取数据显示
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        return format.format(date)
    }
}
