/*
 * Shows the details of one clock-in partner order that arrives in the launching bundle, with no
 * request made from this screen. initView sets the title and the back arrow, and initData reads
 * the parcelable under "partnerInfo" and copies its fields into text views. Along the way the pay
 * type code is turned into a readable label.
 */
package com.ixrelin.multiartplatform.mine.activity

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.mine.entity.ClockInCourseOrderInfoBean
import com.ixrelin.multiartplatform.mine.presenter.MyClockInPartnerOrderDetailsPresenter
import com.ixrelin.multiartplatform.utils.MoneyDisposeUtils

class MyClockInPartnerOrderDetailsActivity:BaseMvpActivity<MyClockInPartnerOrderDetailsPresenter>() {
    var courseOrderInfoBean: ClockInCourseOrderInfoBean? = null
    override fun getResId(): Int {
        return R.layout.activity_my_clock_in_partner_order_details
    }
    override fun initData() {
       // If the bundle has no "partnerInfo" entry, the bean is null, and every field read through
       // ?. inside a string template below shows the text "null".
       courseOrderInfoBean=mBundle.getParcelable("partnerInfo")
        findViewById<TextView>(R.id.tvDrawMoneyValue).text = "${MoneyDisposeUtils.disposeMoney(courseOrderInfoBean?.pay_money)}"// 支付金额
        findViewById<TextView>(R.id.tvOrderCode).text = "${courseOrderInfoBean?.order_no}"// 订单号
        findViewById<TextView>(R.id.tvPayTime).text = "${courseOrderInfoBean?.create_time}"// 付款时间
        // The pay type is compared as a string: "1" gives the WeChat label, "2" the Alipay label,
        // and anything else, null included, gives the "other" label.
        if("1"==courseOrderInfoBean?.pay_type){
            findViewById<TextView>(R.id.tvPayType).text="微信"
        }else if("2"==courseOrderInfoBean?.pay_type){
            findViewById<TextView>(R.id.tvPayType).text="支付宝"
        }else{
            findViewById<TextView>(R.id.tvPayType).text="其他"
        }
        findViewById<TextView>(R.id.tvTotalPrice).text = "${courseOrderInfoBean?.order_money}"// 订单总额
        // A null pay_no is shown as the text "null".
        findViewById<TextView>(R.id.tvPayCode).text = "${courseOrderInfoBean?.pay_no?:null}" // 流水号

    }
    override fun onClick(v: View?) {
        when (v?.id) {
        }
    }

    override fun initView() {
        findViewById<TextView>(R.id.tvTitle).setText(R.string.strOrderDetails)
        findViewById<RelativeLayout>(R.id.toolbar_back).setOnClickListener { onBackPressed() }
    }
    override fun getPresenter(): MyClockInPartnerOrderDetailsPresenter {
        return MyClockInPartnerOrderDetailsPresenter()
    }

}
