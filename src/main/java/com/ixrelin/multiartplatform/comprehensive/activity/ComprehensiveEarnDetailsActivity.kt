/*
 * Shows one month of income figures for the record whose id arrives in the launch bundle, starting
 * at the current month. Both initData and the month picker set strTime and then call
 * getComprehensiveEarn, which sends the id and month to the presenter. The presenter answers
 * through getComprehensiveEarnSuccess, which fills the amount fields, or
 * getComprehensiveEarnError, which blanks them.
 */
package com.ixrelin.multiartplatform.comprehensive.activity

import android.os.Bundle
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.comprehensive.entity.ComprehensiveEarnBean
import com.ixrelin.multiartplatform.comprehensive.presenter.ComprehensiveEarnDetailsPresenter
import com.ixrelin.multiartplatform.utils.DateUtils
import com.ixrelin.multiartplatform.utils.MoneyDisposeUtils
import com.mirinor.baselibrary.entity.V2SimpleResponse
import kotlinx.android.synthetic.main.activity_comprehensive_earan_details.*
import java.util.Calendar
import java.util.Date
import java.util.HashMap

class ComprehensiveEarnDetailsActivity : BaseMvpActivity<ComprehensiveEarnDetailsPresenter>() {

    private var earnBean: ComprehensiveEarnBean?=null
    private var pvTime: TimePickerView? = null
    private var month: String = "0"
    private var year: String = "0"
    private var strTime:String=""
    private var strId:String?=""
    override fun initData() {
        // This is the same yyyy-MM shape the picker builds later, so every request sends one month
        // format.
        strTime = DateUtils.parseCustomFormat(Date(), "yyyy-MM")
        strId = mBundle.getString("id")
        tvTime.text=strTime
        getComprehensiveEarn()
    }

    private fun getComprehensiveEarn(){
        val map = HashMap<String, String>()
        // The request carries only these two parameters, and time is a year-month string, never a
        // full day.
        map["id"] = strId.toString()
        map["time"]=strTime
        mPresenter.getComprehensiveEarn(map)
    }
    override fun onResume() {
        super.onResume()
    }

    override fun getPresenter(): ComprehensiveEarnDetailsPresenter {
        return ComprehensiveEarnDetailsPresenter()
    }

    var bundle: Bundle? = null

    override fun getResId(): Int {
        return R.layout.activity_comprehensive_earan_details
    }

    override fun initView() {
        tvTitle.text = "综合体收益"
        toolbar_back.setOnClickListener { this.onBackPressed() }
        initTimePicker()
        rlTime.setOnClickListener {
            //时间选择器 //弹出时间选择器
            pvTime?.show(rlTime)
        }
    }

    /**初始化时间选择器*/
    private fun initTimePicker() {
        // The picker opens on the current month and its range also ends there, so future months
        // cannot be chosen. Calendar.set takes zero-based months, so the start date's second
        // argument 0 is January.
        val selectedDate = Calendar.getInstance() //系统当前时间
        val startDate = Calendar.getInstance()
        startDate.set(2016, 0, 25)
        val endDate = Calendar.getInstance()
        // setType turns on only the year and month columns, so the day of the picked date is
        // ignored. Year and month are joined with a hyphen into strTime, and the figures are
        // reloaded for that month.
        pvTime = TimePickerBuilder(this) { date, _ ->
            year= DateUtils.parseCustomFormat(date, "yyyy")
            month= DateUtils.parseCustomFormat(date, "MM")
            strTime="$year-$month"
            tvTime.text=DateUtils.parseCustomFormat(date, "yyyy-MM")
            getComprehensiveEarn()
        }
            .setDate(selectedDate)// 如果不设置的话，默认是系统时间
            .setRangDate(startDate, selectedDate)//起始终止年月日设定
            .setType(booleanArrayOf(true, true, false, false, false, false))
            .build()
        pvTime?.setKeyBackCancelable(false)//系统返回键监听屏蔽掉
    }

    fun getComprehensiveEarnSuccess(comprehensiveEarnBean: ComprehensiveEarnBean){
        earnBean=comprehensiveEarnBean
        // Each amount gets a ¥ prefix after MoneyDisposeUtils formatting, while the course count
        // on the last line is shown unformatted.
        tvMoney.text="¥"+MoneyDisposeUtils.disposeMoney(earnBean?.income)
        tvAddMoney.text="¥"+MoneyDisposeUtils.disposeMoney(earnBean?.course_fee)
        tvTeacherMoney.text="¥"+MoneyDisposeUtils.disposeMoney(earnBean?.salary)
        tvComprehensivePay.text="¥"+MoneyDisposeUtils.disposeMoney(earnBean?.other_fee)
        tvProfit.text="¥"+MoneyDisposeUtils.disposeMoney(earnBean?.profit)
        tvUseMoney.text="¥"+MoneyDisposeUtils.disposeMoney(earnBean?.spend_money)
        tvTotalMoney.text="¥"+MoneyDisposeUtils.disposeMoney(earnBean?.total_fee)
        tvUseCourseCount.text=earnBean?.mouth_hour.toString()
    }

    /**
     * Every field is cleared so that figures from a previously chosen month are not left showing
     * beside the new month in tvTime.
     */
    fun getComprehensiveEarnError(simpleResponse: V2SimpleResponse){
        tvMoney.text=""
        tvAddMoney.text=""
        tvTeacherMoney.text=""
        tvComprehensivePay.text=""
        tvProfit.text=""
        tvUseMoney.text=""
        tvTotalMoney.text=""
        tvUseCourseCount.text=""
    }
}
