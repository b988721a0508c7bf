/*
 * Presenter bound to MarketingClassMainActivity that adds no requests beyond BasePresenterImpl.
 */
package com.ixrelin.multiartplatform.wisdom.presenter

import com.ixrelin.multiartplatform.wisdom.activity.MarketingClassMainActivity
import com.mirinor.baselibrary.base.BasePresenterImpl

class MarketingClassMainPresenter : BasePresenterImpl<MarketingClassMainActivity>() {
}
