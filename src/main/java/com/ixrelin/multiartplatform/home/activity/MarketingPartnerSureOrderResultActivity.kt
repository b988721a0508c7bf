/*
 * Shows the payment-success screen. initData takes the price from the launching bundle and shows
 * it, together with the current device time formatted to the minute. The click handler then sends
 * the user home, to the order list, or back.
 */
package com.ixrelin.multiartplatform.home.activity

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.home.presenter.MarketingPartnerSureOrderResultPresenter
import com.ixrelin.multiartplatform.mine.activity.MyClockInOrderActivity
import com.ixrelin.multiartplatform.utils.DateUtils

import java.util.Date

class MarketingPartnerSureOrderResultActivity : BaseMvpActivity<MarketingPartnerSureOrderResultPresenter>() {

    var bundle: Bundle? = null
    /**
     * Filled from the "type" extra in initData but not read anywhere in this class.
     */
    var strType: String? = ""
    var strPrice: String? = ""

    override fun getResId(): Int {
        return R.layout.activity_marketing_sure_partner_order_result
    }

    override fun getPresenter(): MarketingPartnerSureOrderResultPresenter? {
        return MarketingPartnerSureOrderResultPresenter()
    }

    override fun initView() {
        findViewById<TextView>(R.id.tvTitle).setText(R.string.strPaySuccess)
        findViewById<TextView>(R.id.tvGohome).setOnClickListener(this)
        findViewById<TextView>(R.id.tvLookOrder).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.toolbar_back).setOnClickListener(this)
    }

    override fun initData() {
        strType = mBundle.getString("type")
        strPrice = mBundle.getString("price")
        findViewById<TextView>(R.id.tvMoney).text = strPrice
        // The time shown is the moment this screen loads its data, read from the device clock, not
        // a time returned with the payment.
        findViewById<TextView>(R.id.tvTime).text = DateUtils.parseCustomFormat(Date(), "yyyy-MM-dd HH:mm")
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvGohome -> {
                // MainActivity receives "index" 0 and "indexTwo" 1 in its bundle. Both this branch
                // and the order-list branch call finish(), so Back does not return to this success
                // page.
                bundle = Bundle()
                bundle?.putInt("index", 0)
                bundle?.putInt("indexTwo", 1)
                startActivity(this, bundle, MainActivity::class.java)
                finish()
            }
            R.id.tvLookOrder -> { // 查看订单
                startActivity(this, null, MyClockInOrderActivity::class.java)
                finish()
            }
            R.id.toolbar_back -> {
                onBackPressed()
            }
        }
    }
}
