/*
 * Shows the refund-application screen: getResId supplies the layout and initView sets the title
 * bar text to strRefundDetail, while onClick matches no ids and initData does nothing.
 */
package com.ixrelin.multiartplatform.shop.activity

import android.view.View
import android.widget.TextView
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.shop.presenter.MyMallApplyRefundPresenter

//我的mall申请退款
class MyMallApplyRefundActivity : BaseMvpActivity<MyMallApplyRefundPresenter>() {
    override fun getPresenter(): MyMallApplyRefundPresenter {
        return MyMallApplyRefundPresenter()
    }

    override fun initView() {
        findViewById<TextView>(R.id.tvTitle).setText(R.string.strRefundDetail)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
        }
    }

    override fun getResId(): Int {
        return R.layout.activity_my_mall_apply_refund
    }

    override fun initData() {
    }
}
