/*
 * Presenter bound to MainSearchGuidPageFragment that adds nothing to BasePresenterImpl.
 */
package com.ixrelin.multiartplatform.home.presenter

import com.ixrelin.multiartplatform.home.fragment.MainSearchGuidPageFragment
import com.mirinor.baselibrary.base.BasePresenterImpl

class MainSearchGuidPagePresenter:BasePresenterImpl<MainSearchGuidPageFragment>() {
}
