/*
 * Shows the payment-success screen after an order is confirmed. The go-home button and the toolbar
 * back arrow just close it, and the order-list button opens CourseBuyRecordListActivity; the
 * presenter is created, but initData loads nothing.
 */
package com.ixrelin.multiartplatform.home.activity

import android.os.Bundle
import android.view.View
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.home.presenter.MarketingSureOrderResultPresenter
import com.ixrelin.multiartplatform.mine.activity.CourseBuyRecordListActivity
import kotlinx.android.synthetic.main.activity_comprehensive_sure_order_result.*

class ComprehensiveSureOrderResultActivity : BaseMvpActivity<MarketingSureOrderResultPresenter>(),View.OnClickListener {
    override fun getPresenter(): MarketingSureOrderResultPresenter = MarketingSureOrderResultPresenter()

    var bundle: Bundle? = null

    override fun initData() {
    }

    override fun initView() {
        // The title is fixed to the pay-success string whatever order led here, and one click
        // listener (this activity) serves all three buttons.
        tvTitle.setText(R.string.strPaySuccess)
        tvGohome.setOnClickListener(this)
        toolbar_back.setOnClickListener(this)
        tvOrderList.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvGohome,R.id.toolbar_back -> {
                finish()
            }
            R.id.tvOrderList -> {

                startActivity(this, null, CourseBuyRecordListActivity::class.java)
                // Finishing right after the launch takes this result screen off the back stack, so
                // pressing back from the purchase record list does not return here.
                finish()
            }
        }
    }

    override fun getResId(): Int {
        return R.layout.activity_comprehensive_sure_order_result
    }


}
