/*
 * Runs a clock-in screen with a first-run guide image, a strip of days, the user's clock-in items
 * for the chosen day, and a scrolling list of sign records. initData sends three presenter
 * requests. The public ...Success methods take the replies, keep them in the list fields and push
 * them into the adapters. Tapping a day that is not in the future marks it selected and requests
 * that day's items again. Tapping an item builds a Bundle and opens one of three share screens,
 * chosen by the item's type.
 */
package com.ixrelin.v6.home.activity

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.home.activity.PartnerClockInShareActivity
import com.ixrelin.multiartplatform.home.activity.SynthesisUserClockInShareActivity
import com.ixrelin.multiartplatform.home.activity.UserClockInShareActivity
import com.ixrelin.multiartplatform.home.adapter.ClockInDateListAdapter
import com.ixrelin.multiartplatform.home.adapter.HomePlatJoinClockInListAdapter
import com.ixrelin.multiartplatform.home.entity.MyClockInShopBean
import com.ixrelin.multiartplatform.home.entity.OutSignLayerInfoBean
import com.ixrelin.multiartplatform.home.entity.SignInfoBean
import com.ixrelin.multiartplatform.utils.DateUtils
import com.ixrelin.multiartplatform.utils.ImageUtils
import com.ixrelin.multiartplatform.utils.PreferenceProvider
import com.ixrelin.v6.home.adapter.ClockInCourseListV6Adapter
import com.ixrelin.v6.home.presenter.ClockInMainV6Presenter
import com.mirinor.baselibrary.entity.V2SimpleResponse
import kotlinx.android.synthetic.main.activity_clock_in_main_v6.*

import java.util.Date

class ClockInMainV6Activity : BaseMvpActivity<ClockInMainV6Presenter>() {
    /**
     * Day strip; its list is the same object as signDateInfoBeanList, so a click position indexes
     * straight into that field.
     */
    private val clockInDateListAdapter by lazy {
        ClockInDateListAdapter()
    }

    private val clockInListAdapter by lazy {
        ClockInCourseListV6Adapter()
    }
    /**
     * Sign records from the last getSignRecordListSuccess; onStart and onStop skip start/stop only
     * when this is non-null and empty.
     */
    private var signInfoBeanList: List<SignInfoBean>? = null
    /**
     * Day entries; exactly one isSelect is set after a tap, and none may be set if no day matches
     * today.
     */
    private var signDateInfoBeanList: List<SignInfoBean>? = null
    private var myClockInShopBeanList: List<MyClockInShopBean>? = null
    var isCheck: Boolean? = false
    override fun getResId(): Int {
        return R.layout.activity_clock_in_main_v6
    }

    fun getSignInfoBeanList(): List<SignInfoBean>? {
        return signInfoBeanList
    }

    fun setSignInfoBeanList(signInfoBeanList: List<SignInfoBean>?) {
        this.signInfoBeanList = signInfoBeanList
    }

    fun getSignDateInfoBeanList(): List<SignInfoBean>? {
        return signDateInfoBeanList
    }

    fun setSignDateInfoBeanList(signDateInfoBeanList: List<SignInfoBean>?) {
        this.signDateInfoBeanList = signDateInfoBeanList
    }

    /**
     * Requests go out before the course adapter is attached; replies arrive later through the
     * ...Success/...Error methods.
     */
    override fun initData() {
        getSignRecordList()
        getSignInfo()
        getMyClockList()
        rlvList.adapter = clockInListAdapter
        clockInListAdapter.let {
            it.clickListener = (object : ClockInCourseListV6Adapter.ClickListener {
                override fun onClickDetails(v: MyClockInShopBean) {
                    goClockIn(v)
                }
            })
        }
        clockInDateListAdapter.apply {
            // Tapping a future day does nothing, so the selection and the shown items stay as they
            // were.
            setOnItemClickListener { adapter, view, position ->
                var currentDate =
                    DateUtils.parseCustomFormat(
                        Date(),
                        "yyyy-MM-dd"
                    )
                var selectedDate = DateUtils.YmdToDate(
                    signDateInfoBeanList!!.get(position).date
                )
                var currentDate2 = DateUtils.YmdToDate(currentDate)
                // Only today or past days can be selected
                if (selectedDate.time <= currentDate2.time) {
                    // Clears every flag before setting the tapped one, which keeps at most one day
                    // highlighted.
                    for (i in signDateInfoBeanList!!.indices) {
                        signDateInfoBeanList!![i].isSelect = false
                    }
                    signDateInfoBeanList!![position].isSelect = true
                    // Resubmits the same list so the adapter redraws the new highlight.
                    clockInDateListAdapter.setList(signDateInfoBeanList)
                    clockInListAdapter.strDay = signDateInfoBeanList!![position].day.orEmpty()
                    // Throws if the tapped entry has no date.
                    getMyClockList(signDateInfoBeanList!![position].date!!)
                }


            }
        }
    }

    /**
     * Used for the first load, which sends no date and shows no loading dialog; the other overload
     * shows the dialog, and both result methods dismiss it.
     */
    private fun getMyClockList() {
        val hashMap = HashMap<String, String?>()
        mPresenter.getMyClockInList(hashMap);
    }
    private fun getMyClockList(date: String) {
        showDialogLoding()
        val hashMap = HashMap<String, String?>()
        hashMap["date"] = date
        mPresenter.getMyClockInList(hashMap);
    }

    /**
     * Replaced on every goClockIn, so it holds only the extras of the last navigation.
     */
    private var bundle: Bundle? = null
    fun getBundle(): Bundle? {
        return bundle
    }

    fun setBundle(bundle: Bundle?) {
        this.bundle = bundle
    }

    /**
     * type "1"/"3" opens PartnerClockInShareActivity without a logo, "6"/"7" opens
     * SynthesisUserClockInShareActivity, and any other type opens UserClockInShareActivity with an
     * extra "type" taken from trade_id.
     */
    private fun goClockIn(myClockInShopBean: MyClockInShopBean) {
        if (myClockInShopBean!!.type == "1" || myClockInShopBean!!.type == "3") {
            bundle = Bundle()
            bundle?.putString("clockInType", myClockInShopBean!!.type)
            bundle?.putString("schoolName", myClockInShopBean!!.name)
            // String + "" gives the same text, but a null value becomes the text "null".
            bundle?.putString("id", myClockInShopBean!!.school_id + "")
            bundle?.putString("tradeId", myClockInShopBean!!.trade_id + "")
            startActivity(this, bundle, PartnerClockInShareActivity::class.java)
        } else if (myClockInShopBean!!.type == "6" || myClockInShopBean!!.type == "7") {
            bundle = Bundle()
            bundle?.putString("clockInType", myClockInShopBean!!.type)
            bundle?.putString("schoolName", myClockInShopBean!!.name)
            bundle?.putString("id", myClockInShopBean!!.school_id + "")
            bundle?.putString("logo", myClockInShopBean!!.logo + "")
            bundle?.putString("tradeId", myClockInShopBean!!.trade_id + "")
            startActivity(
                this,
                bundle,
                SynthesisUserClockInShareActivity::class.java
            )
        } else {
            bundle = Bundle()

            // trade_id "1"→"1", "10"→"2", "11"→"3", anything else →"0"; e.g. type "2" with
            // trade_id "10" opens UserClockInShareActivity with type "2".
            if (myClockInShopBean!!.trade_id == "1") {
                bundle?.putString("type", "1")
            } else if (myClockInShopBean!!.trade_id == "10") {
                bundle?.putString("type", "2")

            } else if (myClockInShopBean!!.trade_id == "11") {
                bundle?.putString("type", "3")

            } else {
                bundle?.putString("type", "0")
            }

            bundle?.putString("clockInType", myClockInShopBean!!.type)
            bundle?.putString("schoolName", myClockInShopBean!!.name)
            bundle?.putString("id", myClockInShopBean!!.school_id + "")
            bundle?.putString("logo", myClockInShopBean!!.logo + "")
            bundle?.putString("tradeId", myClockInShopBean!!.trade_id + "")
            startActivity(this, bundle, UserClockInShareActivity::class.java)
        }
    }

    /**
     * Asks only for the first page of up to 100 records; no later pages are requested.
     */
    private fun getSignRecordList() {
        var hashMap = HashMap<String, String?>()
        hashMap["pageIndex"] = "1"
        hashMap["pageSize"] = "100"
        mPresenter.getSignRecordList(hashMap)
    }


    private fun getSignInfo() {
        var hashMap = HashMap<String, String?>()
        mPresenter.getSignInfo(hashMap)
    }

    override fun getPresenter(): ClockInMainV6Presenter {
        return ClockInMainV6Presenter()
    }

    /**
     * Builds a new adapter each time it runs, so every record reply replaces the previous adapter.
     */
    private fun initPlatformClockRecycleView() {
        rlvClockPlatform.setHasFixedSize(false)
        rlvClockPlatform.isNestedScrollingEnabled = false
        val clockLocationLinearLayoutManager = LinearLayoutManager(this)
        homePlatJoinClockInListAdapter = HomePlatJoinClockInListAdapter()
        rlvClockPlatform.layoutManager = clockLocationLinearLayoutManager
        rlvClockPlatform.adapter = homePlatJoinClockInListAdapter
    }

    /**
     * Stays null until the first record reply, and onStart/onStop return early while it is null.
     */
    private var homePlatJoinClockInListAdapter: HomePlatJoinClockInListAdapter? = null
    override fun initView() {
        tvTitle.text = "用户打卡指南"
        toolbar_back.setOnClickListener { onBackPressed() }
        // Saving the preference makes the guide stay hidden from the next launch on.
        ivImage.setOnClickListener {
            PreferenceProvider.setNoShowClockInGuide()
            llGuide.visibility = View.GONE
            svContent.visibility = View.VISIBLE
        }
        // Throws if the preference call returns null.
        if (PreferenceProvider.isFirstShowClockInGuide()!!) {
            llGuide.visibility = View.VISIBLE
            svContent.visibility = View.GONE
            ImageUtils.getPic(
                "http://img.example/apk/card_desc.png", ivImage,
                this, R.mipmap.icon_image_square_default
            )
        }else{
            llGuide.visibility = View.GONE
            svContent.visibility = View.VISIBLE
        }
        toolbar_back_inner.setOnClickListener { onBackPressed() }
        toolbar_back.setOnClickListener { onBackPressed() }

        rlvClockDate.adapter = clockInDateListAdapter
    }


    /**
     * Resumes the record list's auto-scrolling when the screen becomes visible again.
     */
    override fun onStart() {
        super.onStart()
        if (homePlatJoinClockInListAdapter == null) {
            return
        }
        // True when the list is null or non-empty; only a known empty list skips start().
        if (!(signInfoBeanList != null && signInfoBeanList!!.size == 0))
            rlvClockPlatform!!.start()
    }

    override fun onStop() {
        super.onStop()
        if (homePlatJoinClockInListAdapter == null) {
            return
        }
        if (!(signInfoBeanList != null && signInfoBeanList!!.size == 0))
            rlvClockPlatform!!.stop()
    }


    /**
     * Stores the records, rebuilds the adapter, fills it and starts the list.
     */
    fun getSignRecordListSuccess(data: OutLayerInfoBean<MutableList<SignInfoBean>>) {
        signInfoBeanList = data.data
        initPlatformClockRecycleView()
        homePlatJoinClockInListAdapter?.setList(data.data)
        rlvClockPlatform.start()
        tvJoinPeopleCount.text = data.count + ""
    }

    fun getSignRecordListError(data: V2SimpleResponse) {
    }


    /**
     * Selects the entry whose day, prefixed with the current year and "-", equals today's
     * "yyyy-MM-dd", so day must hold zero-padded "MM-dd" to match.
     */
    fun getSignInfoSuccess(data: OutSignLayerInfoBean) {
        signDateInfoBeanList = data.data
        if (!signDateInfoBeanList.isNullOrEmpty()) {
            var currentDate =
                DateUtils.parseCustomFormat(
                    Date(),
                    "yyyy-MM-dd"
                )
            for (i in signDateInfoBeanList!!.indices) {
                if (currentDate.equals(DateUtils.currentYear.toString() + "-" + signDateInfoBeanList!!.get(i).day)) {
                    signDateInfoBeanList!![i].isSelect = true
                } else {
                    signDateInfoBeanList!![i].isSelect = false
                }
            }

        }
        // Runs even for a null or empty list, so the strip is cleared rather than left stale.
        clockInDateListAdapter.setList(signDateInfoBeanList)
        // total and count must be non-null (!! throws otherwise); an empty string shows "--"
        // before the unit.
        if (data.total!!.length > 0) {
            tvClockInMoney.text = data.total + "元"
        } else {
            tvClockInMoney.text = "--元"
        }
        if (data.count!!.length > 0) {
            tvClockInDayCount.text = data.count + "天"
        } else {
            tvClockInDayCount.text = "--天"
        }
    }

    fun getSignInfoError(data: V2SimpleResponse) {
    }
    fun getMyClockInListSuccess(data: OutLayerInfoBean<MutableList<MyClockInShopBean>>) {
        disDialogLoding()
        myClockInShopBeanList = data.data
        // An empty or null result clears the list, so no other day's items stay on screen.
        clockInListAdapter?.setList(myClockInShopBeanList)
    }

    /**
     * Only closes the dialog; the items of the previously loaded day stay on screen.
     */
    fun getMyClockInListError(data: V2SimpleResponse) {
        disDialogLoding()
    }


}
