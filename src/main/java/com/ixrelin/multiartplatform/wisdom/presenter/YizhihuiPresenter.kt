/*
 * Presenter bound to YizhihuiFragment through BasePresenterImpl, adding no members of its own.
 */
package com.ixrelin.multiartplatform.wisdom.presenter

import com.ixrelin.multiartplatform.wisdom.fragment.YizhihuiFragment
import com.mirinor.baselibrary.base.BasePresenterImpl

class YizhihuiPresenter: BasePresenterImpl<YizhihuiFragment>() {
}
