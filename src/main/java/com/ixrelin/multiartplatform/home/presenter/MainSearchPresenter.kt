/*
 * Presenter bound to MainSearchActivity, with no members beyond BasePresenterImpl's.
 */
package com.ixrelin.multiartplatform.home.presenter

import com.ixrelin.multiartplatform.home.activity.MainSearchActivity
import com.mirinor.baselibrary.base.BasePresenterImpl

class MainSearchPresenter : BasePresenterImpl<MainSearchActivity>() {
}
