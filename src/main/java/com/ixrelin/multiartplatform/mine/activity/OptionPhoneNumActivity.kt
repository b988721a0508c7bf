/*
 * Sets the title from the strAuthPhoneCode string resource and uses the activity_option_phone_num
 * layout. The click handler matches no view ids and initData loads nothing, so the screen has no
 * behavior of its own beyond its layout.
 */
package com.ixrelin.multiartplatform.mine.activity

import android.view.View
import android.widget.TextView
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.mine.presenter.OptionPhoneNumPresenter

class OptionPhoneNumActivity : BaseMvpActivity<OptionPhoneNumPresenter>() {
    override fun getPresenter(): OptionPhoneNumPresenter {
        return OptionPhoneNumPresenter()
    }

    override fun initView() {
        findViewById<TextView>(R.id.tvTitle).setText(R.string.strAuthPhoneCode)
    }

    override fun onClick(v: View?) {
        when (v?.id) {

        }
    }

    override fun getResId(): Int {
        return R.layout.activity_option_phone_num
    }

    override fun initData() {

    }
}
