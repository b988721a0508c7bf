/*
 * Works as a menu screen for red packets, where each row either opens another screen or only shows
 * a toast. Two rows open MyRedListActivity and tell it which list to show through a "type" extra,
 * "0" or "1". The fans-list and merchant-wallet rows open their screens with no extras.
 */
package com.ixrelin.multiartplatform.mine.activity

import android.os.Bundle

import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.mine.presenter.RedCenterPresenter
import kotlinx.android.synthetic.main.activity_red_center.*

/**
 * 红包中心
 * */
class RedCenterActivity : BaseMvpActivity<RedCenterPresenter>() {
    // Replaced by a fresh Bundle on each list-row tap before it is handed to startActivity.
    var bundle: Bundle? = null
    override fun getPresenter(): RedCenterPresenter {
        return RedCenterPresenter()
    }

    override fun getResId(): Int {
        return R.layout.activity_red_center
    }

    // Left empty because this screen loads no data and everything is set up in initView.
    override fun initData() {

    }

    override fun initView() {
        tvTitle.text = "红包中心"
        toolbar_back.setOnClickListener {
            onBackPressed() // 返回
        }

        rlSendRed.setOnClickListener {
            // This row and the additional-list row only show a toast and open nothing.
            toast("发送红包")
        }

        rlQueryRed.setOnClickListener {
            bundle = Bundle()
            bundle?.putString("type","0")
            startActivity(this, bundle, MyRedListActivity::class.java)
        }

        rlAdditionalRed.setOnClickListener {
            toast("追加列表")
        }

        rlMyRedFans.setOnClickListener {
            startActivity(this, null, MyRedFansListActivity::class.java)
        }

        rlQuerySaleGoods.setOnClickListener {
            bundle = Bundle()
            bundle?.putString("type","1")
            startActivity(this, bundle, MyRedListActivity::class.java)
        }

        rlMerchantsWallet.setOnClickListener {
            // 钱包详情
            startActivity(this, null, MyMerchantsWalletDetailsActivity::class.java)
        }

    }
}
