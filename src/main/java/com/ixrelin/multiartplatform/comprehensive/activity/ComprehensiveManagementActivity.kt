/*
 * Menu screen whose five rows each open ComprehensiveShopListActivity, passing a strType code from
 * "0" to "4" that marks which report the row stands for. This screen loads no data of its own.
 */
package com.ixrelin.multiartplatform.comprehensive.activity

import android.os.Bundle
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.comprehensive.presenter.ComprehensiveManagementPresenter
import kotlinx.android.synthetic.main.activity_comprehensive_management.*

class ComprehensiveManagementActivity : BaseMvpActivity<ComprehensiveManagementPresenter>() {

    override fun initData() {

    }

    override fun getPresenter(): ComprehensiveManagementPresenter {
        return ComprehensiveManagementPresenter()
    }

    var bundle: Bundle?=null

    override fun getResId(): Int {
        return R.layout.activity_comprehensive_management
    }

    override fun initView() {
        tvTitle.text="综合体管理"
        toolbar_back.setOnClickListener{this.onBackPressed()}
        rlComprehensiveEarn.setOnClickListener {
            //综合体收益
            bundle= Bundle()
            bundle?.putString("strType","0")
            startActivity(this, bundle, ComprehensiveShopListActivity::class.java)
        }
        rlTeacherEarn.setOnClickListener {
            //老师收益
            bundle= Bundle()
            bundle?.putString("strType","1")
            startActivity(this, bundle, ComprehensiveShopListActivity::class.java)
        }
        rlComprehensivePay.setOnClickListener {
            //综合体支出
            bundle= Bundle()
            bundle?.putString("strType","2")
            startActivity(this, bundle, ComprehensiveShopListActivity::class.java)
        }
        rlComprehensiveClassCount.setOnClickListener {
            //综合体课时数量
            bundle= Bundle()
            bundle?.putString("strType","3")
            startActivity(this, bundle, ComprehensiveShopListActivity::class.java)
        }
        rlClockInRecharge.setOnClickListener {
            //综合体打卡充值
            bundle= Bundle()
            bundle?.putString("strType","4")
            startActivity(this, bundle, ComprehensiveShopListActivity::class.java)
        }
    }
}
