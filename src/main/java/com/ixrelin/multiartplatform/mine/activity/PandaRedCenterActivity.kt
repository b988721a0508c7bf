/*
 * Shows the user's red packet total and links to the purchase-record and goods screens. initData
 * asks the presenter for the total with an empty parameter map. The presenter replies through
 * getUserTotalMoneySuccess, which writes the value after a yuan sign, or through
 * getUserTotalMoneyError, which leaves the view unchanged.
 */
package com.ixrelin.multiartplatform.mine.activity

import android.widget.RelativeLayout
import android.widget.TextView
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.entity.OutLayerInfoBean
import com.ixrelin.multiartplatform.mine.presenter.PandaRedCenterPresenter
import com.mirinor.baselibrary.entity.V2SimpleResponse

class PandaRedCenterActivity : BaseMvpActivity<PandaRedCenterPresenter>() {
    override fun getPresenter(): PandaRedCenterPresenter {
        return PandaRedCenterPresenter()
    }

    override fun initData() {
        mPresenter.getUserTotalMoney(HashMap<String, String>())

    }

    override fun initView() {
        findViewById<TextView>(R.id.tvTitle).text = "个人红包中心"
        findViewById<RelativeLayout>(R.id.toolbar_back).setOnClickListener { onBackPressed() }

        findViewById<RelativeLayout>(R.id.rlBuyRecord).setOnClickListener {
            // Both rows open their screens with a null bundle, so no extras are passed.
            startActivity(this, null, MyPandaRedBuyRecordListActivity::class.java)
        }

        findViewById<RelativeLayout>(R.id.rlBuyGoods).setOnClickListener {
            startActivity(this, null, MyRedBuyGoodsActivity::class.java)
        }
    }

    fun getUserTotalMoneySuccess(outLayerInfoBean: OutLayerInfoBean<String>) {

        val data = outLayerInfoBean.data
        // data is concatenated as returned, with no formatting, so a value of 12.50 shows as
        // ¥12.50.
        findViewById<TextView>(R.id.tvRedPacketEarn).text = "¥" + data


    }

    override fun getResId(): Int {
        return R.layout.activity_panda_red_center
    }

    fun getUserTotalMoneyError(simpleResponse: V2SimpleResponse?) {

    }

}
