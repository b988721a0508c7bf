package com.ixrelin.multiartplatform.home.presenter

import com.ixrelin.multiartplatform.home.fragment.NewUserHomeNoDataFragment
import com.mirinor.baselibrary.base.BasePresenterImpl

/**
 *
 * 新用户首页 没数据的时候
 *
 */
class NewUserHomeNoDataPresenter : BasePresenterImpl<NewUserHomeNoDataFragment>() {
}
