/*
 * Shows a payment-success summary after a pre-sale purchase. It has three key/value rows: the app
 * name as the course name, the price passed under "price" by the confirm screen, and the device's
 * current time in "yyyy-MM-dd HH:mm" format as the order time. The back button closes the screen.
 */
package com.ixrelin.multiartplatform.mine.activity

import android.os.Bundle
import android.view.View

import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.mine.presenter.PreSaleGoodsSureOrderResultPresenter
import com.ixrelin.multiartplatform.utils.DateUtils
import kotlinx.android.synthetic.main.activity_pre_sale_goods_sure_order_result.*

import java.util.Date

/**
 * 预售商品 支付结果
 */
class PreSaleGoodsSureOrderResultActivity : BaseMvpActivity<PreSaleGoodsSureOrderResultPresenter>() {
    var bundle: Bundle? = null
    override fun getPresenter(): PreSaleGoodsSureOrderResultPresenter {
        return PreSaleGoodsSureOrderResultPresenter()
    }

    override fun getResId(): Int {
        return R.layout.activity_pre_sale_goods_sure_order_result
    }

    override fun initView() {
        tvTitle.setText(R.string.strPaySuccess)
        toolbar_back.setOnClickListener(this)
    }

    var strPrice: String? = ""
    override fun initData() {
        // Shown as passed, without a currency symbol or formatting, and a missing key leaves the
        // row blank.
        strPrice = mBundle.getString("price")

        tvDescOneKey.text = "课程名称："
        tvDescOneValue.text = getString(R.string.app_name)

        tvDescTwoKey.text = "下单金额："
        tvDescTwoValue.text = strPrice

        tvDescThreeKey.text = "下单时间："
        // The time is read from the device clock when the screen opens, not taken from the order.
        tvDescThreeValue.text = DateUtils.parseCustomFormat(Date(), "yyyy-MM-dd HH:mm")
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.toolbar_back -> {
                finish()
            }
        }
    }

}
