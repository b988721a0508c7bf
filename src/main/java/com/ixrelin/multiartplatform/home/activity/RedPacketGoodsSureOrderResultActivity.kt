/*
 * Shows the payment-success page opened by returnPayResult in the order screen. The confirm button
 * closes it, and the red-center link opens PandaRedCenterActivity.
 */
package com.ixrelin.multiartplatform.home.activity

import android.os.Bundle
import android.view.View

import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.home.presenter.RedPacketGoodsSureOrderResultPresenter
import com.ixrelin.multiartplatform.mine.activity.PandaRedCenterActivity
import kotlinx.android.synthetic.main.activity_red_packet_goods_sure_order_result.*

/**
 * 红包金商品确认订单支付结果
 */
class RedPacketGoodsSureOrderResultActivity : BaseMvpActivity<RedPacketGoodsSureOrderResultPresenter>() {
    var bundle: Bundle? = null
    override fun getPresenter(): RedPacketGoodsSureOrderResultPresenter {
        return RedPacketGoodsSureOrderResultPresenter()
    }

    override fun getResId(): Int {
        return R.layout.activity_red_packet_goods_sure_order_result
    }

    override fun initView() {
        tvTitle.setText(R.string.strPaySuccess)
        llGoRedCenter.setOnClickListener(this)
        // toolbar_back has a branch in onClick, but this method only attaches rlSure and
        // llGoRedCenter.
        rlSure.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.rlSure -> finish()
            R.id.toolbar_back -> finish()
            R.id.llGoRedCenter -> {
                // Passes no extras; finishing afterwards keeps this page out of the back stack.
                startActivity(this, null, PandaRedCenterActivity::class.java)
                finish()
            }
        }

    }

    override fun initData() {

    }

}
