/*
 * Shows a partner's earnings on two pager pages, a turnover list and a recommended list, and lets
 * the user filter them by month or by type and billing state. initData wires the pager, tabs and
 * filter options and requests partner info, but only when the stored partner flag equals "1";
 * initView wires the toolbar, the promotion-code dialog and the two filter cards. Both filter
 * panels write into one shared PartnerSelectEvent and post it through RxBus, with eventType "0"
 * for page 0 and "1" for any other page. Each panel is inflated into fl_content while llDate is
 * visible, and isShowPop tracks whether a panel is open. getPartnerInfoSuccess stores the bean
 * that the promotion-code dialog later reads.
 */
package com.ixrelin.multiartplatform.mine.activity

import android.content.ClipData
import android.content.ClipboardManager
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
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.kongzue.dialog.util.BaseDialog
import com.kongzue.dialog.v3.CustomDialog
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.home.adapter.MainAdapter
import com.ixrelin.multiartplatform.mine.adapter.PopupSelectTypeAdapter
import com.ixrelin.multiartplatform.mine.entity.PartnerInfoBean
import com.ixrelin.multiartplatform.mine.entity.PartnerSelectEvent
import com.ixrelin.multiartplatform.mine.entity.PopupSelectInfoBean
import com.ixrelin.multiartplatform.mine.fragment.MyCommonPartnerEarningListFragment
import com.ixrelin.multiartplatform.mine.fragment.MyCommonPartnerRecommendedEarningListFragment
import com.ixrelin.multiartplatform.mine.presenter.MyCommonPartnerEarningPresenter
import com.ixrelin.multiartplatform.utils.DateUtils
import com.ixrelin.multiartplatform.utils.PreferenceProvider
import com.ixrelin.multiartplatform.utils.RxBus
import com.ixrelin.multiartplatform.utils.StringUtils
import com.ixrelin.multiartplatform.widget.tablayout.DslTabLayout
import com.ixrelin.multiartplatform.widget.tablayout.ViewPager2Delegate
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap

/**
 * The layout comes from getResId and the presenter, reached as mPresenter, from getPresenter.
 */
class MyCommonPartnerEarningActivity : BaseMvpActivity<MyCommonPartnerEarningPresenter>() {

    /**
     * Billing-state options for the top list of the type panel; the selected entry's typeId ("2",
     * "1" or "0") becomes bill_state on submit.
     */
    var mPopupInfoList: MutableList<PopupSelectInfoBean>? = null
    /**
     * Type options shown in the type panel while the pager is on page 0; the selected typeId goes
     * to PartnerSelectEvent.type.
     */
    var mPopupEarningTurnoverInfoList: MutableList<PopupSelectInfoBean>? = null
    /**
     * Type options shown whenever the current page is not 0, with typeIds "0" to "4".
     */
    var mPopupEarningRecommendInfoList: MutableList<PopupSelectInfoBean>? = null
    /**
     * One event object is reused for every post, so fields set by one panel stay set when the
     * other posts; for example, a chosen month is still on the event after a type submit. It stays
     * null for non-partners, so the ?. assignments are skipped.
     */
    var partnerSelectEvent: PartnerSelectEvent? = null
    private var partnerInfoBean: PartnerInfoBean? = null
    /**
     * Rebuilt on every initTimePicker call; the panel's submit button calls returnData on it.
     */
    private var pvTime: TimePickerView? = null
    var smartPagerAdapter: MainAdapter? = null
    val tabLayoutList: MutableList<DslTabLayout> = ArrayList()
    /**
     * Starts false and is dereferenced with !!, so it must never be set to null.
     */
    var isShowPop: Boolean? = false
    /**
     * Set from the picked date formatted as "MM", for example "03"; "0" stands for no month
     * filter, as the "all" action also writes.
     */
    private var month = "0"
    private var year = "0"
    /**
     * Updated by the page callback; any value other than 0 selects the recommended option list and
     * eventType "1".
     */
    var mCurrentPage: Int? = 0
    private val fragmentList: MutableList<Fragment> by lazy { ArrayList() }

    /**
     * Initial pager page, read from the bundle key "index" with a default of 0.
     */
    var index: Int? = 0
    var isPartner: String? = null
    /**
     * For any flag other than "1" this does nothing, so no adapter, option lists or event exist,
     * and no info request is sent.
     */
    override fun initData() {
        index = mBundle.getInt("index", 0)
        isPartner = PreferenceProvider.getIsPartner()
        if ("1" == isPartner) {
            findViewById<RelativeLayout>(R.id.rlytRight).setVisibility(View.VISIBLE);
            findViewById<TextView>(R.id.tvRight).setText("我的推广码");
            initPopupInfoData();
            smartPagerAdapter = MainAdapter(this);
            findViewById<ViewPager2>(R.id.vpContent).adapter = smartPagerAdapter
            fragmentList.add(MyCommonPartnerEarningListFragment())
            fragmentList.add(MyCommonPartnerRecommendedEarningListFragment())
            // The order fixes the pages: position 0 is the turnover list and position 1 the
            // recommended list, which every mCurrentPage != 0 check relies on.
            smartPagerAdapter?.fragments = fragmentList
            val layout: DslTabLayout = findViewById<DslTabLayout>(R.id.dlTab);
            // Adds dlTab at most once, so the loop below installs the pager delegate once per tab
            // layout.
            if (!tabLayoutList.contains(layout)) {
                tabLayoutList.add(layout)
            }
            for (layout in tabLayoutList) {
                val pager: ViewPager2 = findViewById(R.id.vpContent)
                ViewPager2Delegate.install(pager, layout)
            }
            findViewById<ViewPager2>(R.id.vpContent).registerOnPageChangeCallback(
                object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        super.onPageSelected(position)
                        mCurrentPage = position
                        // If a panel is open when the page changes, the type panel is rebuilt for
                        // the new page. For example, switching to page 1 shows the five
                        // recommended options, and this replaces a month picker if one was open.
                        if (isShowPop!!) {
                            isShowPop = true
                            findViewById<LinearLayout>(R.id.llDate).setVisibility(View.VISIBLE)
                            initAllSelect()
                        }
                    }
                }
            )
            val pager: ViewPager2 = findViewById<ViewPager2>(R.id.vpContent)
            // Runs after the fragments are set and the callback is registered. A jump to a nonzero
            // index therefore reaches onPageSelected and updates mCurrentPage. For index 0 no page
            // change happens, and mCurrentPage is already 0.
            pager.setCurrentItem(index!!)


            // Sends an empty parameter map.
            val params = HashMap<String, String>()
            mPresenter.getPartnerInfo(params);
        }
    }

    /**
     * Builds the three option lists with nothing selected and a fresh event, so the three
     * selection getters return null until an item is tapped.
     */
    private fun initPopupInfoData() {
        partnerSelectEvent = PartnerSelectEvent()
        mPopupInfoList = ArrayList()
        (mPopupInfoList as ArrayList<PopupSelectInfoBean>).add(
            PopupSelectInfoBean("全部", "2", false)
        )
        (mPopupInfoList as ArrayList<PopupSelectInfoBean>).add(
            PopupSelectInfoBean("已入帐", "1", false)
        )
        (mPopupInfoList as ArrayList<PopupSelectInfoBean>).add(
            PopupSelectInfoBean("待入帐", "0", false)
        )

        mPopupEarningTurnoverInfoList = ArrayList()
        (mPopupEarningTurnoverInfoList as ArrayList<PopupSelectInfoBean>).add(
            PopupSelectInfoBean("全部", "0", false)
        )
        (mPopupEarningTurnoverInfoList as ArrayList<PopupSelectInfoBean>).add(
            PopupSelectInfoBean("下级商铺直推流水", "1", false)
        )
        (mPopupEarningTurnoverInfoList as ArrayList<PopupSelectInfoBean>).add(
            PopupSelectInfoBean("下级商铺间推流水", "2", false)
        )


        mPopupEarningRecommendInfoList = ArrayList()
        (mPopupEarningRecommendInfoList as ArrayList<PopupSelectInfoBean>).add(
            PopupSelectInfoBean("全部", "0", false)
        )
        (mPopupEarningRecommendInfoList as ArrayList<PopupSelectInfoBean>).add(
            PopupSelectInfoBean("准高级合伙人直推", "1", false)
        )
        (mPopupEarningRecommendInfoList as ArrayList<PopupSelectInfoBean>).add(
            PopupSelectInfoBean("准高级合伙人间推", "2", false)
        )
        (mPopupEarningRecommendInfoList as ArrayList<PopupSelectInfoBean>).add(
            PopupSelectInfoBean("高级合伙人直推", "3", false)
        )
        (mPopupEarningRecommendInfoList as ArrayList<PopupSelectInfoBean>).add(
            PopupSelectInfoBean("高级合伙人间推", "4", false)
        )


    }

    override fun initView() {


        findViewById<TextView>(R.id.tvTitle).setText(R.string.strPartner)
        findViewById<RelativeLayout>(R.id.toolbar_back).setOnClickListener {
            onBackPressed()
        }
        findViewById<RelativeLayout>(R.id.rlytRight).setOnClickListener {
            // A toast is shown when the info has not arrived yet or person_code is empty;
            // otherwise the dialog opens.
            if (null == partnerInfoBean || StringUtils.isEmpty(partnerInfoBean?.person_code)) {
                toast("没找到您的推广码")
            } else {
                CustomDialog.build(
                    this@MyCommonPartnerEarningActivity,
                    R.layout.layout_partner_promote_dialog,
                    CustomDialog.OnBindView { dialog, v ->
                        val tvPromoteCode: TextView =
                            v.findViewById<TextView>(R.id.tvPromoteCode)

                        tvPromoteCode.setText(
                            partnerInfoBean?.person_code
                        )
                        // Dismisses the dialog and copies the code text shown in it, not a value
                        // reread from the bean.
                        v.findViewById<RelativeLayout>(R.id.rlytCopy).setOnClickListener {
                            dialog.doDismiss()
                            setClipboard(tvPromoteCode.getText().toString());
                            toast("复制成功")
                        }
                    })
                    .setCustomLayoutParams(RelativeLayout.LayoutParams(-2, -2))
                    .setAlign(BaseDialog.ALIGN.DEFAULT)
                    .setCancelable(true).setFullScreen(false).show()
            }
        }


        // While isShowPop is true, a tap keeps the panel open and rebuilds the month picker. While
        // it is false, a tap toggles llDate by its current visibility: from hidden it shows the
        // panel and builds the picker, and from visible it hides it.
        findViewById<CardView>(R.id.cvCurrentMonth).setOnClickListener {
            if (isShowPop!!) {
                isShowPop = true
                findViewById<LinearLayout>(R.id.llDate).setVisibility(View.VISIBLE)
                initTimePicker()
            } else {
                if (findViewById<LinearLayout>(R.id.llDate)
                        .getVisibility() == View.VISIBLE
                ) {
                    isShowPop =
                        false
                    findViewById<LinearLayout>(R.id.llDate)
                        .setVisibility(View.GONE)
                } else {
                    isShowPop =
                        true
                    findViewById<LinearLayout>(R.id.llDate)
                        .setVisibility(View.VISIBLE)
                    initTimePicker()
                }
            }
        }
        // Same toggle as the month card, but builds the type-selection panel.
        findViewById<CardView>(R.id.cvAll).setOnClickListener {
            if (isShowPop!!) {
                isShowPop = true
                findViewById<LinearLayout>(R.id.llDate)
                    .setVisibility(View.VISIBLE)
                initAllSelect()
            } else {
                if (findViewById<LinearLayout>(R.id.llDate).getVisibility() == View.VISIBLE) {
                    isShowPop = false
                    findViewById<LinearLayout>(R.id.llDate).setVisibility(
                        View.GONE
                    )
                } else {
                    isShowPop = true
                    findViewById<LinearLayout>(R.id.llDate).setVisibility(
                        View.VISIBLE
                    )
                    initAllSelect()
                }
            }
        }

        // Taps on the llDate area close whichever panel is open.
        findViewById<LinearLayout>(R.id.llDate).setOnClickListener {
            isShowPop = false
            findViewById<LinearLayout>(R.id.llDate).setVisibility(View.GONE)
        }
    }

    /**
     * Puts the code on the system clipboard as plain text under the label "Label".
     */
    fun setClipboard(code: String) {
        val cm = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        val mClipData = ClipData.newPlainText("Label", code)
        cm.setPrimaryClip(mClipData)
    }

    /**
     * The panel is inflated fresh on each call, but selections persist because isSelect lives on
     * the beans in the shared option lists, which the adapters display again.
     */
    private fun initAllSelect() {
        val view: View =
            LayoutInflater.from(this).inflate(R.layout.popup_top_common_partner_type_select, null)
        val btnCancel: Button = view.findViewById<Button>(R.id.btnCancel)
        val btnSubmit: Button = view.findViewById<Button>(R.id.btnSubmit)
        val llRoot: LinearLayout = view.findViewById<LinearLayout>(R.id.llRoot)

        val rlvTopType: RecyclerView = view.findViewById<RecyclerView>(R.id.rlvTopType)
        val rlvEarningTypeList =
            view.findViewById<RecyclerView>(R.id.rlvEarningTypeList);
        val earningAdapter = PopupSelectTypeAdapter()
        rlvEarningTypeList.adapter = earningAdapter
        // The lower list depends on the current page; the top billing-state list is the same for
        // both pages.
        if (mCurrentPage != 0) {
            earningAdapter.setList(mPopupEarningRecommendInfoList)
        } else {
            earningAdapter.setList(mPopupEarningTurnoverInfoList)
        }

        // Single select: all items in the page's list are cleared, then the tapped one is marked.
        // On page 0, tapping position 2 leaves only typeId "2" selected.
        earningAdapter.setOnItemClickListener { _, _, position ->
            if (mCurrentPage != 0) {
                for (i in 0..mPopupEarningRecommendInfoList!!.size - 1) {
                    mPopupEarningRecommendInfoList?.get(i)?.isSelect = false
                }
                mPopupEarningRecommendInfoList?.get(position)?.isSelect = true
            } else {
                for (i in 0..mPopupEarningTurnoverInfoList!!.size - 1) {
                    mPopupEarningTurnoverInfoList?.get(i)?.isSelect = false
                }
                mPopupEarningTurnoverInfoList?.get(position)?.isSelect = true
            }
            earningAdapter.notifyDataSetChanged()
        }

        val topTypeAdapter = PopupSelectTypeAdapter()
        rlvTopType.adapter = topTypeAdapter
        topTypeAdapter.setList(mPopupInfoList)
        // An empty listener makes llRoot consume taps inside the panel, so they do not reach the
        // llDate listener that closes it.
        llRoot.setOnClickListener(View.OnClickListener { })
        topTypeAdapter.setOnItemClickListener { adapter, view, position ->
            for (i in 0..mPopupInfoList!!.size - 1) {
                mPopupInfoList?.get(i)?.isSelect = false
            }
            mPopupInfoList?.get(position)?.isSelect = true
            topTypeAdapter.notifyDataSetChanged()
        }

        btnCancel.setOnClickListener {
            isShowPop = false
            findViewById<LinearLayout>(R.id.llDate).setVisibility(View.GONE)
        }
        // Closes the panel, then fills the event. eventType comes from the page, type from the
        // page's list and bill_state from the top list. A list with no selection leaves its field
        // at whatever value was set earlier.
        btnSubmit.setOnClickListener {
            isShowPop = false
            findViewById<LinearLayout>(R.id.llDate).setVisibility(
                View.GONE
            )
            var stringBuilder = StringBuilder()
            if (mCurrentPage != 0) {
                // The let block ignores its receiver, so this assigns "1".
                partnerSelectEvent?.eventType = "0".let { "1" }
                val recommendSelectType = getRecommendSelectType();
                if (null != recommendSelectType) {
                    stringBuilder.append(recommendSelectType.name)
                    partnerSelectEvent?.type = recommendSelectType.typeId
                }
            } else {
                partnerSelectEvent?.eventType = "0"
                val turnoverSelectType = getTurnoverSelectType();
                if (null != turnoverSelectType) {
                    partnerSelectEvent?.type = turnoverSelectType.typeId
                    stringBuilder.append(turnoverSelectType.name)
                }
            }
            val selectType = getSelectType();
            if (null != selectType) {
                stringBuilder.append(selectType.name)
                partnerSelectEvent?.bill_state =selectType.typeId
            }

            RxBus.getDefault().post(partnerSelectEvent)
        }
        // Replaces whatever fl_content held, such as a month picker, with this panel.
        findViewById<FrameLayout>(R.id.fl_content).removeAllViews()
        findViewById<FrameLayout>(R.id.fl_content).addView(view)
    }

    /**
     * Returns the first selected turnover option. Under the single-select handler at most one is
     * set, and null is returned when none is.
     */
    private fun getTurnoverSelectType(): PopupSelectInfoBean? {
        for (i in 0..mPopupEarningTurnoverInfoList!!.size - 1) {
            if (mPopupEarningTurnoverInfoList?.get(i)?.isSelect!!) {
                return mPopupEarningTurnoverInfoList?.get(i)!!
            }
        }
        return null
    }

    private fun getRecommendSelectType(): PopupSelectInfoBean? {
        for (i in 0..mPopupEarningRecommendInfoList!!.size - 1) {
            if (mPopupEarningRecommendInfoList?.get(i)?.isSelect!!) {
                return mPopupEarningRecommendInfoList?.get(i)!!
            }
        }
        return null
    }

    /**
     * Builds a year-and-month wheel limited from startDate to today, starting at today. Calendar
     * months are zero-based, so set(2016, 0, 25) is 25 January 2016.
     */
    private fun initTimePicker() {
        findViewById<FrameLayout>(R.id.fl_content).removeAllViews()
        val selectedDate: Calendar = Calendar.getInstance()
        val startDate: Calendar = Calendar.getInstance()
        startDate.set(2016, 0, 25)
        val endDate: Calendar = Calendar.getInstance()
        endDate.set(2019, 11, 28)
        // On a pick, the date is split into "yyyy" and "MM" strings. For example, March 2018 gives
        // year "2018" and month "03"; tvMonth shows the month with a suffix, and the event is
        // posted with the page's eventType.
        pvTime = TimePickerBuilder(this,
            OnTimeSelectListener { date, v ->
                year = DateUtils.parseCustomFormat(date, "yyyy")
                month = DateUtils.parseCustomFormat(date, "MM")
                findViewById<TextView>(R.id.tvMonth).setText(month + "月")
                partnerSelectEvent?.month = month
                partnerSelectEvent?.year = year
                if (mCurrentPage != 0) {
                    partnerSelectEvent?.eventType = "1"
                } else {
                    partnerSelectEvent?.eventType = "0"
                }
                RxBus.getDefault().post(partnerSelectEvent)
            }).setLayoutRes(R.layout.popup_top_date_select) { v: View ->
            val btnSubmit: Button = v.findViewById(R.id.btnSubmit)
            val btnCancel: Button = v.findViewById(R.id.btnCancel)
            val llAll: LinearLayout = v.findViewById(R.id.llAll)
            val tvSelectText: TextView = v.findViewById(R.id.tvSelectText)
            // Makes the "all" row visible. Its tvSelectText clears the month filter by writing "0"
            // to month and year, closes the panel and posts the event.
            llAll.visibility = View.VISIBLE
            tvSelectText.setOnClickListener {
                isShowPop = false
                findViewById<LinearLayout>(R.id.llDate).visibility = View.GONE
                findViewById<TextView>(R.id.tvMonth).text = "全部"
                partnerSelectEvent?.month = "0";
                partnerSelectEvent?.year = "0";
                if (mCurrentPage != 0) {
                    partnerSelectEvent?.eventType = "1"
                } else {
                    partnerSelectEvent?.eventType = "0"
                }
                RxBus.getDefault().post(partnerSelectEvent)
            }
            btnSubmit.setOnClickListener {
                isShowPop = false
                findViewById<LinearLayout>(R.id.llDate).visibility = View.GONE
                // returnData makes the picker pass the current wheel date to the
                // OnTimeSelectListener above.
                pvTime?.returnData()
            }
            btnCancel.setOnClickListener {

                isShowPop = false
                findViewById<LinearLayout>(R.id.llDate).visibility = View.GONE;
            }
        }.setType(booleanArrayOf(true, true, false, false, false, false)).setLabel(
            "",
            "",
            "",
            "",
            "",
            ""
        ).setDividerColor(resources.getColor(R.color.bgE5E5E5)).setContentTextSize(20)
            .setDate(selectedDate).setRangDate(startDate, selectedDate)
            .setDecorView(findViewById<FrameLayout>(R.id.fl_content))
            .setOutSideColor(0x00FFFFFF)
            .setOutSideCancelable(false)
            .build()
        // Neither the back key nor outside taps dismiss the picker, so it closes only through the
        // panel buttons or the llDate tap.
        pvTime?.setKeyBackCancelable(false);
        // Shown without animation.
        pvTime?.show(findViewById<LinearLayout>(R.id.llTab), false);


    }

    /**
     * Returns the first selected billing-state option, or null when none is selected.
     */
    private fun getSelectType(): PopupSelectInfoBean? {
        for (i in 0..mPopupInfoList!!.size - 1) {
            if (mPopupInfoList?.get(i)?.isSelect!!) {
                return mPopupInfoList?.get(i)!!
            }
        }
        return null
    }


    override fun onClick(v: View?) {
        when (v?.id) {

        }
    }

    /**
     * Keeps the bean for the promotion-code dialog. Because the string template converts
     * total_money, a null value would display as "null".
     */
    fun getPartnerInfoSuccess(partnerInfoBean: PartnerInfoBean) {
        this.partnerInfoBean = partnerInfoBean
        findViewById<TextView>(R.id.tvEarning).setText("${partnerInfoBean.total_money}")

    }

    fun getPartnerInfoError(simpleResponse: V2SimpleResponse) {

    }

    override fun getPresenter() = MyCommonPartnerEarningPresenter()

    override fun getResId() = R.layout.activity_my_common_partner_earning

}
