/*
 * Shows one order's details and links to two follow-up screens. initView sets the title and
 * registers this activity as click listener on the logistics row and the refund row. onClick maps
 * each row id to the activity it opens, logistics info or refund application, passing no extras.
 */
package com.ixrelin.multiartplatform.shop.activity

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.shop.presenter.MyMallGoodsOrderDetailPresenter

class MyMallGoodsOrderDetailActivity : BaseMvpActivity<MyMallGoodsOrderDetailPresenter>() {
    override fun getPresenter(): MyMallGoodsOrderDetailPresenter {
        return MyMallGoodsOrderDetailPresenter()
    }

    override fun initView() {
        findViewById<TextView>(R.id.tvTitle).setText(R.string.strOrderDetails)

        // A row needs this registration for onClick to see its id; a row left without it never
        // reaches the when below.
        findViewById<RelativeLayout>(R.id.rlytCheckTheLogistics).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rlytRefund).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.rlytCheckTheLogistics -> startActivity(this, null, MyMallLogisticsInfoActivity::class.java)
            R.id.rlytRefund -> startActivity(this, null, MyMallApplyRefundActivity::class.java)
        }
    }

    override fun getResId(): Int {
        return R.layout.activity_my_mall_goods_order_detail
    }

    override fun initData() {
    }
}
