/*
 * Shows a paged list of a merchant's orders, filtered by an order type read from the launch bundle
 * and by pay method, order state and a date range. initData sets up the list adapter,
 * pull-to-refresh, load-more, the filter option lists and the date picker. onResume, refresh,
 * load-more and the filter's submit button all end in getListData, which packs the current filter
 * fields and page into a map for the presenter. Loaded results enter through getDataListSuccess or
 * getDataListError, which stop the refresh animations and either replace or extend mDataList
 * depending on mCurrentPage. The filter panel is inflated again each time it opens, but its
 * selections live in mPayMethodList and mOrderStateList, so they carry over between openings.
 */
package com.ixrelin.multiartplatform.merchants.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.kongzue.dialog.util.BaseDialog
import com.kongzue.dialog.v3.CustomDialog
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.merchants.adapter.MyMerchantsNewRetailOrderAdapter
import com.ixrelin.multiartplatform.merchants.entity.NewRetailOrderInfoBean
import com.ixrelin.multiartplatform.merchants.presenter.MyMerchantsNewRetailOrderPresenter
import com.ixrelin.multiartplatform.mine.adapter.PopupSelectTypeAdapter
import com.ixrelin.multiartplatform.mine.entity.PopupSelectInfoBean
import com.ixrelin.multiartplatform.utils.DateUtils
import com.mirinor.baselibrary.entity.V2SimpleResponse
import java.util.Calendar

/**
 * Describe: 商户我的—经营数据-销售订单
 */
class MyMerchantsNewRetailOrderActivity : BaseMvpActivity<MyMerchantsNewRetailOrderPresenter>() {

    /**
     * Carries the tapped order to the detail screen; a new Bundle is created for each click.
     */
    var bundle: Bundle? = null

    /**
     * adapter
     */
    private val myMerchantsNewRetailOrderAdapter: MyMerchantsNewRetailOrderAdapter by lazy {
        MyMerchantsNewRetailOrderAdapter()
    }
    /**
     * Page index sent as pageIndex, starting at 1. Refresh, resume and filter submit set it to 1,
     * and load-more increments it. The success handler uses the value 1 to decide between
     * replacing and appending.
     */
    private var mCurrentPage = 1

    /**
     * tvEndTime,tvStartTime，开始结束选择的时间
     */
    var tvEndTime: TextView? = null
    /**
     * Both labels point into the most recently inflated filter panel and stay null until the panel
     * is first opened. The date picker callback writes the chosen date into one of them.
     */
    var tvStartTime: TextView? = null
    /**
     * Changed only by the filter's submit button, which copies in the typeId of the selected
     * pay-method entry.
     */
    var pay_type = "0" //支付方式 0全部 3微信 4支付宝 5余额支付
    /**
     * start_time and end_time take the trimmed label text at submit time. They keep their last
     * submitted values while the panel is reopened or cancelled.
     */
    var start_time = ""//开始时间 例如2022-02-22
    var end_time = ""//结束时间 例如2022-02-22
    var state = "0" //订单状态 0全部 1已支付 3已退款 4处理中
    /**
     * Set by whichever date row opened the picker and read in the picker callback. Any value other
     * than "1" writes to the end label.
     */
    private var timeType = "1" //1开始，2结束

    /**
     * strType 0：消费；1：充值; 2：积分；3-‘我的订单’
     */
    var strType: String? = "0"
    var isShowPop: Boolean? = false
    override fun getResId(): Int {
        return R.layout.activity_my_merchants_order
    }

    /**
     * Supplies the presenter that getListData calls through mPresenter.
     */
    override fun getPresenter(): MyMerchantsNewRetailOrderPresenter {
        return MyMerchantsNewRetailOrderPresenter()
    }

    /**
     * strType is read before initPopupInfoData runs, because the pay-method options depend on it.
     * For the title, "0" and "1" have their own texts, and every other value, including null, uses
     * the my-order string.
     */
    override fun initData() {
        if (mBundle != null) {
            // If the key is missing, strType stays null and the title falls to the else branch.
            strType = mBundle.getString("type")
        }
        //strType 0：消费；1：充值; 2：积分；3-‘我的订单’
        if ("0".equals(strType)) {  //消费
            findViewById<TextView>(R.id.tvTitle).setText("消费订单")
        } else if ("1".equals(strType)) {//充值
            findViewById<TextView>(R.id.tvTitle).setText("充值订单")
        } else {//我的
            findViewById<TextView>(R.id.tvTitle).setText(R.string.strMyOrder)
        }
        findViewById<RecyclerView>(R.id.rlvList).setAdapter(myMerchantsNewRetailOrderAdapter)
        // mDataList is still null at this point. The list is filled later by getDataListSuccess,
        // which passes mDataList to the adapter after each load.
        myMerchantsNewRetailOrderAdapter?.setList(mDataList)
        myMerchantsNewRetailOrderAdapter.setOnItemClickListener { adapter, view, position ->
            //跳转零售订单详情
            bundle = Bundle()
            // The position is looked up in mDataList, the same list the success handler last
            // handed to the adapter.
            bundle?.putParcelable("content", mDataList?.get(position))
            startActivity(this, bundle, MyMerchantsNewRetailOrderDetailActivity::class.java)
        }
        //刷新
        findViewById<SmartRefreshLayout>(R.id.stfLayout).setOnRefreshListener {
            // A refresh reloads from the first page with the current filters.
            mCurrentPage = 1
            getListData()
        }
        findViewById<SmartRefreshLayout>(R.id.stfLayout).setOnLoadMoreListener {
            // The page number is incremented before the request, so the next load asks for the
            // following page.
            mCurrentPage++
            getListData()
        }
        // This must follow the strType read above, since the balance option is added only for type
        // "0".
        initPopupInfoData()
        //时间选择器
        initTimePicker()
    }

    var mPayMethodList: MutableList<PopupSelectInfoBean>? = null
    var mOrderStateList: MutableList<PopupSelectInfoBean>? = null

    /**
     *  初始化pop选择的数据源
     */
    private fun initPopupInfoData() {
        // Each list starts with its "0" entry marked selected, so the selection getters return
        // "全部" until the user picks another entry.
        mPayMethodList = ArrayList()
        mPayMethodList?.add(PopupSelectInfoBean("全部", "0", true))
        mPayMethodList?.add(PopupSelectInfoBean("微信", "3", false))
        mPayMethodList?.add(PopupSelectInfoBean("支付宝", "4", false))
        // Only the consumption type ("0") offers balance payment as a filter option.
        if ("0".equals(strType)) {  //消费”多一个余额支付
            mPayMethodList?.add(PopupSelectInfoBean("余额支付", "5", false))
        }
        //订单状态：全部 1已支付 3已退款 4处理中
        mOrderStateList = ArrayList()
        mOrderStateList?.add(PopupSelectInfoBean("全部", "0", true))
        mOrderStateList?.add(PopupSelectInfoBean("已支付", "1", false))
        mOrderStateList?.add(PopupSelectInfoBean("已退款", "3", false))
        mOrderStateList?.add(PopupSelectInfoBean("处理中", "4", false))
    }

    /**
     * 获取数据
     */
    private fun getListData() {
        // Every call sends all current filter fields together with the page. For example, after
        // one load-more from a fresh start, pageIndex is "2", with a fixed pageSize of "10".
        val map = HashMap<String, String>()
        val type =
            strType + ""//0-消费；1-充值；2-积分；3-我的
        map["type"] = type
        map["pay_type"] =
            pay_type//支付方式 0全部 3微信 4支付宝 5余额支付
        map["start_time"] = start_time //开始时间 例如2022-02-22
        map["end_time"] = end_time//结束时间 例如2022-02-22
        map["state"] = state//订单状态 0全部 1已支付 3已退款 4处理中
        map["pageIndex"] = mCurrentPage.toString() + ""
        map["pageSize"] = "10"
        mPresenter?.getDataList(map)
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume and reloads from page 1, including the
        // first start after initData.
        mCurrentPage = 1
        getListData()
    }

    override fun initView() {
        // Shows the toolbar's right-hand filter button, labelled with a down arrow.
        findViewById<RelativeLayout>(R.id.rlytRight).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tvRight).text = "筛选"
        findViewById<TextView>(R.id.tvRight).setCompoundDrawablesRelativeWithIntrinsicBounds(
            null,
            null,
            resources.getDrawable(R.mipmap.icon_arrow_down_12_8),
            null
        )
        // All three views route their clicks to onClick below.
        findViewById<RelativeLayout>(R.id.toolbar_back).setOnClickListener(this)
        findViewById<TextView>(R.id.tvRefundRule).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rlytRight).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.toolbar_back -> {
                onBackPressed()
            }

            // Toggles the inline filter panel.
            R.id.rlytRight -> {
                //选择
                showSelectPop()
            }

            // Shows the refund-rule layout in a dialog; its close area dismisses it.
            R.id.tvRefundRule -> {
                //退款规则
                CustomDialog.build(
                    this,
                    R.layout.layout_refund_rule_dialog,
                    CustomDialog.OnBindView { dialog, v ->
                        v?.findViewById<RelativeLayout>(R.id.rlytClose)
                            ?.setOnClickListener { dialog?.doDismiss() }
                    })
                    .setCustomLayoutParams(RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
                    .setAlign(BaseDialog.ALIGN.DEFAULT)
                    .setCancelable(true)
                    .setFullScreen(false)
                    .show()
            }
        }
    }

    /**
     * 选择器
     */
    private fun showSelectPop() {
        // Hiding the panel only changes its visibility. Opening it inflates a fresh panel, so the
        // date labels come fresh from the layout while the list selections are kept.
        if (findViewById<LinearLayout>(R.id.llDate).visibility == View.VISIBLE) {
            findViewById<LinearLayout>(R.id.llDate).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.llDate).visibility = View.VISIBLE
            initAllSelect()
        }
    }

    /**
     * initAllSelect，初始化全部选择
     */
    private fun initAllSelect() {
        // Inflated with no parent; it is attached to fl_content at the end of this method.
        val contentView: View =
            LayoutInflater.from(this).inflate(R.layout.popup_top_merchants_my_order, null)
        val btnCancel = contentView.findViewById<Button>(R.id.btnCancel)
        val btnSubmit = contentView.findViewById<Button>(R.id.btnSubmit)
        //rlvPayMethodList----支付方式
        val llRoot = contentView.findViewById<LinearLayout>(R.id.llRoot)
        val rlvPayMethodList = contentView.findViewById<RecyclerView>(R.id.rlvPayMethodList)
        //rlStartTime，rlEndTime,tvStartTime,tvEndTime----时间
        val rlStartTime = contentView.findViewById<RelativeLayout>(R.id.rlStartTime)
        tvStartTime = contentView.findViewById<TextView>(R.id.tvStartTime)
        val rlEndTime = contentView.findViewById<RelativeLayout>(R.id.rlEndTime)
        tvEndTime = contentView.findViewById<TextView>(R.id.tvEndTime)
        //rlvOrderStateList----订单状态
        val rlvOrderStateList = contentView.findViewById<RecyclerView>(R.id.rlvOrderStateList)
        //加载数据
        val payMethodAdapter = PopupSelectTypeAdapter()
        rlvPayMethodList.adapter = payMethodAdapter
        payMethodAdapter.setList(mPayMethodList)
        val orderStateAdapter = PopupSelectTypeAdapter()
        rlvOrderStateList.adapter = orderStateAdapter
        orderStateAdapter.setList(mOrderStateList)
        //订单状态的选择
        orderStateAdapter.setOnItemClickListener { adapter, view, position ->
            for (i in 0 until mOrderStateList!!.size) {
                mOrderStateList?.get(i)?.isSelect = false
            }
            mOrderStateList?.get(position)?.isSelect = true
            orderStateAdapter.notifyDataSetChanged()
        }
        // An empty listener makes llRoot consume taps inside the panel.
        llRoot.setOnClickListener { }
        //支付方式的选择
        payMethodAdapter.setOnItemClickListener { adapter, view, position ->
            for (i in 0 until mPayMethodList!!.size) {
                mPayMethodList?.get(i)?.isSelect = false
            }
            mPayMethodList?.get(position)?.isSelect = true
            payMethodAdapter.notifyDataSetChanged()
        }
        //取消选择
        btnCancel.setOnClickListener { findViewById<LinearLayout>(R.id.llDate).visibility = View.GONE }
        //确认选择
        btnSubmit.setOnClickListener {
            findViewById<LinearLayout>(R.id.llDate).visibility = View.GONE
            // For example, if 支付宝 is marked, pay_type becomes "4". When a getter returns null, the
            // previous value is kept.
            val selectPayType = this.selectPayType
            if (selectPayType != null) {
                pay_type = selectPayType.getTypeId()!!
            }
            val selectOrderType = this.selectOrderType
            if (selectOrderType != null) {
                state = selectOrderType.getTypeId()!!
            }
            // A filter change always restarts from the first page.
            mCurrentPage = 1
            start_time = tvStartTime?.text.toString().trim()
            end_time = tvEndTime?.text.toString().trim()
            getListData()
        }
        //开始时间
        rlStartTime.setOnClickListener {
            timeType = "1"
            // The single shared picker is shown only when it is not already showing. timeType, set
            // just above, decides which label receives the result.
            if (pvTime?.isShowing() == false) {
                pvTime?.show()
            }
        }
        //结束时间
        rlEndTime.setOnClickListener {
            timeType = "2"
            if (pvTime?.isShowing() == false) {
                pvTime?.show()
            }
        }
        // Clearing fl_content first keeps only one panel inside it.
        findViewById<FrameLayout>(R.id.fl_content).removeAllViews()
        findViewById<FrameLayout>(R.id.fl_content).addView(contentView)
    }

    /**
     * 获取选择的订单状态
     */
    private val selectOrderType: PopupSelectInfoBean?
        get() {
            // Returns the first marked entry, or null if none is marked. It requires
            // initPopupInfoData to have run, because of the `!!`.
            for (i in 0 until mOrderStateList!!.size) {
                if (mOrderStateList?.get(i)?.isSelect == true) {
                    return mOrderStateList?.get(i)
                }
            }
            return null
        }

    /**
     * 获取选中的支付方式
     */
    private val selectPayType: PopupSelectInfoBean?
        get() {
            for (i in 0 until mPayMethodList!!.size) {
                if (mPayMethodList?.get(i)?.isSelect == true) {
                    return mPayMethodList?.get(i)
                }
            }
            return null
        }

    /**
     * Built once in initData and shared by both date rows.
     */
    private var pvTime: TimePickerView? = null

    /**
     * 初始化时间选择器
     */
    private fun initTimePicker() {
        // selectedDate is today. It is both the default selection and the upper bound of the range.
        val selectedDate: Calendar = Calendar.getInstance()
        val startDate: Calendar = Calendar.getInstance()
        val endDate: Calendar = Calendar.getInstance()
        // Calendar.set takes a zero-based month, so 0 is January and 11 is December.
        startDate.set(2016, 0, 25)
        endDate.set(2019, 11, 28)

        //时间选择器 ，自定义布局
        pvTime = TimePickerBuilder(this, OnTimeSelectListener { date, v ->      //选中事件回调
            val dateStr: String = DateUtils.parseCustomFormat(date, "yyyy-MM-dd")
            if ("1".equals(timeType)) {
                tvStartTime?.text = dateStr
            } else {
                tvEndTime?.text = dateStr
            }
        }
        )
            .setLayoutRes(R.layout.popup_buttom_date_select,
                CustomListener { v ->
                    val btnSubmit = v.findViewById<Button>(R.id.btnSubmit)
                    val btnCancel = v.findViewById<Button>(R.id.btnCancel)
                    btnSubmit.setOnClickListener {
                        // returnData passes the current wheel selection to the
                        // OnTimeSelectListener above, and then the picker closes.
                        pvTime?.returnData()
                        pvTime?.dismiss()
                    }
                    btnCancel.setOnClickListener { pvTime?.dismiss() }
                })
            .setType(booleanArrayOf(true, true, true, false, false, false)) //年月日时分秒 的显示与否
            .setLabel("", "", "", "", "", "")
            .setDividerColor(
                resources.getColor(
                    R.color.bgE5E5E5
                )
            )
            .setContentTextSize(20)
            .setDate(selectedDate)
            .setRangDate(startDate, selectedDate)
            .setOutSideColor(0x66000000)
            .setOutSideCancelable(false)
            .build()
        pvTime?.setKeyBackCancelable(false) //系统返回键监听屏蔽掉
    }

    /**
     * 列表数据
     */
    private var mDataList: MutableList<NewRetailOrderInfoBean>? = null

    /**
     * 获取来源数据
     */
    fun getDataListSuccess(detailInfoBean: OutLayerInfoBean<MutableList<NewRetailOrderInfoBean>>) {
        // Both animations are stopped, because this handler does not know whether a refresh or a
        // load-more started the request.
        findViewById<SmartRefreshLayout>(R.id.stfLayout).finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.stfLayout).finishLoadMore()
        findViewById<LinearLayout>(R.id.llEmpty).visibility = View.GONE
        findViewById<RecyclerView>(R.id.rlvList).visibility = View.VISIBLE
        val data: MutableList<NewRetailOrderInfoBean>? = detailInfoBean.data
        // The total amount and order count are updated from every response, whatever the page.
        findViewById<TextView>(R.id.tvTotalMoney).text = "¥" + detailInfoBean.total_money + ""
        findViewById<TextView>(R.id.tvOrderCount).text = detailInfoBean.count + ""
        // Empty data on page 1 shows the empty view. On a later page it only shows a toast and
        // leaves mDataList unchanged.
        if (data == null || data.isEmpty()) {
            if (mCurrentPage == 1) {
                showEmptyView()
            } else {
                toast(R.string.strAlreayLoadComplete)
            }
        } else {
            if (mCurrentPage == 1) {
                // Page 1 replaces the list with the response's list. Later pages append, so a
                // first page of 10 plus a second of 4 gives 14 rows.
                this.mDataList = detailInfoBean.data
            } else {
                mDataList?.addAll(detailInfoBean.data!!)
            }
        }
        //adapter
        myMerchantsNewRetailOrderAdapter?.setList(this.mDataList)
    }


    /**
     * 获取列表错误
     */
    fun getDataListError(simpleReponse: V2SimpleResponse?) {
        findViewById<SmartRefreshLayout>(R.id.stfLayout).finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.stfLayout).finishLoadMore()
        // On page 1 an error shows the empty state. On later pages the rows already loaded stay
        // visible.
        showEmptyView()
    }

    /**
     * Decides visibility from mCurrentPage alone, not from whether mDataList holds rows.
     */
    private fun showEmptyView() {
        if (mCurrentPage == 1) {
            findViewById<LinearLayout>(R.id.llEmpty).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.rlvList).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.llEmpty).visibility = View.GONE
            findViewById<RecyclerView>(R.id.rlvList).visibility = View.VISIBLE
        }
    }

}
