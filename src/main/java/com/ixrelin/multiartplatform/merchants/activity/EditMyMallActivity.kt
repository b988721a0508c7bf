/*
 * Sets up a screen backed by EditMyMallPresenter that inflates the offline draw-money layout and
 * titles it with the apply-draw-money string. It loads no data and reacts to no clicks.
 */
package com.ixrelin.multiartplatform.merchants.activity

import android.view.View
import android.widget.TextView

import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.merchants.presenter.EditMyMallPresenter

class EditMyMallActivity: BaseMvpActivity<EditMyMallPresenter>() {
    override fun getResId() = R.layout.activity_my_offline_draw_money

    override fun getPresenter(): EditMyMallPresenter = EditMyMallPresenter()

    override fun initData() {

    }

    override fun initView() {
        // The title view is looked up in the inflated layout, so that layout must contain tvTitle.
        findViewById<TextView>(R.id.tvTitle).setText(R.string.strApplyDrawMoney)
    }

    override fun onClick(v: View?) {
        when(v?.id){

        }
    }
}
