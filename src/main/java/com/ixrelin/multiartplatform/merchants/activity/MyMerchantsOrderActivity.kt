/*
 * Shows a paginated, filterable list of one school's mall orders and lets the merchant mark an
 * order's user as a new or old student. initData reads the school id, wires the list, the
 * pull-to-refresh and load-more gestures, the filter option lists and the date picker. getListData
 * sends the current filter fields and page to the presenter, which answers through the public
 * callbacks such as getDataListSuccess and getDataListError. mCurrentPage is shared state:
 * refresh, resume, filter submit and each successful modification reset it to 1, load-more
 * increments it, and the success callback reads it to decide between replacing and appending rows.
 */
package com.ixrelin.multiartplatform.merchants.activity

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.kongzue.dialog.util.BaseDialog
import com.kongzue.dialog.v3.CustomDialog
import com.kongzue.dialog.v3.MessageDialog
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.merchants.adapter.MyMerchantsOrderAdapter
import com.ixrelin.multiartplatform.merchants.entity.MallOrderInfoBean
import com.ixrelin.multiartplatform.merchants.presenter.MyMerchantsOrderPresenter
import com.ixrelin.multiartplatform.mine.adapter.PopupSelectTypeAdapter
import com.ixrelin.multiartplatform.mine.entity.PopupSelectInfoBean
import com.ixrelin.multiartplatform.utils.DateUtils
import com.mirinor.baselibrary.entity.V2GeneralResult
import com.mirinor.baselibrary.entity.V2SimpleResponse

import java.util.Calendar

import kotlinx.android.synthetic.main.activity_my_merchants_order.*

class MyMerchantsOrderActivity : BaseMvpActivity<MyMerchantsOrderPresenter>() {

    // Point at the date labels of the most recently inflated filter panel; the picker callback
    // writes into them and filter submit reads them back.
    var tvStartTime: TextView? = null
    var tvEndTime: TextView? = null
    // Option lists kept across panel openings, so a chosen option stays selected when the panel is
    // rebuilt; each list is meant to have one entry with isSelect true.
    var mOrderStateList: MutableList<PopupSelectInfoBean>? = null
    var mPayMethodList: MutableList<PopupSelectInfoBean>? = null
    // Built once in initTimePicker and shared by the start and end date rows; timeType decides
    // which label it fills.
    private var pvTime: TimePickerView? = null
    var bundle: Bundle? = null
    override fun getPresenter(): MyMerchantsOrderPresenter {
        return MyMerchantsOrderPresenter()
    }

    private val myMerchantsOrderAdapter by lazy {
        MyMerchantsOrderAdapter()
    }

    // Null until the first non-empty page arrives; on page 1 it becomes the list returned by the
    // presenter, and later pages are appended to that same list.
    private var mDataList: MutableList<MallOrderInfoBean>? = null
    private var mCurrentPage = 1;
    // Filter values sent with every list request; "0" matches the preselected first entry of each
    // option list, and empty times send no date bounds.
    var pay_type = "0"
    var start_time = ""
    var end_time = ""
    var state = "0"
    // School id sent as school_id; it stays null if the deep link lacks an id query parameter.
    var strId: String? = ""

    override fun initData() {
        // A deep-link URI takes priority; otherwise the id comes from the bundle passed by the
        // starting screen.
        strId = if (intent.data != null) {
            val uri: Uri = intent.data!!
            uri.getQueryParameter("id")
        } else {
            mBundle.getString("id")
        }


        rlvList.adapter = myMerchantsOrderAdapter
        // mDataList is still null here, so the list starts empty until the first load from
        // onResume succeeds.
        myMerchantsOrderAdapter.setList(mDataList)
        // The tapped row is taken from mDataList by position, so the adapter must always show
        // exactly that list.
        myMerchantsOrderAdapter.setOnItemClickListener { adapter, view, position ->
            bundle = Bundle()
            bundle?.putParcelable("content", mDataList?.get(position))
            startActivity(this, bundle, MyMerchantsOrderDetailActivity::class.java)
        }
        myMerchantsOrderAdapter.clickListener = (object : MyMerchantsOrderAdapter.ClickListener {
            override fun onClickNewStudent(data: MallOrderInfoBean) {
                MessageDialog.show(
                    this@MyMerchantsOrderActivity,
                    null, "确认该用户为新生用户吗？", "确定", "取消", ""
                ).setButtonOrientation(LinearLayout.HORIZONTAL)
                    .setOnOkButtonClickListener { baseDialog, v ->
                        baseDialog.doDismiss()
                        // data.id must be non-null; a null id throws before any request is sent.
                        val id = data.id!!
                        // State "1" marks a new student and "2" below marks an old student; a
                        // success reloads page 1.
                        modifyStudentType(id, "1")
                        true
                    }
            }

            override fun onClickOldStudent(data: MallOrderInfoBean) {
                MessageDialog.show(
                    this@MyMerchantsOrderActivity,
                    null, "确认该用户为老生用户吗？", "确定", "取消", ""
                ).setButtonOrientation(LinearLayout.HORIZONTAL)
                    .setOnOkButtonClickListener { baseDialog, v ->
                        baseDialog.doDismiss()
                        val id = data.id!!
                        modifyStudentType(id, "2")
                        true
                    }
            }
        })
        // Refresh restarts at page 1 so the response replaces the rows.
        stfLayout.setOnRefreshListener {
            mCurrentPage = 1
            getListData()
        }
        // The page is raised before the request, so getDataListSuccess sees a page above 1 and
        // appends.
        stfLayout.setOnLoadMoreListener {
            mCurrentPage++
            getListData()
        }
        initPopupInfoData()
        initTimePicker()
    }


    // Shows the loading dialog, which only modifyStudentTypeSuccess or modifyStudentTypeError
    // hide.
    private fun modifyStudentType(id: String, type: String) {
        showDialogLoding()
        val map = HashMap<String, String>()
        map["id"] = id
        map["state"] = type
        mPresenter.modifyStudentType(map)
    }

    // The ids are the values sent as pay_type and state; the order-state ids skip "2", so the ids
    // are not list positions.
    private fun initPopupInfoData() {

        mPayMethodList = ArrayList()
        mPayMethodList?.add(PopupSelectInfoBean("全部", "0", true))
        mPayMethodList?.add(PopupSelectInfoBean("微信", "1", false))
        mPayMethodList?.add(PopupSelectInfoBean("支付宝", "2", false))

        mOrderStateList = ArrayList()
        mOrderStateList?.add(PopupSelectInfoBean("全部", "0", true))
        mOrderStateList?.add(PopupSelectInfoBean("已支付", "1", false))
        mOrderStateList?.add(PopupSelectInfoBean("已退款", "3", false))
        mOrderStateList?.add(PopupSelectInfoBean("处理中", "4", false))
    }


    private fun goRefund(id: String) {
        showDialogLoding()
        val map = HashMap<String, String>()
        map["id"] = id
        mPresenter.submitOrderRefund(map)
    }

    // Every request carries the full filter set plus the page, with a fixed page size of 10 rows.
    private fun getListData() {
        val map = HashMap<String, String>()
        map["pay_type"] = pay_type
        map["start_time"] = start_time
        map["end_time"] = end_time
        map["state"] = state
        // String templating turns a null strId into the text "null" instead of failing.
        map["school_id"] = "$strId"
        map["pageIndex"] = mCurrentPage.toString()
        map["pageSize"] = "10"
        mPresenter.getDataList(map)
    }

    // The list reloads on every resume, including the first start after initData. It restarts
    // from page 1, so the reloaded rows replace the list.
    override fun onResume() {
        super.onResume()
        mCurrentPage = 1
        getListData()
    }

    // The right-hand toolbar action opens and closes the filter panel; clicks from the three views
    // are routed through onClick.
    override fun initView() {
        tvTitle.setText(R.string.strMyOrder)
        rlytRight.visibility = View.VISIBLE
        tvRight.text = "筛选"
        tvRight.setCompoundDrawablesRelativeWithIntrinsicBounds(
            null, null,
            resources.getDrawable(R.mipmap.icon_arrow_down_12_8), null
        )
        toolbar_back.setOnClickListener(this)
        tvRefundRule.setOnClickListener(this)
        rlytRight.setOnClickListener(this)
    }

    override fun getResId(): Int {
        return R.layout.activity_my_merchants_order
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvRefundRule -> {
                CustomDialog.build(this, R.layout.layout_refund_rule_dialog) { dialog, v ->
                    val rlytClose = v.findViewById<RelativeLayout>(R.id.rlytClose)
                    rlytClose.setOnClickListener {
                        dialog.doDismiss()
                    }
                }.setCustomLayoutParams(
                    RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                ).setAlign(BaseDialog.ALIGN.DEFAULT).setCancelable(true).setFullScreen(false)
                    .show()
            }
            R.id.toolbar_back -> {
                onBackPressed()
            }
            R.id.rlytRight -> {
                showSelectPop()
            }
        }
    }

    // Toggles the panel; each opening rebuilds its content, while closing only hides it.
    private fun showSelectPop() {
        if (llDate.visibility == View.VISIBLE) {
            llDate.visibility = View.GONE
        } else {
            llDate.visibility = View.VISIBLE
            initAllSelect()
        }

    }

    var isShowPop:Boolean? = false
    // Inflates a fresh panel into fl_content, replacing the previous one, and binds the two option
    // lists to new adapters over the shared option lists.
    private fun initAllSelect() {
        val contentView = LayoutInflater.from(this).inflate(R.layout.popup_top_merchants_my_order, null)
        val btnCancel = contentView.findViewById<Button>(R.id.btnCancel)
        val btnSubmit = contentView.findViewById<Button>(R.id.btnSubmit)
        val llRoot = contentView.findViewById<LinearLayout>(R.id.llRoot)
        val rlvPayMethodList = contentView.findViewById<RecyclerView>(R.id.rlvPayMethodList)
        val rlStartTime = contentView.findViewById<RelativeLayout>(R.id.rlStartTime)
        tvStartTime = contentView.findViewById<TextView>(R.id.tvStartTime)
        val rlEndTime = contentView.findViewById<RelativeLayout>(R.id.rlEndTime)
        tvEndTime = contentView.findViewById<TextView>(R.id.tvEndTime)
        val rlvOrderStateList = contentView.findViewById<RecyclerView>(R.id.rlvOrderStateList)
        val payMethodAdapter = PopupSelectTypeAdapter()
        rlvPayMethodList.adapter = payMethodAdapter
        payMethodAdapter.setList(mPayMethodList)
        val orderStateAdapter = PopupSelectTypeAdapter()
        rlvOrderStateList.adapter = orderStateAdapter
        orderStateAdapter.setList(mOrderStateList)
        // Clears every flag, then sets the tapped one, keeping a single selection; the choice
        // takes effect only on submit.
        orderStateAdapter.setOnItemClickListener { adapter, view, position ->
            for (i in mOrderStateList!!.indices) {
                mOrderStateList?.get(i)?.isSelect = false
            }
            mOrderStateList?.get(position)?.isSelect = true
            orderStateAdapter.notifyDataSetChanged()
        }
        // swallow clicks on the panel itself
        llRoot.setOnClickListener {

        }
        payMethodAdapter.setOnItemClickListener { adapter, view, position ->
            for (i in mPayMethodList!!.indices) {
                mPayMethodList?.get(i)?.isSelect = false
            }
            mPayMethodList?.get(position)?.isSelect = true
            payMethodAdapter.notifyDataSetChanged()
        }
        btnCancel.setOnClickListener {
            llDate.visibility = View.GONE
        }
        // Copies the selected ids and date texts into the filter fields, then reloads from page 1.
        btnSubmit.setOnClickListener {
            llDate.visibility = View.GONE
            // If no option were selected, the previous value is kept.
            getSelectPayType()?.let {
                pay_type = it.typeId!!
            }
            getSelectOrderType()?.let {
                state = it.typeId!!
            }
            mCurrentPage = 1
            // Whatever the labels show is sent as is, so an empty label clears that bound.
            start_time = "${tvStartTime?.text}".trim()
            end_time = "${tvEndTime?.text}".trim()
            getListData()
        }

        // timeType must be set before showing the picker, because the picker's callback reads it
        // to pick the label to fill.
        rlStartTime.setOnClickListener {
            timeType = "1"
            if (!pvTime?.isShowing!!) {
                pvTime?.show()
            }
        }
        rlEndTime.setOnClickListener {
            timeType = "2"
            if (!pvTime?.isShowing!!) {
                pvTime?.show()
            }
        }

        fl_content.removeAllViews()
        fl_content.addView(contentView)

    }

    // Returns the first selected order state, or null when none is flagged; throws if the list was
    // never built.
    private fun getSelectOrderType(): PopupSelectInfoBean? {

        for (i in mOrderStateList!!.indices) {
            if (mOrderStateList?.get(i)?.isSelect!!) {
                return mOrderStateList?.get(i)!!
            }
        }
        return null
    }

    private fun getSelectPayType(): PopupSelectInfoBean? {

        for (i in mPayMethodList!!.indices) {
            if (mPayMethodList?.get(i)?.isSelect!!) {
                return mPayMethodList?.get(i)!!
            }
        }
        return null
    }
    // Set by the date rows just before the picker opens; "1" means start date, anything else means
    // end date.
    private var timeType: String = "1"  //1 开始  2结束
    private fun initTimePicker() {
        val selectedDate = Calendar.getInstance()
        val startDate = Calendar.getInstance()
        // Kotlin index assignment calls Calendar.set(year, month, date), with the month counted
        // from zero.
        startDate[2016, 0] = 25
        val endDate = Calendar.getInstance()
        endDate[2019, 11] = 28
        //时间选择器 ，自定义布局
        pvTime = TimePickerBuilder(
            this
        ) { date, v -> //选中事件回调
            val dateStr = DateUtils.parseCustomFormat(date,"yyyy-MM-dd")
            // The date is formatted as yyyy-MM-dd, the same text later sent as start_time or
            // end_time.
            if ("1" == timeType) {
                tvStartTime?.text = dateStr
            } else {
                tvEndTime?.text = dateStr
            }

        }.setLayoutRes(
            R.layout.popup_buttom_date_select
        ) { v ->
            val btnSubmit = v.findViewById<Button>(R.id.btnSubmit)
            val btnCancel = v.findViewById<Button>(R.id.btnCancel)
            btnSubmit.setOnClickListener {
                // returnData fires the selection callback above with the wheel's current date
                // before the picker closes.
                pvTime?.returnData()
                pvTime?.dismiss()
            }
            btnCancel.setOnClickListener {
                pvTime?.dismiss()
            }
        }
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .setLabel("", "", "", "", "", "")
            .setDividerColor(resources.getColor(R.color.bgE5E5E5))
            .setContentTextSize(20)
            .setDate(selectedDate)
            .setRangDate(startDate, selectedDate) //起始终止年月日设定
            .setOutSideColor(0x66000000)
            .setOutSideCancelable(false)
            .build()
        // With back-key and outside taps both disabled, the picker closes only through its own
        // buttons.
        pvTime?.setKeyBackCancelable(false)
    }

    // Stops both refresh and load-more indicators, since the callback does not say which gesture
    // started the request.
    fun getDataListSuccess(detailInfoBean: OutLayerInfoBean<MutableList<MallOrderInfoBean>>) {
        stfLayout.finishRefresh()
        stfLayout.finishLoadMore()
        llEmpty.visibility = View.GONE
        rlvList.visibility = View.VISIBLE
        val data = detailInfoBean.data
        // Totals come from the response on every page, whether rows are replaced or appended.
        tvTotalMoney.text = "¥${detailInfoBean.total_money}"
        tvOrderCount.text = "${detailInfoBean.count}"
        if (null != data && data.isNotEmpty()) {
            // Example: after a refresh a response of 10 rows becomes the whole list; a following
            // load-more on page 2 with 4 rows makes 14.
            if (mCurrentPage == 1) {
                mDataList = detailInfoBean.data
            } else {
                mDataList?.addAll(detailInfoBean.data!!)
            }
        } else {
            // An empty first page shows the empty view; an empty later page keeps the rows and
            // reports that loading is complete.
            if (mCurrentPage == 1) {
                showEmptyView()
            } else {
                toast(R.string.strAlreayLoadComplete)
            }
        }
        // Rebinds even when nothing changed, so the adapter always points at the current
        // mDataList.
        myMerchantsOrderAdapter.setList(mDataList)
    }


    // On page 1 the list is hidden behind the empty view; on later pages the loaded rows stay
    // visible.
    fun getDataListError(simpleResponse: V2SimpleResponse?) {
        stfLayout.finishRefresh()
        stfLayout.finishLoadMore()
        showEmptyView()
    }

    // Chooses the visible view only from mCurrentPage, not from whether rows are present.
    private fun showEmptyView() {
        if (mCurrentPage == 1) {
            llEmpty.visibility = View.VISIBLE
            rlvList.visibility = View.GONE
        } else {
            llEmpty.visibility = View.GONE
            rlvList.visibility = View.VISIBLE
        }
    }

    // A successful refund hides the loading dialog and reloads from page 1 to show the new order
    // state.
    fun submitOrderRefundSuccess(v2GeneralResult: V2GeneralResult<*>?) {
        disDialogLoding()
        toast("退款成功")
        mCurrentPage = 1
        getListData()
    }

    fun submitOrderRefundError(simpleResponse: V2SimpleResponse?) {
        disDialogLoding()
        toast(simpleResponse?.msg)
    }

    // Reloading page 1 replaces the rows so the changed student type appears.
    fun modifyStudentTypeSuccess(v2GeneralResult: V2GeneralResult<*>?) {
        disDialogLoding()
        toast("修改成功")
        mCurrentPage = 1
        getListData()
    }

    // Only hides the loading dialog; the list is left as it was.
    fun modifyStudentTypeError(simpleResponse: V2SimpleResponse?) {
        disDialogLoding()
    }
}
