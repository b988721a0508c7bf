/*
 * Binds PhoneLoginPresenter and the activity_phone_login layout. initView and initData are empty,
 * so the screen runs no logic of its own.
 */
package com.ixrelin.multiartplatform.mine.activity

import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.mine.presenter.PhoneLoginPresenter

class PhoneLoginActivity : BaseMvpActivity<PhoneLoginPresenter>() {
    override fun getPresenter(): PhoneLoginPresenter {
        return PhoneLoginPresenter()
    }

    override fun getResId(): Int {
        return R.layout.activity_phone_login
    }

    override fun initView() {

    }

    override fun initData() {

    }
}
