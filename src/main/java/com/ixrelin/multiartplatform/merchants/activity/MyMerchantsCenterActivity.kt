/*
 * Shows the merchant center screen: the toolbar gets its title, its back area calls onBackPressed,
 * and a MerchantsCenterFragment fills the container in initData.
 */
package com.ixrelin.multiartplatform.merchants.activity

import android.widget.RelativeLayout
import android.widget.TextView
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.merchants.fragment.MerchantsCenterFragment
import com.ixrelin.multiartplatform.merchants.presenter.MyMerchantsCenterPresenter

//商家中心
class MyMerchantsCenterActivity : BaseMvpActivity<MyMerchantsCenterPresenter>() {
    override fun getPresenter(): MyMerchantsCenterPresenter {
        return MyMerchantsCenterPresenter()
    }

    override fun initData() {
        // The fragment is added only when the container holds none, so a recreated activity
        // keeps its restored copy.
        if (supportFragmentManager.findFragmentById(R.id.fragment_container) == null) {
            supportFragmentManager.beginTransaction().add(R.id.fragment_container, MerchantsCenterFragment()).commit()
        }
    }

    override fun getResId(): Int {
        return R.layout.activity_my_merchants_center
    }

    override fun initView() {
        findViewById<TextView>(R.id.tvTitle).text = resources.getString(R.string.strMerchantsCenter)
        // Back navigation goes through onBackPressed, so it follows the same path as the system
        // back button.
        findViewById<RelativeLayout>(R.id.toolbar_back).setOnClickListener {
            onBackPressed()
        }
    }
}
