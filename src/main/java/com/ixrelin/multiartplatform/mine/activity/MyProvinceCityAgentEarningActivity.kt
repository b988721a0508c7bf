/*
 * Shows a province or city agent's earnings and lets the user filter them. When the stored partner
 * flag is "1", initData fills a ViewPager2 with two earning-list fragments (turnover and
 * recommended) and links it to the DslTabLayout. Two header cards open an overlay, llDate. The
 * month card builds a year-month picker into fl_content, and the all card builds a bill-state list
 * there. Each confirmed choice writes into the one shared ProvinceCityAgentSelectEvent and posts
 * it over RxBus. Earlier values stay in that event, so a later post still carries fields set by an
 * earlier choice.
 */
package com.ixrelin.multiartplatform.mine.activity

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.home.adapter.MainAdapter
import com.ixrelin.multiartplatform.mine.adapter.PopupSelectTypeAdapter
import com.ixrelin.multiartplatform.mine.entity.PopupSelectInfoBean
import com.ixrelin.multiartplatform.mine.entity.ProvinceCityAgentSelectEvent
import com.ixrelin.multiartplatform.mine.fragment.MyProvinceCityAgentRecommendedEarningListFragment
import com.ixrelin.multiartplatform.mine.fragment.MyProvinceCityAgentTurnOverEarningListFragment
import com.ixrelin.multiartplatform.mine.presenter.MyProvinceCityAgentEarningPresenter
import com.ixrelin.multiartplatform.utils.DateUtils
import com.ixrelin.multiartplatform.utils.PreferenceProvider
import com.ixrelin.multiartplatform.utils.RxBus
import com.ixrelin.multiartplatform.widget.tablayout.DslTabLayout
import com.ixrelin.multiartplatform.widget.tablayout.ViewPager2Delegate

import kotlinx.android.synthetic.main.activity_my_province_city_agent_earning.*

import java.util.ArrayList
import java.util.Calendar

class MyProvinceCityAgentEarningActivity : BaseMvpActivity<MyProvinceCityAgentEarningPresenter>() {

    /**
     * The picker is built again each time the month card opens it.
     */
    private var pvTime: TimePickerView? = null
    var smartPagerAdapter: MainAdapter? = null
    private val fragmentList: MutableList<Fragment> by lazy { ArrayList<Fragment>() }
    val tabLayoutList: MutableList<DslTabLayout> = ArrayList()
    var isCityPartner:String? = null
    /**
     * "0" is also what the event receives when the picker's tvSelectText is tapped.
     */
    private var month:String = "0"
    private var year:String = "0"
    /**
     * Stays false until a card is tapped. The click handlers read it with !!, so it must never be
     * set to null.
     */
    var isShowPop: Boolean? = false
    /**
     * Only one instance is created, and it is reused for every post. It is created only in the
     * partner branch; otherwise the safe calls leave the fields unset.
     */
    var provinceCityAgentSelectEvent: ProvinceCityAgentSelectEvent? = null
    /**
     * Holds the shared selection state. A new adapter is created each time the list popup opens,
     * but the chosen row persists between openings.
     */
    var mPopupInfoList: MutableList<PopupSelectInfoBean>? = null

    override fun getPresenter(): MyProvinceCityAgentEarningPresenter {
        return MyProvinceCityAgentEarningPresenter()
    }

    override fun initData() {
        isCityPartner = PreferenceProvider.getIsCityPartner()
        // initPopupInfoData also runs only in this branch. Otherwise mPopupInfoList stays null,
        // and the type popup shows no rows.
        if ("1"==isCityPartner){
            initPopupInfoData()
            smartPagerAdapter = MainAdapter(this)
            vpContent.adapter = smartPagerAdapter
            fragmentList.add(MyProvinceCityAgentTurnOverEarningListFragment())
            fragmentList.add(MyProvinceCityAgentRecommendedEarningListFragment())
            // The adapter is attached first and gets its fragments afterwards. List order sets the
            // page order: turnover is page 0 and recommended is page 1.
            smartPagerAdapter?.fragments = fragmentList

            // The guard keeps dlTab from being added twice, which would install the delegate twice
            // on the same pager.
            if (!tabLayoutList.contains(dlTab)) {
                tabLayoutList.add(dlTab)
            }
            //滑动viewPager监听
            vpContent.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                }
            })
            for (dslTabLayout in tabLayoutList!!) {
                ViewPager2Delegate.install(vpContent, dslTabLayout)
            }
        }
    }
    private fun initPopupInfoData() {
        provinceCityAgentSelectEvent = ProvinceCityAgentSelectEvent()
        mPopupInfoList = ArrayList()
        mPopupInfoList?.add(PopupSelectInfoBean("全部","2",false))
        mPopupInfoList?.add(PopupSelectInfoBean("已入帐","1",false))
        mPopupInfoList?.add(PopupSelectInfoBean("待入帐","0",false))


    }

    private fun initTimePicker() {

        val selectedDate: Calendar = Calendar.getInstance()
        val startDate: Calendar = Calendar.getInstance()
        startDate.set(2016, 0, 25)
        val endDate: Calendar = Calendar.getInstance()
        endDate.set(2019, 11, 28)
        // The callback runs when returnData is called. For a date in March it sets month to "03",
        // the label to "03月", and the event's year and month, then posts the event.
        pvTime = TimePickerBuilder(this@MyProvinceCityAgentEarningActivity) { date, v ->
            year = DateUtils.parseCustomFormat(date, "yyyy")
            month = DateUtils.parseCustomFormat(date, "MM")
            tvMonth.text = "$month" + "月"
            provinceCityAgentSelectEvent?.month = month
            provinceCityAgentSelectEvent?.year = year
            RxBus.getDefault().post(provinceCityAgentSelectEvent)

        }.setLayoutRes(R.layout.popup_top_date_select) { view ->
            val btnSubmit = view.findViewById<Button>(R.id.btnSubmit)
            val btnCancel = view.findViewById<Button>(R.id.btnCancel)
            val llAll = view.findViewById<LinearLayout>(R.id.llAll)
            val tvSelectText = view.findViewById<TextView>(R.id.tvSelectText)
            llAll.visibility = View.VISIBLE
            // This resets the filter to all months by posting "0" for year and month. The
            // activity's own year and month fields keep their last picked values.
            tvSelectText.setOnClickListener {
                isShowPop = false
                llDate.visibility = View.GONE
                tvMonth.text =  "全部"
                provinceCityAgentSelectEvent?.month ="0"
                provinceCityAgentSelectEvent?.year ="0"
                RxBus.getDefault().post(provinceCityAgentSelectEvent)
            }
            btnSubmit.setOnClickListener {
                isShowPop = false
                llDate.visibility =  View.GONE
                // returnData reads the wheels and calls the select callback above, which posts the
                // event.
                pvTime?.returnData()
            }
            btnCancel.setOnClickListener {
                isShowPop = false
                llDate.visibility =  View.GONE
            }
        }
            .setType(booleanArrayOf(true, true, false, false, false, false))
            .setLabel("", "", "", "", "", "")
            .setDividerColor(resources.getColor(R.color.bgE5E5E5))
            .setContentTextSize(20)
            .setDate(selectedDate)
            .setRangDate(startDate, selectedDate)
            .setDecorView(fl_content)
            .setOutSideColor(0x66000000).setOutSideCancelable(false).build()
        pvTime?.setKeyBackCancelable(false)
        pvTime?.show(llTab, false)

    }
    override fun initView() {
        toolbar_back.setOnClickListener(this)
        // If isShowPop is true, the overlay stays open and its content is rebuilt. Otherwise the
        // tap toggles llDate by its current visibility. Both cards share this flag. So tapping the
        // other card while one panel is open swaps the content in fl_content instead of closing
        // it.
        cvCurrentMonth.setOnClickListener(View.OnClickListener {
            if (isShowPop!!){
                isShowPop = true
                llDate.visibility =  View.VISIBLE
                initTimePicker()
            }else{
                if(llDate.visibility == View.VISIBLE){
                    isShowPop = false
                    llDate.visibility =  View.GONE
                }else{
                    isShowPop = true
                    llDate.visibility =  View.VISIBLE
                    initTimePicker()
                }
            }


        })
        cvAll.setOnClickListener(View.OnClickListener {
            if (isShowPop!!){
                isShowPop = true
                llDate.visibility =  View.VISIBLE
                // The type popup's buttons hide llDate but do not set isShowPop to false. After
                // they are used, the next card tap reopens the overlay rather than toggling it.
                initAllSelect()
            }else{
                if(llDate.visibility == View.VISIBLE){
                    isShowPop = false
                    llDate.visibility =  View.GONE
                }else{
                    isShowPop = true
                    llDate.visibility =  View.VISIBLE
                    initAllSelect()
                }
            }


        })
        // Tapping the overlay background closes whichever panel is open.
        llDate.setOnClickListener(View.OnClickListener {
            isShowPop = false
            llDate.visibility =  View.GONE
        })
    }


    private fun initAllSelect() {
        val inflate = LayoutInflater.from(this).inflate(R.layout.popup_top_province_city_type_select, null)
        val btnCancel = inflate.findViewById<Button>(R.id.btnCancel)
        val btnSubmit = inflate.findViewById<Button>(R.id.btnSubmit)
        val llRoot = inflate.findViewById<LinearLayout>(R.id.llRoot)
        val rvTypeClassify = inflate.findViewById<RecyclerView>(R.id.rvTypeClassify)

        val popupSelectTypeAdapter = PopupSelectTypeAdapter()
        rvTypeClassify.adapter = popupSelectTypeAdapter
        popupSelectTypeAdapter.setList(mPopupInfoList)
        // The empty listener makes llRoot clickable, so taps on the panel are consumed there and
        // do not fall through to views beneath.
        llRoot.setOnClickListener{

        }
        popupSelectTypeAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Every row is cleared before the tapped one is marked, so at most one row is
                // selected at a time.
                for (i in 0 until mPopupInfoList!!.size) {
                    mPopupInfoList?.get(i)?.isSelect = false
                }
                mPopupInfoList?.get(position)?.isSelect = true

                popupSelectTypeAdapter.notifyDataSetChanged()
            }
        })
        btnCancel.setOnClickListener(View.OnClickListener {
            llDate.visibility = View.GONE
        })
        // Choosing "已入帐" sets bill_state to "1". The post also carries the month and year already
        // in the event. If no row was ever tapped, nothing is posted.
        btnSubmit.setOnClickListener(View.OnClickListener {
            llDate.visibility = View.GONE
            var selectType:PopupSelectInfoBean?=getSelectType()
            if(selectType!=null){
                provinceCityAgentSelectEvent?.bill_state = selectType.typeId
                RxBus.getDefault().post(provinceCityAgentSelectEvent)
            }
        })
        // Clearing first means fl_content holds only one panel, either the picker or this list, at
        // a time.
        fl_content.removeAllViews()
        fl_content.addView(inflate)
    }

    /**
     * Returns the first selected row, or null when the list is null or empty or no row is
     * selected. Rows start unselected, so the result is null until a row is tapped.
     */
    private fun getSelectType():PopupSelectInfoBean? {
        var selectInfo:PopupSelectInfoBean? = null
        for (i in 0 until (mPopupInfoList?.size ?: 0)) {
            if(mPopupInfoList?.get(i)?.isSelect!!){
                selectInfo = mPopupInfoList!!.get(i)
                break
            }
        }
        return selectInfo

    }


    /**
     * The only listener registered with this activity is the one on toolbar_back.
     */
    override fun onClick(v: View?) {


        when (v?.id) {

            R.id.toolbar_back -> {
                onBackPressed()
            }


        }


    }

    /**
     * This is the same layout that the synthetic view import refers to.
     */
    override fun getResId(): Int {
        return R.layout.activity_my_province_city_agent_earning
    }

}
