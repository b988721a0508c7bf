/*
 * Shows the member-password menu. Both of its rows open ForgetPwdActivity, and the only difference
 * is that modifying passes type "1" in a Bundle. Row listeners are set in initData, while the
 * toolbar back button and title are set in initView.
 */
package com.ixrelin.multiartplatform.mine.activity

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.mine.presenter.MySupermarketVipSetPwdPresenter

/**
 * Description: 会员密码
 *
 */
class MySupermarketVipSetPwdActivity : BaseMvpActivity<MySupermarketVipSetPwdPresenter>(),
    View.OnClickListener {
    /**
     * Holds the extras of the last modify-password launch; every such click replaces it with a
     * fresh Bundle.
     */
    var bundle: Bundle? = null
    override fun getPresenter(): MySupermarketVipSetPwdPresenter {
        return MySupermarketVipSetPwdPresenter()
    }

    override fun getResId(): Int {
        return R.layout.activity_my_supermarket_vip_set_pwd
    }

    override fun initData() {
        findViewById<RelativeLayout>(R.id.rlModifyPwd).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rlForgetPwd).setOnClickListener(this)
    }

    override fun initView() {
        findViewById<RelativeLayout>(R.id.toolbar_back).setOnClickListener(this)
        findViewById<TextView>(R.id.tvTitle).text = "会员密码"
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Launches with no extras, so the target receives no type key.
            R.id.rlForgetPwd ->                 //忘记密码
                startActivity(this, null, ForgetPwdActivity::class.java)
            R.id.rlModifyPwd -> {                //修改密码
                bundle = Bundle()
                bundle?.putString("type", "1")
                startActivity(this, bundle, ForgetPwdActivity::class.java)
            }
            // Closes this screen without passing anything back.
            R.id.toolbar_back -> finish()
        }
    }
}
