/*
 * Shows a read-only detail view of a single flash-sale order handed over in the launching bundle.
 * initData reads that order and then either fills every field through refreshUI or closes the
 * screen if no order came in. The presenter is created through getPresenter, but this file makes
 * no calls on it. The toolbar back button is routed through onClick to onBackPressed.
 */
package com.ixrelin.multiartplatform.merchants.activity

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.merchants.entity.MallQiangGouGoodsOrderInfoBean
import com.ixrelin.multiartplatform.merchants.presenter.MyMerchantsOrderDetailPresenter
import com.ixrelin.multiartplatform.utils.MoneyDisposeUtils

class MyMerchantsQiangGouGoodsOrderDetailActivity :BaseMvpActivity<MyMerchantsOrderDetailPresenter>(), View.OnClickListener {

    /**
     * Set only in initData. refreshUI reads it through safe calls, so a null property shows as
     * empty text rather than throwing.
     */
    var mallOrderInfoBean: MallQiangGouGoodsOrderInfoBean? = null

    override fun getPresenter(): MyMerchantsOrderDetailPresenter {
        return MyMerchantsOrderDetailPresenter()
    }

    override fun initData() {
        // The key "content" has to match the key the launching screen used to put the order into
        // the bundle.
        mallOrderInfoBean = mBundle.getParcelable("content")
        if (mallOrderInfoBean != null) {
            refreshUI()
        } else {
            // With no order there is nothing to show, so the screen closes instead of showing a
            // blank layout.
            finish()
        }
    }

    private fun refreshUI() {
        findViewById<TextView>(R.id.tvSignUpSchool).text = mallOrderInfoBean?.school_name
        findViewById<TextView>(R.id.tvCourseName).text = mallOrderInfoBean?.course_name
        findViewById<TextView>(R.id.tvBuyerName).text = mallOrderInfoBean?.real_name
        findViewById<TextView>(R.id.tvBuyerPhoneValue).text = mallOrderInfoBean?.mobile
        //数据处理
        findViewById<TextView>(R.id.tvOrderMoney).text =
            MoneyDisposeUtils.disposeMoney(mallOrderInfoBean?.pay_money)
        // Only the exact string "1" counts as paid. Any other pay_state, including null, gets the
        // unpaid label.
        if ("1" == mallOrderInfoBean?.pay_state) {
            findViewById<TextView>(R.id.tvOrderStatus).text = "已支付"
        } else {
            findViewById<TextView>(R.id.tvOrderStatus).text = "未支付"
        }
        findViewById<TextView>(R.id.tvOrderCode).text = mallOrderInfoBean?.order_num
        // Merchant income gets a "¥" prefix, while the order money above is shown as disposeMoney
        // returns it.
        findViewById<TextView>(R.id.tvMerchantsEnterMoney).text =
            "¥" + MoneyDisposeUtils.disposeMoney(mallOrderInfoBean?.school_income)
        findViewById<TextView>(R.id.tvCreateTime).text = mallOrderInfoBean?.create_time
        findViewById<TextView>(R.id.tvPayTime).text = mallOrderInfoBean?.pay_time
        // Only the codes "1", "2" and "3" map to a label. For any other pay_type, including null,
        // tvPayType keeps the text from the layout.
        if ("1" == mallOrderInfoBean?.pay_type) {
            findViewById<TextView>(R.id.tvPayType).text = "微信支付"
        } else if ("2" == mallOrderInfoBean?.pay_type) {
            findViewById<TextView>(R.id.tvPayType).text = "支付宝支付"
        } else if ("3" == mallOrderInfoBean?.pay_type) {
            findViewById<TextView>(R.id.tvPayType).text = "公众号支付"
        }
    }

    override fun initView() {
        findViewById<TextView>(R.id.tvTitle).setText(R.string.strOrderDetails)
        findViewById<RelativeLayout>(R.id.toolbar_back).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.toolbar_back -> {
                onBackPressed()
            }
        }
    }

    override fun getResId(): Int {
        return R.layout.activity_my_merchants_qianggou_goods_order_detail
    }
}
