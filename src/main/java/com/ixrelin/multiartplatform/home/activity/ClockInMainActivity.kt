/*
 * Shows the user's clock-in screen from three presenter requests fired in initData: a sign record
 * list, a sign summary with a date timeline, and the joined clock-in list. The presenter answers
 * through the public Success and Error methods, which fill three adapters. Tapping a timeline day
 * that is not after today selects it and reloads the joined list for that date. The platform list
 * auto-scrolls once its data arrives and is paused and resumed in onStop and onStart. Tapping a
 * joined item builds a Bundle from it and opens one of two share screens.
 */
package com.ixrelin.multiartplatform.home.activity

import android.os.Bundle
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.home.adapter.ClockInCourseListAdapter
import com.ixrelin.multiartplatform.home.adapter.ClockInDateListAdapter
import com.ixrelin.multiartplatform.home.adapter.HomePlatJoinClockInListAdapter
import com.ixrelin.multiartplatform.home.entity.MyClockInShopBean
import com.ixrelin.multiartplatform.home.entity.OutSignLayerInfoBean
import com.ixrelin.multiartplatform.home.entity.SignInfoBean
import com.ixrelin.multiartplatform.home.presenter.ClockInMainPresenter
import com.ixrelin.multiartplatform.utils.DateUtils
import com.ixrelin.multiartplatform.widget.AutoScrollRecyclerView
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.util.Date
import java.util.HashMap

/**
 * 打卡Act
 */
class ClockInMainActivity : BaseMvpActivity<ClockInMainPresenter>() {

    /**
     * Filled by getSignRecordListSuccess; onStart and onStop skip the scroll start and stop when
     * it is known to be empty.
     */
    var signInfoBeanList: List<SignInfoBean>? = null//打卡数据列表
    /**
     * Its isSelect flags are rewritten in place, and the same list is handed back to the timeline
     * adapter after each change.
     */
    var signDateInfoBeanList: List<SignInfoBean>? = null//日期打卡数据列表
    /**
     * Stays null until the first sign record response; onStart and onStop read null as
     * "auto-scroll list not set up yet".
     */
    private var homePlatJoinClockInListAdapter: HomePlatJoinClockInListAdapter? = null

    //打卡时间轴适配器
    private val clockInDateListAdapter by lazy { ClockInDateListAdapter() }

    //打卡列表适配器
    private val clockInListAdapter by lazy { ClockInCourseListAdapter() }

    //我加入的打卡数据。日期切换时重新请求
    private var myClockInShopBeanList: List<MyClockInShopBean>? = null
    /**
     * Replaced with a fresh Bundle on every goClockIn call, so no extras carry over from an
     * earlier tap.
     */
    var bundle: Bundle? = null

    /**
     * The three requests only start network work; their results come back later through the
     * callbacks, so the listeners below are attached before any data is shown.
     */
    override fun initData() {
        getSignRecordList()
        getSignInfo()
        getMyClockList()
        findViewById<RecyclerView>(R.id.rlvList).adapter = clockInListAdapter
        clockInListAdapter?.clickListener = (object : ClockInCourseListAdapter.ClickListener {
            override fun onClickDetails(v: MyClockInShopBean) {
                goClockIn(v)
            }
        })
        clockInDateListAdapter?.setOnItemClickListener { adapter, view, position ->
            val strCurrentDate = DateUtils.parseCustomFormat(Date(), "yyyy-MM-dd")
            val timeC = DateUtils.YmdToDate(strCurrentDate).time
            val timeS = DateUtils.YmdToDate(signDateInfoBeanList!![position].date).time
            if (timeS <= timeC) {
                // Every flag is cleared first so that only the tapped entry ends up selected.
                for (i in signDateInfoBeanList?.indices!!) {
                    signDateInfoBeanList!![i].isSelect = false
                }
                signDateInfoBeanList!![position].isSelect = true
                clockInDateListAdapter?.setList(signDateInfoBeanList)
                // Set before the request, so the adapter already holds the tapped day when the new
                // list arrives.
                clockInListAdapter?.strDay = signDateInfoBeanList!![position].day.orEmpty()
                getMyClockList(signDateInfoBeanList!![position].date!!)
            }

        }
    }

    /**
     * Undated request used only at startup; it shows no loading dialog, though
     * getMyClockInListSuccess still dismisses one.
     */
    private fun getMyClockList() {
        var parms = HashMap<String, String>()
        mPresenter.getMyClockInList(parms)
    }

    /**
     * The dialog shown here is dismissed by either getMyClockInListSuccess or
     * getMyClockInListError.
     */
    private fun getMyClockList(strDate: String) {
        showDialogLoding()
        var parms = HashMap<String, String>()
        parms["date"] = strDate
        mPresenter.getMyClockInList(parms)
    }

    private fun goClockIn(myClockInShopBean: MyClockInShopBean) {
        // Types "1" and "3" open PartnerClockInShareActivity; any other type, null included, opens
        // UserClockInShareActivity.
        if (!"1".equals(myClockInShopBean.type) && !"3".equals(myClockInShopBean.type)) {
            bundle = Bundle()
            // trade_id maps to the "type" extra as "1"→"1", "10"→"2", "11"→"3", and anything else,
            // null included, →"0".
            if ("1".equals(myClockInShopBean.trade_id)) {
                bundle?.putString("type", "1")
            } else if ("10".equals(myClockInShopBean.trade_id)) {
                bundle?.putString("type", "2")
            } else if ("11".equals(myClockInShopBean.trade_id)) {
                bundle?.putString("type", "3")
            } else {
                bundle?.putString("type", "0")
            }
            bundle?.putString("clockInType", myClockInShopBean.type)
            bundle?.putString("schoolName", myClockInShopBean.name)
            // String templates turn a null field into the text "null" rather than leaving the
            // extra out.
            bundle?.putString("id", "${myClockInShopBean.school_id}")
            bundle?.putString("logo", "${myClockInShopBean.logo}")
            bundle?.putString("tradeId", "${myClockInShopBean.trade_id}")
            startActivity(this, bundle, UserClockInShareActivity::class.java)
        } else {
            bundle = Bundle()
            bundle?.putString("clockInType", myClockInShopBean.type)
            bundle?.putString("schoolName", myClockInShopBean.name)
            bundle?.putString("id", "${myClockInShopBean.school_id}")
            bundle?.putString("tradeId", "${myClockInShopBean.trade_id}")
            startActivity(this, bundle, PartnerClockInShareActivity::class.java)
        }
    }

    private fun getSignRecordList() {
        var parms = HashMap<String, String>()
        // Asks for the first page of up to 100 records; no later pages are requested.
        parms["pageIndex"] = "1"
        parms["pageSize"] = "100"
        mPresenter.getSignRecordList(parms)
    }

    fun getSignRecordListSuccess(outLayerInfoBean: OutLayerInfoBean<MutableList<SignInfoBean>>) {
        signInfoBeanList = outLayerInfoBean.data
        // A new adapter is created and attached on every success, so it must exist before setList
        // below.
        initPlatformClockRecycleView()
        homePlatJoinClockInListAdapter?.setList(outLayerInfoBean.data)
        findViewById<AutoScrollRecyclerView>(R.id.rlvClockPlatform).start()
        findViewById<TextView>(R.id.tvJoinPeopleCount).text = "${outLayerInfoBean.count}"
    }

    /**
     * On failure homePlatJoinClockInListAdapter stays null, so onStart and onStop leave the
     * platform list alone.
     */
    fun getSignRecordListError(simpleResponse: V2SimpleResponse) {

    }

    private fun getSignInfo() {
        var parms = HashMap<String, String>()
        mPresenter.getSignInfo(parms)
    }

    private fun initPlatformClockRecycleView() {
        findViewById<AutoScrollRecyclerView>(R.id.rlvClockPlatform).setHasFixedSize(false);
        findViewById<AutoScrollRecyclerView>(R.id.rlvClockPlatform).setNestedScrollingEnabled(false);
        val linearLayoutManager = LinearLayoutManager(this)
        homePlatJoinClockInListAdapter = HomePlatJoinClockInListAdapter()
        findViewById<AutoScrollRecyclerView>(R.id.rlvClockPlatform).layoutManager = linearLayoutManager
        findViewById<AutoScrollRecyclerView>(R.id.rlvClockPlatform).adapter = homePlatJoinClockInListAdapter
    }

    override fun initView() {
        findViewById<RelativeLayout>(R.id.toolbar_back).setOnClickListener { onBackPressed() }
        findViewById<RecyclerView>(R.id.rlvClockDate).adapter = clockInDateListAdapter

    }

    override fun getPresenter(): ClockInMainPresenter {
        return ClockInMainPresenter()
    }

    /**
     * Scrolling resumes only after the list has been set up, and not when the loaded list is
     * empty; a null list still resumes.
     */
    override fun onStart() {
        super.onStart()
        if (homePlatJoinClockInListAdapter != null) {
            if (signInfoBeanList != null && signInfoBeanList!!.isEmpty()) {
                return
            }
            findViewById<AutoScrollRecyclerView>(R.id.rlvClockPlatform).start()
        }
    }

    override fun onStop() {
        super.onStop()
        if (homePlatJoinClockInListAdapter != null) {
            if (signInfoBeanList != null && signInfoBeanList!!.isEmpty()) {
                return
            }
            findViewById<AutoScrollRecyclerView>(R.id.rlvClockPlatform).stop()
        }
    }

    override fun getResId(): Int {
        return R.layout.activity_clock_in_main
    }

    fun getSignInfoSuccess(outLayerInfoBean: OutSignLayerInfoBean) {
        signDateInfoBeanList = outLayerInfoBean.data
        if (signDateInfoBeanList != null && !signDateInfoBeanList!!.isEmpty()) {
            val strCurrentDate = DateUtils.parseCustomFormat(Date(), "yyyy-MM-dd")
            for (i in signDateInfoBeanList?.indices!!) {
                // Matches when the current year, a dash and day equal today's yyyy-MM-dd text, so
                // day must hold the month and day in that same zero-padded form.
                signDateInfoBeanList!![i].isSelect = strCurrentDate.equals("${DateUtils.getCurrentYear()}-${signDateInfoBeanList!![i].day}")
            }
        }
        clockInDateListAdapter?.setList(signDateInfoBeanList)
        // total and count are read with !!, so a null value throws; an empty one shows "--"
        // instead.
        if (outLayerInfoBean.total!!.isNotEmpty()) {
            findViewById<TextView>(R.id.tvClockInMoney).text = "${outLayerInfoBean.total}元"
        } else {
            findViewById<TextView>(R.id.tvClockInMoney).text = "--元"
        }
        if (outLayerInfoBean.count!!.isNotEmpty()) {
            findViewById<TextView>(R.id.tvClockInDayCount).text = "${outLayerInfoBean.count}天"
        } else {
            findViewById<TextView>(R.id.tvClockInDayCount).text = "--天"
        }
    }

    /**
     * On failure signDateInfoBeanList stays null and the timeline stays empty, so no taps reach
     * the click handler.
     */
    fun getSignInfoError(simpleResponse: V2SimpleResponse) {

    }

    fun getMyClockInListSuccess(outLayerInfoBean: OutLayerInfoBean<MutableList<MyClockInShopBean>>) {
        disDialogLoding()
        myClockInShopBeanList = outLayerInfoBean.data
        // A null or empty result clears the list, so no other day's items stay on screen.
        clockInListAdapter?.setList(myClockInShopBeanList)
    }

    /**
     * The previous list stays on screen; only the loading dialog is dismissed.
     */
    fun getMyClockInListError(simpleResponse: V2SimpleResponse) {
        disDialogLoding()

    }
}
