/*
 * Shows an agent's earnings screen. If the bundle's isCityPartner is "1", it builds a two-tab
 * pager of earning-list fragments, asks the presenter for agent info and fills the header in
 * getProvinceCityAgentInfoSuccess. Any other value embeds NormalUserEnterProvinceCityFragment
 * instead. Two drop-down panels, a month picker and a bill-state list, share the llDate overlay
 * and the fl_content container. Both write into one shared ProvinceCityAgentSelectEvent that is
 * posted on RxBus, and isShowPop tracks whether a panel is open.
 */
package com.ixrelin.multiartplatform.live.activity

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.home.adapter.MainAdapter
import com.ixrelin.multiartplatform.live.entity.McnProvinceCityAgentInfoBean
import com.ixrelin.multiartplatform.live.fragment.MyMcnProvinceCityAgentRecommendedEarningListFragment
import com.ixrelin.multiartplatform.live.fragment.MyMcnProvinceCityAgentTurnOverEarningListFragment
import com.ixrelin.multiartplatform.live.presenter.MyMcnProvinceCityAgentEarningPresenter
import com.ixrelin.multiartplatform.mine.adapter.PopupSelectTypeAdapter
import com.ixrelin.multiartplatform.mine.entity.PopupSelectInfoBean
import com.ixrelin.multiartplatform.mine.entity.ProvinceCityAgentSelectEvent
import com.ixrelin.multiartplatform.mine.fragment.NormalUserEnterProvinceCityFragment
import com.ixrelin.multiartplatform.utils.DateUtils
import com.ixrelin.multiartplatform.utils.RxBus
import com.mirinor.baselibrary.entity.V2SimpleResponse

import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap

class MyMcnProvinceCityAgentEarningActivity : BaseMvpActivity<MyMcnProvinceCityAgentEarningPresenter>() {


    /**
     * Adapter for the ViewPager2. It is created only in the partner branch of initData, so it
     * stays null otherwise.
     */
    var smartPagerAdapter: MainAdapter? = null

    /**
     * Holds the pages in tab order, and each index must line up with tabTitles: 0 is the turnover
     * fragment and 1 is the recommended fragment.
     */
    private val fragmentList: MutableList<Fragment> by lazy {
        arrayListOf()
    }
    /**
     * Only the exact string "1" selects the partner layout. A null or any other value falls
     * through to the non-partner fragment.
     */
    var isCityPartner: String? = null
    private var mediator: TabLayoutMediator? = null
    private val tabTitles = arrayOf("流水收益", "入驻费提成")
    private var pvTime: TimePickerView? = null
    /**
     * Both start as "0" and are replaced by the picker's formatted values. Because "MM" pads to
     * two digits, picking March stores "03".
     */
    private var month: String = "0"
    private var year: String = "0"
    /**
     * Declared nullable but set to false at start. The click handlers unwrap it with !!, so it
     * must never be set to null.
     */
    var isShowPop: Boolean? = false
    /**
     * Filled only by initPopupInfoData. initAllSelect and getSelectType unwrap it with !!.
     */
    var mPopupInfoList: MutableList<PopupSelectInfoBean>? = null
    /**
     * One shared instance is reused for every post. Each post therefore carries the latest month,
     * year and bill_state together, so choosing a state keeps the month picked earlier.
     */
    var provinceCityAgentSelectEvent: ProvinceCityAgentSelectEvent? = null

    override fun getPresenter(): MyMcnProvinceCityAgentEarningPresenter {
        return MyMcnProvinceCityAgentEarningPresenter()
    }

    override fun getResId(): Int = R.layout.activity_my_mcn_province_city_agent_earning

    override fun initData() {
        isCityPartner = mBundle.getString("isCityPartner")
        if ("1" == isCityPartner) {
            initPopupInfoData()
            // The adapter must be on the pager before the mediator attaches, because
            // TabLayoutMediator.attach throws when the ViewPager2 has no adapter.
            smartPagerAdapter = MainAdapter(this)
            findViewById<ViewPager2>(R.id.vpContent).adapter = smartPagerAdapter
            val myMcnProvinceCityAgentTurnOverEarningListFragment =
                MyMcnProvinceCityAgentTurnOverEarningListFragment()
            val myMcnProvinceCityAgentRecommendedEarningListFragment =
                MyMcnProvinceCityAgentRecommendedEarningListFragment()
            fragmentList.add(myMcnProvinceCityAgentTurnOverEarningListFragment)
            fragmentList.add(myMcnProvinceCityAgentRecommendedEarningListFragment)
            smartPagerAdapter?.fragments = fragmentList
            mediator = TabLayoutMediator(
                findViewById(R.id.tlLayout),
                findViewById(R.id.vpContent),
            ) { tab, position ->
                tab.text = tabTitles[position]
            }
            mediator?.attach()
            // The request is sent with an empty parameter map. The result comes back through
            // getProvinceCityAgentInfoSuccess or getProvinceCityAgentInfoError.
            val params: MutableMap<String, String> = HashMap()
            mPresenter.getProvinceCityAgentInfo(params)
        } else {
            supportFragmentManager.beginTransaction()
                .add(R.id.flytContent, NormalUserEnterProvinceCityFragment()).commit()
        }
    }

    /**
     * Builds three options with ids "2", "1" and "0", none of them selected. Until the user taps
     * one, getSelectType returns null.
     */
    private fun initPopupInfoData() {
        provinceCityAgentSelectEvent = ProvinceCityAgentSelectEvent()
        mPopupInfoList = ArrayList<PopupSelectInfoBean>()
        mPopupInfoList?.add(PopupSelectInfoBean("全部", "2", false))
        mPopupInfoList?.let {
            it.add(
                PopupSelectInfoBean(
                    "已入帐",
                    "1",
                    false
                )
            )
        }
        mPopupInfoList?.let {
            it.add(
                PopupSelectInfoBean(
                    "待入帐",
                    "0",
                    false
                )
            )
        }
    }

    /**
     * A new picker is built each time the month panel opens, and it is placed inside fl_content
     * through setDecorView.
     */
    private fun initTimePicker() {
        val selectedDate = Calendar.getInstance()//系统当前时间
        val startDate = Calendar.getInstance()
        startDate.set(2016, 0, 25)
        val endDate = Calendar.getInstance()
        endDate.set(2019, 11, 28)
        //时间选择器 ，自定义布局
        pvTime = TimePickerBuilder(
            this
        ) { date,
            view ->
            year = DateUtils.parseCustomFormat(date, "yyyy")
            month = DateUtils.parseCustomFormat(date, "MM")
            findViewById<TextView>(R.id.tvMonth).text = "$month" + "月"
            provinceCityAgentSelectEvent?.month = month
            provinceCityAgentSelectEvent?.year = year
            RxBus.getDefault().post(provinceCityAgentSelectEvent)
        }
            .setLayoutRes(
                R.layout.popup_top_date_select
            ) { v: View ->
                val btnSubmit: Button = v.findViewById(R.id.btnSubmit)
                val btnCancel: Button = v.findViewById(R.id.btnCancel)
                btnSubmit.setOnClickListener {
                    isShowPop = false
                    findViewById<LinearLayout>(R.id.llDate).visibility = View.GONE
                    // Hides the overlay first, then hands the wheels' current selection to the
                    // time-select callback above.
                    pvTime?.returnData()
                }
                // Cancelling only hides the overlay, so no event is posted and the earlier filters
                // remain.
                btnCancel.setOnClickListener { //取消按钮
                    isShowPop = false
                    findViewById<LinearLayout>(R.id.llDate).visibility = View.GONE
                }
            }
            .setType(booleanArrayOf(true, true, false, false, false, false))
            .setLabel("", "", "", "", "", "")

            .setDividerColor(resources.getColor(R.color.bgE5E5E5))
            .setContentTextSize(20)
            .setDate(selectedDate)
            .setRangDate(startDate, selectedDate)
            .setDecorView(findViewById(R.id.fl_content))
            .setOutSideColor(0x66000000)
            .setOutSideCancelable(false)
            .build()
        pvTime?.setKeyBackCancelable(false)
        pvTime?.show(findViewById<TabLayout?>(R.id.tlLayout), false)
    }

    override fun initView() {
        findViewById<RelativeLayout>(R.id.toolbar_back).setOnClickListener(this)
        // If isShowPop is true, the panel is forced open again and the picker rebuilt. Otherwise
        // the click toggles llDate: visible becomes hidden, and hidden opens the picker and
        // collapses the app bar.
        findViewById<CardView>(R.id.cvCurrentMonth).setOnClickListener {
            if (isShowPop!!) {
                isShowPop = true
                findViewById<AppBarLayout>(R.id.appbar).setExpanded(false);
                findViewById<LinearLayout>(R.id.llDate).visibility = View.VISIBLE
                initTimePicker()
            } else {
                if (findViewById<LinearLayout>(R.id.llDate).visibility
                    == View.VISIBLE
                ) {
                    isShowPop = false
                    findViewById<LinearLayout>(R.id.llDate).visibility = View.GONE
                } else {
                    isShowPop = true
                    findViewById<AppBarLayout>(R.id.appbar).setExpanded(false);
                    findViewById<LinearLayout>(R.id.llDate).visibility = View.VISIBLE
                    initTimePicker()
                }
            }
        }
        // Same toggle as the month card, but it opens the bill-state list. Because both panels
        // share llDate, opening one replaces the other inside fl_content.
        findViewById<CardView>(R.id.cvAll).setOnClickListener {
            if (isShowPop!!) {
                isShowPop = true
                findViewById<AppBarLayout>(R.id.appbar).setExpanded(false);
                findViewById<LinearLayout>(R.id.llDate).visibility = View.VISIBLE
                initAllSelect()
            } else {
                if (findViewById<LinearLayout>(R.id.llDate).visibility
                    == View.VISIBLE
                ) {
                    isShowPop = false
                    findViewById<LinearLayout>(R.id.llDate).visibility = View.GONE
                } else {
                    isShowPop = true
                    findViewById<AppBarLayout>(R.id.appbar).setExpanded(false);
                    findViewById<LinearLayout>(R.id.llDate).visibility = View.VISIBLE
                    initAllSelect()
                }
            }
        }
        // A tap on the overlay hides whichever panel is showing and marks the panel closed.
        findViewById<LinearLayout>(R.id.llDate)
            .setOnClickListener {
                isShowPop = false
                findViewById<LinearLayout>(R.id.llDate).visibility = View.GONE
            }
    }

    /**
     * Inflates the state list and replaces everything in fl_content with it, including any picker
     * view left there.
     */
    private fun initAllSelect() {
        val inflate =
            LayoutInflater.from(this).inflate(R.layout.popup_top_province_city_type_select, null)
        val btnCancel: Button = inflate.findViewById(R.id.btnCancel)
        val btnSubmit: Button = inflate.findViewById(R.id.btnSubmit)
        val llRoot: LinearLayout = inflate.findViewById(R.id.llRoot)
        val recyclerView: RecyclerView = inflate.findViewById(R.id.idRvState)
        val popupSelectTypeAdapter = PopupSelectTypeAdapter()
        recyclerView.adapter = popupSelectTypeAdapter
        popupSelectTypeAdapter.setList(mPopupInfoList)
        // The empty listener consumes taps on the panel body so they stop at llRoot instead of
        // reaching views beneath it.
        llRoot.setOnClickListener {
            //拦截区域点击
        }

        // Single selection: every row is cleared, then the tapped row is marked and all rows are
        // redrawn. This leaves at most one row selected.
        popupSelectTypeAdapter.setOnItemClickListener { adapter, view, position ->
            for (i in 0 until mPopupInfoList!!.size) {
                mPopupInfoList?.get(i)?.isSelect = (false)
            }
            mPopupInfoList?.get(position)?.isSelect = (true)
            popupSelectTypeAdapter.notifyDataSetChanged()
        }

        btnCancel.setOnClickListener {
            //取消
            findViewById<LinearLayout>(R.id.llDate).visibility = View.GONE
        }
        // Submitting always hides the overlay but posts only when a row is selected. Choosing the
        // third option, for example, sets bill_state to "0".
        btnSubmit.setOnClickListener {
            //确定
            findViewById<LinearLayout>(R.id.llDate).visibility = View.GONE
            val selectType = getSelectType()
            if (selectType != null) {
                provinceCityAgentSelectEvent?.bill_state = selectType.typeId
                RxBus.getDefault().post(provinceCityAgentSelectEvent)
            }
        }
        findViewById<FrameLayout>(R.id.fl_content).removeAllViews()
        findViewById<FrameLayout>(R.id.fl_content).addView(inflate)
    }


    /**
     * Linear scan that returns the first selected option, or null if none is selected. The click
     * handler ensures at most one is selected.
     */
    private fun getSelectType(): PopupSelectInfoBean? {
        for (i in 0 until mPopupInfoList!!.size) {
            if (mPopupInfoList?.get(i)?.isSelect!!) {
                return mPopupInfoList!![i]
            }
        }
        return null
    }


    /**
     * Only toolbar_back is registered with this listener in initView.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.toolbar_back -> {
                onBackPressed()
            }
        }
    }

    /**
     * Called with the presenter's agent info. It fills the header texts, and totalIncome appears
     * in tvTotalEarning, tvYesterdayEarning (with a "+" prefix) and tvEarning.
     */
    fun getProvinceCityAgentInfoSuccess(cityAgentInfoBean: McnProvinceCityAgentInfoBean) {
        findViewById<TextView>(R.id.tvName).text =
            "欢迎您  " + cityAgentInfoBean.realName
        findViewById<TextView>(R.id.tvTotalEarning).text =
            cityAgentInfoBean.totalIncome

        findViewById<TextView>(R.id.tvWaitEarning).text =
            cityAgentInfoBean.todayIncome.toString() + ""
        findViewById<TextView>(R.id.tvYesterdayEarning).text =
            "+" + cityAgentInfoBean.totalIncome
        findViewById<TextView>(R.id.tvTodayEarning).text =
            "+" + cityAgentInfoBean.turnoverBalance
        findViewById<TextView>(R.id.tvEarning).text =
            cityAgentInfoBean.totalIncome.toString() + ""

        // The level string picks the labels and the address form: "6" shows only the province, and
        // "4" shows province and city. Any other level leaves these three views as they were.
        if ("6" == cityAgentInfoBean.level) {
            findViewById<TextView>(R.id.tvYesterDayKey).text =
                "本省总流水(元）"
            findViewById<TextView>(R.id.tvTitle).text = "省代"
            findViewById<TextView>(R.id.tvAddressAndIdentity).text =
                cityAgentInfoBean.province + " " + "经纪合伙人"
        } else if ("4" == cityAgentInfoBean.level) {
            findViewById<TextView>(R.id.tvYesterDayKey).text =
                "市代总流水(元）"
            findViewById<TextView>(R.id.tvTitle).text = "市代"
            findViewById<TextView>(R.id.tvAddressAndIdentity).text =
                cityAgentInfoBean.province + " " + cityAgentInfoBean.city + " " + "经纪合伙人"
        }
        // The tip text is a fixed string and does not use any field from the response.
        findViewById<TextView>(R.id.tvTips).text =
            "总流水满--万后结算流水收益余额到可提现账户"
    }

    /**
     * Errors are ignored, so the header keeps whatever the layout shows by default.
     */
    fun getProvinceCityAgentInfoError(it: V2SimpleResponse) {

    }
}
