/*
 * Order details screen that only sets its title from R.string.strOrderDetails. It has no data
 * loading, and its click handler does nothing, although it is wired to a ForgetPwdPresenter.
 */
package com.ixrelin.multiartplatform.live.activity

import android.view.View
import android.widget.TextView

import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.mine.presenter.ForgetPwdPresenter

class MyTeachLiveOrderDetailsActivity : BaseMvpActivity<ForgetPwdPresenter>() {

    override fun getResId() = R.layout.activity_my_teach_live_order_details

    override fun getPresenter() = ForgetPwdPresenter()

    override fun initData() {

    }

    override fun initView() {
        findViewById<TextView>(R.id.tvTitle).setText(R.string.strOrderDetails)
    }

    override fun onClick(v: View?) {

    }
}
