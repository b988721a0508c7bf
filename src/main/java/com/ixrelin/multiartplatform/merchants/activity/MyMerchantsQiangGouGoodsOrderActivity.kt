/*
 * Shows a paged list of orders for the school id passed in the launch bundle, with totals above
 * the list and an optional date filter. initData wires the adapter and the refresh and load-more
 * gestures, and onResume starts a page-1 load. getListData sends the page number and filter dates
 * to the presenter, and the results arrive through getDataListSuccess or getDataListError. The
 * filter panel built by initAllSelect shares the single pvTime picker, and timeType decides which
 * date field the picker writes into. Submitting the panel copies both dates into start_time and
 * end_time and reloads from page 1.
 */
package com.ixrelin.multiartplatform.merchants.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.kongzue.dialog.util.BaseDialog
import com.kongzue.dialog.v3.CustomDialog
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.merchants.adapter.MyMerchantsQiangGouGoodsOrderAdapter
import com.ixrelin.multiartplatform.merchants.entity.MallQiangGouGoodsOrderInfoBean
import com.ixrelin.multiartplatform.merchants.presenter.MyMerchantsQiangGouGoodsOrderPresenter
import com.ixrelin.multiartplatform.utils.DateUtils
import com.mirinor.baselibrary.entity.V2SimpleResponse
import kotlinx.android.synthetic.main.activity_my_merchants_qianggou_goods_order.*

import java.util.Calendar

class MyMerchantsQiangGouGoodsOrderActivity :
    BaseMvpActivity<MyMerchantsQiangGouGoodsOrderPresenter>() {

    var bundle: Bundle? = null

    /**
     * Stays null until a page-1 result arrives. A page-1 result replaces the reference with the
     * response list, and later pages append to it, so the adapter and the click handler always
     * index the same list.
     */
    private var mDataList: MutableList<MallQiangGouGoodsOrderInfoBean>? = null

    private val qiangGouGoodsOrderAdapter: MyMerchantsQiangGouGoodsOrderAdapter by lazy {
        MyMerchantsQiangGouGoodsOrderAdapter()
    }

    /**
     * One-based page number sent as pageIndex. Refresh, resume and filter submit reset it to 1,
     * and load-more raises it by one before requesting.
     */
    private var mCurrentPage = 1
    /**
     * Both dates are empty until the filter panel is first submitted, and they are sent exactly as
     * stored.
     */
    var start_time: String = ""
    var end_time: String = ""
    var strId: String? = ""

    private var pvTime: TimePickerView? = null
    var tvStartTime: TextView? = null
    var tvEndTime: TextView? = null
    /**
     * "1" makes the picker write into tvStartTime, and any other value into tvEndTime. Each date
     * row sets it just before showing the picker.
     */
    private var timeType = "1"
    override fun getResId() = R.layout.activity_my_merchants_qianggou_goods_order

    override fun getPresenter() = MyMerchantsQiangGouGoodsOrderPresenter()

    override fun initData() {
        // A missing "id" leaves strId null, and the concatenation in getListData then sends the
        // text "null" as school_id.
        strId = mBundle.getString("id")
        rlvList.adapter = qiangGouGoodsOrderAdapter
        qiangGouGoodsOrderAdapter.setList(mDataList)
        // position refers to mDataList, the same list handed to the adapter, so the opened detail
        // matches the tapped row.
        qiangGouGoodsOrderAdapter.setOnItemClickListener { adapter, view, position ->
            bundle = Bundle()
            bundle?.apply {
                putParcelable("content", mDataList?.get(position))
            }
            startActivity(
                this@MyMerchantsQiangGouGoodsOrderActivity,
                bundle,
                MyMerchantsQiangGouGoodsOrderDetailActivity::class.java
            )
        }

        stfLayout.setOnRefreshListener {
            mCurrentPage = 1
            getListData()
        }
        stfLayout.setOnLoadMoreListener {
            mCurrentPage += 1
            getListData()
        }
        // Builds pvTime here, and the date rows in the filter panel later dereference it with !!.
        initTimePicker()
    }

    /**
     * Page size is fixed at 10, so pageIndex "3" asks for items 21 to 30 of the filtered set.
     */
    private fun getListData() {
        val map = HashMap<String, String>()
        map["start_time"] = start_time
        map["end_time"] = end_time
        map["school_id"] = strId + ""
        map["pageIndex"] = mCurrentPage.toString()
        map["pageSize"] = "10"
        mPresenter.getDataList(map)
    }

    override fun onResume() {
        super.onResume()
        // The list reloads on every resume, including the first start and the return from the
        // detail screen, from the first page with the current filter dates.
        mCurrentPage = 1
        getListData()
    }

    override fun initView() {
        tvTitle.setText(R.string.strMyOrder)
        rlytRight.visibility = View.VISIBLE
        // Tapping this toolbar item toggles the filter panel through showSelectPop.
        tvRight.text = "筛选"
        tvRight.setCompoundDrawablesRelativeWithIntrinsicBounds(
            null, null,
            resources.getDrawable(R.mipmap.icon_arrow_down_12_8), null
        )
        toolbar_back.setOnClickListener(this)
        rlytRight.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.rlytRight -> {   // 筛选
                showSelectPop()
            }
            R.id.toolbar_back -> { // 返回
                onBackPressed()
            }

            // Opens the refund-rule dialog. Its close area dismisses it, and because it is
            // cancelable a back press or outside tap also closes it.
            R.id.tvToast->{
                CustomDialog.build(this, R.layout.layout_refund_rule_dialog, { dialog, dialogView ->
                    var closeBtn = dialogView.findViewById<RelativeLayout>(R.id.rlytClose)

                    closeBtn.setOnClickListener {
                        dialog.doDismiss()
                    }

                })
                    .setCustomLayoutParams(
                        RelativeLayout.LayoutParams(
                            WindowManager.LayoutParams.WRAP_CONTENT,
                            WindowManager.LayoutParams.WRAP_CONTENT
                        )
                    )
                    .setAlign(BaseDialog.ALIGN.DEFAULT)
                    .setCancelable(true)
                    .setFullScreen(false)
                    .show()
            }
        }
    }

    /**
     * @desc : 筛选弹窗
     */
    private fun showSelectPop() {
        // Each time the panel opens it is rebuilt, so the date fields start fresh while start_time
        // and end_time keep the last submitted values.
        if (llDate.visibility == View.VISIBLE) {
            llDate.visibility = View.GONE
        } else {
            llDate.visibility = View.VISIBLE
            initAllSelect()
        }
    }

    // 初始化筛选 View
    private fun initAllSelect() {
        // Inflated without a parent and added to fl_content at the end. tvStartTime and tvEndTime
        // are repointed to these new views, which the picker callback writes into.
        val view =
            LayoutInflater.from(this).inflate(R.layout.popup_top_merchants_my_order, null)
        val btnCancel: Button = view.findViewById(R.id.btnCancel)
        val btnSubmit: Button = view.findViewById(R.id.btnSubmit)
        val llRoot: LinearLayout = view.findViewById(R.id.llRoot)

        val rlvPayMethodList: RecyclerView = view.findViewById(R.id.rlvPayMethodList)

        val rlStartTime: RelativeLayout = view.findViewById(R.id.rlStartTime)
        tvStartTime = view.findViewById(R.id.tvStartTime)

        val tvTimeType01: TextView = view.findViewById(R.id.tvOneText)
        val tvTimeType03: TextView = view.findViewById(R.id.tvThreeText)

        val rlEndTime: RelativeLayout = view.findViewById(R.id.rlEndTime)
        tvEndTime = view.findViewById(R.id.tvEndTime)
        val rlvOrderStateList: RecyclerView = view.findViewById(R.id.rlvOrderStateList)
        // Hides the time-type options, the pay-method list and the order-state list, leaving only
        // the two date rows.
        tvTimeType01.visibility = View.GONE
        tvTimeType03.visibility = View.GONE
        rlvPayMethodList.visibility = View.GONE
        rlvOrderStateList.visibility = View.GONE
        // 消费内容区域的点击事件
        llRoot.setOnClickListener { }

        btnCancel.setOnClickListener {
            // Cancel closes the panel without touching start_time, end_time or the list.
            llDate.visibility = View.GONE

        }

        btnSubmit.setOnClickListener {
            llDate.visibility = View.GONE
            mCurrentPage = 1
            // The fields hold yyyy-MM-dd text from the picker. A row that was never picked sends
            // whatever text the layout shows.
            start_time = tvStartTime?.text.toString().trim()
            end_time = tvEndTime?.text.toString().trim()
            getListData()
        }

        rlStartTime.setOnClickListener {
            timeType = "1"
            //时间选择器
            if (!pvTime!!.isShowing) {
                pvTime!!.show() //弹出时间选择器
            }
        }
        rlEndTime.setOnClickListener {
            timeType = "2"
            //时间选择器
            if (!pvTime!!.isShowing) {
                pvTime!!.show() //弹出时间选择器
            }
        }

        // 添加筛选 View
        fl_content.removeAllViews()
        fl_content.addView(view)
    }

    /*
    * @desc : 时间选择器
    */
    private fun initTimePicker() {
        // selectedDate is the current time and serves as both the initial wheel position and the
        // upper bound of the range, so future days cannot be chosen.
        val selectedDate = Calendar.getInstance()
        val startDate = Calendar.getInstance()
        startDate[2016, 0] = 25
        val endDate = Calendar.getInstance()
        endDate[2019, 11] = 28
        // The selection callback formats the date as yyyy-MM-dd and routes it by timeType to the
        // start or end field.
        pvTime = TimePickerBuilder(this) { date, v ->//选中事件回调
            val strTime = DateUtils.parseCustomFormat(date, "yyyy-MM-dd")
            if ("1".equals(timeType)) {
                tvStartTime?.text = strTime
            } else {
                tvEndTime?.text = strTime
            }
        }
            .setLayoutRes(
                R.layout.popup_buttom_date_select

            ){view->
                var btnSubmit:Button=view.findViewById(R.id.btnSubmit)
                var btnCancel:Button=view.findViewById(R.id.btnCancel)
                btnSubmit.setOnClickListener {
                    // returnData passes the wheel's current date to the selection callback above
                    // before the picker closes.
                    pvTime?.returnData()
                    pvTime?.dismiss()
                }
                btnCancel.setOnClickListener {
                    pvTime?.dismiss()
                }
            }
            .setType(booleanArrayOf(true, true, true, false, false, false))// 只显示年月日
            .setLabel("", "", "", "", "", "") //设置空字符串以隐藏单位提示   hide label
            .setDividerColor(resources.getColor(R.color.bgE5E5E5)) //设置分割线的颜色
            .setContentTextSize(20)
            .setDate(selectedDate)
            .setRangDate(startDate, selectedDate)
            .setOutSideColor(0x66000000)
            .setOutSideCancelable(false)
            .build()
        // Together with setOutSideCancelable(false), this leaves the custom Submit and Cancel
        // buttons as the only ways to close the picker.
        pvTime?.setKeyBackCancelable(false)

    }

    /**
     * @desc : 获取数据列表成功
     */
    fun getDataListSuccess(detailInfoBean: OutLayerInfoBean<MutableList<MallQiangGouGoodsOrderInfoBean>>) {
        // Both finish calls run whichever gesture started the load, so neither indicator stays
        // spinning.
        stfLayout.finishRefresh()
        stfLayout.finishLoadMore()
        llEmpty.visibility = View.GONE
        rlvList.visibility = View.VISIBLE
        val data = detailInfoBean.data
        // The totals and count are updated from every response, even when the page has no rows.
        tvTotalMoney.text = "¥" + detailInfoBean.total_money
        tvOrderCount.text = detailInfoBean.count + ""
        tvMerchantsEnterMoney.text = "¥" + detailInfoBean.total_school_income
        // For example, an empty page 1 shows the empty view, while an empty page 2 only shows the
        // load-complete toast and keeps the current rows.
        if (data.isNullOrEmpty()) {
            if (mCurrentPage == 1) {
                showEmptyView()
            } else {
                toast(R.string.strAlreayLoadComplete)
            }
        } else {
            when (mCurrentPage) {
                // With ten items, page 1 replaces the list and page 2 appends its items, giving
                // twenty.
                1 -> mDataList = detailInfoBean.data
                else -> mDataList?.addAll(detailInfoBean.data!!)
            }
        }
        // The adapter is handed the list after every response, including the reference that page 1
        // replaced.
        qiangGouGoodsOrderAdapter?.setList(mDataList)
    }

    /**
     * @desc : 获取数据失败
     */
    fun getDataListError(simpleResponse: V2SimpleResponse) {
        // Failures also go through showEmptyView, so only a failed page 1 hides the list.
        stfLayout.finishRefresh()
        stfLayout.finishLoadMore()
        showEmptyView()
    }

    private fun showEmptyView() {
        // On later pages the existing rows stay visible, and the empty view appears only when page
        // 1 has nothing to show.
        if (mCurrentPage == 1) {
            llEmpty.visibility = View.VISIBLE
            rlvList.visibility = View.GONE
        } else {
            llEmpty.visibility = View.GONE
            rlvList.visibility = View.VISIBLE
        }
    }
}
