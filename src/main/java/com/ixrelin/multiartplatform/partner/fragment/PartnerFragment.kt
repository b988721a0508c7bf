/*
 * Fragment shell that inflates frag_yizhihui with a new PartnerPresenter. Its data and view hooks
 * are empty, so it shows only what the layout itself holds.
 */
package com.ixrelin.multiartplatform.partner.fragment

import android.view.View
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.partner.presenter.PartnerPresenter
import com.mirinor.baselibrary.base.BaseMvpFragment

class PartnerFragment : BaseMvpFragment<PartnerPresenter?>() {
    override fun getPresenter(): PartnerPresenter {
        return PartnerPresenter()
    }

    override fun getResId(): Int {
        return R.layout.frag_yizhihui
    }

    override fun initData() {

    }

    override fun initView(view: View?) {

    }
}
