/*
 * Shows the user's clock-in orders as one list built from several order groups in a single
 * response. initData sets up pull-to-refresh, load-more and item clicks, then makes the first
 * request through the presenter. getDataListSuccess flattens partner_order, zb_partner_order,
 * consume_order, new_shop_order and course_order into clockInOrderList, tags each entry with a
 * type code and hands the list to the adapter. The click handler reads that same list by adapter
 * position and picks the detail screen from the type code. An empty result or an error goes
 * through showEmptyView, which swaps the placeholder and the list depending on mCurrentPage.
 */
package com.ixrelin.multiartplatform.mine.activity

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.mine.adapter.MyClockInOrderListAdapter
import com.ixrelin.multiartplatform.mine.entity.ClockInCourseOrderInfoBean
import com.ixrelin.multiartplatform.mine.entity.OutLayerClockInOrderListBean
import com.ixrelin.multiartplatform.mine.presenter.MyClockInOrderPresenter
import com.mirinor.baselibrary.entity.V2SimpleResponse

/*
* 我的打卡订单
* */
class MyClockInOrderActivity : BaseMvpActivity<MyClockInOrderPresenter?>() {
    /**
     * Recreated on each item click to carry the arguments for the detail screen that the click
     * opens.
     */
    var bundle: Bundle? = null

    private val myClockInOrderListAdapter: MyClockInOrderListAdapter by lazy { MyClockInOrderListAdapter() }
    /**
     * Page counter read by showEmptyView; in this class it is only ever set to 1, just before the
     * first request.
     */
    private var mCurrentPage = 1

    /**
     * Flattened orders in display order. Null until the first successful response, then replaced
     * by a new list each time. The adapter receives this same instance whenever it is non-empty,
     * so click positions index this list.
     */
    private var clockInOrderList: MutableList<ClockInCourseOrderInfoBean>? = null
    override fun getResId(): Int = R.layout.activity_my_clock_in_order_list

    override fun getPresenter(): MyClockInOrderPresenter? {
        return MyClockInOrderPresenter()
    }

    override fun initData() {
        // Refresh and load-more both re-run the same full request. Neither passes a page number,
        // so each one reloads the whole combined list.
        findViewById<SmartRefreshLayout?>(R.id.stfLayout).setOnRefreshListener(OnRefreshListener { refreshLayout: RefreshLayout? ->
            getListData()
        })
        findViewById<SmartRefreshLayout?>(R.id.stfLayout).setOnLoadMoreListener(OnLoadMoreListener { refreshLayout: RefreshLayout? ->
            getListData()
        })
        // Binds the adapter before any data arrives; clockInOrderList is still null at this point,
        // so the list starts empty.
        findViewById<RecyclerView?>(R.id.rvList).setAdapter(myClockInOrderListAdapter)
        myClockInOrderListAdapter?.setList(clockInOrderList)
        // Dispatches on the type tag set in getDataListSuccess: "1" (course orders) opens the
        // detail screen by id, and "0" (partner orders) passes the whole bean as a Parcelable. "2"
        // (consume and new-shop orders) matches neither branch, so tapping it does nothing.
        // Example: with two partner orders and one course order, positions 0 and 1 open the
        // partner screen and position 2 opens the course detail.
        myClockInOrderListAdapter?.setOnItemClickListener(OnItemClickListener { adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int ->
            if ("1" == clockInOrderList?.get(position)?.type) {
                bundle = Bundle()
                bundle?.putString("id", clockInOrderList?.get(position)?.id)
                startActivity(this@MyClockInOrderActivity, bundle, MyClockInOrderDetailsActivity::class.java)
            }else if("0"==clockInOrderList?.get(position)?.type){
                bundle = Bundle()
                bundle?.putParcelable("partnerInfo",clockInOrderList?.get(position))
                startActivity(this@MyClockInOrderActivity, bundle, MyClockInPartnerOrderDetailsActivity::class.java)
            }
        })
        // Set to the first page before the initial load so that an empty result shows the
        // placeholder.
        mCurrentPage = 1
        getListData()
    }

    override fun onResume() {
        super.onResume()
    }

    private fun getListData() {
        val map = HashMap<String, String>()
        // The request carries an empty parameter map; no page or filter values are sent.
        mPresenter?.getDataList(map)
    }

    override fun initView() {
        findViewById<TextView>(R.id.tvTitle).setText(R.string.strMyOrder)
        findViewById<RelativeLayout?>(R.id.toolbar_back).setOnClickListener { onBackPressed() }
    }

    override fun onClick(v: View?) {
        when (v?.getId()) {
        }
    }

    /**
     * Merges the response's order groups into one new list in a fixed order: partner_order,
     * zb_partner_order, consume_order, new_shop_order, then course_order. Each group is skipped
     * when it is null or empty.
     */
    fun getDataListSuccess(outLayerOrderListBean: OutLayerClockInOrderListBean) {
        findViewById<LinearLayout?>(R.id.llEmpty).visibility = View.GONE
        findViewById<RecyclerView?>(R.id.rvList).visibility = View.VISIBLE
        clockInOrderList = ArrayList()
        // Partner orders get fixed shop and course labels and type "0", which routes a click to
        // the partner detail screen with this bean.
        if (null != outLayerOrderListBean.partner_order && !outLayerOrderListBean.partner_order.isEmpty()) {
            for (i in outLayerOrderListBean.partner_order.indices) {
                val clockInCourseOrderInfoBean = ClockInCourseOrderInfoBean()
                clockInCourseOrderInfoBean.id = outLayerOrderListBean.partner_order.get(i).id
                clockInCourseOrderInfoBean.school_name = "高级合伙人线上付款"
                clockInCourseOrderInfoBean.course_name = "成为合伙人"
                clockInCourseOrderInfoBean.pay_money = outLayerOrderListBean.partner_order.get(i).pay_money
                clockInCourseOrderInfoBean.create_time = outLayerOrderListBean.partner_order.get(i).create_time
                clockInCourseOrderInfoBean.type = "0"
                clockInCourseOrderInfoBean.order_no = outLayerOrderListBean.partner_order.get(i).order_no
                clockInCourseOrderInfoBean.order_money = outLayerOrderListBean.partner_order.get(i).order_money
                clockInCourseOrderInfoBean.pay_type = outLayerOrderListBean.partner_order.get(i).pay_type
                clockInCourseOrderInfoBean.pay_no = outLayerOrderListBean.partner_order.get(i).pay_no
                clockInOrderList?.add(clockInCourseOrderInfoBean)
            }
        }
        // zb_partner_order entries are built the same way as partner_order entries and differ only
        // in the fixed shop label.
        if (null != outLayerOrderListBean.zb_partner_order && !outLayerOrderListBean.zb_partner_order.isEmpty()) {
            for (i in outLayerOrderListBean.zb_partner_order.indices) {
                val clockInCourseOrderInfoBean = ClockInCourseOrderInfoBean()
                clockInCourseOrderInfoBean.id = outLayerOrderListBean.zb_partner_order.get(i).id
                clockInCourseOrderInfoBean.school_name = "经纪合伙人线上付款"
                clockInCourseOrderInfoBean.course_name = "成为合伙人"
                clockInCourseOrderInfoBean.pay_money = outLayerOrderListBean.zb_partner_order.get(i).pay_money
                clockInCourseOrderInfoBean.create_time = outLayerOrderListBean.zb_partner_order.get(i).create_time
                clockInCourseOrderInfoBean.type = "0"
                clockInCourseOrderInfoBean.order_no = outLayerOrderListBean.zb_partner_order.get(i).order_no
                clockInCourseOrderInfoBean.order_money = outLayerOrderListBean.zb_partner_order.get(i).order_money
                clockInCourseOrderInfoBean.pay_type = outLayerOrderListBean.zb_partner_order.get(i).pay_type
                clockInCourseOrderInfoBean.pay_no = outLayerOrderListBean.zb_partner_order.get(i).pay_no
                clockInOrderList?.add(clockInCourseOrderInfoBean)
            }
        }
        // Consume orders take their shop name, name and image from the order and get type "2",
        // which no click branch handles.
        if (null != outLayerOrderListBean.consume_order && !outLayerOrderListBean.consume_order.isEmpty()) {
            for (i in outLayerOrderListBean.consume_order.indices) {
                val clockInCourseOrderInfoBean = ClockInCourseOrderInfoBean()
                clockInCourseOrderInfoBean.id = outLayerOrderListBean.consume_order.get(i).id
                clockInCourseOrderInfoBean.school_name = outLayerOrderListBean.consume_order.get(i).shop_name
                clockInCourseOrderInfoBean.course_name = outLayerOrderListBean.consume_order.get(i).name
                clockInCourseOrderInfoBean.course_logo = outLayerOrderListBean.consume_order.get(i).img
                clockInCourseOrderInfoBean.pay_money = outLayerOrderListBean.consume_order.get(i).pay_money
                clockInCourseOrderInfoBean.create_time = outLayerOrderListBean.consume_order.get(i).create_time
                clockInCourseOrderInfoBean.type = "2"
                clockInCourseOrderInfoBean.order_no = outLayerOrderListBean.consume_order.get(i).order_no
                clockInCourseOrderInfoBean.order_money = outLayerOrderListBean.consume_order.get(i).order_money
                clockInCourseOrderInfoBean.pay_type = outLayerOrderListBean.consume_order.get(i).pay_type
                clockInCourseOrderInfoBean.pay_no = outLayerOrderListBean.consume_order.get(i).pay_no
                clockInOrderList?.add(clockInCourseOrderInfoBean)
            }
        }
        // New-shop orders copy only the shop name, name, image, paid amount and creation time, and
        // get type "2".
        if (null != outLayerOrderListBean.new_shop_order && !outLayerOrderListBean.new_shop_order.isEmpty()) {
            for (i in outLayerOrderListBean.new_shop_order.indices) {
                val clockInCourseOrderInfoBean = ClockInCourseOrderInfoBean()
                clockInCourseOrderInfoBean.school_name = outLayerOrderListBean.new_shop_order.get(i).shop_name
                clockInCourseOrderInfoBean.course_name = outLayerOrderListBean.new_shop_order.get(i).name
                clockInCourseOrderInfoBean.course_logo = outLayerOrderListBean.new_shop_order.get(i).img
                clockInCourseOrderInfoBean.pay_money = outLayerOrderListBean.new_shop_order.get(i).pay_money
                clockInCourseOrderInfoBean.create_time = outLayerOrderListBean.new_shop_order.get(i).create_time
                clockInCourseOrderInfoBean.type = "2"
                clockInOrderList?.add(clockInCourseOrderInfoBean)
            }
        }
        // Course orders are already ClockInCourseOrderInfoBean, so the response objects are tagged
        // type "1" in place and added as they are. A click on one opens the course detail screen
        // with its id.
        if (null != outLayerOrderListBean.course_order && !outLayerOrderListBean.course_order.isEmpty()) {
            for (i in outLayerOrderListBean.course_order.indices) {
                outLayerOrderListBean.course_order.get(i).type = "1"
                clockInOrderList?.add(outLayerOrderListBean.course_order.get(i))
            }
        }
        // Only a non-empty merged list reaches the adapter. A response with every group empty
        // leaves the adapter's previous rows in place and falls through to showEmptyView.
        if (null != clockInOrderList) {
            if (!clockInOrderList!!.isEmpty()) {
                myClockInOrderListAdapter?.setList(clockInOrderList)
                return
            }
        }
        showEmptyView()
    }

    fun getDataListError(simpleResponse: V2SimpleResponse?) {
        showEmptyView()
    }

    /**
     * On page 1 the empty placeholder replaces the list. On any later page the list stays visible,
     * so rows already loaded remain on screen.
     */
    private fun showEmptyView() {
        if (mCurrentPage == 1) {
            findViewById<LinearLayout?>(R.id.llEmpty).visibility = View.VISIBLE
            findViewById<RecyclerView?>(R.id.rvList).visibility = View.GONE
        } else {
            findViewById<LinearLayout?>(R.id.llEmpty).visibility = View.GONE
            findViewById<RecyclerView?>(R.id.rvList).visibility = View.VISIBLE
        }
    }
}
