/*
 * Binds a presenter to SchoolBrandIntroductionFragment and declares no members beyond
 * BasePresenterImpl's own.
 */
package com.ixrelin.multiartplatform.home.presenter

import com.ixrelin.multiartplatform.home.fragment.SchoolBrandIntroductionFragment
import com.mirinor.baselibrary.base.BasePresenterImpl

class SchoolBrandIntroductionPresenter : BasePresenterImpl<SchoolBrandIntroductionFragment>() {
}
