/*
 * Guide screen that inflates R.layout.activity_main and gives the base class a GuidePresenter,
 * with no extra data or view setup.
 */
package com.ixrelin.multiartplatform.home.activity

import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.base.BaseMvpActivity
import com.ixrelin.multiartplatform.home.presenter.GuidePresenter

class GuideActivity : BaseMvpActivity<GuidePresenter>() {

    override fun getResId(): Int {
        return R.layout.activity_main
    }

    override fun getPresenter(): GuidePresenter {
        return GuidePresenter()
    }

    override fun initData() {
    }

    override fun initView() {
    }
}
