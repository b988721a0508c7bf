package com.ixrelin.multiartplatform.home.fragment

import android.view.View
import com.ixrelin.multiartplatform.R
import com.ixrelin.multiartplatform.home.presenter.NewUserHomeNoDataPresenter
import com.mirinor.baselibrary.base.BaseMvpFragment

/**
 * Screen for the home page's no-data state. It only supplies a fixed layout and its presenter;
 * initView and initData set up no views and load nothing.
 */
class NewUserHomeNoDataFragment: BaseMvpFragment<NewUserHomeNoDataPresenter>() {
    override fun getResId(): Int {
        return R.layout.frag_new_user_home_no_data
    }

    override fun getPresenter(): NewUserHomeNoDataPresenter {
        return NewUserHomeNoDataPresenter()
    }

    override fun initView(view: View) {

    }

    override fun initData() {

    }

}
